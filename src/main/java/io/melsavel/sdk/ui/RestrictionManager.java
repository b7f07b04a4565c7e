/*
 * Saves the server's config JSON in private SharedPreferences and rebuilds the active UI
 * restriction from it. It then asks that restriction to show itself, unless one is already on
 * screen. Calling process with null reuses the last saved config. Passing new data first
 * overwrites the saved copy, so restoreConfig always reads from storage.
 */
package io.melsavel.sdk.ui;

import android.content.Context;
import android.content.SharedPreferences;

import io.melsavel.sdk.Melsavel;
import io.melsavel.sdk.core.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class RestrictionManager {

    /**
     * Replaced on every successful restore, and read by show().
     */
    public static UIRestriction activeRestriction;

    /**
     * show() does nothing while this is true; UIRestriction.hide() sets it back to false.
     */
    public static boolean restrictionDisplayed = false;

    public static void process(JSONObject data) {
        if (data == null) {
            restoreConfig();
            return;
        }

        Context ctx = Melsavel.getAppContext();
        SharedPreferences prefs = ctx.getSharedPreferences("io.melsavel.preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("io.melsavel.config", data.toString());
        // commit writes synchronously, so the restoreConfig call below reads the value just
        // stored.
        editor.commit();

        restoreConfig();
    }

    public static void restoreConfig() {
        Context ctx = Melsavel.getAppContext();
        SharedPreferences prefs = ctx.getSharedPreferences("io.melsavel.preferences", Context.MODE_PRIVATE);
        String rawConfig = prefs.getString("io.melsavel.config", "");

        // If no config has ever been saved, the default is an empty string and nothing is shown.
        if (rawConfig.isEmpty()) {
            return;
        }

        try {
            JSONObject config = new JSONObject(rawConfig);

            if (!config.has("frozen")) {
                Logger.info("Active version detected");
                activeRestriction = new UIRestriction();
                show();
                return;
            }

            // A "frozen" value that is not an integer makes getInt throw, which is caught below
            // and logged.
            int frozen = config.getInt("frozen");

            // A missing "frozen" key, any value other than 1, or a missing "ui" object all produce
            // a plain UIRestriction, whose show only logs a warning.
            if (frozen != 1) {
                Logger.info("Active version detected");
                activeRestriction = new UIRestriction();
                show();
                return;
            }

            if (!config.has("ui")) {
                Logger.info("Active version detected");
                activeRestriction = new UIRestriction();
                show();
                return;
            }

            // Example: {"frozen":1,"ui":{"type":"popup"}} reaches this line and becomes a
            // PopupRestriction.
            activeRestriction = UIRestriction.fromMap(config.getJSONObject("ui"));

            show();
        } catch (JSONException e) {
            Logger.error("The data could not be read because it is not in the correct format.");
        }
    }

    public static void show() {
        if (activeRestriction == null) {
            return;
        }

        if (RestrictionManager.restrictionDisplayed) {
            Logger.info("Restriction view already displayed");
            return;
        }

        activeRestriction.show();
    }

}
