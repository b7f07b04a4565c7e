/*
 * Sets a custom font on a text view while it is built. Each constructor hands its attribute set to
 * init, which reads a file name from the TypefaceViews attributes and loads that file from the
 * app's assets under fonts/.
 */
package com.dormetro.notebook.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dormetro.notebook.R;

/**
 * A TextView whose font is read, like TypefaceAutoCompleteTextView's, from the first attribute of
 * the TypefaceViews styleable: a file name under assets/fonts.
 */
public class TypefaceTextView extends AppCompatTextView {

    public TypefaceTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public TypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TypefaceTextView(Context context) {
        super(context);
        // With no attribute set, as when built from code, init does nothing and the default
        // typeface stays.
        init(null);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.TypefaceViews);
            String fontName = ta.getString(0);

            if (fontName != null) {
                // The name is joined to "fonts/" as given, so "x.ttf" loads assets/fonts/x.ttf;
                // createFromAsset throws if no such asset exists.
                Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName);
                setTypeface(myTypeface);
            }

            // Runs after the last read, and only when attrs was given, since no TypedArray is
            // obtained otherwise.
            ta.recycle();
        }
    }
}
