/*
 * Lets staff record a meal (meal type, food name, quantity and a set of students) and submit it to
 * the server, either as a new entry or as an edit of a draft passed in the launch intent. On a
 * fresh start setUp fetches the meal options for the nursery, turns them into bottom-sheet lists
 * and an autocomplete adapter, and in edit mode preselects the draft's values. After recreation
 * the saved fields are reapplied instead of fetching again. Choices arrive through EventBus
 * item_selected events and the student picker's activity result, and land in shared fields that
 * submitMealData validates and sends. A successful submit shows an OK dialog, and its positive
 * response closes the screen.
 */
package com.dormetro.notebook.ui.staff;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetro.notebook.R;
import com.dormetro.notebook.app.AppLog;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.callbacks.DialogCallback;
import com.dormetro.notebook.model.EventModel;
import com.dormetro.notebook.model.SheetModel;
import com.dormetro.notebook.model.staff.DraftMealModel;
import com.dormetro.notebook.model.staff.MealData;
import com.dormetro.notebook.ui.BaseActivity;
import com.dormetro.notebook.utils.CommonUtils;
import com.dormetro.notebook.utils.ScreenUtils;
import com.dormetro.notebook.web.Connector;
import com.dormetro.notebook.web.WebServiceManager;
import com.dormetro.notebook.web.request.MealDataRequest;
import com.dormetro.notebook.web.request.SubmitMealRequest;
import com.dormetro.notebook.web.response.ApplyStudent;
import com.dormetro.notebook.web.response.ApplyStudentData;
import com.dormetro.notebook.web.response.MealDataResponse;
import com.dormetro.notebook.web.response.SubmitMealResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MealActivity extends BaseActivity implements DialogCallback {

    public static final String TAG = "MealActivity";
    /**
     * Request code for the student picker; onActivityResult only reads results that carry this
     * code together with RESULT_OK.
     */
    private static final int ACTIVITY_REQUEST = 101;
    /**
     * Keys used with onSaveInstanceState and read back in onCreate.
     */
    public static final String SELECTED_STUDENT_TEXT = "selected_student_text";
    public static final String SELECTED_STUDENT_LIST = "select_student_list";
    public static final String MEAL_DATA = "meal_data";
    public static final String FOOD_NAME = "food_name";
    @BindView(R.id.tv_applied_text)
    TextView tv_applied_text;
    @BindView(R.id.actv_food_name)
    AutoCompleteTextView actv_food_name;
    @BindView(R.id.tv_meal_type)
    TextView tv_meal_type;
    @BindView(R.id.tv_select_type)
    TextView tv_select_type;
    @BindView(R.id.tv_quantity)
    TextView tv_quantity;
    @BindView(R.id.tv_select_quantity)
    TextView tv_select_quantity;
    /**
     * Restored label texts, filled only from the saved-state bundle and applied once by setData;
     * they stay null on a fresh start.
     */
    String selectedStudentText;
    String foodName;
    /**
     * Groups of students chosen for the meal, each ApplyStudentData holding its own students. The
     * whole list is replaced by the picker result or a restore, and on submit it is flattened into
     * comma-separated ids.
     */
    private List<ApplyStudentData> mStudentSelectedList = new ArrayList<>();
    /**
     * Options shown in the meal-type bottom sheet, built from the server data by applyDataOnForm;
     * the select button does nothing while this list is empty.
     */
    private ArrayList<SheetModel> mMealTypeSheetList = new ArrayList<>();
    /**
     * Serves both as the bundle key for the chosen meal type and as the SheetModel type tag that
     * handleSelectedData matches, so it must equal the literal used when the sheet list is built.
     */
    private final String SELECTOR_MEAL_TYPE = "meal_type";
    /**
     * Current meal-type choice, null until one is picked; isValidInput rejects a submit while it
     * is null.
     */
    private MealData.MealType mSelectedMealType = null;
    private ArrayList<SheetModel> mQuantitySheetList = new ArrayList<>();
    private final String SELECTOR_QUANTITY = "quantity";
    private MealData.Quantity mSelectedQuantity = null;
    /**
     * Server option data, kept so that a recreated activity can rebuild the form without another
     * request.
     */
    private MealData mealData;
    /**
     * In-flight requests, kept so that a repeat call or onDestroy can cancel them; the callbacks
     * skip UI work when their call was cancelled.
     */
    private Call<MealDataResponse> mealDataResponseCall;
    private Call<SubmitMealResponse> submitMealResponseCall;
    /**
     * Edit mode comes from the launch intent's flag_edit extra. Together with mDraftMealModel it
     * drives the toolbar title, the draft prefill and the draft fields sent on submit.
     */
    private boolean isEdit = false;
    private DraftMealModel mDraftMealModel;
    /**
     * The value single_edit locks the student selection and sends isUpdateDraft as 0; in edit mode
     * any other value, or none, sends 1.
     */
    private String editType;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, MealActivity.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered from onStart to onStop, so selection events reach onEventMainThread only
        // while the screen is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle saveState) {
        super.onSaveInstanceState(saveState);
        // The cast needs the list to be an ArrayList at runtime, which holds for the initial
        // value, the restored list and the picker result.
        saveState.putParcelableArrayList(SELECTED_STUDENT_LIST, (ArrayList<? extends Parcelable>) mStudentSelectedList);
        saveState.putParcelable(SELECTOR_MEAL_TYPE, mSelectedMealType);
        saveState.putParcelable(SELECTOR_QUANTITY, mSelectedQuantity);
        saveState.putParcelable(MEAL_DATA, mealData);
        // Label texts are saved as shown, so a restore reproduces them even when they came from
        // the draft prefill or the All choice.
        saveState.putString(SELECTED_STUDENT_TEXT, tv_applied_text.getText().toString());
        saveState.putString(FOOD_NAME, actv_food_name.getText().toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meal);
        // Fields are restored before setUp runs, so a non-null mealData makes setUp rebuild the
        // form locally instead of fetching.
        if (savedInstanceState != null) {
            mStudentSelectedList = savedInstanceState.getParcelableArrayList(SELECTED_STUDENT_LIST);
            mSelectedMealType = savedInstanceState.getParcelable(SELECTOR_MEAL_TYPE);
            mSelectedQuantity = savedInstanceState.getParcelable(SELECTOR_QUANTITY);
            mealData = savedInstanceState.getParcelable(MEAL_DATA);
            foodName = savedInstanceState.getString(FOOD_NAME);
            selectedStudentText = savedInstanceState.getString(SELECTED_STUDENT_TEXT);
        }
        // Views must be bound before setUp, because both of its branches write to them.
        ButterKnife.bind(this);
        setupUI(findViewById(R.id.main_parent));
        setUp();
    }

    @Override
    protected void setUp() {
        ScreenUtils.darkenStatusBar(this, R.color.toolbar_meal);
        if (getIntent() != null) {
            // Missing extras leave the draft null and edit mode off, which gives a blank new-meal
            // form.
            mDraftMealModel = getIntent().getParcelableExtra("draft_data");
            isEdit = getIntent().getBooleanExtra("flag_edit", false);
            if (getIntent().hasExtra("flag_edit_type"))
                editType = getIntent().getStringExtra("flag_edit_type");
        }
        setUpToolbar();

        // After a restore, setData puts the labels back first, then applyDataOnForm rebuilds the
        // sheet lists. Its preselection and prefill are skipped wherever a restored value already
        // exists.
        if (mealData == null) {
            callMealData();
        } else {
            setData();
            applyDataOnForm(mealData);
        }
    }

    public void setData() {
        // Each piece is applied only when it was restored, leaving the layout defaults otherwise;
        // the food name is set with filtering enabled.
        if (foodName != null) {
            actv_food_name.setText(foodName, true);
        }
        if (mSelectedMealType != null) {
            tv_meal_type.setText(mSelectedMealType.getMealName());
            tv_select_type.setText(getString(R.string.change));
        }
        if (mSelectedQuantity != null) {
            tv_quantity.setText(mSelectedQuantity.getQuantityName());
            tv_select_quantity.setText(getString(R.string.change));
        }
        if (selectedStudentText != null) {
            tv_applied_text.setText(selectedStudentText);
        }
    }

    @OnClick(R.id.tv_select_type)
    void onClickSelectType(View view) {
        // The sheet is shown only once options have loaded; before that, or with no data, the tap
        // is ignored.
        if (mMealTypeSheetList.size() > 0)
            MyBottomSheetFragment.newInstance(mMealTypeSheetList, getString(R.string.select_meal_type))
                    .show(getSupportFragmentManager(), "MyBottomSheetFragment");
    }

    @OnClick(R.id.tv_select_quantity)
    void onClickQuantity(View view) {
        if (mQuantitySheetList.size() > 0)
            MyBottomSheetFragment.newInstance(mQuantitySheetList, getString(R.string.select_quantity))
                    .show(getSupportFragmentManager(), "MyBottomSheetFragment");
    }

    @OnClick(R.id.tv_next_page)
    void onClickNext(View view) {

    }

    @OnClick(R.id.btn_save)
    void onClickSave(View view) {
        callSubmitMeal();
    }

    @OnClick(R.id.btn_apply)
    void onClickApply(View view) {
        // In single_edit mode the student set from the draft cannot be changed, so the picker is
        // not opened.
        if (editType != null && editType.equalsIgnoreCase("single_edit"))
            return;

        Intent intent = KidSelectorActivity.getStartIntent(this);
        // The current selection is passed under the flag key so the picker can start from it; the
        // result comes back under the same key.
        intent.putParcelableArrayListExtra("flag",
                (ArrayList<? extends Parcelable>) mStudentSelectedList);
        startActivityForResult(intent, ACTIVITY_REQUEST);
        overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation);
    }

    private void callSubmitMeal() {
        try {
            // A submit already started is cancelled before a new one, so its callbacks see
            // isCanceled and leave the UI alone; exceptions while starting are only logged.
            if (submitMealResponseCall != null && submitMealResponseCall.isExecuted()) {
                submitMealResponseCall.cancel();
            }
            submitMealData();

        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }
    }

    private void submitMealData() {
        hideKeyboard();
        // The connection is checked first and the inputs second; each failure shows its own error
        // and nothing is sent.
        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }
        if (!isValidInput()) {
            return;
        }
        final String mUserId = AppState.getInstance().getmUserId();
        // isValidInput has already ensured that both selections are non-null at this point.
        final String mealTypeId = mSelectedMealType.getMealTypeId();
        final String foodName = actv_food_name.getText().toString().trim();
        final String mealQuantityId = mSelectedQuantity.getMealQuantityId();

        final String dateTime = CommonUtils.getCurrentDate("yyyy-MM-dd");
        // Edit submissions are flagged with isDraft 1 and new ones with 0; recordDate and
        // isUpdateDraft stay empty unless a draft is being edited.
        String isDraft = isEdit ? "1" : "0";
        String recordDate = "";
        String isUpdateDraft = "";
        if (isEdit && mDraftMealModel != null) {
            // The draft's StActivitiesTypeId is sent in the record date field.
            recordDate = mDraftMealModel.getStActivitiesTypeId();
            if (editType != null && editType.equalsIgnoreCase("single_edit"))
                isUpdateDraft = "0";
            else
                isUpdateDraft = "1";
        }
        String studentIds = "";
        // Student ids across all groups are joined, each followed by a comma, and the last comma
        // is then cut off; for example, ids 4 and 7 build 4,7, and become 4,7.
        for (ApplyStudentData data : mStudentSelectedList) {
            for (ApplyStudent student : data.getStudents()) {
                studentIds = studentIds + student.getStudentId() + ",";
            }
        }
        studentIds = studentIds.substring(0, studentIds.length() - 1);

        showLoading();
        submitMealResponseCall = new WebServiceManager().submitMeal(new
                SubmitMealRequest(mUserId, mealTypeId, foodName, mealQuantityId, studentIds, isDraft, dateTime, recordDate, isUpdateDraft));
        submitMealResponseCall.enqueue(new Callback<SubmitMealResponse>() {
            @Override
            public void onResponse(Call<SubmitMealResponse> call, Response<SubmitMealResponse> submitMealResponseResponse) {
                // Loading is hidden first on every path, including a cancelled call.
                hideLoading();
                try {
                    if (!call.isCanceled()) {
                        if (submitMealResponseResponse.isSuccessful()) {
                            SubmitMealResponse submitMealResponse = submitMealResponseResponse.body();
                            if (submitMealResponse != null) {
                                // On success in edit mode, the draft is updated with the submitted
                                // values and posted as a sticky edit meal event, so a subscriber
                                // that registers later still receives it. The OK dialog with id
                                // 101 then appears, and its positive response closes the screen
                                // through onPositiveResponse.
                                if (submitMealResponse.getStatus()) {
                                    Connector.getInstance().clearConnection();
                                    if (isEdit && mDraftMealModel != null) {
                                        mDraftMealModel.setMealTypeId(mealTypeId);
                                        mDraftMealModel.setMeal_type_name(tv_meal_type.getText().toString());
                                        mDraftMealModel.setMealName(foodName);
                                        mDraftMealModel.setMealQuantityId(mealQuantityId);
                                        mDraftMealModel.setReportStudent(mStudentSelectedList);
                                        EventBus.getDefault().postSticky(new EventModel("edit meal", mDraftMealModel));
                                    }
                                    CommonUtils.showOkDialog(MealActivity.this, 101, getString(R.string.draft_save_message), getString(R.string.ok));

                                } else if (!submitMealResponse.getStatus()) {
                                    showMessage(submitMealResponse.getMessage());
                                }
                            } else {
                                onError(getString(R.string.some_error));
                            }
                        } else if (!submitMealResponseResponse.isSuccessful()) {
                            onError(getString(R.string.some_error));
                        }
                    }
                } catch (Exception e) {
                    AppLog.showErrorLog(e.toString());
                }
            }

            @Override
            public void onFailure(Call<SubmitMealResponse> call, Throwable t) {
                hideLoading();
                AppLog.showErrorLog(t.toString());
                // Failures are always logged, but shown only when the call was not cancelled, for
                // example by onDestroy.
                if (!call.isCanceled()) {
                    onError(getString(R.string.api_retry_error));
                }
            }
        });
    }

    private boolean isValidInput() {
        // Checks run in field order and stop at the first problem, so only one error shows at a
        // time; a food name made only of whitespace counts as empty.
        if (mSelectedMealType == null) {
            onError(R.string.error_meal_type);
            return false;
        }
        String mealName = actv_food_name.getText().toString().trim();
        if (mealName.isEmpty()) {
            onError(R.string.error_food_name_empty);
            return false;
        }
        if (mSelectedQuantity == null) {
            onError(R.string.error_food_quantity);
            return false;
        }
        // Both a null and an empty selection are rejected.
        if (mStudentSelectedList == null || mStudentSelectedList.size() == 0) {
            onError(R.string.error_kids_selection);
            return false;
        }
        return true;
    }

    private void callMealData() {
        try {
            // Same cancel-then-start pattern as callSubmitMeal, applied to the options request.
            if (mealDataResponseCall != null && mealDataResponseCall.isExecuted()) {
                mealDataResponseCall.cancel();
            }
            getMealData();

        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }
    }

    private void getMealData() {
        hideKeyboard();
        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }
        // The request is scoped to the logged-in staff member's nursery, read from AppState.
        final String mNurseryId = AppState.getInstance().getmStaffData().getNurseryId();
        showLoading();
        mealDataResponseCall = new WebServiceManager().mealData(new MealDataRequest(mNurseryId));
        mealDataResponseCall.enqueue(new Callback<MealDataResponse>() {
            @Override
            public void onResponse(Call<MealDataResponse> call, Response<MealDataResponse> mealDataResponseResponse) {
                hideLoading();
                try {
                    if (!call.isCanceled()) {
                        if (mealDataResponseResponse.isSuccessful()) {
                            MealDataResponse mealDataResponse = mealDataResponseResponse.body();
                            if (mealDataResponse != null) {
                                // Only a true status with non-null data stores mealData and fills
                                // the form; otherwise the form stays empty and the select buttons
                                // do nothing.
                                if (mealDataResponse.getStatus()) {
                                    Connector.getInstance().clearConnection();
                                    if (mealDataResponse.getData() != null) {
                                        mealData = mealDataResponse.getData();
                                        applyDataOnForm(mealData);
                                    }
                                } else if (!mealDataResponse.getStatus()) {
                                    showMessage(mealDataResponse.getMessage());
                                }
                            } else {
                                onError(getString(R.string.some_error));
                            }
                        } else if (!mealDataResponseResponse.isSuccessful()) {
                            onError(getString(R.string.some_error));
                        }
                    }
                } catch (Exception e) {
                    AppLog.showErrorLog(e.toString());
                }
            }

            @Override
            public void onFailure(Call<MealDataResponse> call, Throwable t) {
                hideLoading();
                AppLog.showErrorLog(t.toString());
                if (!call.isCanceled()) {
                    onError(getString(R.string.api_retry_error));
                }
            }
        });
    }

    private void applyDataOnForm(MealData mealData) {
        // Converts the server options into SheetModel lists tagged meal_type or quantity, and that
        // tag is how handleSelectedData later tells a chosen item apart.
        List<MealData.MealType> mealType = mealData.getMealType();
        List<MealData.MealFood> mealFood = mealData.getMealFood();
        List<MealData.Quantity> quantity = mealData.getQuantity();
        mMealTypeSheetList.clear();
        if (mealType != null && mealType.size() > 0) {
            for (MealData.MealType model : mealType) {
                SheetModel sheetModel = new SheetModel();
                sheetModel.setId(model.getMealTypeId());
                sheetModel.setName(model.getMealName());
                sheetModel.setType("meal_type");
                mMealTypeSheetList.add(sheetModel);
                // In edit mode the draft's meal type is preselected by matching id, but only while
                // no choice exists yet, so a restored or user-made choice is not overwritten. This
                // reads mDraftMealModel whenever isEdit is true.
                if (isEdit && mSelectedMealType == null && mDraftMealModel.getMealTypeId().equals(model.getMealTypeId())) {
                    handleSelectedData(sheetModel);
                }
            }
        }

        if (quantity != null && quantity.size() > 0) {
            for (MealData.Quantity model : quantity) {
                SheetModel sheetModel = new SheetModel();
                sheetModel.setId(model.getMealQuantityId());
                sheetModel.setName(model.getQuantityName());
                sheetModel.setType("quantity");
                mQuantitySheetList.add(sheetModel);
                // Same preselection for quantity, matching the draft's quantity id.
                if (isEdit && mSelectedQuantity == null && mDraftMealModel.getMealQuantityId().equals(model.getMealQuantityId())) {
                    handleSelectedData(sheetModel);
                }
            }
        }

        // Draft prefill runs only while no students are selected and nothing was restored, so
        // after a restore, even of an empty list, the user's edits are kept.
        if (isEdit && mStudentSelectedList.size() == 0 && selectedStudentText == null) {
            actv_food_name.setText(mDraftMealModel.getMealName());
            // Every draft student is marked selected before the groups are adopted as the current
            // selection.
            for (ApplyStudentData studentData : mDraftMealModel.getReportStudent()) {
                ArrayList<ApplyStudent> students = new ArrayList<>();
                for (ApplyStudent model : studentData.getStudents()) {
                    model.setSelected(true);
                    students.add(model);
                }
                studentData.setStudents(students);
                mStudentSelectedList.add(studentData);
            }
            if (mStudentSelectedList.size() > 0) {
                // Names are joined with a comma and a space, and the trailing separator is
                // removed. For Ann and Ben the builder holds "Ann, Ben, ", whose last comma sits
                // at length minus 2, so the label becomes "Ann, Ben". The else branch covers a
                // builder with no comma, which happens when the groups hold no students.
                StringBuilder studentText = new StringBuilder();
                for (ApplyStudentData data : mStudentSelectedList) {
                    for (ApplyStudent student : data.getStudents()) {
                        studentText.append(student.getStudentName()).append(", ");
                    }
                }
                String finalText;
                if (studentText.lastIndexOf(",") == (studentText.length() - 2)) {
                    finalText = studentText.substring(0, studentText.lastIndexOf(","));
                } else {
                    finalText = studentText.toString();
                }
                tv_applied_text.setText(finalText);
            }
        }
        if (mealFood != null && mealFood.size() > 0) {
            // Food names feed the autocomplete, and a threshold of 1 starts suggestions after the
            // first typed character.
            String[] items = new String[mealFood.size()];
            for (int i = 0; i < mealFood.size(); i++) {
                items[i] = mealFood.get(i).getFoodName();
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                    R.layout.item_meal, items);
            //auto complete view
            actv_food_name.setThreshold(1);
            actv_food_name.setAdapter(adapter);
        }
    }

    private void setUpToolbar() {
        // The title depends on isEdit, which setUp reads from the intent before calling this
        // method.
        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if (isEdit)
                getSupportActionBar().setTitle(getString(R.string.edit_meal));
            else
                getSupportActionBar().setTitle(getString(R.string.meal));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ACTIVITY_REQUEST && resultCode == RESULT_OK) {
            // The picker's list replaces the current selection; when its title extra is true,
            // everyone was chosen and the label shows All instead of names.
            mStudentSelectedList = data.getParcelableArrayListExtra("flag");
            boolean isAllSelected = data.getBooleanExtra("title", false);
            if (isAllSelected) {
                tv_applied_text.setText("All");
            } else {
                // Otherwise the names are joined the same way as in the draft prefill, and an
                // empty result resets the label to the select-children prompt.
                if (mStudentSelectedList.size() > 0) {
                    StringBuilder studentText = new StringBuilder();
                    for (ApplyStudentData studentData : mStudentSelectedList) {
                        for (ApplyStudent student : studentData.getStudents()) {
                            studentText.append(student.getStudentName()).append(", ");
                        }
                    }
                    String finalText;
                    if (studentText.lastIndexOf(",") == (studentText.length() - 2)) {
                        finalText = studentText.substring(0, studentText.lastIndexOf(","));
                    } else {
                        finalText = studentText.toString();
                    }
                    tv_applied_text.setText(finalText);
                } else
                    tv_applied_text.setText(getString(R.string.select_children));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        // The toolbar up button acts like back so the exit animation matches, and every item is
        // reported as handled by returning true.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the slide-out animation applies to this finish.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled so their callbacks skip UI updates on a destroyed
        // activity.
        if (mealDataResponseCall != null && mealDataResponseCall.isExecuted()) {
            mealDataResponseCall.cancel();
        }
        if (submitMealResponseCall != null && submitMealResponseCall.isExecuted()) {
            submitMealResponseCall.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventModel eventModel) {
        // Only item_selected events are handled; any other event falls through the switch.
        switch (eventModel.getEvent()) {
            case "item_selected":
                handleSelectedData(eventModel.getSheetModel());
                break;
        }
    }

    private void handleSelectedData(SheetModel sheetModel) {
        // The SheetModel type decides which selection it fills. A new model object is built from
        // the sheet's id and name rather than keeping the server item, and the button label
        // switches to the change text.
        if (sheetModel.getType().equals(SELECTOR_MEAL_TYPE)) {
            mSelectedMealType = new MealData.MealType();
            mSelectedMealType.setMealTypeId(sheetModel.getId());
            mSelectedMealType.setMealName(sheetModel.getName());
            tv_meal_type.setText(mSelectedMealType.getMealName());
            tv_select_type.setText(getString(R.string.change));
        } else if (sheetModel.getType().equals(SELECTOR_QUANTITY)) {
            mSelectedQuantity = new MealData.Quantity();
            mSelectedQuantity.setMealQuantityId(sheetModel.getId());
            mSelectedQuantity.setQuantityName(sheetModel.getName());
            tv_quantity.setText(mSelectedQuantity.getQuantityName());
            tv_select_quantity.setText(getString(R.string.change));
        }
    }

    @Override
    public void onPositiveResponse(int dialogID) {
        // A positive answer on any dialog, here the save confirmation, leaves the screen with the
        // back animation.
        onBackPressed();
    }

    @Override
    public void onNegativeResponse(int dialogID) {

    }
}
