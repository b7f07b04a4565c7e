/*
 * Shows a paged, pull-to-refresh timeline of posts in a RecyclerView, and sends reactions,
 * deletions and the first page request to the web service. setUp builds the adapter over mList and
 * either fetches page offSet or first obtains a device token, whose success then fetches. The
 * adapter reports taps back through the Callback methods. Those calls share mList, offSet (next
 * page), totalCount (server total handed to the adapter), refreshTimeLine (marker for newer-only
 * fetches) and selectedDeletePosition, which links a delete tap to the dialog answer. Posted
 * EventBus events from other screens patch or reload the list, and the Bundle keeps these fields
 * across recreation.
 */
package com.dormetro.notebook.ui.parents;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.dormetro.notebook.R;
import com.dormetro.notebook.adapter.parents.TimelineAdapter;
import com.dormetro.notebook.app.AppLog;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.app.NotebookApp;
import com.dormetro.notebook.callbacks.DialogCallback;
import com.dormetro.notebook.model.EventModel;
import com.dormetro.notebook.preferences.PreferenceData;
import com.dormetro.notebook.ui.BaseFragment;
import com.dormetro.notebook.ui.CommentDialogFragment;
import com.dormetro.notebook.ui.TimelineDetailActivity;
import com.dormetro.notebook.ui.staff.ChildrenDialogFragment;
import com.dormetro.notebook.utils.CommonUtils;
import com.dormetro.notebook.web.Connector;
import com.dormetro.notebook.web.WebServiceManager;
import com.dormetro.notebook.web.request.DeleteTimelineRequest;
import com.dormetro.notebook.web.request.GenerateTokenRequest;
import com.dormetro.notebook.web.request.TimeLineLikeRequest;
import com.dormetro.notebook.web.request.TimeLineRequest;
import com.dormetro.notebook.web.response.TimeLineData;
import com.dormetro.notebook.web.response.TimeLineResponce;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class TimeLineFragment extends BaseFragment implements TimelineAdapter.Callback
        , SwipeRefreshLayout.OnRefreshListener, DialogCallback {

    /**
     * Bundle keys for the four fields saved in onSaveInstanceState and read back in onCreateView.
     */
    private static final String TOTAL_COUNT = "total_count";
    private static final String LIST = "list";
    private static final String DELETED_POSITION = "deleted_position";
    private static final String OFF_SET = "off_set";
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;
    @BindView(R.id.img_logo)
    ImageView img_logo;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.ll_logo)
    LinearLayout ll_logo;
    /**
     * Backing list for the adapter, which is constructed over it. Every add, remove or replace
     * here is followed by a notify call so the RecyclerView matches the list.
     */
    private ArrayList<TimeLineData> mList = new ArrayList<>();
    private TimelineAdapter adapter;
    private Call<TimeLineResponce> timeLineResponseCall;
    private Call<JsonObject> likeTimeLineCall;
    private Call<JsonObject> tokenResponseCall;
    /**
     * Next page number to request. It is forced to at least 1 in setUp and rises by one after each
     * successful page fetch, so after page 1 arrives loadMore asks for page 2.
     */
    private int offSet;
    /**
     * Index of the item waiting for delete confirmation; -1 means none is pending.
     */
    private int selectedDeletePosition = -1;
    /**
     * Server-reported total from total_timeline, lowered by one per delete and passed to the
     * adapter with setTotalCount.
     */
    private int totalCount = 0;
    /**
     * The response_created value of the last successful fetch. When not null it is sent as
     * last_refresh_time so only newer items come back; it stays null until a fetch succeeds.
     */
    private String refreshTimeLine = null;

    /**
     * Saves the list, page counter, total and pending delete position, so a recreated fragment
     * resumes without refetching.
     */
    @Override
    public void onSaveInstanceState(Bundle saveState) {
        super.onSaveInstanceState(saveState);
        saveState.putParcelableArrayList(LIST, mList);
        saveState.putInt(OFF_SET, offSet);
        saveState.putInt(TOTAL_COUNT, totalCount);
        saveState.putInt(DELETED_POSITION, selectedDeletePosition);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_time_line, container, false);
        // Restored values replace the field defaults; setUp fetches only when the restored list is
        // empty.
        if (savedInstanceState != null) {
            mList = savedInstanceState.getParcelableArrayList(LIST);
            offSet = savedInstanceState.getInt(OFF_SET);
            totalCount = savedInstanceState.getInt(TOTAL_COUNT);
            selectedDeletePosition = savedInstanceState.getInt(DELETED_POSITION);
        }
        ButterKnife.bind(this, view);
        // The guard avoids registering twice when the view is recreated, since unregistering
        // happens only in onDetach.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Inflate the menu, this adds items to the action bar if it is present.
        if (AppState.getInstance().getmUserType().equals("admin"))
            inflater.inflate(R.menu.menu_report, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled; only action_info has an effect.
        if (item.getItemId() == R.id.action_info) {

            CommonUtils.showOkDialog(getActivity(), this,
                    101, getString(R.string.admin_timeline_info),
                    getString(R.string.ok));
        }
        return true;
    }

    @Override
    public void onDetach() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventModel eventModel) {
        // Events are matched by exact string. The like and comment cases need the posted item to
        // already be in mList, because indexOf returning -1 would make set throw; the thrown
        // exception is not caught here.
        switch (eventModel.getEvent()) {
            case "item_like":
                mList.set(mList.indexOf(eventModel.getData()), eventModel.getData());
                adapter.notifyDataSetChanged();
                break;
            case "item_comments":
                mList.set(mList.indexOf(eventModel.getData()), eventModel.getData());
                adapter.notifyDataSetChanged();
                break;
            // With items present, only entries newer than refreshTimeLine are fetched and
            // prepended; an empty list gets a full page 1 load.
            case "item_refresh":
                if (mList.size() > 0)
                    getTimeLine(1, refreshTimeLine);
                else
                    getTimeLine(1, null);
                break;
            case "timeline delete":
                // A missing item is ignored. Otherwise totalCount is decremented before it goes to
                // the adapter, and the blank screen appears when it reaches 0.
                int position = mList.indexOf(eventModel.getData());
                if (position >= 0) {
                    mList.remove(position);
                    adapter.setTotalCount(--totalCount);
                    adapter.notifyItemRemoved(position);
                    if (totalCount == 0)
                        showBlankScreen(null);
                }

                break;
        }
    }

    @Override
    protected void setUp(View view) {
        if (getActivity() instanceof ParentsHomeActivity)
            ((ParentsHomeActivity) getActivity()).expendToolbar();
        // Paging starts at 1 unless an offset was restored. The restored list is kept, because a fetch
        // happens here only when the list is empty.
        if (offSet < 1)
            offSet = 1;
        adapter = new TimelineAdapter(getActivity(), mList);
        adapter.setCallback(this);
        adapter.setTotalCount(totalCount);
        LinearLayoutManager recentlyVideosLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(recentlyVideosLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        swipe_refresh_layout.setOnRefreshListener(this);
        // The device token lives in the "user" preferences. When it is empty,
        // requestForGenerateToken runs and fetches the timeline from its success callback;
        // otherwise the fetch runs here only if no list was restored.
        String token = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE).getString("device_token", "");
        if (TextUtils.isEmpty(token))
            requestForGenerateToken();
        else if (mList == null || mList.size() == 0)
            getTimeLine(offSet, null);

    }

    @Override
    public void onClickLike(int position, int reaction) {
        likeTimeLine(position, reaction);
    }

    @Override
    public void onClickDelete(int position) {
        // The position is held until the user answers the dialog; onPositiveResponse or
        // onNegativeResponse consumes or clears it.
        selectedDeletePosition = position;
        showDeleteDialog();
    }

    @Override
    public void onLongClickLike(int position, View itemView) {
        // A long press opens the four-reaction popup anchored at the pressed view.
        initiatePopupWindow(position, itemView);
    }

    @Override
    public void onClickComment(int position) {
        FragmentTransaction ft = getActivity().getFragmentManager().beginTransaction();

        // The comment dialog receives the whole item under the "flag" argument.
        CommentDialogFragment dialogBugPopup = new CommentDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("flag", mList.get(position));
        dialogBugPopup.setArguments(args);
        dialogBugPopup.show(ft, "Dialog Fragment");
    }

    @Override
    public void onClickName(int position) {
        FragmentTransaction ft = getActivity().getFragmentManager().beginTransaction();

        ChildrenDialogFragment dialogBugPopup = new ChildrenDialogFragment();
        Bundle args = new Bundle();
        // The cast requires getTaggedStudent to return an ArrayList at runtime; any other List
        // type throws ClassCastException.
        args.putParcelableArrayList("flag", (ArrayList<? extends Parcelable>) mList.get(position).getTaggedStudent());
        dialogBugPopup.setArguments(args);
        dialogBugPopup.show(ft, "Dialog Fragment");
    }

    @Override
    public void onClickItem(int position) {
        // Ignores positions at or past the list end.
        if (mList.size() <= position)
            return;
        Intent intent = new Intent(getActivity(), TimelineDetailActivity.class);
        intent.putExtra("flag", mList.get(position));
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    public void loadMore() {
        // A null refresh time puts getTimeLine in page mode, so the next page is appended to the
        // list.
        getTimeLine(offSet, null);
    }

    /**
     * Runs in one of two modes chosen by refreshTime. With null, the returned page is appended
     * (the list is cleared first when offSet is 1), offSet advances and notification counters
     * reset. With a value, new items are inserted at index 0 and offSet is left alone. Example:
     * offSet 1 with 10 items returned gives a 10-item list and offSet 2; a later refresh returning
     * 2 items gives 12 items and offSet still 2.
     */
    private void getTimeLine(int pagination, String refreshTime) {
        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }

        // The full-screen loader shows only for the first page and not during a swipe refresh,
        // where the swipe spinner already shows progress.
        if (!swipe_refresh_layout.isRefreshing()) {
            if (offSet == 1)
                showLoading();
        }
        TimeLineRequest timeLineRequest = new TimeLineRequest();
        timeLineRequest.setId(AppState.getInstance().getmUserId());
        timeLineRequest.setPagination(pagination);
        timeLineRequest.setLast_refresh_time(refreshTime);

        // Staff and admin request timeline type 1; every other user type requests type 2.
        if (AppState.getInstance().getmUserType().equalsIgnoreCase("staff")
                || AppState.getInstance().getmUserType().equalsIgnoreCase("admin"))
            timeLineRequest.setTimeline(1);
        else
            timeLineRequest.setTimeline(2);

        //add nursery id
        if (AppState.getInstance().getmUserType().equalsIgnoreCase("admin"))
            timeLineRequest.setNursery_id(AppState.getInstance().getmStaffData().getNurseryId());

        timeLineResponseCall = new WebServiceManager().getTimeLine(timeLineRequest);
        timeLineResponseCall.enqueue(new retrofit2.Callback<TimeLineResponce>() {
            @Override
            public void onResponse(Call<TimeLineResponce> call, Response<TimeLineResponce> response) {
                // Both progress indicators are stopped before the response is checked, so they end
                // whatever the outcome.
                swipe_refresh_layout.setRefreshing(false);
                hideLoading();
                try {
                    // Results of cancelled calls are dropped.
                    if (!call.isCanceled()) {
                        if (response.isSuccessful()) {
                            TimeLineResponce timeLineResponce = response.body();
                            if (timeLineResponce != null) {
                                if (timeLineResponce.getStatus()) {
                                    Connector.getInstance().clearConnection();
                                    ll_logo.setVisibility(View.GONE);
                                    // The refresh marker advances on any successful status, even
                                    // when no data arrives.
                                    refreshTimeLine = timeLineResponce.getResponse_created();
                                    if (timeLineResponce.getData() != null && refreshTime == null) {
                                        // Clearing depends on the offSet field, not the pagination
                                        // argument, so page 1 replaces the list only while offSet
                                        // is still 1.
                                        if (offSet == 1) {
                                            mList.clear();
                                        }
                                        offSet++;
                                        mList.addAll(timeLineResponce.getData());
                                        totalCount = timeLineResponce.getTotal_timeline();
                                        adapter.setTotalCount(totalCount);
                                        adapter.notifyDataSetChanged();
                                        // A successful page load resets both stored notification
                                        // counts and posts notification_received so listeners can
                                        // update.
                                        PreferenceData preferenceData = NotebookApp.getInstance().preferenceData;
                                        preferenceData.setmNotificationsCount(0);
                                        preferenceData.setmAdminCount(0);
                                        EventBus.getDefault().post(new EventModel("notification_received"));
                                    } else if (timeLineResponce.getData() != null) {
                                        mList.addAll(0, timeLineResponce.getData());
                                        totalCount = timeLineResponce.getTotal_timeline();
                                        adapter.setTotalCount(totalCount);
                                        adapter.notifyDataSetChanged();
                                    }
                                } else if (!timeLineResponce.getStatus() && mList.size() == 0) {
                                    showBlankScreen(timeLineResponce.getMessage());
                                }
                            } else
                                onError(getString(R.string.some_error));
                        } else if (!response.isSuccessful()) {
                            onError(getString(R.string.some_error));
                        }
                    }
                } catch (Exception e) {
                    AppLog.showErrorLog(e.toString());
                }
            }

            @Override
            public void onFailure(Call<TimeLineResponce> call, Throwable t) {
                // Stops whichever indicator is active: the swipe spinner if refreshing, otherwise
                // the loader.
                if (swipe_refresh_layout != null && swipe_refresh_layout.isRefreshing()) {
                    swipe_refresh_layout.setRefreshing(false);
                } else
                    hideLoading();
                // The error is shown only while the fragment is attached and the call was not
                // cancelled.
                if (getActivity() != null && isAdded()) {
                    AppLog.showErrorLog(t.toString());
                    if (!call.isCanceled())
                        onError(getString(R.string.api_retry_error));
                }
            }
        });
    }

    private void showBlankScreen(String message) {
        // The text depends only on the user type: staff and admin get their own strings and
        // everyone else gets the parent text.
        ll_logo.setVisibility(View.VISIBLE);
        if (AppState.getInstance().getmUserType().equalsIgnoreCase("staff"))
            tv_no_data.setText(getString(R.string.staff_blank_timeline));
        else if (AppState.getInstance().getmUserType().equalsIgnoreCase("admin"))
            tv_no_data.setText(getString(R.string.admin_timeline_info));
        else
            tv_no_data.setText(getString(R.string.parent_blank_timeline));
    }

    /**
     * reactionType 0 removes the reaction, and 1 to 4 come from the popup. The position is
     * captured when the request is sent and read again in the response callback.
     */
    private void likeTimeLine(int position, int reactionType) {
        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }
        // Like and delete share this one call field. A new like leaves any earlier request
        // running, so its result is still applied.

        TimeLineLikeRequest timeLineLikeRequest = new TimeLineLikeRequest();
        timeLineLikeRequest.setId(AppState.getInstance().getmUserId());
        timeLineLikeRequest.setTimeline_id(mList.get(position).getTimelineId());

        // Any nonzero reaction is sent as status 1 together with its type.
        timeLineLikeRequest.setLike_status(reactionType == 0 ? 0 : 1);
        timeLineLikeRequest.setLike_type(reactionType);

        // Staff send like_by 1; admins and parents send 2.
        if (AppState.getInstance().getmUserType().equalsIgnoreCase("staff"))
            timeLineLikeRequest.setLike_by(1);
        else
            timeLineLikeRequest.setLike_by(2);

        likeTimeLineCall = new WebServiceManager().likeTimeLine(timeLineLikeRequest);
        likeTimeLineCall.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Both indicators are cleared here as well, although this request starts neither.
                swipe_refresh_layout.setRefreshing(false);
                hideLoading();
                try {
                    if (!call.isCanceled()) {
                        if (response.isSuccessful()) {
                            // The Gson body is reparsed as an org.json object. A missing "status"
                            // throws JSONException, which the catch below logs.
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            if (jsonObject.getBoolean("status")) {
                                Connector.getInstance().clearConnection();
                                // The count rises only when reacting with no earlier reaction,
                                // drops on removal and stays the same when switching reactions.
                                // Example: like 5 with like_by_me "0" and reaction 3 gives 6 and
                                // "3"; then reaction 1 keeps 6 and "1"; then 0 gives 5 and "0".
                                if (reactionType != 0 && (TextUtils.isEmpty(mList.get(position).getLike_by_me()) || mList.get(position).getLike_by_me().equals("0")))
                                    mList.get(position).setLike(mList.get(position).getLike() + 1);
                                else if (reactionType == 0)
                                    mList.get(position).setLike(mList.get(position).getLike() - 1);
                                mList.get(position).setLike_by_me(reactionType + "");
                                adapter.notifyDataSetChanged();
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
                if (swipe_refresh_layout != null && swipe_refresh_layout.isRefreshing()) {
                    swipe_refresh_layout.setRefreshing(false);
                } else
                    hideLoading();
                if (getActivity() != null && isAdded()) {
                    AppLog.showErrorLog(t.toString());
                    if (!call.isCanceled())
                        onError(getString(R.string.api_retry_error));
                }
            }
        });
    }

    public void showDeleteDialog() {
        // Dialog ID 101 sends the yes and cancel answers to onPositiveResponse and
        // onNegativeResponse.
        CommonUtils.showConfirmationDialog(getActivity(), this,
                101, getString(R.string.delete_timeline_message),
                getString(R.string.yes), getString(R.string.cancel));
    }
    private void deleteTimeline(int position) {
        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }
        // The like request is cancelled before the shared field is reused. Both of its callbacks
        // check isCanceled, so it then neither updates the item nor shows an error.
        if (likeTimeLineCall != null && likeTimeLineCall.isExecuted())
            likeTimeLineCall.cancel();

        showLoading();
        DeleteTimelineRequest deleteTimelineRequest;
        // Admins also send their nursery id.
        if (AppState.getInstance().getmUserType().equals("admin"))
            deleteTimelineRequest = new DeleteTimelineRequest(
                    AppState.getInstance().getmUserId(),
                    mList.get(position).getTimelineId(),
                    AppState.getInstance().getmStaffData().getNurseryId());
        else
            deleteTimelineRequest = new DeleteTimelineRequest(
                    AppState.getInstance().getmUserId(),
                    mList.get(position).getTimelineId());


        likeTimeLineCall = new WebServiceManager().deleteTimeLine(deleteTimelineRequest);
        likeTimeLineCall.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                hideLoading();
                try {
                    if (!call.isCanceled()) {
                        if (response.isSuccessful()) {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            if (jsonObject.getBoolean("status")) {
                                Connector.getInstance().clearConnection();
                                mList.remove(position);
                                // This decrements the fragment's totalCount field and passes it
                                // to the adapter.
                                adapter.setTotalCount(--totalCount);
                                // notifyItemRemoved alone leaves later rows with stale bound
                                // positions, so the rows from the removed index on are also
                                // rebound.
                                adapter.notifyItemRemoved(position);

                                // The range count is the list size, plus one while fewer items are
                                // loaded than the total. Example: 10 loaded of 25 and a delete at
                                // 3 leaves 9 of 24, so the range is (3, 10).
                                if(mList.size() == adapter.totalCount) {
                                    adapter.notifyItemRangeChanged(position, mList.size());
                                }
                                else {
                                    adapter.notifyItemRangeChanged(position, mList.size() + 1);
                                }

                                if (mList.size() == 0)
                                    showBlankScreen(getString(R.string.staff_blank_timeline));
                            }
                            // The server message is shown through onError after the status check,
                            // whichever way that check went.
                            onError(jsonObject.getString("message"));
                        } else if (!response.isSuccessful()) {
                            onError(getString(R.string.some_error));
                        }
                    }
                } catch (Exception e) {
                    AppLog.showErrorLog(e.toString());
                }
                // The pending position is cleared after every response, including failures and
                // exceptions.
                selectedDeletePosition = -1;
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                hideLoading();
                if (getActivity() != null && isAdded()) {
                    // On failure the position is cleared only while the fragment is attached.
                    selectedDeletePosition = -1;
                    AppLog.showErrorLog(t.toString());
                    if (!call.isCanceled())
                        onError(getString(R.string.api_retry_error));
                }
            }
        });
    }

    /**
     * Builds a focusable popup with four reaction icons that map to reaction types 1 to 4. Each
     * tap sends the reaction and closes the popup. Any exception while building it is printed and
     * no popup appears.
     */
    private void initiatePopupWindow(int position, View view) {

        try {

            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.reaction_view, null);
            ImageView like = layout.findViewById(R.id.reaction_like);
            ImageView happy = layout.findViewById(R.id.reaction_happy);
            ImageView love = layout.findViewById(R.id.reaction_love);
            ImageView shock = layout.findViewById(R.id.reaction_wow);
            PopupWindow pw = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // A background drawable is set so the focusable popup can be dismissed by touching
            // outside it.
            pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pw.setContentView(layout);
            // Screen coordinates of the pressed view. The 32 subtracted below is in raw pixels and
            // is not scaled by density.
            int location[] = new int[2];
            view.getLocationOnScreen(location);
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
            shock.setOnClickListener(v -> {
                likeTimeLine(position, 4);
                pw.dismiss();
            });

            // Show the reactions just above the pressed view
            pw.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - 32);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRefresh() {
        // Uses the same token check as setUp. The swipe spinner is stopped in the getTimeLine
        // callbacks.
        String token = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE).getString("device_token", "");
        if (TextUtils.isEmpty(token))
            requestForGenerateToken();
        else {
            // Pull-to-refresh sends only the delta since refreshTimeLine and keeps offSet. Without
            // a refresh time, offSet returns to 1 so page 1 replaces the list.
            if (refreshTimeLine == null)
                offSet = 1;
            getTimeLine(1, refreshTimeLine);
        }
    }

    @Override
    public void onPositiveResponse(int dialogID) {
        // The dialog ID is not checked. Deletion runs only while a delete position is pending.
        if (selectedDeletePosition != -1)
            deleteTimeline(selectedDeletePosition);
    }

    @Override
    public void onNegativeResponse(int dialogID) {
        selectedDeletePosition = -1;
    }

    /**
     * Sends device details to get a token. On a "success" status (compared as a string here, not a
     * boolean) the token is stored in both preferences and AppState, and then the timeline is
     * fetched if the list is empty.
     */
    private void requestForGenerateToken() {

        showLoading();

        GenerateTokenRequest generateTokenRequest = new GenerateTokenRequest("android",
                CommonUtils.getDeviceId(getActivity()), Build.DEVICE, CommonUtils.getDeviceName(), CommonUtils.getVersionName(), "2.1.3", "notebook");

        tokenResponseCall = new WebServiceManager().generateDeviceToken(generateTokenRequest);
        tokenResponseCall.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> loginResponseResponse) {
                hideLoading();
                try {
                    if (!call.isCanceled()) {
                        if (loginResponseResponse.isSuccessful()) {
                            JSONObject jsonObject = new JSONObject(loginResponseResponse.body().toString());
                            // The token is read from the "text" field of the response.
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                NotebookApp.getInstance().preferenceData.setmDeviceToken(jsonObject.getString("text"));
                                AppState.getInstance().setDeviceToken(jsonObject.getString("text"));
                                if (mList == null || mList.size() == 0)
                                    getTimeLine(offSet, null);
                            } else
                                showMessage(jsonObject.getString("message"));
                        } else if (!loginResponseResponse.isSuccessful()) {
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
                if (getActivity() != null && isAdded()) {
                    AppLog.showErrorLog(t.toString());
                    if (!call.isCanceled())
                        onError(getString(R.string.api_retry_error));
                }
            }
        });
    }
}
