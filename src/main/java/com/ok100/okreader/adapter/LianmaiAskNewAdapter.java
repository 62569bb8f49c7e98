/*
 * Shows each pending mic request in a row, reading the requester's details from a list of RTM
 * key/value attributes on the item. Two attribute shapes are handled. A single attribute carries
 * the name as its key and the avatar address as its value. A longer list holds named keys for the
 * name, avatar, level image and guest role. In both shapes, the agree and refuse buttons are
 * registered as child click targets for the host list's item-child click handling.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.bean.LianmaiPeopleBean;

import io.agora.rtm.RtmAttribute;

import java.util.List;

public class LianmaiAskNewAdapter extends BaseQuickAdapter<LianmaiPeopleBean, BaseViewHolder> {

    private Context mContext;


    public LianmaiAskNewAdapter(Context mContext) {
        super(R.layout.lianmai_ask_list_item_new);
        this.mContext = mContext;
    }

    /**
     * There are two accessor pairs for this flag, one primitive and one boxed. The boxed setter
     * unboxes its argument, so passing null throws NullPointerException. The convert step does not
     * read the flag.
     */
    private boolean isYule = false;

    public boolean isYule() {
        return isYule;
    }

    public void setYule(boolean yule) {
        isYule = yule;
    }

    public Boolean getYule() {
        return isYule;
    }

    public void setYule(Boolean yule) {
        isYule = yule;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LianmaiPeopleBean item) {
        List<RtmAttribute> map = item.getRtmAttributeList();

        // One attribute means the compact form: its key is the display name and its value is the
        // avatar address.
        if (map.size() == 1) {
            RtmAttribute user = map.get(0);
            String userName = user.getKey();
            String userLogo = user.getValue();
            // An empty name leaves the title as the recycled row last showed it.
            if (!TextUtils.isEmpty(userName)) {
                helper.setText(R.id.tv_lianmai_title, userName);
            }

            ImageView roundIv = helper.getView(R.id.iv_lianmai_head);
            // Circle crop with full disk caching, so the same avatar address is served from cache
            // on later binds.
            RequestOptions options2 = RequestOptions.circleCropTransform()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false);
            Glide.with(mContext)
                    .load(userLogo)
                    .apply(options2)
                    .into(roundIv);

            //同意连麦
            helper.addOnClickListener(R.id.tv_lianmai_commit);
            //拒绝连麦
            helper.addOnClickListener(R.id.tv_lianmai_quxiao);
        } else {
            // Each attribute is matched by key, and keys that match nothing are ignored. The
            // buttons get their listeners only when a "userName" attribute is present.
            for (int i = 0; i < map.size(); i++) {
                RtmAttribute user = map.get(i);
                if (user.getKey().equals("userName")) {
                    String userName = user.getValue();
                    helper.setText(R.id.tv_lianmai_title, userName);

                    //同意连麦
                    helper.addOnClickListener(R.id.tv_lianmai_commit);
                    //拒绝连麦
                    helper.addOnClickListener(R.id.tv_lianmai_quxiao);
                }
                if (user.getKey().equals("userLogo")) {
                    ImageView roundIv = helper.getView(R.id.iv_lianmai_head);

                    // An empty avatar value falls back to the bundled default head image, still
                    // circle-cropped.
                    if (!TextUtils.isEmpty(user.getValue())) {
                        RequestOptions options2 = RequestOptions.circleCropTransform()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .skipMemoryCache(false);
                        Glide.with(mContext)
                                .load(user.getValue())
                                .apply(options2)
                                .into(roundIv);
                    } else {
                        RequestOptions options2 = RequestOptions.circleCropTransform()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .skipMemoryCache(false);
                        Glide.with(mContext)
                                .load(R.mipmap.zhubo_defult_man)
                                .apply(options2)
                                .into(roundIv);
                    }
                }

                // The level badge is loaded as is, with no crop or cache options.
                if (user.getKey().equals("userLeverImage")) {
                    ImageView levelIv = helper.getView(R.id.iv_level);
                    Glide.with(mContext)
                            .load(user.getValue())
                            .into(levelIv);
                }

                // Guest value "1" shows the "老板" tag, "2" shows "守护", and any other value hides
                // the tag. When no "guest" key is present, the tag keeps whatever state the
                // recycled row had.
                if (user.getKey().equals("guest")) {
                    if (user.getValue().equals("1")) {
                        helper.setVisible(R.id.tv_lianmai_jiabin, true);
                        helper.setText(R.id.tv_lianmai_jiabin, "老板");
                    } else if (user.getValue().equals("2")) {
                        helper.setVisible(R.id.tv_lianmai_jiabin, true);
                        helper.setText(R.id.tv_lianmai_jiabin, "守护");
                    } else {
                        helper.setVisible(R.id.tv_lianmai_jiabin, false);
                    }
                }
            }
        }
    }
}
