package com.belvifen.utils.powermenu.root;

import android.os.Bundle;

import b.b.c.j;

/**
 * Shows no UI. It passes 1 to P, then finishes immediately.
 */
public class MainActivity extends j {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b.r.i0.e_2.P(this, getApplicationContext(), 1);
        finish();
    }
}
