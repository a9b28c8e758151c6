/*
 * Entry activity that only adds a log line before running BaseActivity's startup.
 */
package com.torsavel.base;

import android.os.Bundle;

import com.muxing.base.PLog;

public class GameActivity extends BaseActivity {

    private static final String TAG = GlobalParam.LOG_TAG + GameActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        PLog.d(TAG, "GameActivity onCreate...");

        // All window, Unity and helper setup happens in BaseActivity.onCreate.
        super.onCreate(savedInstanceState);
    }
}
