/*
 * Hosts the compass overlay. init registers this layout as a listener on a LocationData and finds
 * the map, scale and satellite-azimuth children by id. It then hands the GoogleMap to the map
 * child. Each sensor event is passed on to the map and azimuth children, and the scale child
 * supplies the dial radii that other views read through this layout.
 */
package com.ar.norriren.NorriRen.views;

import android.content.Context;
import android.util.AttributeSet;

import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import data.AngleListener;
import location.LocationData;
import data.StateSource;

import display.OverlayLayout;

public class CompassView extends OverlayLayout implements AngleListener
{
    public FinderMapView mapView;
    public ScaleView scaleView;
    public SatAzimuthView azimuthView = null;

    public LocationData sensorData;

    public CompassView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Registers for sensor updates, looks up the child views and initializes the map.
     */
    public void init(GoogleMap map, LocationData sensorData)
    {
        // Must run before onUpdate or setCurrentPosition, because mapView and azimuthView stay
        // null until the lookups below.
        this.sensorData = sensorData;
        this.sensorData.addListener(this);

        mapView = findViewById(R.id.norriRenMapView);
        scaleView = findViewById(R.id.scaleView);
        azimuthView = findViewById(R.id.azimuthView);

        mapView.initMap(map);

    }

    public void reset()
    {

    }

    /**
     * Returns 0 until a ScaleView child has been found, so a caller that draws before init gets a
     * zero radius; getRadius below behaves the same way.
     */
    public Float getInnerRadius()
    {
        if ( scaleView != null)
           return scaleView.getInnerRadius();
        else
          return((float)0);
    }

    public Float getRadius()
    {
        if ( scaleView != null)
            return scaleView.getRadius();
        else
            return((float)0);
    }

    @Override
    public void onUpdate(StateSource sender, StateSource.Event tag)
    {
        // Pass signal to Map & Azimuth View
        mapView.onSensorUpdate(sensorData, tag);
        // Both children receive the stored sensorData rather than the sender, so they read the
        // source registered in init.
        azimuthView.onUpdate(sensorData, tag);
    }

    public void setCurrentPosition(LatLng position)
    {
        mapView.setCurrentPosition(position);
    }

}
