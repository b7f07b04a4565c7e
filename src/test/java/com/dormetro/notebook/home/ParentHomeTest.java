/*
 * Checks the parent home screen under Robolectric after a parent login through the login flow. The
 * screen has four bottom tabs, and each tab swaps both the fragment in the container and the
 * action bar title. Pushes are fed straight into the app's Firebase messaging service to light tab
 * badges, and opening a tab must clear its badge. Back from another tab returns to the timeline,
 * and back from the timeline asks before exiting. The helpers share the home field set by
 * logInAsParent, and they drain the main looper after each action so that fragment swaps and
 * dialogs are done before any assertion.
 */
package com.dormetro.notebook.home;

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

import androidx.fragment.app.Fragment;

import com.dormetro.notebook.AppTestCase;
import com.dormetro.notebook.R;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.fcm.MyFirebaseMessagingService;
import com.dormetro.notebook.ui.AboutCheqdinActivity;
import com.dormetro.notebook.ui.ChangePasswordActivity;
import com.dormetro.notebook.ui.PolicyActivity;
import com.dormetro.notebook.ui.WelcomeActivity;
import com.dormetro.notebook.ui.parents.ParentMoreFragment;
import com.dormetro.notebook.ui.parents.ParentsHomeActivity;
import com.dormetro.notebook.ui.parents.ProfileReportFragment;
import com.dormetro.notebook.ui.parents.TimeLineFragment;
import com.dormetro.notebook.ui.staff.StaffMessengerFragment;
import com.google.firebase.messaging.RemoteMessage;
import com.talsavel.bottomnavygation.BadgeIndicator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** P5 and the parent home's tabs (shared/jobs.md §1.5), from a parent's login. */
public class ParentHomeTest extends AppTestCase {

    /**
     * Set by logInAsParent; tabs, badge and assertTab all read from it.
     */
    private ParentsHomeActivity home;

    @Test
    public void homeShowsFourTabsWithBadgesAndBackGoesToTimelineThenAsksToExit() {
        logInAsParent();
        // The timeline is tab 0 and is the tab shown first.
        assertTab(TimeLineFragment.class, R.string.notebook_timeline);

        // After these two pushes, tab 1's badge shows a count of 1 and tab 2's badge is visible as
        // well.
        push("5");
        push("4");
        assertEquals("1", badge(1).getText().toString());
        assertEquals(View.VISIBLE, badge(1).getVisibility());
        assertEquals(View.VISIBLE, badge(2).getVisibility());

        // Opening a tab clears its own badge. The wait allows the badge to hide some time after
        // the switch.
        tab(1);
        assertTab(ProfileReportFragment.class, R.string.profile_and_reports);
        waitFor(() -> badge(1).getVisibility() == View.GONE);
        tab(2);
        assertTab(StaffMessengerFragment.class, R.string.messenger);
        waitFor(() -> badge(2).getVisibility() == View.GONE);
        tab(3);
        assertTab(ParentMoreFragment.class, R.string.notebook_by_cheqdin);

        // Back from a non-timeline tab switches to the timeline without finishing. A second back,
        // from the timeline, brings up the exit dialog, and its positive button finishes the
        // activity.
        home.onBackPressed();
        idle();
        assertTab(TimeLineFragment.class, R.string.notebook_timeline);
        assertFalse(home.isFinishing());
        home.onBackPressed();
        answer(app.getString(R.string.app_exit_message), DialogInterface.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
    }

    @Test
    public void moreOpensPolicyPasswordAboutAndLogsOut() {
        logInAsParent();
        // More is the fourth tab on this screen, so its links are found in home's own view tree.
        tab(3);
        click(home, R.id.tv_privacy_policy);
        assertEquals(PolicyActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        click(home, R.id.tv_change_password);
        assertEquals(ChangePasswordActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        click(home, R.id.tv_about_cheqdin);
        assertEquals(AboutCheqdinActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        click(home, R.id.tv_logout);
        answer(app.getString(R.string.logout_message), DialogInterface.BUTTON_POSITIVE);
        assertEquals(WelcomeActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertFalse(AppState.getInstance().ismLoggedInStatus());
    }

    private void logInAsParent() {
        // logIn goes through the login flow with role, email and password. The next started
        // activity must be the parent home, which is then opened from that intent.
        logIn("parents", "james.taylor@example.com", "parent1234");
        Intent intent = nextStartedActivity();
        assertEquals(ParentsHomeActivity.class.getName(), intent.getComponent().getClassName());
        home = open(ParentsHomeActivity.class, intent);
    }

    /** A push as Firebase hands it to the app's messaging service. */
    private void push(String actionFor) {
        // Each call sets up a fresh service instance. Only the action_for value varies between
        // calls. Idling afterwards lets the work the service posted reach the badges.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("nursery@fcm.googleapis.com")
                .addData("action_for", actionFor).addData("action_id", "1").addData("message", "New").build());
        idle();
    }

    private ViewGroup tabs() {
        // The bottom navigation's direct children are the tab items, in position order.
        return home.findViewById(R.id.bottom_navigation);
    }

    private void tab(int position) {
        // Clicks the item's view and then drains the looper, so the fragment swap and title change
        // have finished on return.
        tabs().getChildAt(position).performClick();
        idle();
    }

    /**
     * Searches the tab item's children for the BadgeIndicator instead of relying on a fixed index.
     * A tab without one fails the test.
     */
    private BadgeIndicator badge(int position) {
        ViewGroup item = (ViewGroup) tabs().getChildAt(position);
        for (int i = 0; i < item.getChildCount(); i++) {
            if (item.getChildAt(i) instanceof BadgeIndicator) {
                return (BadgeIndicator) item.getChildAt(i);
            }
        }
        throw new AssertionError("no badge on tab " + position);
    }

    private void assertTab(Class<? extends Fragment> type, int title) {
        // Checks both the fragment class in the container and the action bar title, since each tab
        // sets both.
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(type, shown.getClass());
        assertEquals(app.getString(title), home.getSupportActionBar().getTitle().toString());
    }

    private void answer(String message, int button) {
        // Takes the latest AlertDialog, which must be showing and carry the expected message,
        // before pressing the button and draining the looper.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        idle();
    }

    private void idle() {
        // Runs every task currently queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
