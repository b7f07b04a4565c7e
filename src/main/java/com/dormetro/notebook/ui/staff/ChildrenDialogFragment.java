/*
 * Shows a dialog listing the tagged students passed in through the fragment arguments, and opens
 * ProfileActivity for the student that is tapped. onCreateView inflates the layout, binds the
 * views and then calls setUp, which reads the list and hands it to a ChildrenListingAdapter with
 * this fragment as its callback. Taps come back through onClickItem, and the Done view only
 * dismisses the dialog.
 */
package com.dormetro.notebook.ui.staff;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetro.notebook.R;
import com.dormetro.notebook.adapter.staff.ChildrenListingAdapter;
import com.dormetro.notebook.ui.parents.ProfileActivity;
import com.dormetro.notebook.web.response.TimeLineTaggedStudent;

import java.util.ArrayList;

public class ChildrenDialogFragment extends DialogFragment implements ChildrenListingAdapter.Callback {

    @BindView(R.id.main_parent)
    View main_parent;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    private ChildrenListingAdapter adapter;

    private ArrayList<TimeLineTaggedStudent> commentList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom dialog theme has to be set here, before the dialog is built, or the dialog
        // would keep the default style.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MY_DIALOG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_children_list, container, false);

        getDialog().setTitle("Children");
        // Binding has to happen before setUp, because setUp uses recyclerView.
        ButterKnife.bind(this, rootView);
        setUp();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The animation style is set on the dialog's window and controls how the dialog appears
        // and disappears.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    protected void setUp() {
        // Expects the arguments to hold a parcelable list under the key "flag". This same list
        // backs both the adapter and onClickItem, so a position the adapter reports indexes the
        // row that was shown.
        commentList = getArguments().getParcelableArrayList("flag");
        adapter = new ChildrenListingAdapter(getActivity(), commentList);
        adapter.setCallback(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.tv_done)
    void onClickClose(View view) {
        getDialog().dismiss();
    }

    @Override
    public void onClickItem(int position) {
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        // The student id is sent under the key "flag".
        intent.putExtra("flag", commentList.get(position).getStudentId());
        startActivity(intent);
        // The transition is applied on the host activity, because a fragment has no
        // overridePendingTransition of its own.
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }
}
