package app.setup.model;

/**
 * Mutable record; width and height are stored as given, unchecked.
 */
public class SizeInfo {
    public int width;
    public int height;
    public String label;
    public boolean checked;

    public SizeInfo(int width, int height, String label, boolean checked) {
        this.width = width;
        this.height = height;
        this.label = label;
        this.checked = checked;
    }
}
