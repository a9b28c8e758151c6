/*
 * These Robolectric tests cover the three managers. PlatformManager and FirebaseManager must take
 * each new activity, PlatformManager must receive the activity callbacks in order, and
 * ChuanShanJiaManager must start from manifest meta-data. Log lines under the PlatformManager tag
 * record which callbacks arrived and in what order.
 */
package com.torsavel.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.torsavel.base.chuanshanjia.ChuanShanJiaManager;
import com.torsavel.base.firebase.FirebaseManager;
import com.torsavel.base.sdk.PlatformManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ManagersTest
{
    @Test
    public void managersAreInitialisedWithTheActivity()
    {
        GameActivity first = Robolectric.buildActivity(GameActivity.class).setup().get();
        PlatformManager platform = first.getPlatformManager();
        FirebaseManager firebase = first.getFirebaseManager();
        // Both getters must hand their manager the activity they were called on.
        assertSame(first, platform.mActivity);
        assertSame(first, firebase.mActivity);

        // The logs are cleared so the count below can show that a repeated getter call with the
        // same activity writes nothing.
        ShadowLog.clear();
        assertSame(platform, first.getPlatformManager());
        assertSame(firebase, first.getFirebaseManager());
        assertEquals(0, ShadowLog.getLogsForTag(GlobalParam.LOG_TAG + "PlatformManager").size());

        // A second activity reuses the same singletons and replaces the activity each of them
        // keeps.
        GameActivity second = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertSame(platform, second.getPlatformManager());
        assertSame(firebase, second.getFirebaseManager());
        assertSame(second, platform.mActivity);
        assertSame(second, firebase.mActivity);
    }

    @Test
    public void lifecycleReachesPlatformManager()
    {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity a = controller.get();
        Intent newIntent = new Intent("NEW");
        Intent request = new Intent("REQUEST");
        Intent result = new Intent("RESULT");
        Configuration config = new Configuration(a.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        Bundle state = new Bundle();

        // The setup logs are dropped so that the list holds only the calls that follow.
        ShadowLog.clear();
        controller.newIntent(newIntent);
        a.startActivityForResult(request, 7);
        // receiveResult delivers the result to onActivityResult with request code 7, and RESULT_OK
        // appears as -1 in the expected line.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, result);
        controller.configurationChange(config);
        // Pause, save, stop, restart and resume must produce onPause, onSaveInstanceState, onStop,
        // onRestart, onStart and onResume in that order.
        controller.pause().saveInstanceState(state).stop().restart().resume();
        a.onBackPressed();
        controller.pause().stop().destroy();

        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(GlobalParam.LOG_TAG + "PlatformManager"))
            logs.add(item.msg);
        // The configuration line is built from what the player received, because the object that
        // configurationChange delivers may not be config itself.
        assertEquals(Arrays.asList(
                "onNewIntent:" + a + ", intent:" + newIntent,
                "onActivityResult:" + a + ", requestCode:7, resultCode:-1, data:" + result,
                "onConfigurationChanged:" + a + ", config:" + a.mUnityPlayer.lastConfiguration,
                "onPause:" + a,
                "onSaveInstanceState:" + a + ", state:" + state,
                "onStop:" + a,
                "onRestart:" + a,
                "onStart:" + a,
                "onResume:" + a,
                "onBackPressed:" + a,
                "onPause:" + a,
                "onStop:" + a,
                "onDestroy:" + a), logs);
    }

    @Test
    public void chuanShanJiaStartsOnlyWhenEnabled()
    {
        Application app = RuntimeEnvironment.getApplication();
        ChuanShanJiaManager manager = ChuanShanJiaManager.getInstance();
        // The manifest's switch is false, so creating the application left the manager unstarted.
        assertNull(manager.mContext);

        BaseActivityTest.metaData().putBoolean(GlobalParam.CUSTOM_ENABLE_CHUANSHANJIA, true);
        // With the switch turned on, calling onCreate again starts the manager with the
        // application context and the app id from meta-data.
        app.onCreate();
        assertSame(app, manager.mContext);
        assertEquals("YOUR_CHUANSHANJIA_APP_ID", manager.mAppId);

        // A changed app id is ignored on the next onCreate, because ApplicationOnCreate returns
        // once mContext is set.
        BaseActivityTest.metaData().putString(GlobalParam.CUSTOM_CHUANSHANJIA_APPID, "other");
        app.onCreate();
        assertEquals("YOUR_CHUANSHANJIA_APP_ID", manager.mAppId);
    }
}
