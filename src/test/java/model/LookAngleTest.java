/*
 * Checks the look angles from an observer to a geostationary satellite, and the text form of
 * satellites. SatelliteEntry pairs a CompassStore, which holds a name and an orbit position in
 * degrees east with west negative, with an observer Coordinate given longitude first, then
 * latitude.
 */
package model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LookAngleTest {

    @Test
    public void geostationaryLookAnglesFromAnObserver() {
        // Longitude comes first: 11.58° E, 48.14° N.
        SatelliteEntry munich = new SatelliteEntry(new CompassStore("Astra", 19.2), new Coordinate(11.58, 48.14));
        assertEquals(169.8, munich.getAzimuth(), 0.2);
        assertEquals(34.2, munich.getElevation(), 0.2);
        // south of the equator the arc lies to the north
        SatelliteEntry sydney = new SatelliteEntry(new CompassStore("Intelsat 20", 68.5), new Coordinate(151.2, -33.9));
        // A northern azimuth is one below 90 or above 270.
        assertTrue(sydney.getAzimuth() > 270 || sydney.getAzimuth() < 90);
        // straight below the satellite it stands at the zenith; half a world away it is below the horizon
        assertEquals(90, new SatelliteEntry(new CompassStore("x", 0), new Coordinate(0, 0)).getElevation(), 0.01);
        // At 169° of longitude from the satellite, the satellite lies below the horizon, so its
        // elevation is negative.
        assertTrue(new SatelliteEntry(new CompassStore("x", 19.2), new Coordinate(-150, 40)).getElevation() < 0);
    }

    @Test
    public void satellitesRoundTripThroughTheirText() {
        CompassStore west = new CompassStore("Nilesat 201/301", -7.0);
        // A negative position prints as west with the sign dropped, and fromString turns it back
        // into -7.0.
        assertEquals("Nilesat 201/301 (7.0°W)", west.toString());
        CompassStore back = CompassStore.fromString(west.toString());
        assertEquals("Nilesat 201/301", back.getName());
        assertEquals(-7.0, back.getOrbitPosition(), 0);
        assertEquals(19.2, CompassStore.fromString("Astra 1KR (19.2°E)").getOrbitPosition(), 0);
        assertTrue(CompassStore.entries[14] instanceof CompassStore);
        assertThrows(IllegalArgumentException.class, () -> CompassStore.fromString(""));
    }
}
