/*
 * Opens the app's private preferences file named user and offers protected helpers that each write
 * or remove one key and commit with apply(). PreferenceData builds its typed getters and setters
 * on these helpers and on the public sharedPreferences field.
 */
package com.dormetro.notebook.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {

    public SharedPreferences sharedPreferences;

    /**
     * Constructor
     *
     * @param context context
     */
    public PreferenceManager(Context context) {
        sharedPreferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    protected void setSharedPreferences(String sharedPrefTitle, String sharedPrefValue) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(sharedPrefTitle, sharedPrefValue);
        editor.apply();
    }

    protected void setSharedPreferences(String sharedPrefTitle, boolean sharedPrefValue) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(sharedPrefTitle, sharedPrefValue);
        editor.apply();
    }

    /**
     * The value is unboxed for putInt, so passing null throws a NullPointerException.
     */
    protected void setSharedPreferences(String sharedPrefTitle, Integer sharedPrefValue) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(sharedPrefTitle, sharedPrefValue);
        editor.apply();
    }

    /**
     * Removing a key that is not stored leaves the file unchanged and raises no error.
     */
    protected void removeSharedPreferenceData(String prefKey) {
        sharedPreferences.edit().remove(prefKey).apply();
    }
}
