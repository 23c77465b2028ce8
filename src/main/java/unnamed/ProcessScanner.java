/*
 * Each startScan call starts its own worker thread, which walks the running processes once and
 * asks ActivityManager for each one's memory. Every callback is posted through one main-looper
 * Handler, so callbacks arrive in the order sent: started, one progress per process, then finished
 * or error. No path here calls onScanCanceled.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Scans the running app processes for the memory each one takes. The scan runs off the main
 * thread; its callbacks reach the main thread.
 */
public class ProcessScanner {

    private static ProcessScanner instance;

    private Context context;

    public static synchronized ProcessScanner getInstance(Context context) {
        if (instance == null) {
            instance = new ProcessScanner();
        }
        // The application context replaces any earlier one, so the singleton never holds an
        // Activity.
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void startScan(final ScanCallback callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        new Thread(() -> {
            mainHandler.post(callback::onScanStarted);
            try {
                List<ScanItem> items = new ArrayList<>();
                // A null process list throws NullPointerException here, and the catch turns that
                // into onScanError.
                for (ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {
                    Debug.MemoryInfo[] memoryInfo = activityManager.getProcessMemoryInfo(new int[]{process.pid});
                    ScanItem item = new ScanItem();
                    // Total PSS is in kilobytes.
                    item.size = memoryInfo[0].getTotalPss() * 1024L;
                    items.add(item);
                    // onProgress gets this one process's size, not a running total; for example,
                    // 2,048 kB of PSS becomes 2,048 × 1024 = 2,097,152 bytes.
                    mainHandler.post(() -> callback.onProgress(item.size));
                }
                mainHandler.post(() -> callback.onScanFinished(items));
            } catch (RuntimeException e) {
                mainHandler.post(callback::onScanError);
            }
        }, "ProcessScanner").start();
    }
}
