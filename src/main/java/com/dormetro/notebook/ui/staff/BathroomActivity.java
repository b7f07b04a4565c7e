/*
 * Collects a bathroom entry for selected children (a bathroom type, a time and a comment) and
 * submits it to the server, either as a new entry or as an edit of a draft passed in the starting
 * intent. On setup, the type list is fetched over the network unless it was restored from saved
 * state. applyDataOnForm turns that list into SheetModel rows and, in edit mode, preselects the
 * draft's type, fills the form and restores its children. The type is picked in a bottom sheet
 * whose choice arrives as an EventBus event. Children come back from KidSelectorActivity through
 * onActivityResult. Saving validates the form, joins the student ids and posts the request; on
 * success it shows a dialog whose OK closes the screen.
 */
package com.dormetro.notebook.ui.staff;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetro.notebook.R;
import com.dormetro.notebook.app.AppLog;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.callbacks.DialogCallback;
import com.dormetro.notebook.model.EventModel;
import com.dormetro.notebook.model.SheetModel;
import com.dormetro.notebook.model.staff.BathroomData;
import com.dormetro.notebook.model.staff.DraftBathroomModel;
import com.dormetro.notebook.ui.BaseActivity;
import com.dormetro.notebook.utils.CommonUtils;
import com.dormetro.notebook.utils.ScreenUtils;
import com.dormetro.notebook.web.Connector;
import com.dormetro.notebook.web.WebServiceManager;
import com.dormetro.notebook.web.request.SubmitBathroomRequest;
import com.dormetro.notebook.web.response.ApplyStudent;
import com.dormetro.notebook.web.response.ApplyStudentData;
import com.dormetro.notebook.web.response.BathroomDataResponse;
import com.dormetro.notebook.web.response.SubmitBathroomResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements DialogCallback so the OK dialog shown after a successful save can call back into
 * onPositiveResponse.
 */
public class BathroomActivity extends BaseActivity implements DialogCallback {
    public static final String TAG = "BathroomActivity";
    private static final String SELECTOR_BATHROOM = "select_bathroom";

    /**
     * Request code used both for the KidSelectorActivity launch and for the success dialog;
     * onActivityResult accepts only results that carry it.
     */
    private static final int ACTIVITY_REQUEST = 101;
    /**
     * Keys for saved instance state, read back in onCreate before the views are bound.
     */
    public static final String BATHROOM_TIME = "bathroom_time";
    public static final String BATHROOM_LIST = "bathroom_list";
    public static final String COMMENTS = "comments";
    public static final String SELECTED_BATHROOM = "selected_bathroom";
    public static final String SELECTED_STUDENT_LIST = "select_student_list";
    public static final String SELECTED_STUDENT_TEXT = "selected_student_text";
    /**
     * Type choices shown in the bottom sheet, filled by applyDataOnForm or restored from saved
     * state; a non-empty list makes setUp skip the network fetch.
     */
    private ArrayList<SheetModel> mBathroomSheetList = new ArrayList<>();
    /**
     * Currently chosen type; null means nothing is chosen yet, which isValidInput rejects.
     */
    private BathroomData mBathroomType = null;
    /**
     * Selected children grouped per ApplyStudentData; the list returned by the selector replaces
     * it as a whole.
     */
    private List<ApplyStudentData> mStudentSelectedList = new ArrayList<>();

    @BindView(R.id.et_time)
    EditText et_time;

    @BindView(R.id.tv_select_type)
    TextView tv_select_type;

    @BindView(R.id.tv_bathroom_type)
    TextView tv_bathroom_type;

    @BindView(R.id.et_comment)
    EditText et_comment;

    @BindView(R.id.tv_applied_text)
    TextView tv_applied_text;

    private Call<BathroomDataResponse> bathroomDataResponseCall;
    private Call<SubmitBathroomResponse> submitBathroomResponseCall;
    private DraftBathroomModel mDraftBathroomModel;
    /**
     * Edit mode comes from the intent's "flag_edit" extra. An editType of "single_edit" blocks the
     * child selector and sends updateAll "0".
     */
    private boolean isEditType = false;
    private String editType;
    /**
     * Values restored from saved state; setUp writes them into the views once ButterKnife has
     * bound them.
     */
    private String applyText;
    private String time;
    private String comments;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, BathroomActivity.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so bottom sheet selections reach this
        // screen only while it is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // The cast holds because this field is only assigned ArrayList values: its initial value,
        // restored state, or the selector result.
        state.putParcelableArrayList(SELECTED_STUDENT_LIST, (ArrayList<? extends Parcelable>) mStudentSelectedList);
        state.putString(SELECTED_STUDENT_TEXT, tv_applied_text.getText().toString());
        state.putString(BATHROOM_TIME, et_time.getText().toString());
        state.putParcelable(SELECTED_BATHROOM, mBathroomType);
        state.putParcelableArrayList(BATHROOM_LIST, mBathroomSheetList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bathroom);
        // State is read before binding, but it is applied to the views only later in setUp, which
        // needs the bound views.
        if (savedInstanceState != null) {
            mStudentSelectedList = savedInstanceState.getParcelableArrayList(SELECTED_STUDENT_LIST);
            applyText = savedInstanceState.getString(SELECTED_STUDENT_TEXT);
            comments = savedInstanceState.getString(COMMENTS);
            time = savedInstanceState.getString(BATHROOM_TIME);
            mBathroomType = savedInstanceState.getParcelable(SELECTED_BATHROOM);
            mBathroomSheetList = savedInstanceState.getParcelableArrayList(BATHROOM_LIST);
        }
        // Binding must happen before setUp, because setUp writes to the bound views.
        ButterKnife.bind(this);
        setupUI(findViewById(R.id.main_parent));
        setUp();
    }


    @Override
    protected void setUp() {
        ScreenUtils.darkenStatusBar(this, R.color.toolbar_bathroom);
        if (getIntent() != null) {
            // The draft being edited and its edit flags come from the starting intent extras.
            mDraftBathroomModel = getIntent().getParcelableExtra("draft_data");
            isEditType = getIntent().getBooleanExtra("flag_edit", false);
            if (getIntent().hasExtra("flag_edit_type")) {
                editType = getIntent().getStringExtra("flag_edit_type");
            }
        }
        setUpToolbar();


        // Types are fetched only when none were restored. After a rotation the restored list is
        // reused and applyDataOnForm does not run again, so the edit prefill is not repeated.
        if (mBathroomSheetList == null || mBathroomSheetList.size() == 0) {
            callBathroomData();
        }


        if (!TextUtils.isEmpty(applyText)) {
            tv_applied_text.setText(applyText);
        }

        if (!TextUtils.isEmpty(comments)) {
            et_comment.setText(comments);
        }

        if (!TextUtils.isEmpty(time)) {
            et_time.setText(time);
        }

        // A restored type is shown, and the select button switches to its "change" label.
        if (mBathroomType != null) {

            tv_bathroom_type.setText(mBathroomType.getBathroomName());
            tv_select_type.setText(getString(R.string.change));
        }
    }

    /**
     * Fills type, comment and time from the draft. The type name is found by calling indexOf with
     * a SheetModel that carries only the draft's id, which relies on how SheetModel defines
     * equals. If nothing matches, mBathroomType keeps the id without a name and the labels stay
     * unchanged.
     */
    public void setEditData() {
        mBathroomType = new BathroomData();
        mBathroomType.setBathroomTypeId(mDraftBathroomModel.getStActivityInnerType());
        SheetModel sheetModel = new SheetModel();
        sheetModel.setId(mDraftBathroomModel.getStActivityInnerType());
        int index = mBathroomSheetList.indexOf(sheetModel);
        if (index != -1) {
            mBathroomType.setBathroomName(mBathroomSheetList.get(index).getName());
            tv_bathroom_type.setText(mBathroomType.getBathroomName());
            tv_select_type.setText(getString(R.string.change));
        }
        et_comment.setText(mDraftBathroomModel.getDescription());
        et_time.setText(mDraftBathroomModel.getBathroomTime());
    }


    private void setUpToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if (isEditType) {
                getSupportActionBar().setTitle(getString(R.string.edit_bathroom));
            } else {
                getSupportActionBar().setTitle(getString(R.string.bathroom));
            }

        }
    }


    @OnClick(R.id.et_time)
    void onClickTimePick(View view) {
        selectTime();
    }

    @OnClick(R.id.tv_select_type)
    void onClickSelectType(View view) {
        // The sheet opens only after the type list has loaded; taps before that do nothing.
        if (mBathroomSheetList.size() > 0) {
            MyBottomSheetFragment bottomSheetFragment = MyBottomSheetFragment.newInstance(mBathroomSheetList, getString(R.string.select_bathoroom_type));
            bottomSheetFragment.show(getSupportFragmentManager(), "MyBottomSheetFragment");
        }
    }

    @OnClick(R.id.ll_apply)
    void onClickApply(View view) {
        // In "single_edit" mode the child set is fixed, so the selector is not opened.
        if (null != editType && editType.equalsIgnoreCase("single_edit")) {
            return;
        }
        Intent intent = KidSelectorActivity.getStartIntent(this);
        // The current selection is passed under "flag" so the selector can show it as checked; the
        // result comes back under the same key.
        intent.putParcelableArrayListExtra("flag", (ArrayList<? extends Parcelable>) mStudentSelectedList);
        startActivityForResult(intent, ACTIVITY_REQUEST);
        overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation);
    }


    private void selectTime() {
        // The picker starts at the current time, in 12-hour mode because the last argument is
        // false.
        final Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
                // on below line we are setting selected time
                // in our text view.
                et_time.setText(updateTime(selectedHour, selectedMinute));
            }
        }, hour, minute, false);
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();
    }

    /**
     * Formats a 24-hour picker value as a zero-padded 12-hour string. Hour 0 becomes 12 am, 12
     * stays 12 pm, and 13 to 23 lose 12 and get pm. For example, 14:05 gives "02:05 pm", 0:30
     * gives "12:30 am" and 9:45 gives "09:45 am".
     */
    private String updateTime(int hours, int minute) {
        String timeSet = "";
        if (hours > 12) {
            hours -= 12;
            timeSet = "pm";
        } else if (hours == 0) {
            hours += 12;
            timeSet = "am";
        } else if (hours == 12) {
            timeSet = "pm";
        } else {
            timeSet = "am";
        }

        String min = "";
        if (minute < 10)
            min = "0" + minute;
        else
            min = String.valueOf(minute);

        String aTime = "";
        if (hours < 10)
            aTime = "0" + hours;
        else
            aTime = String.valueOf(hours);
        aTime += ":" + (min) + " " + timeSet;

        return aTime;
    }

    @OnClick(R.id.tv_save)
    void onClickSave(View view) {
        callSubmitBathroom();
    }

    private void callSubmitBathroom() {
        try {
            // A previous submit that was already sent is cancelled before a new one is issued; its
            // callbacks then see isCanceled and show nothing.
            if (submitBathroomResponseCall != null && submitBathroomResponseCall.isExecuted()) {
                submitBathroomResponseCall.cancel();
            }
            submitBathroomData();
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }
    }

    private void submitBathroomData() {
        hideKeyboard();
        // Connectivity is checked before validation, so offline users see the connection error
        // first.
        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }

        if (!isValidInput()) {
            return;
        }
        String userId = AppState.getInstance().getmUserId();
        String bathroomType = mBathroomType.getBathroomTypeId();
        String description = et_comment.getText().toString().trim();
        String time = et_time.getText().toString().trim();
        // The entry is always dated today, whatever date the draft had.
        String date = CommonUtils.getCurrentDate("yyyy-MM-dd");
        String studentIds = "";
        // Edit flag is "1" or "0". stActivitiesTypeId and updateAll stay empty unless an edit has
        // a draft.
        String isEditFlag = isEditType ? "1" : "0";
        String stActivitiesTypeId = "";
        String updateAll = "";
        if (isEditType && mDraftBathroomModel != null) {
            stActivitiesTypeId = mDraftBathroomModel.getStActivitiesTypeId();
            if (null != editType && editType.equalsIgnoreCase("single_edit")) {
                updateAll = "0";
            } else {
                updateAll = "1";
            }
        }
        // Builds "id,id,...," across all groups, then cuts the trailing comma; for example, ids 7
        // and 9 give "7,9".
        for (ApplyStudentData studenList : mStudentSelectedList) {
            for (ApplyStudent students : studenList.getStudents()) {
                studentIds = studentIds + students.getStudentId() + ",";
            }
        }
        studentIds = studentIds.substring(0, studentIds.length() - 1);
        showLoading();
        WebServiceManager webServiceManager = new WebServiceManager();
        submitBathroomResponseCall = webServiceManager.submitBathroom(new SubmitBathroomRequest(userId, bathroomType, description, time, studentIds, date, isEditFlag, stActivitiesTypeId, updateAll));
        submitBathroomResponseCall.enqueue(new Callback<SubmitBathroomResponse>() {
            @Override
            public void onResponse(Call<SubmitBathroomResponse> call, Response<SubmitBathroomResponse> response) {
                hideLoading();
                try {
                    // A cancelled call's response is ignored, so a superseded or destroyed request
                    // updates nothing.
                    if (!call.isCanceled()) {
                        if (response.isSuccessful()) {
                            SubmitBathroomResponse responseBody = response.body();
                            if (responseBody != null) {
                                if (responseBody.getStatus()) {
                                    Connector.getInstance().clearConnection();
                                    // For edits, the draft is updated in place with the submitted
                                    // values and posted as a sticky event, so a subscriber that
                                    // registers later still receives it.
                                    if (isEditType && mDraftBathroomModel != null) {
                                        mDraftBathroomModel.setBathroomTime(time);
                                        mDraftBathroomModel.setDescription(description);
                                        mDraftBathroomModel.setStActivityInnerType(bathroomType);
                                        mDraftBathroomModel.setReportStudent(mStudentSelectedList);
                                        EventBus.getDefault().postSticky(new EventModel("edit toilet", mDraftBathroomModel));
                                    }
                                    // The OK button reports back through onPositiveResponse, which
                                    // closes this screen.
                                    CommonUtils.showOkDialog(BathroomActivity.this, ACTIVITY_REQUEST, getString(R.string.draft_save_message), getString(R.string.ok));
                                } else if (!responseBody.getStatus()) {
                                    showMessage(responseBody.getMessage());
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
            public void onFailure(Call<SubmitBathroomResponse> call, Throwable t) {
                // Loading is hidden on every failure, but the retry error is shown only for calls
                // that were not cancelled.
                hideLoading();
                AppLog.showErrorLog(t.toString());
                if (!call.isCanceled()) {
                    onError(getString(R.string.api_retry_error));
                }
            }
        });
    }

    /**
     * Checks type, then time, then children; the first check that fails shows its error and stops
     * the submit.
     */
    private boolean isValidInput() {
        if (mBathroomType == null) {
            onError(R.string.error_bathroom_type);
            return false;
        }
        if (et_time.getText().toString().trim().isEmpty()) {
            onError(R.string.error_bathroom_time);
            return false;
        }

        if (mStudentSelectedList == null || mStudentSelectedList.size() == 0) {
            onError(R.string.error_kids_selection);
            return false;
        }
        return true;

    }


    private void callBathroomData() {
        try {
            // Same pattern as the submit: a call already sent is cancelled before a fresh fetch.
            if (bathroomDataResponseCall != null && bathroomDataResponseCall.isExecuted()) {
                bathroomDataResponseCall.cancel();
            }
            getBathroomData();
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }
    }

    private void getBathroomData() {
        hideKeyboard();
        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }
        showLoading();
        WebServiceManager webServiceManager = new WebServiceManager();
        bathroomDataResponseCall = webServiceManager.bathRoomData();
        bathroomDataResponseCall.enqueue(new Callback<BathroomDataResponse>() {
            @Override
            public void onResponse(Call<BathroomDataResponse> call, Response<BathroomDataResponse> response) {
                hideLoading();
                try {
                    if (!call.isCanceled()) {
                        if (response.isSuccessful()) {
                            BathroomDataResponse responseBody = response.body();
                            if (responseBody != null) {
                                if (responseBody.getStatus()) {
                                    Connector.getInstance().clearConnection();
                                    if (responseBody.getData() != null) {
                                        applyDataOnForm(responseBody.getData());
                                    }
                                } else if (!responseBody.getStatus()) {
                                    showMessage(responseBody.getMessage());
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
            public void onFailure(Call<BathroomDataResponse> call, Throwable t) {
                hideLoading();
                AppLog.showErrorLog(t.toString());
                if (!call.isCanceled()) {
                    onError(getString(R.string.api_retry_error));
                }
            }
        });
    }

    /**
     * Appends each type as a SheetModel tagged SELECTOR_BATHROOM so handleSelectedData accepts it.
     * In edit mode, the type whose id equals the draft's type is selected as it is added.
     */
    private void applyDataOnForm(List<BathroomData> data) {
        if (data != null && data.size() > 0) {
            for (BathroomData listData : data) {
                SheetModel sheetModel = new SheetModel();
                sheetModel.setId(listData.getBathroomTypeId());
                sheetModel.setName(listData.getBathroomName());
                sheetModel.setType(SELECTOR_BATHROOM);
                mBathroomSheetList.add(sheetModel);
                if (isEditType) {
                    if (mDraftBathroomModel.getStActivityInnerType().equals(listData.getBathroomTypeId())) {
                        handleSelectedData(sheetModel);
                    }
                }
            }
        }

        // The draft's children are prefilled only on a fresh edit; an empty selection with no
        // restored label means nothing came from saved state. Each child is marked selected so the
        // selector shows it checked.
        if (isEditType && mStudentSelectedList.size() == 0 && applyText == null) {
            setEditData();
            for (ApplyStudentData listData : mDraftBathroomModel.getReportStudent()) {
                ArrayList<ApplyStudent> stdList = new ArrayList<>();
                for (ApplyStudent stdData : listData.getStudents()) {
                    stdData.setSelected(true);
                    stdList.add(stdData);
                }
                listData.setStudents(stdList);
                mStudentSelectedList.add(listData);
            }
            if (mStudentSelectedList.size() > 0) {
                String appliedStudent = "";
                for (ApplyStudentData studenList : mStudentSelectedList) {
                    for (ApplyStudent students : studenList.getStudents()) {
                        appliedStudent = appliedStudent + students.getStudentName() + ", ";
                    }
                }
                // Names are joined with ", ", so the final comma sits two characters from the end
                // and is cut there. For "Ann, Bo, " the last comma is at index 7 = 9 − 2, leaving
                // "Ann, Bo".
                if (appliedStudent.lastIndexOf(",") == appliedStudent.length() - 2) {
                    int position = appliedStudent.lastIndexOf(",");
                    appliedStudent = appliedStudent.substring(0, position);
                }
                tv_applied_text.setText(appliedStudent);
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, handling home as a back press with the matching exit
        // animation.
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
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only "item_selected" events are handled; any other event name is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventModel event) {
        switch (event.getEvent()) {
            case "item_selected":
                handleSelectedData(event.getSheetModel());
                break;
        }
    }

    private void handleSelectedData(SheetModel sheetModel) {
        // The type tag filters out selections made in sheets other than the bathroom type sheet.
        if (sheetModel.getType().equals(SELECTOR_BATHROOM)) {
            mBathroomType = new BathroomData();
            mBathroomType.setBathroomTypeId(sheetModel.getId());
            mBathroomType.setBathroomName(sheetModel.getName());
            tv_bathroom_type.setText(mBathroomType.getBathroomName());
            tv_select_type.setText(getString(R.string.change));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selector leaves the current selection unchanged. A "title" extra of true
        // shows "All"; otherwise the names are joined the same way as in applyDataOnForm, and an
        // empty list shows the select-children prompt.
        if (requestCode == ACTIVITY_REQUEST && resultCode == RESULT_OK) {
            mStudentSelectedList = data.getParcelableArrayListExtra("flag");
            if (data.getBooleanExtra("title", false)) {
                tv_applied_text.setText("All");
            } else if (mStudentSelectedList.size() > 0) {
                String appliedStudent = "";
                for (ApplyStudentData studenList : mStudentSelectedList) {
                    for (ApplyStudent students : studenList.getStudents()) {
                        appliedStudent = appliedStudent + students.getStudentName() + ", ";
                    }
                }
                if (appliedStudent.lastIndexOf(",") == appliedStudent.length() - 2) {
                    int position = appliedStudent.lastIndexOf(",");
                    appliedStudent = appliedStudent.substring(0, position);
                }
                tv_applied_text.setText(appliedStudent);
            } else {
                tv_applied_text.setText(getString(R.string.select_children));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels in-flight calls so their callbacks, which check isCanceled, do not touch a
        // destroyed screen.
        if (bathroomDataResponseCall != null && bathroomDataResponseCall.isExecuted()) {
            bathroomDataResponseCall.cancel();
        }
        if (submitBathroomResponseCall != null && submitBathroomResponseCall.isExecuted()) {
            submitBathroomResponseCall.cancel();
        }
    }

    /**
     * Any positive dialog response closes the screen, whatever the dialog id.
     */
    @Override
    public void onPositiveResponse(int id) {
        onBackPressed();
    }

    /**
     * Negative responses are ignored.
     */
    @Override
    public void onNegativeResponse(int id) {

    }
}
