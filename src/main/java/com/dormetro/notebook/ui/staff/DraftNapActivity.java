/*
 * Shows nap drafts in a list and lets staff edit a draft, delete it, or see the children attached
 * to it. The drafts are read from the intent's "list" extra, or from the saved instance state when
 * the activity is rebuilt. mList is the list shared by the adapter, the edit flow and the delete
 * flow. Editing launches NapActivity, and the row is replaced when the "edit nap" EventBus event
 * returns. Deleting goes through a confirmation dialog, then DeleteDraftTask, and the row is
 * removed only on success.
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
import com.dormetro.notebook.adapter.staff.DraftNapAdapter;
import com.dormetro.notebook.callbacks.DialogCallback;
import com.dormetro.notebook.callbacks.DraftDeleteCallback;
import com.dormetro.notebook.model.EventModel;
import com.dormetro.notebook.model.staff.DraftNapModel;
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
 * Handles both the adapter's row clicks and the confirmation dialog's answers, so the state set on
 * a tap is still there when the answer arrives.
 */
public class DraftNapActivity extends BaseActivity implements DraftNapAdapter.Callback, DialogCallback {

    public static final String TAG = "DraftMealActivity";
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    private DraftNapAdapter mDraftNapAdapter;
    /**
     * setUpList replaces this empty list with the restored or intent list, which edits and deletes
     * then change in place before notifying the adapter.
     */
    private ArrayList<DraftNapModel> mList = new ArrayList<>();
    /**
     * Holds the row tapped last for edit or delete; it must be set before onEventMainThread or
     * onPositiveResponse reads it.
     */
    private int selectedPosition;
    private DeleteDraftTask mDeleteDraftTask;
    /**
     * Copied from the "flag_edit_type" extra and handed on unchanged to NapActivity; null if the
     * extra was not sent.
     */
    private String editType;
    /**
     * Used in place of the intent's list whenever it is non-null.
     */
    private ArrayList<DraftNapModel> mSavedList;

    public static Intent getStartIntent(Context parentActivity) {
        return new Intent(parentActivity, DraftNapActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draft_nap);
        ButterKnife.bind(this);
        // Absent on first launch; on recreation it brings back the list saved in
        // onSaveInstanceState, including edits and deletions.
        if (savedInstanceState != null) {
            mSavedList = savedInstanceState.getParcelableArrayList("list");
        }

        // Closing Keyboard when clicking on other than edit text
        setupUI(findViewById(R.id.main_parent));

        /*Setting up the data from intent*/
        setUp();
    }

    @Override
    protected void setUp() {

        // Balanced by the unregister call in onDestroy; registering the same subscriber twice
        // makes EventBus throw, so setUp runs once per instance.
        EventBus.getDefault().register(this);
        ScreenUtils.darkenStatusBar(this, R.color.toolbar_nap);

        /*set up toolbar of activity*/
        setUpToolbar();
        if (getIntent() != null && getIntent().hasExtra("flag_edit_type")) {
            editType = getIntent().getStringExtra("flag_edit_type");
        }
        /*set up activity list*/
        setUpList();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the working list across recreation instead of the one the intent first supplied.
        outState.putParcelableArrayList("list", mList);
    }

    private void setUpList() {
        if (mSavedList != null) {
            mList = mSavedList;
        } else if (getIntent() != null) {
            mList = getIntent().getParcelableArrayListExtra("list");
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_list.setLayoutManager(mLayoutManager);
        rv_list.setHasFixedSize(true);
        mDraftNapAdapter = new DraftNapAdapter(this, mList);
        mDraftNapAdapter.setCallback(this);
        rv_list.setAdapter(mDraftNapAdapter);

    }

    private void setUpToolbar() {
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.draft_nap_title);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base class handles every item first, and every item returns true here.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Goes back first, then plays the slide-right animations that undo the editor's opening
        // animation.
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    public void onClickEditItem(int position) {
        // Lets the later "edit nap" event know which row to overwrite.
        selectedPosition = position;
        /*Start nap allocation activity*/
        Intent intent = NapActivity.getStartIntent(this);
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
        ArrayList<ApplyStudent> list=new ArrayList<>();
        // Gathers the students of every group into one list; for example, groups of 2 and 2
        // students show 4 children.
        for (ApplyStudentData applyStudentData : mList.get(position).getReportStudent()){
            list.addAll(applyStudentData.getStudents());
        }
        KidListSheetFragment kidListSheetFragment = KidListSheetFragment.
                newInstance(list,getString(R.string.kids_bottom_sheet));
        kidListSheetFragment.show(getSupportFragmentManager(), "KidListSheetFragment");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops events from arriving after destruction and cancels a delete request that is still
        // running.
        EventBus.getDefault().unregister(this);
        if (mDeleteDraftTask != null) {
            mDeleteDraftTask.cancelRequest();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventModel model) {
        // Only "edit nap" is handled; the returned model is placed at selectedPosition and the
        // full list is refreshed.
        switch (model.getEvent()) {
            case "edit nap":
                mList.set(selectedPosition, model.getmDraftNapModel());
                mDraftNapAdapter.notifyDataSetChanged();
                break;
        }
    }

    public void showDeleteDialog() {
        // 101 is the dialog ID returned to the response callbacks; this activity is both the
        // context and the listener.
        CommonUtils.showConfirmationDialog(this, this,
                101, getString(R.string.delete_draft_message),
                getString(R.string.yes), getString(R.string.cancel));
    }

    @Override
    public void onPositiveResponse(int dialogID) {
        // The draft is captured up front so that the success handler can find it again with
        // indexOf if rows shifted. When it is no longer present (-1), nothing is removed and the
        // message still appears.
        final DraftNapModel draft = mList.get(selectedPosition);
        mDeleteDraftTask = new DeleteDraftTask(this, new DraftDeleteCallback() {
            @Override
            public void onSuccessResponse(String message) {
                int position = mList.indexOf(draft);
                if (position >= 0) {
                    mList.remove(position);
                    // Removes just this row with an animation rather than refreshing the whole
                    // list.
                    mDraftNapAdapter.notifyItemRemoved(position);
                }

                showMessage(message);
            }

            @Override
            public void onErrorResponse(String message) {
                // A failed request leaves the list as it was and reports the message.
                showMessage(message);
            }
        });

        // This screen always sends "2" as the first argument, followed by the selected draft's
        // StActivitiesTypeId.
        mDeleteDraftTask.deleteDraft("2", mList.get(selectedPosition).getStActivitiesTypeId());
    }

    /**
     * Nothing to undo on cancel; the next tap overwrites selectedPosition.
     */
    @Override
    public void onNegativeResponse(int dialogID) {

    }
}
