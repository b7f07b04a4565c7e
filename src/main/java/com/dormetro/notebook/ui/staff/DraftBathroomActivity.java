/*
 * Lists saved bathroom drafts and lets staff edit them in BathroomActivity, view their students,
 * or delete them. The list is read under DraftActivityActivity's LIST key, first from saved state
 * and otherwise from the intent extra, and is shown through a DraftBathroomAdapter whose row
 * clicks call back here. selectedPosition marks the row chosen for edit or delete. An "edit
 * toilet" EventBus event replaces that row, and a confirmed delete removes the draft once
 * DeleteDraftTask succeeds. EventBus registration in setUp is paired with unregistration in
 * onDestroy.
 */
package com.dormetro.notebook.ui.staff;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormetro.notebook.R;
import com.dormetro.notebook.adapter.staff.DraftBathroomAdapter;
import com.dormetro.notebook.callbacks.DialogCallback;
import com.dormetro.notebook.callbacks.DraftDeleteCallback;
import com.dormetro.notebook.model.EventModel;
import com.dormetro.notebook.model.staff.DraftBathroomModel;
import com.dormetro.notebook.task.DeleteDraftTask;
import com.dormetro.notebook.ui.BaseActivity;
import com.dormetro.notebook.utils.CommonUtils;
import com.dormetro.notebook.utils.ScreenUtils;
import com.dormetro.notebook.web.response.ApplyStudent;
import com.dormetro.notebook.web.response.ApplyStudentData;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DraftBathroomActivity extends BaseActivity implements
    DraftBathroomAdapter.Callback, DialogCallback {
    public static final String TAG = "DraftBathroomActivity";

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    private ArrayList<DraftBathroomModel> mList = new ArrayList<>();
    private DraftBathroomAdapter mDraftBathroomAdapter;
    private DeleteDraftTask mDeleteDraftTask;
    /**
     * Row last chosen for edit or delete; unlike DraftActivityActivity, it is not put into saved
     * state, so after recreation it starts at 0.
     */
    private int selectedPosition;
    private String editType;
    /**
     * Set only when restoring from saved state, and preferred over the intent extra by setUpList.
     */
    private ArrayList<DraftBathroomModel> mSavedList;

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, DraftBathroomActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draft_bathroom);
        ButterKnife.bind(this);
        // Saved state is read before setUp, because setUpList checks mSavedList; binding first is
        // fine, since neither step depends on the other.
        if (savedInstanceState != null) {
            mSavedList = savedInstanceState.getParcelableArrayList(DraftActivityActivity.LIST);
        }
        setupUI(findViewById(R.id.main_parent));
        setUp();
    }

    @Override
    protected void setUp() {
        EventBus.getDefault().register(this);
        ScreenUtils.darkenStatusBar(this, R.color.toolbar_bathroom);
        setUpToolbar();
        if (getIntent() != null) {
            if (getIntent().hasExtra("flag_edit_type")) {
                editType = getIntent().getStringExtra("flag_edit_type");
            }
        }
        setUpList();

    }

    /**
     * Only the current list is saved, so deletions and edits made here survive recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(DraftActivityActivity.LIST, mList);
    }

    private void setUpList() {
        // Example: with 4 drafts from the intent and one deleted before rotation, the restored
        // 3-item list is shown.
        if (mSavedList != null) {
            mList = mSavedList;
        } else if (getIntent() != null) {
            mList = getIntent().getParcelableArrayListExtra(DraftActivityActivity.LIST);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_list.setLayoutManager(layoutManager);
        rv_list.setHasFixedSize(true);
        mDraftBathroomAdapter = new DraftBathroomAdapter(this, mList);
        mDraftBathroomAdapter.setCallback(this);
        rv_list.setAdapter(mDraftBathroomAdapter);
    }

    private void setUpToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.draft_bathroom_title));
        }
    }

    /**
     * Every item is reported handled after the superclass sees it; the home button goes back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    /**
     * The position is remembered so that the "edit toilet" event writes the edited draft back into
     * this row.
     */
    @Override
    public void onClickEditItem(int position) {
        selectedPosition = position;
        Intent intent = BathroomActivity.getStartIntent(DraftBathroomActivity.this);
        intent.putExtra("draft_data", mList.get(position));
        intent.putExtra("flag_edit", true);
        intent.putExtra("flag_edit_type", editType);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    public void onClickDeleteItem(int position) {
        selectedPosition = position;
        showDeleteDialog();
    }

    @Override
    public void onClickSeeOthers(int position) {
        // Collects the students of every group on the draft into one list, so the bottom sheet
        // shows all of them together.
        ArrayList<ApplyStudent> studentList = new ArrayList<>();
        for (ApplyStudentData data : mList.get(position).getReportStudent()) {
            studentList.addAll(data.getStudents());
        }
        KidListSheetFragment.newInstance(studentList, getString(R.string.kids_bottom_sheet))
            .show(getSupportFragmentManager(), "KidListSheetFragment");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mDeleteDraftTask != null) {
            mDeleteDraftTask.cancelRequest();
        }
    }

    /**
     * Only "edit toilet" events are handled: the model at selectedPosition is replaced and the
     * list is redrawn; any other event name is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventModel eventModel) {
        switch (eventModel.getEvent()) {
            case "edit toilet":
                mList.set(selectedPosition, eventModel.getmDraftBathroomModel());
                mDraftBathroomAdapter.notifyDataSetChanged();
                break;
        }
    }

    public void showDeleteDialog() {
        // The dialog id 101 comes back to onPositiveResponse and onNegativeResponse, which here
        // ignore it.
        int dialogID = 101;
        CommonUtils.showConfirmationDialog(this, this, dialogID,
            getString(R.string.delete_draft_message), getString(R.string.yes),
            getString(R.string.cancel));
    }

    @Override
    public void onPositiveResponse(int dialogID) {
        // Kept so that a successful response removes this draft wherever it now sits, found by
        // indexOf, instead of whatever row is at selectedPosition by then.
        final DraftBathroomModel draft = mList.get(selectedPosition);
        mDeleteDraftTask = new DeleteDraftTask(this, new DraftDeleteCallback() {
            @Override
            public void onSuccessResponse(String message) {
                // Removes the row of the draft that was sent for deletion.
                int position = mList.indexOf(draft);
                // A draft that is no longer listed is skipped, while the server message is still
                // shown.
                if (position >= 0) {
                    mList.remove(position);
                    mDraftBathroomAdapter.notifyItemRemoved(position);
                }
                showMessage(message);
            }

            @Override
            public void onErrorResponse(String message) {
                showMessage(message);
            }
        });
        // Sends the fixed string "4" with this draft's activities type id; DraftActivityActivity
        // sends "6" for its drafts.
        mDeleteDraftTask.deleteDraft("4",
            mList.get(selectedPosition).getStActivitiesTypeId());
    }

    /**
     * Declining the delete leaves the list and selectedPosition unchanged.
     */
    @Override
    public void onNegativeResponse(int dialogID) {

    }
}
