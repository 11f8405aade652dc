/*
 * Forwards the Lock Screen tile's lifecycle to TileController, passing 2 as the tile number in
 * every call. Each time it starts listening it also checks the shared TileFlags.pending flag and
 * shows TileController's dialog when the flag is set; PowerMenuTileService reads and clears the
 * same flag.
 */
package com.belvifen.utils.powermenu.root.svc;

import android.content.Context;
import android.service.quicksettings.TileService;

import app.state.TileFlags;
import app.tile.TileController;

/** Quick Settings tile that handles the Lock Screen power action. */
public class LockScreenTileService extends TileService {

    @Override
    public void onStartListening() {
        super.onStartListening();
        TileController.syncTile(this, this.getApplicationContext(), 2);
        Context context = this.getApplicationContext();
        if (TileFlags.pending.get()) {
            // Cleared before the dialog is shown, so a later start of listening does not show it
            // again unless the flag is set anew.
            TileFlags.pending.set(false);
            TileController.showDialog(this, context);
        }
    }

    @Override
    public void onClick() {
        super.onClick();
        TileController.handleClick(this, this.getApplicationContext(), 2);
    }

    @Override
    public void onStopListening() {
        super.onStopListening();
    }

    @Override
    public void onTileAdded() {
        super.onTileAdded();
        // Syncs when the tile is added as well, so its state is set without waiting for listening
        // to start.
        TileController.syncTile(this, this.getApplicationContext(), 2);
    }

    @Override
    public void onTileRemoved() {
        super.onTileRemoved();
    }
}
