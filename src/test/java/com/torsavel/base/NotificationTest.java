/*
 * This test checks the local notification path end to end through GameActivity. SetNotifaction
 * schedules the alarms, firing one posts its notification, and ClearAllNotifaction removes both
 * the alarms and the notifications. The second argument is a delay in milliseconds that is added
 * to the current time.
 */
package com.torsavel.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest
{
    @Test
    public void alarmsPostNotificationsUntilCleared() throws Exception
    {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Taking the time before and after the scheduling calls gives the window in which each
        // trigger must fall once its delay is subtracted. For example, a 60000 ms delay must
        // trigger between before+60000 and after+60000.
        long before = System.currentTimeMillis();

        activity.SetNotifaction(1, 60000, "Energy", "Full", "Come back and play", false);
        activity.SetNotifaction(2, 3600000, "Daily", "Gift", "Your gift is waiting", true);
        long after = System.currentTimeMillis();

        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf(alarmManager).getScheduledAlarms();
        assertEquals(2, alarms.size());
        // The shadow's list order is not relied on; the alarm with the earlier trigger is the
        // 60-second one.
        ShadowAlarmManager.ScheduledAlarm first = alarms.get(0).getTriggerAtMs() < alarms.get(1).getTriggerAtMs() ? alarms.get(0) : alarms.get(1);
        ShadowAlarmManager.ScheduledAlarm second = first == alarms.get(0) ? alarms.get(1) : alarms.get(0);
        assertTrue(first.getTriggerAtMs() - 60000 >= before && first.getTriggerAtMs() - 60000 <= after);
        // An interval of 0 marks the one-shot alarm, while the repeating one uses INTERVAL_DAY.
        assertEquals(0, first.getIntervalMs());
        assertTrue(second.getTriggerAtMs() - 3600000 >= before && second.getTriggerAtMs() - 3600000 <= after);
        assertEquals(AlarmManager.INTERVAL_DAY, second.getIntervalMs());

        // Sending the PendingIntent stands for the alarm firing, and idling the main looper lets
        // the broadcast reach AlarmReceiver.
        first.operation.send();
        ShadowLooper.idleMainLooper();
        // The notification id is the type, so type 1 is looked up as id 1.
        Notification notification = shadowOf(notificationManager).getNotification(1);
        assertEquals("Energy", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Full", notification.extras.getString(Notification.EXTRA_SUB_TEXT));
        assertEquals("Come back and play", notification.extras.getString(Notification.EXTRA_TEXT));
        // The icon must be the app_icon drawable that the activity passes as the notification
        // icon.
        assertEquals(activity.getResources().getIdentifier("app_icon", "drawable", activity.getPackageName()), notification.getSmallIcon().getResId());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        // The content intent must open GameActivity by its class name.
        assertEquals(GameActivity.class.getName(), open.getComponent().getClassName());

        // Clearing must remove both scheduled alarms, the repeating one included, as well as the
        // posted notification.
        activity.ClearAllNotifaction();
        assertTrue(shadowOf(alarmManager).getScheduledAlarms().isEmpty());
        assertEquals(0, shadowOf(notificationManager).size());
    }
}
