/*
 * Binds live-room chat messages into a RecyclerView using BaseQuickAdapter's multi-type support.
 * The delegate set up in the constructor turns each message's type string into a view type and
 * layout, and convert switches on the same string to fill that layout. Text, image and
 * MSG_USER_ROLL_TEXT rows share two helpers, setUserInfo and setNameText. These load level, brand,
 * pendant, naming-plate and face images with Glide and color the name through NeonTextView, using
 * getColors or getOneColor, which fall back to white on bad color strings. Chat-bubble skins are
 * downloaded as files and become nine-patch backgrounds only when the decoded bitmap carries a
 * chunk. The host id in zhuboUid and the red-packet listener are set from outside and read during
 * binding, so they must be set before the rows they affect are bound.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.google.gson.Gson;
import com.ok100.newoder.ui.adapter.SkillHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.base.BaseActivity;
import com.ok100.okreader.bean.AppAttireUserListDtoBean;
import com.ok100.okreader.bean.CheduiUserListBean;
import com.ok100.okreader.bean.CreateHomeMsgBean;
import com.ok100.okreader.bean.OpenBoxBean;
import com.ok100.okreader.bean.PayBagMsgBean;
import com.ok100.okreader.model.bean.my.LiwuOptionBean;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.utils.GetUserLebelImage;
import com.ok100.okreader.utils.ScreenUtils;
import com.ok100.okreader.view.MixtureTextView;
import com.ok100.okreader.view.NeonTextView;
import com.ok100.okreader.view.svgaplayer.SVGAParser;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import share.sss.com.emoji.lib.EmojiUtils;

/**
 * Rows are CreateHomeMsgBean.DataBean items bound into SkillHolder, whose public countDownTimer
 * field is owned and replaced by setResultEmoji.
 */
public class ChatListNewAdapter extends BaseQuickAdapter<CreateHomeMsgBean.DataBean, SkillHolder> {

    /**
     * Host user id. convert compares it with the string form of a row's user id, or of the
     * red-packet sender's id, to decide whether iv_zhuchi is shown. It starts empty, and a change
     * only reaches rows when they are next bound.
     */
    private  String zhuboUid = "";
    /**
     * Used for Glide, resources and dp conversion. Image rows also cast it to BaseActivity to read
     * the screen size.
     */
    private Context mContext;


    private  String imageUrl1 = "https://assets.example/chat/chat_bg1.9.png";
    private  String imageUrl2 = "https://assets.example/chat/chat_bg1.png";
    private  String imageUrl3 = "https://assets.example/chat/chat_bg1111.png";
    private  String imageUrl4 = "https://files.example/admin/bc1f6f2797c19194a10c071005a65a74.png";


    /**
     * Padding in dp on all four sides for text drawn on the default shape_chat_item_bg bubble.
     */
    private int paddindChatBg = 8;
    /**
     * Larger padding in dp applied when a downloaded nine-patch skin replaces the default bubble.
     */
    private int paddindImageChatBg = 16;
    public  String  mingpaiUrl = "http://media.example/block/xiaocaishen.gif";
    public  String  lebalUrl = "https://assets.example/chat/userlabel36.png";


    /**
     * Passes null to the base adapter, so the list starts empty and rows arrive later through the
     * base adapter's data methods. The type mapping and its layouts must both be registered here,
     * before any row is bound.
     */
    public ChatListNewAdapter(Context context) {
        super(null);
        this.mContext = context;


        // Each string is matched exactly and case-sensitively. Some strings share a number: "2"
        // and "IMAGEVIEW" both give 9, and "MSG_LUCKY_BAG5" and "MSG_GIFT_TEXT" both give 15.
        // Every number returned here needs a matching registerItemType call below, or the row has
        // no layout.
        setMultiTypeDelegate(new MultiTypeDelegate<CreateHomeMsgBean.DataBean>() {
            @Override
            protected int getItemType(CreateHomeMsgBean.DataBean dataBean) {

                if (dataBean.getMessageType().equals("0")) {
                    return 0;
                } else if (dataBean.getMessageType().equals("1")) {
                    return 1;
                } else if (dataBean.getMessageType().equals("2")) {
                    return 9;
                } else if (dataBean.getMessageType().equals("CREATE_RANKS")) {
                    return 2;
                } else if (dataBean.getMessageType().equals("ADU_SEND_GIFT")) {
                    return 4;
                } else if (dataBean.getMessageType().equals("JOIN_ROOM_MESSAGE")) {
                    return 5;
                } else if (dataBean.getMessageType().equals("WECOME_MESSAGE")) {
                    return 6;
                } else if (dataBean.getMessageType().equals("LIANMAI")) {
                    return 7;
                } else if (dataBean.getMessageType().equals("open_box_gift")) {
                    return 8;
                }else if (dataBean.getMessageType().equals("IMAGEVIEW")) {
                    // 图片消息
                    return 9;
                }else if (dataBean.getMessageType().equals("app_user_home_bag_pay")){
                    //用户发送红包
                    return 10;
                }else if (dataBean.getMessageType().equals("app_user_home_bag_pay_detail")){
                    //用户获得红包
                    return 11;
                }else if (dataBean.getMessageType().equals("app_user_home_gift_open")){
                    //用户使用扭蛋娃，开出礼物
                    return 12;
                }else if (dataBean.getMessageType().equals("app_user_home_gift_open_pay")){
                    //系统显示扭蛋户开出礼物
                    return 13;
                }else if (dataBean.getMessageType().equals("MSG_LUCKY_BAG5")){
                    return 15;
                }else if (dataBean.getMessageType().equals("MSG_USER_ROLL_TEXT")){
                    //滚动消息
                    return 16;
                }else if (dataBean.getMessageType().equals("MSG_GIFT_TEXT")){
                    //打赏
                    return 15;
                }else {
                    // Every unlisted string, including CREATE_RANKS's neighbour strings that the
                    // server might add later, lands on type 3 and the chedui1 layout. convert has
                    // no case for such strings, so it binds nothing into those rows.
                    return 3;
                }
            }
        });
        // Types 11, 13 and 15 share chat_list_red_packet_user_item because each of their convert
        // cases writes only R.id.user_name. Type 12 also writes that id but uses its own layout.
        getMultiTypeDelegate()
                .registerItemType(0, R.layout.chat_list_adapter_new0)
                .registerItemType(1, R.layout.chat_list_adapter_new1)
                .registerItemType(2, R.layout.chat_list_adapter_new_chedui)
                .registerItemType(3, R.layout.chat_list_adapter_new_chedui1)
                .registerItemType(4, R.layout.chat_list_adapter_new_liwu)
                .registerItemType(5, R.layout.chat_list_adapter_new_join)
                .registerItemType(6, R.layout.chat_list_adapter_new_welcome)
                .registerItemType(7, R.layout.chat_list_adapter_new_lianmai)
                .registerItemType(8, R.layout.chat_list_adapter_new_box)
                .registerItemType(9, R.layout.chat_list_adapter_new_image)
                .registerItemType(10, R.layout.chat_list_red_packet_item)
                .registerItemType(11, R.layout.chat_list_red_packet_user_item)
                .registerItemType(12, R.layout.chat_list_kt_user_item)
                .registerItemType(13, R.layout.chat_list_red_packet_user_item)
                .registerItemType(15, R.layout.chat_list_red_packet_user_item)
                .registerItemType(16, R.layout.chat_list_adapter_new2);

        // Initialises the shared SVGA parser with this context once, when the adapter is created.
        SVGAParser.Companion.shareParser().init(context);
    }


    public String getZhuboUid() {
        return zhuboUid;
    }

    /**
     * Affects only rows bound afterwards; visible rows keep their host badge until they are
     * rebound.
     */
    public void setZhuboUid(String zhuboUid) {
        this.zhuboUid = zhuboUid;
    }


    /**
     * Fills one row by switching on the same raw type string that getItemType used, so every case
     * label must match the string whose layout it expects. Because holders are recycled, each view
     * a case touches needs its visibility or content set on every path, or it keeps the previous
     * row's state.
     */
    @Override
    protected void convert(@NonNull SkillHolder helper, CreateHomeMsgBean.DataBean item) {
        switch (item.getMessageType()) {
            // Fixed welcome text, the name, the level icon and the pendant are set here.
            // setNameText adds the brand badge, the naming plate and the name coloring.
            case "0": {
                ImageView iv_zhuchi = helper.getView(R.id.iv_zhuchi);
                if (("" + item.getUserId()).equals(zhuboUid)) {
                    iv_zhuchi.setVisibility(View.VISIBLE);
                } else {
                    iv_zhuchi.setVisibility(View.GONE);
                }

                MixtureTextView mixtureTextView = helper.getView(R.id.mixtureTextView);
                String payLiveText = "欢迎 进入房间";
                mixtureTextView.setText(payLiveText);
                mixtureTextView.setTextSize(DpUtils.dip2px(mContext, 13));
                mixtureTextView.setTextColor(Color.parseColor("#ffffff"));
                helper.setText(R.id.tv_name, item.getUserName());
                setNameText(helper, item);
                Glide.with(mContext).load(item.getUserLeverImage()).into((ImageView) helper.getView(R.id.iv_user_level));
                ImageView iv_user_guajian = helper.getView(R.id.iv_user_guajian);

                // The pendant is shown only when the dto has one with a non-empty Android image.
                // Every other path hides it, so a recycled view drops an earlier pendant.
                if (item.getAppAttireUserListDto().getPendant() != null) {

                    if (TextUtils.isEmpty(item.getAppAttireUserListDto().getPendant().getAttireImgAndroid())) {
                        iv_user_guajian.setVisibility(View.GONE);
                    } else {

                        iv_user_guajian.setVisibility(View.VISIBLE);

                        Glide.with(mContext)
                                .load(item.getAppAttireUserListDto().getPendant().getAttireImgAndroid())
                                .into((ImageView) helper.getView(R.id.iv_user_guajian));
                    }

                } else {
                    iv_user_guajian.setVisibility(View.GONE);
                }

                break;
            }
            // Normal text message. Text color and bubble skin come from the user's attire, and
            // setUserInfo fills in the name and decorations.
            case "1": {
                ImageView iv_zhuchi = helper.getView(R.id.iv_zhuchi);

            if (("" + item.getUserId()).equals(zhuboUid)) {
                iv_zhuchi.setVisibility(View.VISIBLE);
            } else {

                iv_zhuchi.setVisibility(View.GONE);
            }

                //正常消息
            TextView tv_content = helper.getView(R.id.tv_content);

                // Every path sets a color: the attire color, opaque white when that color is
                // empty, or opaque white when a missing dto or words object or an unparsable
                // string throws. A recycled row therefore never keeps another user's text color.
                try {
                    String attireHomeMsgColor = item.getAppAttireUserListDto().getWords().getAttireHomeMsgColor();
                    if (!TextUtils.isEmpty(attireHomeMsgColor)) {
                        tv_content.setTextColor(Color.parseColor(attireHomeMsgColor));
                    }else{
                        tv_content.setTextColor(Color.parseColor("#ffffffff"));
                    }
                } catch (Exception e) {
                    tv_content.setTextColor(Color.parseColor("#ffffffff"));
                }





            // chat is null both when the dto is absent and when it has no chat skin, so the single
            // null check below covers both cases.
            AppAttireUserListDtoBean.ChatBean chat = item.getAppAttireUserListDto() == null ? null : item.getAppAttireUserListDto().getChat();

            // Without a skin, the tag becomes the adapter position as a string. No skin URL equals
            // that, so a late download started for this view's earlier row fails the tag check and
            // cannot replace the default bubble.
            if (chat == null || TextUtils.isEmpty(chat.getAttireImgAndroid())) {
                tv_content.setTag(""+helper.getAdapterPosition());
                tv_content.setBackgroundResource(R.drawable.shape_chat_item_bg);
                tv_content.setPadding(DpUtils.dip2px(mContext, paddindChatBg), DpUtils.dip2px(mContext, paddindChatBg), DpUtils.dip2px(mContext, paddindChatBg),
                        DpUtils.dip2px(mContext, paddindChatBg));

            } else {

                // The tag records which skin this view is now waiting for. The download callback
                // compares its URL against the tag before it changes anything.
                tv_content.setTag(chat.getAttireImgAndroid());
                RequestOptions options = RequestOptions.circleCropTransform()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);

                // downloadOnly hands back the cached file rather than a displayed image. The
                // callback then decodes the file itself so that the nine-patch chunk stays
                // available.
                Glide.with(mContext)
                        .load(chat.getAttireImgAndroid())
                        .apply(options)
                        .downloadOnly(new SimpleTarget<File>() {
                            @Override
                            public void onResourceReady(final File resource, Transition<? super File> transition) {

                                try {
                                    // A plain PNG decodes with a null chunk. isNinePatchChunk is
                                    // false for that, so the view keeps whatever background it
                                    // already had.
                                    Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(resource));

                                    byte[] ninePatchChunk = bitmap.getNinePatchChunk();
                                    if (NinePatch.isNinePatchChunk(ninePatchChunk)) {

                                        // Skips the result when this view has since been rebound
                                        // to a different skin or to no skin.
                                        if (chat.getAttireImgAndroid().equals(tv_content.getTag())) {
                                            // new Rect() gives the drawable zero padding of its
                                            // own; the view's padding is set explicitly on the
                                            // next line.
                                            NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(mContext.getResources(), bitmap, ninePatchChunk, new Rect(), null);
                                            tv_content.setBackground(ninePatchDrawable);
                                            tv_content.setPadding(DpUtils.dip2px(mContext, paddindImageChatBg), DpUtils.dip2px(mContext, paddindImageChatBg),
                                                    DpUtils.dip2px(mContext, paddindImageChatBg), DpUtils.dip2px(mContext, paddindImageChatBg));

                                        }

                                    }
                                } catch (Exception e) {
                                    // Any failure while reading the file, decoding it or building
                                    // the drawable falls back to the default bubble and the
                                    // smaller padding.
                                    e.printStackTrace();

                                    tv_content.setBackgroundResource(R.drawable.shape_chat_item_bg);
                                    tv_content.setPadding(DpUtils.dip2px(mContext, paddindChatBg), DpUtils.dip2px(mContext, paddindChatBg),
                                            DpUtils.dip2px(mContext, paddindChatBg),
                                            DpUtils.dip2px(mContext, paddindChatBg));


                                }
                            }
                        });
                }
                // EmojiUtils turns emoji codes in the text into images sized against tv_content.
                // setUserInfo then fills the name, avatar and decorations for this row.
                tv_content.setText(EmojiUtils.getEmotionContent(mContext, tv_content, item.getText()));
                setUserInfo(helper,item);
            }

            break;

            // The skin goes on the fl_content wrapper rather than on a text view. When chat is
            // null, this case sets no background or padding at all.
            case "MSG_USER_ROLL_TEXT": {
                AppAttireUserListDtoBean.ChatBean chat = item.getAppAttireUserListDto().getChat();

                FrameLayout fl_content = helper.getView(R.id.fl_content);


                if (chat != null){

                    if (TextUtils.isEmpty(chat.getAttireImgAndroid())) {
                        fl_content.setBackgroundResource(R.drawable.shape_chat_item_bg);
                        fl_content.setPadding(DpUtils.dip2px(mContext, paddindChatBg), DpUtils.dip2px(mContext, paddindChatBg), DpUtils.dip2px(mContext, paddindChatBg),
                                DpUtils.dip2px(mContext, paddindChatBg));

                    } else {

                        RequestOptions options = RequestOptions.circleCropTransform()
                                .diskCacheStrategy(DiskCacheStrategy.ALL);

                        Glide.with(mContext)
                                .load(chat.getAttireImgAndroid())
                                .apply(options)
                                .downloadOnly(new SimpleTarget<File>() {
                                    @Override
                                    public void onResourceReady(final File resource, Transition<? super File> transition) {

                                        try {
                                            Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(resource));

                                            byte[] ninePatchChunk = bitmap.getNinePatchChunk();
                                            if (NinePatch.isNinePatchChunk(ninePatchChunk)) {


                                                NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(mContext.getResources(), bitmap, ninePatchChunk, new Rect(), null);
                                                fl_content.setBackground(ninePatchDrawable);
                                                fl_content.setPadding(DpUtils.dip2px(mContext, paddindImageChatBg), DpUtils.dip2px(mContext, paddindImageChatBg),
                                                        DpUtils.dip2px(mContext, paddindImageChatBg), DpUtils.dip2px(mContext, paddindImageChatBg));


                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();

                                            fl_content.setBackgroundResource(R.drawable.shape_chat_item_bg);
                                            fl_content.setPadding(DpUtils.dip2px(mContext, paddindChatBg), DpUtils.dip2px(mContext, paddindChatBg),
                                                    DpUtils.dip2px(mContext, paddindChatBg),
                                                    DpUtils.dip2px(mContext, paddindChatBg));


                                        }
                                    }
                                });
                    }

                }


                //滚动消息
                setUserInfo(helper,item);

                // Shows either the animated emoji or its final result image, depending on timing
                // and play state.
                setResultEmoji(helper, item);

                ImageView iv_zhuchi= helper.getView(R.id.iv_zhuchi);
                if (("" + item.getUserId()).equals(zhuboUid)) {
                    iv_zhuchi.setVisibility(View.VISIBLE);
                } else {

                    iv_zhuchi.setVisibility(View.GONE);
                }
                break;
            }

            // A team-creation card built from the nested ranks object, not from the row's own name
            // and avatar fields. Only the host check below reads item.getUserId().
            case "CREATE_RANKS": {
                NeonTextView nameText = helper.getView(R.id.tv_name);
                CheduiUserListBean cheduiUserListBean = item.getCheduiUserListBean();
                helper.setText(R.id.tv_title, cheduiUserListBean.getRanks().getRanksTitle());
                nameText.setText(cheduiUserListBean.getRanks().getUserName());

                helper.setText(R.id.tv_content, cheduiUserListBean.getRanks().getRanksLabelString());

                ImageView videoImageView = helper.getView(R.id.iv_avatar);

                // skipMemoryCache(true) makes every avatar bind read from the disk cache or the
                // network instead of memory.
                RequestOptions options = RequestOptions.circleCropTransform()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(true);


                Glide.with(mContext).load(cheduiUserListBean.getRanks().getUserLogo()).apply(options).into(videoImageView);

                Glide.with(mContext).load(cheduiUserListBean.getRanks().getUserLeverImage()).into((ImageView) helper.getView(R.id.iv_user_level));

                ImageView iv_user_mingpai = helper.getView(R.id.iv_user_mingpai);


                // The brand badge is loaded as a GIF and shown only when its Android image URL is
                // non-empty.
                if (cheduiUserListBean.getRanks().getAppAttireUserListDto() != null && cheduiUserListBean.getRanks().getAppAttireUserListDto().getBrand() != null) {
                    if (TextUtils.isEmpty(cheduiUserListBean.getRanks().getAppAttireUserListDto().getBrand().getAttireImgAndroid())) {
                        iv_user_mingpai.setVisibility(View.GONE);
                    } else {
                        iv_user_mingpai.setVisibility(View.VISIBLE);

                        Glide.with(mContext).asGif().load(cheduiUserListBean.getRanks().getAppAttireUserListDto().getBrand().getAttireImgAndroid()).into(iv_user_mingpai);

                    }
                } else {
                    iv_user_mingpai.setVisibility(View.GONE);
                }

                //昵称,昵称牌

                ImageView iv_nimg = helper.getView(R.id.iv_nimg);
                NeonTextView tv_nimg = helper.getView(R.id.tv_nimg);
                // Any exception while reading the naming or words data hides both the plate image
                // and its text, so a partial plate is never shown.
                try {
                    if (cheduiUserListBean.getRanks().getAppAttireUserListDto() != null && cheduiUserListBean.getRanks().getAppAttireUserListDto().getNaming().getAttireImg() != null) {
                        if (TextUtils.isEmpty(cheduiUserListBean.getRanks().getAppAttireUserListDto().getNaming().getAttireImg())) {
                            tv_nimg.setVisibility(View.GONE);
                            iv_nimg.setVisibility(View.GONE);
                        } else {
                            iv_nimg.setVisibility(View.VISIBLE);
                            Glide.with(mContext).load(cheduiUserListBean.getRanks().getAppAttireUserListDto().getNaming().getAttireImg()).into(iv_nimg);
                            // An attireColorfulIs value of 1 selects the animated multi-color
                            // setup: colors, speed and angle. Any other value gives one flat color
                            // through getOneColor.
                            if(cheduiUserListBean.getRanks().getAppAttireUserListDto().getWords().getAttireColorfulIs()==1){
                                //动态
                                List<String> attireColorfulColors = cheduiUserListBean.getRanks().getAppAttireUserListDto().getWords().getAttireColorfulColors();
                                float attireColorfulAngle = cheduiUserListBean.getRanks().getAppAttireUserListDto().getWords().getAttireColorfulAngle();
                                int attireColorfulSpeed = cheduiUserListBean.getRanks().getAppAttireUserListDto().getWords().getAttireColorfulSpeed();
                                tv_nimg.setText((cheduiUserListBean.getRanks().getAppAttireUserListDto().getNaming().getNaming()));

                                tv_nimg.setAllConfig(getColors(attireColorfulColors),attireColorfulSpeed,attireColorfulAngle);

                            }else{
                                tv_nimg.setText((cheduiUserListBean.getRanks().getAppAttireUserListDto().getNaming().getNaming()));
                                tv_nimg.setmGradientColors(getOneColor(cheduiUserListBean.getRanks().getAppAttireUserListDto().getWords().getAttireNickNameColor()));

                            }

                        }
                    } else {
                        tv_nimg.setVisibility(View.GONE);
                        iv_nimg.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    tv_nimg.setVisibility(View.GONE);
                    iv_nimg.setVisibility(View.GONE);
                }


                if (cheduiUserListBean.getRanks().getAppAttireUserListDto() != null && cheduiUserListBean.getRanks().getAppAttireUserListDto().getPendant() != null) {
                    if (TextUtils.isEmpty(cheduiUserListBean.getRanks().getAppAttireUserListDto().getPendant().getAttireImgAndroid())) {
                        helper.setVisible(R.id.iv_user_guajian, false);

                    } else {

                        helper.setVisible(R.id.iv_user_guajian, true);

                        Glide.with(mContext)
                                .load(cheduiUserListBean.getRanks().getAppAttireUserListDto().getPendant().getAttireImgAndroid())
                                .into((ImageView) helper.getView(R.id.iv_user_guajian));

                    }

                } else {
                    helper.setVisible(R.id.iv_user_guajian, false);
                }
                ImageView iv_zhuchi = helper.getView(R.id.iv_zhuchi);
                if (("" + item.getUserId()).equals(zhuboUid)) {
                    iv_zhuchi.setVisibility(View.VISIBLE);
                } else {

                    iv_zhuchi.setVisibility(View.GONE);
                }


                // The face frame is hidden when there is no dto or its face image is empty.
                // Otherwise it is loaded over the avatar area.
                if (cheduiUserListBean.getRanks().getAppAttireUserListDto() == null || TextUtils.isEmpty(cheduiUserListBean.getRanks().getAppAttireUserListDto().getFace().getAttireImg())) {
                    helper.setVisible(R.id.iv_people_photo, false);

                } else {

                    helper.setVisible(R.id.iv_people_photo, true);
                    Glide.with(mContext)
                            .load(cheduiUserListBean.getRanks().getAppAttireUserListDto().getFace().getAttireImg())
                            .into((ImageView) helper.getView(R.id.iv_people_photo));
                }


                // Taps on tv_join_home and rl_head are passed to the base adapter's child-click
                // listener, together with this row's position.
                helper.addOnClickListener(R.id.tv_join_home);
                helper.addOnClickListener(R.id.rl_head);


                // A missing words object or a bad color makes the team owner's name fall back to
                // plain white.
                try {
                    if(cheduiUserListBean.getRanks().getAppAttireUserListDto().getWords().getAttireColorfulIs()==1){
                        //动态
                        List<String> attireColorfulColors = cheduiUserListBean.getRanks().getAppAttireUserListDto().getWords().getAttireColorfulColors();
                        float attireColorfulAngle = cheduiUserListBean.getRanks().getAppAttireUserListDto().getWords().getAttireColorfulAngle();
                        int attireColorfulSpeed = cheduiUserListBean.getRanks().getAppAttireUserListDto().getWords().getAttireColorfulSpeed();
                        nameText.setAllConfig(getColors(attireColorfulColors),attireColorfulSpeed,attireColorfulAngle);
                    }else{
                        nameText.setmGradientColors(getOneColor(cheduiUserListBean.getRanks().getAppAttireUserListDto().getWords().getAttireNickNameColor()));

                    }
                } catch (Exception e) {
                    nameText.setmGradientColors(getOneColor("#ffffff"));

                }


                break;
            }
            // The gift payload is JSON inside the content field and is parsed into LiwuOptionBean.
            // The sender and receiver names must be non-null, because their lengths set the span
            // bounds below.
            case "ADU_SEND_GIFT": {
                LiwuOptionBean liwuOptionBean = new Gson().fromJson(item.getContent(), LiwuOptionBean.class);
                String showText = liwuOptionBean.getSendName() + " 赠送了 " + liwuOptionBean.getReceiveName() + "  " + liwuOptionBean.getName();
                SpannableString spanStr = new SpannableString(showText);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#F56567"));
                ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#F56567"));
                // For example, sender Ann (3 characters), receiver Bo and gift Rose give "Ann 赠送了
                // Bo  Rose". This first span covers [3,7), the space plus the three-character
                // verb.
                spanStr.setSpan(span, liwuOptionBean.getSendName().length(), liwuOptionBean.getSendName().length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The second span starts at 3+5+2=10, which is the double space after the
                // receiver, and runs to the end (16). It colors the gift name and leaves the
                // receiver uncolored.
                spanStr.setSpan(span2, liwuOptionBean.getSendName().length() + 5 + liwuOptionBean.getReceiveName().length(), showText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.textview, spanStr);

                break;
            }
            // Naming-plate errors are caught separately so that they cannot stop the welcome text
            // below from being set.
            case "JOIN_ROOM_MESSAGE": {
                try {
                    //昵称,昵称牌

                    ImageView iv_nimg = helper.getView(R.id.iv_nimg);
                    NeonTextView tv_nimg = helper.getView(R.id.tv_nimg);
                    try {
                        if (item.getAppAttireUserListDto() != null && item.getAppAttireUserListDto().getNaming() != null) {
                            if (TextUtils.isEmpty(item.getAppAttireUserListDto().getNaming().getAttireImg())) {
                                tv_nimg.setVisibility(View.GONE);
                                iv_nimg.setVisibility(View.GONE);
                            } else {

                                Glide.with(mContext).load(item.getAppAttireUserListDto().getNaming().getAttireImg()).into(iv_nimg);
                                iv_nimg.setVisibility(View.VISIBLE);
                                tv_nimg.setVisibility(View.VISIBLE);
                                tv_nimg.setText(item.getAppAttireUserListDto().getNaming().getNaming());
                                tv_nimg.setTextColor(Color.parseColor(item.getAppAttireUserListDto().getNaming().getNamingColor()));


                            }
                        } else {
                            tv_nimg.setVisibility(View.GONE);
                            iv_nimg.setVisibility(View.GONE);

                        }
                    } catch (Exception e) {
                        tv_nimg.setVisibility(View.GONE);
                        iv_nimg.setVisibility(View.GONE);

                    }
                    // The prefix 欢迎 is two characters long, so the name span runs from 2 to 2 plus
                    // the name length. For example, the user Ann gives a span of [2,5).
                    String showText = "欢迎" + item.getUserName() + item.getContent();
                    SpannableString spanStr = new SpannableString(showText);
                    // A missing dto or words object, or an unparsable color, throws into the outer
                    // catch. That catch shows the same text with no coloring.
                    String attireNickNameColor = item.getAppAttireUserListDto().getWords().getAttireNickNameColor();
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(attireNickNameColor));
                    spanStr.setSpan(span, 2, item.getUserName().length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.textview, spanStr);
                } catch (Exception e) {
                    String showText = "欢迎" + item.getUserName() + item.getContent();
                    helper.setText(R.id.textview, showText);
                }

                break;
            }
            // System welcome text is shown exactly as it arrives in content.
            case "WECOME_MESSAGE": {
                helper.setText(R.id.textview, item.getContent());

                break;
            }
            // Mic-link notice text is shown exactly as it arrives in content.
            case "LIANMAI": {
                helper.setText(R.id.textview, item.getContent());

                break;
            }

            // The box payload is JSON in content. The text is built in stages so that each stage's
            // length can bound a span.
            case "open_box_gift": {
                OpenBoxBean openBoxBean = new Gson().fromJson(item.getContent(), OpenBoxBean.class);
                String str = openBoxBean.getUserName() +" 开启";
                String str2 = str + openBoxBean.getBoxName() + openBoxBean.getBoxNumTxt();

                String siju = str2 + openBoxBean.getGain()+openBoxBean.getGiftName();
                String showText2 = siju + openBoxBean.getGiftNumTxt();
                SpannableString spanStr = new SpannableString(showText2);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#F56567"));
                ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#F56567"));

                // The first span colors the box name plus its count text, from the end of " 开启" to
                // the end of str2.
                spanStr.setSpan(span, str.length(), str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The gain text stays in the default color. The second span colors the gift name
                // and its count text through to the end.
                spanStr.setSpan(span2, (str2 + openBoxBean.getGain()).length(), showText2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.textview, spanStr);
                break;
            }

            case "IMAGEVIEW":
            case "2": {
                // Any failure stops the rest of the bind with nothing logged, leaving the image
                // unsized and the user info unset. This includes mContext not being a
                // BaseActivity.
                try {
                    ImageView iv_zhuchi = helper.getView(R.id.iv_zhuchi);
                if (("" + item.getUserId()).equals(zhuboUid)) {
                    iv_zhuchi.setVisibility(View.VISIBLE);
                } else {

                    iv_zhuchi.setVisibility(View.GONE);
                }
                ImageView iv_imge = helper.getView(R.id.iv_rece_image);
                ViewGroup.LayoutParams layoutParams = iv_imge.getLayoutParams();

                    int width = item.getWidth();
                    int height = item.getHeight();
                    // size[0] is compared against widths and size[1] caps heights below.
                    int[] size = ScreenUtils.getScreenSize((BaseActivity) mContext);

                    int sub = DpUtils.dip2px(mContext, 100);
                    //66 选择屏幕宽度的多少
                    int rateWidth = (size[0] - sub);
                    // For example, a 1080-wide screen with dip2px(100) returning 300 gives
                    // rateWidth 780, and 66% of that is 514. A 1000x600 image then becomes 514
                    // wide and 600*514/1000=308 tall. Integer division truncates at each step.
                    if (rateWidth != 0) {
                        //判断如果宽度大于可用宽度的%66
                        if (width > rateWidth * 66 / 100) {
                            //缩放宽度等比例缩放高度
                            height = (height * (rateWidth * 66 / 100)) / width;
                            //设置为可用宽度的%66
                            width = (rateWidth * 66 / 100);
                        }
                    }

                    // Height is capped at the screen height. This cap can break the aspect ratio
                    // kept by the width step.
                    if (height > size[1]) {
                        height = size[1];
                    }

                    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT. A zero size from the message lets
                    // the image size itself.
                    if (height == 0) {
                        layoutParams.height = -2;
                    } else {
                        layoutParams.height = height;
                    }
                    if (width == 0) {
                        layoutParams.width = -2;
                    } else {
                        layoutParams.width = width;
                    }

                    iv_imge.setLayoutParams(layoutParams);

                // The image URL for this row type comes from item.getText().
                Glide.with(mContext).load(item.getText()).into(iv_imge);

                setUserInfo(helper, item);
                helper.addOnClickListener(R.id.rl_head);
                } catch (Exception e) {

                }
                break;
            }

            // The rl_head click is registered before the null check, so the header stays clickable
            // even when the bind stops early.
            case "app_user_home_bag_pay":{
                helper.addOnClickListener(R.id.rl_head);
                PayBagMsgBean.AppUserHomeBagPayBean  bean = item.getPayBagMsgBean().getAppUserHomeBagPay();

                // Returning here leaves the rest of this recycled row as it was last bound.
                if (bean==null){
                    return;
                }

                ImageView iv_zhuchi = helper.getView(R.id.iv_zhuchi);
                if (("" + bean.getUserId()).equals(zhuboUid)) {
                    iv_zhuchi.setVisibility(View.VISIBLE);
                } else {

                    iv_zhuchi.setVisibility(View.GONE);
                }

                helper.setText(R.id.red_name,bean.getUserName()+"的"+bean.getBagName());
                // An empty state means the packet cannot be claimed. The row shows 不可领取 ("cannot
                // claim"), its click handler is removed, and its background is greyed.
                String state = item.getPayBagMsgBean().getAppUserHomeBagPay().getState();
                if (TextUtils.isEmpty(state)){
                    helper.setText(R.id.state,"不可领取");
                    helper.getView(R.id.content_bg).setOnClickListener(null);
                    helper.getView(R.id.content_bg).setBackgroundResource(R.drawable.red_room_packet_bg_no);
                }else {
                    // The click handler is attached only if setRedlistener was called before this
                    // bind. It passes the item and the whole row view to the listener.
                    if (redlistener!=null) {
                        helper.getView(R.id.content_bg).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                redlistener.GetRedPacket(item, helper.itemView);
                            }
                        });
                    }

                    helper.setText(R.id.state,state);
                    // Only the exact text 未领取 ("not yet claimed") gets the active background. Any
                    // other non-empty state text is shown with the greyed one.
                    if (state.equals("未领取")){
                        helper.getView(R.id.content_bg).setBackgroundResource(R.drawable.red_room_packet_bg);

                    }else {
                        helper.getView(R.id.content_bg).setBackgroundResource(R.drawable.red_room_packet_bg_no);

                    }
                }

                Glide.with(mContext).load(bean.getBagUrl()).into((ImageView) helper.getView(R.id.iv_red_condition));
                setUserInfo(helper,item);

                helper.setText(R.id.tv_name, item.getPayBagMsgBean().getAppUserHomeBagPay().getUserName());

                RequestOptions options = RequestOptions.circleCropTransform()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(true);


                Glide.with(mContext).load(item.getPayBagMsgBean().getAppUserHomeBagPay().getUserLogo()).apply(options).into((ImageView) helper.getView(R.id.iv_avatar));

                Glide.with(mContext).load(item.getPayBagMsgBean().getAppUserHomeBagPay().getUserLeverImage()).into((ImageView) helper.getView(R.id.iv_user_level));
                break;
            }
            case "app_user_home_bag_pay_detail":{

                // The user name is HTML-encoded, so characters such as < in names display as text.
                // The packet name and the amount go inside colored font tags.
                helper.setText(R.id.user_name, Html.fromHtml(TextUtils.htmlEncode(String.valueOf(item.getUserName()))+" 领取 <font color=\"#F97D8A\">"+item.getName()+"</font>  获得  <font color=\"#72B5F9\">"+item.getContent()+"</font>"));

                break;
            }
            //打赏
            case "MSG_GIFT_TEXT":
            {
                // The name is HTML-encoded and wrapped in a colored font tag padded with spaces;
                // the gift name gets a second color.
                String str1 = "<font color=\"#F97D8A\">  "+TextUtils.htmlEncode(String.valueOf(item.getUserName()))+"  </font>";

                String str2 = "<font color=\"#72B5F9\"> "+item.getName()+" </font>";

                // content is a template. For example, "{userName} 送出 {giftName}" has each
                // placeholder replaced by the colored markup above; a template without
                // placeholders is shown unchanged.
                String replace = item.getContent().replace("{userName}", str1);
                String replace1 = replace.replace("{giftName}", str2);

                helper.setText(R.id.user_name, Html.fromHtml(replace1));

                break;
            }
            case "MSG_LUCKY_BAG5":
            {
                // Only the {userName} placeholder is filled here; everything else in content is
                // shown as written.
                String str1 = "<font color=\"#F97D8A\">  "+TextUtils.htmlEncode(String.valueOf(item.getUserName()))+"  </font>";

                String replace = item.getContent().replace("{userName}", str1);

                helper.setText(R.id.user_name, Html.fromHtml(replace));

                break;
            }
            case "app_user_home_gift_open":{

                // The colored content is the item the user spent. The fixed colored text names
                // what was summoned.
                helper.setText(R.id.user_name, Html.fromHtml(TextUtils.htmlEncode(String.valueOf(item.getUserName()))+" 使用 <font color=\"#F97D8A\">"+item.getContent()+"</font>  召唤了  <font color=\"#72B5F9\">熊猫空投</font>"));
                break;
            }
            case "app_user_home_gift_open_pay":{

               String text =  "";
               // A cate value of "1" shows the prize in content with a fixed x1. Any other cate
               // shows number followed by 竹子 ("bamboo"). cate must be non-null.
               if (item.getCate().equals("1")){
                   text = TextUtils.htmlEncode(String.valueOf(item.getUserName()))+" 抢到了 "+"<font color=\"#F97D8A\">"+item.getName()+"</font>"+" 获得 "+"<font color=\"#72B5F9\">"+item.getContent()+"</font>"+"x1";
               }else {
                   text = TextUtils.htmlEncode(String.valueOf(item.getUserName()))+" 抢到了 "+"<font color=\"#F97D8A\">"+item.getName()+"</font>"+" 获得 "+"<font color=\"#72B5F9\">"+item.getNumber()+"竹子"+"</font>";

               }
               // Logs the assembled markup before display.
               Log.e("=========", text);
                helper.setText(R.id.user_name, Html.fromHtml(text));

                break;
            }
        }

    }


    /**
     * Fills the shared user header: the name, level icon, naming plate, brand badge, avatar with
     * its face frame, pendant and name colors. The steps run in this order, and an exception in
     * any step after the plate block skips the rest and turns the name white. Callers need only a
     * layout containing tv_name, iv_nimg, tv_nimg and iv_user_mingpai.
     */
    private void setUserInfo(@NonNull BaseViewHolder helper, CreateHomeMsgBean.DataBean item) {
        ImageView iv_nimg = helper.getView(R.id.iv_nimg);
        NeonTextView tv_nimg = helper.getView(R.id.tv_nimg);
        NeonTextView nameText = helper.getView(R.id.tv_name);
        try {

                helper.setText(R.id.tv_name, item.getUserName());
                nameText.setText(item.getUserName());

                Glide.with(mContext).load(item.getUserLeverImage()).into((ImageView) helper.getView(R.id.iv_user_level));

                ImageView iv_user_mingpai = helper.getView(R.id.iv_user_mingpai);

                // Plate errors are contained here, so a bad plate hides only the plate and leaves
                // the rest of the header to load.
                try {
                    if (item.getAppAttireUserListDto() != null && item.getAppAttireUserListDto().getNaming() != null) {
                        if (TextUtils.isEmpty(item.getAppAttireUserListDto().getNaming().getAttireImg())) {
                            tv_nimg.setVisibility(View.GONE);
                            iv_nimg.setVisibility(View.GONE);
                        } else {
                            Glide.with(mContext).load(item.getAppAttireUserListDto().getNaming().getAttireImg()).into(iv_nimg);
                            iv_nimg.setVisibility(View.VISIBLE);
                            tv_nimg.setVisibility(View.VISIBLE);
                            tv_nimg.setText(item.getAppAttireUserListDto().getNaming().getNaming());
                            if(item.getAppAttireUserListDto().getWords().getAttireColorfulIs()==1){
                                //动态
                                List<String> attireColorfulColors = item.getAppAttireUserListDto().getWords().getAttireColorfulColors();
                                float attireColorfulAngle = item.getAppAttireUserListDto().getWords().getAttireColorfulAngle();
                                int attireColorfulSpeed = item.getAppAttireUserListDto().getWords().getAttireColorfulSpeed();
                                tv_nimg.setAllConfig(getColors(attireColorfulColors),attireColorfulSpeed,attireColorfulAngle);
                            }else{
                                tv_nimg.setmGradientColors(getOneColor(item.getAppAttireUserListDto().getWords().getAttireNickNameColor()));

                            }

                        }
                    } else {
                        tv_nimg.setVisibility(View.GONE);
                        iv_nimg.setVisibility(View.GONE);

                    }
                } catch (Exception e) {
                    tv_nimg.setVisibility(View.GONE);
                    iv_nimg.setVisibility(View.GONE);
                }


                if (item.getAppAttireUserListDto() != null && item.getAppAttireUserListDto().getBrand() != null) {
                    if (TextUtils.isEmpty(item.getAppAttireUserListDto().getBrand().getAttireImgAndroid())) {
                        iv_user_mingpai.setVisibility(View.GONE);
                    } else {
                        iv_user_mingpai.setVisibility(View.VISIBLE);

                        Glide.with(mContext).asGif().load(item.getAppAttireUserListDto().getBrand().getAttireImgAndroid()).into(iv_user_mingpai);

                    }
                } else {
                    iv_user_mingpai.setVisibility(View.GONE);
                }
                // Layouts without an avatar view skip both the avatar and the face frame.
                View iv_avatar = helper.getView(R.id.iv_avatar);
                if (iv_avatar != null) {

                    RequestOptions options = RequestOptions.circleCropTransform()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .skipMemoryCache(true);

                    Glide.with(mContext).load(item.getUserLogo()).apply(options).into((ImageView) helper.getView(R.id.iv_avatar));

                    // The face object is read without a dto check. A missing dto or face ends up
                    // in the outer catch, which skips the pendant and name-color steps that
                    // follow.
                    if (TextUtils.isEmpty(item.getAppAttireUserListDto().getFace().getAttireImg())) {
                        helper.setVisible(R.id.iv_people_photo, false);
                    } else {
                        helper.setVisible(R.id.iv_people_photo, true);
                        Glide.with(mContext).load(item.getAppAttireUserListDto().getFace().getAttireImg()).into((ImageView) helper.getView(R.id.iv_people_photo));

                    }

                }
                // The pendant is shown only when it has a non-empty Android image; every other
                // path hides it.
                if (item.getAppAttireUserListDto().getPendant() != null) {
                    if (TextUtils.isEmpty(item.getAppAttireUserListDto().getPendant().getAttireImgAndroid())) {
                        helper.setVisible(R.id.iv_user_guajian, false);
                    } else {

                        helper.setVisible(R.id.iv_user_guajian, true);

                        Glide.with(mContext)
                                .load(item.getAppAttireUserListDto().getPendant().getAttireImgAndroid())
                                .into((ImageView) helper.getView(R.id.iv_user_guajian));
                    }
                } else {
                    helper.setVisible(R.id.iv_user_guajian, false);
                }

                // The name color is chosen after every image, so a failure in an earlier step
                // leaves the white fallback instead.
                if (item.getAppAttireUserListDto().getWords().getAttireColorfulIs()==1) {
                    List<String> attireColorfulColors = item.getAppAttireUserListDto().getWords().getAttireColorfulColors();
                    float attireColorfulAngle = item.getAppAttireUserListDto().getWords().getAttireColorfulAngle();
                    int attireColorfulSpeed = item.getAppAttireUserListDto().getWords().getAttireColorfulSpeed();
                    nameText.setAllConfig(getColors(attireColorfulColors), attireColorfulSpeed,attireColorfulAngle);

                } else {
                    nameText.setmGradientColors(getOneColor(item.getAppAttireUserListDto().getWords().getAttireNickNameColor()));

                }
        } catch (Exception e) {
            // The fallback gives the name flat white and logs the exception message.
            nameText.setmGradientColors(getOneColor("#FFFFFF"));
            Log.e("==============", String.valueOf(e.getMessage()));
        }
    }


    /**
     * Like setUserInfo, but it only handles the brand badge, pendant, naming plate and name
     * colors; it does not set the name text, level icon or avatar. It is used by the "0" rows,
     * which set those themselves.
     */
    private void setNameText(@NonNull BaseViewHolder helper, CreateHomeMsgBean.DataBean item) {

        NeonTextView nameText = helper.getView(R.id.tv_name);
        ImageView iv_nimg = helper.getView(R.id.iv_nimg);
        NeonTextView tv_nimg = helper.getView(R.id.tv_nimg);

        try {
            ImageView iv_user_mingpai = helper.getView(R.id.iv_user_mingpai);
            if (item.getAppAttireUserListDto() != null && item.getAppAttireUserListDto().getBrand() != null) {
                if (TextUtils.isEmpty(item.getAppAttireUserListDto().getBrand().getAttireImgAndroid())) {
                    iv_user_mingpai.setVisibility(View.GONE);
                } else {
                    iv_user_mingpai.setVisibility(View.VISIBLE);

                    Glide.with(mContext).asGif().load(item.getAppAttireUserListDto().getBrand().getAttireImgAndroid()).into(iv_user_mingpai);

                }
            } else {
                iv_user_mingpai.setVisibility(View.GONE);
            }

            ImageView iv_user_guajian = helper.getView(R.id.iv_user_guajian);
            // Skips the pendant when the layout has no pendant view.
            if (iv_user_guajian != null) {
                if (item.getAppAttireUserListDto().getPendant() != null) {

                    if (TextUtils.isEmpty(item.getAppAttireUserListDto().getPendant().getAttireImgAndroid())) {
                        helper.setVisible(R.id.iv_user_guajian, false);

                    } else {
                        helper.setVisible(R.id.iv_user_guajian, true);

                        Glide.with(mContext)
                                .load(item.getAppAttireUserListDto().getPendant().getAttireImgAndroid())
                                .into((ImageView) helper.getView(R.id.iv_user_guajian));

                    }

                } else {
                    helper.setVisible(R.id.iv_user_guajian, false);
                }
            }


            try {
                if (item.getAppAttireUserListDto() != null && item.getAppAttireUserListDto().getNaming() != null) {
                    if (TextUtils.isEmpty(item.getAppAttireUserListDto().getNaming().getAttireImg())) {
                        tv_nimg.setVisibility(View.GONE);
                        iv_nimg.setVisibility(View.GONE);
                    } else {
                        Glide.with(mContext).load(item.getAppAttireUserListDto().getNaming().getAttireImg()).into(iv_nimg);
                        iv_nimg.setVisibility(View.VISIBLE);
                        tv_nimg.setVisibility(View.VISIBLE);
                        tv_nimg.setText(item.getAppAttireUserListDto().getNaming().getNaming());
                        if(item.getAppAttireUserListDto().getWords().getAttireColorfulIs()==1){
                            //动态
                            List<String> attireColorfulColors = item.getAppAttireUserListDto().getWords().getAttireColorfulColors();
                            float attireColorfulAngle = item.getAppAttireUserListDto().getWords().getAttireColorfulAngle();
                            int attireColorfulSpeed = item.getAppAttireUserListDto().getWords().getAttireColorfulSpeed();
                            tv_nimg.setAllConfig(getColors(attireColorfulColors),attireColorfulSpeed,attireColorfulAngle);
                        }else{
                            tv_nimg.setmGradientColors(getOneColor(item.getAppAttireUserListDto().getWords().getAttireNickNameColor()));

                        }

                    }
                } else {
                    tv_nimg.setVisibility(View.GONE);
                    iv_nimg.setVisibility(View.GONE);

                }
            } catch (Exception e) {
                tv_nimg.setVisibility(View.GONE);
                iv_nimg.setVisibility(View.GONE);

            }

            // These colors come last, so an earlier exception falls through to the flat white
            // fallback below.
            if (item.getAppAttireUserListDto().getWords().getAttireColorfulIs()==1) {
                List<String> attireColorfulColors = item.getAppAttireUserListDto().getWords().getAttireColorfulColors();
                float attireColorfulAngle = item.getAppAttireUserListDto().getWords().getAttireColorfulAngle();
                int attireColorfulSpeed = item.getAppAttireUserListDto().getWords().getAttireColorfulSpeed();
                nameText.setAllConfig(getColors(attireColorfulColors), attireColorfulSpeed,attireColorfulAngle);

            } else {
                nameText.setmGradientColors(getOneColor(item.getAppAttireUserListDto().getWords().getAttireNickNameColor()));

            }
        } catch (Exception e) {
            // Flat white name when any attire data is missing or malformed.
            nameText.setmGradientColors(getOneColor("#FFFFFF"));
        }


    }


    /**
     * 设置用户标签
     *
     * @param textView
     * @param text     用户名称
     * @param img      图片
     */
    public void setImage(TextView textView, String text, String img) {
        // GetUserLebelImage maps img to a drawable resource id, which is drawn centred by
        // CenteredImageSpan.
        int imageId = GetUserLebelImage.getImage(img);
        CenteredImageSpan imageSpan = new CenteredImageSpan(mContext, imageId);
        // text must contain a colon, or strings[1] throws. For example, "Tom:hi" becomes "Tom
        // :hi", and the first of the two inserted spaces is replaced by the image.
        String[] strings = text.split(":");
        String str = strings[0] + "  :" + strings[1];
        SpannableString spannableString = new SpannableString(str);
        // The span covers exactly one character at index strings[0].length(), which is [3,4) in
        // the example above.
        spannableString.setSpan(imageSpan, strings[0].length(), strings[0].length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * An ImageSpan that centres its drawable on the text line's ascent-to-descent band instead of
     * sitting on the baseline.
     */
    public class CenteredImageSpan extends ImageSpan {

        public CenteredImageSpan(Context context, int resourceId) {
            super(context, resourceId);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                         int top, int y, int bottom, @NonNull Paint paint) {

            Drawable drawable = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // The line's midpoint is (y+descent + y+ascent)/2, and half the drawable height is
            // subtracted from it. For example, y=100, ascent=-40, descent=10 and a bounds bottom
            // of 30 give 85-15=70, so the image spans 70 to 100 around the centre at 85.
            int transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2;

            // The canvas is saved and restored so the translation does not shift text drawn after
            // this span.
            canvas.save();
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }
    }


    /**
     * Scales independently on each axis, so the aspect ratio is not kept. For example, 200x100 to
     * 100x100 uses factors 0.5 and 1.0. The true flag turns on bilinear filtering.
     */
    public static Bitmap imageScale(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / width, (float) newHeight / height);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * The drawable needs a positive intrinsic width and height, because createBitmap rejects sizes
     * of zero or less. Non-opaque drawables get ARGB_8888 to keep alpha, and opaque ones get the
     * smaller RGB_565.
     */
    public static final Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Turns color strings into the int array used for animated names. A one-entry list has its
     * color appended in place, so the caller's list grows to two entries. An empty list returns an
     * empty array.
     */
    public int[] getColors(List<String> attireColorfulColors){
        if(attireColorfulColors.size()==1){
            attireColorfulColors.add(attireColorfulColors.get(0));
        }
        int[] colors ;
        colors = new int[attireColorfulColors.size()];
        for (int i = 0; i < colors.length; i++) {
            try {
                colors[i] = Color.parseColor(attireColorfulColors.get(i));
            } catch (Exception e) {
                // One bad string replaces the whole result with two whites rather than skipping
                // that entry. For example, ["#ff0000", "red?"] gives {WHITE, WHITE}.
                colors = new int[]{Color.WHITE, Color.WHITE};
                break;
            }
        }
        return colors;
    }


    /**
     * Returns a two-entry array of the same color, the shape getColors gives for a single color. A
     * null or unparsable string gives two whites.
     */
    public int[] getOneColor(String attireColorfulColors){
        int[] colors ;

        try {
            colors =new int[]{Color.parseColor(attireColorfulColors) ,Color.parseColor(attireColorfulColors)};

        } catch (Exception e) {
            colors = new int[]{Color.WHITE, Color.WHITE};

        }
        return colors;
    }

    /**
     * Removes all whitespace. For example, "a b\tc\n" becomes "abc", and null becomes an empty
     * string.
     */
    public  static  String replaceSpecialStr(String src) {
        if (src!=null) {
            // \s* already matches tabs, carriage returns and newlines, and its empty matches
            // remove nothing, so every whitespace run is deleted.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(src);
            return m.replaceAll("");
        }
        return "";
    }


    /**
     * Read only while binding red-packet rows, so it must be set before those rows are bound.
     */
    private OpenRedClickListener redlistener;

    public void setRedlistener(OpenRedClickListener redlistener) {
        this.redlistener = redlistener;
    }

    /**
     * Callback for tapping a claimable red packet. itemView is the whole row, not the tapped
     * content_bg.
     */
    public interface OpenRedClickListener{

        void GetRedPacket(CreateHomeMsgBean.DataBean item, View itemView);
    }

    /**
     * The final result image is always loaded into img. For GIF results, the animation plays for
     * two seconds after emojiCreateTime and then gives way to img, with the GIF view hidden. Play
     * state 3 marks a finished animation, so rebinding shows the result at once. Play states other
     * than 0 and 3 leave the visibilities as they were.
     */
    private void setResultEmoji(SkillHolder helper, CreateHomeMsgBean.DataBean item) {

            ImageView gifImageView = helper.getView(R.id.gif);
            ImageView img = helper.getView(R.id.img);

            // Loaded on every bind, so the result image is ready whether the GIF plays or not.
            Glide.with(mContext).load(item.getMineData().getGif_emoji()).into(img);

            if (item.getMineData().isGifResult()) {
                Glide.with(mContext).asGif().load(item.getMineData().getResurse()).into(gifImageView);
                long emojiCreateTime = item.getMineData().getEmojiCreateTime();
                // A zero creation time hides the result image and leaves the GIF view as it was.
                if (emojiCreateTime == 0) {
                    img.setVisibility(View.GONE);
                    img.setVisibility(View.GONE);
                } else {
                    // More than 2000 ms since creation: any running timer on this holder is
                    // cancelled, the play state is marked finished, and the result is shown.
                    if (System.currentTimeMillis() - emojiCreateTime > 2000) {

                        if (helper.countDownTimer != null) {
                            helper.countDownTimer.cancel();
                        }
                        item.getMineData().setPlayState(3);

                        gifImageView.setVisibility(View.GONE);
                        img.setVisibility(View.VISIBLE);

                    } else {
                        // State 0 starts a fresh full two-second timer, not the time left. For
                        // example, an emoji created 1500 ms ago still animates for another 2000
                        // ms.
                        if (item.getMineData().getPlayState() == 0) {
                            if (helper.countDownTimer != null) {
                                helper.countDownTimer.cancel();
                                img.setVisibility(View.GONE);
                                img.setVisibility(View.GONE);
                            }
                            // Ticks every 500 ms do nothing; only onFinish matters, marking the
                            // item finished and swapping the GIF for the result.
                            helper.countDownTimer = new CountDownTimer(2000, 500) {
                                @Override
                                public void onTick(long l) {

                                }

                                @Override
                                public void onFinish() {
                                    item.getMineData().setPlayState(3);

                                    gifImageView.setVisibility(View.GONE);
                                    img.setVisibility(View.VISIBLE);

                                }
                            };
                            gifImageView.setVisibility(View.VISIBLE);
                            img.setVisibility(View.GONE);

                            // The timer is stored on the holder so that a later rebind of this
                            // holder can cancel it.
                            helper.countDownTimer.start();
                        } else if (item.getMineData().getPlayState() == 3) {
                            //该动画已经结束，直接显示结束界面
                            gifImageView.setVisibility(View.GONE);
                            img.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                // Non-GIF results skip the animation and show the result image straight away.
                gifImageView.setVisibility(View.GONE);
                img.setVisibility(View.VISIBLE);
            }

    }

}
