/*
 * Draws the satellite elevation panel. The background image is always drawn. Once a LocationData
 * with a selected satellite has arrived through a Satellite event, the panel also shows a dashed
 * diagonal from the centre, a horizontal baseline to the right edge, a satellite icon at the
 * diagonal's end, a 45° wedge between them and the elevation value as text. All geometry is
 * measured from center, which onSizeChanged keeps at the middle of the view, using
 * clockwise-from-up angles in polarToPoint. The diagonal, icon and wedge sit at a fixed 45°
 * whatever the elevation; only the text carries the value.
 */
package com.ar.norriren.NorriRen.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R;

import androidx.core.content.ContextCompat;

import data.AngleListener;
import location.LocationData;
import data.StateSource;

public class SatElevationView extends ImageView implements AngleListener {

    public RectF bounds;
    public LocationData satellite;

    public Point center;

    public SatElevationView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // These 1×1 bounds are placeholders. onSizeChanged replaces them and sets center, which
        // stays (0, 0) until then.
        bounds = new RectF(0, 0, 1, 1);
        center = new Point();
    }

    private RectF getArcRect() {
        Point arcCenter = new Point();
        Point arcTopRight = new Point();
        RectF rect = new RectF();

        arcCenter.x = getWidth() / 2;
        arcCenter.y = getHeight() / 2;
        // For a 500×500 view, getWidth() / 5 is 100 by integer division, and times 4 that gives
        // 400. The point 400 px out at 45° from (250, 250) is (532, -32).
        arcTopRight = polarToPointF(new Float(getWidth() / 5) * 4, 45 * Math.PI / 180);

        rect.top = arcTopRight.y;
        rect.left = arcCenter.x;
        rect.right = arcTopRight.x;
        rect.bottom = getHeight() / 2;

        // Shifting left by half the width and down by half the height turns the corner-anchored
        // box into a square centred on the view. The example box (250, -32, 532, 250) becomes
        // (109, 109, 391, 391).
        rect.offset( (float)(-1 * rect.width()) / 2, (float)rect.height()/2 );

        return rect;
    }

    public final void drawArc(Canvas canvas, Paint paint) {
        RectF rect;

        rect = getArcRect();
        // Android arc angles run clockwise from 3 o'clock. The 45° sweep from 315 therefore fills
        // the wedge between the diagonal and the horizontal line, and useCenter closes it to the
        // centre.
        canvas.drawArc(rect, 315, 45, true, paint);
    }

    public final void drawElevationText(Canvas canvas){
        Point textCenter = new Point();

        RectF rect = getArcRect();

        textCenter.x = getWidth() / 2 + (int)rect.width() / 2;
        // In the 500×500 example the text starts at x = 250 + 141 = 391 with its baseline at y =
        // 250 - 56 + 3 = 197, beside the wedge.
        textCenter.y = getHeight() / 2 - (int)rect.height() / 5 + 3 * 1;

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#2183F4"));
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.DEFAULT);
        // The size is 16 scaled pixels, so the text follows the user's font-size setting.
        paint.setTextSize(16f * getResources().getDisplayMetrics().scaledDensity);

        // onDraw calls this only after it has checked that satellite and its selected satellite
        // are non-null.
        canvas.drawText(satellite.getElevation().toString() + "°", textCenter.x, textCenter.y, paint);

    }

    public final void drawLines(Canvas that, Paint paint) {
        Path path;
        Point startPoint = new Point();
        Point endPoint = new Point();

        // The diagonal goes half the width out at 45°. For a 500-wide view centred at (250, 250)
        // it ends at (426, 73).
        endPoint = polarToPointF(new Float(getWidth() / 2), 45 * Math.PI / 180);

        // Draw diagonal
        path = new Path();
        startPoint.x = getWidth() / 2;
        startPoint.y = getHeight() / 2;
        path.moveTo(startPoint.x, startPoint.y);
        path.lineTo(endPoint.x, endPoint.y);
        that.drawPath(path, paint);

        // Draw horizontal line
        path = new Path();
        startPoint.x = getWidth() / 2;
        startPoint.y = getHeight() / 2;
        endPoint.x = getWidth();
        endPoint.y = getHeight() / 2;
        path.moveTo(startPoint.x, startPoint.y);
        path.lineTo(endPoint.x, endPoint.y);
        that.drawPath(path, paint);

    }

    public final void drawBackground(Canvas canvas)
    {
        // The canvas is not used here. The bitmap becomes the ImageView's own image and is
        // rasterized again on each draw.
        Bitmap bitmap = loadBitmap(getContext(), R.drawable.ic_sat_pointer);
        this.setImageBitmap(bitmap);
        return;
    }

    public final void drawSatelliteIcon(Canvas canvas, Paint paint) {
        Bitmap bitmap;
        Point PointF = new Point();

        // The icon is centred on the diagonal's end point by subtracting half the bitmap's size
        // from the polar point.
        PointF = polarToPointF((float)(getWidth() / 2), 45 * Math.PI /180);

        bitmap = loadBitmap(getContext(), R.drawable.ic_sat_pointer_satellite);
        PointF.x -= bitmap.getWidth() / 2;
        PointF.y -= bitmap.getHeight() / 2;

        canvas.drawBitmap(bitmap, PointF.x, PointF.y, null);
    }

    public Bitmap loadBitmap(Context context, int picId) {
        Drawable d = ContextCompat.getDrawable(context, picId);
        Bitmap bitmap;
        bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        d.draw(canvas);
        return bitmap;
    }

    public final Point polarToPoint(Double scale, Double angle) {
        Point point = new Point();

        // Angles are radians measured clockwise from straight up, since screen y grows downward.
        // At 45° and scale 100 from (250, 250) this gives (320, 179) after truncation.
        point.x = (int) (center.x + scale * Math.sin(angle));
        point.y = (int) (center.y - scale * Math.cos(angle));

        return point;
    }

    public Paint getPaint() {
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#2183F4"));
        paint.setAntiAlias(true);
        paint.setTextSize(16);
        paint.setTypeface(Typeface.DEFAULT);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setAlpha(255);

        return paint;
    }

    public final Point polarToPointF(Float scale, Double angle) {
        return polarToPoint(new Double(scale), angle);
    }

    @Override
    public void onUpdate(StateSource sender, StateSource.Event event) {
        if(event == StateSource.Event.Satellite) {
            // Satellite events are taken to come from a LocationData. The stored reference is read
            // again during the repaint requested next.
            satellite = (LocationData) sender;
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn before layout gives the view a size, since center and all derived
        // points would still be at (0, 0).
        if ( (getWidth() > 0) && (getHeight() > 0) ) {
            Paint paint = getPaint();
            // One dashed paint, 10 px on and 5 px off, is shared by the lines and the wedge. The
            // bitmaps are drawn without a paint.
            paint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0));

            drawBackground(canvas);
            if ( (satellite != null)) {
                if (satellite.getSatellite() != null) {
                    drawLines(canvas, paint);
                    drawSatelliteIcon(canvas, paint);
                    drawArc(canvas, paint);
                    drawElevationText(canvas);
                }
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        bounds.left = 0;
        bounds.top = 0;
        bounds.right = w;
        bounds.bottom = h;

        center.x = (int) bounds.centerX();
        center.y = (int) bounds.centerY();
    }

}
