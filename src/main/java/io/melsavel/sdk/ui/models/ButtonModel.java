/*
 * Holds a button's style and action, parsed from a JSON object: the inherited ViewModel fields, a
 * target URI string, a corner radius and a nested LabelModel title. triggerAction opens the target
 * in another app and then hides the restriction that owns the button.
 */
package io.melsavel.sdk.ui.models;

import android.content.Intent;
import android.net.Uri;

import io.melsavel.sdk.Melsavel;
import io.melsavel.sdk.ui.UIRestriction;

import org.json.JSONException;
import org.json.JSONObject;

public class ButtonModel extends ViewModel {

    private String target = "";
    private float cornerRadius = 0;
    private LabelModel title = new LabelModel();


    public ButtonModel(){

    }

    public ButtonModel(JSONObject ui){
        super(ui);

        // Each key is optional. A missing or wrongly typed value is logged and the field keeps its
        // default, so target stays empty and triggerAction does nothing.
        if (ui.has("target")) {
            try {
                this.target = ui.getString("target");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (ui.has("radius")) {
            try {
                this.cornerRadius = (float)ui.getDouble("radius");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (ui.has("title")) {
            try {
                JSONObject title = ui.getJSONObject("title");
                this.title = new LabelModel(title);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    public void triggerAction(UIRestriction uiRestriction) {

        // With no target the restriction is not hidden either, so callers must close the screen
        // themselves.
        if(target.isEmpty()) return;

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
        // The start comes from the application context rather than an activity, and Android only
        // allows that with FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Melsavel.getAppContext().startActivity(intent);

        uiRestriction.hide();
    }


    public LabelModel getTitle() {
        return title;
    }


    public float getCornerRadius() {
        return cornerRadius;
    }

    public String getTarget() {
        return target;
    }
}
