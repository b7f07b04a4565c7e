/*
 * Shows a staff member's dashboard: a greeting, the date, the assigned-room count and one
 * session's attendance counts, with arrows to step between sessions and tiles that open other
 * staff screens. On setup it reads the device token from the private "user" preferences. When the
 * token is empty it requests one and then loads or redraws the dashboard; otherwise it does that
 * straight away. dashboardData and selectedSession are shared by setData, the arrow handlers and
 * the count tiles, and the arrow visibility is set from them once data is present. A subscription
 * or deactivation response shows a dialog whose OK button logs the user out and returns to the
 * welcome screen.
 */
package com.dormetro.notebook.ui.staff;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.dormetro.notebook.R;
import com.dormetro.notebook.app.AppLog;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.app.NotebookApp;
import com.dormetro.notebook.callbacks.DialogCallback;
import com.dormetro.notebook.callbacks.LogoutCallback;
import com.dormetro.notebook.preferences.PreferenceData;
import com.dormetro.notebook.task.LogoutTask;
import com.dormetro.notebook.ui.BaseFragment;
import com.dormetro.notebook.ui.WelcomeActivity;
import com.dormetro.notebook.ui.parents.TimelineActivity;
import com.dormetro.notebook.ui.staff.password.PinActivity;
import com.dormetro.notebook.utils.AppConstants;
import com.dormetro.notebook.utils.CommonUtils;
import com.dormetro.notebook.web.Connector;
import com.dormetro.notebook.web.WebServiceManager;
import com.dormetro.notebook.web.request.GenerateTokenRequest;
import com.dormetro.notebook.web.response.StaffHomeData;
import com.dormetro.notebook.web.response.StaffHomeResponse;
import com.dormetro.notebook.web.response.StaffSessionStat;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own swipe-refresh listener, as the dialog callback for the OK dialog, and as the
 * callback that LogoutTask reports to.
 */
public class DashboardFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, DialogCallback, LogoutCallback {
    public static final String TAG = "DashboardFragment";

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;

    @BindView(R.id.tv_current_date)
    TextView tv_current_date;

    @BindView(R.id.tv_staff_name)
    TextView tv_staff_name;

    @BindView(R.id.tv_session_name)
    TextView tv_session_name;

    @BindView(R.id.tv_assigned_room_count)
    TextView tv_assigned_room_count;

    @BindView(R.id.tv_checkedin_count)
    TextView tv_checkedin_count;

    @BindView(R.id.tv_absentees_count)
    TextView tv_absentees_count;

    @BindView(R.id.tv_expected_count)
    TextView tv_expected_count;

    @BindView(R.id.tv_total_children_count)
    TextView tv_total_children_count;

    @BindView(R.id.tv_checked_out_count)
    TextView tv_checked_out_count;

    @BindView(R.id.img_session_left)
    ImageView img_session_left;

    @BindView(R.id.img_session_right)
    ImageView img_session_right;

    /**
     * Kept so that onDestroy can cancel a dashboard request that is still in flight.
     */
    private Call<StaffHomeResponse> homeResponseCall;
    private LogoutTask mLogoutTask;
    private Call<JsonObject> tokenResponseCall;
    /**
     * Last dashboard payload drawn on screen, or null when nothing is loaded yet. setData assigns
     * it, onRefresh clears it, and onCreateView restores it from the saved bundle.
     */
    private StaffHomeData dashboardData = null;
    public static final String DASHBOARD_DATA = "DashboardData";
    /**
     * Index into dashboardData's stats list for the session on screen. The arrow handlers keep it
     * between 0 and size - 1, and setData resets it to 0 when it falls out of range.
     */
    private int selectedSession=0;

    public static DashboardFragment newInstance() {
        Bundle args = new Bundle();
        DashboardFragment fragment = new DashboardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps dashboardData and selectedSession in its fields across
        // configuration changes. The bundle written in onSaveInstanceState holds only
        // dashboardData, so after a restore from the bundle the session index starts at 0.
        setRetainInstance(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Bundle.putParcelable needs StaffHomeData to be Parcelable; a null dashboardData is
        // stored as null and read back as null.
        outState.putParcelable(DASHBOARD_DATA, dashboardData);
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_staff_dashboard, container, false);
        if (savedInstanceState != null) {
            // On first creation there is no bundle, so dashboardData keeps its retained value or
            // null, and setUp then decides whether to fetch.
            dashboardData = savedInstanceState.getParcelable(DASHBOARD_DATA);
        }
        return view;
    }

    @Override
    protected void setUp(View view) {
        ((StaffHomeActivity) getActivity()).expendToolbar();
        ButterKnife.bind(this, view);
        // Both arrows start hidden and are shown only once the session list is known, so a user
        // cannot page before data exists.
        img_session_left.setVisibility(View.INVISIBLE);
        img_session_right.setVisibility(View.INVISIBLE);
        // AppState must already hold the staff data at this point, since its first name is read
        // without a null check.
        tv_staff_name.setText(String.format("Hi %s", AppState.getInstance().getmStaffData().getFname()));
        // The pattern gives the full weekday, a two-digit day, the short month name and a
        // four-digit year.
        tv_current_date.setText(CommonUtils.getCurrentDate("EEEE, dd MMM yyyy"));
        swipe_refresh_layout.setOnRefreshListener(this);

        // generate token for api
        String token = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE).getString("device_token", "");
        if (TextUtils.isEmpty(token)) {
            requestForGenerateToken();
        } else {

            // Retained or restored data is redrawn without a new request; only a null
            // dashboardData triggers a fetch.
            if (dashboardData == null) {
                getDashboardDetails();
            } else {
                // Example with 3 sessions and selectedSession 1: 3 > 1 and 1 > 0 show the left
                // arrow, and 1 < 2 shows the right one.
                if(dashboardData.getStats()!=null && dashboardData.getStats().size()>1 && selectedSession>0) {
                    img_session_left.setVisibility(View.VISIBLE);
                }
                if(dashboardData.getStats()!=null && selectedSession<(dashboardData.getStats().size()-1)) {
                    img_session_right.setVisibility(View.VISIBLE);
                }
                setData(dashboardData);
            }
        }
    }

    @OnClick(R.id.img_session_left)
    void onClickSessionLeft(View view){
        // Guards the lower bound, so the index never goes below 0. Reaching 0 hides the left
        // arrow, and stepping back always leaves a session to the right, so the right arrow is
        // shown.
        if(selectedSession>0){
            if(dashboardData!=null){
                selectedSession--;
                setData(dashboardData);
                if(selectedSession==0){
                    img_session_left.setVisibility(View.INVISIBLE);
                }
                img_session_right.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.img_session_right)
    void onClickSessionRight(View view){
        if(dashboardData!=null){
            // Guards the upper bound. Example with 3 sessions: from index 1 a tap moves to 2,
            // which equals size - 1, so the right arrow hides and the left one shows.
            if(selectedSession<(dashboardData.getStats().size()-1)){
                selectedSession++;
                setData(dashboardData);
                if(selectedSession==(dashboardData.getStats().size()-1)){
                    img_session_right.setVisibility(View.INVISIBLE);
                }
                img_session_left.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.bulk_sign_in_out)
    void onClickBulkSignInOut(View view) {
        Intent intent = new Intent(getActivity(), PinActivity.class);
        // The "from" value marks the bulk sign-in/out entry, while mark absentee sends its own.
        intent.putExtra("from", AppConstants.from_bulk_sign_in_out);
        startActivity(intent);
        // Applies the slide animation to the activity start; it takes effect only when called
        // right after startActivity.
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @OnClick(R.id.mark_absentee)
    void onClickMarkAbsentee(View view) {
        Intent intent = new Intent(getActivity(), PinActivity.class);
        intent.putExtra("from", AppConstants.from_mark_absentee);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @OnClick(R.id.daily_diaries)
    void onClickDailyDiaries(View view) {
        Intent intent = DailyDiariesActivity.getStartIntent(getContext());
        intent.putExtra("flag", "fresh");
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @OnClick(R.id.update_timeline)
    void onClickUpdateTimeline(View view) {
        Intent intent = TimelineActivity.getStartIntent(getContext());
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @OnClick(R.id.assign_room)
    void onClickAssignRoom(View view) {
        Intent intent = AssignRoomActivity.getStartIntent(getContext());
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @OnClick(R.id.rl_checkedin_count_detail)
    void onClickCheckedIn(View view) {
        // The guard skips the tap when no sessions are loaded. Otherwise selectedSession is
        // already within range because setData clamps it, so get cannot go out of bounds.
        if (dashboardData != null && dashboardData.getStats() != null && dashboardData.getStats().size() != 0) {
            Intent intent = KidsListingActivity.getStartIntent(getActivity());
            intent.putExtra("type", "Checked In");
            intent.putExtra("title", getString(R.string.checked_in));
            // The listing receives the id of the session currently shown, so it lists children for
            // the same session whose counts were tapped.
            intent.putExtra("session",dashboardData.getStats().get(selectedSession).getId());
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }
    }

    @OnClick(R.id.rl_absentees_count_detail)
    void onClickAbsentees(View view) {
        if (dashboardData != null && dashboardData.getStats() != null && dashboardData.getStats().size() != 0) {
            Intent intent = KidsListingActivity.getStartIntent(getActivity());
            intent.putExtra("type", "Absentees");
            intent.putExtra("title", getString(R.string.absentees));
            intent.putExtra("session",dashboardData.getStats().get(selectedSession).getId());
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }
    }

    @OnClick(R.id.rl_expected_count_detail)
    void onClickExpected(View view) {
        if (dashboardData != null && dashboardData.getStats() != null && dashboardData.getStats().size() != 0) {
            Intent intent = KidsListingActivity.getStartIntent(getActivity());
            intent.putExtra("type", "Expected");
            intent.putExtra("title", getString(R.string.expected));
            intent.putExtra("session",dashboardData.getStats().get(selectedSession).getId());
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }
    }

    @OnClick(R.id.rl_total_children_count_detail)
    void onClickTotalChildren(View view) {
        if (dashboardData != null && dashboardData.getStats() != null && dashboardData.getStats().size() != 0) {
            Intent intent = KidsListingActivity.getStartIntent(getActivity());
            intent.putExtra("type", "Total Children");
            intent.putExtra("title", getString(R.string.total_childrens));
            intent.putExtra("session",dashboardData.getStats().get(selectedSession).getId());
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }
    }

    @OnClick(R.id.rl_checked_out_detail)
    void onClickCheckedOut(View view) {
        if (dashboardData != null && dashboardData.getStats() != null && dashboardData.getStats().size() != 0) {
            Intent intent = KidsListingActivity.getStartIntent(getActivity());
            intent.putExtra("type", "Checked Out");
            intent.putExtra("title", getString(R.string.checked_out));
            intent.putExtra("session",dashboardData.getStats().get(selectedSession).getId());
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }
    }

    /**
     * Hides the keyboard and stops with an error when offline. Otherwise it sends the staff home
     * request for the current user id and handles the reply asynchronously. The Call is stored in
     * homeResponseCall so onDestroy can cancel it.
     */
    private void getDashboardDetails() {
        hideKeyboard();
        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }
        // During a pull to refresh the swipe indicator is already spinning, so the separate loader
        // is shown only for other loads, keeping a single progress indicator on screen.
        if (!swipe_refresh_layout.isRefreshing()) {
            showLoading();
        }
        String token = null;
        homeResponseCall = new WebServiceManager().staffHome(AppState.getInstance().getmUserId(), token);
        homeResponseCall.enqueue(new retrofit2.Callback<StaffHomeResponse>() {
            @Override
            public void onResponse(Call<StaffHomeResponse> call, Response<StaffHomeResponse> httpResponse) {
                swipe_refresh_layout.setRefreshing(false);
                hideLoading();
                try {
                    // onDestroy cancels the call, and a cancelled call's response is skipped so no
                    // dialog or view update runs for a screen that is gone.
                    if (!call.isCanceled()) {
                        StaffHomeResponse response;

                        if (httpResponse.isSuccessful()) {
                            response = httpResponse.body();
                            if (response != null) {
                                // The checks run in order: subscription first, then active status,
                                // then the status flag. A response that fails subscription or
                                // activation shows the logout dialog and is never drawn.
                                if (!response.isValidSubscription()) {
                                    showDialog(getString(R.string.staff_subscription_message));
                                } else if (response.getActive_status() == 0) {
                                    showDialog(getString(R.string.acount_deactivate));
                                } else if (response.getStatus()) {
                                    Connector.getInstance().clearConnection();
                                    if (response.getData() != null) {
                                        setData(response.getData());
                                        // This must run after setData, because setData is what
                                        // assigns dashboardData. Checking it earlier would read
                                        // the previous value, or null on the first load. The
                                        // arrows are revealed here from selectedSession.
                                        if(selectedSession>0){
                                            img_session_left.setVisibility(View.VISIBLE);
                                        }
                                        // Example with 2 sessions after a refresh: setData leaves
                                        // selectedSession at 0, so the left arrow stays hidden and
                                        // 0 < 1 shows the right one.
                                        if(selectedSession<(dashboardData.getStats().size()-1)){
                                            img_session_right.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else if (!response.getStatus()) {
                                    showMessage(response.getMessage());
                                }
                            } else {
                                onError(getString(R.string.some_error));
                            }
                        } else if (!httpResponse.isSuccessful()) {
                            onError(getString(R.string.some_error));
                        }
                    }
                } catch (Exception e) {
                    AppLog.showErrorLog(e.toString());
                }
            }

            @Override
            public void onFailure(Call<StaffHomeResponse> call, Throwable t) {

                if (swipe_refresh_layout != null) {
                    swipe_refresh_layout.setRefreshing(false);
                }
                hideLoading();
                // getString needs the fragment to be attached, so the retry message is shown only
                // while it has an activity. A call cancelled in onDestroy reaches onFailure and is
                // silenced by the isCanceled check.
                if (getActivity() != null && isAdded()) {
                    AppLog.showErrorLog(t.toString());
                    if (!call.isCanceled()) {
                        onError(getString(R.string.api_retry_error));
                    }
                }
            }
        });
    }

    /**
     * The only place that draws the counts. It stores the payload first, so later arrow taps and
     * tile taps read the same data that is on screen.
     */
    private void setData(StaffHomeData data) {
        dashboardData = data;
        tv_assigned_room_count.setText("" + data.getAssignedRooms());

        List<StaffSessionStat> sessionList = data.getStats();
        // With a null or empty stats list only the room count changes, and the session name and
        // counts keep their previous text.
        if (sessionList != null && sessionList.size() > 0) {
            // selectedSession must stay below the list size or get throws. The arrow handlers keep
            // it between 0 and size - 1; a refresh that brings fewer sessions goes back to the first.
            if (selectedSession >= sessionList.size())
                selectedSession = 0;
            StaffSessionStat sessionData = sessionList.get(selectedSession);

            tv_session_name.setText(sessionData.getSessionName());
            tv_checkedin_count.setText("" + sessionData.getCheckedIn());
            tv_absentees_count.setText("" + sessionData.getAbsent());
            tv_expected_count.setText("" + sessionData.getExpected());
            tv_total_children_count.setText("" + sessionData.getTotalChildren());
            tv_checked_out_count.setText("" + sessionData.getCheckedOut());
        }

    }

    @Override
    public void onRefresh() {
        // Refresh follows the same token rule as setUp. With no token, dashboardData is not
        // cleared, so after the token arrives cached data is redrawn rather than fetched again.
        String token = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE).getString("device_token", "");
        if (TextUtils.isEmpty(token)) {
            requestForGenerateToken();
        } else {
            // Clearing the data first means a failed reload leaves dashboardData null, and the
            // count tiles ignore taps until a later load succeeds.
            dashboardData = null;
            // The arrows are rebuilt from the new data, which may hold fewer sessions.
            img_session_left.setVisibility(View.INVISIBLE);
            img_session_right.setVisibility(View.INVISIBLE);
            getDashboardDetails();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // isExecuted is true once a call has been enqueued. Cancelling makes the pending callbacks
        // see isCanceled, so neither one shows an error after the fragment is destroyed.
        if (homeResponseCall != null && homeResponseCall.isExecuted()) {
            homeResponseCall.cancel();
        }
        if (tokenResponseCall != null && tokenResponseCall.isExecuted()) {
            tokenResponseCall.cancel();
        }
    }

    /**
     * Every dialog shown through this method uses id 101 and this fragment as its callback, so its
     * OK button leads to onPositiveResponse.
     */
    public void showDialog(String message) {
        CommonUtils.showOkDialog(getActivity(), this, 101, message, getString(R.string.ok));
    }

    @Override
    public void onPositiveResponse(int dialogID) {

        // call logout if response is invalid
        mLogoutTask = new LogoutTask(this, this);
        // Logout sends the value stored under "fcm_token", a different key from the "device_token"
        // used for the dashboard.
        String token = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE).getString("fcm_token", "");
        mLogoutTask.logout(AppState.getInstance().getmUserId(), "1",token);
    }

    @Override
    public void onNegativeResponse(int dialogID) {

    }

    /**
     * On a successful logout, stored notifications, preferences and in-memory app state are
     * cleared before the welcome screen starts. The host activity is finished so back cannot
     * return to the dashboard, and the animation runs in reverse of the forward screens.
     */
    @Override
    public void onSuccessResponse(String message) {
        PreferenceData preferenceData = NotebookApp.getInstance().preferenceData;
        preferenceData.clearNotifications(getActivity());
        preferenceData.clearPreferenceAndAppStateData();

        startActivity(WelcomeActivity.getStartIntent(getActivity()));
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    public void onErrorResponse(String message) {
        showMessage(message);
    }


    // send device type and device ID token
    private void requestForGenerateToken() {
        showLoading();

        GenerateTokenRequest tokenRequest = new GenerateTokenRequest("android", CommonUtils.getDeviceId(getActivity()), Build.DEVICE, CommonUtils.getDeviceName(), CommonUtils.getVersionName(), "2.1.3", "notebook");
        // Stored in tokenResponseCall so onDestroy can cancel it.
        tokenResponseCall = new WebServiceManager().generateDeviceToken(tokenRequest);
        tokenResponseCall.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> tokenResponse) {
                if (swipe_refresh_layout != null) {
                    swipe_refresh_layout.setRefreshing(false);
                }
                hideLoading();
                try {
                    if (!call.isCanceled()) {
                        JSONObject responseData;
                        if (tokenResponse.isSuccessful()) {

                            // The Gson body is converted to text and parsed again with org.json. A
                            // missing "status" or "text" field throws JSONException, which the
                            // catch below only logs, so no token is stored.
                            responseData = new JSONObject(tokenResponse.body().toString());
                            if (responseData.getString("status").equalsIgnoreCase("success")) {
                                PreferenceData preferenceData = NotebookApp.getInstance().preferenceData;
                                // The "text" field holds the new token; it is written to
                                // preferences and to AppState so later requests can use it.
                                preferenceData.setmDeviceToken(responseData.getString("text"));
                                AppState.getInstance().setDeviceToken(responseData.getString("text"));

                                // token stored, load the dashboard
                                if (dashboardData == null) {
                                    getDashboardDetails();
                                } else {
                                    // Example with 3 sessions and selectedSession 2: 3 > 1 and 2 >
                                    // 0 show the left arrow, while 2 < 2 is false, so the right
                                    // arrow stays hidden.
                                    if(dashboardData.getStats().size()>1 && selectedSession>0) {
                                        img_session_left.setVisibility(View.VISIBLE);
                                    }
                                    if(selectedSession<(dashboardData.getStats().size()-1)) {
                                        img_session_right.setVisibility(View.VISIBLE);
                                    }
                                    setData(dashboardData);
                                }
                            } else {
                                // A reply whose status is not "success" in any letter case shows
                                // the server's "message" text, and the dashboard is not loaded.
                                showMessage(responseData.getString("message"));
                            }
                        } else if (!tokenResponse.isSuccessful()) {
                            onError(getString(R.string.some_error));
                        }
                    }
                } catch (Exception e) {
                    AppLog.showErrorLog(e.toString());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

                // The swipe view may be unbound once the view is torn down, so it is null-checked
                // before the spinner is stopped.
                if (swipe_refresh_layout != null) {
                    swipe_refresh_layout.setRefreshing(false);
                }
                hideLoading();
                if (getActivity() != null && isAdded()) {
                    AppLog.showErrorLog(t.toString());
                    if (!call.isCanceled()) {
                        onError(getString(R.string.api_retry_error));
                    }
                }
            }
        });
    }

}
