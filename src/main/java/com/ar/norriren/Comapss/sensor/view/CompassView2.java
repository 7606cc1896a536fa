/*
 * Draws the compass through a CompassRenderer that owns both the drawing and the SensorValue the
 * activity writes into. While attached to a window, a Handler loop invalidates the view about
 * every 16 ms, so each onDraw paints the latest sensor values. onMeasure sizes the view from the
 * available width, and onSizeChanged passes the final size to the renderer.
 */
package com.ar.norriren.Comapss.sensor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import compass.CompassRenderer;

import sensordata.SensorValue;

public class CompassView2 extends View {

	public boolean tallScreen;
	public CompassRenderer renderer;

	public CompassView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupRenderer(context);
	}

	public final void setupRenderer(Context context) {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// A height/width ratio above 1.4 counts as tall; for 1080x2340 the ratio is about 2.17, so
		// true.
		tallScreen = ((float) dm.heightPixels / (float) dm.widthPixels) > 1.4f;
		renderer = new CompassRenderer(context);
	}

	public final Handler handler = new Handler();

	public final Runnable invalidateTask = new Runnable() {
		@Override
		public void run() {
			CompassView2.this.invalidate();
			// Removing any queued copy before reposting keeps exactly one pending refresh, so the
			// loop never doubles up.
			handler.removeCallbacks(this);
			handler.postDelayed(this, 16); // post refresh delayed for next frame
		}
	};

	public SensorValue getSensorValue() {
		return renderer.sensorValue();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		handler.post(invalidateTask); // start updating
	}

	@Override
	public void onDetachedFromWindow() {
		// Stops the refresh loop so the handler no longer posts to a detached view.
		handler.removeCallbacks(invalidateTask);
		super.onDetachedFromWindow();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		renderer.draw(canvas);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		// Width scale applies when the parent does not fix the width; height is always derived
		// from width, not from the height spec.
		float widthScale = tallScreen ? 1.0f : 0.8f;

		int wi = (int) (widthScale * (float) width);
		// Example: an AT_MOST width of 1080 on a non-tall screen gives w = min(864, 1080) = 864
		// and, with an unspecified height, h = 0.86 * 1080 = 928.
		int he = (int) (0.86f * (float) width);

		int w, h;

		//Measure Width
		if (widthMode == MeasureSpec.EXACTLY) {
			//Must be this size
			w = width;
		} else if (widthMode == MeasureSpec.AT_MOST) {
			//Can't be bigger than...
			w = Math.min(wi, width);
		} else {
			//Be whatever you want
			w = wi;
		}

		//Measure Height
		if (heightMode == MeasureSpec.EXACTLY) {
			//Must be this size
			h = height;
		} else if (heightMode == MeasureSpec.AT_MOST) {
			//Can't be bigger than...
			h = Math.min(he, height);
		} else {
			//Be whatever you want
			h = he;
		}

		//MUST CALL THIS
		setMeasuredDimension(w, h);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldW, int oldH) {
		super.onSizeChanged(w, h, oldW, oldH);
		// The renderer gets the final measured size, including the previous one, before the next
		// draw.
		renderer.setSize(w, h, oldW, oldH);
	}
}
