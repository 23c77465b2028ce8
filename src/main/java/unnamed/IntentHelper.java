package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.cleaner.components.activity.MainActivity;
import com.google.cleaner.components.service.DownloadApkService;

public class IntentHelper {

    /** Opens the main screen. */
    public static Intent getMainIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    /** Starts DownloadApkService without a url, which opens the app's own store page. */
    public static Intent getUpgradeIntent(Context context) {
        return new Intent(context, DownloadApkService.class);
    }
}
