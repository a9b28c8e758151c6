package com.torsavel.base.chuanshanjia;

import android.content.Context;

import com.muxing.base.PLog;
import com.muxing.base.Util;
import com.torsavel.base.GlobalParam;

/**
 * Keeps what the ChuanShanJia ad SDK is started with; the ad SDK itself is not rebuilt here.
 */
public class ChuanShanJiaManager
{
    private static final String TAG = GlobalParam.LOG_TAG + ChuanShanJiaManager.class.getSimpleName();

    /**
     * Created with the class, so every caller shares this instance.
     */
    private static final ChuanShanJiaManager mInstance = new ChuanShanJiaManager();

    public static ChuanShanJiaManager getInstance()
    {
        return mInstance;
    }

    public Context mContext = null;
    public String mAppId = null;

    // Called at process start; a second call does nothing.
    public void ApplicationOnCreate(Context context)
    {
        // A set mContext marks the manager as started. The app id read the first time is kept even
        // if the meta-data changes later.
        if (mContext != null)
            return;
        mContext = context.getApplicationContext();
        // A missing id gives an empty string.
        mAppId = Util.getMetaString(context, GlobalParam.CUSTOM_CHUANSHANJIA_APPID, "");
        PLog.d(TAG, "ApplicationOnCreate, context:" + mContext + ", appId:" + mAppId);
    }
}
