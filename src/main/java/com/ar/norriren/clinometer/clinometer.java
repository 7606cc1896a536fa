/*
 * Draws a square inclinometer dial on a SurfaceView, sized as fractions of viewSize, the view
 * width. rebuildGeometry builds the shared paints, rectangles and paths that rebuildBackground
 * needs to bake the tick arcs and, in mode 0, the bezel into a bitmap, so onSizeChanged runs them
 * in that order. setSensorValues subtracts the calibration zeros to set target angles. onDraw
 * paints the bitmap, rotates the canvas by one displayed angle, slides horizontal ticks by the
 * other, draws pointers and readouts, then calls updateAnimation, which steps the displayed angles
 * toward their targets and invalidates until they settle. An OrientationListener hears of attach,
 * detach and each drawn frame.
 */
package com.ar.norriren.clinometer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import orientation.OrientationListener;

/**
 * This is the main class to draw the inclinometer (pitch and roll values).
 */
public final class clinometer extends SurfaceView {

    /**
     * Used to load the font asset in rebuildGeometry; init sets it only when the constructor's
     * context is non-null.
     */
    public Context context = null;
    /**
     * Loaded once from the font asset on the first rebuildGeometry and reused by both text paints
     * after that.
     */
    public Typeface typeface = null;
    /**
     * Optional; while it is null no attach, detach or draw callbacks are made.
     */
    public OrientationListener listener = null;
    
    /**
     * Set by updateAnimation from displayedPitch against the pitch thresholds; it picks the fill
     * colour of the left pointer, rollPointerPath.
     */
    public int rollState = 0; // 0 normal, 1 warn, 2 alarm
    /**
     * Set by updateAnimation from displayedRoll against the roll thresholds; it picks the fill
     * colour of the right pointer, pitchPointerPath.
     */
    public int pitchState = 0; // 0 normal, 1 warn, 2 alarm
    /**
     * Raw angles in the order roll, pitch, azimuth as passed to setSensorValues, before the
     * calibration zeros are taken off; calibrate copies the first two, and onDraw hands the whole
     * array to the listener.
     */
    public float[] sensorValues = new float[3];
    /**
     * Animated value that shifts the horizontal ticks in drawRollScale and is printed in the right
     * readout above "PITCH"; it eases toward targetRoll and is clamped to plus or minus maxRoll.
     */
    public float displayedRoll = 0;
    /**
     * Animated value that sets the canvas rotation in onDraw and is printed in the left readout
     * above "ROLL"; it eases toward targetPitch and is clamped to plus or minus maxPitch.
     */
    public float displayedPitch = 0;
    /**
     * Goal for displayedRoll, set by setSensorValues from the pitch argument minus zeroPitch.
     */
    public float targetRoll = 0;
    /**
     * Goal for displayedPitch, set by setSensorValues from the roll argument minus zeroRoll.
     */
    public float targetPitch = 0;
    /**
     * Calibration offset taken off the pitch argument; set by calibrate and cleared by reset.
     */
    public float zeroPitch = 0;
    /**
     * Calibration offset taken off the roll argument and added back as a rotation, both of the
     * baked arcs and of the drawn layer, so a change needs a background rebuild.
     */
    public float zeroRoll = 0;
    /**
     * Any other value leaves the bezel out of the background bitmap.
     */
    public int mode = 0;        // 0 draws the bezel
    /**
     * True from onSizeChanged until detach; setColors rebuilds and redraws only while it is set,
     * since the bitmap needs a real size.
     */
    public boolean sized = false;
    /**
     * Fallback size in pixels, used for an unspecified measure spec and for geometry built while
     * the width is still 0, as during construction.
     */
    public int defaultSize = 1080;
    /**
     * Fraction of viewSize taken by the outer rim; together with innerMargin it places the arcs,
     * bezel, marker, pointers and text.
     */
    public float rimWidth = 0.07f;
    /**
     * Extra fraction of viewSize between the rim and the bezel; rebuildGeometry shows the
     * resulting sizes for the defaults.
     */
    public float innerMargin = 0.05f;
    /**
     * Cached dial with the arcs, arc ticks and bezel; drawBackground paints it each frame and
     * rebuildBackground replaces it.
     */
    public Bitmap backgroundBitmap = null;

    /**
     * x,y pairs for up to three right-aligned characters of a whole-number left readout; shorter
     * strings use only the last pairs, so the final digit keeps its place.
     */
    public float [] pitchValuePosShort = new float[6];
    /**
     * Same layout as pitchValuePosShort, used for the right readout.
     */
    public float [] rollValuePosShort = new float[6];
    /**
     * x,y pairs for up to four characters of a one-decimal left readout, with the pair for the
     * separator set apart from the digits.
     */
    public float [] pitchValuePosLong = new float[8];
    /**
     * Same layout as pitchValuePosLong, used for the right readout.
     */
    public float [] rollValuePosLong = new float[8];
    /**
     * One centred x,y pair per letter of "ROLL".
     */
    public float [] rollLabelPos = new float[8];
    /**
     * One centred x,y pair per letter of "PITCH".
     */
    public float [] pitchLabelPos = new float[10];
    public int arcColor = 0xff4060ff;           // default color for arc stroke
    public int bezelColor = 0xff4060ff;           // default color for bezel stroke
    /**
     * drawRollScale uses it for horizontal ticks below the roll warning angle.
     */
    public int tickColor = 0xfff0f0f0;              // Roll ticks colour
    /**
     * drawPitchScale uses it for arc ticks below the pitch warning angle.
     */
    public int rollTickColor = 0xfff0f0f0;          // Pitch ticks colour
    public int markerColor = 0xfff0f0f0;            // Horizontal plane marker colour
    public int textColor = 0xfff0f0f0;              // Text Colour
    public int normalPointerColor = 0x1ff0f0f0;   // Semi-transparent arrow colour
    public int pointerStrokeColor = 0xffff0000;   // Arrow stroke colour
    public int warningPointerColor = 0xbdbe7f00;  // Warning arrow colour
    public int alarmPointerColor = 0xbdff0000;    // Alarm arrow colour
    public int warningTickColor = 0xffbe7f00;     // Warning angle ticks colour
    public int alarmTickColor = 0xffff0000;       // Alarm angle ticks colour
    /**
     * These two colour the horizontal ticks in drawRollScale, while warningTickColor and
     * alarmTickColor colour the arc ticks in drawPitchScale; setColors gives both pairs the same
     * values.
     */
    public int warningBezelTickColor = 0xffbe7f00;// Warning angle ticks colour
    public int alarmBezelTickColor = 0xffff0000;  // Alarm angle ticks colour

    /**
     * updateAnimation clamps displayedPitch to plus or minus this many degrees.
     */
    public float maxPitch = 90.0f;
    /**
     * updateAnimation clamps displayedRoll to plus or minus this many degrees.
     */
    public float maxRoll = 90.0f;
    /**
     * Warning and alarm thresholds in degrees, compared with >= against absolute angles; the roll
     * pair governs displayedRoll and the horizontal ticks, the pitch pair governs displayedPitch
     * and the arc ticks.
     */
    public float rollWarnAngle = 20.f;
    public float pitchWarnAngle = 20.f;
    public float rollAlarmAngle = 35.f;
    public float pitchAlarmAngle = 30.f;
    public Path leftArcPath;
    public Path rightArcPath;
    public Paint bezelPaint;
    public Paint backgroundPaint;
    public Paint pointerPaint;
    public Paint pointerStrokePaint;
    /**
     * These rectangles are created once and then updated in place by rebuildGeometry on each size
     * change.
     */
    public RectF bezelRect;
    public RectF horizonRect;
    public RectF backgroundRect;
    public RectF arcRect;
    public RectF tickRect;
    /**
     * Pointer outlines in view coordinates; they are drawn inside the rotated canvas, so they turn
     * with displayedPitch.
     */
    public Path rollPointerPath;
    public Path pitchPointerPath;
    public Paint arcPaint;
    public Paint tickPaint;
    public Paint rollTickPaint;
    public Paint markerPaint;
    public Paint valueTextPaint;
    public Paint rollLabelPaint;
    public Paint glossPaint;
    public Path markerPath;

    public float viewSize;           // Current selected size for the scale
    
    /**
     * Create a clinometer SurfaceView to put in your layout 
     * 
     * @param context Pass in your Activity here
     * @param attrs AttributeSet
     */
    public clinometer(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Replaces the cached dial bitmap at the current view size and redraws the arc scale and, in
     * mode 0, the bezel into it. It reads paints and rectangles made by rebuildGeometry, so it
     * must run after that, and it also resets viewSize to the width. Anything baked in here, such
     * as zeroRoll, the arc colours and the pitch thresholds, shows on screen only after this runs
     * again.
     */
    public final void rebuildBackground() {
        if (backgroundBitmap != null) {
            // The old bitmap is recycled before the field is replaced, so no other code may keep
            // drawing from it.
            backgroundBitmap.recycle();
        }
        backgroundBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas backgroundCanvas = new Canvas(backgroundBitmap);

        // Only the width sets the scale; onMeasure asks for a square view.
        viewSize = getWidth();

        drawPitchScale(backgroundCanvas);
        if (mode == 0) {
            drawBezel(backgroundCanvas);
        }
    }

    /**
     * Strokes the bezel ring on bezelRect, then fills the smaller horizonRect disc in the same
     * colour. The style is set back to STROKE at the start because each call leaves the paint in
     * FILL.
     */
    public final void drawBezel(Canvas c) {
        bezelPaint.setStyle(Paint.Style.STROKE);
        bezelPaint.setStrokeWidth(viewSize * 0.01f);
        c.drawOval(bezelRect, bezelPaint);
        bezelPaint.setStyle(Paint.Style.FILL);
        c.drawOval(horizonRect, bezelPaint);
    }

    /**
     * Paints the cached dial at the origin. If no bitmap exists yet it builds one instead and
     * draws nothing this frame, so the dial first appears on the next redraw.
     */
    public final void drawBackground(Canvas canvas) {
        if (backgroundBitmap == null) {
            Log.w("Inclinometer", "Background not created");
            rebuildBackground();
        } else {
            canvas.drawBitmap(backgroundBitmap, 0, 0, backgroundPaint);
        }
    }
    /**
     * Draws two fixed 90 degree arcs, the right one from 315 and the left one from 135 degrees,
     * each turned by zeroRoll, and 31 ticks 3 degrees apart along each. A tick is a short line
     * drawn inward from the left edge of arcRect at mid-height, and the canvas is rotated about
     * the centre to place each one. With the default thresholds of 20 and 30, ticks 7 to 9 steps
     * from the middle (21 to 27 degrees) get the warning colour and ticks 10 or more steps out get
     * the alarm colour.
     */
    public final void drawPitchScale(final Canvas c) {
        c.drawArc(backgroundRect, 135 + zeroRoll, 90, false, this.arcPaint);
        c.drawArc(backgroundRect, 315 + zeroRoll, 90, false, this.arcPaint);
        // Saved so the rotations below are undone at restore and do not carry into later drawing
        // on the bitmap canvas.
        c.save();
        // Before rotation the tick sits at 180 degrees, so turning by -225 moves it to 315
        // degrees, the start of the right arc; the middle tick, i = 0, then lands at 0 degrees,
        // level with the centre.
        c.rotate(-225 + zeroRoll, 0.5f * viewSize, 0.5f * viewSize);
        // Base width is read once so the thicker centre tick can be undone; the last tick, i = 15,
        // sets the paint back to this width.
        float thickness = rollTickPaint.getStrokeWidth();
        for (int i = -15; i <= 15; i++) {
            // The centre tick is 2.2 times thicker to mark the level position.
            if (i == 0) {
                rollTickPaint.setStrokeWidth(2.2f * thickness);
            } else {
                rollTickPaint.setStrokeWidth(thickness);
            }
            // The test uses the tick's angle from the middle of the arc, i*3 degrees.
            if (Math.abs(i*3) >= pitchAlarmAngle)
                rollTickPaint.setColor(alarmTickColor);
            else if (Math.abs(i*3) >= pitchWarnAngle)
                rollTickPaint.setColor(warningTickColor);
            else
                rollTickPaint.setColor(rollTickColor);
            c.drawLine(arcRect.left, 0.5f * viewSize, arcRect.left + 0.05f * viewSize, 0.5f * viewSize, rollTickPaint);
            // Each tick advances 3 degrees, so after 31 ticks the canvas has turned 93 degrees
            // from the start of the arc.
            c.rotate(3, 0.5f * viewSize, 0.5f * viewSize);
        }
        // Another 87 degrees makes 180 in total, moving from the start of the right arc at 315 to
        // the start of the left arc at 135 degrees.
        c.rotate(90 - 3, 0.5f * viewSize, 0.5f * viewSize);
        for (int i = -15; i <= 15; i++) {
            if (i == 0) {
                rollTickPaint.setStrokeWidth(2.2f * thickness);
            } else {
                rollTickPaint.setStrokeWidth(thickness);
            }
            if (Math.abs(i*3) >= pitchAlarmAngle)
                rollTickPaint.setColor(alarmTickColor);
            else if (Math.abs(i*3) >= pitchWarnAngle)
                rollTickPaint.setColor(warningTickColor);
            else
                rollTickPaint.setColor(rollTickColor);
            c.drawLine(arcRect.left, 0.5f * viewSize, arcRect.left + 0.05f * viewSize, 0.5f * viewSize, rollTickPaint);
            c.rotate(3, 0.5f * viewSize, 0.5f * viewSize);
        }
        c.restore();
    }

    /**
     * Draws up to 29 horizontal ticks, one per 5 degrees from -70 to 70. pitchToY places each tick
     * at its offset plus displayedRoll, so the ladder slides as displayedRoll changes. A tick is
     * skipped when its shifted angle is not strictly between -45 and 45, or when its y falls
     * within 0.01 of viewSize of the bezel top or bottom. With displayedRoll = 10, the i = -1 tick
     * sits at 5 degrees and the i = -11 tick lands at -45, so it is left out.
     */
    public final void drawRollScale(Canvas c) {
        final float thickness = tickPaint.getStrokeWidth();
        for (int i = -14; i <= 14; i++) {
            if (i == 0) {
                tickPaint.setStrokeWidth(2.2f * thickness);
            } else {
                tickPaint.setStrokeWidth(thickness);
            }
            
            // The colour depends only on the tick's fixed offset i*5, not on displayedRoll; with
            // the defaults of 20 and 35, the ticks at 20 to 30 degrees get the warning colour and
            // those from 35 on get the alarm colour.
            if (Math.abs(i*5) >= rollAlarmAngle)
                tickPaint.setColor(alarmBezelTickColor);
            else if (Math.abs(i*5) >= rollWarnAngle)
                tickPaint.setColor(warningBezelTickColor);
            else
                tickPaint.setColor(tickColor);
            
            // The 45 degree limit keeps pitchToY within its rising stretch, from the top of
            // horizonRect to its bottom.
            if ((i*5+displayedRoll < 45) && (i*5+displayedRoll > -45) ) {
	            final float ypos = pitchToY(i*5+displayedRoll);
	            // Keeps ticks inside the bezel ring, with a margin of 0.01 of viewSize.
	            if (ypos > bezelRect.top + 0.01f * viewSize && ypos < bezelRect.bottom - 0.01f * viewSize)
	                c.drawLine(0.45f * viewSize, ypos, 0.55f * viewSize, ypos, tickPaint);
            }
        }
        // Drawn after the ticks so the radial gradient darkens them toward the rim of tickRect.
        c.drawOval(tickRect, glossPaint);
    }

    /**
     * Draws the fixed marker, then two pointer boxes with their numeric readouts and labels, all
     * on the current rotated canvas. The left box is filled by rollState and shows minus
     * displayedPitch, with "ROLL" below it; the right box is filled by pitchState and shows minus
     * displayedRoll, with "PITCH" below it. Values strictly between -10 and 10 get one decimal;
     * the rest are rounded half away from zero to whole numbers. The string length then picks
     * which preset glyph positions are used.
     */
    public final void drawReadouts(Canvas c) {
    	int state1 = 0;
     
        c.drawPath(markerPath, markerPaint);

        String pitchTxt;
        // The sign is flipped for display: 12.6 gives -(int)(13.1), shown as "-13", and 4.27 gives
        // "-4.3" with state1 = 1.
        if (displayedPitch > 0) {
        	 if (displayedPitch < 10) {
         		pitchTxt = String.format("%.1f", -displayedPitch);
         		state1=1;
         	} else {
         		pitchTxt = String.valueOf(-(int) (displayedPitch + 0.5f));
         	}
        } else {
        	// Negative values mirror this: -12.6 gives -(int)(-13.1) = 13, and -3.04 gives "3.0".
        	if (displayedPitch > -10) { 
        		pitchTxt = String.format("%.1f", -displayedPitch);
        		state1 = 1;
       	 	} else {
       	 		pitchTxt = String.valueOf(-(int) (displayedPitch - 0.5f));
       	 	}
        }
        
        // rollState comes from displayedPitch in updateAnimation, so it colours the box that shows
        // that value; any unknown state falls back to the normal colour.
        switch(rollState) {
        	default:
        		pointerPaint.setColor(normalPointerColor);
        		break;
        	case 1:
        		pointerPaint.setColor(warningPointerColor);
        		break;
        	case 2:
        		pointerPaint.setColor(alarmPointerColor);
        		break;
        }
        
        // The path is filled first and then outlined, so the stroke sits on top of the fill.
        c.drawPath(rollPointerPath, pointerPaint);
        c.drawPath(rollPointerPath, pointerStrokePaint);
        
        if (state1 == 0) {
	        // A whole number such as "45" uses the last two positions and "-45" uses all three; a
	        // string of any other length is not drawn.
	        switch(pitchTxt.length()) {
	        case 1:
	        	float [] rollPosShort1 = new float[2];
	        	rollPosShort1[0] = pitchValuePosShort[4];
	        	rollPosShort1[1] = pitchValuePosShort[5];
	        	c.drawPosText(pitchTxt, rollPosShort1, valueTextPaint);
	        	break;
	        case 2:
	        	float [] rollPosShort2 = new float[4];
	        	rollPosShort2[0] = pitchValuePosShort[2];
	        	rollPosShort2[1] = pitchValuePosShort[3];
	        	rollPosShort2[2] = pitchValuePosShort[4];
	        	rollPosShort2[3] = pitchValuePosShort[5];
	        	c.drawPosText(pitchTxt, rollPosShort2, valueTextPaint);
	        	break;
	        case 3:
	        	c.drawPosText(pitchTxt, pitchValuePosShort, valueTextPaint);
	        	break;
	        }
        }
        
        // A one-decimal value such as "5.3" or "-5.3" is 3 or 4 characters and is drawn here.
        // String.format uses the default locale, so the separator may be a comma, but the length
        // is the same. Whole numbers were drawn above.
        if (state1 == 1) switch(pitchTxt.length()) {
        	case 3:
        		// Three characters take the last three pairs, leaving empty the first pair, where
        		// a minus sign would go.
        		float [] rollPosLong1 = new float[6];
        		rollPosLong1[0] = pitchValuePosLong[2];
        		rollPosLong1[1] = pitchValuePosLong[3];
        		rollPosLong1[2] = pitchValuePosLong[4];
        		rollPosLong1[3] = pitchValuePosLong[5];
        		rollPosLong1[4] = pitchValuePosLong[6];
        		rollPosLong1[5] = pitchValuePosLong[7];
        		c.drawPosText(pitchTxt, rollPosLong1, valueTextPaint);
        		break;
        	case 4:
        		c.drawPosText(pitchTxt, pitchValuePosLong, valueTextPaint);
        		break;
        }

        // Each letter is centred on its own position under the left box.
        c.drawPosText("ROLL",  rollLabelPos, rollLabelPaint );

        // The left value's formatting rules apply here too, this time to displayedRoll.
        String rollTxt;
        boolean decimal = false;
        if (displayedRoll > 0) {
        	 if (displayedRoll < 10) {
         		rollTxt = String.format("%.1f", -displayedRoll);
         		decimal = true;
         	} else {
         		rollTxt = String.valueOf(-(int) (displayedRoll + 0.5f));
         	}
        } else {
        	if (displayedRoll > -10) {
         		rollTxt = String.format("%.1f", -displayedRoll);
         		decimal = true;
       	 	} else {
       	 		rollTxt = String.valueOf(-(int) (displayedRoll - 0.5f));
       	 	}
        }

        // pitchState comes from displayedRoll, so it colours the right box, the one showing that
        // value.
        switch(pitchState) {
	    	default:
	    		pointerPaint.setColor(normalPointerColor);
	    		break;
	    	case 1:
	    		pointerPaint.setColor(warningPointerColor);
	    		break;
	    	case 2:
	    		pointerPaint.setColor(alarmPointerColor);
	    		break;
        }
        c.drawPath(pitchPointerPath, pointerPaint);
        c.drawPath(pitchPointerPath, pointerStrokePaint);
        
        if (decimal == false) {
	        switch(rollTxt.length()) {
	        case 1:
	        	float [] rollPosShort1 = new float[2];
	        	rollPosShort1[0] = rollValuePosShort[4];
	        	rollPosShort1[1] = rollValuePosShort[5];
	        	c.drawPosText(rollTxt, rollPosShort1, valueTextPaint);
	        	break;
	        case 2:
	        	float [] rollPosShort2 = new float[4];
	        	rollPosShort2[0] = rollValuePosShort[2];
	        	rollPosShort2[1] = rollValuePosShort[3];
	        	rollPosShort2[2] = rollValuePosShort[4];
	        	rollPosShort2[3] = rollValuePosShort[5];
	        	c.drawPosText(rollTxt, rollPosShort2, valueTextPaint);
	        	break;
	        case 3:
	        	c.drawPosText(rollTxt, rollValuePosShort, valueTextPaint);
	        	break;
	        }
        }
        
        // A one-decimal value uses the long positions the same way the left readout does.
        if (decimal) switch(rollTxt.length()) {
	        case 3:
        		float [] pitchPosLong1 = new float[6];
        		pitchPosLong1[0] = rollValuePosLong[2];
        		pitchPosLong1[1] = rollValuePosLong[3];
        		pitchPosLong1[2] = rollValuePosLong[4];
        		pitchPosLong1[3] = rollValuePosLong[5];
        		pitchPosLong1[4] = rollValuePosLong[6];
        		pitchPosLong1[5] = rollValuePosLong[7];
	        	c.drawPosText(rollTxt, pitchPosLong1, valueTextPaint);
	        	break;
	        case 4:
	        	c.drawPosText(rollTxt, rollValuePosLong, valueTextPaint);
	        	break;
        }

        // Five letters, each centred under the right box.
        c.drawPosText("PITCH",  pitchLabelPos, rollLabelPaint );

    }

    /**
     * Update the animation that shows pitch & roll movements.
     */
    public final void updateAnimation() {
        boolean needsInvalidate = false;
        // At a gap of 0.5 or more, each frame closes a fifth of it: easing from 10 toward a target
        // of 0 gives 8, 6.4, 5.12 and so on.
        final int speed = 5; // 5 frames to make the move

        // rolldiff is displayed minus target pitch; the step for displayedPitch is worked out from
        // it and absrolldiff.
        final float rolldiff = displayedPitch - targetPitch;
        final float absrolldiff = Math.abs(rolldiff);

        // A gap under 0.1 is left alone, which ends the easing. From 0.1 to under 0.5 the step is
        // a fixed 0.1 toward the target (the gap's sign divided by 10), so a gap of 0.3 closes in
        // steps of 0.1.
        if (absrolldiff >= 0.1f) {
            if (absrolldiff < 0.5f) {
                displayedPitch -= rolldiff / absrolldiff / 10.0f;
            } else {
                displayedPitch -= rolldiff / (float) speed;
            }
            needsInvalidate = true;
        }

        // displayedRoll eases toward targetRoll by the same rule.
        final float pitchdiff = displayedRoll - targetRoll;
        final float abspitchdiff = Math.abs(pitchdiff);

        if (abspitchdiff >= 0.1f) {
            if (abspitchdiff < 0.5f) {
                displayedRoll -= pitchdiff / abspitchdiff / 10.0f;
            } else {
                displayedRoll -= pitchdiff / (float) speed;
            }
            needsInvalidate = true;
        }
        
        // Clamping comes after the step, so the displayed value never leaves plus or minus
        // maxRoll, even when the target does.
        if (displayedRoll > maxRoll) 
        	displayedRoll = maxRoll;
        else if (displayedRoll < -maxRoll)
        	displayedRoll = -maxRoll;
        
        if (displayedPitch > maxPitch) 
        	displayedPitch = maxPitch;
        else if (displayedPitch < -maxPitch)
        	displayedPitch = -maxPitch;
        
        // The left pointer's state follows displayedPitch with the pitch thresholds; for example,
        // 25 degrees with the defaults of 20 and 30 gives state 1.
        if (Math.abs(displayedPitch) >= pitchAlarmAngle) {
        	rollState = 2;
        } else if (Math.abs(displayedPitch) >= pitchWarnAngle) {
        	rollState = 1;
        } else {
        	rollState = 0;
        }
        
        // The right pointer's state follows displayedRoll with the roll thresholds; for example,
        // -40 with the defaults of 20 and 35 gives state 2.
        if (Math.abs(displayedRoll) >= rollAlarmAngle) {
        	pitchState = 2;
        } else if (Math.abs(displayedRoll) >= rollWarnAngle) {
        	pitchState = 1;
        } else {
        	pitchState = 0;
        }

        // Invalidating only after a move makes onDraw call back here on the next frame, which
        // forms the animation loop; once both gaps are under 0.1 the loop stops.
        if (needsInvalidate) {
            invalidate();
        }
    }

    /**
     * True while displayedPitch is more than 0.1 from its target; onDraw and setSensorValues use
     * it to decide whether to animate or redraw.
     */
    public final boolean isPitchMoving() {
        return (Math.abs(displayedPitch - targetPitch) > 0.1f);
    }

    /**
     * Same test for displayedRoll against targetRoll.
     */
    public final boolean isRollMoving() {
        return (Math.abs(displayedRoll - targetRoll) > 0.1f);
    }

    /**
     * Maps an angle in degrees to a y inside horizonRect: the centre y plus half the height times
     * sin(2 x angle). With horizonRect spanning 250 to 750, 0 maps to 500, 15 maps to 625, and 45
     * maps to 750, the bottom edge.
     */
    public final float pitchToY(final float pitch) {
        return horizonRect.top + horizonRect.height() / 2.0f
                + horizonRect.height() / 2.0f
                * (float) Math.sin(2.0 * Math.toRadians(pitch));
    }

    /**
     * Call to reset the pitch and roll calibration to 0
     *
     */
    public void reset() {
        // Clearing the zeros changes the baked arc rotation, so the background is rebuilt; the
        // targets keep their old offsets until the next setSensorValues call.
        zeroPitch = 0 ;
        zeroRoll = 0 ;
        Log.d("Inclinometer", "Calibration Reset");
        rebuildBackground();
        invalidate();       
    }

    /**
     * Call once to calibrate the Inclinometer to your current angle
     */
    public void calibrate() {
        // The current raw roll and pitch become the zeros, but targets are recomputed from them
        // only on the next setSensorValues call; the rebuild turns the baked arcs by the new
        // zeroRoll.
        zeroRoll = sensorValues[0];
        zeroPitch = sensorValues[1];

        Log.d("Inclinometer", "Calibrated: ZeroRoll:" + zeroRoll + " ZeroPitch:" + zeroPitch);
        rebuildBackground();
        invalidate();
    }
    
   
    /**
     * Defaults 0 = Normal (with bezel)
     * @param mode
     */
    public void setMode(int mode) {
        // The value is only stored; the bezel appears or disappears at the next rebuildBackground.
        this.mode = mode;
    }
    
    /**
     * Set the listener that is notified when the view is attached, detached and drawn.
     * 
     * @param listener Pass in an Orientation listener
     */
    public void setListener(OrientationListener listener) {
        // Replaces any earlier listener; one set after the view is attached does not get
        // onAttached for that attach.
        this.listener = listener;
    }

    /**
     * Can drag sensor values in yourself if you prefer not to use Orientation.
     * 
     * @param roll Pass the roll (angle in degrees)
     * @param pitch Pass the pitch (angle in degrees)
     * @param azimuth Pass the heading (only stored)
     */
    public void setSensorValues(final float roll, final float pitch, 
            final float azimuth) {
        // Raw values are kept so calibrate can take them as the new zeros.
        sensorValues[0] = roll;
        sensorValues[1] = pitch;
        sensorValues[2] = azimuth;

        // The roll argument drives targetPitch, and with it the rotation and the readout above
        // "ROLL"; the pitch argument drives targetRoll and the sliding ticks. For example, roll 12
        // with zeroRoll 2 gives targetPitch 10.
        targetPitch = sensorValues[0] - zeroRoll;
        targetRoll = sensorValues[1] - zeroPitch;
       
        // It invalidates only when a displayed value is more than 0.1 off; the next onDraw then
        // animates the rest of the way.
        if (isPitchMoving() || isRollMoving()) {
            invalidate();
        }
    }

    /* (non-Javadoc)
     * @see android.view.View#onAttachedToWindow()
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            // Notified after the base class has attached.
            listener.onAttached();
        }
    }

    /* (non-Javadoc)
     * @see android.view.View#onDetachedFromWindow()
     */
    @Override
    public void onDetachedFromWindow() {
        // Notified before the base class detaches; sized is cleared afterwards, so setColors will
        // not rebuild the bitmap until onSizeChanged runs again.
        if (listener != null) {
            listener.onDetached();
        }
        super.onDetachedFromWindow();
        sized = false;
    }

    /**
     * Draws one frame: the cached dial, then the moving layer, then the listener call, and last
     * the animation step, so each frame shows the values computed on the frame before.
     */
    @Override
    public void onDraw(Canvas canvas) {
        drawBackground(canvas);
        // The rotation about the centre is displayedPitch plus zeroRoll, which is the raw roll
        // angle once the animation has settled; ticks, marker, pointers and text all turn
        // together, and restore undoes it before the listener call.
        canvas.save();

        // draw pitch
        canvas.rotate(displayedPitch + zeroRoll, 0.5f * viewSize, 0.5f * viewSize);
        drawRollScale(canvas);
        drawReadouts(canvas);
        canvas.restore();

        if (listener != null) {
            // The listener gets the raw sensor array, not the animated values.
            listener.onValuesDrawn(sensorValues);
        }

        if (isRollMoving() || isPitchMoving()) {
            updateAnimation();
        }
    }

    /**
     * Each dimension takes the spec size for AT_MOST or EXACTLY and defaultSize otherwise, and the
     * smaller of the two wins, so the view is square; for example, width exactly 720 and height at
     * most 1200 give 720 by 720. A square is needed because rebuildGeometry scales everything from
     * the width alone.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureDimension(View.MeasureSpec.getMode(widthMeasureSpec),
                View.MeasureSpec.getSize(widthMeasureSpec));
        int height = measureDimension(View.MeasureSpec.getMode(heightMeasureSpec),
                View.MeasureSpec.getSize(heightMeasureSpec));

        // Set square
        int size = Math.min(width, height);

        setMeasuredDimension(size, size);
    }

    /**
     * The state is cast to a Bundle, so it must be the one made by onSaveInstanceState; only the
     * base state comes back, and no angles, calibration or colours are restored.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(((Bundle) state).getParcelable("superState"));
    }

    /**
     * Wraps the base state under "superState"; none of this view's own fields is added.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("superState", super.onSaveInstanceState());
        return bundle;
    }

    /**
     * Geometry is rebuilt before the background because the bitmap drawing reads the new paints
     * and rectangles; sized is set last, which marks the bitmap as valid for setColors.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        Log.d("Inclinometer", "Size changed to " + w + "x" + h);
        rebuildGeometry();
        rebuildBackground();
        sized = true;
    }

    /**
     * Set the colors for drawing the scale
     * 
     * @param cGradientOne Color One (as an android color see: android.graphics.Color)
     * @param cGradientTwo Color Two (as an android color see: android.graphics.Color)
     */
    public void setColors(final int cGradientOne, final int cGradientTwo, final int cScaleOne, final int cScaleTwo,
    		final int cScaleThree, final int cScaleFour, final int cScaleFive, final int cScaleSix) {
        // Argument mapping: the first colour goes to the arcs and bezel, the second to both tick
        // sets below warning, then marker, text, the warning and alarm pointers, and the warning
        // and alarm ticks for both scales.
        arcColor = cGradientOne;
        bezelColor = cGradientOne;
        tickColor = cGradientTwo;
        rollTickColor = cGradientTwo;
        markerColor = cScaleOne;
        textColor = cScaleTwo;
        warningPointerColor = cScaleThree;
        alarmPointerColor = cScaleFour;
        warningTickColor = cScaleFive;
        alarmTickColor = cScaleSix;
        warningBezelTickColor = cScaleFive;
        alarmBezelTickColor = cScaleSix;
        
        // Both the paints and the fields are updated, because the fields are read again only when
        // rebuildGeometry resets the paints.
        arcPaint.setColor(cGradientOne);
        bezelPaint.setColor(bezelColor);
        tickPaint.setColor(tickColor);
        rollTickPaint.setColor(rollTickColor);
        markerPaint.setColor(markerColor);
        valueTextPaint.setColor(textColor);
        rollLabelPaint.setColor(textColor);
        // Rebuilt with the same gradient as in rebuildGeometry; it reads viewSize and tickRect, so
        // those must already exist.
        glossPaint.setShader(new RadialGradient(0.5f * viewSize, 0.5f * viewSize, tickRect.width() / 2.0f, new int[] {
                0x00000000, 0xcf000000, 0xff000000, 0xff000000
                }, new float[] {
                0.00f, 0.98f, 0.99f, 1.00f
                }, Shader.TileMode.CLAMP));
        // The arc colours are baked into the bitmap, so a rebuild is needed to show them; before
        // the first size change, onSizeChanged builds the bitmap anyway.
        if (sized) {
                rebuildBackground();
                invalidate();
                updateAnimation();
        }
    }
	/**
	 * Sets the warning and alarm angles in whole degrees and requests no redraw. drawRollScale and
	 * updateAnimation read them on every frame, but the arc tick colours are baked into the bitmap
	 * and change only at the next rebuildBackground, such as from calibrate, reset or a size
	 * change.
	 */
	public void setAngleThresholds(int pitchstart, int rollstart, int pitchdanger, int rolldanger2) {
		pitchWarnAngle = pitchstart;
		rollWarnAngle = rollstart;
		pitchAlarmAngle	= pitchdanger;
		rollAlarmAngle	= rolldanger2;
	}  

   /**
    * AT_MOST is treated like EXACTLY and takes the full offered size; UNSPECIFIED and any other
    * mode fall back to defaultSize.
    */
   public final int measureDimension(final int mode, final int size) {
        switch (mode) {
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.EXACTLY:
                return size;
            case View.MeasureSpec.UNSPECIFIED:
            default:
                return defaultSize;
        }
    }

    /**
     * Recomputes every rectangle, path, paint and text position as a fraction of viewSize, reusing
     * existing objects through set or reset. With viewSize 1000 and the defaults rimWidth 0.07 and
     * innerMargin 0.05, backgroundRect spans 30 to 970, arcRect 45 to 955, bezelRect 140 to 860,
     * tickRect 240 to 760 and horizonRect 250 to 750. Paint colours come from the colour fields,
     * so colours set through setColors survive a resize.
     */
    public final void rebuildGeometry() {
        viewSize = getWidth();
        // The width is 0 before layout, as when init runs from the constructor.
        if (viewSize == 0) {
            viewSize = defaultSize;
        }
        if (this.backgroundRect == null) {
        	this.backgroundRect = new RectF(0.03f * viewSize, 0.03f * viewSize, 0.97f
                    * viewSize, 0.97f * viewSize);
        } else {
        	this.backgroundRect.set(0.03f * viewSize, 0.03f * viewSize,
        			0.97f * viewSize, 0.97f * viewSize);
        }
        if (this.arcPaint == null) {
            this.arcPaint = new Paint();
        } else {
            // reset clears every earlier setting on the paint, so each property below must be set
            // again.
            this.arcPaint.reset();
        }
        this.arcPaint.setAntiAlias(true);
        this.arcPaint.setColor(arcColor);
        this.arcPaint.setStrokeWidth(0.01f * viewSize);
        this.arcPaint.setStyle(Paint.Style.STROKE);
        if (this.arcRect == null) {
        	this.arcRect = new RectF((0.01f + rimWidth / 2.0f) * viewSize, (0.01f + rimWidth / 2.0f) * viewSize,
        			(0.99f - rimWidth / 2.0f) * viewSize, (0.99f - rimWidth / 2.0f) * viewSize);
        } else {
        	this.arcRect.set((0.01f + rimWidth / 2.0f) * viewSize, (0.01f + rimWidth / 2.0f) * viewSize,
        			(0.99f - rimWidth / 2.0f) * viewSize, (0.99f - rimWidth / 2.0f) * viewSize);
        }
        if (this.leftArcPath == null) {
        	this.leftArcPath = new Path();
        } else {
        	this.leftArcPath.reset();
        }
        // Arcs start at 131.25 and -48.75 degrees and each sweeps 97.5, so they are centred on 180
        // and 0 degrees.
        this.leftArcPath.addArc(arcRect, 131.25f, 97.5f);
        if (this.rightArcPath == null) {
        	this.rightArcPath = new Path();
        } else {
        	this.rightArcPath.reset();
        }
        this.rightArcPath.addArc(arcRect, -48.75f, 97.5f);
        
        if (this.bezelRect == null) {
            this.bezelRect = new RectF(
                    (0.01f + rimWidth + 0.01f + innerMargin) * viewSize,
                    (0.01f + rimWidth + 0.01f + innerMargin) * viewSize, 
                    (0.99f - rimWidth - 0.01f - innerMargin) * viewSize,
                    (0.99f - rimWidth - 0.01f - innerMargin) * viewSize);
        } else {
            this.bezelRect.set((0.01f + rimWidth + 0.01f + innerMargin) * viewSize, 
            		(0.01f + rimWidth + 0.01f + innerMargin) * viewSize, 
                    (0.99f - rimWidth - 0.01f - innerMargin) * viewSize, 
                    (0.99f - rimWidth - 0.01f - innerMargin) * viewSize);
        }
         if (this.horizonRect == null) {
            	this.horizonRect = new RectF(
                        (0.01f + rimWidth + innerMargin + 0.12f) * viewSize,
                        (0.01f + rimWidth + innerMargin + 0.12f) * viewSize, 
                        (0.99f - rimWidth - innerMargin - 0.12f) * viewSize,
                        (0.99f - rimWidth - innerMargin - 0.12f) * viewSize);
            } else {
            	this.horizonRect.set((0.01f + rimWidth + innerMargin + 0.12f) * viewSize, 
            			(0.01f + rimWidth + innerMargin + 0.12f) * viewSize,
                        (0.99f - rimWidth - innerMargin - 0.12f) * viewSize,
                        (0.99f - rimWidth - innerMargin - 0.12f) * viewSize);
            }
        if (this.tickRect == null) {
            this.tickRect = new RectF((0.01f + rimWidth + innerMargin + 0.11f) * viewSize,
            		(0.01f + rimWidth + innerMargin + 0.11f) * viewSize, 
                    (0.99f - rimWidth - innerMargin - 0.11f) * viewSize,
                    (0.99f - rimWidth - innerMargin - 0.11f) * viewSize);
        } else {
            this.tickRect.set((0.01f + rimWidth + innerMargin + 0.11f) * viewSize, 
            		(0.01f + rimWidth + innerMargin + 0.11f) * viewSize,
                    (0.99f - rimWidth - innerMargin - 0.11f) * viewSize,
                    (0.99f - rimWidth - innerMargin - 0.11f) * viewSize);
        }
        if (this.bezelPaint == null) {
            this.bezelPaint = new Paint();
        } else {
            this.bezelPaint.reset();
        }
        this.bezelPaint.setAntiAlias(true);
        this.bezelPaint.setColor(bezelColor);
        this.bezelPaint.setStyle(Paint.Style.STROKE);
        this.bezelPaint.setStrokeWidth(0.01f * viewSize);


        if (this.backgroundPaint == null) {
            this.backgroundPaint = new Paint();
        } else {
            this.backgroundPaint.reset();
        }
        this.backgroundPaint.setAntiAlias(true);
        this.backgroundPaint.setColor(Color.BLACK);
        this.backgroundPaint.setStyle(Paint.Style.FILL);

        if (this.markerPaint == null) {
            this.markerPaint = new Paint();
        } else {
            this.markerPaint.reset();
        }
        this.markerPaint.setAntiAlias(true);
        this.markerPaint.setColor(markerColor);
        this.markerPaint.setShadowLayer(0.015f * viewSize, 0.005f * viewSize, 0.008f * viewSize,
                0x7f000000);
        this.markerPaint.setStrokeWidth(0.01f * viewSize);
        this.markerPaint.setStyle(Paint.Style.STROKE);

        if (this.markerPath == null) {
            this.markerPath = new Path();
        } else {
            this.markerPath.reset();
        }
        // Left part of the marker
        this.markerPath.moveTo((0.02f + rimWidth + innerMargin - 0.01f - 0.0035f) * viewSize, 0.445f
                * viewSize);
        // With viewSize 1000, the left triangle has its base at x 126.5 from y 445 to 555 and its
        // tip at x 65, y 500. The right triangle mirrors it, with its base at 873.5 and its tip at
        // 935, and the two are joined along y 445.
        this.markerPath.lineTo((0.02f + rimWidth + innerMargin - 0.01f - 0.0035f) * viewSize, 0.555f
                * viewSize);
        this.markerPath.lineTo((0.02f + (rimWidth / 2.0f) + 0.01f) * viewSize, 0.50f * viewSize);
        this.markerPath.lineTo((0.02f + rimWidth + innerMargin - 0.01f - 0.0035f) * viewSize, 0.445f
                * viewSize);

        // Right part of the marker
        this.markerPath.lineTo((0.98f - rimWidth - innerMargin + 0.01f + 0.0035f) * viewSize, 0.445f
                * viewSize);
        this.markerPath.lineTo((0.98f - (rimWidth / 2.0f) - 0.01f) * viewSize, 0.50f * viewSize);
        this.markerPath.lineTo((0.98f - rimWidth - innerMargin + 0.01f + 0.0035f) * viewSize, 0.555f
                * viewSize);
        this.markerPath.lineTo((0.98f - rimWidth - innerMargin + 0.01f + 0.0035f) * viewSize, 0.445f
                * viewSize);

        // A separate stroke at y 0.5587 of viewSize closes the frame along the bottom, just under
        // the pointer boxes.
        this.markerPath.moveTo((0.98f - rimWidth - innerMargin + 0.01f + 0.0035f) * viewSize, 0.5587f
                * viewSize);
        this.markerPath.lineTo((0.02f + rimWidth + innerMargin - 0.01f - 0.0035f) * viewSize, 0.5587f
                * viewSize);

        if (this.pointerPaint == null) {
            this.pointerPaint = new Paint();
        } else {
            this.pointerPaint.reset();
        }
        this.pointerPaint.setAntiAlias(true);
        this.pointerPaint.setColor(normalPointerColor);
        this.pointerPaint.setStrokeWidth(0.005f * viewSize);
        this.pointerPaint.setStyle(Paint.Style.FILL);
        this.pointerPaint.setShadowLayer(0.015f * viewSize, 0.005f * viewSize, 0.008f * viewSize,
                0x7f000000);

        if (this.pointerStrokePaint == null) {
            this.pointerStrokePaint = new Paint();
        } else {
            this.pointerStrokePaint.reset();
        }
        this.pointerStrokePaint.setAntiAlias(true);
        this.pointerStrokePaint.setColor(pointerStrokeColor);
        this.pointerStrokePaint.setStrokeWidth(0.005f * viewSize);
        this.pointerStrokePaint.setStyle(Paint.Style.STROKE);
        this.pointerStrokePaint.setShadowLayer(0.015f * viewSize, 0.005f * viewSize, 0.008f
                * viewSize, 0x7f000000);

        if (this.rollPointerPath == null) {
            this.rollPointerPath = new Path();
        } else {
            this.rollPointerPath.reset();
        }
        // Pointer length as a fraction of viewSize; with the defaults the left box spans x 0.14 to
        // 0.32 of viewSize and y 0.452 to 0.525, with a stem running from the marker tip at 0.065.
        final float pointerlength = 0.18f;
        this.rollPointerPath.moveTo((0.02f + (rimWidth / 2.0f) + 0.01f) * viewSize, 0.50f * viewSize);
        this.rollPointerPath.lineTo((0.02f + rimWidth + innerMargin) * viewSize, 0.50f * viewSize);
        this.rollPointerPath.lineTo((0.02f + rimWidth + innerMargin) * viewSize, 0.452f * viewSize);
        this.rollPointerPath.lineTo((0.02f + rimWidth + innerMargin + pointerlength) * viewSize,
                0.452f * viewSize);
        this.rollPointerPath.lineTo((0.02f + rimWidth + innerMargin + pointerlength) * viewSize,
                0.525f * viewSize);
        this.rollPointerPath.lineTo((0.02f + rimWidth + innerMargin) * viewSize, 0.525f * viewSize);
        this.rollPointerPath.lineTo((0.02f + rimWidth + innerMargin) * viewSize, 0.50f * viewSize);

        if (this.pitchPointerPath == null) {
            this.pitchPointerPath = new Path();
        } else {
            this.pitchPointerPath.reset();
        }
        // The right pointer uses fixed fractions, a stem from the centre to 0.5635 and then a box
        // to 0.7435 at the left box's height, so it does not follow rimWidth or innerMargin.
        this.pitchPointerPath.moveTo(0.50f * viewSize, 0.50f * viewSize);
        this.pitchPointerPath.lineTo(0.5635f * viewSize, 0.50f * viewSize);
        this.pitchPointerPath.lineTo(0.5635f * viewSize, 0.452f * viewSize);
        this.pitchPointerPath.lineTo(0.7435f * viewSize, 0.452f * viewSize);
        this.pitchPointerPath.lineTo(0.7435f * viewSize, 0.525f * viewSize);
        this.pitchPointerPath.lineTo(0.5635f * viewSize, 0.525f * viewSize);
        this.pitchPointerPath.lineTo(0.5635f * viewSize, 0.50f * viewSize);

        if (this.tickPaint == null) {
            this.tickPaint = new Paint();
        } else {
            this.tickPaint.reset();
        }
        this.tickPaint.setAntiAlias(true);
        this.tickPaint.setColor(tickColor);
        this.tickPaint.setStrokeWidth(0.005f * viewSize);
        this.tickPaint.setStyle(Paint.Style.STROKE);

        if (this.rollTickPaint == null) {
            this.rollTickPaint = new Paint();
        } else {
            this.rollTickPaint.reset();
        }
        this.rollTickPaint.setAntiAlias(true);
        this.rollTickPaint.setColor(rollTickColor);
        this.rollTickPaint.setStrokeWidth(0.005f * viewSize);
        this.rollTickPaint.setStyle(Paint.Style.STROKE);

        // Loaded only once; it needs context, which init sets before calling here.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/hemihead.ttf");
        }

        if (this.valueTextPaint == null) {
            this.valueTextPaint = new Paint();
        } else {
            this.valueTextPaint.reset();
        }
        this.valueTextPaint.setAntiAlias(true);
        this.valueTextPaint.setColor(textColor);
        this.valueTextPaint.setStrokeWidth(0.005f * viewSize);
        this.valueTextPaint.setStyle(Paint.Style.FILL);
        this.valueTextPaint.setTextSize(viewSize * 0.08f);
        this.valueTextPaint.setTypeface(typeface);
        this.valueTextPaint.setTextAlign(Paint.Align.RIGHT);
        this.valueTextPaint.setLinearText(true);
        this.valueTextPaint.setTextScaleX(1.2f);
        this.valueTextPaint.setShadowLayer(0.015f * viewSize, 0.005f * viewSize, 0.008f * viewSize, 0x7f000000);
        this.valueTextPaint.setSubpixelText(true);
        // Digit spacing is estimated from the text metrics at 0.08 of viewSize; xseparation, a
        // fifth of it, makes room for the decimal separator.
        final float digitwidth = 1.7f * Math.abs(valueTextPaint.ascent() + valueTextPaint.descent());
        final float xseparation = digitwidth / 5;
        // Value text is right-aligned, so each x is a character's right edge. The last one sits at
        // (rimWidth + innerMargin + 0.18) of viewSize, which is 0.30 with the defaults and 0.02
        // inside the left box's right edge; each earlier digit is one digitwidth further left.
        pitchValuePosShort[0] = (rimWidth + innerMargin + 0.18f) * viewSize - 2* digitwidth;
        pitchValuePosShort[1] = 0.515f * viewSize;
        pitchValuePosShort[2] = (rimWidth + innerMargin + 0.18f) * viewSize - 1* digitwidth;
        pitchValuePosShort[3] = 0.515f * viewSize;
        pitchValuePosShort[4] = (rimWidth + innerMargin + 0.18f) * viewSize;
        pitchValuePosShort[5] = 0.515f * viewSize;

        // In the long layout the pairs are digit, digit, separator, digit: the two leading
        // characters move left by xseparation, and the separator sits 0.005 of viewSize right of a
        // normal digit slot.
        pitchValuePosLong[0] = (rimWidth + innerMargin + 0.18f) * viewSize - 2* digitwidth -xseparation;
        pitchValuePosLong[1] = 0.515f * viewSize;
        pitchValuePosLong[2] = (rimWidth + innerMargin + 0.18f) * viewSize - 1* digitwidth -xseparation;
        pitchValuePosLong[3] = 0.515f * viewSize;
        pitchValuePosLong[4] = (rimWidth + innerMargin + 0.185f) * viewSize - 1* digitwidth;
        pitchValuePosLong[5] = 0.515f * viewSize;
        pitchValuePosLong[6] = (rimWidth + innerMargin + 0.18f) * viewSize;
        pitchValuePosLong[7] = 0.515f * viewSize;
        
        // The right readout ends at 0.7235 of viewSize, again 0.02 inside its box, which ends at
        // 0.7435.
        rollValuePosShort[0] = 0.7235f * viewSize - 2* digitwidth;
        rollValuePosShort[1] = 0.515f * viewSize;
        rollValuePosShort[2] = 0.7235f * viewSize - 1* digitwidth;
        rollValuePosShort[3] = 0.515f * viewSize;
        rollValuePosShort[4] = 0.7235f * viewSize;
        rollValuePosShort[5] = 0.515f * viewSize;

        rollValuePosLong[0] = 0.7235f * viewSize - 2* digitwidth -xseparation;
        rollValuePosLong[1] = 0.515f * viewSize;
        rollValuePosLong[2] = 0.7235f * viewSize - 1* digitwidth -xseparation;
        rollValuePosLong[3] = 0.515f * viewSize;
        rollValuePosLong[4] = (0.7285f) * viewSize - 1* digitwidth;
        rollValuePosLong[5] = 0.515f * viewSize;
        rollValuePosLong[6] = (0.7235f) * viewSize;
        rollValuePosLong[7] = 0.515f * viewSize;

        //-------- 'ROLL' Label
        if (this.rollLabelPaint == null) {
            this.rollLabelPaint = new Paint();
        } else {
            this.rollLabelPaint.reset();
        }

        this.rollLabelPaint.setAntiAlias(true);
        this.rollLabelPaint.setColor(textColor);
        this.rollLabelPaint.setStrokeWidth(0.0005f * viewSize);
        this.rollLabelPaint.setStyle(Paint.Style.FILL);
        this.rollLabelPaint.setTextSize(viewSize * 0.025f);
        this.rollLabelPaint.setTypeface(typeface);
        this.rollLabelPaint.setTextAlign(Paint.Align.CENTER);
        this.rollLabelPaint.setLinearText(true);
        this.rollLabelPaint.setTextScaleX(1.2f);
        this.rollLabelPaint.setShadowLayer(0.015f * viewSize, 0.005f * viewSize, 0.008f * viewSize, 0x7f000000);
        this.rollLabelPaint.setSubpixelText(true);
        // Letter spacing comes from the label metrics at 0.025 of viewSize. Letters are
        // centre-aligned, so the four positions of ROLL sit at -1.5 to +1.5 spacings around x
        // (0.02 + rimWidth + innerMargin + 0.09) of viewSize, which is 0.23 with the defaults, the
        // middle of the left box.
        final float textwidth = 1.7f * Math.abs(rollLabelPaint.ascent() + rollLabelPaint.descent());
        rollLabelPos[0] = (0.02f + rimWidth + innerMargin + 0.09f) * viewSize -1.5f*textwidth;
        rollLabelPos[1] = 0.550f * viewSize;
        rollLabelPos[2] = (0.02f + rimWidth + innerMargin + 0.09f) * viewSize -0.5f*textwidth;
        rollLabelPos[3] = 0.550f * viewSize;
        rollLabelPos[4] = (0.02f + rimWidth + innerMargin + 0.09f) * viewSize + 0.5f*textwidth;
        rollLabelPos[5] = 0.550f * viewSize;
        rollLabelPos[6] = (0.02f + rimWidth + innerMargin + 0.09f) * viewSize + 1.5f*textwidth;
        rollLabelPos[7] = 0.550f * viewSize;

        // PITCH is centred on 0.6535 of viewSize, the middle of the right box, with its five
        // letters at -2 to +2 spacings; both labels sit at y 0.55, below the boxes.
        pitchLabelPos[0] = (0.65349996f) * viewSize - 2*textwidth;
        pitchLabelPos[1] = 0.550f * viewSize;
        pitchLabelPos[2] = (0.65349996f) * viewSize - 1*textwidth;
        pitchLabelPos[3] = 0.550f * viewSize;
        pitchLabelPos[4] = (0.65349996f) * viewSize ;
        pitchLabelPos[5] = 0.550f * viewSize;
        pitchLabelPos[6] = (0.65349996f) * viewSize + 1*textwidth;
        pitchLabelPos[7] = 0.550f * viewSize;
        pitchLabelPos[8] = (0.65349996f) * viewSize + 2*textwidth;
        pitchLabelPos[9] = 0.550f * viewSize;

        float oldtextsize = this.valueTextPaint.getTextSize();
        this.valueTextPaint.setTextSize(viewSize * 0.04f);
        final float newascent = Math.abs(this.valueTextPaint.ascent() + this.valueTextPaint.descent());
        this.valueTextPaint.setTextSize(oldtextsize);
        
        
        // Unlike the other paints, this one is made new on every call. Its shader runs from
        // transparent at the centre to 0xcf black at 98 percent of tickRect's radius and opaque
        // black beyond that, and CLAMP keeps it black outside the radius.
        glossPaint = new Paint();
        glossPaint.setAntiAlias(true);
        glossPaint.setShader(new RadialGradient(0.5f * viewSize, 0.5f * viewSize, tickRect.width() / 2.0f, new int[] {
                0x00000000, 0xcf000000, 0xff000000, 0xff000000
                }, new float[] {
                0.00f, 0.98f, 0.99f, 1.00f
                }, Shader.TileMode.CLAMP));
        glossPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Init the view.
     * 
     * @param context Context of Activity
     */
    public final void init(final Context context, final AttributeSet attrs) {
        // A null context leaves the field unchanged, yet rebuildGeometry below needs it to load
        // the font.
        if (context != null) {
            this.context = context;
        }

        // setLayerType is looked up by reflection to switch to software rendering
        try {
            // getMethod finds the public inherited setLayerType. Where the platform lacks it,
            // NoSuchMethodException is ignored and drawing keeps the default layer; other failures
            // are only printed.
            Method setLayerMethod = clinometer.class.getMethod("setLayerType", int.class, Paint.class);
            setLayerMethod.invoke(this, View.LAYER_TYPE_SOFTWARE, null);
        } catch (NoSuchMethodException e) {
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        // SurfaceView turns drawing off by default, so onDraw would not be called without this.
        setWillNotDraw(false);
        // Geometry is built at defaultSize here because the view has no width yet; onSizeChanged
        // redoes it at the real size.
        rebuildGeometry();
    }

}
