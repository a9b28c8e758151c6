package com.muxing.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the application's meta-data from the manifest; a missing key gives the default.
 */
public class Util
{
    /**
     * Null when the package is not found or the manifest declares no meta-data.
     */
    private static Bundle getMetaData(Context context)
    {
        try
        {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e)
        {
            return null;
        }
    }

    public static int getMetaInt(Context context, String key, int defaultValue)
    {
        Bundle metaData = getMetaData(context);
        // Bundle.getInt also gives the default when the key holds another type, such as a string.
        return metaData == null ? defaultValue : metaData.getInt(key, defaultValue);
    }

    public static boolean getMetaBoolean(Context context, String key, boolean defaultValue)
    {
        Bundle metaData = getMetaData(context);
        return metaData == null ? defaultValue : metaData.getBoolean(key, defaultValue);
    }

    // aapt stores a value such as "123" or "true" as a number or a boolean, so it is given as text.
    public static String getMetaString(Context context, String key, String defaultValue)
    {
        Bundle metaData = getMetaData(context);
        Object value = metaData == null ? null : metaData.get(key);
        // The value 123 stored as an int gives "123", and true gives "true".
        return value == null ? defaultValue : String.valueOf(value);
    }
}
