/*
 * Builds a home-page section list by hand: it fetches the sections for the selected position from
 * the remote API and inflates one view per section into the llBg container, picking the layout
 * from each section's pageType ("0", "1", "4" or "6"). init reads the position, sets up
 * pull-to-refresh (load-more is off), subscribes to download messages through the host activity,
 * posts a RecommendBookEvent and starts the first request. httpView empties the container, runs
 * the request on the io scheduler and fills the container on the main thread. Each request is held
 * in a CompositeDisposable that onDestroyView clears. Every book click opens BookDetailActivity
 * with the book id as a string extra "bookid".
 */
package com.ok100.okreader.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ok100.okreader.R;
import com.ok100.okreader.RxBus;
import com.ok100.okreader.activity.BookDetailActivity;
import com.ok100.okreader.activity.BookMainActivity;
import com.ok100.okreader.adapter.CommonPageAdapter;
import com.ok100.okreader.adapter.MainView0Adapter;
import com.ok100.okreader.adapter.MainView6Adapter;
import com.ok100.okreader.base.BaseFragment;
import com.ok100.okreader.event.DownloadMessage;
import com.ok100.okreader.event.RecommendBookEvent;
import com.ok100.okreader.model.bean.my.GetMainList;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MainChildFragment extends BaseFragment {
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    CommonPageAdapter commonPageAdapter;
    List<Fragment> myFragmentChild = new ArrayList<>();
    private List<String> mTitleDataList = new ArrayList<>();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    /**
     * Sent to the API as a string type, for example 2 becomes "2"; it stays 0 when neither
     * constructor argument nor fragment arguments supply a value.
     */
    private int selectPosition = 0;
    /**
     * Holds the in-flight request subscriptions so onDestroyView can cancel them before the bound
     * views go away.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * With this constructor the position starts at 0, and init takes it from the arguments when
     * there are any.
     */
    public MainChildFragment() {
    }

    /**
     * The position is also kept in the arguments, so a fragment re-created by the framework reads it
     * back in init.
     */
    public MainChildFragment(int selectPosition) {
        this.selectPosition = selectPosition;
        Bundle bundle = new Bundle();
        bundle.putInt("selectPosition", selectPosition);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_child;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        // Arguments win over the field, so an instance built through the no-argument constructor
        // still gets the position it was first given.
        if (getArguments() != null) {
            selectPosition = getArguments().getInt("selectPosition");
        }

        // The host must be a BookMainActivity or this cast throws; the activity, not this
        // fragment, owns the download-message subscription below.
        BookMainActivity activity = (BookMainActivity) getActivity();

        // Only pull-to-refresh is active, and it refetches the whole section list rather than
        // loading another page.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                httpView("" + selectPosition);
            }
        });

        // The subscription's lifetime follows the activity's disposables rather than this
        // fragment's view, so the toast keeps working while the activity lives.
        activity.addDisposable(RxBus.getInstance()
                .toObservable(DownloadMessage.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    ToastUtils.show(message.message);
                }));

        // The event is posted on every init, before the first request is made.
        RxBus.getInstance().post(new RecommendBookEvent("male"));
        httpView("" + selectPosition);


    }

    @Override
    public void onDestroyView() {
        // clear() cancels pending requests so onSuccess never runs against a destroyed view, while
        // leaving the container usable for the next view; dispose() would make later additions
        // cancel at once.
        disposables.clear();
        super.onDestroyView();
    }

    /**
     * Rebuilds the section views for one type: the container is emptied, the request runs off the
     * main thread, and the views are appended on the main thread in the server's order.
     */
    private void httpView(String type) {
        // Emptying first means the old sections vanish as soon as a refresh starts; if the request
        // fails, the container stays empty.
        llBg.removeAllViews();
        RemoteRepository.getInstance().getApi().getList(type).map(new MyFunction<>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<GetMainList>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registered so that onDestroyView can cancel this request.
                disposables.add(d);
            }

            @Override
            public void onSuccess(GetMainList value) {
                Log.e("value", value.getErrmsg());
                // The bound view is checked before use, so a response arriving late does not touch
                // a missing refresh layout.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(true);
                }

                // For null data or a null list the spinner has already stopped and the container,
                // cleared earlier, stays empty.
                if (value.getData() == null || value.getData().getList() == null) {
                    return;
                }

                // Each case assigns this variable afresh; an unknown type leaves it null so
                // nothing is added for that section.
                View viewsItem = null;
                List<GetMainList.DataBeanX.ListBean> list = value.getData().getList();
                for (int i = 0; i < list.size(); i++) {
                    switch (list.get(i).getPageType()) {
                        case "0":
                            //加载照0
                            viewsItem = View.inflate(getActivity(), R.layout.main_item_view0, null);
                            // The first section hides its separator line so the list does not
                            // start with a divider; the same check is repeated in every case.
                            if (i == 0) {
                                viewsItem.findViewById(R.id.view_line).setVisibility(View.GONE);
                            }
                            TextView tv_view0_title = viewsItem.findViewById(R.id.tv_view0_title);
                            RecyclerView recycleview_view0 = viewsItem.findViewById(R.id.recycleview_view0);
                            tv_view0_title.setText(list.get(i).getPageTitle());

                            // Type "0" shows all of the section's details as a vertical list
                            // inside its own RecyclerView.
                            recycleview_view0.setLayoutManager(new LinearLayoutManager(getActivity()));
                            MainView0Adapter mainView0Adapter = new MainView0Adapter(getActivity());
                            recycleview_view0.setAdapter(mainView0Adapter);
                            mainView0Adapter.setNewData(list.get(i).getDetails());
                            mainView0Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    Intent intent = new Intent(getActivity(), BookDetailActivity.class);
                                    // The id is read from the adapter's data when the click
                                    // happens and turned into a string by concatenating with "".
                                    intent.putExtra("bookid", mainView0Adapter.getData().get(position).getBookId() + "");
                                    startActivity(intent);
                                }
                            });
                            break;
                        case "1":
                            //加载照1
                            viewsItem = View.inflate(getActivity(), R.layout.main_item_view1, null);
                            if (i == 0) {
                                viewsItem.findViewById(R.id.view_line).setVisibility(View.GONE);
                            }
                            LinearLayout ll_all = viewsItem.findViewById(R.id.ll_all);
                            TextView tv_view1_title = viewsItem.findViewById(R.id.tv_view1_title);
                            ImageView iv_view1_name1 = viewsItem.findViewById(R.id.iv_view1_name1);
                            tv_view1_title.setText(list.get(i).getPageTitle());
                            // The cover is the first image URL in the first detail's image data.
                            Glide.with(getActivity()).load(list.get(i).getDetails().get(0).getImageDot().getData().get(0).getUrl()).into(iv_view1_name1);
                            TextView tv_view1_name1 = viewsItem.findViewById(R.id.tv_view1_name1);
                            TextView tv_view1_content1 = viewsItem.findViewById(R.id.tv_view1_content1);
                            TextView tv_view1_author1 = viewsItem.findViewById(R.id.tv_view1_author1);
                            tv_view1_name1.setText(list.get(i).getDetails().get(0).getBookName());
                            tv_view1_content1.setText(list.get(i).getDetails().get(0).getBookBrief());
                            tv_view1_author1.setText(list.get(i).getDetails().get(0).getBookAutor());

                            // The anonymous listener needs an effectively final copy of i; the
                            // click then looks up the section in list when it fires.
                            int finalI5 = i;
                            ll_all.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getActivity(), BookDetailActivity.class);
                                    intent.putExtra("bookid", list.get(finalI5).getDetails().get(0).getBookId() + "");
                                    startActivity(intent);
                                }
                            });

                            break;
                        case "4":
                            //加载照4
                            viewsItem = View.inflate(getActivity(), R.layout.main_item_view4, null);
                            if (i == 0) {
                                viewsItem.findViewById(R.id.view_line).setVisibility(View.GONE);
                            }
                            TextView tv_view4_title = viewsItem.findViewById(R.id.tv_view4_title);
                            tv_view4_title.setText(list.get(i).getPageTitle());

                            TextView tv_view4_name1 = viewsItem.findViewById(R.id.tv_view4_name1);
                            TextView tv_view4_name2 = viewsItem.findViewById(R.id.tv_view4_name2);
                            TextView tv_view4_name3 = viewsItem.findViewById(R.id.tv_view4_name3);
                            TextView tv_view4_name4 = viewsItem.findViewById(R.id.tv_view4_name4);

                            ImageView iv_view4_name1 = viewsItem.findViewById(R.id.iv_view4_name1);
                            ImageView iv_view4_name2 = viewsItem.findViewById(R.id.iv_view4_name2);
                            ImageView iv_view4_name3 = viewsItem.findViewById(R.id.iv_view4_name3);
                            ImageView iv_view4_name4 = viewsItem.findViewById(R.id.iv_view4_name4);

                            tv_view4_name1.setText(list.get(i).getDetails().get(0).getBookName());

                            tv_view4_name2.setText(list.get(i).getDetails().get(1).getBookName());

                            tv_view4_name3.setText(list.get(i).getDetails().get(2).getBookName());

                            tv_view4_name4.setText(list.get(i).getDetails().get(3).getBookName());

                            Glide.with(getActivity()).load(list.get(i).getDetails().get(0).getImageDot().getData().get(0).getUrl()).into(iv_view4_name1);

                            Glide.with(getActivity()).load(list.get(i).getDetails().get(1).getImageDot().getData().get(0).getUrl()).into(iv_view4_name2);

                            Glide.with(getActivity()).load(list.get(i).getDetails().get(2).getImageDot().getData().get(0).getUrl()).into(iv_view4_name3);

                            Glide.with(getActivity()).load(list.get(i).getDetails().get(3).getImageDot().getData().get(0).getUrl()).into(iv_view4_name4);

                            // Each of the four slots gets its own final copy of i and its own
                            // fixed detail index, 0 to 3 in order.
                            int finalI = i;
                            iv_view4_name1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getActivity(), BookDetailActivity.class);
                                    intent.putExtra("bookid", list.get(finalI).getDetails().get(0).getBookId() + "");
                                    startActivity(intent);
                                }
                            });

                            int finalI1 = i;
                            iv_view4_name2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getActivity(), BookDetailActivity.class);
                                    intent.putExtra("bookid", list.get(finalI1).getDetails().get(1).getBookId() + "");
                                    startActivity(intent);
                                }
                            });

                            int finalI2 = i;
                            iv_view4_name3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getActivity(), BookDetailActivity.class);
                                    intent.putExtra("bookid", list.get(finalI2).getDetails().get(2).getBookId() + "");
                                    startActivity(intent);
                                }
                            });

                            int finalI3 = i;
                            iv_view4_name4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getActivity(), BookDetailActivity.class);
                                    intent.putExtra("bookid", list.get(finalI3).getDetails().get(3).getBookId() + "");
                                    startActivity(intent);
                                }
                            });

                            break;
                        case "6":
                            //加载照6
                            viewsItem = View.inflate(getActivity(), R.layout.main_item_view6, null);
                            if (i == 0) {
                                viewsItem.findViewById(R.id.view_line).setVisibility(View.GONE);
                            }
                            TextView tv_view6_title = viewsItem.findViewById(R.id.tv_view6_title);
                            RecyclerView recycleview_view6 = viewsItem.findViewById(R.id.recycleview_view6);
                            tv_view6_title.setText(list.get(i).getPageTitle());

                            // Three columns with vertical orientation: seven details, for example,
                            // fill rows of 3, 3 and 1.
                            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
                            recycleview_view6.setLayoutManager(layoutManager);
                            MainView6Adapter mainView6Adapter = new MainView6Adapter(getActivity());
                            recycleview_view6.setAdapter(mainView6Adapter);
                            mainView6Adapter.setNewData(list.get(i).getDetails());
                            mainView6Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    Intent intent = new Intent(getActivity(), BookDetailActivity.class);
                                    intent.putExtra("bookid", mainView6Adapter.getData().get(position).getBookId() + "");
                                    startActivity(intent);
                                }
                            });

                            break;
                        // Any other pageType is skipped, so the sections that are shown keep their
                        // relative order.
                        default:
                            viewsItem = null;
                            break;
                    }
                    if (viewsItem != null) {
                        // Sections are appended in list order beneath the ones already added in
                        // this pass.
                        llBg.addView(viewsItem);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request stops the spinner with a failure result and leaves the
                // container empty.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(false);
                }
            }
        });
    }
}
