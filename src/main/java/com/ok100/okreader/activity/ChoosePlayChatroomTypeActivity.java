/*
 * Lets the user pick labels and type a title for a new squad under the room whose id arrives as
 * the "homeId" extra, then posts it to the server. initWidget hands the arrayList field to the
 * adapter, installs the title filter and starts the label request keyed by the "gameListValue"
 * extra, whose results are appended to that same list. Tapping commit runs httpCreateHomeNew,
 * which reads the selections the adapter has gathered (its hash map and server label), adds the
 * typed title and sends them as one JSON body. The activity closes once the create response is
 * parsed, whatever its error code.
 */
package com.ok100.okreader.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.PlayChatroomTypeAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.bean.CheduiLableBean;
import com.ok100.okreader.bean.CreatHomeCheduiBean;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.my.CreateRanksBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
import com.ok100.okreader.utils.MyFunction;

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
import okhttp3.ResponseBody;

public class ChoosePlayChatroomTypeActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {

    /**
     * Room id read from the intent in initWidget and copied into every create request; null if the
     * extra is absent.
     */
    String homeId;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.edittext)
    EditText edittext;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    PlayChatroomTypeAdapter playChatroomTypeAdapter;
    /**
     * Backing list for the adapter: this instance is passed to setNewData while still empty and is
     * filled later in onSuccess, followed by myNotifyDataSetChanged.
     */
    List<CheduiLableBean.DataBean.ListBean> arrayList = new ArrayList<>();

    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }


    @Override
    protected int getContentId() {
        return R.layout.activity_choose_play_chatroom_type;
    }


    @Override
    protected void initWidget() {
        super.initWidget();
        homeId = getIntent().getStringExtra("homeId");
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this,true);

        recycleview.setLayoutManager(new LinearLayoutManager(this));
        playChatroomTypeAdapter = new PlayChatroomTypeAdapter(this);

        playChatroomTypeAdapter.setNewData(arrayList);
        recycleview.setAdapter(playChatroomTypeAdapter);
        //设置输入框不能输入空格和回车
        setEditTextInputSpace(edittext);

        //获取小队标签
        httpGetUserLeverList();

    }

    //http获取小队标签
    private void httpGetUserLeverList() {
        // The label query is keyed by the "gameListValue" extra; a missing extra passes null to
        // getRanksLables.
        String stringExtra = getIntent().getStringExtra("gameListValue");
        RemoteRepository.getInstance().getApi().getRanksLables(stringExtra)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CheduiLableBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(CheduiLableBean result) {
                        // Only errno 0 adds labels, appended rather than replacing; any other code
                        // leaves the list empty and shows the user nothing.
                        if (result.getErrno() == 0) {
                            List<CheduiLableBean.DataBean.ListBean> list = result.getData().getList();
                            arrayList.addAll(list);
                            playChatroomTypeAdapter.myNotifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    //创建小队接口
    private void httpCreateHomeNew() {


        // Selections gathered by the adapter; only the map's values are sent further down, and its
        // keys are dropped.
        HashMap<String, String> hashMap = playChatroomTypeAdapter.getHashMap();

        CreatHomeCheduiBean creatHomeCheduiBean = new CreatHomeCheduiBean();
        creatHomeCheduiBean.setHomeId(homeId);


        //服务器
        if (!TextUtils.isEmpty(playChatroomTypeAdapter.getServiceLabel())){
            creatHomeCheduiBean.setRanksServer(playChatroomTypeAdapter.getServiceLabel());
        }
        String s = edittext.getText().toString();
        // An empty title stops here with a toast asking for one, before any request is sent; the
        // input filter keeps out a single typed space or newline but not other whitespace.
        if (TextUtils.isEmpty(s)){
            Toast.makeText(this, "请填写小队标题", Toast.LENGTH_SHORT).show();
            return;
        }
        creatHomeCheduiBean.setRanksTitle(s);
        //标签数组
        ArrayList<String> arrayList = new ArrayList<>();
        for (Map.Entry<String, String> sss : hashMap.entrySet()) {
            String value = sss.getValue();
            arrayList.add(value);
        }

        creatHomeCheduiBean.setRanksLables(arrayList);

        Gson gson = new Gson();
        String s1 = gson.toJson(creatHomeCheduiBean);
        Log.e("1111",s1.toString());

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), s1.toString());
        RemoteRepository.getInstance().getApi().createRanks(requestBody)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(ResponseBody result) {
                        // The raw body is parsed with fastjson; errmsg is toasted for both zero
                        // and non-zero codes and the screen then closes. If reading or parsing
                        // throws, nothing is shown and the screen stays open.
                        try {
                            CreateRanksBean bean = JSON.parseObject(result.string(), CreateRanksBean.class);
                            String errmsg = bean.getErrmsg();
                            if (bean.getErrno() == 0) {
                                Toast.makeText(ChoosePlayChatroomTypeActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(ChoosePlayChatroomTypeActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                            }
                            finish();

                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * Back closes without sending; commit runs httpCreateHomeNew, which can still return early on
     * an empty title.
     */
    @OnClick({R.id.iv_back, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_commit:
                httpCreateHomeNew();
                break;
        }
    }

    /**
     * 设置输入框禁止输入空格和回车
     */
    public static void setEditTextInputSpace(EditText editText) {
        // The filter sees each edit's inserted text as source and drops the edit only when that
        // text is exactly one space or one newline; returning null keeps anything else. Typing " "
        // inserts nothing, while pasting "a b" keeps its space because the source is not a lone
        // space.
        InputFilter filter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" ") || source.toString().contentEquals("\n"))
                    return "";
                return null;
            }
        };

        // setFilters replaces any filters already on the field; LengthFilter(15) caps the text at
        // 15 characters and runs before the space filter.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15), filter});
    }

    /**
     * Presenter contract callbacks; this screen calls the API directly and leaves them empty.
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
