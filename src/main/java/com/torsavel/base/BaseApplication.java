/*
 * Runs application-level setup before any activity starts. onCreate first tries to turn off the
 * hidden-API warning dialog through reflection, then runs the normal Application setup. After that
 * it starts the ChuanShanJia integration only when a manifest meta-data flag enables it. Failures
 * in each step are caught and printed, so app startup continues.
 */
package com.torsavel.base;

import android.app.Application;
import android.content.Context;

import com.muxing.base.PLog;
import com.muxing.base.Util;
import com.torsavel.base.chuanshanjia.ChuanShanJiaManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BaseApplication extends Application
{
    private static final String TAG = GlobalParam.LOG_TAG + BaseApplication.class.getSimpleName();

    @Override
    public void onCreate()
    {
        PLog.d(TAG, "BaseApplication onCreate...");

        // 关闭P弹窗解决方案
        closeAndroidPDialog();

        super.onCreate();

        ChuanShanJiaOnCreate(this);

    }

    void ChuanShanJiaOnCreate( Context context)
    {
        try
        {
            // The flag defaults to false, so the integration starts only when the manifest sets it
            // to true.
            boolean enableChuanShanJia = Util.getMetaBoolean(this, GlobalParam.CUSTOM_ENABLE_CHUANSHANJIA, false);
            PLog.d(TAG, "是否允许穿山甲:"+enableChuanShanJia);
            if (enableChuanShanJia)
            {
                ChuanShanJiaManager.getInstance().ApplicationOnCreate(context);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 在Application里调用
     */
    protected void closeAndroidPDialog()
    {
        // Each reflection step has its own try, so a missing class or member skips only that step.
        // The second step sets ActivityThread's mHiddenApiWarningShown flag to true, so the
        // warning counts as already shown.
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
