/*
 * Builds a home screen made of a tab strip over a ViewPager of child fragments, plus a horizontal
 * user list, a search entry and pull-to-refresh. init wires the static views, adds two fixed tab
 * titles and requests the category list. When that request succeeds, each category's label and
 * value are appended, the response is stored, and initAdapter builds the tab navigator, the
 * refresh and page listeners and then the pages. Page 0 is a ChatFragmentNew, page 1 a
 * ChatroomGuanzhuFragment, and every later page a ChatFragmentOld filled from the stored response.
 * The title list, id list and page list share one index scheme: position i from 2 up matches
 * response item i - 2. A refresh runs one of three requests, chosen by tabSelected, and each
 * pushes its new data into a child page picked by fixed index.
 */
package com.ok100.okreader.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ok100.okreader.R;
import com.ok100.okreader.activity.SearchChatroomActivity;
import com.ok100.okreader.activity.UserHomeInfoActivity;
import com.ok100.okreader.activity.ZongbangActivity;
import com.ok100.okreader.adapter.CommonPageAdapter;
import com.ok100.okreader.adapter.HomeRecyAdapter;
import com.ok100.okreader.base.BaseFragment;
import com.ok100.okreader.bean.FollowHomeListBean;
import com.ok100.okreader.bean.HomeDataBean;
import com.ok100.okreader.bean.HomeListByTypeBean;
import com.ok100.okreader.model.bean.my.HomeDictListBean;
import com.ok100.okreader.model.bean.my.HomePageConfigBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.ToastUtils;
import com.ok100.okreader.view.ColorTransitionForHomeView;
import com.ok100.okreader.view.MyPagerIndicator;
import com.ok100.okreader.widget.ViewPagerForScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.jetbrains.annotations.NotNull;

/**
 * Desc  主页首页
 */
@Deprecated
public class ChatRoomMainFragmentOld extends BaseFragment {

    /**
     * Pager hosting the child pages; the page listener calls its resetHeight during scrolling.
     */
    @BindView(R.id.viewpager)
    ViewPagerForScrollView mViewPager;
    @BindView(R.id.iv_zongbang)
    ImageView iv_zongbang;
    @BindView(R.id.home_banner)
    Banner homeBanner;

    @BindView(R.id.home_recy)
    RecyclerView homeRecy;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.edittext)
    TextView edittext;

    /**
     * Index of the page last selected, written by onPageSelected and read by the refresh listener
     * to pick a request; it starts at 0 before any page change.
     */
    public int tabSelected;
    /**
     * Replaced by a new adapter each time initViewPagerAdapter runs.
     */
    CommonPageAdapter commonPageAdapter;

    //添加的Fragment
    List<Fragment> myFragmentChild = new ArrayList<>();

    /**
     * Entries 0 and 1 are the fixed titles added in init; category labels follow. Its size sets
     * both the tab count and the page count.
     */
    private List<String> mTitleDataList = new ArrayList<>();//tab数据列表
    /**
     * Holds only category values, so the id for title index i is at i - 2.
     */
    private List<String> idDataList = new ArrayList<>();//id数据列表


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_main_chatroom;
    }

    /**
     * Last successful category response from httpHomeListByType; it stays null until then, and
     * initViewPagerAdapter reads the per-category item lists from it.
     */
    private HomeListByTypeBean homeListByTypeBean;

    @Override
    protected void init(Bundle savedInstanceState, View self) {
        // Load-more is switched off here, and the load-more listener set in initAdapter is empty,
        // so only pull-to-refresh does anything.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        homeRecy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        // The adapter starts with an empty list, and nothing in this class adds items to it.
        ArrayList<HomeDataBean.DataBean.AppUsersBean> dataBeans = new ArrayList<>();
        HomeRecyAdapter homeRecyAdapter = new HomeRecyAdapter(R.layout.item_homerecy, dataBeans);
        homeRecy.setAdapter(homeRecyAdapter);

        homeRecyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every item opens UserHomeInfoActivity with the same userId extra, whichever
                // position was tapped.
                Intent intent = new Intent(getActivity(), UserHomeInfoActivity.class);
                intent.putExtra("userId", "144");
                startActivity(intent);

            }
        });

        iv_zongbang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ZongbangActivity.class);
                startActivity(intent);

            }
        });

        // These two titles must be added before the category response appends its labels, so that
        // "hot" stays at 0 and "follow" at 1 and categories start at 2.
        mTitleDataList.add("热门");
        mTitleDataList.add("关注");
        edittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchChatroomActivity.class);
                startActivity(intent);

            }
        });
        // The tab strip and pager are built only when this request succeeds. On an error code or a
        // failure a message is shown and no tabs are built.
        httpHomeListByType();
    }

    /**
     * Runs from a success callback once the titles are in place. It builds the tab navigator,
     * installs the refresh, load-more and page listeners, binds indicator to pager, then creates
     * the pages; a second call would add a second set of listeners.
     */
    private void initAdapter() {

        MagicIndicator magicIndicator = findViewById(R.id.magicindicator);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // With three categories this returns 5: two fixed tabs plus three category tabs.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionForHomeView homePagerTitleView = new ColorTransitionForHomeView(context, index);
                homePagerTitleView.setPadding(DpUtils.dip2px(getActivity(), 15), 0, DpUtils.dip2px(getActivity(), 15), 0);
                homePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selecting a page through the pager also fires onPageSelected, which
                        // updates tabSelected.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return homePagerTitleView;
            }

        @Override
        public IPagerIndicator getIndicator(Context context) {
                MyPagerIndicator indicator = new MyPagerIndicator(context);
                // Sets the tab indicator's colour and its drawing settings.
                indicator.setColors(Color.parseColor("#108CFF"));
                indicator.setLineHeight(0f);
                indicator.setMode(2);
                indicator.setRoundRadius(5);
            return indicator;
        }
    });

        magicIndicator.setNavigator(commonNavigator);

        // Chooses the request by tabSelected: 0 reloads the page config for page 0, 1 reloads the
        // follow list for page 1, and any higher index refetches all categories, which refreshes
        // every category page at once, not only the visible one.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull @NotNull RefreshLayout refreshLayout) {
                //tab position 0代表推荐，1代表关注，其余为分类tab
                if (tabSelected == 0) {
                    //获取轮播图，导航，热门的数据
                    httpGetCageHomeList();

                } else if (tabSelected == 1) {
                    httpGetAdByCate();

                } else {
                    httpHomeListByTypeRefuse();
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull @NotNull RefreshLayout refreshLayout) {
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Passes the pager's resetHeight the position of the leftmost visible page on each
                // scroll step.
                mViewPager.resetHeight(position);
            }

            @Override
            public void onPageSelected(int position) {
                tabSelected = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Makes the indicator follow the pager's scrolling and page selection.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // ViewPager raises a limit below 1 to 1, so neighbouring pages are still kept.
        mViewPager.setOffscreenPageLimit(0);
        initViewPagerAdapter();

    }

    /**
     * 初始化ViewPagerAdapter
     */
    public void initViewPagerAdapter() {
        // Only the page list is cleared; the title and id lists keep their entries.
        myFragmentChild.clear();
        for (int i = 0; i < mTitleDataList.size(); i++) {
            if (i == 0) {
                //创建聊天室首页的fragme
                myFragmentChild.add(new ChatFragmentNew(mViewPager));
            } else if (i == 1) {
                //创建关注的fragme
                myFragmentChild.add(new ChatroomGuanzhuFragment(mViewPager));
            } else {
                // For i = 2 this uses idDataList[0] and, below, response item 0, so the stored
                // response must have as many items as there are category titles.
                final ChatFragmentOld chatFragment = ChatFragmentOld.newInstance(mViewPager, idDataList.get(i - 2), i);
                myFragmentChild.add(chatFragment);
                // Data is handed to the page right after creation, before the pager attaches it.
                chatFragment.setData(homeListByTypeBean.getData().getAppUserHomeType().get(i - 2).getAppUserHomeJoins());
            }
        }
        // The child fragment manager makes the pages nested fragments owned by this fragment.
        commonPageAdapter = new CommonPageAdapter(getChildFragmentManager(), myFragmentChild);
        mViewPager.setAdapter(commonPageAdapter);
        mViewPager.setCurrentItem(0);
    }


    /**
     * 主页上面的列表数据
     */
    private void httpType() {
        // Requests the dictionary list; when errno is 0 it appends each entry's label and value as
        // a tab and then calls initAdapter, and it ignores errors.
        RemoteRepository.getInstance().getApi().getHomeDictList()
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HomeDictListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(HomeDictListBean homeDictListBean) {
                        // Zero errno means success; any other value shows only the returned error
                        // message.
                        int errno = homeDictListBean.getErrno();
                        if (errno == 0) {
                            List<HomeDictListBean.DataBean.ListBean> list = homeDictListBean.getData().getList();
                            for (int i = 0; i < list.size(); i++) {
                                String label = list.get(i).getLabel();
                                mTitleDataList.add(label);
                                idDataList.add(list.get(i).getValue());
                            }
                            initAdapter();
                        } else {
                            Toast.makeText(getActivity(), homeDictListBean.getErrmsg() + "1111", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Refetches the category list for a refresh and pushes each list into the existing category
     * pages without rebuilding tabs or pages.
     */
    private void httpHomeListByTypeRefuse() {

        RemoteRepository.getInstance().getApi().getHomeListByType()
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HomeListByTypeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(HomeListByTypeBean homeListByTypeBean) {
                        int errno = homeListByTypeBean.getErrno();
                        if (errno == 0) {
                            try {
                                List<HomeListByTypeBean.DataBean.AppUserHomeTypeBean> appUserHomeType = homeListByTypeBean.getData().getAppUserHomeType();
                                for (int i = 0; i < appUserHomeType.size(); i++) {
                                    // Response item i goes to page i + 2; the cast needs that page
                                    // to be a ChatFragmentOld, and an out-of-range index or failed
                                    // cast lands in the catch block.
                                    ChatFragmentOld homeFragment = (ChatFragmentOld) myFragmentChild.get(i + 2);
                                    homeFragment.setData(appUserHomeType.get(i).getAppUserHomeJoins());
                                }
                                // Reached only after every category page has its new data.
                                refreshLayout.finishRefresh(true);

                            } catch (Exception e) {

                            }
                        } else {
                            Toast.makeText(getActivity(), homeListByTypeBean.getErrmsg() + "1111", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // A network or mapping failure ends the refresh as failed.
                    @Override
                    public void onError(Throwable e) {
                        refreshLayout.finishRefresh(false);
                    }
                });

    }

    public interface RefulsDateListener {
        void listener();
    }


    /**
     * 关注的数据
     */
    private void httpGetAdByCate() {

        // Requests the follow list for the follow page.
        RemoteRepository.getInstance().getApi().followHomeList()
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<FollowHomeListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(FollowHomeListBean followHomeListBean) {
                        // The cast below takes page 1, the follow page, whichever tab is selected
                        // when the response arrives.
                        refreshLayout.finishRefresh(true);
                        ChatroomGuanzhuFragment chatFragment = (ChatroomGuanzhuFragment) myFragmentChild.get(1);
                        chatFragment.setNewData(followHomeListBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a null message into the text "null".
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                        refreshLayout.finishRefresh(false);
                    }
                });
    }


    /**
     * 获取轮播图，导航，hot的数据
     */
    private void httpGetCageHomeList() {
        // The cast in onSuccess takes page 0, the ChatFragmentNew page, whichever tab is selected
        // when the response arrives.
        RemoteRepository.getInstance().getApi().getHomePageConfig("1")
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HomePageConfigBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(HomePageConfigBean homePageConfigBean) {
                        refreshLayout.finishRefresh(true);
                        ChatFragmentNew chatFragment = (ChatFragmentNew) myFragmentChild.get(0);
                        chatFragment.setNewData(homePageConfigBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logs the failure and ends the refresh as failed.
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                        refreshLayout.finishRefresh(false);
                    }
                });
    }


    /**
     * 获取分类tab及其数据
     */
    private void httpHomeListByType() {
        // First category request, made from init; on success it drives the whole tab and page
        // setup.
        RemoteRepository.getInstance().getApi().getHomeListByType()
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HomeListByTypeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(HomeListByTypeBean homeListByType) {
                        int errno = homeListByType.getErrno();
                        if (errno == 0) {
                            // Stored before initAdapter runs, because initViewPagerAdapter reads
                            // the per-category lists from this field.
                            homeListByTypeBean = homeListByType;
                            List<HomeListByTypeBean.DataBean.AppUserHomeTypeBean> appUserHomeType = homeListByType.getData().getAppUserHomeType();
                            // With categories A, B and C, titles become hot, follow, A, B, C and
                            // ids become the three values in the same order.
                            for (int i = 0; i < appUserHomeType.size(); i++) {
                                String label = appUserHomeType.get(i).getLabel();
                                mTitleDataList.add(label);
                                idDataList.add(appUserHomeType.get(i).getValue());
                            }
                            initAdapter();
                        } else {
                            Toast.makeText(getActivity(), homeListByType.getErrmsg() + "1111", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only this message appears; no tabs or pages are built.
                        ToastUtils.show("加载失败，请检查网络");
                    }
                });
    }

}
