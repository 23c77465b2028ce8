package com.google.cleaner.components.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.cleaner.components.service.AlarmService;

/**
 * The launcher screen. It starts AlarmService, which then keeps itself running by its alarm.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startService(new Intent(this, AlarmService.class));
    }
}
