package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.InputEvent;
import android.view.View;

/**
 * Stand-in for the Unity engine's player view, which is not rebuilt here: it draws nothing and
 * keeps what last reached it, so that a run can see what the activity forwards to the engine.
 */
public class UnityPlayer extends View
{
    public boolean paused = false;
    public boolean quit = false;
    public int lowMemoryCalls = 0;
    public Configuration lastConfiguration = null;
    public boolean windowFocus = false;
    public InputEvent lastEvent = null;

    public UnityPlayer(Activity activity)
    {
        super(activity);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void quit() { quit = true; }

    public void pause() { paused = true; }

    public void resume() { paused = false; }

    public void lowMemory() { lowMemoryCalls++; }

    public void configurationChanged(Configuration newConfig) { lastConfiguration = newConfig; }

    public void windowFocusChanged(boolean hasFocus) { windowFocus = hasFocus; }

    public boolean injectEvent(InputEvent event)
    {
        lastEvent = event;
        return true;
    }
}
