/*
 * Shows one timeline post with its comments and lets the user react to it, comment on it and
 * delete it, all through asynchronous Retrofit calls. The post arrives either as a parcel in the
 * "flag" extra or as a "timeline_id" that is fetched from the server. Comments are then loaded
 * page by page. The comments list, the running total, the tagged students and the draft text are
 * saved across recreation so nothing is fetched again. Adapter callbacks drive paging, reactions,
 * the tag and comment dialogs, and deletion. Deletion goes through a confirmation dialog, the
 * request, then an OK dialog that posts an EventBus event and closes the screen.
 */
package com.dormetro.notebook.ui;

import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.dormetro.notebook.R;
import com.dormetro.notebook.adapter.parents.TimeLineDetailPagerAdapter;
import com.dormetro.notebook.adapter.staff.TimelineDetailAdapter;
import com.dormetro.notebook.app.AppLog;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.app.NotebookApp;
import com.dormetro.notebook.callbacks.DialogCallback;
import com.dormetro.notebook.model.EventModel;
import com.dormetro.notebook.preferences.PreferenceData;
import com.dormetro.notebook.task.ReadNotificationTask;
import com.dormetro.notebook.ui.staff.ChildrenDialogFragment;
import com.dormetro.notebook.utils.CommonUtils;
import com.dormetro.notebook.utils.Util;
import com.dormetro.notebook.web.Connector;
import com.dormetro.notebook.web.WebServiceManager;
import com.dormetro.notebook.web.request.AddCommentsRequest;
import com.dormetro.notebook.web.request.DeleteTimelineRequest;
import com.dormetro.notebook.web.request.TimeLineCommentsRequest;
import com.dormetro.notebook.web.request.TimeLineLikeRequest;
import com.dormetro.notebook.web.request.TimelineDetailRequest;
import com.dormetro.notebook.web.response.CommentData;
import com.dormetro.notebook.web.response.CommentDetail;
import com.dormetro.notebook.web.response.CommentResponce;
import com.dormetro.notebook.web.response.TimeLineData;
import com.dormetro.notebook.web.response.TimeLineDetailResponce;
import com.dormetro.notebook.web.response.TimeLineTaggedStudent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TimelineDetailActivity extends BaseActivity implements TimelineDetailAdapter.Callback,
        TimeLineDetailPagerAdapter.Callback, DialogCallback {

    /**
     * Request code for the kid picker started when a post tags more than one student;
     * onActivityResult matches on it.
     */
    private static final int CALL_ACTIVITY = 101;
    /**
     * Id of the delete confirmation dialog; onPositiveResponse starts deleteTimeline when it sees
     * this id.
     */
    private static final int DIALOG_DELETE_ID = 201;
    /**
     * Bundle keys used by onSaveInstanceState and read back in onCreate; each value must be stored
     * and read under the same key.
     */
    private static final String TIMELINE_DATA = "timeline_data";
    private static final String COMMENTS_LIST = "comments_list";
    private static final String SELECTED_KIDS_LIST = "selected_kids_list";
    private static final String COMMENTS = "comments";
    private static final String OFF_SET = "off_set";
    private static final String TOTAL_COMMENTS = "total_comments";

    /**
     * Students chosen in the picker. While null, a locally added comment is tagged with every
     * student on the post.
     */
    ArrayList<TimeLineTaggedStudent> selectedStudentArrayList;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottom_layout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * The post shown. When it is non-null at setUp, no detail request is made.
     */
    TimeLineData timeLineData;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.et_comment)
    EditText et_comment;
    private TimelineDetailAdapter adapter;
    private ArrayList<CommentData> commentList = new ArrayList<>();
    /**
     * Next comment page to request, starting at 1. It only advances after a non-empty page
     * arrives.
     */
    private int offSet = 1;
    private Call<CommentResponce> commentResponceCall;
    private Call<TimeLineDetailResponce> detailResponceCall;
    String timeLineId;
    private Call<JsonObject> likeTimeLineCall;
    private Call<JsonObject> sendCommentCall;
    /**
     * Empty unless the screen was opened from a notification; a non-empty value makes a loaded
     * post mark that notification read.
     */
    private String mNotificationId = "";
    /**
     * Draft comment text restored from saved state and put back into the input in setUp.
     */
    private String comments;
    /**
     * Server-side comment total, passed to the adapter so it can tell whether older pages remain.
     */
    private int totalComments = 0;

    @Override
    protected void onSaveInstanceState(Bundle saveState) {
        // Saves the loaded post, comments, paging offset, total and unsent draft so a rotation
        // shows the same screen without new requests.
        super.onSaveInstanceState(saveState);
        saveState.putParcelable(TIMELINE_DATA,timeLineData);
        saveState.putParcelableArrayList(COMMENTS_LIST,commentList);
        saveState.putParcelableArrayList(SELECTED_KIDS_LIST,selectedStudentArrayList);
        saveState.putInt(OFF_SET,offSet);
        saveState.putInt(TOTAL_COMMENTS,totalComments);
        saveState.putString(COMMENTS,et_comment.getText().toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timeline_detail);
        // Saved state is read before setUp runs, because setUp decides from timeLineData and
        // commentList whether to hit the network.
        if(savedInstanceState!=null){
            timeLineData = savedInstanceState.getParcelable(TIMELINE_DATA);
            commentList = savedInstanceState.getParcelableArrayList(COMMENTS_LIST);
            selectedStudentArrayList = savedInstanceState.getParcelableArrayList(SELECTED_KIDS_LIST);
            offSet = savedInstanceState.getInt(OFF_SET);
            totalComments = savedInstanceState.getInt(TOTAL_COMMENTS);
            comments = savedInstanceState.getString(COMMENTS);
        }
        // Views are bound only after setContentView. Every @BindView field is null before this
        // line.
        ButterKnife.bind(this);
        setupUI(findViewById(R.id.main_parent));
        setUp();
    }

    @Override
   protected void setUp() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.post_details));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Admins get no comment input bar, so sending comments is only reachable for other user
        // types.
        if (AppState.getInstance().getmUserType().equals("admin"))
            bottom_layout.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(comments))
            et_comment.setText(comments);


        // A parcel in "flag" already holds the full post. A restored post takes priority over it,
        // and setList then loads comments only if none were restored.
        if (getIntent().hasExtra("flag")) {
            if(timeLineData==null) {
                timeLineData = getIntent().getParcelableExtra("flag");
            }
            setList();
        } else {
            // Without "flag", only an id is known. The post is fetched unless one was restored,
            // which also keeps a notification from being counted as read twice after rotation.
            timeLineId = getIntent().getStringExtra("timeline_id");
            if(getIntent().hasExtra("notifications_id"))
            {
                mNotificationId = getIntent().getStringExtra("notifications_id");
            }
            if(timeLineData==null) {
                getTimeLineDetails();
            }else {
                setList();
            }

        }
    }

    @OnClick(R.id.send_comment)
    void onClickSendcomment(View view) {
        // Needs non-empty text and at least one tagged student. Several students go to the picker,
        // whose result arrives in onActivityResult; a single student is used directly as the
        // comment's student id.
        if (!TextUtils.isEmpty(et_comment.getText()) && timeLineData.getTaggedStudent().size() != 0) {
            if (timeLineData.getTaggedStudent().size() > 1) {
                Intent intent = new Intent(this, TagKidListActivity.class);
                intent.putParcelableArrayListExtra("flag", (ArrayList<? extends Parcelable>) timeLineData.getTaggedStudent());
                startActivityForResult(intent, CALL_ACTIVITY);
            } else {
                sendComment(et_comment.getText().toString(), timeLineData.getTaggedStudent().get(0).getStudentId());
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Always reports the item as handled. Only Up is acted on, routed through onBackPressed so
        // it gets the same slide-out animation.
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // The exit animation must be set right after finishing so it replaces the default
        // transition.
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    /**
     * Builds a new adapter on each call, handing it the shared commentList and current total.
     * Comments are requested only when the list is empty, so restored comments are not fetched
     * again.
     */
    public void setList() {
        adapter = new TimelineDetailAdapter(this, timeLineData);
        adapter.setCallback(this, this);
        adapter.setCommentList(commentList);
        adapter.setTotalComment(totalComments);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        if(commentList==null || commentList.size()==0)
            getTimeLineComments();
    }

    @Override
    public void onClickPager(int position) {
        // Opens the slideshow on the post's media, starting at the tapped image's position.
        SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("album", (ArrayList<? extends Parcelable>) timeLineData.getMedia());
        bundle.putInt("current_position",position);
        newFragment.setArguments(bundle);
        newFragment.show(getSupportFragmentManager(), "Sample Fragment");
    }

    @Override
    protected void onDestroy() {
        // Only the comment and detail calls are cancelled here; their callbacks check isCanceled
        // so they skip the UI of a destroyed activity.
        if (commentResponceCall != null)
            commentResponceCall.cancel();
        if (detailResponceCall != null)
            detailResponceCall.cancel();
        super.onDestroy();
    }

    /**
     * Fetches one post by timeLineId. The viewer code (1, 2 or 3) depends on user type and parent
     * login type, and admins also send their nursery id.
     */
    private void getTimeLineDetails() {

        hideKeyboard();

        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }

        showLoading();

        // 1 = staff or admin, 2 = parent with login type "F", 3 = other parent
        int timeLine;

        // The first check is case-insensitive, so a type such as "Staff" also maps to 1. Only
        // non-staff, non-admin users reach getmParentData.
        if (AppState.getInstance().getmUserType().equalsIgnoreCase("staff")|| AppState.getInstance().getmUserType().equalsIgnoreCase("admin"))
            timeLine = 1;
        else if (AppState.getInstance().getmParentData().getLogin_type().equalsIgnoreCase("F"))
            timeLine = 2;
        else
            timeLine = 3;

        final TimelineDetailRequest request = new TimelineDetailRequest(timeLineId, AppState.getInstance().getmUserId(), timeLine);
        if(AppState.getInstance().getmUserType().equalsIgnoreCase("admin"))
            request.setNursery_id(AppState.getInstance().getmStaffData().getNurseryId());

        WebServiceManager webService = new WebServiceManager();

        detailResponceCall = webService.getTimeLineDetail(request);
        detailResponceCall.enqueue(new Callback<TimeLineDetailResponce>() {
            @Override
            public void onResponse(Call<TimeLineDetailResponce> call, Response<TimeLineDetailResponce> response) {
                hideLoading();
                try {
                    // A cancelled call may still reach here, for example after onDestroy; the
                    // guard stops it from touching views.
                    if (!call.isCanceled()) {
                        if (response.isSuccessful()) {
                            TimeLineDetailResponce baseResponse = response.body();
                            if (baseResponse != null) {
                                // A false status shows nothing; only a true status with an empty
                                // data list shows the server message.
                                if (baseResponse.getStatus()) {
                                    Connector.getInstance().clearConnection();
                                    if (baseResponse.getData() != null && baseResponse.getData().size() > 0) {
                                        // Only the first element of the returned data list is used
                                        // as the post.
                                        timeLineData = baseResponse.getData().get(0);
                                        setList();
                                        // Opening from a notification marks it read and lowers
                                        // the local unread count by one. The > 0 checks keep it
                                        // from going negative. For admins with a positive admin
                                        // count, only the admin count changes and no read call is
                                        // made.
                                        if(mNotificationId!=null && !mNotificationId.isEmpty()) {
                                            PreferenceData pref = NotebookApp.getInstance().preferenceData;
                                            if (AppState.getInstance().getmUserType().equalsIgnoreCase("admin")
                                                    && pref.getmAdminCount() > 0) {
                                                pref.setmAdminCount(pref.getmAdminCount() - 1);
                                            } else {
                                                // The count may already be 0 (the notification list
                                                // and the timeline reset it) while the notification
                                                // is still unread on the server.
                                                readNotificationsCall(timeLine);
                                                if (pref.getmNotificationsCount() > 0) {
                                                    pref.setmNotificationsCount(pref.getmNotificationsCount() - 1);
                                                    EventBus.getDefault().post(new EventModel("notification_received"));
                                                }
                                            }
                                        }
                                    } else {
                                        showMessage(baseResponse.getMessage());
                                    }
                                }
                            } else {
                                onError(getString(R.string.some_error));
                            }
                        } else if (!response.isSuccessful()) {
                            onError(getString(R.string.some_error));
                        }
                    }
                } catch (Exception e) {
                    // Any exception while handling the response, including from setList, is only
                    // logged, so the screen may stay empty with no message.
                    AppLog.showErrorLog(e.toString());
                }
            }

            @Override
            public void onFailure(Call<TimeLineDetailResponce> call, Throwable t) {
                hideLoading();
                AppLog.showErrorLog(t.toString());
                // Retrofit reports a cancelled call through onFailure too. The check keeps
                // cancellation from showing the retry error.
                if (!call.isCanceled())
                    onError(getString(R.string.api_retry_error));
            }
        });

    }

    /**
     * Passes the same 1/2/3 viewer code, as a string, as the user type of the read request, along
     * with the notification id.
     */
    private void readNotificationsCall(int user_type) {
        ReadNotificationTask task = new ReadNotificationTask();
        task.readNotification(AppState.getInstance().getmUserId(), String.valueOf(user_type),mNotificationId);
    }


    /**
     * Loads the comment page at offSet. The viewer code uses the same rules as getTimeLineDetails,
     * and the call is reused from the load-more callback.
     */
    private void getTimeLineComments() {

        hideKeyboard();

        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }

        showLoading();

        int timeLine;

        if (AppState.getInstance().getmUserType().equalsIgnoreCase("staff")|| AppState.getInstance().getmUserType().equalsIgnoreCase("admin"))
            timeLine = 1;
        else if (AppState.getInstance().getmParentData().getLogin_type().equalsIgnoreCase("F"))
            timeLine = 2;
        else
            timeLine = 3;

        TimeLineCommentsRequest request = new TimeLineCommentsRequest();
        WebServiceManager webService = new WebServiceManager();
        commentResponceCall = webService.getComments(request);
        request.setId(AppState.getInstance().getmUserId());
        request.setTimeline_id(timeLineData.getTimelineId());
        request.setComment_get_by(timeLine);
        request.setPagination(offSet);

        commentResponceCall.enqueue(new Callback<CommentResponce>() {
            @Override
            public void onResponse(Call<CommentResponce> call, Response<CommentResponce> response) {
                hideLoading();
                try {
                    if (!call.isCanceled()) {
                        if (response.isSuccessful()) {
                            CommentResponce baseResponse = response.body();
                            if (baseResponse != null) {
                                if (baseResponse.getStatus()) {
                                    Connector.getInstance().clearConnection();
                                    if (baseResponse.getData() != null && baseResponse.getData().size() > 0) {
                                        // Page 1 replaces any list contents. Later pages are older
                                        // comments, so they are inserted at index 0, above what is
                                        // shown. Example: the first load puts page 1 in and offSet
                                        // becomes 2; loadMore then asks for page 2 and prepends
                                        // it.
                                        if (offSet == 1)
                                            commentList.clear();
                                        offSet++;
                                        commentList.addAll(0, baseResponse.getData());
                                        // The post's count and the local total both take the
                                        // server total from each page, replacing any local
                                        // increments from sendComment.
                                        timeLineData.setComments(baseResponse.getTotalComment());
                                        totalComments = baseResponse.getTotalComment();
                                        adapter.setTotalComment(totalComments);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                onError(getString(R.string.some_error));
                            }
                        } else if (!response.isSuccessful()) {
                            onError(getString(R.string.some_error));
                        }
                    }
                } catch (Exception e) {
                    AppLog.showErrorLog(e.toString());
                }
            }

            @Override
            public void onFailure(Call<CommentResponce> call, Throwable t) {
                hideLoading();
                AppLog.showErrorLog(t.toString());
                if (!call.isCanceled())
                    onError(getString(R.string.api_retry_error));
            }
        });

    }

    @Override
    public void loadMore() {
        // Called by the adapter when the user asks for older comments; the page number comes from
        // offSet.
        getTimeLineComments();
    }

    @Override
    public void onClickLike(int position, int reactionImage) {
        likeTimeLine(position, reactionImage);
    }

    @Override
    public void onClickDelete(int position) {
        // Position is unused: the only post here is timeLineData, so the confirmation dialog
        // always concerns it.
        showDeleteDialog();

    }

    @Override
    public void onClickName(int position) {
        // Shows the post's tagged students in a dialog, using the platform fragment manager rather
        // than the support one.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ChildrenDialogFragment newFragment = new ChildrenDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("flag", (ArrayList<? extends Parcelable>) timeLineData.getTaggedStudent());
        newFragment.setArguments(bundle);
        newFragment.show(ft, "Dialog Fragment");
    }

    @Override
    public void onClickComment() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        CommentDialogFragment newFragment = new CommentDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("flag", timeLineData);
        newFragment.setArguments(bundle);
        newFragment.show(ft, "Dialog Fragment");
    }

    @Override
    public void onLongClickLike(int position, View view) {
        // A long press opens the reaction picker anchored at the pressed view; a normal tap goes
        // through onClickLike instead.
        initiatePopupWindow(position,view);
    }

    /**
     * reactionImage 0 removes the reaction (like_status 0); 1 to 4 set a reaction type from the
     * popup. The local count changes only after the server returns status true.
     */
    private void likeTimeLine(int position, int reactionImage) {
        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }

        // A newer tap cancels a call still in flight, and that call's callbacks then skip their
        // work because of the isCanceled checks.
        if (likeTimeLineCall != null && likeTimeLineCall.isExecuted()) {
            likeTimeLineCall.cancel();
        }

        TimeLineLikeRequest likeRequest = new TimeLineLikeRequest();
        likeRequest.setId(AppState.getInstance().getmUserId());
        likeRequest.setTimeline_id(timeLineData.getTimelineId());
        likeRequest.setLike_status(reactionImage == 0 ? 0 : 1);
        likeRequest.setLike_type(reactionImage);

        // Only "staff" sends like_by 1; every other user type, including admin, sends 2.
        if (AppState.getInstance().getmUserType().equalsIgnoreCase("staff"))
            likeRequest.setLike_by(1);
        else
            likeRequest.setLike_by(2);

        WebServiceManager webServiceManager = new WebServiceManager();
        likeTimeLineCall = webServiceManager.likeTimeLine(likeRequest);
        likeTimeLineCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                try {
                    if (!call.isCanceled()) {
                        if (response.isSuccessful()) {
                            JSONObject resultObj = new JSONObject(response.body().toString());
                            if (resultObj.getBoolean("status")) {
                                Connector.getInstance().clearConnection();
                                // The count grows only when the user had no reaction yet (empty or
                                // "0") and shrinks only on removal, so switching reactions keeps
                                // it. Example: "0" to 3 adds 1, 3 to 1 leaves it, 1 to 0 subtracts
                                // 1.
                                if (reactionImage != 0 && (TextUtils.isEmpty(timeLineData.getLike_by_me()) || timeLineData.getLike_by_me().equals("0"))){
                                        timeLineData.setLike(timeLineData.getLike() + 1);
                                    }else
                                        if(reactionImage == 0){
                                            timeLineData.setLike(timeLineData.getLike() - 1);
                                    }
                                // Stores the reaction as a string, so "0" means none, matching the
                                // check above.
                                timeLineData.setLike_by_me(reactionImage+"");
                                adapter.notifyDataSetChanged();
                                // Tells other screens showing this post about the new like state.
                                EventBus.getDefault().post(new EventModel("item_like",timeLineData));
                            }
                        } else if (!response.isSuccessful()) {
                            onError(getString(R.string.some_error));
                        }
                    }
                } catch (Exception e) {
                    AppLog.showErrorLog(e.toString());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                AppLog.showErrorLog(t.toString());
                if (!call.isCanceled())
                    onError(getString(R.string.api_retry_error));
            }
        });

    }

   /**
    * Adds the comment to the list at once, then posts it. The input is cleared first, so the text
    * has to come in through the parameter. The id is one student id or a comma-joined list from
    * the picker.
    */
   private void sendComment(final String commentString, String id) {

        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }

        et_comment.setText("");

        int timeLine;

        final AddCommentsRequest request = new AddCommentsRequest();
        request.setId(AppState.getInstance().getmUserId());
        request.setTimeline_id(timeLineData.getTimelineId());

        // Unlike the read paths, only "staff" maps to 1 here, and every other user goes through
        // the parent login-type check.
        if (AppState.getInstance().getmUserType().equalsIgnoreCase("staff"))
            timeLine = 1;
        else if (AppState.getInstance().getmParentData().getLogin_type().equalsIgnoreCase("F"))
            timeLine = 2;
        else
            timeLine = 3;

        request.setComment_get_by(timeLine);
        // The server receives the text encoded by Util.encodeString, while the local copy below
        // keeps the raw text for display.
        request.setComment(Util.encodeString(commentString));
        request.setStudent_id(id);

        // The local entry goes at the end of the list, below loaded pages, because it is the
        // newest comment.
        CommentData comment = new CommentData();
        comment.setComment(commentString);
        comment.setCommentBy(""+timeLine);
        CommentDetail commentDetail = new CommentDetail();
        commentDetail.setComment(commentString);
        commentDetail.setName(timeLineData.getStaffName());
        commentDetail.setFname(timeLineData.getFname());
        if (selectedStudentArrayList != null)
            commentDetail.setTagStudent(selectedStudentArrayList);
        else
            commentDetail.setTagStudent(timeLineData.getTaggedStudent());
        comment.setCommentDetail(commentDetail);
        commentList.add(comment);
        // The post's count and the server total both grow by one, so older pages not loaded yet
        // keep their "previous comments" row.
        timeLineData.setComments(timeLineData.getComments() + 1);
        adapter.setTotalComment(++totalComments);
        adapter.notifyDataSetChanged();


        WebServiceManager webServiceManager = new WebServiceManager();
        sendCommentCall = webServiceManager.addComment(request);
        sendCommentCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                try {
                    if (!call.isCanceled()) {
                        if (response.isSuccessful()) {
                            JSONObject resultObj = new JSONObject(response.body().toString());
                            if (resultObj.getBoolean("status")) {
                                Connector.getInstance().clearConnection();
                                // On server success, the updated post is broadcast so other
                                // screens can refresh their comment counts.
                                EventBus.getDefault().post(new EventModel("item_comments",timeLineData));
                            }

                        } else if (!response.isSuccessful()) {
                            onError(getString(R.string.some_error));
                        }
                    }
                } catch (Exception e) {
                    AppLog.showErrorLog(e.toString());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                AppLog.showErrorLog(t.toString());
                if (!call.isCanceled())
                    onError(getString(R.string.api_retry_error));
            }
        });

    }

    /**
     * Shows four reaction icons in a focusable popup above the pressed view; each icon sends its
     * own reaction code and closes the popup.
     */
    @SuppressLint("InflateParams")
    private void initiatePopupWindow(int position, View view) {
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            final View layout = inflater.inflate(R.layout.reaction_view, null);

            ImageView like = layout.findViewById(R.id.reaction_like);
            ImageView love = layout.findViewById(R.id.reaction_love);
            ImageView wow = layout.findViewById(R.id.reaction_wow);
            ImageView happy = layout.findViewById(R.id.reaction_happy);

            final PopupWindow pw = new PopupWindow(layout,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, true);

            // A transparent background leaves the look to the reaction layout itself.
            pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pw.setContentView(layout);

            int[] location = new int[2];
            // Screen coordinates are needed because showAtLocation with NO_GRAVITY positions
            // relative to the whole window.
            view.getLocationOnScreen(location);

            // Icon to code: like 1, happy 2, love 3, wow 4. The same codes come back later in
            // like_by_me.
            like.setOnClickListener(v -> {
                likeTimeLine(position, 1);
                pw.dismiss();
            });

            happy.setOnClickListener(v -> {
                likeTimeLine(position, 2);
                pw.dismiss();
            });

            love.setOnClickListener(v -> {
                likeTimeLine(position, 3);
                pw.dismiss();
            });

            wow.setOnClickListener(v -> {
                likeTimeLine(position, 4);
                pw.dismiss();
            });

            // Places the popup's top-left corner 32 pixels above the view's top-left corner.
            pw.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1]- 32);

        } catch (Exception e) {
            // Any error while building or showing the popup is printed and ignored, so the long
            // press just does nothing.
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and a cancelled picker are ignored, and the draft stays in the
        // input.
        if (requestCode == CALL_ACTIVITY && resultCode == RESULT_OK) {
            // The selection is kept in the field so the local comment and saved state carry the
            // chosen students.
            selectedStudentArrayList = data.getParcelableArrayListExtra("flag");
            if (selectedStudentArrayList.size() == 0) {
                showMessage(R.string.error_select_kids);
                return;
            } else {
                StringBuilder ids = new StringBuilder();
                for (TimeLineTaggedStudent timeLineTaggedStudent : selectedStudentArrayList) {
                    ids.append(timeLineTaggedStudent.getStudentId()).append(",");
                }

                // Cuts the trailing comma. Example: ids 12 and 15 build "12,15," and become
                // "12,15". The list is known to be non-empty here, so a comma is always present.
                String id = ids.substring(0, ids.lastIndexOf(","));
                sendComment(et_comment.getText().toString(), id);
            }
        }
    }

    /**
     * Deletes the shown post. Admins also send their nursery id. On success the server message
     * appears in an OK dialog with id 101, which onPositiveResponse uses to close the screen.
     */
    private void deleteTimeline() {

        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }

        // The delete call is stored in the same field as like calls, so a pending like request is
        // cancelled before deletion starts.
        if (likeTimeLineCall != null && likeTimeLineCall.isExecuted()) {
            likeTimeLineCall.cancel();
        }

        showLoading();

        DeleteTimelineRequest request;

        if (AppState.getInstance().getmUserType().equals("admin"))
            request = new DeleteTimelineRequest(AppState.getInstance().getmUserId(), timeLineData.getTimelineId(),AppState.getInstance().getmStaffData().getNurseryId());
        else
            request = new DeleteTimelineRequest(AppState.getInstance().getmUserId(), timeLineData.getTimelineId());

        WebServiceManager webServiceManager = new WebServiceManager();
        likeTimeLineCall = webServiceManager.deleteTimeLine(request);
        likeTimeLineCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                hideLoading();
                try {
                    if (!call.isCanceled()) {
                        if (response.isSuccessful()) {
                            JSONObject resultObj = new JSONObject(response.body().toString());
                            if (resultObj.getBoolean("status")) {
                                Connector.getInstance().clearConnection();
                                // Id 101 here is the delete-success dialog, not the kid-picker
                                // request code, even though both use the same number.
                                CommonUtils.showOkDialog(TimelineDetailActivity.this,101,resultObj.getString("message"),getString(R.string.ok));
                            }

                        } else if (!response.isSuccessful()) {
                            onError(getString(R.string.some_error));
                        }
                    }
                } catch (Exception e) {
                    AppLog.showErrorLog(e.toString());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                hideLoading();
                AppLog.showErrorLog(t.toString());
                if (!call.isCanceled())
                    onError(getString(R.string.api_retry_error));
            }
        });

    }

    @Override
    public void onPositiveResponse(int dialogID) {
        // After a confirmed deletion, listeners get the removed post under the "timeline delete"
        // event before the screen closes.
        if(dialogID==101) {
            EventBus.getDefault().post(new EventModel("timeline delete",timeLineData));
            onBackPressed();
        }else if(dialogID == DIALOG_DELETE_ID){
            deleteTimeline();
        }
    }

    /**
     * Declining either dialog does nothing; the post stays and no request is made.
     */
    @Override
    public void onNegativeResponse(int dialogID) {

    }

    public void showDeleteDialog() {
        // Asks for confirmation first; the actual request runs only from onPositiveResponse with
        // DIALOG_DELETE_ID.
        CommonUtils.showConfirmationDialog(this, this, DIALOG_DELETE_ID, getString(R.string.delete_timeline_message),getString(R.string.yes),getString(R.string.cancel));
    }
}
