/*
 * Mutable pair of an enabled flag and an integer mode, unchecked.
 */
package app.setup.model;

public class ModeFlags {
    public boolean enabled;
    public int mode;

    public ModeFlags(boolean enabled, int mode) {
        this.enabled = enabled;
        this.mode = mode;
    }
}
