package com.dormetro.notebook.staff;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormetro.notebook.AppTestCase;
import com.dormetro.notebook.R;
import com.dormetro.notebook.ui.staff.StaffHomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowAlertDialog;

/** Helpers for the staff home tests: Emma's stored login, texts, list rows, dialogs. */
abstract class StaffTestCase extends AppTestCase {

    static final String EMMA = "emma.clarke@littleacorns.example";

    /** Emma's login stored as LoginActivity saves it; opens the staff home it starts. */
    StaffHomeActivity openHome() throws Exception {
        Intent home = storedLogin("staff", EMMA, "emma1234");
        assertEquals(StaffHomeActivity.class.getName(), home.getComponent().getClassName());
        return (StaffHomeActivity) open(home);
    }

    /** Opens the home and waits for the dashboard's counts. */
    StaffHomeActivity openDashboard() throws Exception {
        StaffHomeActivity home = openHome();
        waitFor(() -> !text(home, R.id.tv_session_name).isEmpty());
        return home;
    }

    static String text(Activity activity, int id) {
        return text(activity.findViewById(id), id);
    }

    static String text(View parent, int id) {
        return ((TextView) (parent.getId() == id ? parent : parent.findViewById(id))).getText().toString();
    }

    /** The row shown at a position of a list, once the list has laid it out. */
    View row(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of one view id in every row of a list, once it has rows. */
    List<String> rows(RecyclerView list, int id) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(text(row(list, i), id));
        }
        return texts;
    }

    /** The latest dialog's message, after waiting for one to show. */
    AlertDialog dialog() {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    void ok(AlertDialog dialog) {
        press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Sets today's attendance for the Morning session through the stand-in's REST API, as the
     * bulk and absentee screens send it: Lily checked in, Noah checked in and out,
     * Arjun absent, Maya still expected.
     */
    void morningAttendance() throws Exception {
        post("staff_service/bulk_cin_cout", "{teacher_id:'1',check_type:'0',signature:'s',students:["
                + "{student_id:'1',session_id:'1'},{student_id:'2',session_id:'1'}]}");
        post("staff_service/bulk_cin_cout", "{teacher_id:'1',check_type:'1',signature:'s',students:["
                + "{student_id:'2',session_id:'1'}]}");
        post("staff_service/mark_absent", "{teacher_id:'1',cause_id:'1',mark_absent:[{student_id:'4',session_id:'1'}]}");
    }

}
