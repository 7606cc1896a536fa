package language;

/**
 * The row picked in the language list this session; -1 while none is.
 */
public final class LanguagePrefs {
    public static int selectedIndex = -1;
}
