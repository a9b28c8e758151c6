package com.torsavel.base;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the game as the host does: GameApplication from the manifest, then GameActivity, which
 * gets a touch and a key and goes through pause, resume and destroy. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLaunch
{
    @Test
    public void launch()
    {
        // setup runs the activity through resume, as a normal launch does.
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity activity = controller.get();
        long now = SystemClock.uptimeMillis();
        // Nothing is asserted, so the run passes unless a call throws; the output shows what the
        // stub received.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 200, 0));
        System.out.println("UnityPlayer got: " + activity.mUnityPlayer.lastEvent);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SPACE));
        System.out.println("UnityPlayer got: " + activity.mUnityPlayer.lastEvent);
        controller.pause();
        System.out.println("UnityPlayer paused: " + activity.mUnityPlayer.paused);
        controller.resume();
        System.out.println("UnityPlayer paused: " + activity.mUnityPlayer.paused);
        // Destroy is reached through pause and stop, in the order the system uses.
        controller.pause().stop().destroy();
        System.out.println("UnityPlayer quit: " + activity.mUnityPlayer.quit);
    }
}
