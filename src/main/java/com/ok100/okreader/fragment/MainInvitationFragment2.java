/*
 * Shows a refreshable, paged feed of mixed items in a RecyclerView and handles likes, follows,
 * book swaps, gifts and audio playback on those items. Each item's homeType string decides which
 * nested bean it carries (AppArt, AppArtDynamic, AppScriptPlay or BasicsBook) and which screen or
 * request applies. The first load and every refresh call httpIndexDay30, which appends one page of
 * a rotating feed to mainListBean and then calls httpView for the main feed; httpView notifies the
 * adapter and closes the refresh or load-more indicator, and load-more calls httpView alone. Like
 * and follow taps change the screen first and then send a request whose reply only shows a toast,
 * or opens LoginAActivity on errno 604. The host must be BookMainActivity, because init and the
 * dialog helpers cast getActivity() to it.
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

public class MainInvitationFragment2 extends BaseFragment {
    @BindView(R.id.recycleview_invitation)
    RecyclerView recycleview;
    @BindView(R.id.refreshLayout_invitation)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_guanzhu)
    RelativeLayout rlGuanzhu;
    @BindView(R.id.rl_add_zhubo_bg)
    RelativeLayout rlAddZhuboBg;
    @BindView(R.id.rl_add_zhuguan_bg)
    RelativeLayout rlAddZhuguanBg;
    @BindView(R.id.tv_add_guanzhu_text)
    TextView tvAddGuanzhuText;
    MainInvitationFragmentAdapter2 mainInvitationFragmentAdapter2;
    @BindView(R.id.iv_add_content)
    ImageView ivAddContent;
    @BindView(R.id.rl_zhuye)
    RelativeLayout rlZhuye;
    @BindView(R.id.iv_zhubo_head)
    ImageView ivZhuboHead;
    @BindView(R.id.tv_zhubo_info)
    TextView tvZhuboInfo;
    @BindView(R.id.tv_zhubo_name)
    TextView tvZhuboName;
    /**
     * User whose header card is shown. httpSelectChapters sets it, and the rl_zhuye and rl_guanzhu
     * clicks read it; until that method has run it is an empty string, and those clicks pass the
     * empty string on.
     */
    public String guanzhuUserId = "";
    /**
     * Page number for the next ll_huan_yi_huan book request. It is one counter for the whole
     * fragment, not one per item, and httpGetBooks moves it after each successful reply.
     */
    public int huanyihuanPage = 1;
    private List<String> mTitleDataList = new ArrayList<>();
    /**
     * Main-feed page that httpView requests. A refresh sets it to 1 and load-more raises it by one
     * before each call.
     */
    private int page = 1;
    ArrayList mainListbean = new ArrayList<>();
    /**
     * Only broadcastMusic sets this, and its completion listener reads it, so the animation
     * stopped at the end of playback is the one from the latest call.
     */
    AnimationDrawable bofangAnimNew;//音频播放动画
    /**
     * Created once in init and reused for every broadcastMusic call, which resets it before
     * loading a new source.
     */
    MediaPlayer mediaPlayer;
    boolean isContinue = true;
    /**
     * Seconds counted by setTextSecond's worker thread; each call to that method sets it back to
     * 0.
     */
    int time = 0;
    /**
     * Page of the rotating feed for the next httpIndexDay30 call. It starts at 1 and only that
     * method's success handler advances or wraps it, so successive refreshes show different pages.
     */
    public int indexPage30 = 1;
    /**
     * The list given to the adapter in init. The loaders append to this same list and then call
     * notifyDataSetChanged instead of giving the adapter a new list, and a refresh empties it.
     */
    ArrayList mainListBean = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_main_invitation_child;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        // The cast is the reason the host must be BookMainActivity: any other activity throws
        // ClassCastException here, before the list is set up.
        BookMainActivity bookMainActivity = (BookMainActivity) getActivity();
        mediaPlayer = new MediaPlayer();
        recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mainInvitationFragmentAdapter2 = new MainInvitationFragmentAdapter2(getActivity());
        recycleview.setAdapter(mainInvitationFragmentAdapter2);
        recycleview.setNestedScrollingEnabled(true);
        // With auto load-more on, the layout fires onLoadMore when the list is scrolled to its
        // end, not only on a pull-up gesture.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(true);
        mainInvitationFragmentAdapter2.setNewData(mainListBean);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh rebuilds the list from scratch. page goes back to 1, the old items are
                // removed and the emptied list is shown at once, then httpIndexDay30 loads a
                // rotating page and chains httpView for page 1.
                page = 1;
                mainListBean.clear();
                mainInvitationFragmentAdapter2.notifyDataSetChanged();
                httpIndexDay30();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request and lowered again if the request fails, so
                // the next load-more asks for the same page.
                page++;
                httpView();
            }
        });

        mainInvitationFragmentAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // homeType chooses the screen and the bean that supplies the id. "2" opens
                // MyInvitationDetailNewActivity with the AppArt id and picture type, "4" opens
                // DongtaiDetailNewActivity, "0" opens PlayDetailActivity and "12" opens
                // BookDetailActivity. Any other value does nothing. Ids are sent as strings by
                // appending an empty string.
                GetIndexBeanV3.DataBeanXXXX.ListBeanX beanX = mainInvitationFragmentAdapter2.getData().get(position);
                if (beanX.getHomeType().equals("2")) {
                    Intent intent = new Intent(getActivity(), MyInvitationDetailNewActivity.class);
                    intent.putExtra("pictype", beanX.getAppArt().getArtPicType());
                    intent.putExtra("artId", beanX.getAppArt().getId() + "");
                    startActivity(intent);
                } else if (beanX.getHomeType().equals("4")) {
                    Intent intent = new Intent(getActivity(), DongtaiDetailNewActivity.class);
                    intent.putExtra("dongtaiId", beanX.getAppArtDynamic().getId() + "");
                    startActivity(intent);
                } else if (beanX.getHomeType().equals("0")) {
                    Intent intent = new Intent(getActivity(), PlayDetailActivity.class);
                    intent.putExtra("playId", beanX.getAppScriptPlay().getId() + "");
                    startActivity(intent);
                } else if (beanX.getHomeType().equals("12")) {
                    Intent intent = new Intent(getActivity(), BookDetailActivity.class);
                    intent.putExtra("bookid", beanX.getBasicsBook().getId() + "");
                    startActivity(intent);
                }
            }
        });

        mainInvitationFragmentAdapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // view is the tapped child rather than the whole row, so the findViewById calls below
            // search only inside that child layout. The switch on its id picks the action.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GetIndexBeanV3.DataBeanXXXX.ListBeanX beanX = (GetIndexBeanV3.DataBeanXXXX.ListBeanX) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ll_zan:
                        ImageView viewById = view.findViewById(R.id.iv_zan);
                        TextView text = view.findViewById(R.id.tv_zan_number);
                        // The current count is read back from the label, not from the bean. An
                        // empty or non-numeric label leaves number at 0, so a like then shows 1.
                        String s = text.getText().toString();
                        int number = 0;
                        if (!TextUtils.isEmpty(s)) {
                            try {
                                number = Integer.parseInt(s);
                            } catch (Exception e) {

                            }
                        }
                        // Likes change the screen before the request is sent: the icon, the count
                        // and the bean's setZan flag all change first. The response handlers touch
                        // none of them. Example: a liked item whose label reads 12 switches to
                        // zan_false, shows 11 and sends the unlike request. At 0 the decrement is
                        // skipped, so the label never goes below zero.
                        if (beanX.getHomeType().equals("2")) {
                            if (beanX.getAppArt().isSetZan()) {
                                viewById.setImageResource(R.mipmap.zan_false);
                                if (number > 0) {
                                    text.setText((number - 1) + "");
                                }
                                httpArtupZan(beanX.getAppArt().getId() + "");
                            } else {
                                viewById.setImageResource(R.mipmap.zan_true);
                                text.setText((number + 1) + "");
                                httpArtaddZan(beanX.getAppArt().getId() + "");
                            }
                            // The flag is flipped after the request starts, so the next tap on the
                            // same row takes the other branch and sends the opposite request.
                            beanX.getAppArt().setSetZan(!beanX.getAppArt().isSetZan());
                            viewById.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.zan_doudong));
                        } else if (beanX.getHomeType().equals("4")) {
                            if (beanX.getAppArtDynamic().isSetZan()) {
                                viewById.setImageResource(R.mipmap.zan_false);
                                if (number > 0) {
                                    text.setText((number - 1) + "");
                                }
                                httpDongtaiupZan(beanX.getAppArtDynamic().getId() + "");
                            } else {
                                viewById.setImageResource(R.mipmap.zan_true);
                                text.setText((number + 1) + "");
                                httpDongtaiAddZan(beanX.getAppArtDynamic().getId() + "");
                            }
                            beanX.getAppArtDynamic().setSetZan(!beanX.getAppArtDynamic().isSetZan());
                            viewById.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.zan_doudong));
                        } else if (beanX.getHomeType().equals("0")) {
                            if (beanX.getAppScriptPlay().isSetZan()) {
                                viewById.setImageResource(R.mipmap.zan_false);
                                if (number > 0) {
                                    text.setText((number - 1) + "");
                                }
                                httpUpZan(beanX.getAppScriptPlay().getId() + "");
                            } else {
                                viewById.setImageResource(R.mipmap.zan_true);
                                text.setText((number + 1) + "");
                                httpAddZan(beanX.getAppScriptPlay().getId() + "");
                            }
                            beanX.getAppScriptPlay().setSetZan(!beanX.getAppScriptPlay().isSetZan());
                            viewById.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.zan_doudong));
                        }
                        break;
                    case R.id.tv_guanzhu:
                        // A follow marks every loaded item by the same userId as followed, across
                        // all three bean types, so all of that user's follow buttons change after
                        // a single notifyDataSetChanged. The request is sent afterwards, and its
                        // reply does not set the flags back. The three branches differ only in the
                        // homeType they accept, so a "12" item does nothing.
                        if (beanX.getHomeType().equals("2")) {
                            int userId = beanX.getUserId();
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
                            httpAddFans(beanX.getUserId() + "");
                        } else if (beanX.getHomeType().equals("4")) {
                            int userId = beanX.getUserId();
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
                            httpAddFans(beanX.getUserId() + "");
                        } else if (beanX.getHomeType().equals("0")) {
                            int userId = beanX.getUserId();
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
                            httpAddFans(beanX.getUserId() + "");
                        }
                        break;
                    case R.id.ll_huan_yi_huan:
                        // Asks for another set of books for this row. The request carries the
                        // shared huanyihuanPage and the row's typeParams ids, is serialised with
                        // Gson, and is passed along with position so the reply can replace that
                        // row's book list.
                        GetBooksHttpBean getBooksHttpBean = new GetBooksHttpBean();
                        getBooksHttpBean.setPage(huanyihuanPage);
                        ArrayList<Integer> ids = new ArrayList<>();
                        ids.addAll(beanX.getTypeParams());
                        getBooksHttpBean.setIds(ids);
                        String json = new Gson().toJson(getBooksHttpBean);
                        httpGetBooks(json, position);
                        break;
                    case R.id.iv_head:
                        // Both ids are turned into strings before comparing, so the stored value
                        // (read with 0 as the default) and the item's int match by value. Tapping
                        // your own head does nothing; any other head opens HeadViewDialog.
                        if (("" + SharePreferencesUtil.get(App.getContext(), "locationUserId", 0)).equals("" + beanX.getUserId())) {
                            return;
                        }
                        String uid = beanX.getUserId() + "";
                        showHeadViewDialog(uid);
                        break;
                    case R.id.ll_gift:
                        // The gift dialog is keyed by the row's AppScriptPlay id.
                        showPayDialog(beanX.getAppScriptPlay().getId() + "");

                        break;
                    case R.id.recycleview_picture:
                        // Only homeType "2" rows respond to a tap on the picture list, and they
                        // open the same detail screen with the same extras as a tap on the whole
                        // row.
                        if (beanX.getHomeType().equals("2")) {
                            Intent intent = new Intent(getActivity(), MyInvitationDetailNewActivity.class);
                            intent.putExtra("pictype", beanX.getAppArt().getArtPicType());
                            intent.putExtra("artId", beanX.getAppArt().getId() + "");
                            startActivity(intent);
                        }
                        break;
                    case R.id.rl_huifang_play:

                        // Playback goes through the shared MediaHelper, not this fragment's
                        // broadcastMusic. The play icon's background must be an AnimationDrawable,
                        // or this cast throws. It is started here and passed on with the source
                        // and playTime. This local variable hides the field of the same name.
                        ImageView ivBf = view.findViewById(R.id.iv_bf);
                        AnimationDrawable bofangAnimNew = (AnimationDrawable) ivBf.getBackground();
                        bofangAnimNew.start();
                        TextView tv_time = view.findViewById(R.id.tv_time);

                        MediaHelper.getInstance(getActivity()).broadcastMusic(beanX.getAppScriptPlay().getPlaySource(), bofangAnimNew, beanX.getAppScriptPlay().getPlayTime(),
                                new MediaHelper.MediaHeleperStartListener() {
                                    // MediaHelper reports elapsed seconds through setResufe.
                                    // Posting the update to the UI thread keeps the TextView write
                                    // on the main thread, whatever thread calls back. tv_time is
                                    // the label inside the tapped child.
                                    @Override
                                    public void setResufe(int time) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                tv_time.setText(TimeUtils.getSecondToTime(time));
                                            }
                                        });

                                    }
                                }
                        );
                        break;
                }
            }
        });
        // The first load runs only after every listener is set, and it uses the same request chain
        // as a refresh.
        httpIndexDay30();


    }

    /**
     * Loads page `page` of the main feed on an IO thread and handles the reply on the main thread.
     * On errno 0 it appends the list after whatever httpIndexDay30 added, notifies the adapter and
     * closes both indicators as successful. Once page reaches the reported pages count, load-more
     * is switched off. Example: with pages = 3, the arrival of page 3 calls setNoMoreData(true).
     */
    private void httpView() {
        RemoteRepository.getInstance()
                .getApi()
                .getIndexV3(page)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<GetIndexBeanV3>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(GetIndexBeanV3 indexBean) {
                        if (indexBean.getErrno() == 0) {
                            // Both branches append and notify the same way. After a refresh the
                            // list was cleared first, so page 1 ends up after the rotating items.
                            if (page == 1) {
                                mainListBean.addAll(indexBean.getData().getList());
                                mainInvitationFragmentAdapter2.notifyDataSetChanged();
                            } else {
                                mainListBean.addAll(indexBean.getData().getList());
                                List<GetIndexBeanV3.DataBeanXXXX.ListBeanX> data = mainInvitationFragmentAdapter2.getData();
                                mainInvitationFragmentAdapter2.notifyDataSetChanged();
                            }
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                            if (page >= indexBean.getData().getPages()) {
                                refreshLayout.setNoMoreData(true);
                            }
                        } else {
                            // A reply with a nonzero errno closes the refresh as failed but
                            // load-more as finished, and page keeps its raised value.
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadMore(true);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a transport error the raised page is lowered, but never below 1, so
                        // the next load-more asks for it again. Both indicators close as failed.
                        if (page > 1) {
                            page--;
                        }
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }


    /**
     * Posts the JSON built in the swap click. On errno 0 it rebuilds the book list of the row at
     * position from the reply and advances huanyihuanPage. Errno 604 opens LoginAActivity and any
     * other code shows errmsg. position is looked up in the adapter's data only when the reply
     * arrives.
     */
    public void httpGetBooks(String s, int position) {
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"), s);
        RemoteRepository.getInstance()
                .getApi()
                .getBooks(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<GetBooksBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(GetBooksBean userPageBean) {
                        if (userPageBean.getErrno() == 0) {
                            GetIndexBeanV3.DataBeanXXXX.ListBeanX listBeanX = mainInvitationFragmentAdapter2.getData().get(position);
                            ArrayList<GetIndexBeanV3.DataBeanXXXX.ListBeanX.AppScriptBooksBean> list = new ArrayList<>();
                            for (int i = 0; i < userPageBean.getData().getList().size(); i++) {
                                // Each returned book is copied into the feed's own
                                // AppScriptBooksBean form: id, sortNum, scriptName, and a picture
                                // holder with only the first picture's url. So every book in the
                                // reply needs at least one picture entry.
                                GetIndexBeanV3.DataBeanXXXX.ListBeanX.AppScriptBooksBean appScriptBooksBean = new GetIndexBeanV3.DataBeanXXXX.ListBeanX.AppScriptBooksBean();
                                appScriptBooksBean.setId(userPageBean.getData().getList().get(i).getId());
                                appScriptBooksBean.setSortNum(userPageBean.getData().getList().get(i).getSortNum());
                                GetIndexBeanV3.DataBeanXXXX.ListBeanX.AppScriptBooksBean.BookPicBeanX bookPicBeanX = new GetIndexBeanV3.DataBeanXXXX.ListBeanX.AppScriptBooksBean.BookPicBeanX();
                                ArrayList<GetIndexBeanV3.DataBeanXXXX.ListBeanX.AppScriptBooksBean.BookPicBeanX.DataBeanXXX> dataBeanXXES = new ArrayList<>();
                                GetIndexBeanV3.DataBeanXXXX.ListBeanX.AppScriptBooksBean.BookPicBeanX.DataBeanXXX dataBeanXXX = new GetIndexBeanV3.DataBeanXXXX.ListBeanX.AppScriptBooksBean.BookPicBeanX.DataBeanXXX();
                                dataBeanXXX.setUrl(userPageBean.getData().getList().get(i).getBookPic().getData().get(0).getUrl());
                                dataBeanXXES.add(dataBeanXXX);
                                bookPicBeanX.setData(dataBeanXXES);
                                appScriptBooksBean.setBookPic(bookPicBeanX);
                                appScriptBooksBean.setScriptName(userPageBean.getData().getList().get(i).getScriptName());
                                list.add(appScriptBooksBean);
                            }
                            listBeanX.setAppScriptBooks(list);
                            mainInvitationFragmentAdapter2.notifyDataSetChanged();
                            // The page counter moves forward by one after each success and is set
                            // to 0 once it passes the reply's pages count.
                            huanyihuanPage++;
                            if (huanyihuanPage > userPageBean.getData().getPages()) {
                                huanyihuanPage = 0;
                            }
                        } else if (userPageBean.getErrno() == 604) {
                            Intent intent = new Intent(getActivity(), LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), userPageBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });

    }

    /**
     * Plays one audio source on the fragment's own MediaPlayer and ties a frame animation to it.
     * An empty source returns before anything changes. reset() returns the player to idle, so
     * setDataSource is allowed even if an earlier clip was loaded or playing. prepare() is
     * synchronous and blocks the caller until the source is ready. When playback completes, the
     * stored animation stops and shows its first frame. An IOException while loading is only
     * printed.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void broadcastMusic(String playSource, AnimationDrawable bofangAnimNew) {
        try {
            if (TextUtils.isEmpty(playSource)) {
                return;
            }
            this.bofangAnimNew = bofangAnimNew;
            mediaPlayer.reset();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    MainInvitationFragment2.this.bofangAnimNew.stop();
                    MainInvitationFragment2.this.bofangAnimNew.selectDrawable(0);

                }
            });

            mediaPlayer.setDataSource(getActivity(), Uri.parse(playSource));
            mediaPlayer.setLooping(false);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    //点赞
    public void httpAddZan(String id) {
        // Sends a like for a play with the body {"playId": id}. On errno 0 it shows a success
        // toast, on 604 it opens LoginAActivity, any other code shows errmsg, and a transport
        // error is only logged. The like and unlike methods below follow the same pattern, each
        // with its own endpoint and body key.
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("playId", id);

        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance()
                .getApi()
                .addZan(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean userPageBean) {
                        if (userPageBean.getErrno() == 0) {
                            Toast.makeText(getActivity(), "点赞成功", Toast.LENGTH_SHORT).show();
                        } else if (userPageBean.getErrno() == 604) {
                            Intent intent = new Intent(getActivity(), LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), userPageBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    //取消点赞
    public void httpUpZan(String id) {
        // Unlike for a play: the same playId body and reply handling as httpAddZan, sent through
        // upZan.
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("playId", id);

        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance()
                .getApi()
                .upZan(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean userPageBean) {
                        if (userPageBean.getErrno() == 0) {
                            Toast.makeText(getActivity(), "取消成功", Toast.LENGTH_SHORT).show();
                        } else if (userPageBean.getErrno() == 604) {
                            Intent intent = new Intent(getActivity(), LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), userPageBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    //图文征集点赞
    public void httpArtaddZan(String artId) {
        // Like for an AppArt row; the body key is artId and the endpoint is artaddZan.
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("artId", artId);

        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance()
                .getApi()
                .artaddZan(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean userPageBean) {
                        if (userPageBean.getErrno() == 0) {
                            Toast.makeText(getActivity(), "点赞成功", Toast.LENGTH_SHORT).show();
                        } else if (userPageBean.getErrno() == 604) {
                            Intent intent = new Intent(getActivity(), LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), userPageBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    //取消图文征集点赞
    public void httpArtupZan(String artId) {
        // Unlike for an AppArt row through artupZan, with the same artId body.
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("artId", artId);

        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance()
                .getApi()
                .artupZan(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean userPageBean) {
                        if (userPageBean.getErrno() == 0) {
                            Toast.makeText(getActivity(), "取消成功", Toast.LENGTH_SHORT).show();
                        } else if (userPageBean.getErrno() == 604) {
                            Intent intent = new Intent(getActivity(), LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), userPageBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    //关注
    public void httpAddFans(String uid) {
        // Follow request with the body {"uid": uid}. Row follow buttons call it after the screen
        // has already changed, and rl_guanzhu calls it with guanzhuUserId. The reply only produces
        // a toast or the login screen.
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("uid", uid);

        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance()
                .getApi()
                .addFans(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean userPageBean) {
                        if (userPageBean.getErrno() == 0) {
                            Toast.makeText(getActivity(), "关注成功", Toast.LENGTH_SHORT).show();
                        } else if (userPageBean.getErrno() == 604) {
                            Intent intent = new Intent(getActivity(), LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), userPageBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Opens GetOfferDefalDialog for the given play id. Its pay callbacks are empty, so nothing in
     * this fragment changes after payment. It is shown through
     * BookMainActivity.showDialogStateLoss with a fixed tag.
     */
    public void showPayDialog(String id) {
        GetOfferDefalDialog getOfferDefalDialog = new GetOfferDefalDialog(getActivity(), id);
        getOfferDefalDialog.setCancelable(true);
        getOfferDefalDialog.setOnOffDialogListener(new GetOfferDefalDialog.PayDialogListener() {
            @Override
            public void paySuccess() {

            }

            @Override
            public void payFile() {

            }
        });
        ((BookMainActivity) getActivity()).showDialogStateLoss(getOfferDefalDialog, "gotoGetshowEndlDialog");

    }

    /**
     * Fills the header card for a user. It returns early when the id equals the stored
     * locationUserId (compared as strings). Otherwise it records guanzhuUserId before the request,
     * so the header buttons use that id even if the request fails. On errno 0 it sets the name and
     * head image, shows rlAddZhuguanBg and styles the follow label by isIsFans.
     */
    public void httpSelectChapters(String userId) {
        String locationUserId = (SharePreferencesUtil.get(App.getContext(), "locationUserId", 0) + "");
        if (locationUserId.equals(userId)) {
            return;
        }
        guanzhuUserId = userId;
        RemoteRepository.getInstance()
                .getApi()
                .userPage(userId)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserPageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(UserPageBean userPageBean) {
                        if (userPageBean.getErrno() == 0) {
                            tvZhuboName.setText(userPageBean.getData().getAppUser().getUserName());
                            Glide.with(getActivity())
                                    .load(userPageBean.getData().getAppUser().getUserLogo())
                                    .into(ivZhuboHead);
                            rlAddZhuguanBg.setVisibility(View.VISIBLE);
                            if (userPageBean.getData().isIsFans()) {
                                // An already-followed user gets a grey label at alpha 0x80;
                                // otherwise the label is blue and shows the follow prompt.
                                tvAddGuanzhuText.setTextColor(Color.parseColor("#80393939"));
                                tvAddGuanzhuText.setText("已关注");
                            } else {
                                tvAddGuanzhuText.setTextColor(Color.parseColor("#ff009afc"));
                                tvAddGuanzhuText.setText("+关注");
                            }

                        } else {
                            Toast.makeText(getActivity(), userPageBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    @OnClick({R.id.rl_guanzhu, R.id.rl_add_zhuguan_bg, R.id.iv_add_content, R.id.rl_zhuye, R.id.rl_add_zhubo_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_add_zhuguan_bg:
                // Tapping the overlay hides it again; httpSelectChapters is the code that makes it
                // visible.
                rlAddZhuguanBg.setVisibility(View.GONE);
                break;
            case R.id.rl_zhuye:
                // guanzhuUserId stays empty until httpSelectChapters has run for some user.
                Intent intent = new Intent(getActivity(), UserHomeInfoActivity.class);
                intent.putExtra("userId", guanzhuUserId);
                startActivity(intent);
                break;
            case R.id.rl_guanzhu:
                httpAddFans(guanzhuUserId);
                break;
            case R.id.iv_add_content:
                // The menu is inflated without a parent, so its size comes from the PopupWindow
                // arguments: wrap-content width and a height of DpUtils.dip2px(110). The final
                // true makes the window focusable.
                View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.pop_main_add_content, null, false);
                int popupWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
                int popupHeight = DpUtils.dip2px(getContext(), 110);
                //创建PopupView
                PopupWindow popupWindow = new PopupWindow(view1, popupWidth, popupHeight, true);
                popupWindow.setFocusable(true);
                // showAsDropDown measures offsets from the anchor's bottom-left corner. An x of
                // view width minus dip2px(144) puts the popup's left edge that far left of the
                // anchor's right edge. A y of minus (popup height + anchor height) lifts it above
                // the anchor. Example: a 220 px popup and a 48 px anchor give y = -268, so the
                // popup's bottom meets the anchor's top.
                popupWindow.showAsDropDown(view, -DpUtils.dip2px(getContext(), 144) + view.getWidth(), -popupWindow.getHeight() - view.getHeight());

                // Each menu entry starts its activity and then dismisses the popup, so the menu is
                // gone when the user comes back.
                view1.findViewById(R.id.tv_add_dongtai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), FabuDontaiActivity.class);
                        startActivity(intent);
                        popupWindow.dismiss();
                    }
                });

                view1.findViewById(R.id.tv_add_tuwen).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), AddInvitationActivity.class);
                        startActivity(intent);
                        popupWindow.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Shows HeadViewDialog for a user and lets the dialog close itself through the offDialog
     * callback. It uses the same showDialogStateLoss path and tag as showPayDialog.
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

    //动态取消点赞
    public void httpDongtaiupZan(String dynamicId) {
        // Unlike for an AppArtDynamic row, using the dynamicId body and the dynamicUpZan endpoint.
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("dynamicId", dynamicId);

        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance()
                .getApi()
                .dynamicUpZan(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean userPageBean) {
                        if (userPageBean.getErrno() == 0) {
                            Toast.makeText(getActivity(), "取消成功", Toast.LENGTH_SHORT).show();
                        } else if (userPageBean.getErrno() == 604) {
                            Intent intent = new Intent(getActivity(), LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), userPageBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    //动态点赞
    public void httpDongtaiAddZan(String dynamicId) {
        // Like for an AppArtDynamic row, using the dynamicId body and the dynamicAddZan endpoint.
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("dynamicId", dynamicId);

        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance()
                .getApi()
                .dynamicAddZan(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean userPageBean) {
                        if (userPageBean.getErrno() == 0) {
                            Toast.makeText(getActivity(), "点赞成功", Toast.LENGTH_SHORT).show();
                        } else if (userPageBean.getErrno() == 604) {
                            Intent intent = new Intent(getActivity(), LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), userPageBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Counts up to timeSecond on a new background thread. Each loop sleeps one second, raises the
     * time field and posts the value, formatted by TimeUtils.getSecondToTime, to the UI thread.
     * Example: timeSecond = 3 shows 1, 2 and 3, and the thread ends after about three seconds.
     * Zero or less ends at once and shows nothing.
     */
    public void setTextSecond(int timeSecond, TextView textView) {
        time = 0;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (timeSecond > time) {//每秒计时一次
                    SystemClock.sleep(1000);
                    time++;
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

    /**
     * Loads one page of the rotating feed into mainListBean without notifying the adapter. It then
     * calls httpView on both success and error, and httpView appends the main-feed page and does
     * the single notify. So the two requests run one after the other, and the rotating items come
     * first in the list.
     */
    private void httpIndexDay30() {
        RemoteRepository.getInstance()
                .getApi()
                .getIndexDay30(indexPage30)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<GetIndexBeanV3>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(GetIndexBeanV3 indexBean) {
                        if (indexBean.getErrno() == 0) {
                            // The page moves on by one after each success and goes back to 1 once
                            // it reaches the pages count. A nonzero errno or an error leaves it
                            // unchanged, so the same page is tried on the next refresh.
                            indexPage30++;
                            if(indexPage30>=indexBean.getData().getPages()){
                                indexPage30 = 1;
                            }
                            mainListBean.addAll(indexBean.getData().getList());
                        }
                        httpView();

                    }

                    @Override
                    public void onError(Throwable e) {
                        httpView();
                    }
                });
    }
}
