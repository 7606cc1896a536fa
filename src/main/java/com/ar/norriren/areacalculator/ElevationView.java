/*
 * Draws an elevation profile: a left axis labelled with the lowest and highest values, and a line
 * through the samples spread evenly across the remaining width, with translucent gray filled
 * beneath. Values come from setElevationData and are read on each draw; with no data, only the
 * base view is drawn. Labels show meters, or feet when Map.useMetric is false.
 */
package com.ar.norriren.areacalculator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/** Displays an elevation diagram based on some elevation data */
public class ElevationView extends View {
  public final Paint textPaint;
  public final Paint fillPaint;
  public final Paint linePaint;
  /**
   * Null until set; once set, it must hold at least one value, since draw reads index 0 first.
   */
  public float[] elevationData;

  public ElevationView(final Context context, final AttributeSet attrs) {
    super(context, attrs);

    this.textPaint = new Paint();
    this.textPaint.setTextSize(28f);
    this.textPaint.setStrokeWidth(2f);
    this.textPaint.setColor(Color.BLACK);

    this.fillPaint = new Paint();
    // Alpha 32 of 255 makes the area under the line faint gray.
    this.fillPaint.setColor(Color.argb(32, 128, 128, 128));
    this.fillPaint.setStyle(Paint.Style.FILL);

    this.linePaint = new Paint();
    this.linePaint.setColor(Color.BLACK);
    this.linePaint.setStrokeWidth(2f);
    this.linePaint.setStyle(Paint.Style.STROKE);
  }

  @Override
  public void draw(final Canvas canvas) {
    super.draw(canvas);
    if (this.elevationData== null) return;

    float min;
    float max;
    // The first sample seeds both bounds; else-if is enough because one value cannot be both below
    // min and above max.
    min = max = this.elevationData[0];
    for (final float e : this.elevationData)
      if (e < min)
        min = e;
      else
      if (e > max)
        max = e;

    // Labels are in meters, or converted to feet
    final String minTxt = String.valueOf((int)(Map.useMetric ? min : min / 0.3048f));

    // Example: 100 m with feet selected gives 100 / 0.3048 = 328.08, which the cast truncates to
    // 328.
    final String maxTxt = String.valueOf((int)(Map.useMetric ? max : max / 0.3048f));

    final Rect bounds = new Rect();
    this.textPaint.getTextBounds(minTxt, 0, minTxt.length(), bounds);
    final int minWidth = bounds.width();
    this.textPaint.getTextBounds(maxTxt, 0, maxTxt.length(), bounds);
    final int maxWidth = bounds.width();
    // The axis sits 5 px right of the wider label. For example, labels 40 and 52 px wide with left
    // padding 10 give start = 67.
    final int margin = Math.max(minWidth, maxWidth);
    final int start = margin + this.getPaddingLeft() + 5;
    final int width = this.getWidth();
    final int height = this.getHeight();

    canvas.drawLine(start, this.getPaddingTop(), start, height - this.getPaddingBottom(), this.textPaint);
    canvas.drawText(minTxt, this.getPaddingLeft(), height - this.getPaddingBottom(), this.textPaint);
    // bounds now holds maxTxt's box, so its height places that label's baseline just below the top
    // padding.
    canvas.drawText(maxTxt, this.getPaddingLeft(), this.getPaddingTop() + bounds.height(), this.textPaint);

    final int graphWidth = width - start - this.getPaddingRight();
    final int graphHeight = height - this.getPaddingBottom() - this.getPaddingTop();

    // A flat profile has no spread; it is drawn along the bottom.
    final float range = max > min ? max - min : 1;
    final Path path = new Path();
    // A sample maps to y = top padding + graphHeight × (1 − (e − min) / range). With min 100, max
    // 200, graphHeight 300 and padding 10, e = 150 gives 160, min gives 310 (the bottom) and max
    // gives 10.
    path.moveTo(
            start,
            graphHeight - ((this.elevationData[0] - min) / range) * graphHeight + this.getPaddingTop());
    for (int i = 1; i < this.elevationData.length; i++) {
      // x runs from 0 to graphWidth; five samples over 400 px land at 0, 100, 200, 300 and 400. A
      // single sample skips the loop, so the n − 1 divisor is never zero here.
      final float x = i / (float)(this.elevationData.length - 1) * graphWidth;
      path.lineTo(
              start + x,
              graphHeight - ((this.elevationData[i] - min) / range) * graphHeight + this.getPaddingTop());
    }
    // Dropping to the bottom right, running across to the bottom left and returning to the first
    // point closes the shape, so the fill covers the area under the profile.
    path.lineTo(start + graphWidth, height - this.getPaddingBottom());
    path.lineTo(start, height - this.getPaddingBottom());
    path.lineTo(
            start,
            graphHeight - ((this.elevationData[0] - min) / range) * graphHeight + this.getPaddingTop());
    // The fill is drawn first and the stroke second, so the line stays on top of the translucent
    // area.
    canvas.drawPath(path, this.fillPaint);
    canvas.drawPath(path, this.linePaint);
  }

  /**
   * Stores the array reference as given; draw reads it on its next pass.
   */
  public void setElevationData(final float[] elevationData) {
    this.elevationData = elevationData;
  }
}
