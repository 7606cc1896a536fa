/*
 * Fills list rows from string arrays. Field 0 becomes the channel name, and field 1, when present,
 * becomes the frequency.
 */
package channels;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R;

import java.util.List;

/**
 * Shows channel list rows: the first field as the name, the second (if any) as the frequency.
 */
public class ChannelAdapter extends ArrayAdapter<String[]> {
    private final int resource;

    public ChannelAdapter(Context context, int resource, List<String[]> items) {
        super(context, resource, items);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list offers one. The layout given to the constructor must
        // contain channel_name and channel_frequency.
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        // A one-field item, such as a satellite name alone, gets an empty frequency, so a recycled
        // row keeps no old text.
        String[] item = getItem(position);
        ((TextView) row.findViewById(R.id.channel_name)).setText(item[0]);
        ((TextView) row.findViewById(R.id.channel_frequency)).setText(item.length > 1 ? item[1] : "");
        return row;
    }
}
