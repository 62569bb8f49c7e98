/*
 * Shows one script: its name, brief, play count and cover come from one request, and its chapter
 * list comes from a second. Both requests are keyed by the bookid extra of the launching intent.
 * processLogic starts the two requests independently, so the header and the list fill in whichever
 * order their replies arrive. Tapping a chapter opens PlayBookDetailActivity with the same bookid
 * and the chapter's id. Replies are handled on the main thread, and a reply with a nonzero errno
 * is shown as a toast instead of filling the views.
 */
package com.ok100.okreader.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gw.swipeback.SwipeBackLayout;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.PlayBookListAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.my.FindBookBean;
import com.ok100.okreader.model.bean.my.SelectChaptersBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.view.GlideRoundedCornersTransform;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PlayBookActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {


    @BindView(R.id.iv_book_image)
    ImageView ivBookImage;
    @BindView(R.id.iv_book_name)
    TextView ivBookName;
    @BindView(R.id.tv_read_detail)
    TextView tvReadDetail;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.swipeBackLayout)
    SwipeBackLayout swipeBackLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.tv_read_number)
    TextView tvReadNumber;
    PlayBookListAdapter playBookListAdapter;
    /**
     * Replaced in initWidget by the intent's bookid extra, which is null if that extra is absent.
     */
    String bookid = "";
    /**
     * Holds the whole chapters payload from the last successful chapters reply; the adapter
     * receives only its list.
     */
    SelectChaptersBean.DataBean alldata;
    /**
     * Subscription of the book-info request, kept so onDestroy can dispose it.
     */
    Disposable findBookDisposable;

    @Override
    protected int getContentId() {
        return R.layout.activity_play_book;
    }

    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }


    @Override
    protected void initWidget() {
        super.initWidget();
        // bookid is read before the click listener is set up, and that listener passes it on with
        // every chapter click.
        bookid = getIntent().getStringExtra("bookid");
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(PlayBookActivity.this, true);
        playBookListAdapter = new PlayBookListAdapter(PlayBookActivity.this);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.setAdapter(playBookListAdapter);
        playBookListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArrayList data = (ArrayList) adapter.getData();
                // The clicked row is cast to the chapter item type, so the adapter's data must
                // hold only SelectChaptersBean.DataBean.ListBean items, as set by
                // httpSelectChapters.
                SelectChaptersBean.DataBean.ListBean listBean = (SelectChaptersBean.DataBean.ListBean) adapter.getData().get(position);
                Intent intent = new Intent(PlayBookActivity.this, PlayBookDetailActivity.class);
                intent.putExtra("bookid", bookid);
                // The chapter id is turned into a string by concatenation, so both extras are
                // passed as strings.
                intent.putExtra("bookcid", listBean.getId()+"");
                startActivity(intent);

            }
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // The two requests run independently; neither waits for the other.
        httpFindBook(bookid);
        httpSelectChapters(bookid);

    }

    @OnClick({R.id.iv_back, R.id.tv_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The start button is bound but does nothing.
            case R.id.tv_start:
                break;
        }
    }

    private void httpFindBook(String bookId) {
        RemoteRepository.getInstance().getApi().findBook(bookId)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<FindBookBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so onDestroy can cancel the request if the screen closes before
                        // the reply arrives.
                        findBookDisposable = d;

                    }

                    @Override
                    public void onSuccess(FindBookBean findBookBean) {
                        if (findBookBean.getErrno() == 0) {
                            ivBookName.setText(findBookBean.getData().getScriptName());
                            tvReadDetail.setText(findBookBean.getData().getScriptBrief());
                            // The count is shown with a fixed text suffix appended after the
                            // number.
                            tvReadNumber.setText(findBookBean.getData().getPlayNum() + "人玩过");
                            // The cover's corners are rounded on all sides with a 9 dp radius,
                            // converted to pixels for this screen's density.
                            RequestOptions options = new RequestOptions().optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(PlayBookActivity.this, 9), GlideRoundedCornersTransform.CornerType.ALL));
                            // Only the first picture of getBookPic is loaded, and only when that
                            // list has at least one entry.
                            if (!findBookBean.getData().getBookPic().getData().isEmpty()) {
                                Glide.with(PlayBookActivity.this).load(findBookBean.getData().getBookPic().getData().get(0).getUrl()).apply(options).into(ivBookImage);
                            }
                        } else {
                            Toast.makeText(PlayBookActivity.this, findBookBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a null message into the text "null" before logging;
                        // the views are left unchanged.
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * These contract callbacks have empty bodies; this screen's requests go straight through
     * RemoteRepository.
     */
    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void showErrorTip(String msgRes) {

    }

    @Override
    public void finishRefresh(List<CollBookBean> collBooks) {

    }

    @Override
    public void finishUpdate() {

    }

    @Override
    protected void onDestroy() {
        // Only the book-info subscription is tracked here; disposing it before super.onDestroy
        // stops its callbacks from touching the views of a destroyed screen.
        if (findBookDisposable != null) {
            findBookDisposable.dispose();
        }
        super.onDestroy();
    }

    private void httpSelectChapters(String bookId) {
        RemoteRepository.getInstance().getApi().selectChapters(bookId)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<SelectChaptersBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SelectChaptersBean selectChaptersBean) {
                        if (selectChaptersBean.getErrno() == 0) {
                            // setNewData replaces any previous list with the chapters from this
                            // reply.
                            alldata=selectChaptersBean.getData();
                            List<SelectChaptersBean.DataBean.ListBean> list = selectChaptersBean.getData().getList();
                            playBookListAdapter.setNewData(list);
                        } else {
                            Toast.makeText(PlayBookActivity.this, selectChaptersBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, and the list stays as it was.
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }
}
