/*
 * Shows a paged feed in a RecyclerView with pull-to-refresh and load-more, and turns taps on feed
 * rows and header buttons into like, unlike, follow, gift, avatar and "换一换" actions. Each action
 * is sent as a JSON POST through RemoteRepository. Responses are mapped through MyFunction,
 * fetched on the io scheduler and handled on the main thread. The paging counters `page` and
 * `huanyihuanPage` live in fields and are changed both by the gesture handlers and by the response
 * callbacks. `guanzhuUserId` is set by httpSelectChapters and then read by the follow and
 * home-page header buttons, which send an empty id until that method has run.
 */
package com.ok100.okreader.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.ok100.okreader.activity.BookMainActivity;
import com.ok100.okreader.activity.FabuDontaiActivity;
import com.ok100.okreader.activity.LoginAActivity;
import com.ok100.okreader.activity.MyInvitationActivity;
import com.ok100.okreader.activity.MyInvitationDetailActivity;
import com.ok100.okreader.activity.UserHomeInfoActivity;
import com.ok100.okreader.adapter.MainInvitationFragmentAdapter;
import com.ok100.okreader.base.BaseFragment;
import com.ok100.okreader.dialog.HeadViewDialog;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.GetBooksBean;
import com.ok100.okreader.model.bean.my.GetBooksHttpBean;
import com.ok100.okreader.model.bean.my.GetIndexBean;
import com.ok100.okreader.model.bean.my.UserPageBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.MediaHelper;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.SharePreferencesUtil;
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

public class MainInvitationFragment extends BaseFragment {

    @BindView(R.id.recycleview_invitation)
    RecyclerView recycleview;
    @BindView(R.id.refreshLayout_invitation)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_add_content)
    ImageView ivAddContent;
    @BindView(R.id.tv_zhubo_name)
    TextView tvZhuboName;
    @BindView(R.id.tv_zhubo_info)
    TextView tvZhuboInfo;
    @BindView(R.id.tv_add_guanzhu_text)
    TextView tvAddGuanzhuText;
    @BindView(R.id.iv_zhubo_head)
    ImageView ivZhuboHead;
    @BindView(R.id.rl_zhuye)
    RelativeLayout rlZhuye;
    @BindView(R.id.rl_guanzhu)
    RelativeLayout rlGuanzhu;
    @BindView(R.id.rl_add_zhuguan_bg)
    RelativeLayout rlAddZhuguanBg;
    @BindView(R.id.rl_add_zhubo_bg)
    RelativeLayout rlAddZhuboBg;
    /**
     * Holds the feed rows; paging replaces or extends its data, and the click handlers read and
     * mutate the same rows in place.
     */
    MainInvitationFragmentAdapter mainInvitationFragmentAdapter;

    /**
     * One-based page for httpView. Refresh resets it to 1, load-more raises it before the request,
     * and a failed request lowers it again when it is above 1.
     */
    private int page = 1; //当前页

    /**
     * Created in init and used by broadcastMusic; the feed's own play button goes through
     * MediaHelper instead.
     */
    MediaPlayer mediaPlayer;
    /**
     * User whose header card httpSelectChapters last requested; empty until then.
     */
    public String guanzhuUserId = "";

    /**
     * Animation of the clip started by the last broadcastMusic call, kept so the next call or the
     * completion listener can stop it and rewind it to frame 0.
     */
    AnimationDrawable bofangAnimNew;
    /**
     * Page that the next "换一换" request asks for. It is shared by every row, goes up after each
     * successful fetch and wraps to 0 once it passes the server's page count.
     */
    public int huanyihuanPage = 1;

    private List<String> mTitleDataList = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_main_invitation_child;
    }

    /**
     * Sets up the list and the refresh layout, registers the row click handlers, then makes the
     * first feed request for page 1.
     */
    @Override
    protected void init(Bundle savedInstanceState, View view) {

        BookMainActivity activity = (BookMainActivity) getActivity();

        // A new player is made on each init; broadcastMusic resets it before each use, so it can
        // be reused across clips.
        mediaPlayer = new MediaPlayer();

        recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));

        mainInvitationFragmentAdapter = new MainInvitationFragmentAdapter(getActivity());

        recycleview.setAdapter(mainInvitationFragmentAdapter);

        // Load-more is enabled and fires automatically when the list is scrolled to its end; it
        // stays on until httpView sees the last page.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(true);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes httpView replace the adapter data instead of
                // appending to it.
                page = 1;
                httpView();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter is raised before the request, and httpView's onError lowers it so
                // the same page is retried next time.
                page++;
                httpView();
            }
        });

        mainInvitationFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A whole-row tap only opens the detail screen for home_type "2" rows, passing the
                // article id as a string; rows of any other type ignore it.
                GetIndexBean.DataBean.ListBean listBean = mainInvitationFragmentAdapter.getData().get(position);
                if (listBean.getHome_type().equals("2")) {
                    Intent intent = new Intent(getActivity(), MyInvitationDetailActivity.class);
                    intent.putExtra("pictype", listBean.getHome_json_art().getArtPicType());
                    intent.putExtra("artId", "" + (listBean.getHome_json_art().getId()));
                    startActivity(intent);
                }
            }
        });

        mainInvitationFragmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The row is taken from the adapter passed to the callback; it is the same list as
                // mainInvitationFragmentAdapter.getData().
                GetIndexBean.DataBean.ListBean listBean = (GetIndexBean.DataBean.ListBean) adapter.getData().get(position);
                int id = view.getId();
                switch (id) {
                    // The like icon and count change at once, whatever the request result; the
                    // request that follows is picked by the row's current is_zan flag and its
                    // home_type.
                    case R.id.ll_zan: //点赞

                        ImageView imageView = view.findViewById(R.id.iv_zan);
                        TextView textView = view.findViewById(R.id.tv_zan_number);
                        // The count is read back from the TextView. For example, with "5" shown
                        // and is_zan true the view shows 4 and an unlike is sent; with "0" shown
                        // the text stays "0".
                        int num = Integer.parseInt(textView.getText().toString());
                        if (listBean.isIs_zan()) {
                            imageView.setImageResource(R.mipmap.zan_false);
                            if (num > 0) {
                                textView.setText("" + (num - 1));
                            }
                            // Type "0" rows are liked by play id through the play endpoints and
                            // type "2" rows by article id through the article endpoints; any other
                            // type only changes the view.
                            if (listBean.getHome_type().equals("0")) {
                                httpUpZan("" + listBean.getHome_json_play().getId());
                            } else if (listBean.getHome_type().equals("2")) {
                                httpArtupZan("" + listBean.getHome_json_art().getId());
                            }
                        } else {
                            imageView.setImageResource(R.mipmap.zan_true);
                            textView.setText("" + (num + 1));
                            if (listBean.getHome_type().equals("0")) {
                                httpAddZan("" + listBean.getHome_json_play().getId());
                            } else if (listBean.getHome_type().equals("2")) {
                                httpArtaddZan("" + listBean.getHome_json_art().getId());
                            }
                        }
                        // The flag flips after the request has been chosen, so the next tap sends
                        // the opposite request.
                        listBean.setIs_zan(!listBean.isIs_zan());

                        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.zan_doudong);
                        imageView.startAnimation(anim);

                        break;
                    // A tap on a row's picture grid acts like a whole-row tap for article rows.
                    case R.id.recycleview_picture:
                        if (listBean.getHome_type().equals("2")) {
                            Intent intent = new Intent(getActivity(), MyInvitationDetailActivity.class);
                            intent.putExtra("pictype", listBean.getHome_json_art().getArtPicType());
                            intent.putExtra("artId", "" + (listBean.getHome_json_art().getId()));
                            startActivity(intent);
                        }
                        break;
                    // Starts the frame animation held in the play icon's background, then gives
                    // the play source and that animation to MediaHelper. The background must be an
                    // AnimationDrawable for the cast to succeed.
                    case R.id.ll_bofang_btn://播放

                        ImageView ivbofang = view.findViewById(R.id.iv_bofang);
                        AnimationDrawable animationDrawable = (AnimationDrawable) ivbofang.getBackground();
                        animationDrawable.start();
                        MediaHelper.getInstance(getActivity()).broadcastMusic(listBean.getHome_json_play().getPlaySource(), animationDrawable);
                        break;
                    // The gift dialog is opened with the row's play id, which showPayDialog
                    // receives as its userId argument.
                    case R.id.ll_gift://礼物
                        showPayDialog("" + listBean.getHome_json_play().getId());
                        break;
                    // Every row by the same author is marked as followed before the request is
                    // sent. For example, three rows by user 7 all switch to followed and the whole
                    // list is redrawn once.
                    case R.id.tv_guanzhu://关注
                        int user_id = listBean.getUser_id();
                        List<GetIndexBean.DataBean.ListBean> list = mainInvitationFragmentAdapter.getData();

                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getUser_id() == user_id) {
                                list.get(i).setIs_fans(true);
                            }
                        }

                        mainInvitationFragmentAdapter.notifyDataSetChanged();

                        httpAddFans("" + listBean.getUser_id());
                        break;
                    // The signed-in user's id is read from preferences, defaulting to 0, and
                    // compared as a string, so tapping one's own avatar opens nothing.
                    case R.id.iv_zhubo_head://弹出窗口
                        Integer id1 = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
                        if (("" + id1).equals("" + listBean.getUser_id())) {
                            return;
                        }
                        showHeadViewDialog("" + listBean.getUser_id());
                        break;
                    // Builds the "换一换" request from the shared huanyihuanPage and the row's
                    // type_params ids, serialises it with Gson, and passes the row position so the
                    // answer replaces that row's book list.
                    case R.id.ll_huan_yi_huan:// 换一换

                        GetBooksHttpBean httpBean = new GetBooksHttpBean();
                        httpBean.setPage(huanyihuanPage);
                        ArrayList<Integer> ids = new ArrayList<>();
                        ids.addAll(listBean.getType_params());
                        httpBean.setIds(ids);
                        String json = new Gson().toJson(httpBean);
                        httpGetBooks(json, position);

                        break;
                }
            }
        });

        // First load; page is still 1 here, so the adapter data gets replaced.
        httpView();
    }

    /**
     * Requests feed page `page`. Page 1 replaces the adapter data and later pages append to it.
     */
    private void httpView() {
        RemoteRepository.getInstance().getApi().getIndex(page)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<GetIndexBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(GetIndexBean getIndexBean) {
                        if (getIndexBean.getErrno() == 0) {
                            if (page == 1) {
                                mainInvitationFragmentAdapter.setNewData(getIndexBean.getData().getList());
                            } else {
                                mainInvitationFragmentAdapter.addData(getIndexBean.getData().getList());
                                // addData is followed by a full redraw of the list.
                                mainInvitationFragmentAdapter.notifyDataSetChanged();
                            }
                            // Both indicators are finished whatever gesture started the request,
                            // so neither spinner stays stuck.
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                            // `pages` is the total page count. For example, with pages = 3, the
                            // response for page 3 turns off load-more.
                            if (page >= getIndexBean.getData().getPages()) {
                                refreshLayout.setNoMoreData(true);
                            }
                        } else {
                            // A non-zero errno ends refresh as failed and load-more as done, and
                            // leaves `page` as it was.
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadMore(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed page 2 brings `page` back to 1, so the next load-more asks for
                        // page 2 again; page 1 is never lowered below 1.
                        if (page > 1) {
                            page--;
                        }
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }

    /**
     * @Description 剧本列表
     **/
    public void httpGetBooks(String json, int position) {
        // Takes the GetBooksHttpBean JSON built by the "换一换" handler and posts it as a UTF-8 JSON
        // body; `position` selects the row to update.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RemoteRepository.getInstance().getApi().getBooks(requestBody)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<GetBooksBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(GetBooksBean getBooksBean) {
                        if (getBooksBean.getErrno() == 0) {
                            // The row is looked up by position when the response arrives, and its
                            // book list is replaced by the converted books.
                            GetIndexBean.DataBean.ListBean listBean = mainInvitationFragmentAdapter.getData().get(position);

                            ArrayList<GetIndexBean.DataBean.ListBean.HomeJsonArrayBean> arrayBeans = new ArrayList<>();

                            // Each book becomes a HomeJsonArrayBean with its id, sort number, name
                            // and the URL of the first image in its bookPic data, so every book
                            // needs at least one image.
                            for (int i = 0; i < getBooksBean.getData().getList().size(); i++) {
                                GetIndexBean.DataBean.ListBean.HomeJsonArrayBean homeJsonArrayBean = new GetIndexBean.DataBean.ListBean.HomeJsonArrayBean();
                                homeJsonArrayBean.setId(getBooksBean.getData().getList().get(i).getId());
                                homeJsonArrayBean.setSortNum(getBooksBean.getData().getList().get(i).getSortNum());
                                homeJsonArrayBean.setScriptPic(getBooksBean.getData().getList().get(i).getBookPic().getData().get(0).getUrl());
                                homeJsonArrayBean.setScriptName(getBooksBean.getData().getList().get(i).getScriptName());
                                arrayBeans.add(homeJsonArrayBean);
                            }

                            listBean.setHome_json_array(arrayBeans);
                            mainInvitationFragmentAdapter.notifyDataSetChanged();
                            // For example, with pages = 2 the counter goes 1→2, then 2→3, which is
                            // above 2, so it becomes 0; the next request then sends page 0, and
                            // after its success the counter is 1.
                            huanyihuanPage++;
                            if (huanyihuanPage > getBooksBean.getData().getPages()) {
                                huanyihuanPage = 0;
                            }

                        } else if (getBooksBean.getErrno() == 604) {

                            // Errno 604 sends the user to the login screen; any other non-zero
                            // errno shows the server message.
                            Intent intent = new Intent(getActivity(), LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), getBooksBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors are only logged; the row keeps its old books and the page
                        // counter does not move.
                        Log.e("eeeee", String.valueOf(e.getMessage()));

                    }
                });
    }

    /**
     * Plays URI on the fragment's own player. An empty URI returns before anything changes;
     * otherwise the previous animation is stopped and rewound, and the new one is kept for the
     * completion listener. prepare() runs synchronously on the calling thread. An IOException is
     * printed after the previous animation has already been stopped.
     */
    public void broadcastMusic(String URI, AnimationDrawable animationDrawable) {
        Uri uri;
        try {
            if (TextUtils.isEmpty(URI)) {
                return;
            }

            if (bofangAnimNew != null) {
                bofangAnimNew.stop();
                bofangAnimNew.selectDrawable(0);
            }
            bofangAnimNew = animationDrawable;
            // reset returns the player to idle so setDataSource can be called again for a new
            // clip.
            mediaPlayer.reset();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The listener reads the field when playback ends, so it rewinds whatever
                    // animation is stored there at that moment.
                    bofangAnimNew.stop();
                    bofangAnimNew.selectDrawable(0);
                }
            });
            uri = Uri.parse(URI);
            mediaPlayer.setDataSource(getActivity(), uri);
            mediaPlayer.setLooping(false);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    /**
     * Sends {"playId": id} to the play-like endpoint. Errno 0 shows a success toast, 604 opens
     * login, and other codes show the server's errmsg.
     */
    public void httpAddZan(String id) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("playId", id);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RemoteRepository.getInstance().getApi().addZan(requestBody)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {
                        if (defultBean.getErrno() == 0) {
                            Toast.makeText(getActivity(), "点赞成功", Toast.LENGTH_SHORT).show();
                        } else if (defultBean.getErrno() == 604) {

                            Intent intent = new Intent(getActivity(), LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), defultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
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
        // Sends the same {"playId": id} body to the unlike endpoint, with the same errno handling
        // as httpAddZan.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("playId", id);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RemoteRepository.getInstance().getApi().upZan(requestBody)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {
                        if (defultBean.getErrno() == 0) {
                            Toast.makeText(getActivity(), "取消成功", Toast.LENGTH_SHORT).show();
                        } else if (defultBean.getErrno() == 604) {

                            Intent intent = new Intent(getActivity(), LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), defultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));

                    }
                });
    }

    //美文点赞
    public void httpArtaddZan(String id) {
        // Article version of httpAddZan: the body key is "artId" and the artaddZan endpoint is
        // called.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("artId", id);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RemoteRepository.getInstance().getApi().artaddZan(requestBody)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {
                        if (defultBean.getErrno() == 0) {
                            Toast.makeText(getActivity(), "点赞成功", Toast.LENGTH_SHORT).show();
                        } else if (defultBean.getErrno() == 604) {

                            Intent intent = new Intent(getActivity(), LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), defultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));

                    }
                });
    }

    //美文取消点赞
    public void httpArtupZan(String id) {
        // Article unlike, with body {"artId": id} sent to artupZan; the response handling matches
        // the other like calls.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("artId", id);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RemoteRepository.getInstance().getApi().artupZan(requestBody)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {
                        if (defultBean.getErrno() == 0) {
                            Toast.makeText(getActivity(), "取消成功", Toast.LENGTH_SHORT).show();
                        } else if (defultBean.getErrno() == 604) {

                            Intent intent = new Intent(getActivity(), LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), defultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));

                    }
                });
    }

    /**
     * @Description 关注
     **/
    public void httpAddFans(String uid) {
        // Posts {"uid": uid}. It is called from a row's follow button, which has already marked
        // the rows followed, and from the header follow button, which does not change any row.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("uid", uid);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RemoteRepository.getInstance().getApi().addFans(requestBody)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {
                        if (defultBean.getErrno() == 0) {
                            Toast.makeText(getActivity(), "关注成功", Toast.LENGTH_SHORT).show();
                        } else if (defultBean.getErrno() == 604) {

                            Intent intent = new Intent(getActivity(), LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), defultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));

                    }
                });
    }

    //--------付费
    public void showPayDialog(String userId) {
        // The dialog gets the id passed in; the row gift button passes a play id. Both listener
        // callbacks are empty, so nothing in this fragment reacts to the dialog.
        final GetOfferDefalDialog dialog = new GetOfferDefalDialog(getActivity(), userId);
        dialog.setCancelable(true);
        dialog.setOnOffDialogListener(new GetOfferDefalDialog.PayDialogListener() {
            @Override
            public void payFile() {

            }

            @Override
            public void paySuccess() {//支付成功

            }
        });
        // The host must be a BookMainActivity, which shows the dialog through its
        // showDialogStateLoss helper.
        BookMainActivity activity = (BookMainActivity) getActivity();
        activity.showDialogStateLoss(dialog, "gotoGetshowEndlDialog");
    }

    //选择剧本用户id
    public void httpSelectChapters(String userId) {

        // Loads the header card for userId unless it is the signed-in user. guanzhuUserId is
        // stored before the request, so the header buttons target this user even if the request
        // fails.
        Integer id = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
        if (("" + id).equals(userId)) {
            return;
        }
        guanzhuUserId = userId;

        RemoteRepository.getInstance().getApi().userPage(userId)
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
                            // Fills the name and the avatar (loaded with Glide), shows the
                            // overlay, and sets the follow label from isIsFans: "已关注" in a muted
                            // colour when already followed, "+关注" in blue otherwise.
                            tvZhuboName.setText(userPageBean.getData().getAppUser().getUserName());
                            Glide.with(getActivity())
                                    .load(userPageBean.getData().getAppUser().getUserLogo())
                                    .into(ivZhuboHead);
                            rlAddZhuguanBg.setVisibility(View.VISIBLE);
                            if (userPageBean.getData().isIsFans() == true) {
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

    /**
     * Handles taps on the header add icon, the overlay background, and the follow and home-page
     * buttons.
     */
    @OnClick({R.id.iv_add_content, R.id.rl_add_zhuguan_bg, R.id.rl_zhuye, R.id.rl_guanzhu, R.id.rl_add_zhubo_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_content:

                // A new popup is inflated on every tap. It is 300×300 px, focusable, and shown
                // below the add icon, shifted 5 px left.
                View popView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_main_add_content, null, false);

                final PopupWindow popupWindow = new PopupWindow(popView, 300, 300, true);

                popupWindow.setFocusable(true);

                popupWindow.showAsDropDown(view, -5, 0);

                TextView tvAddDongtai = popView.findViewById(R.id.tv_add_dongtai);

                tvAddDongtai.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Each popup option starts its activity and then dismisses the popup, so
                        // returning to this screen does not show it again.
                        Intent intent = new Intent(getActivity(), FabuDontaiActivity.class);
                        startActivity(intent);

                        popupWindow.dismiss();
                    }
                });

                TextView tvAddTuwwen = popView.findViewById(R.id.tv_add_tuwen);

                tvAddTuwwen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(getActivity(), MyInvitationActivity.class);
                        startActivity(intent);

                        popupWindow.dismiss();
                    }
                });

                break;
            case R.id.rl_add_zhuguan_bg:
                // Tapping the overlay background hides the header card that httpSelectChapters
                // showed.
                rlAddZhuguanBg.setVisibility(View.GONE);
                break;
            case R.id.rl_guanzhu:

                // Follows the user whose header was last requested; the row follow flags and the
                // header label are not changed here.
                httpAddFans(guanzhuUserId);

                break;

            case R.id.rl_zhuye:
                // Opens the home page of the same user the header follow button targets.
                Intent intent = new Intent(getActivity(), UserHomeInfoActivity.class);
                intent.putExtra("userId", guanzhuUserId);
                startActivity(intent);
                break;
        }
    }

    /**
     * The dialog closes itself when it reports offDialog. It is shown through the host activity
     * with the same tag string as the gift dialog.
     */
    public void showHeadViewDialog(String userId) {
        final HeadViewDialog dialog = new HeadViewDialog(getActivity(), userId);
        dialog.setCancelable(true);
        dialog.setOnOffDialogListener(new HeadViewDialog.HeadViewDialogListener() {
            @Override
            public void offDialog() {
                dialog.dismiss();
            }
        });
        BookMainActivity activity = (BookMainActivity) getActivity();
        activity.showDialogStateLoss(dialog, "gotoGetshowEndlDialog");
    }
}
