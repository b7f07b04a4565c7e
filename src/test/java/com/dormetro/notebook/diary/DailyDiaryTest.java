/*
 * Exercises the staff daily-diary forms under Robolectric: meal, nap, mood, bathroom, reminder and
 * activity. Each test opens the diaries hub after a stored login, fills a form, picks children in
 * the child selector, saves, then opens a child's report and checks the entry it shows. Picker,
 * gallery and camera results are handed back with receiveResult, while bottom sheets and dialogs
 * are found through the fragment manager and the dialog and toast shadows. Later tests check each
 * form's refusals in the order they are raised, and the saved-draft list with its edit and delete.
 * Sticky EventBus events posted by the forms are cleared after every test.
 */
package com.dormetro.notebook.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dormetro.notebook.AppTestCase;
import com.dormetro.notebook.R;
import com.dormetro.notebook.ui.parents.ReportActivity;
import com.dormetro.notebook.ui.staff.DailyDiariesActivity;
import com.dormetro.notebook.ui.staff.KidSelectorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** S9 and S10: the six daily-diary forms, their child picker and checks, and the saved drafts. */
public class DailyDiaryTest extends AppTestCase {

    /**
     * Login address passed to storedLogin by diaries().
     */
    private static final String EMMA = "emma.clarke@littleacorns.example";

    /**
     * Runs after every test, passed or failed, so the next test starts with no sticky events.
     */
    @After
    public void dropStickyEdits() {
        // The forms post their "edit ..." events sticky; they must not reach another test's screens.
        EventBus.getDefault().removeAllStickyEvents();
    }

    // ------------------------------------------------------------------ helpers

    /** Logs Emma in (stored login) and opens the daily-diaries hub as the dashboard tile does. */
    private DailyDiariesActivity diaries() {
        storedLogin("staff", EMMA, "emma1234");
        // The "fresh" flag opens the hub for new entries; savedReports() opens the same screen
        // with "draft" to list saved drafts.
        return open(DailyDiariesActivity.class, new Intent(app, DailyDiariesActivity.class).putExtra("flag", "fresh"));
    }

    /** Taps a view and opens the screen it starts. */
    private Activity tap(Activity from, int id) throws Exception {
        click(from, id);
        return open(nextStartedActivity());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lays the list out tall enough for every row, and returns the row whose TextView `id` reads `text`. */
    private static View row(RecyclerView list, int id, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(id);
            if (label != null && text.equals(label.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Depth-first, the root itself first; returns the first view of the type, or null if there is
     * none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Opens the child picker from the form, searches for each name and ticks it (or ticks "select
     * all" when no names are given), confirms, and hands the result back to the form.
     */
    private void pickChildren(Activity form, String... names) throws Exception {
        // The apply row starts the selector for a result, so the request intent is kept for
        // receiveResult.
        click(form, R.id.ll_apply);
        Intent request = nextStartedActivity();
        KidSelectorActivity selector = (KidSelectorActivity) open(request);
        RecyclerView list = selector.findViewById(R.id.recyclerview);
        // A known child row appearing means the selector's data has loaded.
        waitFor(() -> row(list, R.id.tv_kids_name, "Lily Taylor") != null);
        if (names.length == 0) {
            // Select-all is checked only with no names given; the room headers must be listed
            // alongside the children first.
            assertTrue(texts(list).containsAll(List.of("Caterpillars", "Butterflies")));
            click(selector, R.id.check_select_all);
        }
        SearchView search = (SearchView) ((Toolbar) selector.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.search).getActionView();
        for (String name : names) {
            search.setQuery(name, false);
            // Unfiltered, the list has 8 rows: 2 rooms and their 6 children.
            View[] found = new View[1];
            // The query filters asynchronously: the count dropping below 8 shows the filter ran,
            // and the one-element array lets the lambda hand the found row out.
            waitFor(() -> list.getAdapter().getItemCount() < 8 && (found[0] = row(list, R.id.tv_kids_name, name)) != null);
            found[0].performClick();
        }
        click(selector, R.id.floating_action_button);
        // Confirming must finish the selector before its result can be handed back.
        assertTrue(selector.isFinishing());
        shadowOf(form).receiveResult(request, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the chooser button once its choices have loaded, then the bottom-sheet row that reads `choice`. */
    private void choose(AppCompatActivity form, int button, String choice) {
        // Clicking again on each poll covers a button that opens no sheet until its choices have
        // loaded; the loop ends once the sheet's fragment exists.
        waitFor(() -> {
            click(form, button);
            return form.getSupportFragmentManager().findFragmentByTag("MyBottomSheetFragment") != null;
        });
        DialogFragment sheet = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("MyBottomSheetFragment");
        // The sheet's list is forced into layout by row(); a missing choice fails with the choice
        // as the message.
        View pick = row(sheet.getDialog().findViewById(R.id.rv_list), R.id.tv_name, choice);
        assertNotNull(choice, pick);
        pick.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog dialogSaying(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns the latest alert only if it is showing and its message equals the text exactly;
        // otherwise null, so callers can poll it.
        return dialog != null && dialog.isShowing() && shadowOf(dialog).getMessage() != null
                && message.equals(shadowOf(dialog).getMessage().toString()) ? dialog : null;
    }

    /** Taps save, waits for the "saved" dialog, and taps its OK, which closes the form. */
    private void saveAndConfirm(Activity form, int save) {
        // Cleared first so that any toast seen now comes from this save.
        ShadowToast.reset();
        click(form, save);
        String saved = app.getString(R.string.draft_save_message);
        // A refusal toast ends the wait as early as the saved dialog does, and the next line then
        // fails with the toast's text.
        waitFor(() -> dialogSaying(saved) != null || ShadowToast.getLatestToast() != null);
        assertNotNull("toast: " + ShadowToast.getTextOfLatestToast(), dialogSaying(saved));
        dialogSaying(saved).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The saved dialog's OK must close the form.
        assertTrue(form.isFinishing());
    }

    /** The child's report as staff open it from the report centre, once it has loaded. */
    private ReportActivity report(String childId, String name, int section) {
        ReportActivity report = open(ReportActivity.class, new Intent(app, ReportActivity.class)
                .putExtra("flag", childId).putExtra("type", 0).putExtra("title", name));
        // The report loads asynchronously, and the requested section turns visible once its data
        // has arrived.
        waitFor(() -> report.findViewById(section).getVisibility() == View.VISIBLE);
        return report;
    }

    /** The daily-diaries hub in draft mode ("Saved reports"). */
    private DailyDiariesActivity savedReports() {
        return open(DailyDiariesActivity.class, new Intent(app, DailyDiariesActivity.class).putExtra("flag", "draft"));
    }

    /** Today's saved drafts of one type, opened from the tile of "Saved reports". */
    private Activity draftList(int tile) throws Exception {
        return tap(savedReports(), tile);
    }

    /** The toast shown by tapping `id`. */
    private String refusal(Activity form, int id) {
        // Returns null if the tap shows no toast.
        ShadowToast.reset();
        click(form, id);
        return ShadowToast.getTextOfLatestToast();
    }

    // ------------------------------------------------------------------ one per form

    @Test
    public void mealIsSavedAndShowsInTheChildsReport() throws Exception {
        AppCompatActivity meal = (AppCompatActivity) tap(diaries(), R.id.cv_meal);
        choose(meal, R.id.tv_select_type, "Lunch");
        type(meal, R.id.actv_food_name, "Fish pie");
        choose(meal, R.id.tv_select_quantity, "Most");
        pickChildren(meal, "Lily Taylor");
        assertEquals("Lily Taylor", text(meal, R.id.tv_applied_text));
        saveAndConfirm(meal, R.id.tv_save);

        ReportActivity report = report("1", "Lily Taylor", R.id.rl_meal);
        // The report shows a meal entry as type, food and quantity joined by " - ".
        assertTrue(texts(report.findViewById(R.id.ll_meal)).contains("Lunch - Fish pie - Most"));
    }

    /** Sets the nap's range in the time-range picker, from its start tab and end tab, and taps OK. */
    private void pickNapRange(Activity nap, int fromHour, int fromMinute, int toHour, int toMinute) {
        click(nap, R.id.et_time_from);
        // The range picker is a framework fragment added by a transaction that has not run yet;
        // executing pending transactions makes it findable by tag.
        nap.getFragmentManager().executePendingTransactions();
        AlertDialog picker = (AlertDialog) ((android.app.DialogFragment) nap.getFragmentManager()
                .findFragmentByTag("Timepickerdialog")).getDialog();
        View content = picker.getWindow().getDecorView();
        // The radial layout holds the start picker at child 0 and the end picker at child 1.
        ViewGroup pickers = find(content, com.borax12.materialdaterangepicker.time.RadialPickerLayout.class);
        TimePicker start = (TimePicker) pickers.getChildAt(0);
        start.setHour(fromHour);
        start.setMinute(fromMinute);
        ArrayList<View> tabs = new ArrayList<>();
        content.findViewsWithText(tabs, app.getString(R.string.range_picker_end_time), View.FIND_VIEWS_WITH_TEXT);
        // The end picker shows only after its tab is tapped, which the assertion below confirms.
        tabs.get(0).performClick();
        TimePicker end = (TimePicker) pickers.getChildAt(1);
        assertEquals(View.VISIBLE, end.getVisibility());
        end.setHour(toHour);
        end.setMinute(toMinute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void napTakesATimeRangeShowsItsLengthAndIsSaved() throws Exception {
        Activity nap = tap(diaries(), R.id.cv_nap);
        // 09:30 to 11:00 is 90 minutes, shown as "1 hr 30 min".
        pickNapRange(nap, 9, 30, 11, 0);
        assertEquals("09:30 AM", text(nap, R.id.et_time_from));
        assertEquals("11:00 AM", text(nap, R.id.tv_time_to));
        assertEquals("1 hr 30 min", text(nap, R.id.tv_difference));
        type(nap, R.id.et_comment, "Slept well");
        pickChildren(nap, "Lily Taylor", "Ava Taylor");
        // Picked children's names are joined with ", " in the applied text.
        assertEquals("Lily Taylor, Ava Taylor", text(nap, R.id.tv_applied_text));
        saveAndConfirm(nap, R.id.tv_save);

        ReportActivity report = report("3", "Ava Taylor", R.id.rl_nap);
        List<String> shown = texts(report.findViewById(R.id.rl_nap));
        assertTrue(shown.toString(), shown.contains("09:30 AM - 11:00 AM"));
        assertTrue(shown.toString(), shown.contains("(1 hr 30 min)"));
        assertTrue(shown.toString(), shown.contains("Slept well"));
    }

    @Test
    public void moodIsPickedFromItsIconsAndSaved() throws Exception {
        AppCompatActivity mood = (AppCompatActivity) tap(diaries(), R.id.cv_mood);
        choose(mood, R.id.tv_select_mood, "Happy");
        assertEquals("Happy", text(mood, R.id.tv_mood));
        pickChildren(mood, "Noah Taylor");
        saveAndConfirm(mood, R.id.tv_save);

        ReportActivity report = report("2", "Noah Taylor", R.id.rl_mood);
        assertTrue(texts(report.findViewById(R.id.ll_mood)).contains("Feeling Happy"));
    }

    @Test
    public void bathroomVisitIsSavedAndItsDraftKeepsItsTypeWhenEdited() throws Exception {
        AppCompatActivity bathroom = (AppCompatActivity) tap(diaries(), R.id.cv_bathroom);
        choose(bathroom, R.id.tv_select_type, "Wet nappy");
        click(bathroom, R.id.et_time);
        TimePickerDialog clock = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 14:05 is shown on a 12-hour clock with a lower-case suffix: "02:05 pm".
        clock.updateTime(14, 5);
        clock.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("02:05 pm", text(bathroom, R.id.et_time));
        type(bathroom, R.id.et_comment, "Changed after lunch");
        pickChildren(bathroom, "Arjun Patel");
        saveAndConfirm(bathroom, R.id.tv_save);

        ReportActivity report = report("4", "Arjun Patel", R.id.rl_bathroom);
        assertTrue(texts(report.findViewById(R.id.ll_bathroom)).contains("02:05 pm - Wet nappy - Changed after lunch"));

        // Its draft opens for editing with the type it was saved with, and keeps it.
        RecyclerView rows = draftList(R.id.cv_bathroom).findViewById(R.id.rv_list);
        // The draft row is found by its time, which the bathroom list shows in the tv_feeling
        // view.
        row(rows, R.id.tv_feeling, "02:05 pm").findViewById(R.id.tv_edit).performClick();
        Activity edit = open(nextStartedActivity());
        waitFor(() -> "Wet nappy".equals(text(edit, R.id.tv_bathroom_type)));
        assertEquals("Changed after lunch", text(edit, R.id.et_comment));
        type(edit, R.id.et_comment, "Dry at nap time");
        saveAndConfirm(edit, R.id.tv_save);
        report = report("4", "Arjun Patel", R.id.rl_bathroom);
        // An exact one-entry list shows the edit replaced the saved entry rather than adding a
        // second one.
        assertEquals(List.of("02:05 pm - Wet nappy - Dry at nap time"), texts(report.findViewById(R.id.ll_bathroom)));
    }

    @Test
    public void reminderGoesToEveryChildPickedWithSelectAll() throws Exception {
        Activity reminder = tap(diaries(), R.id.cv_reminder);
        type(reminder, R.id.et_reminder, "Bring wellies");
        type(reminder, R.id.et_comment, "Forest walk tomorrow");
        pickChildren(reminder);
        // Select-all shows "All" instead of naming each child.
        assertEquals("All", text(reminder, R.id.tv_applied_text));
        saveAndConfirm(reminder, R.id.tv_save);

        // Two children are checked, ids 1 and 6, rather than all six.
        for (String[] child : new String[][]{{"1", "Lily Taylor"}, {"6", "Leo Patel"}}) {
            ReportActivity report = report(child[0], child[1], R.id.rl_reminder);
            assertTrue(texts(report.findViewById(R.id.ll_reminder)).contains("Bring wellies - Forest walk tomorrow"));
        }
    }

    @Test
    public void activityPhotoFromTheGalleryIsUploadedAndLoadsBackInTheReport() throws Exception {
        Activity activity = tap(diaries(), R.id.cv_activity);
        assertEquals("Emma Clarke", text(activity, R.id.tv_name));
        type(activity, R.id.et_comment, "Painted sunflowers");

        // The gallery hands back a picture file.
        File photo = new File(app.getCacheDir(), "sunflowers.png");
        // A 40 by 30 picture filled with one colour, so the report's image can be matched by its
        // width and a pixel.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFFC300);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Granted before the tap, so the form goes straight to its source chooser instead of
        // asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity, R.id.tv_pick_image);
        // Item 1 of the source list starts a chooser intent, as asserted below, for the gallery.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent gallery = nextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, gallery.getAction());
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_image).getVisibility());

        pickChildren(activity, "Leo Patel");
        saveAndConfirm(activity, R.id.tv_save);

        ReportActivity report = report("6", "Leo Patel", R.id.rl_activity);
        assertTrue(texts(report.findViewById(R.id.ll_activity)).contains("Painted sunflowers"));
        ImageView image = report.findViewById(R.id.img_activity);
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The width and the pixel colour show that the picture loaded back is the one that was
        // picked.
        assertEquals(40, shown.getWidth());
        assertEquals(0xFFFFC300, shown.getPixel(5, 5));
    }

    @Test
    public void activityPhotoFromTheCameraIsUploadedOnceAllowed() throws Exception {
        // As on a phone, the shared Pictures folder lies under external storage.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        Activity activity = tap(diaries(), R.id.cv_activity);
        type(activity, R.id.et_comment, "Sand castles");
        click(activity, R.id.tv_pick_image);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        // A new int array is all zeros, which is PackageManager.PERMISSION_GRANTED, so every
        // requested permission is reported as granted.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[asked.requestedPermissions.length]);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

        // The camera writes its picture where the app asked (a FileProvider Uri under Pictures).
        Intent camera = nextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Stripping the "/external_files/" prefix from the Uri's path gives the file's place under
        // external storage, where the camera would write.
        File picture = new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external_files/".length()));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // No data intent is returned, as the picture is already at the EXTRA_OUTPUT location.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        pickChildren(activity, "Leo Patel");
        saveAndConfirm(activity, R.id.tv_save);
    }

    // ------------------------------------------------------------------ the forms' checks

    @Test
    public void formsRefuseWhatIsMissingOrWrong() throws Exception {
        DailyDiariesActivity hub = diaries();

        AppCompatActivity meal = (AppCompatActivity) tap(hub, R.id.cv_meal);
        // Each form's refusals are met one at a time: every step fills the field that the previous
        // refusal named, so the next check is reached.
        assertEquals(app.getString(R.string.error_meal_type), refusal(meal, R.id.tv_save));
        choose(meal, R.id.tv_select_type, "Snack");
        assertEquals(app.getString(R.string.error_food_name_empty), refusal(meal, R.id.tv_save));
        type(meal, R.id.actv_food_name, "Apple");
        assertEquals(app.getString(R.string.error_food_quantity), refusal(meal, R.id.tv_save));
        choose(meal, R.id.tv_select_quantity, "All");
        assertEquals(app.getString(R.string.error_kids_selection), refusal(meal, R.id.tv_save));

        Activity nap = tap(hub, R.id.cv_nap);
        assertEquals(app.getString(R.string.error_nap_time), refusal(nap, R.id.tv_save));
        ShadowToast.reset();
        // An end before its start is refused with a toast and the start field is cleared.
        pickNapRange(nap, 11, 0, 10, 0);
        assertEquals(app.getString(R.string.error_worng_time_selection), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(nap, R.id.et_time_from));

        Activity mood = tap(hub, R.id.cv_mood);
        assertEquals(app.getString(R.string.error_mood_type), refusal(mood, R.id.tv_save));

        AppCompatActivity bathroom = (AppCompatActivity) tap(hub, R.id.cv_bathroom);
        assertEquals(app.getString(R.string.error_bathroom_type), refusal(bathroom, R.id.tv_save));
        choose(bathroom, R.id.tv_select_type, "Dry");
        assertEquals(app.getString(R.string.error_bathroom_time), refusal(bathroom, R.id.tv_save));

        Activity reminder = tap(hub, R.id.cv_reminder);
        // The comment is filled first so the missing title is refused; then the title is filled
        // and the comment cleared to reach the description refusal.
        type(reminder, R.id.et_comment, "Forest walk");
        assertEquals(app.getString(R.string.error_reminder_title), refusal(reminder, R.id.tv_save));
        type(reminder, R.id.et_reminder, "Wellies");
        type(reminder, R.id.et_comment, "");
        assertEquals(app.getString(R.string.error_nap_description), refusal(reminder, R.id.tv_save));

        Activity activity = tap(hub, R.id.cv_activity);
        assertEquals(app.getString(R.string.error_activity_description), refusal(activity, R.id.tv_save));
        type(activity, R.id.et_comment, "Sand play");
        assertEquals(app.getString(R.string.error_kids_selection), refusal(activity, R.id.tv_save));
    }

    // ------------------------------------------------------------------ saved drafts

    @Test
    public void savedDraftsAreListedEditedAndDeleted() throws Exception {
        AppCompatActivity meal = (AppCompatActivity) tap(diaries(), R.id.cv_meal);
        choose(meal, R.id.tv_select_type, "Breakfast");
        type(meal, R.id.actv_food_name, "Porridge");
        choose(meal, R.id.tv_select_quantity, "All");
        // Select-all applies the meal to all six children.
        pickChildren(meal);
        saveAndConfirm(meal, R.id.tv_save);

        DailyDiariesActivity drafts = savedReports();
        // The same hub screen titles itself "Saved reports" in draft mode.
        assertEquals(app.getString(R.string.saved_reports), drafts.getSupportActionBar().getTitle());
        AppCompatActivity list = (AppCompatActivity) tap(drafts, R.id.cv_meal);
        RecyclerView rows = list.findViewById(R.id.rv_list);
        View draft = row(rows, R.id.tv_meal_type, "Breakfast");
        assertNotNull(draft);
        // Only this draft exists, as each test starts without saved drafts.
        assertEquals(1, rows.getAdapter().getItemCount());

        // Six children: three faces and "see others", whose sheet opens a child's profile.
        draft.findViewById(R.id.tv_see_others).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The "see others" sheet is a fragment found by its tag; its rows are laid out by row()
        // before the tap.
        DialogFragment sheet = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("KidListSheetFragment");
        View child = row(sheet.getDialog().findViewById(R.id.rv_list), R.id.tv_kids_name, "Noah Taylor");
        child.performClick();
        Intent profile = nextStartedActivity();
        assertEquals("com.dormetro.notebook.ui.parents.ProfileActivity", profile.getComponent().getClassName());
        // The profile gets the child's id in its "flag" extra, 2 for this child.
        assertEquals("2", profile.getStringExtra("flag"));
        sheet.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        // Edit: the form opens filled in; the change shows in the row.
        draft.findViewById(R.id.tv_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppCompatActivity edit = (AppCompatActivity) open(nextStartedActivity());
        assertEquals(app.getString(R.string.edit_meal), edit.getSupportActionBar().getTitle());
        // The edit form fills in asynchronously, so the meal type is awaited before the fields are
        // read.
        waitFor(() -> "Breakfast".equals(text(edit, R.id.tv_meal_type)));
        assertEquals("Porridge", text(edit, R.id.actv_food_name));
        assertEquals("All", text(edit, R.id.tv_quantity));
        choose(edit, R.id.tv_select_type, "Snack");
        saveAndConfirm(edit, R.id.tv_save);
        // The list opened earlier is still alive and shows the edit without being reopened.
        assertNotNull(row(rows, R.id.tv_meal_type, "Snack"));
        ReportActivity report = report("5", "Maya Patel", R.id.rl_meal);
        assertEquals(List.of("Snack - Porridge - All"), texts(report.findViewById(R.id.ll_meal)));

        // Delete asks first, then the row goes and the server's message shows.
        row(rows, R.id.tv_meal_type, "Snack").findViewById(R.id.tv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Delete first asks with a confirmation alert; only its positive button sends the request.
        AlertDialog ask = dialogSaying(app.getString(R.string.delete_draft_message));
        assertNotNull(ask);
        ShadowToast.reset();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The row goes once the server replies, and the toast carries the server's message.
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals("Draft deleted", ShadowToast.getTextOfLatestToast());

        // With none left, the tile shows the server's message instead of a list.
        ShadowToast.reset();
        click(drafts, R.id.cv_meal);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("There are no drafts for today", ShadowToast.getTextOfLatestToast());
        // With no drafts left, tapping the tile starts no activity.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
