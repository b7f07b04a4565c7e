/*
 * Hosts the parent's home screen: a four-tab bottom bar whose selection swaps the fragment in the
 * container and sets the toolbar title. The selected tab and title are saved across recreation and
 * read back before the bar is built, and the first tab callback after a restore is skipped so the
 * fragment restored by the FragmentManager is not replaced. Notification extras in the launch or
 * new intent open a chat, timeline or report screen. Badge counts on the report and chat tabs come
 * from stored preferences and are refreshed by EventBus events, registered for in setUp and
 * unregistered in onDestroy.
 */
package com.dormetro.notebook.ui.parents;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talsavel.bottomnavygation.BadgeIndicator;
import com.talsavel.bottomnavygation.BottomNav;
import com.talsavel.bottomnavygation.ItemNav;
import com.google.android.material.appbar.AppBarLayout;
import com.dormetro.notebook.R;
import com.dormetro.notebook.app.NotebookApp;
import com.dormetro.notebook.callbacks.DialogCallback;
import com.dormetro.notebook.fcm.MyFirebaseMessagingService;
import com.dormetro.notebook.model.EventModel;
import com.dormetro.notebook.model.NotificationModel;
import com.dormetro.notebook.preferences.PreferenceData;
import com.dormetro.notebook.ui.BaseActivity;
import com.dormetro.notebook.ui.TimelineDetailActivity;
import com.dormetro.notebook.ui.staff.StaffMessengerFragment;
import com.dormetro.notebook.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ParentsHomeActivity extends BaseActivity implements DialogCallback {
    @BindView(R.id.bottom_navigation)
    BottomNav bottom_navigation;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    public AppBarLayout mAppBarLayout;

    /**
     * Bundle keys for the state written in onSaveInstanceState and read back in onCreate.
     */
    public static final String SELECTED_TAB = "selected_tab";
    public static final String TITLE = "title";

    /**
     * Index of the current tab, 0 to 3 in the order tabs are added; 0 is the timeline.
     */
    private int selectedTab = 0;
    /**
     * Set only when state is restored, and cleared by the first tab callback after that.
     */
    private boolean isOrientationChange;
    private String title;
    private BadgeIndicator mBadgeIndicator, mMessageBadgeIndicator;

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, ParentsHomeActivity.class);
        // NEW_TASK with CLEAR_TASK makes this the only activity in a fresh task, so backing out of
        // it leaves the app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    protected void onSaveInstanceState(Bundle saveState) {
        super.onSaveInstanceState(saveState);
        saveState.putInt(SELECTED_TAB, selectedTab);
        // The title is read from the action bar, so whatever a tab last set survives recreation.
        saveState.putString(TITLE, getSupportActionBar().getTitle().toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parents_home);

        // Restored values are read before binding and setUp so the saved title and tab are the
        // ones applied.
        if (savedInstanceState != null) {
            isOrientationChange = true;
            selectedTab = savedInstanceState.getInt(SELECTED_TAB);
            title = savedInstanceState.getString(TITLE);
        }

        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // On a fresh start title is null and the toolbar keeps its default until a tab callback
        // sets one.
        if (!TextUtils.isEmpty(title))
            getSupportActionBar().setTitle(title);
        setupUI(findViewById(R.id.main_parent));

        setUp();
    }

    @Override
    protected void setUp() {
        EventBus.getDefault().register(this);
        // Captured before the bar is built because the tab listener clears isOrientationChange
        // during selectTab.
        boolean isRestored = isOrientationChange;
        setupBottomNavigation();
        bottom_navigation.selectTab(selectedTab);
        Intent intent = getIntent();
        if (intent != null && !isRestored) {
            // Handles a notification in the launch intent on first creation only. Later ones
            // arrive through onNewIntent while the activity is alive.
            handleNotifications(intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            handleNotifications(intent);
        }
    }

    private void handleNotifications(Intent intent) {
        // A missing extra gives null and nothing opens. action_for picks the screen: "4" opens
        // chat, "1", "2" or "3" the timeline detail, "5" the report screen; any other value opens
        // nothing.
        NotificationModel mNotificationModel = intent.getParcelableExtra("notifications_data");
        if (mNotificationModel != null) {
            if (mNotificationModel.getAction_for().equals("4")) {     // parent chat
                Intent chatIntent = ChatActivity.getStartIntent(this);
                chatIntent.putExtra("student_id", mNotificationModel.getAction_id());
                chatIntent.putExtra("student_image", mNotificationModel.getStudent_image());
                chatIntent.putExtra("is_from_notifications", true);
                startActivity(chatIntent);
            } else if (mNotificationModel.getAction_for().equals("2") || mNotificationModel.getAction_for().equals("3") || mNotificationModel.getAction_for().equals("1")) {      // timeline
                Intent intentTimeline = new Intent(this, TimelineDetailActivity.class);
                intentTimeline.putExtra("timeline_id", mNotificationModel.getAction_id());
                intentTimeline.putExtra("notifications_id", mNotificationModel.getId());
                startActivity(intentTimeline);
            } else if (mNotificationModel.getAction_for().equals("5")) {      // Report
                Intent allReportIntent = new Intent(this, ReportActivity.class);
                allReportIntent.putExtra("flag", mNotificationModel.getAction_id());
                allReportIntent.putExtra("type", 1);
                allReportIntent.putExtra("title", mNotificationModel.getStudent_name());
                allReportIntent.putExtra("image", mNotificationModel.getStudent_image());
                allReportIntent.putExtra("is_from_notifications", true);
                startActivity(allReportIntent);
                // Opening a report from a notification counts as viewing it: a stored count of 3
                // becomes 2 and "report_received" is posted, which refreshes the report badge; at
                // 0 nothing changes, so the count never goes below zero.
                PreferenceData preferenceData = NotebookApp.getInstance().preferenceData;
                if (preferenceData.getmViewReportCount() > 0) {
                    preferenceData.setmViewReportCount(preferenceData.getmViewReportCount() - 1);
                    EventBus.getDefault().post(new EventModel("report_received"));
                }
            }
        }
    }

    private void setupBottomNavigation() {
        // Both badges share colors; the report badge sits on tab 1 and the message badge on tab 2.
        mBadgeIndicator = new BadgeIndicator(this, R.color.toolbar_reminder, R.color.white);
        mMessageBadgeIndicator = new BadgeIndicator(this, R.color.toolbar_reminder, R.color.white);
        bottom_navigation.addItemNav(new ItemNav(this, R.drawable.menu_timeline,
                R.drawable.timeline));
        bottom_navigation.addItemNav(new ItemNav(this, R.drawable.report,
                R.drawable.report_blue).addBadgeIndicator(mBadgeIndicator));
        bottom_navigation.addItemNav(new ItemNav(this, R.drawable.menu_chat,
                R.drawable.chat_blue).addBadgeIndicator(mMessageBadgeIndicator));
        bottom_navigation.addItemNav(new ItemNav(this, R.drawable.menu_dotted,
                R.drawable.menu_dotted_blue));
        bottom_navigation.setTabSelectedListener(listener);
        bottom_navigation.build();

        // Runs only after the indicators exist; until then the update methods skip because the
        // indicators are null.
        updateMessageBadge();
        updateReportsBadge();
    }

    BottomNav.OnTabSelectedListener listener = new BottomNav.OnTabSelectedListener() {
        @Override
        public void onTabSelected(int position) {
            // After a restore the first callback only clears the flag, leaving selectedTab and the
            // restored fragment as they are.
            if (isOrientationChange) {
                isOrientationChange = false;
                return;
            }
            selectedTab = position;
            switch (position) {
                case 0:
                    Bundle bundle = new Bundle();
                    // The timeline fragment is told through its arguments that it is shown for
                    // parents.
                    bundle.putString("flag", "parents");
                    Fragment timeLineFragment = new TimeLineFragment();
                    timeLineFragment.setArguments(bundle);
                    loadFragments(timeLineFragment);
                    setToolbar(getString(R.string.notebook_timeline));
                    break;
                case 1:
                    loadFragments(new ProfileReportFragment());
                    setToolbar(getString(R.string.profile_and_reports));
                    break;
                case 2:
                    loadFragments(new StaffMessengerFragment());
                    setToolbar(getString(R.string.messenger));
                    break;
                case 3:
                    loadFragments(new ParentMoreFragment());
                    setToolbar(getString(R.string.notebook_by_cheqdin));
                    break;
            }
        }

        @Override
        public void onTabLongSelected(int position) {

        }
    };

    public void loadFragments(Fragment fragment) {
        // replace removes whatever fragment the container holds; commit schedules the change
        // rather than running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    public void setToolbar(String title) {
        getSupportActionBar().setTitle(title);
    }

    public void expendToolbar() {
        mAppBarLayout.setExpanded(true);
    }

    @Override
    public void onBackPressed() {
        // Back on any other tab returns to the timeline tab; only on tab 0 does it ask to exit,
        // with dialog id 102.
        if (selectedTab != 0) {
            bottom_navigation.selectTab(0);
        } else {
            CommonUtils.showConfirmationDialog(ParentsHomeActivity.this, ParentsHomeActivity.this,
                    102, getString(R.string.app_exit_message), getString(R.string.yes), getString(R.string.no));
        }
    }

    @Override
    public void onPositiveResponse(int dialogID) {
        // Only the exit dialog is handled; yes runs the normal back behaviour, which finishes the
        // activity.
        if (dialogID == 102)
            super.onBackPressed();
    }

    @Override
    public void onNegativeResponse(int dialogID) {

    }

    /**
     * Delivered on the main thread, so badge views can be changed directly; unknown event names
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventModel eventModel) {
        switch (eventModel.getEvent()) {
            case "message_received":
                updateMessageBadge();
                break;
            case "report_received":
                updateReportsBadge();
                break;
            case "notification_received":
                updateNotificationsBadge();
                break;
        }
    }

    private void updateMessageBadge() {
        if (mMessageBadgeIndicator != null) {
            // The count is read from preferences each time instead of being carried in the event.
            mMessageBadgeIndicator.updateCount(NotebookApp.getInstance().preferenceData.getmMessagesCount());
            MyFirebaseMessagingService.setupBadger(this);
        }
    }

    private void updateReportsBadge() {
        if (mBadgeIndicator != null) {
            mBadgeIndicator.updateCount(NotebookApp.getInstance().preferenceData.getmViewReportCount());
            MyFirebaseMessagingService.setupBadger(this);
        }
    }

    /**
     * Notifications have no tab badge here, so only setupBadger runs.
     */
    private void updateNotificationsBadge() {
        MyFirebaseMessagingService.setupBadger(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in setUp; without it EventBus would keep delivering to, and
        // holding, the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
