/*
 * Shows the user's collected images in a five-column grid and lets them be picked or deleted. init
 * builds the grid and its listeners once, and onVisible fetches the list each time the page
 * becomes visible. A tap hands the tapped item to the registered OnImageItemClick. A long press
 * opens a confirm dialog, and its second choice sends a delete request and then fetches the list
 * again. Every request posts a JSON body through RemoteRepository's API, runs on the io scheduler
 * and delivers its result on the main thread.
 */
package com.ok100.okreader.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.ShoucangAdapter;
import com.ok100.okreader.base.BaseFragment;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.bean.AppUserCollectBean;
import com.ok100.okreader.bean.CollectAddBean;
import com.ok100.okreader.bean.CollectDelBean;
import com.ok100.okreader.bean.CollectListBean;
import com.ok100.okreader.bean.CollectSendBean;
import com.ok100.okreader.bean.CommitImageDeleteBean;
import com.ok100.okreader.bean.HomeUserByUserPostBean;
import com.ok100.okreader.dialog.DefultDialogIOSpop;
import com.ok100.okreader.model.remote.RemoteRepository;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The class has no arguments to read: everything it shows comes from the server's collect list,
 * and selection leaves through the onImageItemClick callback.
 */
public class ShoucangFragment extends BaseFragment {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * The adapter is created in setBaoqingRecycleView, so init must run before any response
     * handler touches it.
     */
    ShoucangAdapter shoucangAdapter;
    /**
     * This may stay null; a tap then does nothing beyond the adapter's own handling.
     */
    public OnImageItemClick onImageItemClick;
    private int myMiaobi = 0;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_biaoqing;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        // Only the view setup happens here; the first data load waits for onVisible.
        setBaoqingRecycleView();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The list is requested on every call, so it is refreshed each time the page is shown
        // rather than loaded once in init.
        httpCollectList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setBaoqingRecycleView() {
        // Five columns that scroll vertically. For example, twelve items fill two full rows and
        // two cells of a third row.
        recycleview.setLayoutManager(new GridLayoutManager(getActivity(), 5, GridLayoutManager.VERTICAL, false));
        shoucangAdapter = new ShoucangAdapter(getActivity());
        recycleview.setAdapter(shoucangAdapter);
        // The empty layout is handed to the adapter, which displays it in place of the grid while
        // its data list is empty.
        View emailview = View.inflate(getActivity(), R.layout.empty_emoji_view, null);
        shoucangAdapter.setEmptyView(emailview);
        shoucangAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data list, so it is read at tap time
                // rather than cached.
                AppUserCollectBean item = shoucangAdapter.getData().get(position);
                if (onImageItemClick != null) {
                    onImageItemClick.click(item);
                }
            }
        });
        shoucangAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read before the dialog opens and is captured by the dialog listener,
                // so the id sent on confirm belongs to the item that was long-pressed.
                AppUserCollectBean item = shoucangAdapter.getData().get(position);
                final DefultDialogIOSpop defultDialogIOSpop = new DefultDialogIOSpop(getActivity(), "", "确定要删除该图片吗？"
                        , "取消", "确定");
                defultDialogIOSpop.setIosPopListener(new DefultDialogIOSpop.IosPopListener() {
                    @Override
                    public void setChoose2(String value) {
                        // Deletion runs only from the dialog's second choice; setChoose1 leaves
                        // the collection untouched.
                        httpCollectDel(item.getCollectId());
                    }

                    @Override
                    public void setChoose1(String value) {

                    }
                });
                ((BaseMVPActivity) getActivity()).showDialog(defultDialogIOSpop, "defultDialogIOSpop");
                // Returning true consumes the long press, so the dialog is the only reaction to
                // it.
                return true;
            }
        });
    }

    //添加收藏图片
    private void httpCollectAdd(String url) {
        HomeUserByUserPostBean artPostBean = new HomeUserByUserPostBean();
        JsonObject jsonObject = new JsonObject();
        // Width and height are sent as the fixed strings "100" whatever the image's real size.
        jsonObject.addProperty("url", url);
        jsonObject.addProperty("width", "100");
        jsonObject.addProperty("height", "100");
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        // The callbacks run on the main thread because of observeOn, which is what lets handlers
        // like the list one below touch the adapter directly.
        RemoteRepository.getInstance().getApi().collectAdd(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CollectAddBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CollectAddBean value) {
                        if (value.getErrno() == 0) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a null message into the text "null", so logging
                        // cannot throw here.
                        Log.e("onError", String.valueOf(e.getMessage()));
                    }
                });
    }

    //收藏列表
    private void httpCollectList() {
        JsonObject jsonObject = new JsonObject();
        // One request asks for page 1 with a size of 1000, so the grid shows at most the first
        // 1000 entries the server returns.
        jsonObject.addProperty("current", "1");
        jsonObject.addProperty("size", "1000");
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().collectList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CollectListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CollectListBean value) {
                        // When errno is not 0, the grid keeps whatever it showed before.
                        if (value.getErrno() == 0) {
                            ArrayList<AppUserCollectBean> collectList = value.getData().getCollectList();
                            // setNewData replaces the whole list rather than appending, so a
                            // refetch after a delete cannot duplicate entries.
                            shoucangAdapter.setNewData(collectList);
                            shoucangAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", String.valueOf(e.getMessage()));
                    }
                });
    }

    //收藏删除
    private void httpCollectDel(long collectIds) {
        JsonObject jsonObject = new JsonObject();
        // The id is wrapped in a single-element list, so each delete request carries exactly one
        // collect id.
        ArrayList<Long> aa = new ArrayList();
        aa.add(collectIds);
        CommitImageDeleteBean commitImageDeleteBean = new CommitImageDeleteBean();
        commitImageDeleteBean.setList(aa);
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("collectIds", aa);
        Gson gson = new Gson();
        // The body sent is the Gson serialization of CommitImageDeleteBean, so the JSON field name
        // for the id list comes from that bean.
        String strJson = gson.toJson(commitImageDeleteBean);
        jsonObject.addProperty("collectIds", strJson);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strJson);
        RemoteRepository.getInstance().getApi().collectDel(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CollectDelBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CollectDelBean value) {
                        if (value.getErrno() == 0) {
                            // The response may arrive after the fragment has left its activity;
                            // the toast is skipped then, but the refetch below still runs.
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), value.getErrmsg(), Toast.LENGTH_SHORT).show();
                            }
                            // The list is fetched again after a successful delete, so the grid
                            // matches the server.
                            httpCollectList();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", String.valueOf(e.getMessage()));
                    }
                });
    }

    //群聊发送图片
    private void httpCollectSend(String homeId, String url) {
        HomeUserByUserPostBean artPostBean = new HomeUserByUserPostBean();
        JsonObject jsonObject = new JsonObject();
        // The target room's homeId goes in the same body as the image URL and its fixed 100-by-100
        // size.
        jsonObject.addProperty("homeId", homeId);
        jsonObject.addProperty("url", url);
        jsonObject.addProperty("width", "100");
        jsonObject.addProperty("height", "100");
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().collectSend(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CollectSendBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CollectSendBean value) {
                        if (value.getErrno() == 0) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * A host implements this to receive the collected item the user tapped in the grid.
     */
    public interface OnImageItemClick {
        void click(AppUserCollectBean commentInfoBean);
    }

    /**
     * This getter and the setter below read and replace the same onImageItemClick field that the
     * grid's tap handler calls.
     */
    public OnImageItemClick getOnEmojiItemClick() {
        return onImageItemClick;
    }

    public void setOnEmojiItemClick(OnImageItemClick onImageItemClick) {
        this.onImageItemClick = onImageItemClick;
    }
}
