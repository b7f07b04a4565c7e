/*
 * Robolectric tests that run the SDK against a local stub server, check that it saves the fetched
 * config and opens a restriction popup that back cannot close, and check which activity
 * RestrictionManager.process starts for a given config. setUp starts the server on port 0, points
 * the "server.url" system property at its address and resets the static restrictionDisplayed flag;
 * tearDown stops the server and clears the property. Tests see started activities through the
 * Robolectric shadow of the application.
 */
package io.melsavel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dormetro.notebook.stub.StubServer;

import io.melsavel.sdk.ui.RestrictionManager;
import io.melsavel.sdk.ui.popup.PopupRestrictionActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MelsavelTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        server = StubServer.start(0);
        System.setProperty("server.url", server.url());
        app = RuntimeEnvironment.getApplication();
        // The flag is static, so without this reset its value would carry over from an earlier
        // test in the same JVM.
        RestrictionManager.restrictionDisplayed = false;
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("server.url");
    }

    /**
     * Polls up to 100 times with 50 ms sleeps, about 5 seconds in all, so work that finishes later
     * has time to start an activity; returns null if none was started by then.
     */
    private Intent awaitStartedActivity() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            // Runs whatever is queued on the main looper before checking, since an activity start
            // posted there is not seen until the looper is drained.
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void runShowsTheRefusingServersPopupThatBackCannotClose() throws Exception {
        Melsavel.run("YOUR_MELSAVEL_APP_ID", app);

        Intent intent = awaitStartedActivity();
        assertNotNull(intent);
        assertEquals("io.melsavel.sdk.action.POPUP_RESTRICTION", intent.getAction());
        // The fetched config must have been saved under this preferences file and key before the
        // popup shows.
        assertNotNull(app.getSharedPreferences("io.melsavel.preferences", Context.MODE_PRIVATE)
                .getString("io.melsavel.config", null));

        ActivityController<PopupRestrictionActivity> controller =
                Robolectric.buildActivity(PopupRestrictionActivity.class, intent).setup();
        PopupRestrictionActivity activity = controller.get();
        TextView title = activity.findViewById(R.id.io_melsavel_popup_titleTextView);
        TextView message = activity.findViewById(R.id.io_melsavel_popup_messageTextView);
        assertFalse(title.getText().toString().isEmpty());
        assertFalse(message.getText().toString().isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.io_melsavel_popup_actionButton).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.io_melsavel_popup_cancelButton).getVisibility());

        // The popup must stay open on back, so the restriction cannot be dismissed that way.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    /**
     * Resets the flag so each call can start an activity again, parses the config (null passes
     * through as null), and returns the next started intent, or null if process started none.
     */
    private Intent processed(String config) throws Exception {
        RestrictionManager.restrictionDisplayed = false;
        RestrictionManager.process(config == null ? null : new JSONObject(config));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void restrictionManagerChoosesPopupViewOrNothingFromTheConfig() throws Exception {
        // Running the SDK first and taking its popup intent leaves the queue empty, so each
        // processed call below sees only the intent it caused.
        Melsavel.run("YOUR_MELSAVEL_APP_ID", app);
        assertNotNull(awaitStartedActivity());
        String ui = "\"ui\":{\"type\":\"%s\",\"title\":{\"text\":\"Paused\"},\"message\":{\"text\":\"Update\"}}";
        assertEquals("io.melsavel.sdk.action.POPUP_RESTRICTION",
                processed("{\"frozen\":1," + String.format(ui, "popup") + "}").getAction());
        assertEquals("io.melsavel.sdk.action.VIEW_RESTRICTION",
                processed("{\"frozen\":1," + String.format(ui, "view") + "}").getAction());
        // A zero frozen value, no ui block, or an unknown ui type such as banner all start
        // nothing.
        assertNull(processed("{\"frozen\":0," + String.format(ui, "popup") + "}"));
        assertNull(processed("{\"frozen\":1}"));
        assertNull(processed("{\"frozen\":1," + String.format(ui, "banner") + "}"));
        // The stored config is cleared first, so the null case runs with no saved config present.
        app.getSharedPreferences("io.melsavel.preferences", Context.MODE_PRIVATE).edit().clear().commit();
        assertNull(processed(null));
    }
}
