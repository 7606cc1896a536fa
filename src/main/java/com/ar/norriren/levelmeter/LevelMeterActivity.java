/*
 * Shows a spirit level on an Android screen, driven by accelerometer readings. loadAds finds the
 * views, loads saved calibration offsets and posts two Handler tasks on the main thread.
 * LayoutAdjuster runs once and sizes the tubes, the round surface and the markers from the
 * horizontal tube's width. LevelUpdater calls updateLevel and reposts itself every 50 ms.
 * updateLevel subtracts the stored offsets, turns the readings into degrees, moves three markers
 * and colours the angle text. Calibration offsets and a view counter persist in activity-private
 * preferences, and onDestroy stops the update loop and unregisters the sensor listener.
 */
package com.ar.norriren.levelmeter;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.BaseAdActivity;
import analytics.AdsManager;
import android.hardware.SensorManager;

import sensors.AccelerometerReader;
import com.ar.norriren.activities.SplashActivity;
import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R;
import com.google.firebase.analytics.FirebaseAnalytics;

public class LevelMeterActivity extends BaseAdActivity {

    public TextView angleText;
    public ImageView horizontalBubblePoint;
    public ImageView horizontalBubble;
    public ImageView verticalBubblePoint;
    public ImageView verticalBubble;
    public ImageView bubbleSurface;
    public ImageView centerPoint;
    public ImageView verticalGrid;

    public SharedPreferences sharedPrefs;
    public SharedPreferences activityPrefs;

    public AccelerometerReader sensorReader;
    public Handler updateHandler;
    public Handler layoutHandler;
    public Runnable updateTask;
    public Runnable layoutTask;
    public int centerX = 0;
    public int centerY = 0;
    public float tiltX;
    public float tiltY;
    public float tiltZ;
    public static int delayMs = 200;
    public int bubbleSize;
    public int launchCounter = 0;
    public int viewCount;
    public static String packageName;
    public boolean splashPending = false;
    public ImageButton calibrateButton;
    public ImageButton positionOkButton;
    public ConstraintLayout mainLayout;
    public FirebaseAnalytics analytics;
    public AdsManager analyticsHelper;
    public TextView bubbleButton;
    public TextView horizontalButton;
    public TextView verticalButton;
    public RelativeLayout bubbleMeterLayout;
    public RelativeLayout verticalMeterLayout;
    public RelativeLayout horizontalMeterLayout;
    public float offsetX;
    public float offsetY;

    /**
     * Bound to the back_iv view in loadAds.
     */
    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public String getScreenName() {
        // The layout is set here, so every findViewById in loadAds returns null unless this method
        // has already run.
        setContentView(R.layout.activity_level_meter);
        return "level";
    }

    /**
     * Long press clears both offsets in memory and in storage. Returning true consumes the press,
     * so CalibrateClickListener does not also fire for it.
     */
    public class ResetCalibrationListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            offsetX = 0;
            offsetY = 0;
            SharedPreferences.Editor editor = activityPrefs.edit();
            editor.putFloat("calibrateOffsetX", 0);
            editor.putFloat("calibrateOffsetY", 0);
            // commit writes synchronously, so the zeroed offsets are stored before the toast
            // appears.
            editor.commit();
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.calibrate_reset), Toast.LENGTH_SHORT).show();
            return true;
        }
    }

    public class CalibrateClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Calibration is refused if either raw axis reads 1.0 or more. With the 9.82 divisor
            // used in updateLevel, that limit is about 5.8 degrees, so only a nearly level device
            // can become the new zero.
            if (Math.abs(sensorReader.getX()) >= 1.0f
                    || Math.abs(sensorReader.getY()) >= 1.0f) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.calibrate_error), Toast.LENGTH_LONG).show();
                return;
            }
            // The raw readings are stored as they are, and updateLevel subtracts them from every
            // later reading.
            offsetX = sensorReader.getX();
            offsetY = sensorReader.getY();
            SharedPreferences.Editor editor = activityPrefs.edit();
            editor.putFloat("calibrateOffsetX", offsetX);
            editor.putFloat("calibrateOffsetY", offsetY);
            editor.commit();
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.calibrate_ok), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Lets LevelUpdater fetch the same Runnable instance to repost, which is the instance
     * onDestroy removes.
     */
    public static Runnable getUpdateTask(LevelMeterActivity levelMeterActivity) {
        return levelMeterActivity.updateTask;
    }

    /**
     * new Handler() binds to the calling thread's looper. The first run comes at delayMs + 10 =
     * 210 ms, 10 ms after the layout task posted at 200 ms, so the sizes are set before the first
     * update.
     */
    public void startLevelUpdates() {
        this.updateHandler = new Handler();
        updateTask = new LevelUpdater();
        updateHandler.postDelayed(updateTask, delayMs + 10);
    }

    /**
     * LayoutAdjuster does not repost itself, so this sizing runs only once.
     */
    public void startLayoutUpdates() {
        this.layoutHandler = new Handler();
        this.layoutTask = new LayoutAdjuster();
        this.layoutHandler.postDelayed(this.layoutTask, delayMs);
    }

    public void updateLevel() {
        // Tilt is measured against the calibrated zero. With offsetX 0.3 and a raw reading of 0.3,
        // tiltX is 0.
        tiltX = sensorReader.getX() - offsetX;
        tiltY = sensorReader.getY() - offsetY;
        tiltZ = sensorReader.getZ();

        // The display copies keep the unclamped values and place the tube markers. The clamped
        // tilt values feed asin and the centre point.
        float tiltXDisplay = tiltX;
        float tiltYDisplay = tiltY;

        float absX = Math.abs(tiltX);
        float absY = Math.abs(tiltY);
        float absZ = Math.abs(tiltZ);

        // A tube marker moves tilt × tubeLength / 23 from the centre. With a 400 px tube and tilt
        // 4.6, that is 80 px. At the ±9 limit it is about 0.39 of the length, which keeps the
        // marker inside the half-length.
        float divideFactor = 23f;

        // Clamp below gravity so asin stays defined
        if (tiltX > 9.8) tiltX = 9.8f;
        if (tiltX < -9.8) tiltX = -9.8f;
        if (tiltY > 9.8) tiltY = 9.8f;
        if (tiltY < -9.8) tiltY = -9.8f;

        // Because the clamp (9.8) is below this divisor, the ratio stays under 1 and asin never
        // returns NaN. The largest angle shown is about 86 degrees.
        double gravity = 9.82;

        double xAngle = Math.toDegrees(Math.asin(tiltX / gravity));
        double yAngle = Math.toDegrees(Math.asin(tiltY / gravity));

        // Values between -1 and 0 would otherwise print as "-0°" under %.0f. Small positive values
        // already round to "0°".
        if (xAngle > -1 && xAngle < 0) {
            xAngle = 0;
        }
        if (yAngle > -1 && yAngle < 0) {
            yAngle = 0;
        }

        // If one axis passes 55 degrees, only the other axis's angle is shown. The x check comes
        // first, so when both pass 55 only y is printed.
        if (Math.abs(xAngle) > 55) {
            this.angleText.setText(String.format("y: %.0f\u00B0\n", yAngle));
        } else if (Math.abs(yAngle) > 55) {
            this.angleText.setText(String.format("x: %.0f\u00B0\n", xAngle));
        } else {
            this.angleText.setText(String.format("x: %.0f\u00B0\ny: %.0f\u00B0", xAngle, yAngle));
        }

        // Past ±9 the vertical marker is pinned to the tube's top or bottom end and shown as an
        // arrow. Otherwise it sits at the tube's middle and moves up for positive tilt, because
        // the offset is subtracted from Y.
        if (tiltYDisplay > 9) {
            this.verticalBubblePoint.setY(this.verticalBubble.getY());
            this.verticalBubblePoint.setImageResource(R.drawable.bubble_point_vertical);
            this.verticalBubblePoint.setRotation(90);
        } else if (tiltYDisplay < -9) {
            // The 4 px margin keeps the pinned marker just inside the tube's bottom edge.
            this.verticalBubblePoint.setY(this.verticalBubble.getY() + this.verticalBubble.getHeight() - this.verticalBubblePoint.getHeight() - 4);
            this.verticalBubblePoint.setImageResource(R.drawable.bubble_point_vertical);
            this.verticalBubblePoint.setRotation(270);
        } else {
            this.verticalBubblePoint.setY((this.verticalBubble.getY() + ((float) (this.verticalBubble.getHeight() / 2)) - ((float) (this.verticalBubblePoint.getHeight() / 2))) - (tiltYDisplay * ((float) this.verticalBubble.getHeight()) / divideFactor));
            this.verticalBubblePoint.setImageResource(R.drawable.bubble_point_surface);
            this.verticalBubblePoint.setRotation(0);
        }

        // The horizontal marker mirrors the vertical one, but positive tilt moves it right and a
        // large positive tilt pins it to the right end.
        if (tiltXDisplay > 9) {
            this.horizontalBubblePoint.setX((this.horizontalBubble.getX() + ((float) this.horizontalBubble.getWidth())) - ((float) this.horizontalBubblePoint.getWidth()) - 4);
            this.horizontalBubblePoint.setImageResource(R.drawable.bubble_point_horizontal);
            this.horizontalBubblePoint.setRotation(90);
        } else if (tiltXDisplay < -9) {
            this.horizontalBubblePoint.setX(this.horizontalBubble.getX());
            this.horizontalBubblePoint.setImageResource(R.drawable.bubble_point_horizontal);
            this.horizontalBubblePoint.setRotation(270);
        } else {
            this.horizontalBubblePoint.setX((this.horizontalBubble.getX() + ((float) (this.horizontalBubble.getWidth() / 2))) - ((float) (this.horizontalBubblePoint.getWidth() / 2)) + ((tiltXDisplay * ((float) this.horizontalBubble.getWidth())) / divideFactor));
            this.horizontalBubblePoint.setImageResource(R.drawable.bubble_point_surface);
            this.horizontalBubblePoint.setRotation(90);
        }

        // These checks run after the placement above and change only the image and rotation, never
        // the position. A strong tilt on the other axis (over 7, or over 3 while |Y| exceeds 4)
        // turns the vertical marker into a direction arrow unless it is already pinned (|Y| under
        // 9).
        if ((tiltXDisplay > 7 || tiltXDisplay > 3 && absY > 4) && absY < 9) {
            this.verticalBubblePoint.setImageResource(R.drawable.bubble_point_vertical);
            this.verticalBubblePoint.setRotation(180);
        } else if ((tiltXDisplay < -7 || tiltXDisplay < -3 && absY > 4) && absY < 9) {
            this.verticalBubblePoint.setImageResource(R.drawable.bubble_point_vertical);
            this.verticalBubblePoint.setRotation(0);
        }

        // Same override for the horizontal marker, driven by Y tilt and limited to |X| under 9.
        if ((tiltYDisplay > 7 || tiltYDisplay > 3 && absX > 4) && absX < 9) {
            this.horizontalBubblePoint.setImageResource(R.drawable.bubble_point_horizontal);
            this.horizontalBubblePoint.setRotation(0);
        } else if ((tiltYDisplay < -7 || tiltYDisplay < -3 && absX > 4) && absX < 9) {
            this.horizontalBubblePoint.setImageResource(R.drawable.bubble_point_horizontal);
            this.horizontalBubblePoint.setRotation(180);
        }

        // The centre is read from the surface's current size on every tick, so it follows the
        // resize done by LayoutAdjuster.
        this.centerX = this.bubbleSurface.getWidth() / 2;
        this.centerY = this.bubbleSurface.getHeight() / 2;

        // centerX / 14 is integer division done before the float conversion. For a 560 px surface,
        // centerX is 280 and the factor is 20, so the clamped maximum of 9.8 moves the point 196
        // px, staying inside the 280 px radius.
        float multiplyFactor = this.centerX / 14;

        this.centerPoint.setX((float) (this.centerX + ((int) (tiltX * multiplyFactor))) - ((float) (this.centerPoint.getWidth() / 2)));
        // Y is subtracted so that positive tiltY moves the point up on screen.
        this.centerPoint.setY((float) (this.centerY - ((int) (tiltY * multiplyFactor))) - ((float) (this.centerPoint.getHeight() / 2)));
        // Text turns green when both axes are under 0.06, or when one axis is under 0.06 while the
        // other is over 8, meaning the device stands level on an edge. Every other case is grey.
        if (!(((double) absX) >= 0.06d) && !(((double) absY) >= 0.06d)
                || !(((double) absX) >= 0.06d) && !(absY <= 8.0f)
                || !(((double) absY) >= 0.06d) && !(absX <= 8.0f)) {
            this.angleText.setTextColor(Color.rgb(32, 255, 32));
        } else {
            this.angleText.setTextColor(Color.rgb(180, 180, 180));
        }

        angleText.setRotation(0);

    }

    public final void incrementViewCounter() {
        String KEY_INTEGER_VALUE = "viewCounter";
        // Reads, increments and writes back the counter, so the first call stores 1.
        viewCount = activityPrefs.getInt(KEY_INTEGER_VALUE, 0) + 1;
        SharedPreferences.Editor editor = activityPrefs.edit();
        editor.putInt(KEY_INTEGER_VALUE, viewCount);
        editor.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        return true;
    }

    /**
     * Each tab handler shows one of the three meter layouts and highlights its button. Any
     * exception is caught and dropped, so a failure part way keeps whatever visibility and colour
     * changes were already made.
     */
    public void OnVerticalClick(View view) {
        try {

            bubbleMeterLayout.setVisibility(View.GONE);
            horizontalMeterLayout.setVisibility(View.GONE);
            verticalMeterLayout.setVisibility(View.VISIBLE);

            horizontalButton.setTextColor(getResources().getColor(R.color.meterButton));
            horizontalButton.setBackgroundResource(R.drawable.bg_small_round_gray);

            verticalButton.setTextColor(getResources().getColor(R.color.white));
            verticalButton.setBackgroundResource(R.drawable.bg_small_round);

            bubbleButton.setTextColor(getResources().getColor(R.color.meterButton));
            bubbleButton.setBackgroundResource(R.drawable.bg_small_round_gray);


        } catch (Exception ex) {
        }
    }

    /**
     * Shows the horizontal tube and marks its button active.
     */
    public void onHorizontalClick(View view) {
        try {
            bubbleMeterLayout.setVisibility(View.GONE);
            horizontalMeterLayout.setVisibility(View.VISIBLE);
            verticalMeterLayout.setVisibility(View.GONE);

            horizontalButton.setTextColor(getResources().getColor(R.color.white));
            horizontalButton.setBackgroundResource(R.drawable.bg_small_round);

            verticalButton.setTextColor(getResources().getColor(R.color.meterButton));
            verticalButton.setBackgroundResource(R.drawable.bg_small_round_gray);

            bubbleButton.setTextColor(getResources().getColor(R.color.meterButton));
            bubbleButton.setBackgroundResource(R.drawable.bg_small_round_gray);


        } catch (Exception ex) {
        }
    }

    /**
     * Shows the round bubble surface and marks its button active.
     */
    public void onBubbleClick(View view) {
        try {
            bubbleMeterLayout.setVisibility(View.VISIBLE);
            horizontalMeterLayout.setVisibility(View.GONE);
            verticalMeterLayout.setVisibility(View.GONE);

            horizontalButton.setTextColor(getResources().getColor(R.color.meterButton));
            horizontalButton.setBackgroundResource(R.drawable.bg_small_round_gray);

            verticalButton.setTextColor(getResources().getColor(R.color.meterButton));
            verticalButton.setBackgroundResource(R.drawable.bg_small_round_gray);

            bubbleButton.setTextColor(getResources().getColor(R.color.white));
            bubbleButton.setBackgroundResource(R.drawable.bg_small_round);


        } catch (Exception ex) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the repeating update so updateLevel no longer runs against a destroyed activity.
        // The unregister call implies that the reader is the registered SensorEventListener.
        updateHandler.removeCallbacks(updateTask);
        ((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(sensorReader);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is followed by an explicit finish().
        super.onBackPressed();
        finish();

    }

    public class LevelUpdater implements Runnable {
        LevelUpdater() {
        }

        /**
         * Runs one update, then reposts the same instance after 50 ms. This repeats until
         * onDestroy removes it.
         */
        public void run() {
            LevelMeterActivity.this.updateLevel();
            LevelMeterActivity.this.updateHandler.postDelayed(LevelMeterActivity.getUpdateTask(LevelMeterActivity.this), 50);
        }
    }

    public class LayoutAdjuster implements Runnable {
        LayoutAdjuster() {
        }

        /**
         * If the tube is 100 px wide or less when this runs, nothing is resized and the task is
         * not retried.
         */
        public void run() {
            if (LevelMeterActivity.this.horizontalBubble.getWidth() > 100) {
                // The tube thickness is 15% of the horizontal tube's width. For a 600 px tube that
                // gives 90 px, a 510 px square surface and a centre point of 510 / 5.75 ≈ 88 px.
                LevelMeterActivity.this.bubbleSize = (int) (((double) LevelMeterActivity.this.horizontalBubble.getWidth()) * 0.15d);
                // The vertical tube is made as long as the horizontal tube is wide, so both tubes
                // share one scale in updateLevel.
                LevelMeterActivity.this.verticalBubble.getLayoutParams().height = LevelMeterActivity.this.horizontalBubble.getWidth();
                LevelMeterActivity.this.verticalBubble.getLayoutParams().width = LevelMeterActivity.this.bubbleSize;
                LevelMeterActivity.this.horizontalBubble.getLayoutParams().height = LevelMeterActivity.this.bubbleSize;
                LevelMeterActivity.this.verticalBubblePoint.getLayoutParams().height = LevelMeterActivity.this.bubbleSize;
                LevelMeterActivity.this.verticalBubblePoint.getLayoutParams().width = LevelMeterActivity.this.bubbleSize;
                LevelMeterActivity.this.horizontalBubblePoint.getLayoutParams().height = LevelMeterActivity.this.bubbleSize;
                LevelMeterActivity.this.horizontalBubblePoint.getLayoutParams().width = LevelMeterActivity.this.bubbleSize;
                LevelMeterActivity.this.verticalGrid.getLayoutParams().height = LevelMeterActivity.this.bubbleSize;
                LevelMeterActivity.this.verticalGrid.getLayoutParams().width = LevelMeterActivity.this.bubbleSize;
                LevelMeterActivity.this.verticalGrid.setRotation(90);
                // Centres the grid on the vertical tube. It uses the horizontal width because the
                // vertical tube's new height has only been set in its layout params, not yet
                // applied.
                LevelMeterActivity.this.verticalGrid.setY((LevelMeterActivity.this.verticalBubble.getY() + ((float) (LevelMeterActivity.this.horizontalBubble.getWidth() / 2))) - ((float) (LevelMeterActivity.this.bubbleSize / 2)));
                LevelMeterActivity.this.bubbleSurface.getLayoutParams().width = LevelMeterActivity.this.horizontalBubble.getWidth() - LevelMeterActivity.this.bubbleSize;
                LevelMeterActivity.this.bubbleSurface.getLayoutParams().height = LevelMeterActivity.this.horizontalBubble.getWidth() - LevelMeterActivity.this.bubbleSize;
                LevelMeterActivity.this.centerPoint.getLayoutParams().width = (int) ((LevelMeterActivity.this.horizontalBubble.getWidth() - LevelMeterActivity.this.bubbleSize) / 5.75d);
                LevelMeterActivity.this.centerPoint.getLayoutParams().height = (int) ((LevelMeterActivity.this.horizontalBubble.getWidth() - LevelMeterActivity.this.bubbleSize) / 5.75d);
                LevelMeterActivity.this.bubbleSurface.requestLayout();
                LevelMeterActivity.this.centerPoint.requestLayout();
            }
        }
    }

    @Override
    public void loadAds() {
        // The preferences must be loaded before anything below reads offsets or the view counter.
        this.activityPrefs = getPreferences(MODE_PRIVATE);

        sharedPrefs = this.getSharedPreferences(
                "MySharedPref", MODE_PRIVATE);
        // The launch counter is only read from the shared "MySharedPref" file here, never written.
        launchCounter = sharedPrefs.getInt("counter", 0);
        analyticsHelper = new AdsManager(FirebaseAnalytics.getInstance(this));
        // The pending flag is cleared after initialize, so the analytics setup runs only on the
        // first entry after the flag was set.
        if (SplashActivity.Companion.getLevelMeterEventPending()) {
            analyticsHelper.initialize();
            SplashActivity.Companion.setLevelMeterEventPending(false);
        }
        sensorReader = new AccelerometerReader(this);
        LevelMeterActivity.packageName = getApplicationContext().getPackageName();

        this.centerPoint = findViewById(R.id.center_point);
        this.horizontalBubblePoint = findViewById(R.id.bubble_point_horizontal);
        this.horizontalBubble = findViewById(R.id.bubble_horizontal);
        this.verticalBubblePoint = findViewById(R.id.bubble_point_vertical);
        this.verticalBubble = findViewById(R.id.bubble_vertical);
        this.bubbleSurface = findViewById(R.id.bubble_surface);
        this.verticalGrid = findViewById(R.id.bubble_grid_vertical);
        this.mainLayout = findViewById(R.id.mainLayout);
        this.calibrateButton = findViewById(R.id.calibrateBtn);
        this.positionOkButton = findViewById(R.id.positionOkBtn);
        this.angleText = findViewById(R.id.angleTest);
        this.bubbleButton = findViewById(R.id.btn_bubble);
        this.horizontalButton = findViewById(R.id.btn_horizontal);
        this.verticalButton = findViewById(R.id.btn_vertical);
        this.bubbleMeterLayout = findViewById(R.id.bubble_center_rl);
        this.verticalMeterLayout = findViewById(R.id.vertical_meter_rl);
        this.horizontalMeterLayout = findViewById(R.id.horizontal_meter_rl);

        // The layout task is posted before the update task. Both also run after the offsets below
        // are loaded, because they execute later on this same thread.
        startLayoutUpdates();
        startLevelUpdates();

        // A long press resets the calibration and a short click calibrates.
        calibrateButton.setOnLongClickListener(new LevelMeterActivity.ResetCalibrationListener());
        calibrateButton.setOnClickListener(new LevelMeterActivity.CalibrateClickListener());

        // Offsets default to 0, so an uncalibrated device measures raw readings.
        this.offsetX = activityPrefs.getFloat("calibrateOffsetX", 0);
        this.offsetY = activityPrefs.getFloat("calibrateOffsetY", 0);

        incrementViewCounter();
        this.findViewById(R.id.back_iv).setOnClickListener((view) -> onBackClick(view));
        analytics = FirebaseAnalytics.getInstance(this);
    }
}
