package com.dormetro.notebook.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.auth.CognitoCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.cognitoidentity.AmazonCognitoIdentityClient;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dormetro.notebook.BuildConfig;
import com.dormetro.notebook.R;
import com.dormetro.notebook.helper.CircleTransform;
import com.dormetro.notebook.web.response.AbsenteeStudentData;
import com.dormetro.notebook.web.response.CheckInOutData;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class Util {

    private static AmazonS3Client sS3Client;
    private static String sS3ServerUrl;

    /**
     * The server's root URL: the system property "server.url" if set, else the string resource
     * server_url; it always ends in "/".
     */
    private static String getServerUrl(Context context) {
        String url = System.getProperty("server.url");
        if (TextUtils.isEmpty(url)) {
            url = context.getString(R.string.server_url);
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * The S3 client (region eu-west-2) for uploads and downloads. Its endpoint is the server root
     * with path-style access (<server_url><bucket>/<key>), and its credentials come from the Cognito
     * identity pool BuildConfig.COGNITO_POOL_ID, asked at <server_url>cognito/ and kept in memory by
     * the provider until they expire. One client is kept per server URL.
     */
    static synchronized AmazonS3Client getS3Client(Context context) {
        String serverUrl = getServerUrl(context);
        if (sS3Client == null || !serverUrl.equals(sS3ServerUrl)) {
            // GetId and GetCredentialsForIdentity are unsigned calls.
            AmazonCognitoIdentityClient cognitoClient = new AmazonCognitoIdentityClient(new AnonymousAWSCredentials());
            cognitoClient.setRegion(Region.getRegion(Regions.EU_WEST_2));
            cognitoClient.setEndpoint(serverUrl + "cognito/");
            // No role ARNs: the provider then gets its credentials with GetCredentialsForIdentity.
            CognitoCredentialsProvider credentialsProvider = new CognitoCredentialsProvider(
                    null, BuildConfig.COGNITO_POOL_ID, null, null, cognitoClient, null);
            sS3Client = new AmazonS3Client(credentialsProvider, Region.getRegion(Regions.EU_WEST_2));
            // Without the trailing "/": with it, signed URLs would read "<server>//<bucket>/<key>".
            sS3Client.setEndpoint(serverUrl.substring(0, serverUrl.length() - 1));
            sS3Client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
            sS3ServerUrl = serverUrl;
        }
        return sS3Client;
    }

    public static TransferUtility getTransferUtility(Context context) {
        return TransferUtility.builder()
                .context(context.getApplicationContext())
                .s3Client(getS3Client(context))
                .build();
    }

    /**
     * A signed URL, valid for an hour, for the object under key in the activity-media bucket
     * (BuildConfig.TEST_BUCKET), where images ("1") and videos ("2") alike are stored.
     */
    public static URL getPublicUrl(Context context, String key, String mediaType) {
        Date expiration = new Date(System.currentTimeMillis() + 60 * 60 * 1000);
        return getS3Client(context).generatePresignedUrl(BuildConfig.TEST_BUCKET, key, expiration);
    }

    /**
     * Puts the transfer's id, file name, progress (percent) and state into map, with isChecked
     * under "checked".
     */
    public static void fillMap(Map<String, Object> map, TransferObserver observer, boolean isChecked) {
        long total = observer.getBytesTotal();
        map.put("id", observer.getId());
        map.put("checked", isChecked);
        map.put("fileName", observer.getAbsoluteFilePath());
        map.put("progress", total > 0 ? (int) (observer.getBytesTransferred() * 100 / total) : 0);
        map.put("state", observer.getState());
    }

    /**
     * The part after the last "/": "https://host/bucket/a.jpg" gives "a.jpg".
     */
    public static String getImageNameFromURL(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * The part up to and including the last "/": "/sdcard/Pictures/a.jpg" gives "/sdcard/Pictures/".
     */
    public static String getImagePathWithoutFileName(String path) {
        return path.substring(0, path.lastIndexOf("/") + 1);
    }

    /**
     * A new random file name with the extension of the given file: "a.jpg" gives "<uuid>.jpg".
     */
    public static String getUniqueFileName(String path) {
        String name = getImageNameFromURL(path);
        int dot = name.lastIndexOf(".");
        return UUID.randomUUID().toString() + (dot >= 0 ? name.substring(dot) : "");
    }

    /**
     * Comment and chat text goes to the server URL-encoded (UTF-8), so emoji and other characters
     * travel as plain ASCII; decodeString reverses it.
     */
    public static String encodeString(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reverses encodeString. Text that is not validly encoded (a stray "%") is shown as it is.
     */
    public static String decodeString(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    /**
     * The bitmap as PNG, Base64-encoded on one line.
     */
    public static String getBase64FromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * The current date and time in the given SimpleDateFormat pattern.
     */
    public static String getStringDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * Loads a child's photo as a circle, with the profile placeholder while loading and on error.
     */
    public static void setProfile(ImageView view, String imagePath) {
        Glide.with(view)
                .load(imagePath)
                .apply(new RequestOptions()
                        .transform(new CircleTransform(view.getContext()))
                        .placeholder(R.drawable.profile_placeholder_image)
                        .error(R.drawable.profile_placeholder_image))
                .into(view);
    }

    /**
     * Status icon of a sign-in/out row: away (on leave) or in (already checked into this or
     * another session) for children that cannot be selected, else selected or not.
     */
    public static void setCheckInOutIcon(ImageView view, CheckInOutData data) {
        if (data != null && !"0".equals(data.getOnLeave())) {
            view.setImageResource(R.drawable.circle_checked_out);
        } else if (data != null && (data.getCheckedInIntoCurrentSession() != 0
                || data.getCheckedInIntoOtherSession() != 0)) {
            view.setImageResource(R.drawable.circle_checked_in);
        } else {
            view.setImageResource(data != null && data.isChecked()
                    ? R.drawable.ic_item_select : R.drawable.ic_item_un_select);
        }
    }

    /**
     * Status icon of a mark-absentee row: away (already marked absent) or in (joined a session)
     * for children that cannot be selected, else selected or not.
     */
    public static void setAbsenteeIcon(ImageView view, AbsenteeStudentData data) {
        if (data != null && !"0".equals(data.getAlreadyMarkAbsent())) {
            view.setImageResource(R.drawable.circle_checked_out);
        } else if (data != null && Boolean.TRUE.equals(data.getJoinSession())) {
            view.setImageResource(R.drawable.circle_checked_in);
        } else {
            view.setImageResource(data != null && data.isChecked()
                    ? R.drawable.ic_item_select : R.drawable.ic_item_un_select);
        }
    }
}
