/*
 * Builds a satellite picker for the position passed as extras. The search box's text changes go to
 * satelliteAdapter.filter, and a click on a row returns that satellite both as a result extra and
 * in BaseActivity.compassStore. getScreenName also sets the layout, so the findViewById calls in
 * loadAds depend on it having run first. The GPS status listener only counts and logs satellites,
 * and most location callbacks fall back to the interface defaults.
 */
package com.ar.norriren.NorriRen;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;

import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import app.ads.BaseAdActivity;
import data.SatelliteAdapter;
import androidx.core.location.LocationListenerCompat;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import model.SatelliteEntry;

/**
 * Lists satellites for the position passed in the Intent, lets the user filter them by search
 * text, and hands the chosen satellite back to NorriRenActivity.
 */
public class SatSelectActivity extends BaseAdActivity implements SearchView.OnQueryTextListener, LocationListenerCompat {
    /**
     * Created in loadAds; the search callbacks use it.
     */
    public SatelliteAdapter satelliteAdapter = null;
    public InterstitialAd interstitialAd = null;
    public ImageView backButton;
    public ListView satListView;
    /**
     * Satellite count from the last status event.
     */
    public int satelliteCount = 0;
    public LocationManager locationManager;

    @Override
    public String getScreenName() {
        // Sets the layout as a side effect of reporting the screen name.
        setContentView(R.layout.activity_sat_select);
        return "sat-select";
    }

    public void onSatSelect(View v) {
    }

    public void onCancleClick(View view) {
        // RESULT_CANCELED makes NorriRenActivity.onActivityResult return without changing the
        // satellite.
        setResult(RESULT_CANCELED);
        finish();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.search_menu, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setSubmitButtonEnabled(true);
        // Attaches this activity as the query listener so typing filters the list.
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Filters on every keystroke; returning false lets SearchView keep its default handling.
        satelliteAdapter.filter(query);
        return false;

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Filtering already happened on text change, so submit adds nothing and leaves the default
        // behaviour.
        return false;
    }

    /**
     * On satellite status events, counts the satellites reported by the location manager and logs
     * each one's PRN, SNR and elevation. The count is stored in satelliteCount, and failures are
     * printed.
     */
    public final GpsStatus.Listener gpsStatusListener = new GpsStatus.Listener() {
        @Override
        public void onGpsStatusChanged(int event) {

            if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
                int sat_count = 0;

                try {
                    GpsStatus xGpsStatus = locationManager.getGpsStatus(null);
                    Iterable<GpsSatellite> allSatellites = xGpsStatus.getSatellites();

                    // Recounts only when the stored count differs from getMaxSatellites; otherwise
                    // sat_count stays 0 and the log shows 0.
                    if (satelliteCount != xGpsStatus.getMaxSatellites()) {
                        Iterator<GpsSatellite> SatList = allSatellites.iterator();

                        while (SatList.hasNext()) {
                            GpsSatellite currentItem = SatList.next();
                            Log.e("TAG-SATELLITEs", "Satellite: prn = " + currentItem.getPrn()+ ", snr="+currentItem.getSnr()+", elevation="+currentItem.getElevation());
                            sat_count++;
                        }

                        satelliteCount = sat_count;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Log.e("TAG-SATELLITEs", "#### sat_count = " + sat_count);

            }

        }
    };

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onLocationChanged(List<Location> locations) {
        LocationListenerCompat.super.onLocationChanged(locations);
    }

    @Override
    public void onFlushComplete(int requestCode) {
        LocationListenerCompat.super.onFlushComplete(requestCode);
    }

    @Override
    public void onProviderEnabled(String s) {
        LocationListenerCompat.super.onProviderEnabled(s);
    }

    @Override
    public void onProviderDisabled(String s) {
        LocationListenerCompat.super.onProviderDisabled(s);
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
        LocationListenerCompat.super.onStatusChanged(s, i, bundle);
    }

    @Override
    public void loadAds()
    {
        // Reads the position extras (0.0 when absent) to build the adapter; its constructor takes
        // longitude before latitude.
        setTitle(R.string.Select_Satellite);
        Intent intent = getIntent();

        backButton = findViewById(R.id.back_iv);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing without setResult returns RESULT_CANCELED to the caller.
                SatSelectActivity.this.finish();
            }
        });
        satelliteAdapter = new SatelliteAdapter(SatSelectActivity.this, intent.getDoubleExtra("MESSAGE_LONGITUDE", 0.0),
                intent.getDoubleExtra("MESSAGE_LATITUDE", 0.0), locationManager);

        satListView = findViewById(R.id.satList);
        satListView.setAdapter(satelliteAdapter);
        satListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> item, View view, int position, long id)
            {
                SatelliteEntry entry = (SatelliteEntry) satelliteAdapter.getItem(position);
                Intent result = new Intent();
                // Sends the satellite as the result extra that NorriRenActivity reads first.
                result.putExtra("MESSAGE_SELECTED_SATELLITE", entry.getSatellite());
                // read back by NorriRenActivity.onActivityResult
                BaseActivity.compassStore = entry.getSatellite();
                result.putExtra("from","selectedSat");
                // RESULT_OK together with request code 10001 passes NorriRenActivity's check.
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }

    /**
     * Same ordering as NorriRenActivity.SatelliteComparator, by satellite toString text.
     */
    public final Comparator<SatelliteEntry> sortComparator = new Comparator<SatelliteEntry>() {

        @Override
        public int compare(SatelliteEntry s1, SatelliteEntry s2) {
            String data1 = s1.getSatellite().toString();
            String data2 = s2.getSatellite().toString();
            // String.compareTo compares UTF-16 code units, so uppercase names sort before
            // lowercase ones.
            return data1.compareTo(data2);
        }
    };
}
