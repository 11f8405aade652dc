package app.setup.model;

/**
 * Plain holder of three strings; each starts as null.
 */
public class PageInfo {
    public String title;
    public String subtitle;
    public String summary;
}
