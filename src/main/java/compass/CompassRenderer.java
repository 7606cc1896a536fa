/*
 * Draws a compass dial from the azimuth held in the SensorValue returned by sensorValue(): callers
 * update that object, then call draw. setSize must run first, because the centre and radius start
 * at zero.
 */
package compass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R;

import sensordata.SensorValue;

/**
 * Draws the compass dial turned so that its N points to magnetic north, with a fixed heading mark
 * at the top and the heading in degrees in the middle.
 */
public class CompassRenderer {
    private final String[] labels;
    private final SensorValue sensorValue = new SensorValue();
    private final Paint dialPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float centerX;
    private float centerY;
    private float radius;

    public CompassRenderer(Context context) {
        labels = new String[]{context.getString(R.string.N), context.getString(R.string.O), context.getString(R.string.S), context.getString(R.string.W)};
        dialPaint.setStyle(Paint.Style.STROKE);
        dialPaint.setStrokeWidth(4);
        dialPaint.setColor(Color.rgb(21, 101, 192));
        textPaint.setColor(Color.rgb(33, 33, 33));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(40);
    }

    public SensorValue sensorValue() {
        return sensorValue;
    }

    public void setSize(int w, int h, int oldW, int oldH) {
        centerX = w / 2f;
        centerY = h / 2f;
        // Takes 90% of half the shorter side: a 1000×800 view gives a radius of 360.
        radius = Math.min(w, h) / 2f * 0.9f;
    }

    public void draw(Canvas canvas) {
        // Drawn before the rotation, so the heading mark stays at the top, from 10 px above the
        // rim to 30 px inside it.
        canvas.drawLine(centerX, centerY - radius - 10, centerX, centerY - radius + 30, dialPaint);
        // Math.round gives an int, and % 360 turns a reading that rounds to 360 into 0°.
        canvas.drawText(Math.round(sensorValue.getAzimuth()) % 360 + "°", centerX, centerY, textPaint);
        canvas.save();
        // Turning the canvas by minus the azimuth moves the N label to the north direction.
        canvas.rotate(-sensorValue.getAzimuth(), centerX, centerY);
        canvas.drawCircle(centerX, centerY, radius, dialPaint);
        for (int i = 0; i < labels.length; i++) {
            canvas.drawText(labels[i], centerX, centerY - radius + 50, textPaint);
            // Each 90° clockwise turn puts the next label, in N, O, S, W order, a quarter circle
            // further round.
            canvas.rotate(90, centerX, centerY);
        }
        canvas.restore();
    }
}
