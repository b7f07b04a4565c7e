/*
 * Applies a custom font from the app's assets to an autocomplete text field, using a font file
 * name taken from the XML layout attributes. Each constructor calls the superclass first, so the
 * view and its context exist, and then reads the attribute and sets the typeface.
 */
package com.dormetro.notebook.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.dormetro.notebook.R;

public class TypefaceAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public TypefaceAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public TypefaceAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TypefaceAutoCompleteTextView(Context context) {
        super(context);
        init(null);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            // Index 0 below is the first attribute declared in the TypefaceViews styleable. When
            // no attribute set is given, as with the code-only constructor, the view keeps its
            // default typeface.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.TypefaceViews);
            String fontName = ta.getString(0);

            if (fontName != null) {
                // The name is used as a path under the assets fonts folder, so a value "a.ttf"
                // loads "fonts/a.ttf"; a missing asset makes createFromAsset throw.
                Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName);
                setTypeface(myTypeface);
            }

            ta.recycle();
        }
    }
}
