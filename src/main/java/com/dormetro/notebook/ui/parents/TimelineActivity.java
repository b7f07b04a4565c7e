/*
 * Lets staff or admin write a timeline post with media and tagged children above the
 * TimeLineFragment list. Media comes from the camera or a multi-select picker into two parallel
 * lists, and the children come from KidSelectorActivity. Posting validates the form, then either
 * sends text directly or hands a copy of the media to VideoCompressAsyncTask. Its EventBus event
 * starts one S3 upload per file, and UploadListener sends the post once the count of completed
 * uploads reaches the number of files. The activity must be registered on EventBus, which setUp
 * does, for that event to arrive.
 */
package com.dormetro.notebook.ui.parents;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.google.gson.JsonObject;
import com.dormetro.notebook.BuildConfig;
import com.dormetro.notebook.R;
import com.dormetro.notebook.adapter.parents.CustomPagerAdapter;
import com.dormetro.notebook.app.AppLog;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.model.EventModel;
import com.dormetro.notebook.model.FileModel;
import com.dormetro.notebook.task.VideoCompressAsyncTask;
import com.dormetro.notebook.ui.AddTimelineFullViewActivity;
import com.dormetro.notebook.ui.BaseActivity;
import com.dormetro.notebook.ui.staff.KidSelectorActivity;
import com.dormetro.notebook.utils.AppConstants;
import com.dormetro.notebook.utils.CommonUtils;
import com.dormetro.notebook.utils.Util;
import com.dormetro.notebook.web.Connector;
import com.dormetro.notebook.web.WebServiceManager;
import com.dormetro.notebook.web.request.AddTimeLineRequest;
import com.dormetro.notebook.web.response.ApplyStudent;
import com.dormetro.notebook.web.response.ApplyStudentData;
import com.dormetro.notebook.web.response.TimelineMedia;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Timeline screen of staff and admin: the TimeLineFragment list under a form that posts a new
 * update. Picked photos and videos are compressed (VideoCompressAsyncTask), each file is uploaded
 * to S3, and then the post is sent with the uploaded URLs and the tagged children; "item_refresh"
 * then makes the list fetch the new post.
 */
public class TimelineActivity extends BaseActivity implements CustomPagerAdapter.Callback {

    /**
     * Requested together before the media dialog; the dialog opens only when all three are
     * granted.
     */
    private final String[] CAMERA_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Distinct request codes let onActivityResult and onRequestPermissionsResult tell the flows
     * apart.
     */
    private static final int KIDS_REQUEST = 101;
    private static final int CAMERA_REQUEST_PERMISSION = 111;
    private static final int REQUEST_IMAGE_CAPTURE = 112;
    private static final int REQUEST_SELECT_MEDIA = 113;
    private static final int REQUEST_VIDEO_CAPTURE = 114;

    private EditText et_comment;
    private TextView tv_applied_text;
    private ViewPager vp_media;
    private CustomPagerAdapter mPagerAdapter;
    /**
     * Output location handed to the camera for a photo; the photo result carries no data, so this
     * stored URI is what gets added.
     */
    private Uri requestedFileUri;
    /**
     * The picked media as picked (for the full view and the compression) and as shown in the
     * pager; both lists keep the same order.
     */
    private ArrayList<Uri> mediaFiles = new ArrayList<>();
    private ArrayList<FileModel> selectedFiles = new ArrayList<>();
    /**
     * Replaced by the list KidSelectorActivity returns; its students' ids are sent with the post
     * and their names shown in tv_applied_text.
     */
    private ArrayList<ApplyStudentData> mStudentSelectedList = new ArrayList<>();
    /**
     * One entry per uploaded file; the post is sent once every upload has completed.
     */
    private ArrayList<TimelineMedia> mMediaList = new ArrayList<>();
    /**
     * Number of uploads that reached COMPLETED in the current post; reset in beginUpload.
     */
    private int uploadedCount;
    private TransferUtility transferUtility;
    /**
     * Kept so onDestroy can detach every upload listener.
     */
    private ArrayList<TransferObserver> mObservers = new ArrayList<>();

    public static Intent getStartIntent(Context context) {
        return new Intent(context, TimelineActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timeline);
        setupUI(findViewById(R.id.main_parent));
        setUp();
    }

    @Override
    protected void setUp() {
        // Registration must happen before any post so the compress-success event reaches
        // onEventMainThread; onDestroy undoes it.
        EventBus.getDefault().register(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.notebook_timeline);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        et_comment = findViewById(R.id.et_comment);
        tv_applied_text = findViewById(R.id.tv_applied_text);
        vp_media = findViewById(R.id.vp_media);
        // The adapter is built over selectedFiles, and every change to that list below is followed
        // by notifyDataSetChanged.
        mPagerAdapter = new CustomPagerAdapter(this, selectedFiles);
        mPagerAdapter.setCallback(this);
        vp_media.setAdapter(mPagerAdapter);
        tv_applied_text.setOnClickListener(v -> onClickApply());
        findViewById(R.id.tv_add_media).setOnClickListener(v -> onClickAddMedia());
        findViewById(R.id.tv_post).setOnClickListener(v -> onClickPost());
        transferUtility = Util.getTransferUtility(this);

        // The fragment reads the user type for its staff and admin branches; a recreated activity
        // keeps the restored fragment.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            Bundle bundle = new Bundle();
            bundle.putString("flag", AppState.getInstance().getmUserType());
            Fragment timeLineFragment = new TimeLineFragment();
            timeLineFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, timeLineFragment).commit();
        }
    }

    private void onClickApply() {
        Intent intent = KidSelectorActivity.getStartIntent(this);
        // The current selection goes to the selector under "flag", and the result comes back under
        // the same key.
        intent.putParcelableArrayListExtra("flag", mStudentSelectedList);
        startActivityForResult(intent, KIDS_REQUEST);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    private void onClickAddMedia() {
        // Without the permissions, the request is made and the dialog waits for
        // onRequestPermissionsResult; a denial leaves nothing shown.
        if (hasPermissions(CAMERA_PERMISSIONS))
            showDialog();
        else
            requestPermissionsSafely(CAMERA_PERMISSIONS, CAMERA_REQUEST_PERMISSION);
    }

    private void showDialog() {
        String[] options = {"Take photo", "Record video", "Gallery"};
        new AlertDialog.Builder(this)
                .setTitle("Add media from")
                .setItems(options, (dialog, which) -> {
                    // which is the index into options, so reordering that array means changing
                    // these branches too.
                    if (which == 0)
                        openCamera(MediaStore.ACTION_IMAGE_CAPTURE, REQUEST_IMAGE_CAPTURE);
                    else if (which == 1)
                        openCamera(MediaStore.ACTION_VIDEO_CAPTURE, REQUEST_VIDEO_CAPTURE);
                    else
                        openGallery();
                })
                .create().show();
    }

    private void openCamera(String action, int requestCode) {
        Intent intent = new Intent(action);
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            // The grant flags let the camera app write to the FileProvider URI passed in
            // EXTRA_OUTPUT.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            File imageFile = CommonUtils.getOutputMediaFile("image");
            // Null when the shared Pictures folder can't be created.
            if (imageFile == null) {
                onError(R.string.some_error);
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                requestedFileUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", imageFile);
            else
                requestedFileUri = Uri.fromFile(imageFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, requestedFileUri);
        } else {
            // Video gets no output URI, so the camera returns its own URI in the result data; the
            // length limit is in seconds.
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, AppConstants.VIDEO_DURATION);
        }
        startActivityForResult(intent, requestCode);
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // The wildcard type together with EXTRA_MIME_TYPES narrows the picker to images and
        // videos; multiple selection returns ClipData instead of a single data URI.
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(Intent.createChooser(intent, "Select media"), REQUEST_SELECT_MEDIA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Shows the dialog only if every permission ended up granted; a partial or full denial
        // does nothing.
        if (requestCode == CAMERA_REQUEST_PERMISSION && hasPermissions(CAMERA_PERMISSIONS))
            showDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results of every request are ignored.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == REQUEST_IMAGE_CAPTURE && requestedFileUri != null) {
            addMedia(requestedFileUri);
        } else if (requestCode == REQUEST_VIDEO_CAPTURE && data != null && data.getData() != null) {
            addMedia(data.getData());
        } else if (requestCode == REQUEST_SELECT_MEDIA && data != null) {
            // A multi-item pick arrives as ClipData and a single pick as data.getData(); both add
            // each URI in pick order.
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++)
                    addMedia(data.getClipData().getItemAt(i).getUri());
            } else if (data.getData() != null) {
                addMedia(data.getData());
            }
        } else if (requestCode == KIDS_REQUEST && data != null) {
            mStudentSelectedList = data.getParcelableArrayListExtra("flag");
            // Names are joined with ", " across all groups; for example, groups with students A, B
            // and C give "A, B, C".
            String selectedUsers = "";
            for (ApplyStudentData studentData : mStudentSelectedList) {
                for (ApplyStudent applyStudent : studentData.getStudents()) {
                    selectedUsers += (selectedUsers.isEmpty() ? "" : ", ") + applyStudent.getStudentName();
                }
            }
            // When the selector returns "title" as true, the label reads "All" instead of the name
            // list.
            tv_applied_text.setText(data.getBooleanExtra("title", false) ? "All" : selectedUsers);
        }
    }

    private void addMedia(Uri uri) {
        mediaFiles.add(uri);
        // Type 1 is an image and 2 anything else, as VideoCompressAsyncTask counts them.
        String mimeType = getContentResolver().getType(uri);
        // For example, "image/jpeg" gives type 1, while "video/mp4" or an unknown type (null)
        // gives 2.
        selectedFiles.add(new FileModel(uri.toString(), mimeType != null && mimeType.startsWith("image") ? 1 : 2));
        mPagerAdapter.notifyDataSetChanged();
        // The pager is shown after the first item is added and hidden again only by clearForm.
        vp_media.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(int position) {
        // The pager position is used as the start index into mediaFiles for the full-screen view.
        Intent intent = AddTimelineFullViewActivity.getStartIntent(this);
        intent.putParcelableArrayListExtra("list", mediaFiles);
        intent.putExtra("flag", position);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    private void onClickPost() {
        hideKeyboard();
        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }
        // A post needs a non-blank comment or at least one media file; media alone with an empty
        // comment is allowed.
        if (et_comment.getText().toString().trim().isEmpty() && mediaFiles.isEmpty()) {
            onError(R.string.error_empty_message);
            return;
        }
        // At least one child must be tagged, since addTimeLine builds the student id list from
        // this selection.
        if (mStudentSelectedList == null || mStudentSelectedList.isEmpty()) {
            onError(R.string.error_select_kids);
            return;
        }
        showLoading();
        // Cleared so URLs from an earlier failed attempt are not sent again.
        mMediaList.clear();
        // A text-only post skips compression and uploading and goes straight to the web call.
        if (mediaFiles.isEmpty())
            addTimeLine();
        else
            // The compressed files come back in the "compress successs" event.
            new VideoCompressAsyncTask(this, new ArrayList<>(mediaFiles)).execute();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventModel eventModel) {
        // Other events on the bus are ignored; ThreadMode.MAIN means beginUpload runs on the main
        // thread.
        if (eventModel.getEvent().equals(AppConstants.EVENT_BUS_ON_COMPRESS_SUCCESS))
            beginUpload(eventModel.getFileModels());
    }

    /**
     * Uploads every file under a unique name to the media bucket; UploadListener sends the post
     * when the last one completes.
     */
    private void beginUpload(ArrayList<FileModel> files) {
        // The AWS transfer utility expects this network-loss handler to exist before uploads
        // start.
        TransferNetworkLossHandler.getInstance(this);
        uploadedCount = 0;
        // Every file is checked before any upload starts, so one missing path or directory aborts
        // the whole post with nothing uploaded.
        for (FileModel fileModel : files) {
            File file = new File(fileModel.getUrl());
            if (file.isDirectory() || !file.exists()) {
                hideLoading();
                onError(R.string.error_upload_fail);
                return;
            }
        }
        for (FileModel fileModel : files) {
            // The unique object name is used both as the S3 key and in the stored media URL, so
            // the post points at the uploaded object.
            String name = Util.getUniqueFileName(fileModel.getUrl());
            TimelineMedia media = new TimelineMedia();
            media.setMediaUrl(BuildConfig.AMAZON_TEST_BASE_URL + name);
            // The type is sent as a string: "1" for an image and "2" otherwise.
            media.setMediaType(String.valueOf(fileModel.getType()));
            mMediaList.add(media);
            // Each file is uploaded with a private ACL to the bucket from BuildConfig, and each
            // observer gets its own listener.
            TransferObserver observer = transferUtility.upload(BuildConfig.TEST_BUCKET, name,
                    new File(fileModel.getUrl()), CannedAccessControlList.Private);
            observer.setTransferListener(new UploadListener());
            mObservers.add(observer);
        }
    }

    private class UploadListener implements TransferListener {

        @Override
        public void onStateChanged(int id, TransferState newState) {
            AppLog.showErrorLog("onStateChanged: " + id + ", " + newState);
            if (newState == TransferState.COMPLETED) {
                // Each completed file increments the count, so for three files the post is sent on
                // the third completion. A failed file keeps the count below the list size, so that
                // attempt never posts.
                if (++uploadedCount == mMediaList.size())
                    addTimeLine();
            } else if (newState == TransferState.FAILED) {
                hideLoading();
                // The qualified call is needed because this class's own onError(int, Exception)
                // hides the activity's onError methods inside it.
                TimelineActivity.this.onError(R.string.error_upload_fail);
            }
        }

        @Override
        public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
        }

        @Override
        public void onError(int id, Exception e) {
            // Only logs; the user-facing error comes from the FAILED state.
            AppLog.showErrorLog("Error during upload: " + id + " " + e);
        }
    }

    private void addTimeLine() {
        // Student ids are joined with "," and no spaces; for example, ids 4, 7 and 9 give "4,7,9".
        String idList = "";
        for (ApplyStudentData studentData : mStudentSelectedList) {
            for (ApplyStudent applyStudent : studentData.getStudents()) {
                idList += (idList.isEmpty() ? "" : ",") + applyStudent.getStudentId();
            }
        }
        AddTimeLineRequest request = new AddTimeLineRequest();
        request.setTeacher_id(AppState.getInstance().getmUserId());
        // Only an admin post adds the nursery id, read from the cached staff data.
        if (AppState.getInstance().getmUserType().equals("admin"))
            request.setNursery_id(AppState.getInstance().getmStaffData().getNurseryId());
        // The comment is trimmed and encoded with Util.encodeString before sending.
        request.setComment(Util.encodeString(et_comment.getText().toString().trim()));
        request.setStudent_id(idList);
        // mMediaList is empty for a text-only post and otherwise holds one entry per uploaded
        // file.
        request.setMedia(mMediaList);

        Call<JsonObject> addTimeLineCall = new WebServiceManager().addTimeLine(request);
        addTimeLineCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                hideLoading();
                try {
                    if (response.isSuccessful()) {
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        if (jsonObject.getBoolean("status")) {
                            Connector.getInstance().clearConnection();
                            // On success the form is cleared and the refresh event is posted so
                            // the list can load the new post.
                            clearForm();
                            EventBus.getDefault().post(new EventModel(AppConstants.EVENT_BUS_ITEM_REFRESH));
                        } else {
                            // When status is false, the server's message is shown and the form is
                            // kept for another try.
                            showMessage(jsonObject.getString("message"));
                        }
                    } else {
                        onError(getString(R.string.some_error));
                    }
                } catch (Exception e) {
                    AppLog.showErrorLog(e.toString());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                hideLoading();
                AppLog.showErrorLog(t.toString());
                // Unlike the terms screen, failures here show the retry message even for a
                // cancelled call.
                onError(getString(R.string.api_retry_error));
            }
        });
    }

    private void clearForm() {
        et_comment.setText("");
        tv_applied_text.setText("");
        // A new list replaces the selection; mMediaList is left as it is and cleared at the next
        // post.
        mStudentSelectedList = new ArrayList<>();
        mediaFiles.clear();
        selectedFiles.clear();
        mPagerAdapter.notifyDataSetChanged();
        vp_media.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow goes through onBackPressed so it gets the same slide-out animation.
            onBackPressed();
            return true;
        }
        // Anything else (the admin info item) is the fragment's.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the reverse slide replaces the default close animation.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register in setUp.
        EventBus.getDefault().unregister(this);
        // Detaching listeners stops uploads still in progress from calling back into this finished
        // activity.
        for (TransferObserver observer : mObservers)
            observer.cleanTransferListener();
        mObservers.clear();
    }
}
