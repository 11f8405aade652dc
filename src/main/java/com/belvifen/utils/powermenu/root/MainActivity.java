package com.belvifen.utils.powermenu.root;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.hct.AppUtils;

/**
 * Shows no UI. It passes 1 to runAction, then finishes immediately.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.runAction(this, getApplicationContext(), 1);
        finish();
    }
}
