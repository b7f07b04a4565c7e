/*
 * Uploads the app's launcher icon to the SDK server in the background and reports the outcome to
 * an UploadCallback on the main thread. doInBackground calls uploadIcon. It loads the icon as a
 * bitmap and POSTs it as multipart/form-data, together with developer key, OS, bundle id and app
 * version fields taken from the analytics Context. The JSON reply is returned, and onPostExecute
 * passes that result to deliverResult. The succeeded flag is written on the worker thread and read
 * afterwards on the main thread, and it decides which callback method fires.
 */
package io.melsavel.sdk.core.api;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import io.melsavel.sdk.Melsavel;
import io.melsavel.sdk.analytics.context.Context;
import io.melsavel.sdk.core.logger.Logger;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

class AppIconUploader extends AsyncTask<Void, Integer, JSONObject> {

    /**
     * Set to true only after a 200 response body has parsed as JSON, so it stays false on every
     * early return and on every error path.
     */
    private boolean succeeded = false;

    private UploadCallback callback;

    public AppIconUploader(UploadCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns the parsed server reply, or null when there is no callback, no network, no icon, a
     * non-200 status, a body that is not JSON, or an IOException.
     */
    protected JSONObject uploadIcon(Void... Void) {
        if (this.callback == null) {
            Logger.error("Missed api callback class");
            return null;
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            Logger.warn("Unable to reach Internet");
            return null;
        }

        Drawable defaultIcon = Melsavel.getAppContext().getPackageManager().getApplicationIcon(Melsavel.getAppContext().getApplicationInfo());

        Bitmap image;
        // A drawable that is not a BitmapDrawable has no backing bitmap to read, so a new
        // ARGB_8888 bitmap of the drawable's intrinsic size is created for it.
        if (!(defaultIcon instanceof BitmapDrawable)) {
            image = Bitmap.createBitmap(defaultIcon.getIntrinsicWidth(), defaultIcon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            // Render the drawable into the new bitmap so the icon is not blank
            Canvas canvas = new Canvas(image);
            // A drawable paints only inside its bounds, so they are stretched to cover the whole
            // bitmap before drawing.
            defaultIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            defaultIcon.draw(canvas);
        } else {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) defaultIcon;
            image = bitmapDrawable.getBitmap();
        }

        if (image == null) {
            Logger.warn("Unable to load app icon");
            return null;
        }

        HttpURLConnection connection = null;
        DataOutputStream request = null;
        BufferedReader br = null;
        try {
            String lineEnd = "\r\n";
            String twoHyphens = "--";
            // Each part opens with "--" plus this boundary, and the body ends with the boundary
            // followed by a trailing "--".
            String boundary = "---------------------------14737809831466499882746641449";

            // This is the SDK's analytics Context, not Android's; it supplies the values for the
            // text fields below.
            Context ctx = new Context();
            URL url = new URL(ApiManager.uploadIconURL());
            connection = (HttpURLConnection) url.openConnection();
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Cache-Control", "no-cache");
            connection.setRequestProperty(
                    "Content-Type", "multipart/form-data;boundary=" + boundary);
            request = new DataOutputStream(
                    connection.getOutputStream());

            // Each text part is a delimiter line, a Content-Disposition header, a blank line, then
            // the value and a CRLF.
            request.writeBytes(twoHyphens + boundary + lineEnd);
            request.writeBytes("Content-Disposition: form-data; name=\"developer_key\"" + lineEnd + lineEnd);
            request.writeBytes(ctx.getDeveloperKey() + lineEnd);

            request.writeBytes(twoHyphens + boundary + lineEnd);
            request.writeBytes("Content-Disposition: form-data; name=\"os\"" + lineEnd + lineEnd);
            request.writeBytes(ctx.getOs() + lineEnd);

            request.writeBytes(twoHyphens + boundary + lineEnd);
            request.writeBytes("Content-Disposition: form-data; name=\"app_bundle_id\"" + lineEnd + lineEnd);
            request.writeBytes(ctx.getAppBundleId() + lineEnd);

            request.writeBytes(twoHyphens + boundary + lineEnd);
            request.writeBytes("Content-Disposition: form-data; name=\"app_version\"" + lineEnd + lineEnd);
            request.writeBytes(ctx.getAppVersion() + lineEnd);

            // The file part carries a filename and its own Content-Type header before the raw PNG
            // bytes.
            request.writeBytes(twoHyphens + boundary + lineEnd);
            request.writeBytes("Content-Disposition: form-data; name=\"icon\"; filename=\"icon.png\"" + lineEnd);
            request.writeBytes("Content-Type: image/png" + lineEnd + lineEnd);

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            image.compress(Bitmap.CompressFormat.PNG, 100, bytes);

            request.write(bytes.toByteArray());
            request.writeBytes(lineEnd);

            request.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
            request.flush();
            // The whole body is written and the stream closed before getResponseCode is called,
            // because that call is what completes the request.
            request.close();

            StringBuilder sb = new StringBuilder();
            // Only exactly 200 counts as success; any other status code, even another 2xx, goes to
            // the error log branch.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                br = new BufferedReader(
                        new InputStreamReader(connection.getInputStream(), "utf-8"));
                String line;
                while ((line = br.readLine()) != null) {
                    // readLine strips line terminators, so they are put back before the text is
                    // parsed as JSON.
                    sb.append(line + "\n");
                }

                br.close();

                try {
                    JSONObject res = new JSONObject(sb.toString());
                    this.succeeded = true;

                    return res;
                } catch (Throwable t) {
                    Logger.error("The data could not be read because it is not in the correct format.");
                }
            } else {
                Logger.error(connection.getResponseMessage());
            }
        } catch (IOException e) {
        } finally {
            // Runs on every exit from the try block, including the return of the parsed result, so
            // the stream, the reader and the connection are released in all cases.
            if (request != null) {
                try {
                    request.close();
                } catch (IOException ignored) {
                }
            }
            if (br != null) {
                try {
                    br.close();
                } catch (IOException ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }

        return null;
    }

    /**
     * Picks the callback from the succeeded flag rather than by checking whether the result is
     * null.
     */
    protected void deliverResult(JSONObject result) {
        if (!this.succeeded) {
            this.callback.onFailedUpload();
        } else {
            this.callback.onSucceededUpload(result);
        }
    }

    @Override
    protected JSONObject doInBackground(Void... Void) {
        return uploadIcon(Void);
    }

    /**
     * AsyncTask calls this on the main thread after doInBackground finishes, so the callback runs
     * on the UI thread.
     */
    protected void onPostExecute(JSONObject result) {
        deliverResult(result);
    }
}
