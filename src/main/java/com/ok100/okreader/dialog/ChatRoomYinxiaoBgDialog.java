/*
 * Shows a dialog with a four-column grid of audio clips, loaded from the remote API when init
 * runs. Tapping a clip sends its id and first URL to the ChooseItemListener set through
 * setPayStateListener, then closes the dialog. A tap on rl_all closes it without a choice. The
 * response replaces the adapter data in one setNewData call on the main thread, and errors are
 * only logged.
 */
package com.ok100.okreader.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.HudongListAdapter;
import com.ok100.okreader.model.bean.DefultGridViewBean;
import com.ok100.okreader.model.bean.my.SysFileAudioBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.view.BaseDialog;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class ChatRoomYinxiaoBgDialog extends BaseDialog implements View.OnClickListener {

    private Context context;
    private RelativeLayout rl_all;
    private RelativeLayout rl_pay_all;
    private RecyclerView recycleview_moneylist;
    private LinearLayout linearLayout_pay1;
    ArrayList<DefultGridViewBean> defultGridViewBeans = new ArrayList<>();
    /**
     * Called without a null check in the item click handler, so it must be set before a clip is
     * tapped.
     */
    private ChooseItemListener chooseItemListener;

    public void setPayStateListener(ChatRoomYinxiaoBgDialog.ChooseItemListener chooseItemListener) {
        this.chooseItemListener = chooseItemListener;
    }

    long payid;
    HudongListAdapter hudongListAdapter;
    private int payType = 1;

    public ChatRoomYinxiaoBgDialog(Context context) {
        this.context = context;
    }

    /**
     * Returns false to BaseDialog; the rl_all tap in onClick is the way to close without choosing.
     */
    @Override
    protected boolean cancelable() {
        return false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_chat_room_yinxiao;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        recycleview_moneylist = view.findViewById(R.id.recycleview_moneylist);
        rl_all = view.findViewById(R.id.rl_all);
        rl_pay_all = view.findViewById(R.id.rl_pay_all);
        linearLayout_pay1 = view.findViewById(R.id.linearLayout_pay1);
        rl_all.setOnClickListener(this);
        // linearLayout_pay1 taps reach onClick but match no case, so they do nothing and keep the
        // dialog open.
        linearLayout_pay1.setOnClickListener(this);
        recycleview_moneylist.setLayoutManager(new GridLayoutManager(getActivity(), 4, RecyclerView.VERTICAL, false));
        hudongListAdapter = new HudongListAdapter(getActivity());
        recycleview_moneylist.setAdapter(hudongListAdapter);

        hudongListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the first URL of the clip is used. A clip with an empty URL list is ignored.
                List<SysFileAudioBean.DataBeanXX.ListBean.UrlListBean.DataBean> list = hudongListAdapter.getData().get(position).getUrlList().getData();
                if (list == null || list.isEmpty()) {
                    return;
                }
                String url = list.get(0).getUrl();
                // The clip's id, not its grid position, is passed as the argument named position.
                int id = hudongListAdapter.getData().get(position).getId();
                chooseItemListener.choosePosition(id, url);
                // Dismissed only after the listener returns, so the listener runs while the dialog
                // is still shown.
                dismiss();
            }
        });
        httpetSysFileAudio();

    }

    /**
     * Fetches the clip list once per init and maps it through MyFunction before delivery on the
     * main thread.
     */
    private void httpetSysFileAudio() {
        RemoteRepository.getInstance().getApi()
                .getSysFileAudio()
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<SysFileAudioBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SysFileAudioBean data) {
                        // The nested data and list are read without null checks and handed
                        // directly to the adapter.
                        List<SysFileAudioBean.DataBeanXX.ListBean> list = data.getData().getList();
                        hudongListAdapter.setNewData(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }


    @Override
    public void onClick(View v) {
        // Only rl_all is handled. Clip selection goes through the adapter's item listener instead.
        switch (v.getId()) {
            case R.id.rl_all:
                dismiss();
                break;
        }
    }

    public interface ChooseItemListener {
        void choosePosition(int position, String url);
    }
}
