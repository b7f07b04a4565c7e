/*
 * Lets staff pick a mood type and a set of students and submit them to the server, either as a new
 * entry or as an edit of a draft passed in the intent. Setup either fetches the mood types or
 * reuses saved ones, turns them into bottom-sheet entries, and receives the user's pick back as an
 * "item_selected" EventBus event on the main thread. Students come back from KidSelectorActivity
 * through onActivityResult. Saving validates the input, builds a comma-separated student id string
 * and posts it. On success an edited draft is posted as a sticky event and an OK dialog is shown
 * whose positive button closes the screen. The selected students, applied text, chosen mood and
 * fetched data survive recreation through the saved-instance bundle.
 */
package com.dormetro.notebook.ui.staff;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dormetro.notebook.R;
import com.dormetro.notebook.app.AppLog;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.callbacks.DialogCallback;
import com.dormetro.notebook.model.EventModel;
import com.dormetro.notebook.model.SheetModel;
import com.dormetro.notebook.model.staff.DraftMoodModel;
import com.dormetro.notebook.ui.BaseActivity;
import com.dormetro.notebook.utils.CommonUtils;
import com.dormetro.notebook.utils.ScreenUtils;
import com.dormetro.notebook.web.Connector;
import com.dormetro.notebook.web.WebServiceManager;
import com.dormetro.notebook.web.request.SubmitMoodRequest;
import com.dormetro.notebook.web.response.ApplyStudent;
import com.dormetro.notebook.web.response.ApplyStudentData;
import com.dormetro.notebook.web.response.MoodType;
import com.dormetro.notebook.web.response.MoodTypeData;
import com.dormetro.notebook.web.response.MoodTypeResponse;
import com.dormetro.notebook.web.response.SubmitMoodResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoodActivity extends BaseActivity implements DialogCallback {

    public static final String TAG = "MoodActivity";
    /**
     * The public key constants here name values in the saved-instance bundle.
     */
    public static final String MOOD_DATA = "mood_data";
    public static final String SELECTED_STUDENT_TEXT = "selected_student_text";
    /**
     * Tags the bottom-sheet entries built here so handleSelectedData reacts only to mood entries.
     */
    private final String MOOD_TYPE = "mood_type";
    public static final String SELECTED_MOOD = "selected_mood";
    public static final String SELECTED_STUDENT_LIST = "select_student_list";
    /**
     * Used both as the student-picker request code and as the id of the success dialog.
     */
    private final int ACTIVITY_REQUEST = 101;
    /**
     * Filled by applyDataOnForm; while it is empty, tapping the mood selector does nothing.
     */
    private ArrayList<SheetModel> mMoodTypeSheetList = new ArrayList<>();
    /**
     * Replaced as a whole by the picker result or the saved bundle, and in edit mode filled from
     * the draft's students.
     */
    private List<ApplyStudentData> mStudentSelectedList = new ArrayList<>();
    @BindView(R.id.tv_mood)
    TextView tv_mood;

    @BindView(R.id.tv_select_mood)
    TextView tv_select_mood;

    @BindView(R.id.tv_applied_text)
    TextView tv_applied_text;

    @BindView(R.id.iv_mood)
    ImageView iv_mood;

    /**
     * Kept so a recreated screen rebuilds the sheet from saved data instead of fetching again.
     */
    private MoodTypeData moodData;
    private MoodType mSelectedMoodType;
    private String applyText;
    private Call<MoodTypeResponse> moodDataResponseCall;
    private Call<SubmitMoodResponse> submitMoodResponseCall;
    /**
     * Set from the "flag_edit" extra; editType comes from "flag_edit_type", where "single_edit"
     * locks the student selection.
     */
    private boolean isEditType = false;
    private DraftMoodModel mDraftMoodModel;
    private String editType;

    /**
     * Adds no extras, so a screen started this way runs in new-entry mode.
     */
    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, MoodActivity.class);
        return intent;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The cast relies on the list being an ArrayList, which every assignment in this class
        // provides.
        outState.putParcelableArrayList(SELECTED_STUDENT_LIST, (ArrayList<? extends Parcelable>) mStudentSelectedList);
        // Saves the displayed text as is, whether it is "All", a list of names or the prompt.
        outState.putString(SELECTED_STUDENT_TEXT, tv_applied_text.getText().toString());
        outState.putParcelable(SELECTED_MOOD, mSelectedMoodType);
        outState.putParcelable(MOOD_DATA, moodData);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mood);

        // Restored before setUp because setUp checks these values: moodData decides whether to
        // fetch, and a restored mood is not overwritten by the draft.
        if (savedInstanceState != null) {
            mStudentSelectedList = savedInstanceState.getParcelableArrayList(SELECTED_STUDENT_LIST);
            applyText = savedInstanceState.getString(SELECTED_STUDENT_TEXT);
            mSelectedMoodType = savedInstanceState.getParcelable(SELECTED_MOOD);
            moodData = savedInstanceState.getParcelable(MOOD_DATA);
        }

        // Binding must come before setUp, which writes to the bound views.
        ButterKnife.bind(this);
        setupUI(findViewById(R.id.main_parent));
        setUp();
    }


    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setUp() {

        ScreenUtils.darkenStatusBar(this, R.color.toolbar_mood);

        if (getIntent() != null) {
            // In edit mode this draft must be present, since its getters are called below without
            // a null check.
            mDraftMoodModel = getIntent().getParcelableExtra("draft_data");
            isEditType = getIntent().getBooleanExtra("flag_edit", false);
            if (getIntent().hasExtra("flag_edit_type"))
                editType = getIntent().getStringExtra("flag_edit_type");
            // The null check lets a mood restored from the bundle win over the draft's mood.
            if (isEditType && mSelectedMoodType == null) {
                mSelectedMoodType = new MoodType();
                mSelectedMoodType.setMoodTypeId(mDraftMoodModel.getMood_type_id());
                mSelectedMoodType.setMoodName(mDraftMoodModel.getMoodName());
                mSelectedMoodType.setMood_image_path(mDraftMoodModel.getMood_image_path());
                tv_mood.setText(mSelectedMoodType.getMoodName());
                tv_select_mood.setText(getString(R.string.change));
                Glide.with(this).load(mDraftMoodModel.getMood_image_path()).into(iv_mood);
            }
        }

        // Called after the intent is read because the toolbar title depends on isEditType.
        setUpToolbar();

        // Fetches only on first creation; after recreation the sheet list is rebuilt from the
        // saved data.
        if (moodData == null) {
            callMoodData();
        } else {
            applyDataOnForm(moodData);
        }
        if (applyText != null) {
            tv_applied_text.setText(applyText);
        }
        // Reapplies a restored or draft mood to the label, button text and image.
        if (mSelectedMoodType != null) {
            tv_mood.setText(mSelectedMoodType.getMoodName());
            tv_select_mood.setText(getString(R.string.change));
            Glide.with(this).load(mSelectedMoodType.getMood_image_path()).into(iv_mood);
        }
    }


    @OnClick(R.id.tv_select_mood)
    void onClickSelectMood(View view) {
        // Nothing opens until the mood types have loaded.
        if (mMoodTypeSheetList.size() > 0) {
            MyBottomSheetFragment myBottomSheetFragment = MyBottomSheetFragment.newInstance(mMoodTypeSheetList, getString(R.string.select_mood_type));
            myBottomSheetFragment.show(getSupportFragmentManager(), "MyBottomSheetFragment");
        }
    }

    @OnClick(R.id.ll_apply)
    void onClickApply(View view) {
        // In single-edit mode the student set stays as the draft's, so the tap is ignored.
        if (editType != null && editType.equalsIgnoreCase("single_edit")) {
            return;
        }
        Intent intent = KidSelectorActivity.getStartIntent(this);
        // The current selection is passed under "flag" so the picker can show it, and the picker
        // returns its result under the same key.
        intent.putParcelableArrayListExtra("flag", (ArrayList<? extends Parcelable>) mStudentSelectedList);
        startActivityForResult(intent, ACTIVITY_REQUEST);
        overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation);
    }

    @OnClick(R.id.tv_save)
    void onClickSave(View view) {
        callSubmitMood();
    }

    private void callSubmitMood() {
        try {
            // A call counts as executed once enqueued; cancelling an earlier submit makes its
            // callbacks return early or skip the error.
            if (submitMoodResponseCall != null && submitMoodResponseCall.isExecuted()) {
                submitMoodResponseCall.cancel();
            }
            submitMoodData();
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }
    }

    private void submitMoodData() {
        hideKeyboard();

        // Checks run in order: network, then mood and students, then the built id string, so only
        // the first failure is reported.
        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }

        if (!isValidInput()) return;


        String staffId = AppState.getInstance().getmUserId();
        String moodTypeId = mSelectedMoodType.getMoodTypeId();

        String currentDate = CommonUtils.getCurrentDate("yyyy-MM-dd");

        // A new entry sends isDraft "0" with an empty activities type id and edit_mode; an edit
        // sends "1", the draft's id and edit_mode "0" for single_edit or "1" otherwise.
        String isDraft = isEditType ? "1" : "0";
        String st_activities_type_id = "";
        String edit_mode = "";

        if (isEditType && mDraftMoodModel != null) {
            st_activities_type_id = mDraftMoodModel.getStActivitiesTypeId();

            edit_mode = (editType != null && editType.equalsIgnoreCase("single_edit")) ? "0" : "1";

        }

        // Example: groups holding students 4 and 7, and 9, give "4,7,9," and then "4,7,9" after
        // the trim. The empty check also catches groups that have no students, which isValidInput
        // lets through.
        StringBuilder stringBuilder = new StringBuilder();

        for (ApplyStudentData applyStudentData : mStudentSelectedList) {
            for (ApplyStudent applyStudent : applyStudentData.getStudents()) {
                stringBuilder.append(applyStudent.getStudentId() + ",");
            }
        }
        if (stringBuilder.length() == 0) {
            onError(R.string.error_kids_selection);
            return;
        }
        // Drop the trailing comma
        stringBuilder.setLength(stringBuilder.length() - 1);

        // Paired with hideLoading at the start of both callbacks below.
        showLoading();

        WebServiceManager webServiceManager = new WebServiceManager();
        submitMoodResponseCall = webServiceManager.submitMood(new SubmitMoodRequest(staffId, moodTypeId,
                stringBuilder.toString(), currentDate, isDraft, st_activities_type_id, edit_mode));

        submitMoodResponseCall.enqueue(new Callback<SubmitMoodResponse>() {
            @Override
            public void onResponse(Call<SubmitMoodResponse> call, Response<SubmitMoodResponse> response) {
                // Runs before the cancel check so the loader is dismissed even for a cancelled
                // call.
                hideLoading();
                try {
                    if (call.isCanceled()) {
                        return;
                    }

                    if (response.isSuccessful()) {
                        SubmitMoodResponse baseResponse = response.body();
                        if (baseResponse != null) {
                            if (baseResponse.getStatus()) {
                                Connector.getInstance().clearConnection();
                                // Updates the draft with the submitted mood and students and posts
                                // it sticky, so a subscriber that registers later still receives
                                // it.
                                if (isEditType && mDraftMoodModel != null) {
                                    mDraftMoodModel.setMood_type_id(mSelectedMoodType.getMoodTypeId());
                                    mDraftMoodModel.setMoodName(mSelectedMoodType.getMoodName());
                                    mDraftMoodModel.setMood_image_path(mSelectedMoodType.getMood_image_path());
                                    mDraftMoodModel.setReportStudent(mStudentSelectedList);
                                    EventBus.getDefault().postSticky(new EventModel("edit mood", mDraftMoodModel));
                                }
                                // The dialog id is ACTIVITY_REQUEST; onPositiveResponse closes the
                                // screen whatever the id.
                                CommonUtils.showOkDialog(MoodActivity.this, ACTIVITY_REQUEST, getString(R.string.draft_save_message),
                                        getString(R.string.ok));
                            } else if (!baseResponse.getStatus()) {
                                showMessage(baseResponse.getMessage());
                            }
                        } else {
                            onError(getString(R.string.some_error));
                        }
                    } else if (!response.isSuccessful()) {
                        onError(getString(R.string.some_error));
                    }

                } catch (Exception e) {
                    AppLog.showErrorLog(e.toString());
                }
            }

            @Override
            public void onFailure(Call<SubmitMoodResponse> call, Throwable t) {
                hideLoading();
                AppLog.showErrorLog(t.toString());
                if (!call.isCanceled()) {
                    onError(getString(R.string.api_retry_error));
                }

            }
        });
    }

    /**
     * The mood is checked first, so a missing mood is reported even when the students are missing
     * too.
     */
    private boolean isValidInput() {
        if (mSelectedMoodType == null) {
            onError(R.string.error_mood_type);
            return false;
        } else if (mStudentSelectedList == null || mStudentSelectedList.size() == 0) {
            onError(R.string.error_kids_selection);
            return false;
        }
        return true;
    }

    private void callMoodData() {
        // Same cancel-then-fetch pattern as the submit call.
        if (moodDataResponseCall != null && moodDataResponseCall.isExecuted()) {
            moodDataResponseCall.cancel();
        }
        getMoodData();
    }

    private void getMoodData() {
        hideKeyboard();

        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }

        showLoading();

        WebServiceManager webServiceManager = new WebServiceManager();
        moodDataResponseCall = webServiceManager.moodType();
        moodDataResponseCall.enqueue(new Callback<MoodTypeResponse>() {
            @Override
            public void onResponse(Call<MoodTypeResponse> call, Response<MoodTypeResponse> response) {
                hideLoading();
                try {
                    if (call.isCanceled()) {
                        return;
                    }

                    if (response.isSuccessful()) {
                        MoodTypeResponse baseResponse = response.body();
                        if (baseResponse != null) {
                            if (baseResponse.getStatus()) {
                                Connector.getInstance().clearConnection();
                                if (baseResponse.getData() != null) {
                                    // Stored before building the form so it can be saved in
                                    // onSaveInstanceState.
                                    moodData = baseResponse.getData();
                                    applyDataOnForm(moodData);
                                }
                            } else if (!baseResponse.getStatus()) {
                                showMessage(baseResponse.getMessage());
                            }
                        } else {
                            onError(getString(R.string.some_error));
                        }
                    } else if (!response.isSuccessful()) {
                        onError(getString(R.string.some_error));
                    }

                } catch (Exception e) {
                    AppLog.showErrorLog(e.toString());
                }
            }

            @Override
            public void onFailure(Call<MoodTypeResponse> call, Throwable t) {
                hideLoading();
                AppLog.showErrorLog(t.toString());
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
            // The title reflects edit mode, which is why this runs after the intent extras are
            // read.
            if (isEditType) {
                getSupportActionBar().setTitle(getString(R.string.edit_mood));
            } else
                getSupportActionBar().setTitle(getString(R.string.mood));
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled; only the home item does anything here.
        super.onOptionsItemSelected(item);

        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after finishing so the slide-out animation applies to this screen's exit.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    /**
     * Appends to mMoodTypeSheetList without clearing it. This runs once per instance, either after
     * the fetch or from saved data.
     */
    private void applyDataOnForm(MoodTypeData moodData) {
        List<MoodType> moodTypeList = moodData.getMoodType();

        // Each mood type becomes one sheet entry with its id, name and image path.
        if (moodTypeList != null && moodTypeList.size() > 0) {
            for (MoodType mMoodType : moodTypeList) {
                SheetModel sheetModel = new SheetModel();
                sheetModel.setId(mMoodType.getMoodTypeId());
                sheetModel.setName(mMoodType.getMoodName());
                sheetModel.setImage(mMoodType.getMood_image_path());
                sheetModel.setType(MOOD_TYPE);
                mMoodTypeSheetList.add(sheetModel);
                // In edit mode, the entry matching the current choice is passed to
                // handleSelectedData as if the user had picked it.
                if (isEditType && mSelectedMoodType != null && mSelectedMoodType.getMoodTypeId() != null
                        && mSelectedMoodType.getMoodTypeId().equals(mMoodType.getMoodTypeId())) {
                    handleSelectedData(sheetModel);
                }

            }
        }

        // Draft students are copied only on first creation: a restored or picked selection, or
        // restored applied text, skips this. Each student is marked selected so the picker shows
        // them checked.
        if (isEditType && mStudentSelectedList.size() == 0 && applyText == null) {
            for (ApplyStudentData applyStudentData : mDraftMoodModel.getReportStudent()) {
                ArrayList<ApplyStudent> studentList = new ArrayList<>();
                for (ApplyStudent applyStudent : applyStudentData.getStudents()) {
                    applyStudent.setSelected(true);
                    studentList.add(applyStudent);
                }
                applyStudentData.setStudents(studentList);
                mStudentSelectedList.add(applyStudentData);
            }
            if (mStudentSelectedList.size() > 0) {
                String temp = "";
                for (ApplyStudentData applyStudentData : mStudentSelectedList) {
                    for (ApplyStudent applyStudent : applyStudentData.getStudents()) {
                        temp += applyStudent.getStudentName() + ", ";
                    }
                }
                // Strips the trailing ", ": for "Ann, Bo, " the last comma is at 7 and the length
                // is 9, so 7 == 9 - 2 and the text becomes "Ann, Bo".
                if (temp.lastIndexOf(",") == (temp.length() - 2))
                    temp = temp.substring(0, temp.lastIndexOf(","));
                tv_applied_text.setText(temp);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending calls so their callbacks return early or skip showing errors after the
        // screen is gone.
        if (moodDataResponseCall != null && moodDataResponseCall.isExecuted()) {
            moodDataResponseCall.cancel();
        }
        if (submitMoodResponseCall != null && submitMoodResponseCall.isExecuted()) {
            submitMoodResponseCall.cancel();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventModel event) {
        // Only "item_selected" events are handled; any other event is ignored.
        switch (event.getEvent()) {
            case "item_selected":
                handleSelectedData(event.getSheetModel());
                break;
        }
    }

    private void handleSelectedData(SheetModel sheetModel) {
        // Entries of any other type leave the current mood unchanged.
        if (sheetModel.getType().equals(MOOD_TYPE)) {
            mSelectedMoodType = new MoodType();
            mSelectedMoodType.setMoodTypeId(sheetModel.getId());
            mSelectedMoodType.setMoodName(sheetModel.getName());
            mSelectedMoodType.setMood_image_path(sheetModel.getImage());
            tv_mood.setText(mSelectedMoodType.getMoodName());
            tv_select_mood.setText(getString(R.string.change));
            Glide.with(this).load(sheetModel.getImage()).into(iv_mood);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ACTIVITY_REQUEST) {
            // A result other than OK, such as backing out of the picker, keeps the previous
            // selection.
            if (resultCode == RESULT_OK) {
                // The picker's list replaces the selection; the "title" flag set to true shows
                // "All" instead of names, and an empty list shows the prompt.
                mStudentSelectedList = data.getParcelableArrayListExtra("flag");
                boolean applyToAll = data.getBooleanExtra("title", false);
                if (applyToAll) {
                    tv_applied_text.setText("All");
                } else if (mStudentSelectedList.size() > 0) {
                    String temp = "";
                    for (ApplyStudentData applyStudentData : mStudentSelectedList) {
                        for (ApplyStudent applyStudent : applyStudentData.getStudents()) {
                            temp += applyStudent.getStudentName() + ", ";
                        }
                    }
                    // Same trailing-separator trim as in applyDataOnForm.
                    if (temp.lastIndexOf(",") == (temp.length() - 2))
                        temp = temp.substring(0, temp.lastIndexOf(","));
                    tv_applied_text.setText(temp);
                } else {
                    tv_applied_text.setText(getString(R.string.select_children));
                }
            }
        }
    }

    @Override
    public void onPositiveResponse(int dialogID) {
        onBackPressed();
    }

    @Override
    public void onNegativeResponse(int dialogID) {

    }
}
