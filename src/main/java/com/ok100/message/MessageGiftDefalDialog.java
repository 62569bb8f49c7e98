/*
 * Shows a gift-sending dialog for the item identified by `playId`. It has two paged grids: store
 * gifts from `giftlist()` and backpack entries of type "3" from `messagesMyGift()`. A tapped grid
 * cell copies its map fields into the selection fields `giftid`, `gifturl` and `giftContent`. The
 * quantity label `tvLiwuNumber` is set from a preset popup or a custom keyboard entry, and both
 * send paths read their count back from that label. `init` binds views, registers a global layout
 * listener that `onDestroy` removes, and starts three independent requests that fill the gift
 * pager, the backpack pager and the balances. The field `chooseItem` selects which pager is shown
 * and is passed to `PayDialogListener.sendGift`.
 */
package com.ok100.message;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.ChoosePayListAdapter;
import com.ok100.okreader.adapter.LiwuNumberAdapter;
import com.ok100.okreader.adapter.MoneyLIstAdapter;
import com.ok100.okreader.adapter.ProjectDetailsButtonAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.dialog.ChoosePayListDialog;
import com.ok100.okreader.dialog.DuihuanDialog;
import com.ok100.okreader.model.bean.DefultGridViewBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.GitListBean;
import com.ok100.okreader.model.bean.my.MessageMyGiftBean;
import com.ok100.okreader.model.bean.my.PlayGiftBean;
import com.ok100.okreader.model.bean.my.UserInfoBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.utils.GridSpacingItemDecoration;
import com.ok100.okreader.utils.HttpGetTokenUtil;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.ok100.okreader.utils.SoftKeyBoardListener;
import com.ok100.okreader.view.BaseDialog;
import com.ok100.okreader.view.ViewPagerAdapter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 送礼dialog
 * Fragment
 */
@SuppressLint("ValidFragment")
public class MessageGiftDefalDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Pager for store gifts; `mViewsButton1` holds one `RecyclerView` page per eight gifts and is
     * rebuilt by `getHeadView(…, 1)`.
     */
    private ViewPager vp_button;
    private ViewPagerAdapter buttonViewPagerAdapter;
    private List<View> mViewsButton1 = new ArrayList<>();
    /**
     * Pager for backpack gifts, filled the same way through `mViewsButton2` by `getHeadView(…,
     * 2)`.
     */
    private ViewPager vp_button2;
    private ViewPagerAdapter buttonViewPagerAdapter2;
    private List<View> mViewsButton2 = new ArrayList<>();
    private Context context;
    private PayDialogListener payDialogListener;
    private LinearLayout ll_dot_button1;
    private LinearLayout ll_dot_button2;
    /**
     * Set by a preset choice in the popup or by the Enter key; both send paths read the count from
     * `tvLiwuNumber`'s text instead.
     */
    private int liwuNumber = 1;         //默认选择了一个礼物;
    /**
     * Parsed from the clicked item's "money" entry, which holds the price for store gifts but the
     * owned count for backpack gifts.
     */
    private int liwuMoney = 0;              //礼物价格
    private String liwuImageUrl = "";
    private String liwuTitle = "";

    /**
     * Views are not bound here; they exist only after `init` runs. `playId` is later written into
     * the `addPlayGift` request body.
     */
    public MessageGiftDefalDialog(Context context, String playId) {
        this.context = context;
        this.playId = playId;
    }

    private LinearLayout llLiwuAllSend;
    private LinearLayout ll_edittext_input;
    private LinearLayout ll_choose_liwu_number;
    private LinearLayout ll_liwu;
    private LinearLayout ll_bag;
    RelativeLayout rl_edittext_input;
    private TextView tvLiwuNolySend;
    private TextView tvLiwuMoney;
    private TextView tv_yue;
    private int zhuboId;
    private EditText edittext;
    private TextView tvLiwuNumber;
    private TextView tv_duihuan;
    /**
     * Id of the recharge amount last tapped in `moneyLIstAdapter`; stays 0 until a tap.
     */
    long payid;

    /**
     * Stays empty until a grid cell is clicked; `sengGift` returns without a request while it is
     * empty.
     */
    private String giftid = "";                 //当前选中礼物的id
    private String giftContent = "";
    private String gifturl = "";

    /**
     * Read by `setVpState` to pick the visible pager, and forwarded as `itemChoose` to
     * `PayDialogListener.sendGift`.
     */
    private int chooseItem = 1;                //判断是礼物还是背包；1是礼物;2是背包
    RelativeLayout rlLiwuBg;
    LinearLayout llHead3Viewpager;
    TextView tvSendLuwu;
    TextView tv_chongzhi;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    RelativeLayout rl_liwu_bg;
    private String playId;
    TextView tv_send_input;
    View view_bag;
    View view_liwu;
    MoneyLIstAdapter moneyLIstAdapter;
    ChoosePayListAdapter choosePayListAdapter;
    String userName;
    /**
     * Payment method rows shown by `choosePayListAdapter`; the item click handler keeps at most
     * one row marked as clicked.
     */
    ArrayList<DefultGridViewBean> defultGridViewBeans = new ArrayList<>();

    @Override
    protected boolean cancelable() {
        return false;
    }

    /**
     * Binds every view, shows the cached balance, wires listeners, then starts the gift, backpack
     * and user-info loads. It ends with `setVpState`, so the gift tab is shown first because
     * `chooseItem` starts at 1.
     */
    @Override
    protected void init(Bundle savedInstanceState, View rootView) {
        vp_button = (ViewPager) rootView.findViewById(R.id.vp_button);      //viewpage里显示的礼物界面
        vp_button2 = (ViewPager) rootView.findViewById(R.id.vp_button2);      //viewpage里显示的背包界面
        llHead3Viewpager = (LinearLayout) rootView.findViewById(R.id.ll_head3_viewpager);   //拦截点击, 不触发背景关闭
        ll_dot_button1 = (LinearLayout) rootView.findViewById(R.id.ll_dot_button1);      //礼物页的小点
        ll_dot_button2 = (LinearLayout) rootView.findViewById(R.id.ll_dot_button2);      //背包页的小点

        llLiwuAllSend = (LinearLayout) rootView.findViewById(R.id.ll_liwu_all_send);
        ll_edittext_input = (LinearLayout) rootView.findViewById(R.id.ll_edittext_input);
        ll_choose_liwu_number = (LinearLayout) rootView.findViewById(R.id.ll_choose_liwu_number);       //点击出来选择礼物数量界面
        tvLiwuNolySend = (TextView) rootView.findViewById(R.id.tv_liwu_noly_send);
        ll_liwu = (LinearLayout) rootView.findViewById(R.id.ll_liwu);                   //礼物图标
        ll_bag = (LinearLayout) rootView.findViewById(R.id.ll_bag);
        tvLiwuMoney = (TextView) rootView.findViewById(R.id.tv_liwu_money);             //显示余额
        tv_duihuan = (TextView) rootView.findViewById(R.id.tv_duihuan);                 //兑换礼物
        // Shows the balance saved by the last successful `httpUserInfo`, or 0 on first use, so the
        // label is filled before the network answers.
        Integer locationUserBalance = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserBalance", 0);
        tvLiwuMoney.setText(locationUserBalance + "");


        tvLiwuNumber = (TextView) rootView.findViewById(R.id.tv_liwu_number);                   //礼物个数
        tvSendLuwu = (TextView) rootView.findViewById(R.id.tv_send_luwu);
        tv_chongzhi = (TextView) rootView.findViewById(R.id.tv_chongzhi);
        rlLiwuBg = (RelativeLayout) rootView.findViewById(R.id.rl_liwu_bg);
        tv_send_input = (TextView) rootView.findViewById(R.id.tv_send_input);
        tv_yue = (TextView) rootView.findViewById(R.id.tv_yue);
        view_liwu = rootView.findViewById(R.id.view_liwu);
        view_bag = rootView.findViewById(R.id.view_bag);
        ll_edittext_input = (LinearLayout) rootView.findViewById(R.id.ll_edittext_input);
        rl_edittext_input = (RelativeLayout) rootView.findViewById(R.id.rl_edittext_input);
        edittext = (EditText) rootView.findViewById(R.id.edittext);
        ll_liwu.setOnClickListener(this);
        ll_bag.setOnClickListener(this);
        tv_duihuan.setOnClickListener(this);
        //监听键盘弹起
        getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);

        //------设置中间的编辑框获取焦点后弹出键盘, 失去焦点时将下面的框隐藏掉
        final Dialog dialogg = getDialog();
        // Gaining focus forces the dialog window's keyboard visible. Losing focus hides the input
        // bar that `setSoftKeyBoardListener` had shown.
        edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {//获取焦点
                    //getwindow是获取Dialogg的Window ;getdecorview是获取界面的DecorView，软键盘的设置有两个条件，
                    //1):是having focus的view（可编辑的），
                    //2):必须是做为了Dialog的window的DecorView（或者子view），才能正常的工作。
                    dialogg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                } else {
                    ll_edittext_input.setVisibility(View.GONE);
                }
            }
        });
        //--------设置键盘上enter键监听
        edittext.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one Enter press updates the count once rather
                // than for both the down and up events.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {//按下时
                        String s = edittext.getText().toString();   //获取文本框文字
                        // An empty entry just closes the bar and keyboard and keeps the previous
                        // quantity.
                        if (TextUtils.isEmpty(s)) {                    //若为空 只隐藏下面框,不发数据
                            ll_edittext_input.setVisibility(View.GONE);
                            hideInput(tvLiwuMoney);
                            return false;
                        }
                        // More than four characters is refused with a toast; for example "9999"
                        // passes but "10000" does not.
                        if (s.length() > 4) {
                            Toast.makeText(getActivity(), "单次赠送礼物最多9999个哦", Toast.LENGTH_SHORT).show();
                        } else {
                            // Text that `parseInt` rejects throws and is caught, so the label and
                            // `liwuNumber` keep their old values and the bar stays open.
                            try {
                                int a = Integer.parseInt(s);
                                liwuNumber = a;
                                tvLiwuNumber.setText(liwuNumber + "");
                                ll_edittext_input.setVisibility(View.GONE);
                                hideInput(tvLiwuMoney);                 //隐藏键盘
                            } catch (Exception e) {

                            }
                        }
                    }
                }
                // Returning false lets the `EditText` run its own Enter handling after this one.
                return false;//返回false, 事件继续向后传递
            }
        });
        //--------dialog取消时隐藏软键盘
        dialogg.setOnCancelListener(new DialogInterface.OnCancelListener() {
            // Cancelling the dialog also forces the keyboard hidden, so it does not stay up over
            // the activity.
            public void onCancel(DialogInterface paramDialogInterface) {
                //Hide Keyboard
                dialogg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
        tv_chongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the payment dialog with an empty amount; a successful payment there
                // refreshes the balances.
                showGiftDialog("");
            }
        });
        // This empty listener consumes taps on the pager area so they do not reach `rlLiwuBg`,
        // whose click closes the dialog.
        llHead3Viewpager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //-----点击黑色背景区域,直接  调  dismiss()方法
        rlLiwuBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //--------设置发送数字发送按钮
        tv_send_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭键盘
                String s = edittext.getText().toString();
                // Same four-character limit as the Enter key, but this only rewrites the displayed
                // count, which both send paths read.
                if (s.length() > 4) {
                    Toast.makeText(getActivity(), "数目过大", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        int i = Integer.parseInt(s);
                        tvLiwuNumber.setText(i + "");
                        hideInput(tvLiwuMoney);
                    } catch (Exception e) {

                    }
                }
            }
        });
        //点击选择礼物个数弹出pop
        ll_choose_liwu_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shwopop(ll_choose_liwu_number);     //弹出pop
            }
        });

        //点击发送, 把选中的礼物回调给外部
        tvSendLuwu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parses the label text for the count, so the label must hold digits. Every writer
                // in this class sets it from a parsed int or a numeric preset. `giftid` may still
                // be empty here if no cell was clicked.
                if (payDialogListener != null) {
                    payDialogListener.sendGift(giftid, Integer.valueOf(tvLiwuNumber.getText().toString()), gifturl, giftContent, chooseItem);
                }
            }
        });
        // The recharge amount adapter only feeds `payid` through its click listener below.
        moneyLIstAdapter = new MoneyLIstAdapter(context);
        choosePayListAdapter = new ChoosePayListAdapter(context);
        //  默认支付方式显示
        DefultGridViewBean defultGridViewBean = new DefultGridViewBean();
        defultGridViewBean.setTitle("微信");
        defultGridViewBean.setClick(false);//默认选中时为false;
        DefultGridViewBean defultGridViewBean1 = new DefultGridViewBean();
        defultGridViewBean1.setTitle("支付宝");
        defultGridViewBean1.setClick(false);
        defultGridViewBeans.add(defultGridViewBean);
        defultGridViewBeans.add(defultGridViewBean1);
        choosePayListAdapter.setNewData(defultGridViewBeans);
        // Works like a radio group: every row is cleared, then the tapped row is marked. For
        // example, tapping position 1 leaves only the second row selected.
        choosePayListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < defultGridViewBeans.size(); i++) {
                    defultGridViewBeans.get(i).setClick(false);
                }
                defultGridViewBeans.get(position).setClick(true);
                choosePayListAdapter.notifyDataSetChanged();
            }
        });
        moneyLIstAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the id from the adapter's current data at the tapped position.
                payid = moneyLIstAdapter.getData().get(position).getId();
            }
        });

        // The three requests run independently and may finish in any order. Each one touches only
        // its own views, so the order does not matter.
        setSoftKeyBoardListener();

        httpGiftlist();
        httpMyBoxGift();
        httpUserInfo();
        setVpState();
    }

    /**
     * 移除键盘高度监听
     */
    @Override
    public void onDestroy() {
        // Removes the listener added in `init`; without this, the activity's view tree would keep
        // calling into this destroyed dialog.
        super.onDestroy();
        getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_test;
    }

    //设置接口回调方法
    public void setOnOffDialogListener(PayDialogListener listener) {
        this.payDialogListener = listener;
    }

    /**
     * `sendGift` receives the current selection; `itemChoose` is 1 for a store gift and 2 for a
     * backpack gift.
     */
    public interface PayDialogListener {
        public void sendGift(String giftid, int liwuNumber, String gifturl, String contet, int itemChoose);//送礼

        void paySuccess();//支付成功的回调

        void payFile();//支付失败的回调
    }


    /**
     * 0 means no height has been measured yet; the first layout pass stores the full visible
     * height.
     */
    private int mWindowHeight = 0;

    /**
     * Compares the current visible frame height with the first one measured. For example, 1920 at
     * first and 1100 later logs a keyboard height of 820. Nothing else acts on the value.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            //r will be populated with the coordinates of your view that area still visible.
            getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int heightDiff = r.height();
            if (mWindowHeight == 0) { // 第一次赋值窗口高度
                mWindowHeight = heightDiff;
            } else {
                if (mWindowHeight != heightDiff) {
                    // 两次窗口高度不同, 即可视部分的高度发生改变了
                    Log.e("111", "SoftKeyboard height = " + (mWindowHeight - heightDiff));
                }
            }
        }
    };

    /**
     * 这里这个只会获取礼物的数据集合;
     * which = 1是礼物数据；which = 2是背包数据
     */
    private void httpGiftlist() {
        // Turns each store gift into a string map with keys giftid, title, icon, money, money1,
        // imageUrl and type "2". Those keys are read by the grid adapter and the cell click
        // handler. A non-zero errno shows the server message; a transport error is only logged.
        RemoteRepository.getInstance().getApi().giftlist()
                .map(new MyFunction<GitListBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<GitListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(GitListBean gitListBean) {
                        String errmsg = gitListBean.getErrmsg();
                        if (gitListBean.getErrno() == 0) {
                            List<GitListBean.DataBeanX.ListBean> content = gitListBean.getData().getList();
                            List<Map<String, String>> mapList = new ArrayList<>();
                            for (int i = 0; i < content.size(); i++) {
                                Map<String, String> giftPlay = new HashMap<>();
                                giftPlay.put("giftid", content.get(i).getId() + "");              //礼物id
                                giftPlay.put("title", content.get(i).getGiftName());              //标题
                                // Uses the first image of `imageDot`, so every gift must carry at
                                // least one image or this throws inside the observer.
                                giftPlay.put("icon", content.get(i).getImageDot().getData().get(0).getUrl());                 //图标地址
                                // "money" and "money1" both hold the price for store gifts.
                                giftPlay.put("money", content.get(i).getGiftPrice() + "");                //价格
                                giftPlay.put("money1", content.get(i).getGiftPrice() + "");               //价格
                                giftPlay.put("imageUrl", content.get(i).getImageDot().getData().get(0).getUrl() + "");        //图片地址
                                giftPlay.put("type", "2");
                                mapList.add(giftPlay);
                            }
                            getHeadView(mapList, 1);

                        } else {
                            Toast.makeText(context, errmsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * 这里这个只会获取用户背包的数据集合;
     */
    private void httpMyBoxGift() {
        // Keeps only entries whose type is "3". For those, "money" holds the owned count and
        // "money1" the unit price, and an extra "bag" key marks them as backpack items.
        RemoteRepository.getInstance().getApi().messagesMyGift()
                .map(new MyFunction<MessageMyGiftBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<MessageMyGiftBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(MessageMyGiftBean messageMyGiftBean) {
                        String errmsg = messageMyGiftBean.getErrmsg();
                        if (messageMyGiftBean.getErrno() == 0) {

                            List<MessageMyGiftBean.DataBean.BoxAndGiftListDTOSBean> content = messageMyGiftBean.getData().getBoxAndGiftListDTOS();
                            List<Map<String, String>> mapList = new ArrayList<>();
                            for (int i = 0; i < content.size(); i++) {
                                if (content.get(i).getType().equals("3")) {
                                    Map<String, String> giftPlay = new HashMap<>();
                                    giftPlay.put("type", "" + content.get(i).getType());              //类型
                                    giftPlay.put("bag", "bag");                                       //背包标记
                                    giftPlay.put("giftid", content.get(i).getAppUserHomeBoxUsersGift().getGiftId() + "");                  //礼物id
                                    giftPlay.put("title", content.get(i).getAppUserHomeBoxUsersGift().getGiftName());              //标题
                                    giftPlay.put("icon", content.get(i).getAppUserHomeBoxUsersGift().getImageDot().getData().get(0).getUrl());                 //图标地址
                                    giftPlay.put("money", content.get(i).getAppUserHomeBoxUsersGift().getGiftNum() + "");                //数量
                                    giftPlay.put("money1", content.get(i).getAppUserHomeBoxUsersGift().getGiftPrice() + "");               //价格
                                    giftPlay.put("imageUrl", content.get(i).getAppUserHomeBoxUsersGift().getImageDot().getData().get(0).getUrl() + "");        //图片地址
                                    giftPlay.put("type", content.get(i).getType() + "");
                                    mapList.add(giftPlay);
                                }

                            }
                            // An empty result still reaches `getHeadView`, which then builds zero
                            // pages, clears the pager and hides the dots.
                            getHeadView(mapList, 2);
                        } else {
                            Toast.makeText(context, errmsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }


                });
    }

    /**
     * 加载礼物列表的headView
     *
     * @param liwuData 参数传入list数据集合  which = 1表示liwuData是礼物数据集合   which = 2表示liwuData是背包数据集合
     */
    private void getHeadView(List<Map<String, String>> liwuData, int which) {
        // Only the list for the requested tab is cleared, so reloading one tab leaves the other
        // untouched.
        if (which == 1) {
            mViewsButton1.clear();
        } else {
            mViewsButton2.clear();
        }

        // Eight gifts per page, rounded up; for example 17 gifts give ceil(2.125) = 3 pages, the
        // last holding one gift.
        int page = (int) Math.ceil(liwuData.size() * 1.0 / 8);//向上取整
        // Local to this call and captured by every cell click handler, so a tap clears the
        // highlight on all pages of this pager but not on the other pager.
        ArrayList<ProjectDetailsButtonAdapter> adapterArrayList = new ArrayList<>();
        for (int i = 0; i < page; i++) {   //封装每一页的数据
            //每个页面都是inflate出一个新实例
            RecyclerView gridView = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.head_project_people, null);

            //每行4个
            gridView.setLayoutManager(new GridLayoutManager(context, 4));

            // Must match the divisor used for `page` above. With four columns this gives two rows
            // per page.
            int preCount = 8;
            Log.e("mapList", liwuData.size() + "");
            // Each page's adapter receives the full list together with its page index `i` and the
            // page size.
            final ProjectDetailsButtonAdapter mAdapter = new ProjectDetailsButtonAdapter(context,
                    liwuData, i, preCount);
            adapterArrayList.add(mAdapter);
            gridView.addItemDecoration(new GridSpacingItemDecoration(4, 0, true));
            gridView.setAdapter(mAdapter);


            if (which == 1) {
                mViewsButton1.add(gridView);
            } else {
                mViewsButton2.add(gridView);
            }

            //---点击监听
            mAdapter.setOnClickListener(new ProjectDetailsButtonAdapter.OnClickListener() {
                @Override
                public void OnClick(View view, int posion, Map<String, String> giftPlays) {
                    //点击后的礼物下面默认的文字框隐藏;点击后的礼物数量下面显示所选礼物的数量文字和选项框出现
                    tvLiwuNolySend.setVisibility(View.GONE);
                    llLiwuAllSend.setVisibility(View.VISIBLE);
                    //遍历list集合中每一个mAdapter,设置未点击的礼物也变灰色
                    for (int i = 0; i < adapterArrayList.size(); i++) {

                        ProjectDetailsButtonAdapter adapters = adapterArrayList.get(i);
                        adapters.setIsclick(false);
                        adapters.notifyDataSetChanged();
                    }
                    mAdapter.setIsclick(true);
                    mAdapter.setChooseItem(posion);                 //记录选中的位置
                    mAdapter.notifyDataSetChanged();

                    // Both tabs write "money" as an int string, so this parse succeeds for either
                    // kind of item.
                    liwuMoney = Integer.parseInt(giftPlays.get("money"));     //礼物价格
                    liwuTitle = giftPlays.get("title");                     //礼物标题
                    liwuImageUrl = giftPlays.get("imageUrl");
                    giftid = giftPlays.get("giftid");
                    gifturl = giftPlays.get("imageUrl");

                    giftContent = giftPlays.get("title");
                }
            });
        }
        // A fresh `ViewPagerAdapter` is made for each load, and the dots are rebuilt to match the
        // new page count.
        if (which == 1) {
            buttonViewPagerAdapter = new ViewPagerAdapter(mViewsButton1);
            vp_button.setAdapter(buttonViewPagerAdapter);
            //小圆点
            setOvalLayoutPeople(page, ll_dot_button1, vp_button);
        } else {
            buttonViewPagerAdapter2 = new ViewPagerAdapter(mViewsButton2);
            vp_button2.setAdapter(buttonViewPagerAdapter2);
            //小圆点
            setOvalLayoutPeople(page, ll_dot_button2, vp_button2);
        }

    }

    /*
    加载多少页就要设置多少小圆点
     */
    private void setOvalLayoutPeople(int pages, final LinearLayout linearLayout, ViewPager vpButton) {
        // Old dots are removed first so a reload does not append to them. With zero or one page
        // the container is hidden and no page listener is added.
        linearLayout.removeAllViews();
        if (pages <= 1) {
            linearLayout.setVisibility(View.GONE); //只有一页就不显示小icon
            return;
        }
        for (int i = 0; i < pages; i++) {
            //循环创建底部的点
            View inflate = LayoutInflater.from(context).inflate(R.layout.dot, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Left margin of 10 pixels between dots.
            layoutParams.setMargins(10, 0, 0, 0);
            inflate.setLayoutParams(layoutParams);
            linearLayout.addView(inflate);
        }
        //默认将第一个小icon选中
        linearLayout.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
        // On each page change, the dot at the selected index gets the selected drawable and every
        // other dot gets the normal one.
        vpButton.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                for (int i = 0; i < linearLayout.getChildCount(); i++) {
                    if (i == position) {
                        linearLayout.getChildAt(position).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
                    } else {
                        //不为当前icon则置为原色
                        linearLayout.getChildAt(i).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_normal);
                    }
                }
            }
        });
    }

    /*
    礼物选择数量pop弹出
     */
    public void shwopop(View view) {
        //加载pop礼物数量弹出layout布局
        View contentView = LayoutInflater.from(context).inflate(R.layout.buy_liwu_pop_view, null, false);
        // The popup lists six options; index 0 is the custom entry and the others are numeric
        // presets.
        RecyclerView recycleviewLiwuNumber = (RecyclerView) contentView.findViewById(R.id.recycleview_liwu_number);
        recycleviewLiwuNumber.setLayoutManager(new LinearLayoutManager(context));
        //礼物数量显示adapter
        LiwuNumberAdapter liwuNumberAdapter = new LiwuNumberAdapter(context);
        recycleviewLiwuNumber.setAdapter(liwuNumberAdapter);
        final List<String> stringArrayList = new ArrayList<>();           //礼物数量选项
        stringArrayList.add("自定义");
        stringArrayList.add("1314");
        stringArrayList.add("520");
        stringArrayList.add("66");
        stringArrayList.add("10");
        stringArrayList.add("1");
        liwuNumberAdapter.setNewData(stringArrayList);
        // Width is 200 pixels and height is six rows of 39dp, which is 234dp converted to pixels.
        // The final `true` makes the popup focusable.
        final PopupWindow window = new PopupWindow(contentView, 200, DpUtils.dip2px(context, stringArrayList.size() * 39), true);
        // A transparent background drawable is set so that outside touches can dismiss the popup.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        // Shown under the anchor and shifted up by 10dp so it overlaps the anchor's lower edge.
        window.showAsDropDown(view, 0, -DpUtils.dip2px(context, 10));
        liwuNumberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //隐藏pop效果
                if (window != null) {
                    window.dismiss();
                    // Position 0 opens the custom input and keyboard. Any other position writes
                    // the preset to both the label and `liwuNumber`; for example, position 2 gives
                    // 520.
                    if (position == 0) {
                        //弹出软键盘                   进行自定义输入数量
                        rl_edittext_input.setVisibility(View.VISIBLE);
                        showKeyboard(edittext);
                    } else {
                        //给左边礼物数量名称赋值
                        tvLiwuNumber.setText(stringArrayList.get(position));
                        liwuNumber = Integer.parseInt(stringArrayList.get(position));
                    }
                }
            }
        });
    }

    /**
     * 弹出软键盘
     *
     * @param editText
     */
    public void showKeyboard(EditText editText) {
        // Focus is enabled and requested before `showSoftInput`, because the input method opens
        // only for the focused view.
        if (editText != null) {
            //设置可获得焦点
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            //请求获得焦点
            editText.requestFocus();
            //调用系统输入法
            InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 送礼物: 先校验token, 再请求接口
     */

    public void sengGift() {
        // Does nothing while no gift has been picked. Otherwise the token check in
        // `HttpGetTokenUtil` must succeed before `httpSendGift` runs, and a failed check does
        // nothing.
        if (TextUtils.isEmpty(giftid)) {
            return;
        }
        //得到token安全超时验证成功,然后再走接口
        new HttpGetTokenUtil(getActivity(), new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            public void success(DefultBean defultBean) {
                httpSendGift();
            }

            @Override
            public void fail() {

            }
        }).httpGetToken();
    }

    /**
     * 向后台发送送出的礼物id
     */
    private void httpSendGift() {
        // The body carries giftId, playId and num, where num is the label text sent as a string;
        // for example "520" after choosing that preset.
        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("giftId", giftid);
        jsonBody.addProperty("playId", playId);
        jsonBody.addProperty("num", tvLiwuNumber.getText().toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody.toString());
        RemoteRepository.getInstance().getApi().addPlayGift(body)
                .map(new MyFunction<PlayGiftBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<PlayGiftBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(PlayGiftBean sendGift) {
                        // Errno 0 shows the server message, reports the same selection the send
                        // button passes, and closes the dialog. Errno 110 means the balance is too
                        // low and opens the payment dialog. Any other code just shows the server
                        // message.
                        if (sendGift.getErrno() == 0) {

                            Toast.makeText(context, sendGift.getErrmsg(), Toast.LENGTH_SHORT).show();
                            payDialogListener.sendGift(giftid, Integer.valueOf(tvLiwuNumber.getText().toString()), gifturl, giftContent, chooseItem);
                            dismiss();
                        } else {
                            if (sendGift.getErrno() == 110) {
                                Toast.makeText(context, "余额不足", Toast.LENGTH_SHORT).show();
                                showGiftDialog("");
                            } else {
                                Toast.makeText(context, sendGift.getErrmsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    //显示支付对话框
    public void showGiftDialog(String money) {
        // Returns when the dialog is no longer attached to an activity. The cast requires the host
        // to be a `BaseMVPActivity`. A successful payment closes the payment dialog and reloads
        // the balances.
        BaseMVPActivity activity = (BaseMVPActivity) getActivity();
        if (activity == null) {
            return;
        }
        final ChoosePayListDialog dialog = new ChoosePayListDialog(getActivity(), money);
        dialog.setPayStateListener(new ChoosePayListDialog.PayStateListener() {
            @Override
            public void paySuccess() {
                dialog.dismiss();
                httpUserInfo();
            }

            @Override
            public void payFail() {
            }
        });
        activity.showDialogStateLoss(dialog, "choosePayListDialog");
    }


    /**
     * 弹出软键盘，默认编辑栏获取焦点
     *
     * @param editText
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void showInput(EditText editText) {
        // Same as `showKeyboard`, but without the null check or the focusable setup, and it takes
        // the input method manager from the activity.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 软键盘显示后在上个页面的view上方动态显示编辑框
     */
    private void setSoftKeyBoardListener() {
        // When the keyboard shows, its height becomes the input bar's bottom margin so the bar
        // sits right above it; for example 820 pixels. The cast requires the bar's parent to be a
        // `RelativeLayout`. When the keyboard hides, the bar is hidden.
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(getActivity());
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_edittext_input.getLayoutParams();
                layoutParams.bottomMargin = height;
                ll_edittext_input.setLayoutParams(layoutParams);
                ll_edittext_input.setVisibility(View.VISIBLE);
                Log.e("11111", "keyBoardShow" + height);
            }

            @Override
            public void keyBoardHide(int height) {
                ll_edittext_input.setVisibility(View.GONE);
                Log.e("11111", "keyBoardHide");
            }
        });
    }


    /**
     * 隐藏软键盘
     *
     * @param view
     */
    protected void hideInput(View view) {
        // Any view in the dialog's window can supply the token; callers pass `tvLiwuMoney`.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void httpUserInfo() {
        // On errno 0, saves the Android balance to preferences so the next `init` shows it at
        // once, and updates the recharge and division balance labels. Other errnos are ignored and
        // transport errors are only logged.
        RemoteRepository.getInstance().getApi().getUserInfo()
                .map(new MyFunction<UserInfoBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(UserInfoBean userInfoBean) {
                        String errmsg = userInfoBean.getErrmsg();
                        if (userInfoBean.getErrno() == 0) {
                            SharePreferencesUtil.put(App.getContext(), "locationUserBalance", userInfoBean.getData().getUserAndroidBalance());
                            tvLiwuMoney.setText(userInfoBean.getData().getUserAndroidBalance() + "");
                            tv_yue.setText(userInfoBean.getData().getDivisionBalance() + "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    private void setVpState() {
        // Shows the pager and dots of the selected tab and hides the others. The tab indicators
        // use INVISIBLE rather than GONE so they keep their layout space and the tab row does not
        // shift.
        if (chooseItem == 1) {
            vp_button.setVisibility(View.VISIBLE);
            vp_button2.setVisibility(View.GONE);
            ll_dot_button1.setVisibility(View.VISIBLE);
            ll_dot_button2.setVisibility(View.GONE);
            view_liwu.setVisibility(View.VISIBLE);
            view_bag.setVisibility(View.INVISIBLE);
        } else {
            vp_button.setVisibility(View.GONE);
            vp_button2.setVisibility(View.VISIBLE);
            ll_dot_button1.setVisibility(View.GONE);
            ll_dot_button2.setVisibility(View.VISIBLE);
            view_liwu.setVisibility(View.INVISIBLE);
            view_bag.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The two tab views set `chooseItem` and refresh visibility. The exchange button opens a
        // cancelable `DuihuanDialog`, and a success there reloads the balances.
        switch (v.getId()) {
            case R.id.ll_liwu:
                chooseItem = 1;
                setVpState();
                break;
            case R.id.ll_bag:
                chooseItem = 2;
                setVpState();
                break;
            case R.id.tv_duihuan:
                //兑换礼物
                DuihuanDialog dialog = new DuihuanDialog(getActivity(), "");
                dialog.setCancelable(true);
                dialog.setOnOffDialogListener(new DuihuanDialog.ApplyTixianDialogListener() {
                    @Override
                    public void paySuccess(String msg) {
                        //刷新余额
                        httpUserInfo();
                    }
                });
                ((BaseMVPActivity) getActivity()).showDialogStateLoss(dialog, "duihuanDialog");
                break;
        }
    }

}
