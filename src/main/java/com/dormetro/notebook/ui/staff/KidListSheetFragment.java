/*
 * Bottom sheet that lists students under a title and opens a student's profile when a row is
 * tapped. newInstance stores the list and title in the argument bundle, onCreate reads them back,
 * and onViewCreated binds the views, sets the title and attaches the adapter. Because the data
 * lives in the arguments, it can be read again when the system recreates the fragment.
 */
package com.dormetro.notebook.ui.staff;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dormetro.notebook.R;
import com.dormetro.notebook.adapter.staff.KidsBottomSheetAdapter;
import com.dormetro.notebook.ui.parents.ProfileActivity;
import com.dormetro.notebook.web.response.ApplyStudent;

import java.util.ArrayList;

public class KidListSheetFragment extends BottomSheetDialogFragment implements KidsBottomSheetAdapter.Callback {
    public static final String TAG = "KidListSheetFragment";

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @BindView(R.id.tv_title)
    TextView tv_title;

    private ArrayList<ApplyStudent> mList;
    private KidsBottomSheetAdapter mBottomSheetAdapter;

    /**
     * Starts empty so the title view shows nothing if no arguments bundle is set.
     */
    private String title = "";

    /**
     * Fragments need a public no-argument constructor for recreation, so data is passed through
     * newInstance's arguments instead.
     */
    public KidListSheetFragment() {
        mList = new ArrayList<>();
    }

    /**
     * Creates a new instance showing the given students under the given title.
     */
    public static KidListSheetFragment newInstance(ArrayList<ApplyStudent> studentList, String title) {
        KidListSheetFragment fragment = new KidListSheetFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("sheet_list", studentList);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Replaces the empty default list with the one passed to newInstance.
            mList = getArguments().getParcelableArrayList("sheet_list");
            title = getArguments().getString("title");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_bottom_sheet_kids, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens after the view exists, so tv_title and rv_list are set before they are
        // used below.
        ButterKnife.bind(this, view);
        tv_title.setText(title);
        setUpList();
    }

    @OnClick(R.id.iv_close)
    void onClickClose(View v) {
        dismiss();
    }

    private void setUpList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rv_list.setLayoutManager(layoutManager);
        rv_list.setHasFixedSize(true);

        // The adapter shares mList, so the position passed to onClickItem indexes this same list.
        mBottomSheetAdapter = new KidsBottomSheetAdapter(getContext(), mList);
        mBottomSheetAdapter.setCallback(this);
        rv_list.setAdapter(mBottomSheetAdapter);
    }

    @Override
    public void onClickItem(int position) {
        // GO to student profile
        Intent intent = new Intent(getContext(), ProfileActivity.class);
        // Passes only the student id, under the "flag" key, to the profile screen.
        intent.putExtra("flag", mList.get(position).getStudentId());
        startActivity(intent);
        // Uses the host activity for the slide transition, the same pair DraftReminderActivity
        // uses when it opens the editor.
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }
}
