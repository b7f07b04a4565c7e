package com.dormetro.notebook.ui.staff;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormetro.notebook.R;
import com.dormetro.notebook.adapter.staff.MessengerAdapter;
import com.dormetro.notebook.app.AppLog;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.app.NotebookApp;
import com.dormetro.notebook.model.EventModel;
import com.dormetro.notebook.model.staff.StaffConversationModel;
import com.dormetro.notebook.preferences.PreferenceData;
import com.dormetro.notebook.ui.BaseFragment;
import com.dormetro.notebook.ui.parents.ChatActivity;
import com.dormetro.notebook.ui.parents.ParentsHomeActivity;
import com.dormetro.notebook.utils.CommonUtils;
import com.dormetro.notebook.web.Connector;
import com.dormetro.notebook.web.WebServiceManager;
import com.dormetro.notebook.web.request.TeacherConversationsRequest;
import com.dormetro.notebook.web.response.TeacherConversationsResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * This is Fragment for the Show messenger conversations of staff
 */

public class StaffMessengerFragment extends BaseFragment implements MessengerAdapter.Callback {

    public static final String TAG = "StaffMessengerFragment";
    public static final String LIST_DATA = "list";
    public static final String SELECTED_CHILD = "selectedChild";
    public static final String SEARCH_DATA = "search_data";

    /**
     * Arguments are empty; all state comes from the saved instance or the server.
     */
    public static StaffMessengerFragment newInstance() {

        Bundle bundle = new Bundle();
        StaffMessengerFragment staffHomeErrorFragment = new StaffMessengerFragment();
        staffHomeErrorFragment.setArguments(bundle);
        return staffHomeErrorFragment;
    }

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    private MessengerAdapter mMessengerAdapter;
    private ArrayList<StaffConversationModel> mList = new ArrayList<>();
    private SearchView searchView;
    private Call<TeacherConversationsResponse> conversationsResponseCall;
    private int selectedChild;
    String searchData = "";
    String searchText = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

    }

    /**
     * The list, the clicked position and the current query are saved so a recreated fragment shows
     * the same rows and filter without fetching again.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList(LIST_DATA, mList);
        outState.putInt(SELECTED_CHILD, selectedChild);
        outState.putString(SEARCH_DATA, searchText);
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_staff_messenger, container, false);
        if (savedInstanceState != null) {
            mList = savedInstanceState.getParcelableArrayList(LIST_DATA);
            selectedChild = savedInstanceState.getInt(SELECTED_CHILD);
            searchData = savedInstanceState.getString(SEARCH_DATA);
        }
        // Unregistered in onDetach. The view must not be created twice within one attachment,
        // since EventBus rejects a second registration.
        EventBus.getDefault().register(this);
        return v;
    }

    @Override
    public void onDetach() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_report_center, menu);
        final MenuItem item = menu.findItem(R.id.search);
        SearchManager searchManager =
                (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) item.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchText = query;
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                searchText = newText;
                // Filters as the user types. This relies on setUp having created the adapter
                // first.
                mMessengerAdapter.getFilter().filter(newText);
                return false;
            }
        });
        // Restores a saved query. setQuery triggers the text listener, so the filter is reapplied
        // to the restored list.
        if (!TextUtils.isEmpty(searchData)) {
            if (searchView != null) {
                searchText = searchData;
                item.expandActionView();
                searchView.setIconified(false);
                searchView.setQuery(searchData, true);
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventModel event) {
        String mEvent = event.getEvent();
        switch (mEvent) {
            case "item_refresh":
                StaffConversationModel staffConversationModel = mList.get(selectedChild);
                staffConversationModel.setImage(event.getChatModel().getImage());
                staffConversationModel.setMessage(event.getChatModel().getMessage());
                staffConversationModel.setMessageCreatedDate(event.getChatModel().getCreatedDate());
                mList.remove(selectedChild);
                mList.add(0, staffConversationModel);
                selectedChild = 0;
                mMessengerAdapter.notifyDataSetChanged();
                break;
            case "item_comments":
                StaffConversationModel staffConversationModel1 = mList.get(selectedChild);
                staffConversationModel1.setImage(event.getImage());
                staffConversationModel1.setMessage(event.getMessage());
                staffConversationModel1.setMessageCreatedDate(CommonUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                mList.remove(selectedChild);
                mList.add(0, staffConversationModel1);
                selectedChild = 0;
                mMessengerAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void setUp(View v) {
        // Any host other than StaffHomeActivity is treated as ParentsHomeActivity.
        if (getActivity() instanceof StaffHomeActivity) {
            ((StaffHomeActivity) getActivity()).expendToolbar();
        } else {
            ((ParentsHomeActivity) getActivity()).expendToolbar();
        }

        ButterKnife.bind(this, v);
        setUpList();
        // Fetches only when nothing was restored. applyDataToList appends, so fetching onto a
        // filled list would duplicate rows.
        if (mList == null || mList.size() == 0) {
            callTeacherConversations();
        }
    }

    private void setUpList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rv_list.setLayoutManager(layoutManager);
        rv_list.setHasFixedSize(true);
        mMessengerAdapter = new MessengerAdapter(getContext(), mList);
        mMessengerAdapter.setCallback(this);
        rv_list.setAdapter(mMessengerAdapter);
    }

    @Override
    public void onClickItem(int position) {
        // Remembered so later chat events can update this row.
        selectedChild = position;
        Intent intent = ChatActivity.getStartIntent(getContext());
        intent.putExtra("student_id", mList.get(position).getStudentId());
        intent.putExtra("student_image", mList.get(position).getStudentImagePath());
        // Empty because this chat was not opened from a notification.
        intent.putExtra("notifications_id", "");
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        // Clears the unread mark once the chat has been opened.
        mList.get(position).setChecked(false);
        mMessengerAdapter.notifyItemChanged(position);
    }

    private void callTeacherConversations() {
        try {
            // Cancels an earlier request so only the latest response is applied. The canceled call
            // returns early in its callbacks.
            if (conversationsResponseCall != null && conversationsResponseCall.isExecuted()) {
                conversationsResponseCall.cancel();
            }
            teacherConversations();
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }
    }

    private void teacherConversations() {
        hideKeyboard();
        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }

        String userId = AppState.getInstance().getmUserId();
        // Staff send "1". For parents, login type "F" sends "2" and any other type sends "3".
        String loginAs = AppState.getInstance().getmUserType().equals("staff") ? "1" : AppState.getInstance().getmParentData().getLogin_type().equals("F") ? "2" : "3";

        showLoading();
        conversationsResponseCall = new WebServiceManager().teacherConversations(new TeacherConversationsRequest(userId, loginAs));
        conversationsResponseCall.enqueue(new retrofit2.Callback<TeacherConversationsResponse>() {
            @Override
            public void onResponse(@NonNull Call<TeacherConversationsResponse> call, @NonNull Response<TeacherConversationsResponse> submitMealResponseResponse) {
                // Hidden before the checks so the loader is dismissed even if the fragment is gone
                // or the call was canceled.
                hideLoading();
                try {
                    if (!isAdded() || call.isCanceled()) {
                        return;
                    }
                    if (submitMealResponseResponse.isSuccessful()) {
                        TeacherConversationsResponse mTimelineDataResponse = submitMealResponseResponse.body();
                        if (mTimelineDataResponse != null) {
                            if (mTimelineDataResponse.getStatus()) {
                                Connector.getInstance().clearConnection();
                                // A missing or empty list leaves the current rows unchanged.
                                if (mTimelineDataResponse.getData() != null && mTimelineDataResponse.getData().size() > 0) {
                                    applyDataToList(mTimelineDataResponse.getData());
                                }
                            } else if (!mTimelineDataResponse.getStatus()) {
                                showMessage(mTimelineDataResponse.getMessage());
                            }
                        } else {
                            onError(getString(R.string.some_error));
                        }
                    } else if (!submitMealResponseResponse.isSuccessful()) {
                        onError(getString(R.string.some_error));
                    }
                } catch (Exception e) {
                    AppLog.showErrorLog(e.toString());
                }
            }

            @Override
            public void onFailure(@NonNull Call<TeacherConversationsResponse> call, @NonNull Throwable t) {
                hideLoading();
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                AppLog.showErrorLog(t.toString());
                // A canceled call is not reported as an error.
                if (!call.isCanceled()) {
                    onError(getString(R.string.api_retry_error));
                }
            }
        });
    }

    /**
     * Marks the first N rows unread, where N is the stored unread message count, but only when
     * there are more rows than N. Example: a count of 3 with 10 rows marks rows 0 to 2, while a
     * count of 3 with 3 rows marks none.
     */
    private void applyDataToList(List<StaffConversationModel> messageList) {
        mList.addAll(messageList);
        mMessengerAdapter.notifyDataSetChanged();

        PreferenceData preferenceData = NotebookApp.getInstance().preferenceData;
        if (preferenceData.getmMessagesCount() > 0 && mList.size() > preferenceData.getmMessagesCount()) {
            for (int i = 0; i < preferenceData.getmMessagesCount(); i++) {
                mList.get(i).setChecked(true);
            }
        }
        mMessengerAdapter.notifyDataSetChanged();
        // Resets the count, then posts "message_received" so a subscribed home screen, such as
        // StaffHomeActivity, redraws its messenger badge from zero.
        preferenceData.setmMessagesCount(0);
        EventBus.getDefault().post(new EventModel("message_received"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending request once the fragment is destroyed.
        if (conversationsResponseCall != null && conversationsResponseCall.isExecuted()) {
            conversationsResponseCall.cancel();
        }
    }
}
