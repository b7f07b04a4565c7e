// Stand-in for MaterialDateRangePicker's TimePickerDialog (com.borax12.materialdaterangepicker.time),
// which no registry serves: a dialog that picks a start time and an end time, with two android
// TimePickers behind "Start time" / "End time" tabs. Only what NapActivity calls: newInstance,
// OnTimeSetListener and show(FragmentManager, tag), inherited from android.app.DialogFragment.
package com.borax12.materialdaterangepicker.time;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dormetro.notebook.R;

/**
 * A DialogFragment that picks a start and an end time on two TimePickers switched by two tab
 * buttons, opens on the tab given to newInstance, and passes all four values to the listener on
 * OK; cancel just closes it.
 */
public class TimePickerDialog extends DialogFragment {

    public interface OnTimeSetListener {
        void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int hourOfDayEnd, int minuteEnd);
    }

    private OnTimeSetListener mCallback;
    private int mStartHour;
    private int mStartMinute;
    private boolean mIs24HourMode;
    private int mEndHour;
    private int mEndMinute;
    private int mTab;

    /**
     * @param tab the tab shown first: 0 the start time, 1 the end time
     */
    public static TimePickerDialog newInstance(OnTimeSetListener callback, int hourOfDay, int minute,
                                               boolean is24HourMode, int hourOfDayEnd, int minuteEnd, int tab) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.mCallback = callback;
        dialog.mStartHour = hourOfDay;
        dialog.mStartMinute = minute;
        dialog.mIs24HourMode = is24HourMode;
        dialog.mEndHour = hourOfDayEnd;
        dialog.mEndMinute = minuteEnd;
        dialog.mTab = tab;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final RadialPickerLayout pickers = new RadialPickerLayout(getActivity(), mIs24HourMode);
        pickers.mStartPicker.setHour(mStartHour);
        pickers.mStartPicker.setMinute(mStartMinute);
        pickers.mEndPicker.setHour(mEndHour);
        pickers.mEndPicker.setMinute(mEndMinute);
        pickers.showTab(mTab);

        LinearLayout tabs = new LinearLayout(getActivity());
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        Button startTab = new Button(getActivity());
        startTab.setText(R.string.range_picker_start_time);
        startTab.setOnClickListener(v -> pickers.showTab(0));
        Button endTab = new Button(getActivity());
        endTab.setText(R.string.range_picker_end_time);
        endTab.setOnClickListener(v -> pickers.showTab(1));
        tabs.addView(startTab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        tabs.addView(endTab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(tabs);
        content.addView(pickers);

        return new AlertDialog.Builder(getActivity())
                .setView(content)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (mCallback != null) {
                        mCallback.onTimeSet(pickers,
                                pickers.mStartPicker.getHour(), pickers.mStartPicker.getMinute(),
                                pickers.mEndPicker.getHour(), pickers.mEndPicker.getMinute());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
