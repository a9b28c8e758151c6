/*
 * These Robolectric tests cover the BaseActivity features reached through GameActivity: network
 * state, notch detection, vibration, language tag, manifest meta-data reads and the log switch.
 * Each test builds a new activity with start(). metaData() returns the package's live meta-data
 * Bundle, so a test can change what the manifest reports before it starts an activity.
 */
package com.torsavel.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Insets;
import android.net.ConnectivityManager;
import android.os.Vibrator;
import android.view.DisplayCutout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest
{
    /**
     * This is package-private so that ManagersTest can use it as well. Changes to the returned
     * Bundle are what later meta-data reads in the same test see.
     */
    static android.os.Bundle metaData()
    {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
    }

    private GameActivity start()
    {
        // setup() runs create, start, postCreate, resume and visible, so the activity is fully
        // shown when the test gets it.
        return Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    @Test
    public void networkAvailability()
    {
        GameActivity activity = start();
        assertTrue(activity.isNetworkAvailable());

        // Removing the active network info must make the answer false, which is the null case in
        // NetworkUtil.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(activity.isNetworkAvailable());
    }

    @Test
    public void notchScreenFollowsDisplayCutout()
    {
        GameActivity activity = start();
        assertFalse(activity.isNotchScreen());

        // The bounding rectangle sits at the top edge inside the 80-pixel top inset. Any non-null
        // cutout makes the answer true, so its exact shape does not matter.
        shadowOf(activity.getWindowManager().getDefaultDisplay())
                .setDisplayCutout(new DisplayCutout(Insets.of(0, 80, 0, 0), null, new android.graphics.Rect(400, 0, 680, 80), null, null));
        assertTrue(activity.isNotchScreen());
    }

    @Test
    public void vibrateOnceHoldsMillisAndMagnitudeInRange()
    {
        GameActivity activity = start();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

        // An amplitude outside 1..255 would make VibrationEffect throw, and nothing would vibrate.
        activity.VibrateOnce(10, 1000);
        assertTrue(shadowOf(vibrator).isVibrating());
        // The test expects a 10 ms request to run for 50 ms, so the duration has a lower bound,
        // while a magnitude of 1000 must still vibrate rather than throw.
        assertEquals(50, shadowOf(vibrator).getMilliseconds());

        // 120 ms is above the bound and kept as it is, and a magnitude of 0 must still vibrate.
        activity.VibrateOnce(120, 0);
        assertEquals(120, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void languageString()
    {
        // The qualifiers set the locale before the activity starts. The expected answer is a
        // language tag with a hyphen, not the underscore form of Locale.toString().
        RuntimeEnvironment.setQualifiers("fr-rCA");
        assertEquals("fr-CA", start().GetLanguageString());
    }

    @Test
    public void defaultDataReadsManifestMetaData()
    {
        GameActivity activity = start();
        // These values come from the test manifest's meta-data: the channel is a string, the log
        // switch is stored as the integer 1, and the ChuanShanJia switch is false.
        assertEquals("default", activity.GetDefaultDataString(GlobalParam.CUSTOM_CHANNEL, "none"));
        // An integer read as text gives its digits, because Util.getMetaString converts whatever
        // type is stored.
        assertEquals("1", activity.GetDefaultDataString(GlobalParam.CUSTOM_ENABLE_LOG, "none"));
        assertEquals("none", activity.GetDefaultDataString("MISSING", "none"));
        assertEquals(1, activity.GetDefaultDataInt(GlobalParam.CUSTOM_ENABLE_LOG, 7));
        assertEquals(7, activity.GetDefaultDataInt("MISSING", 7));
        // The default is true, so the false result shows that the stored value was read and not
        // the fallback.
        assertFalse(activity.GetDefaultDataBool(GlobalParam.CUSTOM_ENABLE_CHUANSHANJIA, true));
        assertTrue(activity.GetDefaultDataBool("MISSING", true));
    }

    @Test
    public void logSwitchFollowsManifest()
    {
        GameActivity activity = start();
        // The logs from building the activity are cleared so that only the network check's output
        // is counted.
        ShadowLog.clear();
        activity.isNetworkAvailable();
        assertFalse(ShadowLog.getLogs().isEmpty());

        // The meta-data changes before a second activity starts, and the test expects that
        // activity to read 0 and turn logging off.
        metaData().putInt(GlobalParam.CUSTOM_ENABLE_LOG, 0);
        activity = start();
        ShadowLog.clear();
        activity.isNetworkAvailable();
        assertTrue(ShadowLog.getLogs().isEmpty());
    }
}
