/*
 * Text view that sets its typeface to Roboto-Regular.ttf, got from FontCache.get, as soon as it is
 * inflated from XML.
 */
package com.ar.norriren.Comapss.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import fonts.FontCache;

public class RobotoTextView extends AppCompatTextView {

    public RobotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontCache.get(context, "Roboto-Regular.ttf"));
    }
}
