/*
 * A TextView styled once in the constructor as a round coloured count bubble; after that, only
 * updateCount drives its text and visibility.
 */
package com.talsavel.bottomnavygation;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talsavel.bottomnavygation.Util.Util;

/**
 * The count bubble on an item: the count in textColorRes on a round bgColorRes background,
 * hidden while the count is 0.
 */
public class BadgeIndicator extends TextView {

    private static final int MIN_SIZE_DP = 18;

    public BadgeIndicator(Context context, int bgColorRes, int textColorRes) {
        super(context);
        GradientDrawable background = new GradientDrawable();
        // OVAL draws a circle only while width equals height; a wide count stretches it into an
        // ellipse.
        background.setShape(GradientDrawable.OVAL);
        background.setColor(ContextCompat.getColor(context, bgColorRes));
        setBackground(background);
        setTextColor(ContextCompat.getColor(context, textColorRes));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        // Width and height start from the same minimum, so short counts stay round.
        int size = Util.convertDpToPixel(MIN_SIZE_DP, context);
        setMinWidth(size);
        setMinHeight(size);
        // Starts hidden, since a count of 0 is not shown.
        updateCount(0);
    }

    public void updateCount(int count) {
        setText(String.valueOf(count));
        // Negative counts are hidden too, and GONE also frees the space the bubble takes in its
        // parent.
        setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
