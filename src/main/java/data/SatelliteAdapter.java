/*
 * Supplies a list with satellite rows that show a name and look angles. The constructor pairs
 * every CompassStore in CompassStore.entries with the observer's position and stores the results
 * in all. filter rebuilds shown from all, and every adapter method reads shown.
 */
package data;

import android.content.Context;
import android.location.LocationManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import model.CompassStore;
import model.Coordinate;
import model.SatelliteEntry;

/**
 * The known satellites with their look angles from one position, narrowed by a search text.
 */
public class SatelliteAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<SatelliteEntry> all = new ArrayList<>();
    /**
     * The subset on display; positions passed in by the list index into this list.
     */
    private final List<SatelliteEntry> shown = new ArrayList<>();

    public SatelliteAdapter(Context context, double longitude, double latitude, LocationManager locationManager) {
        inflater = LayoutInflater.from(context);
        // Coordinate takes longitude before latitude.
        Coordinate position = new Coordinate(longitude, latitude);
        for (ListItem item : CompassStore.entries) {
            // Entries of other ListItem kinds are skipped.
            if (item instanceof CompassStore) all.add(new SatelliteEntry((CompassStore) item, position));
        }
        shown.addAll(all);
    }

    /** Keeps the satellites whose name holds the text, ignoring case; an empty text keeps all. */
    public void filter(String text) {
        // Null counts as empty, and an empty query is contained in every name, so all satellites
        // stay.
        String query = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        shown.clear();
        for (SatelliteEntry entry : all) {
            // Lower-casing both sides with Locale.ROOT makes matching work the same whatever the
            // device language.
            if (entry.getSatellite().toString().toLowerCase(Locale.ROOT).contains(query)) shown.add(entry);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public Object getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in shown, so they change when the filter changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list offers one.
        View row = convertView != null ? convertView : inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        SatelliteEntry entry = shown.get(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(entry.getSatellite().toString());
        ((TextView) row.findViewById(android.R.id.text2)).setText(row.getContext().getString(R.string.look_angles,
                entry.getAzimuth(), entry.getElevation()));
        return row;
    }
}
