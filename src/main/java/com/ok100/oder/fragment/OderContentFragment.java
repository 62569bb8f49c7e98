/*
 * Builds an order form for one mic applicant and posts the order. The form shows the applicant and
 * offers two horizontal lists for game type and unit. It also takes a count and unit price and
 * lets the user pick a recipient. One OderUserBean is the shared state: init stores the applicant
 * id, the list callbacks store type and unit, and the text watchers store count and price.
 * setUserBean can replace the bean, for example with one whose toUserId, name and url are set. The
 * order button checks recipient, count and price, then fetches a token, and only on success calls
 * httpPutOder, which closes the form through listener.dismiss.
 */
package com.ok100.oder.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.ok100.oder.OderContentList;
import com.ok100.oder.OderUserBean;
import com.ok100.oder.adapter.OderGameListAdapter;
import com.ok100.oder.adapter.OderPriceListAdapter;
import com.ok100.okpay.fragment.BaseFragment;
import com.ok100.okreader.R;
import com.ok100.okreader.bean.ApplyGetMicsBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.utils.HttpGetTokenUtil;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.view.GlideRoundedCornersTransform;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OderContentFragment extends BaseFragment {


    @BindView(R.id.et2)
    EditText et2;
    @BindView(R.id.et1)
    EditText et1;
    @BindView(R.id.iv_1)
    ImageView mineHead;
    @BindView(R.id.iv_2)
    ImageView userHead;
    @BindView(R.id.oder_bt)
    TextView oderBt;
    @BindView(R.id.tv_1)
    TextView mineName;
    @BindView(R.id.price)
    TextView tvPrice;
    @BindView(R.id.tv_2)
    TextView userName;
    @BindView(R.id.v_next)
    ImageView next;
    @BindView(R.id.bt_user)
    TextView btUser;
    @BindView(R.id.rl3)
    RecyclerView recycleview;
    @BindView(R.id.rl4)
    RecyclerView recycleview1;

    /**
     * Adapters for the game-type list (rl3) and the unit list (rl4); setAdapter and setAdapter1
     * create new ones each time the content list loads.
     */
    OderGameListAdapter adapter;
    OderPriceListAdapter adapter1;
    /**
     * Order draft shared with other screens through the listener. It is created lazily wherever it
     * is first needed, since setUserBean may also supply it before init.
     */
    OderUserBean userBean;
    /**
     * Count and unit price from et1 and et2. Zero means empty or not entered, and either being
     * zero keeps the button grey and blocks submission.
     */
    int num = 0;
    double price = 0.0;
    FragmentListner listener;
    /**
     * The applicant the order is for. It must be set before init, which reads its user id without
     * a null check. Its id becomes getUserId, and its homeId is copied into the bean before a
     * recipient is picked.
     */
    ApplyGetMicsBean.DataBean.ListBean lianmaiCommitPeople;

    public void setLianmaiCommitPeople(ApplyGetMicsBean.DataBean.ListBean lianmaiCommitPeople) {
        this.lianmaiCommitPeople = lianmaiCommitPeople;
    }

    /**
     * Leaves listener null. Clicks on textView then do nothing, and a successful order closes
     * nothing until setListener is called.
     */
    public OderContentFragment() {
    }

    public OderContentFragment(FragmentListner listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_oder_content;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {

        if (userBean == null) {
            userBean = new OderUserBean();
        }

        // Converts the applicant id through its string form. This id is what setPutButton checks
        // and what OderUserListFragment leaves out of its list.
        userBean.setGetUserId(Integer.valueOf("" + lianmaiCommitPeople.getUserId()));

        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Example: num 3 with price 2.5 shows "7.5"; because a double is concatenated,
                    // 3 with 2.0 shows "6.0".
                    num = Integer.valueOf(s.toString());
                    tvPrice.setText("" + num * price);
                } catch (NumberFormatException e) {

                    // Non-numeric or out-of-int-range text leaves num at its last value; only an
                    // emptied field resets it to 0.
                    if (s.length() == 0) {
                        num = 0;
                        tvPrice.setText("" + num * price);
                    }
                }

                // Runs after both branches, so the bean and the button state follow every edit,
                // even one that did not parse.
                userBean.setNum(num);
                setPutButton();
            }
        });

        et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Parsed as a double, so "2.5" is accepted. Text that does not parse keeps
                    // its previous value.
                    price = Double.valueOf(s.toString());
                    tvPrice.setText("" + num * price);
                } catch (NumberFormatException e) {

                    if (s.length() == 0) {
                        price = 0.0;
                        tvPrice.setText("" + num * price);
                    }
                }

                // The bean stores price as a two-decimal string, so 2.5 becomes "2.50", while
                // httpPutOder sends the raw double field.
                String numstr = new DecimalFormat("0.00").format(price);

                userBean.setPrice(numstr);
                setPutButton();
            }
        });

        // Fills in the applicant's avatar and name; the 90dp radius transform rounds all corners.
        if (lianmaiCommitPeople != null) {
            RequestOptions options = new RequestOptions().optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(getContext(), 90), GlideRoundedCornersTransform.CornerType.ALL));
            Glide.with(getContext())
                    .load(lianmaiCommitPeople.getUserLogo())
                    .apply(options)
                    .into(mineHead);

            mineName.setText(lianmaiCommitPeople.getUserName());
        }


        // A toUserId of 0 means no recipient has been chosen: show the pick button and hide the
        // recipient avatar, arrow and name. Otherwise show the recipient's url and name stored in
        // the bean.
        if (userBean == null || userBean.getToUserId() == 0) {

            btUser.setVisibility(View.VISIBLE);
            next.setVisibility(View.GONE);
            userHead.setVisibility(View.INVISIBLE);
            userName.setVisibility(View.GONE);

        } else {

            btUser.setVisibility(View.GONE);
            next.setVisibility(View.VISIBLE);
            userHead.setVisibility(View.VISIBLE);
            userName.setVisibility(View.VISIBLE);

            RequestOptions options = new RequestOptions().optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(getContext(), 90), GlideRoundedCornersTransform.CornerType.ALL));
            Glide.with(getContext())
                    .load(userBean.getUrl())
                    .apply(options)
                    .into(userHead);

            userName.setText(userBean.getName());
        }

        // Loads game types and units last. The request is asynchronous, so the lists fill after
        // init returns.
        httpGetGameList();

    }

    @OnClick({R.id.textView, R.id.oder_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Copies the applicant's homeId into the bean before handing it to the listener;
            // OderUserListFragment fetches candidates with that homeId.
            case R.id.textView:
                if (listener != null) {
                    if (userBean == null) {
                        userBean = new OderUserBean();
                    }
                    userBean.setHomeId(lianmaiCommitPeople.getHomeId() + "");
                    listener.showContent(userBean);
                }
                break;
            case R.id.oder_bt:

                // This is the picked toUserId, not the applicant id set in init.
                if (userBean.getToUserId() == 0) {
                    Toast.makeText(getContext(), "请选择下单用户", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Repeats the num and price part of setPutButton, because the button's grey look
                // does not stop clicks.
                if (price == 0.0 || num == 0) {
                    Toast.makeText(getContext(), "请确认订单价格", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Fetches a token first. The order is only sent from the success callback, and a
                // failed token fetch drops the click without a message.
                new HttpGetTokenUtil(getActivity(), new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                    @Override
                    public void success(DefultBean bindPhoneBean) {
                        httpPutOder();
                    }

                    @Override
                    public void fail() {

                    }
                }).httpGetToken();

                break;
        }
    }

    /**
     * Requests the available game types and units and maps the response through MyFunction. The
     * call runs on the io scheduler and the result is delivered on the main thread.
     */
    private void httpGetGameList() {

        RemoteRepository.getInstance().getApi().getOderContentList()
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<OderContentList>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(OderContentList data) {

                        String errmsg = data.getErrmsg();

                        if (data.getErrno() == 0) {

                            if (userBean == null) {
                                userBean = new OderUserBean();
                            }
                            // Defaults the bean to the first type and unit, which are the entries
                            // setAdapter and setAdapter1 mark checked.
                            userBean.setGameType(data.getData().getGameList().get(0).getValue());
                            userBean.setGameUnit(data.getData().getGameUnit().get(0).getValue());
                            Log.e("okhttp", "ok---");
                            setAdapter(data.getData().getGameList());
                            setAdapter1(data.getData().getGameUnit());

                        } else {
                            Toast.makeText(getContext(), errmsg, Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load only logs; the lists stay empty and the bean keeps
                        // whatever type and unit it had.
                        Log.e("okhttp", "getOderContentList failed", e);
                    }
                });
    }

    /**
     * Single-choice list: the first entry starts checked. A click unchecks every entry, checks the
     * tapped one and records its value as the game type. notifyDataSetChanged redraws all rows so
     * the old check disappears.
     */
    private void setAdapter(List<OderContentList.DataBeanX.GameListBean> info) {
        adapter = new OderGameListAdapter(getContext());
        recycleview.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recycleview.setAdapter(adapter);
        info.get(0).setChecked(true);
        adapter.setNewData(info);

        adapter.setListener(new OderGameListAdapter.ItemListener() {
            @Override
            public void click(int position) {
                for (OderContentList.DataBeanX.GameListBean bean : info) {
                    bean.setChecked(false);
                }
                info.get(position).setChecked(true);
                userBean.setGameType(info.get(position).getValue());
                adapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * Same single-choice pattern as setAdapter, for units; the tapped value becomes gameUnit.
     */
    private void setAdapter1(List<OderContentList.DataBeanX.GameUnitBean> info) {
        adapter1 = new OderPriceListAdapter(getContext());
        recycleview1.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recycleview1.setAdapter(adapter1);
        info.get(0).setChecked(true);
        adapter1.setNewData(info);

        adapter1.setListener(new OderPriceListAdapter.ItemListener() {
            @Override
            public void click(int position) {
                for (OderContentList.DataBeanX.GameUnitBean bean : info) {
                    bean.setChecked(false);
                }
                info.get(position).setChecked(true);

                if (userBean == null) {
                    userBean = new OderUserBean();
                }

                userBean.setGameUnit(info.get(position).getValue());
                adapter1.notifyDataSetChanged();
            }
        });
    }

    /**
     * showContent receives the shared bean when the user asks to pick a recipient; dismiss is
     * called only after an order succeeds.
     */
    public interface FragmentListner {
        void showContent(OderUserBean bean);

        void dismiss();
    }

    public void setListener(FragmentListner listener) {
        this.listener = listener;

    }

    /**
     * Replaces the shared bean and refreshes the button. oderBt must already be bound, because
     * setPutButton uses it.
     */
    public void setUserBean(OderUserBean userBean) {
        this.userBean = userBean;
        setPutButton();
    }

    /**
     * Greys the button unless the applicant id, price and count are all nonzero. It only changes
     * the look; onViewClicked runs its own checks.
     */
    public void setPutButton() {
        if (userBean.getGetUserId() == 0 || price == 0.0 || num == 0) {
            oderBt.setBackgroundResource(R.drawable.shape_oder_bg_no);
            oderBt.setTextColor(Color.parseColor("#A1A4A6"));
        } else {
            oderBt.setBackgroundResource(R.drawable.shape_oder_bg);
            oderBt.setTextColor(Color.WHITE);
        }
    }

    /**
     * Posts the order as JSON. getUserId comes from the applicant as a string, num and price come
     * from the fields, and the rest comes from the shared bean; the unit price is sent
     * unformatted.
     */
    private void httpPutOder() {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("gameType", userBean.getGameType());
        jsonObject.addProperty("gameUnit", userBean.getGameUnit());
        jsonObject.addProperty("getUserId", lianmaiCommitPeople.getUserId() + "");
        jsonObject.addProperty("num", num);
        jsonObject.addProperty("price", price);
        jsonObject.addProperty("homeId", userBean.getHomeId());
        jsonObject.addProperty("toUserId", userBean.getToUserId());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (jsonObject.toString()));

        RemoteRepository.getInstance().getApi().putOder(requestBody)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean data) {

                        // Only errno 0 closes the dialog through the listener. Other errno values
                        // show the server message.
                        if (data.getErrno() == 0) {
                            Toast.makeText(getContext(), "派单成功", Toast.LENGTH_SHORT).show();

                            if (listener != null) {
                                listener.dismiss();
                            }
                        } else {
                            Toast.makeText(getContext(), data.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }

                        String errmsg = data.getErrmsg();


                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error from the request is logged and a failure toast appears, and the
                        // form stays open.
                        Log.e("eeeee", "putOder failed", e);
                        Toast.makeText(getContext(), "派单失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
