/*
 * Extends ViewModel with label text, a text color and a Font, each read from an optional key of
 * the same JSON object.
 */
package io.melsavel.sdk.ui.models;

import android.graphics.Color;

import org.json.JSONException;
import org.json.JSONObject;

public class LabelModel extends ViewModel {

  private String text = "";
  private int textColor = Color.BLACK;
  private Font font = new Font();


  public LabelModel(){

  }

  public LabelModel(JSONObject ui){
    super(ui);


    if (ui.has("text")) {
      try {
        // A non-string value such as a number fails the cast and is caught, which leaves text
        // empty.
        this.text = ((String)ui.get("text"));
      } catch (JSONException | ClassCastException e) {
        e.printStackTrace();
      }
    }

    // The ViewModel constructor already read the same "color" key, so one value sets both the
    // background color and the text color.
    if (ui.has("color")) {
      try {
        this.textColor = Color.parseColor(ui.getString("color"));
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    if (ui.has("font")) {

      try {
        JSONObject fontDict = ui.getJSONObject("font");
        // Both name and size must be present; if either is missing, the whole font keeps its
        // default.
        this.font = new Font(fontDict.getString("name"), fontDict.getInt("size"));
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  public String getText() {
    return text;
  }

  public int getTextColor() {
    return textColor;
  }

  public Font getFont() {
    return font;
  }
}
