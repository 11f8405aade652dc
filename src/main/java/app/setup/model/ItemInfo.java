package app.setup.model;

/**
 * Mutable record; profileId and index are stored unchecked, duplicates allowed.
 */
public class ItemInfo {
    public String eventId;
    public int profileId;
    public boolean enhancedAccessibility;
    public int index;

    public ItemInfo(String eventId, int profileId, boolean enhancedAccessibility, int index) {
        this.eventId = eventId;
        this.profileId = profileId;
        this.enhancedAccessibility = enhancedAccessibility;
        this.index = index;
    }
}
