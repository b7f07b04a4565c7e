/*
 * Shows the rooms assigned to the signed-in user in a pull-to-refresh list, and opens a kids list
 * for a tapped room. onCreate restores any saved rows before setUp, so setUp builds the adapter
 * over that same list and calls the web service only when the list is null or empty. getRooms
 * fetches rows through Retrofit and, on success, replaces the contents of the shared list in place
 * and notifies the adapter; a swipe refresh runs it again. The list is written to the saved state
 * so a recreated screen can skip the request.
 */
package com.dormetro.notebook.ui.staff;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormetro.notebook.R;
import com.dormetro.notebook.adapter.staff.AssignedRoomAdapter;
import com.dormetro.notebook.app.AppLog;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.ui.BaseActivity;
import com.dormetro.notebook.web.Connector;
import com.dormetro.notebook.web.WebServiceManager;
import com.dormetro.notebook.web.response.AssignRoomData;
import com.dormetro.notebook.web.response.AssignRoomResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssignRoomActivity extends BaseActivity implements AssignedRoomAdapter.Callback, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;

    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    /**
     * The adapter holds this exact instance, so updates must change its contents rather than
     * assign a new list.
     */
    private ArrayList<AssignRoomData> mList = new ArrayList<>();
    private Call<AssignRoomResponse> assignRoomResponseCall;
    private AssignedRoomAdapter mAssignedRoomAdapter;
    public static final String TAG = "AssignRoomActivity";
    public static final String LIST = "list";

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, AssignRoomActivity.class);
        return intent;
    }

    @Override
    protected void onSaveInstanceState(Bundle saveState) {
        super.onSaveInstanceState(saveState);
        // Saved under LIST and read back in onCreate before the adapter is built.
        saveState.putParcelableArrayList(LIST, mList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assigned_room);

        if (savedInstanceState != null) {
            // This runs before setUp, so the adapter is built over the restored rows rather than
            // the empty default.
            mList = savedInstanceState.getParcelableArrayList(LIST);
        }

        ButterKnife.bind(this);
        setupUI(findViewById(R.id.main_parent));
        setUp();
    }

    @Override
    protected void setUp() {
        setUpToolbar();
        setUpList();

        // Restored rows are shown as they are; the request is made only when nothing was restored.
        if (mList == null || mList.size() == 0) {
            getRooms();
        }
    }

    private void getRooms() {

        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }

        // During a swipe refresh the layout already shows its own spinner, so the full loading
        // view is shown only for other calls; both callbacks hide whichever indicator was used.
        if (!swipe_refresh_layout.isRefreshing()) {
            showLoading();
        }

        // A "staff" user sends no nursery id; any other user type sends the nursery id from the
        // stored staff data.
        if (AppState.getInstance().getmUserType().equals("staff")) {
            assignRoomResponseCall = new WebServiceManager().assignRoom(AppState.getInstance().getmUserId(),null);
        } else {
            assignRoomResponseCall = new WebServiceManager().assignRoom(AppState.getInstance().getmUserId(),
                    AppState.getInstance().getmStaffData().getNurseryId());

        }

        assignRoomResponseCall.enqueue(new Callback<AssignRoomResponse>() {
            @Override
            public void onResponse(Call<AssignRoomResponse> call, Response<AssignRoomResponse> jsonObjectResponse) {

                if (swipe_refresh_layout.isRefreshing()) {
                    swipe_refresh_layout.setRefreshing(false);
                } else {
                    hideLoading();
                }

                try {
                    // A canceled call is ignored entirely, so no list change or error appears for
                    // it.
                    if (!call.isCanceled()) {

                        if (jsonObjectResponse.isSuccessful()) {

                            AssignRoomResponse response = jsonObjectResponse.body();
                            if (response != null) {

                                // For example, a true status with three rows clears the old rows,
                                // adds the three and redraws; a true status with null data hides
                                // the empty text but leaves the old rows in place.
                                if (response.getStatus()) {
                                    tv_no_data.setVisibility(View.GONE);
                                    Connector.getInstance().clearConnection();
                                    if (response.getData() != null) {
                                        mList.clear();
                                        mList.addAll(response.getData());
                                        mAssignedRoomAdapter.notifyDataSetChanged();
                                    }
                                } else if (response.getStatus() == false) {
                                    // If status is false, the old rows are cleared from the list, and
                                    // the server's message is shown as the empty-state text.
                                    mList.clear();
                                    mAssignedRoomAdapter.notifyDataSetChanged();
                                    tv_no_data.setVisibility(View.VISIBLE);
                                    tv_no_data.setText(response.getMessage());
                                }
                            } else {
                                // A successful HTTP response with an empty body is treated as an
                                // error.
                                onError(getString(R.string.some_error));
                            }
                        } else if (!jsonObjectResponse.isSuccessful()) {
                            onError(getString(R.string.some_error));
                        }
                    }
                } catch (Exception e) {
                    // Any exception while applying the response is only logged; the user sees no
                    // message.
                    AppLog.showErrorLog(e.toString());
                }
            }

            @Override
            public void onFailure(Call<AssignRoomResponse> call, Throwable t) {
                if (swipe_refresh_layout.isRefreshing()) {
                    swipe_refresh_layout.setRefreshing(false);
                } else {
                    hideLoading();
                }
                AppLog.showErrorLog(t.toString());
                // A failure from a canceled call is logged but not shown.
                if (!call.isCanceled()) {
                    onError(getString(R.string.api_retry_error));
                }
            }
        });
    }

    private void setUpToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.assigned_room));
        }
    }

    private void setUpList() {

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        rv_list.setLayoutManager(mLinearLayoutManager);
        // Tells the RecyclerView that changes to its items don't change its own size.
        rv_list.setHasFixedSize(true);

        DividerItemDecoration itemDecorator = new DividerItemDecoration(rv_list.getContext(), mLinearLayoutManager.getOrientation());
        rv_list.addItemDecoration(itemDecorator);

        // The adapter reports taps back to this activity through onClickItem.
        mAssignedRoomAdapter = new AssignedRoomAdapter(this, mList);
        mAssignedRoomAdapter.setCallback(this);
        rv_list.setAdapter(mAssignedRoomAdapter);
        swipe_refresh_layout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        getRooms();
    }

    @Override
    public void onClickItem(int position) {
        Intent intent = KidsListingActivity.getStartIntent(this);
        // The room id goes under the key "flag" and its name under "title".
        intent.putExtra("flag", mList.get(position).getId());
        intent.putExtra("title",mList.get(position).getName());
        startActivity(intent);
        // Slides the new screen in from the right; onBackPressed plays the opposite slide.
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        super.onOptionsItemSelected(menuItem);
        int id = menuItem.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
        }
        // True is returned for every item, so any menu selection counts as handled.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the reverse slide applies to this activity's exit.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }
}
