package com.dormetro.notebook.ui.staff;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetro.notebook.R;
import com.dormetro.notebook.app.AppLog;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.ui.BaseActivity;
import com.dormetro.notebook.ui.staff.markabsentee.filter.tags.adapter.FilterTagAdapter;
import com.dormetro.notebook.web.Connector;
import com.dormetro.notebook.web.WebServiceManager;
import com.dormetro.notebook.web.request.TagRequest;
import com.dormetro.notebook.web.response.TagData;
import com.dormetro.notebook.web.response.TagResponce;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for picking tags from the nursery's tag list, like RoomsActivity for rooms. It reuses the
 * rooms layout and menu, and returns the selection under the "flag" extra when Apply is pressed.
 */
public class TagActivity extends BaseActivity implements FilterTagAdapter.Callback {
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    @BindView(R.id.check_select_all)
    CheckBox check_select_all;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private Call<TagResponce> tagResponceCall;

    List<TagData> mList = new ArrayList<>();

    List<TagData> mSelectedList = new ArrayList<>();

    private FilterTagAdapter adapter;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, TagActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rooms);
        ButterKnife.bind(this);
        setupUI(findViewById(R.id.main_parent));
        setUp();
    }

    @Override
    protected void setUp() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.tag));
        }
        if (getIntent().getParcelableArrayListExtra("flag") != null) {
            mSelectedList = getIntent().getParcelableArrayListExtra("flag");
        }
        adapter = new FilterTagAdapter(mList);
        adapter.setCallback(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        getTags();
    }

    @OnClick(R.id.check_select_all)
    public void onClickAll() {
        for (TagData tag : mList) {
            tag.setChecked(check_select_all.isChecked());
        }
        mSelectedList.clear();
        if (check_select_all.isChecked()) {
            mSelectedList.addAll(mList);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClickItem(int position) {
        TagData tag = mList.get(position);
        tag.setChecked(!tag.isChecked());
        adapter.notifyItemChanged(position);
        if (tag.isChecked()) {
            mSelectedList.add(tag);
        } else {
            mSelectedList.remove(tag);
        }
        check_select_all.setChecked(mSelectedList.size() == mList.size());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_rooms, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.apply:
                Intent tags = getIntent();
                tags.putParcelableArrayListExtra("flag", (ArrayList<? extends Parcelable>) mSelectedList);
                setResult(RESULT_OK, tags);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    private void getTags() {
        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }
        showLoading();
        tagResponceCall = new WebServiceManager().getTagList(new TagRequest(AppState.getInstance().getmStaffData().getNurseryId()));
        tagResponceCall.enqueue(new Callback<TagResponce>() {
            @Override
            public void onResponse(Call<TagResponce> call, Response<TagResponce> response) {
                hideLoading();
                try {
                    if (!call.isCanceled()) {
                        if (response.isSuccessful()) {
                            TagResponce tagResponce = response.body();
                            if (tagResponce != null) {
                                if ("success".equalsIgnoreCase(tagResponce.getStatus())) {
                                    Connector.getInstance().clearConnection();
                                    tv_no_data.setVisibility(View.GONE);
                                    if (tagResponce.getText() != null) {
                                        mList.clear();
                                        mList.addAll(tagResponce.getText());
                                        setSelectedData();
                                        adapter.notifyDataSetChanged();
                                        check_select_all.setChecked(mList.size() > 0 && mSelectedList.size() == mList.size());
                                    }
                                } else {
                                    tv_no_data.setVisibility(View.VISIBLE);
                                }
                            } else {
                                onError(getString(R.string.some_error));
                            }
                        } else {
                            onError(getString(R.string.some_error));
                        }
                    }
                } catch (Exception e) {
                    AppLog.showErrorLog(e.toString());
                }
            }

            @Override
            public void onFailure(Call<TagResponce> call, Throwable t) {
                hideLoading();
                AppLog.showErrorLog(t.toString());
                if (!call.isCanceled())
                    onError(getString(R.string.api_retry_error));
            }
        });
    }

    /**
     * Checks the loaded tags whose id is in the incoming selection, and keeps those loaded tags as
     * the selection.
     */
    public void setSelectedData() {
        List<TagData> selectedList = new ArrayList<>();
        for (TagData tag : mList) {
            for (TagData selected : mSelectedList) {
                if (tag.getId().equals(selected.getId())) {
                    tag.setChecked(true);
                    selectedList.add(tag);
                    break;
                }
            }
        }
        mSelectedList = selectedList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tagResponceCall != null && tagResponceCall.isExecuted()) {
            tagResponceCall.cancel();
        }
    }
}
