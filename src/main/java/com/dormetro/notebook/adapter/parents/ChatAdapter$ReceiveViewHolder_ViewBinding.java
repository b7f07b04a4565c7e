/*
 * Wires a ChatAdapter.ReceiveViewHolder to the views of its row and to its image click. The
 * constructor finds each required view by id, casts it to the type of the holder's field and
 * assigns it. The image view also gets a listener that forwards taps to the holder's onClickImage.
 * unbind reverses all of this: it clears every field, detaches the listener and drops the stored
 * view, and it can run only once.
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

public class ChatAdapter$ReceiveViewHolder_ViewBinding implements Unbinder {
  private ChatAdapter.ReceiveViewHolder target;

  /**
   * Kept separately because unbind nulls the holder's img_image field and still needs the view to
   * remove its listener.
   */
  private View imgImageView;

  @UiThread
  public ChatAdapter$ReceiveViewHolder_ViewBinding(final ChatAdapter.ReceiveViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the row, and castView throws when the
    // view has a different class, so a mismatched layout fails as soon as the holder is created.
    view = Utils.findRequiredView(source, R.id.text_layout, "field 'text_layout'");
    target.text_layout = Utils.castView(view, R.id.text_layout, "field 'text_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.image_layout, "field 'image_layout'");
    target.image_layout = Utils.castView(view, R.id.image_layout, "field 'image_layout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
    target.tv_message = Utils.castView(view, R.id.tv_message, "field 'tv_message'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_image_date_time, "field 'tv_image_date_time'");
    target.tv_image_date_time = Utils.castView(view, R.id.tv_image_date_time, "field 'tv_image_date_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_text_date_time, "field 'tv_text_date_time'");
    target.tv_text_date_time = Utils.castView(view, R.id.tv_text_date_time, "field 'tv_text_date_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_sender, "field 'img_sender'");
    target.img_sender = Utils.castView(view, R.id.img_sender, "field 'img_sender'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_image, "field 'img_image' and method 'onClickImage'");
    target.img_image = Utils.castView(view, R.id.img_image, "field 'img_image'", ImageView.class);
    imgImageView = view;
    // The debouncing listener ignores repeat taps that arrive in quick succession before it calls
    // onClickImage.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAdapter.ReceiveViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_layout = null;
    target.image_layout = null;
    target.tv_message = null;
    target.tv_image_date_time = null;
    target.tv_text_date_time = null;
    target.img_sender = null;
    target.img_image = null;

    // Detaching the listener drops the view's hold on the anonymous listener, which captures
    // target.
    imgImageView.setOnClickListener(null);
    imgImageView = null;
  }
}
