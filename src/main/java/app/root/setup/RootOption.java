/*
 * Holds the data for one row of the mode list: five display strings and whether the row's radio
 * button is enabled; RootOptionAdapter.bind copies them into a card.
 */
package app.root.setup;

public class RootOption {
    public String title;
    public String subtitle;
    public String hint;
    public String detail;
    public String footer;
    public boolean enabled;
    public RootOption(String title, String subtitle, String hint, String detail, String footer, boolean enabled) {
        this.title = title;
        this.subtitle = subtitle;
        this.hint = hint;
        this.detail = detail;
        this.footer = footer;
        this.enabled = enabled;
    }
}
