/*
 * Keeps, in a static field, the application context of the context passed to init.
 */
package com.muxing.base;

import android.content.Context;

public class DeviceUtil
{
    private static Context mContext = null;

    public static void init(Context context)
    {
        mContext = context.getApplicationContext();
    }
}
