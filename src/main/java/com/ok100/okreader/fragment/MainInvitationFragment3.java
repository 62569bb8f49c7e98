/*
 * Shows a paged feed of mixed items in a RecyclerView inside a SmartRefreshLayout. init wires the
 * adapter and refresh listeners, then calls httpView, which loads page `page` and either replaces
 * or appends the adapter's list; pull-to-refresh and load-more only change `page` before calling
 * it again. Row taps branch on each item's homeType to pick which nested bean to read, update that
 * bean and the visible views at once, then fire one of the RxJava requests below. Every request
 * runs on the io scheduler and delivers its result on the main thread, where the shared fields
 * page, huanyihuanPage and guanzhuUserId are read and written.
 */
package com.ok100.okreader.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.activity.AddInvitationActivity;
import com.ok100.okreader.activity.BookDetailActivity;
import com.ok100.okreader.activity.BookMainActivity;
import com.ok100.okreader.activity.DongtaiDetailNewActivity;
import com.ok100.okreader.activity.FabuDontaiActivity;
import com.ok100.okreader.activity.LoginAActivity;
import com.ok100.okreader.activity.MyInvitationDetailNewActivity;
import com.ok100.okreader.activity.PlayDetailActivity;
import com.ok100.okreader.activity.UserHomeInfoActivity;
import com.ok100.okreader.adapter.MainInvitationFragmentAdapter2;
import com.ok100.okreader.base.BaseFragment;
import com.ok100.okreader.dialog.HeadViewDialog;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.GetBooksBean;
import com.ok100.okreader.model.bean.my.GetBooksHttpBean;
import com.ok100.okreader.model.bean.my.GetIndexBeanV3;
import com.ok100.okreader.model.bean.my.UserPageBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.utils.MediaHelper;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.ok100.okreader.utils.TimeUtils;
import com.ok100.okreader.view.GetOfferDefalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Must be hosted by BookMainActivity, because init, showPayDialog and showHeadViewDialog cast
 * getActivity() to that class, and the cast throws ClassCastException under any other host.
 */
public class MainInvitationFragment3 extends BaseFragment {

    @BindView(R.id.recycleview_invitation)
    RecyclerView recycleview;
    @BindView(R.id.refreshLayout_invitation)
    SmartRefreshLayout refreshLayout;
    private List<String> mTitleDataList = new ArrayList<>();
    /**
     * Created in init. Its getData() list is the one list every handler reads and edits in place,
     * so bean changes show up after notifyDataSetChanged.
     */
    MainInvitationFragmentAdapter2 mainInvitationFragmentAdapter2;
    /**
     * 1-based feed page for httpView: onRefresh resets it to 1, onLoadMore raises it before the
     * request, and httpView's onError lowers it again so a failed page is asked for on the next
     * load-more.
     */
    private int page = 1;
    /**
     * Created once per init call; only broadcastMusic drives it, and the row audio button goes
     * through MediaHelper instead.
     */
    MediaPlayer mediaPlayer;
    /**
     * Holds the animation passed to the latest broadcastMusic call, so the completion listener
     * stops whichever icon is currently playing.
     */
    AnimationDrawable bofangAnimNew;
    @BindView(R.id.iv_add_content)
    ImageView ivAddContent;
    @BindView(R.id.rl_add_zhubo_bg)
    RelativeLayout rlAddZhuboBg;
    @BindView(R.id.iv_zhubo_head)
    ImageView ivZhuboHead;
    @BindView(R.id.tv_zhubo_name)
    TextView tvZhuboName;
    @BindView(R.id.tv_zhubo_info)
    TextView tvZhuboInfo;
    @BindView(R.id.rl_guanzhu)
    RelativeLayout rlGuanzhu;
    @BindView(R.id.tv_add_guanzhu_text)
    TextView tvAddGuanzhuText;
    /**
     * Set by httpSelectChapters before its request goes out. The rl_zhuye and rl_guanzhu clicks
     * read it, so until that method has run they pass an empty string.
     */
    public String guanzhuUserId = "";
    @BindView(R.id.rl_zhuye)
    RelativeLayout rlZhuye;
    
    /**
     * Page sent by the ll_huan_yi_huan click. httpGetBooks raises it after each successful reply
     * and sets it to 0 once it passes the reply's page count, e.g. with 3 pages it is sent as 1,
     * 2, 3, then 0.
     */
    public int huanyihuanPage = 1;
    @BindView(R.id.rl_add_zhuguan_bg)
    RelativeLayout rlAddZhuguanBg;
    boolean isContinue = true;


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_main_invitation_child;
    }

    /**
     * Sets up the list and every listener before the first httpView call, since the request's
     * callbacks use the adapter and refreshLayout.
     */
    @Override
    protected void init(Bundle savedInstanceState, View view) {
        BookMainActivity activity = (BookMainActivity) getActivity();
        // A new player per init; broadcastMusic resets it before each use.
        mediaPlayer = new MediaPlayer();
        recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));

        mainInvitationFragmentAdapter2 = new MainInvitationFragmentAdapter2(getActivity());
        recycleview.setAdapter(mainInvitationFragmentAdapter2);
        recycleview.setNestedScrollingEnabled(true);

        // Together with setEnableLoadMore this lets scrolling to the bottom trigger onLoadMore
        // without a pull gesture.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes httpView's onSuccess call setNewData, replacing the
                // list instead of appending to it.
                page = 1;
                httpView();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so httpView asks for the next page; its onError undoes
                // this when the call fails.
                page++;

                httpView();
            }
        });
        // Opens a detail screen chosen by the tapped item's homeType: "2" reads getAppArt, "4"
        // getAppArtDynamic, "0" getAppScriptPlay and "12" getBasicsBook. Ids are turned into
        // Strings with + "", so an id of 57 is sent as the extra "57". Any other homeType does
        // nothing.
        mainInvitationFragmentAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GetIndexBeanV3.DataBeanXXXX.ListBeanX data = mainInvitationFragmentAdapter2.getData().get(position);

                if (data.getHomeType().equals("2")) {
                    Intent intent = new Intent(getActivity(), MyInvitationDetailNewActivity.class);
                    intent.putExtra("pictype", data.getAppArt().getArtPicType());
                    intent.putExtra("artId", data.getAppArt().getId() + "");
                    startActivity(intent);
                } else if (data.getHomeType().equals("4")) {
                    Intent intent = new Intent(getActivity(), DongtaiDetailNewActivity.class);
                    intent.putExtra("dongtaiId", data.getAppArtDynamic().getId() + "");
                    startActivity(intent);
                } else if (data.getHomeType().equals("0")) {
                    Intent intent = new Intent(getActivity(), PlayDetailActivity.class);
                    intent.putExtra("playId", data.getAppScriptPlay().getId() + "");
                    startActivity(intent);
                } else if (data.getHomeType().equals("12")) {
                    Intent intent = new Intent(getActivity(), BookDetailActivity.class);
                    intent.putExtra("bookid", data.getBasicsBook().getId() + "");
                    startActivity(intent);
                }
            }
        });
        // Handles taps on child views of a row; view.getId() tells which child was hit, and each
        // case reads the nested bean that matches the row's homeType.
        mainInvitationFragmentAdapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, int position) {
                // The listener gets a raw BaseQuickAdapter, so the item has to be cast back to
                // ListBeanX.
                final GetIndexBeanV3.DataBeanXXXX.ListBeanX dataBeanXX = (GetIndexBeanV3.DataBeanXXXX.ListBeanX) adapter.getData().get(position);
                TextView tv_time;
                switch (view.getId()) {
                    // Follow button. The three branches run the same loop: every loaded item whose
                    // userId equals the tapped item's gets setSetFans(true) on its own nested
                    // bean, so all rows by that user update together. The flags are set before
                    // httpAddFans is sent, and its reply does not touch them. A tapped item with
                    // another homeType does nothing.
                    case R.id.tv_guanzhu:
                        if (dataBeanXX.getHomeType().equals("2")) {
                            int userId = dataBeanXX.getUserId();
                            List<GetIndexBeanV3.DataBeanXXXX.ListBeanX> data = mainInvitationFragmentAdapter2.getData();
                            for (int i = 0; i < data.size(); i++) {
                                if (data.get(i).getUserId() == userId) {
                                    if (data.get(i).getHomeType().equals("4")) {
                                        data.get(i).getAppArtDynamic().setSetFans(true);
                                    } else if (data.get(i).getHomeType().equals("2")) {
                                        data.get(i).getAppArt().setSetFans(true);
                                    } else if (data.get(i).getHomeType().equals("0")) {
                                        data.get(i).getAppScriptPlay().setSetFans(true);
                                    }
                                }
                            }
                            // Rebinds every row, since matching items can sit anywhere in the list
                            // and not just at the tapped position.
                            mainInvitationFragmentAdapter2.notifyDataSetChanged();
                            httpAddFans(dataBeanXX.getUserId() + "");
                        } else if (dataBeanXX.getHomeType().equals("4")) {
                            int userId = dataBeanXX.getUserId();
                            List<GetIndexBeanV3.DataBeanXXXX.ListBeanX> data = mainInvitationFragmentAdapter2.getData();
                            for (int i = 0; i < data.size(); i++) {
                                if (data.get(i).getUserId() == userId) {
                                    if (data.get(i).getHomeType().equals("4")) {
                                        data.get(i).getAppArtDynamic().setSetFans(true);
                                    } else if (data.get(i).getHomeType().equals("2")) {
                                        data.get(i).getAppArt().setSetFans(true);
                                    } else if (data.get(i).getHomeType().equals("0")) {
                                        data.get(i).getAppScriptPlay().setSetFans(true);
                                    }
                                }
                            }
                            mainInvitationFragmentAdapter2.notifyDataSetChanged();
                            httpAddFans(dataBeanXX.getUserId() + "");
                        } else if (dataBeanXX.getHomeType().equals("0")) {
                            int userId = dataBeanXX.getUserId();
                            List<GetIndexBeanV3.DataBeanXXXX.ListBeanX> data = mainInvitationFragmentAdapter2.getData();
                            for (int i = 0; i < data.size(); i++) {
                                if (data.get(i).getUserId() == userId) {
                                    if (data.get(i).getHomeType().equals("4")) {
                                        data.get(i).getAppArtDynamic().setSetFans(true);
                                    } else if (data.get(i).getHomeType().equals("2")) {
                                        data.get(i).getAppArt().setSetFans(true);
                                    } else if (data.get(i).getHomeType().equals("0")) {
                                        data.get(i).getAppScriptPlay().setSetFans(true);
                                    }
                                }
                            }
                            mainInvitationFragmentAdapter2.notifyDataSetChanged();
                            httpAddFans(dataBeanXX.getUserId() + "");
                        }
                        break;
                    // Only rows with homeType "2" open the art detail from the picture strip; for
                    // other types the tap is ignored.
                    case R.id.recycleview_picture:
                        if (dataBeanXX.getHomeType().equals("2")) {
                            Intent intent = new Intent(getActivity(), MyInvitationDetailNewActivity.class);
                            intent.putExtra("pictype", dataBeanXX.getAppArt().getArtPicType());
                            intent.putExtra("artId", dataBeanXX.getAppArt().getId() + "");
                            startActivity(intent);
                        }
                        break;
                    // The current count is parsed from the label, not from the bean; an empty or
                    // non-numeric label counts as 0. Example: label "5" and already set shows "4"
                    // and calls the up endpoint; not set shows "6" and calls the add endpoint.
                    // With a count of 0 and the flag set, the label stays as it is.
                    case R.id.ll_zan:

                        // Looked up inside the tapped view, so these are the icon and label of
                        // that row only.
                        ImageView imageView = (ImageView) view.findViewById(R.id.iv_zan);
                        TextView zanText = (TextView) view.findViewById(R.id.tv_zan_number);
                        String string = zanText.getText().toString();
                        int numInt = 0;
                        if (!TextUtils.isEmpty(string)) {
                            try {
                                numInt = Integer.parseInt(string);
                            } catch (Exception e) {
                            }
                        }

                        if (dataBeanXX.getHomeType().equals("2")) {
                            if (dataBeanXX.getAppArt().isSetZan()) {
                                imageView.setImageResource(R.mipmap.zan_false);
                                if (numInt > 0) {
                                    zanText.setText(numInt - 1 + "");
                                }
                                httpArtupZan(dataBeanXX.getAppArt().getId() + "");
                            } else {
                                imageView.setImageResource(R.mipmap.zan_true);
                                zanText.setText(numInt + 1 + "");
                                httpArtaddZan(dataBeanXX.getAppArt().getId() + "");
                            }
                            // The flag is flipped after the request is sent; its new value decides
                            // which of the two endpoints the next tap on this row calls.
                            dataBeanXX.getAppArt().setSetZan(!dataBeanXX.getAppArt().isSetZan());
                            imageView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.zan_doudong));
                        } else if (dataBeanXX.getHomeType().equals("4")) {
                            if (dataBeanXX.getAppArtDynamic().isSetZan()) {
                                imageView.setImageResource(R.mipmap.zan_false);
                                if (numInt > 0) {
                                    zanText.setText(numInt - 1 + "");
                                }
                                httpDongtaiupZan(dataBeanXX.getAppArtDynamic().getId() + "");
                            } else {
                                imageView.setImageResource(R.mipmap.zan_true);
                                zanText.setText(numInt + 1 + "");
                                httpDongtaiAddZan(dataBeanXX.getAppArtDynamic().getId() + "");
                            }
                            // Same flip as the art branch, on the dynamic bean, so both the icon
                            // and the next endpoint follow it.
                            dataBeanXX.getAppArtDynamic().setSetZan(!dataBeanXX.getAppArtDynamic().isSetZan());
                            imageView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.zan_doudong));
                        } else if (dataBeanXX.getHomeType().equals("0")) {
                            if (dataBeanXX.getAppScriptPlay().isSetZan()) {
                                imageView.setImageResource(R.mipmap.zan_false);

                                if (numInt > 0) {
                                    zanText.setText(numInt - 1 + "");
                                }
                                httpUpZan(dataBeanXX.getAppScriptPlay().getId() + "");
                            } else {
                                imageView.setImageResource(R.mipmap.zan_true);
                                zanText.setText(numInt + 1 + "");
                                httpAddZan(dataBeanXX.getAppScriptPlay().getId() + "");
                            }
                            // Same flip on the play bean, read again on the next tap to choose
                            // between httpUpZan and httpAddZan.
                            dataBeanXX.getAppScriptPlay().setSetZan(!dataBeanXX.getAppScriptPlay().isSetZan());
                            imageView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.zan_doudong));
                        }
                        break;
                    case R.id.ll_gift:
                        // Reads getAppScriptPlay whatever the row's homeType is, so the row must
                        // carry a play bean for this to work.
                        showPayDialog(dataBeanXX.getAppScriptPlay().getId() + "");
                        break;
                    // Builds a GetBooksHttpBean with the shared huanyihuanPage and this row's
                    // typeParams, serializes it with Gson and passes the row position, so
                    // httpGetBooks can put the reply back into the same row.
                    case R.id.ll_huan_yi_huan:
                        GetBooksHttpBean getBooksHttpBean = new GetBooksHttpBean();
                        getBooksHttpBean.setPage(huanyihuanPage);
                        ArrayList<Integer> typeParams = new ArrayList<>();
                        typeParams.addAll(dataBeanXX.getTypeParams());
                        getBooksHttpBean.setIds(typeParams);
                        String boojson = new Gson().toJson(getBooksHttpBean);
                        httpGetBooks(boojson, position);

                        break;
                    case R.id.iv_guanzhu:
                        // The stored user id defaults to 0 when absent; both ids are compared as
                        // Strings, so tapping the signed-in user's own avatar returns before any
                        // dialog opens.
                        int numData = (int) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
                        // 点击自己的头像不弹窗
                        if ((numData + "").equals("" + dataBeanXX.getUserId())) {
                            return;
                        }
                        showHeadViewDialog(dataBeanXX.getUserId() + "");
                        break;

                    case R.id.recycleview_bofang:
                        // The icon's background has to be an AnimationDrawable, or this cast
                        // throws; the frames start before playback begins.
                        final AnimationDrawable bofangAnim = (AnimationDrawable) ((ImageView) view.findViewById(R.id.iv_bofang_icon_image)).getBackground();
                        bofangAnim.start();
                        tv_time = (TextView) view.findViewById(R.id.tv_time);
                        // MediaHelper receives the source, the animation and the play time; its
                        // callback passes elapsed seconds, which are formatted by TimeUtils and
                        // written to this row's tv_time.
                        MediaHelper.getInstance(getActivity()).broadcastMusic(dataBeanXX.getAppScriptPlay().getPlaySource(), bofangAnim, dataBeanXX.getAppScriptPlay().getPlayTime(), new MediaHelper.MediaHeleperStartListener() {
                            @Override
                            public void setResufe(final int time) {
                                // The text change is posted to the UI thread because views may
                                // only be changed there, whatever thread the callback comes on.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tv_time.setText(TimeUtils.getSecondToTime(time));
                                    }
                                });

                            }
                        });
                        break;
                }
            }
        });


        // First load, after the listeners are in place so a quick pull or load-more during it is
        // handled.
        httpView();
    }

    /**
     * Loads feed page `page`. On errno 0, page 1 replaces the adapter's list and later pages are
     * appended; both indicators are then finished, and once page reaches the reply's page count
     * load-more is switched off. Example: with 3 pages, the third load sets no-more-data. Any
     * other errno marks the refresh as failed. On a transport error page is rolled back.
     */
    private void httpView() {
        SingleObserver<GetIndexBeanV3> singleObserver = new SingleObserver<GetIndexBeanV3>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(GetIndexBeanV3 indexBean) {
                if (indexBean.getErrno() == 0) {
                    // page is read when the reply arrives, so it must still hold the value that
                    // was requested.
                    if (page == 1) {
                        mainInvitationFragmentAdapter2.setNewData(indexBean.getData().getList());
                    } else {
                        mainInvitationFragmentAdapter2.addData(indexBean.getData().getList());
                        List<GetIndexBeanV3.DataBeanXXXX.ListBeanX> data = mainInvitationFragmentAdapter2.getData();
                        mainInvitationFragmentAdapter2.notifyDataSetChanged();
                    }
                    refreshLayout.finishRefresh(true);
                    refreshLayout.finishLoadMore(true);
                    // Uses >= so a reply whose page count is 0 or 1 also ends paging after the
                    // first page.
                    if (page >= indexBean.getData().getPages()) {
                        refreshLayout.setNoMoreData(true);
                    }
                } else {
                    refreshLayout.finishRefresh(false);
                    // Load-more is finished as successful here even though the errno was not 0, so
                    // page stays at the value just requested.
                    refreshLayout.finishLoadMore(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only pages above 1 are rolled back, so a failed first load leaves page at 1.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        };
        // Runs the request on the io scheduler and delivers results on the main thread, where the
        // observer touches the adapter and refreshLayout.
        RemoteRepository.getInstance().getApi()
                .getIndexNews(page)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleObserver);

    }

    /**
     * Fetches a new set of books for the row at `position` and converts each reply item into an
     * AppScriptBooksBean holding its id, sort number, first picture URL and name. The converted
     * list replaces that row's books and the list is redrawn. Errno 604 opens the login screen;
     * other errors show the server message, and a failed call is only logged.
     */
    public void httpGetBooks(String boojson, final int position) {

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), boojson);
        RemoteRepository.getInstance().getApi()
                .getBooks(requestBody)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<GetBooksBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(GetBooksBean indexBean) {
                        if (indexBean.getErrno() == 0) {
                            // The row is looked up by the position captured at click time, so the
                            // list must not have changed order in between.
                            GetIndexBeanV3.DataBeanXXXX.ListBeanX dataBeanXX = mainInvitationFragmentAdapter2.getData().get(position);
                            List<GetIndexBeanV3.DataBeanXXXX.ListBeanX.AppScriptBooksBean> appScriptBooksBeans = new ArrayList<>();
                            for (int i = 0; i < indexBean.getData().getList().size(); i++) {
                                GetIndexBeanV3.DataBeanXXXX.ListBeanX.AppScriptBooksBean appScriptBooksBean = new GetIndexBeanV3.DataBeanXXXX.ListBeanX.AppScriptBooksBean();
                                appScriptBooksBean.setId(indexBean.getData().getList().get(i).getId());
                                appScriptBooksBean.setSortNum(indexBean.getData().getList().get(i).getSortNum());
                                GetIndexBeanV3.DataBeanXXXX.ListBeanX.AppScriptBooksBean.BookPicBeanX.DataBeanXXX dataBeanXXX = new GetIndexBeanV3.DataBeanXXXX.ListBeanX.AppScriptBooksBean.BookPicBeanX.DataBeanXXX();
                                // Only the first picture URL of each book is copied; each book's
                                // picture list needs at least one entry, because get(0) is called
                                // on it.
                                dataBeanXXX.setUrl(indexBean.getData().getList().get(i).getBookPic().getData().get(0).getUrl());
                                List<GetIndexBeanV3.DataBeanXXXX.ListBeanX.AppScriptBooksBean.BookPicBeanX.DataBeanXXX> datas = new ArrayList<>();
                                datas.add(dataBeanXXX);
                                GetIndexBeanV3.DataBeanXXXX.ListBeanX.AppScriptBooksBean.BookPicBeanX bookPicBeanX = new GetIndexBeanV3.DataBeanXXXX.ListBeanX.AppScriptBooksBean.BookPicBeanX();
                                bookPicBeanX.setData(datas);
                                appScriptBooksBean.setBookPic(bookPicBeanX);
                                appScriptBooksBean.setScriptName(indexBean.getData().getList().get(i).getScriptName());
                                appScriptBooksBeans.add(appScriptBooksBean);
                            }

                            dataBeanXX.setAppScriptBooks(appScriptBooksBeans);
                            mainInvitationFragmentAdapter2.notifyDataSetChanged();
                            // Advances the shared page so the next tap on any such row fetches the
                            // following set.
                            huanyihuanPage++;
                            if (huanyihuanPage > indexBean.getData().getPages()) {
                                huanyihuanPage = 0;
                            }
                        } else if (indexBean.getErrno() == 604) {
                            Intent intent = new Intent(getActivity(), LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), indexBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });

    }

    /**
     * Plays `url` once on the shared player and stops `bofangAnim` when it ends. An empty or null
     * url returns before the player or the animation field is touched. prepare() is synchronous,
     * so the calling thread waits until the source is ready; only IOException is caught, and it is
     * printed.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void broadcastMusic(final String url, AnimationDrawable bofangAnim) {        //播放音频
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            this.bofangAnimNew = bofangAnim;
            // reset() brings the player back to its idle state, which setDataSource requires when
            // the player was used before.
            mediaPlayer.reset();
            // The listener is set again on every call; it reads the field, so it stops the latest
            // animation and shows its first frame.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    bofangAnimNew.stop();
                    bofangAnimNew.selectDrawable(0);
                }
            });
            mediaPlayer.setDataSource(getActivity(), Uri.parse(url));
            mediaPlayer.setLooping(false);  //是否循环播放
            mediaPlayer.prepare(); //缓冲
            mediaPlayer.start();//開始或恢復播放
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends {"playId": position} to the addZan endpoint, where position carries the play id given
     * by the ll_zan handler. Errno 0 shows a success toast, 604 opens the login screen and any
     * other errno shows the server's errmsg; a transport error is only logged. The other request
     * methods below handle results the same way.
     */
    public void httpAddZan(String position) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("playId", position);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        SingleObserver<DefultBean> singleObserver = new SingleObserver<DefultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(DefultBean indexBean) {
                if (indexBean.getErrno() == 0) {
                    Toast.makeText(getActivity(), "点赞成功", Toast.LENGTH_SHORT).show();
                } else if (indexBean.getErrno() == 604) {
                    Intent intent = new Intent(getActivity(), LoginAActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), indexBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("eeeee", String.valueOf(e.getMessage()));
            }
        };
        RemoteRepository.getInstance().getApi()
                .addZan(requestBody)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleObserver);

    }

    /**
     * Sends {"playId": position} to the upZan endpoint; the ll_zan handler calls it when the play
     * item was already set.
     */
    public void httpUpZan(String position) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("playId", position);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        SingleObserver<DefultBean> singleObserver = new SingleObserver<DefultBean>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(DefultBean indexBean) {
                if (indexBean.getErrno() == 0) {
                    Toast.makeText(getActivity(), "取消成功", Toast.LENGTH_SHORT).show();
                } else if (indexBean.getErrno() == 604) {
                    Intent intent = new Intent(getActivity(), LoginAActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), indexBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("eeeee", String.valueOf(e.getMessage()));
            }
        };
        RemoteRepository.getInstance().getApi()
                .upZan(requestBody)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleObserver);
    }

    /**
     * Sends {"artId": positionId} to the artaddZan endpoint for homeType "2" items that were not
     * yet set.
     */
    public void httpArtaddZan(String positionId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("artId", positionId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        SingleObserver<DefultBean> singleObserver = new SingleObserver<DefultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(DefultBean indexBean) {
                if (indexBean.getErrno() == 0) {
                    Toast.makeText(getActivity(), "点赞成功", Toast.LENGTH_SHORT).show();
                } else if (indexBean.getErrno() == 604) {
                    Intent intent = new Intent(getActivity(), LoginAActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), indexBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("eeeee", String.valueOf(e.getMessage()));
            }
        };
        RemoteRepository.getInstance().getApi()
                .artaddZan(requestBody)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleObserver);

    }

    /**
     * Sends {"artId": positionId} to the artupZan endpoint for homeType "2" items that were
     * already set.
     */
    public void httpArtupZan(String positionId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("artId", positionId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        SingleObserver<DefultBean> singleObserver = new SingleObserver<DefultBean>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(DefultBean indexBean) {
                if (indexBean.getErrno() == 0) {
                    Toast.makeText(getActivity(), "取消成功", Toast.LENGTH_SHORT).show();
                } else if (indexBean.getErrno() == 604) {
                    Intent intent = new Intent(getActivity(), LoginAActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), indexBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("eeeee", String.valueOf(e.getMessage()));
            }
        };
        RemoteRepository.getInstance().getApi()
                .artupZan(requestBody)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleObserver);
    }

    /**
     * Sends {"uid": uid} to the addFans endpoint; called by the tv_guanzhu row button and the
     * rl_guanzhu header button, the latter using guanzhuUserId.
     */
    public void httpAddFans(String uid) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("uid", uid);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        SingleObserver<DefultBean> singleObserver = new SingleObserver<DefultBean>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(DefultBean indexBean) {
                if (indexBean.getErrno() == 0) {
                    Toast.makeText(getActivity(), "关注成功", Toast.LENGTH_SHORT).show();
                } else if (indexBean.getErrno() == 604) {
                    Intent intent = new Intent(getActivity(), LoginAActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), indexBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("eeeee", String.valueOf(e.getMessage()));
            }
        };
        RemoteRepository.getInstance().getApi()
                .addFans(requestBody)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleObserver);

    }

    /**
     * Opens a cancelable GetOfferDefalDialog for the script id through the host's
     * showDialogStateLoss; both listener callbacks are empty, so nothing here reacts to the
     * dialog's outcome.
     */
    public void showPayDialog(String scriptId) {
        GetOfferDefalDialog payDialog = new GetOfferDefalDialog(getActivity(), scriptId);
        payDialog.setCancelable(true);
        payDialog.setOnOffDialogListener(new GetOfferDefalDialog.PayDialogListener() {
            @Override
            public void payFile() {
            }

            @Override
            public void paySuccess() {
            }
        });
        ((BookMainActivity) getActivity()).showDialogStateLoss(payDialog, "gotoGetshowEndlDialog");
    }

    /**
     * Fills the header card for `userId`. The signed-in user's own id returns early. guanzhuUserId
     * is stored before the request, so the header buttons use the new id even if the request
     * fails. On errno 0 the card shows the name and avatar and becomes visible, and the follow
     * label's text and color are chosen by isIsFans.
     */
    public void httpSelectChapters(final String userId) {
        int numData = (int) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
        if ((numData + "").equals(userId)) {
            return;
        }
        this.guanzhuUserId = userId;

        SingleObserver<UserPageBean> singleObserver = new SingleObserver<UserPageBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(UserPageBean indexBean) {
                if (indexBean.getErrno() == 0) {
                    tvZhuboName.setText(indexBean.getData().getAppUser().getUserName());
                    Glide.with(getActivity()).load(indexBean.getData().getAppUser().getUserLogo()).into(ivZhuboHead);
                    rlAddZhuguanBg.setVisibility(View.VISIBLE);
                    if (indexBean.getData().isIsFans()) {
                        tvAddGuanzhuText.setTextColor(Color.parseColor("#80393939"));
                        tvAddGuanzhuText.setText("已关注");
                    } else {
                        tvAddGuanzhuText.setTextColor(Color.parseColor("#ff009afc"));
                        tvAddGuanzhuText.setText("+关注");
                    }
                } else {
                    Toast.makeText(getActivity(), indexBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("eeeee", String.valueOf(e.getMessage()));
            }
        };
        RemoteRepository.getInstance().getApi()
                .userPage(userId)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleObserver);
    }

    /**
     * Handles the header views bound by ButterKnife; rl_add_zhubo_bg is in the list but has no
     * case, so its clicks do nothing.
     */
    @OnClick({R.id.iv_add_content, R.id.rl_zhuye, R.id.rl_guanzhu, R.id.rl_add_zhubo_bg, R.id.rl_add_zhuguan_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_content:
                View contentview = LayoutInflater.from(getActivity()).inflate(R.layout.pop_main_add_content, null, false);
                // Popup height is fixed at 110dp. Example at density 2: height 220px and anchor
                // 40px tall give yoff -260px, so the popup's bottom edge sits at the anchor's top;
                // xoff = width - 288px lines up the right edges when the content is 144dp wide.
                final PopupWindow popupWindow = new PopupWindow(contentview, ViewGroup.LayoutParams.WRAP_CONTENT, DpUtils.dip2px(getContext(), 110f), true);
                popupWindow.setFocusable(true);
                popupWindow.showAsDropDown(view, -DpUtils.dip2px(getContext(), 144f) + view.getWidth(), -popupWindow.getHeight() - view.getHeight());//相对于anchor的左下方，向上移动Pop的高加上view的高

                // Each popup option starts its screen and then dismisses the popup itself; the
                // popup is focusable, so tapping outside also closes it.
                contentview.findViewById(R.id.tv_add_dongtai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), FabuDontaiActivity.class);
                        startActivity(intent);
                        popupWindow.dismiss();
                    }
                });
                contentview.findViewById(R.id.tv_add_tuwen).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), AddInvitationActivity.class);
                        startActivity(intent);
                        popupWindow.dismiss();
                    }
                });
                break;
            case R.id.rl_zhuye:
                Intent intent = new Intent(getActivity(), UserHomeInfoActivity.class);
                // Passes guanzhuUserId as the extra, which is empty until httpSelectChapters has
                // run.
                intent.putExtra("userId", guanzhuUserId);
                startActivity(intent);
                break;
            case R.id.rl_guanzhu:
                httpAddFans(guanzhuUserId);
                break;
            case R.id.rl_add_zhuguan_bg:
                // Hides the header card that httpSelectChapters made visible.
                rlAddZhuguanBg.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shows a cancelable HeadViewDialog for `userId` through the host's showDialogStateLoss; the
     * dialog's offDialog callback is what dismisses it. It uses the same tag as showPayDialog.
     */
    public void showHeadViewDialog(String userId) {
        final HeadViewDialog headViewDialog = new HeadViewDialog(getActivity(), userId);
        headViewDialog.setCancelable(true);
        headViewDialog.setOnOffDialogListener(new HeadViewDialog.HeadViewDialogListener() {
            @Override
            public void offDialog() {
                headViewDialog.dismiss();
            }
        });
        ((BookMainActivity) getActivity()).showDialogStateLoss(headViewDialog, "gotoGetshowEndlDialog");
    }

    /**
     * Sends {"dynamicId": position} to the dynamicUpZan endpoint for homeType "4" items that were
     * already set.
     */
    public void httpDongtaiupZan(String position) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("dynamicId", position);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        SingleObserver<DefultBean> singleObserver = new SingleObserver<DefultBean>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(DefultBean indexBean) {
                if (indexBean.getErrno() == 0) {
                    Toast.makeText(getActivity(), "取消成功", Toast.LENGTH_SHORT).show();
                } else if (indexBean.getErrno() == 604) {
                    Intent intent = new Intent(getActivity(), LoginAActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), indexBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("eeeee", String.valueOf(e.getMessage()));
            }
        };
        RemoteRepository.getInstance().getApi()
                .dynamicUpZan(requestBody)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleObserver);
    }

    /**
     * Sends {"dynamicId": position} to the dynamicAddZan endpoint for homeType "4" items not yet
     * set.
     */
    public void httpDongtaiAddZan(String position) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("dynamicId", position);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        SingleObserver<DefultBean> singleObserver = new SingleObserver<DefultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(DefultBean indexBean) {
                if (indexBean.getErrno() == 0) {
                    Toast.makeText(getActivity(), "点赞成功", Toast.LENGTH_SHORT).show();
                } else if (indexBean.getErrno() == 604) {
                    Intent intent = new Intent(getActivity(), LoginAActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), indexBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("eeeee", String.valueOf(e.getMessage()));
            }
        };
        RemoteRepository.getInstance().getApi()
                .dynamicAddZan(requestBody)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleObserver);
    }

    /**
     * Second counter shared between setTextSecond's background thread and the UI runnables it
     * posts.
     */
    int time = 0;

    /**
     * Counts up once a second on a new thread until `time` reaches timeSecond, writing the
     * formatted count to textView on the UI thread after each tick. Example: timeSecond 3 shows 1,
     * 2 and 3, then the thread ends; 0 or a negative value ends it at once with no update.
     */
    public void setTextSecond(final int timeSecond, final TextView textView) {
        //timeSecond是总秒数
        time = 0;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (timeSecond > time) {
                    SystemClock.sleep(1000);//线程休眠1000ms，也就是1秒
                    time++;
                    // Views may only be changed on the UI thread, so each tick posts the update
                    // there instead of setting the text from the worker thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (textView != null) {
                                textView.setText(TimeUtils.getSecondToTime(time));
                            }
                        }
                    });

                }
            }
        }).start();
    }
}
