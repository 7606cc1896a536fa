/*
 * Lets the user mark the corners of a plot from GPS fixes and shows the enclosed area and
 * perimeter. The activity builds its whole layout in code: a map, Mark, Undo and Clear buttons, a
 * units switch, a result line and an elevation chart. GPS updates run only between onResume and
 * onPause and keep the latest fix in current, which markPoint copies into corners. Every change to
 * corners or units goes through showFigures, which recomputes all figures from the list. The
 * static distance, perimeter and area methods need no activity and accept any list of locations.
 */
package com.ar.norriren.areacalculator;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

/**
 * The area calculator: the user walks to each corner of a plot and marks it from the current GPS
 * position. With three or more corners the screen shows the enclosed area and the perimeter, in
 * metric or imperial units, and ElevationView shows the corners' altitudes.
 */
public class Map extends AppCompatActivity implements LocationListener {
    /** Metres and square metres when true, feet and square feet when false. */
    public static boolean useMetric = true;
    /**
     * Mean Earth radius in metres, used both for great-circle distances and for turning degrees
     * into metres in the flat area projection.
     */
    private static final double EARTH_RADIUS_M = 6371008.8;
    /**
     * About 3.28084 feet per metre, from the international foot of 0.3048 m.
     */
    private static final double FEET_PER_METRE = 1 / 0.3048;

    /**
     * Marked corners in the order tapped; the outline closes from the last corner back to the
     * first.
     */
    public final List<Location> corners = new ArrayList<>();
    private LocationManager locationManager;
    /**
     * Latest GPS fix, or null until getLastKnownLocation or an update supplies one.
     */
    private Location current;
    /**
     * Null until the map finishes loading asynchronously, so its one use checks it first.
     */
    private GoogleMap map;
    public TextView resultText;
    public ElevationView elevationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.area_calculator);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        MapView mapView = new MapView(this, null);
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(readyMap -> map = readyMap);
        // Zero height with weight 1 makes the map fill whatever height the other rows leave.
        layout.addView(mapView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(this);
        buttons.addView(button(R.string.mark_point, this::markPoint));
        buttons.addView(button(R.string.undo, () -> {
            // Undo drops the newest corner and does nothing when no corners are left.
            if (!corners.isEmpty()) corners.remove(corners.size() - 1);
            showFigures();
        }));
        buttons.addView(button(R.string.clear, () -> {
            corners.clear();
            showFigures();
        }));
        layout.addView(buttons);
        Switch units = new Switch(this);
        units.setText(R.string.metric_units);
        // useMetric is static, so the chosen units carry over to later instances of this screen
        // within the process.
        units.setChecked(useMetric);
        units.setOnCheckedChangeListener((view, checked) -> {
            useMetric = checked;
            showFigures();
        });
        layout.addView(units);
        resultText = new TextView(this);
        layout.addView(resultText);
        elevationView = new ElevationView(this, null);
        elevationView.setPadding(16, 16, 16, 16);
        layout.addView(elevationView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 240));
        setContentView(layout);
        // With no corners this shows the count line and passes no elevation data.
        showFigures();
    }

    private Button button(int text, Runnable action) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(v -> action.run());
        return button;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without fine-location permission it asks for it and returns without starting updates;
        // they start only in an onResume that finds the permission granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return;
        }
        // Seeds current with the provider's last fix, which may be null, so a corner can be marked
        // before the first fresh update arrives.
        current = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // Asks for a fix at most every second with no minimum movement, so the position refreshes
        // even while standing still.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this);
    }

    @Override
    protected void onPause() {
        // Stops updates while the screen is not in the foreground.
        locationManager.removeUpdates(this);
        super.onPause();
    }

    @Override
    public void onLocationChanged(Location location) {
        current = location;
        // Centres the map on each fix at zoom 18; fixes that arrive before the map is ready only
        // update current.
        if (map != null) map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 18));
    }

    /** Adds the current position as the next corner. */
    public void markPoint() {
        // Before any fix there is nothing to mark, so the user is told to wait.
        if (current == null) {
            resultText.setText(R.string.waiting_for_position);
            return;
        }
        // Stores a copy, so the corner keeps the position it had when tapped.
        corners.add(new Location(current));
        showFigures();
    }

    public void showFigures() {
        float[] altitudes = new float[corners.size()];
        for (int i = 0; i < altitudes.length; i++) altitudes[i] = (float) corners.get(i).getAltitude();
        // Altitudes go to the chart in corner order; with fewer than two corners it gets null
        // instead of an array.
        elevationView.setElevationData(altitudes.length > 1 ? altitudes : null);
        elevationView.invalidate();
        // Area needs at least three corners; below that only the count is shown.
        if (corners.size() < 3) {
            resultText.setText(getString(R.string.points_marked, corners.size()));
            return;
        }
        double area = area(corners);
        double perimeter = perimeter(corners);
        // Area converts with the factor squared: 100 m² becomes about 1076.4 ft², while 100 m of
        // perimeter becomes about 328.1 ft.
        resultText.setText(useMetric
                ? getString(R.string.area_metric, area, perimeter)
                : getString(R.string.area_imperial, area * FEET_PER_METRE * FEET_PER_METRE, perimeter * FEET_PER_METRE));
    }

    /** The great-circle distance between two positions, in metres. */
    public static double distance(Location a, Location b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        // Haversine term: for two points 0.001° of latitude apart on one meridian, dLat is about
        // 1.745e-5 rad and h about 7.6e-11.
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.pow(Math.sin(dLon / 2), 2);
        // Capping at 1 keeps asin defined when rounding pushes sqrt(h) just above 1; the example
        // above gives about 111.2 m.
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** The length of the closed outline through the corners, in metres. */
    public static double perimeter(List<Location> corners) {
        double total = 0;
        // The modulo links the last corner back to the first; one corner gives 0, and an empty
        // list skips the loop and gives 0.
        for (int i = 0; i < corners.size(); i++) total += distance(corners.get(i), corners.get((i + 1) % corners.size()));
        return total;
    }

    /**
     * The area enclosed by the corners, in square metres: the corners are laid flat around their
     * mean latitude and the shoelace formula is applied.
     */
    public static double area(List<Location> corners) {
        double meanLat = 0;
        for (Location corner : corners) meanLat += corner.getLatitude();
        // Longitudes are shrunk by the cosine of the mean latitude so east–west metres match
        // north–south ones near the plot.
        double cosLat = Math.cos(Math.toRadians(meanLat / corners.size()));
        double sum = 0;
        for (int i = 0; i < corners.size(); i++) {
            Location a = corners.get(i);
            Location b = corners.get((i + 1) % corners.size());
            double ax = Math.toRadians(a.getLongitude()) * cosLat * EARTH_RADIUS_M;
            double ay = Math.toRadians(a.getLatitude()) * EARTH_RADIUS_M;
            double bx = Math.toRadians(b.getLongitude()) * cosLat * EARTH_RADIUS_M;
            double by = Math.toRadians(b.getLatitude()) * EARTH_RADIUS_M;
            // Shoelace cross term for edge a→b. Example: a square with 0.001° sides at the equator
            // has cosLat about 1, sides of about 111.19 m and an area of about 12,363 m².
            sum += ax * by - bx * ay;
        }
        // abs makes the result the same whether the corners were tapped clockwise or
        // counter-clockwise; an empty list skips the loop and returns 0.
        return Math.abs(sum) / 2;
    }
}
