/*
 * Shows satellite imagery that follows the device. initMap configures the GoogleMap, and
 * onSensorUpdate, fed by the compass layout, recentres the camera on each position or
 * magnetic-heading event. In heading-up mode the camera is animated to the position with the map
 * turned to the current bearing. In north-up mode the position is stored and the camera jumps
 * there through setCurrentPosition. Every camera move uses zoom 18, and map must be set by initMap
 * before any update arrives.
 */
package com.ar.norriren.NorriRen.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import errors.LocationException;
import display.Theme;
import model.Coordinate;
import location.LocationData;
import data.StateSource;

public class FinderMapView extends MapView
{
    public GoogleMap map;
    public boolean ready = false;
    public LatLng currentPosition;

    public FinderMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initMap(GoogleMap map)
    {
        // Satellite imagery is forced, and the map's built-in compass and zoom buttons are hidden.
        ready = true;
        this.map = map;

        this.map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        this.map.getUiSettings().setCompassEnabled(false);
        this.map.getUiSettings().setZoomControlsEnabled(false);
    }

    public void onSensorUpdate(StateSource sender, StateSource.Event tag)
    {
        Coordinate lastPosition;
        LatLng latLong;

        // A Position event from a sender that is not a LocationData also enters this branch and
        // then returns, because its tag is not MageticPosition.
        if (tag != StateSource.Event.Position || !(sender instanceof LocationData))
        {
            if (tag != StateSource.Event.MageticPosition)  // nothing to do for other events
                return;
            else
            {
                lastPosition = ((LocationData) sender).getPosition();
                latLong = new LatLng(lastPosition.getLatitude(), lastPosition.getLongitude());

                try
                {
                    // Without a bearing the update is dropped, so even north-up mode does not move
                    // the camera until a bearing exists.
                    if (((LocationData) sender).getBearing() == null)
                        return;

                    if ( !Theme.isNorthUp() ) {
                        CameraPosition oldCameraPosition = map.getCameraPosition();

                        Integer bearing = ((LocationData)sender).getBearing();
                        // Arguments are target, zoom 18, tilt 0 and bearing in degrees. A bearing
                        // of 90 turns the map so that east points to the top of the screen.
                        CameraPosition newCameraPosition = new CameraPosition(latLong, 18, 0, bearing.floatValue());

                        CameraPosition.builder(oldCameraPosition).bearing(bearing).build();
                        map.animateCamera(CameraUpdateFactory.newCameraPosition(newCameraPosition));
                    }
                    else
                    {
                        // Only north-up updates store the position, so getCurrentPosition keeps
                        // the last north-up position and heading-up updates leave it unchanged.
                        setCurrentPosition(latLong);
                    }

                } catch (LocationException e)
                {
                    // A LocationException thrown inside the try is only logged at debug level, and
                    // the event is dropped.
                    Log.d("UnInitializedProperty", e.getMessage() );
                }
                return;
            }
        }
        else // Coordinate has been updated
        {
            lastPosition = ((LocationData)sender).getPosition();
            latLong = new LatLng(lastPosition.getLatitude(), lastPosition.getLongitude());

            try
            {
                if (( (LocationData)sender).getBearing() == null )
                    return;

                if ( !Theme.isNorthUp() ) {
                    CameraPosition oldCameraPosition = map.getCameraPosition();
                    Integer bearing = ((LocationData)sender).getBearing();
                    CameraPosition newCameraPosition = new CameraPosition(latLong, 18, 0, bearing.floatValue());

                    CameraPosition.builder(oldCameraPosition).bearing(bearing).build();
                    map.animateCamera(CameraUpdateFactory.newCameraPosition(newCameraPosition));
                }
                else
                {
                    setCurrentPosition(latLong);
                }

            } catch (LocationException e)
            {
                Log.d("UnInitializedProperty", e.getMessage() );
            }
        }

    }

    /**
     * Jumps without animation to currentPosition at zoom 18, so currentPosition must already be
     * set.
     */
    public void updateCamera()
    {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(getCurrentPosition(), 18.0F));
    }
    public LatLng getCurrentPosition()
    {
        return currentPosition;
    }

    public void setCurrentPosition( LatLng position )
    {
        this.currentPosition = position;
        updateCamera();
    }
}
