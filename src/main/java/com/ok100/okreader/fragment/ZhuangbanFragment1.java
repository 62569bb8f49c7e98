/*
 * Shows the items of one type, taken from the "type" argument, in a three-column grid and reports
 * the chosen item's display values to a SelectContentListener. init builds the adapter with a
 * layout picked by type; httpData then requests the list, and initAdapter refills arrayList, the
 * list given to the adapter, and asks the adapter to refresh. Tapping an item selects it, or
 * deselects it when it is already selected, and passes either that item's values or a set of
 * defaults to the listener. Both click handlers cast getActivity() to MyZhuangbanActivity, so this
 * fragment must be hosted there.
 */
package com.ok100.okreader.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ok100.okreader.R;
import com.ok100.okreader.activity.MyZhuangbanActivity;
import com.ok100.okreader.adapter.ZhuangbanListAdapter;
import com.ok100.okreader.base.BaseFragment;
import com.ok100.okreader.bean.UserAttiresByValueBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.MyFunction;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ZhuangbanFragment1 extends BaseFragment {
    @BindView(R.id.recycleview_invitation)
    RecyclerView recycleview;
    ZhuangbanListAdapter zhuangbanListAdapter;
    /**
     * Backing list passed to the adapter in init; initAdapter clears and refills it on each load.
     */
    List<UserAttiresByValueBean.DataBean.ListBean> arrayList = new ArrayList<>();
    @BindView(R.id.refreshLayout_invitation)
    SmartRefreshLayout refreshLayoutInvitation;
    /**
     * Must be set through setSelectContent before any item is tapped, because the item click calls
     * it without a null check.
     */
    private SelectContentListener selectContentListener;

    public SelectContentListener getSelectContent() {
        return selectContentListener;
    }

    public void setSelectContent(SelectContentListener selectContentListener) {
        this.selectContentListener = selectContentListener;
    }

    /**
     * Returns the attireUserId of the selected item; it expects a selection, since the click
     * position is -1 after a deselect.
     */
    public int getSelectValue() {
        return zhuangbanListAdapter.getData().get(zhuangbanListAdapter.getClickPosition()).getAttireUserId();
    }

    /**
     * Stores type and label in the arguments; type picks the layout and the request, while label
     * is not read in this class.
     */
    public static ZhuangbanFragment1 getNewZhuangbanFragment1(String content, String name) {
        ZhuangbanFragment1 zhuangbanFragment1 = new ZhuangbanFragment1();
        Bundle mbundle = new Bundle();
        mbundle.putString("type", content);
        mbundle.putString("label", name);
        zhuangbanFragment1.setArguments(mbundle);
        return zhuangbanFragment1;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_zhuangban1;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        // Pull-to-refresh and load more are both off, because the whole list comes from a single
        // request.
        refreshLayoutInvitation.setEnableRefresh(false);
        refreshLayoutInvitation.setEnableLoadMore(false);
        // Type "8" uses the zhuangban_list_item1 row layout and every other type uses the default
        // one; the arguments must be present here.
        if (getArguments().getString("type").equals("8")) {
            zhuangbanListAdapter = new ZhuangbanListAdapter(getActivity(), R.layout.zhuangban_list_item1);
        } else {
            zhuangbanListAdapter = new ZhuangbanListAdapter(getActivity(), R.layout.zhuangban_list_item);
        }
        recycleview.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
        recycleview.setAdapter(zhuangbanListAdapter);
        zhuangbanListAdapter.setNewData(arrayList);
        zhuangbanListAdapter.setEnableLoadMore(false);
        // The adapter shows this view while the list is empty, including before the request
        // returns.
        View emptyView = View.inflate(getActivity(), R.layout.empty_view_zidingyi, null);
        zhuangbanListAdapter.setEmptyView(emptyView);
        zhuangbanListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, final int position) {
                ((MyZhuangbanActivity) getActivity()).hitiShouchongContent();
                // Defaults sent when the tap clears the selection: no image, id-status "0-0",
                // angle 0, speed 300 and a white naming color.
                String imagePath = "";
                float angle = 0;
                int speed = 300;
                String idAndStatus = "0-0";
                String colorBoder = "";
                List<String> listString = new ArrayList<>();
                String naming = "";
                String namingColor = "#ffffff";
                // Tapping the already selected item deselects it (click position -1) and sends a
                // single white color.
                if (zhuangbanListAdapter.getClickPosition() == position) {
                    zhuangbanListAdapter.setClickPosition(-1);
                    zhuangbanListAdapter.notifyDataSetChanged();
                    listString.clear();
                    listString.add("#FFFFFF");
                } else {

                    zhuangbanListAdapter.setClickPosition(position);
                    zhuangbanListAdapter.notifyDataSetChanged();
                    imagePath = zhuangbanListAdapter.getData().get(position).getAttireImgAndroid();
                    idAndStatus = zhuangbanListAdapter.getData().get(position).getAttireUserId() + "-" + zhuangbanListAdapter.getData().get(position).getAttireStatus();
                    colorBoder = zhuangbanListAdapter.getData().get(position).getAttireHomeMsgColor() + "";

                    listString.clear();
                    // When attireColorfulIs is 1 the whole color list is sent; otherwise only the
                    // single nickname color is sent.
                    if (zhuangbanListAdapter.getData().get(position).getAttireColorfulIs() == 1) {
                        listString.addAll(zhuangbanListAdapter.getData().get(position).getAttireColorfulColors());
                    } else {
                        listString.add(zhuangbanListAdapter.getData().get(position).getAttireNickNameColor());
                    }

                    angle = zhuangbanListAdapter.getData().get(position).getAttireColorfulAngle();
                    speed = zhuangbanListAdapter.getData().get(position).getAttireColorfulSpeed();

                    // If reading naming fails, both defaults stay; if only namingColor fails,
                    // naming is kept with the white default color.
                    try {
                        naming = zhuangbanListAdapter.getData().get(position).getAttireNaming();
                        namingColor = zhuangbanListAdapter.getData().get(position).getAttireNamingColor();
                    } catch (Exception e) {
                    }

                }
                // Missing arguments return after the selection has already changed, so the
                // listener is not told about it.
                Bundle bundle = getArguments();
                if (bundle == null) {
                    return;
                }
                String type = bundle.getString("type");
                selectContentListener.select(type, imagePath, idAndStatus, colorBoder, listString, naming, angle, speed, namingColor);
            }
        });

        zhuangbanListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Only the iv_wenhao child reacts; status 5 shows attireBrief and any other status
                // shows the activity name, through the host activity.
                if (view.getId() == R.id.iv_wenhao) {
                    UserAttiresByValueBean.DataBean.ListBean dataBean = zhuangbanListAdapter.getData().get(position);
                    MyZhuangbanActivity myZhuangbanActivity = (MyZhuangbanActivity) getActivity();
                    if (dataBean.getAttireStatus() == 5) {
                        myZhuangbanActivity.showShouchongContent(dataBean.getAttireBrief());
                    } else {
                        myZhuangbanActivity.showShouchongContent(dataBean.getActivityName());
                    }
                }
            }
        });

        httpData();
    }

    /**
     * Ignored until init has created the adapter; otherwise replaces the grid's contents with the
     * response list.
     */
    private void initAdapter(UserAttiresByValueBean userAttiresByValueBean) {
        if (zhuangbanListAdapter == null) {
            return;
        }
        arrayList.clear();
        arrayList.addAll(userAttiresByValueBean.getData().getList());
        // notifyMyAdapter is the adapter's own refresh call, made after the backing list has
        // changed.
        zhuangbanListAdapter.notifyMyAdapter();
    }


    /**
     * Receives the tapped item's values, or the defaults after a deselect, together with the
     * fragment's type.
     */
    public interface SelectContentListener {
        void select(String type, String imagePath, String idAndStatus, String colorBoder, List<String> listString, String naming, float angle, int speed, String namingColor);
    }

    /**
     * Loads the items for the type argument; a non-zero errno leaves the grid as it is, and errors
     * are only logged.
     */
    public void httpData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        String type = bundle.getString("type");
        Single<UserAttiresByValueBean> call = RemoteRepository.getInstance().getApi().getUserAttiresByValue(type).map(new MyFunction<UserAttiresByValueBean>());
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<UserAttiresByValueBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onSuccess(@NonNull UserAttiresByValueBean userAttiresByValueBean) {
                if (userAttiresByValueBean.getErrno() == 0) {
                    initAdapter(userAttiresByValueBean);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Log.e("eeeee", String.valueOf(e.getMessage()));
            }
        });

    }
}
