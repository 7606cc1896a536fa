/*
 * Describes a geostationary satellite by its name and signed orbit longitude, and holds the fixed
 * catalogue the finder's lists show. toString and fromString form a text round trip: toString
 * keeps one decimal and moves the sign into an E or W suffix, and fromString splits the text at
 * its last " (" and restores the sign from that suffix. A position with more than one decimal
 * therefore reads back rounded.
 */
package model;

import java.io.Serializable;
import java.util.Locale;

import data.ListItem;

/**
 * A geostationary satellite: its name and its orbit position in degrees east (west negative).
 * toString gives "Astra 1KR/1L/1M/1N (19.2°E)", which fromString reads back.
 */
public class CompassStore implements ListItem, Serializable {
    private final String name;
    private final double orbitPosition;

    /**
     * Array order is what list rows index: the AR tests pick row 14 for the 19.2° east entry and
     * read row 19 as the 68.5° east one.
     */
    public static final ListItem[] entries = {
            new CompassStore("Intelsat 907", -27.5), new CompassStore("Hispasat 30W-5", -30.0),
            new CompassStore("Amazonas Nexus", -61.0), new CompassStore("Eutelsat 5 West B", -5.0),
            new CompassStore("Amos 3/7", -4.0), new CompassStore("Thor 5/6/7", -0.8),
            new CompassStore("Eutelsat 7B/7C", 7.0), new CompassStore("Eutelsat 9B", 9.0),
            new CompassStore("Eutelsat Hot Bird 13F/13G", 13.0), new CompassStore("Eutelsat 16A", 16.0),
            new CompassStore("Badr 7/8", 26.0), new CompassStore("Nilesat 201/301", -7.0),
            new CompassStore("Astra 5B", 31.5), new CompassStore("Astra 2E/2F/2G", 28.2),
            new CompassStore("Astra 1KR/1L/1M/1N", 19.2), new CompassStore("Astra 3C", 23.5),
            new CompassStore("Eutelsat 36D", 36.0), new CompassStore("Turksat 3A/4A", 42.0),
            new CompassStore("Yahsat 1A", 52.5), new CompassStore("Intelsat 20", 68.5),
            new CompassStore("Galaxy 19", -97.0), new CompassStore("Echostar 14", -119.0),
    };

    public CompassStore(String name, double orbitPosition) {
        this.name = name;
        this.orbitPosition = orbitPosition;
    }

    public String getName() {
        return name;
    }

    public double getOrbitPosition() {
        return orbitPosition;
    }

    @Override
    public String toString() {
        // Locale.US keeps the decimal separator a dot, which fromString's parseDouble needs; -0.8
        // prints as "(0.8°W)".
        return String.format(Locale.US, "%s (%.1f°%s)", name, Math.abs(orbitPosition), orbitPosition < 0 ? "W" : "E");
    }

    /** Reads what toString wrote; anything else throws IllegalArgumentException. */
    public static CompassStore fromString(String text) {
        // lastIndexOf lets a name that itself contains " (" still parse; for "X (27.5°W)" the name
        // is X, the text between the bracket and "°W)" is 27.5, and the result is -27.5.
        int open = text.lastIndexOf(" (");
        if (open < 0 || !text.endsWith("°E)") && !text.endsWith("°W)")) {
            throw new IllegalArgumentException("Not a satellite: " + text);
        }
        double degrees = Double.parseDouble(text.substring(open + 2, text.length() - 3));
        return new CompassStore(text.substring(0, open), text.endsWith("°W)") ? -degrees : degrees);
    }
}
