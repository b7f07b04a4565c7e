package com.dormetro.notebook.utils;

import android.content.res.Resources;

public class ViewUtils {

    /**
     * dp to whole pixels at the screen's density.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
