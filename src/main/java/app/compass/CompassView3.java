/*
 * Projects overlay items onto a 29 by 19 degree window of the camera view, using rotation vector
 * sensor readings for azimuth and gravity sensor readings for elevation. Each rotation vector
 * event updates a smoothed azimuth. Each gravity event updates a smoothed elevation, repositions
 * every item through layoutItems, and then onDraw paints the visible items on this view's canvas.
 * Every event also rotates the activity's cursor towards a saved target and refreshes the readout
 * text. The azimuth and the window edges are static, so the static mapping helpers and other
 * classes read the same values.
 */
package app.compass;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.ar.norriren.ArShow.main.MainActivity_Ar;
import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R;

import androidx.core.location.LocationListenerCompat;

import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

public class CompassView3 extends View implements LocationListenerCompat, SensorEventListener
{
	public MainActivity_Ar activity;
	public SensorManager sensorManager;

	public float smoothing = 0.8f;

	public volatile Vector<OverlayView> items = new Vector<OverlayView>();
	/**
	 * Shared by every instance; it keeps 22.4 until the first rotation vector event replaces it.
	 */
	public static float azimuth = 22.4f;
	public float previousAzimuth = 0;
	public float zeroOffset = 0;
	public boolean ready = false;

	// Variables for low pass filter
	public float[] gravity = new float[3];
	/**
	 * This is the weight of the new gravity sample in smoothedX and smoothedY. At 0.05, each
	 * reading moves the average 5% of the way towards the new value.
	 */
	public float filterAlpha = 0.05f; // Adjust this value to change the filter's strength


	public boolean autoLayoutEnabled = false;

	/**
	 * These are the edges of the visible window in degrees. They are rewritten on each sensor
	 * event and read when the cursor is placed.
	 */
	public static float rangeLeft;
	public static float rangeRight;
	public static float rangeTop;
	public static float rangeBottom;
	public static float pitch;
	// Define the screen dimensions
	public int screenHeight;
	public int screenWidth;

	/**
	 * These are the lengths that the 19 degree vertical span and the 29 degree horizontal span map
	 * onto in elevationToY and azimuthToX.
	 */
	public static float elevationScale;
	public static float azimuthScale;

	public WindowManager windowManager;


	public float smoothedAzimuth = 0;
	public float lastRoll = 0;

	public float[] orientation = new float[3];
	public float[] rotationMatrix = new float[9];

	/**
	 * These are running averages of gravity z and gravity x. Elevation is taken from their ratio.
	 */
	public double smoothedY = 0;
	public double smoothedX = 0;

	public double elevation;

	public NumberFormat formatter;
	public static String azimuthText;
	public String elevationText;

	// The animated cursor needs roational angle
	public double rotationAngle;
	// Shared Prefernces
	public SharedPreferences prefs;
	public SharedPreferences.Editor prefsEditor;

	public float shiftX =0;
	public float shiftY =0;

	/**
	 * Sensors are registered before the constructor returns, so events can arrive as soon as the
	 * view exists. Call stop() to release them.
	 */
	public CompassView3(MainActivity_Ar activity)
	{
		super(activity);

		this.activity = activity;
		sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		screenWidth = size.x;
		screenHeight = size.y;

		registerSensors();
	}

	/**
	 * The dialog cannot be dismissed by back or by an outside tap, so its one button is the only
	 * way to close it.
	 */
	public final void showSensorError()
	{

		// AlertDialog.Builder
		AlertDialog.Builder errbuilder = new AlertDialog.Builder(this.getContext());
		errbuilder
			.setMessage(
				"This application requires Accelerometer sensor in order to work properly. It seems that your device sensors are unavailable or missing. Please check your device's captors and restart the app, or try with an other mobile")
			.setTitle("Accelerometer Captor unavailable").setIconAttribute(android.R.attr.alertDialogIcon).setCancelable(false)
			.setPositiveButton("Close App", new CloseAppListener());


		AlertDialog errdialog = errbuilder.create();
		errdialog.show();

	}

	public class CloseAppListener implements DialogInterface.OnClickListener
	{
		@Override
		public void onClick(DialogInterface dialog, int which)
		{

		}

	}

	/**
	 * Added items stay hidden until the next layoutItems call marks them visible and places them.
	 */
	public void addItem(OverlayView item)
	{
		items.add(item);
	}

	public void clearItems() {
		items.removeAllElements();
	}

	/**
	 * One call detaches this listener from all three sensors registered in registerSensors.
	 */
	public void stop()
	{

		sensorManager.unregisterListener(this);
	}

	/**
	 * Gives the offset from the left edge, scaled so that 29 degrees spans azimuthScale. When the
	 * window wraps past 0, an azimuth on the right side is measured through 360. For example, with
	 * left 350, right 19 and azimuth 5, the offset is 360 - 350 + 5 = 15, so the result is 15/29
	 * of azimuthScale.
	 */
	public static float azimuthToX(float left, float right, float azimuth)
	{
		// Horizontal field of view in degrees
		float range = 29;

		float relativeAzimuth;

// Check if left and right angles cross the 360 boundary
		if (left > right && azimuth <= right) {
			// If azimuth is between left and 360, or between 0 and right, adjust accordingly
			relativeAzimuth = 360 - left + azimuth;
		} else {
			// General case, where no 360 boundary is crossed
			relativeAzimuth = azimuth - left;
		}

		// Normalizing to fit within the viewport based on the visible range
		return relativeAzimuth / range * azimuthScale;
	}

	/**
	 * The result depends only on top. It simplifies to elevationScale times (1 - (elevation - (top
	 * - 19)) / 19), so the bottom edge maps to elevationScale and the top edge maps to 0. For
	 * example, with top 19.5 and elevation 10, the result is 0.5 * elevationScale.
	 */
	public static float elevationToY(float bottom, float top, float elevation)
	{
		// Vertical field of view in degrees
		float range = 19;
	    float y = elevationScale - (top - range - elevation) * -1 / range * elevationScale;
		return y;
	}

	/**
	 * With a null output, the input comes back unfiltered. Otherwise each output slot moves alpha
	 * of the way towards its input and is updated in place.
	 */
	public float[] lowPass(float[] input, float[] output, float alpha)
	{
		if (output == null)
			return input;

		for (int i = 0; i < input.length; i++)
		{
			output[i] = output[i] + alpha * (input[i] - output[i]);
		}
		return output;
	}

	/**
	 * Items are drawn on this view's canvas, not their own, so each item's position comes from its
	 * layout bounds.
	 */
	@Override
	public void onDraw(Canvas canvas)
	{
		Enumeration<OverlayView> e = items.elements();
		while (e.hasMoreElements())
		{
			OverlayView item = e.nextElement();
			if (item.visible)
			{
				item.draw(canvas);
			}
		}
	}

	/**
	 * Differences over 30 degrees snap straight to the new reading. Smaller ones move 90% of the
	 * way, going across 0 when that path is shorter. For example, smoothed 355 and new 5 give 355
	 * + 0.9 * 10 = 364, which wraps to 4. Smoothed 100 and new 110 give 109.
	 */
	public final float smoothAzimuth(float newAzimuth) {

        float smoothingFactor = 0.9f;

        if ((Math.abs(newAzimuth - smoothedAzimuth) < 180)){

            if (Math.abs(newAzimuth - smoothedAzimuth) > 30){
                smoothedAzimuth = newAzimuth;
            }else
                smoothedAzimuth = smoothedAzimuth + smoothingFactor * (newAzimuth - smoothedAzimuth);
        } else {
            // Calculate shortest path across the 0-degree boundary.

            if ((360.0 - Math.abs(newAzimuth - smoothedAzimuth))>30){
                smoothedAzimuth = newAzimuth;
            }else {
                if (smoothedAzimuth > newAzimuth) {
                    smoothedAzimuth = smoothedAzimuth + smoothingFactor * ((newAzimuth + 360 - smoothedAzimuth) % 360);
                } else {
                    smoothedAzimuth = smoothedAzimuth - smoothingFactor * ((360 - newAzimuth + smoothedAzimuth) % 360);
                }
                smoothedAzimuth = (smoothedAzimuth + 360) % 360;  // Ensure azimuth wraps around 0-360
            }
        }

        return smoothedAzimuth;
    }
	/**
	 * All three sensors feed the same onSensorChanged, which branches on the sensor type.
	 */
	public void registerSensors()
	{

		Sensor rotationVector = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
     	sensorManager.registerListener(this, rotationVector, SensorManager.SENSOR_DELAY_FASTEST);

		Sensor gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
		sensorManager.registerListener(this, gravitySensor, SensorManager.SENSOR_DELAY_FASTEST);

		Sensor magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_FASTEST);

	}

	/**
	 * A centerAzimuth of -1 is a sentinel that skips layout. Each item gets a new left and top
	 * from its azimuth and elevation, and keeps its current right and bottom.
	 */
	public void layoutItems(float centerAzimuth, float centerElevation)
	{

		if (centerAzimuth == -1)
		{
			return;
		}

		// Where are top, bottom, left, right limits?
		// Half of the 29 x 19 degree field of view on each side
		float left = centerAzimuth - 14.5f;
		float right = centerAzimuth + 14.5f;

		// For example, a center of 5 gives left -9.5, which becomes 350.5, so azimuthToX sees a
		// window that wraps past 0.
		if(left<0) {
			left = left + 360;
		}

		if(right>360) {
			right = right - 360;
		}

		float top = centerElevation + 9.5f;
		float bottom = centerElevation - 9.5f;

		Enumeration<OverlayView> e = items.elements();

		Log.i("left", left+" - "+right);

		// Arrange items on overlay
		int itemCount = items.size();

		int lefts = 0;
		int rights = 0;
		int tops = 0;
		int bottoms = 0;



		if(itemCount!=0) {
			while (e.hasMoreElements()) {
				try {
				OverlayView ArItem = e.nextElement();

					ArItem.visible = true;

					// The casts to int drop the fraction of a pixel.
					lefts = (int) azimuthToX(left, right, ArItem.azimuth);
					tops = (int) elevationToY(bottom, top, ArItem.elevation);
					bottoms = ArItem.getBottom();
					rights = ArItem.getRight();

					ArItem.layout(lefts, tops, rights, bottoms);

			} catch (Exception e1) {
                  // A failure on one item is logged, and the loop goes on with the remaining
                  // items.
                  Log.e("ArLayout", e1.getMessage());
			}
			}
		}
	}

	@Override
	public void onProviderDisabled(String provider)
	{

	}

	@Override
	public void onProviderEnabled(String provider)
	{

	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}

	/**
	 * Location updates only trigger a redraw. Positions change only on sensor events.
	 */
	@Override
	public void onLocationChanged(Location location)
	{
		postInvalidate();
	}

	@Override
	public void onFlushComplete(int requestCode) {
		LocationListenerCompat.super.onFlushComplete(requestCode);
	}

	@Override
	public void onLocationChanged(List list) {
		LocationListenerCompat.super.onLocationChanged(list);

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras)
	{
	}

	/**
	 * Rotation vector events set the azimuth and pitch, and gravity events set the elevation and
	 * lay out the items. After either, the cursor and the readout are refreshed from the current
	 * values.
	 */
	@Override
	public void onSensorChanged(SensorEvent event)
	{
		 // The formatter is rebuilt on every event. Its English locale keeps a dot as the decimal
		 // separator, with exactly two decimals.
		 formatter = NumberFormat.getInstance(Locale.ENGLISH);
		formatter.setMinimumFractionDigits(2);
		formatter.setMaximumFractionDigits(2);

		float[] values = event.values;

		// This is captured before any update, so the auto layout check compares against the last
		// event's azimuth.
		previousAzimuth = azimuth;

		if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
			SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
			SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_Y, rotationMatrix);
			SensorManager.getOrientation(rotationMatrix, orientation);

			// Azimuth and pitch computation
			azimuth = (float) (Math.toDegrees(orientation[0]) + 360) % 360;
			// The raw azimuth is shifted by 90 degrees and wrapped. For example, an orientation of
			// -60 degrees becomes 300, then 390, then 30.
			azimuth = azimuth+90;

			if(azimuth>360)
				azimuth = azimuth -360;

			azimuth = smoothAzimuth(azimuth);


			pitch = (float) Math.toDegrees(orientation[1]);

			// This only triggers when the azimuth grew by more than 5 degrees since the last
			// event, so decreases never cause a layout here.
			if(autoLayoutEnabled && azimuth-previousAzimuth>5)
				layoutItems(azimuth, (float) elevation);
		}


		float[] currentMotion = event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD ? lowPass(event.values.clone(), null, 0.7f) : null;

		if (currentMotion != null) {
			SensorManager.getRotationMatrix(new float[9], new float[9], gravity, currentMotion);
		}
		azimuthText = formatter.format(azimuth);

		// A NaN azimuth formats as "NaN". In that case the error dialog is shown and sensor
		// updates stop.
		if (azimuthText.equals("NaN")) {

			showSensorError();
			sensorManager.unregisterListener(this);
}


		// Adding 360 before the modulo keeps rangeLeft non-negative near north. For example, an
		// azimuth of 5 gives 350.5.
		rangeLeft = (azimuth - 14.5f + 360) % 360;
		rangeRight = (azimuth + 14.5f) % 360;
		if (event.sensor.getType() == Sensor.TYPE_GRAVITY) {


			//Weigh older readings
			gravity = lowPass(event.values.clone(), gravity, 0.7f);

			// Only gravity z and x feed elevation, so y is filtered but not used here.
			smoothedY = filterAlpha * gravity[2] + (1.0 - filterAlpha) * smoothedY;
			smoothedX = filterAlpha * gravity[0] + (1.0 - filterAlpha) * smoothedX;


			   // When smoothedY is zero, the angle is set directly instead of dividing by zero. It
			   // is π/2 for a negative x and 3π/2 otherwise.
			   if(smoothedY!=0){
				   elevation = Math.atan(smoothedX/smoothedY);
				   elevationText = formatter.format(elevation);

			   }else if(smoothedX<0){
				   elevation=  Math.PI/2;
				   elevationText = formatter.format(elevation);
			   } else if(smoothedX>=0){
				   elevation =   (3*Math.PI/2);
				   elevationText = formatter.format(elevation);
				}
			elevation = elevation * (180 / Math.PI);
			elevationText = formatter.format(elevation);
			// The radian result is converted to degrees and shifted by 90 towards zero. For
			// example, x equal to y gives 45, which becomes -45.
			elevation = elevation <0 ?   elevation +90 :  elevation - 90;
			elevationText = formatter.format(elevation);


			if (rangeLeft < 0) {
				rangeLeft += 360;
			}
			if (rangeRight > 360) {
				rangeRight -= 360;
			}

			// The vertical window is centred on the elevation and spans 9.5 degrees each way.
			rangeTop = (float) (elevation + 9.5);
			rangeBottom = (float) (elevation - 9.5);

			// Every gravity event repositions all items, whether or not auto layout is on.
			layoutItems(azimuth, (float) elevation);

		}

		if(azimuth<0) {
			azimuth = azimuth + 360;
		}

		// The saved target is read from azim_prefs and elev_prefs. Both fall back to 0 when
		// missing.
		prefs = activity.getSharedPreferences(
			"com.example.android.location.SHARED_PREFERENCES",
			Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();

		// Show the cursor upright while the saved target is on screen, else rotate it towards the target
		if (!(azimuthToX(rangeLeft,rangeRight,prefs.getFloat("azim_prefs",0))  >= screenWidth) && !(azimuthToX(rangeLeft,rangeRight,prefs.getFloat("azim_prefs",0)) <= 0) && !(elevationToY(rangeBottom,rangeTop,prefs.getFloat("elev_prefs",0)) <= 0) && !(elevationToY(rangeBottom,rangeTop,prefs.getFloat("elev_prefs",0)) >= screenHeight) )
		{
			MainActivity_Ar.cursorView.setBackgroundResource(R.drawable.cursor);
			MainActivity_Ar.cursorView.setRotation(0);
		}
		else {

			MainActivity_Ar.cursorView.setBackgroundResource(R.drawable.cursor);
			// The angle runs from the screen centre, offset by half the cursor height, to the
			// target. Subtracting atan2(-1, 0), which is -π/2, adds 90 degrees. For example, a
			// target straight to the right gives 0 + π/2, so the cursor is rotated 90 degrees.
			rotationAngle =  Math.atan2 ((elevationToY(rangeBottom,rangeTop,prefs.getFloat("elev_prefs",0)) - (screenHeight /2 + MainActivity_Ar.cursorView.getHeight()*0.5)) ,(azimuthToX(rangeLeft,rangeRight,prefs.getFloat("azim_prefs",0))  - (screenWidth/2 + MainActivity_Ar.cursorView.getHeight()*0.5))) -Math.atan2(-1,0);
			MainActivity_Ar.cursorView.setRotation((float)(rotationAngle * (180 / Math.PI)));
		}

		// Both values are shown as two-decimal degree strings built by the shared formatter.
		MainActivity_Ar.readoutText.setText("Azimuth : "+azimuthText +   "°" +" | Elevation : "+elevationText + "°");
		postInvalidate(); // Force the layout to redraw

	}


}
