/*
 * Shows a gift picker in which the user chooses a gift and a quantity and sends it to the room
 * identified by playId. init binds the views, wires the listeners and then fetches the gift list.
 * The list is split into pages of eight, each page a four-column grid in a ViewPager with dot
 * indicators. Picking a gift stores its id, title, image URL and price in fields that the quantity
 * handlers also use, and those handlers recompute the total as quantity times price. Sending first
 * obtains a token, then posts the gift; on success it notifies the listener and closes, and on a
 * server error it opens the payment list dialog.
 */
package com.ok100.okreader.dialog;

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
import com.ok100.okreader.adapter.LiwuNumberAdapter;
import com.ok100.okreader.adapter.ProjectDetailsButtonBlackAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.model.bean.DefultGridViewBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.GitListBean;
import com.ok100.okreader.model.bean.my.SendGiftBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.utils.GridSpacingItemDecoration;
import com.ok100.okreader.utils.HttpGetTokenUtil;
import com.ok100.okreader.utils.MyFunction;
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

@SuppressLint("ValidFragment")
public class GetOfferDefalBlackDialog extends BaseDialog implements View.OnClickListener {
    private ViewPager vp_button;
    private LinearLayout ll_dot_button;
    private List<View> mViewsButton = new ArrayList<>();
    private ViewPagerAdapter buttonViewPagerAdapter;
    private Context context;
    private int zhuboId;
    private LinearLayout llLiwuAllSend;
    private LinearLayout ll_choose_liwu_number;
    private TextView tvLiwuNolySend;
    private TextView tvLiwuNumber;
    private TextView tvLiwuMoney;
    long payid;
    /**
     * Current quantity, starting at 1. It is multiplied by the unit price for the total label and
     * passed as text to paySuccess. Every path that changes it also writes tvLiwuNumber, and the
     * send request reads that label.
     */
    private int liwuNumber = 1;
    /**
     * Unit price of the selected gift, parsed from its "money" entry. It stays 0 until a gift is
     * picked, so any total shown before then is 0.
     */
    private int liwuMoney = 0;
    TextView tvSendLuwu;
    TextView tv_chongzhi;
    TextView tv_send_input;
    LinearLayout llHead3Viewpager;
    String userName;
    private String liwuImageUrl = "";
    private String liwuTitle = "";
    /**
     * Id of the selected gift. An empty string means nothing is chosen, and sengGift returns
     * without sending.
     */
    private String giftid = "";
    RelativeLayout rl_edittext_input;
    ArrayList<DefultGridViewBean> defultGridViewBeans = new ArrayList<>();
    private EditText edittext;
    SoftKeyBoardListener softKeyBoardListener;
    LinearLayout ll_edittext_input;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    RelativeLayout rlLiwuBg;
    RelativeLayout rl_liwu_bg;
    public boolean isFirst = true;
    /**
     * Visible frame height recorded by the first global layout callback. 0 means no height has
     * been measured yet.
     */
    private int mWindowHeight = 0;
    /**
     * Set through setOnOffDialogListener. The success branch of httpSendGift calls it directly, so
     * it has to be set before a gift can be sent.
     */
    private PayDialogListener payDialogListener;
    /**
     * Sent as "homeId" in the add-gift request body.
     */
    private String playId;

    /**
     * Only stores the context and room id, because the views are not available until init runs.
     */
    public GetOfferDefalBlackDialog(Context context, String playId) {
        this.context = context;
        this.playId = playId;
    }

    /**
     * The shown success call passes the gift id, gift title, quantity as a string and image URL,
     * in that order, to the four parameters.
     */
    public interface PayDialogListener {
        void paySuccess(String number, String liwu, String liwuTunNumber, String giftType);

        void payFile();
    }

    @Override
    protected boolean cancelable() {
        return false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_test_black;
    }

    /**
     * Looks up every view first, then attaches the listeners, and only then requests the gift
     * list, so the grid callbacks find their target views already bound.
     */
    @Override
    protected void init(Bundle savedInstanceState, View view) {
        vp_button = view.findViewById(R.id.vp_button);
        llHead3Viewpager = view.findViewById(R.id.ll_head3_viewpager);
        ll_dot_button = view.findViewById(R.id.ll_dot_button);
        llLiwuAllSend = view.findViewById(R.id.ll_liwu_all_send);
        ll_choose_liwu_number = view.findViewById(R.id.ll_choose_liwu_number);
        tvLiwuNolySend = view.findViewById(R.id.tv_liwu_noly_send);
        tvLiwuMoney = view.findViewById(R.id.tv_liwu_money);
        tvLiwuNumber = view.findViewById(R.id.tv_liwu_number);
        tvSendLuwu = view.findViewById(R.id.tv_send_luwu);
        tv_chongzhi = view.findViewById(R.id.tv_chongzhi);
        rlLiwuBg = view.findViewById(R.id.rl_liwu_bg);
        rl_edittext_input = view.findViewById(R.id.rl_edittext_input);
        ll_edittext_input = view.findViewById(R.id.ll_edittext_input);
        edittext = view.findViewById(R.id.edittext);

        // Returning false leaves the IME action unconsumed, so the EditText's default handling
        // still runs.
        edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });
        tv_send_input = view.findViewById(R.id.tv_send_input);

        setSoftKeyBoardListener();

        // Held in a final local so the anonymous listeners below can change the dialog window's
        // soft input mode.
        final Dialog dialogg = getDialog();
        edittext.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // On Enter key-down, empty input hides the input row and the keyboard without
                // changing the quantity. More than four characters shows the 9999 limit toast, and
                // anything else is parsed. With input "25" and a price of 10, the quantity becomes
                // 25 and the total 250. Text that fails to parse is ignored and leaves the state
                // as it was. "0" passes these checks and sets the quantity to 0.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {//修改回车键功能
                    String strNumber = edittext.getText().toString();
                    if (TextUtils.isEmpty(strNumber)) {
                        ll_edittext_input.setVisibility(View.GONE);
                        hideInput(tvLiwuMoney);
                        return false;
                    }
                    if (strNumber.length() > 4) {
                        Toast.makeText(getActivity(), "单次赠送礼物最多9999个哦", Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            int giftNumber = Integer.parseInt(strNumber);
                            liwuNumber = giftNumber;
                            tvLiwuNumber.setText(giftNumber + "");
                            tvLiwuMoney.setText((giftNumber * liwuMoney) + " 竹子");
                            ll_edittext_input.setVisibility(View.GONE);
                            hideInput(tvLiwuMoney);
                        } catch (Exception e) {
                        }
                    }
                }
                // Always returns false, so the key event also reaches the EditText's normal
                // handling.
                return false;
            }
        });

        // When the field gains focus, the dialog window's soft input mode is set to always visible
        // so the keyboard is kept on screen.
        edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    boolean isfirst = isFirst;
                    dialogg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });

        dialogg.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialogg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });

        // A no-op listener makes the gift area clickable, so taps on it are consumed there and not
        // passed to views behind it.
        llHead3Viewpager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // A tap on the background outside the panel closes the dialog.
        rlLiwuBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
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
        // The recharge button opens the payment list with an empty type.
        tv_chongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGiftDialog("");
            }
        });
        // Applies the typed quantity with the same four-character limit as the Enter key but
        // without the empty check. Empty text fails to parse and is ignored. This handler does not
        // hide the input row itself; the row goes away when the keyboard-hide callback fires.
        tv_send_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strNumber = edittext.getText().toString();
                if (strNumber.length() > 4) {
                    Toast.makeText(getActivity(), "单次赠送礼物最多9999个哦", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        int giftNumber = Integer.parseInt(strNumber);
                        liwuNumber = giftNumber;
                        tvLiwuNumber.setText(giftNumber + "");
                        tvLiwuMoney.setText((giftNumber * liwuMoney) + " 竹子");
                        hideInput(tvLiwuMoney);
                    } catch (Exception e) {
                    }
                }
            }
        });
        httpGiftlist();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    public void setOnOffDialogListener(GetOfferDefalBlackDialog.PayDialogListener payDialogListener) {
        this.payDialogListener = payDialogListener;
    }

    /**
     * The request runs on the IO scheduler and its result is delivered on the main thread. On
     * errno 0, each gift becomes a string map with the keys giftid, title, icon, money and
     * imageUrl, in server order, and the maps are passed to getHeadView. Any other errno shows the
     * server message. A transport error is only logged.
     */
    private void httpGiftlist() {
        RemoteRepository.getInstance().getApi().giftlist()
                .map(new MyFunction<>())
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
                            List<GitListBean.DataBeanX.ListBean> gitListBeanList = gitListBean.getData().getList();
                            List<Map<String, String>> mapList = new ArrayList<>();
                            for (int i = 0; i < gitListBeanList.size(); i++) {
                                Map<String, String> map = new HashMap<>();
                                map.put("giftid", gitListBeanList.get(i).getId() + "");
                                map.put("title", gitListBeanList.get(i).getGiftName());
                                // Each gift is expected to carry at least one image; the URL of
                                // the first one fills both "icon" and "imageUrl".
                                map.put("icon", gitListBeanList.get(i).getImageDot().getData().get(0).getUrl());
                                // The price is stored as text and parsed back to an int when the
                                // gift is tapped, so it must be an integer string.
                                map.put("money", "" + gitListBeanList.get(i).getGiftPrice());
                                map.put("imageUrl", gitListBeanList.get(i).getImageDot().getData().get(0).getUrl() + "");
                                mapList.add(map);
                            }
                            getHeadView(mapList);
                        } else {
                            Toast toast = Toast.makeText(context, errmsg, Toast.LENGTH_SHORT);
                            toast.show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Page count is the ceiling of size divided by 8: 19 gifts give 2 full pages plus a remainder,
     * so 3 pages, while 16 gifts give 2. An empty list gives 0 pages, so no grids are built and
     * the dots are hidden. Every page's adapter receives the whole list along with its page index
     * and the page size 8.
     */
    private void getHeadView(List<Map<String, String>> mapList) {
        mViewsButton = new ArrayList<>();
        int totalPage;
        if (mapList.size() % 8 == 0) {
            totalPage = mapList.size() / 8;
        } else {
            totalPage = mapList.size() / 8 + 1;
        }
        List<ProjectDetailsButtonBlackAdapter> adapterArrayList = new ArrayList<>();
        for (int pageNum = 0; pageNum < totalPage; pageNum++) {
            RecyclerView recyclerData = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.head_project_people, null);
            recyclerData.setLayoutManager(new GridLayoutManager(context, 4));
            Log.e("mapList", "" + mapList.size());
            ProjectDetailsButtonBlackAdapter mAdapter = new ProjectDetailsButtonBlackAdapter(context, mapList, pageNum, 8);
            adapterArrayList.add(mAdapter);
            recyclerData.addItemDecoration(new GridSpacingItemDecoration(4, 0, true));
            recyclerData.setAdapter(mAdapter);
            mViewsButton.add(recyclerData);
            // Swaps the hint for the send row, clears the selection flag on every page's adapter,
            // then marks only this adapter and position. This keeps a single highlighted gift
            // across all pages. The total is recomputed with the current quantity: with 10 chosen
            // and a price of 66 it shows 660.
            mAdapter.setOnClickListener(new ProjectDetailsButtonBlackAdapter.OnClickListener() {
                @Override
                public void OnClick(View view, int position, Map<String, String> map) {
                    tvLiwuNolySend.setVisibility(View.GONE);
                    llLiwuAllSend.setVisibility(View.VISIBLE);
                    for (int i = 0; i < adapterArrayList.size(); i++) {
                        ProjectDetailsButtonBlackAdapter projectDetailsButtonAdapter = adapterArrayList.get(i);
                        projectDetailsButtonAdapter.setIsclick(false);
                        projectDetailsButtonAdapter.notifyDataSetChanged();
                    }
                    mAdapter.setIsclick(true);
                    mAdapter.setChooseItem(position);
                    mAdapter.notifyDataSetChanged();
                    liwuMoney = Integer.parseInt(map.get("money"));
                    liwuTitle = map.get("title");
                    liwuImageUrl = map.get("imageUrl");
                    tvLiwuMoney.setText((liwuNumber * liwuMoney) + " 竹子");
                    giftid = map.get("giftid");
                }
            });
        }

        // The page views are handed to the pager before the dots are built, so the dot count
        // matches the page count.
        buttonViewPagerAdapter = new ViewPagerAdapter(mViewsButton);
        vp_button.setAdapter(buttonViewPagerAdapter);
        setOvalLayoutPeople(totalPage, ll_dot_button, vp_button);
    }

    /**
     * Old dots are removed first. With one page or none, the indicator is hidden and no page
     * listener is added. Otherwise there is one dot per page with a 10 px left margin, the first
     * dot starts selected, and each page change repaints every dot, so only the dot at the new
     * position shows as selected.
     */
    private void setOvalLayoutPeople(final int totalPage, final LinearLayout linearLayout, final ViewPager viewPager) {
        linearLayout.removeAllViews();
        if (totalPage <= 1) {
            linearLayout.setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i < totalPage; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.dot, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 0, 0, 0);
            view.setLayoutParams(params);
            linearLayout.addView(view);
        }

        linearLayout.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                for (int i = 0; i < linearLayout.getChildCount(); i++) {
                    if (i == position) {
                        linearLayout.getChildAt(position).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
                    } else {
                        linearLayout.getChildAt(i).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_normal);
                    }
                }
            }
        });
    }

    /**
     * Builds a popup listing the fixed quantities, where row 0 is the custom-entry option. It is
     * 200 px wide and 39 dp tall per row, so six rows make 234 dp. It opens below the anchor,
     * raised by 10 dp. Passing true makes it focusable, and with outside touch enabled a tap
     * elsewhere closes it.
     */
    public void shwopop(View view) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.buy_liwu_pop_view, null, false);
        RecyclerView recycleviewLiwuNumber = (RecyclerView) contentView.findViewById(R.id.recycleview_liwu_number);
        recycleviewLiwuNumber.setLayoutManager(new LinearLayoutManager(context));
        LiwuNumberAdapter liWuNumberAdapter = new LiwuNumberAdapter(context);
        recycleviewLiwuNumber.setAdapter(liWuNumberAdapter);
        ArrayList<String> numberList = new ArrayList<>();
        numberList.add("自定义");
        numberList.add("1314");
        numberList.add("520");
        numberList.add("66");
        numberList.add("10");
        numberList.add("1");
        liWuNumberAdapter.setNewData(numberList);
        final PopupWindow window = new PopupWindow(contentView, 200, DpUtils.dip2px(context, numberList.size() * 39), true);
        // 设置PopupWindow的背景
        window.setBackgroundDrawable(new ColorDrawable(0));
        // 设置PopupWindow是否能响应外部点击事件
        window.setOutsideTouchable(true);
        // 设置PopupWindow是否能响应点击事件
        window.setTouchable(true);
        // 显示PopupWindow，其中：
        // 第一个参数是PopupWindow的锚点，第二和第三个参数分别是PopupWindow相对锚点的x、y偏移
        window.showAsDropDown(view, 0, -DpUtils.dip2px(context, 10));

        // Each pick closes the popup first. Row 0 shows the custom input container and opens the
        // keyboard on the EditText. Any other row parses its preset, so "520" at a price of 2 sets
        // the quantity to 520 and the total to 1040.
        liWuNumberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (window != null) {
                    window.dismiss();

                    if (position == 0) {
                        //自定义礼物数量
                        rl_edittext_input.setVisibility(View.VISIBLE);
                        showKeyboard(edittext);
                    } else {
                        tvLiwuNumber.setText(numberList.get(position));
                        liwuNumber = Integer.parseInt(numberList.get(position));
                        tvLiwuMoney.setText((liwuNumber * liwuMoney) + " 竹子");
                    }
                }
            }
        });

    }

    /**
     * Focuses the field and asks for the keyboard implicitly. getActivity is dereferenced, so the
     * dialog must be attached to an activity.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void showInput(final EditText et) {
        et.requestFocus();  //获取焦点
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 打开输入法
     */
    public void showKeyboard(EditText editText) {
        // A null field is ignored. Enabling focus in touch mode before requestFocus lets the field
        // take focus, which the implicit keyboard request needs.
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
     * Does nothing until a gift has been picked. Otherwise it fetches a token and sends the gift
     * only from the success callback, so a failed token request sends nothing.
     */
    public void sengGift() {
        if (TextUtils.isEmpty(giftid)) {
            return;
        }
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
     * Posts a JSON body with giftId, homeId and num, where num is taken from the quantity label
     * text. With gift id "12" and 10 chosen, the body carries "giftId":"12" and "num":"10" along
     * with playId. errno 0 shows the message, reports the gift to the listener and closes the
     * dialog. Any other errno shows the message and opens the payment list. A transport error is
     * only logged.
     */
    private void httpSendGift() {
        JsonObject param = new JsonObject();
        param.addProperty("giftId", giftid);
        param.addProperty("homeId", playId);
        param.addProperty("num", tvLiwuNumber.getText().toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toString());
        RemoteRepository.getInstance().getApi().addGift(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<SendGiftBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(SendGiftBean gitListBean) {
                        if (gitListBean.getErrno() == 0) {
                            Toast toast = Toast.makeText(context, gitListBean.getErrmsg(), Toast.LENGTH_SHORT);
                            toast.show();
                            payDialogListener.paySuccess(giftid, liwuTitle, "" + liwuNumber, liwuImageUrl);
                            dismiss();
                        } else {
                            Toast toast = Toast.makeText(context, gitListBean.getErrmsg(), Toast.LENGTH_SHORT);
                            toast.show();
                            showGiftDialog("");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Requires the host to be a BaseMVPActivity because of the cast, and returns quietly when the
     * dialog is detached. A successful payment closes only the payment dialog and leaves this one
     * open. The dialog is shown through the host under the tag "choosePayListDialog".
     */
    public void showGiftDialog(String type) {
        BaseMVPActivity baseMVPActivity = (BaseMVPActivity) getActivity();
        if (baseMVPActivity == null) return;
        ChoosePayListDialog bottomDialog = new ChoosePayListDialog(getActivity(), type);
        bottomDialog.setPayStateListener(new ChoosePayListDialog.PayStateListener() {
            @Override
            public void paySuccess() {
                bottomDialog.dismiss();
            }

            @Override
            public void payFail() {
            }
        });
        baseMVPActivity.showDialogStateLoss(bottomDialog, "choosePayListDialog");
    }

    /**
     * Shows an InputGiftNumberDialog through the host BaseMVPActivity, under the same tag string
     * that showGiftDialog uses.
     */
    public void showInputNumberDialog() {
        InputGiftNumberDialog bottomDialog = new InputGiftNumberDialog(getActivity());
        BaseMVPActivity baseMVPActivity = (BaseMVPActivity) getActivity();

        baseMVPActivity.showDialogStateLoss(bottomDialog, "choosePayListDialog");
    }

    /**
     * Removes mGlobalLayoutListener from the activity's decor view tree observer so it gets no
     * layout callbacks after this dialog is destroyed. The activity must still be attached at this
     * point.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
    }

    /**
     * When the keyboard shows, the input row's bottom margin is set to the keyboard height, so an
     * 800 px keyboard gives an 800 px margin and the row sits just above it. When the keyboard
     * hides, the row is removed. The parent of the row must be a RelativeLayout for the layout
     * params cast to succeed.
     */
    private void setSoftKeyBoardListener() {
        softKeyBoardListener = new SoftKeyBoardListener(getActivity());
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll_edittext_input.getLayoutParams();
                params.bottomMargin = height;
                ll_edittext_input.setLayoutParams(params);
                ll_edittext_input.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                ll_edittext_input.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The first layout pass records the visible frame height. On later passes, a smaller height is
     * read as the keyboard height: with 2000 recorded and 1200 now, 800 is logged. The stored
     * height is never updated after the first pass.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

            int screenHeight = r.height();

            if (mWindowHeight == 0) {
                mWindowHeight = screenHeight;
            } else {
                if (mWindowHeight != screenHeight) {
                    int softheight = mWindowHeight - screenHeight;
                    Log.e("111", "SoftKeyboard height = " + softheight);
                }
            }
        }
    };

    /**
     * The keyboard is hidden by window token, so any attached view in the dialog's window works;
     * the callers pass tvLiwuMoney.
     */
    protected void hideInput(View v) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
