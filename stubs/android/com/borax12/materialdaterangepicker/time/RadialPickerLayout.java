// Stand-in for MaterialDateRangePicker's RadialPickerLayout (com.borax12.materialdaterangepicker.time),
// which no registry serves. Here it is the frame that holds the start and end time pickers of
// TimePickerDialog, shown one at a time; the dialog passes it to OnTimeSetListener.onTimeSet.
package com.borax12.materialdaterangepicker.time;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TimePicker;

public class RadialPickerLayout extends FrameLayout {

    final TimePicker mStartPicker;
    final TimePicker mEndPicker;

    RadialPickerLayout(Context context, boolean is24HourMode) {
        super(context);
        mStartPicker = new TimePicker(context);
        mEndPicker = new TimePicker(context);
        mStartPicker.setIs24HourView(is24HourMode);
        mEndPicker.setIs24HourView(is24HourMode);
        addView(mStartPicker);
        addView(mEndPicker);
    }

    /**
     * Shows the start picker for tab 0 and the end picker for tab 1.
     */
    void showTab(int tab) {
        mStartPicker.setVisibility(tab == 0 ? View.VISIBLE : View.GONE);
        mEndPicker.setVisibility(tab == 0 ? View.GONE : View.VISIBLE);
    }
}
