package app.state;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shared atomic flags; running is what TileController.syncTile mirrors into the tile.
 */
public class TileFlags {
    public static final AtomicBoolean running = new AtomicBoolean(false);
    public static final AtomicBoolean pending = new AtomicBoolean(false);
}
