/*
 * Runs the daily diaries hub in one of two modes, chosen by the "flag" string extra. In normal
 * mode each report card opens its entry screen. In "draft" mode each card instead fetches today's
 * saved drafts of that category and opens the matching draft list screen. A five-tab bottom
 * navigation sends any tab selection after the first back to StaffHomeActivity. The chat and alert
 * tabs show badges that refresh from stored counts, both at creation and on EventBus events. The
 * bus registration made in setUp is released in onDestroy.
 */
package com.dormetro.notebook.ui.staff;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talsavel.bottomnavygation.BadgeIndicator;
import com.talsavel.bottomnavygation.BottomNav;
import com.talsavel.bottomnavygation.ItemNav;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.dormetro.notebook.R;
import com.dormetro.notebook.app.AppLog;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.app.NotebookApp;
import com.dormetro.notebook.model.EventModel;
import com.dormetro.notebook.model.staff.DraftActivityModel;
import com.dormetro.notebook.model.staff.DraftBathroomModel;
import com.dormetro.notebook.model.staff.DraftMealModel;
import com.dormetro.notebook.model.staff.DraftMoodModel;
import com.dormetro.notebook.model.staff.DraftNapModel;
import com.dormetro.notebook.model.staff.DraftReminderModel;
import com.dormetro.notebook.ui.BaseActivity;
import com.dormetro.notebook.utils.CommonUtils;
import com.dormetro.notebook.utils.ScreenUtils;
import com.dormetro.notebook.web.Connector;
import com.dormetro.notebook.web.WebServiceManager;
import com.dormetro.notebook.web.request.DraftRequest;
import com.dormetro.notebook.web.response.DraftResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DailyDiariesActivity extends BaseActivity implements BottomNav.OnTabSelectedListener {

    public static final String TAG = "DailyDiariesActivity";
    @BindView(R.id.bottom_navigation)
    BottomNav bottom_navigation;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsing_toolbar;
    /**
     * Set to true in setUp just before the first selectTab call, so that onTabSelected can tell
     * that programmatic selection apart from a user tap. It is cleared on the first callback.
     */
    private boolean isFirst;
    /**
     * Screen mode. The value "draft" switches the title, the colours and the card clicks to the
     * saved-report flow. It starts empty, so the equals checks never run on null.
     */
    private String flag = "";
    /**
     * The last tab index reported by onTabSelected, which is forwarded to StaffHomeActivity.
     */
    public int selectedTab = 0;
    private BadgeIndicator mBadgeIndicator;
    private BadgeIndicator mMessageBadgeIndicator;

    /**
     * The drafts request currently in flight, kept so that a later card click can cancel it before
     * starting a new one.
     */
    private Call<DraftResponse> draftResponseCall;

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, DailyDiariesActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_diaries);
        ButterKnife.bind(this);
        setupUI(findViewById(R.id.main_parent));
        setUp();
    }

    @Override
    protected void setUp() {
        // Registration has to happen before events can reach onEventMainThread, and it is paired
        // with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Default status bar colour. setUpToolbar overrides it in draft mode.
        ScreenUtils.darkenStatusBar(this, R.color.toolbar_daily_diaries);
        if (getIntent() != null) {
            String extraFlag = getIntent().getStringExtra("flag");
            // Keep the default when the intent carries no flag
            if (extraFlag != null)
                flag = extraFlag;
        }
        setUpToolbar();
        setupBottomNavigation();
        // Set after setupBottomNavigation and before the selection below, so that if the selection
        // is reported to onTabSelected it only clears the flag and does not navigate. For example,
        // in draft mode onTabSelected(4) arrives, sees isFirst true and does nothing else.
        isFirst = true;
        // Draft mode highlights index 4, the fifth item (the dotted menu). Every other mode
        // highlights index 0, the home item.
        if (flag.equals("draft"))
            bottom_navigation.selectTab(4);
        else
            bottom_navigation.selectTab(0);
    }

    private void setUpToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Draft mode restyles the toolbar gray and replaces the status bar colour set earlier
            // in setUp.
            if (flag.equals("draft")) {
                getSupportActionBar().setTitle(getString(R.string.saved_reports));
                collapsing_toolbar.setBackground(getResources().getDrawable(R.drawable.gradient_colors_draft));
                collapsing_toolbar.setContentScrim(getResources().getDrawable(R.color.gray));
                ScreenUtils.darkenStatusBar(this, R.color.gray);
            } else {
                getSupportActionBar().setTitle(getString(R.string.daily_diaries));
            }
        }
    }

    private void setupBottomNavigation() {

        // Two separate indicators are used: the message count sits on the chat tab (index 2) and
        // the notification count on the alert tab (index 3).
        mBadgeIndicator = new BadgeIndicator(this, R.color.toolbar_reminder, R.color.white);
        mMessageBadgeIndicator = new BadgeIndicator(this, R.color.toolbar_reminder, R.color.white);
        bottom_navigation.addItemNav(new ItemNav(this, R.drawable.home, R.drawable.home_active));
        bottom_navigation.addItemNav(new ItemNav(this, R.drawable.report, R.drawable.report_blue));
        bottom_navigation.addItemNav(new ItemNav(this, R.drawable.menu_chat, R.drawable.chat_blue).addBadgeIndicator(mMessageBadgeIndicator));
        bottom_navigation.addItemNav(new ItemNav(this, R.drawable.alert, R.drawable.alert_active).addBadgeIndicator(mBadgeIndicator));
        bottom_navigation.addItemNav(new ItemNav(this, R.drawable.menu_dotted, R.drawable.menu_dotted_blue));
        bottom_navigation.setTabSelectedListener(this);
        // build runs after all five items are added. The badge counts are pushed only after that.
        bottom_navigation.build();

        // Loads the stored counts so the badges are correct before any event arrives.
        updateMessageBadge();
        updateNotificationBadge();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final EventModel eventModel) {
        // Only these two event names change anything. Every other event is ignored.
        switch (eventModel.getEvent()) {
            case "message_received":
                updateMessageBadge();
                break;

            case "notification_received":
                updateNotificationBadge();
                break;
        }
    }

    private void updateMessageBadge() {
        // The null check covers calls made before setupBottomNavigation creates the indicator,
        // since bus registration happens earlier in setUp.
        if (mMessageBadgeIndicator != null) {
            mMessageBadgeIndicator.updateCount(NotebookApp.getInstance().preferenceData.getmMessagesCount());
        }
    }

    private void updateNotificationBadge() {
        if (mBadgeIndicator != null) {
            mBadgeIndicator.updateCount(NotebookApp.getInstance().preferenceData.getmNotificationsCount());
        }
    }

    /**
     * Every card handler follows this pattern. In draft mode it requests drafts with a category
     * code (meal 1, nap 2, mood 3, bathroom 4, reminder 5, activity 6), and
     * moveToSeveralDraftScreens maps that code back to a model and a screen. In normal mode it
     * opens the entry screen directly.
     */
    @OnClick(R.id.cv_meal)
    void onClickMeal(View view) {
        if (flag.equals("draft"))
            callDraftData(1);
        else {
            startActivity(MealActivity.getStartIntent(this));
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }
    }

    @OnClick(R.id.cv_nap)
    void onClickNap(View view) {
        if (flag.equals("draft"))
            callDraftData(2);
        else {
            startActivity(NapActivity.getStartIntent(this));
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }
    }

    @OnClick(R.id.cv_mood)
    void onClickMood(View view) {
        if (flag.equals("draft"))
            callDraftData(3);
        else {
            startActivity(MoodActivity.getStartIntent(this));
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }
    }

    @OnClick(R.id.cv_bathroom)
    void onClickBathroom(View view) {
        if (flag.equals("draft"))
            callDraftData(4);
        else {
            startActivity(BathroomActivity.getStartIntent(this));
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }
    }

    @OnClick(R.id.cv_reminder)
    void onClickReminder(View view) {
        if (flag.equals("draft"))
            callDraftData(5);
        else {
            startActivity(ReminderActivity.getStartIntent(this));
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }
    }

    @OnClick(R.id.cv_activity)
    void onClickActivity(View view) {
        // Code 6 must match the type == 6 branch in moveToSeveralDraftScreens. Any code without a
        // branch opens nothing.
        if (flag.equals("draft"))
            callDraftData(6);
        else {
            startActivity(ActivityActivity.getStartIntent(this));
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }
    }

    /**
     * After the first call, any tab, even the one already shown, returns to StaffHomeActivity. The
     * tab index goes as the int extra "flag". CLEAR_TOP together with SINGLE_TOP reuses an
     * existing StaffHomeActivity and drops the activities above it, and finish removes this
     * screen.
     */
    @Override
    public void onTabSelected(int position) {
        selectedTab = position;
        if (!isFirst) {
            Intent intent = new Intent(this, StaffHomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("flag", selectedTab);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
            finish();
        } else {
            isFirst = false;
        }
    }

    /**
     * Long presses on tabs do nothing.
     */
    @Override
    public void onTabLongSelected(int position) {

    }

    /**
     * Cancels the previous drafts request only if it has been executed, then starts a new one, so
     * quick taps on two cards leave only the latest request active. Exceptions are logged, not
     * shown to the user.
     */
    private void callDraftData(int type) {
        try {
            if (draftResponseCall != null && draftResponseCall.isExecuted()) {
                draftResponseCall.cancel();
            }
            getDraftData(type);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }
    }

    private void getDraftData(int type) {
        hideKeyboard();
        // With no network the method shows an error and returns before the loading indicator
        // appears, and draftResponseCall keeps its previous value.
        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }
        String user_id = AppState.getInstance().getmUserId();
        // Drafts are requested for the current day, formatted as yyyy-MM-dd.
        String date = CommonUtils.getCurrentDate("yyyy-MM-dd");
        showLoading();
        WebServiceManager serviceManager = new WebServiceManager();
        // The call is stored before it is enqueued, so that callDraftData can cancel it if another
        // card is tapped.
        draftResponseCall = serviceManager.draftData(new DraftRequest(user_id, String.valueOf(type), date, ""));
        draftResponseCall.enqueue(new Callback<DraftResponse>() {
            @Override
            public void onResponse(Call<DraftResponse> call, Response<DraftResponse> response) {
                // The loading indicator is hidden on every response, including responses for
                // cancelled calls.
                hideLoading();
                try {
                    // A response that arrives for a cancelled call is dropped without any message.
                    if (!call.isCanceled()) {
                        if (response.isSuccessful()) {
                            DraftResponse draftResponse = response.body();
                            if (draftResponse != null) {
                                if (draftResponse.getStatus()) {
                                    // Runs for every response with a true status, whether or not
                                    // it holds drafts.
                                    Connector.getInstance().clearConnection();
                                    // Only a non-empty data array opens a draft screen. A missing
                                    // or empty array, such as [], shows the server's message
                                    // instead.
                                    if (draftResponse.getData() != null && draftResponse.getData().size() > 0) {
                                        moveToSeveralDraftScreens(type, draftResponse.getData());
                                    } else {
                                        showMessage(draftResponse.getMessage());
                                    }
                                } else {
                                    if (!draftResponse.getStatus())
                                        showMessage(draftResponse.getMessage());
                                }
                            } else {
                                // An HTTP success with no body is reported as a generic error.
                                onError(getString(R.string.some_error));
                            }
                        } else if (!response.isSuccessful()) {
                            onError(getString(R.string.some_error));
                        }
                    }
                } catch (Exception e) {
                    // Exceptions thrown while handling the response, including Gson parsing in
                    // moveToSeveralDraftScreens, are only logged.
                    AppLog.showErrorLog(e.toString());
                }
            }

            @Override
            public void onFailure(Call<DraftResponse> call, Throwable t) {
                hideLoading();
                AppLog.showErrorLog(t.toString());
                // A call cancelled by callDraftData fails without showing an error.
                if (!call.isCanceled())
                    onError(getString(R.string.api_retry_error));
            }
        });
    }

    /**
     * Parses the data array into a list of the model that matches the category code, then passes
     * that list to the matching draft screen under the extra "list". The TypeToken gives Gson the
     * full generic type, which the ArrayList element type alone would lose to erasure. The cast to
     * a Parcelable list relies on each draft model being Parcelable. A code outside 1 to 6 leaves
     * intentDraft null, so nothing is started.
     */
    private void moveToSeveralDraftScreens(int type, JsonArray data) {
        ArrayList<?> list = null;
        Type type2 = null;
        Intent intentDraft = null;
        if (type == 1) {
            type2 = new TypeToken<ArrayList<DraftMealModel>>() {
            }.getType();
            Gson gson = new GsonBuilder().create();
            list = gson.fromJson(data, type2);
            intentDraft = DraftMealActivity.getStartIntent(this);
            intentDraft.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) list);
        } else if (type == 2) {
            type2 = new TypeToken<ArrayList<DraftNapModel>>() {
            }.getType();
            Gson gson = new GsonBuilder().create();
            list = gson.fromJson(data, type2);
            intentDraft = DraftNapActivity.getStartIntent(this);
            intentDraft.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) list);
        } else if (type == 3) {
            type2 = new TypeToken<ArrayList<DraftMoodModel>>() {
            }.getType();
            Gson gson = new GsonBuilder().create();
            list = gson.fromJson(data, type2);
            intentDraft = DraftMoodActivity.getStartIntent(this);
            intentDraft.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) list);
        } else if (type == 4) {
            type2 = new TypeToken<ArrayList<DraftBathroomModel>>() {
            }.getType();
            Gson gson = new GsonBuilder().create();
            list = gson.fromJson(data, type2);
            intentDraft = DraftBathroomActivity.getStartIntent(this);
            intentDraft.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) list);
        } else if (type == 5) {
            type2 = new TypeToken<ArrayList<DraftReminderModel>>() {
            }.getType();
            Gson gson = new GsonBuilder().create();
            list = gson.fromJson(data, type2);
            intentDraft = DraftReminderActivity.getStartIntent(this);
            intentDraft.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) list);
        } else if (type == 6) {
            type2 = new TypeToken<ArrayList<DraftActivityModel>>() {
            }.getType();
            Gson gson = new GsonBuilder().create();
            list = gson.fromJson(data, type2);
            intentDraft = DraftActivityActivity.getStartIntent(this);
            intentDraft.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) list);
        }
        if (intentDraft != null) {
            startActivity(intentDraft);
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass handles the item first. Returning true for every item marks each menu
        // event as consumed.
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the reverse of the enter animation used when this screen was opened.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bus registration made in setUp, so no events reach this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
