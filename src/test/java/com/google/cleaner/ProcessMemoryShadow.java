package com.google.cleaner;

import android.app.ActivityManager;
import android.os.Debug;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the device's per-process memory, which Robolectric doesn't give: the total PSS in
 * kilobytes of each pid in pssKb. A pid without an entry makes the read fail, as null.
 */
@Implements(ActivityManager.class)
public class ProcessMemoryShadow extends ShadowActivityManager {

    static final Map<Integer, Integer> pssKb = new HashMap<>();

    @Implementation
    protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
        Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
        for (int i = 0; i < pids.length; i++) {
            if (!pssKb.containsKey(pids[i])) {
                return null;
            }
            infos[i] = new Debug.MemoryInfo();
            infos[i].otherPss = pssKb.get(pids[i]);
        }
        return infos;
    }
}
