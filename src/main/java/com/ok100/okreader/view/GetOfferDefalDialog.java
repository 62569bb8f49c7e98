/*
 * A gift-sending dialog for a play: it loads the gift catalogue from the server, shows it as
 * swipeable pages of eight tiles, and tracks the chosen gift's id, price and quantity. The
 * quantity comes from a preset popup or from a typed value in an input row that rides above the
 * soft keyboard. The total cost label is always recomputed as quantity times unit price. Sending
 * first fetches a token through HttpGetTokenUtil and then posts the gift as JSON. On success the
 * caller's listener is notified and the dialog closes; on an insufficient-balance reply the
 * recharge dialog opens instead.
 */
package com.ok100.okreader.view;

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
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.ChoosePayListAdapter;
import com.ok100.okreader.adapter.LiwuNumberAdapter;
import com.ok100.okreader.adapter.MoneyLIstAdapter;
import com.ok100.okreader.adapter.ProjectDetailsButtonAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.dialog.ChoosePayListDialog;
import com.ok100.okreader.model.bean.DefultGridViewBean;
import com.ok100.okreader.model.bean.my.AndroidListBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.GitListBean;
import com.ok100.okreader.model.bean.my.PlayGiftBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.utils.GridSpacingItemDecoration;
import com.ok100.okreader.utils.HttpGetTokenUtil;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.SoftKeyBoardListener;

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

@SuppressLint("ValidFragment")
public class GetOfferDefalDialog extends BaseDialog implements View.OnClickListener {
    private LinearLayout ll_dot_button;
    /**
     * One RecyclerView page per eight gifts; getHeadView replaces the list each time the catalogue
     * is loaded and hands it to the ViewPager adapter.
     */
    private List<View> mViewsButton = new ArrayList<>();

    private ViewPager vp_button;
    private ViewPagerAdapter buttonViewPagerAdapter;
    private int zhuboId;
    private Context context;
    private String playId;
    private LinearLayout llLiwuAllSend;
    /**
     * Current quantity, starting at 1. The preset popup, the ENTER key and the send-input button
     * each overwrite it, and every cost label multiplies it by liwuMoney.
     */
    private int liwuNumber = 1;
    /**
     * Unit price of the selected gift. It stays 0 until a tile is tapped, so any quantity chosen
     * before that shows a total of 0.
     */
    private int liwuMoney = 0;
    private String liwuImageUrl = "";
    private String liwuTitle = "";
    /**
     * Set only when a gift tile is tapped; sengGift returns without any request while it is still
     * empty.
     */
    private String giftid = "";
    private TextView tvLiwuNolySend;
    private TextView tvLiwuMoney;

    private LinearLayout ll_choose_liwu_number;
    private TextView tvLiwuNumber;
    private TextView tvSendLuwu;
    TextView tv_chongzhi;
    /**
     * Id of the item last tapped in moneyLIstAdapter; nothing else in this class reads it.
     */
    long payid;
    String userName;
    RelativeLayout rlLiwuBg;
    RelativeLayout rl_liwu_bg;

    MoneyLIstAdapter moneyLIstAdapter;
    TextView tv_send_input;
    RelativeLayout rl_edittext_input;
    private EditText edittext;
    private LinearLayout ll_edittext_input;

    private PayDialogListener payDialogListener;
    /**
     * The two payment options shown by choosePayListAdapter; its click handler keeps at most one
     * of them marked.
     */
    ArrayList<DefultGridViewBean> defultGridViewBeans = new ArrayList<>();
    ChoosePayListAdapter choosePayListAdapter;
    LinearLayout llHead3Viewpager;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    /**
     * The context is used for inflating pages and popups and for toasts; playId is sent with every
     * gift request.
     */
    public GetOfferDefalDialog(Context context,
                               String playId) {
        this.context = context;
        this.playId = playId;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        vp_button = view.findViewById(R.id.vp_button);
        llHead3Viewpager = view.findViewById(R.id.ll_head3_viewpager);
        ll_dot_button = view.findViewById(R.id.ll_dot_button);
        llLiwuAllSend = view.findViewById(R.id.ll_liwu_all_send);
        ll_edittext_input = view.findViewById(R.id.ll_edittext_input);
        ll_choose_liwu_number = view.findViewById(R.id.ll_choose_liwu_number);
        tvLiwuNolySend = view.findViewById(R.id.tv_liwu_noly_send);
        tvLiwuMoney = view.findViewById(R.id.tv_liwu_money);
        tvLiwuNumber = view.findViewById(R.id.tv_liwu_number);
        tvSendLuwu = view.findViewById(R.id.tv_send_luwu);
        tv_chongzhi = view.findViewById(R.id.tv_chongzhi);
        rlLiwuBg = view.findViewById(R.id.rl_liwu_bg);
        tv_send_input = view.findViewById(R.id.tv_send_input);

        // ll_edittext_input is the row that setSoftKeyBoardListener moves above the keyboard and
        // hides again.
        ll_edittext_input = view.findViewById(R.id.ll_edittext_input);
        rl_edittext_input = view.findViewById(R.id.rl_edittext_input);
        edittext = view.findViewById(R.id.edittext);
        // Registered on the host activity's decor view, which outlives this dialog, so onDestroy
        // must remove it with the same reference.
        getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this.mGlobalLayoutListener);

        // Captured once so the listeners below can change the dialog window's soft-input mode.
        Dialog dialogg = getDialog();
        edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus asks the dialog window to keep the keyboard visible; losing focus
                // only hides the input row and leaves the keyboard state alone.
                if (hasFocus) {
                    dialogg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                } else {
                    ll_edittext_input.setVisibility(View.GONE);

                }

            }
        });

        edittext.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only the ENTER key-down is handled. Returning false means the EditText still
                // processes the key itself.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    String edit = edittext.getText().toString();
                    // Empty text closes the row and the keyboard without touching the quantity.
                    if (TextUtils.isEmpty(edit)) {
                        ll_edittext_input.setVisibility(View.GONE);

                        hideInput(tvLiwuMoney);
                    } else {
                        // Anything longer than four characters is refused with a toast: "9999" is
                        // accepted, "10000" (five characters) is not. The row stays open so the
                        // value can be corrected.
                        if (edit.length() > 4) {
                            Toast.makeText(getActivity(), "单次赠送礼物最多9999个哦", Toast.LENGTH_SHORT).show();
                        } else {
                            // A non-numeric entry makes parseInt throw. The exception is
                            // swallowed, so the quantity, the labels and the open row all stay as
                            // they were.
                            try {
                                int i1 = Integer.parseInt(edit);
                                liwuNumber = i1;
                                tvLiwuNumber.setText(i1 + "");
                                // Example: typing 25 with a unit price of 10 sets the label to 250
                                // followed by the currency word.
                                tvLiwuMoney.setText(liwuNumber * liwuMoney + " 竹子");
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


        // On cancel the dialog window's soft-input mode is switched to always hidden, so the
        // keyboard does not stay up after the dialog goes away.
        dialogg.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialogg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });


        // The recharge link opens the payment dialog with an empty book id, the same call made
        // after an insufficient-balance reply.
        tv_chongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGiftDialog("");
            }
        });
        // An empty listener still makes this panel clickable, so taps on it are consumed here
        // rather than being handled by views behind it.
        llHead3Viewpager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Tapping the background area closes the dialog.
        rlLiwuBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });

        // Applies the typed quantity like ENTER does, with its own too-long message. Empty text
        // reaches parseInt and fails silently, and this path does not hide the input row itself.
        tv_send_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String edit = edittext.getText().toString();

                if (edit.length() > 4) {
                    Toast.makeText(getActivity(), "数目过大", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        int i1 = Integer.parseInt(edit);
                        liwuNumber = i1;

                        tvLiwuNumber.setText(i1 + "");
                        tvLiwuMoney.setText(i1 * liwuMoney + " 竹子");
                        hideInput(tvLiwuMoney);
                    } catch (Exception e) {

                    }
                }
            }
        });
        ll_choose_liwu_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shwopop(ll_choose_liwu_number);
            }
        });
        tvSendLuwu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sengGift();
            }
        });
        // The request is asynchronous and its result arrives on the main thread, so the gift pages
        // appear only after the rest of init has run.
        httpGiftlist();
        moneyLIstAdapter = new MoneyLIstAdapter(context);

        choosePayListAdapter = new ChoosePayListAdapter(context);
        DefultGridViewBean defultBean = new DefultGridViewBean();
        defultBean.setTitle("微信");
        defultBean.setClick(false);
        DefultGridViewBean defultBean2 = new DefultGridViewBean();
        defultBean2.setTitle("支付宝");
        defultBean2.setClick(false);
        defultGridViewBeans.add(defultBean);
        defultGridViewBeans.add(defultBean2);
        choosePayListAdapter.setNewData(defultGridViewBeans);
        // Single choice: every option is cleared, then the tapped one is marked and the list
        // redrawn.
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
                payid = moneyLIstAdapter.getData().get(position).getId();

            }


        });
        // Installs the keyboard listener that shows, positions and hides the input row.
        setSoftKeyBoardListener();
    }


    /**
     * Visible display height first measured by mGlobalLayoutListener; 0 means no measurement has
     * been taken yet.
     */
    private int mWindowHeight = 0;

    /**
     * Compares each new visible frame height with the first one seen. The difference is the space
     * the keyboard takes and is only logged.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            //get screen frame rect
            getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int screenHeight = r.height();
            // The first layout pass stores the baseline height instead of comparing it.
            if (mWindowHeight == 0) {
                mWindowHeight = screenHeight;
            } else {
                if (mWindowHeight != screenHeight) {
                    // Example: a baseline of 1920 and a current frame of 1100 give 820 px.
                    int softboardHeight = mWindowHeight - screenHeight;
                    Log.e("111", "SoftKeyboard height = " + softboardHeight);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init; without it the decor view keeps calling into this
        // destroyed dialog.
        getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this.mGlobalLayoutListener);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    public void setOnOffDialogListener(PayDialogListener payDialogListener) {
        this.payDialogListener = payDialogListener;

    }


    /**
     * Fetches the gift catalogue and converts each entry into a string map with keys giftid,
     * title, icon, money and imageUrl for ProjectDetailsButtonAdapter. Both image keys take the
     * first image entry.
     */
    private void httpGiftlist() {
        RemoteRepository.getInstance()
                .getApi()
                .giftlist(

                )
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<GitListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(GitListBean response) {
                        String errmsg = response.getErrmsg();
                        int i = response.getErrno();
                        // Errno 0 means success and builds the pages; any other errno shows the
                        // server message. Transport failures go to onError and are only logged.
                        if (i == 0) {
                            List<GitListBean.DataBeanX.ListBean> list = response.getData().getList();
                            List<Map<String, String>> maplist = new ArrayList<>();
                            for (int j = 0; j < list.size(); j++) {
                                Map<String, String> map1 = new HashMap<>();

                                map1.put("giftid", list.get(j).getId() + "");
                                map1.put("title", list.get(j).getGiftName());
                                // Reads index 0 of the gift's image list, so each gift is expected
                                // to carry at least one image.
                                map1.put("icon", list.get(j).getImageDot().getData().get(0).getUrl());
                                map1.put("money", list.get(j).getGiftPrice() + "");
                                map1.put("imageUrl", list.get(j).getImageDot().getData().get(0).getUrl() + "");
                                maplist.add(map1);
                            }
                            getHeadView(maplist);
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
     * Splits the map list into pages of eight shown in a four-column grid. Every page adapter
     * receives the whole list plus its page index and page size, and a tile tap from any page
     * updates the shared selection state.
     */
    private void getHeadView(List<Map<String, String>> mapList) {
        int PAGE_COUNT_BUTTON = 8;
        mViewsButton = new ArrayList<>();
        // Example: 19 gifts give ceil(2.375) = 3 pages. An empty list gives 0 pages, an empty
        // pager and hidden dots.
        int pageSize = (int) Math.ceil(mapList.size() * 1.0 / PAGE_COUNT_BUTTON);
        List<ProjectDetailsButtonAdapter> adapterArrayList = new ArrayList<>();
        for (int i = 0; i < pageSize; i++) {
            RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(context)
                    .inflate(R.layout.head_project_people, null);

            recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            Log.e("mapList", mapList.size() + "");
            ProjectDetailsButtonAdapter mAdapter = new ProjectDetailsButtonAdapter(context, mapList,
                    i, PAGE_COUNT_BUTTON);
            adapterArrayList.add(mAdapter);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 0, true));
            recyclerView.setAdapter(mAdapter);
            mViewsButton.add(recyclerView);

            // Picking a gift swaps the single-send prompt for the full send row holding quantity,
            // cost and the send button.
            mAdapter.setOnClickListener(new ProjectDetailsButtonAdapter.OnClickListener() {
                @Override
                public void OnClick(View view, int position, Map<String, String> map) {

                    tvLiwuNolySend.setVisibility(View.GONE);
                    llLiwuAllSend.setVisibility(View.VISIBLE);

                    // Every page's highlight is cleared first so that only one tile is marked
                    // across all pages. Then the tapped page records its position.
                    for (int i = 0; i < adapterArrayList.size(); i++) {
                        ProjectDetailsButtonAdapter mAdapter1 = adapterArrayList.get(i);
                        mAdapter1.setIsclick(false);
                        mAdapter1.notifyDataSetChanged();
                    }
                    mAdapter.setIsclick(true);
                    mAdapter.setChooseItem(position);
                    mAdapter.notifyDataSetChanged();

                    // The price comes back from the string stored by httpGiftlist. The total uses
                    // the quantity already chosen, so the quantity survives a change of gift.
                    liwuMoney = Integer.parseInt(map.get("money"));
                    liwuTitle = map.get("title");
                    liwuImageUrl = map.get("imageUrl");
                    tvLiwuMoney.setText(liwuNumber * liwuMoney+" 竹子");
                    giftid = map.get("giftid");

                }
            });
        }
        buttonViewPagerAdapter = new ViewPagerAdapter(mViewsButton);
        vp_button.setAdapter(buttonViewPagerAdapter);
        // Dots are rebuilt to match the new page count.
        setOvalLayoutPeople(pageSize, ll_dot_button, vp_button);
    }


    /**
     * Draws one dot per page and keeps the dot for the current page highlighted. With zero or one
     * page the row is hidden and no page listener is added.
     */
    private void setOvalLayoutPeople(int size, LinearLayout ll_oval, ViewPager vp) {
        ll_oval.removeAllViews();
        if (size <= 1) {
            ll_oval.setVisibility(View.GONE);
            return;
        }

        for (int i = 0; i < size; i++) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.dot, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup
                    .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The left margin is in raw pixels, not dp.
            params.setMargins(10, 0, 0, 0);
            rootView.setLayoutParams(params);
            ll_oval.addView(rootView);
        }
        // The first page is shown initially, so dot 0 starts selected.
        ll_oval.getChildAt(0).findViewById(R.id.v_dot)
                .setBackgroundResource(R.drawable.dot_selected);
        // Each call adds a new listener to the pager. The loop repaints every dot, marking only
        // the one at the selected position.
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                for (int i = 0; i < ll_oval.getChildCount(); i++) {
                    if (i == position) {
                        ll_oval.getChildAt(position).findViewById(R.id.v_dot)
                                .setBackgroundResource(R.drawable.dot_selected);
                    } else {
                        ll_oval.getChildAt(i).findViewById(R.id.v_dot)
                                .setBackgroundResource(R.drawable.dot_normal);
                    }
                }
            }
        });
    }

    /**
     * Shows a dropdown of preset quantities under the anchor. Entry 0 opens the custom input row
     * with the keyboard; every other entry is parsed straight into liwuNumber.
     */
    public void shwopop(View anchor) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.buy_liwu_pop_view, null, false);
        RecyclerView recycleviewLiwuNumber = (RecyclerView) contentView.findViewById(R.id.recycleview_liwu_number);
        recycleviewLiwuNumber.setLayoutManager(new LinearLayoutManager(context));
        LiwuNumberAdapter liwuNumberAdapter = new LiwuNumberAdapter(context);
        recycleviewLiwuNumber.setAdapter(liwuNumberAdapter);
        ArrayList<String> stringArrayList = new ArrayList<>();
        stringArrayList.add("自定义");
        stringArrayList.add("1314");
        stringArrayList.add("520");
        stringArrayList.add("66");
        stringArrayList.add("10");
        stringArrayList.add("1");
        liwuNumberAdapter.setNewData(stringArrayList);
        // Width is 200 raw pixels. Height gives 39 dp per entry, so six entries give 234 dp. The
        // final true makes the popup focusable.
        final PopupWindow popupWindow = new PopupWindow(contentView, 200, DpUtils.dip2px(context, stringArrayList.size() * 39), true);
        // A transparent background together with outside-touchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        popupWindow.setOutsideTouchable(true);

        popupWindow.setTouchable(true);
        // The negative 10 dp offset pulls the popup up so it overlaps the bottom of the anchor.
        popupWindow.showAsDropDown(anchor, 0, -(DpUtils.dip2px(context, 10.0F)));
        liwuNumberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    // Position 0 is the custom entry, the only one that is not a number.
                    if (position == 0) {
                        rl_edittext_input.setVisibility(View.VISIBLE);
                        showKeyboard(edittext);
                    } else {
                        tvLiwuNumber.setText(stringArrayList.get(position));
                        // Example: choosing "520" with a unit price of 10 sets the quantity to 520
                        // and the total to 5200.
                        liwuNumber = Integer.parseInt(stringArrayList.get(position));
                        tvLiwuMoney.setText(liwuNumber * liwuMoney+" 竹子");
                    }
                }

            }
        });

    }

    /**
     * Makes the field focusable, focuses it and asks the field's input method manager to show the
     * keyboard. Focus gain also triggers the focus listener set in init.
     */
    public void showKeyboard(EditText editText) {
        if (editText != null) {
            //设置可获得焦点
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            //请求获得焦点
            editText.requestFocus();
            //获取系统输入法管理类，显示虚拟键盘
            InputMethodManager inputManager =
                    (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Does nothing until a gift is chosen. Otherwise the token is fetched first and the gift
     * request starts only from its success callback. A token failure ends silently.
     */
    public void sengGift() {
        if (TextUtils.isEmpty(giftid)) return;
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

    private void httpSendGift() {

        JsonObject jsonObject = new JsonObject();//json方式提交
        jsonObject.addProperty("giftId", giftid);
        jsonObject.addProperty("playId", playId);
        // The quantity sent is the displayed text, not the liwuNumber field. Every path that
        // changes one also sets the other to the same value.
        jsonObject.addProperty("num", tvLiwuNumber.getText().toString());
        // The JSON object is sent as a UTF-8 application/json body.
        RequestBody param = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());


        RemoteRepository.getInstance()
                .getApi()
                .addPlayGift(
                        param
                )
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<PlayGiftBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(PlayGiftBean response) {
                        // Errno 0 notifies the listener and closes the dialog. Errno 110 is
                        // handled as insufficient balance and opens recharge. Any other errno just
                        // shows the server message.
                        if (response.getErrno() == 0) {
                            Toast.makeText(context, response.getErrmsg(), Toast.LENGTH_SHORT).show();
                            // The listener is dereferenced directly, so setOnOffDialogListener
                            // must have been called before a send can succeed.
                            payDialogListener.paySuccess();
                            dismiss();

                        } else if (response.getErrno() == 110) {

                            Toast.makeText(context, "余额不足", Toast.LENGTH_SHORT).show();
                            showGiftDialog("");

                        } else {
                            Toast.makeText(context, response.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }


    /**
     * Opens the payment dialog through the host activity, which must be a BaseMVPActivity for the
     * cast to hold. Returns quietly when this dialog is no longer attached to an activity.
     */
    public void showGiftDialog(String bookId) {

        BaseMVPActivity activity = (BaseMVPActivity) getActivity();
        if (activity == null) {
            return;
        }

        ChoosePayListDialog choosePayListDialog = new ChoosePayListDialog(getActivity(), bookId);
        choosePayListDialog.setPayStateListener(new ChoosePayListDialog.PayStateListener() {
            @Override
            public void paySuccess() {
                // Only the payment dialog closes on success. This dialog stays open so the gift
                // can be sent again.
                choosePayListDialog.dismiss();
            }

            @Override
            public void payFail() {

            }
        });
        // Shown through the activity's state-loss-tolerant helper under a fixed tag.
        activity.showDialogStateLoss(choosePayListDialog, "choosePayListDialog");


    }

    @Override
    protected int getLayoutID() {
        // Layout resource handed to the base dialog; init looks up every widget by id in the view
        // it receives.
        return R.layout.dialog_test;
    }

    /**
     * Focuses the field and asks the activity's input method manager for the keyboard. Unlike
     * showKeyboard, it does not change the focusable flags first.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void showInput(final EditText et) {

        et.requestFocus();

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);

    }


    /**
     * Callback supplied by the host; paySuccess is called after the server accepts a gift send.
     */
    public interface PayDialogListener {


        void paySuccess();

        void payFile();
    }

    /**
     * When the keyboard appears, the input row's bottom margin is set to the keyboard height so
     * the row sits just above it, and the row is shown. When the keyboard hides, the row is
     * hidden. The cast requires the row's parent to be a RelativeLayout.
     */
    private void setSoftKeyBoardListener() {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(getActivity());
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int h) {
                // 键盘显示 获取键盘高度

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_edittext_input.getLayoutParams();
                // Example: a keyboard height of 820 px lifts the row 820 px from the bottom of its
                // parent.
                layoutParams.bottomMargin = h;
                ll_edittext_input.setLayoutParams(layoutParams);
                ll_edittext_input.setVisibility(View.VISIBLE);

                Log.e("11111", "keyBoardShow" + h);
            }

            @Override
            public void keyBoardHide(int h) {
                // 键盘隐藏
                ll_edittext_input.setVisibility(View.GONE);
                Log.e("11111", "keyBoardHide");
            }
        });
    }

    @Override
    protected boolean cancelable() {
        return false;
    }
    /**
     * Any view attached to the dialog window supplies the token; callers pass the cost label.
     */
    protected void hideInput(View view) {
        InputMethodManager imm =(InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
