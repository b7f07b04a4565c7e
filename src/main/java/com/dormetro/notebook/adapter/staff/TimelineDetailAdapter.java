/*
 * Displays one timeline post followed by its comments in a single RecyclerView. getItemViewType,
 * getItemCount and the comment index in onBindViewHolder all rely on hasMore(), which compares the
 * held comments with the server total. The host therefore sets the comment list and the total,
 * then notifies, and all three follow that state. User actions on the post and the "previous
 * comments" row go to the Callback, and the media pager gets the pager Callback. bindComment and
 * studentNames are static, so rows outside this adapter can be filled the same way.
 */
package com.dormetro.notebook.adapter.staff;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dormetro.notebook.R;
import com.dormetro.notebook.adapter.parents.TimeLineDetailPagerAdapter;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.helper.CircleTransform;
import com.dormetro.notebook.utils.CommonUtils;
import com.dormetro.notebook.utils.Util;
import com.dormetro.notebook.web.response.CommentData;
import com.dormetro.notebook.web.response.CommentDetail;
import com.dormetro.notebook.web.response.TimeLineData;
import com.dormetro.notebook.web.response.TimeLineTaggedStudent;

import java.util.ArrayList;
import java.util.List;

/**
 * One timeline post with its comments: row 0 is the post, then a "previous comments" row while
 * fewer comments are held than the server total, then the comments, oldest first.
 */
public class TimelineDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds returned by getItemViewType and used in onCreateViewHolder to choose the layout.
     */
    private static final int TYPE_POST = 0;
    private static final int TYPE_LOAD_MORE = 1;
    private static final int TYPE_COMMENT = 2;

    private final Context context;
    private final TimeLineData data;
    /**
     * Starts empty rather than null, so hasMore and getItemCount work before setCommentList is
     * called.
     */
    private ArrayList<CommentData> commentList = new ArrayList<>();
    /**
     * Total comments on the server. While it stays 0, hasMore is false and no load-more row is
     * shown.
     */
    private int totalComment = 0;
    private Callback mCallback;
    /**
     * Handed to every TimeLineDetailPagerAdapter that bindPost creates for the media.
     */
    private TimeLineDetailPagerAdapter.Callback mPagerCallback;

    public interface Callback {
        void loadMore();

        /**
         * like 1 likes, 0 removes the reaction.
         */
        void onClickLike(int position, int like);

        void onLongClickLike(int position, View view);

        void onClickDelete(int position);

        void onClickName(int position);

        void onClickComment();
    }

    public TimelineDetailAdapter(Context context, TimeLineData data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Call this before the post row is bound, because bindPost passes mPagerCallback to the pager
     * adapter it builds at that moment.
     */
    public void setCallback(Callback callback, TimeLineDetailPagerAdapter.Callback pagerCallback) {
        this.mCallback = callback;
        this.mPagerCallback = pagerCallback;
    }

    /**
     * The list is kept by reference: the host adds to it and then notifies.
     */
    public void setCommentList(ArrayList<CommentData> commentList) {
        // A null list is replaced with an empty one, so later size and get calls still work.
        this.commentList = commentList != null ? commentList : new ArrayList<>();
    }

    public void setTotalComment(int totalComment) {
        this.totalComment = totalComment;
    }

    /**
     * For example, 3 comments held against a total of 10 gives true. Once 10 are held, it is false
     * and the load-more row disappears.
     */
    private boolean hasMore() {
        return commentList.size() < totalComment;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return TYPE_POST;
        // Only position 1 can be the load-more row, and only while comments are still missing, so
        // it sits between the post and the oldest comment.
        if (position == 1 && hasMore())
            return TYPE_LOAD_MORE;
        return TYPE_COMMENT;
    }

    @Override
    public int getItemCount() {
        // For example, 3 held of 10 gives 1 + 1 + 3 = 5 rows: the post at 0, load-more at 1 and
        // comments at 2 to 4. With all 10 held, it gives 1 + 0 + 10 = 11.
        return 1 + (hasMore() ? 1 : 0) + commentList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_POST)
            return new PostViewHolder(inflater.inflate(R.layout.item_timeline_detail, parent, false));
        if (viewType == TYPE_LOAD_MORE)
            return new LoadMoreViewHolder(inflater.inflate(R.layout.item_load_more_comments, parent, false));
        return new CommentViewHolder(inflater.inflate(R.layout.item_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        if (h instanceof PostViewHolder) {
            bindPost((PostViewHolder) h, position);
        } else if (h instanceof LoadMoreViewHolder) {
            // Binding only attaches the listener. Fetching older comments and growing the list is
            // left to the host's loadMore.
            h.itemView.setOnClickListener(v -> mCallback.loadMore());
        } else {
            // Removes the post row, and the load-more row if present. For example, position 2 with
            // hasMore gives comment 0, and position 1 without hasMore also gives comment 0.
            bindComment((CommentViewHolder) h, commentList.get(position - 1 - (hasMore() ? 1 : 0)));
        }
    }

    private void bindPost(PostViewHolder holder, int position) {
        String userType = AppState.getInstance().getmUserType();
        // Admin and staff users see the poster's staff name and image and the more button. Every
        // other user type sees the first name and the nursery image.
        boolean staffSide = userType.equals("admin") || userType.equals("staff");

        holder.img_more.setVisibility(staffSide ? View.VISIBLE : View.GONE);
        holder.tv_kids_room.setText(staffSide ? data.getStaffName() : data.getFname());
        Glide.with(context)
                .load(staffSide ? data.getImage() : data.getNurseryImage())
                .apply(new RequestOptions().transform(new CircleTransform(context))
                        .placeholder(R.drawable.profile_placeholder_image)
                        .error(R.drawable.profile_placeholder_image))
                .into(holder.img_profile);

        // Shows at most two tagged names, in the format described at studentNames.
        holder.tv_kids_name.setText(studentNames(data.getTaggedStudent()));
        // position is always 0 here, since only row 0 is a post, so every post callback receives
        // 0.
        holder.tv_kids_name.setOnClickListener(v -> mCallback.onClickName(position));

        // Parses "yyyy-MM-dd HH:mm:ss" and shows "dd MMM yyyy, hh:mm a" through
        // CommonUtils.getFormatedDate.
        holder.tv_date.setText(CommonUtils.getFormatedDate(data.getUpdatedDate(), "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy, hh:mm a"));

        if (TextUtils.isEmpty(data.getComment())) {
            holder.tv_message.setVisibility(View.GONE);
        } else {
            holder.tv_message.setVisibility(View.VISIBLE);
            holder.tv_message.setText(Util.decodeString(data.getComment()));
        }

        // A fresh pager adapter is built on every bind, so refreshed media or a new pager callback
        // is picked up.
        if (data.getMedia() != null && data.getMedia().size() > 0) {
            holder.viewpager.setVisibility(View.VISIBLE);
            TimeLineDetailPagerAdapter pagerAdapter = new TimeLineDetailPagerAdapter(context, data.getMedia());
            pagerAdapter.setCallback(mPagerCallback);
            holder.viewpager.setAdapter(pagerAdapter);
        } else {
            holder.viewpager.setVisibility(View.GONE);
        }

        // Shows, for example, "5 Likes," followed by "2 Comments".
        holder.tv_like_count.setText(data.getLike() + " " + "Likes,");
        holder.tv_comments_count.setText(data.getComments() + " " + "Comments");

        String likeByMe = data.getLike_by_me();
        // Admins always get the grey icon. Otherwise an empty or "0" value means no reaction, "1",
        // "2" and "3" pick their own icons, and any other value falls through to the wow icon.
        if (userType.equals("admin") || TextUtils.isEmpty(likeByMe) || likeByMe.equals("0"))
            holder.tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_grey, 0, 0, 0);
        else if (likeByMe.equals("1"))
            holder.tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.liked, 0, 0, 0);
        else if (likeByMe.equals("2"))
            holder.tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.happy, 0, 0, 0);
        else if (likeByMe.equals("3"))
            holder.tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.love, 0, 0, 0);
        else
            holder.tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.wow, 0, 0, 0);

        // Admins can read and delete, but not react.
        holder.tv_like.setOnClickListener(v -> {
            if (userType.equals("admin"))
                return;
            // Reads data when tapped, not when bound. With no reaction it sends 1, and with any
            // reaction, whatever its value, it sends 0 to remove it.
            mCallback.onClickLike(position, TextUtils.isEmpty(data.getLike_by_me()) || data.getLike_by_me().equals("0") ? 1 : 0);
        });
        // The long press passes the tapped view, so the host can anchor a reaction picker to it.
        // Returning true consumes the press, so the click listener does not also fire.
        holder.tv_like.setOnLongClickListener(v -> {
            if (userType.equals("admin"))
                return false;
            mCallback.onLongClickLike(position, v);
            return true;
        });

        holder.tv_comment.setOnClickListener(v -> mCallback.onClickComment());
        holder.tv_comments_count.setOnClickListener(v -> mCallback.onClickComment());

        holder.img_more.setOnClickListener(v -> {
            // Reachable only for admin and staff users, because img_more is hidden for everyone
            // else.
            PopupMenu popup = new PopupMenu(context, holder.img_more, Gravity.RIGHT);
            popup.inflate(R.menu.menu_delete);
            popup.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == R.id.action_delete)
                    mCallback.onClickDelete(position);
                return false;
            });
            popup.show();
        });
    }

    /**
     * Also used by CommentDialogFragment for its rows (layout item_comment).
     */
    public static void bindComment(CommentViewHolder holder, CommentData comment) {
        // Text from the comment detail replaces the top-level comment text when it is not empty.
        CommentDetail detail = comment.getCommentDetail();
        String text = comment.getComment();
        String name = "";
        List<TimeLineTaggedStudent> students = null;
        if (detail != null) {
            if (!TextUtils.isEmpty(detail.getComment()))
                text = detail.getComment();
            // "1" is a staff comment; parents ("2", "3") go by their first name.
            name = "1".equals(comment.getCommentBy()) ? detail.getName() : detail.getFname();
            students = detail.getTagStudent();
        }
        // Without a comment detail, the name is empty and no tagged students are shown.
        holder.tv_name.setText(name);
        holder.tv_comment.setText(text == null ? "" : Util.decodeString(text));
        String names = studentNames(students);
        // The tagged line is hidden when there are no names, so an empty row takes no space.
        holder.tv_tagged.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
        holder.tv_tagged.setText(names);
    }

    /**
     * At most two names, then "& Others", as on the timeline.
     */
    private static String studentNames(List<TimeLineTaggedStudent> students) {
        // For example, students A, B and C give "A, B & Others", A and B give "A, B", and an empty
        // or null list gives "".
        if (students == null)
            return "";
        StringBuilder names = new StringBuilder();
        for (int j = 0; j < students.size(); j++) {
            if (j == 2) {
                names.append(" & Others");
                break;
            }
            if (j > 0)
                names.append(", ");
            names.append(students.get(j).getStudentName());
        }
        return names.toString();
    }

    /**
     * Views of the post row, looked up once when the holder is created and filled by bindPost.
     */
    static class PostViewHolder extends RecyclerView.ViewHolder {
        final ImageView img_profile;
        final ImageView img_more;
        final TextView tv_kids_room;
        final TextView tv_kids_name;
        final TextView tv_date;
        final TextView tv_message;
        final ViewPager viewpager;
        final TextView tv_like;
        final TextView tv_comment;
        final TextView tv_like_count;
        final TextView tv_comments_count;

        PostViewHolder(View view) {
            super(view);
            img_profile = view.findViewById(R.id.img_profile);
            img_more = view.findViewById(R.id.img_more);
            tv_kids_room = view.findViewById(R.id.tv_kids_room);
            tv_kids_name = view.findViewById(R.id.tv_kids_name);
            tv_date = view.findViewById(R.id.tv_date);
            tv_message = view.findViewById(R.id.tv_message);
            viewpager = view.findViewById(R.id.viewpager);
            tv_like = view.findViewById(R.id.tv_like);
            tv_comment = view.findViewById(R.id.tv_comment);
            tv_like_count = view.findViewById(R.id.tv_like_count);
            tv_comments_count = view.findViewById(R.id.tv_comments_count);
        }
    }

    /**
     * Holds no views. Its click listener is attached in onBindViewHolder.
     */
    static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        LoadMoreViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Public, with a public constructor, so code outside this package can create it and pass it to
     * bindComment.
     */
    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        final TextView tv_name;
        final TextView tv_comment;
        final TextView tv_tagged;

        public CommentViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            // The comment text view is found by the id tv_comment_text, not tv_comment.
            tv_comment = view.findViewById(R.id.tv_comment_text);
            tv_tagged = view.findViewById(R.id.tv_tagged);
        }
    }
}
