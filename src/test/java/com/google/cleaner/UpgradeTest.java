/*
 * Tests the upgrade path from config to install. A config fetched from an HTTP server on this
 * machine is stored under "config_upgrade", and an AlarmService run then posts notice 10000.
 * Tapping it either downloads and installs the apk through DownloadApkService, opens gp_link as a
 * view, or opens the store page. setUp starts a fresh server on a free loopback port before each
 * test and tearDown stops it. storeUpgrade writes a config straight into prefs so a test can skip
 * the request. The timestamps under "update_system_time", "notic_time" and "init_is_new_day" are
 * moved to open or close the app's time gates.
 */
package com.google.cleaner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.net.Uri;

import com.google.cleaner.components.service.DownloadApkService;
import com.google.cleaner.model.ConfigModle.data.UpgradeDTO;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import unnamed.ConfigRequester;
import unnamed.PrefsUtils;

/** Against the config server's stand-in files in stubs/config-server, served on this machine. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    private static final Path STUB = Paths.get("stubs", "config-server");
    /**
     * 21 minutes in milliseconds, used to push a last request or last notice far enough back that
     * the next run acts.
     */
    private static final long MINUTES_21 = 21 * 60 * 1000L;

    private Application app;
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        // Binding to loopback keeps the server reachable from this machine only.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://localhost:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            // "/config.json" resolves to stubs/config-server/config.json. substring(1) drops the
            // leading slash so the resolved path stays under STUB instead of becoming absolute.
            Path file = STUB.resolve(exchange.getRequestURI().getPath().substring(1));
            byte[] body = Files.exists(file) ? Files.readAllBytes(file) : null;
            if (body != null && file.toString().endsWith(".json")) {
                // JSON files carry a fixed host and port, which are rewritten to this server's
                // base. That is why the stored download_url reads base + "/upgrade.apk".
                body = new String(body, StandardCharsets.UTF_8).replace("http://localhost:8000", base)
                        .getBytes(StandardCharsets.UTF_8);
            }
            // A length of -1 means no body, so a missing file gives an empty 404.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            // Closing the stream ends the exchange, on the 404 path as well as the 200 path.
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once without waiting for open exchanges.
        server.stop(0);
    }

    private void storeUpgrade(int versionCode, String gpLink, String downloadUrl) {
        UpgradeDTO upgrade = new UpgradeDTO();
        upgrade.version_code = versionCode;
        upgrade.version_name = "2.0";
        upgrade.activity_title = "Update";
        // The app puts version_name in place of "###", so this text becomes "Get 2.0".
        upgrade.activity_message = "Get ###";
        upgrade.gp_link = gpLink;
        upgrade.download_url = downloadUrl;
        // With a daily maximum of 3, noticesStopAtTheDailyMaximum can fill the day by storing a
        // count of 3.
        upgrade.notic_day_max_time = 3;
        upgrade.service_request_time = 20;
        upgrade.service_notic_time = 20;
        // Stored as the same JSON the request would store, so the alarm run reads it as a fetched
        // config.
        PrefsUtils.putString(app, "config_upgrade", new Gson().toJson(upgrade));
    }

    private Intent upgradeTarget() {
        // The upgrade notice always uses id 10000; assertNotNull fails the test when the run
        // posted none.
        Notification notification = Device.notification(10000);
        assertNotNull(notification);
        return Device.target(notification.contentIntent);
    }

    @Test
    public void servedConfigBringsTheUpgradeNoticeWhoseTapDownloadsAndInstalls() throws Exception {
        PrefsUtils.putString(app, "config_url", base + "/config.json");
        // The last request is put 21 minutes back, so this run fetches config.json from the
        // server.
        PrefsUtils.putLong(app, "update_system_time", System.currentTimeMillis() - MINUTES_21);
        Device.runAlarmService();
        UpgradeDTO stored = new Gson().fromJson(PrefsUtils.getString(app, "config_upgrade"), UpgradeDTO.class);
        assertEquals(2, stored.version_code);
        assertEquals(base + "/upgrade.apk", stored.download_url);

        // The second run needs the notice gate opened too; the stored config from the first run is
        // what it shows.
        PrefsUtils.putLong(app, "notic_time", System.currentTimeMillis() - MINUTES_21);
        Device.runAlarmService();
        Notification notification = Device.notification(10000);
        // Title and text come from the served config, not from storeUpgrade's values.
        assertEquals("A new version is ready", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Update to 1.1 for a faster clean",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The tap starts a service rather than an activity.
        assertTrue(shadowOf(notification.contentIntent).isServiceIntent());

        // send() only queues the service start; runStartedServices creates the service and waits
        // for its download thread.
        notification.contentIntent.send();
        Device.runStartedServices();
        File apk = new File(app.getExternalFilesDir(null), "upgrade.apk");
        // The file saved in external files must match the served apk byte for byte.
        assertArrayEquals(Files.readAllBytes(STUB.resolve("upgrade.apk")), Files.readAllBytes(apk.toPath()));
        // The install view carries the apk MIME type and the file's URI. It also needs
        // FLAG_ACTIVITY_NEW_TASK because a service, having no task of its own, starts it.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Uri.fromFile(apk), install.getData());
        assertTrue((install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void failedRequestStoresNothing() throws Exception {
        // The server has no such file, so the request gets a 404.
        PrefsUtils.putString(app, "config_url", base + "/missing.json");
        ConfigRequester.getInstance(app).requestConfig();
        Device.settle();
        // A failed request leaves the key unset, and getString returns "" as it did before.
        assertEquals("", PrefsUtils.getString(app, "config_upgrade"));
    }

    @Test
    public void noticeOnlyForAHigherVersionCode() throws Exception {
        // Version code 1 brings no notice, while 2 does in the second run.
        storeUpgrade(1, "", "");
        Device.runAlarmService();
        assertNull(Device.notification(10000));
        // Resets the last notice time so the notice gate cannot hold back the second run.
        PrefsUtils.putLong(app, "notic_time", 0);
        storeUpgrade(2, "", "");
        Device.runAlarmService();
        assertEquals("Get 2.0", Device.notification(10000).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void noticesStopAtTheDailyMaximum() throws Exception {
        storeUpgrade(2, "", "");
        // Marking the day as just begun keeps the stored count of 3 for today, which equals
        // notic_day_max_time, so no notice posts.
        PrefsUtils.putLong(app, "init_is_new_day", System.currentTimeMillis());
        PrefsUtils.putInt("notic_day_max_time", 3);
        Device.runAlarmService();
        assertNull(Device.notification(10000));
    }

    @Test
    public void gpLinkOpensAsAView() throws Exception {
        // With both links set, the notice opens gp_link as a view activity, not the download
        // service.
        storeUpgrade(2, "https://example.org/app", base + "/upgrade.apk");
        Device.runAlarmService();
        Intent target = upgradeTarget();
        assertEquals(Intent.ACTION_VIEW, target.getAction());
        assertEquals(Uri.parse("https://example.org/app"), target.getData());
        assertTrue(shadowOf(Device.notification(10000).contentIntent).isActivityIntent());
    }

    @Test
    public void withNeitherLinkTheHelperIntentOpensTheStorePage() throws Exception {
        // With neither link, the tap still goes to DownloadApkService, but with no "url" extra.
        storeUpgrade(2, "", "");
        Device.runAlarmService();
        Intent target = upgradeTarget();
        assertEquals(DownloadApkService.class.getName(), target.getComponent().getClassName());
        assertNull(target.getStringExtra("url"));

        Device.notification(10000).contentIntent.send();
        // Without a url the service opens the store's details page for the app's package, in a new
        // task.
        Device.runStartedServices();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.google.cleaner"), store.getData());
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
