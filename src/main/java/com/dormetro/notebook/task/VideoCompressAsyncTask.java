/*
 * Compresses a batch of picked media on a background thread and announces the results over
 * EventBus. doInBackground classifies each Uri by the MIME type the content resolver reports and
 * compresses it with SiliCompressor. It collects one FileModel per input into compressFiles, in
 * input order. onPostExecute then posts that list on the main thread in an EventModel tagged
 * "compress successs".
 */
package com.dormetro.notebook.task;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.iceteck.silicompressorr.SiliCompressor;
import com.dormetro.notebook.app.AppLog;
import com.dormetro.notebook.model.EventModel;
import com.dormetro.notebook.model.FileModel;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class VideoCompressAsyncTask extends AsyncTask<String, String, String> {

    Context mContext;
    ArrayList<Uri> files;
    /**
     * Filled in doInBackground and read in onPostExecute; AsyncTask runs these in that order, so
     * the list is complete when it is posted.
     */
    ArrayList<FileModel> compressFiles = new ArrayList<>();

    public VideoCompressAsyncTask(Context context, ArrayList<Uri> uris) {
        files = uris;
        mContext = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        String filePath = null;
        int mediaType = 1;
        // One FileModel is added per input even when compression fails, so the posted list matches
        // files in length and order.
        for (int i = 0; i < files.size(); i++) {
            filePath = null;
            try {
                mediaType = getMediaType(files.get(i));
                // Every non-image type, including a Uri with no MIME type from the resolver, takes
                // the video path.
                if (mediaType == 2) {

                    File dst = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + mContext.getPackageName() + "/media/videos", ".nomedia");
                    // mkdirs returns false when the directory already exists, which isDirectory
                    // covers; if neither holds, filePath stays null and the original path is kept.
                    if (dst.mkdirs() || dst.isDirectory()) {
                        filePath = SiliCompressor.with(mContext).compressVideo(files.get(i), dst.getPath());
                        AppLog.showErrorLog(filePath);
                    }


                } else {
                    filePath = SiliCompressor.with(mContext).compress(files.get(i).toString(), getOutputMediaFile("image"), false);
                    AppLog.showErrorLog(filePath);
                }

            } catch (Exception e) {
                // A compression error only prints a stack trace; the fallback below then still
                // keeps the file in the batch.
                e.printStackTrace();
            }
            // Fall back to the original file when compression gave no result
            if (filePath == null) {
                filePath = files.get(i).getPath();
            }
            FileModel model = new FileModel(filePath, mediaType);
            compressFiles.add(model);
        }
        // Only the last file's path is returned; onPostExecute does not use it and posts the whole
        // list instead.
        return filePath;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        EventBus.getDefault().post(new EventModel("compress successs", compressFiles));
    }

    // 1 for images, 2 for everything else
    public int getMediaType(Uri uri) {
        // ContentResolver.getType returns null for a type it cannot tell, and that case also
        // returns 2.
        String mimeType = mContext.getContentResolver().getType(uri);
        if (mimeType != null && mimeType.startsWith("image")) {
            return 1;
        }
        return 2;
    }

    /**
     * Guesses from the name's extension alone without reading any content: a name like "a.jpg"
     * maps to image/jpeg and returns 1, while an unknown extension gives null and returns 2.
     */
    public int getMediaType(String uri_string) {
        String mimeType = URLConnection.guessContentTypeFromName(uri_string);
        if (mimeType != null && mimeType.startsWith("image")) {
            return 1;
        }
        return 2;
    }

    /**
     * Returns the directory under the public Pictures folder, creating it on first use, or null if
     * it cannot be created.
     */
    public static File getOutputMediaFile(String file) {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES) + "/noteBook", ".nomedia");
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("Notebook", "Oops! Failed create "
                        + "Notebook" + " directory");
                return null;
            }
        }
        return mediaStorageDir;
    }
}
