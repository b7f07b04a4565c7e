/*
 * Builds the adapter over an empty shared list, then fetches the user's rooms and students from
 * the web service. When the response arrives, it refills that list, marks the incoming selection,
 * and syncs the select-all box. The search box filters the adapter, and its filtered values
 * (mFilterValues) decide what select-all touches and how the box shows. The full list decides what
 * is returned. A pending request is cancelled in onDestroy, and the response handler skips
 * cancelled calls.
 */
package com.dormetro.notebook.ui.staff;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dormetro.notebook.R;
import com.dormetro.notebook.adapter.staff.KidSelectorAdapter;
import com.dormetro.notebook.app.AppLog;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.ui.BaseActivity;
import com.dormetro.notebook.web.Connector;
import com.dormetro.notebook.web.WebServiceManager;
import com.dormetro.notebook.web.request.ApplyStudentRequest;
import com.dormetro.notebook.web.response.ApplyStudent;
import com.dormetro.notebook.web.response.ApplyStudentData;
import com.dormetro.notebook.web.response.ApplyStudentResponce;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Picks the children a diary entry applies to, sectioned by room. The current selection comes in
 * under "flag"; the floating button returns the selected children, grouped by room, under "flag"
 * and whether every child was selected under "title".
 */
public class KidSelectorActivity extends BaseActivity implements KidSelectorAdapter.Callback {

    @BindView(R.id.check_select_all)
    CheckBox check_select_all;

    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    @BindView(R.id.floating_action_button)
    FloatingActionButton floating_action_button;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    /**
     * Kept so that onDestroy can cancel a request still in flight.
     */
    private Call<ApplyStudentResponce> applyStudentResponceCall;
    private KidSelectorAdapter adapter;
    /**
     * Refilled in place rather than replaced, so the list object given to the adapter in setUp is
     * the one that changes.
     */
    private List<ApplyStudentData> mList = new ArrayList<>();
    /**
     * Stays empty when no "flag" extra is passed, in which case nothing starts selected.
     */
    private List<ApplyStudentData> mSelectedList = new ArrayList<>();

    public static Intent getStartIntent(Context context) {
        return new Intent(context, KidSelectorActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kid_selector);
        ButterKnife.bind(this);
        setupUI(findViewById(R.id.main_parent));
        setUp();
    }

    @Override
    protected void setUp() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.select_children));
        }
        if (getIntent().getParcelableArrayListExtra("flag") != null) {
            mSelectedList = getIntent().getParcelableArrayListExtra("flag");
        }
        // The adapter is created before any data exists, on the still-empty mList.
        adapter = new KidSelectorAdapter(this, mList);
        adapter.setCallback(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Runs last, because the response handler calls the adapter and the checkbox, which must
        // already be set up.
        getStudents();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_report_center, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting only hides the keyboard; filtering already happened as the text
                // changed.
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on every keystroke.
                adapter.getFilter().filter(newText);
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Selects or clears every child shown, that is, the children matching the current search.
     */
    @OnClick(R.id.check_select_all)
    public void onClickAll() {
        // Walks only the filtered rooms, so children hidden by the search keep their state; with 3
        // of 10 children matching, only those 3 change.
        for (ApplyStudentData data : adapter.mFilterValues) {
            for (ApplyStudent student : data.getStudents()) {
                student.setSelected(check_select_all.isChecked());
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the selected children of each room; rooms with none selected are left out.
     */
    @OnClick(R.id.floating_action_button)
    public void onClickRoom(View view) {
        ArrayList<ApplyStudentData> selectedList = new ArrayList<>();
        // Walks mList rather than the filtered values, so a child that is selected but hidden by
        // the search is still returned.
        for (ApplyStudentData data : mList) {
            List<ApplyStudent> students = new ArrayList<>();
            for (ApplyStudent student : data.getStudents()) {
                if (student.isSelected())
                    students.add(student);
            }
            if (students.size() > 0) {
                // New room objects carry only the selected children, which leaves the loaded rooms
                // intact.
                ApplyStudentData selectedData = new ApplyStudentData();
                selectedData.setRoomId(data.getRoomId());
                selectedData.setRoomName(data.getRoomName());
                selectedData.setStudents(students);
                selectedList.add(selectedData);
            }
        }
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("flag", selectedList);
        // Worked out over the full list, so a select-all made while a search is active counts as
        // "all" only if no hidden child is left unselected.
        intent.putExtra("title", isAllSelected(mList));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onChecked(int section, int relativePosition, boolean isChecked) {
        // The row position is ignored; the box is recomputed over the visible children, so
        // clearing any one of them unchecks it.
        check_select_all.setChecked(isAllSelected(adapter.mFilterValues));
    }

    @Override
    public void setCheckAfterFilter() {
        check_select_all.setChecked(isAllSelected(adapter.mFilterValues));
    }

    /**
     * True when the list has children and every one of them is selected.
     */
    private boolean isAllSelected(List<ApplyStudentData> list) {
        // With two children both selected, count reaches 2 and the result is true; with any child
        // unselected it returns false at once; with no rooms or empty rooms count stays 0, so an
        // empty list never shows as all selected.
        int count = 0;
        for (ApplyStudentData data : list) {
            for (ApplyStudent student : data.getStudents()) {
                if (!student.isSelected())
                    return false;
                count++;
            }
        }
        return count > 0;
    }

    /**
     * Marks the children of the incoming selection as selected in the loaded list.
     */
    private void setSelectedData() {
        for (ApplyStudentData data : mList) {
            for (ApplyStudent student : data.getStudents()) {
                // A student is matched with List.contains, so ApplyStudent's equality decides
                // whether it is preselected; the cost grows with loaded children times selected
                // children.
                for (ApplyStudentData selectedData : mSelectedList) {
                    if (selectedData.getStudents().contains(student)) {
                        student.setSelected(true);
                        break;
                    }
                }
            }
        }
    }

    private void getStudents() {
        // When offline, the list stays empty and no loading indicator is shown.
        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }
        showLoading();

        ApplyStudentRequest request = new ApplyStudentRequest();
        // Sends the user id held by AppState together with the fixed type id 1.
        request.setTeacher_id(AppState.getInstance().getmUserId());
        request.setType_id(1);

        applyStudentResponceCall = new WebServiceManager().applyStudentList(request);
        applyStudentResponceCall.enqueue(new Callback<ApplyStudentResponce>() {
            @Override
            public void onResponse(Call<ApplyStudentResponce> call, Response<ApplyStudentResponce> response) {
                // Hidden before any checks, so the loading indicator ends on every outcome,
                // including a thrown exception.
                hideLoading();
                try {
                    // A call cancelled in onDestroy must not touch views of a finished activity.
                    if (!call.isCanceled()) {
                        if (response.isSuccessful()) {
                            ApplyStudentResponce mModel = response.body();
                            if (mModel != null) {
                                // A false status shows the server's message in the empty-state
                                // text instead of an error; a true status with null data leaves
                                // the list unchanged.
                                if (mModel.getStatus()) {
                                    Connector.getInstance().clearConnection();
                                    tv_no_data.setVisibility(View.GONE);
                                    if (mModel.getData() != null) {
                                        // The selection is applied after the refill and before the
                                        // notify, so rows first draw already checked; select-all
                                        // is then synced over the whole list.
                                        mList.clear();
                                        mList.addAll(mModel.getData());
                                        setSelectedData();
                                        adapter.notifyDataSetChanged();
                                        check_select_all.setChecked(isAllSelected(mList));
                                    }
                                } else {
                                    tv_no_data.setVisibility(View.VISIBLE);
                                    tv_no_data.setText(mModel.getMessage());
                                }
                            } else {
                                onError(getString(R.string.some_error));
                            }
                        } else {
                            onError(getString(R.string.some_error));
                        }
                    }
                } catch (Exception e) {
                    // Any exception raised while handling the response is only logged, not shown.
                    AppLog.showErrorLog(e.toString());
                }
            }

            @Override
            public void onFailure(Call<ApplyStudentResponce> call, Throwable t) {
                hideLoading();
                AppLog.showErrorLog(t.toString());
                // A failure caused by cancellation is logged but not reported to the user.
                if (!call.isCanceled())
                    onError(getString(R.string.api_retry_error));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a call that has been enqueued is cancelled; a null call means the request never
        // started.
        if (applyStudentResponceCall != null && applyStudentResponceCall.isExecuted()) {
            applyStudentResponceCall.cancel();
        }
    }
}
