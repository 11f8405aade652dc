/*
 * Event id with start and end markers; all fields start null.
 */
package app.setup.model;

public class PageInfo {
    public String eventId;
    public String startMarker;
    public String endMarker;
}
