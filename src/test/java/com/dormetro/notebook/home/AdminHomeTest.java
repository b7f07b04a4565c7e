/*
 * Drives the admin home screen under Robolectric from a stored admin login. openHome builds the
 * login intent, checks that it targets AdminHomeActivity and keeps the opened activity in the home
 * field, which every test and helper then reads. The first test checks the dashboard header, walks
 * the session arrows and confirms that each tile starts the expected screen with its extras. The
 * second marks the subscription unpaid on the server and refreshes through the dashboard
 * fragment's refresh listener. The third goes through the More screen's links and logout. The
 * text, assertCounts and assertArrows helpers read views from home, so openHome must run before
 * any of them.
 */
package com.dormetro.notebook.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dormetro.notebook.AppTestCase;
import com.dormetro.notebook.R;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.stub.Subscription;
import com.dormetro.notebook.ui.AboutCheqdinActivity;
import com.dormetro.notebook.ui.ChangePasswordActivity;
import com.dormetro.notebook.ui.PolicyActivity;
import com.dormetro.notebook.ui.WelcomeActivity;
import com.dormetro.notebook.ui.admin.AdminDashboardFragment;
import com.dormetro.notebook.ui.admin.AdminHomeActivity;
import com.dormetro.notebook.ui.admin.AdminMoreActivity;
import com.dormetro.notebook.ui.parents.TimelineActivity;
import com.dormetro.notebook.ui.staff.AssignRoomActivity;
import com.dormetro.notebook.ui.staff.DailyDiariesActivity;
import com.dormetro.notebook.ui.staff.KidsListingActivity;
import com.dormetro.notebook.utils.CommonUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** A1 and A2: the admin home, its dashboard and More, from a stored admin login. */
public class AdminHomeTest extends AppTestCase {

    /**
     * Set by openHome and null until then, so every helper that reads views depends on openHome
     * having run first.
     */
    private AdminHomeActivity home;

    @Test
    public void dashboardShowsCountsPerSessionAndOpensTheTiles() throws Exception {
        openHome();
        // The title is the nursery name followed by " - " and the dashboard string, and the
        // greeting uses the logged-in admin's first name.
        assertEquals("Little Acorns Nursery - " + app.getString(R.string.dashboard),
                home.getSupportActionBar().getTitle().toString());
        assertEquals("Hi Sarah", text(R.id.tv_staff_name));
        // The date line shows the device's current date in the pattern EEEE, dd MMM yyyy, so the
        // expected value is computed with the same call and pattern.
        assertEquals(CommonUtils.getCurrentDate("EEEE, dd MMM yyyy"), text(R.id.tv_current_date));
        // Session data arrives asynchronously, so the test waits for the first session name before
        // reading any counts; the counts below belong to Morning.
        waitFor(() -> "Morning".equals(text(R.id.tv_session_name)));
        assertEquals("2", text(R.id.tv_assigned_room_count));
        // Counts are in tile order: checked in, absent, expected, total and checked out. In
        // Morning the four expected children are the whole total.
        assertCounts("0", "0", "4", "4", "0");
        // On the first session the left arrow is hidden and the right one is shown.
        assertArrows(View.INVISIBLE, View.VISIBLE);

        // Two steps right move Morning, Afternoon, Late. Late is the last session, so its right
        // arrow hides while the left one shows.
        click(home, R.id.img_session_right);
        click(home, R.id.img_session_right);
        assertEquals("Late", text(R.id.tv_session_name));
        assertCounts("0", "0", "2", "2", "0");
        assertArrows(View.VISIBLE, View.INVISIBLE);
        // One step back lands on Afternoon, a middle session, where both arrows are visible.
        click(home, R.id.img_session_left);
        assertEquals("Afternoon", text(R.id.tv_session_name));
        assertArrows(View.VISIBLE, View.VISIBLE);

        // The total tile passes its label and the selected session. Afternoon goes out as "2", and
        // the listing opened from that intent must fill with four children.
        click(home, R.id.rl_total_children);
        Intent kids = nextStartedActivity();
        assertEquals("Total Children", kids.getStringExtra("type"));
        assertEquals("2", kids.getStringExtra("session"));
        // Opening the listing from the captured intent means it loads with exactly the extras the
        // tile set.
        KidsListingActivity listing = (KidsListingActivity) open(kids);
        RecyclerView list = listing.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);

        // The assigned-room tile opens the room screen, whose list must hold the two rooms counted
        // on the dashboard.
        click(home, R.id.rv_assigned_room);
        AssignRoomActivity rooms = (AssignRoomActivity) open(nextStartedActivity());
        RecyclerView roomList = rooms.findViewById(R.id.rv_list);
        waitFor(() -> roomList.getAdapter() != null && roomList.getAdapter().getItemCount() == 2);

        click(home, R.id.ll_daily_diaries);
        Intent diaries = nextStartedActivity();
        assertEquals(DailyDiariesActivity.class.getName(), diaries.getComponent().getClassName());
        // The diaries screen is started with its flag extra set to "fresh".
        assertEquals("fresh", diaries.getStringExtra("flag"));
        click(home, R.id.ll_update_timeline);
        assertEquals(TimelineActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refreshMeetsTheSubscriptionCheckAndItsOkLogsOut() {
        openHome();
        // Waits until the first load has filled the counts, so the refresh below starts from a
        // populated dashboard.
        waitFor(() -> "4".equals(text(R.id.tv_total_children_count)));

        // Marks the subscription unpaid on the server before refreshing, so the refresh response
        // brings up the subscription dialog.
        Subscription.setPaid(server, false);
        // Calls the fragment's refresh listener directly, the same entry point a swipe-to-refresh
        // gesture reaches.
        dashboard().onRefresh();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.admin_subscription_message), shadowOf(dialog).getMessage().toString());

        // The refresh dropped the counts it had, so a count tile now opens nothing.
        click(home, R.id.rl_checked_in);
        assertNull(shadowOf(app).getNextStartedActivity());

        // Confirming the dialog logs out: the welcome screen starts, the home finishes and
        // AppState no longer reports a login.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(WelcomeActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertFalse(AppState.getInstance().ismLoggedInStatus());
    }

    @Test
    public void moreOpensPolicyPasswordAboutAndLogsOut() throws Exception {
        openHome();
        // Here More is a menu item that starts AdminMoreActivity as its own screen, so later
        // clicks target that activity and not home.
        assertTrue(shadowOf(home).clickMenuItem(R.id.action_more));
        AdminMoreActivity more = (AdminMoreActivity) open(nextStartedActivity());

        click(more, R.id.tv_privacy_policy);
        assertEquals(PolicyActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        click(more, R.id.tv_change_password);
        assertEquals(ChangePasswordActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        click(more, R.id.tv_about_cheqdin);
        assertEquals(AboutCheqdinActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        // Logout asks first. Only the positive button clears the login, starts the welcome screen
        // and finishes More.
        click(more, R.id.tv_logout);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.logout_message), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(WelcomeActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(more.isFinishing());
        assertFalse(AppState.getInstance().ismLoggedInStatus());
    }

    private void openHome() {
        // storedLogin takes role, user and password and returns the intent the app would launch.
        // The assertion checks that an admin login routes to AdminHomeActivity.
        Intent intent = storedLogin("admin", "littleacorns", "centre1234");
        assertEquals(AdminHomeActivity.class.getName(), intent.getComponent().getClassName());
        home = open(AdminHomeActivity.class, intent);
    }

    private SwipeRefreshLayout.OnRefreshListener dashboard() {
        // Returns the fragment in the container typed as a refresh listener, so onRefresh can be
        // called without a gesture. The cast fails if another fragment is shown there.
        return (AdminDashboardFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private String text(int id) {
        // Each id must name a TextView in home's layout. A wrong id or a non-text view fails with
        // an exception, not an assertion message.
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * Parameters follow the tile order. For example, Late gives "0", "0", "2", "2", "0": two
     * children expected out of two in total.
     */
    private void assertCounts(String in, String absent, String expected, String total, String out) {
        assertEquals(in, text(R.id.tv_checkedin_count));
        assertEquals(absent, text(R.id.tv_absentees_count));
        assertEquals(expected, text(R.id.tv_expected_count));
        assertEquals(total, text(R.id.tv_total_children_count));
        assertEquals(out, text(R.id.tv_checked_out_count));
    }

    /**
     * Takes View visibility constants such as View.VISIBLE and View.INVISIBLE for the left and
     * right arrows.
     */
    private void assertArrows(int left, int right) {
        assertEquals(left, home.findViewById(R.id.img_session_left).getVisibility());
        assertEquals(right, home.findViewById(R.id.img_session_right).getVisibility());
    }
}
