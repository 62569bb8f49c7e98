/*
 * Registers the app's custom emoji faces with the shared FaceManager singleton, pairing each text
 * key with a drawable resource. initEmoji performs 47 registrations and keeps no state of its own,
 * so these faces are only added to FaceManager when it runs. Calling it again repeats every
 * addEmojiFace call.
 */
package com.ok100.okreader.utils;

import com.ok100.okreader.R;

import share.sss.com.emoji.bean.EmojiFaceResBean;
import share.sss.com.emoji.lib.FaceManager;

/**
 * 表情的说
 */
public class EmojiUtil {
    /**
     * Every call goes through FaceManager.getInstance(), so all 47 entries go to the same
     * instance. The first constructor argument is the text key and the second is the drawable
     * resource paired with it.
     */
    public static void initEmoji() {
        FaceManager.getInstance().addEmojiFace(new EmojiFaceResBean("666", R.drawable.emoji_666));
        FaceManager.getInstance().addEmojiFace(new EmojiFaceResBean("扮鬼脸", R.drawable.emoji_banguilian));
        FaceManager.getInstance().addEmojiFace(new EmojiFaceResBean("闭嘴", R.drawable.emoji_bizui));
        FaceManager.getInstance().addEmojiFace(new EmojiFaceResBean("惨兮兮", R.drawable.emoji_canxixi));
        FaceManager.getInstance().addEmojiFace(new EmojiFaceResBean("大哥", R.drawable.emoji_dage));
        FaceManager.getInstance().addEmojiFace(new EmojiFaceResBean("大哭", R.drawable.emoji_daku));
        FaceManager.getInstance().addEmojiFace(new EmojiFaceResBean("点个赞", R.drawable.emoji_diangezan));
        FaceManager.getInstance().addEmojiFace(new EmojiFaceResBean("调皮", R.drawable.emoji_tiaopi));
        FaceManager.getInstance().addEmojiFace(new EmojiFaceResBean("感动", R.drawable.emoji_gandong));
        FaceManager.getInstance().addEmojiFace(new EmojiFaceResBean("告辞", R.drawable.emoji_cizhi));
        FaceManager.getInstance().addEmojiFace(new EmojiFaceResBean("害羞", R.drawable.emoji_haixiu));
        FaceManager.getInstance().addEmojiFace(new EmojiFaceResBean("好困", R.drawable.emoji_haokun));
        FaceManager.getInstance().addEmojiFace(new EmojiFaceResBean("嘿哈", R.drawable.emoji_heiha));
        FaceManager.getInstance().addEmojiFace(new EmojiFaceResBean("坏笑", R.drawable.emoji_huaixiao));
        FaceManager.getInstance().addEmojiFace(new EmojiFaceResBean("惊呆了", R.drawable.emoji_jingdaile));
        FaceManager.getInstance().addEmojiFace(new EmojiFaceResBean("开心", R.drawable.emoji_kaixin));
        FaceManager.getInstance().addEmojiFace(new EmojiFaceResBean("可爱", R.drawable.emoji_keai));
        FaceManager.getInstance().addEmojiFace(new EmojiFaceResBean("流汗", R.drawable.emoji_liuhan));
        FaceManager.getInstance().addEmojiFace(new EmojiFaceResBean("难受", R.drawable.emoji_nanshou));
        FaceManager.getInstance().addEmojiFace(new EmojiFaceResBean("您加油", R.drawable.emoji_ninjiayou));
        FaceManager.getInstance().addEmojiFace(new EmojiFaceResBean("气炸了", R.drawable.emoji_qizhale));
        FaceManager.getInstance().addEmojiFace(new EmojiFaceResBean("亲一口", R.drawable.emoji_qinyikou));
        FaceManager.getInstance().addEmojiFace(new EmojiFaceResBean("石化了", R.drawable.emoji_shihuale));
        FaceManager.getInstance().addEmojiFace(new EmojiFaceResBean("送花", R.drawable.emoji_songhua));
        FaceManager.getInstance().addEmojiFace(new EmojiFaceResBean("我的天啊", R.drawable.emoji_wodetian));
        FaceManager.getInstance().addEmojiFace(new EmojiFaceResBean("无辜", R.drawable.emoji_wugu));
        // A key and its drawable name need not match: this key maps to emoji_nadao, and 告辞 above
        // maps to emoji_cizhi.
        FaceManager.getInstance().addEmojiFace(new EmojiFaceResBean("熊猫拿刀", R.drawable.emoji_nadao));
        FaceManager.getInstance().addEmojiFace(new EmojiFaceResBean("嘘", R.drawable.emoji_xu));
        FaceManager.getInstance().addEmojiFace(new EmojiFaceResBean("疑问", R.drawable.emoji_yiwen));
        FaceManager.getInstance().addEmojiFace(new EmojiFaceResBean("拥抱", R.drawable.emoji_yongbao));
        FaceManager.getInstance().addEmojiFace(new EmojiFaceResBean("礼物", R.drawable.emoji_liwu));
        FaceManager.getInstance().addEmojiFace(new EmojiFaceResBean("爱心", R.drawable.emoji_aixin));
        FaceManager.getInstance().addEmojiFace(new EmojiFaceResBean("红包", R.drawable.emoji_hongbao));
        FaceManager.getInstance().addEmojiFace(new EmojiFaceResBean("炸弹", R.drawable.emoji_zhadan));
        // Some drawables use short abbreviated names, as here with emoji_hld, so the resource name
        // alone does not show which key it belongs to.
        FaceManager.getInstance().addEmojiFace(new EmojiFaceResBean("红绿灯", R.drawable.emoji_hld));
        FaceManager.getInstance().addEmojiFace(new EmojiFaceResBean("骰子", R.drawable.emoji_saizi));
        FaceManager.getInstance().addEmojiFace(new EmojiFaceResBean("熊猫机", R.drawable.emoji_xiongmaoji));
        // The last ten keys end in "D" and use drawables with a _d suffix. This keeps them
        // distinct from similarly named entries above, such as 大哭 versus 大哭D and 送花 versus 送花D.
        FaceManager.getInstance().addEmojiFace(new EmojiFaceResBean("大哭D", R.drawable.emoji_dk_d));
        FaceManager.getInstance().addEmojiFace(new EmojiFaceResBean("飞吻D", R.drawable.emoji_fw_d));
        FaceManager.getInstance().addEmojiFace(new EmojiFaceResBean("害羞D", R.drawable.emoji_hx_d));
        FaceManager.getInstance().addEmojiFace(new EmojiFaceResBean("色迷淡D", R.drawable.emoji_smm_d));
        FaceManager.getInstance().addEmojiFace(new EmojiFaceResBean("生气D", R.drawable.emoji_sq_d));
        FaceManager.getInstance().addEmojiFace(new EmojiFaceResBean("送花D", R.drawable.emoji_sh_d));
        FaceManager.getInstance().addEmojiFace(new EmojiFaceResBean("捂脸D", R.drawable.emoji_wl_d));
        FaceManager.getInstance().addEmojiFace(new EmojiFaceResBean("心碎D", R.drawable.emoji_xs_d));
        FaceManager.getInstance().addEmojiFace(new EmojiFaceResBean("右亲亲D", R.drawable.emoji_yqq_d));
        FaceManager.getInstance().addEmojiFace(new EmojiFaceResBean("左亲亲D", R.drawable.emoji_zqq_d));
    }

}
