package unnamed;

import java.util.List;

/**
 * What a scan reports, on the main thread.
 */
public interface ScanCallback {

    void onScanStarted();

    void onProgress(long size);

    void onScanFinished(List<ScanItem> filterList);

    void onScanCanceled();

    void onScanError();
}
