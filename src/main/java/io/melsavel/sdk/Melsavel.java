package io.melsavel.sdk;

import android.app.Application;
import android.content.Context;

import io.melsavel.sdk.analytics.state.activity.ActivityStateMonitor;
import io.melsavel.sdk.core.api.ApiManager;
import io.melsavel.sdk.core.api.UploadCallback;
import io.melsavel.sdk.core.logger.Logger;
import io.melsavel.sdk.ui.RestrictionManager;

import org.json.JSONObject;

/**
 * Entry point of the SDK: keeps the application context and the app id, watches which activity is
 * in front, and asks the server for this version's config, whose restriction is then shown.
 */
public class Melsavel {

    private static Context appContext;

    private static String appId;

    public static void run(String appId, Context context) {
        Melsavel.appId = appId;
        Melsavel.appContext = context.getApplicationContext();
        if (appContext instanceof Application) {
            ActivityStateMonitor.register((Application) appContext);
        }
        ApiManager.uploadIcon(new UploadCallback() {
            @Override
            public void onSucceededUpload(JSONObject result) {
                RestrictionManager.process(result);
            }

            @Override
            public void onFailedUpload() {
                // Without a reply the last stored config still applies.
                Logger.warn("Unable to fetch the config, the stored one is used");
                RestrictionManager.process(null);
            }
        });
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getAppId() {
        return appId;
    }
}
