package app.setup.model;

/**
 * Mutable record; id and order are stored unchecked, duplicates allowed.
 */
public class ItemInfo {
    public String name;
    public int id;
    public boolean enabled;
    public int order;

    public ItemInfo(String name, int id, boolean enabled, int order) {
        this.name = name;
        this.id = id;
        this.enabled = enabled;
        this.order = order;
    }
}
