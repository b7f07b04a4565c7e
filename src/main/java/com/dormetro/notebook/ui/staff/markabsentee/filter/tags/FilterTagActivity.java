/*
 * Shows a checkable list of the nursery's tags and returns the ids the user ticked, following the
 * same flow as session selection. setUp reads the "data" extra and attaches the adapter to mList.
 * getFilterTags then requests tags by nursery id alone, fills mList, re-ticks ids from the extra's
 * tag array and refreshes the list. Taps toggle the flag and mSelectedList through onClickItem,
 * and Apply returns the ids under "data" with RESULT_OK.
 */
package com.dormetro.notebook.ui.staff.markabsentee.filter.tags;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.dormetro.notebook.R;
import com.dormetro.notebook.app.AppLog;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.databinding.ActivityFilterTagBinding;
import com.dormetro.notebook.ui.BaseActivity;
import com.dormetro.notebook.ui.staff.StaffHomeActivity;
import com.dormetro.notebook.ui.staff.markabsentee.filter.tags.adapter.FilterTagAdapter;
import com.dormetro.notebook.utils.ScreenUtils;
import com.dormetro.notebook.web.Connector;
import com.dormetro.notebook.web.WebServiceManager;
import com.dormetro.notebook.web.request.TagRequest;
import com.dormetro.notebook.web.response.CheckPinData;
import com.dormetro.notebook.web.response.TagData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FilterTagActivity extends BaseActivity implements FilterTagAdapter.Callback {
    private ActivityFilterTagBinding binding;
    private FilterTagAdapter adapter;
    /**
     * Shared by reference with the adapter, so changes must be followed by a notify call.
     */
    private final List<TagData> mList = new ArrayList<>();
    /**
     * Keeps the order of selection, which becomes the order of the returned ids.
     */
    private final List<TagData> mSelectedList = new ArrayList<>();
    private Call<JsonObject> tagsResponseCall;
    /**
     * Used only for its tag id array, which marks tags already chosen.
     */
    private CheckPinData data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_filter_tag);
        binding.setActivity(this);
        binding.setLifecycleOwner(this);
        setUp();
    }

    @Override
    protected void setUp() {
        // Read before getFilterTags, because setSelectedData depends on it.
        data = getIntent().getParcelableExtra("data");
        binding.header.tvTitle.setText(getResources().getString(R.string.select_tag));
        ScreenUtils.darkenStatusBar(this, R.color.colorDarkStatusBar);
        binding.header.ivEndFirst.setVisibility(View.VISIBLE);
        binding.header.ivEndFirst.setOnClickListener(v -> startActivity(StaffHomeActivity.getStartIntent(FilterTagActivity.this)));

        adapter = new FilterTagAdapter(mList);
        binding.recyclerview.setAdapter(adapter);
        adapter.setCallback(this);
        getFilterTags();
    }

    public void onViewClicked(View view) {
        // Only Apply is handled. An empty selection still finishes with RESULT_OK and an empty
        // array.
        if (view == binding.tvApply) {
            String[] selectedData = new String[mSelectedList.size()];
            for (int i = 0; i < mSelectedList.size(); i++) {
                selectedData[i] = mSelectedList.get(i).getId();
            }
            Intent intent = new Intent();
            intent.putExtra("data", selectedData);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onClickItem(int position) {
        // The flag is flipped before notifyItemChanged so the rebound row shows the new state.
        // Membership in mSelectedList uses equals through contains and remove.
        mList.get(position).setChecked(!mList.get(position).isChecked());
        adapter.notifyItemChanged(position);
        if (mSelectedList.contains(mList.get(position))) {
            mSelectedList.remove(mList.get(position));
        } else {
            mSelectedList.add(mList.get(position));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    private void getFilterTags() {
        if (!isNetworkConnected()) {
            // When offline, no request is sent and loading is never shown.
            onError(R.string.connection_error);
            return;
        }
        showLoading();
        TagRequest tagRequest = new TagRequest(AppState.getInstance().getmStaffData().getNurseryId());
        tagsResponseCall = new WebServiceManager().getFilterTags(tagRequest);
        tagsResponseCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Runs first, so the indicator is dismissed whatever the outcome.
                hideLoading();
                try {
                    if (!call.isCanceled()) {
                        if (response.isSuccessful()) {
                            JSONObject mainObject;
                            // A null body throws here, and that exception is only logged by the
                            // catch below.
                            mainObject = new JSONObject(response.body().toString());
                            // Matching ignores case.
                            if (mainObject.getString("status").equalsIgnoreCase("success")) {
                                Connector.getInstance().clearConnection();
                                binding.tvNoData.setVisibility(View.GONE);
                                // On success "text" holds the tag array. Without the key, the
                                // current list is left unchanged.
                                if (mainObject.has("text")) {
                                    Type listType = new TypeToken<List<TagData>>() {
                                    }.getType();
                                    // The TypeToken keeps the generic element type, so Gson yields
                                    // TagData objects.
                                    List<TagData> list = new Gson().fromJson(mainObject.getString("text"), listType);
                                    mList.clear();
                                    mList.addAll(list);
                                    // Runs before the notify so pre-selected tags are drawn
                                    // ticked.
                                    setSelectedData();
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // On a non-success status, "text" is a message shown instead of
                                // the list.
                                binding.tvNoData.setVisibility(View.VISIBLE);
                                binding.tvNoData.setText(mainObject.getString("text"));
                            }
                        } else {
                            onError(getString(R.string.some_error));
                        }
                    }
                } catch (Exception e) {
                    // Unlike a network failure, a parsing failure shows no message to the user.
                    AppLog.showErrorLog(e.toString());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                hideLoading();
                AppLog.showErrorLog(t.toString());
                // Shows the retry message only when the call was not cancelled.
                if (!call.isCanceled()) {
                    onError(getString(R.string.api_retry_error));
                }
            }
        });
    }

    /**
     * Ticks and adds each loaded tag whose id appears in the extra. Example: extra ["a","c"]
     * against loaded a, b ticks only a. It returns early when the extra is missing or its tag id
     * array is null or empty.
     */
    public void setSelectedData() {
        if (data != null) {
            if (data.getTag_id() == null || data.getTag_id().length == 0) {
                return;
            }
            List<String> items = Arrays.asList(data.getTag_id());
            for (int i = 0; i < mList.size(); i++) {
                if (items.contains(mList.get(i).getId())) {
                    mList.get(i).setChecked(items.contains(mList.get(i).getId()));
                    mSelectedList.add(mList.get(i));
                }
            }
        }
    }
}
