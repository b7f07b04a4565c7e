/*
 * Shows one child's daily report for a chosen date, fetched from the web service and split into
 * six sections: meal, nap, mood, bathroom, reminder and activity. setUp reads the intent extras,
 * and onCreate then either redraws a saved report or calls getProfileDetails. That call parses the
 * server's "text" array into ParentReportResponce items, and setData hands each item to the
 * section renderer for its type code, 1 to 6. When reportType is not 1, each section's edit link
 * fetches today's draft for that type and opens the matching draft editor. Left and right arrows
 * move the date one day at a time, and sticky "edit ..." events from EventBus trigger a new fetch.
 */
package com.dormetro.notebook.ui.parents;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.dormetro.notebook.R;
import com.dormetro.notebook.app.AppLog;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.app.NotebookApp;
import com.dormetro.notebook.helper.CircleTransform;
import com.dormetro.notebook.model.EventModel;
import com.dormetro.notebook.model.staff.DraftActivityModel;
import com.dormetro.notebook.model.staff.DraftBathroomModel;
import com.dormetro.notebook.model.staff.DraftMealModel;
import com.dormetro.notebook.model.staff.DraftMoodModel;
import com.dormetro.notebook.model.staff.DraftNapModel;
import com.dormetro.notebook.model.staff.DraftReminderModel;
import com.dormetro.notebook.preferences.PreferenceData;
import com.dormetro.notebook.ui.BaseActivity;
import com.dormetro.notebook.ui.SlideshowDialogFragment;
import com.dormetro.notebook.ui.staff.DraftActivityActivity;
import com.dormetro.notebook.ui.staff.DraftBathroomActivity;
import com.dormetro.notebook.ui.staff.DraftMealActivity;
import com.dormetro.notebook.ui.staff.DraftMoodActivity;
import com.dormetro.notebook.ui.staff.DraftNapActivity;
import com.dormetro.notebook.ui.staff.DraftReminderActivity;
import com.dormetro.notebook.utils.CommonUtils;
import com.dormetro.notebook.utils.LoadS3Image;
import com.dormetro.notebook.web.Connector;
import com.dormetro.notebook.web.WebServiceManager;
import com.dormetro.notebook.web.request.DraftRequest;
import com.dormetro.notebook.web.response.DraftResponse;
import com.dormetro.notebook.web.response.ParentReportResponce;
import com.dormetro.notebook.web.response.TimelineMedia;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportActivity extends BaseActivity {
    /**
     * Bundle key for the parsed report in saved state, and also the intent extra key for the draft
     * list passed to the draft editors.
     */
    private static final String LIST = "list";
    private static final String REPORT_DATE = "report_date";
    private static final String DATE_COUNT = "date_count";
    private static final String FROM_NOTIFICATIONS = "from_notifications";
    private static final String TAG = "ReportActivity";
    /**
     * The ll_* containers hold the inflated rows of each section; each renderer clears its own
     * container before adding rows.
     */
    @BindView(R.id.ll_meal)
    LinearLayout ll_meal;
    @BindView(R.id.ll_nap_time)
    LinearLayout ll_nap_time;
    @BindView(R.id.ll_mood)
    LinearLayout ll_mood;
    @BindView(R.id.ll_bathroom)
    LinearLayout ll_bathroom;
    @BindView(R.id.ll_reminder)
    LinearLayout ll_reminder;
    @BindView(R.id.ll_activity)
    LinearLayout ll_activity;
    /**
     * The rl_* wrappers are whole sections. getProfileDetails hides all of them, and a renderer
     * shows only the one whose item has a non-empty list.
     */
    @BindView(R.id.rl_meal)
    RelativeLayout rl_meal;
    @BindView(R.id.rl_nap)
    RelativeLayout rl_nap;
    @BindView(R.id.rl_mood)
    RelativeLayout rl_mood;
    @BindView(R.id.rl_bathroom)
    RelativeLayout rl_bathroom;
    @BindView(R.id.rl_reminder)
    RelativeLayout rl_reminder;
    @BindView(R.id.rl_activity)
    RelativeLayout rl_activity;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_nap_time)
    TextView tv_nap_time;
    @BindView(R.id.tv_meal_time)
    TextView tv_meal_time;
    @BindView(R.id.tv_mood)
    TextView tv_mood;
    @BindView(R.id.tv_bathroom)
    TextView tv_bathroom;
    @BindView(R.id.tv_reminder)
    TextView tv_reminder;
    @BindView(R.id.tv_activity)
    TextView tv_activity;
    /**
     * Edit links for each section. They are hidden when reportType is 1 and underlined otherwise,
     * and each click sends its section's type code to callDraftData.
     */
    @BindView(R.id.tv_edit_nap_time)
    TextView tv_edit_nap_time;
    @BindView(R.id.tv_edit_meal_time)
    TextView tv_edit_meal_time;
    @BindView(R.id.tv_edit_mood)
    TextView tv_edit_mood;
    @BindView(R.id.tv_edit_bathroom)
    TextView tv_edit_bathroom;
    @BindView(R.id.tv_edit_reminder)
    TextView tv_edit_reminder;
    @BindView(R.id.tv_edit_activity)
    TextView tv_edit_activity;
    /**
     * Holds the newest non-empty nap comment chosen by setNap.
     */
    @BindView(R.id.tv_nap_message)
    TextView tv_nap_message;
    /**
     * Arrows that step the report date back and forward. They are visible only when the screen was
     * opened with "is_from_report".
     */
    @BindView(R.id.img_left)
    ImageView img_left;
    @BindView(R.id.img_right)
    ImageView img_right;
    /**
     * Taken from the "type" extra, which defaults to 1, and stays 0 if there is no "flag" extra.
     * At 1 the edit links are hidden. At 0 the section renderers add " - " after each server
     * heading.
     */
    int reportType;
    /**
     * Always kept in the "yyyy-MM-dd HH:mm:ss" pattern, because the date parsing and formatting
     * calls all assume it.
     */
    String reportDate;
    /**
     * Read from the "flag", "title" and "image" extras. They stay empty strings when "flag" is
     * missing.
     */
    private String childId = "", childName = "", childImage = "";
    /**
     * The last parsed report. It is saved in onSaveInstanceState so the screen can be redrawn
     * without a fetch.
     */
    private ArrayList<ParentReportResponce> data;
    /**
     * Kept so that a new fetch can cancel the one still in flight.
     */
    private Call<JsonObject> reportResponceCall;
    /**
     * Cleared by setData after the first render, so the unread count is lowered only once per
     * visit, even across recreation.
     */
    private boolean isFromNotifications = false;
    private Call<DraftResponse> draftResponseCall;
    /**
     * Read from the intent on every onCreate through setUp, so it is not part of the saved state.
     */
    private boolean isFromProfileReport=false;
    /**
     * How many days the shown date is behind the starting date. The arrows keep it between 0 and
     * 9.
     */
    private int dateCount=0;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The parsed report is saved so that recreation (for example rotation) redraws it without
        // another network call. onCreate fetches when there is no saved list.
        outState.putParcelableArrayList(LIST, data);
        outState.putString(REPORT_DATE, reportDate);
        // Saved so that onCreate can restore the arrow visibility that matches the date being
        // shown.
        outState.putInt(DATE_COUNT, dateCount);
        outState.putBoolean(FROM_NOTIFICATIONS, isFromNotifications);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        setupUI(findViewById(R.id.main_parent));
        // setUp must run first: it fills the fields from the intent, and the saved values then
        // override reportDate, dateCount and isFromNotifications.
        setUp();
        // If the saved list is null, the report is requested again.
        if (savedInstanceState != null) {
            // The default is the value setUp just set, so a bundle without this key keeps the
            // intent date or today's date.
            reportDate = savedInstanceState.getString(REPORT_DATE, reportDate);
            dateCount = savedInstanceState.getInt(DATE_COUNT, 0);
            // If setData had already run before the save, this restores false, so setData below
            // does not lower the unread count a second time.
            isFromNotifications = savedInstanceState.getBoolean(FROM_NOTIFICATIONS, isFromNotifications);
            tv_date.setText(CommonUtils.getFormatedDate(reportDate, "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy"));
            // setUp's manageDateView has just reset the arrows to left visible and right hidden,
            // so they are fixed up for the restored count. For example, 3 shows both arrows and 9
            // shows only the right one.
            if (isFromProfileReport) {
                if (dateCount > 0) img_right.setVisibility(View.VISIBLE);
                if (dateCount == 9) img_left.setVisibility(View.INVISIBLE);
            }
            data = savedInstanceState.getParcelableArrayList(LIST);
            if (data != null) setData(data);
            else getProfileDetails();
        } else getProfileDetails();
    }

    @Override
    protected void setUp() {
        // Child id, type and display extras are read only when "flag" is present.
        if (getIntent().hasExtra("flag")) {
            childId = getIntent().getStringExtra("flag");
            reportType = getIntent().getIntExtra("type", 1);
            childName = getIntent().getStringExtra("title");
            childImage = getIntent().getStringExtra("image");
            isFromNotifications = getIntent().getBooleanExtra("is_from_notifications", false);
            isFromProfileReport = getIntent().getBooleanExtra("is_from_report", false);
        }

        // A supplied date must follow "yyyy-MM-dd HH:mm:ss", because it is parsed with that
        // pattern. Without one, the current time in that pattern is used.
        if (getIntent().hasExtra("date"))
            reportDate = getIntent().getStringExtra("date");
        else
            reportDate = CommonUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss");
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar was set as the action bar on
        // the line above.
        getSupportActionBar().setTitle(childName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tv_date.setText(CommonUtils.getFormatedDate(reportDate, "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy"));
        // The child's photo is drawn as a circle, and the placeholder shows while it loads and if
        // it fails.
        Glide.with(ReportActivity.this).load(childImage).apply(new RequestOptions()
                .transform(new CircleTransform(ReportActivity.this))
                .placeholder(R.drawable.profile_placeholder_image)
                .error(R.drawable.profile_placeholder_image)).into(logo);
        manageDateView();
        // Type 1 is read-only, so the edit links are removed from layout. Any other type gets
        // underlined links, and setUnderLine adds " - " so each heading reads together with its
        // link.
        if (reportType == 1) {
            tv_edit_nap_time.setVisibility(View.GONE);
            tv_edit_activity.setVisibility(View.GONE);
            tv_edit_bathroom.setVisibility(View.GONE);
            tv_edit_meal_time.setVisibility(View.GONE);
            tv_edit_mood.setVisibility(View.GONE);
            tv_edit_reminder.setVisibility(View.GONE);
        }
        else {
            setUnderLine();
            tv_edit_nap_time.setPaintFlags(tv_edit_nap_time.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            tv_edit_activity.setPaintFlags(tv_edit_activity.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            tv_edit_bathroom.setPaintFlags(tv_edit_bathroom.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            tv_edit_meal_time.setPaintFlags(tv_edit_meal_time.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            tv_edit_mood.setPaintFlags(tv_edit_mood.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            tv_edit_reminder.setPaintFlags(tv_edit_reminder.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    /**
     * Right starts hidden because dateCount starts at 0, which is the starting date, and there is
     * no later day to move to.
     */
    private void manageDateView() {
        if(isFromProfileReport){
            img_left.setVisibility(View.VISIBLE);
            img_right.setVisibility(View.INVISIBLE);
        }else{
            img_left.setVisibility(View.GONE);
            img_right.setVisibility(View.GONE);
        }
    }

    /**
     * Adds " - " to the layout's default heading texts. The section renderers later replace these
     * headings with the server's diary text.
     */
    public void setUnderLine() {
        tv_activity.setText(tv_activity.getText() + " - ");
        tv_reminder.setText(tv_reminder.getText() + " - ");
        tv_mood.setText(tv_mood.getText() + " - ");
        tv_nap_time.setText(tv_nap_time.getText() + " - ");
        tv_meal_time.setText(tv_meal_time.getText() + " - ");
        tv_bathroom.setText(tv_bathroom.getText() + " - ");
    }

    @OnClick(R.id.tv_edit_meal_time)
    void onClickMeal(View view) {
        // The codes 1 to 6 sent by these handlers match the activity type codes in setData and the
        // positions in moveToSeveralDraftScreens.
        callDraftData(1);
    }

    @OnClick(R.id.tv_edit_nap_time)
    void onClickNap(View view) {
        callDraftData(2);
    }

    @OnClick(R.id.tv_edit_mood)
    void onClickMood(View view) {
        callDraftData(3);
    }

    @OnClick(R.id.tv_edit_bathroom)
    void onClickBathroom(View view) {
        callDraftData(4);
    }

    @OnClick(R.id.tv_edit_reminder)
    void onClickReminder(View view) {
        callDraftData(5);
    }

    @OnClick(R.id.tv_edit_activity)
    void onClickActivity(View view) {
        callDraftData(6);
    }

    @OnClick(R.id.img_left)
    void onClickLeft(View view){
        // Going back a day raises the count. From 8 to 9 the left arrow is hidden, which stops at
        // nine days back. The right arrow always becomes visible because there is now a later day.
        dateCount++;
        img_right.setVisibility(View.VISIBLE);
        if(dateCount==9)img_left.setVisibility(View.INVISIBLE);
        else img_left.setVisibility(View.VISIBLE);
        if(isFromProfileReport){
            // reportDate must change before getProfileDetails, because the request reads it.
            reportDate = getPreviousDate();
            getProfileDetails();
            tv_date.setText(CommonUtils.getFormatedDate(reportDate, "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy"));
        }
    }
    @OnClick(R.id.img_right)
    void onClickRight(View view){
        // Going forward lowers the count. From 1 to 0 the right arrow is hidden again, because the
        // starting date has been reached.
        dateCount--;
        img_left.setVisibility(View.VISIBLE);
        if(dateCount==0)img_right.setVisibility(View.INVISIBLE);
        else img_right.setVisibility(View.VISIBLE);
        if(isFromProfileReport){
            reportDate = getNextDate();
            getProfileDetails();
            tv_date.setText(CommonUtils.getFormatedDate(reportDate, "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy"));
        }
    }
    private String getPreviousDate() {
        String newDate = "";
        // 1000 * 60 * 60 * 24 = 86,400,000 ms, one day. It fits in an int before being widened to
        // long.
        long oneDayMilies = 1000 * 60 * 60 * 24;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = formatter.parse(reportDate);
            // Subtracts one day from the parsed time and formats the result back into the same
            // pattern. For example, "2020-03-10 09:00:00" becomes "2020-03-09 09:00:00". If
            // parsing fails, the empty newDate is returned.
            newDate = CommonUtils.getTimestampToDate(date.getTime() - oneDayMilies, "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            AppLog.showErrorLog(e.toString());
        }
        return newDate;
    }
    private String getNextDate() {
        String newDate = "";
        long oneDayMilies = 1000 * 60 * 60 * 24;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = formatter.parse(reportDate);
            // Same as getPreviousDate, but adds the day instead of subtracting it.
            newDate = CommonUtils.getTimestampToDate(date.getTime() + oneDayMilies, "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            AppLog.showErrorLog(e.toString());
        }
        return newDate;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        int id = item.getItemId();
        // The toolbar's up arrow goes through onBackPressed so that it gets the same slide-out
        // animation as the back key. The method returns true for every item.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after finishing, so the screen slides out to the right, mirroring the entry
        // animation used when a screen is opened from here.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    private void getProfileDetails() {
        hideKeyboard();
        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }
        // A canceled call's callbacks check isCanceled and do nothing, so a late reply for an
        // older date cannot overwrite the new one.
        if (reportResponceCall != null && reportResponceCall.isExecuted())
            reportResponceCall.cancel();
        // Sections are hidden before each fetch, so a section missing from the new report does not
        // keep showing the previous day's content.
        hideAllVisibleViews();
        showLoading();
        // Any user type other than "staff" is sent as 2.
        int userType = AppState.getInstance().getmUserType().equals("staff") ? 1 : 2;
        // The service takes only the day part, for example "2020-03-10" from "2020-03-10
        // 09:00:00".
        String date = CommonUtils.getFormatedDate(reportDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        reportResponceCall = new WebServiceManager().getChildReport(childId, date, reportType, userType);
        reportResponceCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                hideLoading();
                try {
                    if (!call.isCanceled()) {
                        if (response.isSuccessful()) {
                            // The Gson body is converted to an org.json object. On "success",
                            // "text" holds the report array; otherwise "text" holds the message
                            // that is shown.
                            JSONObject obj = new JSONObject(response.body().toString());
                            if (obj.getString("status").equals("success")) {
                                Connector.getInstance().clearConnection();
                                if (obj.getJSONArray("text") != null) {
                                    JSONArray messageArray = obj.getJSONArray("text");
                                    // The anonymous TypeToken keeps the generic list type, so Gson
                                    // builds ParentReportResponce items instead of plain maps.
                                    Type type = new TypeToken<ArrayList<ParentReportResponce>>() {
                                    }.getType();
                                    data = new GsonBuilder().create().fromJson(messageArray.toString(), type);
                                    setData(data);
                                }
                            } else if (!obj.getString("status").equals("success")) {
                                String message = obj.getString("text");
                                showMessage(message);
                            }
                        } else if (!response.isSuccessful()) onError(getString(R.string.some_error));
                    }
                } catch (Exception e) {
                    // Parsing errors, including a non-numeric type code raised inside setData, are
                    // only logged. The sections stay hidden.
                    AppLog.showErrorLog(e.toString());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                AppLog.showErrorLog(t.toString());
                // Loading is hidden only for calls that were not canceled, because a canceled call
                // has already been replaced by a new request whose loader must stay up.
                if (!call.isCanceled()) {
                    hideLoading();
                    onError(getString(R.string.api_retry_error));
                }
            }
        });
    }

    /**
     * Only the wrappers are hidden here. Their row containers are cleared by each renderer when it
     * draws.
     */
    private void hideAllVisibleViews() {
        rl_meal.setVisibility(View.GONE);
        rl_nap.setVisibility(View.GONE);
        rl_mood.setVisibility(View.GONE);
        rl_bathroom.setVisibility(View.GONE);
        rl_reminder.setVisibility(View.GONE);
        rl_activity.setVisibility(View.GONE);
    }

    private void setData(ArrayList<ParentReportResponce> mData) {
        for (ParentReportResponce obj : mData) {
            // Type codes outside 1 to 6 are skipped. A non-numeric code throws
            // NumberFormatException. If two items share a type, the later one replaces the earlier
            // one's rows, because each renderer clears its container first.
            switch (Integer.parseInt(obj.getStActivityType())) {
                case 1:
                    setMeal(obj);
                    break;
                case 2:
                    setNap(obj);
                    break;
                case 3:
                    setMood(obj);
                    break;
                case 4:
                    setBathroom(obj);
                    break;
                case 5:
                    setReminder(obj);
                    break;
                case 6:
                    setActivity(obj);
                    break;
            }
        }
        // This runs once per report, not once per list item. It lowers the stored unread-report
        // count by one, never below zero, and posts "report_received".
        if (isFromNotifications) {
            // The count is lowered by one only when it is above zero, so it never drops below
            // zero.
            PreferenceData preferences = NotebookApp.getInstance().preferenceData;
            if (preferences.getmViewReportCount() > 0) {
                preferences.setmViewReportCount(preferences.getmViewReportCount() - 1);
            }
            // This activity is registered to EventBus while started, so this "report_received"
            // event can also reach onEventMainThread here, where it matches no case.
            EventBus.getDefault().post(new EventModel("report_received"));
            isFromNotifications = false;
        }
    }

    private void setNap(ParentReportResponce mData) {
        List<ParentReportResponce.Nap> napArrayList = mData.getNaps();
        if (napArrayList != null && napArrayList.size() > 0) {
            rl_nap.setVisibility(View.VISIBLE);
            // At type 0 the heading gets a trailing " - ", the same way setUnderLine builds
            // headings for editable reports.
            if (reportType == 0) tv_nap_time.setText(mData.getDiary() + " - ");
            else tv_nap_time.setText(mData.getDiary());
            // Show the latest non-empty nap comment
            String napMessage = "";
            // For example, nap comments ["slept well", "", ""] are scanned from index 2 down.
            // Indexes 2 and 1 are empty, so index 0, "slept well", is shown.
            for (int i = napArrayList.size() - 1; i >= 0; i--) {
                if (!TextUtils.isEmpty(napArrayList.get(i).getNapComment())) {
                    napMessage = napArrayList.get(i).getNapComment();
                    break;
                }
            }
            tv_nap_message.setText(napMessage);
            ll_nap_time.removeAllViews();
            for (ParentReportResponce.Nap obj : napArrayList) {
                View view = getLayoutInflater().inflate(R.layout.item_nap_time, null);
                TextView tv_time = view.findViewById(R.id.tv_time);
                TextView tv_total_time = view.findViewById(R.id.tv_total_time);
                tv_time.setText(obj.getNapStartTime() + " - " + obj.getNapEndTime());
                // Each row shows "start - end" and then the duration from
                // CommonUtils.getTimeDifference in parentheses.
                tv_total_time.setText("(" + CommonUtils.getTimeDifference(ReportActivity.this, obj.getNapStartTime(), obj.getNapEndTime()) + ")");
                ll_nap_time.addView(view);
            }
        } else rl_nap.setVisibility(View.GONE);
    }

    private void setMeal(ParentReportResponce mData) {
        List<ParentReportResponce.Meal> mealArrayList = mData.getMeals();
        if (mealArrayList != null && mealArrayList.size() > 0) {
            rl_meal.setVisibility(View.VISIBLE);
            if (reportType == 0) tv_meal_time.setText(mData.getDiary() + " - ");
            else tv_meal_time.setText(mData.getDiary());
            ll_meal.removeAllViews();
            for (ParentReportResponce.Meal obj : mealArrayList) {
                View view = getLayoutInflater().inflate(R.layout.item_meal_time, null);
                TextView tv_meal = view.findViewById(R.id.tv_meal);
                Spannable spannable;
                // A quantity of "NA", in any letter case, is left out. For example, "Lunch - Rice
                // - Half" shows in full, while an "NA" quantity gives "Lunch - Rice".
                if (obj.getQuantityName().equalsIgnoreCase("NA"))
                    spannable = new SpannableStringBuilder(obj.getMealType() + " - " + obj.getFoodName());
                else
                    spannable = new SpannableStringBuilder(obj.getMealType() + " - " + obj.getFoodName() + " - " + obj.getQuantityName());
                tv_meal.setText(spannable);
                ll_meal.addView(view);
            }
        } else rl_meal.setVisibility(View.GONE);
    }

    private void setMood(ParentReportResponce mData) {
        List<ParentReportResponce.Mood> moodArrayList = mData.getMoods();
        if (moodArrayList != null && moodArrayList.size() > 0) {
            rl_mood.setVisibility(View.VISIBLE);
            if (reportType == 0) tv_mood.setText(mData.getDiary() + " - ");
            else tv_mood.setText(mData.getDiary());
            ll_mood.removeAllViews();
            for (ParentReportResponce.Mood obj : moodArrayList) {
                View view = getLayoutInflater().inflate(R.layout.item_mood, null);
                TextView tv_meal = view.findViewById(R.id.tv_bathroom);
                ImageView iv_icon = view.findViewById(R.id.iv_icon);
                // Each mood row reads "Feeling " plus the mood value, with its icon loaded from
                // the given path. The placeholder shows while loading and when the load fails.
                tv_meal.setText("Feeling " + obj.getMood());
                Glide.with(ReportActivity.this).load(obj.getMood_image_path()).apply(new RequestOptions()
                        .placeholder(R.drawable.placeholder_image)
                        .error(R.drawable.placeholder_image))
                        .into(iv_icon);
                ll_mood.addView(view);
            }
        } else rl_mood.setVisibility(View.GONE);
    }

    private void setBathroom(ParentReportResponce mData) {
        List<ParentReportResponce.Bathroom> bathroomArrayList = mData.getBathroom();
        if (bathroomArrayList != null && bathroomArrayList.size() > 0) {
            rl_bathroom.setVisibility(View.VISIBLE);
            if (reportType == 0) tv_bathroom.setText(mData.getDiary() + " - ");
            else tv_bathroom.setText(mData.getDiary());
            ll_bathroom.removeAllViews();
            for (ParentReportResponce.Bathroom obj : bathroomArrayList) {
                View view = getLayoutInflater().inflate(R.layout.item_bathroom_time, null);
                // This local hides the tv_bathroom heading field, so only the row's own text view
                // is set inside the loop.
                TextView tv_bathroom = view.findViewById(R.id.tv_bathroom);
                Spannable spannable;
                // The comment is appended only when it is non-empty. For example, "10:30 - Wet -
                // Changed" versus "10:30 - Wet".
                if (!TextUtils.isEmpty(obj.getBathroomComment()))
                    spannable = new SpannableStringBuilder(obj.getBathroomTime() + " - " + obj.getBathroom() + " - " + obj.getBathroomComment());
                else
                    spannable = new SpannableStringBuilder(obj.getBathroomTime() + " - " + obj.getBathroom());
                tv_bathroom.setText(spannable);
                ll_bathroom.addView(view);
            }
        } else rl_bathroom.setVisibility(View.GONE);
    }

    private void setReminder(ParentReportResponce mData) {
        List<ParentReportResponce.Reminder> remindersArrayList = mData.getReminder();
        if (remindersArrayList != null && remindersArrayList.size() > 0) {
            rl_reminder.setVisibility(View.VISIBLE);
            if (reportType == 0) tv_reminder.setText(mData.getDiary() + " - ");
            else tv_reminder.setText(mData.getDiary());
            ll_reminder.removeAllViews();
            for (ParentReportResponce.Reminder obj : remindersArrayList) {
                // Reminder rows reuse the meal row layout and its tv_meal view, showing "title -
                // comment".
                View view = getLayoutInflater().inflate(R.layout.item_meal_time, null);
                TextView tv_meal = view.findViewById(R.id.tv_meal);
                tv_meal.setText(obj.getReminder_title() + " - " + obj.getReminderComment());
                ll_reminder.addView(view);
            }
        } else rl_reminder.setVisibility(View.GONE);
    }

    private void setActivity(ParentReportResponce mData) {
        List<ParentReportResponce.Activity> activityArrayList = mData.getActivity();
        if (activityArrayList != null && activityArrayList.size() > 0) {
            rl_activity.setVisibility(View.VISIBLE);
            if (reportType == 0) tv_activity.setText(mData.getDiary() + " - ");
            else tv_activity.setText(mData.getDiary());
            ll_activity.removeAllViews();
            for (ParentReportResponce.Activity obj : activityArrayList) {
                View view = getLayoutInflater().inflate(R.layout.item_activity_time, null);
                // This local hides the tv_activity heading field inside the loop.
                TextView tv_activity = view.findViewById(R.id.tv_activity);
                ImageView img_activity = view.findViewById(R.id.img_activity);
                tv_activity.setText(obj.getActivityComment());
                if (!TextUtils.isEmpty(obj.getActivityImage())) {
                    // The image view is only shown and given a click handler when the item has an
                    // image path. Otherwise it is removed from layout.
                    new LoadS3Image(ReportActivity.this, img_activity, obj.getActivityImage(), "1").execute();
                    // The lambda captures this iteration's obj, so each image opens its own
                    // picture in a one-item slideshow that starts at position 0.
                    img_activity.setOnClickListener(v -> {
                        SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("album", convertToStringList(obj.getActivityImage()));
                        bundle.putInt("current_position", 0);
                        bundle.putString("flag", "url");
                        newFragment.setArguments(bundle);
                        newFragment.show(getSupportFragmentManager(), "Sample Fragment");
                    });
                    img_activity.setVisibility(View.VISIBLE);
                } else img_activity.setVisibility(View.GONE);
                ll_activity.addView(view);
            }
        } else rl_activity.setVisibility(View.GONE);
    }

    private void callDraftData(int activity) {
        try {
            // A draft request still in flight is canceled before a new one starts, so quick taps
            // on two edit links open only the later section.
            if (draftResponseCall != null && draftResponseCall.isExecuted())
                draftResponseCall.cancel();
            getDraftData(activity);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }
    }

    private void getDraftData(int activity) {
        hideKeyboard();
        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }
        String user_id = AppState.getInstance().getmUserId();
        // Drafts are always requested for today's date, not for reportDate, whatever day is
        // currently shown.
        String date = CommonUtils.getCurrentDate("yyyy-MM-dd");

        showLoading();
        draftResponseCall = new WebServiceManager().draftData(new DraftRequest(user_id, String.valueOf(activity), date, childId));
        draftResponseCall.enqueue(new Callback<DraftResponse>() {
            @Override
            public void onResponse(@NonNull Call<DraftResponse> call, @NonNull Response<DraftResponse> response) {
                hideLoading();
                try {
                    if (!call.isCanceled()) {
                        if (response.isSuccessful()) {
                            DraftResponse mData = response.body();
                            if (mData != null) {
                                // A success with a non-empty data array opens the matching editor.
                                // A success with no data, or a failure status, shows the server's
                                // message instead.
                                if (mData.getStatus()) {
                                    Connector.getInstance().clearConnection();
                                    if (mData.getData() != null && mData.getData().size() > 0) {
                                        moveToSeveralDraftScreens(activity, mData.getData());
                                    } else {
                                        showMessage(mData.getMessage());
                                    }
                                } else if (!mData.getStatus()) {
                                    String message = mData.getMessage();
                                    showMessage(message);
                                }
                            } else {
                                onError(getString(R.string.some_error));
                            }
                        } else if (!response.isSuccessful()) onError(getString(R.string.some_error));
                    }
                } catch (Exception e) {
                    AppLog.showErrorLog(e.toString());
                }
            }

            @Override
            public void onFailure(@NonNull Call<DraftResponse> call, @NonNull Throwable t) {
                hideLoading();
                AppLog.showErrorLog(t.toString());
                if (!call.isCanceled()) {
                    onError(getString(R.string.api_retry_error));
                }
            }
        });
    }

    /**
     * Turns the draft JSON array into the model list for the section at position 1 to 6, attaches
     * it under LIST to that editor's start intent, and marks the edit as "single_edit".
     */
    private void moveToSeveralDraftScreens(int position, JsonArray messageArray) {
        Intent intent = null;
        if (position == 1) {
            Type type = new TypeToken<ArrayList<DraftMealModel>>() {
            }.getType();
            ArrayList<DraftMealModel> mealModels = new GsonBuilder().create().fromJson(messageArray, type);
            intent = DraftMealActivity.getStartIntent(ReportActivity.this);
            intent.putParcelableArrayListExtra(LIST, mealModels);
        } else if (position == 2) {
            Type type = new TypeToken<ArrayList<DraftNapModel>>() {
            }.getType();
            ArrayList<DraftNapModel> mealModels = new GsonBuilder().create().fromJson(messageArray, type);
            intent = DraftNapActivity.getStartIntent(ReportActivity.this);
            intent.putParcelableArrayListExtra(LIST, mealModels);
        } else if (position == 3) {
            Type type = new TypeToken<ArrayList<DraftMoodModel>>() {
            }.getType();
            ArrayList<DraftMoodModel> mealModels = new GsonBuilder().create().fromJson(messageArray, type);
            intent = DraftMoodActivity.getStartIntent(ReportActivity.this);
            intent.putParcelableArrayListExtra(LIST, mealModels);
        } else if (position == 4) {
            Type type = new TypeToken<ArrayList<DraftBathroomModel>>() {
            }.getType();
            ArrayList<DraftBathroomModel> mealModels = new GsonBuilder().create().fromJson(messageArray, type);
            intent = DraftBathroomActivity.getStartIntent(ReportActivity.this);
            intent.putParcelableArrayListExtra(LIST, mealModels);
        } else if (position == 5) {
            Type type = new TypeToken<ArrayList<DraftReminderModel>>() {
            }.getType();
            ArrayList<DraftReminderModel> mealModels = new GsonBuilder().create().fromJson(messageArray, type);
            intent = DraftReminderActivity.getStartIntent(ReportActivity.this);
            intent.putParcelableArrayListExtra(LIST, mealModels);
        } else if (position == 6) {
            Type type = new TypeToken<ArrayList<DraftActivityModel>>() {
            }.getType();
            ArrayList<DraftActivityModel> mealModels = new GsonBuilder().create().fromJson(messageArray, type);
            intent = DraftActivityActivity.getStartIntent(ReportActivity.this);
            intent.putParcelableArrayListExtra(LIST, mealModels);
        }
        intent.putExtra("flag_edit_type", "single_edit");
        if (intent != null) {
            startActivity(intent);
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }
    }

    /**
     * Wraps a single image path in a one-element media list for the slideshow's "album" argument,
     * with the media type set to "1".
     */
    private ArrayList<TimelineMedia> convertToStringList(String mImagePath) {
        ArrayList<TimelineMedia> strings = new ArrayList<>();
        TimelineMedia timelineMedia = new TimelineMedia();
        timelineMedia.setMediaUrl(mImagePath);
        timelineMedia.setMediaType("1");
        strings.add(timelineMedia);
        return strings;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart also delivers any sticky event that was posted while this screen
        // was stopped, such as one posted from a draft editor.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventModel event) {
        String msg = event.getEvent();
        // Any of the six edit events reloads the report for the date currently shown. Other event
        // strings are ignored.
        switch (msg) {
            case "edit meal":
            case "edit mood":
            case "edit activity":
            case "edit reminder":
            case "edit nap":
            case "edit toilet":
                getProfileDetails();
                break;
        }
        // The sticky event is removed after handling, so it is not delivered again the next time
        // onStart registers.
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
        }
    }
}
