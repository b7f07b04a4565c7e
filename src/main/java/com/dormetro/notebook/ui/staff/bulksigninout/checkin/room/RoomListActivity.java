/*
 * Lets staff pick one or more of their assigned rooms and passes the choice on to the session
 * screen. The CheckPinData from the intent supplies the teacher id and type for the room request,
 * and later carries the chosen room ids forward. Three lists share the same RoomData objects:
 * mListAll holds every loaded room, mList is the filtered subset the adapter shows, and
 * mSelectedList holds the picked rooms. Search edits rebuild mList from mListAll, taps toggle a
 * room's checked flag and its place in mSelectedList, and the Next button turns the selection into
 * an id array.
 */
package com.dormetro.notebook.ui.staff.bulksigninout.checkin.room;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.dormetro.notebook.R;
import com.dormetro.notebook.adapter.staff.RoomSelectionAdapter;
import com.dormetro.notebook.app.AppLog;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.databinding.ActivityRoomListBinding;
import com.dormetro.notebook.ui.BaseActivity;
import com.dormetro.notebook.ui.staff.StaffHomeActivity;
import com.dormetro.notebook.ui.staff.bulksigninout.checkin.room.adapter.RoomListAdapter;
import com.dormetro.notebook.ui.staff.bulksigninout.checkin.session.SessionListActivity;
import com.dormetro.notebook.utils.ScreenUtils;
import com.dormetro.notebook.web.Connector;
import com.dormetro.notebook.web.WebServiceManager;
import com.dormetro.notebook.web.request.StaffAssignedRoomsRequest;
import com.dormetro.notebook.web.response.CheckPinData;
import com.dormetro.notebook.web.response.RoomData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RoomListActivity extends BaseActivity implements RoomSelectionAdapter.Callback, RoomListAdapter.Callback {

    private ActivityRoomListBinding binding;
    /**
     * Full room list from the last successful load; every filter pass starts again from it.
     */
    private final List<RoomData> mListAll = new ArrayList<>();
    /**
     * Rooms currently shown; the adapter holds this same list object, so it is cleared and
     * refilled in place and then the adapter is notified.
     */
    private final List<RoomData> mList = new ArrayList<>();
    /**
     * Picked rooms, in the order they were tapped or, after select-all, in loaded order.
     */
    private final List<RoomData> mSelectedList = new ArrayList<>();
    private RoomListAdapter adapter;
    private Call<JsonObject> roomsResponseCall;

    private boolean isChecked = false;
    private CheckPinData data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_room_list);
        binding.setActivity(this);
        binding.setLifecycleOwner(this);
        setUp();
    }

    @Override
    protected void setUp() {
        // The previous screen passes this object; getRooms and the Next button both read from it.
        data = getIntent().getParcelableExtra("data");

        binding.header.tvTitle.setText(getResources().getString(R.string.select_room));
        binding.header.ivEndFirst.setVisibility(View.VISIBLE);
        binding.header.ivEndFirst.setOnClickListener(v -> startActivity(StaffHomeActivity.getStartIntent(this)));

        ScreenUtils.darkenStatusBar(this, R.color.colorDarkStatusBar);

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mList.clear();
                // Case-insensitive substring match on the room name; for example, typing "blu"
                // keeps a room named "Blue Room". Empty text shows every room again.
                if (s.length() > 0) {
                    for (int i = 0; i < mListAll.size(); i++) {
                        if (mListAll.get(i).getName().toLowerCase().contains(s.toString().toLowerCase())) {
                            mList.add(mListAll.get(i));
                        }
                    }
                } else {
                    mList.addAll(mListAll);
                }
                // A filter can add and remove any rows, so the whole list is redrawn.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        adapter = new RoomListAdapter(mList);
        binding.recyclerview.setAdapter(adapter);
        adapter.setCallback(this);

        getRooms();
    }

    public void onViewClicked(View view) {
        if (view == binding.tvSelectAll) {
            isChecked = !isChecked;
            onCheckedAll(isChecked);
            // onCheckedAll has just reset mList to every room. With no search text a redraw is
            // enough; otherwise writing the trimmed text back fires onTextChanged, which reapplies
            // the filter and redraws.
            if (binding.etSearch.getText().toString().trim().isEmpty()) {
                adapter.notifyDataSetChanged();
            } else {
                binding.etSearch.setText(binding.etSearch.getText().toString().trim());
            }
        } else if (view == binding.tvNext) {

            // At least one room must be picked before moving on.
            if (mSelectedList.size() == 0) {
                showWarningPopup(getResources().getString(R.string.room_empty));
            } else {
                // Ids are copied in mSelectedList order; with room A tapped and then room C, the
                // array is {A's id, C's id}.
                String[] roomIds = new String[mSelectedList.size()];
                for (int i = 0; i < mSelectedList.size(); i++) {
                    roomIds[i] = mSelectedList.get(i).getId();
                }

                // The same CheckPinData object, now carrying the room ids, is forwarded to
                // SessionListActivity.
                data.setRoom_id(roomIds);
                Intent intent = new Intent(this, SessionListActivity.class);
                intent.putExtra("data", data);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
        }
    }

    public void onCheckedAll(boolean isChecked) {

        // With no rooms loaded nothing changes here, although the caller has already flipped
        // isChecked.
        if (mListAll.size() == 0) {
            return;
        }

        for (int i = 0; i < mListAll.size(); i++) {
            mListAll.get(i).setChecked(isChecked);
        }

        // Every room is shown again, dropping any filter; the caller reapplies it.
        mList.clear();
        mList.addAll(mListAll);

        if (isChecked) {
            mSelectedList.clear();
            mSelectedList.addAll(mListAll);
        } else {
            mSelectedList.clear();
        }

        updateSelectAllView();
    }

    private void updateSelectAllView() {
        // The button looks selected only when at least one room is loaded and all are picked; for
        // example, 3 rooms with 2 picked keeps the pink background and white text.
        binding.tvSelectAll.setBackground(ContextCompat.getDrawable(this,
                mListAll.size() == 0 || mListAll.size() != mSelectedList.size() ? R.drawable.bg_pink : R.drawable.bg_pink_selected));

        binding.tvSelectAll.setTextColor(ContextCompat.getColor(this,
                mListAll.size() == 0 || mListAll.size() != mSelectedList.size() ? R.color.white : R.color.black));
    }

    @Override
    public void onClickItem(int position) {
        // position indexes mList, the filtered view, so the tapped room is read from there.
        mList.get(position).setChecked(!mList.get(position).isChecked());
        // indexOf, contains and remove below all match RoomData through equals.
        mListAll.set(mListAll.indexOf(mList.get(position)), mList.get(position));
        adapter.notifyItemChanged(position);

        if (mSelectedList.contains(mList.get(position))) {
            mSelectedList.remove(mList.get(position));
        } else {
            mSelectedList.add(mList.get(position));
        }
        // Select-all is on only when every loaded room is picked: 4 rooms with 4 picked gives
        // true, while 3 picked, or no rooms loaded, gives false.
        isChecked = !(mListAll.size() == 0 || mSelectedList.size() != mListAll.size());
        updateSelectAllView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Slides back the opposite way to the transition used when opening the session screen.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    protected void onDestroy() {
        // A cancelled request's callbacks see isCanceled() and skip updating this screen.
        if (roomsResponseCall != null) {
            roomsResponseCall.cancel();
        }
        super.onDestroy();
    }

    private void getRooms() {

        // Without a network no request is sent and the loading indicator is not shown.
        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }

        showLoading();

        // The request combines the nursery id from the staff data in AppState with the teacher id
        // and type from the intent data.
        roomsResponseCall = new WebServiceManager()
                .getStaffAssignedRooms(new StaffAssignedRoomsRequest(AppState.getInstance().getmStaffData().getNurseryId(), data.getTeacherId(), data.getType()));
        roomsResponseCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                hideLoading();

                try {
                    if (!call.isCanceled()) {

                        if (response.isSuccessful()) {
                            JSONObject jsonObj = new JSONObject(response.body().toString());

                            // The status is compared ignoring case; any other value shows the
                            // server's text in the no-data view.
                            if (jsonObj.getString("status").equalsIgnoreCase("success")) {
                                Connector.getInstance().clearConnection();

                                binding.tvNoData.setVisibility(View.GONE);

                                // "text" holds the room array as a JSON string, which Gson parses
                                // into RoomData objects; without it the lists stay unchanged.
                                if (jsonObj.has("text")) {
                                    Type classType = new TypeToken<List<RoomData>>() {
                                    }.getType();
                                    List<RoomData> mWorkList = new Gson().fromJson(jsonObj.getString("text"), classType);

                                    //update data
                                    mList.clear();
                                    mListAll.clear();
                                    // Both lists get the same objects, so a checked flag set
                                    // through one is seen through the other.
                                    mList.addAll(mWorkList);
                                    mListAll.addAll(mWorkList);
                                    // Marks rooms that were already picked as checked in the fresh
                                    // list.
                                    setSelectedData();
                                    adapter.notifyDataSetChanged();

                                    // Compares against the list just loaded, so with no rooms and
                                    // no selection this gives true.
                                    isChecked = mSelectedList.size() == mList.size();
                                }
                            } else {
                                binding.tvNoData.setVisibility(View.VISIBLE);
                                binding.tvNoData.setText(jsonObj.getString("text"));
                            }
                        } else {
                            // A non-2xx HTTP response gets a general error message.
                            onError(getString(R.string.some_error));
                        }
                    }
                } catch (Exception e) {
                    // A missing "status" or malformed JSON ends up here. It is logged and a
                    // general error message is shown to the user.
                    AppLog.showErrorLog(e.toString());
                    if (!call.isCanceled()) {
                        onError(getString(R.string.some_error));
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                hideLoading();
                AppLog.showErrorLog(t.toString());

                // Failures caused by the cancel in onDestroy are logged but not shown.
                if (!call.isCanceled()) {
                    onError(getString(R.string.api_retry_error));
                }
            }
        });
    }

    public void setSelectedData() {
        // Runs right after mList is reset to the full list; each selected room is found there
        // through equals and its checked flag is set.
        for (int i = 0; i < mSelectedList.size(); i++) {
            int pos = mList.indexOf(mSelectedList.get(i));
            mList.get(pos).setChecked(true);
        }
    }

}
