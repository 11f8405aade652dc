/*
 * Runs the volume-panel action from a Quick Settings tile, with the same consent gate and vpCount
 * counter as VolumeControllerActivity but logging VOLUME_EXEC_OK_Tile. onClick guards itself with
 * the busy field and shows the tile as active while it works, then sets it back to inactive.
 * onStartListening and onTileAdded reset both the tile state and busy. Without consent, the click
 * opens TermsActivity with Referer 2 and does not show the panel.
 */
package com.belvifen.utils.powermenu.root.svc;

import android.content.Intent;
import android.os.Bundle;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;
import android.widget.Toast;

import app.hct.AppUtils;

import com.belvifen.utils.powermenu.root.R;
import com.belvifen.utils.powermenu.root.TermsActivity;

/** Quick Settings tile that handles the Volume Controller action. */
public class VolumeControllerTileService extends TileService {

    /**
     * Set for the length of onClick so a click arriving while one is still running is ignored;
     * resetting it on listen and on add keeps a leftover true from blocking the tile.
     */
    public boolean busy = false;

    @Override
    public void onClick() {
        super.onClick();
        if (this.busy)
            return;
        this.busy = true;

        /* Tile is busy */
        this.updateTileState(true);

        AppUtils.initPreferences(this.getApplicationContext());
        if (!AppUtils.getBoolean("TOS", false)) {
            Intent intent = new Intent(this.getApplicationContext(), TermsActivity.class);
            // A service has no task of its own, so NEW_TASK is needed to start an activity from
            // here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("Referer", 2);
            // startActivityAndCollapse also closes the Quick Settings panel so the terms screen
            // can be seen.
            this.startActivityAndCollapse(intent);
            Toast.makeText(this.getApplicationContext(), this.getResources().getString(R.string.gu),
                    Toast.LENGTH_LONG).show();
        } else {
            AppUtils.initAfterConsent(this.getApplicationContext());
            // Uses the application context rather than the service; a non-zero result is a failure
            // and leaves vpCount unchanged.
            if (AppUtils.showVolumePanel(this.getApplicationContext()) != 0) {
                Toast.makeText(this.getApplicationContext(), this.getResources().getString(R.string.dm),
                        Toast.LENGTH_LONG).show();
                AppUtils.logEvent("VOLUME_EXEC_FAIL", null);
            } else {
                AppUtils.updateState(this.getApplicationContext());
                // Shares the vpCount key with VolumeControllerActivity, so the count covers runs
                // from both; for example, two activity runs then one tile run logs 3.
                int count = AppUtils.getInt("vpCount", 0) + 1;
                Bundle b = new Bundle();
                b.putInt("vpCount", count);
                AppUtils.logEvent("VOLUME_EXEC_OK_Tile", b);
                AppUtils.putInt("vpCount", count);
            }
        }

        /* Tile cleanup */
        this.updateTileState(false);
        this.busy = false;
    }

    @Override
    public void onStartListening() {
        super.onStartListening();
        this.updateTileState(false);
        this.busy = false;
    }

    @Override
    public void onTileAdded() {
        super.onTileAdded();
        this.updateTileState(false);
        this.busy = false;
    }

    public final void updateTileState(boolean on) {
        // getQsTile can return null outside listening, and then nothing is updated.
        Tile tile = this.getQsTile();
        if (tile != null) {
            tile.setState(on ? Tile.STATE_ACTIVE : Tile.STATE_INACTIVE);
            // setState changes only the local Tile object; updateTile sends it to the system UI.
            tile.updateTile();
        }
    }

    @Override
    public void onStopListening() {
        super.onStopListening();
    }

    @Override
    public void onTileRemoved() {
        super.onTileRemoved();
    }
}
