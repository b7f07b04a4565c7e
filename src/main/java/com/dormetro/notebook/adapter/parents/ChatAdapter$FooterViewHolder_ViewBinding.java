/*
 * Attaches a ChatAdapter.FooterViewHolder to its row by finding the load-more TextView by id and
 * storing it in the holder, and unbind clears that field again.
 */
package com.dormetro.notebook.adapter.parents;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetro.notebook.R;

public class ChatAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private ChatAdapter.FooterViewHolder target;

  @UiThread
  public ChatAdapter$FooterViewHolder_ViewBinding(ChatAdapter.FooterViewHolder target, View view) {
    this.target = target;

    target.tv_load_comments = Utils.findRequiredViewAsType(view, R.id.tv_load_comments, "field 'tv_load_comments'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAdapter.FooterViewHolder target = this.target;
    // Because target is nulled just below, a second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_load_comments = null;
  }
}
