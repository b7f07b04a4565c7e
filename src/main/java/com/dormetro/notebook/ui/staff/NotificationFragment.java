/*
 * Shows the user's notifications as a paged list, fetched one page at a time from the web service.
 * The fragment runs in one of three modes: pull-to-refresh reloads page 1, the adapter's
 * onLoadMore asks for the next page, and otherwise a full loading indicator covers the first load.
 * Every response or failure clears the active mode's indicator, and a failed load-more moves mPage
 * back so the same page is asked for again. The list, page and total are saved in instance state,
 * so a restored non-empty list is shown without a fetch. Tapping an item marks it read and opens
 * either the chat or the timeline detail.
 */
package com.dormetro.notebook.ui.staff;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormetro.notebook.R;
import com.dormetro.notebook.adapter.staff.NotificationAdapter;
import com.dormetro.notebook.app.AppLog;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.app.NotebookApp;
import com.dormetro.notebook.model.EventModel;
import com.dormetro.notebook.model.NotificationModel;
import com.dormetro.notebook.ui.BaseFragment;
import com.dormetro.notebook.ui.TimelineDetailActivity;
import com.dormetro.notebook.ui.parents.ChatActivity;
import com.dormetro.notebook.web.Connector;
import com.dormetro.notebook.web.WebServiceManager;
import com.dormetro.notebook.web.request.NotificationsRequest;
import com.dormetro.notebook.web.response.NotificationsResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class NotificationFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, NotificationAdapter.Callback{
    public static final String TAG = "NotificationFragment";
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;

    private NotificationAdapter mNotificationAdapter;
    /**
     * The adapter is built on this same list object; it is changed in place and each change is
     * followed by a notify call so the adapter sees it.
     */
    private ArrayList<NotificationModel> mList = new ArrayList<>();
    private Call<NotificationsResponse> notificationsResponseCall;

    /**
     * isRefreshing and isLoadingMore select the indicator to show and clear; when both are false
     * the request is the first load.
     */
    private boolean isRefreshing = false;
    /**
     * Page number sent with the next request; onLoadMore raises it before the request, and failure
     * paths lower it again.
     */
    private int mPage = 1;
    private boolean isLoadingMore = false;
    public static final String LIST_DATA = "list";
    public static final String PAGE = "page";
    public static final String TOTAL_COUNT = "total_count";
    /**
     * Total from the last successful response, passed to the adapter and kept across
     * instance-state restores.
     */
    private int totalCount;

    /**
     * For NotificationFragment
     *
     * @return instance of NotificationFragment
     */
    public static NotificationFragment newInstance() {
        Bundle args = new Bundle();
        NotificationFragment fragment = new NotificationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Stored so that onCreateView can bring back the loaded items, the page reached and the
        // total.
        outState.putParcelableArrayList(LIST_DATA, mList);
        outState.putInt(PAGE, mPage);
        outState.putInt(TOTAL_COUNT, totalCount);
        super.onSaveInstanceState(outState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);

        if (savedInstanceState != null) {
            // setUp treats a null or empty restored list as a reason to fetch again.
            mList = savedInstanceState.getParcelableArrayList(LIST_DATA);
            mPage = savedInstanceState.getInt(PAGE);
            totalCount = savedInstanceState.getInt(TOTAL_COUNT);
        }

        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void setUp(View view) {
        ((StaffHomeActivity) getActivity()).expendToolbar();
        swipe_refresh_layout.setOnRefreshListener(this);
        mNotificationAdapter = new NotificationAdapter(getActivity(), mList);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rv_list.setLayoutManager(manager);
        rv_list.setItemAnimator(new DefaultItemAnimator());
        mNotificationAdapter.setmCallback(this);
        rv_list.setAdapter(mNotificationAdapter);

        // A restored non-empty list only needs its total handed back to the adapter; an empty one
        // triggers a request for mPage.
        if (mList == null || mList.size() == 0) {
            callNotificationsList();
        } else {
            mNotificationAdapter.setTotal(totalCount);
        }

    }

    /**
     * Call getNotifications method
     */
    private void callNotificationsList() {
        try {
            // A call counts as executed once enqueued; cancelling it makes its callback see
            // isCanceled, so a stale response does not change the list.
            if (notificationsResponseCall != null) {
                if (notificationsResponseCall.isExecuted()) {
                    notificationsResponseCall.cancel();
                }
            }
            getNotifications();
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }
    }

    /**
     * Call WebService to get the notifications list
     */
    private void getNotifications() {

        hideKeyboard();
        // Offline: the active mode is undone right away; for load-more the page goes back, e.g.
        // page 2 became 3 in onLoadMore and returns to 2, so the next attempt asks for page 3
        // again.
        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            if (isRefreshing) {
                isRefreshing = false;
                swipe_refresh_layout.setRefreshing(false);
            } else if (isLoadingMore) {
                isLoadingMore = false;
                mPage--;
            }
            return;
        }
        String userId = AppState.getInstance().getmUserId();

        // Refresh already shows the swipe spinner; load-more shows only the small progress bar;
        // the first load shows the full loading view.
        if (!isRefreshing) {
            if (!isLoadingMore) {
                showLoading();
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
        // The page number travels to the server as a string.
        notificationsResponseCall = new WebServiceManager().notificationsList(new NotificationsRequest(userId, "1", "10", String.valueOf(mPage)));
        notificationsResponseCall.enqueue(new retrofit2.Callback<NotificationsResponse>() {
            @Override
            public void onResponse(@NonNull Call<NotificationsResponse> call, @NonNull Response<NotificationsResponse> response) {
                if (isRefreshing) {
                    isRefreshing = false;
                    swipe_refresh_layout.setRefreshing(false);
                } else if (isLoadingMore) {
                    isLoadingMore = false;
                    progressBar.setVisibility(View.GONE);
                    // A load-more that was not cancelled keeps the higher page only when the body
                    // exists and reports true status; any other outcome steps mPage back.
                    if (!call.isCanceled() && !(response.isSuccessful() && response.body() != null && response.body().getStatus())) mPage--;
                } else {
                    hideLoading();
                }
                try {
                    if (!call.isCanceled()) {
                        if (response.isSuccessful()) {
                            NotificationsResponse notificationsResponse = response.body();
                            if (notificationsResponse != null) {
                                if (notificationsResponse.getStatus()) {
                                    // Called only after a response with true status.
                                    Connector.getInstance().clearConnection();
                                    // An empty or null data list leaves the shown items and the
                                    // total unchanged, so a refresh that returns nothing keeps the
                                    // old items.
                                    if (notificationsResponse.getData() != null && notificationsResponse.getData().size() > 0) {
                                        applyDataToList((notificationsResponse.getData()));
                                        totalCount = notificationsResponse.getTotal_notification();
                                        mNotificationAdapter.setTotal(totalCount);
                                    }
                                } else if (!notificationsResponse.getStatus()) {
                                    // A false status shows the server's own message, not a generic
                                    // error.
                                    showMessage(notificationsResponse.getMessage());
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
            public void onFailure(@NonNull Call<NotificationsResponse> call, @NonNull Throwable t) {
                // Returns before touching any view when the fragment is no longer attached to an
                // activity.
                if (getActivity() == null || !isAdded()) return;
                if (isRefreshing) {
                    isRefreshing = false;
                    swipe_refresh_layout.setRefreshing(false);
                } else if (isLoadingMore) {
                    isLoadingMore = false;
                    progressBar.setVisibility(View.GONE);
                    if (!call.isCanceled()) mPage--;
                } else {
                    hideLoading();
                }
                // Cancelled calls, from a new request or onDestroy, end silently without an error
                // message.
                if (!call.isCanceled()) {
                    onError(getString(R.string.some_error));
                }
            }
        });
    }

    private void applyDataToList(List<NotificationModel> data) {
        // Page 1 replaces the list and later pages append, e.g. after a refresh sets mPage to 1
        // the old items are cleared before the new ones are added.
        if (mList.size() > 0 && mPage == 1) {
            mList.clear();
            mNotificationAdapter.notifyDataSetChanged();
        }
        mList.addAll(data);
        mNotificationAdapter.notifyDataSetChanged();
        // Resets the stored unread count to 0 and posts an EventModel to any EventBus subscribers
        // after each successful page.
        NotebookApp.getInstance().preferenceData.setmNotificationsCount(0);
        EventBus.getDefault().post(new EventModel("notification_received"));

    }

    @Override
    public void onRefresh() {
        // Refresh always restarts from the first page, and applyDataToList clears the old items
        // when that page arrives.
        mPage = 1;
        isRefreshing = true;
        callNotificationsList();
    }


    @Override
    public void onItemClick(int position) {
        // Marks the item read in the local list only and redraws that one row; no request is sent
        // here.
        mList.get(position).setRead(true);
        mNotificationAdapter.notifyItemChanged(position);
        handleNotificationClick(mList.get(position));
    }

    @Override
    public void onLoadMore() {
        // Raises the page before the request; a failure brings it back.
        mPage++;
        isLoadingMore = true;
        getNotifications();
    }

    /**
     * open particular screen based on notification
     *
     * @param clickItem NotificationModel
     */
    private void handleNotificationClick(NotificationModel clickItem) {
        if (clickItem != null) {
            // Action type 4 opens the chat, 1/2/3 open the timeline detail
            if (clickItem.getAction_for().equals("4")) {
                Intent chatIntent = ChatActivity.getStartIntent(getContext());
                // The notification's action id is passed as the student id to the chat screen.
                chatIntent.putExtra("student_id", clickItem.getAction_id());
                chatIntent.putExtra("student_image", clickItem.getStudent_image());
                startActivity(chatIntent);
            } else if (clickItem.getAction_for().equals("2") || clickItem.getAction_for().equals("3") || clickItem.getAction_for().equals("1")) {
                // The timeline screen receives the action id as timeline id together with the
                // notification's own id.
                Intent intent = new Intent(getContext(), TimelineDetailActivity.class);
                intent.putExtra("timeline_id", clickItem.getAction_id());
                intent.putExtra("notifications_id", clickItem.getId());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the outstanding call makes its callback see isCanceled, so no error message
        // or page change follows.
        if (notificationsResponseCall != null) {
            if (notificationsResponseCall.isExecuted()) {
                notificationsResponseCall.cancel();
            }
        }
    }
}
