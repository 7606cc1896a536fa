/*
 * Shows a satellite pointer on the compass dial. The whole image view is rotated to the satellite
 * azimuth carried by LocationData Satellite events, and it is hidden while no satellite is
 * selected. Each draw paints the pointer bitmap near the top centre and a dashed line from just
 * above the centre up to the dial circle. The dial radius comes from the parent CompassView, which
 * is found when the view is attached. Because a view rotates about its centre by default, the
 * pointer sweeps around the dial as the azimuth changes.
 */
package com.ar.norriren.NorriRen.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R;

import androidx.core.content.ContextCompat;

import display.Theme;

import data.AngleListener;
import location.LocationData;
import data.StateSource;

public class SatAzimuthView extends ImageView implements AngleListener {

    public CompassView compassView;

    public SatAzimuthView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void drawPointer(Canvas canvas) {

        // The drawable is rasterized again on every draw. cx centres the bitmap horizontally: a
        // width of 600 and a 48-wide bitmap give cx = 276.
        Bitmap bitmap = loadBitmap(getContext(), R.drawable.ic_sat_pointer_satellite);
        int cx = (getWidth() / 2);
        cx -= (bitmap.getWidth() / 2);
        float top = 5;

        canvas.drawBitmap(bitmap, cx, top, null);

    }

    public final void drawDashedLine(Canvas canvas) {

        // Skipped until onAttachedToWindow has found a CompassView parent, since the radius comes
        // from it.
        if ( compassView != null)
        {
            Paint paint = getPaint();
            paint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0));

            Point start = new Point();
            start.x = getWidth() / 2;
            start.y = getHeight() / 2;
            // The line starts 60 px above the centre and ends at the dial radius above it. With a
            // height of 800 and a radius of 300 it runs from y = 340 up to y = 100.
            start.y -= 60;

            Point end = new Point();
            end.x = start.x;
            end.y = getHeight() / 2 - compassView.getRadius().intValue();

            Path path = new Path();
            path.moveTo(start.x, start.y);
            path.lineTo(end.x, end.y);
            canvas.drawPath(path, paint);
        }
    }

    public Bitmap loadBitmap(Context context, int picId) {
        Drawable d = ContextCompat.getDrawable(context, picId);
        Bitmap bitmap;
        // The bitmap takes the drawable's intrinsic size, and the drawable is painted to fill it.
        bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        d.draw(canvas);
        return bitmap;
    }

    public Paint getPaint() {
        Paint paint = new Paint();
        paint.setColor(Theme.getColor());
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setAlpha(255);

        return paint;
    }

    @Override
    public void onUpdate(StateSource sender, StateSource.Event event ) {
        // Events other than Satellite, and events from senders that are not LocationData, are
        // ignored.
        if(event == StateSource.Event.Satellite)
            if ( sender instanceof  LocationData )
            {
                LocationData sensorData = (LocationData)sender;
                if ( sensorData.getSatellite() != null) {
                    setVisibility(View.VISIBLE);
                    setAzimut(sensorData.getAzimuth() );
                }
                else
                    setVisibility(View.INVISIBLE );
            }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getParent() instanceof  CompassView)
            compassView = (CompassView)getParent();
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);  // Standard Android Image Drawing

        drawPointer(canvas);
        drawDashedLine(canvas);
    }

    public void setAzimut(Integer azimut) {
        // setRotation takes degrees clockwise, so an azimuth of 90 turns the pointer from the top
        // to the right-hand side.
        setRotation(azimut);
    }

}
