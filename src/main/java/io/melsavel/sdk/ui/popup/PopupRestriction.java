/*
 * A restriction shown as a popup. show starts the popup activity through its intent action and
 * hands this object over as a serializable extra, which the activity reads back under the same
 * key.
 */
package io.melsavel.sdk.ui.popup;

import android.content.Intent;

import io.melsavel.sdk.Melsavel;
import io.melsavel.sdk.core.logger.Logger;
import io.melsavel.sdk.ui.RestrictionManager;
import io.melsavel.sdk.ui.UIRestriction;
import io.melsavel.sdk.ui.UIRestrictionType;

import org.json.JSONObject;

public class PopupRestriction extends UIRestriction {

    public PopupRestriction() {
        // Only this constructor sets the type; the JSON constructor leaves it to UIRestriction.
        type = UIRestrictionType.POPUP;
    }

    public PopupRestriction(JSONObject object) {
        super(object);
    }

    @Override
    public void show() {

        Logger.info("Will display popup");

        Intent intent = new Intent("io.melsavel.sdk.action.POPUP_RESTRICTION");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("io.melsavel.sdk.intent.popup", this);
        Melsavel.getAppContext().startActivity(intent);

        // startActivity returns before the activity appears, so the flag is raised as soon as the
        // launch is requested.
        RestrictionManager.restrictionDisplayed = true;
    }

}
