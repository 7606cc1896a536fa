/*
 * Draws the compass dial: a ring of degree ticks with the outer circle, a cross of cardinal lines
 * through the centre, sixteen compass-point labels outside the ring and degree numbers every 20°
 * inside it. onSizeChanged must run before drawing. It picks the scale factor from the screen
 * width and derives center, radius and innerRadius, which all drawing methods and the radius
 * getters read. Tick lengths, fonts and the margin are base values multiplied by scale. All
 * positions come from clockwise-from-up angles around center in polarPoint.
 */
package com.ar.norriren.NorriRen.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R;

import display.Theme;

public class ScaleView extends ImageView {

    public boolean ready = false;

    public RectF bounds;
    public Point center;
    public Float radius;
    public Float innerRadius;

    public Float scale; // scale of images depending on screensize
    /**
     * Shared scratch value, overwritten for each tick in drawDegreeTicks.
     */
    public Double angle;

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        bounds = new RectF(0, 0, 1, 1);
        center = new Point();

        // The radii stay 0 until onSizeChanged computes them, so callers read 0 before the first
        // layout.
        radius = 0f;
        innerRadius = 0f;
        scale = 1f;
    }

    public final Point polarPoint(Double radius, Double angle) {
        Point point = new Point();

        // The angle is in radians, clockwise from straight up. A negative radius lands on the
        // opposite side, which drawCardinalTicks uses for the lower and left segments.
        point.x = (int) (center.x + radius * Math.sin(angle));
        point.y = (int) (center.y - radius * Math.cos(angle));
        return point;
    }

    public final Point polarPointF(Float radius, Double angle)
    { return polarPoint(new Double((double)radius), angle); }

    /**
     * At scale 2 the long tick is 40 px and the short one 26 px; the float product is truncated to
     * int.
     */
    public int getC_45_DegreeLen() { return Float.valueOf(new Float(20f) * scale).intValue(); }

    public int getC_DegreeLen() { return Float.valueOf(new Float(13f) * scale).intValue(); }

    public int getC_FontSize() { return Float.valueOf(new Float(24f) * scale).intValue(); }

    /**
     * The medium and small fonts are further divided by 1.3. At scale 2 they come to 27 and 23 px,
     * against 48 px for the main size.
     */
    public int getC_FontSizeMedium() { return Float.valueOf((new Float(18f) * scale)/1.3f).intValue(); }

    public int getC_FontSizeSmall() { return Float.valueOf((new Float(15f) * scale)/1.3f).intValue(); }

    public Float getInnerRadius() {return innerRadius; }

    /**
     * The margin between the view edge and the outer circle is 45·scale/1.5 px, which is 60 px at
     * scale 2, and it leaves room for the labels drawn outside the circle.
     */
    public int getRadiusOffset() { return Float.valueOf((new Float(45f)*scale)/1.5f).intValue(); }

    public Float getRadius(){ return radius; }

    public Point getScreenSize()
    {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point screenSize;
        screenSize = new Point();
        display.getSize(screenSize);
        return screenSize;
    }

    public void updateScale()
    {
        Point screenSize = getScreenSize();

        // Screen widths of 1440 and up give 2.5, widths from 1020 to 1439 give 2, and widths from
        // 720 to 1019 give 1.5. Narrower screens keep the current scale, which starts at 1.
        if ( screenSize.x >= 1440 )
            scale = 2.5f;
        else if (screenSize.x >= 1020 && screenSize.x < 1440)
            scale = 2f;
        else if (screenSize.x >= 720)
                scale = 1.5f;
        else
            return;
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

    public void drawCardinalTicks(Canvas canvas)
    {
        Paint paint = getPaint();

        Point start = new Point();
        Point end = new Point();

        // Take radius 440 and scale 2, so the long tick is 40. The vertical line then runs from
        // 320 px below the centre to 100 px below it, and again from 320 px above to 100 px above,
        // leaving a gap around the centre.
        float cd45 = getC_45_DegreeLen() * 3;
        float l = (float)-1 * radius + cd45;
        start = polarPointF(l, 0 * Math.PI / 180);
        end = polarPointF((float)-1 * getC_45_DegreeLen() * 2.5F, 0 * Math.PI / 180);
        canvas.drawLine(start.x, start.y, end.x, end.y, paint);

        float cd452 = this.getRadius() - getC_45_DegreeLen() * 3;
        start = polarPointF(cd452, 0 * Math.PI / 180);
        end = polarPointF(getC_45_DegreeLen() * 2.5F, 0 * Math.PI / 180);
        canvas.drawLine(start.x, start.y, end.x, end.y, paint);

        float cd453 = (float)-1 * radius + getC_45_DegreeLen() * 3;
        // With the same numbers, the horizontal arm at 90° runs from 320 px left of centre to 80
        // px left of it. On the right it runs from 120 px to 360 px out.
        start = polarPointF(cd453, 90 * Math.PI / 180);
        end = polarPointF((float)-1 * getC_45_DegreeLen() * 2F, 90 * Math.PI / 180);
        canvas.drawLine(start.x, start.y, end.x, end.y, paint);

        float cd454 = getC_45_DegreeLen() * 3F;
        start = polarPointF(cd454, 90 * Math.PI / 180);
        float cd455 = getRadius() - getC_45_DegreeLen() * 2;
        end = polarPointF(cd455, 90 * Math.PI / 180);
        canvas.drawLine(start.x, start.y, end.x, end.y, paint);
    }

    public void drawDegreeTicks(Canvas canvas)
    {
        Paint paint = getPaint();

        Point start = new Point();
        Point end = new Point();

        // draw degree ticks
        for( int i = 0; i < 361; i++)
        {
           if ( i % 2 == 0)
           {
               angle = i*Math.PI/180;
               Integer tickLen = tickLength(i);
               end = polarPointF(radius, angle);
               // Ticks grow inward from the outer radius. A long tick therefore reaches exactly
               // innerRadius, where the degree numbers sit.
               start = polarPointF(radius-tickLen, angle);
               canvas.drawLine(start.x, start.y, end.x, end.y, paint);
           }
        }

        // Draw outer circle
        canvas.drawCircle(this.center.x, this.center.y, this.radius, paint);
    }

    public void drawLabels(Canvas canvas)
    {
        Resources resources = getContext().getResources();

        Pair<CharSequence, Integer> cardinals[] = new Pair[] {
                new Pair<>(resources.getText(R.string.N), getC_FontSize()),
                new Pair<>(resources.getText(R.string.NNO), getC_FontSizeSmall()),
                new Pair<>(resources.getText(R.string.NO), getC_FontSizeMedium()),
                new Pair<>(resources.getText(R.string.ONO), getC_FontSizeSmall()),
                new Pair<>(resources.getText(R.string.O), getC_FontSize()),
                new Pair<>(resources.getText(R.string.OSO), getC_FontSizeSmall()),
                new Pair<>(resources.getText(R.string.SO), getC_FontSizeMedium()),
                new Pair<>(resources.getText(R.string.SSO), getC_FontSizeSmall()),
                new Pair<>(resources.getText(R.string.S), getC_FontSize()),
                new Pair<>(resources.getText(R.string.SSW), getC_FontSizeSmall()),
                new Pair<>(resources.getText(R.string.SW), getC_FontSizeMedium()),
                new Pair<>(resources.getText(R.string.WSW), getC_FontSizeSmall()),
                new Pair<>(resources.getText(R.string.W), getC_FontSize()),
                new Pair<>(resources.getText(R.string.WNW), getC_FontSizeSmall()),
                new Pair<>(resources.getText(R.string.NW), getC_FontSizeMedium()),
                new Pair<>(resources.getText(R.string.NNW), getC_FontSizeSmall())
        };

       // Sixteen points are drawn at 22.5° steps, with the baseline at radius + 4 so the labels
       // sit just outside the circle. The four main directions use the large font, the four
       // between them use the medium font, and the other eight use the small font.
       for( int i = 0; i < 16; i++ )
        {
            drawText(canvas, (String)cardinals[i].first, radius + 4.0f, i * 22.5d, cardinals[i].second, false);
        }

        for( int i = 0; i < 18; i++ )
        {
            // The degree numbers run 0, 20 … 340 in 18 steps; 360 would coincide with 0 and is not
            // drawn.
            double angle = i*20.0;
            drawText(canvas, String.format("%.0f", angle), innerRadius-4, angle, getC_FontSizeMedium(), true);
        }
    }

    public final void drawText(Canvas canvas, String text, Float y, Double angle, Integer size, boolean printAngle)
    {
        Paint paint = getPaint();
        paint.setTypeface(Typeface.create("Helvetica", Typeface.NORMAL));
        paint.setTextSize(size );
        paint.setStyle(Paint.Style.FILL);

        Rect dim = new Rect();
        paint.getTextBounds(text, 0, text.length(), dim);
        float valWidth = dim.width();
        float valHeight = dim.height();

        Float valX = new Float( center.x - valWidth/2 );
        // For degree numbers the baseline is lowered by the text height, so the glyphs hang inside
        // innerRadius - 4. With y = 396 and a label 20 px high, the baseline is 376 px above the
        // centre.
        Float valY = printAngle ? center.y - y + valHeight : center.y - y;

        // save and restore bracket the rotation, so each label starts from an unrotated canvas.
        // The canvas turns by angle degrees about the centre, which carries the text from the top
        // to its bearing.
        canvas.save();

        Float valAngle = angle.floatValue();
        canvas.rotate(valAngle, center.x, center.y);
        canvas.drawText(text, valX, valY, paint);
        // The bounds are relative to the text's origin, so the frame moves to where it was drawn.
        dim.offset(valX.intValue(), valY.intValue());
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(dim, paint);

        canvas.restore();
    }

    public final int tickLength(Integer i)
    {
        if ( i % 10 == 0)
          return (getC_45_DegreeLen());
        else
          return (getC_DegreeLen());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawDegreeTicks(canvas);
        drawCardinalTicks(canvas);
        drawLabels(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The scale must be set before the radii, since the margin and the tick length used below
        // depend on it.
        updateScale();

        bounds.left = 0;
        bounds.top = 0;
        bounds.right = w;
        bounds.bottom = h;

        center.x = (int) bounds.centerX();
        center.y = (int) bounds.centerY();

        // For a 1000×1200 view at scale 2, radius = 500 - 60 = 440 and innerRadius = 440 - 40 =
        // 400.
        radius = (Math.min(bounds.height(), bounds.width()) / 2) - getRadiusOffset();
        innerRadius = radius - getC_45_DegreeLen();
    }
}
