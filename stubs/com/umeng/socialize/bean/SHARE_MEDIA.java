// Stand-in for Umeng social SDK (com.umeng.socialize.bean.SHARE_MEDIA): the platforms the code names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, QQ
}
