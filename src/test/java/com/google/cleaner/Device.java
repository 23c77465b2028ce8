package com.google.cleaner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.cleaner.components.service.AlarmService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Does for the tests and the launcher what Android does on a device: runs the services the app
 * starts and lets its background threads and main looper finish.
 */
public final class Device {

    /** The threads the app starts for its background work. */
    private static final List<String> APP_THREADS =
            Arrays.asList("ProcessScanner", "ConfigRequester", "DownloadApkService");

    private Device() {
    }

    /** Creates each started service and hands it its intent, as Android would, until none is left. */
    @SuppressWarnings("unchecked")
    public static void runStartedServices() throws Exception {
        settle();
        Intent intent;
        int startId = 1;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<? extends Service> service =
                    (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(service, intent).create().startCommand(0, startId++);
            settle();
        }
    }

    /** One AlarmService run: created, started, and its background work finished. */
    public static ServiceController<AlarmService> runAlarmService() throws Exception {
        ServiceController<AlarmService> controller = Robolectric.buildService(AlarmService.class).create();
        controller.startCommand(0, 1);
        settle();
        return controller;
    }

    /** Waits for the app's background threads and runs what they posted to the main looper. */
    public static void settle() throws InterruptedException {
        do {
            for (Thread thread : appThreads()) {
                thread.join(10000);
            }
            shadowOf(Looper.getMainLooper()).idle();
        } while (!appThreads().isEmpty());
    }

    private static List<Thread> appThreads() {
        List<Thread> threads = new ArrayList<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (APP_THREADS.contains(thread.getName()) && thread.isAlive()) {
                threads.add(thread);
            }
        }
        return threads;
    }

    public static Notification notification(int id) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(id);
    }

    /** The intent a PendingIntent was made with. */
    public static Intent target(PendingIntent pendingIntent) {
        return shadowOf(pendingIntent).getSavedIntent();
    }
}
