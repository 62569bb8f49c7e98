/*
 * Binds a mixed home feed to one RecyclerView, picking a layout per row from the row's homeType
 * and from a sub-type held in its art or dynamic bean. The constructor maps each row to an int
 * view type and registers a layout for every id it can return. convert then switches on that id to
 * fill text, like and comment counts, follow-button visibility and Glide image loads. Several rows
 * host their own nested adapters for pictures, scripts, users or chat rooms. From the
 * recommended-users row a follow request can remove the followed user, and drop the whole row once
 * its list is empty.
 */
package com.ok100.okreader.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import android.graphics.drawable.Drawable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.google.gson.JsonObject;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.activity.CharRoomAudActivity;
import com.ok100.okreader.activity.PlayBookActivity;
import com.ok100.okreader.activity.PlayBookDetailActivity;
import com.ok100.okreader.activity.UserHomeInfoActivity;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.GetIndexBeanV3;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.ok100.okreader.utils.TimeUtils;
import com.ok100.okreader.view.GlideRoundedCornersTransform;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Feed adapter over ListBeanX rows. The view type chosen in the constructor's delegate fixes which
 * layout is inflated, and so which view ids each convert branch may look up.
 */
public class MainInvitationFragmentAdapter2 extends BaseQuickAdapter<GetIndexBeanV3.DataBeanXXXX.ListBeanX, BaseViewHolder> {
    /**
     * Activity passed to the constructor. Only the cover-bitmap load in the type 0 branch uses it;
     * every other Glide call and every Intent uses the base class's mContext.
     */
    private Activity context;

    /**
     * Text to highlight, read by changeColor. Nothing sets it except setKeyWord, so it stays null
     * until a caller supplies one.
     */
    private String keyWord;
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * The adapter starts with no data; rows arrive later through the base adapter's data-setting
     * methods. The multi-type delegate has to be installed here, before any binding, because
     * convert depends on the ids it returns.
     */
    public MainInvitationFragmentAdapter2(Activity context) {
        super(null);
        this.context= context;
        // Each view type returned here must have a layout registered below and a matching case in
        // convert. A returned id with no registration would leave the row with nothing to inflate.
        setMultiTypeDelegate(new MultiTypeDelegate<GetIndexBeanV3.DataBeanXXXX.ListBeanX>() {
            @Override
            protected int getItemType(GetIndexBeanV3.DataBeanXXXX.ListBeanX listBean) {
                // getHomeType() is compared by equals on the value itself, so every row must carry
                // a non-null homeType.
                if (listBean.getHomeType().equals("0")) {
                    return 0;
                } else if (listBean.getHomeType().equals("1")) {
                    return 5;
                } else if (listBean.getHomeType().equals("2")) {
                    // artPicType is parsed up to three times and must be a numeric string, or
                    // Integer.parseInt throws. For example, "0" gives 20 (text with picture), "1"
                    // gives 21 (picture grid) and "2" gives 22 (single picture).
                    if(Integer.parseInt(listBean.getAppArt().getArtPicType())==0){
                        return 20;
                    }else if(Integer.parseInt(listBean.getAppArt().getArtPicType())==1){
                        return 21;
                    }else if(Integer.parseInt(listBean.getAppArt().getArtPicType())==2){
                        return 22;
                    }
                } else if (listBean.getHomeType().equals("3")) {
                    return 3;
                } else if (listBean.getHomeType().equals("4")) {
                    // dynamicType picks among four layouts. "0", "1" and "2" give 40, 41 and 42,
                    // and any other number, such as "5", falls to 43, the multi-picture layout.
                    if(Integer.parseInt(listBean.getAppArtDynamic().getDynamicType())==0){
                        return 40;
                    }else if(Integer.parseInt(listBean.getAppArtDynamic().getDynamicType())==1){
                        return 41;
                    }else  if(Integer.parseInt(listBean.getAppArtDynamic().getDynamicType())==2){
                        return 42;
                    }else {
                        return 43;
                    }
                } else if (listBean.getHomeType().equals("11")) {
                    return 11;
                } else if (listBean.getHomeType().equals("12")) {
                    return 12;
                } else if (listBean.getHomeType().equals("13")) {
                    return 13;
                } else if (listBean.getHomeType().equals("14")) {
                    return 14;
                }
                // Fallback for unlisted homeType values, and also for homeType "2" when artPicType
                // is outside 0 to 2. For example, artPicType "3" leaves the inner chain, skips the
                // rest of the outer chain and ends here with 5.
                return 5;
            }
        });

        // Layout registry keyed by the same ids getItemType returns and convert switches on. Ids 1
        // and 5 share the default layout.
        getMultiTypeDelegate()
                .registerItemType(0, R.layout.main_invitation_adapter4)//配音
                .registerItemType(1, R.layout.my_adepter_defult_view)//默认

                .registerItemType(20, R.layout.main_invitation_adapter1)//图文
                .registerItemType(21, R.layout.main_invitation_adapter3)//多图
                .registerItemType(22, R.layout.main_invitation_adapter2)//单图

                .registerItemType(3, R.layout.main_invitation_adapter5)//多人配音

                .registerItemType(40, R.layout.my_dongtai_dapter0)//文字+语音
                .registerItemType(41, R.layout.my_dongtai_dapter1)//文字+语音+单图
                .registerItemType(42, R.layout.my_dongtai_dapter2)//文字+语音+双图
                .registerItemType(43, R.layout.my_dongtai_dapter3)//文字+语音+多图

                .registerItemType(5, R.layout.my_adepter_defult_view)//默认
                .registerItemType(11, R.layout.main_tuijian_adapter1)//推荐
                .registerItemType(13, R.layout.main_jvben_adapter)//剧本
                .registerItemType(12, R.layout.main_book_adapter)//书单
                .registerItemType(14,R.layout.main_chatroom_adapter)//聊天室
        ;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetIndexBeanV3.DataBeanXXXX.ListBeanX item) {
        // Each case reads only the sub-bean that its homeType implies: appArt for 20 to 22,
        // appArtDynamic for 40 to 43, appScriptPlay for 0, and so on. Rows must therefore carry
        // that sub-bean non-null.
        switch (helper.getItemViewType()) {
            case 20://图文
                guanzhuArtVisible(helper, item);
                // Shown likes are the real count plus the false count, e.g. 3 + 5 shows "8". In
                // the art layouts a zero total prints "0" rather than a label.
                helper.setText(R.id.tv_zan_number, "" + (item.getAppArt().getArtZanNum() + item.getAppArt().getFalseZanNum()));
                // Any exception while filling the author name and avatar is caught and dropped
                // here, so title, counts, image and click wiring below still bind for this row.
                try {
                    setDetailArt(helper, item);
                } catch (Exception e) {

                }
                helper.setText(R.id.tv_title, item.getAppArt().getArtTitle());
                int number20 = item.getAppArt().getCommentNum() + item.getAppArt().getFalseCommentNum();
                // Comment total works the same way as likes, but a zero total shows the word "评论"
                // instead of the number.
                helper.setText(R.id.tv_comment_number, number20 == 0 ? "评论" : number20 + "");
                if (item.getAppArt().isSetZan()) {
                    helper.setImageResource(R.id.iv_zan, R.mipmap.zan_true);
                } else {
                    helper.setImageResource(R.id.iv_zan, R.mipmap.zan_hei);
                }
                ImageView imageView0=helper.getView(R.id.imageview);
                // The art cover takes a rounded-corner transform on all corners with a radius of
                // DpUtils.dip2px(mContext, 9). The first picture is used, so the picture list must
                // hold at least one entry.
                RequestOptions options = new RequestOptions()
                        .optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(mContext,9),
                                GlideRoundedCornersTransform.CornerType.ALL));
                Glide.with(mContext)
                        .load(item.getAppArt().getPicsFormat().getData().get(0).getUrl())
                        .apply(options)
                        .into(imageView0);
                // Child click ids registered through helper are delivered to whoever set the outer
                // adapter's item-child listener, which handles like, follow and avatar taps.
                helper.addOnClickListener(R.id.ll_zan);
                helper.addOnClickListener(R.id.tv_guanzhu);
                helper.addOnClickListener(R.id.iv_head);
                // Runs after the other fields so the text-only segments of the article fill
                // tv_tuwen_text, or hide it when there are none.
                setTuwenDetail(helper,item);
                break;
            case 21://图文21
                guanzhuArtVisible(helper, item);
                helper.setText(R.id.tv_zan_number, "" + (item.getAppArt().getArtZanNum() + item.getAppArt().getFalseZanNum()));
                helper.setText(R.id.tv_title, item.getAppArt().getArtTitle());
                int number21 = item.getAppArt().getCommentNum() + item.getAppArt().getFalseCommentNum();
                helper.setText(R.id.tv_comment_number, number21 == 0 ? "评论" : number21 + "");
                setDetail(helper, item);
                if (item.getAppArt().isSetZan()) {
                    helper.setImageResource(R.id.iv_zan, R.mipmap.zan_true);
                } else {
                    helper.setImageResource(R.id.iv_zan, R.mipmap.zan_hei);
                }
                // A new PictureListAdapter and layout manager are created on every bind, so a
                // recycled row never keeps the previous row's pictures.
                RecyclerView recycleView = helper.getView(R.id.recycleview_picture);
                PictureListAdapter picturelistadapter = new PictureListAdapter(mContext);
                ArrayList<String> list = new ArrayList<>();
                // Copies every picture URL, in order, into the string list the grid adapter takes.
                for (int i = 0; i < item.getAppArt().getPicsFormat().getData().size(); i++) {
                    list.add(item.getAppArt().getPicsFormat().getData().get(i).getUrl());
                }
                picturelistadapter.setNewData(list);
                // A three-column grid, so for example seven pictures take three rows. Nested
                // scrolling is switched off so the outer feed does the scrolling.
                recycleView.setLayoutManager(new GridLayoutManager(mContext, 3));
                recycleView.setAdapter(picturelistadapter);
                recycleView.setNestedScrollingEnabled(false);
                helper.addOnClickListener(R.id.ll_zan);
                helper.addOnClickListener(R.id.tv_guanzhu);
                helper.addOnClickListener(R.id.iv_head);
                // The grid view itself is registered as a child click target, so the outer
                // listener can react to taps on the picture block as a whole.
                helper.addOnClickListener(R.id.recycleview_picture);
                setTuwenDetail(helper,item);
                break;
            // Single-picture art uses the shared author block from setDetail, reading appUser, not
            // the art's own name and logo as type 20 does.
            case 22://图文22
                guanzhuArtVisible(helper, item);
                helper.setText(R.id.tv_zan_number, "" + (item.getAppArt().getArtZanNum() + item.getAppArt().getFalseZanNum()));
                helper.setText(R.id.tv_title, item.getAppArt().getArtTitle());
                int number22 = item.getAppArt().getCommentNum() + item.getAppArt().getFalseCommentNum();
                helper.setText(R.id.tv_comment_number, number22 == 0 ? "评论" : number22 + "");
                setDetail(helper, item);
                if (item.getAppArt().isSetZan()) {
                    helper.setImageResource(R.id.iv_zan, R.mipmap.zan_true);
                } else {
                    helper.setImageResource(R.id.iv_zan, R.mipmap.zan_hei);
                }
                ImageView imageView=helper.getView(R.id.imageview);
                // Loaded without a transform, so the single picture keeps its square corners.
                Glide.with(mContext)
                        .load(item.getAppArt().getPicsFormat().getData().get(0).getUrl())
                        .into(imageView);
                helper.addOnClickListener(R.id.ll_zan);
                helper.addOnClickListener(R.id.tv_guanzhu);
                helper.addOnClickListener(R.id.iv_head);
                setTuwenDetail(helper,item);
                break;
            // Dynamic posts read everything from appArtDynamic. Its isSetFans flag decides the
            // follow button.
            case 40://动态
                guanzhuDontaiPlayVisible(helper, item);

                setDetail(helper, item);
                if (item.getAppArtDynamic().isSetZan()) {
                    helper.setImageResource(R.id.iv_zan, R.mipmap.zan_true);
                } else {
                    helper.setImageResource(R.id.iv_zan, R.mipmap.zan_hei);
                }
                // Unlike the art layouts, a zero like total on a dynamic shows "赞" instead of "0".
                int good0 = item.getAppArtDynamic().getDynamicZanNum() + item.getAppArtDynamic().getFalseZanNum();
                int number40 = item.getAppArtDynamic().getCommentNum() + item.getAppArtDynamic().getFalseCommentNum();
                helper.setText(R.id.tv_comment_number, number40 == 0 ? "评论" : number40 + "");
                helper.setText(R.id.tv_zan_number, good0 == 0 ? "赞" : good0 + "");
                // The audio playback block is hidden when the dynamic has no audio URL, and shown
                // otherwise, so recycled rows don't keep a stale player.
                if (TextUtils.isEmpty(item.getAppArtDynamic().getDynamicAudio())) {
                    RelativeLayout dynamicAudio0 = helper.getView(R.id.rl_huifang_play);
                    dynamicAudio0.setVisibility(View.GONE);
                } else {
                    RelativeLayout dynamicAudio0 = helper.getView(R.id.rl_huifang_play);
                    dynamicAudio0.setVisibility(View.VISIBLE);
                }
                helper.addOnClickListener(R.id.ll_zan);
                helper.addOnClickListener(R.id.tv_guanzhu);
                helper.addOnClickListener(R.id.iv_head);
                if (TextUtils.isEmpty(item.getAppArtDynamic().getDynamicAudio())) {
                    RelativeLayout dynamicAudio0 = helper.getView(R.id.rl_huifang_play);
                    dynamicAudio0.setVisibility(View.GONE);
                } else {
                    RelativeLayout dynamicAudio0 = helper.getView(R.id.rl_huifang_play);
                    dynamicAudio0.setVisibility(View.VISIBLE);
                }

                // Over-long content is cut in the model, not just in the view: a 150-character
                // text becomes its first 100 characters plus "...", 103 in all. Binding again cuts
                // it to the same 103 characters, so repeated binds are stable.
                if (item.getAppArtDynamic().getDynamicContent().length() > 100) {
                    item.getAppArtDynamic().setDynamicContent(item.getAppArtDynamic().getDynamicContent().substring(0, 100) + "...");
                }
                helper.setText(R.id.tv_content, item.getAppArtDynamic().getDynamicContent());

                TextView tv_content40 = helper.getView(R.id.tv_content);
                TextView tv_zhankai40 = helper.getView(R.id.tv_zhankai);
                // Logged before layout, so this count can still belong to the text the recycled
                // view held before.
                Log.e("lineCount", tv_content40.getLineCount() + "");
                // Line count is only known once the TextView has been laid out with the new text.
                // The check is therefore deferred to the next pre-draw pass instead of being done
                // here.
                tv_content40.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removing itself first makes the listener run once per bind. Otherwise it
                        // would fire on every frame and pile up across rebinds of a recycled row.
                        tv_content40.getViewTreeObserver().removeOnPreDrawListener(this);
                        int lineCount = tv_content40.getLineCount();
                        Log.e("lineCount", lineCount + "");
                        // The expand label shows when the text was truncated above (length 103 >
                        // 100) or when it wraps to 10 or more lines, and hides otherwise.
                        if (tv_content40.getText().length() > 100) {
                            tv_zhankai40.setVisibility(View.VISIBLE);
                        } else if (lineCount >= 10) {
                            tv_zhankai40.setVisibility(View.VISIBLE);
                        } else {
                            tv_zhankai40.setVisibility(View.GONE);
                        }
                        // Returning false cancels this drawing pass, so the next pass draws with
                        // the expand label's new visibility already applied.
                        return false;
                    }
                });

                // Audio duration text comes from TimeUtils applied to the dynamic's audio time. It
                // is set even when the player block is hidden.
                helper.setText(R.id.tv_second, TimeUtils.getSecondToTime(item.getAppArtDynamic().getDynamicAudioTime()));
                break;

            // Single-picture dynamic: the same counts, audio and truncation logic as type 40, plus
            // one rounded image taken from the first picture.
            case 41://单图41
                guanzhuDontaiPlayVisible(helper, item);

                setDetail(helper, item);
                int good13 = item.getAppArtDynamic().getDynamicZanNum() + item.getAppArtDynamic().getFalseZanNum();
                helper.setText(R.id.tv_zan_number, good13 == 0 ? "赞" : good13 + "");
                int number41 = item.getAppArtDynamic().getCommentNum() + item.getAppArtDynamic().getFalseCommentNum();
                helper.setText(R.id.tv_comment_number, number41 == 0 ? "评论" : number41 + "");
                if (item.getAppArtDynamic().isSetZan()) {
                    helper.setImageResource(R.id.iv_zan, R.mipmap.zan_true);
                } else {
                    helper.setImageResource(R.id.iv_zan, R.mipmap.zan_hei);
                }

                helper.setText(R.id.tv_second, TimeUtils.getSecondToTime(item.getAppArtDynamic().getDynamicAudioTime()));
                if (TextUtils.isEmpty(item.getAppArtDynamic().getDynamicAudio())) {
                    RelativeLayout dynamicAudio0 = helper.getView(R.id.rl_huifang_play);
                    dynamicAudio0.setVisibility(View.GONE);
                } else {
                    RelativeLayout dynamicAudio0 = helper.getView(R.id.rl_huifang_play);
                    dynamicAudio0.setVisibility(View.VISIBLE);
                }
                helper.addOnClickListener(R.id.ll_zan);
                helper.addOnClickListener(R.id.tv_guanzhu);
                helper.addOnClickListener(R.id.iv_head);
                if (TextUtils.isEmpty(item.getAppArtDynamic().getDynamicAudio())) {
                    RelativeLayout dynamicAudio0 = helper.getView(R.id.rl_huifang_play);
                    dynamicAudio0.setVisibility(View.GONE);
                } else {
                    RelativeLayout dynamicAudio0 = helper.getView(R.id.rl_huifang_play);
                    dynamicAudio0.setVisibility(View.VISIBLE);
                }
                if (item.getAppArtDynamic().getDynamicContent().length() > 100) {
                    item.getAppArtDynamic().setDynamicContent(item.getAppArtDynamic().getDynamicContent().substring(0, 100) + "...");
                }
                helper.setText(R.id.tv_content, item.getAppArtDynamic().getDynamicContent());

                ImageView imageView41 = helper.getView(R.id.imageview1);
                RequestOptions options41 = new RequestOptions()
                        .optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(mContext,9),
                                GlideRoundedCornersTransform.CornerType.ALL));
                // Needs at least one entry in the dynamic's picture list, or get(0) throws.
                Glide.with(mContext)
                        .load(item.getAppArtDynamic().getPicsFormat().getData().get(0).getUrl())
                        .apply(options41)
                        .into(imageView41);


                TextView tv_content41 = helper.getView(R.id.tv_content);
                TextView tv_zhankai41 = helper.getView(R.id.tv_zhankai);
                Log.e("lineCount", tv_content41.getLineCount() + "");
                tv_content41.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        tv_content41.getViewTreeObserver().removeOnPreDrawListener(this);
                        int lineCount = tv_content41.getLineCount();
                        Log.e("lineCount", lineCount + "");
                        if (tv_content41.getText().length() > 100) {
                            tv_zhankai41.setVisibility(View.VISIBLE);
                        } else if (lineCount >= 10) {
                            tv_zhankai41.setVisibility(View.VISIBLE);
                        } else {
                            tv_zhankai41.setVisibility(View.GONE);
                        }
                        return false;
                    }
                });

                break;
            // Two-picture dynamic. The first image gets rounded left corners and the second
            // rounded right corners, so the pair reads as one rounded block.
            case 42://双图42
                guanzhuDontaiPlayVisible(helper, item);

                setDetail(helper, item);
                int good12 = item.getAppArtDynamic().getDynamicZanNum() + item.getAppArtDynamic().getFalseZanNum();
                helper.setText(R.id.tv_zan_number, good12 == 0 ? "赞" : good12 + "");
                int number42 = item.getAppArtDynamic().getCommentNum() + item.getAppArtDynamic().getFalseCommentNum();
                helper.setText(R.id.tv_comment_number, number42 == 0 ? "评论" : number42 + "");
                if (item.getAppArtDynamic().isSetZan()) {
                    helper.setImageResource(R.id.iv_zan, R.mipmap.zan_true);
                } else {
                    helper.setImageResource(R.id.iv_zan, R.mipmap.zan_hei);
                }

                helper.setText(R.id.tv_second, TimeUtils.getSecondToTime(item.getAppArtDynamic().getDynamicAudioTime()));
                if (TextUtils.isEmpty(item.getAppArtDynamic().getDynamicAudio())) {
                    RelativeLayout dynamicAudio0 = helper.getView(R.id.rl_huifang_play);
                    dynamicAudio0.setVisibility(View.VISIBLE);
                } else {
                    RelativeLayout dynamicAudio0 = helper.getView(R.id.rl_huifang_play);
                    dynamicAudio0.setVisibility(View.GONE);
                }
                helper.addOnClickListener(R.id.tv_guanzhu);
                helper.addOnClickListener(R.id.ll_zan);
                helper.addOnClickListener(R.id.iv_head);

                // This second check runs after the earlier one, so it decides what is shown: the
                // playback block is hidden when the dynamic has no audio and visible when it has
                // some.
                if (TextUtils.isEmpty(item.getAppArtDynamic().getDynamicAudio())) {
                    RelativeLayout dynamicAudio0 = helper.getView(R.id.rl_huifang_play);
                    dynamicAudio0.setVisibility(View.GONE);
                } else {
                    RelativeLayout dynamicAudio0 = helper.getView(R.id.rl_huifang_play);
                    dynamicAudio0.setVisibility(View.VISIBLE);
                }
                if (item.getAppArtDynamic().getDynamicContent().length() > 100) {
                    item.getAppArtDynamic().setDynamicContent(item.getAppArtDynamic().getDynamicContent().substring(0, 100) + "...");
                }
                helper.setText(R.id.tv_content, item.getAppArtDynamic().getDynamicContent());

                ImageView imageView42 = helper.getView(R.id.imageview1);
                ImageView imageView42n2 = helper.getView(R.id.imageview2);
                // Both pictures are read by index, so the list must hold at least two entries.
                Glide.with(mContext)
                        .load(item.getAppArtDynamic().getPicsFormat().getData().get(1).getUrl())
                        .into(imageView42n2);
                RequestOptions options42 = new RequestOptions()
                        .optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(mContext, 9),
                                GlideRoundedCornersTransform.CornerType.LEFT));
                RequestOptions options442 = new RequestOptions()
                        .optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(mContext, 9),
                                GlideRoundedCornersTransform.CornerType.RIGHT));
                Glide.with(mContext)
                        .load(item.getAppArtDynamic().getPicsFormat().getData().get(0).getUrl())
                        .apply(options42)
                        .into(imageView42);
                // A second request into imageView42n2 replaces the plain one started just above,
                // so the right-cornered version is the one displayed.
                Glide.with(mContext)
                        .load(item.getAppArtDynamic().getPicsFormat().getData().get(1).getUrl())
                        .apply(options442)
                        .into(imageView42n2);

                TextView tv_content42 = helper.getView(R.id.tv_content);
                TextView tv_zhankai42 = helper.getView(R.id.tv_zhankai);
                Log.e("lineCount", tv_content42.getLineCount() + "");
                tv_content42.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        tv_content42.getViewTreeObserver().removeOnPreDrawListener(this);
                        int lineCount = tv_content42.getLineCount();
                        Log.e("lineCount", lineCount + "");
                        if (tv_content42.getText().length() > 100) {
                            tv_zhankai42.setVisibility(View.VISIBLE);
                        } else if (lineCount >= 10) {
                            tv_zhankai42.setVisibility(View.VISIBLE);
                        } else {
                            tv_zhankai42.setVisibility(View.GONE);
                        }
                        return false;
                    }
                });

                break;

            // Multi-picture dynamic: three fixed image slots filled from indexes 0 to 2, so the
            // list must hold at least three entries. Any further pictures are only counted.
            case 43://多图43
                guanzhuDontaiPlayVisible(helper, item);
                int good13p = item.getAppArtDynamic().getDynamicZanNum() + item.getAppArtDynamic().getFalseZanNum();
                helper.setText(R.id.tv_zan_number, good13p == 0 ? "赞" : good13p + "");
                int number43 = item.getAppArtDynamic().getCommentNum() + item.getAppArtDynamic().getFalseCommentNum();
                helper.setText(R.id.tv_comment_number, number43 == 0 ? "评论" : number43 + "");
                if (item.getAppArtDynamic().isSetZan()) {
                    helper.setImageResource(R.id.iv_zan, R.mipmap.zan_true);
                } else {
                    helper.setImageResource(R.id.iv_zan, R.mipmap.zan_hei);
                }
                setDetail(helper, item);

                helper.setText(R.id.tv_second, TimeUtils.getSecondToTime(item.getAppArtDynamic().getDynamicAudioTime()));
                if (TextUtils.isEmpty(item.getAppArtDynamic().getDynamicAudio())) {
                    RelativeLayout dynamicAudio0 = helper.getView(R.id.rl_huifang_play);
                    dynamicAudio0.setVisibility(View.GONE);
                } else {
                    RelativeLayout dynamicAudio0 = helper.getView(R.id.rl_huifang_play);
                    dynamicAudio0.setVisibility(View.VISIBLE);
                }
                helper.addOnClickListener(R.id.ll_zan);
                helper.addOnClickListener(R.id.tv_guanzhu);
                helper.addOnClickListener(R.id.iv_head);

                if (item.getAppArtDynamic().getDynamicContent().length() > 100) {
                    item.getAppArtDynamic().setDynamicContent(item.getAppArtDynamic().getDynamicContent().substring(0, 100) + "...");
                }
                helper.setText(R.id.tv_content, item.getAppArtDynamic().getDynamicContent());

                ImageView imageView43 = helper.getView(R.id.imageview1);
                ImageView imageView43n2 = helper.getView(R.id.imageview2);
                ImageView imageView43n3 = helper.getView(R.id.imageview3);
                RequestOptions options43 = new RequestOptions()
                        .optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(mContext, 9),
                                GlideRoundedCornersTransform.CornerType.LEFT));
                RequestOptions options443 = new RequestOptions()
                        .optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(mContext, 9),
                                GlideRoundedCornersTransform.CornerType.RIGHT));
                // The third slot reuses the right-corner shape, so both the middle and the last
                // image get rounded right corners.
                RequestOptions options43n3 = new RequestOptions()
                        .optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(mContext, 9),
                                GlideRoundedCornersTransform.CornerType.RIGHT));
                Glide.with(mContext)
                        .load(item.getAppArtDynamic().getPicsFormat().getData().get(0).getUrl())
                        .apply(options43)
                        .into(imageView43);
                Glide.with(mContext)
                        .load(item.getAppArtDynamic().getPicsFormat().getData().get(1).getUrl())
                        .apply(options443)
                        .into(imageView43n2);
                Glide.with(mContext)
                        .load(item.getAppArtDynamic().getPicsFormat().getData().get(2).getUrl())
                        .apply(options43n3)
                        .into(imageView43n3);
                // When there are more than three pictures an overlay shows the full total. For
                // example, with 5 pictures the overlay reads "5", not the 2 hidden ones.
                if (item.getAppArtDynamic().getPicsFormat().getData().size() > 3) {
                    helper.setVisible(R.id.rl_more_pic, true);
                    helper.setText(R.id.tv_more_pic_number, item.getAppArtDynamic().getPicsFormat().getData().size() + "");
                } else {
                    helper.setVisible(R.id.rl_more_pic, false);
                }

                TextView tv_content43 = helper.getView(R.id.tv_content);
                TextView tv_zhankai43 = helper.getView(R.id.tv_zhankai);
                // Same one-shot pre-draw check as type 40 for deciding whether the expand label
                // shows.
                tv_content43.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        tv_content43.getViewTreeObserver().removeOnPreDrawListener(this);
                        int lineCount = tv_content43.getLineCount();
                        Log.e("lineCount", lineCount + "");
                        if (tv_content43.getText().length() > 100) {
                            tv_zhankai43.setVisibility(View.VISIBLE);
                        } else if (lineCount >= 10) {
                            tv_zhankai43.setVisibility(View.VISIBLE);
                        } else {
                            tv_zhankai43.setVisibility(View.GONE);
                        }
                        return false;
                    }
                });

                break;
            // The multi-voice row shows the row's script books in a three-column nested grid,
            // built afresh on each bind.
            case 3://多人配音
                RecyclerView peiyinRec = helper.getView(R.id.recycleview_peiyin);
                MainPlayAdapter mainPlayAdapter = new MainPlayAdapter(mContext);
                mainPlayAdapter.setNewData(item.getAppScriptBooks());
                peiyinRec.setLayoutManager(new GridLayoutManager(mContext, 3));
                peiyinRec.setAdapter(mainPlayAdapter);
                peiyinRec.setNestedScrollingEnabled(false);
                helper.addOnClickListener(R.id.ll_zan);
                helper.addOnClickListener(R.id.tv_guanzhu);
                helper.addOnClickListener(R.id.ll_huan_yi_huan);
                // A tap on a script cell opens PlayBookActivity with that script's id. The item
                // captured here is the row bound at this time.
                mainPlayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(mContext, PlayBookActivity.class);
                        intent.putExtra("bookid", "" + item.getAppScriptBooks().get(position).getId());
                        mContext.startActivity(intent);
                    }
                });
                break;
            // The default type, for homeType "1" and unknown values, binds nothing: its layout is
            // shown as inflated.
            case 5:

                break;

            // Recommended users in a horizontal nested list. A tap opens the user's home page with
            // their id as a string.
            case 11://推荐
                RecyclerView tuijianRec = helper.getView(R.id.recycleview_tuijian);
                MainTuijianAdapter mainTuijianAdapter = new MainTuijianAdapter(mContext);
                mainTuijianAdapter.setNewData(item.getAppUsers());
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                tuijianRec.setLayoutManager(manager);
                tuijianRec.setAdapter(mainTuijianAdapter);
                tuijianRec.setNestedScrollingEnabled(false);
                mainTuijianAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(mContext, UserHomeInfoActivity.class);
                        intent.putExtra("userId", mainTuijianAdapter.getData().get(position).getId() + "");
                        mContext.startActivity(intent);
                    }
                });
                // Follow taps inside the nested list are handled here, not by the outer child
                // listener. helper.getAdapterPosition() supplies this row's index in the feed so
                // httpAddFans can remove the row later.
                mainTuijianAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if (view.getId() == R.id.tv_guanzhu) {
                            httpAddFans(mainTuijianAdapter, position, helper.getAdapterPosition());
                        }
                    }
                });

                break;

            // Book row: its labels go into a horizontal nested list, then name, status and size
            // fill the text views.
            case 12://书单
                List<String> bookLabel = item.getBasicsBook().getBookLabel();
                RecyclerView bookRecycleView = helper.getView(R.id.recycleview_booklebal);
                MainBookLebalAdapter aapter = new MainBookLebalAdapter(mContext);
                aapter.setNewData(bookLabel);
                LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
                manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                bookRecycleView.setLayoutManager(manager1);
                bookRecycleView.setAdapter(aapter);
                bookRecycleView.setNestedScrollingEnabled(false);

                helper.setText(R.id.tv_name, item.getBasicsBook().getBookName());
                // Integer division by 10000 gives the count in units of ten thousand, rounded
                // down: 125000 gives "12" and anything below 10000 gives "0".
                String number24 = "" + item.getBasicsBook().getBookNum() / 10000;
                // Status "0" prints the serialising label. Any other value, including unexpected
                // ones, prints the finished label.
                if (item.getBasicsBook().getBookStatus().equals("0")) {
                    helper.setText(R.id.tv_detail, "连载中 | " + number24 + "万字");
                } else {
                    helper.setText(R.id.tv_detail, "已完结 | " + number24 + "万字");
                }
                ImageView imageView3 = helper.getView(R.id.iv_book_logo);
                RequestOptions options32 = new RequestOptions()
                        .optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(mContext, 12),
                                GlideRoundedCornersTransform.CornerType.ALL));
                Glide.with(mContext)
                        .load(item.getBasicsBook().getBookLogo())
                        .apply(options32)
                        .into(imageView3);
                break;

            // Script row: brief, name and cover come from appScriptBook. The cover must have at
            // least one picture entry.
            case 13://剧本
                helper.setText(R.id.tv_book_content, item.getAppScriptBook().getScriptBrief());
                helper.setText(R.id.tv_book_name, item.getAppScriptBook().getScriptName());
                ImageView imageView33 = helper.getView(R.id.iv_book_image);
                RequestOptions options33 = new RequestOptions()
                        .optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(mContext, 12),
                                GlideRoundedCornersTransform.CornerType.ALL));
                Glide.with(mContext)
                        .load(item.getAppScriptBook().getBookPic().getData().get(0).getUrl())
                        .apply(options33)
                        .into(imageView33);
                // Repeats the identical load into the same view. The later request takes the place
                // of the first.
                Glide.with(mContext)
                        .load(item.getAppScriptBook().getBookPic().getData().get(0).getUrl())
                        .apply(options33)
                        .into(imageView33);
                // The same first picture is loaded a third time, without rounding, into the larger
                // background view.
                ImageView imageViewBg = helper.getView(R.id.iv_book_imageview);
                Glide.with(mContext)
                        .load(item.getAppScriptBook().getBookPic().getData().get(0).getUrl())
                        .into(imageViewBg);
                RelativeLayout relativalayout_all = helper.getView(R.id.relativalayout_all);
                // A tap anywhere on the row opens PlayBookDetailActivity with the script id and
                // the chapter id. So appScriptChapter must be present when the row is tapped.
                relativalayout_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PlayBookDetailActivity.class);
                        intent.putExtra("bookid", "" + item.getAppScriptBook().getId());
                        intent.putExtra("bookcid", "" + item.getAppScriptChapter().getId());
                        mContext.startActivity(intent);
                    }
                });
                break;

            // Chat rooms shown in a two-column vertical grid. A tap opens CharRoomAudActivity with
            // the room's homeId as a string.
            case 14://聊天室
                RecyclerView recyclerView = helper.getView(R.id.recycleview_chatroom);
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
                MainChatRoomListAdapter mainChatRoomListAdapter = new MainChatRoomListAdapter(mContext);
                recyclerView.setAdapter(mainChatRoomListAdapter);
                mainChatRoomListAdapter.setNewData(item.getAppUserHomes());
                mainChatRoomListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(mContext, CharRoomAudActivity.class);
                        intent.putExtra("homeId", "" +mainChatRoomListAdapter.getData().get(position).getHomeId());
                        mContext.startActivity(intent);
                    }
                });

                break;

            //配音作品
            case 0:
                // Dubbing-work row: follow visibility and like state come from appScriptPlay.
                guanzhuArtPlayVisible(helper, item);
                if (item.getAppScriptPlay().isSetZan()) {
                    helper.setImageResource(R.id.iv_zan, R.mipmap.zan_true);
                } else {
                    helper.setImageResource(R.id.iv_zan, R.mipmap.zan_hei);
                }
                // Both the go-to-play strip and the cover background open the same detail screen
                // with the same script and chapter ids.
                LinearLayout bak_view= helper.getView(R.id.ll_goto_play);
                bak_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PlayBookDetailActivity.class);
                        intent.putExtra("bookid", "" +item.getAppScriptPlay().getScriptId());
                        intent.putExtra("bookcid",""+item.getAppScriptPlay().getChapterId());
                        mContext.startActivity(intent);
                    }
                });
                RelativeLayout rl_book_bg= helper.getView(R.id.rl_book_bg);
                rl_book_bg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PlayBookDetailActivity.class);
                        intent.putExtra("bookid", "" +item.getAppScriptPlay().getScriptId());
                        intent.putExtra("bookcid",""+item.getAppScriptPlay().getChapterId());
                        mContext.startActivity(intent);
                    }
                });
                // Duration, player name, play count and the like total (real plus false, e.g. 10 +
                // 2 shows "12") all come from appScriptPlay.
                helper.setText(R.id.tv_second, TimeUtils.getSecondToTime(item.getAppScriptPlay().getPlayTime()));
                helper.setText(R.id.tv_name, item.getAppScriptPlay().getUserName());
                helper.setText(R.id.tv_gift_number, item.getAppScriptPlay().getPlayNum() + "");
                helper.setText(R.id.tv_zan_number, (item.getAppScriptPlay().getZanNum() + item.getAppScriptPlay().getFalseZanNum()) + "");
                ImageView headView = helper.getView(R.id.iv_head);
                ImageView imageView2 = helper.getView(R.id.iv_head_voice);
                // One circle-crop option set, cached on disk for all variants, serves both the
                // user avatar and the role avatar.
                RequestOptions requestOptions = RequestOptions.circleCropTransform()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(false);
                Glide.with(mContext)
                        .load(item.getAppScriptPlay().getUserPic())
                        .apply(requestOptions)
                        .into(headView);
                Glide.with(mContext)
                        .load(item.getAppScriptPlay().getRolePic())
                        .apply(requestOptions)
                        .into(imageView2);
                helper.setText(R.id.tv_content, item.getAppScriptPlay().getScriptName()+"-"+item.getAppScriptPlay().getChapterName());
                helper.setText(R.id.tv_zuozhe, item.getAppScriptPlay().getRoleName());
                // The playback area, like, follow, gift and both avatars are passed to the outer
                // child click listener. Playback is not started here.
                helper.addOnClickListener(R.id.rl_huifang_play);
                helper.addOnClickListener(R.id.ll_zan);
                helper.addOnClickListener(R.id.tv_guanzhu);
                helper.addOnClickListener(R.id.ll_gift);
                helper.addOnClickListener(R.id.iv_head);
                helper.addOnClickListener(R.id.iv_head_voice);

                // The cover uses a larger 30-based corner radius than the 9 or 12 used for the
                // other images in this adapter.
                RequestOptions requestOption2 = new RequestOptions()
                        .optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(mContext, 30),
                                GlideRoundedCornersTransform.CornerType.ALL));
                // The cover load is tied to rl_book_bg, so binding the row again replaces the
                // earlier request for that view. A failed or cleared load leaves no background.
                // 加载封面位图并设为背景
                Glide.with(context)
                        .asBitmap()
                        .load(item.getAppScriptPlay().getScriptPic())
                        .apply(requestOption2)
                        .into(new ViewTarget<RelativeLayout, Bitmap>(rl_book_bg) {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // The decoded bitmap is wrapped as a BitmapDrawable with the
                                // view's own resources, so it scales to the layout as a background
                                // rather than an ImageView source.
                                view.setBackground(new BitmapDrawable(view.getResources(), resource));
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                view.setBackground(null);
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                                super.onLoadCleared(placeholder);
                                view.setBackground(null);
                            }
                        });


                break;


        }

    }

    /**
     * Joins the content of every segment whose type is "0" in list order, skipping other segment
     * types. For example, "Hello ", a picture segment and "world" give "Hello world".
     */
    private void setTuwenDetail(BaseViewHolder helper, GetIndexBeanV3.DataBeanXXXX.ListBeanX item) {
        List<GetIndexBeanV3.DataBeanXXXX.ListBeanX.AppArtBean.ContentFormatBean.ListBean> list = item.getAppArt().getContentFormat().getList();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getType().equals("0")) {
                String content = list.get(i).getContent();
                stringBuffer.append(content);
            }
        }
        View tuwen=helper.getView(R.id.tv_tuwen_text);
        // With no text segments the view is set to GONE so it takes no space. The else branch sets
        // VISIBLE again, which a recycled row needs.
        if(TextUtils.isEmpty(stringBuffer.toString())){
            tuwen.setVisibility(View.GONE);
        }else {
            tuwen.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_tuwen_text,stringBuffer);
        }

    }

    /**
     * INVISIBLE keeps the comment block's space in the layout, unlike GONE, so the row height does
     * not change.
     */
    private void hidePinglun(BaseViewHolder helper) {
        LinearLayout linearLayout = helper.getView(R.id.ll_pinglun);
        linearLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * The follow button is hidden when the viewer already follows the author, or when the row
     * belongs to the logged-in user stored under "locationUserId". The default 0 applies when no
     * id is stored.
     */
    private void guanzhuArtVisible(BaseViewHolder helper, GetIndexBeanV3.DataBeanXXXX.ListBeanX item) {
        // The stored value is cast to Integer, so it must have been saved as an int.
        Integer id = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
        if (item.getAppArt().isSetFans() || item.getUserId() == id.intValue()) {
            helper.setVisible(R.id.tv_guanzhu, false);
        } else {
            helper.setVisible(R.id.tv_guanzhu, true);
        }

    }

    /**
     * Same rule as guanzhuArtVisible, but the follow flag is read from appScriptPlay.
     */
    private void guanzhuArtPlayVisible(BaseViewHolder helper, GetIndexBeanV3.DataBeanXXXX.ListBeanX item) {
        Integer id = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
        if (item.getAppScriptPlay().isSetFans() || item.getUserId() == id.intValue()) {
            helper.setVisible(R.id.tv_guanzhu, false);
        } else {
            helper.setVisible(R.id.tv_guanzhu, true);
        }

    }

    /**
     * Same rule again, with the follow flag taken from appArtDynamic for dynamic rows.
     */
    private void guanzhuDontaiPlayVisible(BaseViewHolder helper, GetIndexBeanV3.DataBeanXXXX.ListBeanX item) {
        Integer id = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
        if (item.getAppArtDynamic().isSetFans() || item.getUserId() == id.intValue()) {
            helper.setVisible(R.id.tv_guanzhu, false);
        } else {
            helper.setVisible(R.id.tv_guanzhu, true);
        }

    }

    /**
     * Colours the first occurrence of keyWord in fullText with #5788ff and leaves later
     * occurrences plain. keyWord must have been set first. For example, "hello world" with "wor"
     * gets the span on indexes 6 to 9.
     */
    private SpannableStringBuilder changeColor(String fullText) {
        int i = keyWord.length();
        int startIndex = fullText.indexOf(keyWord);
        int endIndex = startIndex + i;

        SpannableStringBuilder mSpan = new SpannableStringBuilder(fullText);
        // When the keyword is absent, indexOf returned -1 and the computed range is unusable. This
        // returns the plain text before setSpan would see those indexes.
        if (!fullText.contains(keyWord)) {
            return mSpan;
        }
        mSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#5788ff")), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return mSpan;
    }

    /**
     * Fills the author block from the row's appUser: name, plus a circle-cropped avatar cached on
     * disk.
     */
    private void setDetail(@NonNull BaseViewHolder helper, GetIndexBeanV3.DataBeanXXXX.ListBeanX item) {
        if (item.getAppUser() != null) {
            helper.setText(R.id.tv_name, item.getAppUser().getUserName());
            ImageView imageView = helper.getView(R.id.iv_head);
            RequestOptions requestOptions = RequestOptions.circleCropTransform()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false);
            Glide.with(mContext)
                    .load(item.getAppUser().getUserLogo())
                    .apply(requestOptions)
                    .into(imageView);
        } else {
            // With no appUser only the item is logged, and the name and avatar views are not set
            // on this bind.
            Log.e("item", item.toString());
        }
        // The gift block is always hidden and the edit icon always registered for child clicks,
        // whether or not appUser was present.
        helper.setVisible(R.id.ll_gift, false);
        helper.addOnClickListener(R.id.iv_edit);
    }

    /**
     * The art variant of setDetail, which takes name and logo from appArt itself. The type 20
     * caller wraps it in a catch-all try.
     */
    private void setDetailArt(@NonNull BaseViewHolder helper, GetIndexBeanV3.DataBeanXXXX.ListBeanX item) {
        helper.setText(R.id.tv_name, item.getAppArt().getUserName());
        helper.setVisible(R.id.ll_gift, false);
        helper.addOnClickListener(R.id.iv_edit);
        ImageView imageView = helper.getView(R.id.iv_head);
        RequestOptions requestOptions = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false);
        Glide.with(mContext)
                .load(item.getAppArt().getUserLogo())
                .apply(requestOptions)
                .into(imageView);
    }


    /*
     * 判断是否需要显示展开控件
     * */
    private boolean showCheckAll(TextView textView) {
        // getLayout() is null until the TextView has been laid out, so before that this always
        // answers false.
        Layout layout = textView.getLayout();
        if (layout != null) {
            int lines = layout.getLineCount();
            if (lines > 0) {
                // Only the last line is checked: a positive ellipsis count there means the text
                // was cut by a line limit. For example, a maxLines-limited paragraph whose last
                // visible line ends in "…" returns true.
                int ellipsisCount = layout.getEllipsisCount(lines - 1);
                if (ellipsisCount > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    //关注
    public void httpAddFans(MainTuijianAdapter adapter, int position, int parentPosition) {
        // The user id from the nested list becomes the "uid" string in the JSON body, e.g. user 42
        // gives {"uid":"42"}.
        String data = adapter.getData().get(position).getId() + "";
        final Object user = adapter.getData().get(position);
        final GetIndexBeanV3.DataBeanXXXX.ListBeanX row = getData().get(parentPosition);
        JsonObject obj = new JsonObject();
        obj.addProperty("uid", data);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString());
        // The request runs on the io scheduler. Its reply is delivered on the main thread, so the
        // toasts and list updates below run on the UI thread.
        RemoteRepository.getInstance().getApi().addFans(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(DefultBean homeInfoBean) {
                        // errno 0 counts as success. Any other value shows the server's errmsg and
                        // leaves both lists unchanged.
                        if (homeInfoBean.getErrno() == 0) {
                            Toast.makeText(mContext, "关注成功", Toast.LENGTH_SHORT).show();
                            // The user and row taken at tap time are removed as objects when
                            // the reply arrives.
                            adapter.getData().remove(user);
                            adapter.notifyDataSetChanged();
                            // Once the last recommended user is followed, the whole recommendation
                            // row is removed from the feed and the outer adapter refreshed.
                            if(adapter.getData().size()==0){
                                getData().remove(row);
                                MainInvitationFragmentAdapter2.this.notifyDataSetChanged();
                            }

                        } else {
                            Toast.makeText(mContext, homeInfoBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or mapping failure is only logged. String.valueOf keeps a null
                        // message from failing the log call. The user sees no message and nothing
                        // is removed.
                        Log.e("eeeee", String.valueOf(e.getMessage()));

                    }
                });
    }


}
