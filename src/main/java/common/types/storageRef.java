package common.types;

/**
 * Marks a lazy value that is not computed yet.
 */
public final class storageRef {
    public static final storageRef INSTANCE = new storageRef();

    private storageRef() {
    }
}
