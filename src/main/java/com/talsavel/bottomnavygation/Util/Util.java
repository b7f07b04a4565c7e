/*
 * Converts between dp and device pixels using the display's densityDpi. The scale factor is
 * densityDpi / 160, and each result is rounded to the nearest int. Two mutable static sizes, both
 * 28, are also held here.
 */
package com.talsavel.bottomnavygation.Util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class Util {

    public static int VALUE_SIZE = 28;
    public static int VALUE_SIZE_ACTIVE = 28;

    public static int convertDpToPixel(int dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Example: a densityDpi of 480 gives a factor of 3, so 28 dp becomes 84 px;
        // convertPixelsToDp divides by the same factor.
        float px = (float) dp * ((float) metrics.densityDpi / 160.0F);
        return Math.round(px);
    }

    public static int convertPixelsToDp(int px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float dp = (float) px / ((float) metrics.densityDpi / 160.0F);
        return Math.round(dp);
    }

}
