package com.google.cleaner.components.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.PrefsUtils;

/**
 * Records the install: on its first start it stores the time and marks a new install and a new
 * user. Later starts change nothing.
 */
public class InstallService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (PrefsUtils.getLong(this, "init_install_system_time") == 0) {
            PrefsUtils.putLong(this, "init_install_system_time", System.currentTimeMillis());
            PrefsUtils.putBoolean("init_is_new_install", true);
            PrefsUtils.putBoolean("init_is_new_user", true);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
