/*
 * Lets the user pick students from a list received in the "flag" extra, keeping the picks in
 * mSelectedList and keeping a select-all checkbox in step with them. TagKidsListAdapter reports
 * each tap through onClickItem. Apply returns the picks in the same "flag" extra on the launching
 * intent with RESULT_OK. Both lists survive recreation, and a restored non-empty list is not
 * reloaded from the intent.
 */
package com.dormetro.notebook.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetro.notebook.R;
import com.dormetro.notebook.adapter.staff.TagKidsListAdapter;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.web.response.TimeLineTaggedStudent;

import java.util.ArrayList;

public class TagKidListActivity extends BaseActivity implements
        TagKidsListAdapter.Callback {
    public static final String LIST = "list";
    public static final String SELECTED_LIST = "selected_list";
    public static final String TAG = "TagKidListActivity";
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.check_select_all)
    CheckBox check_select_all;
    private TagKidsListAdapter mKidsListingAdapter;
    /**
     * Every student shown, in adapter order; positions from the adapter index into it.
     */
    private ArrayList<TimeLineTaggedStudent> mList = new ArrayList<>();
    /**
     * The students currently picked; this is what Apply returns.
     */
    private ArrayList<TimeLineTaggedStudent> mSelectedList = new ArrayList<>();

    public static Intent getStartIntent(Context context) {
        return new Intent(context, TagKidListActivity.class);
    }

    @Override
    protected void onSaveInstanceState(Bundle saveState) {
        super.onSaveInstanceState(saveState);
        saveState.putParcelableArrayList(LIST, mList);
        saveState.putParcelableArrayList(SELECTED_LIST, mSelectedList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_kids_list);
        if (savedInstanceState != null) {
            mList = savedInstanceState.getParcelableArrayList(LIST);
            mSelectedList = savedInstanceState.getParcelableArrayList(SELECTED_LIST);
        }
        ButterKnife.bind(this);
        setupUI(findViewById(R.id.main_parent));
        setUp();
    }

    @Override
    protected void setUp() {
        if (AppState.getInstance().getmUserType().equals("parents")) {
            setUpToolbar(getString(R.string.make_selection));
        } else {
            setUpToolbar(getString(R.string.select_children));
        }
        // The intent extra is read only when nothing was restored, so a restored list keeps its
        // items' checked states.
        if (mList == null || mList.size() == 0) {
            mList = this.getIntent().getParcelableArrayListExtra("flag");
        }
        setUpList();
    }

    private void setUpToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(title);
        }
    }

    private void setUpList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setHasFixedSize(true);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                recyclerview.getContext(), layoutManager.getOrientation());
        recyclerview.addItemDecoration(dividerItemDecoration);
        mKidsListingAdapter = new TagKidsListAdapter(this, mList);
        mKidsListingAdapter.setCallback(this);
        recyclerview.setAdapter(mKidsListingAdapter);
    }

    @Override
    public void onClickItem(int position, boolean isChecked) {
        // Adds or removes the tapped student so the selection follows the adapter's checkbox.
        if (isChecked) {
            mSelectedList.add(mList.get(position));
        } else {
            mSelectedList.remove(mList.get(position));
        }
        // Select-all follows a count comparison: with 3 of 3 picked it is checked, and unchecking
        // one leaves 2 ≠ 3, so it clears.
        if(mSelectedList.size()==mList.size()){
            check_select_all.setChecked(true);
        }else{
            check_select_all.setChecked(false);
        }
    }

    @OnClick(R.id.check_select_all)
    public void onClickAll() {
        // Sets every item's checked flag and redraws, then replaces the selection with either all
        // students or none.
        onCheckedAll(check_select_all.isChecked());
        mKidsListingAdapter.notifyDataSetChanged();
        if (check_select_all.isChecked()) {
            // A copy, so later removals from the selection leave mList unchanged.
            mSelectedList = new ArrayList<>(mList);
        } else {
            mSelectedList = new ArrayList<>();
        }
    }

    public void onCheckedAll(boolean checked) {
        for (TimeLineTaggedStudent childDetails : mList) {
            childDetails.setChecked(checked);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_rooms, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        int id = item.getItemId();
        switch (id) {
            case R.id.apply:
                // The launching intent is reused as the result, with the picks replacing its
                // "flag" extra.
                Intent i = getIntent();
                i.putParcelableArrayListExtra("flag", mSelectedList);
                setResult(RESULT_OK, i);
                finish();
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }
}
