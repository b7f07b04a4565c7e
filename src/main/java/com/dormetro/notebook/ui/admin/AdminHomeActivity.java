/*
 * Hosts the admin dashboard screen. `onCreate` inflates and binds the layout, acts on any
 * notification in the launching intent, and then calls `setUp`. `setUp` registers for EventBus
 * events, titles the toolbar with the staff member's nursery name, and adds
 * `AdminDashboardFragment` to `R.id.container` on a fresh start. Later notification intents arrive
 * through `onNewIntent` and go through the same handling. The overflow menu opens
 * `AdminMoreActivity`, and `notification_received` events refresh the launcher badge until
 * `onDestroy` unregisters.
 */
package com.dormetro.notebook.ui.admin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormetro.notebook.R;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.fcm.MyFirebaseMessagingService;
import com.dormetro.notebook.model.EventModel;
import com.dormetro.notebook.model.NotificationModel;
import com.dormetro.notebook.ui.BaseActivity;
import com.dormetro.notebook.ui.TimelineDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdminHomeActivity extends BaseActivity {

        /**
         * True whenever `onCreate` receives saved state, which covers any recreation and not only
         * rotation. In that case the fragment manager restores the existing dashboard fragment,
         * and adding another one would stack a duplicate.
         */
        boolean isOrientationChange = false;
        @BindView(R.id.toolbar)
        Toolbar toolbar;

    /**
     * `NEW_TASK | CLEAR_TASK` removes whatever activities are already in the task, so this screen
     * becomes its root and Back leaves the app.
     */
    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, AdminHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_home);
        if (savedInstanceState != null) {
            isOrientationChange = true;
        }
        // Binding must happen before `setUp`, because `setUp` passes the bound `toolbar` to
        // `setSupportActionBar`.
        ButterKnife.bind(this);
        setupUI(findViewById(R.id.main_parent));
        Intent intent = getIntent();
        if (intent != null) {
            handleNotifications(intent);
        }
        setUp();
    }

    @Override
    protected void setUp() {
        // Registration here is paired with the unregister in `onDestroy`. `setUp` is only called
        // from `onCreate`, so the activity registers once per instance.
        EventBus.getDefault().register(this);
        setSupportActionBar(toolbar);
        // Requires `AppState` staff data to be loaded before this activity starts. For a nursery
        // named "Oak", the title is "Oak - " followed by the dashboard string.
        getSupportActionBar().setTitle(AppState.getInstance().getmStaffData().getNursery_name() + " - " + getString(R.string.dashboard));
        if (isOrientationChange) {
            isOrientationChange = false;
        } else {
            loadFragments(new AdminDashboardFragment());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            handleNotifications(intent);
        }
    }

    /**
     * Only notifications whose `action_for` is "6" open `TimelineDetailActivity`, with the
     * notification's action id as `timeline_id` and a fixed `notifications_id` of "0". Any other
     * value, or an intent without the extra, is ignored.
     */
    private void handleNotifications(Intent intentData) {
        NotificationModel mNotificationModel;
        mNotificationModel = intentData.getParcelableExtra("notifications_data");
        if (mNotificationModel != null && mNotificationModel.getAction_for().equals("6")) {
            Intent intent = new Intent(this, TimelineDetailActivity.class);
            intent.putExtra("timeline_id", mNotificationModel.getAction_id());
            intent.putExtra("notifications_id", "0");
            startActivity(intent);
        }
    }

    /**
     * Uses `add` rather than `replace`, so calling this twice puts two fragments in the container;
     * that is why `setUp` skips it after recreation.
     */
    public void loadFragments(Fragment mFragment) {
        getSupportFragmentManager().beginTransaction().add(R.id.container, mFragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_admin, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so any menu item is treated as handled even when only
        // `action_more` does anything.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case R.id.action_more:
                Intent intent = new Intent(this, AdminMoreActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                break;
        }
        return true;
    }

    /**
     * Delivered on the main thread so the badge update can touch UI. Event names other than
     * `notification_received` are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventModel eventModel) {

        switch (eventModel.getEvent()) {
            case "notification_received": {
                updateNotificationsBadge();
                break;
            }
        }
    }

    private void updateNotificationsBadge() {
        MyFirebaseMessagingService.setupBadger(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
