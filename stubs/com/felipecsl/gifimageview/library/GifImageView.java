/*
 * Decodes GIF bytes with the platform's Movie and, once animating, redraws continually, picking
 * the frame by elapsed uptime modulo the duration.
 */
package com.felipecsl.gifimageview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the GIF view library (not served): setBytes takes a GIF, startAnimation plays it.
 * Frames come from the platform's GIF decoder.
 */
public class GifImageView extends ImageView {
    private Movie movie;
    private long start;
    private boolean animating;

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBytes(byte[] bytes) {
        movie = Movie.decodeByteArray(bytes, 0, bytes.length);
        invalidate();
    }

    public void startAnimation() {
        animating = true;
        start = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            super.onDraw(canvas);
            return;
        }
        int duration = Math.max(movie.duration(), 1);
        movie.setTime(animating ? (int) ((SystemClock.uptimeMillis() - start) % duration) : 0);
        movie.draw(canvas, 0, 0);
        if (animating) invalidate();
    }
}
