/*
 * Runs a room gift panel as a dialog. It loads three catalogs into paged grids of four columns and
 * eight items per page: purchasable gifts, the user's backpack with shards, and naming gifts. It
 * keeps the last tapped item in shared fields and sends it to chosen occupied mic seats. init
 * binds views, filters the seat list from setListLianmaiBean, wires listeners and starts four
 * independent loads, each rebuilding one pager through getHeadView. A grid tap writes fudai or
 * kongtou, the id fields and the caption. The send buttons then route by chooseItem and item type,
 * and each request runs only after HttpGetTokenUtil succeeds. init reads the seats, ranksId and
 * isUser, so their setters must run first.
 */
package com.ok100.okreader.dialog;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.LiwuBcListAdapter;
import com.ok100.okreader.adapter.LiwuNumberAdapter;
import com.ok100.okreader.adapter.ProjectDetailsButtonBlackAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.bean.AddGiftBoxUserCommitBean;
import com.ok100.okreader.bean.AddGiftNameCommitBean;
import com.ok100.okreader.bean.AddGiftUserCommitBean;
import com.ok100.okreader.bean.AddPayBoxBean;
import com.ok100.okreader.bean.ApplyGetMicsBean;
import com.ok100.okreader.bean.PayBagBean;
import com.ok100.okreader.bean.PayBoxBean;
import com.ok100.okreader.bean.SendNameBean;
import com.ok100.okreader.bean.SendNamingGiftsBean;
import com.ok100.okreader.model.bean.DefultGridViewBean;
import com.ok100.okreader.model.bean.my.BoxListBean;
import com.ok100.okreader.model.bean.my.BoxShardListBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.DefultNoResultBean;
import com.ok100.okreader.model.bean.my.MyBoxGiftBean;
import com.ok100.okreader.model.bean.my.NameListBean;
import com.ok100.okreader.model.bean.my.NamingGiftsBean;
import com.ok100.okreader.model.bean.my.PlayGiftNewBean;
import com.ok100.okreader.model.bean.my.UserInfoBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.utils.GridSpacingItemDecoration;
import com.ok100.okreader.utils.HttpGetTokenUtil;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.ok100.okreader.utils.SoftKeyBoardListener;
import com.ok100.okreader.utils.ToastUtils;
import com.ok100.okreader.view.BaseDialog;
import com.ok100.okreader.view.ViewPagerAdapter;
import com.ok100.okreader.view.svgaplayer.SVGACallback;
import com.ok100.okreader.view.svgaplayer.SVGAImageView;
import com.ok100.okreader.view.svgaplayer.SVGAParser;
import com.ok100.okreader.view.svgaplayer.SVGAVideoEntity;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The fields below hold the panel's selection state. chooseItem picks the tab. fudai holds the
 * parsed type of the last gift-tab pick, and kongtou the type of the last backpack or naming pick.
 * giftid, boxId and nameId hold the picked ids per tab. Grid clicks write these fields, setVpState
 * and setAdapterState read them to lay out the footer, and the send handlers read them to build
 * requests. A tab switch therefore keeps the earlier pick of every tab.
 */
@SuppressLint("ValidFragment")
public class GetOfferBlackBagNewDialog extends BaseDialog implements View.OnClickListener {
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;

    LinearLayout llHead3Viewpager;
    RadioGroup rg;
    private ViewPager vp_button;
    private ViewPager vp_button2;
    private ViewPager vp_button3;
    private LinearLayout ll_dot_button1;
    private LinearLayout ll_dot_button2;
    private LinearLayout ll_dot_button3;
    private LinearLayout llLiwuAllSend;
    private LinearLayout ll_choose_liwu_number;
    private TextView tvLiwuNolySend;
    LinearLayout ll_teshu;
    View view_teshu;
    private TextView tvLiwuMoney;
    ImageView imageview_wenhao;
    TextView tv_wenhao_content;
    RelativeLayout rl_wenhao_content_bg;
    RelativeLayout rl_wenhao_content;
    private TextView tv_song;

    private TextView tvLiwuNumber;
    TextView tvSendLuwu;//赠送按钮
    TextView tv_yue;
    TextView tv_chongzhi;
    TextView tv_duihuan;

    //麦上用户列表
    TextView tv_all_mai;
    /**
     * Horizontal list of recipients built from arrayListNoEmpty. Its adapter's click position and
     * all flag decide which user ids each multi-recipient request carries.
     */
    RecyclerView recycleview_bc;
    private LiwuBcListAdapter liwuBcListAdapter;


    /**
     * giftid of the last naming-tab pick, written only by taps on pager 3. While it is empty,
     * httpAddNameGift returns before validating or sending anything.
     */
    private String nameId = "";
    LinearLayout ll_liwu, ll_beibao;
    View view_liwu, view_beibao;

    /**
     * Sent only by httpPayBag when its argument is 0. The radio group rg updates it. It starts at
     * "1", the value the tv_fd_all choice also writes.
     */
    private String payBagType = "1";//福袋发放范围
    //自定义数量输入
    LinearLayout ll_edittext_input;
    RelativeLayout rl_edittext_input;
    TextView tv_send_input;
    private EditText edittext;

    /**
     * Lottie view used by showJsonAnim. The SVGA view below plays the opening animation after
     * httpPayBox succeeds.
     */
    private LottieAnimationView lottieAnimationView;
    private SVGAImageView svgaimageview;
    SVGAParser mParse;


    private ViewPagerAdapter buttonViewPagerAdapter;
    private ViewPagerAdapter buttonViewPagerAdapter2;
    private ViewPagerAdapter buttonViewPagerAdapter3;

    /**
     * One list of page views per pager: 1 for gifts, 2 for backpack, 3 for naming. getHeadView
     * clears the matching list before refilling it, so a reload replaces the pages instead of
     * appending to them.
     */
    private List<View> mViewsButton1 = new ArrayList<>();
    private List<View> mViewsButton2 = new ArrayList<>();
    private List<View> mViewsButton3 = new ArrayList<>();

    private PayDialogListener payDialogListener;
    /**
     * Set to true by the first naming-grid tap and never set back to false in this class. On tab
     * 4, setVpState uses it to swap the single-send button for the count-and-send row.
     */
    boolean isNameSelect=false;

    private int zhuboId;
    /**
     * Set by the count popup and by typed input, together with the tvLiwuNumber label. Request
     * bodies read the label text, while paySuccess reports this field, so every count change
     * updates both.
     */
    private int liwuNumber = 1;//记录礼物的个数
    /**
     * Parsed from the item's "money" key on every pick. For backpack gifts, naming items and
     * shards, that key holds an owned count rather than a price, so this is not always money.
     */
    private int liwuMoney = 0;//记录礼物的价格
    private String liwuImageUrl = "";//记录礼物的图片链接
    private String liwuTitle = "";//记录礼物的名字
    private String giftid = "";//记录礼物的giftid哪个礼物
    /**
     * giftid of the last backpack pick from pager 2. The backpack send branch, sengBoxGift and
     * httpPayBag(4) all read it, and the first two stop while it is empty.
     */
    private String boxId = "";
    /**
     * When empty, the request beans send "0", httpPayBag leaves ranksId out of its body, and the
     * recipient adapter keeps its default view type.
     */
    private String ranksId = "";
    /**
     * Type string of the last gift-tab pick. When it is "1", the send button calls sengGift. Any
     * other value goes to httpAddPayBoxt after a token refresh.
     */
    private String giftChooseType = "";
    /**
     * Type of the last backpack pick, which selects the endpoint: "3" calls sengBoxGift, "6" calls
     * httpSendNamingGiftsByBag, and anything else, shards included, calls httpPayBox. Naming-tab
     * picks leave it unchanged.
     */
    private String boxChooseType = "";
    ArrayList<DefultGridViewBean> defultGridViewBeans = new ArrayList<>();
    /**
     * Passed to the recipient adapter in init. When true, init also hides the all-mic button.
     */
    public boolean isUser = false;
    /**
     * Occupied seats that init keeps from listLianmaiBean. Adapter click positions index this
     * list, not the original seat list. Every recipient list in the requests is built from it.
     */
    ArrayList<ApplyGetMicsBean.DataBean.ListBean> arrayListNoEmpty = new ArrayList<>();
    /**
     * Seat list supplied by the caller, one entry per seat index; a userId of 0 marks an empty
     * seat. init calls setters on these entries, so the caller's objects are changed as well.
     */
    private ArrayList<ApplyGetMicsBean.DataBean.ListBean> listLianmaiBean = new ArrayList<>();

    public boolean isFirst = true;

    /**
     * Stores the context used for inflation, parsing and toasts, and the room id that every
     * request sends as homeId. The three captions start with default labels, so setVpState has
     * text to show before any grid tap.
     */
    public GetOfferBlackBagNewDialog(Context context, String playId) {
        this.context = context;
        this.playId = playId;
        boxSong = new SpannableString("送出礼物");
        giftSong = new SpannableString("送出礼物");
        nameSong = new SpannableString("赠送冠名");
    }

    private SpannableString boxSong;
    private SpannableString giftSong;
    private SpannableString nameSong;

    public String getRanksId() {
        return ranksId;
    }

    /**
     * init reads this to choose the adapter view type, and every request reads it. Set it before
     * init runs.
     */
    public void setRanksId(String ranksId) {
        this.ranksId = ranksId;
    }

    public boolean isUser() {
        return isUser;
    }

    public void setUser(boolean user) {
        isUser = user;
    }

    public ArrayList<ApplyGetMicsBean.DataBean.ListBean> getListLianmaiBean() {
        return listLianmaiBean;
    }

    /**
     * The list is kept by reference and filtered only inside init. Replacing it afterwards does
     * not rebuild arrayListNoEmpty or the recipient adapter.
     */
    public void setListLianmaiBean(ArrayList<ApplyGetMicsBean.DataBean.ListBean> listLianmaiBean) {
        this.listLianmaiBean = listLianmaiBean;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_gift_black_new1;
    }

    @Override
    protected boolean cancelable() {
        return false;
    }

    /**
     * Binds every view, builds the recipient list and registers all listeners. It then starts the
     * catalog, backpack, balance and naming loads and lays out the gift tab. The shared SVGA
     * parser is set up last, because only the box animation methods use it.
     */
    @Override
    protected void init(Bundle savedInstanceState, View view) {
        rg = view.findViewById(R.id.p_rg);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Maps the radio choice to payBagType: tv_fd_all gives "1", tv_fd_rank gives "2",
                // tv_fd_mic gives "3". Any other id leaves the previous value.
                switch (i) {
                    case R.id.tv_fd_all:
                        payBagType = "1";
                        break;
                    case R.id.tv_fd_mic:
                        payBagType = "3";
                        break;
                    case R.id.tv_fd_rank:
                        payBagType = "2";
                        break;
                }
            }
        });
        vp_button = view.findViewById(R.id.vp_button);
        vp_button2 = view.findViewById(R.id.vp_button2);
        vp_button3 = view.findViewById(R.id.vp_button3);
        llHead3Viewpager = view.findViewById(R.id.ll_head3_viewpager);
        //分页指示点
        ll_dot_button1 = view.findViewById(R.id.ll_dot_button1);
        ll_dot_button2 = view.findViewById(R.id.ll_dot_button2);
        ll_dot_button3 = view.findViewById(R.id.ll_dot_button3);
        //选择礼物数量和送出所有按钮view
        llLiwuAllSend = view.findViewById(R.id.ll_liwu_all_send);
        ll_choose_liwu_number = view.findViewById(R.id.ll_choose_liwu_number);
        //送出礼物按钮
        tvLiwuNolySend = view.findViewById(R.id.tv_liwu_noly_send);
        //显示金额的textview
        tvLiwuMoney = view.findViewById(R.id.tv_liwu_money);
        //冠名tab
        ll_teshu = view.findViewById(R.id.ll_teshu);
        view_teshu = view.findViewById(R.id.view_teshu);
        imageview_wenhao = view.findViewById(R.id.imageview_wenhao);//问号按钮
        tv_wenhao_content = view.findViewById(R.id.tv_wenhao_content);//问号说明内容
        tv_duihuan = view.findViewById(R.id.tv_duihuan);//兑换
        // Lets the long explanation text scroll inside its own bounds.
        tv_wenhao_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv_song = view.findViewById(R.id.tv_song);

        // Shows the balance cached under locationUserBalance, or 0 if none was stored, until
        // httpUserInfo returns the server value.
        Integer locationUserBalance = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserBalance", 0);
        svgaimageview = view.findViewById(R.id.svgaimageview);
        tvLiwuMoney.setText("" + locationUserBalance);
        //礼物数量
        tvLiwuNumber = view.findViewById(R.id.tv_liwu_number);
        //赠送礼物
        tvSendLuwu = view.findViewById(R.id.tv_send_luwu);
        //全麦按钮
        tv_all_mai = view.findViewById(R.id.tv_all_mai);
        tv_yue = view.findViewById(R.id.tv_yue);
        tv_chongzhi = view.findViewById(R.id.tv_chongzhi);
        ll_beibao = view.findViewById(R.id.ll_beibao);
        ll_liwu = view.findViewById(R.id.ll_liwu);
        view_liwu = view.findViewById(R.id.view_liwu);
        view_beibao = view.findViewById(R.id.view_beibao);
        //点击空白区域关闭页面
        rlLiwuBg = view.findViewById(R.id.rl_liwu_bg);

        rl_edittext_input = view.findViewById(R.id.rl_edittext_input);
        rl_wenhao_content = view.findViewById(R.id.rl_wenhao_content);
        rl_wenhao_content_bg = view.findViewById(R.id.rl_wenhao_content_bg);
        //用于键盘移动位置
        ll_edittext_input = view.findViewById(R.id.ll_edittext_input);
        edittext = view.findViewById(R.id.edittext);
        recycleview_bc = view.findViewById(R.id.recycleview_bc);
        lottieAnimationView = view.findViewById(R.id.lottieAnimationView);
        liwuBcListAdapter = new LiwuBcListAdapter(getActivity());
        // Despite the variable name, this is a horizontal linear list, so the seats scroll
        // sideways in one row.
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getActivity());
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleview_bc.setLayoutManager(gridLayoutManager);
        recycleview_bc.setAdapter(liwuBcListAdapter);
        // The user flag and view type are set before any data is attached, so the first bind
        // already uses them. A non-empty ranksId switches the adapter to view type 2.
        liwuBcListAdapter.setUser(isUser);
        if (!TextUtils.isEmpty(ranksId)) {
            liwuBcListAdapter.setViewType(2);
        }
        if (isUser) {
            tv_all_mai.setVisibility(View.GONE);
        }
        // Id of the signed-in user from preferences, or 0 if absent. It is used below to drop the
        // user's own seat from the recipients.
        Integer locationUserId = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
        arrayListNoEmpty.clear();
        // Keeps occupied seats, stamping each with its original index and flagging seat 0 as
        // broadcast. Example: userIds [5, 0, 9] give two entries: 5 with position 0 and broadcast
        // set, and 9 with position 2.
        for (int i = 0; i < listLianmaiBean.size(); i++) {
            //只保留麦上有人的位置
            if (listLianmaiBean.get(i).getUserId() != 0) {
                listLianmaiBean.get(i).setPosition(i);
                if (i == 0) {
                    listLianmaiBean.get(i).setBrocast(true);
                }
                arrayListNoEmpty.add(listLianmaiBean.get(i));
            }
        }
        // When more than one seat is occupied, removes the current user's own entry so the sender
        // is not listed as a recipient. A lone occupant is kept even if it is the current user.
        // Example: [me, 9] becomes [9], while [me] stays [me].
        if (arrayListNoEmpty.size() > 1) {
            for (int i = 0; i < arrayListNoEmpty.size(); i++) {
                if (arrayListNoEmpty.get(i).getUserId() == locationUserId) {
                    arrayListNoEmpty.remove(i);
                }
            }
        }
        // Single-send button. It acts only for a bag pick on the gift tab (fudai 0) or a type-4
        // pick on the backpack tab (kongtou 4). In every other state a tap does nothing;
        // multi-recipient items go through tvSendLuwu instead.
        tvLiwuNolySend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //福袋直接赠送
                if (fudai == 0 && chooseItem == 1) {
                    // fudai is 0 here, so httpPayBag takes its bag branch with giftid and
                    // payBagType and ignores the chosen seats.
                    httpPayBag(fudai);
                } else if (kongtou == 4 && chooseItem == 2) {//信号枪直接赠送
                    httpPayBag(kongtou);
                }
            }
        });
        // Attached after filtering, so adapter positions match the arrayListNoEmpty indices that
        // the request builders read.
        liwuBcListAdapter.setNewData(arrayListNoEmpty);
        // Picking a seat leaves all-mic mode, restores the all-mic button background and records
        // the index. From then on the request builders target only that index.
        liwuBcListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                liwuBcListAdapter.setAll(false);
                tv_all_mai.setBackgroundResource(R.drawable.shape_yuan_liwu_bc_bg);
                liwuBcListAdapter.setClickPosition(position);
                liwuBcListAdapter.notifyDataSetChanged();
            }
        });

        ll_liwu.setOnClickListener(this);
        ll_beibao.setOnClickListener(this);
        //兑换点击事件
        tv_duihuan.setOnClickListener(this);
        ll_teshu.setOnClickListener(this);

        // Returning false leaves IME actions to default handling. The Enter key is handled by the
        // key listener below.
        edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });
        tv_send_input = view.findViewById(R.id.tv_send_input);
        setSoftKeyBoardListener();
        // The dialog is captured once here. The soft-input mode changes below act on its window
        // when focus changes or the dialog is cancelled.
        final Dialog dialogg = this.getDialog();
        // Enter commits a typed count. Empty input just hides the bar. More than four characters
        // shows the limit toast, so the largest count is 9999. Otherwise the parsed value replaces
        // liwuNumber and the label. Non-numeric text throws inside parseInt, the exception is
        // swallowed, and the bar stays open. Returning false lets the key event continue to the
        // view.
        edittext.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String msg = edittext.getText().toString();
                    if (TextUtils.isEmpty(msg)) {
                        ll_edittext_input.setVisibility(View.GONE);
                        hideInput(tvLiwuMoney);
                    } else {
                        if (msg.length() > 4) {
                            Toast.makeText(getActivity(), "单次赠送礼物最多9999个哦", Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                int num = Integer.parseInt(msg);
                                liwuNumber = num;
                                tvLiwuNumber.setText("" + liwuNumber);
                                ll_edittext_input.setVisibility(View.GONE);
                                hideInput(tvLiwuMoney);
                            } catch (Exception e) {

                            }
                        }
                    }
                }
                return false;
            }
        });
        // Forces the keyboard to stay visible while the count field has focus.
        edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    dialogg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });
        // Hides the keyboard again when the dialog is cancelled, undoing the forced-visible mode
        // set on focus.
        dialogg.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialogg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
        // Setting a listener makes the panel clickable, so it consumes taps inside it. The empty
        // body does nothing else.
        llHead3Viewpager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Tapping the dimmed background closes the dialog, whatever is selected.
        rlLiwuBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Opens the count popup anchored to this row.
        ll_choose_liwu_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shwopop(ll_choose_liwu_number);
            }
        });
        // Main send button, routed by tab. The gift and backpack branches return while their id is
        // empty, and the naming branch's httpAddNameGift returns while nameId is empty. Every
        // request is issued only after a token refresh succeeds; the fail callbacks are empty, so
        // a failed refresh sends nothing.
        tvSendLuwu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //礼物
                if (chooseItem == 1) {
                    //送出礼物;
                    if (TextUtils.isEmpty(giftid)) {
                        return;
                    }
                    // Type "1" items use the direct gift endpoint through sengGift. Box and bag
                    // types from the gift tab go to httpAddPayBoxt after a token refresh.
                    if (!TextUtils.isEmpty(giftChooseType) && giftChooseType.equals("1")) {
                        sengGift();//直接赠送
                    } else {
                        new HttpGetTokenUtil(getActivity(), new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                            @Override
                            public void success(DefultBean success) {
                                httpAddPayBoxt();
                            }

                            @Override
                            public void fail() {

                            }
                        }).httpGetToken();
                    }

                } else if (chooseItem == 4) {
                    //送出冠名
                    httpAddNameGift();
                } else {//背包
                    // Backpack branch, also reached for any chooseItem other than 1 and 4. It
                    // stops while boxId is empty; otherwise boxChooseType picks the endpoint.
                    if (TextUtils.isEmpty(boxId)) {
                        return;
                    }

                    if (boxChooseType.equals("3")) {
                        sengBoxGift();
                    } else if (boxChooseType.equals("6")) {
                        new HttpGetTokenUtil(getActivity(), new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                            @Override
                            public void success(DefultBean success) {
                                httpSendNamingGiftsByBag();
                            }

                            @Override
                            public void fail() {

                            }
                        }).httpGetToken();
                    } else {
                        new HttpGetTokenUtil(getActivity(), new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                            @Override
                            public void success(DefultBean success) {
                                httpPayBox();
                            }

                            @Override
                            public void fail() {

                            }
                        }).httpGetToken();
                    }

                }
            }
        });
        // Opens the recharge chooser. A successful payment refreshes the balance labels.
        tv_chongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGiftDialog("");
            }
        });
        // Commits the typed count the same way the Enter key does, but empty input is not handled
        // separately. parseInt throws, the exception is swallowed, and the bar stays open.
        tv_send_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = edittext.getText().toString();
                if (msg.length() > 4) {
                    Toast.makeText(getActivity(), "单次赠送礼物最多9999个哦", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        int num = Integer.parseInt(msg);
                        liwuNumber = num;
                        tvLiwuNumber.setText("" + liwuNumber);
                        ll_edittext_input.setVisibility(View.GONE);
                        hideInput(tvLiwuMoney);
                    } catch (Exception e) {

                    }
                }
            }
        });
        // All-mic mode. The request builders then include every entry of arrayListNoEmpty with a
        // non-zero userId and ignore the clicked seat.
        tv_all_mai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liwuBcListAdapter.setAll(true);
                tv_all_mai.setBackgroundResource(R.drawable.shape_yuan_liwu_bc_bg_true);
                liwuBcListAdapter.notifyDataSetChanged();
            }
        });
        // Opens the explanation dialog through the host activity, which must be a BaseMVPActivity
        // because getActivity is cast.
        imageview_wenhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BaoxiangShuomingDialog baoxiangDialog = new BaoxiangShuomingDialog(getActivity());
                ((BaseMVPActivity) getActivity()).showDialogStateLoss(baoxiangDialog, "baoxiangShuomingDialog");
            }
        });

        rl_wenhao_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拦截点击事件

            }
        });
        rl_wenhao_content_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击黑色区域消失
                rl_wenhao_content_bg.setVisibility(View.GONE);
            }
        });
        // The four loads run independently and may finish in any order; each fills only its own
        // pager or labels. setVpState then shows the gift tab. fudai is still -1 at this point, so
        // the single-send layout appears until a pick is made.
        httpBoxAndGiftList();
        httpMyBoxGift();
        httpUserInfo();
        httpNameGift();
        setVpState();


        // Initialises the shared SVGA parser with the context, then stores it for showSVGA and
        // showSVGAAnm.
        SVGAParser.Companion.shareParser().init(context);
        mParse = SVGAParser.Companion.shareParser();
    }


    /**
     * Written only by the tab handlers in onClick. The send button treats any value other than 1
     * and 4 as the backpack path, and setAdapterState treats any value other than 1 that way.
     */
    private int chooseItem = 1; //1 礼物,2 背包,4 冠名
    RelativeLayout rlLiwuBg;

    /**
     * Plays a chest Lottie animation. When it ends, it hides the view, shows the result dialog and
     * reloads the backpack. The end handler removes all listeners afterwards, so listeners added
     * by this call do not fire on later runs.
     */
    private void showJsonAnim(String type, PayBoxBean payBoxBean) {
        lottieAnimationView.setVisibility(View.VISIBLE);
        lottieAnimationView.clearAnimation();
        lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                lottieAnimationView.setVisibility(View.GONE);
                showHeadViewDialog(payBoxBean);
                httpMyBoxGift();
                lottieAnimationView.removeAllAnimatorListeners();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Only "2" selects the second asset set. "1" and every other value share the first.
        if (type.equals("1")) {
            lottieAnimationView.setImageAssetsFolder("baoxiang_tong_image");
            lottieAnimationView.setAnimation("baoxiang_tong.json");
        } else if (type.equals("2")) {
            lottieAnimationView.setImageAssetsFolder("baoxiangyinimage");
            lottieAnimationView.setAnimation("baoxiang_yin.json");
        } else {
            lottieAnimationView.setImageAssetsFolder("baoxiang_tong_image");
            lottieAnimationView.setAnimation("baoxiang_tong.json");
        }
        lottieAnimationView.playAnimation();
    }

    /**
     * Shows the opening result, built from the count label and the boxName of the last box pick.
     * It returns without showing anything when the fragment has no activity. Both buttons only
     * dismiss the result dialog.
     */
    public void showHeadViewDialog(PayBoxBean payBoxBean) {
        BaseMVPActivity baseActivity = (BaseMVPActivity) getActivity();
        if (baseActivity == null) {
            return;
        }
        BaoxiangDialog baoxiangDialog = new BaoxiangDialog(getActivity(), payBoxBean, "您开启了 " + tvLiwuNumber.getText().toString() + " 个" + boxName);
        baoxiangDialog.setCancelable(true);
        baoxiangDialog.setBaoxiangAgainListener(new BaoxiangDialog.BaoxiangAgainListener() {
            @Override
            public void clickLeft() {
                baoxiangDialog.dismiss();
            }

            @Override
            public void clickRight() {
                baoxiangDialog.dismiss();
            }
        });

        baseActivity.showDialogStateLoss(baoxiangDialog, "headViewDialog");
    }

    /**
     * Tab clicks only switch chooseItem and redo the layout. Each tab keeps its earlier pick, ids
     * and caption.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_liwu:
                chooseItem = 1;
                setVpState();
                break;
            case R.id.ll_beibao:
                chooseItem = 2;
                setVpState();
                break;
            case R.id.ll_teshu:
                chooseItem = 4;
                setVpState();
                break;
            // Exchange dialog. A successful exchange reloads the balance labels through
            // httpUserInfo.
            case R.id.tv_duihuan:
                DuihuanDialog duihuanDialog = new DuihuanDialog(getActivity(), "");
                duihuanDialog.setCancelable(true);
                duihuanDialog.setOnOffDialogListener(new DuihuanDialog.ApplyTixianDialogListener() {
                    @Override
                    public void paySuccess(String msg) {
                        httpUserInfo();
                    }
                });
                ((BaseMVPActivity) getActivity()).showDialogStateLoss(duihuanDialog, "duihuanDialog");
                break;
        }
    }

    /**
     * Callbacks to the host. paySuccess fires after a direct gift with the gift id, title, count
     * and image. payBag fires with the bag response data as text. payNameGift fires with the room,
     * rank, naming text and the returned user attire ids.
     */
    public interface PayDialogListener {
        void paySuccess(String gift, String title, String num, String icon);

        void payFile();

        void payBag(String num);

        void payNameGift(String homeId, String ranksId, String naming,long[] ids);

    }

    public void setOnOffDialogListener(PayDialogListener payDialogListener1) {
        //这个接口必须设置,否则接不到回调
        this.payDialogListener = payDialogListener1;
    }


    /**
     * Rebuilds one pager from a list of item maps: position 1 fills the gift pager, 3 the naming
     * pager, and any other value the backpack pager. The page count is the item count divided by
     * 8, rounded up. Each page is a 4-column grid with its own adapter, which receives the whole
     * list, its page index and the page size. Example: 17 items give ceil(17 / 8) = 3 pages. An
     * empty list gives no pages and no dots.
     */
    private void getHeadView(List<Map<String, String>> mapList, int position) {
        if (position == 1) {
            mViewsButton1.clear();
        } else if (position == 3) {
            mViewsButton3.clear();
        } else {
            mViewsButton2.clear();
        }
        //每页8个,页数向上取整
        int pageCount = (int) Math.ceil((double) mapList.size() * 1.0 / 8);
        // All page adapters of this pager. A tap uses this list to clear the highlight on every
        // page before marking the tapped item.
        ArrayList<ProjectDetailsButtonBlackAdapter> mAdapters = new ArrayList<>();
        //遍历每个页数；
        for (int i = 0; i < pageCount; i++) {
            //创建RecyclerView
            RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.head_project_people, null);
            //设置布局管理器
            recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            Log.e("mapList", "" + mapList.size());
            //创建适配器
            ProjectDetailsButtonBlackAdapter mAdapter = new ProjectDetailsButtonBlackAdapter(context, mapList, i, 8);
            //将适配器添加到集合中
            mAdapters.add(mAdapter);
            //添加分隔线
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 0, true));
            recyclerView.setAdapter(mAdapter);

            if (position == 1) {
                mViewsButton1.add(recyclerView);
            } else if (position == 3) {
                mViewsButton3.add(recyclerView);
            } else {
                mViewsButton2.add(recyclerView);
            }
            //点击监听
            mAdapter.setOnClickListener(new ProjectDetailsButtonBlackAdapter.OnClickListener() {
                // Handles a tap on any page. It records the picked item in the shared fields,
                // rebuilds the caption and footer layout, and then moves the highlight.
                // paobsosition is the index the page adapter passes back.
                @Override
                public void OnClick(View view, int paobsosition, Map<String, String> map) {
                    // Every catalog map carries a type key. The gift tab uses 0, 1 and 2; the
                    // backpack uses 2, 3, 6, and 10 for shards; the naming tab uses 3.
                    String idType = map.get("type");//type:1-->小礼物

                    // chooseItem 4 also lands in this else branch. A naming pick therefore writes
                    // kongtou and boxSong, which the backpack tab shares, and setAdapterState then
                    // lays out the controls from that kongtou.
                    if (chooseItem == 1) {//礼物点击
                        giftChooseType = idType;
                        //福袋直接赠送
                        try {
                            // A type that is not numeric becomes -1, which both layout methods
                            // treat like no pick.
                            fudai = Integer.parseInt(idType);
                        } catch (Exception e) {
                            fudai = -1;
                        }
                        // Builds the caption for the tapped item: bag and type-4 items get a fixed
                        // description, and all others the short prefix. The first span covers the
                        // label up to and including the colon (5 and 4 characters) or the
                        // two-character prefix, drawn white at 14dp.
                        if (idType.equals("0")) {
                            giftSong = new SpannableString("熊猫福袋：有机会开出 熊猫乐园 熊猫舞会 等超值礼物");
                            giftSong.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            giftSong.setSpan(new AbsoluteSizeSpan(14, true), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else if (idType.equals("4")) {
                            giftSong = new SpannableString("信号枪：可以在任意房间召唤熊猫空投");
                            giftSong.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            giftSong.setSpan(new AbsoluteSizeSpan(14, true), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else {
                            giftSong = new SpannableString("送给");
                            giftSong.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            giftSong.setSpan(new AbsoluteSizeSpan(14, true), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    } else {
                        // Naming taps also set isNameSelect and their own caption, then continue
                        // through the shared code below.
                        if (chooseItem == 4) {
                            isNameSelect=true;
                            nameSong = new SpannableString("送给");
                            nameSong.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            nameSong.setSpan(new AbsoluteSizeSpan(14, true), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        //盲盒直接赠送
                        try {
                            // Backpack and naming picks share kongtou. Non-numeric types fall back
                            // to -1.
                            kongtou = Integer.parseInt(idType);
                        } catch (Exception e) {
                            kongtou = -1;
                        }
                        // Only backpack taps set the endpoint selector, so a naming pick does not
                        // change which backpack request the send button chooses.
                        if (position != 3) {
                            boxChooseType = idType;
                        }
                        if (idType.equals("0")) {
                            boxSong = new SpannableString("熊猫福袋：有机会开出 熊猫乐园 熊猫舞会 等超值礼物");
                            boxSong.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            boxSong.setSpan(new AbsoluteSizeSpan(14, true), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else if (idType.equals("2")) {
                            // Box items carry boxType. Both variants record boxName for the result
                            // dialog and the boxSvga URL that showSVGAAnm plays after a purchase.
                            // Their caption span stays at 5 characters whatever the title length.
                            if (map.get("boxType").equals("1")) {
                                boxSong = new SpannableString(map.get("title") + "：有机会开出 红白机 流星雨等超值礼物");
                                boxSong.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                boxSong.setSpan(new AbsoluteSizeSpan(14, true), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                boxName = map.get("title");
                                showSVGA = map.get("boxSvga");
                            } else {
                                boxSong = new SpannableString(map.get("title") + "：有机会开出 幽灵城堡 天空之城等超值礼物");
                                boxSong.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                boxSong.setSpan(new AbsoluteSizeSpan(14, true), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                boxName = map.get("title");
                                showSVGA = map.get("boxSvga");
                            }
                        } else if (idType.equals("4")) {
                            boxSong = new SpannableString("信号枪：可以在任意房间召唤熊猫空投");
                            boxSong.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            boxSong.setSpan(new AbsoluteSizeSpan(14, true), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else {
                            boxSong = new SpannableString("送给");
                            boxSong.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            boxSong.setSpan(new AbsoluteSizeSpan(14, true), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    }


                    //设置button的默认状态
                    setAdapterState();
                    // Clears the highlight on every page of this pager, then marks the tapped
                    // position on this page's adapter.
                    for (int j = 0; j < mAdapters.size(); j++) {
                        ProjectDetailsButtonBlackAdapter adapter = mAdapters.get(j);
                        adapter.setIsclick(false);
                        adapter.notifyDataSetChanged();
                    }
                    mAdapter.setIsclick(true);
                    mAdapter.setChooseItem(paobsosition);
                    mAdapter.notifyDataSetChanged();
                    // For backpack entries, "money" holds an owned count, or the shard number for
                    // shards, so liwuMoney is not always a price.
                    liwuMoney = Integer.parseInt(map.get("money"));
                    liwuTitle = map.get("title");
                    liwuImageUrl = map.get("imageUrl");
                    // The id goes into the field of the pager the tap came from, so each tab's
                    // pick survives tab switches.
                    if (position == 1) {
                        giftid = map.get("giftid");
                    } else if (position == 3) {//冠名礼物
                        nameId = map.get("giftid");
                        naming = map.get("naming");
                    } else {
                        //背包
                        boxId = map.get("giftid");
                        // Backpack naming items (type 6) also set naming, which payNameGift
                        // reports after httpSendNamingGiftsByBag succeeds.
                        try {
                            if (idType.equals("6"))
                            naming = map.get("naming");
                        } catch (Exception e) {
                        }

                    }
                    // Plain gifts leave boxType as it was. All other picks copy boxType, which
                    // becomes null for maps that lack the key.
                    if (!idType.equals("1")) {
                        boxType = map.get("boxType");
                    }
                }
            });
        }


        // Installs a new ViewPagerAdapter over the rebuilt page list and redraws that pager's
        // dots.
        if (position == 1) {
            buttonViewPagerAdapter = new ViewPagerAdapter(mViewsButton1);
            vp_button.setAdapter(buttonViewPagerAdapter);
            setOvalLayoutPeople(pageCount, ll_dot_button1, vp_button);
        } else if (position == 3) {//冠名礼物

            buttonViewPagerAdapter3 = new ViewPagerAdapter(mViewsButton3);
            vp_button3.setAdapter(buttonViewPagerAdapter3);
            setOvalLayoutPeople(pageCount, ll_dot_button3, vp_button3);
        } else {
            buttonViewPagerAdapter2 = new ViewPagerAdapter(mViewsButton2);
            vp_button2.setAdapter(buttonViewPagerAdapter2);
            setOvalLayoutPeople(pageCount, ll_dot_button2, vp_button2);
        }

    }

    //初始化操作,设置所有点点
    private void setOvalLayoutPeople(int pageCount, LinearLayout ll_dot_button, ViewPager vp_button) {
        // Removes the old dots first so a reload does not stack indicators. With one page or none,
        // no dots are shown.
        ll_dot_button.removeAllViews();
        if (pageCount <= 1) {
            return;
        }
        for (int j = 0; j < pageCount; j++) {
            //创建小圆点
            View view = LayoutInflater.from(context).inflate(R.layout.dot, null);
            //创建小圆点的布局参数
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            //布局参数设置间距
            mParams.setMargins(10, 0, 0, 0);
            // setMargins takes pixels, so the 10 px gap does not scale with screen density.
            view.setLayoutParams(mParams);
            //添加view到容器
            ll_dot_button.addView(view);
        }
        //设置第一个小圆点为选中,viewpager索引为0
        ll_dot_button.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
        //viewpager滑动监听
        vp_button.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Marks the dot that matches the selected page and resets all the others.
            @Override
            public void onPageSelected(int i) {
                super.onPageSelected(i);
                //遍历小圆点
                for (int j = 0; j < ll_dot_button.getChildCount(); j++) {
                    if (j == i) {
                        //当前页设为选中
                        ll_dot_button.getChildAt(i).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
                    } else {
                        //其他页设为普通
                        ll_dot_button.getChildAt(j).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_normal);
                    }
                }
            }
        });
    }

    /**
     * Shows the count picker as a popup under the anchor. The width is 200 px and the height is 39
     * dp per row, so the six rows give dip2px(234). Row 0 opens the typed-input bar and keyboard.
     * The other rows parse their label into liwuNumber; for example, choosing "520" sets both the
     * label and the field to 520.
     */
    public void shwopop(View view) {
        View v = LayoutInflater.from(context).inflate(R.layout.buy_liwu_pop_view, null, false);
        /**初始化recyclerview*/
        RecyclerView recycleview_liwu_number = v.findViewById(R.id.recycleview_liwu_number);
        recycleview_liwu_number.setLayoutManager(new LinearLayoutManager(context));
        LiwuNumberAdapter liwuNumberAdapter = new LiwuNumberAdapter(context);
        recycleview_liwu_number.setAdapter(liwuNumberAdapter);
        final ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("自定义");
        arrayList.add("1314");
        arrayList.add("520");
        arrayList.add("66");
        arrayList.add("10");
        arrayList.add("1");
        liwuNumberAdapter.setNewData(arrayList);
        // The last argument makes the popup focusable, so it takes key input. Together with
        // setOutsideTouchable, taps outside it close it.
        final PopupWindow window = new PopupWindow(v, 200, DpUtils.dip2px(context, 39 * arrayList.size()), true);
        //透明背景
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //点击外部消失
        window.setOutsideTouchable(true);
        //是否能触碰
        window.setTouchable(true);
        //显示 选择 礼物数量的界面
        window.showAsDropDown(view, 0, -DpUtils.dip2px(context, 10));
        /**设置了适配器的点击事件*/
        liwuNumberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (window != null) {
                    window.dismiss();
                    if (position == 0) {
                        rl_edittext_input.setVisibility(View.VISIBLE);
                        showKeyboard(edittext);
                    } else {
                        tvLiwuNumber.setText(arrayList.get(position));
                        liwuNumber = Integer.parseInt(arrayList.get(position));
                    }
                }
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void showInput(final EditText et) {
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Makes the field focusable in touch mode first, because requestFocus fails on a view that
     * cannot take focus. It then asks the input method to show. A null field is ignored.
     */
    public void showKeyboard(EditText editText) {
        if (editText != null) {
            //设置可获得焦点
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            //请求获得焦点
            editText.requestFocus();
            //调用系统输入法
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }


    /**
     * playId is sent as homeId in every request. context serves inflation, parsing and toasts.
     */
    private Context context;
    private String playId;

    /**
     * Refreshes the token, then posts the direct gift. The fail callback is empty, so a failed
     * refresh sends nothing.
     */
    public void sengGift() {
        //直接赠送
        new HttpGetTokenUtil(getActivity(), new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            public void success(DefultBean success) {
                httpAddGiftUsers();
            }

            @Override
            public void fail() {

            }
        }).httpGetToken();
    }

    /**
     * Sends a backpack gift. It checks boxId itself, so callers other than the send button also
     * stop while nothing is picked.
     */
    public void sengBoxGift() {
        if (TextUtils.isEmpty(boxId)) {
            return;
        }
        new HttpGetTokenUtil(getActivity(), new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            public void success(DefultBean success) {
                //走背包的赠送接口
                httpAddBoxGift();
            }

            @Override
            public void fail() {

            }
        }).httpGetToken();
    }

    /**
     * Loads the purchasable catalog. Entries of type 1 (gift), 2 (box) and 0 (bag) become string
     * maps with the shared keys type, giftid, title, icon, money, money1 and imageUrl; boxes also
     * get boxType and boxSvga. Other types are dropped. errno 0 rebuilds pager 1. Any other errno
     * shows the server message, and network errors are only logged.
     */
    private void httpBoxAndGiftList() {
        //盲盒和礼物
        Single<MyBoxGiftBean> single = RemoteRepository.getInstance().getApi().RedGiftList()
                .map(new MyFunction<>());
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<MyBoxGiftBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(MyBoxGiftBean queryResponse) {
                        String errmsg = queryResponse.getErrmsg();
                        int errno = queryResponse.getErrno();
                        if (errno == 0) {
                            List<MyBoxGiftBean.DataBeanXX.ListBean> list = queryResponse.getData().getList();
                            List<Map<String, String>> mapList = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                //0 福袋  1  礼物   2  盲盒
                                String type = list.get(i).getType();
                                if (type.equals("1")) {
                                    //正常礼物
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("type", list.get(i).getType() + "");
                                    map.put("giftid", list.get(i).getAppUserHomeGift().getId() + "");
                                    map.put("title", list.get(i).getAppUserHomeGift().getGiftName());
                                    // The icon and the image both use the first entry of the
                                    // item's image list.
                                    map.put("icon", list.get(i).getAppUserHomeGift().getImageDot().getData().get(0).getUrl());
                                    map.put("money", list.get(i).getAppUserHomeGift().getGiftPrice() + "");
                                    map.put("money1", list.get(i).getAppUserHomeGift().getGiftPrice() + "");//记录真实的钱
                                    map.put("imageUrl", list.get(i).getAppUserHomeGift().getImageDot().getData().get(0).getUrl() + "");
                                    mapList.add(map);
                                } else if (type.equals("2")) {
                                    //盲盒
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("type", list.get(i).getType() + "");
                                    map.put("boxType", list.get(i).getAppUserHomeBox().getBoxType() + "");
                                    map.put("giftid", list.get(i).getAppUserHomeBox().getId() + "");
                                    map.put("title", list.get(i).getAppUserHomeBox().getBoxName());
                                    map.put("icon", list.get(i).getAppUserHomeBox().getImageDot().getData().get(0).getUrl());
                                    map.put("money", list.get(i).getAppUserHomeBox().getBoxPrice() + "");
                                    map.put("money1", list.get(i).getAppUserHomeBox().getBoxPrice() + "");//记录真实的钱
                                    map.put("imageUrl", list.get(i).getAppUserHomeBox().getImageDot().getData().get(0).getUrl());
                                    map.put("boxSvga", list.get(i).getAppUserHomeBox().getBoxSvga());
                                    mapList.add(map);
                                } else if (type.equals("0")) {
                                    //福袋
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("type", list.get(i).getType() + "");
                                    map.put("giftid", list.get(i).getAppUserHomeBag().getBagId() + "");
                                    map.put("title", list.get(i).getAppUserHomeBag().getBagName());
                                    map.put("icon", list.get(i).getAppUserHomeBag().getBagUrl() + "");
                                    map.put("money", list.get(i).getAppUserHomeBag().getBagPrice() + "");
                                    map.put("money1", list.get(i).getAppUserHomeBag().getBagPrice() + "");//记录真实的钱
                                    map.put("imageUrl", list.get(i).getAppUserHomeBag().getBagUrl() + "");
                                    mapList.add(map);
                                }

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

    //我的背包中的盲盒礼物
    private void httpMyBoxGift() {
        // Loads the backpack (3 gift, 2 box, 6 naming), then chains the shard request with the
        // partial list. The backpack pager is rebuilt only when both calls succeed. It is also
        // reloaded after backpack sends and after opening animations finish, so the counts stay
        // current.
        Single<BoxListBean> single = RemoteRepository.getInstance().getApi().myBagGift()
                .map(new MyFunction<>());
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BoxListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BoxListBean queryResponse) {
                        String errmsg = queryResponse.getErrmsg();
                        int errno = queryResponse.getErrno();
                        if (errno == 0) {
                            List<BoxListBean.DataBeanXX.ListBean> list = queryResponse.getData().getList();

                            List<Map<String, String>> mapList = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                //3礼物   2盲盒   6冠名
                                String type = list.get(i).getType();
                                if (type.equals("3")) {
                                    //正常礼物
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("type", list.get(i).getType() + "");
                                    map.put("bag", "bag");
                                    map.put("giftid", list.get(i).getAppUserHomeBoxUsersGift().getGiftId() + "");
                                    map.put("title", list.get(i).getAppUserHomeBoxUsersGift().getGiftName());
                                    map.put("icon", list.get(i).getAppUserHomeBoxUsersGift().getImageDot().getData().get(0).getUrl());
                                    // For backpack gifts, money holds the owned count and money1
                                    // the unit price.
                                    map.put("money", list.get(i).getAppUserHomeBoxUsersGift().getGiftNum() + "");
                                    map.put("money1", list.get(i).getAppUserHomeBoxUsersGift().getGiftPrice() + "");
                                    map.put("imageUrl", list.get(i).getAppUserHomeBoxUsersGift().getImageDot().getData().get(0).getUrl() + "");
                                    mapList.add(map);

                                } else if (type.equals("2")) {
                                    //盲盒
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("type", list.get(i).getType() + "");
                                    map.put("bag", "bag");
                                    map.put("boxType", list.get(i).getAppUserHomeBox().getBoxType() + "");//判断是不是特殊盲盒
                                    map.put("giftid", list.get(i).getAppUserHomeBox().getId() + "");
                                    map.put("title", list.get(i).getAppUserHomeBox().getBoxName());
                                    map.put("icon", list.get(i).getAppUserHomeBox().getImageDot().getData().get(0).getUrl());
                                    map.put("money", list.get(i).getAppUserHomeBox().getBoxPrice() + "");
                                    // For boxes, money holds the price and money1 the open count.
                                    map.put("money1", list.get(i).getAppUserHomeBox().getBoxOpenNum() + "");
                                    map.put("imageUrl", list.get(i).getAppUserHomeBox().getImageDot().getData().get(0).getUrl());
                                    map.put("boxSvga", list.get(i).getAppUserHomeBox().getBoxSvga());
                                    mapList.add(map);
                                } else if (type.equals("6")) {
                                    //冠名
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("type", list.get(i).getType() + "");
                                    map.put("bag", "bag");
                                    map.put("giftid", list.get(i).getAppUserHomeBoxUsersGift().getGiftId() + "");
                                    map.put("title", list.get(i).getAppUserHomeBoxUsersGift().getGiftName());
                                    map.put("icon", list.get(i).getAppUserHomeBoxUsersGift().getImageDot().getData().get(0).getUrl());
                                    map.put("money", list.get(i).getAppUserHomeBoxUsersGift().getGiftNum() + "");
                                    map.put("money1", list.get(i).getAppUserHomeBoxUsersGift().getGiftPrice() + "");
                                    map.put("imageUrl", list.get(i).getAppUserHomeBoxUsersGift().getImageDot().getData().get(0).getUrl() + "");
                                    // naming takes the gift name, which is later reported through
                                    // payNameGift.
                                    map.put("naming", list.get(i).getAppUserHomeBoxUsersGift().getGiftName());
                                    mapList.add(map);
                                }

                            }
                            //查询碎片
                            httpMyShardGift(mapList);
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
     * Appends each shard to the list received from httpMyBoxGift as a type "10" map, then builds
     * pager 2. A failed shard request leaves the backpack pager as it was.
     */
    private void httpMyShardGift(List<Map<String, String>> mapList) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "");
        Single<BoxShardListBean> single = RemoteRepository.getInstance().getApi().myBagShardGift(body)
                .map(new MyFunction<>());
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BoxShardListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BoxShardListBean queryResponse) {
                        String errmsg = queryResponse.getErrmsg();
                        int errno = queryResponse.getErrno();
                        if (errno == 0) {
                            List<BoxShardListBean.DataBean> list = queryResponse.getData();
                            for (int i = 0; i < list.size(); i++) {
                                Map<String, String> map = new HashMap<String, String>();
                                // Type 10 parses into kongtou 10. A shard pick therefore falls to
                                // the default branch in setAdapterState and to httpPayBox when
                                // sent.
                                map.put("type", "10");
                                map.put("giftid", list.get(i).getShardId() + "");
                                map.put("title", list.get(i).getShardName());
                                map.put("icon", list.get(i).getShardImg());
                                map.put("money", list.get(i).getShardNum());
                                map.put("bag", "bag");
                                map.put("money1", list.get(i).getShardPrice());
                                map.put("imageUrl", list.get(i).getShardImg());
                                mapList.add(map);
                            }
                            getHeadView(mapList, 2);
                        } else {
                            Toast.makeText(context, errmsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    //荣誉礼物（冠名）
    private void httpNameGift() {
        // Loads the naming catalog, keeps only type "3" entries, and builds pager 3. Besides the
        // common keys, each map carries naming, which payNameGift later receives.
        Single<NameListBean> single = RemoteRepository.getInstance().getApi().myNameGift()
                .map(new MyFunction<>());
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<NameListBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(NameListBean nameListBean) {
                        String errmsg = nameListBean.getErrmsg();
                        int errno = nameListBean.getErrno();
                        if (errno == 0) {
                            List<NameListBean.DataBean> dataBeans = nameListBean.getData();
                            List<Map<String, String>> mapList = new ArrayList<>();
                            for (int i = 0; i < dataBeans.size(); i++) {
                                //冠名
                                if (dataBeans.get(i).getType().equals("3")) {
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("type", dataBeans.get(i).getType() + "");
                                    map.put("giftid", dataBeans.get(i).getGiftId() + "");
                                    map.put("title", dataBeans.get(i).getGiftName());
                                    map.put("icon", dataBeans.get(i).getGiftUrl());
                                    map.put("money", dataBeans.get(i).getGiftPrice() + "");
                                    map.put("money1", dataBeans.get(i).getGiftPrice() + "");
                                    map.put("imageUrl", dataBeans.get(i).getGiftUrl());
                                    map.put("naming", dataBeans.get(i).getNaming());
                                    mapList.add(map);
                                }
                            }

                            getHeadView(mapList, 3);
                        } else {
                            Toast.makeText(context, errmsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Opens the recharge chooser. On success it dismisses itself and the balance is reloaded. It
     * does nothing when the fragment has no activity.
     */
    public void showGiftDialog(String channelId) {
        BaseMVPActivity baseActivity = (BaseMVPActivity) getActivity();
        if (baseActivity == null) {
            return;
        }
        ChoosePayListDialog choosePayListDialog = new ChoosePayListDialog(getActivity(), channelId);
        choosePayListDialog.setPayStateListener(new ChoosePayListDialog.PayStateListener() {
            @Override
            public void paySuccess() {
                //隐藏掉那个支付提示框
                choosePayListDialog.dismiss();
                httpUserInfo();
            }

            @Override
            public void payFail() {
            }
        });

        baseActivity.showDialogStateLoss(choosePayListDialog, "choosePayListDialog");
    }

    /**
     * Shows the count-input dialog under the same tag as the recharge chooser.
     */
    public void showInputNumberDialog() {
        InputGiftNumberDialog inputGiftNumberDialog = new InputGiftNumberDialog(getActivity());
        BaseMVPActivity baseActivity = (BaseMVPActivity) getActivity();
        baseActivity.showDialogStateLoss(inputGiftNumberDialog, "choosePayListDialog");

    }


    SoftKeyBoardListener softKeyBoardListener;

    /**
     * Unregisters the decor-view layout listener when the fragment is destroyed, using the same
     * listener instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
    }

    private void setSoftKeyBoardListener() {
        //软键盘的监听
        softKeyBoardListener = new SoftKeyBoardListener(getActivity());
        // Lifts the count-input bar above the keyboard by setting its bottom margin to the
        // reported keyboard height. The cast requires the bar's parent to be a RelativeLayout.
        // Hiding the keyboard hides the bar.
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_edittext_input.getLayoutParams();
                layoutParams.bottomMargin = height;
                ll_edittext_input.setLayoutParams(layoutParams);
                ll_edittext_input.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                ll_edittext_input.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Visible window height from the first layout pass; 0 means it has not been measured yet.
     */
    private int mWindowHeight = 0;
    /**
     * Measures the keyboard as the drop in visible height since the first pass. Example: 2000 px
     * at first and 1200 px later logs a height of 800. The value is only logged.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            //r will be populated with the coordinates of our view area
            getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int heightDiff = r.height();
            if (mWindowHeight == 0) {
                //first time
                mWindowHeight = heightDiff;
            } else {
                //means there is now a keyboard
                if (mWindowHeight != heightDiff) {
                    int h = mWindowHeight - heightDiff;
                    Log.e("111", "SoftKeyboard height = " + h);
                }
            }
        }
    };


    /**
     * Any view in the dialog can supply the window token; the input handlers pass tvLiwuMoney.
     */
    protected void hideInput(View view) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Gives backpack gifts. It builds the body from boxId, the room, the rank ("0" when empty) and
     * the count label, picks the recipients, and posts the request. On errno 0 it reloads the
     * backpack; other errnos show the server message.
     */
    private void httpAddBoxGift() {
        AddGiftUserCommitBean addGiftUserCommitBean = new AddGiftUserCommitBean();
        addGiftUserCommitBean.setGiftId(boxId);
        addGiftUserCommitBean.setHomeId(playId);
        if (TextUtils.isEmpty(ranksId)) {
            addGiftUserCommitBean.setRanksId("0");
        } else {
            addGiftUserCommitBean.setRanksId(ranksId);
        }
        // The count label is validated below. An empty or "0" label stops before any request is
        // made.
        addGiftUserCommitBean.setGiftNum(tvLiwuNumber.getText().toString());
        ArrayList<Long> numbers1 = new ArrayList<>();
        String string = tvLiwuNumber.getText().toString();
        if (TextUtils.isEmpty(string.trim()) || string.trim().equals("0")) {
            Toast.makeText(getActivity(), "请填写正确礼物数量", Toast.LENGTH_SHORT).show();
            return;
        }
        // Recipient rule shared by the send builders. In all-mic mode, every entry with a non-zero
        // userId is included; otherwise only the entry at the adapter's click position. Example:
        // three seats with click position 1 yield just the second seat's id.
        boolean isAll = liwuBcListAdapter.isAll();
        for (int i = 0; i < arrayListNoEmpty.size(); i++) {
            if (isAll) {//全麦
                if (arrayListNoEmpty.get(i).getUserId() != 0) {
                    try {
                        numbers1.add(Long.parseLong(arrayListNoEmpty.get(i).getUserId() + ""));
                    } catch (Exception e) {
                    }
                }
            } else {
                if (liwuBcListAdapter.getClickPosition() == i) {
                    //单发,用户id无效时提示已下麦
                    try {
                        numbers1.add(Long.parseLong(arrayListNoEmpty.get(i).getUserId() + ""));
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), "用户已经下麦", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
        // When no recipient matched, either because the room is empty or no seat was chosen, the
        // toast replaces the request.
        if (numbers1.size() == 0) {
            ToastUtils.show("当前麦上无用户");
            return;
        }
        addGiftUserCommitBean.setUserIds(numbers1);
        Gson gson = new Gson();
        String be_sss1 = gson.toJson(addGiftUserCommitBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), be_sss1);
        Single<DefultNoResultBean> single = RemoteRepository.getInstance().getApi().addBoxGiftByHomeAndRanks(body)
                .map(new MyFunction<>());
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultNoResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(DefultNoResultBean queryResponse) {
                        int errno = queryResponse.getErrno();
                        if (errno == 0) {
                            httpMyBoxGift();//赠送成功刷新一下
                        } else {
                            Toast.makeText(context, queryResponse.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Prepares a naming gift from nameId, the room, the rank, the count label and the recipients.
     * It hands the gift to httpGuanmingGift only when no naming send is already in flight.
     */
    private void httpAddNameGift() {

        if (TextUtils.isEmpty(nameId)) {
            return;
        }

        AddGiftNameCommitBean addGiftUserCommitBean = new AddGiftNameCommitBean();
        addGiftUserCommitBean.setGiftId(nameId);
        addGiftUserCommitBean.setHomeId(playId);
        if (TextUtils.isEmpty(ranksId)) {
            addGiftUserCommitBean.setRanksId("0");
        } else {
            addGiftUserCommitBean.setRanksId(ranksId);
        }
        addGiftUserCommitBean.setGiftNum(tvLiwuNumber.getText().toString());
        ArrayList<Long> numbers1 = new ArrayList<>();
        String string = tvLiwuNumber.getText().toString();
        if (TextUtils.isEmpty(string.trim()) || string.trim().equals("0")) {
            Toast.makeText(getActivity(), "请填写正确礼物数量", Toast.LENGTH_SHORT).show();
            return;
        }
        int i1 = 0;
        try {
            i1 = Integer.valueOf(string);
        } catch (Exception e) {
        }
        boolean isAll = liwuBcListAdapter.isAll();
        for (int i = 0; i < arrayListNoEmpty.size(); i++) {
            if (isAll) {//全麦
                if (arrayListNoEmpty.get(i).getUserId() != 0) {
                    try {
                        numbers1.add(Long.parseLong(arrayListNoEmpty.get(i).getUserId() + ""));
                    } catch (Exception e) {
                    }
                }
            } else {
                if (liwuBcListAdapter.getClickPosition() == i) {
                    //单发,用户id无效时提示已下麦
                    try {
                        numbers1.add(Long.parseLong(arrayListNoEmpty.get(i).getUserId() + ""));
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), "用户已经下麦", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
        if (numbers1.size() == 0) {
            ToastUtils.show("当前麦上无用户");
            return;
        }
        addGiftUserCommitBean.setGetUserIds(numbers1);
        // isSendName guards against overlapping sends. It is cleared here and set again by every
        // outcome in httpGuanmingGift, so repeated taps during a send are ignored.
        if (isSendName) {
            isSendName = false;
            httpGuanmingGift(addGiftUserCommitBean);
        }
    }


    /**
     * Buys a gift-tab item whose type is not 1 (its id is in giftid) for the chosen recipients.
     * Success only refreshes the balance. errno 110 shows the balance toast and opens the recharge
     * chooser.
     */
    private void httpAddPayBoxt() {
        AddGiftBoxUserCommitBean addGiftBoxUserCommitBean = new AddGiftBoxUserCommitBean();
        addGiftBoxUserCommitBean.setBoxId(giftid);
        if (TextUtils.isEmpty(ranksId)) {
            addGiftBoxUserCommitBean.setRanksId("0");
        } else {
            addGiftBoxUserCommitBean.setRanksId(ranksId);
        }
        addGiftBoxUserCommitBean.setBoxNum(tvLiwuNumber.getText().toString());
        addGiftBoxUserCommitBean.setHomeId(playId);
        ArrayList<Long> numbers1 = new ArrayList<>();
        boolean isAll = liwuBcListAdapter.isAll();
        for (int i = 0; i < arrayListNoEmpty.size(); i++) {
            if (isAll) {//全麦
                if (arrayListNoEmpty.get(i).getUserId() != 0) {
                    numbers1.add(Long.parseLong(arrayListNoEmpty.get(i).getUserId() + ""));
                }
            } else {
                if (liwuBcListAdapter.getClickPosition() == i) {
                    numbers1.add(Long.parseLong(arrayListNoEmpty.get(i).getUserId() + ""));
                }
            }
        }
        if (numbers1.size() == 0) {
            ToastUtils.show("当前麦上无用户");
            return;
        }
        addGiftBoxUserCommitBean.setUserIds(numbers1);
        Gson gson = new Gson();
        String be_sss1 = gson.toJson(addGiftBoxUserCommitBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), be_sss1);
        Single<AddPayBoxBean> single = RemoteRepository.getInstance().getApi().addPayBoxByHomeAndRanks(body)
                .map(new MyFunction<>());
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<AddPayBoxBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(AddPayBoxBean queryResponse) {
                        int errno = queryResponse.getErrno();
                        if (errno == 0) {
                            httpUserInfo();//刷新余额
                        } else if (errno == 110) {
                            Toast.makeText(context, "余额不足", Toast.LENGTH_SHORT).show();
                            showGiftDialog("");
                        } else {
                            Toast.makeText(context, queryResponse.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });

    }

    /**
     * Buys the picked backpack item with the count label and no recipient list. On errno 0 it
     * plays the SVGA from showSVGA and refreshes the balance; the animation's finish callback
     * shows the result dialog and reloads the backpack.
     */
    private void httpPayBox() {
        JsonObject req = new JsonObject();

        if (TextUtils.isEmpty(ranksId)) {
            req.addProperty("ranksId", "0");
        } else {
            req.addProperty("ranksId", ranksId);
        }

        req.addProperty("boxId", boxId);
        req.addProperty("homeId", playId);
        req.addProperty("boxNum", tvLiwuNumber.getText().toString());


        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), req.toString());
        Single<PayBoxBean> single = RemoteRepository.getInstance().getApi().payBoxByHomeAndRanks(body)
                .map(new MyFunction<>());
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<PayBoxBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(PayBoxBean queryResponse) {
                        int errno = queryResponse.getErrno();
                        if (errno == 0) {
                            //直接播放动画
                            showSVGAAnm(queryResponse);
                            httpUserInfo();//扣完钱以后,刷新个人信息
                        } else if (errno == 110) {
                            Toast.makeText(context, "余额不足", Toast.LENGTH_SHORT).show();
                            showGiftDialog("");
                        } else {
                            Toast.makeText(context, queryResponse.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Direct send for type 1 gifts. On errno 0 it notifies the listener, which must already be set
     * because it is called without a null check. It then caches the Android balance and updates
     * both balance labels from the response.
     */
    private void httpAddGiftUsers() {
        //发送礼物
        AddGiftUserCommitBean addGiftUserCommitBean = new AddGiftUserCommitBean();
        addGiftUserCommitBean.setGiftId(giftid);
        addGiftUserCommitBean.setHomeId(playId);
        if (TextUtils.isEmpty(ranksId)) {
            addGiftUserCommitBean.setRanksId("0");
        } else {
            addGiftUserCommitBean.setRanksId(ranksId);
        }
        addGiftUserCommitBean.setNum(tvLiwuNumber.getText().toString());
        ArrayList<Long> numbers1 = new ArrayList<>();
        String string = tvLiwuNumber.getText().toString();
        if (TextUtils.isEmpty(string.trim()) || string.trim().equals("0")) {
            Toast.makeText(getActivity(), "请填写正确礼物数量", Toast.LENGTH_SHORT).show();
            return;
        }
        boolean isAll = liwuBcListAdapter.isAll();
        for (int i = 0; i < arrayListNoEmpty.size(); i++) {
            if (isAll) {//全麦
                if (arrayListNoEmpty.get(i).getUserId() != 0) {
                    try {
                        numbers1.add(Long.parseLong(arrayListNoEmpty.get(i).getUserId() + ""));
                    } catch (Exception e) {
                    }
                }
            } else {
                if (liwuBcListAdapter.getClickPosition() == i) {
                    //单发,用户id无效时提示已下麦
                    try {
                        numbers1.add(Long.parseLong(arrayListNoEmpty.get(i).getUserId() + ""));
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), "用户已经下麦", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
        if (numbers1.size() == 0) {
            ToastUtils.show("当前麦上无用户");
            return;
        }
        addGiftUserCommitBean.setUserIds(numbers1);
        Gson gson = new Gson();
        String be_sss1 = gson.toJson(addGiftUserCommitBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), be_sss1);

        Single<PlayGiftNewBean> single = RemoteRepository.getInstance().getApi().addGiftHomeAndRanks(body)
                .map(new MyFunction<>());
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<PlayGiftNewBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(PlayGiftNewBean queryResponse) {
                        int errno = queryResponse.getErrno();
                        if (errno == 0) {
                            payDialogListener.paySuccess(giftid, liwuTitle, "" + liwuNumber, liwuImageUrl);
                            //缓存的同步
                            SharePreferencesUtil.put(App.getContext(), "locationUserBalance", queryResponse.getData().getUserAndroidBalance());
                            // The label takes userBalance, while the cache takes
                            // userAndroidBalance, the same field httpUserInfo writes.
                            tvLiwuMoney.setText("" + queryResponse.getData().getUserBalance());
                            tv_yue.setText("" + queryResponse.getData().getDivisionBalance());
                        } else if (errno == 110) {
                            Toast.makeText(context, "余额不足", Toast.LENGTH_SHORT).show();
                            showGiftDialog("");

                        } else {
                            Toast.makeText(context, queryResponse.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }


    /**
     * Reloads the balance. On errno 0 it updates the cache and both labels and hides the input
     * bar. Other errnos are ignored, and errors are only logged.
     */
    private void httpUserInfo() {
        //刷新一下用户余额信息
        Single<UserInfoBean> single = RemoteRepository.getInstance().getApi().getUserInfo()
                .map(new MyFunction<>());
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(UserInfoBean queryResponse) {
                        String errmsg = queryResponse.getErrmsg();
                        int errno = queryResponse.getErrno();
                        if (errno == 0) {
                            //充值余额设置
                            SharePreferencesUtil.put(App.getContext(), "locationUserBalance", queryResponse.getData().getUserAndroidBalance());
                            tvLiwuMoney.setText("" + queryResponse.getData().getUserAndroidBalance());
                            tv_yue.setText("" + queryResponse.getData().getDivisionBalance());
                            ll_edittext_input.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    private String boxType;
    private String boxName;
    /**
     * SVGA URL of the last box pick; showSVGA and showSVGAAnm parse it as a URL.
     */
    public String showSVGA = "";

    /**
     * Direct send for bags and type-4 items. With i 0 the body holds bagId, homeId and payBagType;
     * with i 4 it holds giftId from boxId, homeId and giftNum 1. After the token refresh without
     * ranksId, i 0 and 4 pick their endpoints and any other value returns. With ranksId, it is
     * added to the body and any value but 4 uses the bag endpoint. Success reports the data,
     * closes the dialog and reloads the balance.
     */
    private void httpPayBag(int i) {
        JsonObject req = new JsonObject();
        if (i == 0) {
            req.addProperty("bagId", giftid);
            req.addProperty("homeId", playId);
            req.addProperty("payBagType", payBagType);
        } else if (i == 4) {
            req.addProperty("giftId", boxId);
            req.addProperty("homeId", playId);
            req.addProperty("giftNum", 1);
        }

        // One observer serves both endpoints. It is raw-typed because the chosen Single differs by
        // branch.
        SingleObserver singleObserver = new SingleObserver<PayBagBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(PayBagBean queryResponse) {
                int errno = queryResponse.getErrno();
                if (errno == 0) {
                    // payBag fires only when both a listener and response data exist; the dialog
                    // closes on errno 0 either way.
                    if (payDialogListener != null && queryResponse.getData() != null) {
                        payDialogListener.payBag(queryResponse.getData().toString());
                    }
                    dismiss();
                    httpUserInfo();
                } else if (errno == 110) {//余额不足
                    Toast.makeText(context, "余额不足", Toast.LENGTH_SHORT).show();
                    showGiftDialog("");
                } else {
                    Toast.makeText(context, queryResponse.getErrmsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("eeeee", String.valueOf(e.getMessage()));
            }
        };

        new HttpGetTokenUtil(getActivity(), new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            public void success(DefultBean success) {
                if (TextUtils.isEmpty(ranksId)) {
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), req.toString());
                    Single single;
                    if (i == 0) {
                        single = RemoteRepository.getInstance().getApi().myPayBagNew(body)
                                .map(new MyFunction<>());
                    } else if (i == 4) {
                        single = RemoteRepository.getInstance().getApi().myPayKt(body)
                                .map(new MyFunction<>());
                    } else {
                        return;
                    }
                    single.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(singleObserver);
                } else {
                    req.addProperty("ranksId", ranksId);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), req.toString());
                    Single single;
                    if (i == 4) {
                        single = RemoteRepository.getInstance().getApi().myPayKt(body)
                                .map(new MyFunction<>());
                    } else {
                        single = RemoteRepository.getInstance().getApi().myPayBagNew(body)
                                .map(new MyFunction<>());
                    }
                    single.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(singleObserver);
                }
            }

            @Override
            public void fail() {

            }
        }).httpGetToken();

    }

    /**
     * 0 selects the bag layout with the range choice and the single-send button.
     */
    private int fudai = -1;//礼物页选中项的type,-1为未选中
    /**
     * The same -1 rule applies here. 4 enables the single-send button, and 2 shows the buy label.
     */
    private int kongtou = -1;//背包页选中项的type,-1为未选中

    /**
     * Lays out the footer for the current tab. Gift tab: fudai below 1 shows single send, with the
     * range choice only for fudai 0; otherwise it shows the recipients and the count row. Backpack
     * tab: kongtou 4 or below 1 shows single send, 2 shows the buy label without recipients, and
     * other values show recipients. Naming tab: recipients always, and the count row once
     * isNameSelect is set.
     */
    private void setVpState() {
        if (chooseItem == 1) {
            vp_button.setVisibility(View.VISIBLE);
            vp_button2.setVisibility(View.GONE);
            vp_button3.setVisibility(View.GONE);
            view_liwu.setVisibility(View.VISIBLE);
            view_beibao.setVisibility(View.INVISIBLE);
            view_teshu.setVisibility(View.INVISIBLE);
            ll_dot_button1.setVisibility(View.VISIBLE);
            ll_dot_button2.setVisibility(View.GONE);
            ll_dot_button3.setVisibility(View.GONE);
            // Example: fudai -1 (nothing picked) hides rg and shows single send. fudai 0 shows rg
            // as well. fudai 1 goes to the recipient layout.
            if(fudai<1) {
                if (fudai == 0) {
                    rg.setVisibility(View.VISIBLE);
                } else {
                    rg.setVisibility(View.GONE);
                }
                tvSendLuwu.setText("赠送");
                recycleview_bc.setVisibility(View.GONE);
                tv_all_mai.setVisibility(View.GONE);
                tvLiwuNolySend.setVisibility(View.VISIBLE);
                llLiwuAllSend.setVisibility(View.GONE);
            }else{
                rg.setVisibility(View.GONE);
                tvSendLuwu.setText("赠送");
                recycleview_bc.setVisibility(View.VISIBLE);
                tv_all_mai.setVisibility(View.VISIBLE);
                tvLiwuNolySend.setVisibility(View.GONE);
                llLiwuAllSend.setVisibility(View.VISIBLE);
            }
            tv_song.setText(giftSong);
        } else if (chooseItem == 2) {
            //有的时候是不能显示  recycle  多人赠送
            rg.setVisibility(View.GONE);
            vp_button.setVisibility(View.GONE);
            vp_button2.setVisibility(View.VISIBLE);
            vp_button3.setVisibility(View.GONE);
            view_liwu.setVisibility(View.INVISIBLE);
            view_beibao.setVisibility(View.VISIBLE);
            view_teshu.setVisibility(View.INVISIBLE);
            ll_dot_button1.setVisibility(View.GONE);
            ll_dot_button2.setVisibility(View.VISIBLE);
            ll_dot_button3.setVisibility(View.GONE);

            if (kongtou == 4) {//信号枪
                recycleview_bc.setVisibility(View.GONE);
                tv_all_mai.setVisibility(View.GONE);
                tvLiwuNolySend.setVisibility(View.VISIBLE);
                tvSendLuwu.setText("赠送");
                llLiwuAllSend.setVisibility(View.GONE);
            } else if (kongtou == 2) {//盲盒
                tvSendLuwu.setText("购买");
                recycleview_bc.setVisibility(View.GONE);
                tv_all_mai.setVisibility(View.GONE);

                tvLiwuNolySend.setVisibility(View.GONE);
                llLiwuAllSend.setVisibility(View.VISIBLE);
            } else if (kongtou < 1) {
                tvSendLuwu.setText("赠送");
                recycleview_bc.setVisibility(View.GONE);
                tv_all_mai.setVisibility(View.GONE);
                tvLiwuNolySend.setVisibility(View.VISIBLE);
                llLiwuAllSend.setVisibility(View.GONE);
            } else {
                tvSendLuwu.setText("赠送");
                recycleview_bc.setVisibility(View.VISIBLE);
                tv_all_mai.setVisibility(View.VISIBLE);
                tvLiwuNolySend.setVisibility(View.GONE);
                llLiwuAllSend.setVisibility(View.VISIBLE);
            }

            tv_song.setText(boxSong);
        } else if (chooseItem == 4) {//冠名礼物
            // The button visibility set in this branch is overwritten right after by the
            // isNameSelect check.
            vp_button.setVisibility(View.GONE);
            vp_button2.setVisibility(View.GONE);
            vp_button3.setVisibility(View.VISIBLE);
            ll_dot_button1.setVisibility(View.GONE);
            ll_dot_button2.setVisibility(View.GONE);
            ll_dot_button3.setVisibility(View.VISIBLE);
            view_liwu.setVisibility(View.INVISIBLE);
            view_beibao.setVisibility(View.INVISIBLE);
            view_teshu.setVisibility(View.VISIBLE);
            rg.setVisibility(View.GONE);
            tv_song.setText(nameSong);
            recycleview_bc.setVisibility(View.VISIBLE);
            tvSendLuwu.setText("赠送");
            tv_all_mai.setVisibility(View.VISIBLE);
            tvLiwuNolySend.setVisibility(View.VISIBLE);
            llLiwuAllSend.setVisibility(View.GONE);
            if (isNameSelect){
                tvLiwuNolySend.setVisibility(View.GONE);
                llLiwuAllSend.setVisibility(View.VISIBLE);
            }else{
                tvLiwuNolySend.setVisibility(View.VISIBLE);
                llLiwuAllSend.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Lays out the footer right after a grid tap, using the freshly parsed type. Gift tab: below 1
     * or above 3 shows single send, and 1 to 3 shows the recipients and count row; for example,
     * fudai 2 shows the recipient list. Other tabs: kongtou 3 or 6 shows recipients, below 1 shows
     * single send, 2 shows the buy label, and any other value, such as 4 or 10, shows single send.
     */
    private void setAdapterState() {
        if (chooseItem == 1) {
            if (fudai< 1) {
                tvSendLuwu.setText("赠送");
                recycleview_bc.setVisibility(View.GONE);
                tv_all_mai.setVisibility(View.GONE);
                tvLiwuNolySend.setVisibility(View.VISIBLE);
                llLiwuAllSend.setVisibility(View.GONE);
            }else if(fudai>3){
                tvSendLuwu.setText("赠送");
                recycleview_bc.setVisibility(View.GONE);
                tv_all_mai.setVisibility(View.GONE);
                tvLiwuNolySend.setVisibility(View.VISIBLE);
                llLiwuAllSend.setVisibility(View.GONE);
            } else {
                tvSendLuwu.setText("赠送");
                recycleview_bc.setVisibility(View.VISIBLE);
                tv_all_mai.setVisibility(View.VISIBLE);
                tvLiwuNolySend.setVisibility(View.GONE);
                llLiwuAllSend.setVisibility(View.VISIBLE);
            }

            tv_song.setText(giftSong);
        } else {
            if (kongtou == 3) {
                tvSendLuwu.setText("赠送");
                recycleview_bc.setVisibility(View.VISIBLE);
                tv_all_mai.setVisibility(View.VISIBLE);
                tvLiwuNolySend.setVisibility(View.GONE);
                llLiwuAllSend.setVisibility(View.VISIBLE);
            } else if (kongtou < 1) {
                tvSendLuwu.setText("赠送");
                recycleview_bc.setVisibility(View.GONE);
                tv_all_mai.setVisibility(View.GONE);
                tvLiwuNolySend.setVisibility(View.VISIBLE);
                llLiwuAllSend.setVisibility(View.GONE);
            } else if (kongtou == 2) {//盲盒
                tvSendLuwu.setText("购买");
                recycleview_bc.setVisibility(View.GONE);
                tv_all_mai.setVisibility(View.GONE);
                tvLiwuNolySend.setVisibility(View.GONE);
                llLiwuAllSend.setVisibility(View.VISIBLE);
            } else if (kongtou == 6) {//冠名
                tvSendLuwu.setText("赠送");
                recycleview_bc.setVisibility(View.VISIBLE);
                tv_all_mai.setVisibility(View.VISIBLE);
                tvLiwuNolySend.setVisibility(View.GONE);
                llLiwuAllSend.setVisibility(View.VISIBLE);
            } else {
                tvSendLuwu.setText("赠送");
                recycleview_bc.setVisibility(View.GONE);
                tv_all_mai.setVisibility(View.GONE);
                tvLiwuNolySend.setVisibility(View.VISIBLE);
                llLiwuAllSend.setVisibility(View.GONE);
            }
            tv_song.setText(boxSong);
        }
    }

    /**
     * 播放开盲盒的svga动画
     */
    public void showSVGA(PayBoxBean payBoxBean) {
        // Fetches and decodes the animation at showSVGA, plays it once and clears it afterwards.
        // The finish callback shows the result dialog and reloads the backpack. A string that is
        // not a valid URL only prints a stack trace, and a decode error does nothing.
        try {
            mParse.decodeFromURL(new URL(showSVGA), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    svgaimageview.setVideoItem(svgaVideoEntity);
                    svgaimageview.setLoops(1);//循环次数
                    svgaimageview.startAnimation();
                    svgaimageview.setClearsAfterStop(true);//播放完成后回到初始状态
                }

                @Override
                public void onError() {

                }
            });


            svgaimageview.setCallback(new SVGACallback() {
                @Override
                public void onRepeat() {
                }

                @Override
                public void onPause() {
                }

                @Override
                public void onStep(int i, double v) {
                }

                @Override
                public void onFinished() {
                    //播放完成
                    showHeadViewDialog(payBoxBean);
                    httpMyBoxGift();
                }
            });

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as showSVGA, but first stops any running animation so a new purchase restarts playback
     * from the start.
     */
    public void showSVGAAnm(PayBoxBean payBoxBean) {
        try {
            if (svgaimageview.isAnimating()) {
                svgaimageview.stopAnimation();
            }
            mParse.decodeFromURL(new URL(showSVGA), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    svgaimageview.setVideoItem(svgaVideoEntity);
                    svgaimageview.setLoops(1);//循环次数
                    svgaimageview.startAnimation();
                    svgaimageview.setClearsAfterStop(true);//播放完成后回到初始状态
                }

                @Override
                public void onError() {

                }
            });


            svgaimageview.setCallback(new SVGACallback() {
                @Override
                public void onRepeat() {
                }

                @Override
                public void onPause() {
                }

                @Override
                public void onStep(int i, double v) {
                }

                @Override
                public void onFinished() {
                    //播放完成
                    showHeadViewDialog(payBoxBean);
                    httpMyBoxGift();
                }
            });

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * True when no naming send is in flight; httpAddNameGift clears it and httpGuanmingGift
     * restores it.
     */
    Boolean isSendName=true;
    /**
     * Posts a prepared naming gift after a token refresh, stamping the sender id. On errno 0 it
     * reports the room, rank, naming and returned attire ids to the listener and closes. errno 110
     * offers recharge. Every outcome, token failure included, resets isSendName.
     */
    public void httpGuanmingGift(AddGiftNameCommitBean rebody) {

        new HttpGetTokenUtil(getActivity(), new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            // Read when the callback object is created, that is at call time, before the token
            // request runs.
            Integer locationUserId = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);

            @Override
            public void success(DefultBean success) {
                rebody.setSendUserId(locationUserId);
                Gson gson = new Gson();
                String be_sss1 = gson.toJson(rebody);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), be_sss1);
                RemoteRepository.getInstance().getApi().myNameGiftSend(body)
                        .map(new MyFunction<>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<SendNameBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onSuccess(SendNameBean defultBean) {
                                isSendName = true;
                                int errno = defultBean.getErrno();
                                if (errno == 0) {
                                    payDialogListener.payNameGift(rebody.getHomeId(),rebody.getRanksId(),naming,defultBean.getData().getUserAttireIds());
                                    dismiss();
                                } else if (errno == 110) {
                                    Toast.makeText(context, "余额不足", Toast.LENGTH_SHORT).show();
                                    showGiftDialog("");
                                } else {
                                    Toast.makeText(context, defultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                isSendName = true;
                            }
                        });
            }

            @Override
            public void fail() {
                isSendName = true;
            }
        }).httpGetToken();

    }


    /**
     * Naming text of the last naming-tab or type-6 backpack pick, reported through payNameGift.
     */
    String naming="";

    /**
     * Sends a backpack naming item (type 6) from boxId to the chosen recipients with the count
     * label. On errno 0 it reloads the backpack and resets isSendName. If a listener is set, it
     * converts the attire id list to long[], reports it and closes the dialog.
     */
    private void httpSendNamingGiftsByBag() {

        SendNamingGiftsBean addGiftUserCommitBean = new SendNamingGiftsBean();
        addGiftUserCommitBean.setGiftId(boxId);
        addGiftUserCommitBean.setHomeId(playId);
        if (TextUtils.isEmpty(ranksId)) {
            addGiftUserCommitBean.setRanksId("0");
        } else {
            addGiftUserCommitBean.setRanksId(ranksId);
        }
        addGiftUserCommitBean.setGiftNum(tvLiwuNumber.getText().toString());
        ArrayList<Long> numbers1 = new ArrayList<>();
        String string = tvLiwuNumber.getText().toString();
        if (TextUtils.isEmpty(string.trim()) || string.trim().equals("0")) {
            Toast.makeText(getActivity(), "请填写正确礼物数量", Toast.LENGTH_SHORT).show();
            return;
        }
        boolean isAll = liwuBcListAdapter.isAll();
        for (int i = 0; i < arrayListNoEmpty.size(); i++) {
            if (isAll) {//全麦
                if (arrayListNoEmpty.get(i).getUserId() != 0) {
                    try {
                        numbers1.add(Long.parseLong(arrayListNoEmpty.get(i).getUserId() + ""));
                    } catch (Exception e) {
                    }
                }
            } else {
                if (liwuBcListAdapter.getClickPosition() == i) {
                    //单发,用户id无效时提示已下麦
                    try {
                        numbers1.add(Long.parseLong(arrayListNoEmpty.get(i).getUserId() + ""));
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), "用户已经下麦", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
        if (numbers1.size() == 0) {
            ToastUtils.show("当前麦上无用户");
            return;
        }
        addGiftUserCommitBean.setGetUserIds(numbers1);
        Gson gson = new Gson();
        String be_sss1 = gson.toJson(addGiftUserCommitBean);
        Log.e("11111",naming+"-----");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), be_sss1);
        Single<NamingGiftsBean> single = RemoteRepository.getInstance().getApi().sendNamingGiftsByBag(body)
                .map(new MyFunction<>());
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<NamingGiftsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(NamingGiftsBean queryResponse) {
                        int errno = queryResponse.getErrno();
                        if (errno == 0) {
                            try {
                                httpMyBoxGift();//赠送成功刷新一下
                                isSendName = true;
                                if (payDialogListener!= null){
                                    // Copies the List into a primitive array for payNameGift. Any
                                    // exception in this block is swallowed, and the dialog then
                                    // stays open.
                                    long[] longs=new long[queryResponse.getData().getUserAttireIds().size()];
                                    for (int i = 0; i < queryResponse.getData().getUserAttireIds().size(); i++) {
                                        longs[i]=  queryResponse.getData().getUserAttireIds().get(i);
                                    }
                                    payDialogListener.payNameGift(addGiftUserCommitBean.getHomeId(),addGiftUserCommitBean.getRanksId(),naming,longs);
                                    dismiss();
                                }


                            } catch (Exception e) {
                            }
                        } else {
                            Toast.makeText(context, queryResponse.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }


}
