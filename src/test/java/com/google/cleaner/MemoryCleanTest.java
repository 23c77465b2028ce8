/*
 * Checks the memory-clean notice that one AlarmService run posts under id 16. Each test fakes
 * running processes by giving the shadow ActivityManager a process list, with each pid's PSS
 * stored in ProcessMemoryShadow's static map. It then runs the service through Device and reads
 * back the notification and the counters stored in PrefsUtils. The cases are: a total at or over
 * the threshold, one just under it, the one-hour gate between notices, and a scan whose memory
 * read fails. The map is static, so setUp empties it before every test.
 */
package com.google.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import com.google.cleaner.components.activity.JunkFilesNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import unnamed.PrefsUtils;
import unnamed.ProcessScanner;
import unnamed.ScanCallback;
import unnamed.ScanItem;

/**
 * The shadow replaces getProcessMemoryInfo, so the memory figures come from pssKb instead of
 * Robolectric's default.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessMemoryShadow.class)
public class MemoryCleanTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Empties the map so each test starts with no pid known, and only the pids its own
        // processes call adds can be read.
        ProcessMemoryShadow.pssKb.clear();
    }

    /** Running processes with pids 1, 2, 3 taking the given megabytes each. */
    private void processes(int... megabytes) {
        List<ActivityManager.RunningAppProcessInfo> list = new ArrayList<>();
        for (int i = 0; i < megabytes.length; i++) {
            ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
            process.processName = "process" + i;
            process.pid = i + 1;
            list.add(process);
            // The shadow reports kilobytes, so 120 MB is stored as 122880.
            ProcessMemoryShadow.pssKb.put(process.pid, megabytes[i] * 1024);
        }
        // The shadow's getRunningAppProcesses now returns exactly this list.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(list);
    }

    @Test
    public void processesOverTheThresholdBringTheMemoryCleanNotice() throws Exception {
        // 120 + 100 + 90 = 300 MB, which is why the expected title starts with "300".
        processes(120, 100, 90);
        Device.runAlarmService();
        Notification notification = Device.notification(16);
        assertNotNull(notification);
        assertEquals("300" + app.getString(R.string.running_process_notification_title),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent target = Device.target(notification.contentIntent);
        assertEquals(JunkFilesNewActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("RunningProcessNotification", target.getStringExtra("from"));
        // One posted notice raises the day's notice count from 0 to 1.
        assertEquals(1, PrefsUtils.getInt("memorycleannotice_push_day_current_times", 0));
    }

    @Test
    public void processesUnderTheThresholdBringNone() throws Exception {
        // 100 + 100 + 99 = 299 MB, one below the 300 that brought a notice above, so nothing is
        // posted.
        processes(100, 100, 99);
        Device.runAlarmService();
        assertNull(Device.notification(16));
    }

    @Test
    public void noSecondNoticeWithinTheHour() throws Exception {
        processes(200, 200);
        // The last notice is put 59 minutes back, inside the hour, so this run is held back.
        PrefsUtils.putLong(app, "key", System.currentTimeMillis() - 59 * 60 * 1000);
        PrefsUtils.putInt(app, "memorycleannotice_priority", 1);
        Device.runAlarmService();
        assertNull(Device.notification(16));
        // A run held back by the hour gate uses no daily count.
        assertEquals(0, PrefsUtils.getInt("memorycleannotice_push_day_current_times", 0));
        // The shared daily config count is also left at 0.
        assertEquals(0, PrefsUtils.getInt("config_push_current_day_times", 0));
        // At 61 minutes back the hour has passed, and the same processes now bring the notice.
        PrefsUtils.putLong(app, "key", System.currentTimeMillis() - 61 * 60 * 1000);
        Device.runAlarmService();
        assertNotNull(Device.notification(16));
    }

    @Test
    public void failedReadEndsInScanErrorAndNoNotice() throws Exception {
        processes(400);
        // Clearing the map after processes(400) leaves pid 1 listed but unreadable, so the shadow
        // returns null for the read.
        ProcessMemoryShadow.pssKb.clear();
        final List<String> calls = new ArrayList<>();
        // Calls the scanner singleton directly so that each callback it makes can be recorded in
        // order.
        ProcessScanner.getInstance(app).startScan(new ScanCallback() {
            @Override
            public void onScanStarted() {
                calls.add("started");
            }

            @Override
            public void onProgress(long size) {
                calls.add("progress");
            }

            @Override
            public void onScanFinished(List<ScanItem> filterList) {
                calls.add("finished");
            }

            @Override
            public void onScanCanceled() {
                calls.add("canceled");
            }

            @Override
            public void onScanError() {
                calls.add("error");
                // The error callback must arrive on the main thread, which settle runs by idling
                // the main looper.
                assertTrue(android.os.Looper.getMainLooper().isCurrentThread());
            }
        });
        Device.settle();
        // Exactly two calls arrive, started then error, with no progress, finished or canceled
        // after a failed read.
        assertEquals(List.of("started", "error"), calls);
        // A full alarm run over the same unreadable process also posts nothing.
        Device.runAlarmService();
        assertNull(Device.notification(16));
    }
}
