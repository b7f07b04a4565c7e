/*
 * Screen for recording a nap: a start and end time picked together in a range time picker, the
 * children it applies to, and a comment, sent with WebServiceManager.submitNap. A draft passed as
 * "draft_data" prefills the form. With "flag_edit", the submit becomes an edit of that record.
 * Saved instance state restores the form after recreation, and its non-empty values overwrite the
 * draft's. Children come back from KidSelectorActivity in onActivityResult and times come back in
 * onTimeSet. A successful submit shows an OK dialog whose positive answer closes the screen.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.borax12.materialdaterangepicker.time.RadialPickerLayout;
import com.borax12.materialdaterangepicker.time.TimePickerDialog;
import com.dormetro.notebook.R;
import com.dormetro.notebook.app.AppLog;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.callbacks.DialogCallback;
import com.dormetro.notebook.model.EventModel;
import com.dormetro.notebook.model.staff.DraftNapModel;
import com.dormetro.notebook.ui.BaseActivity;
import com.dormetro.notebook.utils.CommonUtils;
import com.dormetro.notebook.utils.ScreenUtils;
import com.dormetro.notebook.web.Connector;
import com.dormetro.notebook.web.WebServiceManager;
import com.dormetro.notebook.web.request.SubmitNapRequest;
import com.dormetro.notebook.web.response.ApplyStudent;
import com.dormetro.notebook.web.response.ApplyStudentData;
import com.dormetro.notebook.web.response.SubmitNapResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NapActivity extends BaseActivity implements TimePickerDialog.OnTimeSetListener, DialogCallback {
    public static final String TAG = "NapActivity";
    public static final String SELECTED_STUDENT_LIST = "select_student_list";
    public static final String SELECTED_STUDENT_TEXT = "selected_student_text";
    public static final String NOTES = "notes";
    public static final String START_TIME = "startTime";
    public static final String END_TIME = "endTime";
    public static final String FROM_HOUR = "from_hour";
    public static final String FROM_MINUTE = "from_minute";
    public static final String TO_HOUR = "to_hour";
    public static final String TO_MINUTE = "to_minute";
    /**
     * Kept so a new submit and onDestroy can cancel a call still in flight.
     */
    private Call<SubmitNapResponse> submitNapResponseCall;
    /**
     * Groups of students chosen for the nap. It must stay an ArrayList because onSaveInstanceState
     * and onClickApply cast it to one.
     */
    private List<ApplyStudentData> mStudentSelectedList = new ArrayList<>();


    /**
     * {@link #et_time_from} and {@link #et_time_to} uses this variable for define current time and
     * then show in time picker.
     */
    private int mFromHourOfTheDay;
    /**
     * Together with mFromHourOfTheDay, these four values seed both pickers and are updated in
     * onTimeSet.
     */
    private int mFromMinuteOfTheDay;
    private int mToHourOfTheDay;
    private int mToMinuteOfTheDay;
    /**
     * Set from the "draft_data" extra. Only when it is non-null does retainNapData prefill the
     * form, and only then are reportActivitiesId and isResend filled on an edit.
     */
    private DraftNapModel mDraftNapModel;
    /**
     * Unpadded "hour:minute" text built in onTimeSet, for example "9:5", or empty until a time is
     * picked or restored.
     */
    private String startTime = "";
    private String endTime = "";
    private String comments;
    /**
     * Label of the chosen children restored from saved state. It is non-null only after
     * recreation, which retainNapData reads as "state was restored".
     */
    private String applyText;
    /**
     * Read from the boolean "flag_edit" extra. It selects the toolbar title and sends "1" as the
     * edit flag.
     */
    private boolean isEditType = false;
    /**
     * Read from the "flag_edit_type" extra. The value "single_edit" locks the child selection and
     * makes isResend "0".
     */
    private String editType;


    @BindView(R.id.et_time_from)
    EditText et_time_from;
    @BindView(R.id.tv_time_to)
    EditText et_time_to;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.tv_difference)
    TextView tv_difference;
    @BindView(R.id.tv_applied_text)
    TextView tv_applied_text;
    /**
     * Serves both as the KidSelectorActivity request code and as the id of the saved-confirmation
     * dialog.
     */
    private static final int ACTIVITY_REQUEST = 101;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, NapActivity.class);
    }

    @Override
    protected void onSaveInstanceState(Bundle saveState) {
        super.onSaveInstanceState(saveState);
        // All values written here are read back under the same keys at the top of onCreate.
        saveState.putParcelableArrayList(SELECTED_STUDENT_LIST, (ArrayList<? extends Parcelable>) mStudentSelectedList);
        saveState.putString(SELECTED_STUDENT_TEXT, tv_applied_text.getText().toString());
        saveState.putString(NOTES, et_comment.getText().toString());
        saveState.putString(START_TIME, startTime);
        saveState.putString(END_TIME, endTime);
        saveState.putInt(FROM_HOUR, mFromHourOfTheDay);
        saveState.putInt(FROM_MINUTE, mFromMinuteOfTheDay);
        saveState.putInt(TO_HOUR, mToHourOfTheDay);
        saveState.putInt(TO_MINUTE, mToMinuteOfTheDay);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nap);
        // State is restored before setUp(). Any restored state, even an empty student list, stops
        // retainNapData from adding the draft's students again.
        if (savedInstanceState != null) {
            mStudentSelectedList = savedInstanceState.getParcelableArrayList(SELECTED_STUDENT_LIST);
            applyText = savedInstanceState.getString(SELECTED_STUDENT_TEXT);
            comments = savedInstanceState.getString(NOTES);
            startTime = savedInstanceState.getString(START_TIME);
            endTime = savedInstanceState.getString(END_TIME);
            mFromHourOfTheDay = savedInstanceState.getInt(FROM_HOUR);
            mFromMinuteOfTheDay = savedInstanceState.getInt(FROM_MINUTE);
            mToHourOfTheDay = savedInstanceState.getInt(TO_HOUR);
            mToMinuteOfTheDay = savedInstanceState.getInt(TO_MINUTE);

        }
        // Views must be bound before setUp, which writes into them.
        ButterKnife.bind(this);
        setupUI(findViewById(R.id.main_parent));
        setUp();
    }

    @Override
    protected void setUp() {
        // Intent extras are read here on every creation, including after recreation.
        ScreenUtils.darkenStatusBar(this, R.color.toolbar_nap);// set status bar
        if (getIntent().hasExtra("flag_edit_type")) {
            editType = getIntent().getStringExtra("flag_edit_type");
        }
        if (getIntent() != null) {
            mDraftNapModel = getIntent().getParcelableExtra("draft_data");
            isEditType = getIntent().getBooleanExtra("flag_edit", false);
            if (mDraftNapModel != null) {
                // Runs before the restored texts are applied below, so a restored non-empty start,
                // end, comment or label replaces what the draft filled in.
                retainNapData();
            }

        }
        setUpToolbar();
        // The picker falls back to the current time when both stored minutes are 0. The test reads
        // only minutes, so a restored range such as 10:00 to 11:00 also takes the current time.
        if (mFromMinuteOfTheDay == 0 && mToMinuteOfTheDay == 0) {
            mFromHourOfTheDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            mToHourOfTheDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            mToMinuteOfTheDay = Calendar.getInstance().get(Calendar.MINUTE);
            mFromMinuteOfTheDay = Calendar.getInstance().get(Calendar.MINUTE);
        }
        if (!TextUtils.isEmpty(startTime)) {
            et_time_from.setText(startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            et_time_to.setText(endTime);
        }
        if (!TextUtils.isEmpty(comments)) {
            et_comment.setText(comments);
        }
        if (!TextUtils.isEmpty(applyText)) {
            tv_applied_text.setText(applyText);
        }
        // The difference is shown only when both times are known.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            tv_difference.setText(CommonUtils.getTimeDifference(this, startTime, endTime));
        }

    }

    /**
     * Copies the draft's times and comment into the fields, without touching startTime, endTime or
     * the picker seeds. It then selects the draft's students only on a fresh start.
     */
    private void retainNapData() {
        et_time_from.setText(mDraftNapModel.getNapStartTime());
        et_time_to.setText(mDraftNapModel.getNapEndTime());
        et_comment.setText(mDraftNapModel.getNapComment());
        tv_difference.setText(CommonUtils.getTimeDifference(this, mDraftNapModel.getNapStartTime(), mDraftNapModel.getNapEndTime()));
        // An empty list with a null label means nothing was restored, so the draft's students
        // become the selection with each one marked selected.
        if (mStudentSelectedList.size() == 0 && applyText == null) {
            for (ApplyStudentData data : mDraftNapModel.getReportStudent()) {
                ArrayList<ApplyStudent> students = new ArrayList<>();
                for (ApplyStudent student : data.getStudents()) {
                    student.setSelected(true);
                    students.add(student);
                }
                data.setStudents(students);
                mStudentSelectedList.add(data);
            }
            if (mStudentSelectedList.size() > 0) {
                String text = "";
                for (ApplyStudentData studentData : mStudentSelectedList) {
                    for (ApplyStudent student : studentData.getStudents()) {
                        text = text + student.getStudentName() + ", ";
                    }
                }
                String displayText = text;
                // Names are joined as "Ann, Ben, ". The last comma then sits two characters from
                // the end and is cut off with the trailing space, giving "Ann, Ben".
                if (displayText.lastIndexOf(",") == displayText.length() - 2) {
                    displayText = displayText.substring(0, displayText.lastIndexOf(","));
                }
                tv_applied_text.setText(displayText);
            }
        }
    }


    private void setUpToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Edit mode shows the edit title; a new entry shows the plain one.
            if (isEditType) {
                getSupportActionBar().setTitle(getString(R.string.edit_nap));
            } else {
                getSupportActionBar().setTitle(getString(R.string.nap));
            }


        }
    }

    /**
     * Both time fields open the same range picker. They differ only in the last argument, 0 here
     * and 1 for the end field.
     */
    @OnClick(R.id.et_time_from)
    void onClickTimeFrom(View view) {
        selectStartTime();
    }

    @OnClick(R.id.tv_time_to)
    void onClickTimeTo(View view) {
        selectEndTime();
    }

    @OnTextChanged(R.id.tv_time_to)
    void onTextChanged() {

    }

    @OnClick(R.id.tv_save)
    void onClickSave(View view) {
        callSubmitNap();
    }

    @OnClick(R.id.ll_apply)
    void onClickApply(View view) {
        // In single-edit mode the child selection cannot be changed, so the tap is ignored.
        if (editType != null && editType.equalsIgnoreCase("single_edit")) {
            return;
        }
        Intent intent = KidSelectorActivity.getStartIntent(NapActivity.this);
        // The current selection goes out under "flag" and the chosen list comes back under the
        // same key in onActivityResult.
        intent.putParcelableArrayListExtra("flag", (ArrayList<? extends Parcelable>) mStudentSelectedList);
        startActivityForResult(intent, ACTIVITY_REQUEST);
        overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation);

    }

    /**
     * Cancels a running submit call, then submits the nap data.
     */
    private void callSubmitNap() {
        try {
            // Cancelling an earlier call makes its callback skip result handling, because both
            // callbacks check isCanceled. Any exception while building the request is logged
            // instead of propagating.
            if (submitNapResponseCall != null && submitNapResponseCall.isExecuted()) {
                submitNapResponseCall.cancel();
            }
            submitNapData();
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }
    }

    // Builds the request and submits the nap data
    private void submitNapData() {
        // Checks run in order and stop early: first network, then input, and only then is the
        // loader shown and the request sent.
        hideKeyboard();
        if (!isNetworkConnected()) {
            //display offline message
            onError(R.string.connection_error);
            return;
        }
        if (!isValidInput()) {
            // invalid data
            return;
        }
        final String userId = AppState.getInstance().getmUserId();
        final String commentValue = et_comment.getText().toString().trim();
        final String fromTime = et_time_from.getText().toString().trim();
        final String toTime = et_time_to.getText().toString().trim();
        final String selectedDate = CommonUtils.getCurrentDate("yyyy-MM-dd");
        // The edit flag is "1" only in edit mode. reportActivitiesId and isResend stay empty
        // unless editing with a draft present.
        final String editFlag = isEditType ? "1" : "0";
        String reportActivitiesId = "";
        String isResend = "";
        if (isEditType) {
            if (mDraftNapModel != null) {
                reportActivitiesId = mDraftNapModel.getStActivitiesTypeId();
                if (editType != null && editType.equalsIgnoreCase("single_edit")) {
                    isResend = "0";
                } else {
                    isResend = "1";
                }
            }
        }


        String selectedStudent = "";
        for (ApplyStudentData studentData : mStudentSelectedList) {
            for (ApplyStudent student : studentData.getStudents()) {
                // IDs are joined as "4,7," and the trailing comma is removed below, giving "4,7".
                // If every group has no students the string is empty and substring throws, which
                // callSubmitNap catches and logs.
                selectedStudent = selectedStudent + student.getStudentId() + ",";
            }
        }
        String kidList = selectedStudent.substring(0, selectedStudent.length() - 1);
        showLoading();
        WebServiceManager webServiceManager = new WebServiceManager();
        // The new call replaces the stored one so it can be cancelled later.
        this.submitNapResponseCall = webServiceManager.submitNap(new SubmitNapRequest(userId, commentValue, fromTime, toTime, kidList, selectedDate, editFlag, reportActivitiesId, isResend));
        submitNapResponseCall.enqueue(new Callback<SubmitNapResponse>() {
            @Override
            public void onResponse(Call<SubmitNapResponse> call, Response<SubmitNapResponse> response) {
                // The loader is hidden first in both callbacks, even for a cancelled call.
                hideLoading();
                try {
                    if (!call.isCanceled()) {
                        // if response status is true proceed for further steps
                        if (response.isSuccessful()) {
                            SubmitNapResponse napResponse = response.body();
                            if (napResponse != null) {
                                if (napResponse.getStatus()) {
                                    // On success, an edit also updates the draft with the sent
                                    // values and posts it as a sticky "edit nap" event, so a
                                    // subscriber registered later still receives it.
                                    Connector.getInstance().clearConnection();
                                    if (isEditType && mDraftNapModel != null) {
                                        mDraftNapModel.setNapStartTime(fromTime);
                                        mDraftNapModel.setNapEndTime(toTime);
                                        mDraftNapModel.setNapComment(commentValue);
                                        mDraftNapModel.setReportStudent(mStudentSelectedList);
                                        EventBus.getDefault().postSticky(new EventModel("edit nap", mDraftNapModel));
                                    }
                                    // The dialog id ACTIVITY_REQUEST leads to onPositiveResponse,
                                    // which closes the screen.
                                    CommonUtils.showOkDialog(NapActivity.this, ACTIVITY_REQUEST, getString(R.string.draft_save_message), getString(R.string.ok));
                                } else if (!napResponse.getStatus()) {
                                    // A false status shows the server's message; a null body or an
                                    // HTTP error shows a generic error.
                                    showMessage(napResponse.getMessage());
                                }
                            } else {
                                onError(getString(R.string.some_error));
                            }
                        } else if (!response.isSuccessful()) {
                            onError(getString(R.string.some_error));
                        }
                    }
                } catch (Exception e) {
                    AppLog.showErrorLog(e.toString());
                }
            }

            @Override
            public void onFailure(Call<SubmitNapResponse> call, Throwable t) {
                hideLoading();
                AppLog.showErrorLog(t.toString());
                // Retrofit reports a cancelled call through onFailure, so the retry message is
                // shown only for real failures.
                if (!call.isCanceled()) {
                    onError(getString(R.string.api_retry_error));
                }
            }
        });
    }

    /**
     * The first failing check shows its error and stops. Both time checks share one message. The
     * order of start and end is not checked here.
     */
    private boolean isValidInput() {
        if (et_time_from.getText().toString().trim().isEmpty()) {
            onError(R.string.error_nap_time);
            return false;
        }
        if (et_time_to.getText().toString().trim().isEmpty()) {
            onError(R.string.error_nap_time);
            return false;
        }
        if (mStudentSelectedList == null || mStudentSelectedList.size() == 0) {
            onError(R.string.error_kids_selection);
            return false;
        }
        return true;
    }

    private void selectStartTime() {
        final Calendar calendar = Calendar.getInstance();
        // The picker is seeded with the stored from and to values and reports back to onTimeSet
        // through this activity.
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
                this,
                mFromHourOfTheDay,
                mFromMinuteOfTheDay,
                false,
                mToHourOfTheDay,
                mToMinuteOfTheDay,
                0);
        timePickerDialog.show(getFragmentManager(), "Timepickerdialog");

    }

    private void selectEndTime() {
        final Calendar calendar = Calendar.getInstance();
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
                this,
                mFromHourOfTheDay,
                mFromMinuteOfTheDay,
                false,
                mToHourOfTheDay,
                mToMinuteOfTheDay,
                1);
        timePickerDialog.show(getFragmentManager(), "Timepickerdialog");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Every menu item is reported as handled; only home has an effect.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit animation is set after the activity starts finishing.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    // Callback of the time picker; start time must be before end time
    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int hourOfDayEnd, int minuteEnd) {
        // The stored values and picker seeds are updated before validation, so a rejected range is
        // still kept and saved with instance state.
        startTime = hourOfDay + ":" + minute;
        endTime = hourOfDayEnd + ":" + minuteEnd;
        mFromHourOfTheDay = hourOfDay;
        mFromMinuteOfTheDay = minute;
        mToHourOfTheDay = hourOfDayEnd;
        mToMinuteOfTheDay = minuteEnd;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

            String inputString1 = startTime;
            String inputString2 = endTime;

            Date date1 = sdf.parse(inputString1);
            Date date2 = sdf.parse(inputString2);

            // Both times are parsed on the same day. For 9:05 to 8:30 the start is not before the
            // end, and equal times fail too, so the error shows and the fields keep their old
            // text.
            if (date1.before(date2)) {
                et_time_from.setText(updateTime(hourOfDay, minute));
                et_time_to.setText(updateTime(hourOfDayEnd, minuteEnd));
                tv_difference.setText(CommonUtils.getTimeDifference(this, et_time_from.getText().toString(), et_time_to.getText().toString()));
            } else {
                onError(R.string.error_worng_time_selection);
            }
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

    }

    /**
     * Converts a 24-hour time to padded 12-hour text. For example, 13:07 becomes "01:07 PM", 0:05
     * becomes "12:05 AM", 12:30 becomes "12:30 PM" and 9:00 becomes "09:00 AM".
     */
    private String updateTime(int hours, int mins) {

        String timeSet = "AM";
        if (hours > 12) {
            hours -= 12;
            timeSet = "PM";
        } else if (hours == 0) {
            hours += 12;
        } else if (hours == 12) {
            timeSet = "PM";
        } else {
            timeSet = "AM";
        }


        String minutes = "";
        if (mins < 10) {
            minutes = "0" + mins;
        } else {
            minutes = String.valueOf(mins);
        }

        // Append in a StringBuilder
        String aTime = new StringBuilder().append(hours < 10 ? "0" + hours : String.valueOf(hours)).append(':')
                .append(minutes).append(" ").append(timeSet).toString();

        return aTime;
    }

    // Result from the kid selector screen
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ACTIVITY_REQUEST && resultCode == RESULT_OK) {
            // The returned list replaces the selection. A true "title" extra labels it "All", an
            // empty list shows the select-children prompt, and otherwise names are joined the same
            // way as in retainNapData.
            mStudentSelectedList = data.getParcelableArrayListExtra("flag");
            if (data.getBooleanExtra("title", false)) {
                tv_applied_text.setText("All");
            } else {
                if (mStudentSelectedList.size() > 0) {
                    String text = "";
                    for (ApplyStudentData studentData : mStudentSelectedList) {
                        for (ApplyStudent student : studentData.getStudents()) {
                            text = text + student.getStudentName() + ", ";
                        }
                    }
                    String displayText = text;
                    if (displayText.lastIndexOf(",") == displayText.length() - 2) {
                        displayText = displayText.substring(0, displayText.lastIndexOf(","));
                    }
                    tv_applied_text.setText(displayText);
                } else {
                    tv_applied_text.setText(getString(R.string.select_children));

                }

            }
        }
    }

    // Callback when the OK button of the saved dialog is clicked
    @Override
    public void onPositiveResponse(int dialogID) {
        // Closes the screen for any dialog id; the save confirmation is the only dialog this
        // screen opens.
        onBackPressed();// close current activity
    }

    @Override
    public void onNegativeResponse(int dialogID) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here makes the callbacks skip their result handling after the screen is gone.
        if (submitNapResponseCall != null && submitNapResponseCall.isExecuted()) {
            submitNapResponseCall.cancel();
        }

    }
}
