package app.setup.model;

/**
 * Mutable record of a probe result: state code, profile id, event id and whether enhanced
 * accessibility is used; stored as given, unchecked.
 */
public class SizeInfo {
    public int state;
    public int profileId;
    public String eventId;
    public boolean enhancedAccessibility;

    public SizeInfo(int state, int profileId, String eventId, boolean enhancedAccessibility) {
        this.state = state;
        this.profileId = profileId;
        this.eventId = eventId;
        this.enhancedAccessibility = enhancedAccessibility;
    }
}
