/*
 * Version with major, minor and patch each in 0..255, packed into one int that drives ordering,
 * equality and hashing.
 */
package common.types;

public final class Version implements Comparable<Version> {

    public static final Version DEFAULT_VERSION = new Version(1, 6, 0);

    public final int major;
    public final int minor;
    public final int patch;

    // All three components in one int, used for ordering and equality
    public final int packed;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        boolean x = false;
        // The 0..255 limit keeps each component inside its own 8 bits, so packing cannot make two
        // distinct versions collide.
        if ((major >= 0 && major < 256) && (minor >= 0 && minor < 256)
                && (patch >= 0 && patch < 256)) {
            x = true;
        }
        if (!x) throw new IllegalArgumentException("Version components are out of range: "
                + major + "." + minor + "." + patch);
        // For example, 1.6.0 packs to 1*65536 + 6*256 + 0 = 67072.
        packed = (major << 16) + (minor << 8) + patch;
    }

    @Override
    public int compareTo(Version other) {
        // Packed values are at most 0xFFFFFF, so the subtraction cannot overflow and its sign
        // gives the order.
        return packed - other.packed;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Version)) return false;
        return packed == ((Version) other).packed;
    }

    @Override
    public int hashCode() {
        return packed;
    }

    @Override
    public String toString() {
        return major + "." + minor + "." + patch;
    }

}
