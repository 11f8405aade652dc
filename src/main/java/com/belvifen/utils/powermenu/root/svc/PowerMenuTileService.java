/*
 * Mirrors LockScreenTileService but passes 1 to TileController in each call. It reads and clears
 * the same TileFlags.pending flag when it starts listening and shows the dialog if the flag was
 * set.
 */
package com.belvifen.utils.powermenu.root.svc;

import android.content.Context;
import android.service.quicksettings.TileService;

import app.state.TileFlags;
import app.tile.TileController;

/** Quick Settings tile for the power menu. */
public class PowerMenuTileService extends TileService {

    @Override
    public void onStartListening() {
        super.onStartListening();
        TileController.syncTile(this, this.getApplicationContext(), 1);
        Context context = this.getApplicationContext();
        if (TileFlags.pending.get()) {
            // Cleared before showing, so the dialog appears once per time the flag is set.
            TileFlags.pending.set(false);
            TileController.showDialog(this, context);
        }
    }

    @Override
    public void onClick() {
        super.onClick();
        TileController.handleClick(this, this.getApplicationContext(), 1);
    }

    @Override
    public void onStopListening() {
        super.onStopListening();
    }

    @Override
    public void onTileAdded() {
        super.onTileAdded();
        // Syncs on add too, not only when listening starts.
        TileController.syncTile(this, this.getApplicationContext(), 1);
    }

    @Override
    public void onTileRemoved() {
        super.onTileRemoved();
    }
}
