/*
 * Shows an admin's dashboard: a greeting, the date, the assigned-room count and per-session child
 * counts, with arrows to step through sessions. setUp first makes sure a device token exists,
 * requesting one if the stored value is empty, then either fetches the home data or redraws data
 * kept from before. Home data is stored in dashboardData by setData, which every redraw goes
 * through, and selectedSession indexes its stats list; the arrows, count tiles and refresh all
 * read or reset these two fields. A reply with an invalid subscription or an inactive account
 * shows a dialog whose OK logs out and returns to WelcomeActivity.
 */
package com.dormetro.notebook.ui.admin;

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
import com.dormetro.notebook.ui.staff.AssignRoomActivity;
import com.dormetro.notebook.ui.staff.DailyDiariesActivity;
import com.dormetro.notebook.ui.staff.KidsListingActivity;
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
import retrofit2.Response;

/**
 * Admin (centre) dashboard: the staff dashboard without the PIN tiles. The home call carries the
 * nursery id.
 */
public class AdminDashboardFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, DialogCallback, LogoutCallback {
    public static final String TAG = "AdminDashboardFragment";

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

    private Call<StaffHomeResponse> homeResponseCall;
    private Call<JsonObject> tokenResponseCall;
    private LogoutTask mLogoutTask;
    /**
     * Last home data shown; null means a fetch is needed. It survives configuration changes
     * through the retained instance, and recreation through the saved bundle.
     */
    private StaffHomeData dashboardData = null;
    public static final String DASHBOARD_DATA = "DashboardData";
    /**
     * Index into dashboardData's stats list of the session on screen; setData resets it to 0 when
     * it falls outside the list.
     */
    private int selectedSession = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it dashboardData, selectedSession and the pending calls,
        // across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // StaffHomeData is written as a Parcelable; null is stored when nothing has loaded yet.
        outState.putParcelable(DASHBOARD_DATA, dashboardData);
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_admin_dashboard, container, false);
        if (savedInstanceState != null) {
            // Replaces dashboardData with the saved copy whenever a bundle is given, so setUp can
            // show it without a fetch.
            dashboardData = savedInstanceState.getParcelable(DASHBOARD_DATA);
        }
        return view;
    }

    @Override
    protected void setUp(View view) {
        setUnBinder(ButterKnife.bind(this, view));
        // Both arrows start hidden and are shown only once stats exist and the index allows a step
        // in that direction.
        img_session_left.setVisibility(View.INVISIBLE);
        img_session_right.setVisibility(View.INVISIBLE);
        // getmStaffData must be non-null here, since its first name is read directly.
        tv_staff_name.setText(String.format("Hi %s", AppState.getInstance().getmStaffData().getFname()));
        tv_current_date.setText(CommonUtils.getCurrentDate("EEEE, dd MMM yyyy"));
        swipe_refresh_layout.setOnRefreshListener(this);

        // An empty stored token means no device token yet; the token request then loads the
        // dashboard itself on success.
        String token = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE).getString("device_token", "");
        if (TextUtils.isEmpty(token)) {
            requestForGenerateToken();
        } else if (dashboardData == null) {
            getDashboardDetails();
        } else {
            showCachedData();
        }
    }

    /**
     * Redraws kept data, with the arrows for the session on screen.
     */
    private void showCachedData() {
        // Left is shown only with at least two sessions and a non-first index, right whenever the
        // index is below the last; with three sessions and selectedSession 1, both show.
        if (dashboardData.getStats() != null && dashboardData.getStats().size() > 1 && selectedSession > 0) {
            img_session_left.setVisibility(View.VISIBLE);
        }
        if (dashboardData.getStats() != null && selectedSession < (dashboardData.getStats().size() - 1)) {
            img_session_right.setVisibility(View.VISIBLE);
        }
        setData(dashboardData);
    }

    @OnClick(R.id.img_session_left)
    void onClickSessionLeft(View view) {
        // The left arrow stays visible until index 0 and then hides; right is always shown again
        // because a later session now exists.
        if (selectedSession > 0) {
            if (dashboardData != null) {
                selectedSession--;
                setData(dashboardData);
                if (selectedSession == 0) {
                    img_session_left.setVisibility(View.INVISIBLE);
                }
                img_session_right.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.img_session_right)
    void onClickSessionRight(View view) {
        // Stepping right needs loaded stats, and the index moves only while it is below the last
        // session.
        if (dashboardData != null && dashboardData.getStats() != null) {
            if (selectedSession < (dashboardData.getStats().size() - 1)) {
                selectedSession++;
                setData(dashboardData);
                // With three sessions, going from 1 to 2 hides the right arrow, since 2 is size
                // minus 1.
                if (selectedSession == (dashboardData.getStats().size() - 1)) {
                    img_session_right.setVisibility(View.INVISIBLE);
                }
                img_session_left.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.ll_daily_diaries)
    void onClickDailyDiaries(View view) {
        Intent intent = DailyDiariesActivity.getStartIntent(getContext());
        intent.putExtra("flag", "fresh");
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @OnClick(R.id.ll_update_timeline)
    void onClickUpdateTimeline(View view) {
        Intent intent = TimelineActivity.getStartIntent(getContext());
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @OnClick(R.id.rv_assigned_room)
    void onClickAssignRoom(View view) {
        Intent intent = AssignRoomActivity.getStartIntent(getContext());
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @OnClick(R.id.rl_checked_in)
    void onClickCheckedIn(View view) {
        openKidsListing("Checked In", getString(R.string.checked_in));
    }

    @OnClick(R.id.rl_absentees)
    void onClickAbsentees(View view) {
        openKidsListing("Absentees", getString(R.string.absentees));
    }

    @OnClick(R.id.rl_expected)
    void onClickExpected(View view) {
        openKidsListing("Expected", getString(R.string.expected));
    }

    @OnClick(R.id.rl_total_children)
    void onClickTotalChildren(View view) {
        openKidsListing("Total Children", getString(R.string.total_childrens));
    }

    @OnClick(R.id.rl_checked_out)
    void onClickCheckedOut(View view) {
        openKidsListing("Checked Out", getString(R.string.checked_out));
    }

    /**
     * Lists the kids of one count for the session on screen; ignored while there are no stats.
     */
    private void openKidsListing(String type, String title) {
        // Taps are ignored until at least one session stat is loaded; the session id, not the
        // index, is passed on.
        if (dashboardData != null && dashboardData.getStats() != null && dashboardData.getStats().size() != 0) {
            Intent intent = KidsListingActivity.getStartIntent(getActivity());
            intent.putExtra("type", type);
            intent.putExtra("title", title);
            // selectedSession is in range here because setData clamped it when the current list
            // was stored.
            intent.putExtra("session", dashboardData.getStats().get(selectedSession).getId());
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }
    }

    /**
     * Fetches home data for the logged-in user and the admin's nursery; errors, an invalid
     * subscription and an inactive account all leave the shown data unchanged.
     */
    private void getDashboardDetails() {
        hideKeyboard();
        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }
        // During a pull-to-refresh the swipe spinner is already showing, so the full-screen loader
        // is skipped.
        if (!swipe_refresh_layout.isRefreshing()) {
            showLoading();
        }
        homeResponseCall = new WebServiceManager().staffHome(AppState.getInstance().getmUserId(),
                AppState.getInstance().getmStaffData().getNurseryId());
        homeResponseCall.enqueue(new retrofit2.Callback<StaffHomeResponse>() {
            @Override
            public void onResponse(Call<StaffHomeResponse> call, Response<StaffHomeResponse> httpResponse) {
                // Both indicators are cleared first, whatever the outcome, including for a
                // cancelled call.
                swipe_refresh_layout.setRefreshing(false);
                hideLoading();
                try {
                    if (!call.isCanceled()) {
                        if (httpResponse.isSuccessful()) {
                            StaffHomeResponse response = httpResponse.body();
                            if (response != null) {
                                // Checks run in this order, so an expired subscription wins over a
                                // deactivated account, and both win over the status flag; each of
                                // the first two opens the logout dialog.
                                if (!response.isValidSubscription()) {
                                    showDialog(getString(R.string.admin_subscription_message));
                                } else if (response.getActive_status() == 0) {
                                    showDialog(getString(R.string.acount_deactivate));
                                } else if (response.getStatus()) {
                                    Connector.getInstance().clearConnection();
                                    if (response.getData() != null) {
                                        setData(response.getData());
                                        // setData has already stored the reply, so dashboardData
                                        // below is the fresh data; the arrows, hidden by setUp or
                                        // onRefresh, are shown here as the index allows.
                                        if (selectedSession > 0) {
                                            img_session_left.setVisibility(View.VISIBLE);
                                        }
                                        if (dashboardData.getStats() != null && selectedSession < dashboardData.getStats().size() - 1) {
                                            img_session_right.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {
                                    showMessage(response.getMessage());
                                }
                            } else {
                                onError(getString(R.string.some_error));
                            }
                        } else {
                            onError(getString(R.string.some_error));
                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading the reply, including one from a view, is logged
                    // and shown as a generic error.
                    AppLog.showErrorLog(e.toString());
                    onError(R.string.some_error);
                }
            }

            @Override
            public void onFailure(Call<StaffHomeResponse> call, Throwable t) {
                // Views may be gone by now, so the layout is null-checked and the error is shown
                // only while the fragment is attached.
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

    /**
     * Clamps selectedSession to 0 when the new list is shorter, for example index 2 against a
     * two-session list; with no sessions, the session fields keep their old text.
     */
    private void setData(StaffHomeData data) {
        dashboardData = data;
        // Concatenating with an empty string turns the number into text; passing a bare int to
        // setText would be read as a resource id.
        tv_assigned_room_count.setText("" + data.getAssignedRooms());

        List<StaffSessionStat> sessionList = data.getStats();
        if (sessionList != null && sessionList.size() > 0) {
            if (selectedSession >= sessionList.size())
                selectedSession = 0;
            StaffSessionStat sessionData = sessionList.get(selectedSession);

            // Every count below is for the selected session only, unlike the assigned-room count
            // above.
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
        String token = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE).getString("device_token", "");
        // Clearing the cache first makes a token reply fetch fresh data instead of redrawing the
        // old one; selectedSession is kept and clamped later by setData.
        dashboardData = null;
        img_session_left.setVisibility(View.INVISIBLE);
        img_session_right.setVisibility(View.INVISIBLE);
        if (TextUtils.isEmpty(token)) {
            requestForGenerateToken();
        } else {
            getDashboardDetails();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending calls are cancelled so that their callbacks skip their error messages.
        if (homeResponseCall != null && homeResponseCall.isExecuted()) {
            homeResponseCall.cancel();
        }
        if (tokenResponseCall != null && tokenResponseCall.isExecuted()) {
            tokenResponseCall.cancel();
        }
    }

    public void showDialog(String message) {
        // Every dialog uses id 101 and onPositiveResponse ignores the id, so its OK always starts
        // logout.
        CommonUtils.showOkDialog(getActivity(), this, 101, message, getString(R.string.ok));
    }

    /**
     * The only dialog here is the subscription / deactivated notice, which ends the session.
     */
    @Override
    public void onPositiveResponse(int dialogID) {
        mLogoutTask = new LogoutTask(this, this);
        // Logout sends the FCM token, which is stored under a different preference key from the
        // device token used for the dashboard.
        String token = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE).getString("fcm_token", "");
        mLogoutTask.logout(AppState.getInstance().getmUserId(), "1", token);
    }

    @Override
    public void onNegativeResponse(int dialogID) {

    }

    @Override
    public void onSuccessResponse(String message) {
        PreferenceData preferenceData = NotebookApp.getInstance().preferenceData;
        // Notifications and stored session state are cleared before WelcomeActivity starts with
        // its task-clearing intent.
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

    /**
     * Registers this device with the server, stores the returned token in both preferences and
     * AppState, then continues to the dashboard.
     */
    private void requestForGenerateToken() {
        showLoading();

        GenerateTokenRequest tokenRequest = new GenerateTokenRequest("android", CommonUtils.getDeviceId(getActivity()), Build.DEVICE, CommonUtils.getDeviceName(), CommonUtils.getVersionName(), "2.1.3", "notebook");
        tokenResponseCall = new WebServiceManager().generateDeviceToken(tokenRequest);
        tokenResponseCall.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> tokenResponse) {
                // The swipe spinner is stopped here as well, since onRefresh can route through
                // this request.
                swipe_refresh_layout.setRefreshing(false);
                hideLoading();
                try {
                    if (!call.isCanceled()) {
                        if (tokenResponse.isSuccessful()) {
                            // The body is parsed as text; any parse error or absent key lands in
                            // the catch, which logs it without showing a message.
                            JSONObject responseData = new JSONObject(tokenResponse.body().toString());
                            // Status is compared ignoring case; on success the token is read from
                            // "text", while a failure message is read from "message".
                            if (responseData.getString("status").equalsIgnoreCase("success")) {
                                PreferenceData preferenceData = NotebookApp.getInstance().preferenceData;
                                preferenceData.setmDeviceToken(responseData.getString("text"));
                                AppState.getInstance().setDeviceToken(responseData.getString("text"));

                                // Same branch as in setUp: after a refresh dashboardData is null,
                                // so it fetches; a first load with kept data just redraws.
                                if (dashboardData == null) {
                                    getDashboardDetails();
                                } else {
                                    showCachedData();
                                }
                            } else {
                                showMessage(responseData.getString("message"));
                            }
                        } else {
                            // After a non-2xx token reply the dashboard stays unloaded until the
                            // user refreshes, which asks for a token again.
                            onError(getString(R.string.some_error));
                        }
                    }
                } catch (Exception e) {
                    AppLog.showErrorLog(e.toString());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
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
