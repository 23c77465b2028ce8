/*
 * Boots the app under Robolectric and prints what one launch leaves behind. It first gives the
 * shadow ActivityManager this host's total and available memory, so anything read during startup
 * sees real figures instead of Robolectric's empty defaults. It then opens the manifest's launcher
 * activity and lets Device run each service that was started and wait for its background threads.
 * Only after that does it walk the shadow NotificationManager and AlarmManager, printing one line
 * per notification and per alarm. Each line's PendingIntent is shown through describe.
 */
package com.google.cleaner;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Date;

/**
 * Starts the app in Robolectric, its host here: `mvn -q test -Dtest=AppLauncher`. It opens the
 * launcher activity named in the manifest, runs the services the app starts, and prints the
 * notifications posted and the alarm armed. The only device state it gives is this machine's
 * memory from /proc/meminfo, which Robolectric lacks.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // meminfo returns bytes, so "MemTotal: 16384 kB" becomes 16384 * 1024 = 16777216.
        memory.totalMem = meminfo("MemTotal");
        memory.availMem = meminfo("MemAvailable");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);

        // Robolectric builds its package manager from the manifest, so this resolves the activity
        // carrying the launcher category.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("Opening " + launch.getComponent().getClassName());
        // setup() drives the activity through create, start and resume with the launch intent, so
        // getIntent() inside it returns that intent.
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(android.app.Activity.class), launch).setup();
        // Services the activity started are only queued in the shadow application until this
        // creates and starts them.
        Device.runStartedServices();

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification posted : shadowOf(notifications).getActiveNotifications()) {
            Notification notification = posted.getNotification();
            // A title or text that was never set prints as "null".
            System.out.println("Notification " + posted.getId() + ": "
                    + notification.extras.getCharSequence(Notification.EXTRA_TITLE) + " | "
                    + notification.extras.getCharSequence(Notification.EXTRA_TEXT) + " | opens "
                    + describe(notification.contentIntent));
        }
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            // RTC is named and any other type prints as its number. The seconds use integer
            // division, so 90500 ms ahead prints 90, and an alarm already past prints a negative
            // count.
            System.out.println("Alarm: " + (alarm.getType() == AlarmManager.RTC ? "RTC" : "type " + alarm.getType())
                    + " at " + new Date(alarm.getTriggerAtMs()) + " (in "
                    + (alarm.getTriggerAtMs() - System.currentTimeMillis()) / 1000 + " s) | starts "
                    + describe(alarm.operation));
        }
    }

    /**
     * Gives a PendingIntent's kind and target: a service if it was made for a service, otherwise
     * "activity". An explicit component is shown by class name, an implicit intent by action and
     * data, and extras are appended only when the intent has a Bundle.
     */
    private static String describe(PendingIntent pendingIntent) {
        Intent intent = Device.target(pendingIntent);
        String kind = shadowOf(pendingIntent).isServiceIntent() ? "service " : "activity ";
        String what = intent.getComponent() != null ? intent.getComponent().getClassName()
                : intent.getAction() + " " + intent.getData();
        return kind + what + (intent.getExtras() != null ? " " + intent.getExtras() : "");
    }

    private static long meminfo(String field) throws Exception {
        for (String line : Files.readAllLines(Paths.get("/proc/meminfo"))) {
            // The trailing colon keeps "Active" from matching the "Active(anon):" line.
            if (line.startsWith(field + ":")) {
                // Removing every non-digit leaves only the number, e.g. "MemAvailable:   8123456
                // kB" gives 8123456. This holds only for field names without digits, which
                // MemTotal and MemAvailable are.
                return Long.parseLong(line.replaceAll("\\D", "")) * 1024;
            }
        }
        // A field not found in the file gives 0, while an unreadable file throws from
        // readAllLines.
        return 0;
    }
}
