/*
 * Shows a paged list of timeline posts in a RecyclerView, with an optional loading row at the end.
 * getItemCount and getItemViewType decide, from the list size and totalCount, whether a footer row
 * follows the posts. onBindViewHolder fills a post row from one TimeLineData: the poster's name
 * and picture depend on the current user type in AppState, and up to four media thumbnails are
 * loaded through either LoadS3Image or Glide. Taps and long presses are forwarded to the hosting
 * screen through the Callback interface, using the row position. Binding the footer row is what
 * asks the host to load the next page.
 */
package com.dormetro.notebook.adapter.parents;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dormetro.notebook.R;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.helper.CircleTransform;
import com.dormetro.notebook.utils.CommonUtils;
import com.dormetro.notebook.utils.LoadS3Image;
import com.dormetro.notebook.utils.Util;
import com.dormetro.notebook.web.response.TimeLineData;
import com.dormetro.notebook.web.response.TimeLineTaggedStudent;
import com.dormetro.notebook.web.response.TimelineMedia;

import java.util.ArrayList;
import java.util.List;

public class TimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Returned by getItemViewType for every position that holds a post.
     */
    public static final int TYPE_ITEM = 1;
    /**
     * Returned only for the single extra position just past the last post; onCreateViewHolder
     * treats any type other than TYPE_ITEM as this one.
     */
    public static final int TYPE_FOOTER = 2;

    /**
     * Number of posts the host expects in all. getItemCount compares it with mValues.size() to
     * decide whether a footer row is still needed. While it stays at its default of 0, a non-empty
     * list always shows a footer.
     */
    public int totalCount = 0;

    /**
     * The adapter reads the list passed to the constructor directly, so posts the host adds to
     * that list become visible after the adapter is notified.
     */
    ArrayList<TimeLineData> mValues;

    Context context;
    /**
     * Called directly from every row listener and from footer binding. setCallback therefore has
     * to run before the first bind.
     */
    private Callback mCallback;

    // Callback used to pass timeline item actions back to the hosting screen
    public interface Callback {
        /**
         * Called each time the footer row is bound, which happens whenever it scrolls into view.
         */
        void loadMore();

        void onClickItem(int position);

        void onClickDelete(int position);

        /**
         * The tap listener passes 1 when the post was not yet liked by the user and 0 when it was.
         */
        void onClickLike(int position, int like);

        /**
         * Receives the tapped like view itself; it is not called at all when the user type is
         * "admin".
         */
        void onLongClickLike(int position, View view);

        void onClickComment(int position);

        /**
         * Fired by a tap on the tagged-student line.
         */
        void onClickName(int position);
    }

    /**
     * Setting this to the loaded list size removes the footer row on the next count query.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    /**
     * The list is not copied, so it must stay the same instance the host keeps adding pages to.
     */
    public TimelineAdapter(Context context, ArrayList<TimeLineData> moviesList) {
        this.context = context;
        this.mValues = moviesList;
    }


    /**
     * Holds one post row. It also keeps the image tasks started for that row, so a later bind of a
     * recycled row can cancel them.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_profile)
        ImageView img_profile;

        @BindView(R.id.img_more)
        ImageView img_more;

        @BindView(R.id.tv_kids_room)
        TextView tv_kids_room;

        @BindView(R.id.tv_kids_name)
        TextView tv_kids_name;

        @BindView(R.id.tv_date)
        TextView tv_date;

        @BindView(R.id.tv_message)
        TextView tv_message;

        @BindView(R.id.tv_like)
        TextView tv_like;

        @BindView(R.id.tv_comment)
        TextView tv_comment;

        @BindView(R.id.tv_comments_count)
        TextView tv_comments_count;

        @BindView(R.id.tv_like_count)
        TextView tv_like_count;

        @BindView(R.id.attach_layout)
        RelativeLayout attach_layout;

        @BindView(R.id.frame_one)
        FrameLayout frame_one;

        @BindView(R.id.frame_two)
        FrameLayout frame_two;

        @BindView(R.id.frame_three)
        FrameLayout frame_three;

        @BindView(R.id.frame_four)
        FrameLayout frame_four;

        @BindView(R.id.frame_one_play)
        FrameLayout frame_one_play;

        @BindView(R.id.frame_two_play)
        FrameLayout frame_two_play;

        @BindView(R.id.frame_three_play)
        FrameLayout frame_three_play;

        @BindView(R.id.frame_four_play)
        FrameLayout frame_four_play;

        @BindView(R.id.img_one)
        ImageView img_one;

        @BindView(R.id.img_two)
        ImageView img_two;

        @BindView(R.id.img_three)
        ImageView img_three;

        @BindView(R.id.img_four)
        ImageView img_four;

        @BindView(R.id.tv_count_more)
        TextView tv_count_more;

        /**
         * Tasks started for media slots one to four. A slot's field keeps its last task until the
         * same slot starts a new one.
         */
        LoadS3Image loadImage1 = null, loadImage2 = null, loadImage3, loadImage4;

        /**
         * The layout params object owned by frame_one. Binding changes its height in place and
         * then reapplies it to frame_one.
         */
        ViewGroup.LayoutParams layoutParams;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);


            // Runs after ButterKnife.bind, because frame_one is null until the binding has filled
            // it in.
            layoutParams = frame_one.getLayoutParams();


        }
    }

    /**
     * The footer layout is only inflated; it has no bound fields, and this bind call looks for
     * nothing.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Chooses item_timeline for posts and item_footer_loader for every other view type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Create new views (invoked by the layout manager)
        if (viewType == TYPE_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_timeline, parent, false);

            return new MyViewHolder(itemView);

        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_footer_loader, parent, false);

            return new FooterViewHolder(itemView);
        }
    }

    /**
     * Post rows are filled field by field. Every visibility that depends on the data is set on
     * both branches, because a recycled row may still show the state left by an earlier post.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {


        if (h instanceof MyViewHolder) {

            MyViewHolder holder = (MyViewHolder) h;

            TimeLineData data = mValues.get(position);

            // For "admin" and "staff" users the more button is shown, and the row shows the staff
            // name and data.getImage(). Other user types get the first name and the nursery image,
            // with no menu.
            if (AppState.getInstance().getmUserType().equals("admin")) {
                holder.img_more.setVisibility(View.VISIBLE);

                holder.tv_kids_room.setText(data.getStaffName());

                Glide.with(context)
                        .load(data.getImage())
                        .apply(new RequestOptions().transform(new CircleTransform(context))
                                .placeholder(R.drawable.profile_placeholder_image)
                                .error(R.drawable.profile_placeholder_image))
                        .into(holder.img_profile);

            } else if (AppState.getInstance().getmUserType().equals("staff")) {
                holder.img_more.setVisibility(View.VISIBLE);

                holder.tv_kids_room.setText(data.getStaffName());

                Glide.with(context)
                        .load(data.getImage())
                        .apply(new RequestOptions().transform(new CircleTransform(context))
                                .placeholder(R.drawable.profile_placeholder_image)
                                .error(R.drawable.profile_placeholder_image))
                        .into(holder.img_profile);

            } else {
                // Hiding the more button also stops these users from reaching the delete menu,
                // whose listener is still attached below.
                holder.img_more.setVisibility(View.GONE);

                holder.tv_kids_room.setText(data.getFname());

                Glide.with(context)
                        .load(data.getNurseryImage())
                        .apply(new RequestOptions().transform(new CircleTransform(context))
                                .placeholder(R.drawable.profile_placeholder_image)
                                .error(R.drawable.profile_placeholder_image))
                        .into(holder.img_profile);

            }


            // Builds a short label from the tagged students. One student gives "A"; two give "A,
            // B"; three or more give "A, B & Others". An empty list gives an empty string.
            String studentName = "";
            for (int j = 0; j < data.getTaggedStudent().size(); j++) {

                // Stops at the third entry. Any students after the first two are never read.
                if (j == 2) {
                    studentName = studentName + " & " + "Others";
                    break;
                }

                TimeLineTaggedStudent student = data.getTaggedStudent().get(j);

                if (j == 1) {

                    studentName = studentName + "" + student.getStudentName();

                } else if (j == 0 && data.getTaggedStudent().size() > 1) {

                    // The first name takes a trailing comma only when a second name will follow.
                    studentName = studentName + student.getStudentName() + "" + ", ";

                } else {
                    studentName = studentName + student.getStudentName();
                }

            }


            // The lambda captures the bind-time position, which is what the callback receives.
            holder.tv_kids_name.setOnClickListener((v) -> mCallback.onClickName(position));
            holder.tv_kids_name.setText(studentName);

            // The current time is built in the centre's timezone. Parents take it from their
            // parent data, and every other user type from staff data.
            String currentDate = CommonUtils.getGMTTimeDate("yyyy-MM-dd HH:mm:ss",
                    AppState.getInstance().getmUserType().equals("parents") ? AppState.getInstance().getmParentData().getCentre_timezone() :
                            AppState.getInstance().getmStaffData().getCentre_timezone());

            // Both stamps are parsed with Long.parseLong, so getTimeStamp must return digit-only
            // strings here, or the bind throws.
            String timelineDate = CommonUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss", currentDate);

            String inPutDate = CommonUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss", data.getUpdatedDate());

            // Posts younger than one day show a relative time
            if ((Long.parseLong(timelineDate) - Long.parseLong(inPutDate)) < 86400000L)
                holder.tv_date.setText(CommonUtils.getRelevantDateTime(Long.parseLong(inPutDate), Long.parseLong(timelineDate)));
            else
                holder.tv_date.setText(CommonUtils.getFormatedDate(data.getUpdatedDate(), "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy"));


            // An empty or null comment hides the message view; otherwise the stored comment is
            // decoded with Util.decodeString before it is shown.
            if (android.text.TextUtils.isEmpty(data.getComment()))
                holder.tv_message.setVisibility(View.GONE);
            else {
                holder.tv_message.setVisibility(View.VISIBLE);
                holder.tv_message.setText(Util.decodeString(data.getComment()));
            }

            // The counts are shown exactly as stored, with a fixed word appended. For example, 3
            // likes shows "3 Likes,".
            holder.tv_comments_count.setText(data.getComments() + " " + "Comments");

            holder.tv_like_count.setText(data.getLike() + " " + "Likes," );

            // For admins the like button always looks grey. Their tap and long-press listeners
            // below return early, so they cannot react.
            if (AppState.getInstance().getmUserType().equals("admin")) {
                holder.tv_like.setTextColor(context.getResources().getColor(R.color.text_color_light_gray));
                holder.tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_grey, 0, 0, 0);
            } else {
                // like_by_me selects the icon: "1" is liked, "2" happy, "3" love, and any other
                // non-empty value other than "0" is wow. Empty or "0" shows the grey icon.
                if (!TextUtils.isEmpty(data.getLike_by_me()) && !data.getLike_by_me().equals("0")) {

                    if (data.getLike_by_me().equals("1"))
                        holder.tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.liked, 0, 0, 0);
                    else if (data.getLike_by_me().equals("2"))
                        holder.tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.happy, 0, 0, 0);
                    else if (data.getLike_by_me().equals("3"))
                        holder.tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.love, 0, 0, 0);
                    else
                        holder.tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.wow, 0, 0, 0);

                } else {
                    holder.tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_grey, 0, 0, 0);
                }
            }

            List<TimelineMedia> media = data.getMedia();
            // A load still running for the post this row showed before would paint over this one.
            for (LoadS3Image load : new LoadS3Image[]{holder.loadImage1, holder.loadImage2, holder.loadImage3, holder.loadImage4}) {
                if (load != null)
                    load.cancel(true);
            }
            // Clears any Glide request or image left in each slot, so a slot that this post leaves
            // unused does not show the previous post's picture.
            for (ImageView image : new ImageView[]{holder.img_one, holder.img_two, holder.img_three, holder.img_four}) {
                Glide.with(context).clear(image);
            }

            // With no media the whole attachment area is hidden, and frame and play visibilities
            // are left as they were.
            if (media.size() > 0) {
                holder.attach_layout.setVisibility(View.VISIBLE);

                // Each count from 1 to 3 shows that many frames and sets GONE on the rest. Four or
                // more fall into the last branch.
                if (media.size() == 1) {

                    holder.frame_one.setVisibility(View.VISIBLE);
                    holder.frame_two.setVisibility(View.GONE);
                    holder.frame_three.setVisibility(View.GONE);
                    holder.frame_four.setVisibility(View.GONE);

                    // A slot's play overlay is shown only when its media type is the string "2".
                    // Otherwise it is INVISIBLE, so it still takes up its space.
                    if (media.get(0).getMediaType().equals("2"))
                        holder.frame_one_play.setVisibility(View.VISIBLE);
                    else
                        holder.frame_one_play.setVisibility(View.INVISIBLE);

                    // getDimension already returns pixels, so applyDimension with COMPLEX_UNIT_PX
                    // keeps the value unchanged. A single item uses timeline_single_image_size,
                    // while every multi-item branch uses timeline_image_size.
                    holder.layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                            context.getResources().getDimension(R.dimen.timeline_single_image_size), context.getResources().getDisplayMetrics());
                    // Only frame_one's height is set. Because the params object is reused, the
                    // height from the last bind stays until a branch sets it again.
                    holder.frame_one.setLayoutParams(holder.layoutParams);

                    // URLs containing "notebook-media-v3" go through LoadS3Image, which is kept in
                    // the holder so it can be cancelled. Every other URL is loaded by Glide.
                    if (media.get(0).getMediaUrl().contains("notebook-media-v3")) {

                        holder.loadImage1 = new LoadS3Image(context, holder.img_one, media.get(0).getMediaUrl(),
                                media.get(0).getMediaType());
                        holder.loadImage1.execute();

                    } else {
                        // In this branch alone Glide loads the single item without asBitmap. The
                        // placeholder drawable is used for both the loading and the error state.
                        Glide
                                .with(context)
                                .load(media.get(0).getMediaUrl())
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.placeholder_image)
                                        .error(R.drawable.placeholder_image))
                                .into(holder.img_one);
                    }

                } else if (media.size() == 2) {

                    // Two items: slots one and two are shown, and slots three and four are hidden.
                    holder.frame_one.setVisibility(View.VISIBLE);
                    holder.frame_two.setVisibility(View.VISIBLE);
                    holder.frame_three.setVisibility(View.GONE);
                    holder.frame_four.setVisibility(View.GONE);

                    if (media.get(0).getMediaType().equals("2"))
                        holder.frame_one_play.setVisibility(View.VISIBLE);
                    else
                        holder.frame_one_play.setVisibility(View.INVISIBLE);

                    if (media.get(1).getMediaType().equals("2"))
                        holder.frame_two_play.setVisibility(View.VISIBLE);
                    else
                        holder.frame_two_play.setVisibility(View.INVISIBLE);

                    // Same reuse of frame_one's params as in the single-item branch, now with the
                    // multi-image size.
                    holder.layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                            context.getResources().getDimension(R.dimen.timeline_image_size), context.getResources().getDisplayMetrics());
                    holder.frame_one.setLayoutParams(holder.layoutParams);

                    if (media.get(0).getMediaUrl().contains("notebook-media-v3")) {

                        holder.loadImage1 = new LoadS3Image(context, holder.img_one, media.get(0).getMediaUrl(),
                                media.get(0).getMediaType());
                        holder.loadImage1.execute();

                    } else {
                        // asBitmap makes Glide decode the URL as a still bitmap before it goes
                        // into the image view.
                        Glide
                                .with(context)
                                .asBitmap()
                                .load(media.get(0).getMediaUrl())
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.placeholder_image)
                                        .error(R.drawable.placeholder_image))
                                .into(holder.img_one);
                    }

                    if (media.get(1).getMediaUrl().contains("notebook-media-v3")) {

                        holder.loadImage2 = new LoadS3Image(context, holder.img_two, media.get(1).getMediaUrl(),
                                media.get(1).getMediaType());
                        holder.loadImage2.execute();

                    } else {
                        Glide
                                .with(context)
                                .asBitmap()
                                .load(media.get(1).getMediaUrl())
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.placeholder_image)
                                        .error(R.drawable.placeholder_image))
                                .into(holder.img_two);

                    }

                } else if (media.size() == 3) {

                    // Three items fill slots one to three, and slot four is hidden.
                    holder.frame_one.setVisibility(View.VISIBLE);
                    holder.frame_two.setVisibility(View.VISIBLE);
                    holder.frame_three.setVisibility(View.VISIBLE);
                    holder.frame_four.setVisibility(View.GONE);

                    if (media.get(0).getMediaType().equals("2"))
                        holder.frame_one_play.setVisibility(View.VISIBLE);
                    else
                        holder.frame_one_play.setVisibility(View.INVISIBLE);

                    if (media.get(1).getMediaType().equals("2"))
                        holder.frame_two_play.setVisibility(View.VISIBLE);
                    else
                        holder.frame_two_play.setVisibility(View.INVISIBLE);

                    if (media.get(2).getMediaType().equals("2"))
                        holder.frame_three_play.setVisibility(View.VISIBLE);
                    else
                        holder.frame_three_play.setVisibility(View.INVISIBLE);

                    holder.layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                            context.getResources().getDimension(R.dimen.timeline_image_size), context.getResources().getDisplayMetrics());
                    holder.frame_one.setLayoutParams(holder.layoutParams);

                    if (media.get(0).getMediaUrl().contains("notebook-media-v3")) {

                        holder.loadImage1 = new LoadS3Image(context, holder.img_one, media.get(0).getMediaUrl(),
                                media.get(0).getMediaType());
                        holder.loadImage1.execute();

                    } else {
                        Glide
                                .with(context)
                                .asBitmap()
                                .load(media.get(0).getMediaUrl())
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.placeholder_image)
                                        .error(R.drawable.placeholder_image))
                                .into(holder.img_one);
                    }

                    if (media.get(1).getMediaUrl().contains("notebook-media-v3")) {

                        holder.loadImage2 = new LoadS3Image(context, holder.img_two, media.get(1).getMediaUrl(),
                                media.get(1).getMediaType());
                        holder.loadImage2.execute();

                    } else {
                        Glide
                                .with(context)
                                .asBitmap()
                                .load(media.get(1).getMediaUrl())
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.placeholder_image)
                                        .error(R.drawable.placeholder_image))
                                .into(holder.img_two);

                    }

                    if (media.get(2).getMediaUrl().contains("notebook-media-v3")) {

                        holder.loadImage3 = new LoadS3Image(context, holder.img_three, media.get(2).getMediaUrl(),
                                media.get(2).getMediaType());
                        holder.loadImage3.execute();

                    } else {
                        Glide
                                .with(context)
                                .asBitmap()
                                .load(media.get(2).getMediaUrl())
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.placeholder_image)
                                        .error(R.drawable.placeholder_image))
                                .into(holder.img_three);

                    }

                } else {

                    // Four or more items: all four slots are shown, and the fourth slot's overlay
                    // is handled after loading, depending on the count.
                    holder.frame_one.setVisibility(View.VISIBLE);
                    holder.frame_two.setVisibility(View.VISIBLE);
                    holder.frame_three.setVisibility(View.VISIBLE);
                    holder.frame_four.setVisibility(View.VISIBLE);


                    // Only the first three overlays are set here, because slot four may carry the
                    // "+N" counter instead of a play overlay.
                    if (media.get(0).getMediaType().equals("2"))
                        holder.frame_one_play.setVisibility(View.VISIBLE);
                    else
                        holder.frame_one_play.setVisibility(View.INVISIBLE);

                    if (media.get(1).getMediaType().equals("2"))
                        holder.frame_two_play.setVisibility(View.VISIBLE);
                    else
                        holder.frame_two_play.setVisibility(View.INVISIBLE);

                    if (media.get(2).getMediaType().equals("2"))
                        holder.frame_three_play.setVisibility(View.VISIBLE);
                    else
                        holder.frame_three_play.setVisibility(View.INVISIBLE);

                    holder.layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                            context.getResources().getDimension(R.dimen.timeline_image_size), context.getResources().getDisplayMetrics());
                    holder.frame_one.setLayoutParams(holder.layoutParams);

                    if (media.get(0).getMediaUrl().contains("notebook-media-v3")) {

                        holder.loadImage1 = new LoadS3Image(context, holder.img_one, media.get(0).getMediaUrl(),
                                media.get(0).getMediaType());
                        holder.loadImage1.execute();

                    } else {
                        Glide
                                .with(context)
                                .asBitmap()
                                .load(media.get(0).getMediaUrl())
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.placeholder_image)
                                        .error(R.drawable.placeholder_image))
                                .into(holder.img_one);
                    }

                    if (media.get(1).getMediaUrl().contains("notebook-media-v3")) {

                        holder.loadImage2 = new LoadS3Image(context, holder.img_two, media.get(1).getMediaUrl(),
                                media.get(1).getMediaType());
                        holder.loadImage2.execute();

                    } else {
                        Glide
                                .with(context)
                                .asBitmap()
                                .load(media.get(1).getMediaUrl())
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.placeholder_image)
                                        .error(R.drawable.placeholder_image))
                                .into(holder.img_two);

                    }

                    if (media.get(2).getMediaUrl().contains("notebook-media-v3")) {

                        holder.loadImage3 = new LoadS3Image(context, holder.img_three, media.get(2).getMediaUrl(),
                                media.get(2).getMediaType());
                        holder.loadImage3.execute();

                    } else {
                        Glide
                                .with(context)
                                .asBitmap()
                                .load(media.get(2).getMediaUrl())
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.placeholder_image)
                                        .error(R.drawable.placeholder_image))
                                .into(holder.img_three);

                    }

                    if (media.get(3).getMediaUrl().contains("notebook-media-v3")) {

                        holder.loadImage4 = new LoadS3Image(context, holder.img_four, media.get(3).getMediaUrl(),
                                media.get(3).getMediaType());
                        holder.loadImage4.execute();

                    } else {
                        Glide
                                .with(context)
                                .asBitmap()
                                .load(media.get(3).getMediaUrl())
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.placeholder_image)
                                        .error(R.drawable.placeholder_image))
                                .into(holder.img_four);

                    }

                    // Extra items are summarised on slot four. Seven items show "+3", and slot
                    // four's play overlay is hidden so it does not cover the counter.
                    if (media.size() > 4) {

                        holder.tv_count_more.setVisibility(View.VISIBLE);
                        holder.frame_four_play.setVisibility(View.GONE);
                        holder.tv_count_more.setText("+" + (media.size() - 4));

                    } else {

                        holder.tv_count_more.setVisibility(View.GONE);

                        // With exactly four items the counter is hidden, and slot four uses GONE
                        // rather than INVISIBLE when it is not type "2".
                        if (media.get(3).getMediaType().equals("2"))
                            holder.frame_four_play.setVisibility(View.VISIBLE);
                        else
                            holder.frame_four_play.setVisibility(View.GONE);
                    }
                }
            } else {
                // Hiding attach_layout hides the frames too, whatever state they were left in.
                holder.attach_layout.setVisibility(View.GONE);
            }

            // Taps on the row itself report the bind-time position, the same as every other
            // listener here.
            holder.itemView.setOnClickListener((v) -> mCallback.onClickItem(position));

            // A new popup is built on each tap. Only the delete item is acted on, and only for
            // rows where the more button is visible.
            holder.img_more.setOnClickListener((v) -> {

                // creating a popup menu
                PopupMenu popup = new PopupMenu(context, holder.img_more, Gravity.RIGHT);
                // inflating menu from xml resource
                popup.inflate(R.menu.menu_delete);
                popup.setOnMenuItemClickListener(item -> {

                    if (item.getItemId() == R.id.action_delete)
                        mCallback.onClickDelete(position);

                    // Returning false reports the menu click as not consumed; the delete callback
                    // has already been called.
                    return false;
                });
                // showing popup menu
                popup.show();


            });

            // Tapping like toggles the row's display at once and tells the host the new state. The
            // stored post data is not changed here, so a later rebind shows whatever the host has
            // stored.
            holder.tv_like.setOnClickListener((view) -> {


                if (AppState.getInstance().getmUserType().equals("admin"))
                    return;


                // The state is read from like_by_me as it stood at bind time. For example, with 5
                // likes and no like yet, the count shows "6 Likes," and 1 is sent.
                if (TextUtils.isEmpty(data.getLike_by_me()) || data.getLike_by_me().equals("0")) {
                    holder.tv_like_count.setText((data.getLike() + 1) + " " + "Likes," );
                    mCallback.onClickLike(position, 1);
                    holder.tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.liked, 0, 0, 0);
                } else {
                    // Any earlier reaction, whichever icon it used, is treated as liked. It is
                    // removed with a count of one less and a value of 0.
                    holder.tv_like_count.setText((data.getLike() - 1) + " " + "Likes," );
                    mCallback.onClickLike(position, 0);
                    holder.tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_grey, 0, 0, 0);
                }

            });

            // Returning false leaves the long press unconsumed.
            holder.tv_like.setOnLongClickListener((view) -> {
                if (AppState.getInstance().getmUserType().equals("admin"))
                    return false;
                mCallback.onLongClickLike(position, view);
                return false;
            });

            // The comment button, the like count and the comment count all open the same comment
            // callback.
            holder.tv_comment.setOnClickListener((view) -> mCallback.onClickComment(position));

            holder.tv_like_count.setOnClickListener((view) -> mCallback.onClickComment(position));

            holder.tv_comments_count.setOnClickListener((view) -> mCallback.onClickComment(position));


        } else {
            // Binding the footer, which happens when it becomes visible, is the only call to
            // loadMore. No guard stops it from firing again on a later bind.
            mCallback.loadMore();
        }

    }

    /**
     * The position equal to mValues.size() is the footer, and only exists while getItemCount adds
     * it.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == mValues.size())
            return TYPE_FOOTER;
        else
            return TYPE_ITEM;
    }

    /**
     * The footer is added until the loaded list size equals totalCount. For example, 20 loaded of
     * 45 gives 21 rows with the footer at position 20, and 45 of 45 gives 45 rows.
     */
    @Override
    public int getItemCount() {

        if (mValues.size() == totalCount)
            return mValues.size();
        else
            return mValues.size() + 1;
    }


}
