/*
 * Lets a staff member write an activity note made of a comment, an optional photo and a set of
 * children, and submit it to the server, either as a new entry or as an edit of a draft passed in
 * the intent. onCreate restores saved fields, and setUp then fills the views from the staff
 * profile, the draft and those restored values. The photo arrives through onActivityResult from
 * the camera or gallery, and the children arrive from KidSelectorActivity. On save, an image
 * already in an S3 bucket goes straight to submitActivityData; a local file is first uploaded with
 * TransferUtility, and UploadListener's COMPLETED state starts the same submit path. mImagePath,
 * mUploadKey and mStudentSelectedList are the state these steps share, and onPause and onResume
 * detach and reattach the upload listener.
 */
package com.dormetro.notebook.ui.staff;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.iceteck.silicompressorr.SiliCompressor;
import com.dormetro.notebook.R;
import com.dormetro.notebook.app.AppLog;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.callbacks.DialogCallback;
import com.dormetro.notebook.helper.CircleTransform;
import com.dormetro.notebook.model.EventModel;
import com.dormetro.notebook.model.StaffData;
import com.dormetro.notebook.model.staff.DraftActivityModel;
import com.dormetro.notebook.ui.BaseActivity;
import com.dormetro.notebook.ui.SlideshowDialogFragment;
import com.dormetro.notebook.utils.CommonUtils;
import com.dormetro.notebook.utils.ImageFilePath;
import com.dormetro.notebook.utils.LoadS3Image;
import com.dormetro.notebook.utils.ScreenUtils;
import com.dormetro.notebook.utils.Util;
import com.dormetro.notebook.web.Connector;
import com.dormetro.notebook.web.WebServiceManager;
import com.dormetro.notebook.web.request.SubmitActivityRequest;
import com.dormetro.notebook.web.response.ApplyStudent;
import com.dormetro.notebook.web.response.ApplyStudentData;
import com.dormetro.notebook.web.response.SubmitActivityResponse;
import com.dormetro.notebook.web.response.TimelineMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * DialogCallback lets the OK button of the success dialog close this screen through
 * onPositiveResponse.
 */
public class ActivityActivity extends BaseActivity implements DialogCallback {
    private static final int REQUEST_IMAGE_CAPTURE = 112;
    /**
     * Camera and gallery both sit behind this check, so all three permissions must be granted
     * before the source dialog appears.
     */
    private String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int CAMERA_REQUEST_PERMISSION = 111;

    @BindView(R.id.tv_pick_image)
    TextView tv_pick_image;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.rl_image)
    RelativeLayout rl_image;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.tv_applied_text)
    TextView tv_applied_text;
    @BindView(R.id.iv_staff_dp)
    ImageView iv_staff_dp;
    @BindView(R.id.tv_name)
    TextView tv_name;
    /**
     * Holds the "flag_edit_type" extra. The value "single_edit" locks the children selector and
     * sends delete flag "0" on submit.
     */
    private String editType;

    /**
     * An empty string means no image. Otherwise this holds a local file path or an S3 URL, and
     * onClickSave branches on which one it is.
     */
    private String mImagePath = "";
    /**
     * Holds the absolute path of the camera's output file. It is saved in the instance state so it
     * survives if this screen is recreated while the camera app is open.
     */
    private String mCapturePath;
    /**
     * Holds the S3 object key of the latest upload. submitActivityData uses it to build the image
     * URL, and initData uses it to pick the observer that gets a listener.
     */
    private String mUploadKey;
    private Uri requestedFileUri;
    /**
     * Holds the last submit call. It is cancelled before a new submit and in onDestroy, and both
     * callbacks ignore a cancelled call.
     */
    private Call<SubmitActivityResponse> submitActivityResponseCall;
    /**
     * Holds the selected children grouped by ApplyStudentData, each group carrying its students.
     * The list is passed to KidSelectorActivity and replaced by its result.
     */
    private List<ApplyStudentData> mStudentSelectedList = new ArrayList<>();
    public static final String TAG = "ActivityActivity";
    private TransferUtility transferUtility;
    /**
     * Filled in initData with every upload transfer that TransferUtility knows of; beginUpload
     * adds new ones.
     */
    private List<TransferObserver> observers;
    /**
     * Holds one record map per observer, filled by Util.fillMap and rebuilt on each resume.
     */
    private ArrayList<HashMap<String, Object>> transferRecordMaps;
    /**
     * onActivityResult compares against the literal 101, so this value and that literal must stay
     * equal.
     */
    private static final int ACTIVITY_REQUEST = 101;
    private static final int REQUEST_SELECT_IMAGE = 113;
    /**
     * These keys are used only by onSaveInstanceState and onCreate to carry state across
     * recreation.
     */
    public static final String SELECTED_STUDENT_LIST = "select_student_list";
    public static final String SELECTED_STUDENT_TEXT = "selected_student_text";
    public static final String COMMENTS = "comments";
    public static final String IMAGE_URL = "image_url";
    public static final String CAPTURE_PATH = "capture_path";
    public static final String UPLOAD_KEY = "upload_key";
    /**
     * Holds the draft from the "draft_data" extra. It supplies the activity id when editing, and
     * on success it is updated and posted to subscribers.
     */
    private DraftActivityModel mDraftActivityModel;
    private boolean isEditType = false;
    /**
     * These two hold restored values only from onCreate until setUp writes them into the views.
     */
    private String applyText;
    private String activityComments;

    /**
     * Returns an intent with no extras; an edit caller adds "draft_data", "flag_edit" and
     * optionally "flag_edit_type".
     */
    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, ActivityActivity.class);
        return intent;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The cast works because the list is always an ArrayList, either created as one or taken
        // from a parcelable list extra.
        outState.putParcelableArrayList(SELECTED_STUDENT_LIST, (ArrayList<? extends Parcelable>) mStudentSelectedList);
        // The visible text is saved as it stands, including "All", so it can be restored without
        // rebuilding it from the list.
        outState.putString(SELECTED_STUDENT_TEXT, tv_applied_text.getText().toString());
        outState.putString(COMMENTS, et_comment.getText().toString());
        outState.putString(IMAGE_URL, mImagePath);
        outState.putString(CAPTURE_PATH, mCapturePath);
        outState.putString(UPLOAD_KEY, mUploadKey);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity);
        // Restoring happens before setUp, so setUp sees the restored list and text and skips
        // reapplying the draft over them.
        if (savedInstanceState != null) {
            mStudentSelectedList = savedInstanceState.getParcelableArrayList(SELECTED_STUDENT_LIST);
            applyText = savedInstanceState.getString(SELECTED_STUDENT_TEXT);
            mImagePath = savedInstanceState.getString(IMAGE_URL);
            mCapturePath = savedInstanceState.getString(CAPTURE_PATH);
            mUploadKey = savedInstanceState.getString(UPLOAD_KEY);
            activityComments = savedInstanceState.getString(COMMENTS);
        }
        // Views must be bound after setContentView and before setUp, because setUp writes into
        // them.
        ButterKnife.bind(this);
        setupUI(findViewById(R.id.main_parent));
        setUp();
    }

    @Override
    protected void setUp() {
        ScreenUtils.darkenStatusBar(this, R.color.toolbar_activity);
        if (getIntent().hasExtra("flag_edit_type")) {
            editType = getIntent().getStringExtra("flag_edit_type");
        }
        // Created here in onCreate, which runs before the first onResume calls initData with it.
        transferUtility = Util.getTransferUtility(this);
        transferRecordMaps = new ArrayList<HashMap<String, Object>>();

        // Fills the header with the signed-in staff member's name and a circular photo, using a
        // placeholder while loading and on error.
        StaffData mStaffData = AppState.getInstance().getmStaffData();
        if (mStaffData != null) {
            tv_name.setText(mStaffData.getFname() + " " + mStaffData.getLname());
            Glide.with(this)
                    .load(mStaffData.getImage())
                    .apply(new RequestOptions()
                            .transform(new CircleTransform(this))
                            .placeholder(R.drawable.profile_placeholder_image)
                            .error(R.drawable.profile_placeholder_image)
                    )
                    .into(iv_staff_dp);
        }
        if (getIntent() != null) {
            mDraftActivityModel = getIntent().getParcelableExtra("draft_data");
            isEditType = getIntent().getBooleanExtra("flag_edit", false);
            // The draft is applied only on a fresh start: a restored children list or restored
            // applied text means saved state takes priority.
            if (mDraftActivityModel != null && mStudentSelectedList.size() == 0 && applyText == null) {
                et_comment.setText(mDraftActivityModel.getActivityComment());
                // The draft's image is shown below, with a restored one.
                mImagePath = mDraftActivityModel.getActivityImage();
                // Each draft student is marked selected before its group joins the selected list
                // that is later handed to the selector.
                for (ApplyStudentData applyStudentData : mDraftActivityModel.getReportStudent()) {
                    List<ApplyStudent> applyStudents = applyStudentData.getStudents();
                    ArrayList<ApplyStudent> applyStudentArrayList = new ArrayList<>();
                    for (ApplyStudent applyStudent : applyStudents) {
                        applyStudent.setSelected(true);
                        applyStudentArrayList.add(applyStudent);
                    }
                    applyStudentData.setStudents(applyStudentArrayList);
                    mStudentSelectedList.add(applyStudentData);
                }
                // Builds "name, " for every student, then cuts the trailing comma. For students
                // Ann and Ben the string is "Ann, Ben, " (length 10), the last comma is at index 8
                // = 10 - 2, and "Ann, Ben" is shown. With no students it stays empty and is set as
                // is.
                if (mStudentSelectedList.size() > 0) {
                    String selectedUsers = "";
                    for (ApplyStudentData studentData : mStudentSelectedList) {
                        for (ApplyStudent applyStudent : studentData.getStudents()) {
                            selectedUsers = selectedUsers + applyStudent.getStudentName() + ", ";
                        }
                    }
                    if (selectedUsers.lastIndexOf(",") == selectedUsers.length() - 2)
                        tv_applied_text.setText(selectedUsers.substring(0, selectedUsers.lastIndexOf(",")));
                    else
                        tv_applied_text.setText(selectedUsers);
                }
            }
        }
        // Restored text and comment override whatever the draft put in the views. An image in the
        // v3 bucket, where uploads use a private ACL, goes through LoadS3Image, and any other path
        // goes straight to Glide.
        if (!TextUtils.isEmpty(applyText))
            tv_applied_text.setText(applyText);
        if (!TextUtils.isEmpty(activityComments)) {
            et_comment.setText(activityComments);
        }
        // When there is an image, the preview area replaces the pick prompt; otherwise the
        // reverse.
        if (!TextUtils.isEmpty(mImagePath)) {
            rl_image.setVisibility(View.VISIBLE);
            tv_pick_image.setVisibility(View.GONE);
            if (mImagePath.contains("notebook-media-v3"))
                new LoadS3Image(this, iv_image, mImagePath, "1").execute();
            else
                Glide.with(this)
                        .load(mImagePath)
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.placeholder_image)
                                .error(R.drawable.placeholder_image))
                        .into(iv_image);
        } else {
            rl_image.setVisibility(View.GONE);
            tv_pick_image.setVisibility(View.VISIBLE);
        }
        // The toolbar is set last because its title depends on isEditType, which is read above.
        setUpToolbar();

    }

    /**
     * Shows an up arrow and picks the edit or new title from isEditType.
     */
    private void setUpToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if (isEditType) {
                getSupportActionBar().setTitle(getString(R.string.edit_activity));
            } else {
                getSupportActionBar().setTitle(getString(R.string.activity));
            }

        }
    }

    @OnClick(R.id.tv_pick_image)
    void onClickImage(View view) {
        // When permissions are missing, onRequestPermissionsResult opens the dialog once they have
        // all been granted.
        if (hasPermissions(CAMERA_PERMISSIONS))
            showDialog();
        else
            requestPermissionsSafely(CAMERA_PERMISSIONS, CAMERA_REQUEST_PERMISSION);
    }

    @OnClick(R.id.iv_image)
    void onClickSelectedImage(View view) {
        // The viewer opens only when an image is set, showing it alone at position 0.
        if (mImagePath != null && mImagePath.length() != 0) {
            SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("album", convertToStringList(mImagePath));
            bundle.putInt("current_position", 0);
            bundle.putString("flag", "image");
            newFragment.setArguments(bundle);
            newFragment.show(getSupportFragmentManager(), "Sample Fragment");
        }
    }

    /**
     * Wraps the single path in a one-item media list with type "1", the form
     * SlideshowDialogFragment reads from the "album" argument.
     */
    private ArrayList<TimelineMedia> convertToStringList(String mImagePath) {
        ArrayList<TimelineMedia> mList = new ArrayList<>();
        TimelineMedia timelineMedia = new TimelineMedia();
        timelineMedia.setMediaUrl(mImagePath);
        timelineMedia.setMediaType("1");
        mList.add(timelineMedia);
        return mList;
    }

    @OnClick(R.id.iv_close)
    void onClickClose(View view) {
        // Only mImagePath is cleared, so a later save sends an empty image URL even if an upload
        // key remains from before.
        tv_pick_image.setVisibility(View.VISIBLE);
        rl_image.setVisibility(View.GONE);
        mImagePath = "";
    }

    @OnClick(R.id.tv_applied_text)
    void onClickApply(View view) {
        // In single_edit mode the children can't be changed, so the selector never opens.
        if (editType != null && editType.equalsIgnoreCase("single_edit")) {
            return;
        }
        // The current selection goes to the selector, and the result comes back under request code
        // 101 with the same "flag" key.
        Intent intent = KidSelectorActivity.getStartIntent(this);
        intent.putParcelableArrayListExtra("flag", (ArrayList<? extends Parcelable>) mStudentSelectedList);
        startActivityForResult(intent, ACTIVITY_REQUEST);
        overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation);
    }

    @OnClick(R.id.tv_submit)
    void onClickSave(View view) {
        // Images already stored on S3 are submitted as they are; local files are uploaded first
        if (mImagePath.isEmpty() ||
                mImagePath.contains("https://s3.eu-west-2.amazonaws.com/notebook-media-v2/") ||
                mImagePath.contains("https://s3.eu-west-2.amazonaws.com/notebook-media-v3/")) {
            callActivitySubmit();
        } else {
            beginUpload(mImagePath);
        }
    }

    private void callActivitySubmit() {
        try {
            // Cancelling the earlier call before a new submit means only the latest response acts,
            // since callbacks skip cancelled calls.
            if (submitActivityResponseCall != null && submitActivityResponseCall.isExecuted()) {
                submitActivityResponseCall.cancel();
            }
            submitActivityData();
        } catch (Exception ex) {
            AppLog.showErrorLog(ex.toString());
        }

    }

    private void submitActivityData() {
        // The checks run in order: network first, then input, and each failure shows an error and
        // stops before any request.
        hideKeyboard();
        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }
        if (!isValidInput()) {
            return;
        }
        String staffId = AppState.getInstance().getmUserId();
        // The activity is stamped with the device's current date in the yyyy-MM-dd form.
        String date = CommonUtils.getCurrentDate("yyyy-MM-dd");
        String comment = et_comment.getText().toString().trim();
        // For a new activity these stay empty apart from existFlag, which is set to "0" below.
        String existFlag = "";
        String activityId = "";
        String deleteFlag = "";
        String imageUrl = "";
        if (mImagePath.isEmpty()) {
            imageUrl = "";
        } else {
            // Without an upload key, the part after the last slash is used, so
            // "/storage/Pictures/IMG_1.jpg" becomes the bucket URL followed by "IMG_1.jpg".
            if (!mImagePath.contains("https://s3.eu-west-2.amazonaws.com/notebook-media-v3/")
                    && !mImagePath.contains("https://s3.eu-west-2.amazonaws.com/notebook-media-v2/")) {
                // A local path is replaced by the upload key set in beginUpload under the bucket
                // URL.
                imageUrl = "https://s3.eu-west-2.amazonaws.com/notebook-media-v3/" + (mUploadKey != null ? mUploadKey : mImagePath.substring(mImagePath.lastIndexOf("/") + 1));
            } else {
                imageUrl = mImagePath;
            }
        }
        // An edit sends existFlag "1" and, when a draft exists, its type id as the activity id and
        // delete flag "0" for single_edit or "1" otherwise.
        if (isEditType) {
            existFlag = "1";
            if (mDraftActivityModel != null) {
                activityId = mDraftActivityModel.getStActivitiesTypeId();
                if (editType != null && editType.equalsIgnoreCase("single_edit")) {
                    deleteFlag = "0";
                } else {
                    deleteFlag = "1";
                }
            }
        } else {
            existFlag = "0";
        }
        // Joins every student id with commas and cuts the last one, so ids 4 and 7 give "4,7,",
        // which becomes "4,7". isValidInput has already required a non-empty list.
        String idList = "";
        for (ApplyStudentData parentList : mStudentSelectedList) {
            for (ApplyStudent studentList : parentList.getStudents()) {
                idList += studentList.getStudentId() + ",";
            }
        }
        idList = idList.substring(0, idList.length() - 1);
        // The loading view is hidden in both onResponse and onFailure.
        showLoading();
        submitActivityResponseCall = new WebServiceManager().submitActivity(
                new SubmitActivityRequest(
                        staffId, comment, imageUrl, idList, existFlag,
                        date, activityId, deleteFlag
                ));
        // The inner callback needs an effectively final copy of the URL to store in the draft.
        String finalImageUrl = imageUrl;
        submitActivityResponseCall.enqueue(new Callback<SubmitActivityResponse>() {
            @Override
            public void onResponse(Call<SubmitActivityResponse> call, Response<SubmitActivityResponse> response) {
                hideLoading();
                try {
                    if (!call.isCanceled()) {
                        if (response.isSuccessful()) {
                            SubmitActivityResponse responseModel = response.body();
                            if (responseModel != null) {
                                // On success the draft is updated with what was sent and posted as
                                // a sticky "edit activity" event, so a subscriber that registers
                                // later still receives it.
                                if (responseModel.getStatus()) {
                                    Connector.getInstance().clearConnection();
                                    if (isEditType && mDraftActivityModel != null) {
                                        mDraftActivityModel.setActivityComment(comment);
                                        mDraftActivityModel.setActivityImage(finalImageUrl);
                                        mDraftActivityModel.setReportStudent(mStudentSelectedList);
                                        EventBus.getDefault().postSticky(new EventModel("edit activity", mDraftActivityModel));
                                    }
                                    // Dialog id 101 is ignored by onPositiveResponse, which closes
                                    // the screen for any OK.
                                    CommonUtils.showOkDialog(ActivityActivity.this, 101, getString(R.string.draft_save_message), getString(R.string.ok));
                                } else if (!responseModel.getStatus()) {
                                    showMessage(responseModel.getMessage());
                                }
                            } else {
                                onError(getString(R.string.some_error));
                            }
                        } else {
                            // A non-2xx status and a null body both show the same generic error.
                            if (!response.isSuccessful()) {
                                onError(getString(R.string.some_error));
                            }
                        }
                    }
                } catch (Exception e) {
                    AppLog.showErrorLog(e.toString());
                }

            }

            @Override
            public void onFailure(Call<SubmitActivityResponse> call, Throwable arg1) {
                hideLoading();
                AppLog.showErrorLog(arg1.toString());
                // A call cancelled by a resubmit or by onDestroy fails silently.
                if (!call.isCanceled())
                    onError(getString(R.string.api_retry_error));
            }
        });
    }

    /**
     * The comment is checked before the children and is trimmed first, so a comment of only spaces
     * fails.
     */
    private boolean isValidInput() {
        if (et_comment.getText().toString().trim().isEmpty()) {
            onError(R.string.error_activity_description);
            return false;
        } else if (mStudentSelectedList == null || mStudentSelectedList.size() == 0) {
            onError(R.string.error_kids_selection);
            return false;
        }
        return true;
    }

    private void showDialog() {
        final String[] items = new String[]{"Camera", "Gallery"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Upload image from");
        // Index 0 opens the camera and index 1 the gallery, in the order of the items array.
        builder.setItems(items, (dialog, which) -> {
            if (which == 0) {
                openCamera();
            } else if (which == 1) {
                openGallery();
            }
        });
        builder.create().show();
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        File photoFile = CommonUtils.getOutputMediaFile("image");
        // Null when the shared Pictures folder can't be created.
        if (photoFile == null) {
            onError(R.string.some_error);
            return;
        }
        if (Build.VERSION.SDK_INT >= 24)
            requestedFileUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile);
        else
            requestedFileUri = Uri.fromFile(photoFile);
        // The output file path is kept aside and becomes mImagePath only when the camera
        // returns a result.
        mCapturePath = photoFile.getAbsolutePath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, requestedFileUri);
        startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
    }

    /**
     * The gallery returns a content Uri, which onActivityResult turns into a file path.
     */
    private void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Image"), REQUEST_SELECT_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String permission;
        // The check is on the permissions themselves rather than the grant array, so the dialog
        // opens only once all three are held; a denial does nothing.
        if (requestCode == CAMERA_REQUEST_PERMISSION) {
            if (hasPermissions(CAMERA_PERMISSIONS)) {
                permission = permissions[0];
                int result = grantResults[0];
                AppLog.showLog("Permission: " + permission + "was " + result);
                showDialog();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, such as a cancelled camera, leaves the previous image and
        // selection as they were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_IMAGE_CAPTURE && mCapturePath != null) {
                // mImagePath takes the capture file kept in openCamera: from Android 7 the Uri is a
                // FileProvider content Uri, whose path is not a file path.
                mImagePath = mCapturePath;
                CommonUtils.getFileSize(mImagePath);
                doWithCapturedImage();
                // The captured file is decoded into a 400x400 target and set on the preview, with
                // a placeholder on error.
                Glide.with(this)
                        .asBitmap()
                        .load(mImagePath)
                        .apply(new RequestOptions().error(R.drawable.placeholder_image))
                        .into(new SimpleTarget<Bitmap>(400, 400) {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                BitmapDrawable ob = new BitmapDrawable(getResources(), resource);
                                iv_image.setImageDrawable(ob);
                            }
                        });
            } else if (requestCode == REQUEST_SELECT_IMAGE && data != null) {
                // The gallery Uri is resolved to a file path so that the upload in beginUpload can
                // read it as a File.
                mImagePath = ImageFilePath.getPath(this, data.getData());
                CommonUtils.getFileSize(mImagePath);
                doWithCapturedImage();
                Glide.with(this)
                        .asBitmap()
                        .load(new File(mImagePath))
                        .apply(new RequestOptions().error(R.drawable.placeholder_image))
                        .into(new SimpleTarget<Bitmap>(400, 400) {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                BitmapDrawable ob = new BitmapDrawable(getResources(), resource);
                                iv_image.setImageDrawable(ob);
                            }
                        });
            } else if (requestCode == 101) {
                // The selector returns the full list under "flag". A true "title" extra shows
                // "All", an empty list shows the select prompt, and otherwise the names are joined
                // as in setUp.
                mStudentSelectedList = data.getParcelableArrayListExtra("flag");
                boolean isTitle = data.getBooleanExtra("title", false);
                if (isTitle)
                    tv_applied_text.setText("All");
                else if (mStudentSelectedList.size() > 0) {
                    String selectedUsers = "";
                    for (ApplyStudentData studentData : mStudentSelectedList) {
                        for (ApplyStudent applyStudent : studentData.getStudents()) {
                            selectedUsers = selectedUsers + applyStudent.getStudentName() + ", ";
                        }
                    }
                    if (selectedUsers.lastIndexOf(",") == selectedUsers.length() - 2)
                        tv_applied_text.setText(selectedUsers.substring(0, selectedUsers.lastIndexOf(",")));
                    else
                        tv_applied_text.setText(selectedUsers);
                } else
                    tv_applied_text.setText(getString(R.string.select_children));
            }
        }
    }

    /**
     * Swaps the pick prompt for the preview area once an image has been chosen.
     */
    private void doWithCapturedImage() {
        tv_pick_image.setVisibility(View.GONE);
        rl_image.setVisibility(View.VISIBLE);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is reported as handled, and only the home item has an effect.
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit animation is set right after finishing so the screen slides out to the right.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps the submit callbacks from acting after the screen is gone.
        super.onDestroy();
        if (submitActivityResponseCall != null && submitActivityResponseCall.isExecuted()) {
            submitActivityResponseCall.cancel();
        }
    }

    @Override
    public void onPositiveResponse(int dialogID) {
        onBackPressed();
    }

    @Override
    public void onNegativeResponse(int dialogID) {

    }

    private void beginUpload(String filePath) {
        // Input is validated before uploading so a file isn't uploaded for a submit that would be
        // rejected.
        if (!isValidInput()) {
            return;
        }
        CommonUtils.getFileSize(filePath);
        if (filePath == null) {
            Toast.makeText(this, "Could not find the filepath of the selected file",
                    Toast.LENGTH_LONG).show();
            return;
        }
        // The loading view stays up across the upload and is hidden by the submit callbacks or by
        // a FAILED state.
        showLoading();
        File file = new File(filePath);
        if (file.isDirectory() || !file.exists()) {
            Toast.makeText(this, "something wrong",
                    Toast.LENGTH_LONG).show();
            AppLog.showErrorLog("something wrong");
            hideLoading();
            return;
        }

        // Initializes TransferNetworkLossHandler to enable retry of the transfer
        // when network connection is lost
        TransferNetworkLossHandler.getInstance(this);

        // The object key is a fresh unique file name, so two files with the same name get
        // different keys. The bucket matches the URL prefix that submitActivityData builds.
        mUploadKey = Util.getUniqueFileName(filePath);
        TransferObserver observer = transferUtility.upload("notebook-media-v3", mUploadKey,
                file, CannedAccessControlList.Private);
        // The new observer joins the list that onPause walks to remove listeners.
        observers.add(observer);

        HashMap<String, Object> map = new HashMap<String, Object>();
        Util.fillMap(map, observer, false);
        transferRecordMaps.add(map);
        // The listener's COMPLETED state calls callActivitySubmit, which then builds the URL from
        // mUploadKey.
        observer.setTransferListener(new UploadListener());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initData runs on every resume, so records and the listener are rebuilt each time the
        // screen returns.
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Listeners are removed from all upload observers so transfer callbacks don't reach a
        // paused screen.
        if (observers != null && !observers.isEmpty()) {
            for (TransferObserver observer : observers) {
                observer.cleanTransferListener();
            }
        }
    }

    /**
     * Rebuilds the records from every upload TransferUtility knows of, including transfers from
     * earlier sessions.
     */
    private void initData() {
        transferRecordMaps.clear();

        observers = transferUtility.getTransfersWithType(TransferType.UPLOAD);
        TransferListener listener = new UploadListener();
        for (TransferObserver observer : observers) {
            // The listener that onPause removed goes back on this screen's own upload only.
            if (observer.getKey().equals(mUploadKey))
                observer.setTransferListener(listener);

            HashMap<String, Object> map = new HashMap<String, Object>();
            Util.fillMap(map, observer, false);
            transferRecordMaps.add(map);
        }
    }

    /**
     * COMPLETED starts the submit and FAILED hides loading with an error; other states are only
     * logged.
     */
    private class UploadListener implements TransferListener {

        @Override
        public void onError(int id, Exception e) {
            Log.e(TAG, "Error during upload: " + id, e);
        }

        @Override
        public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
            Log.e(TAG, String.format("onProgressChanged: %d, total: %d, current: %d",
                    id, bytesTotal, bytesCurrent));
        }

        @Override
        public void onStateChanged(int id, TransferState newState) {
            Log.e(TAG, "onStateChanged: " + id + ", " + newState);
            if (newState == TransferState.COMPLETED) {
                callActivitySubmit();
            } else if (newState == TransferState.FAILED) {
                hideLoading();
                ActivityActivity.this.onError(R.string.error_upload_fail);
            }
        }
    }

    /**
     * Compresses the image at the given Uri into a new output file and makes that file's path the
     * current image; on an exception the stack trace is printed and mImagePath is left unchanged.
     */
    public void compressImage(Uri input) {
        try {
            mImagePath = SiliCompressor.with(this).compress(input.toString(), CommonUtils.getOutputMediaFile("image"));
            CommonUtils.getFileSize(mImagePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
