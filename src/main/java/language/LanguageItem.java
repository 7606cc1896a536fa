package language;

/**
 * A language in the picker: its name, its flag and whether it is picked.
 */
public class LanguageItem {
    private final String name;
    private final int image;
    public boolean selected;

    public LanguageItem(String name, int image, boolean selected) {
        this.name = name;
        this.image = image;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }
}
