/*
 * Shows the user's bookshelf as a three-column grid and lets the user either open a book or enter
 * an edit mode to select and delete books. processLogic loads the shelf through httpUserBooklist,
 * which replaces listBeans with the server list plus one empty placeholder entry at the end and
 * hands the list to the adapter. The click handlers share listBeans, the adapter and isEdit. In
 * edit mode a tap toggles an entry's choose flag and the delete label counts the chosen entries;
 * otherwise a tap opens the reader. httpDelete sends the chosen ids and then reloads the shelf.
 */
package com.ok100.okreader.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.MyBookListAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.my.BookDetailBean;
import com.ok100.okreader.model.bean.my.DeleteBookBean;
import com.ok100.okreader.model.bean.my.MyBookList;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
import com.ok100.okreader.utils.MyFunction;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 我的书架
 */
public class BookListActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * The list handed to the adapter; after each load it ends with an empty placeholder entry.
     */
    ArrayList<MyBookList.DataBean.ListBean> listBeans = new ArrayList<>();
    private MyBookListAdapter myBookListAdapter;
    @BindView(R.id.tv_all_cancle)
    TextView tvAllCancle;
    @BindView(R.id.tv_all_choose)
    TextView tvAllChoose;
    @BindView(R.id.ll_bottom_view)
    LinearLayout llBottomView;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * True while selection mode is on; set by tv_edit, cleared by cancleDelete, and read by the
     * item click handler.
     */
    private boolean isEdit = false;

    @Override
    protected int getContentId() {
        return R.layout.activity_book_list;
    }

    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this, true);
        // Three columns with vertical scrolling.
        recycleview.setLayoutManager(new GridLayoutManager(BookListActivity.this, 3, RecyclerView.VERTICAL, false));
        myBookListAdapter = new MyBookListAdapter(this);
        recycleview.setAdapter(myBookListAdapter);
        myBookListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes listBeans directly, which is the list last passed to
            // setNewData.
            MyBookList.DataBean.ListBean listBean = listBeans.get(position);
            // In edit mode a tap flips the entry's choose flag, redraws the grid and updates the
            // count on the delete button.
            if (isEdit) {
                listBean.setChoose(!listBean.isChoose());
                myBookListAdapter.notifyDataSetChanged();
                setDeteleText();
            } else {
                //最后一个是空
                if (myBookListAdapter.getData().size() - 1 != position) {
                    // Outside edit mode, the reader opens with a record built from the entry's
                    // title and id, passing true for both flags.
                    CollBookBean collBookBean = new CollBookBean();
                    collBookBean.setTitle(listBean.getBookBame());
                    collBookBean.set_id(listBean.getBookId() + "");
                    ReaderActivity.startActivity(BookListActivity.this, collBookBean, true, true);
                }

            }
        });
    }

    /**
     * 设置删除文字
     */
    private void setDeteleText() {
        // Counts the chosen entries: 0 shows plain 删除, and 3 shows 删除(3).
        int selectNum = 0;
        for (int i = 0; i < listBeans.size(); i++) {
            if (listBeans.get(i).isChoose()) {
                selectNum += 1;
            }
        }
        if (selectNum == 0) {
            tvDelete.setText("删除");
        } else {
            tvDelete.setText("删除(" + selectNum + ")");
        }
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        httpUserBooklist();
    }

    @OnClick({R.id.iv_back, R.id.tv_all_cancle, R.id.tv_all_choose, R.id.tv_cancel, R.id.tv_delete, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_all_cancle:
                cancleDelete();
                break;
            case R.id.tv_all_choose:
                // Marks every entry in listBeans as chosen, except the trailing placeholder.
                for (int i = 0; i < listBeans.size() - 1; i++) {
                    listBeans.get(i).setChoose(true);
                }
                // Redraws and recounts after marking: with five books plus the placeholder (size
                // 6), the loop marks indices 0 to 4 and the label becomes 删除(5) if the placeholder
                // is unchosen.
                myBookListAdapter.notifyDataSetChanged();
                setDeteleText();
                break;
            case R.id.tv_cancel:
                cancleDelete();
                break;
            case R.id.tv_delete:
                // The delete request does not leave edit mode; the shelf reloads once the server
                // answers.
                httpDelete();
                break;
            case R.id.tv_edit:
                // Entering edit mode hides the edit and back controls, shows the bottom bar and
                // the select-all and cancel-all buttons, and switches the adapter to its edit
                // drawing.
                tvEdit.setVisibility(View.INVISIBLE);
                ivBack.setVisibility(View.INVISIBLE);
                llBottomView.setVisibility(View.VISIBLE);

                tvAllCancle.setVisibility(View.VISIBLE);
                tvAllChoose.setVisibility(View.VISIBLE);
                myBookListAdapter.setEdit(true);
                myBookListAdapter.notifyDataSetChanged();
                isEdit = true;
                break;
        }
    }

    /**
     * Leaves edit mode and restores the header; the choose flags on the entries are left as they
     * are.
     */
    private void cancleDelete() {
        isEdit = false;

        tvEdit.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        // The bottom bar becomes INVISIBLE and keeps its space in the layout, while the two select
        // buttons become GONE.
        llBottomView.setVisibility(View.INVISIBLE);

        tvAllCancle.setVisibility(View.GONE);
        tvAllChoose.setVisibility(View.GONE);
        myBookListAdapter.setEdit(false);
        myBookListAdapter.notifyDataSetChanged();
    }

    /**
     * 抓取某本书详细信息
     */
    private void httpBookInfo() {
        // Requests details for the fixed id "1" and only logs failures under the tag eeeee.
        RemoteRepository.getInstance().getApi().bookInfo("1")
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BookDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BookDetailBean bookDetailBean) {
                        String errmsg = bookDetailBean.getErrmsg();

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });


    }

    /**
     * 获取用户书架
     */
    private void httpUserBooklist() {
        // Fetches the shelf on the io scheduler and updates the grid on the main thread.
        RemoteRepository.getInstance().getApi().getUserBookList()
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<MyBookList>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(MyBookList mybooklist) {
                        String errmsg = mybooklist.getErrmsg();
                        List<MyBookList.DataBean.ListBean> list = mybooklist.getData().getList();
                        // Clearing and refilling keeps the same list object that the click
                        // handlers and the adapter use.
                        listBeans.clear();
                        listBeans.addAll(list);
                        // Appends an empty entry at the end; outside edit mode the item click
                        // skips it, and select-all leaves it unmarked.
                        MyBookList.DataBean.ListBean listBean = new MyBookList.DataBean.ListBean();
                        listBeans.add(listBean);
                        // Passing listBeans keeps adapter positions equal to listBeans indices.
                        myBookListAdapter.setNewData(listBeans);

                        // Recounts so the delete label matches the freshly loaded entries.
                        setDeteleText();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });

    }

    /**
     * 删除书籍
     */
    private void httpDelete() {
        // Collects the id of each chosen entry as an integer: with the entries whose ids are 12
        // and 40 chosen, the body becomes {"bookIds":[12,40]}.
        JsonObject gsonObject = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        for (int i = 0; i < listBeans.size(); i++) {
            if (listBeans.get(i).isChoose()) {
                jsonArray.add(Integer.valueOf(listBeans.get(i).getId()));
            }
        }
        // With nothing chosen, a toast asks the user to pick books and no request is sent.
        if (jsonArray.size()==0){
            Toast.makeText(this, "您还没有选择书籍", Toast.LENGTH_SHORT).show();
            return;
        }
        gsonObject.add("bookIds", jsonArray);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, gsonObject.toString());

        RemoteRepository.getInstance().getApi().deleteBook(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DeleteBookBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DeleteBookBean deleteBookBean) {
                        // The server's message is shown whatever the errno, and the shelf is
                        // reloaded after every successful response.
                        String errmsg = deleteBookBean.getErrmsg();
                        Toast.makeText(BookListActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                        httpUserBooklist();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }


    /**
     * These BookShelfContract.View callbacks are empty; the shelf data comes straight from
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }
}
