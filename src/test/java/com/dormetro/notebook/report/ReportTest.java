/*
 * Exercises the staff report centre, its filters and the recently sent reports, plus the children
 * list and day-by-day report that parents see. Each test seeds today's diary entries, check-ins
 * and publishes by posting to the backend through diary and post. It then logs in and drives the
 * screens through taps, menu clicks and started intents. Rows are read back from lists laid out
 * tall enough to attach every row. tap runs the main looper after each click, while dialog and
 * waitFor poll until asynchronous loads land. Sticky EventBus events are dropped after every test.
 */
package com.dormetro.notebook.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dormetro.notebook.AppTestCase;
import com.dormetro.notebook.R;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.dormetro.notebook.ui.parents.ParentsHomeActivity;
import com.dormetro.notebook.ui.parents.ProfileActivity;
import com.dormetro.notebook.ui.parents.ReportActivity;
import com.dormetro.notebook.ui.staff.ActivityActivity;
import com.dormetro.notebook.ui.staff.BathroomActivity;
import com.dormetro.notebook.ui.staff.DraftActivityActivity;
import com.dormetro.notebook.ui.staff.DraftBathroomActivity;
import com.dormetro.notebook.ui.staff.DraftMealActivity;
import com.dormetro.notebook.ui.staff.DraftMoodActivity;
import com.dormetro.notebook.ui.staff.DraftNapActivity;
import com.dormetro.notebook.ui.staff.DraftReminderActivity;
import com.dormetro.notebook.ui.staff.MealActivity;
import com.dormetro.notebook.ui.staff.MoodActivity;
import com.dormetro.notebook.ui.staff.NapActivity;
import com.dormetro.notebook.ui.staff.ReminderActivity;
import com.dormetro.notebook.utils.Util;
import com.dormetro.notebook.ui.staff.StaffHomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** S11, S12, P2 and P3: the report centre, recently sent reports and the parents' reports. */
public class ReportTest extends AppTestCase {

    private static final String EMMA = "emma.clarke@littleacorns.example";

    /**
     * Sticky events stay in the bus and reach any subscriber that registers later, so an edit
     * posted in one test would otherwise land on a screen of the next.
     */
    @After
    public void dropStickyEdits() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void reportCentreListsTheDaySearchesViewsEditsAndPublishes() throws Exception {
        // Seeds a meal for children 1 and 5, a mood for child 1 only, and a check-in (check_type
        // '0') for child 1; the row icons checked below follow from these.
        diary("meal", "meal_type_id:'2',food_name:'Fish pie',meal_quantity_id:'2'", "1,5");
        diary("mood", "mood_type_id:'1'", "1");
        post("staff_service/bulk_cin_cout", "{teacher_id:'1',check_type:'0',signature:'s',students:[{student_id:'1',session_id:'1'}]}");
        StaffHomeActivity home = staffHome();
        tab(home, 1);
        RecyclerView list = home.findViewById(R.id.rv_list);
        // The list loads after the tab opens, so the test polls until child 1's row is there.
        waitFor(() -> row(list, R.id.tv_kid_name, "Lily Taylor") != null);
        // Rows come room by room, with each room's header before its children; names reads header
        // texts from tv_rooms.
        assertEquals(List.of("Caterpillars", "Lily Taylor", "Ava Taylor", "Maya Patel", "Butterflies", "Noah Taylor",
                "Arjun Patel", "Leo Patel"), names(list));
        View lily = row(list, R.id.tv_kid_name, "Lily Taylor");
        // Checked-in child 1 gets the checked-in circle and child 3, never checked in, the
        // checked-out one; only meal and mood have entries, so the nap icon stays inactive.
        assertEquals(R.drawable.circle_checked_in, icon(lily, R.id.iv_indicator));
        assertEquals(R.drawable.meal_active_report_center, icon(lily, R.id.img_meal));
        assertEquals(R.drawable.mood_active_report_center, icon(lily, R.id.img_mood));
        assertEquals(R.drawable.nap_report_center, icon(lily, R.id.img_nap));
        assertEquals(R.drawable.circle_checked_out, icon(row(list, R.id.tv_kid_name, "Ava Taylor"), R.id.iv_indicator));

        // Search, view a child's report and edit an entry from it.
        SearchView search = (SearchView) ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).getActionView();
        // The lower-case query "pat" still finds the three matching children, so the search
        // ignores case, and the two rooms holding them keep their headers.
        search.setQuery("pat", false);
        waitFor(() -> names(list).equals(List.of("Caterpillars", "Maya Patel", "Butterflies", "Arjun Patel", "Leo Patel")));
        tap(row(list, R.id.tv_kid_name, "Maya Patel").findViewById(R.id.tv_view));
        Intent view = nextStartedActivity();
        assertEquals(ReportActivity.class.getName(), view.getComponent().getClassName());
        // The view link starts the report with the child's id as flag, here child 5.
        assertEquals("5", view.getStringExtra("flag"));
        ReportActivity report = (ReportActivity) open(view);
        assertEquals("Maya Patel", report.getSupportActionBar().getTitle().toString());
        waitFor(() -> report.findViewById(R.id.rl_meal).getVisibility() == View.VISIBLE);
        // meal_type_id 2 and meal_quantity_id 2 read as "Lunch" and "Most"; the mood was saved for
        // child 1 only, so child 5's mood section is hidden.
        assertEquals(List.of("Lunch - Fish pie - Most"), texts(report.findViewById(R.id.ll_meal)));
        assertEquals(View.GONE, report.findViewById(R.id.rl_mood).getVisibility());
        assertEquals(View.VISIBLE, report.findViewById(R.id.tv_edit_meal_time).getVisibility());
        click(report, R.id.tv_edit_meal_time);
        Intent drafts = nextStartedActivity();
        // The edit link opens the meal drafts list in single_edit mode, whose row edit then opens
        // the meal form.
        assertEquals(DraftMealActivity.class.getName(), drafts.getComponent().getClassName());
        assertEquals("single_edit", drafts.getStringExtra("flag_edit_type"));
        Activity draftList = open(drafts);
        tap(row(draftList.findViewById(R.id.rv_list), R.id.tv_meal_type, "Lunch").findViewById(R.id.tv_edit));
        Activity meal = open(nextStartedActivity());
        // Waits until the saved entry has filled the form, so the typed name replaces a loaded
        // value.
        waitFor(() -> "Fish pie".equals(text(meal, R.id.actv_food_name)));
        type(meal, R.id.actv_food_name, "Shepherd's pie");
        click(meal, R.id.tv_save);
        // Saving shows a confirmation dialog, and its positive button completes the save.
        AlertDialog saved = dialog(app.getString(R.string.draft_save_message));
        tap(saved.getButton(DialogInterface.BUTTON_POSITIVE));
        // The report opened earlier is still on screen and must show the new name without being
        // reopened.
        waitFor(() -> texts(report.findViewById(R.id.ll_meal)).equals(List.of("Lunch - Shepherd's pie - Most")));

        // Publish asks first, then shows the server's message and the time it was published.
        tap(row(list, R.id.tv_kid_name, "Maya Patel").findViewById(R.id.tv_publish));
        AlertDialog ask = dialog(app.getString(R.string.publish_report_message));
        // Resetting first makes getLatestToast null, so the wait ends on the publish's own toast
        // rather than an earlier one.
        ShadowToast.reset();
        tap(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("The report for Maya Patel has been published", ShadowToast.getTextOfLatestToast());
        View maya = row(list, R.id.tv_kid_name, "Maya Patel");
        assertEquals(View.VISIBLE, maya.findViewById(R.id.img_info).getVisibility());
        // The publish time reads as a two-digit day, a three-letter month, a two-digit year and a
        // 12-hour time with lower-case am or pm.
        assertTrue(text(maya, R.id.tv_date).matches("\\d\\d \\w{3} \\d\\d \\d{1,2}:\\d\\d [ap]m"));
        tap(maya.findViewById(R.id.img_info));
        assertEquals(app.getString(R.string.publish_time_message), ShadowToast.getTextOfLatestToast());

        // The tab loads the list afresh: the server kept the publish time.
        tab(home, 0);
        tab(home, 1);
        RecyclerView reloaded = home.findViewById(R.id.rv_list);
        waitFor(() -> row(reloaded, R.id.tv_kid_name, "Maya Patel") != null);
        assertEquals(View.VISIBLE, row(reloaded, R.id.tv_kid_name, "Maya Patel").findViewById(R.id.img_info).getVisibility());
        // No report was published for child 1 in this test, so its info icon is INVISIBLE, keeping
        // its space, rather than GONE.
        assertEquals(View.INVISIBLE, row(reloaded, R.id.tv_kid_name, "Lily Taylor").findViewById(R.id.img_info).getVisibility());
    }

    @Test
    public void roomSessionAndTagFiltersCombineAndClearing() throws Exception {
        StaffHomeActivity home = staffHome();
        tab(home, 1);
        RecyclerView list = home.findViewById(R.id.rv_list);
        // Eight rows: two room headers and six children.
        waitFor(() -> names(list).size() == 8);

        // Each filter call ticks one choice, and the filters combine. The room leaves its three
        // children, the session drops one of them, and the tag drops another.
        filter(home, R.string.rooms, R.id.tv_name, "Butterflies");
        assertEquals(List.of("Butterflies", "Noah Taylor", "Arjun Patel", "Leo Patel"), names(list));
        filter(home, R.string.session, R.id.tv_name, "Morning");
        assertEquals(List.of("Butterflies", "Noah Taylor", "Arjun Patel"), names(list));
        filter(home, R.string.tag, R.id.tvTitle, "Vegetarian");
        assertEquals(List.of("Butterflies", "Arjun Patel"), names(list));
        // Unticking the room and the session leaves the tag alone; unticking it shows everyone.
        filter(home, R.string.rooms, R.id.tv_name, "Butterflies");
        filter(home, R.string.session, R.id.tv_name, "Morning");
        // With only the tag left, its two children remain, each under their own room's header.
        assertEquals(List.of("Caterpillars", "Maya Patel", "Butterflies", "Arjun Patel"), names(list));
        filter(home, R.string.tag, R.id.tvTitle, "Vegetarian");
        // Back to all eight rows once nothing is ticked.
        assertEquals(8, names(list).size());
    }

    @Test
    public void viewAndPublishAreRefusedWithoutNewDiaryEntries() throws Exception {
        // Child 1's reminder is published at once, and child 3 has no entry at all.
        diary("reminder", "reminder_title:'Wellies',reminder_comment:'Forest school tomorrow'", "1");
        post("teachers_service/publish_report", "{teacher_id:'1',student_id:'1'}");
        StaffHomeActivity home = staffHome();
        tab(home, 1);
        RecyclerView list = home.findViewById(R.id.rv_list);
        waitFor(() -> row(list, R.id.tv_kid_name, "Ava Taylor") != null);

        tap(row(list, R.id.tv_kid_name, "Ava Taylor").findViewById(R.id.tv_publish));
        // A child with no entries gets a dialog instead of a publish.
        ok(dialog(app.getString(R.string.no_draft_message)));
        tap(row(list, R.id.tv_kid_name, "Ava Taylor").findViewById(R.id.tv_view));
        // View starts no screen for a child with nothing recorded.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Lily's only entry is already published: nothing new to view or publish.
        View lily = row(list, R.id.tv_kid_name, "Lily Taylor");
        assertEquals(View.VISIBLE, lily.findViewById(R.id.img_info).getVisibility());
        tap(lily.findViewById(R.id.tv_view));
        // Entries that are already published count as nothing new: both view and publish show the
        // same message and start nothing.
        ok(dialog(app.getString(R.string.check_draft_message)));
        tap(lily.findViewById(R.id.tv_publish));
        ok(dialog(app.getString(R.string.check_draft_message)));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void eachEditLinkOpensThatEntryOfTheChildInEditMode() throws Exception {
        // One entry of each kind for child 1; the meal is also saved for child 3.
        diary("meal", "meal_type_id:'1',food_name:'Porridge',meal_quantity_id:'1'", "1,3");
        diary("nap", "nap_start_time:'01:00 PM',nap_end_time:'02:00 PM',nap_comment:''", "1");
        diary("mood", "mood_type_id:'2'", "1");
        diary("bathroom", "bathroom_type_id:'4',bathroom_time:'10:15 AM',description:''", "1");
        diary("reminder", "reminder_title:'Hat',reminder_comment:'Sunny tomorrow'", "1");
        diary("activity", "activity_comment:'Sand play',activity_image:''", "1");
        storedLogin("staff", EMMA, "emma1234");
        // Opens the report directly with type 0, as the report centre does.
        ReportActivity report = staffReport("1", "Lily Taylor");
        waitFor(() -> report.findViewById(R.id.rl_activity).getVisibility() == View.VISIBLE);
        // The staff report hides the day arrows, unlike the parents' report tested below.
        assertEquals(View.GONE, report.findViewById(R.id.img_left).getVisibility());

        // The three arrays line up by index: each edit link, the drafts list it starts, and the
        // form that list's edit opens.
        int[] links = {R.id.tv_edit_meal_time, R.id.tv_edit_nap_time, R.id.tv_edit_mood, R.id.tv_edit_bathroom,
                R.id.tv_edit_reminder, R.id.tv_edit_activity};
        Class<?>[] lists = {DraftMealActivity.class, DraftNapActivity.class, DraftMoodActivity.class,
                DraftBathroomActivity.class, DraftReminderActivity.class, DraftActivityActivity.class};
        Class<?>[] forms = {MealActivity.class, NapActivity.class, MoodActivity.class, BathroomActivity.class,
                ReminderActivity.class, ActivityActivity.class};
        for (int i = 0; i < links.length; i++) {
            click(report, links[i]);
            Intent drafts = nextStartedActivity();
            assertEquals(lists[i].getName(), drafts.getComponent().getClassName());
            assertEquals("single_edit", drafts.getStringExtra("flag_edit_type"));
            // The list extra holds only this child's entry, even for the meal saved for two
            // children.
            assertEquals(1, drafts.getParcelableArrayListExtra("list").size());
            Activity draftList = open(drafts);
            RecyclerView rows = draftList.findViewById(R.id.rv_list);
            // Id 0 matches no view, so this call only lays the list out to attach its first row.
            row(rows, 0, "");
            // Each drafts list here holds one entry, so its row is at index 0.
            tap(rows.getChildAt(0).findViewById(R.id.tv_edit));
            Intent form = nextStartedActivity();
            assertEquals(forms[i].getName(), form.getComponent().getClassName());
            assertTrue(form.getBooleanExtra("flag_edit", false));
            assertEquals("single_edit", form.getStringExtra("flag_edit_type"));
        }
    }

    @Test
    public void aSingleEditFromOneChildsReportLeavesTheOtherChildsEntry() throws Exception {
        // One reminder saved for children 3 and 2 together.
        diary("reminder", "reminder_title:'Wellies',reminder_comment:'Forest school tomorrow'", "3,2");
        storedLogin("staff", EMMA, "emma1234");
        ReportActivity ava = staffReport("3", "Ava Taylor");
        waitFor(() -> ava.findViewById(R.id.rl_reminder).getVisibility() == View.VISIBLE);
        click(ava, R.id.tv_edit_reminder);
        RecyclerView rows = open(nextStartedActivity()).findViewById(R.id.rv_list);
        row(rows, 0, "");
        tap(rows.getChildAt(0).findViewById(R.id.tv_edit));
        Activity form = open(nextStartedActivity());
        waitFor(() -> "Forest school tomorrow".equals(text(form, R.id.et_comment)));
        // The edit is made from child 3's report in single_edit mode.
        type(form, R.id.et_comment, "Bring a hat");
        click(form, R.id.tv_save);
        ok(dialog(app.getString(R.string.draft_save_message)));
        waitFor(() -> texts(ava.findViewById(R.id.ll_reminder)).equals(List.of("Wellies - Bring a hat")));
        // Child 2's report still shows the original comment, so the single edit changed child 3's
        // copy only.
        ReportActivity noah = staffReport("2", "Noah Taylor");
        waitFor(() -> texts(noah.findViewById(R.id.ll_reminder)).equals(List.of("Wellies - Forest school tomorrow")));
    }

    @Test
    public void recentlySentReportsListWhatWasPublishedAndOpenThatDaysReport() throws Exception {
        StaffHomeActivity home = staffHome();
        tab(home, 4);
        // Recent reports opens from tab 4; with nothing published yet, the empty message shows.
        click(home, R.id.tv_recent_reports);
        TextView none = home.findViewById(R.id.tv_no_data);
        waitFor(() -> none.getVisibility() == View.VISIBLE);
        assertEquals("No reports have been sent yet", none.getText().toString());
        shadowOf(home).clickMenuItem(R.id.action_info);
        ok(dialog(app.getString(R.string.recent_report_info)));

        // A nap for child 2 is saved and published while the screen is still open.
        diary("nap", "nap_start_time:'12:30 PM',nap_end_time:'01:15 PM',nap_comment:'Slept soundly'", "2");
        post("teachers_service/publish_report", "{teacher_id:'1',student_id:'2'}");
        // Back leaves the recent reports view, and opening it again loads the list with the new
        // report.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        click(home, R.id.tv_recent_reports);
        RecyclerView list = home.findViewById(R.id.rv_list);
        waitFor(() -> row(list, R.id.tv_kid_name, "Noah Taylor") != null);
        // A room header, then the one child whose report was published.
        assertEquals(List.of("Butterflies", "Noah Taylor"), names(list));
        View noah = row(list, R.id.tv_kid_name, "Noah Taylor");
        assertEquals("Morning", text(noah, R.id.tv_session));
        assertTrue(text(noah, R.id.tv_time).matches("\\d{1,2}:\\d\\d [ap]m"));
        // Only the nap has an entry, so its icon is active and the meal's is not.
        assertEquals(R.drawable.nap_active_report_center, icon(noah, R.id.img_nap));
        assertEquals(R.drawable.meal_report_center, icon(noah, R.id.img_meal));

        tap(noah);
        Intent intent = nextStartedActivity();
        // The row starts the report with type 1 and a date string that begins with today's ISO
        // date.
        assertEquals(1, intent.getIntExtra("type", 0));
        assertTrue(intent.getStringExtra("date").startsWith(LocalDate.now().toString()));
        ReportActivity report = (ReportActivity) open(intent);
        waitFor(() -> report.findViewById(R.id.rl_nap).getVisibility() == View.VISIBLE);
        // 12:30 PM to 01:15 PM gives the 45 minutes shown, and the times appear as they were
        // saved.
        assertEquals(List.of("Nap", "12:30 PM - 01:15 PM", "(45 min)", "Slept soundly"), texts(report.findViewById(R.id.rl_nap)));
        assertEquals(View.GONE, report.findViewById(R.id.rl_meal).getVisibility());
    }

    @Test
    public void parentsChildrenListOpensEachChildsProfileOrReport() throws Exception {
        // Only child 1 gets a published report.
        diary("meal", "meal_type_id:'2',food_name:'Pasta',meal_quantity_id:'1'", "1");
        post("teachers_service/publish_report", "{teacher_id:'1',student_id:'1'}");
        ParentsHomeActivity home = parentHome();
        RecyclerView list = home.findViewById(R.id.recyclerview);
        waitFor(() -> row(list, R.id.tv_kids_name, "Ava Taylor") != null);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Texts from every row are pooled, since the assertion only needs each text to show
            // somewhere in the list.
            shown.addAll(texts(list.getChildAt(i)));
        }
        assertTrue(shown.containsAll(List.of("Lily Taylor", "Noah Taylor", "Ava Taylor", "Butterflies", "Caterpillars",
                "Little Acorns Nursery")));
        View lily = row(list, R.id.tv_kids_name, "Lily Taylor");
        // Child 1, with a newly published report, gets the overlay colour; child 2, with none,
        // stays white.
        assertEquals(app.getColor(R.color.black_overlay), background(lily));
        assertEquals(app.getColor(R.color.white), background(row(list, R.id.tv_kids_name, "Noah Taylor")));
        shadowOf(home).clickMenuItem(R.id.action_info);
        ok(dialog(app.getString(R.string.report_ten_days)));

        tap(row(list, R.id.tv_kids_name, "Noah Taylor").findViewById(R.id.tv_view_profile));
        Intent profile = nextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The profile link starts the profile with the child's id as flag.
        assertEquals("2", profile.getStringExtra("flag"));

        tap(lily.findViewById(R.id.tv_view_report));
        // Tapping view report turns the row white straight away, before the report is opened.
        assertEquals(app.getColor(R.color.white), background(lily));
        Intent intent = nextStartedActivity();
        assertEquals(ReportActivity.class.getName(), intent.getComponent().getClassName());
        ReportActivity report = (ReportActivity) open(intent);
        // The parents' report uses only the child's first name as its title.
        assertEquals("Lily", report.getSupportActionBar().getTitle().toString());
        waitFor(() -> report.findViewById(R.id.rl_meal).getVisibility() == View.VISIBLE);
        // meal_quantity_id 1 reads as "All".
        assertEquals(List.of("Lunch - Pasta - All"), texts(report.findViewById(R.id.ll_meal)));
    }

    @Test
    public void parentsReportShowsEverySectionTheDayHolds() throws Exception {
        // The activity photo is uploaded first so its URL can go into the activity entry.
        String photo = uploadPhoto(0xFF3A86FF);
        // Quantity 5 leaves the quantity off the meal line, as the expected "Snack - Apple slices"
        // shows.
        diary("meal", "meal_type_id:'3',food_name:'Apple slices',meal_quantity_id:'5'", "3");
        diary("nap", "nap_start_time:'01:00 PM',nap_end_time:'02:30 PM',nap_comment:'A little restless'", "3");
        diary("mood", "mood_type_id:'1'", "3");
        diary("bathroom", "bathroom_type_id:'1',bathroom_time:'11:05 AM',description:'Changed'", "3");
        // Two bathroom entries for one child appear as two lines in one section, in the order
        // saved, which is also time order.
        diary("bathroom", "bathroom_type_id:'4',bathroom_time:'03:40 PM',description:''", "3");
        diary("reminder", "reminder_title:'Spare clothes',reminder_comment:'Please bring a spare set'", "3");
        diary("activity", "activity_comment:'Built a tower',activity_image:'" + photo + "'", "3");
        post("teachers_service/publish_report", "{teacher_id:'1',student_id:'3'}");
        ReportActivity report = parentReport("Ava Taylor");

        waitFor(() -> report.findViewById(R.id.rl_activity).getVisibility() == View.VISIBLE);
        assertEquals(List.of("Meal", "Snack - Apple slices"), texts(report.findViewById(R.id.rl_meal)));
        // 01:00 PM to 02:30 PM is 90 minutes, shown as "(1 hr 30 min)".
        assertEquals(List.of("Nap", "01:00 PM - 02:30 PM", "(1 hr 30 min)", "A little restless"), texts(report.findViewById(R.id.rl_nap)));
        assertEquals(List.of("Mood", "Feeling Happy"), texts(report.findViewById(R.id.rl_mood)));
        // An empty description drops the last part of the line, leaving "03:40 PM - Dry".
        assertEquals(List.of("Bathroom", "11:05 AM - Wet nappy - Changed", "03:40 PM - Dry"), texts(report.findViewById(R.id.rl_bathroom)));
        assertEquals(List.of("Reminder", "Spare clothes - Please bring a spare set"), texts(report.findViewById(R.id.rl_reminder)));
        assertEquals(List.of("Activity", "Built a tower"), texts(report.findViewById(R.id.rl_activity)));
        ImageView image = report.findViewById(R.id.ll_activity).findViewById(R.id.img_activity);
        // The image can load after the texts, so the test waits for a bitmap rather than for the
        // section.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        // The photo is one colour throughout, so pixel (3,3) must match the colour it was uploaded
        // with.
        assertEquals(0xFF3A86FF, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(3, 3));
        tap(image);
        // Tapping the photo shows it in a fragment tagged "Sample Fragment".
        assertNotNull(report.getSupportFragmentManager().findFragmentByTag("Sample Fragment"));
    }

    @Test
    public void arrowsStepBackNineDaysAtMostAndForwardToToday() throws Exception {
        // Mood type 2 for child 3, today.
        diary("mood", "mood_type_id:'2'", "3");
        post("teachers_service/publish_report", "{teacher_id:'1',student_id:'3'}");
        ReportActivity report = parentReport("Ava Taylor");
        View left = report.findViewById(R.id.img_left);
        View right = report.findViewById(R.id.img_right);
        View mood = report.findViewById(R.id.rl_mood);
        waitFor(() -> mood.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, left.getVisibility());
        // On today's report, the forward arrow is INVISIBLE and the back arrow shows.
        assertEquals(View.INVISIBLE, right.getVisibility());

        // Nine steps back, one per loop. No report exists on those days, so each step shows the
        // toast and hides the mood section.
        for (int back = 1; back <= 9; back++) {
            ShadowToast.reset();
            tap(left);
            assertEquals(day(back), text(report, R.id.tv_date));
            waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals("No report has been published for this day", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, mood.getVisibility());
            assertEquals(View.VISIBLE, right.getVisibility());
            // At nine days back the back arrow hides, so nine days is as far back as the report
            // goes.
            assertEquals(back < 9 ? View.VISIBLE : View.INVISIBLE, left.getVisibility());
        }
        // Nine steps forward from nine days back land on today; only past days show the toast,
        // because today has a report.
        for (int back = 8; back >= 0; back--) {
            ShadowToast.reset();
            tap(right);
            assertEquals(day(back), text(report, R.id.tv_date));
            if (back > 0) {
                waitFor(() -> ShadowToast.getLatestToast() != null);
            }
            assertEquals(View.VISIBLE, left.getVisibility());
            assertEquals(back > 0 ? View.VISIBLE : View.INVISIBLE, right.getVisibility());
        }
        waitFor(() -> mood.getVisibility() == View.VISIBLE);
        // mood_type_id 2 reads as "Feeling Calm".
        assertEquals(List.of("Mood", "Feeling Calm"), texts(mood));

        // Turning the phone two days back keeps that day and both arrows.
        tap(left);
        tap(left);
        ReportActivity turned = recreated(report);
        assertEquals(day(2), text(turned, R.id.tv_date));
        assertEquals(View.VISIBLE, turned.findViewById(R.id.img_left).getVisibility());
        assertEquals(View.VISIBLE, turned.findViewById(R.id.img_right).getVisibility());
    }

    // ------------------------------------------------------------------ helpers

    private StaffHomeActivity staffHome() throws Exception {
        // The intent storedLogin returns is opened as the staff home screen.
        return (StaffHomeActivity) open(storedLogin("staff", EMMA, "emma1234"));
    }

    /** A child's report as the report centre opens it for staff. */
    private ReportActivity staffReport(String childId, String name) {
        // Type 0 is the report centre's variant, which keeps the day arrows hidden, as the
        // edit-link test checks.
        return open(ReportActivity.class, new Intent(app, ReportActivity.class)
                .putExtra("flag", childId).putExtra("type", 0).putExtra("title", name));
    }

    private void tab(StaffHomeActivity home, int position) {
        // Goes through tap, so a tab with no click handler fails the test.
        tap(((ViewGroup) home.findViewById(R.id.bottom_navigation)).getChildAt(position));
    }

    /** James's login, at his home's second tab: his children. */
    private ParentsHomeActivity parentHome() {
        // The next activity the login starts is the parents' home.
        logIn("parents", "james.taylor@example.com", "parent1234");
        ParentsHomeActivity home = (ParentsHomeActivity) open(ParentsHomeActivity.class, nextStartedActivity());
        // Tab 1 lists the children.
        tap(((ViewGroup) home.findViewById(R.id.bottom_navigation)).getChildAt(1));
        return home;
    }

    /** The report a parent opens from the child's row. */
    private ReportActivity parentReport(String child) throws Exception {
        RecyclerView list = parentHome().findViewById(R.id.recyclerview);
        waitFor(() -> row(list, R.id.tv_kids_name, child) != null);
        tap(row(list, R.id.tv_kids_name, child).findViewById(R.id.tv_view_report));
        return (ReportActivity) open(nextStartedActivity());
    }

    /** The date the report shows `back` days before today. */
    private static String day(int back) {
        // Gives the short month name, a two-digit day and a four-digit year in the default locale,
        // which the report's date view must match.
        return LocalDate.now().minusDays(back).format(DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.getDefault()));
    }

    private static int background(View row) {
        // Throws ClassCastException if the row's background is anything other than a plain colour.
        return ((ColorDrawable) row.findViewById(R.id.rl_view).getBackground()).getColor();
    }

    /** Uploads a one-colour photo as the activity form does (TransferUtility, private) and returns its URL. */
    private String uploadPhoto(int color) throws Exception {
        // A 20 by 20 bitmap filled with one colour is written as PNG; the quality value 100 is
        // ignored because PNG is lossless.
        File file = new File(app.getCacheDir(), "tower.png");
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The SDK's transfer service expects this handler to exist before a transfer runs.
        TransferNetworkLossHandler.getInstance(app);
        TransferObserver upload = Util.getTransferUtility(app).upload("notebook-media-v3", file.getName(), file,
                CannedAccessControlList.Private);
        // A one-element array lets the anonymous listener store the state in a final local.
        TransferState[] state = new TransferState[1];
        upload.setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState newState) {
                state[0] = newState;
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
            }

            @Override
            public void onError(int id, Exception ex) {
                // An upload error is raised as an assertion failure.
                throw new AssertionError(ex);
            }
        });
        // Polls until the transfer reports COMPLETED; other states are only recorded.
        waitFor(() -> state[0] == TransferState.COMPLETED);
        // The URL is built from the bucket and key passed to upload, so it names the file just
        // sent.
        return "https://s3.eu-west-2.amazonaws.com/notebook-media-v3/" + file.getName();
    }

    /** Taps a view as a user does; ButterKnife takes the next click once the main looper has run. */
    private static void tap(View view) {
        // performClick returns true only when a click listener ran, so tapping a view with no
        // listener fails here.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void ok(AlertDialog dialog) {
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Saves a diary entry of today for the children as the diary forms post it. */
    private void diary(String form, String fields, String children) throws Exception {
        // student_id takes a comma-separated list, so "1,5" saves one entry for two children; the
        // date is today in ISO form.
        post("teachers_service/" + form + "_form_submit", "{teacher_id:'1'," + fields + ",student_id:'" + children
                + "',type:'0',date:'" + LocalDate.now() + "',activity_edit_id:'',group_edit:'0'}");
    }

    /** Lays the list out tall enough for every row and returns the row whose TextView `id` reads `text`. */
    private static View row(RecyclerView list, int id, String text) {
        // At 8000 pixels tall, all rows of the lists used here are attached and can be searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View label = list.getChildAt(i).findViewById(id);
            // The instanceof check skips rows without that view, such as room headers; returning
            // null lets waitFor poll until the row appears.
            if (label instanceof TextView && text.equals(((TextView) label).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The rooms and children a sectioned list shows, in order. */
    private static List<String> names(RecyclerView list) {
        // Id 0 matches nothing, so this call only lays the list out.
        row(list, 0, "");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView label = child.findViewById(R.id.tv_kid_name);
            // Child rows have tv_kid_name; header rows fall back to tv_rooms, which must then
            // exist.
            names.add((label != null ? label : (TextView) child.findViewById(R.id.tv_rooms)).getText().toString());
        }
        return names;
    }

    /** The drawable resource an ImageView of a row shows. */
    private static int icon(View row, int id) {
        // Robolectric records the resource each drawable was created from, so icons are compared
        // by resource id.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Taps the floating button, picks the sheet's entry, ticks `choice` in the picker it opens
     * (rows labelled by `label`), applies, and hands the result back to the report centre.
     */
    private void filter(StaffHomeActivity home, int entry, int label, String choice) throws Exception {
        // The floating button opens a bottom sheet that lists the filter kinds.
        click(home, R.id.floating_action_button);
        DialogFragment sheet = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("MyBottomSheetFragment");
        assertEquals(home.getString(R.string.select_filter_type), ((TextView) sheet.getDialog().findViewById(R.id.tv_title)).getText().toString());
        // The sheet entry starts the picker, and its intent is kept as the request the result
        // answers.
        tap(row(sheet.getDialog().findViewById(R.id.rv_list), R.id.tv_name, home.getString(entry)));
        Intent request = nextStartedActivity();
        Activity picker = open(request);
        RecyclerView rows = picker.findViewById(R.id.recyclerview);
        waitFor(() -> row(rows, label, choice) != null);
        // Tapping a ticked choice again unticks it, which the filter test uses to clear filters.
        tap(row(rows, label, choice));
        shadowOf(picker).clickMenuItem(R.id.apply);
        assertTrue(picker.isFinishing());
        // Robolectric does not hand a finished activity's result back by itself, so the picker's
        // result code and intent are passed to the home screen here.
        shadowOf(home).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The dialog showing this message, once it shows. */
    private AlertDialog dialog(String message) {
        waitFor(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // String.valueOf turns a missing message into text, so a dialog without a message
            // never matches.
            return dialog != null && dialog.isShowing() && message.equals(String.valueOf(shadowOf(dialog).getMessage()));
        });
        // Returns the latest dialog again, which is the one just matched unless another has opened
        // since.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

}
