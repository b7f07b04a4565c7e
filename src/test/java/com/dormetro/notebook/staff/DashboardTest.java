/*
 * Drives the staff home screen against the stub server and checks what it shows: the greeting, the
 * date, the room count and the counts for each session. It checks how the left and right arrows
 * page through the sessions and hide at either end, how a refresh picks up a check-in posted
 * straight to the server, and which screen each tile starts. A second test rebuilds the stub
 * server from an edited seed. It then checks that a login with an unpaid subscription and a
 * deactivated account meets the subscription dialog first and the deactivation dialog after, each
 * logging out on OK.
 */
package com.dormetro.notebook.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.dormetro.notebook.R;
import com.dormetro.notebook.app.NotebookApp;
import com.dormetro.notebook.stub.StubServer;
import com.dormetro.notebook.stub.Subscription;
import com.dormetro.notebook.ui.WelcomeActivity;
import com.dormetro.notebook.ui.parents.TimelineActivity;
import com.dormetro.notebook.ui.staff.DailyDiariesActivity;
import com.dormetro.notebook.ui.staff.DashboardFragment;
import com.dormetro.notebook.ui.staff.StaffHomeActivity;
import com.dormetro.notebook.ui.staff.password.PinActivity;
import com.dormetro.notebook.web.Connector;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

/** S1: the staff dashboard, its counts per session, arrows and refresh, and its checks. */
public class DashboardTest extends StaffTestCase {

    /**
     * Collects the session name and its five counts in the fixed order the tests compare against:
     * checked in, absentees, expected, total, checked out.
     */
    private static List<String> counts(StaffHomeActivity home) {
        return Arrays.asList(text(home, R.id.tv_session_name), text(home, R.id.tv_checkedin_count),
                text(home, R.id.tv_absentees_count), text(home, R.id.tv_expected_count),
                text(home, R.id.tv_total_children_count), text(home, R.id.tv_checked_out_count));
    }

    @Test
    public void dashboardShowsTodaysCountsPerSessionPagesAndRefreshes() throws Exception {
        // Runs before the dashboard opens, so the first load already reflects whatever it sets up
        // on the server.
        morningAttendance();
        StaffHomeActivity home = openDashboard();

        assertEquals("Hi Emma", text(home, R.id.tv_staff_name));
        assertEquals(new SimpleDateFormat("EEEE, dd MMM yyyy", Locale.getDefault()).format(new Date()),
                text(home, R.id.tv_current_date));
        assertEquals("2", text(home, R.id.tv_assigned_room_count));
        // Morning reads 1 checked in, 1 absent, 1 expected, 4 in total and 1 checked out; the four
        // single counts add up to the total.
        assertEquals(Arrays.asList("Morning", "1", "1", "1", "4", "1"), counts(home));
        View left = home.findViewById(R.id.img_session_left);
        View right = home.findViewById(R.id.img_session_right);
        // The left arrow starts hidden because the first session is on screen.
        assertEquals(View.INVISIBLE, left.getVisibility());
        assertEquals(View.VISIBLE, right.getVisibility());

        // Paging right steps through the sessions in order; the left arrow appears once there is a
        // previous session, and the right arrow hides on the last one, Late, so three sessions are
        // paged.
        click(home, R.id.img_session_right);
        assertEquals(Arrays.asList("Afternoon", "0", "0", "4", "4", "0"), counts(home));
        assertEquals(View.VISIBLE, left.getVisibility());
        click(home, R.id.img_session_right);
        assertEquals(Arrays.asList("Late", "0", "0", "2", "2", "0"), counts(home));
        assertEquals(View.INVISIBLE, right.getVisibility());
        // Paging back from the last session brings the right arrow back.
        click(home, R.id.img_session_left);
        assertEquals(Arrays.asList("Afternoon", "0", "0", "4", "4", "0"), counts(home));
        assertEquals(View.VISIBLE, right.getVisibility());

        // Ava arrives for the afternoon; pulling to refresh shows her on the session on screen.
        post("staff_service/bulk_cin_cout", "{teacher_id:'1',check_type:'0',signature:'s',students:[{student_id:'3',session_id:'2'}]}");
        ((DashboardFragment) home.getSupportFragmentManager().findFragmentById(R.id.container)).onRefresh();
        // The refresh completes asynchronously, so the test polls until the checked-in tile reads
        // 1; session_id '2' is the Afternoon session on screen, so Afternoon goes from 0 in and 4
        // expected to 1 in and 3 expected, with the total unchanged at 4.
        waitFor(() -> text(home, R.id.tv_checkedin_count).equals("1"));
        assertEquals(Arrays.asList("Afternoon", "1", "0", "3", "4", "0"), counts(home));

        // The other tiles open their screens (the checked-in _ViewBinding ids are the ones bound).
        click(home, R.id.ll_bulk_sign_in_out);
        Intent pin = nextStartedActivity();
        assertEquals(PinActivity.class.getName(), pin.getComponent().getClassName());
        // The extra from tells the two PIN-guarded tiles apart: 1 for bulk sign in/out, 2 for
        // marking absentees.
        assertEquals(1, pin.getIntExtra("from", 0));
        click(home, R.id.ll_mark_absentee);
        assertEquals(2, nextStartedActivity().getIntExtra("from", 0));
        click(home, R.id.ll_daily_diaries);
        Intent diaries = nextStartedActivity();
        assertEquals(DailyDiariesActivity.class.getName(), diaries.getComponent().getClassName());
        assertEquals("fresh", diaries.getStringExtra("flag"));
        click(home, R.id.ll_update_timeline);
        assertEquals(TimelineActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void subscriptionIsCheckedBeforeActiveStatusAndOkLogsOut() throws Exception {
        // Must come before the login below, because it replaces the server and resets the
        // connector to the new address.
        restartServerWithEmmaDeactivated();

        // Unpaid and deactivated, with no API token yet: the token is fetched first, then the
        // subscription message comes before the deactivation, and OK logs out.
        Intent intent = storedLogin("staff", EMMA, "emma1234");
        Subscription.setPaid(server, false);
        // An empty device token makes the app fetch one before its other checks; the preference
        // assertion after the dialog confirms a token was then saved.
        NotebookApp.getInstance().preferenceData.setmDeviceToken("");
        StaffHomeActivity home = (StaffHomeActivity) open(intent);
        AlertDialog dialog = dialog();
        assertEquals(home.getString(R.string.staff_subscription_message), message(dialog));
        // The session name stays empty while the subscription dialog is up.
        assertEquals("", text(home, R.id.tv_session_name));
        assertFalse(app.getSharedPreferences("user", 0).getString("device_token", "").isEmpty());
        ok(dialog);
        assertEquals(WelcomeActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // OK both starts the welcome screen and finishes the home activity.
        assertTrue(home.isFinishing());

        // Paid (by this test) but deactivated: the deactivation message, and OK logs out.
        StaffHomeActivity again = openHome();
        AlertDialog second = dialog();
        // This login gets past the subscription check and stops at active_status 0, so the
        // deactivation text is shown instead.
        assertEquals(again.getString(R.string.acount_deactivate), message(second));
        ok(second);
        assertEquals(WelcomeActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    /** Test data: the seed with Emma's account deactivated (active_status 0). */
    private void restartServerWithEmmaDeactivated() throws Exception {
        // The seed path is relative to the working directory, so the test has to run from the
        // directory that holds stubs/server.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // Only the first staff entry is changed; the deactivation assertions depend on it being
        // the account the test logs in with.
        seed.getAsJsonArray("staff").get(0).getAsJsonObject().addProperty("active_status", 0);
        Path file = Files.createTempFile("seed-deactivated", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        server.stop();
        System.setProperty("stub.seed", file.toString());
        try {
            // Port 0 lets the new server take any free port, which is why its URL is read back
            // afterwards.
            server = StubServer.start(0);
        } finally {
            // The finally clears the seed property and deletes the temporary file even if start
            // fails, so later servers get the default seed; deleting it here assumes start has
            // finished reading it.
            System.clearProperty("stub.seed");
            Files.delete(file);
        }
        System.setProperty("server.url", server.url());
        // Points the app at the new server's URL and clears the connector's connection so later
        // requests use it.
        Connector.getInstance().clearConnection();
    }
}
