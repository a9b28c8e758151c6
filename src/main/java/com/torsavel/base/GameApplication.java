/*
 * Application subclass that logs and then defers all setup to BaseApplication.
 */
package com.torsavel.base;

import com.muxing.base.PLog;

public class GameApplication extends BaseApplication {

    private static final String TAG = GlobalParam.LOG_TAG + GameApplication.class.getSimpleName();

    @Override
    public void onCreate() {

        PLog.d(TAG, "GameApplication onCreate...");

        // BaseApplication.onCreate does the reflection tweak and the optional ChuanShanJia
        // startup.
        super.onCreate();

    }
}
