/*
 * Drives the staff home screen through its bottom navigation. The helpers read the fragment in
 * R.id.container and the action-bar title. They also click a navigation child by index and idle
 * the main looper, and they find a tab's badge as the item's second child. The first test saves
 * message and notification counts before opening the home. It then checks the badges, how they
 * follow EventBus events, each tab's fragment and title, back returning to the dashboard, and the
 * exit confirmation. The second test opens the More tab and checks where each entry leads, the
 * logout dialog, and recent reports with back returning to More.
 */
package com.dormetro.notebook.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dormetro.notebook.R;
import com.dormetro.notebook.app.NotebookApp;
import com.dormetro.notebook.model.EventModel;
import com.dormetro.notebook.ui.AboutCheqdinActivity;
import com.dormetro.notebook.ui.ChangePasswordActivity;
import com.dormetro.notebook.ui.PolicyActivity;
import com.dormetro.notebook.ui.staff.DailyDiariesActivity;
import com.dormetro.notebook.ui.staff.DashboardFragment;
import com.dormetro.notebook.ui.staff.NotificationFragment;
import com.dormetro.notebook.ui.staff.RecentReportFragment;
import com.dormetro.notebook.ui.staff.ReportCentreFragment;
import com.dormetro.notebook.ui.staff.StaffHomeActivity;
import com.dormetro.notebook.ui.staff.StaffMessengerFragment;
import com.dormetro.notebook.ui.staff.StaffMoreFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/** The staff home: five tabs with badges and back handling, and the More tab's entries. */
public class StaffHomeTest extends StaffTestCase {

    /**
     * The fragment currently in R.id.container, which both tab clicks and back presses replace.
     */
    private static Fragment shown(StaffHomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String title(StaffHomeActivity home) {
        // Titles come from the support action bar, so every tab switch must also update the bar
        // and not only the container.
        return home.getSupportActionBar().getTitle().toString();
    }

    /**
     * The main looper is idled after the click, so the fragment transaction and the title change
     * have run before the caller asserts.
     */
    private void tab(StaffHomeActivity home, int position) {
        ((ViewGroup) home.findViewById(R.id.bottom_navigation)).getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The badge on a tab's item, or null if the item has none. */
    private static TextView badge(StaffHomeActivity home, int position) {
        // A navigation item with more than one child is read as holding its badge TextView at
        // index 1. An item with a single child yields null, as the dashboard item does below.
        ViewGroup item = (ViewGroup) ((ViewGroup) home.findViewById(R.id.bottom_navigation)).getChildAt(position);
        return item.getChildCount() > 1 ? (TextView) item.getChildAt(1) : null;
    }

    @Test
    public void fiveTabsWithBadgesTitlesAndBackToHomeThenExit() throws Exception {
        Intent intent = storedLogin("staff", EMMA, "emma1234");
        // Both counts are saved before the home opens, so the badges must be built from the stored
        // values at start-up: 3 messages on item 2 and 2 notifications on item 3.
        NotebookApp.getInstance().preferenceData.setmMessagesCount(3);
        NotebookApp.getInstance().preferenceData.setmNotificationsCount(2);
        StaffHomeActivity home = (StaffHomeActivity) open(intent);

        assertEquals(5, ((ViewGroup) home.findViewById(R.id.bottom_navigation)).getChildCount());
        assertEquals("3", badge(home, 2).getText().toString());
        assertEquals(View.VISIBLE, badge(home, 2).getVisibility());
        assertEquals("2", badge(home, 3).getText().toString());
        assertEquals(View.VISIBLE, badge(home, 3).getVisibility());
        // The dashboard item has no badge view at all, not just a hidden one.
        assertEquals(null, badge(home, 0));
        // The badges follow the saved counts when their events arrive.
        NotebookApp.getInstance().preferenceData.setmMessagesCount(0);
        // Each preference changes before its event is posted, and the event carries only a name.
        // The badges must therefore re-read the saved counts: 0 hides the messages badge, and 5
        // replaces the notification text.
        EventBus.getDefault().post(new EventModel("message_received"));
        NotebookApp.getInstance().preferenceData.setmNotificationsCount(5);
        EventBus.getDefault().post(new EventModel("notification_received"));
        // The looper is idled so any badge updates the events queued have run before the badges
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, badge(home, 2).getVisibility());
        assertEquals("5", badge(home, 3).getText().toString());

        assertTrue(shown(home) instanceof DashboardFragment);
        // The dashboard's title joins the nursery name and "Dashboard" with " - ", while the other
        // tabs use fixed string resources.
        assertEquals("Little Acorns Nursery - Dashboard", title(home));
        View fab = home.findViewById(R.id.floating_action_button);
        // The floating action button is hidden on the dashboard and becomes visible once the
        // Report Centre tab is selected.
        assertEquals(View.GONE, fab.getVisibility());

        tab(home, 1);
        assertTrue(shown(home) instanceof ReportCentreFragment);
        assertEquals(home.getString(R.string.report_centre), title(home));
        assertEquals(View.VISIBLE, fab.getVisibility());
        tab(home, 2);
        assertTrue(shown(home) instanceof StaffMessengerFragment);
        assertEquals(home.getString(R.string.notebook_messenger), title(home));
        tab(home, 3);
        assertTrue(shown(home) instanceof NotificationFragment);
        assertEquals(home.getString(R.string.notification), title(home));
        tab(home, 4);
        assertTrue(shown(home) instanceof StaffMoreFragment);
        assertEquals(home.getString(R.string.notebook_by_cheqdin), title(home));

        // Back from the More tab switches to the dashboard and keeps the activity open, instead of
        // finishing it.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(home) instanceof DashboardFragment);
        assertEquals("Little Acorns Nursery - Dashboard", title(home));
        assertFalse(home.isFinishing());

        // Back on the dashboard asks for confirmation. The negative button keeps the activity, and
        // only the positive one finishes it.
        home.onBackPressed();
        AlertDialog exit = dialog();
        assertEquals(home.getString(R.string.app_exit_message), message(exit));
        press(exit, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(home.isFinishing());
        home.onBackPressed();
        ok(dialog());
        assertTrue(home.isFinishing());
    }

    @Test
    public void moreEntriesOpenWhatTheyPointTo() throws Exception {
        // The home is opened without waiting for the dashboard counts, because only the More tab's
        // entries are used.
        StaffHomeActivity home = openHome();
        tab(home, 4);

        // Each entry is checked right after its click through the next started intent, so every
        // intent is matched to the entry that started it.
        click(home, R.id.tv_privacy_policy);
        assertEquals(PolicyActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        click(home, R.id.tv_change_password);
        assertEquals(ChangePasswordActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        click(home, R.id.tv_about_cheqdin);
        assertEquals(AboutCheqdinActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        click(home, R.id.tv_saved_reports);
        Intent drafts = nextStartedActivity();
        assertEquals(DailyDiariesActivity.class.getName(), drafts.getComponent().getClassName());
        // Saved reports reuse DailyDiariesActivity, told apart by the "draft" flag.
        assertEquals("draft", drafts.getStringExtra("flag"));

        click(home, R.id.tv_logout);
        AlertDialog logout = dialog();
        assertEquals(home.getString(R.string.logout_message), message(logout));
        // Logout is cancelled, so the same home stays usable for the recent-reports check that
        // follows.
        press(logout, DialogInterface.BUTTON_NEGATIVE);

        // Recently sent reports replace the More tab; back returns to More.
        click(home, R.id.tv_recent_reports);
        // Recent reports are a fragment placed in the container, not a new activity. Back
        // therefore pops to More, not to the dashboard, and More's title returns with it.
        assertTrue(shown(home) instanceof RecentReportFragment);
        assertEquals(home.getString(R.string.recent_reports), title(home));
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(home) instanceof StaffMoreFragment);
        assertEquals(home.getString(R.string.notebook_by_cheqdin), title(home));
    }
}
