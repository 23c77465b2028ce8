/*
 * Robolectric tests that pin down what one AlarmService run does: the alarm it re-arms, the
 * receiver it registers, the install and daily records it keeps through PrefsUtils, and the
 * notices it posts by id with their title, text and target screen. Each test seeds preferences,
 * memory, the clipboard or the temperature threshold, runs the service through Device, then reads
 * back notices and preferences. The later tests check the gates the notices share: repeat
 * intervals, the RAM threshold, the per-type and shared daily caps, and the new-install window.
 * Robolectric gives each test a fresh application, so preferences and notices start empty.
 */
package com.google.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.google.cleaner.components.activity.CpuCoolerActivity;
import com.google.cleaner.components.activity.JunkFilesNewActivity;
import com.google.cleaner.components.activity.MainActivity;
import com.google.cleaner.components.activity.PhoneBoostActivity;
import com.google.cleaner.components.broadcast.ServiceReceiver;
import com.google.cleaner.components.service.AlarmService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;

import unnamed.AppContext;
import unnamed.CpuUtils;
import unnamed.PrefsUtils;

@RunWith(RobolectricTestRunner.class)
public class AlarmServiceTest {

    /**
     * 3,600,000 ms, used to place stored times 1 hour, 25 hours or 4 days in the past.
     */
    private static final long HOUR = 60 * 60 * 1000L;

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Feeds the shadow ActivityManager, so getMemoryInfo calls made during the run see these byte
     * counts. For example, 1000 total and 300 available give (1000 − 300) × 100 / 1000 = 70, the
     * "70%" the RAM test expects.
     */
    private void setMemory(long total, long available) {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = total;
        memory.availMem = available;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
    }

    /**
     * Passing 0 for title or text skips that check, for notices whose string is formatted at run
     * time. The target check compares the class inside the notice's content PendingIntent.
     */
    private void assertNotice(int id, int title, int text, Class<?> target) {
        Notification notification = Device.notification(id);
        assertNotNull("notice " + id, notification);
        if (title != 0) {
            assertEquals(app.getString(title), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        }
        if (text != 0) {
            assertEquals(app.getString(text), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        }
        assertEquals(target.getName(), Device.target(notification.contentIntent).getComponent().getClassName());
    }

    /**
     * Clearing first means a null from Device.notification after the next run proves that run
     * posted nothing, rather than showing an old notice that was left over.
     */
    private void clearNotices() {
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    // The jobs

    @Test
    public void launcherStartsAlarmService() {
        // setup() runs onCreate, and the manifest's AppContext has been created by then, so
        // AppContext.get() must be the very application the test holds.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(app, AppContext.get());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AlarmService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void receiverIsRegisteredOnCreateAndUnregisteredOnDestroy() throws Exception {
        // Passes only if some registered ServiceReceiver's filter holds all three actions; a
        // filter missing any one of them leaves registered false.
        ServiceController<AlarmService> controller = Device.runAlarmService();
        boolean registered = false;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.getBroadcastReceiver() instanceof ServiceReceiver) {
                registered = wrapper.getIntentFilter().hasAction(Intent.ACTION_BATTERY_CHANGED)
                        && wrapper.getIntentFilter().hasAction(Intent.ACTION_HEADSET_PLUG)
                        && wrapper.getIntentFilter().hasAction(Intent.ACTION_SCREEN_ON);
            }
        }
        assertTrue(registered);
        // Destroying the service must unregister the receiver, leaving no registered receivers at
        // all.
        controller.destroy();
        assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
    }

    @Test
    public void eachRunArmsOneAlarmFiveMinutesAhead() throws Exception {
        // Two runs leave exactly one alarm, so the second run replaces the first run's alarm
        // instead of adding one.
        Device.runAlarmService();
        Device.runAlarmService();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.getType());
        // Five minutes is 300,000 ms, and the 10-second slack covers the time the run itself
        // takes.
        assertTrue(Math.abs(alarm.getTriggerAtMs() - System.currentTimeMillis() - 5 * 60 * 1000) < 10000);
        // The alarm starts a service, not a broadcast, and that service is AlarmService itself,
        // which keeps the cycle going.
        assertTrue(shadowOf(alarm.operation).isServiceIntent());
        assertEquals(AlarmService.class.getName(), Device.target(alarm.operation).getComponent().getClassName());
    }

    @Test
    public void installServiceRecordsTheFirstStartOnly() throws Exception {
        // The install keys appear only after the services that the run started have run too, so
        // InstallService's first-start branch is what writes them.
        Device.runAlarmService();
        Device.runStartedServices();
        long installed = PrefsUtils.getLong(app, "init_install_system_time");
        assertTrue(System.currentTimeMillis() - installed < 10000);
        assertTrue(PrefsUtils.getBoolean(app, "init_is_new_install"));
        assertTrue(PrefsUtils.getBoolean(app, "init_is_new_user"));

        // The stored time is now nonzero, so later runs must leave both the altered time and the
        // false flag as they are.
        PrefsUtils.putBoolean("init_is_new_install", false);
        PrefsUtils.putLong(app, "init_install_system_time", installed - 1000);
        Device.runAlarmService();
        Device.runStartedServices();
        assertEquals(installed - 1000, PrefsUtils.getLong(app, "init_install_system_time"));
        assertFalse(PrefsUtils.getBoolean(app, "init_is_new_install"));
    }

    @Test
    public void resetInstallFlagsEndsTheNewInstallWindowAndNewUserCap() throws Exception {
        // Scenario: 3 new-user days, an old-user maximum of 5 and a current maximum of 9.
        PrefsUtils.putBoolean("init_is_new_install", true);
        PrefsUtils.putBoolean("init_is_new_user", true);
        PrefsUtils.putInt(app, "config_push_new_user_day", 3);
        PrefsUtils.putInt(app, "config_push_old_user_day_max_times", 5);
        PrefsUtils.putInt("config_push_current_max_day_times", 9);
        // 25 hours after install ends the new-install and new-user flags, but day 1 is still
        // within the 3 new-user days, so the current maximum stays 9.
        PrefsUtils.putLong(app, "init_install_system_time", System.currentTimeMillis() - 25 * HOUR);
        Device.runAlarmService();
        assertFalse(PrefsUtils.getBoolean(app, "init_is_new_install"));
        assertFalse(PrefsUtils.getBoolean(app, "init_is_new_user"));
        assertEquals(9, PrefsUtils.getInt("config_push_current_max_day_times", 0));

        // 4 days is past the 3 new-user days, so the current maximum drops to the old-user value,
        // 5.
        PrefsUtils.putLong(app, "init_install_system_time", System.currentTimeMillis() - 4 * 24 * HOUR);
        Device.runAlarmService();
        assertEquals(5, PrefsUtils.getInt("config_push_current_max_day_times", 0));
    }

    @Test
    public void resetDailyCountersAfter24HoursAndOnUpdate() throws Exception {
        // The day stamp is 1 hour old and the stored version matches the installed one, so the
        // counters must stay untouched.
        PrefsUtils.putLong(app, "init_is_new_day", System.currentTimeMillis() - HOUR);
        PrefsUtils.putInt("batterysaver_push_day_current_times", 4);
        PrefsUtils.putInt("version_code", 1);
        PrefsUtils.putInt("current_version_times_max", 7);
        Device.runAlarmService();
        assertEquals(4, PrefsUtils.getInt("batterysaver_push_day_current_times", 0));
        assertEquals(7, PrefsUtils.getInt("current_version_times_max", 0));

        // Here the day stamp is 25 hours old and the stored version is 0, so the daily count
        // resets, the stamp moves to now, and the version counters reset because the version
        // changed.
        PrefsUtils.putLong(app, "init_is_new_day", System.currentTimeMillis() - 25 * HOUR);
        PrefsUtils.putInt("version_code", 0);
        Device.runAlarmService();
        assertEquals(0, PrefsUtils.getInt("batterysaver_push_day_current_times", 0));
        assertTrue(System.currentTimeMillis() - PrefsUtils.getLong(app, "init_is_new_day") < 10000);
        // The default of 7 proves that 0 was written, not that the key was removed.
        assertEquals(0, PrefsUtils.getInt("current_version_times_max", 7));
        assertEquals(1, PrefsUtils.getInt("version_code", 0));
    }

    @Test
    public void cpuCoolerNoticeAtTheThreshold() throws Exception {
        // Setting the threshold to the temperature read now makes the run see a reading equal to
        // it, which shows the comparison is inclusive.
        PrefsUtils.putInt(app, "cpucooler_threshold", CpuUtils.getCpuTemperature());
        Device.runAlarmService();
        assertNotice(12, R.string.card_cpu_title, 0, CpuCoolerActivity.class);
    }

    @Test
    public void ramNoticeCarriesThePercentUsed() throws Exception {
        setMemory(1000, 300);
        Device.runAlarmService();
        // The title is formatted at run time, so assertNotice checks only the body and the title
        // is compared separately below.
        assertNotice(13, 0, R.string.memory_use_body, PhoneBoostActivity.class);
        assertEquals(app.getString(R.string.memory_use, "70%"),
                Device.notification(13).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void freshInstallPostsNoScanAndJunkCleanNotices() throws Exception {
        // With nothing seeded, notices 10 and 20 post, while 15 stays absent because the clipboard
        // holds no clip.
        Device.runAlarmService();
        assertNotice(10, R.string.no_scan_notification_title, R.string.no_scan_notification_body, MainActivity.class);
        assertNotice(20, R.string.junk_clean_notification_title, R.string.junk_clean_notification_body,
                JunkFilesNewActivity.class);
        assertEquals("JunkCleanNotification",
                Device.target(Device.notification(20).contentIntent).getStringExtra("from"));
        assertNull(Device.notification(15));
    }

    @Test
    public void clipOnTheClipboardBringsTheClipboardNotice() throws Exception {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("copied", "secret"));
        Device.runAlarmService();
        assertNotice(15, R.string.clip_board_notification_title, R.string.clip_board_notification_body,
                MainActivity.class);
    }

    // The gates the notices share

    @Test
    public void secondRunWithinTheIntervalsPostsNothingAgain() throws Exception {
        // 100 of 1000 available is 90% used, enough to post notice 13 alongside the others.
        setMemory(1000, 100);
        PrefsUtils.putInt(app, "cpucooler_threshold", CpuUtils.getCpuTemperature());
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("copied", "secret"));
        Device.runAlarmService();
        for (int id : new int[]{10, 12, 13, 15, 20}) {
            assertNotNull("notice " + id, Device.notification(id));
        }
        clearNotices();
        // A second run straight after the first falls inside every type's repeat interval, so all
        // five stay absent.
        Device.runAlarmService();
        for (int id : new int[]{10, 12, 13, 15, 20}) {
            assertNull("notice " + id, Device.notification(id));
        }
    }

    @Test
    public void ramThresholdIsInclusive() throws Exception {
        // 41 of 100 available is 59% used and posts nothing; 40 available is 60% and posts, so 60%
        // is the inclusive bound.
        setMemory(100, 41);
        Device.runAlarmService();
        assertNull(Device.notification(13));
        setMemory(100, 40);
        Device.runAlarmService();
        assertNotNull(Device.notification(13));
    }

    @Test
    public void perTypeDailyCapAllowsTheMaximumPlusOne() throws Exception {
        // A fresh day stamp keeps the daily reset from zeroing the seeded count.
        PrefsUtils.putLong(app, "init_is_new_day", System.currentTimeMillis());
        // A count of 3 blocks while 2 still posts; the test name records this as the maximum plus
        // one.
        PrefsUtils.putInt("junkclean_push_day_current_times", 3);
        Device.runAlarmService();
        assertNull(Device.notification(20));
        PrefsUtils.putInt("junkclean_push_day_current_times", 2);
        Device.runAlarmService();
        assertNotNull(Device.notification(20));
    }

    @Test
    public void sharedDailyTotalBlocksOnlyNoticesWithAPriority() throws Exception {
        // A shared total of 1 blocks junk clean once that notice has priority 1, while notice 10,
        // with no priority, still posts.
        PrefsUtils.putLong(app, "init_is_new_day", System.currentTimeMillis());
        PrefsUtils.putInt(app, "config_push_current_day_times", 1);
        PrefsUtils.putInt(app, "junkclean_priority", 1);
        Device.runAlarmService();
        assertNull(Device.notification(20));
        assertNotNull(Device.notification(10));
        // Notice 10's post leaves the shared total at 1, so only notices with a priority count
        // toward it.
        assertEquals(1, PrefsUtils.getInt("config_push_current_day_times", 0));

        // With the total back at 0, junk clean posts and raises the total to 1.
        PrefsUtils.putInt(app, "config_push_current_day_times", 0);
        Device.runAlarmService();
        assertNotNull(Device.notification(20));
        assertEquals(1, PrefsUtils.getInt("config_push_current_day_times", 0));
    }

    @Test
    public void newInstallBlocksNoticesWithAPriority() throws Exception {
        // An install time of now plus the new-install flag puts the run inside the new-install
        // window, which blocks notice 10 once scan_priority is set, while notice 20, with no
        // priority, still posts.
        PrefsUtils.putLong(app, "init_install_system_time", System.currentTimeMillis());
        PrefsUtils.putBoolean("init_is_new_install", true);
        PrefsUtils.putInt(app, "scan_priority", 1);
        Device.runAlarmService();
        assertNull(Device.notification(10));
        assertNotNull(Device.notification(20));
    }
}
