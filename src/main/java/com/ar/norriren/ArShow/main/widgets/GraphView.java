/*
 * Custom view that plots values against a fixed 0 to 100 range, as bars or as a connected line,
 * over a grid whose horizontal lines come from yLabels and vertical lines from xLabels. setData
 * fills the fields that onDraw reads, but it does not request a redraw itself. trendColor colours
 * each bar or segment, and the title is drawn either small above the plot or large across it by
 * drawWatermark.
 */
package com.ar.norriren.ArShow.main.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

public class GraphView extends View
{
  /**
   * Seeds barMode at construction and is compared against barMode in onDraw to choose the drawing
   * style.
   */
  public static boolean defaultBarMode = true;
  public boolean barMode;
  public float[] values = new float[0];
  public String[] xLabels = new String[0];
  public String[] yLabels = new String[0];
  public String title = "";
  public Paint paint;
  public boolean watermark;
  
  public GraphView(Context context, AttributeSet attrs) {
    super(context, attrs);
    watermark = true;
    barMode = defaultBarMode;
    paint = new Paint();
  }
  
  private float getMax() {
    return 100.0f;
  }
  
  private float getMin() {
    return 0.0f;
  }
  
  /**
   * Draws the text in white one pixel right and down, then in the darkened original colour one
   * pixel left and up, which gives an embossed look. The size is 48 dp in pixels, so density 2
   * gives 96. Typeface and size are restored afterwards, but colour, alignment and anti-aliasing
   * keep the values set here.
   */
  public final void drawWatermark(String str, Paint paint, float left, float width, float bottom, Canvas canvas) {
    Typeface typeface = paint.getTypeface();
    float textSize = paint.getTextSize();
    int color = paint.getColor();
    float result = getContext().getResources().getDisplayMetrics().density;
    int size = (int)(result * 48f + 0.5f);
    paint.setTextAlign(Paint.Align.CENTER);
    paint.setTypeface(Typeface.DEFAULT_BOLD);
    paint.setTextSize((float)size);
    paint.setColor(-1);
    paint.setAntiAlias(true);
    canvas.drawText(str, left + width / 2.0f + 1.0f, (float)size + bottom / 2.0f + 1.0f, paint);
    paint.setColor(darkenColor(color));
    canvas.drawText(str, left + width / 2.0f - 1.0f, (float)size + bottom / 2.0f - 1.0f, paint);
    paint.setTypeface(typeface);
    paint.setTextSize(textSize);
  }
  
  /**
   * Blue for the first value or an unchanged one, green for a rise and red for a fall, so {10, 20,
   * 20, 5} gives blue, green, blue, red.
   */
  public final int trendColor(float[] values, int index) {
    if (index == 0) {
      return Color.BLUE;
    }
    if (values[index] > values[index - 1]) {
      return Color.GREEN;
    }
    if (values[index] < values[index - 1]) {
      return Color.RED;
    }
    return Color.BLUE;
  }
  
  /**
   * Scales hue, saturation and value each by 0.7, so the hue shifts as well: 200 degrees becomes
   * 140.
   */
  public final int darkenColor(int color) {
    float[] hsv = new float[3];
    Color.colorToHSV(color, hsv);
    hsv[0] *= 0.7f;
    hsv[1] *= 0.7f;
    hsv[2] *= 0.7f;
    return Color.HSVToColor(hsv);
  }
  
  /**
   * A null values array or title keeps the current one, while null label arrays are replaced by
   * empty ones.
   */
  public void setData(float[] values, String title, String[] xlabels, String[] ylabels, boolean bars, boolean watermark) {
    if (values != null) {
      this.values = values;
    }
    if (title != null) {
      this.title = title;
    }
    if (xlabels == null) {
      this.xLabels = new String[0];
    } else {
      this.xLabels = xlabels;
    }
    if (ylabels == null) {
      this.yLabels = new String[0];
    } else {
      this.yLabels = ylabels;
    }
    this.barMode = bars;
    this.watermark = watermark;
  }
  
  @Override
  public void onDraw(Canvas canvas) {
    paint.setTypeface(Typeface.SANS_SERIF);
    float margin = 40.0f;
    float border = 20.0f;
    float horstart = 0.0f;
    float height = getHeight();
    float width = getWidth() - 1;
    float max = getMax();
    float min = getMin();
    float diff = max - min;
    float graphheight = height - 2.0f * border;
    float graphwidth = width - margin;
    paint.setTextAlign(Paint.Align.LEFT);
    // n labels split graphheight into n - 1 gaps, with at least one gap. Height 240 gives
    // graphheight 200, and five labels put lines at y 20, 70, 120, 170 and 220.
    int vers = Math.max(1, yLabels.length - 1);
    for (int i = 0; i < yLabels.length; i++) {
      paint.setColor(Color.DKGRAY);
      float y = graphheight / vers * i + border;
      canvas.drawLine(horstart + margin, y, width, y, paint);
      paint.setColor(Color.WHITE);
      canvas.drawText(yLabels[i], horstart, y, paint);
    }
    int hors = Math.max(1, xLabels.length - 1);
    for (int i = 0; i < xLabels.length; i++) {
      paint.setColor(Color.DKGRAY);
      float x = graphwidth / hors * i + horstart + margin;
      canvas.drawLine(x, height - border, x, border, paint);
      paint.setTextAlign(Paint.Align.CENTER);
      // The end labels are aligned inward so they stay inside the view; with a single label the
      // later LEFT check wins.
      if (i == xLabels.length - 1)
        paint.setTextAlign(Paint.Align.RIGHT);
      if (i == 0)
        paint.setTextAlign(Paint.Align.LEFT);
      paint.setColor(Color.WHITE);
      canvas.drawText(xLabels[i], x, height - 4.0f, paint);
    }
    if (!watermark) {
      paint.setTextAlign(Paint.Align.CENTER);
      canvas.drawText(title, horstart + margin + graphwidth / 2.0f, border - 4.0f, paint);
    }
    if (max != min) {
      paint.setColor(Color.LTGRAY);
      float datalength;
      float datawidth;
      int i;
      float top;
      // Bars are drawn when barMode equals the static defaultBarMode, not simply when barMode is
      // true.
      if (barMode == defaultBarMode) {
        datalength = (float)values.length;
        datawidth = graphwidth / datalength;
        for (i = 0; i < values.length; i++) {
          paint.setColor(trendColor(values, i));
          // With border 20 and graphheight 200, value 50 gives a top of 120 and value 100 gives
          // 20; values above 100 rise past the top border.
          top = border - (values[i] - min) / diff * graphheight + graphheight;
          canvas.drawRect(horstart + i * datawidth + margin, top, horstart + i * datawidth + margin + (datawidth - 1.0f), height + 1.0f - border, paint);
        }
      } else {
        paint.setStrokeWidth(3.0f);
        datalength = (float)values.length;
        datawidth = graphwidth / datalength;
        float halfpoint = datawidth / 2.0f;
        float ylast = 0.0f;
        for (i = 0; i < values.length; i++) {
          paint.setColor(trendColor(values, i));
          top = graphheight * ((values[i] - min) / diff);
          if (i > 0) {
            // Segments join slot centres shifted one pixel right, going from the previous value's
            // height to the current one; the first value only sets ylast.
            float startx = horstart + margin + (i - 1) * datawidth + 1.0f + halfpoint;
            float starty = graphheight + border - ylast;
            float stopx = horstart + margin + i * datawidth + 1.0f + halfpoint;
            float stopy = graphheight + border - top;
            canvas.drawLine(startx, starty, stopx, stopy, paint);
          }
          ylast = top;
        }
        paint.setStrokeWidth(1.0f);
      }
    }

    if (watermark) {
      drawWatermark(title, paint, horstart + margin, graphwidth, graphheight, canvas);
    }
  }
}
