/*
 * Looks up every view ChatActivity needs from a root view, stores each in the activity's fields,
 * and wires the attach, send and close icons and the message box to the activity's handler
 * methods. The one-argument constructor uses the window's decor view as that root and hands off to
 * the two-argument one, which does the work. unbind reverses it: it clears the activity's view
 * fields, detaches the click listeners and removes the text watcher, and it may run only once per
 * binding.
 */
package com.dormetro.notebook.ui.parents;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetro.notebook.R;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; nulled there, which is how a second unbind is
   * detected.
   */
  private ChatActivity target;

  /**
   * Only views that got a listener are kept, so unbind can detach exactly those listeners.
   */
  private View ivAttachView;
  private View ivSendView;
  private View ivCloseView;
  private View etMessageView;
  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher etMessageTextWatcher;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // The decor view is the top of the window's view hierarchy, so each id below is searched in
    // the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    // A required view that is missing or of the wrong type makes ButterKnife throw at bind time,
    // with the quoted field name in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    View view;
    // For views that have both a field and a handler, the view is found once, cast into the field,
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.iv_attach, "field 'iv_attach' and method 'onClickAttach'");
    target.iv_attach = Utils.castView(view, R.id.iv_attach, "field 'iv_attach'", ImageView.class);
    ivAttachView = view;
    // The debouncing listener ignores a click that follows the previous one too closely, so one
    // tap runs onClickAttach once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAttach(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'iv_send' and method 'onClickSend'");
    target.iv_send = Utils.castView(view, R.id.iv_send, "field 'iv_send'", ImageView.class);
    ivSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSend(p0);
      }
    });
    target.iv_attach_image = Utils.findRequiredViewAsType(source, R.id.iv_attach_image, "field 'iv_attach_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClickClose'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose(p0);
      }
    });
    target.rl_attach_image = Utils.findRequiredViewAsType(source, R.id.rl_attach_image, "field 'rl_attach_image'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.et_message, "field 'et_message' and method 'onTextChanged'");
    target.et_message = Utils.castView(view, R.id.et_message, "field 'et_message'", EditText.class);
    etMessageView = view;
    // Only onTextChanged is forwarded, and only with the new text; start, before and count are
    // dropped, and the other two callbacks do nothing.
    etMessageTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etMessageTextWatcher);
    target.rl_bottom_loading = Utils.findRequiredViewAsType(source, R.id.rl_bottom_loading, "field 'rl_bottom_loading'", RelativeLayout.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is nulled.
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.iv_attach = null;
    target.iv_send = null;
    target.iv_attach_image = null;
    target.iv_close = null;
    target.rl_attach_image = null;
    target.et_message = null;
    target.rl_bottom_loading = null;
    target.bottom_layout = null;
    target.progressBar = null;

    // Each listener is detached so the views no longer reach the activity through the anonymous
    // classes.
    ivAttachView.setOnClickListener(null);
    ivAttachView = null;
    ivSendView.setOnClickListener(null);
    ivSendView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ((TextView) etMessageView).removeTextChangedListener(etMessageTextWatcher);
    etMessageTextWatcher = null;
    etMessageView = null;
  }
}
