/*
 * Runs as a started service that, on every start, queues its own next start five minutes ahead and
 * then runs checks that may post local notifications about CPU temperature, RAM use, scanning,
 * junk, the clipboard, running processes and app upgrades. The check methods read thresholds,
 * per-category daily counters and last-shown timestamps from PrefsUtils, post a notification when
 * their condition and interval are met, and then advance those counters. resetInstallFlags and
 * resetDailyCounters run first in onStartCommand, so the checks see cleared flags and counters.
 * onCreate registers a ServiceReceiver and fetches the ProcessScanner that the process check
 * needs; onDestroy unregisters the receiver.
 */
package com.google.cleaner.components.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.cleaner.R;
import com.google.cleaner.components.activity.CpuCoolerActivity;
import com.google.cleaner.components.activity.JunkFilesNewActivity;
import com.google.cleaner.components.activity.PhoneBoostActivity;
import com.google.cleaner.components.broadcast.ServiceReceiver;
import com.google.cleaner.model.ConfigModle.data.UpgradeDTO;

import java.util.List;

import unnamed.AppContext;
import unnamed.ClipboardHelper;
import unnamed.ConfigRequester;
import unnamed.CpuUtils;
import unnamed.DeviceUtils;
import unnamed.GsonFactory;
import unnamed.IntentHelper;
import unnamed.PrefsUtils;
import unnamed.ProcessScanner;
import unnamed.ScanCallback;
import unnamed.ScanItem;

public class AlarmService extends Service {
    /**
     * Created and registered in onCreate and unregistered in onDestroy, so it lives exactly as
     * long as this service instance.
     */
    ServiceReceiver receiver;

    /**
     * Set in onCreate, which Android runs before the first onStartCommand, so it is non-null by
     * the time checkMemoryCleanPush uses it.
     */
    private ProcessScanner processScanner;

    /**
     * Posts a notification with sound under id 12; tapping it opens CpuCoolerActivity. Each
     * category uses its own id (12, 13, 15, 20, 10, 16, 10000), so a repeat replaces only that
     * category's earlier notification. The cpuTem argument is not read here.
     */
    private void showCpuCoolerNotification(int cpuTem) {
        String cpuCoolDown = getString(R.string.card_cpu_title);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentTitle(cpuCoolDown);
        builder.setSmallIcon(R.drawable.ic_launcher_small);
        builder.setLargeIcon(BitmapFactory.decodeResource(AppContext.get().getResources(), R.mipmap.ic_launcher));
        builder.setDefaults(Notification.DEFAULT_SOUND);
        builder.setTicker(cpuCoolDown);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Intent intent = new Intent(this, CpuCoolerActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);
        notificationManager.notify(12, builder.build());
    }

    /**
     * SCREEN_ON and SCREEN_OFF are only delivered to receivers registered at runtime, which is why
     * this filter is used with registerReceiver in onCreate. BATTERY_CHANGED is sticky, so its
     * last value is delivered as soon as the receiver is registered.
     */
    private IntentFilter createBatteryFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_BATTERY_LOW);
        intentFilter.addAction(Intent.ACTION_BATTERY_OKAY);
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        return intentFilter;
    }

    /**
     * Uses the upgrade JSON cached under "config_upgrade"; a null or empty value means nothing has
     * been cached, and the method does nothing. A notification is posted only when the cached
     * version_code is strictly greater than the installed version code.
     */
    private void checkUpgradeConfig() {
        String configJson = PrefsUtils.getString(AppContext.get(), "config_upgrade");
        if (!TextUtils.isEmpty(configJson)) {
            UpgradeDTO upgradeDTO = new GsonFactory().create().fromJson(configJson, UpgradeDTO.class);
            if (upgradeDTO.version_code > DeviceUtils.getAppVersionCode(AppContext.get())) {
                showUpgradeNotification(upgradeDTO);
            }
        }
    }

    /**
     * Picks the tap target in this order: a non-empty gp_link opens with ACTION_VIEW; otherwise a
     * non-empty download_url starts DownloadApkService with that URL as the "url" extra; otherwise
     * the intent from IntentHelper.getUpgradeIntent is used.
     */
    private void showUpgradeNotification(UpgradeDTO upgradeDTO) {
        NotificationManager notificationManager = (NotificationManager) AppContext.get().getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(AppContext.get());
        builder.setContentTitle(upgradeDTO.activity_title);
        // "###" in the message is a placeholder for the version name; for example, "Version ### is
        // out" with version_name "2.1" becomes "Version 2.1 is out".
        builder.setContentText(upgradeDTO.activity_message.replace("###", upgradeDTO.version_name));
        builder.setLargeIcon(BitmapFactory.decodeResource(AppContext.get().getResources(), R.mipmap.ic_launcher));
        builder.setSmallIcon(R.drawable.ic_launcher_small);
        builder.setDefaults(Notification.DEFAULT_SOUND);
        builder.setTicker(upgradeDTO.activity_title);
        builder.setAutoCancel(true);
        PendingIntent pendingIntent;
        if (TextUtils.isEmpty(upgradeDTO.gp_link)) {
            if (!TextUtils.isEmpty(upgradeDTO.download_url)) {
                Intent intent = new Intent(AppContext.get(), DownloadApkService.class);
                intent.putExtra("url", upgradeDTO.download_url);
                pendingIntent = PendingIntent.getService(AppContext.get(), 0, intent,
                        PendingIntent.FLAG_CANCEL_CURRENT);
            } else {
                // This intent is wrapped with getService, so tapping the notification starts a
                // service, not an activity.
                Intent intent = IntentHelper.getUpgradeIntent(AppContext.get());
                pendingIntent = PendingIntent.getService(AppContext.get(), 0, intent,
                        PendingIntent.FLAG_CANCEL_CURRENT);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(upgradeDTO.gp_link));
            pendingIntent = PendingIntent.getActivity(AppContext.get(), 0, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT);
        }
        builder.setContentIntent(pendingIntent);
        notificationManager.notify(10000, builder.build());
    }

    /**
     * The percentage is formatted into the memory_use string; for example, 72 is passed as "72%".
     * Tapping opens PhoneBoostActivity, under notification id 13.
     */
    private void showMemoryUseNotification(int percent) {
        String title = getString(R.string.memory_use, percent + "%");
        String body = getString(R.string.memory_use_body);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentTitle(title);
        builder.setContentText(body);
        builder.setSmallIcon(R.drawable.ic_launcher_small);
        builder.setLargeIcon(BitmapFactory.decodeResource(AppContext.get().getResources(), R.mipmap.ic_launcher));
        builder.setDefaults(Notification.DEFAULT_SOUND);
        builder.setTicker(title);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Intent intent = new Intent(this, PhoneBoostActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);
        notificationManager.notify(13, builder.build());
    }

    /**
     * Has two independent timers. One refreshes the remote config at most every
     * service_request_time minutes. The other checks for an upgrade at most every
     * service_notic_time minutes, and at most notic_day_max_time times per day. The defaults (20,
     * 20 and 3) apply until an upgrade config has been cached.
     */
    public void checkUpdate() {
        int serviceRequestTime = 20;
        int serviceNoticTime = 20;
        int noticDayMaxTime = 3;

        // A stored 0 means no request time has been recorded yet. The first run only records the
        // current time and skips the config request. It still falls through to the notice check
        // below, using the defaults.
        if (PrefsUtils.getLong(AppContext.get(), "update_system_time", 0L) == 0) {
            PrefsUtils.putLong(AppContext.get(), "update_system_time", System.currentTimeMillis());
        } else {
            String configUpgrade = PrefsUtils.getString(AppContext.get(), "config_upgrade");
            if (!TextUtils.isEmpty(configUpgrade)) {
                UpgradeDTO upgradeDTO = new GsonFactory().create().fromJson(configUpgrade, UpgradeDTO.class);
                noticDayMaxTime = upgradeDTO.notic_day_max_time;
                serviceRequestTime = upgradeDTO.service_request_time;
                serviceNoticTime = upgradeDTO.service_notic_time;

            }
            // Converts minutes to milliseconds; the default of 20 gives 1,200,000 ms.
            int requestTime = serviceRequestTime * 60 * 1000;
            if (System.currentTimeMillis() - PrefsUtils.getLong(AppContext.get(), "update_system_time", 0L) > requestTime) {
                // The timestamp is written before the request is sent, so a slow or failed request
                // does not cause another request on the next five-minute run.
                PrefsUtils.putLong(AppContext.get(), "update_system_time", System.currentTimeMillis());
                ConfigRequester.getInstance(this).requestConfig();
            }
        }
        int noticTime = serviceNoticTime * 60 * 1000;
        if (System.currentTimeMillis() - PrefsUtils.getLong(AppContext.get(), "notic_time", 0L) > noticTime) {
            // Once the daily count reaches the limit, the method returns without calling
            // checkUpgradeConfig. resetDailyCounters sets the count back to 0 once a day.
            if (PrefsUtils.getInt("notic_day_max_time", 0) >= noticDayMaxTime) {
                return;
            }
            // The count and time are advanced before checkUpgradeConfig runs, so every attempt
            // uses up one of the daily slots, whether or not an upgrade notification is shown.
            PrefsUtils.putInt("notic_day_max_time", PrefsUtils.getInt("notic_day_max_time", 0) + 1);
            PrefsUtils.putLong(AppContext.get(), "notic_time", System.currentTimeMillis());
            checkUpgradeConfig();
        }
    }

    /**
     * Acts only when the clipboard holds at least one item. It then applies the same three gates
     * as the other checks. While "init_is_new_install" is set, only priority 0 passes. While the
     * global daily count is above the global daily maximum, only priority 0 passes. Every priority
     * stops once its own daily count is above its own maximum.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void checkPrivacyClipboard() {
        if (ClipboardHelper.getClipCount(AppContext.get()) > 0) {
            if (PrefsUtils.getBoolean(AppContext.get(), "init_is_new_install")) {
                if (PrefsUtils.getInt(AppContext.get(), "privacycleannotice_priority") != 0) {
                    return;
                }
            }
            //判断今日本地通知条数是否达到上限
            if (PrefsUtils.getInt("config_push_current_day_times", 0) > PrefsUtils.getInt("config_push_current_max_day_times", 0)) {
                if (PrefsUtils.getInt(AppContext.get(), "privacycleannotice_priority") != 0) {
                    return;
                }
            }
            //如果当前本地通知超出本地通知最大配置
            if (PrefsUtils.getInt("privacycleannotice_push_day_max_times", 2) < PrefsUtils.getInt("privacycleannotice_push_day_current_times", 0)) {
                return;
            }
            // Converts hours to milliseconds in int arithmetic. The default of 12 gives 43,200,000
            // ms. Hour values above 596 would exceed the int range.
            int clipboardPushTime = PrefsUtils.getInt(AppContext.get(), "privacycleannotice_check_clipboard", 12) * 60 * 60 * 1000;
            if (System.currentTimeMillis() - PrefsUtils.getLong(AppContext.get(), "privacycleannotice_check_clipboard_time_system", 0L) > clipboardPushTime) {
                // Stamping the time before posting makes the next notification wait a full
                // interval from this one.
                PrefsUtils.putLong(AppContext.get(), "privacycleannotice_check_clipboard_time_system", System.currentTimeMillis());
                showClipboardNotification();
                PrefsUtils.putInt("privacycleannotice_push_day_current_times",
                        PrefsUtils.getInt("privacycleannotice_push_day_current_times", 0) + 1);
                //如果当前隐私垃圾通知优先级不为最低，则今日通知次数+1
                if (PrefsUtils.getInt(AppContext.get(), "privacycleannotice_priority") != 0) {
                    PrefsUtils.putInt(AppContext.get(), "config_push_current_day_times", PrefsUtils.getInt("config_push_current_day_times", 0) + 1);
                }
            }
        }
    }

    /**
     * Tapping opens the main intent, with request code 0 and notification id 15.
     */
    private void showClipboardNotification() {
        String title = getString(R.string.clip_board_notification_title);
        String body = getString(R.string.clip_board_notification_body);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentTitle(title);
        builder.setContentText(body);
        builder.setSmallIcon(R.drawable.ic_launcher_small);
        builder.setLargeIcon(BitmapFactory.decodeResource(AppContext.get().getResources(), R.mipmap.ic_launcher));
        builder.setDefaults(Notification.DEFAULT_SOUND);
        builder.setTicker(title);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Intent intent = IntentHelper.getMainIntent(this);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);
        notificationManager.notify(15, builder.build());
    }

    /**
     * Uses the same three gates as checkPrivacyClipboard, with the junkclean keys. It then posts
     * at most once per "junkclean_threshold" hours (default 12, or 43,200,000 ms) since
     * "junk_clean_time_system".
     */
    private void checkJunkClean() {
        //判断新装后当前安装开始的24H内是否屏蔽本地提醒
        //false 未屏蔽  ； true 屏蔽
        if (PrefsUtils.getBoolean(AppContext.get(), "init_is_new_install")) {
            if (PrefsUtils.getInt(AppContext.get(), "junkclean_priority") != 0) {
                return;
            }
        }
        //判断今日本地通知条数是否达到上限
        if (PrefsUtils.getInt("config_push_current_day_times", 0) > PrefsUtils.getInt("config_push_current_max_day_times", 0)) {
            if (PrefsUtils.getInt(AppContext.get(), "junkclean_priority") != 0) {
                return;
            }
        }
        //如果当前本地通知超出本地通知最大配置
        if (PrefsUtils.getInt("junkclean_push_day_max_times", 2) < PrefsUtils.getInt("junkclean_push_day_current_times", 0)) {
            return;
        }
        int junkCleanThreshold = PrefsUtils.getInt("junkclean_threshold", 12) * 60 * 60 * 1000;
        if (System.currentTimeMillis() - PrefsUtils.getLong(AppContext.get(), "junk_clean_time_system", 0L) > junkCleanThreshold) {
            PrefsUtils.putLong("junk_clean_time_system", System.currentTimeMillis());
            showJunkCleanNotification();
            //当前提醒次数+1
            PrefsUtils.putInt("junkclean_push_day_current_times", PrefsUtils.getInt("junkclean_push_day_current_times", 0) + 1);
            //如果当前垃圾清理提醒优先级不为最低，则今日通知次数+1
            if (PrefsUtils.getInt(AppContext.get(), "junkclean_priority") != 0) {
                PrefsUtils.putInt(AppContext.get(), "config_push_current_day_times", PrefsUtils.getInt("config_push_current_day_times", 0) + 1);
            }
        }
    }


    /**
     * Tapping opens JunkFilesNewActivity with "from" set to "JunkCleanNotification", with request
     * code 0 and notification id 20.
     */
    private void showJunkCleanNotification() {
        String title = getString(R.string.junk_clean_notification_title);
        String body = getString(R.string.junk_clean_notification_body);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentTitle(title);
        builder.setContentText(body);
        builder.setSmallIcon(R.drawable.ic_launcher_small);
        builder.setLargeIcon(BitmapFactory.decodeResource(AppContext.get().getResources(), R.mipmap.ic_launcher));
        builder.setDefaults(Notification.DEFAULT_SOUND);
        builder.setTicker(title);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Intent intent = new Intent(this, JunkFilesNewActivity.class);
        intent.putExtra("from", "JunkCleanNotification");
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);
        notificationManager.notify(20, builder.build());
    }

    /**
     * Uses the same three gates with the scan keys. It then posts at most once per
     * "scan_threshold" hours; the default of 24 gives 86,400,000 ms.
     */
    private void checkScan() {
        //判断新装后当前安装开始的24H内是否屏蔽本地提醒
        //false 未屏蔽  ； true 屏蔽
        if (PrefsUtils.getBoolean(AppContext.get(), "init_is_new_install")) {
            if (PrefsUtils.getInt(AppContext.get(), "scan_priority") != 0) {
                return;
            }
        }
        //判断今日本地通知条数是否达到上限
        if (PrefsUtils.getInt("config_push_current_day_times", 0) > PrefsUtils.getInt("config_push_current_max_day_times", 0)) {
            if (PrefsUtils.getInt(AppContext.get(), "scan_priority") != 0) {
                return;
            }
        }
        //如果当前本地通知超出本地通知最大配置
        if (PrefsUtils.getInt("scan_push_day_max_times", 2) < PrefsUtils.getInt("scan_push_day_current_times", 0)) {
            return;
        }

        int scanThreshold = PrefsUtils.getInt("scan_threshold", 24) * 60 * 60 * 1000;
        if (System.currentTimeMillis() - PrefsUtils.getLong(AppContext.get(), "scan_time_system", 0L) > scanThreshold) {
            PrefsUtils.putLong("scan_time_system", System.currentTimeMillis());
            showNoScanNotification();
            //当前提醒次数+1
            PrefsUtils.putInt("scan_push_day_current_times", PrefsUtils.getInt("scan_push_day_current_times", 0) + 1);
            //如果当前扫描提醒优先级不为最低，则今日通知次数+1
            if (PrefsUtils.getInt(AppContext.get(), "scan_priority") != 0) {
                PrefsUtils.putInt(AppContext.get(), "config_push_current_day_times", PrefsUtils.getInt("config_push_current_day_times", 0) + 1);
            }
        }
    }

    /**
     * This also uses the main intent, as the clipboard notification does. It uses request code 1
     * instead of 0, so if the two intents are equal, FLAG_CANCEL_CURRENT here does not cancel the
     * clipboard notification's pending intent. It is posted under id 10.
     */
    private void showNoScanNotification() {
        String title = getString(R.string.no_scan_notification_title);
        String body = getString(R.string.no_scan_notification_body);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentTitle(title);
        builder.setContentText(body);
        builder.setSmallIcon(R.drawable.ic_launcher_small);
        builder.setLargeIcon(BitmapFactory.decodeResource(AppContext.get().getResources(), R.mipmap.ic_launcher));
        builder.setDefaults(Notification.DEFAULT_SOUND);
        builder.setTicker(title);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Intent intent = IntentHelper.getMainIntent(this);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);
        notificationManager.notify(10, builder.build());
    }

    /**
     * After the same gates with the ramaccelerate keys, this works out used RAM as total minus
     * available and turns it into a percentage. For example, total 4000 and available 1000 give
     * used 3000. The check posts only when the percentage is at least the threshold (default 60)
     * and the custom interval has passed since the last RAM notification.
     */
    private void checkRamAccelerate() {
        //判断新装后当前安装开始的24H内是否屏蔽本地提醒
        //false 未屏蔽  ； true 屏蔽
        if (PrefsUtils.getBoolean(AppContext.get(), "init_is_new_install")) {
            if (PrefsUtils.getInt(AppContext.get(), "ramaccelerate_priority") != 0) {
                return;
            }
        }
        //判断今日本地通知条数是否达到上限
        if (PrefsUtils.getInt("config_push_current_day_times", 0) > PrefsUtils.getInt("config_push_current_max_day_times", 0)) {
            if (PrefsUtils.getInt(AppContext.get(), "ramaccelerate_priority") != 0) {
                return;
            }
        }
        //如果当前本地通知超出本地通知最大配置
        if (PrefsUtils.getInt("ramaccelerate_push_day_max_times", 2) < PrefsUtils.getInt("ramaccelerate_push_day_current_times", 0)) {
            return;
        }
        long ramTotal = DeviceUtils.getTotalMemory(this);
        long ramAvailable = DeviceUtils.getAvailableMemory(this);
        long ramUsed = ramTotal - ramAvailable;
        int percent = DeviceUtils.getPercent(ramUsed, ramTotal);

        int ramThreshold = PrefsUtils.getInt("ramaccelerate_threshold", 60);
        // Default of 4 hours gives 14,400,000 ms.
        int ramNoticTime = PrefsUtils.getInt(AppContext.get(), "memory_clean_notification_custom_time", 4) * 60 * 60 * 1000;
        if (percent >= ramThreshold) {
            if (System.currentTimeMillis() - PrefsUtils.getLong(AppContext.get(), "memory_clean_notification_custom_system_time", 0L) > ramNoticTime) {
                PrefsUtils.putLong(AppContext.get(), "memory_clean_notification_custom_system_time", System.currentTimeMillis());
                showMemoryUseNotification(percent);
                //当前提醒次数+1
                PrefsUtils.putInt("ramaccelerate_push_day_current_times", PrefsUtils.getInt("ramaccelerate_push_day_current_times", 0) + 1);
                //如果当前ram提醒优先级不为最低，则今日通知次数+1
                if (PrefsUtils.getInt(AppContext.get(), "ramaccelerate_priority") != 0) {
                    PrefsUtils.putInt(AppContext.get(), "config_push_current_day_times", PrefsUtils.getInt("config_push_current_day_times", 0) + 1);
                }
            }
        }
    }

    /**
     * After the same gates with the cpucooler keys, this compares the value from
     * CpuUtils.getCpuTemperature with "cpucooler_threshold" (default 40, in the same units). It
     * posts only when the value is at least the threshold and
     * "cpucooler_cpu_notification_custom_time" hours (default 3, or 10,800,000 ms) have passed.
     */
    private void checkCpuCooler() {
        if (PrefsUtils.getBoolean(AppContext.get(), "init_is_new_install")) {
            if (PrefsUtils.getInt(AppContext.get(), "cpucooler_priority") != 0) {
                return;
            }
        }
        //判断今日本地通知条数是否达到上限
        if (PrefsUtils.getInt("config_push_current_day_times", 0) > PrefsUtils.getInt("config_push_current_max_day_times", 0)) {
            if (PrefsUtils.getInt(AppContext.get(), "cpucooler_priority") != 0) {
                return;
            }
        }
        //如果当前本地通知超出本地通知最大配置
        if (PrefsUtils.getInt("cpucooler_push_day_max_times", 2) < PrefsUtils.getInt("cpucooler_push_day_current_times", 0)) {
            return;
        }

        int cpuTem = CpuUtils.getCpuTemperature();
        int cpuThreshold = PrefsUtils.getInt("cpucooler_threshold", 40);
        int cpuNoticTime = PrefsUtils.getInt("cpucooler_cpu_notification_custom_time", 3) * 60 * 60 * 1000;
        if (cpuTem >= cpuThreshold) {
            if (System.currentTimeMillis() - PrefsUtils.getLong(AppContext.get(), "cpucooler_cpu_notification_system_time", 0L) > cpuNoticTime) {
                PrefsUtils.putLong(AppContext.get(), "cpucooler_cpu_notification_system_time", System.currentTimeMillis());
                showCpuCoolerNotification(cpuTem);
                //当前提醒次数+1
                PrefsUtils.putInt("cpucooler_push_day_current_times", PrefsUtils.getInt("cpucooler_push_day_current_times", 0) + 1);
                //如果当前cpu提醒优先级不为最低，则今日通知次数+1
                if (PrefsUtils.getInt(AppContext.get(), "cpucooler_priority") != 0) {
                    PrefsUtils.putInt(AppContext.get(), "config_push_current_day_times", PrefsUtils.getInt("config_push_current_day_times", 0) + 1);
                }
            }
        }

    }

    /**
     * Queues a one-shot alarm that starts this service again 300,000 ms (five minutes) from now.
     * Because every onStartCommand calls this again, the alarms form a repeating five-minute
     * cycle. The PendingIntent always has the same request code and intent, so a new alarm
     * replaces the pending one and there is never more than one.
     */
    private void scheduleAlarm() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intentAlarm = new Intent(this, AlarmService.class);
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, intentAlarm, PendingIntent.FLAG_CANCEL_CURRENT);
        long alarmTime = 5 * 60 * 1000 + System.currentTimeMillis();
        // From KitKat on, plain set() may be delayed and batched, so setExact keeps the
        // five-minute spacing. RTC does not wake the device; a sleeping device runs the alarm when
        // it next wakes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC, alarmTime, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC, alarmTime, pendingIntent);
        }
    }

    /**
     * The resets run before the checks, so the new-install flag and the daily counters are current
     * when the gates read them. checkMemoryCleanPush only starts a scan, and its notification and
     * counter updates happen later, in the scan callback. The return value is the default Service
     * result.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        resetInstallFlags();
        resetDailyCounters();
        startService(new Intent(this, InstallService.class));
        scheduleAlarm();
        checkCpuCooler();
        checkRamAccelerate();
        checkScan();
        checkJunkClean();
        checkPrivacyClipboard();
        checkMemoryCleanPush();
        checkUpdate();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * INTERVAL_DAY is 86,400,000 ms, so the new-install and new-user flags are cleared once 24
     * hours have passed since the stored install time. This check repeats on every start.
     */
    public void resetInstallFlags() {
        // After 24 hours, the new-install block in the checks no longer applies.
        if (System.currentTimeMillis() - PrefsUtils.getLong(AppContext.get(), "init_install_system_time") > AlarmManager.INTERVAL_DAY) {
            PrefsUtils.putBoolean("init_is_new_install", false);
            PrefsUtils.putBoolean("init_is_new_user", false);
        }
        // Multiplied in int before widening to long. Values up to 24 days fit; 25 days or more
        // exceed the int range. Once the new-user period has passed, the global daily maximum is
        // replaced with the old-user maximum on every run.
        long newUserPeriod = PrefsUtils.getInt(AppContext.get(), "config_push_new_user_day") * 24 * 60 * 60 * 1000;
        if (System.currentTimeMillis() - PrefsUtils.getLong(AppContext.get(), "init_install_system_time") > newUserPeriod) {
            PrefsUtils.putInt("config_push_current_max_day_times", PrefsUtils.getInt(AppContext.get(), "config_push_old_user_day_max_times"));
        }
    }

    /**
     * A "day" here means more than 24 hours since the last reset, not a calendar day. A stored 0
     * makes the first run reset at once. The reset clears every per-category count, the global
     * count, the splash counters and the upgrade notice count.
     */
    public void resetDailyCounters() {
        if (System.currentTimeMillis() - PrefsUtils.getLong(AppContext.get(), "init_is_new_day", 0L) > AlarmManager.INTERVAL_DAY) {
            PrefsUtils.putLong(AppContext.get(), "init_is_new_day", System.currentTimeMillis());
            PrefsUtils.putInt(AppContext.get(), "cpucooler_push_day_current_times", 0);
            PrefsUtils.putInt(AppContext.get(), "ramaccelerate_push_day_current_times", 0);
            PrefsUtils.putInt(AppContext.get(), "scan_push_day_current_times", 0);
            PrefsUtils.putInt(AppContext.get(), "batterysaver_push_day_current_times", 0);
            PrefsUtils.putInt(AppContext.get(), "junkclean_push_day_current_times", 0);
            PrefsUtils.putInt(AppContext.get(), "privacycleannotice_push_day_current_times", 0);
            PrefsUtils.putInt(AppContext.get(), "memorycleannotice_push_day_current_times", 0);
            PrefsUtils.putLong(AppContext.get(), "SP_SPLASH_SHOW_LAST_TIME", 0L);
            PrefsUtils.putInt(AppContext.get(), "SP_SPLASH_SHOW_SUM", 0);
            PrefsUtils.putInt(AppContext.get(), "config_push_current_day_times", 0);
            PrefsUtils.putInt("update_day_times_max", 0);
            PrefsUtils.putInt("notic_day_max_time", 0);
        }
        // The stored version defaults to 1. When the installed version code is higher,
        // "current_version_times_max" is cleared and the new version is stored, so this happens
        // once per upgrade.
        int configVersionCode = PrefsUtils.getInt("version_code", 1);
        int currentVersionCode = DeviceUtils.getAppVersionCode(AppContext.get());
        if (configVersionCode < currentVersionCode) {//小于代表app更新了版本
            PrefsUtils.putInt("current_version_times_max", 0);
            //记录当前版本号
            PrefsUtils.putInt("version_code", DeviceUtils.getAppVersionCode(AppContext.get()));
        }
    }

    /**
     * Uses the same three gates with the memorycleannotice keys, then starts an asynchronous
     * process scan. The decision to notify is made only in onScanFinished, after onStartCommand
     * has returned. Only that callback does anything; the other callbacks are empty.
     */
    private void checkMemoryCleanPush() {
        //是否是新用户安装
        if (PrefsUtils.getBoolean(AppContext.get(), "init_is_new_install")) {
            //若新装后记忆优化优先级不为0则不推送
            if (PrefsUtils.getInt(AppContext.get(), "memorycleannotice_priority") != 0) {
                return;
            }
        }
        //判断今日本地通知条数是否达到上限,若优先级为0则执行下面步骤，优先级非0，判断是否超出当天上限。
        if (PrefsUtils.getInt("config_push_current_day_times", 0) > PrefsUtils.getInt("config_push_current_max_day_times", 0)) {
            if (PrefsUtils.getInt(AppContext.get(), "memorycleannotice_priority") != 0) {
                return;
            }
        }
        //如果当前本地通知超出本地通知最大配置
        if (PrefsUtils.getInt("memorycleannotice_push_day_max_times", 2) < PrefsUtils.getInt("memorycleannotice_push_day_current_times", 0)) {
            return;
        }
        processScanner.startScan(new ScanCallback() {
            @Override
            public void onProgress(long size) {
            }

            @Override
            public void onScanFinished(List<ScanItem> filterList) {
                // Adds up the sizes of the scanned items; an empty list gives 0, and no
                // notification follows.
                long total = 0;
                for (ScanItem fi : filterList) {
                    total += fi.size;
                }
                // The threshold is in megabytes and is multiplied in int: the default 300 becomes
                // 314,572,800 bytes. Values of 2048 or more exceed the int range.
                if (total > PrefsUtils.getInt("memorycleannotice_threshold", 300) * 1024 * 1024) {
                    // Sets "memory_need_scan" when more than three hours (10,800,000 ms) have
                    // passed since "scan_system_time". This is separate from the notification
                    // below.
                    if (System.currentTimeMillis() - PrefsUtils.getLong(AppContext.get(), "scan_system_time") > 3 * 60 * 60 * 1000) {
                        PrefsUtils.putBoolean("memory_need_scan", true);
                    }
                    int memoryCleanPushTime = 60 * 60 * 1000;
                    // Limits this notification to once per hour (3,600,000 ms), using the
                    // timestamp stored under "key".
                    if (System.currentTimeMillis() - PrefsUtils.getLong(AppContext.get(), "key", 0L) > memoryCleanPushTime) {
                        PrefsUtils.putLong(AppContext.get(), "key", System.currentTimeMillis());
                        showRunningProcessNotification();
                        //当前记忆优化提醒次数+1
                        PrefsUtils.putInt("memorycleannotice_push_day_current_times", PrefsUtils.getInt("memorycleannotice_push_day_current_times", 0) + 1);
                        //如果当前记忆优化提醒优先级不为最低，则今日通知次数+1
                        if (PrefsUtils.getInt(AppContext.get(), "memorycleannotice_priority") != 0) {
                            PrefsUtils.putInt(AppContext.get(), "config_push_current_day_times", PrefsUtils.getInt("config_push_current_day_times", 0) + 1);
                        }
                    }
                }
            }


            @Override
            public void onScanStarted() {
            }

            @Override
            public void onScanCanceled() {
            }

            @Override
            public void onScanError() {
            }
        });

    }

    /**
     * The title begins with the threshold number, e.g. 300 followed by the title string. Intent
     * extras are ignored when Android compares PendingIntents, so request code 1 keeps this one
     * separate from the junk notification's code 0 for the same activity. It is posted under id
     * 16.
     */
    private void showRunningProcessNotification() {
        String title = PrefsUtils.getInt("memorycleannotice_threshold", 300) + getString(R.string.running_process_notification_title);
        String body = getString(R.string.running_process_notification_body);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentTitle(title);
        builder.setContentText(body);
        builder.setSmallIcon(R.drawable.ic_launcher_small);
        builder.setLargeIcon(BitmapFactory.decodeResource(AppContext.get().getResources(), R.mipmap.ic_launcher));
        builder.setDefaults(Notification.DEFAULT_SOUND);
        builder.setTicker(title);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Intent intent = new Intent(this, JunkFilesNewActivity.class);
        intent.putExtra("from", "RunningProcessNotification");
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);
        notificationManager.notify(16, builder.build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service runs only through startService and
        // its own alarm.
        return null;
    }

    @Override
    public void onCreate() {
        // The receiver is registered here rather than in onStartCommand, so the five-minute
        // restarts do not register it again.
        super.onCreate();
        //注册电池、耳机及屏幕状态广播
        receiver = new ServiceReceiver();
        registerReceiver(receiver, createBatteryFilter());
        processScanner = ProcessScanner.getInstance(AppContext.get());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销广播
        unregisterReceiver(receiver);
    }

}
