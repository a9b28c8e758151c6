/*
 * A single instance is built eagerly and reached through getInstance; it holds the activity that
 * Init sets. Every lifecycle and callback method takes the activity on each call and only writes a
 * debug line through PLog, so they do nothing while logging is off.
 */
package com.torsavel.base.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.muxing.base.PLog;
import com.torsavel.base.GlobalParam;

/**
 * Reaches the platform SDKs (sign-in, payment) from the activity. Those services are not rebuilt
 * here: each call only logs what it got.
 */
public class PlatformManager
{
    private static final String TAG = GlobalParam.LOG_TAG + PlatformManager.class.getSimpleName();

    /**
     * Built when the class loads, so every getInstance call returns the same object without any
     * locking.
     */
    private static final PlatformManager mInstance = new PlatformManager();

    public static PlatformManager getInstance()
    {
        return mInstance;
    }

    /**
     * Init replaces this when a different activity arrives, and onDestroy does not clear it.
     */
    public Activity mActivity = null;

    // Called on every BaseActivity.getPlatformManager(); the activity already kept is not taken again.
    public void Init(Activity activity)
    {
        // The check compares references, so calling Init again with the same activity returns
        // before logging. ManagersTest relies on this by counting zero log lines.
        if (mActivity == activity)
            return;
        mActivity = activity;
        PLog.d(TAG, "Init:" + activity);
    }

    /**
     * ManagersTest compares these messages word for word and in call order, so a change to any
     * format string here must be made in that test too.
     */
    public void onStart(Activity activity)
    {
        PLog.d(TAG, "onStart:" + activity);
    }

    public void onStop(Activity activity)
    {
        PLog.d(TAG, "onStop:" + activity);
    }

    public void onResume(Activity activity)
    {
        PLog.d(TAG, "onResume:" + activity);
    }

    public void onPause(Activity activity)
    {
        PLog.d(TAG, "onPause:" + activity);
    }

    public void onRestart(Activity activity)
    {
        PLog.d(TAG, "onRestart:" + activity);
    }

    public void onDestroy(Activity activity)
    {
        PLog.d(TAG, "onDestroy:" + activity);
    }

    public void onNewIntent(Activity activity, Intent intent)
    {
        PLog.d(TAG, "onNewIntent:" + activity + ", intent:" + intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data)
    {
        // requestCode and resultCode are logged as plain ints, so RESULT_OK shows as -1.
        PLog.d(TAG, "onActivityResult:" + activity + ", requestCode:" + requestCode + ", resultCode:" + resultCode + ", data:" + data);
    }

    public void onBackPressed(Activity activity)
    {
        PLog.d(TAG, "onBackPressed:" + activity);
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig)
    {
        PLog.d(TAG, "onConfigurationChanged:" + activity + ", config:" + newConfig);
    }

    public void onSaveInstanceState(Activity activity, Bundle outState)
    {
        PLog.d(TAG, "onSaveInstanceState:" + activity + ", state:" + outState);
    }
}
