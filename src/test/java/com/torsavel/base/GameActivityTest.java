package com.torsavel.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest
{
    @Test
    public void gameStartsWithUnityPlayerAsFocusedContent()
    {
        // The manifest's application class must be GameApplication, which Robolectric builds
        // before any activity.
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();

        // BaseActivityInstance must return the activity just created.
        assertSame(activity, BaseActivity.BaseActivityInstance());
        // The player must be the first child of the content frame, which shows that setContentView
        // received it.
        assertSame(activity.mUnityPlayer, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(activity.mUnityPlayer.isFocused());
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        assertTrue((lp.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // This expects the short-edges mode that openFullScreenModel sets only on API 28 and
        // later.
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, lp.layoutInDisplayCutoutMode);
    }

    @Test
    public void broughtToFrontLaunchFinishesWithoutPlayer()
    {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        GameActivity activity = Robolectric.buildActivity(GameActivity.class, intent).setup().get();

        assertTrue(activity.isFinishing());
        assertTrue(activity.bFinished);
        assertNull(activity.mUnityPlayer);
    }

    @Test
    public void lifecycleMemoryFocusAndConfigurationReachUnityPlayer()
    {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity activity = controller.get();
        UnityPlayer player = activity.mUnityPlayer;

        // The activity's pause and resume must reach the player's pause and resume.
        controller.pause();
        assertTrue(player.paused);
        controller.resume();
        assertFalse(player.paused);

        activity.onLowMemory();
        // TRIM_MEMORY_RUNNING_LOW adds no lowMemory call, so the count stays at 1 from
        // onLowMemory. Only RUNNING_CRITICAL brings it to 2.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        assertEquals(1, player.lowMemoryCalls);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        assertEquals(2, player.lowMemoryCalls);

        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The activity must stay the same instance, so it handles the change itself instead of
        // being recreated. It must also pass the new configuration on to the player.
        controller.configurationChange(config);
        assertSame(activity, controller.get());
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, player.lastConfiguration.orientation);

        // Window focus changes must reach the player in both directions.
        controller.windowFocusChanged(false);
        assertFalse(player.windowFocus);
        controller.windowFocusChanged(true);
        assertTrue(player.windowFocus);

        // Destroying the activity must end in the player's quit.
        controller.pause().stop().destroy();
        assertTrue(player.quit);
    }

    @Test
    public void inputReachesInjectEvent()
    {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        UnityPlayer player = activity.mUnityPlayer;

        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
        // Down, up and multiple key events must each return true and reach injectEvent as the same
        // object.
        assertTrue(activity.dispatchKeyEvent(down));
        assertSame(down, player.lastEvent);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A);
        assertTrue(activity.dispatchKeyEvent(up));
        assertSame(up, player.lastEvent);
        // This constructor builds an ACTION_MULTIPLE event that carries the characters "ab".
        KeyEvent multiple = new KeyEvent(SystemClock.uptimeMillis(), "ab", 0, 0);
        assertTrue(activity.dispatchKeyEvent(multiple));
        assertSame(multiple, player.lastEvent);

        long now = SystemClock.uptimeMillis();
        MotionEvent touch = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
        assertTrue(activity.dispatchTouchEvent(touch));
        // The touch is checked by its action rather than by identity, so the activity may hand the
        // player a different event object.
        assertEquals(MotionEvent.ACTION_DOWN, ((MotionEvent) player.lastEvent).getAction());
        MotionEvent hover = MotionEvent.obtain(now, now, MotionEvent.ACTION_HOVER_MOVE, 10, 10, 0);
        // Generic motion such as hover goes through onGenericMotionEvent, and the very same object
        // must arrive.
        assertTrue(activity.onGenericMotionEvent(hover));
        assertSame(hover, player.lastEvent);
    }
}
