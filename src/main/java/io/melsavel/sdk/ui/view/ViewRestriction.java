/*
 * A restriction shown as a full-screen view. show starts the view restriction activity through its
 * intent action with this object as a serializable extra, and marks a restriction as displayed in
 * RestrictionManager.
 */
package io.melsavel.sdk.ui.view;

import android.content.Intent;

import io.melsavel.sdk.Melsavel;
import io.melsavel.sdk.core.logger.Logger;
import io.melsavel.sdk.ui.RestrictionManager;
import io.melsavel.sdk.ui.UIRestriction;

import org.json.JSONObject;

public class ViewRestriction extends UIRestriction {

    public ViewRestriction(){

    }

    public ViewRestriction(JSONObject restrictionOject) {
        super(restrictionOject);
    }

    @Override
    public void show() {

        Logger.info("Will display view");

        Intent intent = new Intent("io.melsavel.sdk.action.VIEW_RESTRICTION");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The extra key must match the one ViewRestrictionActivity reads.
        intent.putExtra("io.melsavel.sdk.intent.view", this);
        Melsavel.getAppContext().startActivity(intent);

        RestrictionManager.restrictionDisplayed = true;
    }
}
