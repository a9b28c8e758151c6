/*
 * Hosts the Unity player and adds device, configuration and notification helpers for callers
 * outside Java, plus relays of each activity lifecycle event. onCreate prepares the window, then
 * lets the Unity base build the player, then publishes this instance through a static accessor and
 * sets up logging, file and device helpers and the vibrator. Each lifecycle override runs the
 * superclass step first, so Unity reacts before PlatformManager is told. Most helpers catch their
 * own exceptions and return a fallback value instead of throwing.
 */
package com.torsavel.base;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.Window;

import com.muxing.base.DeviceUtil;
import com.muxing.base.DisplayCutoutManager;
import com.muxing.base.FileUtil;
import com.muxing.base.NetworkUtil;
import com.muxing.base.NotificationUtil;
import com.muxing.base.NotifyObject;
import com.muxing.base.PLog;
import com.muxing.base.Util;
import com.torsavel.base.firebase.FirebaseManager;
import com.torsavel.base.sdk.PlatformManager;

import java.util.Locale;

public class BaseActivity extends UnityPlayerActivity
{
    private static final String TAG = GlobalParam.LOG_TAG + BaseActivity.class.getSimpleName();

    /**
     * Holds the activity that most recently ran onCreate; it stays null until the first onCreate.
     */
    public static BaseActivity mBaseActivityInstance = null;
    /**
     * May return null when called before any onCreate; it logs an error but does not throw.
     */
    public static BaseActivity BaseActivityInstance()
    {
        if (null == mBaseActivityInstance)
        {
            PLog.e(TAG, "mBaseActivityInstance 为空！");
        }

        return mBaseActivityInstance;
    }

    protected PlatformManager m_PlatformManager = null;
    protected FirebaseManager m_FirebaseManager = null;

    /**
     * Set in onCreate and may be null if the service is unavailable, so VibrateOnce checks it
     * before use.
     */
    Vibrator vibrator;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        PLog.d(TAG, "BaseActivity onCreate...");
        // Window features and full-screen mode are set before super.onCreate because the base
        // class calls setContentView, and features must be requested before content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        DisplayCutoutManager.Init(this);
        DisplayCutoutManager.openFullScreenModel();
        
        super.onCreate(savedInstanceState);

        // The base onCreate can finish and return early when the activity is brought to the front,
        // yet this setup still runs in that case.
        mBaseActivityInstance = this;

        // Logging is on only when the meta value is exactly 1, which is also the default when the
        // key is absent; 0 or 2 both turn it off.
        int bDebug = Util.getMetaInt(this, GlobalParam.CUSTOM_ENABLE_LOG, 1);

        PLog.d(TAG, "是否允许日志:"+bDebug);
        if (1 == bDebug)
            PLog.SetEnableLog(true);
        else
            PLog.SetEnableLog(false);

        FileUtil.init(this);

        DeviceUtil.init(this);
        
        vibrator = (Vibrator) this.getSystemService(Service.VIBRATOR_SERVICE);
    }


    public PlatformManager getPlatformManager()
    {
        PLog.d(TAG, "获取PlatformManager...");

        PLog.d(TAG, "在这里初始化 PlatformManager, 保证调用的是Unity主线程");
        // Init is called on every request, before the shared instance is returned.
        PlatformManager.getInstance().Init(this);

         return PlatformManager.getInstance();
    }

    public FirebaseManager getFirebaseManager()
    {
        PLog.d(TAG, "获取FirebaseManager...");

        // Works the same way as getPlatformManager: Init runs on each call, then the shared
        // instance is returned.
        FirebaseManager.getInstance().Init(this);
        return FirebaseManager.getInstance();
    }


    /////////////////
    // 通用接口
    /////////////////
    // 网络是否可用
    public boolean isNetworkAvailable()
    {
        // Stays false if the check throws, so a failure reads as no network.
        boolean bAvai = false;
        try
        {
            bAvai = NetworkUtil.isNetworkAvailable(this);

            PLog.d(TAG, "网络是否可用:"+bAvai);
        } catch (Exception ex)
        {
            PLog.d(TAG, "获取网络是否可用发生错误:" + ex.getMessage());
            ex.printStackTrace();
        }
        return bAvai;
    }

    // 是否是异形屏
    public boolean isNotchScreen()
    {
        // Falls back to false when the query throws.
        boolean isNotchScreen = false;
        try
        {
            isNotchScreen = DisplayCutoutManager.getIsNotchScreen();

            PLog.d(TAG, "是否是异形屏:"+isNotchScreen);
        } catch (Exception ex)
        {
            PLog.d(TAG, "获取是否是异形屏发生错误:" + ex.getMessage());
            ex.printStackTrace();
        }
        return isNotchScreen;
    }

    // 震动
    public void VibrateOnce(int millis, int magnitude)
    {
        PLog.d(TAG, "只震动一次！当前版本:" + Build.VERSION.SDK_INT);

        try
        {
            // The duration gets a lower bound of 50 ms and no upper bound, and the strength is
            // clamped to 1..255; for example (20, 300) becomes 50 ms at strength 255.
            if (vibrator != null)
            {
                if (millis < 50)
                    millis = 50;

                if (magnitude < 1)
                {
                    magnitude = 1;
                } else if (magnitude > 255)
                {
                    magnitude = 255;
                }
                /**
                 * //只震动一次, millis 是震动的时长, magnitude 是震动的激烈程度,
                 * 范围在1-255之间. 只在API26及以上可用.
                 */
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                {
                    VibrationEffect ve = VibrationEffect.createOneShot(millis, magnitude);
                    vibrator.vibrate(ve);
                } else
                {
                    // Below API 26 only the duration is used and the strength is ignored.
                    vibrator.vibrate(millis);
                }
            }

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // 取语言
    public String GetLanguageString()
    {
        try
        {
            // Builds "language-country", e.g. "en-US"; if the locale has no country the result
            // ends with "-" as in "en-". Returns an empty string if anything throws.
            Locale locale = this.getResources().getConfiguration().locale;
            String language = locale.getLanguage() + "-" + locale.getCountry();
            PLog.d(TAG, "language:" + language);

            return language;
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return "";
    }

    
    // 取应用配置的meta-data,支持string类型
    public String GetDefaultDataString(String key, String defaultValue)
    {
        PLog.d(TAG, "获取自定义String类型数据：" + key);
        try
        {
            // Any exception falls through to returning defaultValue, so the caller always gets a
            // string back.
            String value = Util.getMetaString(this, key, defaultValue);
            PLog.d(TAG, "获取到的String数据：" + value);
            return value;
        } catch (Exception ex)
        {
            PLog.d(TAG, "获取自定义String类型数据发生错误:" + ex.getMessage());
            ex.printStackTrace();
        }

        return defaultValue;
    }
    
    // 取应用配置的meta-data,支持int类型
    public int GetDefaultDataInt(String key, int defaultValue)
    {
        PLog.d(TAG, "获取自定义int类型数据：" + key);
        try
        {
            // Any exception falls through to returning defaultValue.
            int value = Util.getMetaInt(this, key, defaultValue);
            PLog.d(TAG, "获取到的int数据：" + value);
            return value;
        } catch (Exception ex)
        {
            PLog.d(TAG, "获取自定义int类型数据发生错误:" + ex.getMessage());
            ex.printStackTrace();
        }

        return defaultValue;
    }
    
    // 取应用配置的meta-data,支持bool类型
    public boolean GetDefaultDataBool(String key, boolean defaultValue)
    {
        PLog.d(TAG, "获取自定义boolean类型数据：" + key);
        try
        {
            // Any exception falls through to returning defaultValue.
            boolean value = Util.getMetaBoolean(this, key, defaultValue);
            PLog.d(TAG, "获取到的boolean数据：" + value);
            return value;
        } catch (Exception ex)
        {
            PLog.d(TAG, "获取自定义boolean类型数据发生错误:" + ex.getMessage());
            ex.printStackTrace();
        }

        return defaultValue;
    }


    // 发送本地推送
    public void SetNotifaction(int type, int tmMs, String title, String subText, String content, boolean bRepate)
    {
        PLog.d(TAG, "本地推送:type:"+type+", delayMs:"+tmMs+", title:"+title + ", subtext:"+subText + ", content:"+content + ", beRepeating:" + bRepate);

        // The icon is looked up by the drawable name "app_icon"; getIdentifier yields 0 if no such
        // resource exists.
        int iconId = this.getResources().getIdentifier("app_icon", "drawable", this.getPackageName());

        long nowMillis = System.currentTimeMillis();

        PLog.i(TAG, "icon" + iconId);
        NotifyObject data = new NotifyObject();

        // The notification is tied to this runtime class, so a subclass such as GameActivity is
        // the one named in the data.
        data.activityClass = this.getClass();
        data.type = type;
        data.title = title;
        data.subText = subText;
        data.content = content;
        // The fire time is the current time plus the delay; tmMs = 60000 schedules it one minute
        // from now. Because the delay is an int, it cannot exceed about 24.8 days.
        data.firstTime = nowMillis + tmMs;
        data.icon = iconId;

        // Whether the alarm repeats is passed straight through from bRepate.
        NotificationUtil.notifyByAlarm(this, data, bRepate);

    }

    // 清除所有推送
    public void ClearAllNotifaction()
    {
        PLog.d(TAG, "清除所有本地推送...");
        NotificationUtil.clearAllNotifyMsg(this);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        PlatformManager.getInstance().onStart(BaseActivity.this);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        PlatformManager.getInstance().onStop(BaseActivity.this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        PlatformManager.getInstance().onResume(BaseActivity.this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        PlatformManager.getInstance().onPause(BaseActivity.this);
    }

    @Override
    public void onRestart()
    {
        super.onRestart();
        PlatformManager.getInstance().onRestart(BaseActivity.this);
    }

    @Override
    public void onDestroy()
    {
        // Unity quits in the superclass before PlatformManager receives onDestroy.
        super.onDestroy();
        PlatformManager.getInstance().onDestroy(BaseActivity.this);
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        // The superclass stores the new intent with setIntent, so getIntent already returns it
        // when PlatformManager runs.
        super.onNewIntent(intent);
        PlatformManager.getInstance().onNewIntent(BaseActivity.this, intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        PlatformManager.getInstance().onActivityResult(BaseActivity.this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed()
    {
        // Activity's default back handling finishes the activity before PlatformManager is
        // notified.
        super.onBackPressed();
        PlatformManager.getInstance().onBackPressed(BaseActivity.this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        PlatformManager.getInstance().onConfigurationChanged(BaseActivity.this, newConfig);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        PlatformManager.getInstance().onSaveInstanceState(BaseActivity.this, outState);
    }
}
