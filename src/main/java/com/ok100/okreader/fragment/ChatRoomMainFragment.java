/*
 * Builds the chat-room home screen from a single home-data request and spreads the result over
 * three areas: a banner carousel, a horizontal user list and five child pages under a tab strip.
 * init turns off load-more and calls initAdapter, which wires the banner, the list, the five
 * HomeFragment pages and the tab indicator, then fetches data. The fetch runs again on every
 * onResume, on pull-to-refresh, and whenever a child page asks through RefulsDateListener. The
 * banner and user lists are handed to their adapters once, and each successful response clears and
 * refills those same list objects before notifying the adapters.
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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ok100.oder.activity.FragmentActivity2;
import com.ok100.okreader.R;
import com.ok100.okreader.activity.LoginAActivity;
import com.ok100.okreader.activity.SearchChatroomActivity;
import com.ok100.okreader.activity.XieyiWebActivity;
import com.ok100.okreader.activity.ZongbangActivity;
import com.ok100.okreader.adapter.CommonPageAdapter;
import com.ok100.okreader.adapter.HomeRecyAdapter;
import com.ok100.okreader.base.BaseFragment;
import com.ok100.okreader.bean.HomeDataBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.utils.GotoChatRoomUtls;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.ok100.okreader.view.ColorTransitionForHomeView;
import com.ok100.okreader.view.MyPagerIndicator;
import com.ok100.okreader.widget.ViewPagerForScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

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
 * 聊天室的主页
 * */
public class ChatRoomMainFragment extends BaseFragment {
    /**
     * Shows appUserList in the horizontal homeRecy; its item clicks read from the same list by
     * position.
     */
    private HomeRecyAdapter recommendAdapter;
    private BannerImageAdapter<HomeDataBean.DataBean.AppBannersBean> bannerImageAdapter;
    /**
     * Passed to bannerImageAdapter at construction, so httpHomeData refills this object in place
     * instead of assigning a new list.
     */
    private List<HomeDataBean.DataBean.AppBannersBean> appBanners = new ArrayList<>();
    private List<HomeDataBean.DataBean.AppUsersBean> appUserList = new ArrayList<>();

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_zongbang)
    ImageView iv_zongbang;
    @BindView(R.id.edittext)
    TextView edittext;
    @BindView(R.id.home_banner)
    Banner homeBanner;
    @BindView(R.id.viewPager)
    ViewPagerForScrollView mViewPager;
    @BindView(R.id.home_recy)
    RecyclerView homeRecy;
    CommonPageAdapter commonPageAdapter;
    /**
     * Holds the five HomeFragment pages in tab order; httpHomeData casts positions 0 to 4 and
     * gives each a fixed category, so this order must match that mapping.
     */
    List<Fragment> myFragmentChild = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_main_chatroom;
    }
    @Override
    protected void init(Bundle savedInstanceState, View rootView) {
        // Only pull-to-refresh is used on this screen, so paging is switched off entirely.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        mViewPager.getLayoutParams();
        // initAdapter has to run before the first fetch, because the success callback notifies
        // these adapters and indexes into myFragmentChild, which initAdapter fills.
        initAdapter();
        httpHomeData();
    }
    /**
     * The ranking icon opens ZongbangActivity and the search field opens SearchChatroomActivity;
     * any other id does nothing.
     */
    @OnClick({R.id.iv_zongbang,R.id.edittext})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.iv_zongbang:
                //总榜
                Intent intent = new Intent(getActivity(), ZongbangActivity.class);
                startActivity(intent);
                break;
            case R.id.edittext:
                //跳到搜索界面
                Intent intent2 = new Intent(getActivity(), SearchChatroomActivity.class);
                startActivity(intent2);
                break;
        }
    }

    private void initAdapter(){
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull @NotNull RefreshLayout refreshLayout) {
                httpHomeData();
            }

        });
        //设置指示器
        homeBanner.setIndicator(new CircleIndicator(getActivity()));
        // 设置未选中时的宽度
        homeBanner.setIndicatorNormalWidth((int) BannerUtils.dp2px(1));
        // 设置 item 之间的间距
        homeBanner.setIndicatorSpace((int) BannerUtils.dp2px(1));

        // Each banner image is loaded by Glide from its banner URL with corners rounded at a 30 px
        // radius.
        bannerImageAdapter=new BannerImageAdapter<HomeDataBean.DataBean.AppBannersBean>(appBanners) {
            @Override
            public void onBindView(BannerImageHolder holder, HomeDataBean.DataBean.AppBannersBean data, int position, int size) {
                Glide.with(holder.itemView)
                        .load(data.getBannerUrl())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                        .into(holder.imageView);
            }
        };
        homeBanner.setAdapter(bannerImageAdapter)
                .setIndicator(new CircleIndicator(getActivity()));
        homeBanner.start();
        // Clicks are dispatched on the pushType string. "2" opens a web page titled 活动, "3" enters
        // a room by homeId, "4" opens FragmentActivity2 with the push URL as adUrl, and any other
        // value does nothing. The isLogin preference defaults to "1", and "1" sends types 2 and 4
        // to the login screen instead.
        bannerImageAdapter.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                String isLogin = (String) SharePreferencesUtil.get(getActivity(), "isLogin", "1");
                HomeDataBean.DataBean.AppBannersBean item= (HomeDataBean.DataBean.AppBannersBean) data;
                if (item.getPushType().equals("2")){
                    //判断是否登陆,活动需要登陆
                    if (isLogin.equals("1")){
                        Intent loginIntent = new Intent(getActivity(), LoginAActivity.class);;
                        getActivity().startActivity(loginIntent);

                    }else {
                        //网页打开活动
                        Intent intent=new Intent(getActivity(), XieyiWebActivity.class);
                        intent.putExtra("title","活动");
                        intent.putExtra("url",item.getPushUrl());
                        startActivity(intent);
                    }
                }

                if (item.getPushType().equals("3")){
                    //进入房间
                    GotoChatRoomUtls.getInstance().gotoNewRoom(getActivity(),item.getHomeId()+"");
                }
                if (item.getPushType().equals("4")){
                    //需要登陆,打开广告页面
                    if (isLogin.equals("1")){
                        Intent loginIntent = new Intent(getActivity(), LoginAActivity.class);;
                        getActivity().startActivity(loginIntent);

                    }else {
                        String url=item.getPushUrl();
                        Intent intent1=new Intent(getActivity(), FragmentActivity2.class);
                        intent1.putExtra("adUrl",url);
                        startActivity(intent1);
                    }
                }
            }
        });

        // Lays the recommended users out in one horizontal row without reversal.
        homeRecy.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.HORIZONTAL,false));
        recommendAdapter = new HomeRecyAdapter(R.layout.item_homerecy, appUserList);
        homeRecy.setAdapter(recommendAdapter);

        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position comes straight from the adapter, which shows appUserList, so it
                // indexes the same list.
                HomeDataBean.DataBean.AppUsersBean appUsersBean=appUserList.get(position);
                GotoChatRoomUtls.getInstance().gotoNewRoom(getActivity(),appUsersBean.getHomeId()+"");

            }
        });
        initViewPagerAdapter();
        // The tab strip has a fixed count of 5, one title per child page built in
        // initViewPagerAdapter.
        MagicIndicator magicIndicator=findViewById(R.id.tab_indicator);
        CommonNavigator commonNavigator=new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return 5;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Each title gets its index and 15 dp of horizontal padding; tapping it switches
                // the pager to that index.
                ColorTransitionForHomeView colorTransitionPagerTitleView = new ColorTransitionForHomeView(context,index);
                colorTransitionPagerTitleView.setPadding(DpUtils.dip2px(getActivity(), 15), 0, DpUtils.dip2px(getActivity(),15), 0);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The indicator is drawn in #108CFF with line height 0, mode 1 and a round radius
                // of 5.
                MyPagerIndicator indicator=new MyPagerIndicator(context);
                indicator.setColors(Color.parseColor("#108CFF"));
                indicator.setLineHeight(0);
                indicator.setMode(1);
                indicator.setRoundRadius(5);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // On every scroll callback the pager recomputes its height for the current
                // position, so the pager's size follows the page being shown while swiping.
                mViewPager.resetHeight(position);

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Links the indicator to the pager so that swiping moves the selected tab.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // A limit of 3 keeps up to three pages alive on each side. From page 2, all five stay
        // alive; from page 0, only pages 1 to 3 are kept beside it, so page 4 may be released.
        mViewPager.setOffscreenPageLimit(3);
    }

    public void initViewPagerAdapter() {
        // Clearing first keeps the list at exactly five pages on repeat calls, which the index
        // casts in httpHomeData rely on.
        myFragmentChild.clear();
        for (int i = 0; i < 5; i++) {
            HomeFragment homeFragment = HomeFragment.newInstance(mViewPager, i);
            myFragmentChild.add(homeFragment);
            // Any child page can trigger this listener to reload every section of the home screen,
            // not only its own.
            homeFragment.setRefulsDateListener(new RefulsDateListener() {
                @Override
                public void listener() {
                    httpHomeData();
                }
            });
        }
        // Uses the child fragment manager because the pages are nested inside this fragment.
        commonPageAdapter = new CommonPageAdapter(getChildFragmentManager(), myFragmentChild);
        mViewPager.setAdapter(commonPageAdapter);
        mViewPager.setCurrentItem(0);
    }

    /**
     * Callback contract between the child pages and this fragment; listener() takes no data and
     * simply asks for a refetch.
     */
    public interface RefulsDateListener{
        public  void listener();
    }

    @Override
    public void onResume() {
        // Refetching on each resume refreshes the screen after returning from the login, room or
        // web screens opened above.
        httpHomeData();
        super.onResume();
    }
    private void httpHomeData() {
        // The response is passed through MyFunction, requested on the IO scheduler and delivered
        // on the main thread, where the adapters and views are updated. The Disposable from
        // onSubscribe is not kept.
        RemoteRepository.getInstance().getApi().getHomeData()
                .map(new MyFunction<HomeDataBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HomeDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onSuccess(HomeDataBean bean) {
                        // An errno of 0 marks success; any other value goes to the toast branch.
                        if (bean.getErrno() == 0) {
                            // Any exception thrown while refilling the lists or the child pages is
                            // caught here, so the refresh spinner still stops.
                            try {
                                appBanners.clear();
                                appBanners.addAll(bean.getData().getAppBanners());
                                bannerImageAdapter.notifyDataSetChanged();

                                appUserList.clear();
                                appUserList.addAll(bean.getData().getAppUsers());
                                recommendAdapter.notifyDataSetChanged();
                                ((HomeFragment)myFragmentChild.get(0)).setData(bean.getData().getAppHotHomes());
                                ((HomeFragment)myFragmentChild.get(1)).setData(bean.getData().getAppFollowHomes());
                                ((HomeFragment)myFragmentChild.get(2)).setData(bean.getData().getAppComputerGameHomes());
                                ((HomeFragment)myFragmentChild.get(3)).setData(bean.getData().getAppMobileGameHomes());
                                ((HomeFragment)myFragmentChild.get(4)).setData(bean.getData().getAppRecreationHomes());
                                //关闭刷新状态
                                refreshLayout.finishRefresh(true);
                            }catch (Exception e){
                                //关闭刷新状态
                                refreshLayout.finishRefresh(true);
                                e.printStackTrace();
                            }

                        } else {
                            // On a server-side error, errmsg is shown with "1111" appended, and
                            // the refresh is still closed as successful.
                            Toast.makeText(getActivity(), bean.getErrmsg()+"1111", Toast.LENGTH_SHORT).show();
                            //关闭刷新状态
                            refreshLayout.finishRefresh(true);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Network or mapping failures only log, and they close the refresh with
                        // false, unlike the true used on every other path.
                        Log.e("获取数据失败", "onError: 失败");
                        //关闭刷新状态
                        refreshLayout.finishRefresh(false);
                    }
                });
    }

}
