/*
 * Base style for the restriction models: background color, alpha and a blur flag, read from
 * optional JSON keys. The defaults are white, fully opaque and unblurred. Subclasses call this
 * JSON constructor first and then read their own keys from the same object.
 */
package io.melsavel.sdk.ui.models;

import android.graphics.Color;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewModel implements Serializable {

    private int backgroundColor = Color.WHITE;
    private float alpha = 1;
    private boolean blurred = false;

    public ViewModel (JSONObject ui) {
        this();

        if (ui.has("blur")) {
            try {
                // Only the integer 1 turns blur on; 0, 2 or any other number leaves it off.
                this.blurred = ui.getInt("blur") == 1;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (ui.has("color")) {
            try {
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB". A string it
                // rejects is caught, and white stays.
                this.backgroundColor = Color.parseColor(ui.getString("color"));
            } catch (JSONException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        if (ui.has("alpha")) {
            try {
                // The value is stored unchecked, and the view activity passes it straight to
                // View.setAlpha.
                this.alpha = (float)ui.getDouble("alpha");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public ViewModel(){

    }



    public int getBackgroundColor() {
        return backgroundColor;
    }

    public float getAlpha() {
        return alpha;
    }

    public boolean isBlurred() {
        return blurred;
    }

}
