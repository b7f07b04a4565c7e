/*
 * Describes a restriction screen built from a "ui" JSON object: a background container, a title, a
 * message, an action button and a cancel button. fromMap picks the class from the "type" key,
 * using PopupRestriction for "popup", ViewRestriction for "view", and this base class otherwise.
 * On this base class, show only logs a warning. hide clears RestrictionManager's displayed flag so
 * that RestrictionManager.show can display a restriction again.
 */
package io.melsavel.sdk.ui;

import io.melsavel.sdk.core.logger.Logger;
import io.melsavel.sdk.ui.models.ButtonModel;
import io.melsavel.sdk.ui.models.LabelModel;
import io.melsavel.sdk.ui.models.ViewModel;
import io.melsavel.sdk.ui.popup.PopupRestriction;
import io.melsavel.sdk.ui.view.ViewRestriction;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class UIRestriction implements Serializable {

    /**
     * Nothing in this class changes it, so a base instance keeps the UNKNOWN type.
     */
    protected UIRestrictionType type = UIRestrictionType.UNKNOWN;

    /**
     * Each part starts as a default model and is only ever replaced by a new object, so the
     * getters never return null.
     */
    private ViewModel container = new ViewModel();
    private LabelModel title = new LabelModel();
    private LabelModel message = new LabelModel();
    private ButtonModel actionButton = new ButtonModel();
    private ButtonModel cancelButton = new ButtonModel();

    public UIRestriction() {
        super();
    }

    /**
     * Each section is parsed on its own. A key whose value is not a JSON object throws, the trace
     * is printed, and that part keeps its default. For example, "title":"Hi" leaves the title as
     * the default LabelModel while the other parts still load.
     */
    public UIRestriction(JSONObject obj) {
        this();

        if (obj.has("background")) {
            try {
                JSONObject view = obj.getJSONObject("background");
                container = new ViewModel(view);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (obj.has("title")) {
            try {
                JSONObject base = obj.getJSONObject("title");
                title = new LabelModel(base);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (obj.has("message")) {
            try {
                JSONObject base = obj.getJSONObject("message");
                message = new LabelModel(base);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (obj.has("action_button")) {
            try {
                JSONObject base = obj.getJSONObject("action_button");
                actionButton = new ButtonModel(base);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (obj.has("cancel_button")) {
            try {
                JSONObject base = obj.getJSONObject("cancel_button");
                cancelButton = new ButtonModel(base);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A missing "type", an unrecognised value, or a JSONException all fall back to the base class.
     * The match is case-sensitive, so "Popup" also falls back.
     */
    public static UIRestriction fromMap(JSONObject obj) {
        if (!obj.has("type"))
            return new UIRestriction();

        try {
            String type = (String) obj.get("type");
            if (type.equals("popup")) {
                return new PopupRestriction(obj);
            } else if (type.equals("view")) {
                return new ViewRestriction(obj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new UIRestriction();
    }

    public void show() {
        Logger.warn("Unknown restriction template. Nothing to display");
    }

    public void hide() {
        RestrictionManager.restrictionDisplayed = false;
    }


    public ViewModel getContainer() {
        return container;
    }

    public LabelModel getMessage() {
        return message;
    }

    public ButtonModel getActionButton() {
        return actionButton;
    }

    public ButtonModel getCancelButton() {
        return cancelButton;
    }

    public LabelModel getTitle() {
        return title;
    }
}
