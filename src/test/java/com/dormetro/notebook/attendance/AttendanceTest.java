/*
 * Drives the staff attendance screens under Robolectric, from the dashboard tiles through the PIN
 * keypad into bulk check-in, check-out, switch session and mark absentees. Each test starts from a
 * stored staff login and chains screens by opening the next started intent, because Robolectric
 * launches no activity by itself. Some tests first seed check-ins or absences through post, then
 * check that the lists, popups and dashboard counts follow them. The private helpers read list
 * rows by scrolling them into view, draw a signature with touch events, pass picker results back
 * by hand and find dialog texts and buttons. Most helpers idle the main looper after a synthetic
 * tap so its effects land before the next assertion.
 */
package com.dormetro.notebook.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.developer.kalert.KAlertDialog;
import com.dormetro.notebook.AppTestCase;
import com.dormetro.notebook.R;
import com.dormetro.notebook.ui.staff.StaffHomeActivity;
import com.dormetro.notebook.ui.staff.bulksigninout.ui.BulkSignInOutActivity;
import com.dormetro.notebook.ui.staff.markabsentee.ui.MarkAbsenteeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** S4 to S8: the PIN gate, bulk check-in and check-out, switch session and mark absentees. */
public class AttendanceTest extends AppTestCase {

    /**
     * Keypad buttons indexed by digit value, so enterPin maps a character c to DIGITS[c - '0'];
     * for example '7' gives index 7, which is R.id.tv7.
     */
    private static final int[] DIGITS = {R.id.tv0, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5,
            R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9};

    /**
     * A three-digit PIN is refused before anything else, a wrong four-digit PIN gets the
     * incorrect-PIN message, and the right one starts the tile's own screen; the mark-absentee
     * tile is then checked through the same keypad.
     */
    @Test
    public void pinGateChecksThePinAndOpensTheScreenOfTheTile() throws Exception {
        StaffHomeActivity home = openDashboard();
        Activity pin = tapTile(home, R.id.ll_bulk_sign_in_out);

        // Each enterPin call first dismisses and resets the dialog shadows, so popup() reads this
        // attempt's message and not the previous one.
        enterPin(pin, "123");
        assertEquals(pin.getString(R.string.digit_invalid), popup());
        enterPin(pin, "9999");
        assertEquals("Incorrect PIN, please try again", popup());
        enterPin(pin, "1234");
        assertEquals(BulkSignInOutActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        pin = tapTile(home, R.id.ll_mark_absentee);
        enterPin(pin, "1234");
        assertEquals(MarkAbsenteeActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    /**
     * Walks the whole check-in path: rooms, then sessions, then the children of the picked
     * session, a signature, the confirmation and the result dialog.
     */
    @Test
    public void bulkCheckInThroughRoomsAndSessionsShowsOnTheDashboard() throws Exception {
        StaffHomeActivity home = openDashboard();
        assertEquals("0", text(home.findViewById(R.id.tv_checkedin_count)));
        Activity bulk = openBulk(home);
        click(bulk, R.id.bgCheckIn);
        Activity rooms = open(nextStartedActivity());

        assertEquals(Arrays.asList("Caterpillars", "Butterflies"), rows(rooms, R.id.tvRoom));
        click(rooms, R.id.tvNext);
        // Next with no room picked is refused with the room_empty popup, and no screen starts;
        // select-all then lets it through.
        assertEquals(rooms.getString(R.string.room_empty), popup());
        click(rooms, R.id.tvSelectAll);
        click(rooms, R.id.tvNext);
        Activity sessions = open(nextStartedActivity());

        // The session list reuses the tvRoom id for its labels, so the same rows() helper reads
        // it.
        assertEquals(Arrays.asList("Morning", "Afternoon", "Late"), rows(sessions, R.id.tvRoom));
        tapRow(sessions, 0);
        click(sessions, R.id.tvNext);
        Activity details = open(nextStartedActivity());

        assertEquals(Arrays.asList("Lily Taylor", "Noah Taylor", "Arjun Patel", "Maya Patel"), rows(details, R.id.tvTitle));
        // The tag filter narrows the four rows of the first session down to the two children
        // carrying that tag.
        filter(details, R.id.ivEnd, "Funded hours");
        assertEquals(Arrays.asList("Noah Taylor", "Maya Patel"), rows(details, R.id.tvTitle));
        // Submit checks its inputs in order: a picked child first, then the signature, so each
        // popup shows only once the earlier condition holds.
        click(details, R.id.tvSubmit);
        assertEquals(details.getString(R.string.student_empty), popup());
        tapRow(details, 0);
        tapRow(details, 1);
        // The title counts picked rows against listed rows: 2/2 because the filter left two rows.
        assertEquals("Children selected 2/2", title(details));
        click(details, R.id.tvSubmit);
        assertEquals(details.getString(R.string.signature_empty), popup());

        sign(details);
        click(details, R.id.tvSubmit);
        assertTrue(texts(kAlert()).contains(details.getString(R.string.sign_in_out_confirmation)));
        press(kAlert(), details.getString(R.string.yes));
        // The result dialog replaces the confirmation only once the request returns, so the test
        // polls for its text instead of reading it at once.
        waitFor(() -> texts(kAlert()).contains("2 children checked in successfully"));
        press(kAlert(), details.getString(R.string.ok));

        // Pressing OK on the result starts the dashboard again; its counts load asynchronously,
        // hence the wait for "2".
        StaffHomeActivity after = (StaffHomeActivity) open(nextStartedActivity());
        waitFor(() -> text(after.findViewById(R.id.tv_checkedin_count)).equals("2"));
        assertEquals("Morning", text(after.findViewById(R.id.tv_session_name)));
    }

    @Test
    public void bulkCheckOutGoesStraightToTheCheckedInChildren() throws Exception {
        StaffHomeActivity home = openDashboard();
        Activity bulk = openBulk(home);
        // With nobody checked in, the button is refused with a popup and opens no screen.
        click(bulk, R.id.bgCheckOut);
        assertEquals("There are no children checked in to check out", popup());

        // Seeds three check-ins as student/session pairs: student 1 into session 1, student 2 into
        // session 1 and student 3 into session 2.
        checkIn("1", "1", "2", "1", "3", "2");
        click(bulk, R.id.bgCheckOut);
        // Check-out skips the room and session pickers and opens straight onto the children who
        // are checked in.
        Activity details = open(nextStartedActivity());
        assertEquals(Arrays.asList("Lily Taylor", "Noah Taylor", "Ava Taylor"), rows(details, R.id.tvTitle));
        tapRow(details, 0);
        tapRow(details, 1);
        assertEquals("Children selected 2/3", title(details));
        sign(details);
        click(details, R.id.tvSubmit);
        press(kAlert(), details.getString(R.string.yes));
        waitFor(() -> texts(kAlert()).contains("2 children checked out successfully"));
        press(kAlert(), details.getString(R.string.ok));

        StaffHomeActivity after = (StaffHomeActivity) open(nextStartedActivity());
        // The checked-out count moves to 2 only after the dashboard reloads, so it is awaited; the
        // checked-in count is read after it.
        waitFor(() -> text(after.findViewById(R.id.tv_checked_out_count)).equals("2"));
        assertEquals("0", text(after.findViewById(R.id.tv_checkedin_count)));
    }

    @Test
    public void switchSessionMovesTheChildrenToTheNextSession() throws Exception {
        // Seeds students 1, 2 and 4 into session 1.
        checkIn("1", "1", "2", "1", "4", "1");
        StaffHomeActivity home = openDashboard();
        Activity bulk = openBulk(home);
        click(bulk, R.id.bgSwitchSession);
        Activity details = open(nextStartedActivity());

        // Noah is booked for the morning only, so he is not offered the afternoon.
        assertEquals(Arrays.asList("Lily Taylor", "Arjun Patel"), rows(details, R.id.tvTitle));
        // An empty pick and a missing signature are refused in the same order as in check-in.
        click(details, R.id.tvSubmit);
        assertEquals(details.getString(R.string.student_empty), popup());
        tapRow(details, 0);
        assertEquals("Children selected 1/2", title(details));
        click(details, R.id.tvSubmit);
        assertEquals(details.getString(R.string.signature_empty), popup());
        sign(details);
        click(details, R.id.tvSubmit);
        press(kAlert(), details.getString(R.string.yes));
        waitFor(() -> texts(kAlert()).contains("1 child moved to the next session"));
        press(kAlert(), details.getString(R.string.ok));

        StaffHomeActivity after = (StaffHomeActivity) open(nextStartedActivity());
        // One child leaves session 1, so that session shows one checked out and two still in.
        waitFor(() -> text(after.findViewById(R.id.tv_checked_out_count)).equals("1"));
        assertEquals("2", text(after.findViewById(R.id.tv_checkedin_count)));
        // The right arrow moves the dashboard to the next session, where the switched child now
        // counts as checked in.
        click(after, R.id.img_session_right);
        assertEquals("Afternoon", text(after.findViewById(R.id.tv_session_name)));
        assertEquals("1", text(after.findViewById(R.id.tv_checkedin_count)));
        // Asking the API directly to switch student 2, whom the screen left out, is refused; the
        // test expects post to raise that refusal as an AssertionError carrying the server's
        // message.
        AssertionError refused = assertThrows(AssertionError.class, () -> post("staff_service/submit_switch_session",
                "{teacher_id:'1',signature:'s',students:[{student_id:'2',from_session_id:'1',to_session_id:'2'}]}"));
        assertTrue(refused.getMessage().contains("None of the selected children can switch session"));
    }

    @Test
    public void markAbsenteesWithFiltersAndAReasonMovesThemToTheAbsentList() throws Exception {
        StaffHomeActivity home = openDashboard();
        assertEquals("0", text(home.findViewById(R.id.tv_absentees_count)));
        Activity pin = tapTile(home, R.id.ll_mark_absentee);
        enterPin(pin, "1234");
        Activity absent = open(nextStartedActivity());

        // All ten session bookings are listed before any filter is applied.
        assertEquals(10, rows(absent, R.id.tvTitle).size());
        // Filters add up: session gives four rows, the tag two, the room one.
        filter(absent, R.id.viewAreaSessions, "Morning");
        assertEquals(Arrays.asList("Lily Taylor", "Noah Taylor", "Arjun Patel", "Maya Patel"), rows(absent, R.id.tvTitle));
        filter(absent, R.id.viewAreaTags, "Funded hours");
        assertEquals(Arrays.asList("Noah Taylor", "Maya Patel"), rows(absent, R.id.tvTitle));
        filter(absent, R.id.viewAreaRooms, "Caterpillars");
        assertEquals(Arrays.asList("Maya Patel"), rows(absent, R.id.tvTitle));

        // The reason dialog opens only once a child is picked; before that the student_empty popup
        // shows instead.
        click(absent, R.id.tvSelectReason);
        assertEquals(absent.getString(R.string.student_empty), popup());
        tapRow(absent, 0);
        click(absent, R.id.tvSelectReason);
        Dialog reason = ShadowDialog.getLatestDialog();
        Spinner spinner = reason.findViewById(R.id.spReason);
        // The first spinner entry is the prompt, so pressing OK on it is refused and
        // setSelection(1) picks the first real reason.
        assertEquals(Arrays.asList(absent.getString(R.string.select_absentee_reason), "Sickness", "Holiday", "Family reasons"),
                entries(spinner));
        reason.findViewById(R.id.tvOk).performClick();
        assertEquals(absent.getString(R.string.select_reason_invalid), popup());
        spinner.setSelection(1);
        reason.findViewById(R.id.tvOk).performClick();
        waitFor(() -> texts(kAlert()).contains("1 child marked absent"));
        press(kAlert(), absent.getString(R.string.ok));

        StaffHomeActivity after = (StaffHomeActivity) open(nextStartedActivity());
        waitFor(() -> text(after.findViewById(R.id.tv_absentees_count)).equals("1"));
        // The absentees tile opens the listing, whose adapter fills asynchronously, so its count
        // is awaited before the row is read.
        click(after, R.id.rl_absentees);
        Activity listing = open(nextStartedActivity());
        RecyclerView list = listing.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.scrollToPosition(0);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Maya Patel", text(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_kids_name)));
    }

    @Test
    public void checkInSkipsChildrenOnLeaveOrAlreadyInAndRefusesTheSameChildTwice() throws Exception {
        // Seeds a checked-in child and an absent child, both in session 1.
        lilyInArjunAbsentThisMorning();
        StaffHomeActivity home = openDashboard();
        Activity bulk = openBulk(home);
        click(bulk, R.id.bgCheckIn);
        Activity rooms = open(nextStartedActivity());
        rows(rooms, R.id.tvRoom);
        click(rooms, R.id.tvSelectAll);
        click(rooms, R.id.tvNext);
        Activity sessions = open(nextStartedActivity());
        rows(sessions, R.id.tvRoom);
        click(sessions, R.id.tvSelectAll);
        click(sessions, R.id.tvNext);
        Activity details = open(nextStartedActivity());

        // Morning: Lily (in), Noah, Arjun (absent), Maya; Afternoon: Lily (in elsewhere), Ava, Arjun, Leo; Late: Ava, Arjun.
        assertEquals(10, rows(details, R.id.tvTitle).size());
        // Rows 0, 2 and 4 are the checked-in child, the absent child and the same checked-in child
        // in the afternoon, so none of the taps picks anything and the count stays at 0/10.
        tapRow(details, 0);
        tapRow(details, 2);
        tapRow(details, 4);
        assertEquals("Children selected 0/10", title(details));
        // The search keeps the three rows of one child, one per session, and the title still
        // counts against all ten.
        type(details, R.id.etSearch, "arjun");
        assertEquals(Arrays.asList("Arjun Patel", "Arjun Patel", "Arjun Patel"), rows(details, R.id.tvTitle));
        // Row 0 here is the absent morning row, which the tap refuses; row 2, the late session, is
        // picked, giving 1/10.
        tapRow(details, 0);
        tapRow(details, 2);
        assertEquals("Children selected 1/10", title(details));
        type(details, R.id.etSearch, "");
        // Select-all picks every row that can be picked: ten minus the three refused rows gives 7.
        click(details, R.id.tvSelectAll);
        assertEquals("Children selected 7/10", title(details));

        // Ava and Arjun are picked for two sessions each: nothing is sent.
        sign(details);
        click(details, R.id.tvSubmit);
        press(kAlert(), details.getString(R.string.yes));
        // The duplicate check comes after the confirmation, and the same_student_err popup shows
        // instead of a request.
        assertEquals(details.getString(R.string.same_student_err), popup());
        // The back icon leaves for the dashboard, which still shows only the seeded check-in,
        // proving nothing was sent.
        click(details, R.id.ivEndFirst);
        StaffHomeActivity after = (StaffHomeActivity) open(nextStartedActivity());
        waitFor(() -> !text(after.findViewById(R.id.tv_session_name)).isEmpty());
        assertEquals("1", text(after.findViewById(R.id.tv_checkedin_count)));
    }

    /**
     * Uses the same seeded state as the check-in test, read through the mark-absentee list.
     */
    @Test
    public void markAbsenteeSkipsChildrenAlreadyAbsentOrIn() throws Exception {
        lilyInArjunAbsentThisMorning();
        StaffHomeActivity home = openDashboard();
        Activity pin = tapTile(home, R.id.ll_mark_absentee);
        enterPin(pin, "1234");
        Activity absent = open(nextStartedActivity());
        filter(absent, R.id.viewAreaSessions, "Morning");
        assertEquals(Arrays.asList("Lily Taylor", "Noah Taylor", "Arjun Patel", "Maya Patel"), rows(absent, R.id.tvTitle));

        // Lily is in and Arjun already absent: taps leave them out, and select-all picks only Noah
        // and Maya, so unpicking those two leaves nothing.
        tapRow(absent, 0);
        // Row 2 is the child already absent; like the checked-in row 0, tapping it picks nothing.
        tapRow(absent, 2);
        click(absent, R.id.tvSelectReason);
        assertEquals(absent.getString(R.string.student_empty), popup());
        // Select-all picks rows 1 and 3 only, so tapping them again unpicks both and the list is
        // back to empty.
        click(absent, R.id.tvSelectAll);
        tapRow(absent, 1);
        tapRow(absent, 3);
        click(absent, R.id.tvSelectReason);
        assertEquals(absent.getString(R.string.student_empty), popup());
    }

    // ------------------------------------------------------------------ helpers

    /** Emma's stored login; the staff home once the dashboard shows its counts. */
    private StaffHomeActivity openDashboard() throws Exception {
        // Waiting for a session name means the dashboard's data has arrived, so the callers can
        // read its counts.
        Intent intent = storedLogin("staff", "emma.clarke@littleacorns.example", "emma1234");
        StaffHomeActivity home = (StaffHomeActivity) open(intent);
        waitFor(() -> !text(home.findViewById(R.id.tv_session_name)).isEmpty());
        return home;
    }

    /** Taps a dashboard tile and opens the PIN screen it starts. */
    private Activity tapTile(StaffHomeActivity home, int tile) throws Exception {
        click(home, tile);
        return open(nextStartedActivity());
    }

    /** Types the PIN on the keypad and presses OK. */
    private void enterPin(Activity pin, String digits) {
        // Clears earlier popups so a refusal after this PIN is the one popup() sees.
        dismissDialogs();
        for (char c : digits.toCharArray()) {
            click(pin, DIGITS[c - '0']);
        }
        click(pin, R.id.tvOk);
    }

    /** From the dashboard's bulk tile through the PIN to BulkSignInOutActivity. */
    private Activity openBulk(StaffHomeActivity home) throws Exception {
        Activity pin = tapTile(home, R.id.ll_bulk_sign_in_out);
        enterPin(pin, "1234");
        return open(nextStartedActivity());
    }

    private static String title(Activity activity) {
        return text(activity.findViewById(R.id.tvTitle));
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerview);
    }

    /** The row at a position, scrolled into view as a user would. */
    private View row(Activity activity, int position) {
        RecyclerView list = list(activity);
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of one view id in every row, once the list has rows. */
    private List<String> rows(Activity activity, int id) {
        RecyclerView list = list(activity);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(text(row(activity, i).findViewById(id)));
        }
        return texts;
    }

    private void tapRow(Activity activity, int position) {
        // Idling the main looper lets the click's handlers and any posted updates run before the
        // caller asserts.
        row(activity, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws a stroke across the signature pad with the finger's touch events. */
    private void sign(Activity activity) {
        View pad = activity.findViewById(R.id.viewDigitalSignature);
        // A pad with no width could not take a stroke, so the touches wait for layout.
        waitFor(() -> pad.isShown() && pad.getWidth() > 0);
        // The stroke starts at x 10 mid-height, moves five times 30 px right and 20 ms apart while
        // y swings 20 px down on odd steps, and lifts at x 170 after 120 ms.
        long down = SystemClock.uptimeMillis();
        float y = pad.getHeight() / 2f;
        pad.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= 5; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, 10 + i * 30, y + (i % 2) * 20, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, 170, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens a filter picker from its icon, taps the entry with the label, applies, and hands the
     * picker's result back to the screen as the system does.
     */
    private void filter(Activity screen, int icon, String label) throws Exception {
        click(screen, icon);
        Intent request = nextStartedActivity();
        Activity picker = open(request);
        // The picker's rows are read first so the label can be turned into its position; the label
        // must be present, or indexOf gives -1.
        tapRow(picker, rows(picker, R.id.tvTitle).indexOf(label));
        click(picker, R.id.tvApply);
        // Apply has to finish the picker; its result code and intent are then fed into the
        // screen's onActivityResult, which Robolectric does not do by itself.
        assertTrue(picker.isFinishing());
        shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads each adapter item through String.valueOf, so the entries come back as their toString
     * text.
     */
    private static List<String> entries(Spinner spinner) {
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            entries.add(String.valueOf(spinner.getAdapter().getItem(i)));
        }
        return entries;
    }

    private void lilyInArjunAbsentThisMorning() throws Exception {
        // Checks student 1 into session 1, then marks student 4 absent in session 1.
        checkIn("1", "1");
        post("staff_service/mark_absent", "{teacher_id:'1',cause_id:'1',mark_absent:[{student_id:'4',session_id:'1'}]}");
    }

    /** Checks children in through the stand-in's REST API: pairs of student and session ids. */
    private void checkIn(String... pairs) throws Exception {
        // Builds the students array from pairs; for example ("1","1","2","1") gives
        // {student_id:'1',session_id:'1'},{student_id:'2',session_id:'1'}. An odd count throws at
        // pairs[i + 1].
        StringBuilder students = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            students.append(i == 0 ? "" : ",").append("{student_id:'").append(pairs[i]).append("',session_id:'").append(pairs[i + 1]).append("'}");
        }
        post("staff_service/bulk_cin_cout", "{teacher_id:'1',check_type:'0',signature:'s',students:[" + students + "]}");
    }

    /** The latest KAlertDialog (a plain Dialog) once one shows. */
    private Dialog kAlert() {
        // The latest dialog may still be an earlier one or a plain popup, so both its type and
        // that it is showing are awaited.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof KAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static List<String> texts(Dialog dialog) {
        List<String> texts = new ArrayList<>();
        // Walks the dialog's whole window so the message and the button labels are all collected.
        collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Buttons are TextViews too, so their labels are collected; hidden views are skipped so a
        // replaced message is not read.
        if (view instanceof TextView && view.isShown()) {
            texts.add(text(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Presses the dialog's button that shows the text. */
    private void press(Dialog dialog, String label) {
        List<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the label, ignoring case, so
        // the first match is clicked; the assertion message names the missing label.
        dialog.getWindow().getDecorView().findViewsWithText((ArrayList<View>) found, label, View.FIND_VIEWS_WITH_TEXT);
        assertTrue(label, !found.isEmpty());
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void dismissDialogs() {
        // Resetting the shadows makes getLatestDialog and getLatestAlertDialog return null until a
        // new dialog shows, so the waits in popup() and kAlert() cannot match an old one.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        if (alert != null && alert.isShowing()) {
            alert.dismiss();
        }
        ShadowAlertDialog.reset();
        ShadowDialog.reset();
    }

    /** The message of the app's popup (BaseActivity's AlertDialog), once one shows. */
    private String popup() {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The message is read before dismissal, and the shadows are reset so the next popup()
        // waits for a new dialog.
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        dismissDialogs();
        return message;
    }

    private static String text(View view) {
        // The view must be a TextView, or the cast throws.
        return ((TextView) view).getText().toString();
    }
}
