/*
 * Binds a ChatAdapter.SendViewHolder to its row: the text and image containers, the message text,
 * two timestamp labels and the tappable image. Views are found by id in the order shown. The image
 * is assigned and given a click listener for the holder's onClickImage before the remaining text
 * views are looked up. unbind clears the same fields, detaches the listener and can be called only
 * once; unlike the received row, this row has no sender avatar.
 */
package com.dormetro.notebook.adapter.parents;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetro.notebook.R;

public class ChatAdapter$SendViewHolder_ViewBinding implements Unbinder {
  private ChatAdapter.SendViewHolder target;

  /**
   * Held here because unbind nulls the holder's own image field before it removes the listener.
   */
  private View imgImageView;

  @UiThread
  public ChatAdapter$SendViewHolder_ViewBinding(final ChatAdapter.SendViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.text_layout, "field 'text_layout'");
    target.text_layout = Utils.castView(view, R.id.text_layout, "field 'text_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.image_layout, "field 'image_layout'");
    target.image_layout = Utils.castView(view, R.id.image_layout, "field 'image_layout'", FrameLayout.class);
    // The description names both the field and the click method, so a missing view reports both
    // bindings in one error.
    view = Utils.findRequiredView(source, R.id.img_image, "field 'img_image' and method 'onClickImage'");
    target.img_image = Utils.castView(view, R.id.img_image, "field 'img_image'", ImageView.class);
    imgImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
    target.tv_message = Utils.castView(view, R.id.tv_message, "field 'tv_message'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_image_date_time, "field 'tv_image_date_time'");
    target.tv_image_date_time = Utils.castView(view, R.id.tv_image_date_time, "field 'tv_image_date_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_text_date_time, "field 'tv_text_date_time'");
    target.tv_text_date_time = Utils.castView(view, R.id.tv_text_date_time, "field 'tv_text_date_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAdapter.SendViewHolder target = this.target;
    // Nulling target first turns any later unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_layout = null;
    target.image_layout = null;
    target.img_image = null;
    target.tv_message = null;
    target.tv_image_date_time = null;
    target.tv_text_date_time = null;

    imgImageView.setOnClickListener(null);
    imgImageView = null;
  }
}
