/*
 * Shows the details of one book, whose id arrives as the "bookid" intent extra, and lets the user
 * add it to their shelf or open it in the reader. processLogic starts httpView, which fetches the
 * book info on an io thread and fills the views on the main thread. It also records in
 * setAppUserBook whether the book is already on the user's shelf. That flag decides what the add
 * button does and is passed on to ReaderActivity. After a successful add, httpView runs again so
 * the flag and the button text refresh.
 */
package com.ok100.okreader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.ok100.okreader.R;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.my.AddBookBean;
import com.ok100.okreader.model.bean.my.BookDetailBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
import com.ok100.okreader.utils.MyFunction;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BookDetailActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {

    @BindView(R.id.iv_book_image)
    ImageView ivBookImage;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_book_author)
    TextView tvBookAuthor;
    @BindView(R.id.tv_book_state)
    TextView tvBookState;
    @BindView(R.id.tv_book_detail)
    TextView tvBookDetail;
    @BindView(R.id.tv_book_shengming)
    TextView tvBookShengming;
    @BindView(R.id.tv_book_content)
    TextView tvBookContent;
    @BindView(R.id.tv_addbook)
    TextView tvAddbook;
    @BindView(R.id.tv_readbook)
    TextView tvReadbook;
    /**
     * Details from the last successful response; null until httpView succeeds, and gotoRead does
     * nothing while it is null.
     */
    BookDetailBean.DataBean dataBean;
    /**
     * True once the server reports the book is on the user's shelf; false by default, so before
     * the first response the add button sends an add request.
     */
    boolean setAppUserBook = false;

    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this, true);

    }

    @Override
    protected void processLogic() {
        super.processLogic();
        Log.e("bookid", getIntent().getStringExtra("bookid"));
        httpView();
    }

    private void httpView() {
        // The request runs on the io scheduler and the result is delivered on the main thread,
        // because onSuccess updates views; the response passes through MyFunction first.
        RemoteRepository.getInstance().getApi().bookInfo(getIntent().getStringExtra("bookid"))
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BookDetailBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BookDetailBean bookDetailBean) {
                        // Errno 0 means success; any other value shows the server's errmsg as a
                        // toast and leaves the views unchanged.
                        if (bookDetailBean.getErrno() == 0) {
                            // An exception while filling views, such as a null status string, is
                            // caught below and stops the remaining assignments, so later views
                            // keep their previous content.
                            try {
                                dataBean = bookDetailBean.getData();
                                String bookLogo = dataBean.getBookLogo();
                                Glide.with(BookDetailActivity.this)
                                        .load(bookLogo)
                                        .into(ivBookImage);
                                tvBookName.setText(dataBean.getBookName());
                                tvBookAuthor.setText(dataBean.getBookAutor());
                                tvBookContent.setText(dataBean.getBookBrief());
                                tvBookDetail.setText(dataBean.getBookCateName());
                                // Integer division gives the length in units of ten thousand
                                // characters, rounded down: 125000 gives 12, and anything below
                                // 10000 gives 0.
                                int bookNumber = dataBean.getBookNum() / 10000;
                                // Status "0" is shown as serialising (连载中) and any other value as
                                // finished (已完结), each followed by the rounded length.
                                if (dataBean.getBookStatus().equals("0")) {
                                    tvBookState.setText("连载中 | " + bookNumber + "万字");
                                } else {
                                    tvBookState.setText("已完结 | " + bookNumber + "万字");
                                }

                                // Joins the labels with " | " between them and nothing after the
                                // last: ["A","B","C"] gives "A | B | C", and an empty list gives
                                // an empty string.
                                String labelStr = "";
                                for (int i = 0; i < dataBean.getBookLabel().size(); i++) {
                                    if (i == dataBean.getBookLabel().size() - 1) {
                                        labelStr = labelStr + dataBean.getBookLabel().get(i);
                                    } else {
                                        labelStr = labelStr + dataBean.getBookLabel().get(i) + " | ";
                                    }
                                }
                                tvBookDetail.setText(labelStr);
                                setAppUserBook = dataBean.isSetAppUserBook();
                                // The button text follows the shelf state, and onViewClicked
                                // branches on the same flag.
                                if (setAppUserBook) {
                                    tvAddbook.setText("进入书架");
                                } else {
                                    tvAddbook.setText("+加书架");
                                }
                            } catch (Exception e) {

                            }
                        } else {
                            Toast.makeText(BookDetailActivity.this, bookDetailBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    private void httpAddBook() {
        // The body is a JSON object with the single property bookId, taken as a string from the
        // same "bookid" extra.
        JsonObject gsonObject = new JsonObject();
        gsonObject.addProperty("bookId", getIntent().getStringExtra("bookid"));

        // Sent as an application/json request body in UTF-8.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, gsonObject.toString());

        // Unlike httpView, this response skips MyFunction, and its errno is checked directly in
        // onSuccess.
        RemoteRepository.getInstance().getApi().addBook(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<AddBookBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(AddBookBean addbook) {
                        if (addbook.getErrno() == 0) {
                            Toast.makeText(BookDetailActivity.this, "加入书架成功", Toast.LENGTH_SHORT).show();
                            // Reloading the details lets the server's updated isSetAppUserBook
                            // switch setAppUserBook and the button text to the on-shelf state.
                            httpView();
                        } else {
                            Toast.makeText(BookDetailActivity.this, addbook.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @OnClick({R.id.imageview_back, R.id.tv_addbook, R.id.tv_readbook})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageview_back:
                finish();
                break;
            case R.id.tv_addbook:
                // When the book is already on the shelf, the button opens the shelf list instead
                // of adding the book again.
                if (setAppUserBook) {
                    Intent intent = new Intent(this,BookListActivity.class);
                    startActivity(intent);
                } else {
                    httpAddBook();
                }
                break;
            case R.id.tv_readbook:
                gotoRead();
                break;
        }
    }

    /**
     * 直接跳转阅读
     */
    public void gotoRead() {
        // Before the details have loaded there is no title, so a tap on read does nothing.
        if (dataBean == null) {
            return;
        }
        // Builds a minimal book record with only a title and the id from the intent; other fields
        // keep CollBookBean's defaults.
        CollBookBean collBookBean = new CollBookBean();
        collBookBean.setTitle(dataBean.getBookName());
        collBookBean.set_id(getIntent().getStringExtra("bookid"));
        // For a local book, the reader opens only when the cover path names an existing non-empty
        // file; otherwise the tap does nothing.
        if (collBookBean.getIsLocal()) {
            String cacheFile = collBookBean.getCover();
            File file = new File(cacheFile);
            if (file.exists() && file.length() != 0){
                ReaderActivity.startActivity(BookDetailActivity.this, collBookBean, true, setAppUserBook);
            }
        } else {
            // The last argument passes the current setAppUserBook value to ReaderActivity.
            ReaderActivity.startActivity(BookDetailActivity.this, collBookBean, true, setAppUserBook);
        }

    }

    /**
     * The BookShelfContract.View callbacks are empty here; this screen gets its data directly from
     * RemoteRepository.
     */
    @Override
    public void complete() {

    }

    @Override
    public void finishRefresh(List<CollBookBean> collBookBeans) {

    }

    @Override
    public void finishUpdate() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showErrorTip(String s) {

    }

    @Override
    protected int getContentId() {
        return R.layout.activity_book_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }
}
