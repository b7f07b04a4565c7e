/*
 * Runs the comments dialog for one post. setUp reads the post from the arguments, hides the input
 * row for admins and loads the first page. getTimeLineComments puts each page above what is
 * already shown and advances offSet; CommentsAdapter adds a tap-to-load row while fewer comments
 * are held than totalComments. Sending adds the comment to the list at once, first asking for
 * children through TagKidListActivity when more than one is tagged, and takes the comment back out
 * if the server refuses or the call fails. The pending page load is cancelled in onDestroy.
 */
package com.dormetro.notebook.ui;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.dormetro.notebook.R;
import com.dormetro.notebook.adapter.staff.TimelineDetailAdapter;
import com.dormetro.notebook.app.AppLog;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.model.EventModel;
import com.dormetro.notebook.web.Connector;
import com.dormetro.notebook.web.WebServiceManager;
import com.dormetro.notebook.web.request.AddCommentsRequest;
import com.dormetro.notebook.web.request.TimeLineCommentsRequest;
import com.dormetro.notebook.web.response.CommentData;
import com.dormetro.notebook.web.response.CommentDetail;
import com.dormetro.notebook.web.response.CommentResponce;
import com.dormetro.notebook.web.response.TimeLineData;
import com.dormetro.notebook.web.response.TimeLineTaggedStudent;
import com.dormetro.notebook.utils.Util;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The comments of one timeline post (argument "flag", a TimeLineData) and a field to add one.
 * Loading, paging and sending use the same calls as TimelineDetailActivity; a sent comment is
 * announced with "item_comments" so the timeline updates its count. Admins only read.
 */
public class CommentDialogFragment extends DialogFragment {

    /**
     * Request code for the children picker; onActivityResult acts only on this code together with
     * RESULT_OK.
     */
    private static final int CALL_ACTIVITY = 101;

    private RecyclerView recyclerView;
    private EditText et_comment;
    private TimeLineData timeLineData;
    /**
     * Oldest first: pages are inserted at the front and new comments appended at the end, and the
     * adapter reads the list in this order.
     */
    private final ArrayList<CommentData> commentList = new ArrayList<>();
    private CommentsAdapter adapter;
    /**
     * Next page to ask for, starting at 1. It grows only when a page brings data, so after an
     * empty page the next tap asks for the same page again.
     */
    private int offSet = 1;
    /**
     * The server's total, compared with commentList.size() to decide whether the load-more row
     * shows. A send adds one locally, and an undo takes it back.
     */
    private int totalComments = 0;
    /**
     * Only the page load is kept, so that it can be cancelled; the add-comment call is not stored.
     */
    private Call<CommentResponce> commentResponceCall;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set before the dialog is created, which is why it is set in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MY_DIALOG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_comment, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        et_comment = rootView.findViewById(R.id.et_comment);
        rootView.findViewById(R.id.tv_done).setOnClickListener(v -> dismiss());
        rootView.findViewById(R.id.send_comment).setOnClickListener(v -> onClickSendComment());
        setUp(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    private void setUp(View rootView) {
        // The post must be in the arguments under "flag"; every request and the send path read it.
        timeLineData = getArguments().getParcelable("flag");
        if (AppState.getInstance().getmUserType().equals("admin"))
            rootView.findViewById(R.id.bottom_layout).setVisibility(View.GONE);

        adapter = new CommentsAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // The first load runs with offSet 1, which also clears any comments already held.
        getTimeLineComments();
    }

    /**
     * 1 staff or admin, 2 parent with login type "F", 3 other parent.
     */
    private int commentGetBy() {
        // The parent data is read only when the user type is neither staff nor admin. The compare
        // ignores case, so a login_type of "f" also gives 2, while "M" gives 3.
        if (AppState.getInstance().getmUserType().equalsIgnoreCase("staff") || AppState.getInstance().getmUserType().equalsIgnoreCase("admin"))
            return 1;
        else if (AppState.getInstance().getmParentData().getLogin_type().equalsIgnoreCase("F"))
            return 2;
        else
            return 3;
    }

    private BaseActivity host() {
        // Null when the fragment is not attached to a BaseActivity; the network checks are then
        // skipped and the request is sent anyway.
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    private void onError(int resId) {
        if (getActivity() != null)
            Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
    }

    private void getTimeLineComments() {
        if (host() != null && !host().isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }

        TimeLineCommentsRequest request = new TimeLineCommentsRequest();
        request.setId(AppState.getInstance().getmUserId());
        request.setTimeline_id(timeLineData.getTimelineId());
        // The server gets the page number as pagination; offSet moves on only when the reply has
        // data.
        request.setComment_get_by(commentGetBy());
        request.setPagination(offSet);

        commentResponceCall = new WebServiceManager().getComments(request);
        commentResponceCall.enqueue(new Callback<CommentResponce>() {
            @Override
            public void onResponse(Call<CommentResponce> call, Response<CommentResponce> response) {
                try {
                    // After the dialog is destroyed the call is cancelled, and its reply must not
                    // touch the list or show toasts.
                    if (!call.isCanceled()) {
                        if (response.isSuccessful() && response.body() != null) {
                            CommentResponce baseResponse = response.body();
                            if (baseResponse.getStatus()) {
                                Connector.getInstance().clearConnection();
                                // A successful reply with no comments changes nothing, so offSet
                                // and the load-more row keep their state.
                                if (baseResponse.getData() != null && baseResponse.getData().size() > 0) {
                                    // Later pages hold older comments and go on top.
                                    if (offSet == 1)
                                        commentList.clear();
                                    offSet++;
                                    // If page 1 holds the ten newest comments and page 2 the ten
                                    // before them, inserting page 2 at index 0 keeps the whole
                                    // list in time order.
                                    commentList.addAll(0, baseResponse.getData());
                                    // The total is refreshed with every page, so comments added
                                    // elsewhere in the meantime move the point at which the
                                    // load-more row disappears.
                                    totalComments = baseResponse.getTotalComment();
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            onError(R.string.some_error);
                        }
                    }
                } catch (Exception e) {
                    AppLog.showErrorLog(e.toString());
                }
            }

            @Override
            public void onFailure(Call<CommentResponce> call, Throwable t) {
                AppLog.showErrorLog(t.toString());
                // A cancelled call also arrives here; it is logged but no toast is shown.
                if (!call.isCanceled())
                    onError(R.string.api_retry_error);
            }
        });
    }

    /**
     * With several tagged children the user picks them first; with one, it is used directly.
     */
    private void onClickSendComment() {
        // Nothing happens when the field is empty or when the post has no tagged children.
        if (!TextUtils.isEmpty(et_comment.getText()) && timeLineData.getTaggedStudent().size() != 0) {
            if (timeLineData.getTaggedStudent().size() > 1) {
                Intent intent = new Intent(getActivity(), TagKidListActivity.class);
                // The tagged children go to the picker under the same "flag" key that the result
                // comes back under.
                intent.putParcelableArrayListExtra("flag", (ArrayList<? extends Parcelable>) timeLineData.getTaggedStudent());
                startActivityForResult(intent, CALL_ACTIVITY);
            } else {
                // With one child, only that child's id is sent and selected is null, so the local
                // copy shows the post's own tag list.
                sendComment(et_comment.getText().toString(), timeLineData.getTaggedStudent().get(0).getStudentId(), null);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code, which leaves the typed comment in the
        // field.
        if (requestCode == CALL_ACTIVITY && resultCode == Activity.RESULT_OK) {
            ArrayList<TimeLineTaggedStudent> selected = data.getParcelableArrayListExtra("flag");
            if (selected == null || selected.size() == 0) {
                onError(R.string.error_select_kids);
                return;
            }
            // Ids are joined with commas and no spaces: children 12 and 7 give "12,7".
            StringBuilder ids = new StringBuilder();
            for (TimeLineTaggedStudent student : selected) {
                if (ids.length() > 0)
                    ids.append(",");
                ids.append(student.getStudentId());
            }
            // The text is read from the field here because it stayed there while the picker was
            // open.
            sendComment(et_comment.getText().toString(), ids.toString(), selected);
        }
    }

    private void sendComment(final String commentString, String id, ArrayList<TimeLineTaggedStudent> selected) {
        if (host() != null && !host().isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }
        // The field is cleared before the call; undoComment puts the text back if the send fails
        // and the field is still empty.
        et_comment.setText("");

        // The same value, 1, 2 or 3, is sent to the server and stored as commentBy on the local
        // copy.
        int timeLine = commentGetBy();

        AddCommentsRequest request = new AddCommentsRequest();
        request.setId(AppState.getInstance().getmUserId());
        request.setTimeline_id(timeLineData.getTimelineId());
        request.setComment_get_by(timeLine);
        // Only the sent text is encoded; the local copy keeps the plain text for display.
        request.setComment(Util.encodeString(commentString));
        request.setStudent_id(id);

        // Shown at once, at the bottom (newest), before the server answers.
        CommentData comment = new CommentData();
        comment.setComment(commentString);
        comment.setCommentBy("" + timeLine);
        CommentDetail commentDetail = new CommentDetail();
        commentDetail.setComment(commentString);
        commentDetail.setName(timeLineData.getStaffName());
        commentDetail.setFname(timeLineData.getFname());
        commentDetail.setTagStudent(selected != null ? selected : timeLineData.getTaggedStudent());
        comment.setCommentDetail(commentDetail);
        commentList.add(comment);
        totalComments++;
        // The post's own count goes up too, and this post object is what the "item_comments" event
        // carries on success.
        timeLineData.setComments(timeLineData.getComments() + 1);
        adapter.notifyDataSetChanged();
        // Scrolls to the last row, which holds the new comment, since the load-more row sits at
        // the top.
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);

        new WebServiceManager().addComment(request).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    if (response.isSuccessful()) {
                        JSONObject resultObj = new JSONObject(response.body().toString());
                        // A reply whose status is false is treated like an HTTP error: the comment
                        // is taken back out.
                        if (resultObj.getBoolean("status")) {
                            Connector.getInstance().clearConnection();
                            // The event is posted only on success, so other screens never count a
                            // comment that was later undone.
                            EventBus.getDefault().post(new EventModel("item_comments", timeLineData));
                        } else {
                            undoComment(comment, commentString);
                            onError(R.string.some_error);
                        }
                    } else {
                        undoComment(comment, commentString);
                        onError(R.string.some_error);
                    }
                } catch (Exception e) {
                    AppLog.showErrorLog(e.toString());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                AppLog.showErrorLog(t.toString());
                undoComment(comment, commentString);
                onError(R.string.api_retry_error);
            }
        });
    }

    private void undoComment(CommentData comment, String commentString) {
        // The counts fall only if the comment was still in the list, so they never drop below what
        // was added.
        if (commentList.remove(comment)) {
            totalComments--;
            timeLineData.setComments(timeLineData.getComments() - 1);
            adapter.notifyDataSetChanged();
        }
        // The text comes back only if the user has not typed something new in the meantime.
        if (TextUtils.isEmpty(et_comment.getText()))
            et_comment.setText(commentString);
    }

    @Override
    public void onDestroy() {
        // Cancelling the page load makes its callback skip all work once the dialog is gone.
        if (commentResponceCall != null)
            commentResponceCall.cancel();
        super.onDestroy();
    }

    /**
     * A "previous comments" row on top while more remain, then the comments.
     */
    private class CommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private boolean hasMore() {
            // True while the server's total is above the number held: with totalComments 25 and 20
            // held, the load-more row shows.
            return commentList.size() < totalComments;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 is the load-more row, which can only appear at position 0.
            return position == 0 && hasMore() ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            // For example, 20 comments held out of 25 give 21 rows, the first being the load-more
            // row.
            return commentList.size() + (hasMore() ? 1 : 0);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == 1)
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_load_more_comments, parent, false)) {
                };
            return new TimelineDetailAdapter.CommentViewHolder(inflater.inflate(R.layout.item_comment, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof TimelineDetailAdapter.CommentViewHolder) {
                // The offset skips the load-more row: while it shows, row 3 binds
                // commentList.get(2).
                TimelineDetailAdapter.bindComment((TimelineDetailAdapter.CommentViewHolder) holder,
                        commentList.get(position - (hasMore() ? 1 : 0)));
            } else {
                // Tapping the row loads the next page, using the current offSet.
                holder.itemView.setOnClickListener(v -> getTimeLineComments());
            }
        }
    }
}
