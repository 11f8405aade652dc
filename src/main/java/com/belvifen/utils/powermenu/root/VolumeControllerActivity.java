/*
 * Runs the volume-panel action and also answers shortcut-creation requests. An
 * ACTION_CREATE_SHORTCUT intent only asks AppUtils.createShortcut for a shortcut back to this
 * class. Any other start checks the "TOS" flag and sends the user to TermsActivity with Referer 2
 * when it is unset. Otherwise it calls AppUtils.showVolumePanel and records the result. Every path
 * ends in finish, and no content view is set.
 */
package com.belvifen.utils.powermenu.root;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.hct.AppUtils;

public class VolumeControllerActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A shortcut-creation request does not run the volume action. The toast appears only when
        // createShortcut returns non-zero.
        if (TextUtils.equals(getIntent().getAction(), Intent.ACTION_CREATE_SHORTCUT)) {
            if (AppUtils.createShortcut(this, "ID_1", VolumeControllerActivity.class,
                    getResources().getString(R.string.f0), R.mipmap.g) != 0)
                Toast.makeText(this.getApplicationContext(), this.getResources().getString(R.string.ex), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            AppUtils.initPreferences(this.getApplicationContext());

            if (!AppUtils.getBoolean("TOS", false)) {
                Intent intent = new Intent(VolumeControllerActivity.this, TermsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Referer 2 makes TermsActivity come back to this activity once the terms are
                // accepted.
                intent.putExtra("Referer", 2);
                this.overridePendingTransition(R.anim.a2, R.anim.a3);
                startActivity(intent);
                // Closes without running the action; after acceptance TermsActivity starts this
                // activity again.
                finish();
                return;
            } else {
                AppUtils.initAfterConsent(this.getApplicationContext());
                // A non-zero result counts as failure: it shows a long toast and logs a
                // VOLUME_EXEC_FAIL event, and the counter is left unchanged.
                if (AppUtils.showVolumePanel(this) != 0) {
                    Toast.makeText(this.getApplicationContext(), this.getResources().getString(R.string.dm), Toast.LENGTH_LONG).show();
                    AppUtils.logEvent("VOLUME_EXEC_FAIL", null);
                } else {
                    AppUtils.updateState(this.getApplicationContext());
                    // The counter is incremented, logged, then stored: with a stored vpCount of 4,
                    // the event carries 5 and 5 is saved. A missing key starts from 0, so the
                    // first success logs 1.
                    int count = AppUtils.getInt("vpCount", 0) + 1;
                    Bundle b = new Bundle();
                    b.putInt("vpCount", count);
                    AppUtils.logEvent("VOLUME_EXEC_OK_Main", b);
                    AppUtils.putInt("vpCount", count);
                }
            }

            this.finish();
        }
    }
}
