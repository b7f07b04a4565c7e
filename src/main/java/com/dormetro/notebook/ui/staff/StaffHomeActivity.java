/*
 * Hosts the staff home screen, where a five-item bottom navigation swaps a fragment into the
 * container and sets the toolbar title and floating button for each tab. The starting tab comes
 * from saved state, then from a "flag" extra, and otherwise defaults to 0. setUp runs only after
 * that choice because it selects the tab. Notification intents, at a fresh start or through
 * onNewIntent, open chat or timeline detail screens or switch tabs. While alive the activity is
 * registered on the default EventBus, so message and notification events refresh two badge counts
 * read from preferences, and floating button clicks are posted as an event.
 */
package com.dormetro.notebook.ui.staff;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talsavel.bottomnavygation.BadgeIndicator;
import com.talsavel.bottomnavygation.BottomNav;
import com.talsavel.bottomnavygation.ItemNav;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dormetro.notebook.R;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.app.NotebookApp;
import com.dormetro.notebook.callbacks.DialogCallback;
import com.dormetro.notebook.fcm.MyFirebaseMessagingService;
import com.dormetro.notebook.model.EventModel;
import com.dormetro.notebook.model.NotificationModel;
import com.dormetro.notebook.ui.BaseActivity;
import com.dormetro.notebook.ui.TimelineDetailActivity;
import com.dormetro.notebook.ui.parents.ChatActivity;
import com.dormetro.notebook.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This is Activity for the Show home activity of staff
 */

public class StaffHomeActivity extends BaseActivity implements BottomNav.OnTabSelectedListener, DialogCallback {

    public static final String TAG = "StaffHomeActivity";
    public static final String SELECTED_TAB = "selected_tab";
    public static final String TITLE = "title";
    /**
     * Clearing the task makes this activity the only screen in a fresh back stack, so back presses
     * end at the home tab's exit dialog.
     */
    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, StaffHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.bottom_navigation)
    BottomNav bottom_navigation;
    @BindView(R.id.appbar)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.floating_action_button)
    FloatingActionButton floating_action_button;
    /**
     * Index of the current tab, 0 to 4 for the five items; a value of 5 can arrive from the "flag"
     * extra or saved state and is shown on index 4.
     */
    public int selectedTab = 0;

    /**
     * Kept so setUp, which takes no arguments, can tell a restore from a fresh start.
     */
    Bundle savedInstanceState;
    String title;
    private BadgeIndicator mBadgeIndicator;
    private BadgeIndicator mMessageBadgeIndicator;
    /**
     * True after a restore, so the next onTabSelected call keeps the restored fragment instead of
     * creating a new one.
     */
    private boolean isOrientationChange = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_home);
        ButterKnife.bind(this);
        setupUI(findViewById(R.id.main_parent));
        this.savedInstanceState = savedInstanceState;
        Intent intent = getIntent();
        // Saved state is checked before the intent, so a rotation keeps the tab the user was on
        // rather than the one the launch extra asked for.
        if (savedInstanceState != null) {
            isOrientationChange = true;
            selectedTab = savedInstanceState.getInt(SELECTED_TAB);
            title = savedInstanceState.getString(TITLE);
        } else if (intent != null && intent.hasExtra("flag")) {
            selectedTab = getIntent().getIntExtra("flag", 0);
        } else {
            selectedTab = 0;
        }
        // Skipped on restore so a notification intent does not reopen chat or timeline detail
        // after every rotation.
        if (intent != null && savedInstanceState == null) {
            handleNotifications(intent);
        }
        setUp();
    }

    @Override
    protected void onSaveInstanceState(Bundle saveState) {
        super.onSaveInstanceState(saveState);
        saveState.putInt(SELECTED_TAB, selectedTab);
        // Saves the current title so a restore can show it before any tab handler sets one.
        saveState.putString(TITLE, getSupportActionBar().getTitle().toString());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only notification or flag handling happens here; the activity already exists, so no tab
        // restoring or setUp is repeated.
        if (intent != null) {
            handleNotifications(intent);
        }
    }

    @Override
    protected void setUp() {
        setupToolbar();
        setupBottomNavigation();
        // The title can only be set once setupToolbar has installed the action bar.
        if (!TextUtils.isEmpty(title)) {
            getSupportActionBar().setTitle(title);
        }

        if (savedInstanceState != null) {
            isOrientationChange = true;
        }

        // Tab value 5 has no item of its own, so for example a flag of 5 selects index 4, the last
        // item.
        if (selectedTab == 5) {
            bottom_navigation.selectTab(4);
        } else {
            bottom_navigation.selectTab(selectedTab);
        }

        // Paired with the unregister in onDestroy so events stop reaching the activity once it is
        // destroyed.
        EventBus.getDefault().register(this);
    }

    private void handleNotifications(Intent intentData) {

        NotificationModel notifications_data = intentData.getParcelableExtra("notifications_data");
        if (notifications_data != null) {
            // Action code "4" opens the chat for the student in the action id, and "1", "2" and
            // "3" open timeline detail for that id; any other code starts nothing. Both screens
            // also receive the notification id.
            if ("4".equals(notifications_data.getAction_for())) {
                Intent intent = ChatActivity.getStartIntent(this);
                intent.putExtra("student_id", notifications_data.getAction_id());
                intent.putExtra("student_image", notifications_data.getStudent_image());
                intent.putExtra("notifications_id", notifications_data.getId());
                intent.putExtra("is_from_notifications", true);
                startActivity(intent);
            } else if (notifications_data.getAction_for().equals("2") || notifications_data.getAction_for().equals("3") || notifications_data.getAction_for().equals("1")) {
                Intent intent = new Intent(this, TimelineDetailActivity.class);
                intent.putExtra("timeline_id", notifications_data.getAction_id());
                intent.putExtra("notifications_id", notifications_data.getId());
                startActivity(intent);
            }
        } else {
            // Without notification data, a "flag" extra switches tabs in place, mapping 5 to 4 as
            // setUp does.
            if (intentData != null && intentData.hasExtra("flag")) {
                selectedTab = intentData.getIntExtra("flag", 0);
                bottom_navigation.selectTab(selectedTab == 5 ? 4 : selectedTab);
            }
        }

    }

    private void setupBottomNavigation() {
        // The indicators must exist before they are attached to the chat and alert items; the
        // update methods do nothing while they are null.
        mBadgeIndicator = new BadgeIndicator(this, R.color.toolbar_reminder, R.color.white);
        mMessageBadgeIndicator = new BadgeIndicator(this, R.color.toolbar_reminder, R.color.white);
        bottom_navigation.addItemNav(new ItemNav(this, R.drawable.home,
                R.drawable.home_active));
        bottom_navigation.addItemNav(new ItemNav(this, R.drawable.report,
                R.drawable.report_blue));
        bottom_navigation.addItemNav(new ItemNav(this, R.drawable.menu_chat,
                R.drawable.chat_blue).addBadgeIndicator(mMessageBadgeIndicator));
        bottom_navigation.addItemNav(new ItemNav(this, R.drawable.alert,
                R.drawable.alert_active).addBadgeIndicator(mBadgeIndicator));
        bottom_navigation.addItemNav(new ItemNav(this, R.drawable.menu_dotted,
                R.drawable.menu_dotted_blue));
        bottom_navigation.setTabSelectedListener(this);
        // The selection is set before build, and the counts are refreshed after it so the badges
        // show the stored totals straight away.
        bottom_navigation.selectTab(selectedTab);
        bottom_navigation.build();
        updateMessageBadge();
        updateNotificationBadge();
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
    }

    public void setScreenTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public void onTabSelected(int i) {
        // After a restore, the restored fragment and title are kept and only the button visibility
        // is reapplied, shown for Report Centre on tab 1. The flag is then cleared so later taps
        // switch fragments normally.
        if (isOrientationChange) {
            if (selectedTab == 1) {
                floating_action_button.show();
            } else {
                floating_action_button.hide();
            }
            isOrientationChange = false;
        } else {
            // Each tap replaces the container with a new fragment instance, and the floating
            // button is visible only on tab 1.
            selectedTab = i;
            switch (i) {
                case 0:
                    floating_action_button.hide();
                    // Joins the nursery name from the staff data in AppState with the dashboard
                    // string.
                    setScreenTitle(AppState.getInstance().getmStaffData().getNursery_name() + " - " + getString(R.string.dashboard));
                    openNewFragment(DashboardFragment.newInstance(), "DashboardFragment");
                    break;
                case 1:
                    floating_action_button.show();
                    setScreenTitle(getString(R.string.report_centre));
                    openNewFragment(ReportCentreFragment.newInstance(), "ReportCentreFragment");
                    break;
                case 2:
                    floating_action_button.hide();
                    setScreenTitle(getString(R.string.notebook_messenger));
                    openNewFragment(StaffMessengerFragment.newInstance(), StaffMessengerFragment.TAG);
                    break;
                case 3:
                    floating_action_button.hide();
                    setScreenTitle(getString(R.string.notification));
                    openNewFragment(NotificationFragment.newInstance(), "NotificationFragment");
                    break;
                case 4:
                    floating_action_button.hide();
                    setScreenTitle(getString(R.string.notebook_by_cheqdin));
                    openNewFragment(StaffMoreFragment.newInstance(), "StaffMoreFragment");
                    break;
            }
        }
    }

    @Override
    public void onTabLongSelected(int i) {

    }

    @OnClick(R.id.floating_action_button)
    public void onClickFloatingButton() {
        // Fragments subscribed to EventModel receive "item_float_selected"; the button is shown
        // only on the Report Centre tab.
        EventBus.getDefault().post(new EventModel("item_float_selected"));
    }

    public void openNewFragment(Fragment fragment, String fragmentTag) {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        // replace removes whatever fragment is in the container, and the tag names the new one.
        // commit is scheduled rather than run at once, and committing after state is saved throws
        // IllegalStateException.
        transaction.replace(R.id.container, fragment, fragmentTag);
        transaction.commit();
    }

    public void expendToolbar() {
        mAppBarLayout.setExpanded(true);
    }

    @Override
    public void onBackPressed() {
        // Back maps tab 5 to 4, sends any other non-home tab to 0, and asks to exit only from
        // home, using dialog id 102.
        if (selectedTab == 5) {
            bottom_navigation.selectTab(4);
        } else if (selectedTab != 0) {
            bottom_navigation.selectTab(0);
        } else {
            CommonUtils.showConfirmationDialog(this, this, 102
                    , getString(R.string.app_exit_message), getString(R.string.yes), getString(R.string.no));
        }
    }

    @Override
    public void onPositiveResponse(int dialogID) {
        // Only dialog 102 falls through to the default back handling, which finishes the activity;
        // other ids are ignored.
        if (dialogID == 102) {
            super.onBackPressed();
        }
    }

    @Override
    public void onNegativeResponse(int dialogID) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventModel event) {
        String mEvent = event.getEvent();
        switch (mEvent) {
            case "message_received":
                updateMessageBadge();
                break;
            case "notification_received":
                updateNotificationBadge();
                break;
        }
    }

    private void updateMessageBadge() {
        if (mMessageBadgeIndicator != null) {
            // The count is read from stored preferences, not from the event, so the badge shows
            // the stored total; setupBadger is then called with this context.
            mMessageBadgeIndicator.updateCount(NotebookApp.getInstance().preferenceData.getmMessagesCount());
            MyFirebaseMessagingService.setupBadger(this);
        }
    }

    private void updateNotificationBadge() {
        if (mBadgeIndicator != null) {
            mBadgeIndicator.updateCount(NotebookApp.getInstance().preferenceData.getmNotificationsCount());
            MyFirebaseMessagingService.setupBadger(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the registration in setUp.
        EventBus.getDefault().unregister(this);
    }
}
