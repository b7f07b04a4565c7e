package com.dormetro.notebook.utils;

import android.app.AlertDialog;
import android.content.Context;

import com.dormetro.notebook.R;

public class AppUtils {

    /**
     * Shows the message in a dialog that the OK button closes.
     */
    public static void showInfoDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
