/*
 * Holds shared constants: manifest meta-data key names read through Util.getMeta*, the log tag
 * prefix in every class's TAG, payment and sign-in parameters, and integer result and network-type
 * codes. Most values are compile-time constants. The Google values are instead fetched from
 * JniUtils when the class is initialized. If that lookup fails, first use of the class throws
 * ExceptionInInitializerError.
 */
package com.torsavel.base;

import com.muxing.base.JniUtils;

/**
 * 全局变量
 */
public class GlobalParam {

    // 1为打开日志
    public final static String CUSTOM_ENABLE_LOG = "CUSTOM_ENABLE_LOG";

    // 日志标签
    public static final String LOG_TAG = "CatDog";

    // 日志Event前缀
    public static final String LOG_EVENT_PREFIX = "PG_";

    // 渠道号
    public final static String CUSTOM_CHANNEL = "CUSTOM_CHANNEL";

    // 是否允许穿山甲
    public final static String CUSTOM_ENABLE_CHUANSHANJIA = "CUSTOM_ENABLE_CHUANSHANJIA";

    // 是否允许友盟
    public final static String CUSTOM_ENABLE_UMENGSOCIAL = "CUSTOM_ENABLE_UMENGSOCIAL";
    
    // 穿山甲AppID，在AndroidMainfest里设置
    public final static String CUSTOM_CHUANSHANJIA_APPID = "CUSTOM_CHUANSHANJIA_APPID";

    // 友盟AppID,在AndroidManifest里设置
    public final static String CUSTOM_UMENG_APPID = "CUSTOM_UMENG_APPID";

    // 微信APPID
    public final static String WeChatAppID = "YOUR_WECHAT_APP_ID";

    // 微信AppSecret
    public final static String WeChatAppSecret = "YOUR_WECHAT_APP_SECRET";

    // 商户ID
    public final static String WeChatPartnerID = "";

    // 商户Key
    public final static String WeChatKey = "";

    // 包值
    public final static  String  WeChatPackageValue = "Sign=WXPay";

    // google SDK接入所需
    public static String SHA1Signature = JniUtils.GetStatic("SHA1Signature");
    public static String GoogleServerClientId = JniUtils.GetStatic("GoogleServerClientId");
    /**
     * parseInt throws NumberFormatException on a non-numeric value, and this makes class
     * initialization fail.
     */
    public static int Google_RC_SIGN_IN = Integer.parseInt(JniUtils.GetStatic("Google_RC_SIGN_IN"));
    public static String Google_BASE_64_ENCODED_PUBLIC_KEY = JniUtils.GetStatic("Google_BASE_64_ENCODED_PUBLIC_KEY");
    // 穿山甲AppID
    public static String ChuanShanJia_AppId = "YOUR_CHUANSHANJIA_APP_ID";
    /**
     * Result codes start at 0 for success; 1 through 6 name the distinct failure kinds.
     */
    public final static int ErrorCode_Success = 0;
    public final static int ErrorCode_AppUninstalled = 1;
    public final static int ErrorCode_Failed = 2;
    public final static int ErrorCode_Cancel = 3;
    public final static int ErrorCode_NotSupport = 4;
    public final static int ErrorCode_ErrorParam = 5;
    public final static int ErrorCode_ErrorNoPlatform = 6;

    /**
     * Network type codes run from 0 for no connection to 5 for an unknown type.
     */
    public static final int enNetworkType_NotConnect = 0;
    public static final int enNetworkType_WIFI = 1;
    public static final int enNetworkType_2G = 2;
    public static final int enNetworkType_3G = 3;
    public static final int enNetworkType_4G = 4;
    public static final int enNetworkType_UnKnown = 5;

}
