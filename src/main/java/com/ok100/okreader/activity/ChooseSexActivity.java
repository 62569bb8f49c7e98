/*
 * Collects the reader's sex and age group and saves them to the user profile. initWidget makes the
 * window draw under a transparent status bar and fills a five-column grid with five age titles.
 * Taps on the grid, on the five age rows and on the two sex panels write into the readerSex and
 * readerAge fields and restyle the chosen view. Commit runs httpMobileLogin, which checks that
 * both fields are set, posts them as JSON to updateUser and closes the screen only when the server
 * returns errno 0. The skip button closes without saving.
 */
package com.ok100.okreader.activity;

import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.ChooseAgeAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.DefultGridViewBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.LableBeanBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.MyFunction;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChooseSexActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View  {

    @BindView(R.id.tv_choose_set)
    TextView tvChooseSet;
    @BindView(R.id.rl_choose_man)
    RelativeLayout rlChooseMan;
    @BindView(R.id.rl_choose_woman)
    RelativeLayout rlChooseWoman;
    @BindView(R.id.tv_choose_age)
    TextView tvChooseAge;
    @BindView(R.id.relativelayout70)
    RelativeLayout relativelayout70;
    @BindView(R.id.textview70)
    TextView textview70;
    @BindView(R.id.relativelayout80)
    RelativeLayout relativelayout80;
    @BindView(R.id.textview80)
    TextView textview80;
    @BindView(R.id.relativelayout90)
    RelativeLayout relativelayout90;
    @BindView(R.id.textview90)
    TextView textview90;
    @BindView(R.id.relativelayout95)
    RelativeLayout relativelayout95;
    @BindView(R.id.textview95)
    TextView textview95;
    @BindView(R.id.relativelayout00)
    RelativeLayout relativelayout00;
    @BindView(R.id.textview00)
    TextView textview00;
    /**
     * Empty until a sex panel is tapped, then "1" for the man panel or "2" for the woman panel.
     */
    public String readerSex = "";
    /**
     * Holds whatever the last age tap set: a grid title such as "90后" from the item listener, or a
     * bare code such as "90" from the row clicks. Either form is sent as the single label on
     * commit.
     */
    private String readerAge = "";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    ChooseAgeAdapter chooseAgeAdapter;

    //年龄
    ArrayList<DefultGridViewBean> defultBeanList = new ArrayList<>();

    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }


    @Override
    protected int getContentId() {
        return R.layout.activity_choose_sex;
    }


    @Override
    protected void initWidget() {
        super.initWidget();
        setInit();
        // Five columns, so the five age items fill exactly one row.
        recycleview.setLayoutManager(new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false));
        chooseAgeAdapter = new ChooseAgeAdapter(this);
        recycleview.setAdapter(chooseAgeAdapter);

        DefultGridViewBean defultBeanFirst = new DefultGridViewBean();
        DefultGridViewBean defultBeanSecond = new DefultGridViewBean();
        DefultGridViewBean defultBeanThird = new DefultGridViewBean();
        DefultGridViewBean defultBeanFour = new DefultGridViewBean();
        DefultGridViewBean defultBeanFive = new DefultGridViewBean();

        defultBeanFirst.setTitle("70后");
        defultBeanSecond.setTitle("80后");
        defultBeanThird.setTitle("90后");
        defultBeanFour.setTitle("95后");
        defultBeanFive.setTitle("00后");

        defultBeanList.add(defultBeanFirst);
        defultBeanList.add(defultBeanSecond);
        defultBeanList.add(defultBeanThird);
        defultBeanList.add(defultBeanFour);
        defultBeanList.add(defultBeanFive);
        chooseAgeAdapter.setNewData(defultBeanList);

        // Clearing every flag before setting the tapped one keeps a single item selected. For
        // example, tapping position 2 after position 0 leaves only "90后" flagged and sets
        // readerAge to "90后". The grid does not touch the textview highlights, and the row clicks
        // do not touch these flags, so the two can show different choices.
        chooseAgeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < defultBeanList.size(); i++) {
                    defultBeanList.get(i).setClick(false);
                }
                defultBeanList.get(position).setClick(true);
                chooseAgeAdapter.notifyDataSetChanged();
                readerAge = defultBeanList.get(position).getTitle();
            }
        });

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setInit() {
        // Lets content lay out behind the status bar, which is made transparent so the layout's
        // own background shows through.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // Above API 27, that is on 28 and later, content may also extend into a display cutout on
        // the short edges.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
    }

    @OnClick({R.id.tv_jummp, R.id.rl_choose_man, R.id.rl_choose_woman, R.id.tv_commit,
            R.id.relativelayout70,R.id.relativelayout80,R.id.relativelayout90,R.id.relativelayout95,R.id.relativelayout00})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_jummp:
                finish();
                break;


            // Each sex tap sets its code and swaps both panels' backgrounds, so only the chosen
            // panel looks selected.
            case R.id.rl_choose_man:
                readerSex = "1";
                rlChooseMan.setBackgroundResource(R.drawable.shape_choose_sex_bg_man);
                rlChooseWoman.setBackgroundResource(R.drawable.shape_choose_sex_bg_woman_false);
                break;


            case R.id.rl_choose_woman:
                readerSex = "2";
                rlChooseMan.setBackgroundResource(R.drawable.shape_choose_sex_bg_man_false);
                rlChooseWoman.setBackgroundResource(R.drawable.shape_choose_sex_bg_woman);
                break;


            // Each age row sets readerAge to its two-digit code, gives its own text the circle
            // background and clears the other four to transparent ("#00000000" is ARGB with zero
            // alpha).
            case R.id.relativelayout70:
                readerAge = "70";
                textview70.setBackgroundResource(R.drawable.shape_choose_age_yuan);
                textview80.setBackgroundColor(Color.parseColor("#00000000"));
                textview90.setBackgroundColor(Color.parseColor("#00000000"));
                textview95.setBackgroundColor(Color.parseColor("#00000000"));
                textview00.setBackgroundColor(Color.parseColor("#00000000"));

                break;


            case R.id.relativelayout80:
                readerAge = "80";
                textview80.setBackgroundResource(R.drawable.shape_choose_age_yuan);
                textview70.setBackgroundColor(Color.parseColor("#00000000"));
                textview90.setBackgroundColor(Color.parseColor("#00000000"));
                textview95.setBackgroundColor(Color.parseColor("#00000000"));
                textview00.setBackgroundColor(Color.parseColor("#00000000"));
                break;


            case R.id.relativelayout90:
                readerAge = "90";
                textview90.setBackgroundResource(R.drawable.shape_choose_age_yuan);
                textview80.setBackgroundColor(Color.parseColor("#00000000"));
                textview70.setBackgroundColor(Color.parseColor("#00000000"));
                textview95.setBackgroundColor(Color.parseColor("#00000000"));
                textview00.setBackgroundColor(Color.parseColor("#00000000"));
                break;



            case R.id.relativelayout95:
                readerAge = "95";
                textview95.setBackgroundResource(R.drawable.shape_choose_age_yuan);
                textview80.setBackgroundColor(Color.parseColor("#00000000"));
                textview90.setBackgroundColor(Color.parseColor("#00000000"));
                textview70.setBackgroundColor(Color.parseColor("#00000000"));
                textview00.setBackgroundColor(Color.parseColor("#00000000"));
                break;


            case R.id.relativelayout00:
                readerAge = "00";
                textview00.setBackgroundResource(R.drawable.shape_choose_age_yuan);
                textview80.setBackgroundColor(Color.parseColor("#00000000"));
                textview90.setBackgroundColor(Color.parseColor("#00000000"));
                textview95.setBackgroundColor(Color.parseColor("#00000000"));
                textview70.setBackgroundColor(Color.parseColor("#00000000"));

                break;


            case R.id.tv_commit:
                httpMobileLogin();
                break;
        }
    }

    private void httpMobileLogin() {

        // Sex is checked before age, so with neither chosen only the sex prompt shows; either
        // failure returns before any request is built.
        if (TextUtils.isEmpty(readerSex)) {
            Toast.makeText(this, "请选择性别", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(readerAge)) {
            Toast.makeText(this, "请选择年龄", Toast.LENGTH_SHORT).show();
            return;
        }


        // The body carries userSex and a one-element label list holding the age. For example, sex
        // "2" with age "95" sends "2" and ["95"].
        LableBeanBean lableBeanBean = new LableBeanBean();
        lableBeanBean.setUserSex(readerSex);
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(readerAge);
        lableBeanBean.setLableName(arrayList);
        String s = JSON.toJSONString(lableBeanBean);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), s);
        RemoteRepository.getInstance().getApi().updateUser(requestBody)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(DefultBean result) {
                        // Only errno 0 closes the screen; other codes show the server's errmsg and
                        // keep the selections, so commit can be tapped again.
                        if (result.getErrno() == 0) {
                            Toast.makeText(ChooseSexActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            String errmsg = result.getErrmsg();
                            Toast.makeText(ChooseSexActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures reaching onError are only logged; the user sees no message and
                        // the screen stays open.
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }


    @Override
    protected void processLogic() {
        super.processLogic();
    }

    /**
     * Presenter contract callbacks; this screen posts directly through RemoteRepository and leaves
     * them empty.
     */
    @Override
    public void finishRefresh(List<CollBookBean> collBookBeans) {

    }


    @Override
    public void finishUpdate() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {

    }
}
