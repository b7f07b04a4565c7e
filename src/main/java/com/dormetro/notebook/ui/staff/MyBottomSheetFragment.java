/*
 * Shows a list of SheetModel items in a bottom sheet dialog and reports the tapped item through
 * EventBus. newInstance packs the list and title into the arguments, and onCreate reads them back.
 * onViewCreated binds the views, sets the title and builds the adapter with this fragment as its
 * callback. A tap arrives in onClickItem, which posts an "item_selected" EventModel carrying that
 * item and dismisses the sheet, so the receiver must be subscribed on the default EventBus.
 */
package com.dormetro.notebook.ui.staff;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dormetro.notebook.R;
import com.dormetro.notebook.adapter.staff.BottomSheetAdapter;
import com.dormetro.notebook.model.EventModel;
import com.dormetro.notebook.model.SheetModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MyBottomSheetFragment extends BottomSheetDialogFragment implements BottomSheetAdapter.Callback {
    public static final String TAG = "MyBottomSheetFragment";
    private BottomSheetAdapter mBottomSheetAdapter;
    /**
     * Replaced by the "sheet_list" argument in onCreate. It is the same list handed to the
     * adapter, so adapter positions index straight into it.
     */
    private ArrayList<SheetModel> mList = new ArrayList<>();
    private String title = "";
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Creates an instance of MyBottomSheetFragment with the given sheet list and title.
     */
    public static MyBottomSheetFragment newInstance(ArrayList<SheetModel> list, String title) {
        MyBottomSheetFragment frag = new MyBottomSheetFragment();

        Bundle bundle = new Bundle();
        // These keys must match the ones read in onCreate.
        bundle.putParcelableArrayList("sheet_list", list);
        bundle.putString("title", title);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The list is null if the arguments lack the key; setUpList guards against that.
            mList = getArguments().getParcelableArrayList("sheet_list");
            title = getArguments().getString("title");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // In landscape the sheet's peek height is set to 200 pixels. The listener runs on every
        // layout pass of the view, so the value is applied again each time.
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(
                    () -> {
                        BottomSheetDialog d = (BottomSheetDialog) getDialog();
                        FrameLayout frameLayout = d.findViewById(R.id.design_bottom_sheet);
                        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(frameLayout);
                        bottomSheetBehavior.setPeekHeight(200);

                    });
        }

        // Binding must come before tv_title and rv_list are touched.
        ButterKnife.bind(this, view);
        tv_title.setText(title);
        setUpList();

    }

    @OnClick(R.id.tv_close)
    void onClickClose(View view) {
        dismiss();
    }

    private void setUpList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rv_list.setLayoutManager(linearLayoutManager);
        rv_list.setHasFixedSize(true);
        mBottomSheetAdapter = new BottomSheetAdapter(getContext(), mList);
        mBottomSheetAdapter.setCallback(this);
        // Image mode depends only on the first item's type. A list whose first item has type
        // "mood_type" turns it on, while an empty or null list leaves it off.
        if (mList != null && mList.size() > 0) {
            if (mList.get(0).getType().equals("mood_type")) {
                mBottomSheetAdapter.setImageEnabled(true);
            }
        }
        rv_list.setAdapter(mBottomSheetAdapter);


    }

    // Callback from the adapter after an item is clicked
    @Override
    public void onClickItem(int position) {
        // The item at position, not the position itself, goes to the subscriber.
        EventBus.getDefault().post(new EventModel("item_selected", mList.get(position)));//send event bus
        dismiss();// dismiss bottom sheet
    }
}
