/*
 * Lists a teacher's students grouped by room and lets staff view or publish each student's daily
 * report. Students are downloaded once into mFinalList. filteredList() rebuilds mList from it
 * using the session, room and tag selections returned by three picker activities. mList feeds the
 * adapter, and the adapter's own search filter yields the mFilterValues groups that every click
 * handler indexes. Publishing runs in order: a click stores the group and student positions, a
 * confirmation dialog answers through onPositiveResponse, and publishReport() sends the request
 * and updates that student in place. All of this state, plus the search text, is saved to and
 * restored from the instance-state bundle.
 */
package com.dormetro.notebook.ui.staff;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.dormetro.notebook.R;
import com.dormetro.notebook.adapter.staff.ReportCentreAdapter;
import com.dormetro.notebook.app.AppLog;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.callbacks.DialogCallback;
import com.dormetro.notebook.model.EventModel;
import com.dormetro.notebook.model.SheetModel;
import com.dormetro.notebook.ui.BaseFragment;
import com.dormetro.notebook.ui.parents.ReportActivity;
import com.dormetro.notebook.utils.CommonUtils;
import com.dormetro.notebook.web.Connector;
import com.dormetro.notebook.web.WebServiceManager;
import com.dormetro.notebook.web.request.ApplyStudentRequest;
import com.dormetro.notebook.web.request.PublishReportRequest;
import com.dormetro.notebook.web.response.ApplyStudent;
import com.dormetro.notebook.web.response.ApplyStudentData;
import com.dormetro.notebook.web.response.ApplyStudentResponce;
import com.dormetro.notebook.web.response.ReportCenterDiaryData;
import com.dormetro.notebook.web.response.RoomData;
import com.dormetro.notebook.web.response.SessionData;
import com.dormetro.notebook.web.response.TagData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as the adapter's click callback for view, publish and info, and as the dialog callback for
 * the publish confirmation.
 */
public class ReportCentreFragment extends BaseFragment implements ReportCentreAdapter.Callback, DialogCallback {
    public static final String TAG = "ReportCentreFragment";
    private SearchView searchView;
    /**
     * Request codes for the three picker activities; onActivityResult uses them to decide which
     * selection list the returned "flag" extra replaces.
     */
    private final int SESSION_ACTIVITY_REQUEST = 101;
    private final int ROOM_ACTIVITY_REQUEST = 102;
    private final int TAG_ACTIVITY_REQUEST = 103;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    private ReportCentreAdapter mReportCentreAdapter;
    private Call<ApplyStudentResponce> reportCenterResponceCall;
    private Call<JsonObject> publishReportResponceCall;
    /**
     * Holds the three filter choices (room, session, tag) offered in the bottom sheet;
     * applyDataOnForm() refills it on every setUp so the entries are not duplicated.
     */
    private ArrayList<SheetModel> mFilterSheetList = new ArrayList<>();
    private static final String KIDS_TYPE = "KidSelector";
    /**
     * mList is what the adapter is built on, either the filtered view or mFinalList itself.
     * mFinalList always holds the full server result that every filter method starts from.
     */
    List<ApplyStudentData> mList = new ArrayList<>();
    List<ApplyStudentData> mFinalList = new ArrayList<>();
    /**
     * Current picker selections. An empty or null list means no filter of that kind is applied.
     */
    List<SessionData> sessionSelectedList = new ArrayList<>();
    List<RoomData> roomSelectedList = new ArrayList<>();
    List<TagData> tagSelectedList = new ArrayList<>();
    private static final String FINAL_LIST_DATA = "final_list_data";
    private static final String LIST_DATA = "list_data";
    private static final String SESSION_LIST_DATA = "session_list_data";
    private static final String ROOM_LIST_DATA = "room_list_data";
    private static final String TAG_LIST_DATA = "tag_list_data";
    /**
     * Group index and in-group student index of the publish candidate, kept between the
     * confirmation dialog and its positive answer, and saved across recreation.
     */
    private static final String SELECTED_POSITION = "selectedPosition";
    private static final String SELECTED_RELATIVE_POSITION = "selectedRelativePosition";
    public static final String SEARCH_DATA = "search_data";
    /**
     * Search text restored from the bundle; onCreateOptionsMenu puts it back into the SearchView
     * when it is non-empty.
     */
    String searchData = "";
    int selectedPosition;
    int selectedRelativePosition;

    public static ReportCentreFragment newInstance() {
        Bundle args = new Bundle();
        ReportCentreFragment fragment = new ReportCentreFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the lists and in-flight calls in fields across
        // configuration changes, and the options menu is needed for the search action.
        setRetainInstance(true);
        setHasOptionsMenu(true);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps the pair balanced, so filter
        // events from the bottom sheet arrive only while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The casts assume each list is an ArrayList of Parcelable objects; the lists are created
        // as ArrayList here or come back as ArrayList from bundles and intents.
        outState.putParcelableArrayList(FINAL_LIST_DATA, (ArrayList<? extends Parcelable>) mFinalList);
        outState.putParcelableArrayList(LIST_DATA, (ArrayList<? extends Parcelable>) mList);
        outState.putParcelableArrayList(SESSION_LIST_DATA, (ArrayList<? extends Parcelable>) sessionSelectedList);
        outState.putParcelableArrayList(ROOM_LIST_DATA, (ArrayList<? extends Parcelable>) roomSelectedList);
        outState.putParcelableArrayList(TAG_LIST_DATA, (ArrayList<? extends Parcelable>) tagSelectedList);
        outState.putInt(SELECTED_POSITION, selectedPosition);
        outState.putInt(SELECTED_RELATIVE_POSITION, selectedRelativePosition);
        // Saves the live query text, not searchData, so whatever the user has typed since creation
        // is what gets restored.
        outState.putString(SEARCH_DATA, searchView.getQuery().toString());

        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_centre, container, false);
        // On recreation the selections are restored before filteredList() runs, because it reads
        // them to rebuild mList.
        if (savedInstanceState != null) {
            mFinalList = savedInstanceState.getParcelableArrayList(FINAL_LIST_DATA);
            sessionSelectedList = savedInstanceState.getParcelableArrayList(SESSION_LIST_DATA);
            roomSelectedList = savedInstanceState.getParcelableArrayList(ROOM_LIST_DATA);
            tagSelectedList = savedInstanceState.getParcelableArrayList(TAG_LIST_DATA);
            // mList is rebuilt from mFinalList so both keep sharing the same student objects.
            mList = mFinalList != null ? filteredList() : savedInstanceState.getParcelableArrayList(LIST_DATA);
            selectedPosition = savedInstanceState.getInt(SELECTED_POSITION);
            selectedRelativePosition = savedInstanceState.getInt(SELECTED_RELATIVE_POSITION);
            searchData = savedInstanceState.getString(SEARCH_DATA);
        }
        return view;
    }

    @Override
    protected void setUp(View view) {
        ((StaffHomeActivity) getActivity()).expendToolbar();

        ButterKnife.bind(this, view);
        applyDataOnForm();
        setUpList();

            // A download starts only when mFinalList is empty, so a list already held by a
            // retained instance or restored from the bundle is not fetched again.
            if (mFinalList != null && mFinalList.size()==0)
                getStudents();

    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_report_center, menu);
        // Associate searchable configuration with the SearchView
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        MenuItem mMenuItem = menu.findItem(R.id.search);
        searchView = (SearchView) mMenuItem.getActionView();
        // Each query change is passed to the adapter's filter, which produces the mFilterValues
        // groups that positions in the click callbacks refer to.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves the SearchView's default handling of the text change in
                // place.
                mReportCentreAdapter.getFilter().filter(newText);
                return false;
            }
        });

        // Restoring a saved query needs the action view expanded and de-iconified first so the
        // text is visible. Setting it with submit=true also fires the change listener, which
        // re-runs the adapter filter.
        if(!TextUtils.isEmpty(searchData) && searchView!=null){
            MenuItem searchItem = menu.findItem(R.id.search);
            searchItem.expandActionView();
            searchView.setIconified(false);
            searchView.setQuery(searchData, true);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Picks a filter path from the three selections. No filters returns mFinalList itself.
     * Sessions plus tags goes to applySessionTag, tags only to applyTag, and every other case to
     * applySession. The room selection is applied inside each path, not here. For example, with
     * only two rooms selected the session list is empty, so applySession keeps every student of
     * those two rooms.
     */
    private List<ApplyStudentData> filteredList() {
        // No filter selected at all: show the full list
        if((sessionSelectedList==null||sessionSelectedList.size()==0)
        &&(roomSelectedList==null||roomSelectedList.size()==0)
        &&(tagSelectedList==null||tagSelectedList.size()==0)){

            // Returns the same list object, not a copy, so mList and mFinalList are then one list.
            return mFinalList;

        }else if(sessionSelectedList!=null&&sessionSelectedList.size()>0
                && tagSelectedList!=null&&tagSelectedList.size()>0){

            // Both kinds selected: a student must match at least one tag and at least one session.
            return applySessionTag(tagSelectedList,sessionSelectedList);

        }else if((sessionSelectedList==null||sessionSelectedList.size()==0)
                && tagSelectedList!=null&&tagSelectedList.size()>0){

            // Reached only when no session is selected, so the session filter would add nothing.
            return applyTag(tagSelectedList);

        }
        // Covers sessions without tags, and rooms alone, where an empty session list keeps every
        // student of the matching rooms.
        return applySession(sessionSelectedList);
    }

    /**
     * Builds a fresh adapter on the current mList. onActivityResult calls this again because it
     * points mList at a new list the old adapter never saw.
     */
    private void setUpList() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rv_list.setLayoutManager(layoutManager);
        rv_list.setHasFixedSize(true);
        // The adapter is built on mList; later in-place changes to that same list only need
        // notifyDataSetChanged().
        mReportCentreAdapter = new ReportCentreAdapter(getContext(), mList);
        mReportCentreAdapter.setCallback(this);
        rv_list.setAdapter(mReportCentreAdapter);
    }

    /**
     * Each sheet entry carries the KIDS_TYPE type and an id that handleSelectedData() switches on
     * to choose the picker activity.
     */
    private void applyDataOnForm() {
        mFilterSheetList.clear();

        SheetModel sheetModel = new SheetModel();
        sheetModel.setId("room");
        sheetModel.setName(getString(R.string.rooms));
        sheetModel.setType(KIDS_TYPE);
        mFilterSheetList.add(sheetModel);

        SheetModel sheetModel1 = new SheetModel();
        sheetModel1.setId("session");
        sheetModel1.setName(getString(R.string.session));
        sheetModel1.setType(KIDS_TYPE);
        mFilterSheetList.add(sheetModel1);

        SheetModel sheetModel2 = new SheetModel();
        sheetModel2.setId("tag");
        sheetModel2.setName(getString(R.string.tag));
        sheetModel2.setType(KIDS_TYPE);
        mFilterSheetList.add(sheetModel2);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final EventModel eventModel) {
        switch (eventModel.getEvent()) {
            case "item_selected":
                SheetModel sheetModel = eventModel.getSheetModel();
                handleSelectedData(sheetModel);
                break;
            case "item_float_selected":
                if (mFilterSheetList.size() > 0) {
                    // The sheet is shown only when there are filter entries; applyDataOnForm()
                    // always adds three.
                    MyBottomSheetFragment my_modal_bottom_sheet = MyBottomSheetFragment.newInstance(mFilterSheetList, getString(R.string.select_filter_type));
                    my_modal_bottom_sheet.show(getActivity().getSupportFragmentManager(), "MyBottomSheetFragment");
                }
                break;
        }
    }

    /**
     * Sends the current selection for the chosen filter to its picker under the "flag" extra, so
     * the picker can show it pre-selected. onActivityResult reads the result back from the same
     * key.
     */
    private void handleSelectedData(SheetModel model) {
        if (model.getType().equals(KIDS_TYPE)) {

            if (model.getId().equals("room")) {
                Intent intent = RoomsActivity.getStartIntent(getActivity());
                intent.putParcelableArrayListExtra("flag", (ArrayList<? extends Parcelable>) roomSelectedList);
                startActivityForResult(intent, ROOM_ACTIVITY_REQUEST);
                getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            } else if (model.getId().equals("tag")) {
                Intent intent = TagActivity.getStartIntent(getActivity());
                intent.putParcelableArrayListExtra("flag", (ArrayList<? extends Parcelable>) tagSelectedList);
                startActivityForResult(intent, TAG_ACTIVITY_REQUEST);
                getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            } else {
                // Any KIDS_TYPE id other than "room" or "tag" opens the session picker.
                Intent intent = SessionsActivity.getStartIntent(getActivity());
                intent.putParcelableArrayListExtra("flag", (ArrayList<? extends Parcelable>) sessionSelectedList);
                startActivityForResult(intent, SESSION_ACTIVITY_REQUEST);
                getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }

        }
    }

    /**
     * Downloads the room-grouped student list for the logged-in teacher and fills both mList and
     * mFinalList. It does nothing but show an error when offline.
     */
    private void getStudents() {
        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }
        showLoading();

        ApplyStudentRequest request = new ApplyStudentRequest();
        request.setTeacher_id(AppState.getInstance().getmUserId());
        // Fixed type value sent with every request from this screen.
        request.setType_id(1);

        WebServiceManager manager = new WebServiceManager();
        reportCenterResponceCall = manager.applyStudentList(request);
        reportCenterResponceCall.enqueue(new retrofit2.Callback<ApplyStudentResponce>() {
            @Override
            public void onResponse(Call<ApplyStudentResponce> call, Response<ApplyStudentResponce> response) {
                // The loader is hidden before any checks, so it is dismissed even when the call
                // was cancelled or the body cannot be handled.
                hideLoading();
                try {
                    // A call cancelled in onDestroy skips all view updates.
                    if (!call.isCanceled()) {
                        if (response.isSuccessful()) {
                            ApplyStudentResponce mModel = response.body();
                            if (mModel != null) {
                                if (mModel.getStatus()) {
                                    Connector.getInstance().clearConnection();

                                    tv_no_data.setVisibility(View.GONE);

                                    if (mModel.getData() != null) {
                                        // mList and mFinalList are refilled separately from the
                                        // same response, so both end up holding the same group
                                        // objects.
                                        mList.clear();
                                        mList.addAll(mModel.getData());
                                        mFinalList.clear();
                                        mFinalList.addAll(mModel.getData());
                                        mReportCentreAdapter.notifyDataSetChanged();
                                    }

                                } else if (!mModel.getStatus()) {
                                    // A false status shows the server's message in the empty-state
                                    // text instead of an error dialog, and leaves the previous
                                    // list untouched.
                                    tv_no_data.setVisibility(View.VISIBLE);
                                    tv_no_data.setText(mModel.getMessage());
                                }

                            } else {
                                onError(getString(R.string.some_error));
                            }

                        } else if (!response.isSuccessful()) {
                            onError(getString(R.string.some_error));
                        }
                    }
                } catch (Exception e) {
                    AppLog.showErrorLog(e.toString());
                }
            }

            @Override
            public void onFailure(Call<ApplyStudentResponce> call, Throwable t) {
                // Failures touch the UI only while the fragment is still attached. A cancelled
                // call is logged without showing a retry error.
                try {
                    hideLoading();
                    if (getActivity() != null && isAdded()) {
                        AppLog.showErrorLog(t.toString());
                        if (!call.isCanceled()) {
                            onError(getString(R.string.api_retry_error));
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Publishes the report of the student at the given group and in-group indices of the adapter's
     * filtered groups. On success it marks that student as published locally instead of reloading
     * the list.
     */
    private void publishReport(int position,int relativePosition) {
        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }

        // The student id is read before the request is sent. The success handler looks the student
        // up again by the same two indices.
        String mStudentId =mReportCentreAdapter.mFilterValues.get(position).getStudents().get(relativePosition).getStudentId();

        showLoading();

        PublishReportRequest request = new PublishReportRequest(AppState.getInstance().getmUserId(), mStudentId);

        WebServiceManager manager = new WebServiceManager();
        publishReportResponceCall = manager.publishReport(request);
        publishReportResponceCall.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                hideLoading();
                try {
                    if (!call.isCanceled()) {
                        if (response.isSuccessful()) {
                            // The Gson body is re-parsed as an org.json object to read "status"
                            // and "message". A missing key throws and ends up in the catch below,
                            // which only logs it.
                            JSONObject mainObj = new JSONObject((response.body()).toString());
                            boolean status = mainObj.getBoolean("status");
                            if (status) {
                                Connector.getInstance().clearConnection();

                                // position indexes the room group in the list the adapter
                                // shows (searched or not) and relativePosition the student inside
                                // it. Because the filter methods reuse the student objects of
                                // mFinalList, this change still shows after the filters are
                                // cleared.
                                mReportCentreAdapter.mFilterValues.get(position).getStudents().get(relativePosition).setReport_center(false);
                                mReportCentreAdapter.mFilterValues.get(position).getStudents().get(relativePosition).setReport_published_time(CommonUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                                mReportCentreAdapter.notifyDataSetChanged();

                                // The server message is shown through onError for both outcomes,
                                // so success is reported the same way as failure.
                                onError(mainObj.getString("message"));
                            } else if (!status) {
                                onError(mainObj.getString("message"));
                            }
                        } else if (!response.isSuccessful()) {
                            onError(getString(R.string.some_error));
                        }
                    }
                } catch (Exception e) {
                    AppLog.showErrorLog(e.toString());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                try {
                    hideLoading();
                    if (getActivity() != null && isAdded()) {
                        AppLog.showErrorLog(t.toString());
                        if (!call.isCanceled()) {
                            onError(getString(R.string.api_retry_error));
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onClickViewReport(int position, int relativePosition) {
        ApplyStudent mModel=mReportCentreAdapter.mFilterValues.get(position).getStudents().get(relativePosition);
        // No diary entries means there is nothing to view, so the tap does nothing.
        if(!isDraftData(mModel)){
            return;
        }
        if (mModel.isReport_center()) {
            Intent intent = new Intent(getActivity(), ReportActivity.class);
            intent.putExtra("flag", mModel.getStudentId());
            intent.putExtra("type", 0);
            intent.putExtra("title", mModel.getStudentName());
            intent.putExtra("image", mModel.getStudentImagePath());
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }else {
            // The dialog id 101 is shared by every dialog here. It does not matter because
            // onPositiveResponse ignores the id.
            CommonUtils.showOkDialog(getActivity(), 101, getString(R.string.check_draft_message), getString(R.string.ok));
        }

    }

    @Override
    public void onClickPublish(int position, int relativePosition) {
        ApplyStudent mModel=mReportCentreAdapter.mFilterValues.get(position).getStudents().get(relativePosition);
        if(!isDraftData(mModel)){
            CommonUtils.showOkDialog(getActivity(), 101, getString(R.string.no_draft_message), getString(R.string.ok));
            return;
        }else {
            if(!mModel.isReport_center()){
                CommonUtils.showOkDialog(getActivity(), 101, getString(R.string.check_draft_message), getString(R.string.ok));
                return;
            }
        }
        // Stored in fields because the dialog answers later through onPositiveResponse, which
        // receives no positions.
        selectedPosition = position;
        selectedRelativePosition = relativePosition;
        // This fragment is passed as the dialog callback here, so confirming leads to
        // onPositiveResponse and cancelling to the empty onNegativeResponse.
        CommonUtils.showConfirmationDialog(getActivity(),this, 101, getString(R.string.publish_report_message), getString(R.string.yes), getString(R.string.cancel));


    }

    @Override
    public void onClickInfo() {
        onError(getString(R.string.publish_time_message));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SESSION_ACTIVITY_REQUEST) {

                // Whatever list the picker returns under "flag" becomes the new selection; an
                // empty list clears that filter.
                sessionSelectedList = data.getParcelableArrayListExtra("flag");

            }else if (requestCode == ROOM_ACTIVITY_REQUEST){
                roomSelectedList =data.getParcelableArrayListExtra("flag");

            }else if (requestCode == TAG_ACTIVITY_REQUEST){
                tagSelectedList =data.getParcelableArrayListExtra("flag");

            }

            // Filtering always restarts from mFinalList, so earlier results never narrow later
            // ones.
            mList = filteredList();

            // A new adapter is needed because mList now refers to a different list object than the
            // one the old adapter holds.
            setUpList();

        }
    }
    /**
     * Returns true as soon as any one of the six diary flags (meal, mood, nap, bathroom, reminder,
     * activity) is set, and false only when all are unset.
     */
    public boolean isDraftData(ApplyStudent mModel){

           ReportCenterDiaryData mDiaryData= mModel.getDiaryData();

            if(mDiaryData.getMeal()){
                return true;
            }
            if(mDiaryData.getMood()){
                return true;
            }
            if(mDiaryData.getNap()){
                return true;
            }
            if(mDiaryData.getBathroom()){
                return true;
            }
            if(mDiaryData.getReminder()){
                return true;
            }
            if(mDiaryData.getActivity()){
                return true;
            }
        return false;
    }


    /**
     * Keeps each room that passes the room selection and, within it, the students whose
     * comma-separated session names include at least one selected session name. Rooms with no
     * matching students are still added with an empty student list.
     */
    public List<ApplyStudentData> applySession(List<SessionData> selectedList) {
        List<ApplyStudentData> mFilterList = new ArrayList<>();
        for (int j = 0; j < mFinalList.size(); j++) {

             RoomData dData=new RoomData();
             dData.setId(mFinalList.get(j).getRoomId());

                // A room passes when no room is selected or when the selection contains an entry
                // equal to a probe RoomData that carries only this room's id.
                if(roomSelectedList.size()<=0||roomSelectedList.contains(dData)){
                    Iterator<ApplyStudent> iterator = mFinalList.get(j).getStudents().iterator();
                    ArrayList<ApplyStudent> mInnerFilterList = new ArrayList<>();

                    if (selectedList.size() > 0) {
                        while (iterator.hasNext()) {
                            ApplyStudent gets =iterator.next();
                            // Matching is exact on the split parts, with spaces kept. For example,
                            // "Morning,Lunch" matches a session named "Lunch", but "Morning,
                            // Lunch" yields " Lunch" and does not.
                            List<String> itemList = Arrays.asList(gets.getAllSession().split(","));
                            for (int i = 0; i < selectedList.size(); i++) {
                                if (itemList.contains(selectedList.get(i).getSessionName())) {
                                    mInnerFilterList.add(gets);
                                    break;
                                }
                            }
                        }

                    } else {
                        // With no session selected, the room's own student list is reused as is,
                        // so room-only filtering keeps every student of a matching room.
                        mInnerFilterList = (ArrayList<ApplyStudent>) mFinalList.get(j).getStudents();
                    }

                    ApplyStudentData mData = new ApplyStudentData();
                    mData.setStudents(mInnerFilterList);
                    mData.setRoomId(mFinalList.get(j).getRoomId());
                    mData.setRoomName(mFinalList.get(j).getRoomName());

                    // The new group copies the room id and name but holds the same student objects
                    // as mFinalList.
                    mFilterList.add(mData);
                }

        }

        return mFilterList;
    }

    /**
     * Works like applySession, but matches each student's comma-separated tag names against the
     * getTag() values of the selected tags. Rooms are filtered the same way, and an empty tag
     * selection reuses the room's full student list.
     */
    public List<ApplyStudentData> applyTag(List<TagData> selectedList) {
        List<ApplyStudentData> mFilterList = new ArrayList<>();
        for (int j = 0; j < mFinalList.size(); j++) {

            RoomData dData=new RoomData();
            dData.setId(mFinalList.get(j).getRoomId());

            if(roomSelectedList.size()<=0||roomSelectedList.contains(dData)){
                Iterator<ApplyStudent> iterator = mFinalList.get(j).getStudents().iterator();
                ArrayList<ApplyStudent> mInnerFilterList = new ArrayList<>();

                if (selectedList.size() > 0) {
                    while (iterator.hasNext()) {
                        ApplyStudent gets =iterator.next();
                        // For example, tags "Allergy,Nut" with "Nut" selected keep the student.
                        // The first matching tag ends the inner loop, so a student is added at
                        // most once.
                        List<String> itemList = Arrays.asList(gets.getTagsName().split(","));
                        for (int i = 0; i < selectedList.size(); i++) {
                            if (itemList.contains(selectedList.get(i).getTag())) {
                                mInnerFilterList.add(gets);
                                break;
                            }
                        }
                    }

                } else {
                    mInnerFilterList = (ArrayList<ApplyStudent>) mFinalList.get(j).getStudents();
                }

                ApplyStudentData mData = new ApplyStudentData();
                mData.setStudents(mInnerFilterList);
                mData.setRoomId(mFinalList.get(j).getRoomId());
                mData.setRoomName(mFinalList.get(j).getRoomName());

                mFilterList.add(mData);
            }

        }

        return mFilterList;
    }

    /**
     * Keeps a student of a passing room only if they have at least one selected tag and at least
     * one selected session. Both lists are non-empty when filteredList() calls this, and rooms
     * left with no students stay in the result.
     */
    public List<ApplyStudentData> applySessionTag(List<TagData> selectedTagList,List<SessionData> selectedSessionList) {
        List<ApplyStudentData> mFilterList = new ArrayList<>();
        for (int j = 0; j < mFinalList.size(); j++) {

            RoomData dData=new RoomData();
            dData.setId(mFinalList.get(j).getRoomId());

            if(roomSelectedList.size()<=0||roomSelectedList.contains(dData)){
                Iterator<ApplyStudent> iterator = mFinalList.get(j).getStudents().iterator();
                ArrayList<ApplyStudent> mInnerFilterList = new ArrayList<>();
                while (iterator.hasNext()) {
                    ApplyStudent gets =iterator.next();
                    // Tags are checked first. tagI stops at the first selected tag the student has
                    // and ends at the list size when there is none.
                    List<String> itemList = Arrays.asList(gets.getTagsName().split(","));
                    // Find the first selected tag the student has
                    int tagI=0;
                    while (tagI < selectedTagList.size()) {
                        if (itemList.contains(selectedTagList.get(tagI).getTag())) {
                            break;
                        }
                        tagI++;
                    }
                    // For example, with tags {A,B} selected and a student tagged "B", tagI stops
                    // at 1, which is below 2, so the sessions are checked next. A student tagged
                    // "C" ends with tagI equal to 2 and is skipped.
                    if(tagI<selectedTagList.size()){
                        List<String> sessionList = Arrays.asList(gets.getAllSession().split(","));
                        for (int i = 0; i < selectedSessionList.size(); i++) {
                            if (sessionList.contains(selectedSessionList.get(i).getSessionName())) {
                                mInnerFilterList.add(gets);
                                break;
                            }
                        }
                    }

                }

                ApplyStudentData mData = new ApplyStudentData();
                mData.setStudents(mInnerFilterList);
                mData.setRoomId(mFinalList.get(j).getRoomId());
                mData.setRoomName(mFinalList.get(j).getRoomName());

                mFilterList.add(mData);
            }

        }

        return mFilterList;
    }

    @Override
    public void onPositiveResponse(int dialogID) {
       publishReport(selectedPosition,selectedRelativePosition);
    }

    @Override
    public void onNegativeResponse(int dialogID) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (reportCenterResponceCall != null && reportCenterResponceCall.isExecuted()) {
            reportCenterResponceCall.cancel();
        }
        if (publishReportResponceCall != null && publishReportResponceCall.isExecuted()) {
            publishReportResponceCall.cancel();
        }
    }
}
