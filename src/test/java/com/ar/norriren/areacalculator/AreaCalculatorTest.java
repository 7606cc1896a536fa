/*
 * Drives the Map activity as if someone walked round a field. Each test feeds simulated GPS fixes,
 * taps "Mark point" after each one, and reads the area and perimeter from resultText. Setup grants
 * fine location and enables the GPS provider before the activity is built, so the activity can
 * receive the simulated fixes. useMetric is static, so it is set back to metric for every test,
 * which keeps a units switch in one test from carrying into the next. The last test calls the
 * static distance and area helpers directly.
 */
package com.ar.norriren.areacalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import testing.AppTest;

public class AreaCalculatorTest extends AppTest {
    /**
     * Degrees of latitude in 100 m, taking 111195.08 m per degree, the figure
     * distanceAndAreaOnTheEarth checks for one degree along a meridian.
     */
    private static final double NORTH_100M = 100 / 111195.08;
    private Map map;

    @Before
    public void openWithGps() {
        Map.useMetric = true;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        map = Robolectric.buildActivity(Map.class).setup().get();
    }

    private static Location at(double lat, double lon, double altitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAltitude(altitude);
        return location;
    }

    /** The square of 100 m sides with its south-west corner at 48° N, 11° E. */
    private static List<Location> square() {
        // A degree of longitude shrinks with cos(latitude), so the east step is the northward step
        // divided by the cosine at the square's middle latitude; near 48° that is about 1.49 times
        // wider, which gives an east side close to 100 m.
        double east = NORTH_100M / Math.cos(Math.toRadians(48 + NORTH_100M / 2));
        List<Location> corners = new ArrayList<>();
        // Each corner has its own altitude so the elevation profile can be checked; the third
        // corner, at 510 m, is the one asserted.
        corners.add(at(48, 11, 500));
        corners.add(at(48 + NORTH_100M, 11, 505));
        corners.add(at(48 + NORTH_100M, 11 + east, 510));
        corners.add(at(48, 11 + east, 502));
        return corners;
    }

    private void walkTo(Location location) {
        // Lets 1.1 s of looper time pass before each fix, then stamps the fix with the current
        // wall-clock and elapsed-realtime values.
        idle(1100);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(map.getSystemService(LocationManager.class)).simulateLocation(location);
        // The short idle lets the fix reach the activity before the button is pressed, so the
        // point marked is this corner.
        idle(50);
        withText(map.getWindow().getDecorView(), "Mark point").performClick();
    }

    private double[] figures() {
        // Expects "Area: <n> <unit>" then "Perimeter: <n> <unit>"; commas are stripped before
        // parsing, so "10,003.5" becomes 10003.5.
        Matcher m = Pattern.compile("Area: ([\\d,.]+) (\\S+)\\nPerimeter: ([\\d,.]+) (\\S+)").matcher(map.resultText.getText());
        // The whole displayed text is the failure message, so a mismatch shows what the screen
        // said.
        assertTrue(map.resultText.getText().toString(), m.find());
        return new double[]{Double.parseDouble(m.group(1).replace(",", "")), Double.parseDouble(m.group(3).replace(",", ""))};
    }

    @Test
    public void markedCornersShowTheirAreaAndPerimeter() {
        List<Location> corners = square();
        walkTo(corners.get(0));
        walkTo(corners.get(1));
        // Two marks form no polygon yet, so the screen shows the prompt instead of figures.
        assertTrue(map.resultText.getText().toString().contains("Mark at least three corners"));
        walkTo(corners.get(2));
        walkTo(corners.get(3));
        double[] figures = figures();
        // A 100 m square should give 10000 m² within 30 and a 400 m perimeter within 1; the
        // tolerances leave room for the spherical approximations.
        assertEquals(10000, figures[0], 30);
        assertEquals(400, figures[1], 1);
        assertTrue(map.resultText.getText().toString().contains("m²"));
        // One elevation sample per marked corner, kept in marking order.
        assertEquals(4, map.elevationView.elevationData.length);
        assertEquals(510, map.elevationView.elevationData[2], 0);
    }

    @Test
    public void unitsSwitchShowsTheSameFiguresInImperial() {
        for (Location corner : square()) walkTo(corner);
        withText(map.getWindow().getDecorView(), "Metric units").performClick();
        assertTrue(!Map.useMetric);
        double[] figures = figures();
        // 10000 m² × 10.7639 ≈ 107639 ft², and 400 m / 0.3048 ≈ 1312.3 ft; the tolerances scale
        // with the metric ones.
        assertEquals(107639, figures[0], 350);
        assertEquals(1312.3, figures[1], 3.5);
        assertTrue(map.resultText.getText().toString().contains("ft²"));
    }

    @Test
    public void undoAndClearTakeCornersAway() {
        for (Location corner : square()) walkTo(corner);
        withText(map.getWindow().getDecorView(), "Undo").performClick();
        // Undo drops the last corner, which leaves a triangle of half the square, about 5000 m².
        assertEquals(5000, figures()[0], 20);
        withText(map.getWindow().getDecorView(), "Clear").performClick();
        // After Clear the elevation view stays visible but holds no data.
        assertTrue(map.resultText.getText().toString().startsWith("0 point(s)"));
        assertNull(map.elevationView.elevationData);
        assertEquals(View.VISIBLE, map.elevationView.getVisibility());
    }

    @Test
    public void distanceAndAreaOnTheEarth() {
        // One degree of latitude is about 111195 m. At 60° a degree of longitude is cos 60° = half
        // of that, about 55597 m, checked with a wider tolerance.
        assertEquals(111195, Map.distance(at(0, 0, 0), at(1, 0, 0)), 1);
        assertEquals(55597, Map.distance(at(60, 0, 0), at(60, 1, 0)), 60);
        List<Location> triangle = List.of(at(0, 0, 0), at(0, 0.001, 0), at(0.001, 0, 0));
        // A right triangle at the equator with 0.001° legs: each leg is about 111.195 m, so the
        // area is half their product, about 6182 m².
        assertEquals(111.195 * 111.195 / 2, Map.area(triangle), 0.5);
        // Three identical points enclose nothing, so the area must be exactly zero.
        assertEquals(0, Map.area(List.of(at(1, 1, 0), at(1, 1, 0), at(1, 1, 0))), 0);
    }
}
