/*
 * Draws a bubble level from the SensorValue it owns. Callers get that object through
 * getSensorValue, which also requests a redraw, and fill it with accelerometer readings. onDraw
 * then places the bubble by x and y, scaled so that one g moves it to the rim.
 */
package com.ar.norriren.Comapss.sensor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.View;

import sensordata.SensorValue;

/**
 * A bubble level: the bubble moves from the centre by the accelerometer's x and y, a full
 * g reaching the rim.
 */
public class AccelerometerView extends View {
    private final SensorValue sensorValue = new SensorValue();
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AccelerometerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(3);
        rimPaint.setColor(Color.rgb(21, 101, 192));
        bubblePaint.setColor(Color.rgb(76, 175, 80));
    }

    public SensorValue getSensorValue() {
        // Invalidates before the values are written, so the redraw picks up whatever the caller
        // sets before the next frame.
        invalidate();
        return sensorValue;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float bubble = radius / 5;
        float reach = radius - bubble;
        // x is negated so the bubble moves against the tilt. For example, radius 100 gives a
        // bubble of 20 and a reach of 80, and x = 4.9 m/s² moves the bubble about 40 left of
        // centre.
        float x = getWidth() / 2f - sensorValue.getVX() / SensorManager.GRAVITY_EARTH * reach;
        float y = getHeight() / 2f + sensorValue.getVY() / SensorManager.GRAVITY_EARTH * reach;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - 2, rimPaint);
        canvas.drawCircle(x, y, bubble, bubblePaint);
    }
}
