/*
 * Binds TimelineDetailActivity's bottom layout, toolbar, list and comment field from a view tree,
 * and routes taps on the send button to onClickSendcomment through a debouncing listener. unbind
 * reverses this once by nulling the fields and the listener, and a second call throws.
 */
package com.dormetro.notebook.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetro.notebook.R;

public class TimelineDetailActivity_ViewBinding implements Unbinder {
  private TimelineDetailActivity target;

  private View sendCommentView;

  @UiThread
  public TimelineDetailActivity_ViewBinding(TimelineDetailActivity target) {
    // With no view given, the activity's decor view is searched, which holds the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimelineDetailActivity_ViewBinding(final TimelineDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or of another type; the quoted text names the field
    // in that error.
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_comment, "method 'onClickSendcomment'");
    sendCommentView = view;
    // The debouncing listener drops taps that arrive in the same frame as an accepted one, so a
    // double tap sends one comment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSendcomment(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimelineDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind fails at the check above.
    this.target = null;

    target.bottom_layout = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.et_comment = null;

    sendCommentView.setOnClickListener(null);
    sendCommentView = null;
  }
}
