/*
 * Lets the user choose a sex and a birth date and sends both to the server as a JSON body. Tapping
 * a sex row stores "1" or "2" in readerSex and highlights that label. The date picker keeps
 * readerAge as a yyyy-MM-dd string, starting from a preset default. Commit calls httpMobileLogin,
 * which checks both values, posts them off the main thread and closes the screen when the reply
 * has errno 0. Skip closes the screen without sending anything.
 */
package com.ok100.okreader.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.ok100.okreader.R;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.LableBeanBeanV2;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.MyFunction;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import top.defaults.view.DateTimePickerView;

public class ChooseSexV2Activity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View{
    @BindView(R.id.tv_jummp)
    TextView tvJummp;
    @BindView(R.id.rl_choose_man)
    RelativeLayout rlChooseMan;
    @BindView(R.id.rl_choose_woman)
    RelativeLayout rlChooseWoman;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @BindView(R.id.datePickerView)
    DateTimePickerView dateTimePickerView;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    //记录男女
    public String readerSex="";
    //选择的出生日期
    private String readerAge="";

    @BindView(R.id.tv_man)
    TextView tvMan;
    @BindView(R.id.tv_woman)
    TextView tvWoman;

    @Override
    protected int getContentId() {
        return R.layout.activity_choose_sex_v2;
    }

    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // GregorianCalendar months start at zero, so (1900, 1, 1) is 1 February 1900 and (2000, 5,
        // 5) is 5 June 2000; the end date is the current moment, so no future date can be picked.
        dateTimePickerView.setStartDate(new GregorianCalendar(1900, 1, 1));
        dateTimePickerView.setEndDate(Calendar.getInstance());
        dateTimePickerView.setSelectedDate(new GregorianCalendar(2000, 5, 5));
        // The change listener is registered only after setSelectedDate, so it never reports the
        // preset date; this line matches it by hand, with month 5 becoming 06.
        readerAge="2000-06-05";
        dateTimePickerView.setOnSelectedDateChangedListener(new DateTimePickerView.OnSelectedDateChangedListener() {
            @Override
            public void onSelectedDateChanged(Calendar date) {
                int year=date.get(Calendar.YEAR);
                int monthOfYear = date.get(Calendar.MONTH);
                int dayOfMonth=date.get(Calendar.DAY_OF_MONTH);
                // Calendar.MONTH is zero-based, so 1 is added, and %02d pads to two digits: 7
                // March 1995 arrives as month 2 and becomes "1995-03-07".
                readerAge=String.format(Locale.getDefault(), "%d-%02d-%02d", year, monthOfYear+1, dayOfMonth);
            }
        });
    }

    //修改用户信息+上传用户信息
    private void httpMobileLogin(){
        // readerSex starts empty, so tapping commit before choosing a sex shows a toast and sends
        // nothing; readerAge is already filled in by initWidget.
        if (TextUtils.isEmpty(readerSex)){
            Toast.makeText(this,"请选择性别",Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(readerAge)){
            Toast.makeText(this,"请选择年龄",Toast.LENGTH_SHORT).show();
            return;
        }

        LableBeanBeanV2 lableBeanBean=new LableBeanBeanV2();
        lableBeanBean.setUserSex(readerSex);
        lableBeanBean.setUserBrithday(readerAge);
        // fastjson turns the bean into a JSON string, so the key names in the body come from
        // LableBeanBeanV2's getters.
        String bookData = JSON.toJSONString(lableBeanBean);
        // From here on in this method the local named JSON hides the fastjson JSON class; the
        // serialising call above runs before this line and still refers to the class.
        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(JSON, bookData);

        // The request is subscribed on the io scheduler and observed on the Android main thread,
        // so the toasts and finish() in the observer run on the UI thread.
        RemoteRepository.getInstance()
                .getApi()
                .updateFirstUserV2(body)
                .map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean bean) {
                        // Only errno 0 counts as success and closes the screen; any other value
                        // shows the server's errmsg and leaves the screen open so the user can
                        // submit again.
                        if (bean.getErrno()==0) {
                            Toast.makeText(ChooseSexV2Activity.this, "提交成功",Toast.LENGTH_SHORT).show();
                            finish();
                        }else {
                            String msg=bean.getErrmsg();
                            Toast.makeText(ChooseSexV2Activity.this, msg,Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is only logged; the user gets no toast and the screen
                        // stays open.
                        Log.e("eeeee",String.valueOf(e.getMessage()));
                    }
                });
    }


    @Override
    public void complete() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void finishRefresh(List<CollBookBean> collBookBeans) {

    }

    @Override
    public void finishUpdate() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @OnClick({R.id.rl_choose_man, R.id.rl_choose_woman, R.id.tv_commit,R.id.tv_jummp})
    public void onViewClicked(View view) {
        // Each annotated id maps to one case; the sex rows only update state and colours, and only
        // commit or skip leave the screen.
        switch (view.getId()) {
            case R.id.rl_choose_man:
                readerSex="1";
                // The chosen label gets the darker colour and the other label is greyed, so the
                // two labels always show which value readerSex holds.
                tvMan.setTextColor(Color.parseColor("#393939"));
                tvWoman.setTextColor(Color.parseColor("#A8ABAD"));
                break;
            case R.id.rl_choose_woman:
                readerSex="2";
                tvMan.setTextColor(Color.parseColor("#A8ABAD"));
                tvWoman.setTextColor(Color.parseColor("#393939"));
                break;
            case R.id.tv_commit:
                httpMobileLogin();
                break;
            // Skip closes the screen without validating anything or calling the server.
            case R.id.tv_jummp:
                finish();
                break;
        }
    }
}
