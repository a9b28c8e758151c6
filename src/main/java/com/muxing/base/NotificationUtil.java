/*
 * notifyByAlarm packs a NotifyObject into the extras of an explicit broadcast intent, schedules
 * that intent with AlarmManager and records its type in private SharedPreferences.
 * clearAllNotifyMsg cancels every posted notification. For each recorded type it then rebuilds a
 * matching PendingIntent, cancels that alarm and finally forgets the types. The type therefore
 * ties together the alarm, the stored set and the posted notification.
 */
package com.muxing.base;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.HashSet;
import java.util.Set;

/**
 * Local notifications: an alarm at the notification's time sends a broadcast to AlarmReceiver,
 * which posts it. The type is the alarm's request code and the notification's id.
 */
public class NotificationUtil
{
    private static final String CHANNEL_ID = "local_notification";
    private static final String PREFS_NAME = "NotificationUtil";
    private static final String KEY_TYPES = "types";

    /**
     * PendingIntents match on request code and on the intent's component, action, data and
     * categories, not on extras, so the same type always finds the same one. FLAG_UPDATE_CURRENT
     * replaces the extras of an existing one, and apps targeting API 31 or later must state
     * mutability, here FLAG_IMMUTABLE.
     */
    private static PendingIntent getAlarmIntent(Context context, int type, Intent intent)
    {
        return PendingIntent.getBroadcast(context, type, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static void notifyByAlarm(Context context, NotifyObject obj, boolean repeat)
    {
        Intent intent = new Intent(context, AlarmReceiver.class)
                .putExtra("type", obj.type)
                .putExtra("title", obj.title)
                .putExtra("subText", obj.subText)
                .putExtra("content", obj.content)
                .putExtra("icon", obj.icon)
                .putExtra("activityClass", obj.activityClass.getName());
        // Scheduling again with a type already in use replaces the earlier alarm, because
        // AlarmManager cancels an alarm whose operation matches the new one.
        PendingIntent operation = getAlarmIntent(context, obj.type, intent);

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP reads firstTime as wall-clock milliseconds since the epoch and wakes the
        // device. A repeating alarm fires again every 24 hours after firstTime.
        if (repeat)
            am.setRepeating(AlarmManager.RTC_WAKEUP, obj.firstTime, AlarmManager.INTERVAL_DAY, operation);
        else
            am.set(AlarmManager.RTC_WAKEUP, obj.firstTime, operation);

        // The types are kept so that clearAllNotifyMsg can cancel the alarms still pending.
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The set returned by getStringSet must not be modified, so a copy is edited and written
        // back. A duplicate type leaves the set unchanged.
        Set<String> types = new HashSet<>(prefs.getStringSet(KEY_TYPES, new HashSet<>()));
        types.add(String.valueOf(obj.type));
        prefs.edit().putStringSet(KEY_TYPES, types).apply();
    }

    public static void clearAllNotifyMsg(Context context)
    {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Entries are written by String.valueOf of an int in notifyByAlarm, so parseInt gets back
        // the same request code.
        for (String type : prefs.getStringSet(KEY_TYPES, new HashSet<>()))
        {
            // A bare intent to AlarmReceiver is enough for the lookup, since the extras of the
            // scheduled intent play no part in matching.
            PendingIntent operation = getAlarmIntent(context, Integer.parseInt(type), new Intent(context, AlarmReceiver.class));
            am.cancel(operation);
            // Cancelling the PendingIntent itself as well drops it from the system, so a later
            // getBroadcast for this type creates a fresh one.
            operation.cancel();
        }
        // Removing the key after the loop leaves no types recorded, so a later notifyByAlarm
        // starts a new set.
        prefs.edit().remove(KEY_TYPES).apply();
    }

    /**
     * Posts the notification that an alarm carries; tapping it opens the activity that set it.
     */
    public static class AlarmReceiver extends BroadcastReceiver
    {
        /**
         * Every value comes from the extras that notifyByAlarm set; a missing type or icon reads
         * as 0.
         */
        @Override
        public void onReceive(Context context, Intent intent)
        {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            int type = intent.getIntExtra("type", 0);
            // The activity arrives as a class name string and is turned back into an explicit
            // intent for this package.
            Intent open = new Intent().setClassName(context, intent.getStringExtra("activityClass"));

            Notification.Builder builder;
            // From API 26 a notification needs a channel. Calling createNotificationChannel with
            // an id that already exists does not add a second channel, so doing it on each alarm
            // is fine.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
                builder = new Notification.Builder(context, CHANNEL_ID);
            } else
            {
                builder = new Notification.Builder(context);
            }
            builder.setSmallIcon(intent.getIntExtra("icon", 0))
                    .setContentTitle(intent.getStringExtra("title"))
                    .setSubText(intent.getStringExtra("subText"))
                    .setContentText(intent.getStringExtra("content"))
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(context, type, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            // Posting with an id that is already shown replaces that notification, so each type
            // shows at most one at a time.
            nm.notify(type, builder.build());
        }
    }
}
