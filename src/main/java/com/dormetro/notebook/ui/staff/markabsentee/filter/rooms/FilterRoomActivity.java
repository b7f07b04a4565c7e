/*
 * Shows the rooms assigned to a teacher as a checklist and returns the ids of the ticked rooms to
 * the caller. setUp reads CheckPinData from the "data" extra, binds FilterRoomAdapter to mList,
 * registers this activity as its click callback, and then getRooms loads the rooms from the
 * server. After loading, setSelectedData pre-ticks the rooms whose ids are already in the data's
 * room-id array. A row tap toggles that room's checked flag and its membership in mSelectedList.
 * Apply returns the selected ids as a String array under "data" with RESULT_OK. Any pending
 * request is cancelled in onDestroy.
 */
package com.dormetro.notebook.ui.staff.markabsentee.filter.rooms;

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
import com.dormetro.notebook.databinding.ActivityFilterRoomBinding;
import com.dormetro.notebook.ui.BaseActivity;
import com.dormetro.notebook.ui.staff.StaffHomeActivity;
import com.dormetro.notebook.ui.staff.markabsentee.filter.rooms.adapter.FilterRoomAdapter;
import com.dormetro.notebook.utils.ScreenUtils;
import com.dormetro.notebook.web.Connector;
import com.dormetro.notebook.web.WebServiceManager;
import com.dormetro.notebook.web.request.StaffAssignedRoomsRequest;
import com.dormetro.notebook.web.response.CheckPinData;
import com.dormetro.notebook.web.response.RoomData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FilterRoomActivity extends BaseActivity implements FilterRoomAdapter.Callback {
    private ActivityFilterRoomBinding binding;
    private FilterRoomAdapter adapter;
    private Call<JsonObject> roomsResponseCall;
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place and the
     * adapter is then notified.
     */
    private final List<RoomData> mList = new ArrayList<>();
    /**
     * Ticked rooms in the order they were ticked; this order sets the order of the ids returned by
     * Apply.
     */
    private final List<RoomData> mSelectedList = new ArrayList<>();
    private CheckPinData data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_filter_room);
        binding.setActivity(this);
        binding.setLifecycleOwner(this);
        setUp();
    }

    @Override
    protected void setUp() {
        data = getIntent().getParcelableExtra("data");
        binding.header.tvTitle.setText(getResources().getString(R.string.select_room));
        ScreenUtils.darkenStatusBar(this, R.color.colorDarkStatusBar);
        binding.header.ivEndFirst.setVisibility(View.VISIBLE);
        binding.header.ivEndFirst.setOnClickListener(view -> startActivity(StaffHomeActivity.getStartIntent(this)));
        // The callback is registered before the rooms arrive, so every row is clickable as soon as
        // it is drawn.
        adapter = new FilterRoomAdapter(mList);
        binding.recyclerview.setAdapter(adapter);
        adapter.setCallback(this);
        getRooms();
    }

    public void onViewClicked(View view) {
        if (view == binding.tvApply) {
            // For example, selected rooms with ids "4" and "9" give {"4", "9"}. With nothing
            // selected, an empty array is still returned with RESULT_OK.
            String[] roomId = new String[mSelectedList.size()];
            for (int j = 0; j < mSelectedList.size(); j++) {
                roomId[j] = mSelectedList.get(j).getId();
            }
            Intent intent = new Intent();
            intent.putExtra("data", roomId);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onClickItem(int position) {
        // The room's own flag is flipped and its row redrawn. The selection list below is then
        // updated to match.
        mList.get(position).setChecked(!mList.get(position).isChecked());
        adapter.notifyItemChanged(position);
        // Membership is toggled with contains/remove on the RoomData object itself, the same
        // instance that sits in mList.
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

    @Override
    protected void onDestroy() {
        // Cancelling lets both callbacks see isCanceled and skip work on views that are being
        // destroyed.
        if (roomsResponseCall != null) {
            roomsResponseCall.cancel();
        }
        super.onDestroy();
    }

    private void getRooms() {
        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }
        showLoading();
        roomsResponseCall = new WebServiceManager().getStaffAssignedRooms(new StaffAssignedRoomsRequest(AppState.getInstance().getmStaffData().getNurseryId(),
                data.getTeacherId()));
        roomsResponseCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                hideLoading();
                try {
                    if (!call.isCanceled()) {
                        if (response.isSuccessful()) {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                Connector.getInstance().clearConnection();
                                binding.tvNoData.setVisibility(View.GONE);
                                // A success response without "text" hides the no-data label and
                                // leaves the list unchanged.
                                if (jsonObject.has("text")) {
                                    TypeToken<List<RoomData>> token = new TypeToken<List<RoomData>>() {
                                    };
                                    // "text" holds the rooms as a JSON array string. The TypeToken
                                    // supplies the generic List<RoomData> type that Gson needs.
                                    List<RoomData> localList = new Gson().fromJson(jsonObject.getString("text"), token.getType());
                                    mList.clear();
                                    mList.addAll(localList);
                                    // Pre-ticking happens before the notify, so the first redraw
                                    // already shows the earlier selection.
                                    setSelectedData();
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // A non-success status puts the server's message in the no-data
                                // label and leaves the current list as it is.
                                binding.tvNoData.setVisibility(View.VISIBLE);
                                binding.tvNoData.setText(jsonObject.getString("text"));
                            }
                        } else {
                            onError(getString(R.string.some_error));
                        }
                    }
                } catch (Exception e) {
                    AppLog.showErrorLog(e.toString());
                    // Parse errors are logged and also shown as a generic error.
                    onError(getString(R.string.some_error));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                hideLoading();
                AppLog.showErrorLog(t.toString());
                if (!call.isCanceled()) {
                    onError(getString(R.string.api_retry_error));
                }
            }
        });
    }

    /**
     * Does nothing when data is null or its room-id array is null or empty. For example, ids {"2",
     * "5"} against loaded rooms "1", "2", "5" tick rooms 2 and 5 and add them to mSelectedList in
     * list order.
     */
    public void setSelectedData() {
        if (data != null) {
            if (data.getRoom_id() != null && data.getRoom_id().length != 0) {
                List<String> list = Arrays.asList(data.getRoom_id());
                for (int i = 0; i < mList.size(); i++) {
                    if (list.contains(mList.get(i).getId())) {
                        // Inside this branch the argument is always true, so matching rooms are
                        // only ever ticked here, never unticked.
                        mList.get(i).setChecked(list.contains(mList.get(i).getId()));
                        mSelectedList.add(mList.get(i));
                    }
                }
            }
        }
    }
}
