package com.dormetro.notebook;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dormetro.notebook.stub.StubServer;
import com.dormetro.notebook.stub.Subscription;
import com.dormetro.notebook.ui.LoginActivity;
import com.dormetro.notebook.web.Connector;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs each test against a new in-process stand-in server, with helpers that drive the app's own
 * screens: wait for replies while the main looper runs, log in through LoginActivity, and open the
 * activity an intent names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected StubServer server;
    protected Application app;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        System.setProperty("server.url", server.url());
        app = RuntimeEnvironment.getApplication();
        Connector.getInstance().clearConnection();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("server.url");
        EventBus.clearCaches();
    }

    /** Runs the main looper, letting real time pass for the network, until the condition holds. */
    protected void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met in time");
    }

    /** Waits for the next activity the app starts and returns its intent. */
    protected Intent nextStartedActivity() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the activity, created, started and resumed, and runs the looper once. */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Opens the activity that an intent the app started names. */
    protected Activity open(Intent intent) throws ClassNotFoundException {
        assertNotNull(intent.getComponent());
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** The activity as Android builds it again from its saved state, as when the phone is turned. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T recreated(T activity) {
        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, state);
        T again = (T) Robolectric.buildActivity(activity.getClass(), activity.getIntent()).setup(state).get();
        shadowOf(Looper.getMainLooper()).idle();
        return again;
    }

    protected void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in as a user types it (flag "parents", "staff" or "admin"); returns the login screen. */
    protected LoginActivity logIn(String flag, String login, String password) {
        LoginActivity activity = open(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra("flag", flag));
        type(activity, R.id.et_email, login);
        type(activity, R.id.et_password, password);
        click(activity, R.id.tv_login);
        return activity;
    }

    /**
     * Stores a login as LoginActivity saves it, with the stand-in set to paid (by this test code)
     * so staff and admin logins get past the subscription check; returns the screen it opens.
     */
    protected Intent storedLogin(String flag, String login, String password) {
        Subscription.setPaid(server, true);
        logIn(flag, login, password);
        return nextStartedActivity();
    }

    /**
     * Another user's device calling the stand-in's REST API (json may use single quotes); fails
     * unless the reply says it succeeded.
     */
    protected void post(String path, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "api/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(JsonParser.parseString(json).toString().getBytes(StandardCharsets.UTF_8));
        }
        String reply = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (!reply.contains("success") && !reply.contains("true")) {
            throw new AssertionError(path + ": " + reply);
        }
    }

    /** Every shown text under the view. */
    protected static List<String> texts(View view) {
        List<String> list = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return list;
        }
        if (view instanceof TextView) {
            list.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                list.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return list;
    }
}
