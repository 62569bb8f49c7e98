/*
 * Builds a home screen from a server-supplied list of sections, and lets the user switch between
 * four section sets or open a book's detail screen from any book shown. processLogic subscribes to
 * two RxBus event types and posts a recommendation event, which makes the BookShelfPresenter load
 * recommended books for "male". It then requests set "1". Each icon click calls httpView again
 * with its own set key. httpView empties llBg, fetches the list on the io scheduler, and on the
 * main thread inflates one view per supported page type, appending them in server order. The
 * presenter's view callbacks only log or do nothing.
 */
package com.ok100.okreader;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ok100.okreader.activity.BookDetailActivity;
import com.ok100.okreader.activity.BookListActivity;
import com.ok100.okreader.activity.ReaderActivity;
import com.ok100.okreader.adapter.MainView0Adapter;
import com.ok100.okreader.adapter.MainView6Adapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.event.DownloadMessage;
import com.ok100.okreader.event.RecommendBookEvent;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.my.GetMainList;
import com.ok100.okreader.model.local.BookRepository;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.ToastUtils;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

/**
 * Acts as the BookShelfContract view; the presenter returned by bindPresenter is reached through
 * mPresenter, which processLogic checks for null before each use.
 */
public class MainActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {


    /**
     * Container that httpView empties and then refills with one inflated section view per list
     * entry.
     */
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    /**
     * The four icons map to section sets "1" to "4" in onViewClicked.
     */
    @BindView(R.id.ll_icon1)
    LinearLayout llIcon1;
    @BindView(R.id.ll_icon2)
    LinearLayout llIcon2;
    @BindView(R.id.ll_icon3)
    LinearLayout llIcon3;
    @BindView(R.id.ll_icon4)
    LinearLayout llIcon4;

    /**
     * The layout must contain every id bound by the BindView fields and every click id listed in
     * onViewClicked.
     */
    @Override
    protected int getContentId() {
        return R.layout.activity_main;
    }

    @Override
    public void showErrorTip(String error) {

    }

    @Override
    public void finishUpdate() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }


    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    /**
     * Only logs how many books were delivered; a null list would throw here.
     */
    @Override
    public void finishRefresh(List<CollBookBean> collBeans) {
        Log.e("1111", collBeans.size() + "");
    }


    @Override
    protected void initWidget() {
        super.initWidget();
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this, true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);


    }

    /**
     * Opens the reader for the book at index 2 of the local collection, so the collection must
     * hold at least three books or get(2) throws. A local book opens only when the file at its
     * cover path exists and is not empty; otherwise nothing happens. A non-local book opens with
     * no file check.
     */
    public void gotoRead() {
        CollBookBean bean = BookRepository.getInstance().getCollBooks().get(2);
        if (bean.getIsLocal()) {
            String path = bean.getCover();
            File file = new File(path);
            if (file.exists()) {
                if (file.length() != 0) {
                    ReaderActivity.startActivity(MainActivity.this, bean, true, false);
                }
            }

        } else {
            ReaderActivity.startActivity(MainActivity.this, bean, true, false);
        }
    }

    /**
     * Both bus subscriptions are registered before the post below, so this screen's own
     * RecommendBookEvent can reach the first subscriber.
     */
    @Override
    protected void processLogic() {
        super.processLogic();
        // This subscription has no observeOn, so the consumer runs on whatever thread delivers the
        // event; runOnUiThread moves the presenter call onto the main thread.
        addDisposable(RxBus.getInstance().toObservable(RecommendBookEvent.class)
                .subscribe(new Consumer<RecommendBookEvent>() {
                    @Override
                    public void accept(RecommendBookEvent event) throws Exception {
                        if (mPresenter != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mPresenter.loadRecommendBooks(event.sex);
                                }
                            });
                        }
                    }
                }));
        // Download messages are switched to the main thread before the toast is shown.
        addDisposable(RxBus.getInstance().toObservable(DownloadMessage.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> ToastUtils.show(message.message)));

        // Starts loading recommendations for "male" through the bus instead of calling the
        // presenter directly.
        RxBus.getInstance().post(new RecommendBookEvent("male"));
        // Shows section set "1" when the screen first opens.
        httpView("1");
    }


    /**
     * The view argument is the set key sent to getList. llBg is cleared right away, before any
     * response arrives, so switching sets replaces the old sections instead of adding to them.
     */
    private void httpView(String view) {
        llBg.removeAllViews();
        // The request runs on the io scheduler, and the result is handled on the main thread
        // because the handler inflates views and adds them to llBg.
        RemoteRepository.getInstance().getApi().getList(view)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<GetMainList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Passed to addDisposable together with the bus subscriptions, so the
                        // request is tracked with the activity's other subscriptions.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(GetMainList getMainList) {
                        Log.e("value", getMainList.getErrmsg());
                        List<GetMainList.DataBeanX.ListBean> beans = getMainList.getData().getList();
                        // Holds the view built for the current entry. It is declared outside the
                        // loop, so for a page type with no case it still holds the previous
                        // entry's view, or null for the first entry.
                        View view0 = null;

                        for (int i = 0; i < beans.size(); i++) {
                            // Four page types are handled: "0" is a vertical list, "1" is one
                            // featured book, "4" is four fixed slots, and "6" is a three-column
                            // grid.
                            switch (beans.get(i).getPageType()) {
                                case "0":
                                    // Type "0" shows a title and a vertical RecyclerView
                                    // containing every detail entry of this section.
                                    view0 = View.inflate(MainActivity.this, R.layout.main_item_view0, null);

                                    TextView tv_view0_title = view0.findViewById(R.id.tv_view0_title);
                                    RecyclerView recycleview_view0 = view0.findViewById(R.id.recycleview_view0);

                                    tv_view0_title.setText(beans.get(i).getPageTitle());
                                    recycleview_view0.setLayoutManager(new LinearLayoutManager(MainActivity.this));

                                    MainView0Adapter mainView0Adapter = new MainView0Adapter(MainActivity.this);
                                    recycleview_view0.setAdapter(mainView0Adapter);

                                    // The click handler reads the item back from the adapter by
                                    // position, so the id it sends belongs to the row that was
                                    // tapped.
                                    mainView0Adapter.setNewData(beans.get(i).getDetails());
                                    mainView0Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            Intent intent = new Intent(MainActivity.this, BookDetailActivity.class);
                                            // Adding "" turns the book id into a String extra
                                            // under "bookid", whatever type getBookId returns.
                                            intent.putExtra("bookid", mainView0Adapter.getData().get(position).getBookId() + "");
                                            startActivity(intent);
                                        }
                                    });


                                    break;
                                case "1":
                                    // Type "1" uses only the first detail entry, so details must
                                    // not be empty and that entry's image data must have at least
                                    // one item.
                                    view0 = View.inflate(MainActivity.this, R.layout.main_item_view1, null);

                                    LinearLayout ll_all = view0.findViewById(R.id.ll_all);
                                    TextView tv_view1_title = view0.findViewById(R.id.tv_view1_title);
                                    ImageView iv_view1_name1 = view0.findViewById(R.id.iv_view1_name1);

                                    tv_view1_title.setText(beans.get(i).getPageTitle());

                                    // The image URL is the first data item of the first detail's
                                    // image.
                                    Glide.with(MainActivity.this).load(beans.get(i).getDetails().get(0).getImageDot().getData().get(0).getUrl()).into(iv_view1_name1);

                                    TextView tv_view1_name1 = view0.findViewById(R.id.tv_view1_name1);
                                    TextView tv_view1_content1 = view0.findViewById(R.id.tv_view1_content1);
                                    TextView tv_view1_author1 = view0.findViewById(R.id.tv_view1_author1);


                                    tv_view1_name1.setText(beans.get(i).getDetails().get(0).getBookName());
                                    tv_view1_content1.setText(beans.get(i).getDetails().get(0).getBookBrief());
                                    tv_view1_author1.setText(beans.get(i).getDetails().get(0).getBookAutor());

                                    // The loop index is copied into a local variable the anonymous
                                    // listener can capture; the bean is looked up again from beans
                                    // when the click happens.
                                    int view1Index = i;
                                    ll_all.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(MainActivity.this, BookDetailActivity.class);
                                            intent.putExtra("bookid", beans.get(view1Index).getDetails().get(0).getBookId() + "");
                                            startActivity(intent);
                                        }
                                    });


                                    break;
                                case "4":
                                    // Type "4" fills exactly four fixed slots from details 0 to 3.
                                    // It needs at least four details, each with at least one image
                                    // data item, and ignores any extra details.
                                    view0 = View.inflate(MainActivity.this, R.layout.main_item_view4, null);

                                    TextView view4_title = view0.findViewById(R.id.tv_view4_title);
                                    TextView tv_view4_name1 = view0.findViewById(R.id.tv_view4_name1);
                                    TextView tv_view4_name2 = view0.findViewById(R.id.tv_view4_name2);
                                    TextView tv_view4_name3 = view0.findViewById(R.id.tv_view4_name3);
                                    TextView tv_view4_name4 = view0.findViewById(R.id.tv_view4_name4);
                                    ImageView iv_view4_name1 = view0.findViewById(R.id.iv_view4_name1);
                                    ImageView iv_view4_name2 = view0.findViewById(R.id.iv_view4_name2);
                                    ImageView iv_view4_name3 = view0.findViewById(R.id.iv_view4_name3);
                                    ImageView iv_view4_name4 = view0.findViewById(R.id.iv_view4_name4);


                                    view4_title.setText(beans.get(i).getPageTitle());
                                    tv_view4_name1.setText(beans.get(i).getDetails().get(0).getBookName());
                                    tv_view4_name2.setText(beans.get(i).getDetails().get(1).getBookName());
                                    tv_view4_name3.setText(beans.get(i).getDetails().get(2).getBookName());
                                    tv_view4_name4.setText(beans.get(i).getDetails().get(3).getBookName());


                                    Glide.with(MainActivity.this).load(beans.get(i).getDetails().get(0).getImageDot().getData().get(0).getUrl()).into(iv_view4_name1);
                                    Glide.with(MainActivity.this).load(beans.get(i).getDetails().get(1).getImageDot().getData().get(0).getUrl()).into(iv_view4_name2);
                                    Glide.with(MainActivity.this).load(beans.get(i).getDetails().get(2).getImageDot().getData().get(0).getUrl()).into(iv_view4_name3);
                                    Glide.with(MainActivity.this).load(beans.get(i).getDetails().get(3).getImageDot().getData().get(0).getUrl()).into(iv_view4_name4);

                                    // Copied index for the four image click listeners below. Only
                                    // the images open the detail screen; the name texts have no
                                    // listener.
                                    int view4Index = i;
                                    iv_view4_name1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(MainActivity.this, BookDetailActivity.class);
                                            intent.putExtra("bookid", beans.get(view4Index).getDetails().get(0).getBookId() + "");
                                            startActivity(intent);
                                        }
                                    });
                                    iv_view4_name2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(MainActivity.this, BookDetailActivity.class);
                                            intent.putExtra("bookid", beans.get(view4Index).getDetails().get(1).getBookId() + "");
                                            startActivity(intent);
                                        }
                                    });
                                    iv_view4_name3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(MainActivity.this, BookDetailActivity.class);
                                            intent.putExtra("bookid", beans.get(view4Index).getDetails().get(2).getBookId() + "");
                                            startActivity(intent);
                                        }
                                    });
                                    iv_view4_name4.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(MainActivity.this, BookDetailActivity.class);
                                            intent.putExtra("bookid", beans.get(view4Index).getDetails().get(3).getBookId() + "");
                                            startActivity(intent);
                                        }
                                    });
                                    break;

                                case "6":

                                    // Type "6" shows a title and a grid of all detail entries.
                                    view0 = View.inflate(MainActivity.this, R.layout.main_item_view6, null);

                                    TextView tv_view6_title = view0.findViewById(R.id.tv_view6_title);
                                    RecyclerView recycleview_view6 = view0.findViewById(R.id.recycleview_view6);

                                    tv_view6_title.setText(beans.get(i).getPageTitle());
                                    // Three columns, filled row by row; for example, 7 details
                                    // produce rows of 3, 3 and 1.
                                    recycleview_view6.setLayoutManager(new GridLayoutManager(MainActivity.this, 3, RecyclerView.VERTICAL, false));

                                    MainView6Adapter mainView6Adapter = new MainView6Adapter(MainActivity.this);
                                    recycleview_view6.setAdapter(mainView6Adapter);

                                    mainView6Adapter.setNewData(beans.get(i).getDetails());

                                    mainView6Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            Intent intent = new Intent(MainActivity.this, BookDetailActivity.class);
                                            intent.putExtra("bookid", mainView6Adapter.getData().get(position).getBookId() + "");
                                            startActivity(intent);
                                        }
                                    });

                                    break;
                            }


                            // Runs for every entry, including entries whose page type has no case,
                            // when view0 holds the previous entry's view or null.
                            llBg.addView(view0);
                        }

                    }

                    // Errors are ignored, so after a failed request llBg stays empty because it
                    // was cleared before the request.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * The four icons reload sections with keys "1" to "4"; iv_booklist has no bound field and only
     * opens BookListActivity.
     */
    @OnClick({R.id.ll_icon1, R.id.ll_icon2, R.id.ll_icon3, R.id.ll_icon4, R.id.iv_booklist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_icon1:
                httpView("1");
                break;
            case R.id.ll_icon2:
                httpView("2");
                break;
            case R.id.ll_icon3:
                httpView("3");
                break;
            case R.id.ll_icon4:
                httpView("4");
                break;
            case R.id.iv_booklist:
                startActivity(new Intent(MainActivity.this, BookListActivity.class));
                break;
        }
    }
}
