package com.torsavel.base.firebase;

import android.app.Activity;

import com.muxing.base.PLog;
import com.torsavel.base.GlobalParam;

/**
 * Keeps the activity for Firebase; Firebase itself is not rebuilt here.
 */
public class FirebaseManager
{
    private static final String TAG = GlobalParam.LOG_TAG + FirebaseManager.class.getSimpleName();

    private static final FirebaseManager mInstance = new FirebaseManager();

    public static FirebaseManager getInstance()
    {
        return mInstance;
    }

    public Activity mActivity = null;

    // Called on every BaseActivity.getFirebaseManager(); the activity already kept is not taken again.
    public void Init(Activity activity)
    {
        // Compared by identity: a new activity replaces the kept one, and the old one stays
        // referenced until then.
        if (mActivity == activity)
            return;
        mActivity = activity;
        PLog.d(TAG, "Init:" + activity);
    }
}
