/*
 * Lets a staff user write a reminder with a title and a comment, pick the students it applies to,
 * and submit it to the server, either as a new reminder or as an edit of a draft passed in the
 * intent. onCreate restores the student list and the text values from saved state before setUp
 * runs. setUp fills the screen from the draft only when nothing was restored, and then lets
 * restored values override the views. Student choice goes out to KidSelectorActivity and comes
 * back through onActivityResult. Save validates the input, joins the student ids and enqueues one
 * Retrofit call, first cancelling any earlier call that has already run. On success an OK dialog
 * appears, and its positive button closes the screen.
 */
package com.dormetro.notebook.ui.staff;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetro.notebook.R;
import com.dormetro.notebook.app.AppLog;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.callbacks.DialogCallback;
import com.dormetro.notebook.model.EventModel;
import com.dormetro.notebook.model.staff.DraftReminderModel;
import com.dormetro.notebook.ui.BaseActivity;
import com.dormetro.notebook.utils.CommonUtils;
import com.dormetro.notebook.utils.ScreenUtils;
import com.dormetro.notebook.web.Connector;
import com.dormetro.notebook.web.WebServiceManager;
import com.dormetro.notebook.web.request.SubmitReminderRequest;
import com.dormetro.notebook.web.response.ApplyStudent;
import com.dormetro.notebook.web.response.ApplyStudentData;
import com.dormetro.notebook.web.response.SubmitReminderResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReminderActivity extends BaseActivity implements DialogCallback {

    public static final String TAG = "ReminderActivity";

    @BindView(R.id.et_comment)
    EditText et_comment;

    @BindView(R.id.et_reminder)
    EditText et_reminder;


    @BindView(R.id.tv_applied_text)
    TextView tv_applied_text;

    private DraftReminderModel mDraftReminderModel;

    /**
     * Groups of chosen students; the students inside each group drive both the summary text and
     * the submitted id list. The whole list is replaced by saved state and by the selector's
     * result, not edited in place.
     */
    private List<ApplyStudentData> mStudentSelectedList = new ArrayList<>();

    /**
     * Read from the intent extra "flag_edit"; it picks the toolbar title and makes the request
     * send isEdit "1" with the draft's id.
     */
    private boolean isEditType = false;

    private Call<SubmitReminderResponse> submitReminderResponseCall;

    /**
     * Serves both as the request code for the student selector and as the dialog id given to
     * showOkDialog.
     */
    private static final int ACTIVITY_REQUEST = 101;

    /**
     * Filled only from saved state in onCreate; setUp copies any non-empty value into the views
     * after the draft has been applied, so restored user edits win over the draft.
     */
    private String applyText;
    private String reminderTitle;
    private String reminderComments;

    public static final String SELECTED_STUDENT_LIST = "select_student_list";
    public static final String SELECTED_STUDENT_TEXT = "selected_student_text";
    public static final String COMMENTS = "comments";
    public static final String REMINDER_TITLE = "title";

    /**
     * Read from the intent extra "flag_edit_type". The value "single_edit" (any case) stops the
     * selector from opening and, when editing, sends eventType "0"; null or any other value sends
     * "1".
     */
    private String editType;


    /**
     * intent to start activity here
     */
    public static Intent getStartIntent(Context callingActivity) {
        return new Intent(callingActivity, ReminderActivity.class);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The cast holds because the list is always an ArrayList: the initial one, or one taken
        // from a bundle or an intent.
        outState.putParcelableArrayList(SELECTED_STUDENT_LIST, (ArrayList<? extends Parcelable>) mStudentSelectedList);
        // The summary is saved exactly as shown, so "All" or the joined names come back without
        // being rebuilt.
        outState.putString(SELECTED_STUDENT_TEXT, tv_applied_text.getText().toString());
        outState.putString(COMMENTS, et_comment.getText().toString());
        outState.putString(REMINDER_TITLE, et_reminder.getText().toString());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder);

        // Restoring before setUp lets setUp see a non-empty list or summary and skip reloading the
        // draft over the user's changes.
        if (savedInstanceState != null) {
            mStudentSelectedList = savedInstanceState.getParcelableArrayList(SELECTED_STUDENT_LIST);
            applyText = savedInstanceState.getString(SELECTED_STUDENT_TEXT);
            reminderTitle = savedInstanceState.getString(REMINDER_TITLE);
            reminderComments = savedInstanceState.getString(COMMENTS);

        }

        // Binding must come before setUp, because setUp writes into the bound views.
        ButterKnife.bind(this);
        setupUI(findViewById(R.id.main_parent));
        setUp();

    }


    /**
     * Set up event
     */
    @Override
    protected void setUp() {
        ScreenUtils.darkenStatusBar(this, R.color.toolbar_reminder);
        if (getIntent().hasExtra("flag_edit_type")) {
            editType = getIntent().getStringExtra("flag_edit_type");
        }
        if (getIntent() != null) {
            mDraftReminderModel = getIntent().getParcelableExtra("draft_data");
            isEditType = getIntent().getBooleanExtra("flag_edit", false);
            // The draft fills the screen only on a fresh start; when saved state brought back
            // students or summary text, the draft is left out so the user's changes stay.
            if (mDraftReminderModel != null && mStudentSelectedList.size() == 0 && applyText == null) {
                et_reminder.setText(mDraftReminderModel.getReminderTitle());
                et_comment.setText(mDraftReminderModel.getReminderComment());
                // Each draft student is marked selected and regrouped into a new list, so the
                // selector later opens with the draft's students already ticked.
                for (ApplyStudentData rStudent : mDraftReminderModel.getReportStudent()) {
                    ArrayList<ApplyStudent> studentList = new ArrayList<>();
                    for (ApplyStudent chapterModel : rStudent.getStudents()) {
                        chapterModel.setSelected(true);
                        studentList.add(chapterModel);
                    }
                    rStudent.setStudents(studentList);
                    mStudentSelectedList.add(rStudent);
                }

                if (mStudentSelectedList.size() > 0) {
                    String text = "";
                    for (ApplyStudentData applyStudentDataModel :
                            mStudentSelectedList) {
                        for (ApplyStudent applyStudent : applyStudentDataModel.getStudents()) {
                            text = text + applyStudent.getStudentName() + ", ";
                        }
                    }
                    // Names are joined with ", " and the final separator is cut off; for example
                    // "Ann, Bo, " has its last comma at length minus 2 and becomes "Ann, Bo".
                    if (text.lastIndexOf(",") == text.length() - 2) {
                        tv_applied_text.setText(text.substring(0, text.lastIndexOf(",")));
                    } else {
                        tv_applied_text.setText(text);
                    }
                }
            }


        }
        // The toolbar is set up after isEditType has been read, because the title depends on it.
        setUpToolbar();

        // These run after the draft has been applied, so non-empty restored values replace
        // whatever the draft put in.
        if (!TextUtils.isEmpty(applyText)) {
            tv_applied_text.setText(applyText);
        }

        if (!TextUtils.isEmpty(reminderTitle)) {
            et_reminder.setText(reminderTitle);

        }

        if (!TextUtils.isEmpty(reminderComments)) {
            et_comment.setText(reminderComments);
        }

    }

    /**
     * set up toolbar
     */
    private void setUpToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if (isEditType) {
                getSupportActionBar().setTitle(getString(R.string.edit_reminder));
            } else {
                getSupportActionBar().setTitle(getString(R.string.reminder));
            }

        }
    }


    @OnClick(R.id.ll_apply)
    void onClickApply(View view) {
        // In "single_edit" mode the selection cannot be changed. Otherwise the current list goes
        // out under "flag" so the selector can show the existing choices.
        if (editType == null || !editType.equalsIgnoreCase("single_edit")) {
            Intent intent = KidSelectorActivity.getStartIntent(ReminderActivity.this);
            intent.putParcelableArrayListExtra("flag", (ArrayList<? extends Parcelable>) mStudentSelectedList);
            startActivityForResult(intent, ACTIVITY_REQUEST);
            overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation);
        }


    }

    /**
     * Save click listener
     */


    @OnClick(R.id.tv_save)
    void onClickSave(View view) {
        callReminderBathroom();
    }


    /**
     * call api for submit
     */
    private void callReminderBathroom() {

        try {
            // An earlier call that has already run is cancelled before the new one starts, so its
            // callback sees isCanceled and shows nothing.
            if (submitReminderResponseCall != null && submitReminderResponseCall.isExecuted()) {
                submitReminderResponseCall.cancel();
            }
            submitReminderData();
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());

        }
    }


    private void submitReminderData() {
        hideKeyboard();
        // The keyboard is hidden first; nothing is sent if there is no network or the input fails
        // validation.
        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }

        if (!isValidInput()) return;


        String staffId = AppState.getInstance().getmUserId();
        String comments = et_comment.getText().toString().trim();
        String title = et_reminder.getText().toString().trim();
        // The reminder date is always the device's current date, even when an existing reminder is
        // edited.
        String reminderDate = CommonUtils.getCurrentDate("yyyy-MM-dd");
        String isEdit = "0";
        String reminderId = "";
        String eventType = "";

        // A new reminder sends isEdit "0" with an empty reminderId and eventType. An edit sends
        // "1", and it fills the id and eventType only when a draft was passed in.
        if (isEditType) {
            isEdit = "1";
            if (mDraftReminderModel != null) {
                reminderId = mDraftReminderModel.getStActivitiesTypeId();
                if (editType != null && editType.equalsIgnoreCase("single_edit")){
                    eventType = "0";
                }
                else {
                    eventType = "1";
                }

            }


        }
        // Ids from all groups are joined with commas and the trailing comma is cut off; for
        // example ids 4 and 9 give "4,9," and then "4,9".
        String arrayStudentID = "";
        for (ApplyStudentData applyStudentDataModel :
                mStudentSelectedList) {
            for (ApplyStudent applyStudent : applyStudentDataModel.getStudents()) {
                arrayStudentID = arrayStudentID + applyStudent.getStudentId() + ",";
            }
        }
        arrayStudentID = arrayStudentID.substring(0, arrayStudentID.length() - 1);

        showLoading();
        // The call is kept in a field so a later save or onDestroy can cancel it.
        submitReminderResponseCall = new WebServiceManager().submitReminder(new SubmitReminderRequest(staffId, comments, arrayStudentID, isEdit, reminderDate, reminderId, eventType, title));
        submitReminderResponseCall.enqueue(new Callback<SubmitReminderResponse>() {
            @Override

            public void onResponse(Call<SubmitReminderResponse> call, Response<SubmitReminderResponse> response) {
                // Loading is hidden on every response, even a cancelled one, before any other
                // check.
                hideLoading();
                try {
                    if (!call.isCanceled()) {
                        if (response.isSuccessful()) {
                            SubmitReminderResponse submitReminderResponse = response.body();
                            if (submitReminderResponse != null) {
                                if (submitReminderResponse.getStatus()) {
                                    // On success in edit mode, the draft is updated with the
                                    // submitted title, comment and students and posted as a sticky
                                    // "edit reminder" event, so a subscriber that registers later
                                    // still receives it.
                                    Connector.getInstance().clearConnection();
                                    if (isEditType && mDraftReminderModel != null) {
                                        mDraftReminderModel.setReminderComment(comments);
                                        mDraftReminderModel.setReminderTitle(title);
                                        mDraftReminderModel.setReportStudent(mStudentSelectedList);
                                        EventBus.getDefault().postSticky(new EventModel("edit reminder", mDraftReminderModel));
                                    }
                                    // Confirming this dialog reaches onPositiveResponse, which
                                    // closes the screen.
                                    CommonUtils.showOkDialog(ReminderActivity.this, ACTIVITY_REQUEST, getString(R.string.draft_save_message), getString(R.string.ok));
                                } else {
                                    // When the server reports a failed status, its own message is
                                    // shown.
                                    if (!submitReminderResponse.getStatus()) {
                                        showMessage(submitReminderResponse.getMessage());
                                    }
                                }
                            } else {
                                onError(getString(R.string.some_error));
                            }
                        } else {

                            if (!response.isSuccessful()) {
                                onError(getString(R.string.some_error));
                            }
                        }
                    }
                } catch (Exception e) {
                    AppLog.showErrorLog(e.toString());

                }
            }

            @Override
            public void onFailure(Call<SubmitReminderResponse> call, Throwable t) {
                hideLoading();
                AppLog.showErrorLog(t.toString());
                // Failures are always logged, but the retry error appears only for calls that were
                // not cancelled, so cancellation by a new save or by onDestroy stays silent.
                if (!call.isCanceled()) {
                    onError(getString(R.string.api_retry_error));
                }
            }
        });
    }


    /**
     * check validation before submit the reminder
     */
    private boolean isValidInput() {

        // Checks run in order: title, then comment, then students. The first failure shows its own
        // error and stops the save.
        if (et_reminder.getText().toString().trim().isEmpty()) {
            onError(R.string.error_reminder_title);
            return false;
        }
        if (et_comment.getText().toString().trim().isEmpty()) {
            onError(R.string.error_nap_description);
            return false;
        }
        if (mStudentSelectedList == null || mStudentSelectedList.size() == 0) {
            onError(R.string.error_kids_selection);
            return false;
        }
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ACTIVITY_REQUEST && resultCode == RESULT_OK) {
            // The selector returns the full new list under "flag" and an all-selected flag under
            // "title". The returned list replaces the current one.
            mStudentSelectedList = data.getParcelableArrayListExtra("flag");
            final boolean allselected = data.getBooleanExtra("title", false);

            if (allselected) {
                // When everything is selected, the summary shows "All" instead of listing names.
                tv_applied_text.setText("All");
            } else {
                if (mStudentSelectedList.size() > 0) {
                    String text = "";
                    for (ApplyStudentData applyStudentDataModel :
                            mStudentSelectedList) {
                        for (ApplyStudent applyStudent : applyStudentDataModel.getStudents()) {
                            text = text + applyStudent.getStudentName() + ", ";
                        }
                    }
                    if (text.lastIndexOf(",") == text.length() - 2) {
                        tv_applied_text.setText(text.substring(0, text.lastIndexOf(",")));
                    } else {
                        tv_applied_text.setText(text);
                    }
                } else {
                    // An empty selection puts the prompt text back in place of names.
                    tv_applied_text.setText(getString(R.string.select_children));
                }
            }


        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow acts as back, with its slide-out animation, and the method always returns
        // true.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit animation is set after super.onBackPressed, which finishes the activity.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling here means a late response or failure finds the call cancelled and shows
        // nothing.
        if (submitReminderResponseCall != null && submitReminderResponseCall.isExecuted()) {
            submitReminderResponseCall.cancel();
        }
    }

    @Override
    public void onPositiveResponse(int dialogID) {
        // Any positive dialog response closes the screen, whatever its dialog id.
        onBackPressed();
    }

    @Override
    public void onNegativeResponse(int dialogID) {

    }
}
