package io.melsavel.sdk.core.api;

import io.melsavel.sdk.Melsavel;
import io.melsavel.sdk.R;

/**
 * Where the SDK's server is: the system property server.url, else the server_url setting, with the
 * SDK's paths under melsavel/.
 */
public class ApiManager {

    public static String baseURL() {
        return System.getProperty("server.url", Melsavel.getAppContext().getString(R.string.server_url)) + "melsavel/";
    }

    public static String uploadIconURL() {
        return baseURL() + "config";
    }

    /**
     * Sends the app's details and icon; the reply is the config for this version.
     */
    public static void uploadIcon(UploadCallback callback) {
        new AppIconUploader(callback).execute();
    }
}
