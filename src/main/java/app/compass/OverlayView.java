package app.compass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class OverlayView extends View {

    public volatile float azimuth;
    /**
     * Elevation starts at -1 until an item is placed. The 19 and 29 degree ranges match the spans
     * hard-coded in CompassView3.
     */
    public volatile float elevation = -1;
    public float elevationRange = 19;
    public float azimuthRange = 29;

	public Paint linePaint;
	public Paint fillPaint;
	public Paint textPaint;

	public int displayHeight;
	public int displayWidth;

	/** The text drawn beside the marker; with none the item is a plain point. */
	public String label;

	/**
	 * Starts false. layoutItems sets it true, and onDraw draws only items with it set.
	 */
	public volatile boolean visible;

	public OverlayView(Context context) {
		super(context);

		visible = false;

		linePaint = new Paint();
		fillPaint = new Paint();
		textPaint = new Paint();

		displayHeight = getContext().getResources().getDisplayMetrics().heightPixels;
		displayWidth = getContext().getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * CompassView3 draws the items on its own canvas, so the marker goes where layoutItems put the
	 * item's left and top.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		float radius = label == null ? 3 : 8;
		canvas.drawCircle(getLeft(), getTop(), radius, fillPaint);
		if (label != null) canvas.drawText(label, getLeft() + 2 * radius, getTop() + radius, textPaint);
	}
}
