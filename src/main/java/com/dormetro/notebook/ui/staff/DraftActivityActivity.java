/*
 * Lists saved activity drafts and lets staff edit, inspect or delete each one. The list comes from
 * saved state if the screen is being recreated, otherwise from the LIST intent extra, and a
 * DraftActivityAdapter shows it and reports row clicks back here. selectedPosition records the row
 * last chosen for edit or delete. An "edit activity" EventBus event writes the edited draft back
 * into that row, and a confirmed delete runs DeleteDraftTask and removes the draft on success. The
 * screen registers with EventBus in setUp and unregisters in onDestroy, which also cancels any
 * delete request still in progress.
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
import com.dormetro.notebook.adapter.staff.DraftActivityAdapter;
import com.dormetro.notebook.callbacks.DialogCallback;
import com.dormetro.notebook.callbacks.DraftDeleteCallback;
import com.dormetro.notebook.model.EventModel;
import com.dormetro.notebook.model.staff.DraftActivityModel;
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

public class DraftActivityActivity extends BaseActivity implements DraftActivityAdapter.Callback,
    DialogCallback {
    public static final String TAG = "DraftActivityActivity";

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    /**
     * LIST is the key for both the incoming intent extra and the saved-state list, and
     * DraftBathroomActivity reads the same key.
     */
    public static final String LIST = "list";
    public static final String POSITION = "position";
    private ArrayList<DraftActivityModel> mList = new ArrayList<>();
    private DraftActivityAdapter mDraftActivityAdapter;
    private DeleteDraftTask mDeleteDraftTask;
    /**
     * Index into mList of the row last picked for edit or delete; the edit event handler and the
     * delete confirmation both use it, and it is kept in saved state.
     */
    private int selectedPosition;
    private String editType;
    /**
     * Non-null only when the screen is recreated from saved state; setUpList then prefers it over
     * the intent extra.
     */
    private ArrayList<DraftActivityModel> mSavedList;

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, DraftActivityActivity.class);
        return intent;
    }

    /**
     * Saving the current list, not the intent's original one, keeps edits and deletions made on
     * this screen across recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(POSITION, selectedPosition);
        outState.putParcelableArrayList(LIST, mList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draft_activity);
        // Saved state is read before setUp, because setUpList checks mSavedList.
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt(POSITION);
            mSavedList = savedInstanceState.getParcelableArrayList(LIST);
        }
        // Views are bound before setUp, because setUpList uses rv_list.
        ButterKnife.bind(this);
        setupUI(findViewById(R.id.main_parent));
        setUp();
    }

    @Override
    protected void setUp() {
        EventBus.getDefault().register(this);
        ScreenUtils.darkenStatusBar(this, R.color.toolbar_activity);
        setUpToolbar();
        if (getIntent() != null) {
            if (getIntent().hasExtra("flag_edit_type")) {
                editType = getIntent().getStringExtra("flag_edit_type");
            }
        }
        setUpList();

    }

    private void setUpList() {
        // Example: the intent brought 3 drafts, one was deleted, then the screen rotated; the
        // 2-item saved list is shown instead of the original 3.
        if (mSavedList != null) {
            mList = mSavedList;
        } else if (getIntent() != null) {
            mList = getIntent().getParcelableArrayListExtra(LIST);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_list.setLayoutManager(layoutManager);
        rv_list.setHasFixedSize(true);
        mDraftActivityAdapter = new DraftActivityAdapter(this, mList);
        mDraftActivityAdapter.setCallback(this);
        rv_list.setAdapter(mDraftActivityAdapter);
    }

    private void setUpToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.draft_activity_title);
        }
    }

    /**
     * Returns true for every item, after the superclass has seen it; only the home button has its
     * own action.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Plays the slide-out-to-right animation, the reverse of the one used when opening the editor.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    public void onClickEditItem(int position) {
        // Stored so that the "edit activity" event, which arrives after the editor finishes,
        // replaces this same row.
        this.selectedPosition = position;
        Intent intent = ActivityActivity.getStartIntent(DraftActivityActivity.this);
        intent.putExtra("draft_data", mList.get(position));
        intent.putExtra("flag_edit", true);
        intent.putExtra("flag_edit_type", editType);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    public void onClickDeleteItem(int position) {
        this.selectedPosition = position;
        showDeleteDialog();
    }

    @Override
    public void onClickSeeOthers(int position) {
        // Flattens the students of every group on the draft into one list; for example, groups of
        // 2 and 3 students give the sheet 5 entries.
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
     * Only "edit activity" events change anything: the draft at selectedPosition is replaced with
     * the edited model and the whole list is redrawn. Other event names are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventModel eventModel) {
        switch (eventModel.getEvent()) {
            case "edit activity":
                mList.set(selectedPosition, eventModel.getmDraftActivityModel());
                mDraftActivityAdapter.notifyDataSetChanged();
                break;
        }
    }

    public void showDeleteDialog() {
        // The id 101 is passed to the dialog and comes back in the DialogCallback methods, which
        // here do not check it.
        int dialogID = 101;
        CommonUtils.showConfirmationDialog(this, this, dialogID,
            getString(R.string.delete_draft_message), getString(R.string.yes),
            getString(R.string.cancel));
    }

    @Override
    public void onPositiveResponse(int dialogID) {
        // The draft object is captured before the request, so that on success it can be found
        // again by indexOf even if rows have moved in the meantime.
        final DraftActivityModel draft = mList.get(selectedPosition);
        mDeleteDraftTask = new DeleteDraftTask(DraftActivityActivity.this, new DraftDeleteCallback() {
            @Override
            public void onSuccessResponse(String message) {
                // Removes the row of the draft that was sent for deletion.
                int position = mList.indexOf(draft);
                // If the draft is no longer in the list, nothing is removed, but the server
                // message is still shown.
                if (position >= 0) {
                    mList.remove(position);
                    mDraftActivityAdapter.notifyItemRemoved(position);
                }
                showMessage(message);
            }

            @Override
            public void onErrorResponse(String message) {
                showMessage(message);
            }
        });
        // The first argument is the fixed string "6" here, while DraftBathroomActivity passes "4";
        // the second is this draft's activities type id.
        mDeleteDraftTask.deleteDraft("6",
            mList.get(selectedPosition).getStActivitiesTypeId());
    }

    /**
     * Cancelling the dialog does nothing; selectedPosition keeps its value until the next edit or
     * delete click.
     */
    @Override
    public void onNegativeResponse(int dialogID) {

    }
}
