/*
 * Init must run before the other two methods, since both read the stored activity and would throw
 * a NullPointerException while it is still null. openFullScreenModel changes the window's flags
 * and, on API 28 and later, its layout attributes. getIsNotchScreen picks how to check by API
 * level and answers false below API 28.
 */
package com.muxing.base;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

/**
 * Full-screen mode and display cutout (notch) handling for the activity given to Init.
 */
public class DisplayCutoutManager
{
    private static Activity mActivity = null;

    public static void Init(Activity activity)
    {
        mActivity = activity;
    }

    // Full screen; from API 28 the game also draws into a short-edge cutout.
    public static void openFullScreenModel()
    {
        Window window = mActivity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            // The attributes are read, changed and passed back, because setAttributes is what
            // applies the new cutout mode to the window.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
    }

    public static boolean getIsNotchScreen()
    {
        // From API 29 the display itself reports its cutout, and a null cutout means there is no
        // notch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            return mActivity.getWindowManager().getDefaultDisplay().getCutout() != null;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P)
        {
            // On API 28 the cutout comes from the decor view's root insets, which can be null (for
            // example before the view is attached), and that case answers false.
            WindowInsets insets = mActivity.getWindow().getDecorView().getRootWindowInsets();
            return insets != null && insets.getDisplayCutout() != null;
        }
        return false;
    }
}
