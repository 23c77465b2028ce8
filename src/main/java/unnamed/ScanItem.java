package unnamed;

/**
 * One scanned process.
 */
public class ScanItem {

    /** Memory in bytes. */
    public long size;
}
