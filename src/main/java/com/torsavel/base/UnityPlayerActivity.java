/*
 * Embeds a UnityPlayer as the whole content view and forwards Android lifecycle, memory,
 * configuration, focus and input events to it. onCreate can finish at once when the activity is
 * only being brought to the front. In that case no player is created and mUnityPlayer stays null,
 * which the lifecycle methods check before each call. Subclasses set their own window state before
 * calling this onCreate.
 */
package com.torsavel.base;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.muxing.base.PLog;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity
{
    protected UnityPlayer mUnityPlayer;

    /**
     * When true, a launch flagged as brought-to-front finishes at once; bFinished records that
     * this happened.
     */
    protected boolean bFinishIfBroughtToFront = true;
    protected boolean bFinished = false;
    // Setup activity layout
    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        PLog.d("UnityPlayerActivity", "onCreate");

        // Must come before setContentView below, which makes the window features fixed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        if (bFinishIfBroughtToFront)
        {
            Intent intent = getIntent();
            int flags = intent.getFlags();

            // Returning here skips creating the player, so mUnityPlayer stays null for this
            // instance.
            if ((flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0)
            {
                PLog.i("UnityPlayerActivity", "onCreate with flag FLAG_ACTIVITY_BROUGHT_TO_FRONT");
                bFinished = true;
                finish();
                return;
            }
        }

        // The window format is set before the player view is attached.
        getWindow().setFormat(PixelFormat.RGBX_8888);

        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
    }

    // Keep the latest intent available through getIntent()
    @Override
    protected void onNewIntent(Intent intent)
    {
        // super is not called; the stored intent is only replaced so getIntent returns the newest
        // one.
        setIntent(intent);
    }

    // Quit Unity
    @Override
    protected void onDestroy ()
    {
        // The player quits before the activity's own teardown in super.onDestroy.
        if (mUnityPlayer != null)
            mUnityPlayer.quit();
        super.onDestroy();
    }

    // Pause Unity
    @Override
    protected void onPause()
    {
        super.onPause();
        if (mUnityPlayer != null)
            mUnityPlayer.pause();
    }

    // Resume Unity
    @Override
    protected void onResume()
    {
        super.onResume();
        if (mUnityPlayer != null)
            mUnityPlayer.resume();
    }

    // Low Memory Unity
    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
        if (mUnityPlayer != null)
            mUnityPlayer.lowMemory();
    }

    // Trim Memory Unity
    @Override
    public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Only the RUNNING_CRITICAL level reaches Unity; other trim levels go just to the
        // superclass.
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL)
        {
            if (mUnityPlayer != null)
                mUnityPlayer.lowMemory();
        }
    }

    // Notify Unity of the configuration change.
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        if (mUnityPlayer != null)
            mUnityPlayer.configurationChanged(newConfig);
    }

    // Notify Unity of the focus change.
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        if (mUnityPlayer != null)
            mUnityPlayer.windowFocusChanged(hasFocus);
    }

    // Inject ACTION_MULTIPLE key events straight into UnityPlayer.
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Only ACTION_MULTIPLE events bypass normal dispatch; other actions take the usual path
        // and reach onKeyDown/onKeyUp below.
        if (mUnityPlayer != null && event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)     { return mUnityPlayer.injectEvent(event); }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)   { return mUnityPlayer.injectEvent(event); }
    @Override
    public boolean onTouchEvent(MotionEvent event)          { return mUnityPlayer.injectEvent(event); }
    @Override
    public boolean onGenericMotionEvent(MotionEvent event)  { return mUnityPlayer.injectEvent(event); }
}
