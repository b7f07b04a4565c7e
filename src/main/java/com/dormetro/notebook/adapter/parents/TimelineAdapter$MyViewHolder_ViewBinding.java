/*
 * Connects a TimelineAdapter.MyViewHolder to the views inside one inflated timeline row, and lets
 * that connection be released later. The constructor looks up each view by its resource id in the
 * given source view and writes it into the matching package-private holder field. ButterKnife
 * checks that each view exists and has the expected class. unbind() does the reverse: it nulls
 * those same fields and drops the holder reference. unbind() may run only once per instance.
 */
package com.dormetro.notebook.adapter.parents;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetro.notebook.R;

public class TimelineAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in. It is set to null by unbind(), and that null is how a
   * second unbind is detected.
   */
  private TimelineAdapter.MyViewHolder target;

  /**
   * Runs when MyViewHolder calls ButterKnife.bind(this, view). Each lookup throws if the id is
   * missing from the layout or the view has a different class. So adding a field here needs a
   * matching id in the row layout and a nulling line in unbind().
   */
  public TimelineAdapter$MyViewHolder_ViewBinding(TimelineAdapter.MyViewHolder target, View source) {
    this.target = target;

    // The quoted string is used only in the error message when the view cannot be found or cast.
    target.img_profile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'img_profile'", ImageView.class);
    target.img_more = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'img_more'", ImageView.class);
    target.tv_kids_room = Utils.findRequiredViewAsType(source, R.id.tv_kids_room, "field 'tv_kids_room'", TextView.class);
    target.tv_kids_name = Utils.findRequiredViewAsType(source, R.id.tv_kids_name, "field 'tv_kids_name'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_comments_count = Utils.findRequiredViewAsType(source, R.id.tv_comments_count, "field 'tv_comments_count'", TextView.class);
    target.tv_like_count = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tv_like_count'", TextView.class);
    target.attach_layout = Utils.findRequiredViewAsType(source, R.id.attach_layout, "field 'attach_layout'", RelativeLayout.class);
    target.frame_one = Utils.findRequiredViewAsType(source, R.id.frame_one, "field 'frame_one'", FrameLayout.class);
    target.frame_two = Utils.findRequiredViewAsType(source, R.id.frame_two, "field 'frame_two'", FrameLayout.class);
    target.frame_three = Utils.findRequiredViewAsType(source, R.id.frame_three, "field 'frame_three'", FrameLayout.class);
    target.frame_four = Utils.findRequiredViewAsType(source, R.id.frame_four, "field 'frame_four'", FrameLayout.class);
    target.frame_one_play = Utils.findRequiredViewAsType(source, R.id.frame_one_play, "field 'frame_one_play'", FrameLayout.class);
    target.frame_two_play = Utils.findRequiredViewAsType(source, R.id.frame_two_play, "field 'frame_two_play'", FrameLayout.class);
    target.frame_three_play = Utils.findRequiredViewAsType(source, R.id.frame_three_play, "field 'frame_three_play'", FrameLayout.class);
    target.frame_four_play = Utils.findRequiredViewAsType(source, R.id.frame_four_play, "field 'frame_four_play'", FrameLayout.class);
    target.img_one = Utils.findRequiredViewAsType(source, R.id.img_one, "field 'img_one'", ImageView.class);
    target.img_two = Utils.findRequiredViewAsType(source, R.id.img_two, "field 'img_two'", ImageView.class);
    target.img_three = Utils.findRequiredViewAsType(source, R.id.img_three, "field 'img_three'", ImageView.class);
    target.img_four = Utils.findRequiredViewAsType(source, R.id.img_four, "field 'img_four'", ImageView.class);
    target.tv_count_more = Utils.findRequiredViewAsType(source, R.id.tv_count_more, "field 'tv_count_more'", TextView.class);
  }

  @Override
  public void unbind() {
    // The reference is copied to a local first so the field can be cleared before the views are
    // nulled.
    TimelineAdapter.MyViewHolder target = this.target;
    // Calling unbind() a second time reaches this check and throws, because the first call already
    // nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same fields, in the same order, that the constructor assigned, so the holder
    // keeps no view references after unbinding.
    target.img_profile = null;
    target.img_more = null;
    target.tv_kids_room = null;
    target.tv_kids_name = null;
    target.tv_date = null;
    target.tv_message = null;
    target.tv_like = null;
    target.tv_comment = null;
    target.tv_comments_count = null;
    target.tv_like_count = null;
    target.attach_layout = null;
    target.frame_one = null;
    target.frame_two = null;
    target.frame_three = null;
    target.frame_four = null;
    target.frame_one_play = null;
    target.frame_two_play = null;
    target.frame_three_play = null;
    target.frame_four_play = null;
    target.img_one = null;
    target.img_two = null;
    target.img_three = null;
    target.img_four = null;
    target.tv_count_more = null;
  }
}
