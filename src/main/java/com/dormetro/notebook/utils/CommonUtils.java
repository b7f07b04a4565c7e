package com.dormetro.notebook.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import com.dormetro.notebook.R;
import com.dormetro.notebook.app.AppLog;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.callbacks.DialogCallback;
import com.dormetro.notebook.model.StaffData;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * Class in which all the common functions are available.
 */

public final class CommonUtils {
    private static final String TAG = "CommonUtils";

    /**
     * Only static helpers live here, and the private constructor keeps the class from being
     * instantiated.
     */
    private CommonUtils() {
    }

    /**
     * Show program loader in dialog.
     *
     * @param context Context
     * @return ProgressBar
     */
    public static ProgressBar progressBarLoading(Context context) {
        // The context must be an Activity, or this cast throws ClassCastException.
        ViewGroup viewGroup = ((Activity) context).findViewById(android.R.id.content);
        // Attaching to the root view lets the loader cover the whole window, not just the content
        // area.
        viewGroup = (ViewGroup) viewGroup.getRootView();
        ProgressBar progressBar = new ProgressBar(context, null);
        progressBar.setIndeterminate(true);
        // A match-parent wrapper with CENTER gravity keeps the spinner in the middle of the
        // screen.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout rl = new RelativeLayout(context);
        rl.setGravity(Gravity.CENTER);
        rl.addView(progressBar);
        viewGroup.addView(rl, params);
        // Only the bar is returned. To remove the loader, remove its parent RelativeLayout from
        // the root, or the full-size wrapper stays attached.
        return progressBar;
    }

    /**
     * Dialog with two options('Yes' and 'No').
     *
     * @param context An activity context from which a dialog will be invoked.
     * @param callback Callback that receives the button response.
     * @param mDialogID Unique constant for callback acknowledgment.
     * @param mMessage Text message that would be shown inside dialog.
     * @param positiveButtonText Text in button named 'Yes'.
     * @param negativeButtonText Text in button named 'No'.
     */
    public static void showConfirmationDialog(final Context context, DialogCallback callback, final int mDialogID, String mMessage, String positiveButtonText, String negativeButtonText) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.app_name));
        builder.setMessage(mMessage);
        // Back and outside taps are ignored, so the user can leave only through a button and the
        // callback hears the answer.
        builder.setCancelable(false);
        builder.setPositiveButton(positiveButtonText, (dialog, which) -> {
            dialog.dismiss();
            // callback is not checked here, so passing null fails only when a button is tapped.
            callback.onPositiveResponse(mDialogID);
        });
        builder.setNegativeButton(negativeButtonText, (dialog, which) -> {
            dialog.dismiss();
            callback.onNegativeResponse(mDialogID);
        });
        builder.create().show();
    }

    /**
     * Dialog with ok option.
     *
     * @param context            An activity context from which a dialog will be invoked.
     * @param callback           Callback that receives the button response.
     * @param mDialogID          Unique constant for callback acknowledgment.
     * @param mMessage           Text message that would be shown inside dialog.
     * @param positiveButtonText Text in the positive button.
     */
    public static void showOkDialog(final Context context, DialogCallback callback, final int mDialogID, String mMessage, String positiveButtonText) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.app_name));
        builder.setMessage(mMessage);
        builder.setCancelable(false);
        builder.setPositiveButton(positiveButtonText, (dialog, which) -> {
            dialog.dismiss();
            callback.onPositiveResponse(mDialogID);
        });
        builder.create().show();
    }

    /**
     * Dialog with ok option. The context itself must implement DialogCallback.
     *
     * @param context            An activity context from which a dialog will be invoked.
     * @param mDialogID          Unique constant for callback acknowledgment.
     * @param mMessage           Text message that would be shown inside dialog.
     * @param positiveButtonText Text in the positive button.
     */
    public static void showOkDialog(final Context context, final int mDialogID, String mMessage, String positiveButtonText) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.app_name));
        builder.setMessage(mMessage);
        builder.setCancelable(false);
        // The cast runs before show(), so a context that doesn't implement DialogCallback throws
        // ClassCastException and no dialog appears.
        DialogCallback callback = (DialogCallback) context;
        builder.setPositiveButton(positiveButtonText, (dialog, which) -> {
            dialog.dismiss();
            callback.onPositiveResponse(mDialogID);
        });
        builder.create().show();
    }


    /**
     * Function to get the device Id
     *
     * @return device Id
     */
    public static String getDeviceId(Context context) {
        // ANDROID_ID is reset by a factory reset. From Android 8.0 it also differs per app signing
        // key and per user.
        String android_id = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        return android_id;
    }

    /**
     * Function to email validation
     *
     * @param email Pass the String email
     * @return Is email is valid email or not
     */
    public static boolean isEmailValid(String email) {
        String expression = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(expression);
        return pattern.matcher(email).matches();
    }

    /**
     * For getting jsonString from asset
     *
     * @param jsonfileName asset file name
     * @return file content as a string
     */
    public static String loadJSONFromAsset(Context context, String jsonfileName) throws IOException {
        String json = null;

        // AssetManager.open throws IOException for a missing asset, and it is passed to the
        // caller.
        InputStream is = context.getAssets().open(jsonfileName);

        int size = is.available();

        byte[] buffer = new byte[size];

        is.read(buffer);

        is.close();

        json = new String(buffer, "UTF-8");

        return json;
    }

    /**
     * yyyy-MM-dd HH:mm:ss date pattern, in GMT.
     *
     * @return timestamp
     */
    public static String getTimeStamp() {
        String timeStamp = "";
        try {
            // The first formatter writes the current instant as GMT wall-clock text.
            SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sourceFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Parsing and reformatting with the same pattern in the device zone gives back that
            // GMT text, so the result is GMT time with no zone marker.
            Date parsed = simpleDateFormat.parse(sourceFormat.format(new Date()));
            timeStamp = simpleDateFormat.format(parsed);
        } catch (ParseException exception) {
            // On failure the empty string is returned.
            AppLog.showErrorLog(exception.toString());
        }

        return timeStamp;
    }

    /**
     * Get the device name.
     *
     * @return device name.
     */
    public static String getDeviceName() {
        return Build.MODEL;
    }

    /**
     * Get the current Android version.
     *
     * @return version.
     */
    public static String getVersionName() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Creating file uri to store image/video
     *
     * @param type uripath
     * @return uri
     */
    public static Uri getOutputMediaFileUri(Activity mActivity, String type) {
        Uri uri = null;
        File mediaFile = getOutputMediaFile(type);
        if (mediaFile == null)
            return null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match the provider declared for this package as
            // "<package>.provider".
            String authority = mActivity.getPackageName() + ".provider";
            uri = FileProvider.getUriForFile(mActivity, authority, mediaFile);
        } else
            uri = Uri.fromFile(mediaFile);
        return uri;
    }

    /**
     * To get the URI of video recorded
     *
     * @param context   Context
     * @param videoFile recorded video file
     * @return uri
     */
    public static Uri getVideoOutputMediaFileUri(Context context, File videoFile) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(videoFile);
        } else {
            // This fixed authority equals the one built from getPackageName() only while the
            // package is com.dormetro.notebook.
            return FileProvider.getUriForFile(context, "com.dormetro.notebook.provider", videoFile);
        }
    }

    /**
     * returning image or video
     *
     * @param type uripath
     * @return file
     */
    @SuppressLint("SimpleDateFormat")
    public static File getOutputMediaFile(String type) {
        // External sdcardlocation
        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Notebook");
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // Returns null when the folder under shared Pictures can't be created, so callers must
            // check for it.
            if (!mediaStorageDir.mkdirs()) {
                Log.d("Notebook", "Oops! Failed create "
                        + "Notebook" + " directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_hhmmssSSS", Locale.getDefault()).format(new Date());
        // Pattern "hh" is 12-hour with no am/pm marker, so 01:30 and 13:30 give the same digits
        // ("013000000"). The random part keeps such names apart.
        int n = 999999;
        Random generator = new Random();
        // nextInt(999999) yields 0 to 999998.
        n = generator.nextInt(n);

        File mediaFile;
        // Any type other than "image" gets an .mp4 name. A null type throws NullPointerException.
        if (type.equals("image")) {
            String mImageName = "IMG_android_" + n + "_" + timeStamp
                    + ".jpg";

            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + mImageName);
        } else {
            String mVideoName = "VID_android_" + n + "_" + timeStamp
                    + ".mp4";
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + mVideoName);
        }

        return mediaFile;
    }

    /**
     * getting current date-time
     *
     * @param format pass date format
     * @return date
     */
    public static String getCurrentDate(String format) {
        String timeZone = null;
        // Zone choice: with no staff or parent data the device zone is kept. User type "staff" or
        // "admin" uses the staff centre zone, and any other type uses the parent centre zone.
        if (AppState.getInstance().getmStaffData() == null && AppState.getInstance().getmParentData() == null)
            timeZone = null;
        else if (AppState.getInstance().getmUserType().equals("staff") || AppState.getInstance().getmUserType().equals("admin"))
            timeZone = AppState.getInstance().getmStaffData().getCentre_timezone();
        else
            timeZone = AppState.getInstance().getmParentData().getCentre_timezone();

        Calendar c = Calendar.getInstance();
        // format must be a valid SimpleDateFormat pattern, or the constructor throws
        // IllegalArgumentException.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        // An unknown zone ID makes TimeZone.getTimeZone return GMT without any error.
        if (timeZone != null)
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone(timeZone));
        String datetime = simpleDateFormat.format(c.getTime());

        return datetime;
    }

    /**
     * to get GMT-based DateTime
     *
     * @param format pass date format
     * @param zone   zone value
     * @return date
     */
    public static String getGMTTimeDate(String format, String zone) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        // An unrecognised zone ID silently falls back to GMT.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(zone));
        String datetime = simpleDateFormat.format(c.getTime());

        return datetime;
    }

    /**
     * To convert the DateTime String to Milliseconds
     *
     * @param dateformat date format
     * @param datetime   time stamp
     * @return milliseconds as a string, or empty on failure
     */
    public static String getTimeStamp(String dateformat, String datetime) {
        String timeStamp = "";
        try {
            // The text is parsed in the device default zone, so the same input gives different
            // millis on devices in different zones.
            DateFormat sourceFormat = new SimpleDateFormat(dateformat);
            Date parsed = sourceFormat.parse(datetime);
            // The result is decimal text. It is "" when parsing fails or datetime is null.
            timeStamp = String.valueOf(parsed.getTime());
        } catch (Exception exception) {
            AppLog.showErrorLog(exception.toString());
        }

        return timeStamp;
    }

    /**
     * For getting time in milliseconds, parsing the input as UTC
     *
     * @param format   date format
     * @param datetime date time string
     * @return milliseconds as a string, or empty on failure
     */
    public static String getTimeStampUTC(String format, String datetime) {
        String timeStamp = "";
        try {
            DateFormat sourceFormat = new SimpleDateFormat(format);
            // Missing date fields default to the epoch day. For example, "HH:mm:ss" with
            // "00:00:01" gives "1000" here. getTimeStamp(String, String) on a device that was
            // UTC+1 at the epoch gives "-3599000" for the same input.
            sourceFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date parsed = sourceFormat.parse(datetime); // => Date is in UTC now
            timeStamp = String.valueOf(parsed.getTime());

        } catch (Exception exception) {
            AppLog.showErrorLog(exception.toString());
        }

        return timeStamp;
    }

    /**
     * Convert Milliseconds to date time string
     *
     * @param milliSeconds millisecond value
     * @param dateFormat   date format
     * @return formatted date, or empty on failure
     */
    public static String getTimestampToDate(long milliSeconds, String dateFormat) {
        try {
            // Output uses the device default zone. A bad pattern's IllegalArgumentException is
            // swallowed and "" is returned.
            SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(milliSeconds);

            return formatter.format(calendar.getTime());
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Generates time or date or time ago.
     *
     * @param time Time value in millisecond.
     * @param now  Current time in millisecond.
     * @return String which represents time or date or elapsed time.
     */
    public static String getRelevantDateTime(long time, long now) {
        // A minResolution of 0 allows second-level text, such as "5 seconds ago" for now - 5000 in
        // an English locale. Future times read "in ...".
        return String.valueOf(DateUtils.getRelativeTimeSpanString(time, now, 0L));
    }

    /**
     * To get the formated date
     *
     * @param date : Input date string
     * @param serverFormat : Input date format
     * @param outputFormat  : Output date format
     * @return formatted date, or null on parse failure
     */
    public static String getFormatedDate(String date, String serverFormat, String outputFormat){

        // Null or empty input gives "", but a parse failure gives null, so callers must handle
        // both.
        if (TextUtils.isEmpty(date)) {
            return "";
        }

        // Both formatters use the device zone, so no zone shift happens here.
        SimpleDateFormat serverSdf = new SimpleDateFormat(serverFormat);
        SimpleDateFormat noteCreatedTimeFormat = new SimpleDateFormat(outputFormat);
        DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
        // Forces lowercase markers instead of the locale's own strings, e.g. "hh:mm a" prints
        // "03:15 pm".
        symbols.setAmPmStrings(new String[]{"am", "pm"});
        noteCreatedTimeFormat.setDateFormatSymbols(symbols);
        String formatedDate = null;
        try {
            formatedDate = noteCreatedTimeFormat.format(serverSdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatedDate;
    }

    /**
     * To get the formated date, converting from the centre timezone to the device timezone
     *
     * @param date : Input date string
     * @param serverFormat : Input date format
     * @param outputFormat  : Output date format
     * @return formatted date, or null on parse failure
     */
    public static String getFormatedDateWithTimezone(String date, String serverFormat, String outputFormat){

        if (TextUtils.isEmpty(date)) {
            return "";
        }
        Log.e("timezone", ""+ TimeZone.getDefault().getDisplayName());
        String timeZone = null;
        StaffData staffData = AppState.getInstance().getmStaffData();

        // Same zone selection as getCurrentDate.
        if(staffData == null && AppState.getInstance().getmParentData() == null)
            timeZone = null;
        else if (AppState.getInstance().getmUserType().equals("staff") || AppState.getInstance().getmUserType().equals("admin"))
            timeZone = AppState.getInstance().getmStaffData().getCentre_timezone();
        else
            timeZone = AppState.getInstance().getmParentData().getCentre_timezone();

        // Input is read in the centre zone and printed in the device zone. For example, "10:00" in
        // Asia/Kolkata (UTC+05:30) prints "04:30 am" on a UTC device with "hh:mm a".
        SimpleDateFormat serverSdf = new SimpleDateFormat(serverFormat);
        if (timeZone != null)
            serverSdf.setTimeZone(TimeZone.getTimeZone(timeZone));
        SimpleDateFormat noteCreatedTimeFormat = new SimpleDateFormat(outputFormat);
        noteCreatedTimeFormat.setTimeZone(TimeZone.getDefault());
        DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
        symbols.setAmPmStrings(new String[]{"am", "pm"});
        noteCreatedTimeFormat.setDateFormatSymbols(symbols);
        String formatedDate = null;
        try {
            formatedDate = noteCreatedTimeFormat.format(serverSdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatedDate;
    }

    public static void call(Activity context, String phoneNumber) {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(Uri.parse("tel:" + phoneNumber));
        // ACTION_DIAL itself needs no permission, so the dialer is opened directly.
        context.startActivity(dialIntent);
    }

    /**
     * Get the time difference to show the time duration
     *
     * @param context   Context used for the notation strings
     * @param startTime start time in "hh:mm aaa" format
     * @param endTime   end time in "hh:mm aaa" format
     * @return duration text, or null on parse failure
     */
    public static String getTimeDifference(Context context, String startTime, String endTime) {
        // The times carry no date, so both parse onto the epoch day in the device zone. For
        // example, "10:00 am" to "11:30 am" is 90 min, which gives "1" + hour notation + "30" +
        // minute notation.
        SimpleDateFormat format = new SimpleDateFormat("hh:mm aaa");

        String stringDuration = null;
        Date d1 = null;
        Date d2 = null;

        try {
            d1 = format.parse(startTime);
            d2 = format.parse(endTime);

            //in milliseconds
            long diff = d2.getTime() - d1.getTime();
            if (diff < 0)
                diff += 24L * 60 * 60 * 1000;

            // These are the minutes left after whole hours, and the hours truncate toward zero.
            int diffMinutes = (int) ((diff / (1000 * 60)) % 60);
            int diffHours = (int) (diff / (1000 * 60 * 60));

            // Zero hours prints minutes only, so equal times give "0" plus the minute notation.
            if (diffHours != 0 && diffMinutes != 0)
                stringDuration = diffHours+ context.getString(R.string.hour_notation)+diffMinutes+context.getString(R.string.minute_notation);
            else if (diffHours != 0)
                stringDuration = diffHours + context.getString(R.string.hour_notation);
            else
                stringDuration = diffMinutes+context.getString(R.string.minute_notation);

        } catch (ParseException e) {
            // null is returned when either time fails to parse.
            e.printStackTrace();
        }

        return stringDuration;
    }

    /**
     * return file size
     *
     * @param filepath path of the file
     * @return filesize in KB
     */
    public static int getFileSize(String filepath) {
        long bytes = 0;
        try {
            File file =  new File(filepath);
            // File.length() returns 0 for a missing file without throwing, so a missing path
            // reports 0 KB.
            bytes = file.length();
            // Integer division truncates: 1500 bytes gives 1 KB, and anything under 1024 bytes
            // gives 0.
            bytes = bytes / 1024;
            AppLog.showErrorLog("File size : " + bytes + " KB");
        } catch (Exception ex) {
            System.out.println("File not found : " + ex.getMessage() + ex);
            return 0;
        }

        return (int) bytes;
    }
}
