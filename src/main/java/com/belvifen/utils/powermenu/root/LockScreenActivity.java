package com.belvifen.utils.powermenu.root;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import b.b.c.j;

/**
 * No UI. A shortcut request creates shortcut "ID_2". Otherwise P is called with 2. Either way the
 * activity finishes at once.
 */
public class LockScreenActivity extends j {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(TextUtils.equals(this.getIntent().getAction(), Intent.ACTION_CREATE_SHORTCUT)) {
            int creationStatus = b.r.i0.e_2.v(this, "ID_2", LockScreenActivity.class,
                    getResources().getString(R.string.ez), R.mipmap.c);
            if(creationStatus != 0) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.ex), Toast.LENGTH_SHORT).show();
            }
            finish();
        } else {
            b.r.i0.e_2.P(this, getApplicationContext(), 2);
            finish();
        }
    }
}
