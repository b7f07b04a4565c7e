/*
 * Drives account flows as a user would, through AppTestCase's helpers, and checks what each step
 * leaves behind: the next started screen, a toast, an alert dialog or values in the "user"
 * SharedPreferences file. Started activities are read as a queue through nextStartedActivity, so
 * tests consume the intents they cause in order, and an empty queue shows a step opened nothing.
 * Staff and admin logins need Subscription set paid on the server first. Routing after a restart
 * is checked by calling NotebookApp.onCreate again and opening SplashActivity, with nextScreen
 * skipping restriction popup intents.
 */
package com.dormetro.notebook.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dormetro.notebook.AppTestCase;
import com.dormetro.notebook.BuildConfig;
import com.dormetro.notebook.R;
import com.dormetro.notebook.app.NotebookApp;
import com.dormetro.notebook.stub.Subscription;
import com.dormetro.notebook.ui.AboutCheqdinActivity;
import com.dormetro.notebook.ui.CenterWelcomeActivity;
import com.dormetro.notebook.ui.ChangePasswordActivity;
import com.dormetro.notebook.ui.ForgotPasswordActivity;
import com.dormetro.notebook.ui.LoginActivity;
import com.dormetro.notebook.ui.PolicyActivity;
import com.dormetro.notebook.ui.SplashActivity;
import com.dormetro.notebook.ui.WelcomeActivity;
import com.dormetro.notebook.ui.admin.AdminHomeActivity;
import com.dormetro.notebook.ui.admin.AdminMoreActivity;
import com.dormetro.notebook.ui.parents.ParentsHomeActivity;
import com.dormetro.notebook.ui.parents.TermsActivity;
import com.dormetro.notebook.ui.staff.StaffHomeActivity;
import com.dormetro.notebook.utils.AppConstants;
import com.talsavel.bottomnavygation.BottomNav;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account jobs G1 to G7 through the app's screens against the stand-in server, then the
 * routing rules of SplashActivity and LoginActivity's checks.
 */
public class AccountTest extends AppTestCase {

    /**
     * Accounts the server knows; the routing cases show JAMES and EMMA reach their home screens
     * directly, while PRIYA and OLIVER are first sent to the terms screen.
     */
    private static final String JAMES = "james.taylor@example.com";
    private static final String PRIYA = "priya.patel@example.com";
    private static final String EMMA = "emma.clarke@littleacorns.example";
    private static final String OLIVER = "oliver.hughes@littleacorns.example";
    /**
     * Admins log in with a user name rather than an email, which is why an empty admin login gives
     * the username error.
     */
    private static final String ADMIN = "littleacorns";

    // ------------------------------------------------------------------ jobs

    @Test
    public void welcomeLeadsToTheParentLoginAndTheCentreLogins() throws Exception {
        // Clicks only queue intents; nextStartedActivity takes them one at a time in the order the
        // clicks made them.
        Activity welcome = open(WelcomeActivity.class, WelcomeActivity.getStartIntent(app));
        click(welcome, R.id.tv_parents_login);
        // All three roles share LoginActivity; only the flag extra tells them apart.
        assertLogin(nextStartedActivity(), "parents");
        click(welcome, R.id.tv_centre_login);
        // The centre login goes through CenterWelcomeActivity, which offers the staff and admin
        // logins.
        Activity centre = open(nextStartedActivity());
        assertTrue(centre instanceof CenterWelcomeActivity);
        click(centre, R.id.tv_staff_login);
        assertLogin(nextStartedActivity(), "staff");
        click(centre, R.id.tv_admin_login);
        assertLogin(nextStartedActivity(), "admin");
    }

    /** G1 and G2 for a parent: the device token is fetched once, the login is stored. */
    @Test
    public void parentLoginFetchesTheDeviceTokenOnceAndStoresTheLogin() {
        // Starts with no token, so a token present after login proves the login fetched it.
        assertEquals("", prefs().getString("device_token", ""));
        logIn("parents", JAMES, "parent1234");
        assertStarted(ParentsHomeActivity.class, nextStartedActivity());
        String token = prefs().getString("device_token", "");
        assertFalse(token.isEmpty());
        assertTrue(prefs().getBoolean("logged_in", false));
        assertEquals("parents", prefs().getString("user_type", ""));

        // A second login on the same device must keep the first token; equality below shows it was
        // not fetched again.
        logIn("parents", PRIYA, "parent5678");
        assertStarted(TermsActivity.class, nextStartedActivity());
        assertEquals(token, prefs().getString("device_token", ""));
    }

    @Test
    public void unpaidSubscriptionStopsStaffAndAdminLogins() {
        // Nothing here sets the subscription paid, so both logins hit the check.
        logIn("staff", EMMA, "emma1234");
        assertEquals(app.getString(R.string.staff_subscription_message), dialogMessage());
        // Needed before the admin attempt: dialogMessage returns as soon as a dialog is showing,
        // so a staff dialog left open would be read again.
        dismissDialog();
        logIn("admin", ADMIN, "centre1234");
        assertEquals(app.getString(R.string.admin_subscription_message), dialogMessage());
        // Neither refused login opened a screen or stored a login.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(prefs().getBoolean("logged_in", false));
    }

    @Test
    public void forgotPasswordAnswersKnownAndUnknownEmails() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class).putExtra("flag", "parents"));
        click(login, R.id.tv_forgot_password);
        Activity forgot = open(nextStartedActivity());
        assertTrue(forgot instanceof ForgotPasswordActivity);
        // An empty email is refused locally with a toast before any request.
        assertEquals(app.getString(R.string.login_email_error), toastAfter(() -> click(forgot, R.id.tv_submit)));
        type(forgot, R.id.et_email, JAMES);
        click(forgot, R.id.tv_submit);
        assertEquals("A link to reset your password has been sent to " + JAMES, dialogMessage());
        dismissDialog();
        // Dismissing the success dialog also closes the forgot-password screen.
        assertTrue(forgot.isFinishing());

        // Opened directly with the staff flag; an unknown email comes back from the server as a
        // toast, not a dialog.
        Activity staffForgot = open(ForgotPasswordActivity.class,
                new Intent(app, ForgotPasswordActivity.class).putExtra("flag", "staff"));
        type(staffForgot, R.id.et_email, "nobody@example.com");
        assertEquals("No account was found with that email address",
                toastAfter(() -> click(staffForgot, R.id.tv_submit)));
        type(staffForgot, R.id.et_email, EMMA);
        click(staffForgot, R.id.tv_submit);
        assertEquals("A link to reset your password has been sent to " + EMMA, dialogMessage());
    }

    @Test
    public void acceptedTermsAreNotAskedAgain() throws Exception {
        logIn("parents", PRIYA, "parent5678");
        // agreeToTerms ticks every box and expects the parent home next; the second login must
        // then skip the terms screen.
        agreeToTerms(ParentsHomeActivity.class);
        logIn("parents", PRIYA, "parent5678");
        assertStarted(ParentsHomeActivity.class, nextStartedActivity());

        // Staff need a paid subscription to reach the terms screen at all.
        Subscription.setPaid(server, true);
        logIn("staff", OLIVER, "oliver1234");
        agreeToTerms(StaffHomeActivity.class);
        logIn("staff", OLIVER, "oliver1234");
        assertStarted(StaffHomeActivity.class, nextStartedActivity());
    }

    @Test
    public void changedPasswordLogsOutAndReplacesTheOldOne() throws Exception {
        // Each role changes its password from its own More screen and must then log in with the
        // new one.
        changePassword("parents", JAMES, "parent1234", ParentsHomeActivity.class);
        changePassword("staff", EMMA, "emma1234", StaffHomeActivity.class);
        changePassword("admin", ADMIN, "centre1234", AdminHomeActivity.class);
    }

    @Test
    public void logoutClearsTheLoginButKeepsTheTokens() throws Exception {
        // Seeded so logOut can check logout leaves this key alone.
        prefs().edit().putString("fcm_token", "fcm-1").apply();
        logOut("parents", JAMES, "parent1234");
        logOut("staff", EMMA, "emma1234");
        logOut("admin", ADMIN, "centre1234");
        // After the three logouts nothing is stored, so the next start must route to the welcome
        // screen.
        restart();
        open(SplashActivity.class, new Intent(app, SplashActivity.class));
        assertStarted(WelcomeActivity.class, nextScreen());
    }

    @Test
    public void policyAndAboutOpenFromEveryMoreScreen() throws Exception {
        // One row per role: flag, login, password.
        for (String[] user : new String[][]{{"parents", JAMES, "parent1234"}, {"staff", EMMA, "emma1234"},
                {"admin", ADMIN, "centre1234"}}) {
            Activity more = openMore(user[0], user[1], user[2]);
            click(more, R.id.tv_privacy_policy);
            Activity policy = open(nextStartedActivity());
            assertTrue(policy instanceof PolicyActivity);
            // The policy screen's WebView must have loaded the configured policy URL.
            assertEquals(AppConstants.POLICY_URL,
                    shadowOf((WebView) policy.findViewById(R.id.web_view)).getLastLoadedUrl());
            click(more, R.id.tv_about_cheqdin);
            Activity about = open(nextStartedActivity());
            assertTrue(about instanceof AboutCheqdinActivity);
            assertEquals(app.getString(R.string.app_name), textOf(about, R.id.tv_app_name));
            // The version line is the ui_version_format string filled with the build's version
            // name.
            assertEquals(app.getString(R.string.ui_version_format, BuildConfig.VERSION_NAME),
                    textOf(about, R.id.tv_version));
        }
    }

    // ------------------------------------------------------------------ rules

    /** Each stored login, read back at the next start, is routed by SplashActivity. */
    @Test
    public void splashRoutesEachSavedLogin() throws Exception {
        // Each row: flag, login, password and the class name expected both right after login and
        // from SplashActivity after a restart.
        String[][] cases = {{"parents", JAMES, "parent1234", ParentsHomeActivity.class.getName()},
                {"parents", PRIYA, "parent5678", TermsActivity.class.getName()},
                {"staff", EMMA, "emma1234", StaffHomeActivity.class.getName()},
                {"staff", OLIVER, "oliver1234", TermsActivity.class.getName()},
                {"admin", ADMIN, "centre1234", AdminHomeActivity.class.getName()}};
        for (String[] c : cases) {
            // storedLogin sets the subscription paid, so staff and admin rows get past the check.
            assertEquals(c[3], storedLogin(c[0], c[1], c[2]).getComponent().getClassName());
            // Re-runs the application's start so the stored login is read back as on a new
            // process.
            restart();
            open(SplashActivity.class, new Intent(app, SplashActivity.class));
            // The message names role and login, so a failing row can be told apart.
            assertEquals(c[0] + " " + c[1], c[3], nextScreen().getComponent().getClassName());
        }
    }

    @Test
    public void loginChecksTheFieldsBeforeCallingTheServer() {
        assertEquals(app.getString(R.string.login_email_error), loginToast("parents", "", "parent1234"));
        // A login without a domain part counts as a bad email, like an empty one.
        assertEquals(app.getString(R.string.login_email_error), loginToast("staff", "emma.clarke", "emma1234"));
        // A password of only spaces is refused like an empty one.
        assertEquals(app.getString(R.string.login_password_error), loginToast("parents", JAMES, "  "));
        assertEquals(app.getString(R.string.login_username_error), loginToast("admin", "", "centre1234"));
        // Wrong passwords reach the server, whose message differs between parents and admins.
        assertEquals("The email or password you entered is incorrect", loginToast("parents", JAMES, "wrong"));
        assertEquals("The login details you entered are incorrect", loginToast("admin", ADMIN, "wrong"));
        // None of the refused attempts stored a login.
        assertFalse(prefs().getBoolean("logged_in", false));

        LoginActivity parent = open(LoginActivity.class, new Intent(app, LoginActivity.class).putExtra("flag", "parents"));
        type(parent, R.id.et_email, JAMES);
        type(parent, R.id.et_password, "parent1234");
        // The keyboard's action key on the password field submits like the login button.
        pressDone(parent, R.id.et_password);
        assertStarted(ParentsHomeActivity.class, nextStartedActivity());

        // The toast from this empty admin login is ignored; the screen is only reused for the
        // checks below.
        LoginActivity admin = logIn("admin", "", "");
        click(admin, R.id.tv_forgot_password);
        // For admins, forgot password opens nothing; the info icon explains why in a dialog
        // instead.
        assertNull(shadowOf(app).getNextStartedActivity());
        click(admin, R.id.img_info);
        assertEquals(app.getString(R.string.forgot_password_info), dialogMessage());
    }

    /** Parent (S-style reply) and staff (T-style reply) forms; the keyboard's Done submits. */
    @Test
    public void changePasswordChecksTheFieldsAndTheCurrentPassword() {
        logIn("parents", JAMES, "parent1234");
        // Discards the home screen intent so later queue checks see only new starts.
        nextStartedActivity();
        Activity form = open(ChangePasswordActivity.class, new Intent(app, ChangePasswordActivity.class));
        type(form, R.id.et_new_password, "fresh5678");
        type(form, R.id.et_confirm_new_password, "fresh5678");
        String passwordError = app.getString(R.string.login_password_error);
        // With the current password empty, the form refuses with the password error.
        assertEquals(passwordError, toastAfter(() -> pressDone(form, R.id.et_new_password)));
        type(form, R.id.et_current_password, "fresh5678");
        // A current password equal to the new one is refused the same way.
        assertEquals(passwordError, toastAfter(() -> pressDone(form, R.id.et_new_password)));
        type(form, R.id.et_current_password, "wrong");
        // Only a wrong current password reaches the server, whose reply is the toast.
        assertEquals("Your current password is incorrect", toastAfter(() -> pressDone(form, R.id.et_new_password)));

        Subscription.setPaid(server, true);
        logIn("staff", EMMA, "emma1234");
        nextStartedActivity();
        Activity staffForm = open(ChangePasswordActivity.class, new Intent(app, ChangePasswordActivity.class));
        type(staffForm, R.id.et_current_password, "wrong");
        type(staffForm, R.id.et_new_password, "fresh5678");
        type(staffForm, R.id.et_confirm_new_password, "fresh5678");
        // The staff form is sent with its button rather than the keyboard.
        assertEquals("Your current password is incorrect", toastAfter(() -> click(staffForm, R.id.btn_submit)));
        assertNull(shadowOf(app).getNextStartedActivity());
        // A refused change neither opens a screen nor logs the user out.
        assertTrue(prefs().getBoolean("logged_in", false));
    }

    // ------------------------------------------------------------------ helpers

    private SharedPreferences prefs() {
        // The app's login store; mode 0 is Context.MODE_PRIVATE.
        return app.getSharedPreferences("user", 0);
    }

    /** A new start of the app process: the stored login is read back into AppState. */
    private void restart() {
        ((NotebookApp) app).onCreate();
    }

    /** The next screen the app starts, past the freeze popup the io.melsavel.sdk stand-in opens. */
    private Intent nextScreen() {
        Intent intent = nextStartedActivity();
        // Skips every restriction popup intent, by its action, however many come first; waitFor
        // fails if no other start follows.
        while ("io.melsavel.sdk.action.POPUP_RESTRICTION".equals(intent.getAction())) {
            intent = nextStartedActivity();
        }
        return intent;
    }

    private void assertStarted(Class<? extends Activity> type, Intent intent) {
        // Compared by class name because an intent's component holds names, not classes.
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    private void assertLogin(Intent intent, String flag) {
        assertStarted(LoginActivity.class, intent);
        assertEquals(flag, intent.getStringExtra("flag"));
    }

    private String textOf(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The keyboard's action key on a field: it sends the field's own IME action. */
    private void pressDone(Activity activity, int id) {
        EditText field = activity.findViewById(id);
        // The mask drops flag bits from imeOptions, leaving only the action id, such as
        // IME_ACTION_DONE, that the field was configured to send.
        field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        // Runs whatever the editor action posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String toastAfter(Runnable action) {
        // Counting toasts means one shown by an earlier step is never mistaken for this action's
        // toast.
        int before = ShadowToast.shownToastCount();
        action.run();
        waitFor(() -> ShadowToast.shownToastCount() > before);
        // If the action shows more than one toast, the last one is returned.
        return ShadowToast.getTextOfLatestToast();
    }

    private String loginToast(String flag, String login, String password) {
        return toastAfter(() -> logIn(flag, login, password));
    }

    /** Waits for the app's dialog and returns its message. */
    private String dialogMessage() {
        // Checks isShowing too, because a dismissed dialog stays the latest until another appears.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Taps the positive button of the dialog showing. */
    private void dismissDialog() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the button's handler, such as finishing or starting a screen, run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** On the terms screen the login opened: "I agree" works once every box is ticked. */
    private void agreeToTerms(Class<? extends Activity> home) throws Exception {
        Activity terms = open(nextStartedActivity());
        assertTrue(terms instanceof TermsActivity);
        int[] boxes = {R.id.cb_agree, R.id.cb_cookies, R.id.cb_terms, R.id.cb_privacy, R.id.cb_eula};
        for (int box : boxes) {
            // Checked before each tick, so any of the five boxes left unticked keeps the button
            // disabled.
            assertFalse(terms.findViewById(R.id.tv_i_agree).isEnabled());
            click(terms, box);
        }
        assertTrue(terms.findViewById(R.id.tv_i_agree).isEnabled());
        click(terms, R.id.tv_i_agree);
        assertStarted(home, nextStartedActivity());
    }

    /** Logs in (paid) and opens the role's More screen as the user reaches it. */
    private Activity openMore(String flag, String login, String password) throws Exception {
        Activity home = open(storedLogin(flag, login, password));
        // Admins reach More through the options menu item, which starts a separate
        // AdminMoreActivity.
        if (home instanceof AdminHomeActivity) {
            shadowOf(home).clickMenuItem(R.id.action_more);
            Activity more = open(nextStartedActivity());
            assertTrue(more instanceof AdminMoreActivity);
            return more;
        }
        ((BottomNav) home.findViewById(R.id.bottom_navigation)).selectTab(home instanceof StaffHomeActivity ? 4 : 3);
        // Lets the tab change take effect before views on it are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private void changePassword(String flag, String login, String password, Class<? extends Activity> home)
            throws Exception {
        Activity more = openMore(flag, login, password);
        click(more, R.id.tv_change_password);
        Activity form = open(nextStartedActivity());
        assertTrue(form instanceof ChangePasswordActivity);
        type(form, R.id.et_current_password, password);
        type(form, R.id.et_new_password, "fresh5678");
        // A confirmation that differs by one character must be refused locally with
        // change_password_error.
        type(form, R.id.et_confirm_new_password, "fresh567");
        assertEquals(app.getString(R.string.change_password_error), toastAfter(() -> click(form, R.id.btn_submit)));
        type(form, R.id.et_confirm_new_password, "fresh5678");
        click(form, R.id.btn_submit);
        assertEquals("Your password has been changed. Please log in again.", dialogMessage());
        dismissDialog();
        // Dismissing the success dialog logs out and returns to the welcome screen.
        assertStarted(WelcomeActivity.class, nextStartedActivity());
        assertFalse(prefs().getBoolean("logged_in", false));

        // The old password must now fail; the wording differs by role, so only a non-empty toast
        // is required.
        assertFalse(loginToast(flag, login, password).isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
        // The new password must lead to the role's home screen.
        logIn(flag, login, "fresh5678");
        assertStarted(home, nextStartedActivity());
    }

    private void logOut(String flag, String login, String password) throws Exception {
        Activity more = openMore(flag, login, password);
        // Read before logout to check the device token survives it.
        String deviceToken = prefs().getString("device_token", "");
        click(more, R.id.tv_logout);
        assertEquals(app.getString(R.string.logout_message), dialogMessage());
        dismissDialog();
        assertStarted(WelcomeActivity.class, nextStartedActivity());
        // Logout removes these keys outright rather than setting them to false.
        assertFalse(prefs().contains("logged_in"));
        assertFalse(prefs().contains("user_id"));
        assertEquals("fcm-1", prefs().getString("fcm_token", ""));
        // Both the device token and the fcm token must be left as they were.
        assertEquals(deviceToken, prefs().getString("device_token", ""));
    }
}
