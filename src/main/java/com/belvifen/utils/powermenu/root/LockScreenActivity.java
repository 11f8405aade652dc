/*
 * Performs one step per launch and then closes. A shortcut-creation intent makes a launcher
 * shortcut labelled by R.string.ez with the R.mipmap.c icon. Any other intent passes the activity
 * and the application context to AppUtils.runAction.
 */
package com.belvifen.utils.powermenu.root;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.hct.AppUtils;

/**
 * No UI. A shortcut request creates shortcut "ID_2". Otherwise runAction gets 2. Either way the
 * activity finishes at once.
 */
public class LockScreenActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(TextUtils.equals(this.getIntent().getAction(), Intent.ACTION_CREATE_SHORTCUT)) {
            int creationStatus = AppUtils.createShortcut(this, "ID_2", LockScreenActivity.class,
                    getResources().getString(R.string.ez), R.mipmap.c);
            // A non-zero status from createShortcut is treated as failure and reported with a
            // short toast.
            if(creationStatus != 0) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.ex), Toast.LENGTH_SHORT).show();
            }
            finish();
        } else {
            AppUtils.runAction(this, getApplicationContext(), 2);
            finish();
        }
    }
}
