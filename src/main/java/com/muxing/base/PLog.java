package com.muxing.base;

import android.util.Log;

/**
 * Log wrapper that can be switched off; logging is on until SetEnableLog(false).
 */
public class PLog
{
    /**
     * Starts on, so messages logged before SetEnableLog are still written.
     */
    private static boolean mEnableLog = true;

    public static void SetEnableLog(boolean enable)
    {
        mEnableLog = enable;
    }

    public static void d(String tag, String msg)
    {
        if (mEnableLog)
            Log.d(tag, msg);
    }

    public static void i(String tag, String msg)
    {
        if (mEnableLog)
            Log.i(tag, msg);
    }

    public static void e(String tag, String msg)
    {
        if (mEnableLog)
            Log.e(tag, msg);
    }
}
