/*
 * Drives a satellite-dish alignment screen. Sensor and location updates from locationData arrive
 * through onUpdate, which picks a handler by event type: the compass rotation, the satellite
 * angle, the position text or the calibration check. updateMagneticAngle smooths compass headings
 * over a short history and rotates compassView. updateDirectionHint then turns the direction
 * offset into turn instructions and gives vibration and sound when alignment is first reached.
 * Sensors are registered in onResume and removed in onPause; the chosen satellite is saved on
 * pause and destroy and restored in onMapReady, and a satellite picked in SatSelectActivity
 * returns through onActivityResult.
 */
package com.ar.norriren.NorriRen;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.ar.norriren.NorriRen.views.CompassView;
import com.ar.norriren.NorriRen.views.FinderMapView;
import com.ar.norriren.activities.SplashActivity;
import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DecimalFormat;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.Queue;

import analytics.AdsManager;
import data.AngleListener;
import data.ListItem;
import data.StateSource;
import display.Theme;
import errors.NoPositionException;
import model.AngleMath;
import model.CompassStore;
import model.Coordinate;
import model.SatelliteEntry;

public class NorriRenActivity extends BaseActivity implements OnMapReadyCallback, AngleListener
{
    /**
     * Orders satellites alphabetically by their toString text.
     */
    public final Comparator<CompassStore> satelliteComparator = new SatelliteComparator();
    public CompassView compassView;
    public TextView gradeView;
    public TextView satPositionView;
    public TextView directionView;
    public TextView rotateHintView;
    public TextView instructionView;
    public TextView longitudeView;
    public TextView latitudeView;
    public ImageView helpImage;
    public TextView calibrateView;
    public View moreSatellitesView;
    public Bitmap perfectBitmap;
    public AdsManager analytics;
    public TextView satSelectText;
    /**
     * Set when low accuracy first schedules calibration and cleared only in onDestroy, so
     * automatic calibration is scheduled at most once per activity instance.
     */
    public Boolean calibrationStarted = false;
    /**
     * Guards against stacking CalibrateActivity screens; set when one is launched and cleared in
     * onResume when this screen comes back.
     */
    public Boolean calibrationOpen = false;
    public Integer lastSatCount = 1;
    /**
     * Last raw compass reading, compared with the next reading to detect a pass through 0°/360°.
     */
    public Integer lastAngle = 0;
    /**
     * Becomes true only in onMapReady, so no automatic calibration is scheduled before the map and
     * compass view are set up.
     */
    public Boolean ready = false;
    public Boolean canCalibrate = true;
    public int launchCounter = 0;
    public Vibrator vibrator=null;
    public boolean calibrationFlag = false;
    /**
     * Unbounded, accumulated heading that may go below 0 or above 360; null means the next reading
     * seeds it afresh, which onPause forces.
     */
    public Integer calculatedAngle = null;
    /**
     * Sliding window of recent calculatedAngle values; since removal happens only when the size
     * exceeds 5 before the add, it holds up to 6 values.
     */
    public Queue<Integer> angleHistory = new LinkedList<>();
    public Queue<Integer> compassHistory = new LinkedList<>();
    public Integer previousAngle = 0;
    public SharedPreferences prefs;
    /**
     * Remembers whether the last hint was the aligned band, so vibration and sound fire only on
     * entering it, not on every reading inside it.
     */
    public boolean aligned;


    /**
     * Opens CalibrateActivity on request unless calibrationOpen shows one is already open.
     */
    public void onManualCalibrate(View view) {
        if (!calibrationOpen) {
            calibrationOpen = true;
            Intent intent = new Intent(this, CalibrateActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Hides the calibrate text and help link first. When accuracy reads -1 or 1, the map is ready
     * and no calibration was started yet, it schedules CalibrateActivity after a 1000 ms delay. An
     * exception while reading accuracy leaves the views hidden and does nothing more.
     */
    public void checkCalibrationAccuracy() {
        TextView calibrate = findViewById(R.id.txtCalibrate);
        ImageView imgHelpHyperLink = findViewById(R.id.imgHelpHyperlink);
        imgHelpHyperLink.setVisibility(View.INVISIBLE);

        calibrate.setVisibility(View.INVISIBLE);
        try {
            int accuracy = locationData.getAccuracy();
            if (accuracy==-1||accuracy==1)
            {
                if(ready)
                {
                    if(!calibrationStarted)
                    {
                        calibrationStarted=true;
                        scheduleCalibration(false);
                    }
                }
            }
        }
        catch (Exception e){}
    }

    /**
     * Converts each raw reading into a change relative to lastAngle and adds it to
     * calculatedAngle, so the dial turns the short way across north. The result is averaged over
     * angleHistory and applied as a rotation of compassView.
     */
    public final void updateMagneticAngle() {
        try {
            Integer compassAngle = locationData.getCompassAngle();
            Integer lastAngleInt = lastAngle;
            Integer targetAngle = compassAngle;
            int difRotation;

            int difAbs = AngleMath.max(lastAngleInt, compassAngle) - AngleMath.min(lastAngle, compassAngle);
            // a large jump means the compass passed through 0°/360° between two readings
            Boolean nullDurchgang = difAbs > 40;

            if (nullDurchgang) {
                Log.d("Nulldurchgang", "wahr");
                // The larger of the two values is moved down by 360 so both sit on the same side
                // of the seam. Example: lastAngle 350 and compassAngle 10 give lastAngleInt -10
                // and difRotation -20, so calculatedAngle rises by 20 instead of falling by 340.
                if (Math.abs(lastAngleInt) < Math.abs(compassAngle)) {
                    targetAngle = Math.abs(compassAngle) - 360;

                } else {
                    lastAngleInt = Math.abs(lastAngleInt) - 360;
                }
            }
            // Positive when the heading decreased; subtracting it below moves calculatedAngle by
            // the same signed step.
            difRotation = lastAngleInt - targetAngle;
            Log.d("von:", lastAngleInt.toString());
            Log.d("nach:", targetAngle.toString());
            Log.d("dif:", ((Integer) difRotation).toString());
            // First reading after creation or pause: there is nothing to accumulate from, so the
            // target is taken as is.
            if (calculatedAngle == null) {
                previousAngle = targetAngle;
                calculatedAngle = targetAngle;
            } else {
                previousAngle = calculatedAngle;
                calculatedAngle = calculatedAngle - difRotation;
            }

            int divisorHistory = 5;
            // remove a previous angle
            if (angleHistory.size() > divisorHistory) {
                angleHistory.remove();
            }
            // store a new value
            angleHistory.add(calculatedAngle);

            // average angle over the stored values
            int counterSum = 0;
            for (int i : angleHistory) {
                counterSum += i;
            }
            if (compassHistory.size() > divisorHistory) {
                compassHistory.remove();
            }
            // Integer average; angleHistory is never empty here because a value was just added.
            // Example: 10, 12 and 14 give 36 / 3 = 12.
            int counterAverage = counterSum / angleHistory.size();
            Log.d("calculatedAngle:", calculatedAngle.toString());
            // create a rotation animation (reverse turn degree degrees)
            RotateAnimation ra = new RotateAnimation(
                    (float) (counterAverage * -1f), (float) (counterAverage * -1f), Animation.RELATIVE_TO_SELF,
                    .5f, Animation.RELATIVE_TO_SELF, .5f);

            // Start and end angles are equal, so the 250 ms animation sets the view straight to
            // minus the averaged heading, and setFillAfter keeps that rotation once it ends.
            ra.setDuration(250);

            ra.setFillAfter(true);
            // Resets compassView when each rotation animation finishes.
            ra.setAnimationListener(new RotationAnimationListener());

            // run the animation on the compass view
            compassView.startAnimation(ra);
            // Stores the raw reading, not the unwrapped one, so the next wrap check again compares
            // two 0–360 style values.
            lastAngle = compassAngle;
            gradeView.setText(compassAngle.toString() + "°");
            updateDirectionHint();

        } catch (Exception e) {

        }
    }
    public final void showSatelliteAngle()
    {
        // Only positive satellite angles are shown; zero or below leaves the previous text in
        // place.
        if(locationData.getSatelliteAngle() > 0)
        {
            satPositionView.setText(locationData.getSatelliteAngle().toString()+"°");
            updateDirectionHint();
        }
    }
    /**
     * Hands the map and locationData to the compass view and seeds the position from the last
     * known GPS fix, falling back to the network fix. A SecurityException from missing permission
     * just leaves the position unset. Then it restores the saved satellite and marks the screen
     * ready, but only when the compass view exists in the layout.
     */
    @Override
    public void onMapReady(GoogleMap map)
    {
        CompassView compassView = findViewById(R.id.comapssView);
        if(compassView != null)
        {
            compassView.init(map, locationData);
            Location location = null;
            try
            {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if(location == null)
                {
                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
            }
            catch (SecurityException ignored)
            {
            }
            if(location != null)
            {
                // Fed through locationData first so getPosition below returns this location.
                locationData.onLocationChanged(location);
                LatLng satellitePosition = new LatLng(locationData.getPosition().getLatitude(),locationData.getPosition().getLongitude());
                compassView.setCurrentPosition(satellitePosition);
            }

            loadLastSatellite();
            ready=true;
        }
    }

    /**
     * Takes the entry at index 14 of CompassStore.entries and computes it for the current
     * position. It is set on locationData only when its elevation is above 0, but it is always
     * stored in compassStore, which onCreate later pushes into locationData.
     */
    public final void initTargetSatellite() {
        ListItem bestSat = CompassStore.entries[14];
        if(bestSat instanceof CompassStore)
        {
            CompassStore satStore = (CompassStore) bestSat;
            // Coordinate receives longitude before latitude here.
            SatelliteEntry entry = new SatelliteEntry(satStore, new Coordinate(locationData.getPosition().getLongitude(),locationData.getPosition().getLatitude()));
            if(entry.getElevation() > 0)
            {
                locationData.setSatellite(entry.getSatellite());
            }
            compassStore = entry.getSatellite();
        }

    }

    public final void showErrorMessage(Integer displayedString) {
        instructionView.setText(displayedString);
    }

    public void scheduleCalibration(boolean instant)
    {
        // Posts CalibrateLaunchTask with no delay for touches and a 1000 ms delay for the accuracy
        // check; the task itself rechecks calibrationOpen when it runs.
        new Handler().postDelayed(new CalibrateLaunchTask(), instant?0:1000);
    }


    public final void checkLocationPermission()
    {
        int locationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        // checkSelfPermission returns a negative value (PERMISSION_DENIED) when not granted.
        // Request code 1966 is the one onRequestPermissionsResult matches before starting updates.
        if(locationPermission < 0)
        {
            String[] requestedPermissions = new String[1];
            requestedPermissions[0] = Manifest.permission.ACCESS_FINE_LOCATION;
            ActivityCompat.requestPermissions(this, requestedPermissions, 1966);
        }
        else
        {
            try
            {
                this.locationData.startUpdates(locationManager);
            }
            catch(NoPositionException noGps)
            {
                showErrorMessage(R.string.error_msg_no_pos);
            }
        }
    }

    /**
     * Saves the satellite's toString under the resource-named key in this activity's private
     * preferences, where loadLastSatellite reads it back through CompassStore.fromString. Nothing
     * is written when no satellite is set.
     */
    public final void saveLastSatellite()
    {
        try
        {
            if(locationData.getSatellite() != null)
            {
                SharedPreferences sharedPreferences = getPreferences(Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(getString(R.string.last_satellite),locationData.getSatellite().toString());// Saving string
                editor.apply();
            }
        }
        catch(Exception ignored){}

    }
    public final void showPosition() {

        // Four fixed decimals with at least one integer digit; 48.137154 becomes "48.1372".
        DecimalFormat df = new DecimalFormat("##0.0000");
        latitudeView.setText(df.format(locationData.getPosition().getLatitude()));
        longitudeView.setText(df.format(locationData.getPosition().getLongitude()));

    }

    /**
     * Maps the integer offset to five bands: below -10 turn right (red), -10 to -2 slowly right
     * (blue), -1 to 1 perfect, 2 to 10 slowly left (blue), above 10 left (red). Example: -5 shows
     * "5°" with the slowly-right text. Nothing changes while the satellite angle is 0 or less.
     */
    public final void updateDirectionHint() {

        if(locationData.getSatelliteAngle() > 0)
        {
            Integer directionOffset = locationData.getDirectionOffset();
            int absOffset = Math.abs(directionOffset);
            instructionView.setText(R.string.Drehen_Sie_die_Antenne);
            rotateHintView.setText(absOffset + "°");
            if (directionOffset < -10) {
                aligned=false;
                directionView.setText(R.string.nach_rechts);
                rotateHintView.setTextColor(Color.RED);
            }
            else if (directionOffset < -1)
            {
                aligned = false;
                directionView.setText(R.string.lagnsam_nach_rechts);
                rotateHintView.setTextColor(Color.BLUE);
            }
            else if (directionOffset <= 10)
            {

                if(directionOffset <= 1)
                {
                    if(!aligned)
                    {
                        perfectBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.sat2);
                        vibrateAndPlaySound();
                    }



                    aligned = true;
                    directionView.setText(R.string.perfekt);
                    rotateHintView.setTextColor(Color.BLACK);
                    rotateHintView.setText("");
                    // Clears the rotation and instruction text while aligned, leaving only the
                    // "perfect" message.
                    instructionView.setText("");


                }
                else
                    {

                    aligned = false;
                    directionView.setText(R.string.langsam_nach_links);
                    rotateHintView.setTextColor(Color.BLUE);
                }
            }
            else
            {
                aligned = false;
                directionView.setText(R.string.nach_links);
                rotateHintView.setTextColor(Color.RED);
            }
        }
    }
    //If the phone ist aligned with the satellite it vibrates and plays a sound
    public void vibrateAndPlaySound(){
        // Vibrates for 500 ms, using VibrationEffect on API 26 and later and the older duration
        // overload before, then plays the click sound. The player releases itself on completion,
        // so each call creates a fresh one.
        if(vibrator!=null)
        {
            int vibrationDuration=500;


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(vibrationDuration, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(vibrationDuration);
            }
            MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.clickmee);
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.start(); // no need to call prepare()

        }
    }
    @Override
    public void onUpdate(StateSource locationData, StateSource.Event type)
    {
        // Dispatches by event type; each event refreshes only the views that depend on it.
        if(type == StateSource.Event.MageticPosition)
        {

            updateMagneticAngle();

        }
        else if(type == StateSource.Event.Satellite)
        {
            showSatelliteAngle();
            // Also refreshes the selection label whenever the satellite changes.
            if(this.locationData != null && this.locationData.getSatellite() != null)
            {
                satSelectText.setText(this.locationData.getSatellite().toString());
            }
        }
        else if(type == StateSource.Event.Position )
        {
            showPosition();
        }
        else if(type == StateSource.Event.Accuracy)
        {
            checkCalibrationAccuracy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only handles the satellite-selection request (10001) when the user actually picked one;
        // cancel or back leaves the current satellite.
        if (requestCode != 10001 || resultCode != RESULT_OK)
        {
            return;
        }

        CompassStore compassStore;
        if(data != null)
        {
            // The extra set by SatSelectActivity takes priority; a missing extra ends handling
            // without a change.
            compassStore = (CompassStore)data.getSerializableExtra("MESSAGE_SELECTED_SATELLITE");
            if(compassStore == null)
            {
                return;
            }
        }
        else
        {// the selection screen also stores its choice in BaseActivity.compassStore
            compassStore = BaseActivity.compassStore;
            if (compassStore==null)return;
        }
        locationData.setSatellite(compassStore);
        // Calls onUpdate directly so the angle and label refresh at once, not only on the next
        // Satellite event from locationData.
        onUpdate(locationData, StateSource.Event.Satellite);

    }

    public class SatelliteComparator implements Comparator<CompassStore>
    {
        @Override
        public int compare(CompassStore lhs, CompassStore rhs)
        {
            return lhs.toString().compareTo(rhs.toString());
        }
    }

    public class CalibrateTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // onTouch fires for each touch event of a gesture, so one tap can post several tasks;
            // calibrationOpen lets only the first launch CalibrateActivity. Returning true
            // consumes the event.
            scheduleCalibration(true);
            return true;
        }
    }

    public class HyperlinkTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Same immediate calibration as the calibrate text, triggered from the help image.
            scheduleCalibration(true);
            return true;
        }
    }

    public class RotationAnimationListener implements Animation.AnimationListener
    {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation)
        {
            // Resets compassView once each heading rotation has been applied.
            compassView.reset();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

    }

    public class CalibrateLaunchTask implements Runnable
    {
        @Override
        public void run()
        {
            // Checked when the task runs, not when it is posted, so tasks queued before a launch
            // do nothing.
            if(!calibrationOpen)
            {
                calibrationOpen=true;
                Intent intent = new Intent(NorriRenActivity.this,CalibrateActivity.class);
                startActivity(intent);

            }

        }

    }

    @Override
    public void onDestroy() {
        // Persists the satellite and clears calibrationStarted before teardown.
        saveLastSatellite();
        calibrationStarted=false;
        super.onDestroy();
    }


    private void onBackClick(View v){
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // finish after super ends the activity even if super.onBackPressed did not.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Views are looked up in initViews, so the layout must be set before it.
        setContentView(R.layout.activity_sat_finder);
        initViews();
        prefs = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        // Read from a separate "MySharedPref" file, not from the per-activity preferences used for
        // the last satellite.
        launchCounter = prefs.getInt("counter", 0);
        initTargetSatellite();
        if (Theme.useHardwareAcceleration()) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }


        MapView mapView = findViewById(R.id.norriRenMapView);
        if(mapView != null)
        {
            mapView.onCreate(savedInstanceState);
            // MapView lifecycle calls are forwarded by hand; getMapAsync later calls onMapReady.
            mapView.getMapAsync(this);
        }
        ImageView backIv=findViewById(R.id.back_iv);
        backIv.setOnClickListener(view -> onBackClick(view));


        vibrator =(Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Pushes the satellite chosen by initTargetSatellite, or left over from a selection, into
        // locationData.
        locationData.setSatellite(compassStore);


    }

    /**
     * Looks up and configures the views, then registers the elevation and azimuth views with
     * locationData only if they implement AngleListener.
     */
    public final void initViews() {
        compassView = findViewById(R.id.comapssView);
        compassView.setShapeCircle(true);
        compassView.setBorderEnabled(true);
        compassView.setBorderWidth(2);
        gradeView = findViewById(R.id.txtGrad);
        analytics = new AdsManager(FirebaseAnalytics.getInstance(this));
        // The open event is sent once per process: the shared flag is cleared right after sending.
        if(SplashActivity.Companion.getSendOpenEvent()) {
            analytics.sendOpenEvent();
            SplashActivity.Companion.setSendOpenEvent(false);

        }
        satPositionView = findViewById(R.id.txtSatPosition);
        rotateHintView = findViewById(R.id.txtdrehen);
        instructionView = findViewById(R.id.txtAnweisung);
        directionView = findViewById(R.id.txtWohin);
        longitudeView = findViewById(R.id.longitude_tv);
        latitudeView = findViewById(R.id.latitude_tv);
        helpImage = findViewById(R.id.imgHelpHyperlink);
        calibrateView = findViewById(R.id.txtCalibrate);
        moreSatellitesView = findViewById(R.id.more_satellites_view);
        satSelectText = findViewById(R.id.btnSatSelectText);


        helpImage.setOnTouchListener(new HyperlinkTouchListener());
        calibrateView.setOnTouchListener(new CalibrateTouchListener());

        View v = findViewById(R.id.elevationView);
        if(v instanceof AngleListener)
        {
            this.locationData.addListener((AngleListener)v);
        }
        v = findViewById(R.id.azimuthView);
        if(v instanceof AngleListener)
        {
            this.locationData.addListener((AngleListener)v);
        }
    }


    /**
     * Passes the current latitude and longitude to the selection screen; request code 10001 must
     * match the check in onActivityResult.
     */
    public void onMoreSatellitesClick(View view) {
        Intent intent = new Intent(NorriRenActivity.this, SatSelectActivity.class);
        intent.putExtra("MESSAGE_LATITUDE", this.locationData.getPosition().getLatitude());
        intent.putExtra("MESSAGE_LONGITUDE", this.locationData.getPosition().getLongitude());
        startActivityForResult(intent, 10001);
    }

    @Override
    public void onPause() {
        // Stops sensor and location delivery while in the background.
        this.sensorManager.unregisterListener(this.locationData);
        this.locationManager.removeUpdates(this.locationData);
        saveLastSatellite();
        // Forces the next heading to seed calculatedAngle anew instead of adding to a stale value.
        calculatedAngle = null;
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        if(requestCode == 1966)
        {
            // permissions and grantResults are parallel arrays; counter keeps both at the same
            // index.
            int counter = 0;
            for(String permission : permissions)
            {
                if(grantResults[counter] == PackageManager.PERMISSION_GRANTED)
                {
                    if(permission.compareToIgnoreCase(Manifest.permission.ACCESS_FINE_LOCATION)==0)
                    {
                        try
                        {
                            this.locationData.startUpdates(locationManager);
                        }
                        catch(NoPositionException noGps)
                        {
                            showErrorMessage(R.string.error_msg_no_pos);
                        }
                    }
                }
                counter++;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Returning from CalibrateActivity lands here, so clearing the flag allows calibration to
        // be opened again.
        calibrationOpen = false;
        FinderMapView mapView= findViewById(R.id.norriRenMapView);

        if(mapView != null)
        {
            mapView.onResume();
        }
        int samplingRate = SensorManager.SENSOR_DELAY_NORMAL;

        // Magnetic field and accelerometer both feed locationData at the normal delay.
        sensorManager.registerListener(this.locationData, this.magneticSensor,samplingRate );
        sensorManager.registerListener(this.locationData,this.accelerometer,samplingRate);

        // Starts location updates now if permission is held, otherwise asks for it.
        checkLocationPermission();
        locationData.addListener(this);
        Log.d("Resume","resume");
    }

    /**
     * Restores the satellite saved by saveLastSatellite; an empty string is passed to
     * CompassStore.fromString when nothing was saved, and any exception is printed and ignored.
     */
    public final void loadLastSatellite()
    {
        try
        {
            SharedPreferences sharedPreferences = getPreferences(Context.MODE_PRIVATE);
            String lastSatName = sharedPreferences.getString(getString(R.string.last_satellite), "");

            CompassStore lastSat = CompassStore.fromString(lastSatName);
            locationData.setSatellite(lastSat);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }


    }

}
