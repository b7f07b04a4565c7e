/*
 * Exercises the children listings reached from the staff dashboard against the stub server.
 * Helpers tap a tile, check the extras it starts the listing with, open that listing and poll
 * until both its rows and the count in its toolbar menu match the expected children. The filter
 * helpers open the bottom sheet, choose the room or session picker, tick rows and apply. They then
 * hand the picker's result back to the listing by hand, because Robolectric drives each activity
 * separately. The tests cover each count tile, room and session filters used together, and a
 * room's own listing reached from the assigned rooms screen.
 */
package com.dormetro.notebook.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dormetro.notebook.R;
import com.dormetro.notebook.ui.parents.ProfileActivity;
import com.dormetro.notebook.ui.staff.AssignRoomActivity;
import com.dormetro.notebook.ui.staff.KidsListingActivity;
import com.dormetro.notebook.ui.staff.RoomsActivity;
import com.dormetro.notebook.ui.staff.SessionsActivity;
import com.dormetro.notebook.ui.staff.StaffHomeActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** S2, S3 and S14: children by status, assigned rooms and a room's children, the room and session pickers. */
public class KidsListingTest extends StaffTestCase {

    /**
     * Reads the toolbar's own menu, where the listing puts its count and info items.
     */
    private static Menu menu(Activity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    /** The count the listing shows in its menu. */
    private static String count(Activity activity) {
        // The count sits in the action view of the action_count item, so it is checked apart from
        // the number of rows in the list.
        return text(menu(activity).findItem(R.id.action_count).getActionView(), R.id.notif_count);
    }

    private List<String> names(Activity listing) {
        // Reads the tv_kids_name text of each row, in adapter order.
        return rows(listing.findViewById(R.id.rv_list), R.id.tv_kids_name);
    }

    /** Taps a dashboard tile and opens the listing it starts. */
    private KidsListingActivity tile(StaffHomeActivity home, int id, String type, int title) throws Exception {
        // Every tile is expected to pass session "1", the session shown first on the dashboard,
        // along with a type and a title that the listing then shows in its action bar.
        click(home, id);
        Intent intent = nextStartedActivity();
        assertEquals(type, intent.getStringExtra("type"));
        assertEquals(home.getString(title), intent.getStringExtra("title"));
        assertEquals("1", intent.getStringExtra("session"));
        KidsListingActivity listing = (KidsListingActivity) open(intent);
        assertEquals(home.getString(title), listing.getSupportActionBar().getTitle().toString());
        return listing;
    }

    /** Waits until the listing shows these children and their count. */
    private void shows(KidsListingActivity listing, String... children) {
        // Loading is asynchronous, so this waits until the list exists, its adapter holds exactly
        // as many rows as names given, and the menu count matches.
        waitFor(() -> listing.findViewById(R.id.rv_list) != null
                && ((RecyclerView) listing.findViewById(R.id.rv_list)).getAdapter().getItemCount() == children.length
                && count(listing).equals(String.valueOf(children.length)));
        // The names are compared as an ordered list, so row order matters.
        assertEquals(Arrays.asList(children), names(listing));
    }

    /** Opens the filter sheet and picks its entry at a position; returns the picker it starts. */
    private Intent filter(KidsListingActivity listing, int position, List<String> entries) {
        // The sheet is found by its fragment tag, and its entries are checked before the tap, so a
        // change in their order fails here rather than opening the wrong picker.
        click(listing, R.id.iv_pick_filter_type);
        Fragment sheet = listing.getSupportFragmentManager().findFragmentByTag("MyBottomSheetFragment");
        RecyclerView list = sheet.getView().findViewById(R.id.rv_list);
        assertEquals(entries, rows(list, R.id.tv_name));
        row(list, position).performClick();
        return nextStartedActivity();
    }

    /** In a picker, taps the rows at these positions, applies, and hands the result to the listing. */
    private void pick(KidsListingActivity listing, Intent request, List<String> entries, int... positions) throws Exception {
        // The picker is opened from the same intent the listing started, so it gets whatever the
        // listing put in it, such as the current selection.
        AppCompatActivity picker = (AppCompatActivity) open(request);
        RecyclerView list = picker.findViewById(R.id.recyclerview);
        assertEquals(entries, rows(list, R.id.tv_name));
        for (int position : positions) {
            row(list, position).performClick();
        }
        // Apply has to finish the picker; its result is then delivered to the listing with the
        // original request, and the main looper is idled so the listing has handled it before the
        // caller checks.
        shadowOf(picker).clickMenuItem(R.id.apply);
        assertTrue(picker.isFinishing());
        shadowOf(listing).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void countTilesListTheChildrenBehindEachCount() throws Exception {
        morningAttendance();
        StaffHomeActivity home = openDashboard();

        // With the morning setup, each status tile lists one child, matching the 1s in the
        // dashboard's Morning counts.
        KidsListingActivity checkedIn = tile(home, R.id.rl_checked_in, "Checked In", R.string.checked_in);
        shows(checkedIn, "Lily Taylor");
        // The info item is hidden here and shown only on the Expected listing.
        assertFalse(menu(checkedIn).findItem(R.id.action_info).isVisible());
        // The white filter icon is tinted so that it shows on the white row.
        assertEquals(checkedIn.getColor(R.color.colorPrimary),
                ((ImageView) checkedIn.findViewById(R.id.iv_pick_filter_type)).getImageTintList().getDefaultColor());
        shows(tile(home, R.id.rl_absentees, "Absentees", R.string.absentees), "Arjun Patel");
        shows(tile(home, R.id.rl_checked_out, "Checked Out", R.string.checked_out), "Noah Taylor");

        KidsListingActivity expected = tile(home, R.id.rl_expected, "Expected", R.string.expected);
        shows(expected, "Maya Patel");
        assertTrue(menu(expected).findItem(R.id.action_info).isVisible());
        shadowOf(expected).clickMenuItem(R.id.action_info);
        // Tapping info on the Expected listing opens a dialog with the info message.
        assertEquals(expected.getString(R.string.info_message), message(dialog()));

        KidsListingActivity total = tile(home, R.id.rl_total_children, "Total Children", R.string.total_childrens);
        // The four children are the same ones the four single-child status listings above showed
        // between them.
        shows(total, "Lily Taylor", "Noah Taylor", "Arjun Patel", "Maya Patel");
        row(total.findViewById(R.id.rv_list), 2).performClick();
        Intent profile = nextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        // Row position 2 is the third name; its profile screen is started with flag "4".
        assertEquals("4", profile.getStringExtra("flag"));
    }

    @Test
    public void roomAndSessionPickersFilterTheListTogether() throws Exception {
        // No attendance is set up first, and the total listing still shows all four children.
        StaffHomeActivity home = openDashboard();
        KidsListingActivity total = tile(home, R.id.rl_total_children, "Total Children", R.string.total_childrens);
        shows(total, "Lily Taylor", "Noah Taylor", "Arjun Patel", "Maya Patel");
        List<String> rooms = Arrays.asList("Caterpillars", "Butterflies");
        List<String> sessions = Arrays.asList("Morning", "Afternoon", "Late");
        List<String> sheet = Arrays.asList(total.getString(R.string.rooms), total.getString(R.string.session));

        // Position 0 in the sheet is Rooms and position 1 is Session, the order checked by the
        // sheet list.
        Intent roomPicker = filter(total, 0, sheet);
        assertEquals(RoomsActivity.class.getName(), roomPicker.getComponent().getClassName());
        // Ticking Caterpillars, position 0, narrows the total listing from four children to two.
        pick(total, roomPicker, rooms, 0);
        shows(total, "Lily Taylor", "Maya Patel");

        Intent sessionPicker = filter(total, 1, sheet);
        assertEquals(SessionsActivity.class.getName(), sessionPicker.getComponent().getClassName());
        // Afternoon, position 1, is applied on top of the room filter, so only a child who matches
        // both remains.
        pick(total, sessionPicker, sessions, 1);
        shows(total, "Lily Taylor");
        // After two filter reloads the list still has a single item decoration.
        assertEquals(1, ((RecyclerView) total.findViewById(R.id.rv_list)).getItemDecorationCount());

        // The room picker opens with Caterpillars ticked; clearing all leaves the session filter alone.
        roomPicker = filter(total, 0, sheet);
        // This time the picker is opened directly so its checkboxes can be inspected; its adapter
        // fills asynchronously, hence the wait for both rooms.
        RoomsActivity picker = (RoomsActivity) open(roomPicker);
        waitFor(() -> ((RecyclerView) picker.findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 2);
        // The earlier room choice is carried into the picker: row 0 is ticked and row 1 is not.
        assertTrue(((CheckBox) row(picker.findViewById(R.id.recyclerview), 0).findViewById(R.id.check_select)).isChecked());
        assertFalse(((CheckBox) row(picker.findViewById(R.id.recyclerview), 1).findViewById(R.id.check_select)).isChecked());
        CheckBox all = picker.findViewById(R.id.check_select_all);
        all.performClick();
        // Two taps on select-all turn it on and back off, which here leaves no room selected.
        all.performClick();
        shadowOf(picker).clickMenuItem(R.id.apply);
        shadowOf(total).receiveResult(roomPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // With no room filter left, only the Afternoon session filter applies, which gives these
        // two children.
        shows(total, "Lily Taylor", "Arjun Patel");
    }

    @Test
    public void assignedRoomsListTheRoomsAndARoomListsItsChildren() throws Exception {
        StaffHomeActivity home = openDashboard();
        // The assigned rooms list starts the rooms screen, which lists rooms in the same order as
        // the room picker.
        click(home, R.id.rv_assigned_room);
        Intent intent = nextStartedActivity();
        assertEquals(AssignRoomActivity.class.getName(), intent.getComponent().getClassName());
        Activity rooms = open(intent);
        RecyclerView list = rooms.findViewById(R.id.rv_list);
        assertEquals(Arrays.asList("Caterpillars", "Butterflies"), rows(list, R.id.tv_room_name));

        row(list, 1).performClick();
        Intent room = nextStartedActivity();
        // Row 1 opens that room's listing with flag "2", and the room name becomes the listing's
        // title.
        assertEquals("2", room.getStringExtra("flag"));
        KidsListingActivity listing = (KidsListingActivity) open(room);
        assertEquals("Butterflies", listing.getSupportActionBar().getTitle().toString());
        shows(listing, "Noah Taylor", "Arjun Patel", "Leo Patel");
        // A room's list is filtered by session only.
        assertEquals(Collections.singletonList(listing.getString(R.string.session)).toString(),
                filterEntries(listing).toString());
    }

    /**
     * Opens the filter sheet and returns its entry names without tapping any, leaving the sheet
     * open.
     */
    private List<String> filterEntries(KidsListingActivity listing) {
        click(listing, R.id.iv_pick_filter_type);
        Fragment sheet = listing.getSupportFragmentManager().findFragmentByTag("MyBottomSheetFragment");
        return rows(sheet.getView().findViewById(R.id.rv_list), R.id.tv_name);
    }
}
