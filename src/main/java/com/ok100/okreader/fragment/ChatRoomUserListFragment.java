/*
 * Shows a chat room's user list with a search field and passes user taps to callers. An item tap
 * copies the tapped user's name, id and logo into an OderUserBean and hands it to a
 * FragmentListner; a tap on a gift button passes that user's id, name and logo to a
 * SendGiftClickListener. Both listeners are optional: when one is null, the matching taps do
 * nothing. The listener for item taps can only be given through the constructor, while the gift
 * listener and the user bean are set afterwards.
 */
package com.ok100.okreader.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ok100.oder.OderUserBean;
import com.ok100.oder.OderUserList;
import com.ok100.okpay.fragment.BaseFragment;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.ChatRoomUserListAdapter;
import com.ok100.okreader.bean.HomeUserByUserIdBean;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomUserListFragment extends BaseFragment {

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Created in init, so it is null until the view is set up.
     */
    ChatRoomUserListAdapter oderListAdapter;
    private OderUserList oderUserList;
    FragmentListner listener;
    @BindView(R.id.edittext)
    EditText edittext;

    /**
     * Either supplied through setUserBean or created on the first item tap; the same object is
     * then updated on every tap, so fields other than name, id and url keep whatever values they
     * had.
     */
    OderUserBean userBean;

    /**
     * Fragments rebuilt by the system use the no-argument constructor, which leaves listener null,
     * so item taps are then ignored.
     */
    public ChatRoomUserListFragment(FragmentListner listener){
        this.listener = listener;
    }

    public ChatRoomUserListFragment(){
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_chat_room_user_list;
    }

    public SendGiftClickListener getSendGiftClickListener() {
        return sendGiftClickListener;
    }

    public void setSendGiftClickListener(SendGiftClickListener sendGiftClickListener) {
        this.sendGiftClickListener = sendGiftClickListener;
    }

    /**
     * Public, and also reachable through the getter and setter above; null means gift taps are
     * ignored.
     */
    public  SendGiftClickListener sendGiftClickListener;

    List<OderUserList.DataBean.ListBean> lists = new ArrayList<>();

    /**
     * Both the search icon and the field are routed here, but only the icon has a case: it hides
     * the keyboard.
     */
    @OnClick({R.id.iv_search, R.id.edittext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                hideKeyboard(view);
                edittext.getText().toString();
                break;
        }
    }

    public void setUserBean(OderUserBean bean){
        userBean = bean;
    }

    @Override
    protected void init(Bundle savedInstanceState, View self) {
        oderListAdapter = new ChatRoomUserListAdapter(getContext());
        recycleview.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recycleview.setAdapter(oderListAdapter);

        oderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no listener the tap has no effect and userBean is left unchanged.
                if (listener != null) {
                    if(userBean == null){
                        userBean = new OderUserBean();
                    }
                    // Uses the tapped position to pick the user from the adapter's current data.
                    HomeUserByUserIdBean.DataBean.ListBean listBean = oderListAdapter.getData().get(position);
                    userBean.setName(listBean.getUserName());
                    userBean.setToUserId(listBean.getId());
                    userBean.setUrl(listBean.getUserLogo());
                    listener.showContent(userBean);
                }
            }
        });

        oderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_send_gift:
                        // The adapter data must hold HomeUserByUserIdBean list items, or this line
                        // throws.
                        HomeUserByUserIdBean.DataBean.ListBean listBean = oderListAdapter.getData().get(position);
                        if (sendGiftClickListener != null) {
                            // The first argument is always passed as an empty string; the numeric
                            // id is turned into text by concatenation.
                            sendGiftClickListener.onClick("", listBean.getId() + "", listBean.getUserName(), listBean.getUserLogo());
                        }
                        break;
                }
            }
        });

        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Receives the bean filled from the tapped user.
     */
    public interface FragmentListner {
        void showContent(OderUserBean bean);
    }


    /**
     * Argument order is nameUser, toUserId, name, url; this class passes an empty nameUser.
     */
    public interface SendGiftClickListener {
        void onClick(String nameUser, String toUserId, String name, String url);
    }


    /**
     * 隐藏键盘
     */
    public void hideKeyboard(View v) {
        // Gets the input method service from the view's context and hides the keyboard from that
        // view's application window only when the service reports itself active.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }
}
