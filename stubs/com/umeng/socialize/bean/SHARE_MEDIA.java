package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng share's platforms (not served here).
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ
}
