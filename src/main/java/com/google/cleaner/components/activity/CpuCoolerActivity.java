package com.google.cleaner.components.activity;

import android.app.Activity;

/**
 * A notice's target screen.
 */
public class CpuCoolerActivity extends Activity {
}
