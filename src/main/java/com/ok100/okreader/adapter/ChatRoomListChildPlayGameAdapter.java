/*
 * Binds home-list room entries into one of two row layouts, chosen per item by its item type. Type
 * 0 gets the full card with title, labels, up to six circular avatars and a follow icon. Any other
 * type gets the compact card with up to three user tags and four avatars. Each call to convert
 * resets and refills the row, because holders are recycled and visibility or images left from a
 * previous item would otherwise stay on screen. Taps on iv_shouchong reach the host through the
 * adapter's child-click listener.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.ok100.okreader.R;
import com.ok100.okreader.bean.HomeDataBean;
import com.ok100.player.view.shape.ShadowLayout;

import java.util.List;

public class ChatRoomListChildPlayGameAdapter extends BaseQuickAdapter<HomeDataBean.DataBean.AppHomesBean, BaseViewHolder> {


    /**
     * Context used for every Glide.with call made while binding rows.
     */
    private Context mContext;


    public ChatRoomListChildPlayGameAdapter(Context context) {
        // This layout is only the default; the delegate registered below maps item types 0 and 1
        // to their own layouts, so the type value in each bean decides which view the holder
        // inflates.
        super(R.layout.chat_room_list_child_xiongmao);
        mContext = context;
        setMultiTypeDelegate(new MultiTypeDelegate<HomeDataBean.DataBean.AppHomesBean>() {
            @Override
            protected int getItemType(HomeDataBean.DataBean.AppHomesBean indexData) {
                //根据你的实体类来判断布局类型
                return indexData.getItemtype();
            }
        });
        getMultiTypeDelegate()
                .registerItemType(0, R.layout.chat_room_list_child_xiongmao)
                .registerItemType(1, R.layout.chat_room_list_child_xiongmao1);
    }

    /**
     * Six avatar slot ids for the type 0 layout, filled in order, so slot i shows the i-th entry
     * of userLogos.
     */
    int ivs[] = {
            R.id.iv0,
            R.id.iv0nihao1,
            R.id.iv2,
            R.id.iv3,
            R.id.iv4,
            R.id.iv5,
    };


    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeDataBean.DataBean.AppHomesBean item) {
        // Only type 0 takes this branch; every other item type falls through to the compact layout
        // in the else branch.
        if (item.getItemtype() == 0) {
            ImageView imageView = helper.getView(R.id.room_headshade);
            Glide.with(mContext).asGif().load(R.drawable.room_head).into(imageView);

            helper.setText(R.id.tv_title1, item.getHomeName());
            helper.setText(R.id.tv_gameLable, item.getGameLable());
            helper.setText(R.id.tv_homehot, item.getHomeHot() + "");

            ImageView iv = helper.getView(R.id.iv_lebal);
            if (TextUtils.isEmpty(item.getGameIcon())) {
                iv.setVisibility(View.GONE);
            } else {
                iv.setVisibility(View.VISIBLE);
            }
            Glide.with(mContext)
                    .load(item.getGameIcon())
                    .into(iv);

            // All six slots are hidden first so a recycled row that showed more avatars does not
            // keep them: a row that had five and now gets two shows only slots 0 and 1. The list
            // must be non-null because size() is called on it.
            List<String> userLogos = item.getUserLogos();
            for (int id : ivs) {
                helper.setVisible(id, false);
            }
            // Caps the count at the slot count: eight logos give count 6 and the rest are dropped,
            // while zero logos leave every slot hidden.
            int count = userLogos.size();
            if (count > 6) {
                count = 6;
            }
            for (int i = 0; i < count; i++) {
                ImageView iv0 = helper.getView(ivs[i]);
                RequestOptions options = RequestOptions.circleCropTransform()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)//使用磁盘缓存
                        .skipMemoryCache(false);//使用内存缓存
                iv0.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(userLogos.get(i)).apply(options).into(iv0);
            }

            ((TextView) helper.getView(R.id.tv_title1)).setSelected(true);
            helper.setText(R.id.tv_title2, item.getUserName());

            helper.setText(R.id.tv_lebal, item.getHomeLabelValue());

            // parseColor throws on a string it cannot read, and the catch swallows it. Because the
            // game-label visibility and colour come after the first parse, an unreadable
            // homeLabelColor also leaves tv_gameLable with the visibility and colour from its
            // previous binding.
            try {
                helper.setTextColor(R.id.tv_lebal, Color.parseColor(item.getHomeLabelColor()));
                //这块修改这个标签的颜色
                if (TextUtils.isEmpty(item.getGameLable())) {
                    helper.getView(R.id.tv_gameLable).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_gameLable).setVisibility(View.VISIBLE);
                }

                helper.setTextColor(R.id.tv_gameLable, Color.parseColor(item.getGameLableColor()));
            } catch (Exception e) {
            }

            // The follow icon shows only for rooms that are not fan homes.
            if (item.isIsFansHome()) {
                helper.setVisible(R.id.iv_shouchong, false);
            } else {
                helper.setVisible(R.id.iv_shouchong, true);
            }
            ImageView imageview = helper.getView(R.id.imageview);
            Glide.with(mContext).load(item.getHomePic()).into(imageview);

            // Registers the icon so its taps go to the adapter's item-child click listener instead
            // of the row.
            helper.addOnClickListener(R.id.iv_shouchong);

            ShadowLayout shadowLayout = helper.getView(R.id.shadow);
            // Not clickable, so the shadow wrapper does not consume taps meant for the row.
            shadowLayout.setClickable(false);

        } else {

            // All three tags are reset; only as many as there are user labels are shown again
            // below, and labels past the third are ignored.
            helper.setVisible(R.id.u_tag2, false);
            helper.setVisible(R.id.u_tag1, false);
            helper.setVisible(R.id.u_tag3, false);

            //加载布局1
            Glide.with(mContext).load(item.getUserLogo()).into((ImageView) helper.getView(R.id.user_logo));
            Glide.with(mContext).load(item.getHomePic()).into((ImageView) helper.getView(R.id.home_pic));
            Glide.with(mContext).load(item.getGameIcon()).into((ImageView) helper.getView(R.id.game_icon));
            // The label value is loaded as an image source here, unlike the type 0 branch, where
            // it is shown as text.
            Glide.with(mContext).load(item.getHomeLabelValue()).into((ImageView) helper.getView(R.id.join_bt));

            for (int i = 0; i < item.getUserLabels().size(); i++) {
                if (i == 0) {
                    helper.setVisible(R.id.u_tag1, true);
                    helper.setText(R.id.u_tag1, item.getUserLabels().get(i));
                } else if (i == 1) {
                    helper.setVisible(R.id.u_tag2, true);
                    helper.setText(R.id.u_tag2, item.getUserLabels().get(i));
                } else if (i == 2) {
                    helper.setVisible(R.id.u_tag3, true);
                    helper.setText(R.id.u_tag3, item.getUserLabels().get(i));
                }
            }

            helper.setText(R.id.home_name, item.getHomeName());
            helper.setText(R.id.user_name, item.getUserName());
            ((TextView) helper.getView(R.id.home_name)).setSelected(true);

            // This local array hides the field of the same name and holds only three of the four
            // compact avatar views.
            ImageView ivs[] = new ImageView[3];
            ivs[0] = helper.getView(R.id.u0);
            ivs[1] = helper.getView(R.id.u1);
            ivs[2] = helper.getView(R.id.u2);
            // All four avatar views are cleared before loading, so a recycled row does not show
            // the previous item's avatars when the new list is shorter. With two logos, u0 and u1
            // are loaded and u2 and u3 stay empty.
            Glide.with(mContext).clear(ivs[0]);
            Glide.with(mContext).clear(ivs[1]);
            Glide.with(mContext).clear(ivs[2]);
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.u3));

            if (item.getUserLogos().size() > 0) {
                Glide.with(mContext).load(item.getUserLogos().get(0)).into((ImageView) helper.getView(R.id.u0));
            }
            if (item.getUserLogos().size() > 1) {
                Glide.with(mContext).load(item.getUserLogos().get(1)).into((ImageView) helper.getView(R.id.u1));
            }
            if (item.getUserLogos().size() > 2) {
                Glide.with(mContext).load(item.getUserLogos().get(2)).into((ImageView) helper.getView(R.id.u2));
            }
            if (item.getUserLogos().size() > 3) {
                Glide.with(mContext).load(item.getUserLogos().get(3)).into((ImageView) helper.getView(R.id.u3));
            }

        }


    }


}
