/*
 * A FrameLayout that can clip its children to a centred circle and draw a circular border over
 * them. The setters change a flag or the stroke width and request a redraw, and dispatchDraw
 * applies them each time the view draws.
 */
package display;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A layout whose children can be cut to a circle, with a border drawn round it.
 */
public class OverlayLayout extends FrameLayout {
    private final Path clip = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean shapeCircle;
    private boolean borderEnabled;

    public OverlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Theme.getColor());
        setWillNotDraw(false);
    }

    public void setShapeCircle(boolean shapeCircle) {
        this.shapeCircle = shapeCircle;
        invalidate();
    }

    public void setBorderEnabled(boolean borderEnabled) {
        this.borderEnabled = borderEnabled;
        invalidate();
    }

    public void setBorderWidth(int widthDp) {
        // Converts dp to pixels: 2 dp at density 3 gives a 6 px stroke.
        borderPaint.setStrokeWidth(widthDp * getResources().getDisplayMetrics().density);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // One radius, half the shorter side, serves both the clip and the border.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        if (shapeCircle) {
            clip.reset();
            clip.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
            // Save and restore limit the clip to the children, so the border is not clipped.
            canvas.save();
            canvas.clipPath(clip);
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
        // Drawn after the children so it lies on top, and drawn even when clipping is off.
        if (borderEnabled) {
            // Half the stroke lies outside the path, so shrinking the radius by half keeps the
            // border inside the view; a 6 px stroke moves it 3 px in.
            float inset = borderPaint.getStrokeWidth() / 2f;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - inset, borderPaint);
        }
    }
}
