/*
 * Shows a scrollable list of saved reminder drafts and lets staff edit one, delete one or view the
 * students attached to one. The list comes from the saved instance state when present, otherwise
 * from the launching intent's "list" extra, and the adapter is given that same list instance. Each
 * row action records selectedPosition before it opens the editor or the confirmation dialog, and
 * both the "edit reminder" event and the delete confirmation read that index. The activity
 * registers with EventBus in setUp, and in onDestroy it unregisters and cancels any pending delete
 * request.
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
import com.dormetro.notebook.adapter.staff.DraftReminderAdapter;
import com.dormetro.notebook.callbacks.DialogCallback;
import com.dormetro.notebook.callbacks.DraftDeleteCallback;
import com.dormetro.notebook.model.EventModel;
import com.dormetro.notebook.model.staff.DraftReminderModel;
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

/**
 * Acts as the adapter's row callback and as the dialog callback for the delete confirmation.
 */
public class DraftReminderActivity extends BaseActivity implements DraftReminderAdapter.Callback, DialogCallback {

    public static final String TAG = "DraftReminderActivity";

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    private ArrayList<DraftReminderModel> mList;
    private DraftReminderAdapter mDraftReminderAdapter;

    /**
     * Passed on unchanged to the editor as "flag_edit_type"; it stays null if the launch intent
     * lacks that extra.
     */
    private String editType;
    /**
     * Holds the list restored from a state bundle; when non-null it takes precedence over the
     * intent extra in setUpList.
     */
    private ArrayList<DraftReminderModel> mSavedList;

    /**
     * Index of the row last tapped for edit or delete; the event handler and onPositiveResponse
     * both read it, so it must be set before either runs.
     */
    private int selectedPosition;

    private DeleteDraftTask mDeleteDraftTask;

    /**
     * Builds a bare intent; callers add the "list" and optional "flag_edit_type" extras that
     * setUpList and setUp read.
     */
    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, DraftReminderActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draft_reminder);
        ButterKnife.bind(this);
        // On recreation this restores the list saved by onSaveInstanceState, including edits and
        // removals made earlier.
        if (savedInstanceState != null) {
            mSavedList = savedInstanceState.getParcelableArrayList("list");
        }

        // Replaced in setUpList by the restored list or the intent list.
        mList = new ArrayList<>();

        setupUI(findViewById(R.id.main_parent));

        setUp();
    }

    @Override
    protected void setUp() {
        // Paired with unregister in onDestroy; EventBus throws on a second register of the same
        // subscriber, so setUp must run once per instance.
        EventBus.getDefault().register(this);
        ScreenUtils.darkenStatusBar(this, R.color.toolbar_reminder);
        setUpToolbar();

        if (getIntent() != null && getIntent().hasExtra("flag_edit_type")) {
            editType = getIntent().getStringExtra("flag_edit_type");
        }

        setUpList();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the live list, so edits applied through events and removed rows survive a
        // configuration change.
        outState.putParcelableArrayList("list", mList);
    }

    private void setUpList() {
        // get data here
        if (mSavedList != null) {
            mList = mSavedList;
        } else if (getIntent() != null) {
            mList = getIntent().getParcelableArrayListExtra("list");
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_list.setLayoutManager(layoutManager);
        rv_list.setHasFixedSize(true);

        // The adapter gets the same list instance, so changes to mList appear once the adapter is
        // notified.
        mDraftReminderAdapter = new DraftReminderAdapter(this, mList);
        mDraftReminderAdapter.setCallback(this);
        rv_list.setAdapter(mDraftReminderAdapter);
    }

    private void setUpToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.draft_reminder_title));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        // Returns true for every item, including those the switch ignores.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the base handler so the reverse slide replaces the default exit animation.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    public void onClickEditItem(int position) {
        selectedPosition = position;
        Intent intent = ReminderActivity.getStartIntent(this);
        // The draft goes to the editor as a parcel; the edited copy comes back through the "edit
        // reminder" event, not through an activity result.
        intent.putExtra("draft_data", mList.get(position));
        intent.putExtra("flag_edit", true);
        intent.putExtra("flag_edit_type", editType);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    public void onClickDeleteItem(int position) {
        selectedPosition = position;
        // delete dialog
        showDeleteDialog();
    }

    @Override
    public void onClickSeeOthers(int position) {
        // open bottom sheet
        DraftReminderModel model = mList.get(position);
        ArrayList<ApplyStudent> studentList = new ArrayList<>();
        // Flattens the students of every report group into one list; for example, groups of 2 and
        // 3 students give 5 rows in the sheet.
        for (ApplyStudentData data : model.getReportStudent()) {
            studentList.addAll(data.getStudents());
        }
        KidListSheetFragment blogUrlSheetFragmnet = KidListSheetFragment.newInstance(studentList, getString(R.string.kids_bottom_sheet));
        blogUrlSheetFragmnet.show(getSupportFragmentManager(), KidListSheetFragment.TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // A delete still in flight is cancelled through cancelRequest when the screen is
        // destroyed.
        if (mDeleteDraftTask != null) {
            mDeleteDraftTask.cancelRequest();
        }
    }

    /**
     * Delivered on the main thread, so the list and adapter can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventModel eventModel) {
        switch (eventModel.getEvent()) {
            case "edit reminder":
                // Replaces the row at the index stored by onClickEditItem with the edited draft.
                mList.set(selectedPosition, eventModel.getmDraftReminderModel());
                mDraftReminderAdapter.notifyDataSetChanged();
                break;
        }
    }

    // Delete dialog
    public void showDeleteDialog() {
        // The dialog id 101 is passed along, but neither response handler checks it.
        CommonUtils.showConfirmationDialog(this, this, 101, getString(R.string.delete_draft_message), getString(R.string.yes), getString(R.string.cancel));
    }

    @Override
    public void onPositiveResponse(int dialogID) {
        // Keeps the object rather than the index, because the list may change before the server
        // answers.
        final DraftReminderModel deletedModel = mList.get(selectedPosition);
        mDeleteDraftTask = new DeleteDraftTask(this, new DraftDeleteCallback() {
            @Override
            public void onSuccessResponse(String message) {
                // Finds the draft's current index; if it is no longer in the list (index -1),
                // nothing is removed but the message is still shown.
                int position = mList.indexOf(deletedModel);
                if (position >= 0) {
                    mList.remove(position);
                    mDraftReminderAdapter.notifyItemRemoved(position);
                }
                showMessage(message);
            }

            @Override
            public void onErrorResponse(String message) {
                showMessage(message);
            }
        });
        // Sends the fixed "5" argument and the selected draft's activity type id; the result
        // arrives in the callback above.
        mDeleteDraftTask.deleteDraft("5", mList.get(selectedPosition).getStActivitiesTypeId());
    }

    /**
     * Cancelling leaves the list and selectedPosition unchanged.
     */
    @Override
    public void onNegativeResponse(int dialogID) {
    }
}
