/*
 * Binds a mixed home feed. Each entry gets a view type from its home_type, and for home_type "2"
 * from its art picture type; convert then fills the matching layout. Art types 0 to 2 share
 * setDetail for the author name, title and avatar, and differ in how their pictures are shown.
 * Type 3 is a play card with role and script details, and type 4 is a three-column grid of plays.
 * Most taps are only registered with addOnClickListener and left to the child click listener that
 * the caller sets on this adapter. The play grid is the exception: it starts PlayBookActivity
 * itself.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.activity.PlayBookActivity;
import com.ok100.okreader.model.bean.my.GetIndexBean;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.ok100.okreader.utils.TimeUtils;
import com.ok100.okreader.view.GlideRoundedCornersTransform;

import java.util.ArrayList;
import java.util.List;

public class MainInvitationFragmentAdapter extends BaseQuickAdapter<GetIndexBean.DataBean.ListBean, BaseViewHolder> {
    private Context context;
    /**
     * Search term used by changeColor, null until setKeyWord runs.
     */
    private String keyWord;

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }


    public MainInvitationFragmentAdapter(Context context) {
        super(null);
        this.context = context;

        setMultiTypeDelegate(new MultiTypeDelegate<GetIndexBean.DataBean.ListBean>() {

            @Override
            protected int getItemType(GetIndexBean.DataBean.ListBean entity) {
                // home_type "2" uses the parsed art picture type as the view type, and the
                // registered ones are 0, 1 and 2. home_type "0" maps to 3, and every other numeric
                // value maps to 4, so "5" gives 4. A null home_type throws NullPointerException
                // from equals. A non-numeric one throws NumberFormatException.
                Integer integer = 0;
                if (entity.getHome_type().equals("2")) {
                    integer = Integer.parseInt(entity.getHome_json_art().getArtPicType());
                } else if (Integer.parseInt(entity.getHome_type()) == 0) {
                    integer = 3;
                } else {
                    integer = 4;
                }
                return integer;
            }
        });

        // Layout numbers do not follow type numbers: type 1 uses adapter3 and type 2 uses
        // adapter2.
        getMultiTypeDelegate().registerItemType(0, R.layout.main_invitation_adapter1).
                registerItemType(1, R.layout.main_invitation_adapter3)
                .registerItemType(2, R.layout.main_invitation_adapter2)
                .registerItemType(3, R.layout.main_invitation_adapter4).
                        registerItemType(4, R.layout.main_invitation_adapter5);
    }

    /**
     * Returns title with only the first match of keyWord tinted. If there is no match, the text is
     * plain. keyWord must be non-null.
     */
    private SpannableStringBuilder changeColor(String title) {
        SpannableStringBuilder builder;
        int lens = keyWord.length();
        int start = title.indexOf(keyWord);
        int end = start + lens;
        builder = new SpannableStringBuilder(title);
        if (!title.contains(keyWord)) {
            return builder;
        }
        ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.parseColor("#5788ff"));
        builder.setSpan(yellowSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }


    @Override
    protected void convert(final BaseViewHolder helper, final GetIndexBean.DataBean.ListBean item) {
        // Holds the locally stored user id, read separately by cases 1 to 3 to decide whether the
        // follow button shows.
        Integer locationUserId = 0;
        int adapterPosition = helper.getItemViewType();
        switch (adapterPosition) {
            case 0:
                // The shown like count is the real count plus the false count, so 12 and 30 show
                // "42". The "" + makes a CharSequence, which picks the text overload of setText
                // rather than the one taking a string resource id.
                helper.setText(R.id.tv_zan_number, "" + (item.getArt_zan_num() + item.getArt_false_zan_num()));

                setDetail(helper, item);

                if (item.isIs_zan()) {
                    helper.setImageResource(R.id.iv_zan, R.mipmap.zan_true);
                } else {
                    helper.setImageResource(R.id.iv_zan, R.mipmap.zan_hei);
                }
                ImageView iv = helper.getView(R.id.imageview);
                // Rounds all four corners by 9dp, converted to pixels for this device.
                RequestOptions options1 = new RequestOptions()
                        .optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(mContext, 9), GlideRoundedCornersTransform.CornerType.ALL));

                // Only the first picture is shown, so artPic must hold at least one URL.
                Glide.with(mContext).load(item.getHome_json_art().getArtPic().get(0)).apply(options1).into(iv);
                // These ids are only registered here; taps on them reach whichever child click
                // listener the caller set on this adapter.
                helper.addOnClickListener(R.id.ll_zan);
                helper.addOnClickListener(R.id.tv_guanzhu);
                helper.addOnClickListener(R.id.iv_head);
                break;
            case 1:
                helper.setText(R.id.tv_zan_number, "" + (item.getArt_zan_num() + item.getArt_false_zan_num()));

                setDetail(helper, item);


                if (item.isIs_zan()) {
                    helper.setImageResource(R.id.iv_zan, R.mipmap.zan_true);
                } else {
                    helper.setImageResource(R.id.iv_zan, R.mipmap.zan_hei);
                }
                RecyclerView recyclerView = helper.getView(R.id.recycleview_picture);
                PictureListAdapter pictureListAdapter = new PictureListAdapter(mContext);
                // Copies the picture URLs into a new list for the nested grid adapter.
                List<String> pictureList = new ArrayList<>();

                for (int i = 0; i < item.getHome_json_art().getArtPic().size(); i++) {
                    pictureList.add(item.getHome_json_art().getArtPic().get(i));
                }
                pictureListAdapter.setNewData(pictureList);
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                recyclerView.setAdapter(pictureListAdapter);
                // Nested scrolling is off so the outer feed handles all scrolling of this grid.
                recyclerView.setNestedScrollingEnabled(false);
                helper.addOnClickListener(R.id.ll_zan);
                helper.addOnClickListener(R.id.tv_guanzhu);
                helper.addOnClickListener(R.id.iv_head);
                // The whole picture grid is also registered as a child click target.
                helper.addOnClickListener(R.id.recycleview_picture);

                // Defaults to 0 when no id is stored. The cast assumes the value was saved as an
                // Integer.
                locationUserId = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
                // The follow button hides when the user already follows the author or the post is
                // the user's own. The explicit else re-shows it, because recycled holders keep
                // their last visibility.
                if (item.isIs_fans() || item.getUser_id() == locationUserId) {
                    helper.setVisible(R.id.tv_guanzhu, false);
                } else {
                    helper.setVisible(R.id.tv_guanzhu, true);
                }
                break;
            case 2:
                helper.setText(R.id.tv_zan_number, "" + (item.getArt_zan_num() + item.getArt_false_zan_num()));

                setDetail(helper, item);


                if (item.isIs_zan()) {
                    helper.setImageResource(R.id.iv_zan, R.mipmap.zan_true);
                } else {
                    helper.setImageResource(R.id.iv_zan, R.mipmap.zan_hei);
                }
                ImageView imageview = helper.getView(R.id.imageview);
                Glide.with(mContext).load(item.getHome_json_art().getArtPic().get(0)).into(imageview);
                helper.addOnClickListener(R.id.ll_zan);
                helper.addOnClickListener(R.id.tv_guanzhu);
                helper.addOnClickListener(R.id.iv_head);

                locationUserId = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
                if (item.isIs_fans() || item.getUser_id() == locationUserId) {
                    helper.setVisible(R.id.tv_guanzhu, false);
                } else {
                    helper.setVisible(R.id.tv_guanzhu, true);
                }
                break;
            case 3:
                if (item.isIs_zan()) {
                    helper.setImageResource(R.id.iv_zan, R.mipmap.zan_true);
                } else {
                    helper.setImageResource(R.id.iv_zan, R.mipmap.zan_hei);
                }
                // The play time is formatted by TimeUtils.getSecondToTime; tv_content set below is
                // later replaced by the styled sentence.
                helper.setText(R.id.tv_end_time, TimeUtils.getSecondToTime(item.getHome_json_play().getPlayTime()));
                helper.setText(R.id.tv_name, item.getHome_json_play().getUserName());
                helper.setText(R.id.tv_content, item.getHome_json_play().getChapterName());
                helper.setText(R.id.tv_gift_number, "" + item.getPlay_num());
                // Play cards add zan_num and false_zan_num, unlike the art counters used by types
                // 0 to 2.
                helper.setText(R.id.tv_zan_number, "" + (item.getZan_num() + item.getFalse_zan_num()));
                ImageView head = helper.getView(R.id.iv_head);
                ImageView iv_role = helper.getView(R.id.iv_head_voice);

                // Circle-crop options with full disk caching and memory caching on, shared by the
                // user avatar and the role picture.
                RequestOptions options = RequestOptions.circleCropTransform()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(false);
                Glide.with(mContext).load(item.getHome_json_play().getUserPic()).apply(options).into(head);
                Glide.with(mContext).load(item.getHome_json_play().getRolePic()).apply(options).into(iv_role);
                // For script "AB" and chapter "C", scriptChapterName is "AB-C" with length 4. The
                // span therefore covers indices 4 to 7, right after the prefix.
                String scriptChapterName = item.getHome_json_play().getScriptName() + "-"
                        + item.getHome_json_play().getChapterName();
                String content = "这是我在"
                        + scriptChapterName
                        + "中饰演的" + item.getHome_json_play().getRoleName() + "，多多支持哦~";
                SpannableString ssb = new SpannableString(content);
                // highlight the script and chapter name that follows the four-character prefix
                int start = 4;
                int end = start + scriptChapterName.length();
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#108CFF")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_content, ssb);

                helper.addOnClickListener(R.id.iv_play);
                helper.addOnClickListener(R.id.ll_zan);
                helper.addOnClickListener(R.id.ll_gift);
                helper.addOnClickListener(R.id.tv_guanzhu);
                helper.addOnClickListener(R.id.iv_head);

                locationUserId = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
                if (item.isIs_fans() || item.getUser_id() == locationUserId) {
                    helper.setVisible(R.id.tv_guanzhu, false);
                } else {
                    helper.setVisible(R.id.tv_guanzhu, true);
                }
                break;
            case 4:
                // A new nested adapter and three-column grid are built on every bind of this row.
                RecyclerView recycleview_peiyin = helper.getView(R.id.recycleview_peiyin);
                MainPlayAdapter mainPlayAdapter = new MainPlayAdapter(mContext);
                recycleview_peiyin.setLayoutManager(new GridLayoutManager(mContext, 3));
                recycleview_peiyin.setAdapter(mainPlayAdapter);
                recycleview_peiyin.setNestedScrollingEnabled(false);
                helper.addOnClickListener(R.id.ll_huan_yi_huan);
                mainPlayAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                        Intent intent = new Intent(mContext, PlayBookActivity.class);
                        // The tapped position is looked up in this item's home json array, not in
                        // the nested adapter's data. The id goes to PlayBookActivity as a String
                        // under "bookid".
                        intent.putExtra("bookid", "" + item.getHome_json_array().get(position).getId());
                        mContext.startActivity(intent);
                    }
                });
                break;
        }
        // Runs for every type, so each layout must contain view_line. Only the last row hides it:
        // with 10 rows, adapter position 9 plus 1 equals the size.
        if (helper.getAdapterPosition() + 1 == getData().size()) {
            helper.setVisible(R.id.view_line, false);
        } else {
            helper.setVisible(R.id.view_line, true);
        }
    }

    /**
     * Shared by the art types 0 to 2. It binds the author name and art title, registers the edit
     * button for child clicks, and loads the author logo as a circle.
     */
    private void setDetail(@NonNull BaseViewHolder helper, GetIndexBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getUser_name());
        helper.setText(R.id.tv_title, item.getHome_json_art().getArtTitle());
        helper.addOnClickListener(R.id.iv_edit);

        ImageView iv_head = helper.getView(R.id.iv_head);
        RequestOptions options = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false);
        Glide.with(mContext).load(item.getUser_logo()).apply(options).into(iv_head);
    }
}
