/*
 * Shows a staff member's list of children fetched from the web service, either for one room or for
 * a student type within a session, and lets the user narrow it by rooms and sessions. setUp reads
 * the launch extras, binds the adapter to mList and loads data unless a restored list exists.
 * mFinalList keeps the full server result and mList holds what the adapter shows, rebuilt by
 * filterList whenever room or session selections are non-empty. A filter choice from the bottom
 * sheet arrives as an EventBus event, opens RoomsActivity or SessionsActivity, and the returned
 * selections come back through onActivityResult.
 */
package com.dormetro.notebook.ui.staff;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetro.notebook.R;
import com.dormetro.notebook.adapter.staff.KidsListingAdapter;
import com.dormetro.notebook.app.AppLog;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.callbacks.DialogCallback;
import com.dormetro.notebook.model.EventModel;
import com.dormetro.notebook.model.SheetModel;
import com.dormetro.notebook.ui.BaseActivity;
import com.dormetro.notebook.ui.parents.ProfileActivity;
import com.dormetro.notebook.utils.CommonUtils;
import com.dormetro.notebook.web.Connector;
import com.dormetro.notebook.web.WebServiceManager;
import com.dormetro.notebook.web.response.RoomData;
import com.dormetro.notebook.web.response.SessionData;
import com.dormetro.notebook.web.response.StudentsData;
import com.dormetro.notebook.web.response.StudentsResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KidsListingActivity extends BaseActivity implements KidsListingAdapter.Callback, DialogCallback, SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = "KidsListingActivity";

    /**
     * Type tag put on every filter sheet entry built here, so handleSelectedData can ignore
     * selections whose type differs.
     */
    private static final String KIDS_TYPE = "KidSelector";
    /**
     * Bundle keys under which the full list, the shown list and both filter selections survive
     * activity recreation.
     */
    private static final String LIST_DATA = "list_data";
    private static final String FINAL_LIST_DATA = "final_list_data";
    private static final String SESSION_LIST_DATA = "session_list_data";
    private static final String ROOM_LIST_DATA = "room_list_data";

    /**
     * Request codes that let onActivityResult tell which picker returned a selection.
     */
    private final int SESSION_ACTIVITY_REQUEST = 101;
    private final int ROOM_ACTIVITY_REQUEST = 102;

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;

    private Call<StudentsResponse> studentsResponseCall;
    private KidsListingAdapter mKidsListingAdapter;
    /**
     * Backing list handed to the adapter by reference, so it is cleared and refilled in place
     * before notifyDataSetChanged rather than replaced.
     */
    private ArrayList<StudentsData> mList = new ArrayList<>();
    /**
     * Unfiltered copy of the last successful server result, used as the source whenever filters
     * change.
     */
    private ArrayList<StudentsData> mFinalList = new ArrayList<>();
    private ArrayList<SheetModel> mFilterSheetList = new ArrayList<>();

    List<SessionData> sessionSelectedList = new ArrayList<>();
    List<RoomData> roomSelectedList = new ArrayList<>();

    /**
     * Launch parameters: roomId is set only when the "flag" extra exists, otherwise studentType
     * comes from "type", so at most one of the two is non-null.
     */
    private String sessionId;
    private String roomId = null;
    private String studentType = null;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, KidsListingActivity.class);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Both filter selections are saved along with the lists, so a rotation keeps the same
        // filtered view without refiltering or refetching.
        outState.putParcelableArrayList(FINAL_LIST_DATA, mFinalList);
        outState.putParcelableArrayList(LIST_DATA, mList);

        outState.putParcelableArrayList(SESSION_LIST_DATA, (ArrayList<? extends Parcelable>) sessionSelectedList);
        outState.putParcelableArrayList(ROOM_LIST_DATA, (ArrayList<? extends Parcelable>) roomSelectedList);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kids_listing);

        // Restoring happens before setUp so the adapter binds to the restored mList and setUp
        // skips the network call when mFinalList already holds items; for example, after a
        // rotation with 12 saved children no request is sent.
        if (savedInstanceState != null) {
            mFinalList = savedInstanceState.getParcelableArrayList(FINAL_LIST_DATA);
            mList = savedInstanceState.getParcelableArrayList(LIST_DATA);
            sessionSelectedList = savedInstanceState.getParcelableArrayList(SESSION_LIST_DATA);
            roomSelectedList = savedInstanceState.getParcelableArrayList(ROOM_LIST_DATA);
        }

        ButterKnife.bind(this);
        setupUI(findViewById(R.id.main_parent));

        setUp();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with unregistration in onStop, so bottom sheet events are
        // delivered only while the screen is started and the subscriber is never registered twice.
        EventBus.getDefault().register(KidsListingActivity.this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(KidsListingActivity.this);
    }

    @Override
    protected void setUp() {

        // Presence of the "flag" extra selects room mode; in that mode the type extra is never
        // read, which also hides the info menu item and the Rooms filter.
        if (getIntent().hasExtra("flag"))
            roomId = getIntent().getStringExtra("flag");
        else
            studentType = getIntent().getStringExtra("type");

        sessionId = getIntent().getStringExtra("session");

        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setUpToolbar(title);
        } else {
            setUpToolbar("");
        }

        setUpList();

        applyDataOnForm();

        // Data is fetched only when nothing was restored; pull to refresh calls getStudents
        // directly and bypasses this check.
        if (mFinalList == null || mFinalList.size() == 0) {
            getStudents();
        }
    }

    private void setUpToolbar(String title) {

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * Called again from onActivityResult, which rebuilds the adapter on the current mList and
     * invalidates the menu so the count badge reflects the new filter.
     */
    private void setUpList() {

        final LinearLayoutManager layoutManager = new LinearLayoutManager(KidsListingActivity.this);
        rv_list.setLayoutManager(layoutManager);
        rv_list.setHasFixedSize(true);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(rv_list.getContext(), layoutManager.getOrientation());
        // Guard stops repeated calls from stacking another divider on the same RecyclerView.
        if (rv_list.getItemDecorationCount() == 0)
            rv_list.addItemDecoration(dividerItemDecoration);

        mKidsListingAdapter = new KidsListingAdapter(KidsListingActivity.this, mList);
        mKidsListingAdapter.setCallback(KidsListingActivity.this);
        rv_list.setAdapter(mKidsListingAdapter);

        swipe_refresh_layout.setOnRefreshListener(this);

        invalidateOptionsMenu();
    }

    private void applyDataOnForm() {
        mFilterSheetList.clear();

        // In room mode the list is already limited to one room, so only the Session entry is
        // offered.
        if (roomId == null) {
            // for Rooms
            SheetModel sheetModel = new SheetModel();
            sheetModel.setId("room");
            sheetModel.setName(getString(R.string.rooms));
            sheetModel.setType(KIDS_TYPE);
            mFilterSheetList.add(sheetModel);
        }

        // For Session
        SheetModel sheetModel = new SheetModel();
        sheetModel.setId("session");
        sheetModel.setName(getString(R.string.session));
        sheetModel.setType(KIDS_TYPE);
        mFilterSheetList.add(sheetModel);
    }

    @Override
    public void onRefresh() {
        getStudents();
    }

    /**
     * Method to Click event for Bottom Sheet
     */
    @OnClick(R.id.iv_pick_filter_type)
    void onClickRoom(View view) {
        // The filter sheet opens only after a non-empty list has loaded, so filters cannot be
        // picked against no data.
        if (mFinalList.size() > 0)
            MyBottomSheetFragment.newInstance(mFilterSheetList, getString(R.string.select_filter_type)).show(getSupportFragmentManager(), "MyBottomSheetFragment");
    }

    @Override
    public void onClickItem(int position) {
        Intent intent = new Intent(KidsListingActivity.this, ProfileActivity.class);
        // Position indexes mList, the filtered list the adapter shows, not mFinalList.
        intent.putExtra("flag", mList.get(position).getStudentId());
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_children, menu);
        // The info action stays visible only for the "Expected" student type; any other type or
        // room mode hides it.
        if (studentType == null || !studentType.equals("Expected")) {
            MenuItem menuItem = menu.findItem(R.id.action_info);
            menuItem.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_count);
        MenuItemCompat.setActionView(item, R.layout.menu_count_layout);
        Button b = (Button) MenuItemCompat.getActionView(item).findViewById(R.id.notif_count);
        // Badge shows the size of the shown, possibly filtered, list; invalidateOptionsMenu after
        // each data change makes this run again.
        b.setText(mList.size() + "");
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        switch (item.getItemId()) {

            case R.id.action_info:
                CommonUtils.showOkDialog(KidsListingActivity.this, 101, getString(R.string.info_message), getString(R.string.ok));
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Every item is reported as handled, including ones matched by neither case.
        return true;
    }

    /**
     * This EventBus call called when use click on item in bottom sheet
     *
     * @param eventModel
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventModel eventModel) {

        // Events other than "item_selected" are ignored.
        switch (eventModel.getEvent()) {

            case "item_selected":
                handleSelectedData(eventModel.getSheetModel());
                break;
        }
    }

    private void handleSelectedData(SheetModel sheetModel) {

        // Entries built by applyDataOnForm use the ids "room" and "session"; anything not "room"
        // opens the session picker, and the current selection is passed so the picker can start
        // from it.
        if (sheetModel.getType().equals(KIDS_TYPE)) {

            if (sheetModel.getId().equals("room")) {
                Intent intent = RoomsActivity.getStartIntent(KidsListingActivity.this);
                intent.putParcelableArrayListExtra("flag", (ArrayList<? extends Parcelable>) roomSelectedList);
                startActivityForResult(intent, ROOM_ACTIVITY_REQUEST);
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            } else {
                Intent intent = SessionsActivity.getStartIntent(KidsListingActivity.this);
                intent.putParcelableArrayListExtra("flag", (ArrayList<? extends Parcelable>) sessionSelectedList);
                startActivityForResult(intent, SESSION_ACTIVITY_REQUEST);
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    /**
     * Method used to get Students Data List
     */
    private void getStudents() {
        // Without a connection the refresh spinner is stopped and an error is shown; the current
        // list stays as it is.
        if (!isNetworkConnected()) {
            swipe_refresh_layout.setRefreshing(false);
            onError(R.string.connection_error);
            return;
        }

        // A pull to refresh already shows the swipe spinner, so the separate loading indicator is
        // shown only for other loads; both response handlers stop whichever indicator is active.
        if (!swipe_refresh_layout.isRefreshing())
            showLoading();

        // Room mode requests students of one room; otherwise the request is narrowed by session
        // and student type.
        if (roomId != null)
            studentsResponseCall = new WebServiceManager().studentList(AppState.getInstance().getmUserId(), roomId);
        else
            studentsResponseCall = new WebServiceManager().typedStudentList(AppState.getInstance().getmUserId(), sessionId, studentType);
        studentsResponseCall.enqueue(new Callback<StudentsResponse>() {

            @Override
            public void onResponse(@NonNull Call<StudentsResponse> call, @NonNull Response<StudentsResponse> jsonObjectResponse) {

                if (swipe_refresh_layout.isRefreshing()) {
                    swipe_refresh_layout.setRefreshing(false);
                } else {
                    hideLoading();
                }
                try {

                    // A cancelled call gets no list update or error message.
                    if (!call.isCanceled()) {

                        if (jsonObjectResponse.isSuccessful()) {
                            StudentsResponse response = jsonObjectResponse.body();
                            if (response != null) {

                                if (response.getStatus()) {

                                    Connector.getInstance().clearConnection();

                                    tv_no_data.setVisibility(View.GONE);

                                    // The full result always replaces mFinalList, and existing
                                    // selections are reapplied so a refresh keeps the user's
                                    // filter.
                                    if (response.getData() != null) {
                                        mList.clear();
                                        mFinalList.clear();

                                        mFinalList.addAll(response.getData());

                                        if (sessionSelectedList.size() > 0 || roomSelectedList.size() > 0) {
                                            filterList();
                                        } else
                                            mList.addAll(response.getData());

                                        mKidsListingAdapter.notifyDataSetChanged();
                                        invalidateOptionsMenu();
                                    }
                                } else if (!response.getStatus()) {
                                    tv_no_data.setVisibility(View.VISIBLE);
                                    tv_no_data.setText(response.getMessage());
                                }
                            } else {
                                onError(getString(R.string.some_error));
                            }
                        } else if (!jsonObjectResponse.isSuccessful()) {
                            onError(getString(R.string.some_error));
                        }
                    }
                } catch (Exception e) {
                    AppLog.showErrorLog(e.toString());
                }
            }

            @Override
            public void onFailure(@NonNull Call<StudentsResponse> call, @NonNull Throwable t) {

                if (swipe_refresh_layout.isRefreshing()) {
                    swipe_refresh_layout.setRefreshing(false);
                } else {
                    hideLoading();
                }
                AppLog.showErrorLog(t.toString());
                // The retry error is shown only for failures of calls that were not cancelled.
                if (!call.isCanceled())
                    onError(getString(R.string.api_retry_error));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker leaves the selections and list untouched.
        if (resultCode == RESULT_OK) {

            if (requestCode == SESSION_ACTIVITY_REQUEST) {
                sessionSelectedList = data.getParcelableArrayListExtra("flag");
            } else if (requestCode == ROOM_ACTIVITY_REQUEST) {
                roomSelectedList = data.getParcelableArrayListExtra("flag");
            }

            // Any non-empty selection refilters; clearing both restores the full list from
            // mFinalList.
            if (sessionSelectedList != null && sessionSelectedList.size() != 0 || roomSelectedList != null && roomSelectedList.size() != 0) {
                filterList();
            } else {
                mList.clear();
                mList.addAll(mFinalList);
            }

            setUpList();
        }
    }

    /**
     * Rebuilds mList from mFinalList; callers make sure at least one selection list is non-empty,
     * since with both empty the room branch keeps nothing. Matching uses contains, so it depends
     * on how SessionData and RoomData define equality for objects built from a name or id.
     * Example: sessions {Morning} with rooms {R2} keeps only children whose session is Morning and
     * whose room is R2; with rooms empty, every Morning child is kept.
     */
    private void filterList() {
        mList.clear();

        for (StudentsData studentsData : mFinalList) {
            if (sessionSelectedList.size() > 0 && roomSelectedList.size() > 0) {
                if (sessionSelectedList.contains(new SessionData(studentsData.getSessionName()))
                        && roomSelectedList.contains(new RoomData(studentsData.getRoomId()))) {
                    mList.add(studentsData);
                }
            } else if (sessionSelectedList.size() > 0) {
                if (sessionSelectedList.contains(new SessionData(studentsData.getSessionName())))
                    mList.add(studentsData);
            } else {
                if (roomSelectedList.contains(new RoomData(studentsData.getRoomId())))
                    mList.add(studentsData);
            }
        }
    }

    @Override
    public void onPositiveResponse(int dialogID) {

    }

    @Override
    public void onNegativeResponse(int dialogID) {

    }
}
