package app.compass;

import android.content.Context;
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
}
