/*
 * A chat screen for one student's thread between staff and parents, backed by Retrofit calls and
 * an S3 upload. On first show it fetches the newest page of 10 messages. The adapter's load-more
 * callback fetches older pages and inserts them at the top, and the refresh menu item fetches
 * messages since a server timestamp and merges them below an anchor message. Text is sent straight
 * away. An image is first shown as a local entry, uploaded under a unique name, and posted as a
 * message only when the upload listener reports completion. mList is shared with the adapter,
 * mImagePath carries the chosen image from picker to upload to send, and results are broadcast on
 * EventBus.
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
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.iceteck.silicompressorr.SiliCompressor;
import com.dormetro.notebook.R;
import com.dormetro.notebook.adapter.parents.ChatAdapter;
import com.dormetro.notebook.app.AppLog;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.app.NotebookApp;
import com.dormetro.notebook.model.ChatModel;
import com.dormetro.notebook.model.EventModel;
import com.dormetro.notebook.preferences.PreferenceData;
import com.dormetro.notebook.ui.BaseActivity;
import com.dormetro.notebook.ui.SlideshowDialogFragment;
import com.dormetro.notebook.utils.CommonUtils;
import com.dormetro.notebook.utils.ImageFilePath;
import com.dormetro.notebook.utils.Util;
import com.dormetro.notebook.web.Connector;
import com.dormetro.notebook.web.WebServiceManager;
import com.dormetro.notebook.web.request.RefreshChatRequest;
import com.dormetro.notebook.web.request.SendMessageRequest;
import com.dormetro.notebook.web.request.TeacherChatRequest;
import com.dormetro.notebook.web.response.RefreshChatResponse;
import com.dormetro.notebook.web.response.SendMessageResponse;
import com.dormetro.notebook.web.response.TeacherChatResponse;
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
 * Also serves as the adapter's callback for image taps and load-more requests.
 */
public class ChatActivity extends BaseActivity implements ChatAdapter.Callback {

    /**
     * All three must be granted before the camera or gallery dialog is shown; a partial grant
     * leaves the dialog closed.
     */
    private final String[] CAMERA_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String TAG = "ChatActivity";
    /**
     * Request codes that tell the results apart in onActivityResult and
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 112;
    private static final int REQUEST_SELECT_IMAGE = 113;
    private static final int CAMERA_REQUEST_PERMISSION = 111;
    /**
     * Bundle keys shared by onSaveInstanceState and the restore block in onCreate.
     */
    private static final String LIST = "list";
    private static final String PAGE = "page";
    private static final String TOTAL_COUNT = "total_count";
    private static final String SELECTED_IMAGE = "selected_image";
    private static final String LOAD_MORE = "load_more";
    private static final String LAST_TIME_STAMP_ID = "last_time_stamp_id";
    private static final String LAST_TIME_STAMP = "last_time_stamp";
    @BindView(R.id.iv_send)
    ImageView iv_send;
    @BindView(R.id.iv_attach)
    ImageView iv_attach;
    @BindView(R.id.et_message)
    EditText et_message;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.rl_attach_image)
    RelativeLayout rl_attach_image;
    @BindView(R.id.rl_bottom_loading)
    RelativeLayout rl_bottom_loading;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.iv_attach_image)
    ImageView iv_attach_image;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottom_layout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Each pending call is kept so a new request of the same kind cancels the old one, and
     * onDestroy cancels them all. The callbacks skip canceled calls.
     */
    private Call<TeacherChatResponse> teacherChatResponseCall;
    private Call<SendMessageResponse> sendMessageResponseCall;
    private Call<RefreshChatResponse> refreshChatResponseCall;
    /**
     * Set by openCamera; a null value makes the capture result do nothing.
     */
    private Uri requestedFileUri;
    /**
     * An empty string means no image is chosen. It holds the picked or captured file path, and
     * beginUpload replaces it with the path under the unique upload name. sendMessage reads that
     * name, and the send callbacks clear the field.
     */
    private String mImagePath = "";
    private ChatAdapter mChatAdapter;
    /**
     * The same list instance is handed to the adapter, so every change here must be followed by a
     * notify call.
     */
    private ArrayList<ChatModel> mList = new ArrayList<>();
    private String mStudentId = "";
    private String mSenderImage = "";
    private String mNotificationId = "";
    /**
     * Id of the last message in mList, used as the anchor when merging refreshed messages. It
     * stays null until a first page with data arrives.
     */
    private String lastTimeStampId;
    /**
     * Server timestamp from the last load or refresh, sent with the next refresh request.
     */
    private String lastTimeStamp = "";
    private boolean isFromNotifications = false;

    private boolean isLoadingMore = false;
    /**
     * One-based page number sent with each page request; onLoadMore raises it, and failures lower
     * it again.
     */
    private int mPage = 1;
    /**
     * Server total of messages, given to the adapter, which compares it with the list size.
     */
    private int totalCount = 0;

    private TransferUtility transferUtility;
    private ArrayList<HashMap<String, Object>> transferRecordMaps;

    private List<TransferObserver> observers;

    /**
     * The upload currently being watched; onDestroy detaches its listener.
     */
    private TransferObserver uploadObserver;


    /**
     * Adds no extras; setUp reads "student_id", "student_image", "notifications_id" and
     * "is_from_notifications", so callers must add them.
     */
    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, ChatActivity.class);
        return intent;
    }

    /**
     * The list, paging state, refresh anchor and chosen image survive recreation. When the list is
     * restored, setUp skips the first fetch, and a restored image path brings its preview back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(LIST, mList);
        outState.putInt(PAGE, mPage);
        outState.putInt(TOTAL_COUNT, totalCount);
        outState.putString(SELECTED_IMAGE, mImagePath);
        outState.putBoolean(LOAD_MORE, isLoadingMore);
        outState.putString(LAST_TIME_STAMP_ID, lastTimeStampId);
        outState.putString(LAST_TIME_STAMP, lastTimeStamp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // The restore runs before bind and setUp, because setUp builds the adapter on mList and
        // uses the list's emptiness to decide whether to fetch.
        if (savedInstanceState != null) {
            mList = savedInstanceState.getParcelableArrayList(LIST);
            mPage = savedInstanceState.getInt(PAGE);
            totalCount = savedInstanceState.getInt(TOTAL_COUNT);
            mImagePath = savedInstanceState.getString(SELECTED_IMAGE);
            isLoadingMore = savedInstanceState.getBoolean(LOAD_MORE);
            lastTimeStampId = savedInstanceState.getString(LAST_TIME_STAMP_ID);
            // Defaults to an empty string so a refresh after recreation sends an empty stamp
            // rather than null.
            lastTimeStamp = savedInstanceState.getString(LAST_TIME_STAMP, "");
        }
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Chat");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setUp();
    }


    @Override
    protected void setUp() {
        // transferRecordMaps must exist before onResume runs initData, which clears and fills it.
        transferUtility = Util.getTransferUtility(this);
        transferRecordMaps = new ArrayList<HashMap<String, Object>>();

        if (getIntent() != null) {
            mStudentId = getIntent().getStringExtra("student_id");
            mSenderImage = getIntent().getStringExtra("student_image");
            mNotificationId = getIntent().getStringExtra("notifications_id");
            isFromNotifications = getIntent().getBooleanExtra("is_from_notifications", false);
        }

        // The adapter is built before any fetch, so the response callbacks always have an adapter
        // to notify.
        setUpList();
        // A restored non-empty list is shown as is, with no network call.
        if (mList == null || mList.size() == 0) {
            callChatList();
        }

        // requestedFileUri is not saved, so after recreation the capture result skips its preview;
        // this block shows the restored path instead. Skipping both caches makes the view read the
        // file as it is now.
        if (!TextUtils.isEmpty(mImagePath)) {
            Glide.with(this)
                    .load(new File(mImagePath))
                    .apply(new RequestOptions().error(R.drawable.placeholder_image).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(iv_attach_image);
            doWithCapturedImage();
        }

    }

    @OnTextChanged(R.id.et_message)
    protected void onTextChanged(CharSequence text) {
        // The attach button shows only when there is no text and no image, and send shows
        // otherwise. For example, typing "a" with no image swaps attach for send.
        if (text.length() <= 0 && TextUtils.isEmpty(mImagePath)) {
            iv_attach.setVisibility(View.VISIBLE);
            iv_send.setVisibility(View.INVISIBLE);
        } else {
            iv_send.setVisibility(View.VISIBLE);
            iv_attach.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.iv_attach)
    void onClickAttach(View v) {
        // Without the permissions, a request is made and onRequestPermissionsResult reopens this
        // dialog once all are granted.
        if (hasPermissions(CAMERA_PERMISSIONS)) {
            showDialog();
        } else {
            requestPermissionsSafely(CAMERA_PERMISSIONS, CAMERA_REQUEST_PERMISSION);
        }
    }

    @OnClick(R.id.iv_send)
    void onClickSend(View v) {
        // A text-only message is sent at once. An image is uploaded first, and the upload listener
        // triggers the send when the transfer completes.
        if (mImagePath.isEmpty()) {
            callSendMessage();
        } else {
            final String userId = AppState.getInstance().getmUserId();
            String userType;
            // User type codes sent to the server: "1" for staff, "2" for a parent whose login type
            // is "F", and "3" for any other parent.
            if (AppState.getInstance().getmUserType().equals("staff")) {
                userType = "1";
            } else {

                if (AppState.getInstance().getmParentData().getLogin_type().equals("F")) {
                    userType = "2";
                } else {
                    userType = "3";
                }
            }

            // A local entry holding the file path is shown right away. Its empty id makes
            // onImageClick open the image as a file rather than a URL.
            ChatModel model = new ChatModel("", "", mImagePath, "", userId, userType, CommonUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
            mList.add(model);
            mChatAdapter.setTotalCount(mChatAdapter.getTotalCount() + 1);
            // The position passed equals the new list size, which places the row one past its list
            // index.
            mChatAdapter.notifyItemInserted(mList.size());

            beginUpload(mImagePath);
        }
    }

    @OnClick(R.id.iv_close)
    void onClickClose(View v) {
        closeImage(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        //Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_chat, menu);
        return true;
    }

    private void showDialog() {
        String[] options = {"Camera", "Gallery"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //Set the dialog title
        builder.setTitle("Upload image from")
                .setItems(options, (dialog, which) -> {
                    // The index follows the options array: 0 is Camera and 1 is Gallery.
                    if (which == 0) {
                        openCamera();
                    } else if (which == 1) {
                        openGallery();
                    }
                })
                .create().show();
    }


    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // These flags let the camera app read and write the file behind the content URI it is
        // given.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        File imageFile = CommonUtils.getOutputMediaFile("image");
        // Null when the shared Pictures folder can't be created.
        if (imageFile == null) {
            onError(R.string.some_error);
            return;
        }
        // From Android N on, file URIs cannot be shared with other apps in an intent, so a
        // FileProvider URI is used. Its authority must match the provider declared for this
        // package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            requestedFileUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", imageFile);
        } else {
            requestedFileUri = Uri.fromFile(imageFile);
        }

        // The path is recorded before the camera runs, so the result handler knows where the photo
        // was written. A canceled capture clears it again.
        mImagePath = imageFile.getAbsolutePath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, requestedFileUri);
        startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
    }

    private void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The returned content URI is turned into a file path in onActivityResult.
        startActivityForResult(Intent.createChooser(intent, "Select Image"), REQUEST_SELECT_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_REQUEST_PERMISSION) {
            // The check covers all three permissions, so the dialog opens only when every one is
            // held.
            if (hasPermissions(CAMERA_PERMISSIONS)) {
                AppLog.showLog("Permission: " + permissions[0] + "was " + grantResults[0]);
                showDialog();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The camera returns no data; the photo is already at mImagePath, which openCamera
            // chose.
            if (requestCode == REQUEST_IMAGE_CAPTURE) {
                if (requestedFileUri != null) {
                    CommonUtils.getFileSize(mImagePath);
                    doWithCapturedImage();

                    Glide.with(this)
                            .load(mImagePath)
                            .apply(new RequestOptions().error(R.drawable.placeholder_image).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                            .into(iv_attach_image);
                }
            } else if (requestCode == REQUEST_SELECT_IMAGE) {
                if (data != null) {
                    // The path may come back null, for example for content that has no file behind
                    // it. In that case the path is reset so a later send stays text-only.
                    mImagePath = ImageFilePath.getPath(this, data.getData());
                    if (mImagePath == null) {
                        mImagePath = "";
                        showMessage(R.string.image_path_error);
                        return;
                    }
                    doWithCapturedImage();

                    Glide.with(this)
                            .load(new File(mImagePath))
                            .apply(new RequestOptions().error(R.drawable.placeholder_image).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                            .into(iv_attach_image);
                }
            }
        } else if (requestCode == REQUEST_IMAGE_CAPTURE) {
            mImagePath = "";
        }
    }

    private void doWithCapturedImage() {
        // While an image is pending, the text input is hidden and only the send button is shown.
        rl_attach_image.setVisibility(View.VISIBLE);
        et_message.setVisibility(View.GONE);
        iv_send.setVisibility(View.VISIBLE);
        iv_attach.setVisibility(View.INVISIBLE);
    }

    /**
     * True also forgets the chosen image; false hides the preview and keeps the input hidden, so an
     * upload still in progress keeps its path.
     */
    private void closeImage(boolean flag) {
        if (flag) {
            rl_attach_image.setVisibility(View.GONE);
            et_message.setVisibility(View.VISIBLE);
            iv_send.setVisibility(View.INVISIBLE);
            iv_attach.setVisibility(View.VISIBLE);
            requestedFileUri = null;
            mImagePath = "";
        } else {
            rl_attach_image.setVisibility(View.GONE);
            et_message.setVisibility(View.GONE);
            iv_send.setVisibility(View.INVISIBLE);
            iv_attach.setVisibility(View.INVISIBLE);
        }

    }

    private void setUpList() {
        // The adapter gets the sender image and the server total. Load-more requests and image
        // taps come back through the callback.
        mChatAdapter = new ChatAdapter(this, mList);
        mChatAdapter.setCallback(this);
        mChatAdapter.setSenderImagePath(mSenderImage);
        mChatAdapter.setTotalCount(totalCount);
        recyclerView.setAdapter(mChatAdapter);
    }

    private void callRefreshMessage() {
        try {

            // A refresh already sent is canceled first, so only the latest response is applied.
            if (refreshChatResponseCall != null && refreshChatResponseCall.isExecuted()) {
                refreshChatResponseCall.cancel();
            }

            refreshChatList();

        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }
    }

    private void callSendMessage() {
        try {
            if (sendMessageResponseCall != null && sendMessageResponseCall.isExecuted()) {
                sendMessageResponseCall.cancel();
            }
            sendMessage();
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }
    }

    private void sendMessage() {
        // Without a network, nothing is added to the list and the input is kept.
        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }

        // Fails only when the trimmed text is empty and no image is set.
        if (!isValidInput()) return;

        final String studentId = mStudentId;
        final String userId = AppState.getInstance().getmUserId();
        final String userType;
        if (AppState.getInstance().getmUserType().equals("staff")) {
            userType = "1";
        } else {

            if (AppState.getInstance().getmParentData().getLogin_type().equals("F")) {
                userType = "2";
            } else {
                userType = "3";
            }
        }
        final String message = et_message.getText().toString().trim();
        String imagePath = "";
        // An image path here means the upload listener reported completion. The remote address is
        // built from the unique file name, which is also the key the upload used.
        if (!mImagePath.isEmpty()) {
            imagePath = "https://s3.eu-west-2.amazonaws.com/sample-upload-bucket/" + Util.getImageNameFromURL(mImagePath);
        }
        AppLog.showErrorLog("imagePath" + imagePath);

        // For an image, the local entry was added in onClickSend, so only the preview is reset.
        // For text, a local entry with no id is added now and later overwritten when a refresh
        // merges the server's copies.
        if (!imagePath.isEmpty()) {
            closeImage(true);
        } else {
            ChatModel model = new ChatModel("", message, mImagePath, "", userId, userType, CommonUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
            mList.add(model);
            mChatAdapter.setTotalCount(mChatAdapter.getTotalCount() + 1);
            mChatAdapter.notifyItemInserted(mList.size());
            et_message.setText("");
        }

        // The bottom loading row stays visible until the send succeeds or fails.
        messageSendingView(true);

        final String fImagePath = imagePath;
        WebServiceManager webServiceManager = new WebServiceManager();
        sendMessageResponseCall = webServiceManager.sendMessage(new SendMessageRequest(studentId, userId, userType,
                Util.encodeString(message), imagePath, ""));
        sendMessageResponseCall.enqueue(new Callback<SendMessageResponse>() {
            @Override
            public void onResponse(Call<SendMessageResponse> call, Response<SendMessageResponse> httpResponse) {
                messageSendingView(false);
                try {
                    // A canceled call changes nothing, so a newer send keeps its image state.
                    if (!call.isCanceled()) {
                        if (httpResponse.isSuccessful()) {
                            SendMessageResponse response = httpResponse.body();
                            if (response != null) {
                                if (response.getStatus()) {
                                    Connector.getInstance().clearConnection();

                                    // Tells other screens that a message was sent, with its text
                                    // and remote image address.
                                    EventBus.getDefault().post(new EventModel("item_comments", message, fImagePath));

                                } else if (!response.getStatus()) {
                                    showMessage(response.getMessage());
                                }
                            } else {
                                onError(getString(R.string.some_error));
                            }
                        } else if (!httpResponse.isSuccessful()) {
                            onError(getString(R.string.some_error));
                        }
                        // Image state is cleared whatever the status, once the call was not
                        // canceled.
                        requestedFileUri = null;
                        mImagePath = "";
                    }
                } catch (Exception e) {
                    AppLog.showErrorLog(e.toString());
                }
            }

            @Override
            public void onFailure(Call<SendMessageResponse> call, Throwable t) {
                messageSendingView(false);
                AppLog.showErrorLog(t.toString());
                if (!call.isCanceled()) {
                    onError(getString(R.string.api_retry_error));
                    requestedFileUri = null;
                    mImagePath = "";
                }
            }
        });
    }


    private boolean isValidInput() {
        // Either typed text or a chosen image is enough.
        if (et_message.getText().toString().trim().isEmpty() && mImagePath.isEmpty()) {
            onError(R.string.error_empty_message);
            return false;
        }

        return true;
    }

    private void callChatList() {
        try {
            // Cancels a page request still pending, such as a first load interrupted by load-more.
            if (teacherChatResponseCall != null && teacherChatResponseCall.isExecuted()) {
                teacherChatResponseCall.cancel();
            }
            getChatList();
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }
    }

    private void refreshChatList() {
        hideKeyboard();
        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }

        final String studentId = mStudentId;
        final String userId = AppState.getInstance().getmUserId();
        final String userType;
        if (AppState.getInstance().getmUserType().equals("staff")) {
            userType = "1";
        } else {
            if (AppState.getInstance().getmParentData().getLogin_type().equals("F")) {
                userType = "2";
            } else {
                userType = "3";
            }
        }

        showLoading();

        WebServiceManager webServiceManager = new WebServiceManager();
        // The stored stamp marks the point from which messages are fetched.
        refreshChatResponseCall = webServiceManager.refreshChat(new RefreshChatRequest(studentId, userId, userType, lastTimeStamp));
        refreshChatResponseCall.enqueue(new Callback<RefreshChatResponse>() {
            @Override
            public void onResponse(Call<RefreshChatResponse> call, Response<RefreshChatResponse> httpResponse) {
                hideLoading();
                try {
                    if (!call.isCanceled()) {
                        if (httpResponse.isSuccessful()) {
                            RefreshChatResponse response = httpResponse.body();
                            if (response != null) {
                                if (response.getStatus()) {
                                    Connector.getInstance().clearConnection();
                                    // The stamp advances even when no new messages come back.
                                    lastTimeStamp=response.getResponse_created();
                                    if (response.getData() != null && response.getData().size() > 0) {
                                        applyRefreshedData(response.getData(), response.getTotal_message());
                                        // Broadcasts the newest refreshed message so other screens
                                        // can show it.
                                        EventBus.getDefault().post(new EventModel("item_refresh", response.getData().get(response.getData().size() - 1)));
                                    }
                                }
                            } else {
                                onError(getString(R.string.some_error));
                            }
                        } else if (!httpResponse.isSuccessful()) {
                            onError(getString(R.string.some_error));
                        }
                    }
                } catch (Exception e) {
                    AppLog.showErrorLog(e.toString());
                }
            }

            @Override
            public void onFailure(Call<RefreshChatResponse> call, Throwable t) {
                hideLoading();
                AppLog.showErrorLog(t.toString());
                if (!call.isCanceled()) {
                    onError(getString(R.string.api_retry_error));
                }
            }
        });
    }

    private void applyRefreshedData(List<ChatModel> data, int totalPost) {
        // The probe carries only the anchor id; indexOf compares it with each entry through
        // ChatModel.equals.
        ChatModel model = new ChatModel();
        model.setMsgId(lastTimeStampId);
        int indexOfPost = mList.indexOf(model);
        // With no anchor yet (the chat was empty when loaded), every entry is an unsent local
        // copy, so the refreshed messages overwrite from the top.
        if (indexOfPost != -1 || lastTimeStampId == null) {
            int startIndex = indexOfPost + 1; // + 1 because we want to add this post to right below the  positioned
            int endIndex = startIndex + data.size(); // Add post to right below the positioned post
            int j = 0;
            // Example: anchor at index 3 in a list of 5, with 4 refreshed messages. startIndex is
            // 4 and endIndex is 8; index 4, the unsent local copy, is overwritten, and indexes 5
            // to 7 are appended, leaving 8 entries.
            for (int i = startIndex; i < endIndex; i++) {
                if (i < mList.size()) {
                    mList.set(i, data.get(j++));
                } else {
                    mList.add(data.get(j++));
                }
            }
        } else {
            // Don't have the post that user is following, just add the posts to bottom
            mList.addAll(data);
        }

        if (mList.size() > 0) {
            // The new anchor is the last entry, so the next refresh merges below it.
            lastTimeStampId = mList.get(mList.size() - 1).getMsgId();
        }

        // The adapter gets the server's total from this response, not a local count.
        mChatAdapter.setTotalCount(totalPost);
        mChatAdapter.notifyDataSetChanged();
    }

    private void getChatList() {
        hideKeyboard();

        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            // onLoadMore has already raised the page number, so it is lowered here to retry the
            // same page next time.
            if (isLoadingMore) {
                isLoadingMore = false;
                mPage--;
            }
            return;
        }

        final String studentId = mStudentId;
        final String userId = AppState.getInstance().getmUserId();
        final String userType;
        // Here a parent with no parent data falls to "1". The other methods read the parent's
        // login type whenever the user type is not "staff".
        if (AppState.getInstance().getmUserType().equals("parents") && AppState.getInstance().getmParentData() != null) {
            if (AppState.getInstance().getmParentData().getLogin_type().equals("F")) {
                userType = "2";
            } else {
                userType = "3";
            }
        } else {
            userType = "1";
        }


        // A first load uses the full-screen loading view. Load-more uses the small progress bar so
        // the list stays usable.
        if (!isLoadingMore) {
            showLoading();
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }

        WebServiceManager webServiceManager = new WebServiceManager();
        // Pages hold 10 messages each and are numbered by mPage.
        teacherChatResponseCall = webServiceManager.teacherChat(new TeacherChatRequest(studentId, userId, userType, "10", String.valueOf(mPage)));
        teacherChatResponseCall.enqueue(new Callback<TeacherChatResponse>() {
            @Override
            public void onResponse(Call<TeacherChatResponse> call, Response<TeacherChatResponse> httpResponse) {

                if (isLoadingMore) {
                    isLoadingMore = false;
                    progressBar.setVisibility(View.GONE);
                    // Rolls back the page unless the response succeeded with a true status.
                    // Example: page 3 returns a false status, mPage drops to 2, and the next
                    // load-more asks for page 3 again.
                    if (!call.isCanceled() && !(httpResponse.isSuccessful() && httpResponse.body() != null && httpResponse.body().getStatus())) mPage--;
                } else {
                    hideLoading();
                }

                try {
                    if (!call.isCanceled()) {
                        if (httpResponse.isSuccessful()) {
                            TeacherChatResponse response = httpResponse.body();
                            if (response != null) {
                                if (response.getStatus()) {
                                    Connector.getInstance().clearConnection();
                                    // A page with no data leaves the list, counts and timestamps
                                    // untouched.
                                    if (response.getData() != null && response.getData().size() > 0) {
                                        // A non-numeric total throws here and is caught and logged
                                        // below, so none of the updates that follow take place.
                                        totalCount = Integer.parseInt(response.getTotal_message());
                                        lastTimeStamp=response.getResponse_created();
                                        mChatAdapter.setTotalCount(totalCount);
                                        applyDataToList(response.getData());
                                        EventBus.getDefault().post(new EventModel("item_refresh", response.getData().get(response.getData().size() - 1)));
                                        // When the screen was opened from a notification, the
                                        // stored unread count drops by one, never below zero, and
                                        // listeners are told.
                                        if(isFromNotifications) {
                                            PreferenceData preferenceData = NotebookApp.getInstance().preferenceData;
                                            if (preferenceData.getmMessagesCount() > 0) {
                                                preferenceData.setmMessagesCount(preferenceData.getmMessagesCount() - 1);
                                                EventBus.getDefault().post(new EventModel("message_received"));
                                            }
                                        }
                                    }
                                }
                            } else {
                                onError(getString(R.string.some_error));
                            }
                        } else if (!httpResponse.isSuccessful()) {
                            onError(getString(R.string.some_error));
                        }
                    }
                } catch (Exception e) {
                    AppLog.showErrorLog(e.toString());
                }

            }

            @Override
            public void onFailure(Call<TeacherChatResponse> call, Throwable t) {

                // The page is rolled back only for real failures; a canceled call means a newer
                // request already owns the page number.
                if (isLoadingMore) {
                    isLoadingMore = false;
                    progressBar.setVisibility(View.GONE);
                    if (!call.isCanceled()) mPage--;
                } else {
                    hideLoading();
                }
                AppLog.showErrorLog(t.toString());
                if (!call.isCanceled()) {
                    onError(getString(R.string.api_retry_error));
                }
            }
        });
    }


    private void applyDataToList(List<ChatModel> list) {
        // Entries equal to incoming ones are dropped first, so a page loaded twice does not repeat
        // messages. The page then goes above everything already shown.
        mList.removeAll(list);
        mList.addAll(0, list);

        // Only the first page sets the anchor; older pages are inserted above it and do not change
        // the last entry.
        if (mList.size() > 0 && mPage == 1) {
            lastTimeStampId = mList.get(mList.size() - 1).getMsgId();
        }

        mChatAdapter.notifyDataSetChanged();
        // Scrolling to the count just inserted keeps the view at the row that was on top before.
        // For example, after 10 older messages are prepended, it scrolls to position 10.
        recyclerView.scrollToPosition(list.size());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            // Up navigation goes through onBackPressed so the same exit animation plays.
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.refresh:
                callRefreshMessage();
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the finish that super starts, so the slide-out applies to this screen.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    public void onClickItem(int position) {

    }

    @Override
    public void onImageClick(int position) {
        // When the server total exceeds the loaded count, adapter positions are one ahead of list
        // indexes, so the position is shifted back.
        if (mChatAdapter.total > mList.size())
            position -= 1;

        SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("album", convertToStringList(mList.get(position).getImage()));
        bundle.putInt("current_position", 0);
        // An empty id marks a local entry whose image is a file path; server entries hold a URL.
        if (mList.get(position).getMsgId().isEmpty())
            bundle.putString("flag", "file");
        else
            bundle.putString("flag", "url");
        newFragment.setArguments(bundle);
        newFragment.show(getSupportFragmentManager(), "Sample Fragment");
    }

    private ArrayList<TimelineMedia> convertToStringList(String media) {
        // Wraps one image string as a single-item album of media type "1" for the slideshow.
        ArrayList<TimelineMedia> images = new ArrayList<>();
        TimelineMedia image = new TimelineMedia();
        image.setMediaUrl(media);
        image.setMediaType("1");
        images.add(image);
        return images;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Canceling makes the callbacks skip their work, so no views of this destroyed screen are
        // touched.
        if (teacherChatResponseCall != null && teacherChatResponseCall.isExecuted()) {
            teacherChatResponseCall.cancel();
        }
        if (sendMessageResponseCall != null && sendMessageResponseCall.isExecuted()) {
            sendMessageResponseCall.cancel();
        }
        if (refreshChatResponseCall != null && refreshChatResponseCall.isExecuted()) {
            refreshChatResponseCall.cancel();
        }
        // Detaching the listener stops a late completion from sending a message through this
        // destroyed screen.
        if (uploadObserver != null) {
            uploadObserver.cleanTransferListener();
        }
    }

    private void messageSendingView(boolean flag) {
        // Shown during the upload and the send that follows it.
        rl_bottom_loading.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadMore() {
        // The page number is raised before the request and lowered again if the request fails.
        mPage++;
        isLoadingMore = true;
        callChatList();
    }


    private void beginUpload(String filePath) {
        // A null path shows a message and starts nothing.
        if (filePath == null) {
            Toast.makeText(this, "Could not find the filepath of the selected file",
                    Toast.LENGTH_LONG).show();
            return;
        }
        File file = new File(filePath);

        // A missing file or a directory aborts before any transfer, with the preview still shown.
        if (file.isDirectory() || !file.exists()) {
            Toast.makeText(this, "something wrong",
                    Toast.LENGTH_LONG).show();
            AppLog.showErrorLog("something wrong");
            return;
        }
        CommonUtils.getFileSize(filePath);
        messageSendingView(true);
        // Hides the preview and input but keeps mImagePath, which the send after the upload needs.
        closeImage(false);
        // The network-loss handler is set up before the transfer so the transfer pauses when the
        // connection drops and resumes when it returns.
        TransferNetworkLossHandler.getInstance(this);
        AppLog.showErrorLog("before imagename " + mImagePath);
        // Keeps the directory but swaps in a unique file name. The file is still read from the
        // original path, but this name becomes the upload key, and sendMessage builds the remote
        // address from the same name.
        mImagePath = Util.getImagePathWithoutFileName(filePath) + Util.getUniqueFileName(filePath);
        AppLog.showErrorLog("after imagename " + mImagePath);
        AppLog.showErrorLog("after imagename " + Util.getImageNameFromURL(mImagePath));

        TransferObserver observer = transferUtility.upload(
                "sample-upload-bucket",
                Util.getImageNameFromURL(mImagePath),
                file,
                CannedAccessControlList.Private);

        // A listener is attached only while the transfer is waiting or running, and only then is
        // the observer stored.
        if (TransferState.WAITING.equals(observer.getState())
                || TransferState.WAITING_FOR_NETWORK.equals(observer.getState())
                || TransferState.IN_PROGRESS.equals(observer.getState())) {
            observer.setTransferListener(new UploadListener());
            uploadObserver = observer;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen rebuilds the list of upload records.
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Detaches listeners from the observers gathered by the last initData.
        if (observers != null && !observers.isEmpty()) {
            for (TransferObserver observer : observers) {
                observer.cleanTransferListener();
            }
        }
    }

    private void initData() {
        // Cleared first so repeated resumes do not add the same transfers twice.
        transferRecordMaps.clear();

        // Uses TransferUtility to get all upload transfers.
        observers = transferUtility.getTransfersWithType(TransferType.UPLOAD);
        for (TransferObserver observer : observers) {

            // For each transfer create an entry in transferRecordMaps
            HashMap<String, Object> map = new HashMap<String, Object>();
            Util.fillMap(map, observer, false);
            transferRecordMaps.add(map);
        }

    }


    /**
     * Drives the image send: completion posts the message, and failure discards the pending image.
     */
    private class UploadListener implements TransferListener {

        @Override
        public void onError(int id, Exception e) {
            e.printStackTrace();
            AppLog.showErrorLog("Error during upload: " + id);

        }

        @Override
        public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

            AppLog.showErrorLog(String.format("onProgressChanged: %d, total: %d, current: %d",
                    id, bytesTotal, bytesCurrent));
        }

        @Override
        public void onStateChanged(int id, TransferState newState) {
            AppLog.showErrorLog("onStateChanged: " + id + ", " + newState);
            // The sending view is hidden on every state change; callSendMessage shows it again for
            // the send that follows completion.
            messageSendingView(false);
            if (newState == TransferState.COMPLETED) { // Check if upload is completed.
                // callSendMessage posts the message with the remote address built from mImagePath.
                callSendMessage();

            } else if (newState == TransferState.FAILED) {
                // Qualified with the outer class because this listener's own onError(int,
                // Exception) hides the activity's method. The local entry added in onClickSend
                // stays in the list.
                ChatActivity.this.onError(R.string.error_upload_fail);
                closeImage(true);
            }
        }
    }

    public void compressImage(Uri uri) {
        try {
            // On success the compressed file's path replaces mImagePath. If an exception is
            // thrown, it is printed and the old path stays.
            mImagePath = SiliCompressor.with(this).compress(uri.toString(), CommonUtils.getOutputMediaFile("image"));
            CommonUtils.getFileSize(mImagePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
