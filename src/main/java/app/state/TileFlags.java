package app.state;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shared atomic flags; enabled is what TileController.syncTile mirrors into the tile.
 */
public class TileFlags {
    public static final AtomicBoolean enabled = new AtomicBoolean(false);
    public static final AtomicBoolean pending = new AtomicBoolean(false);
}
