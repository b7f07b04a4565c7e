/*
 * Gives every screen shared helpers: a progress bar created on first use, toast and dialog
 * messages that fall back to a generic text for null, a check for an active network, keyboard
 * hiding, runtime permission helpers, and a jump to the welcome screen when the session ends.
 * Subclasses implement setUp and may hand in a ButterKnife Unbinder, which onDestroy releases. It
 * also acts as BaseFragment.Callback, with empty attach and detach hooks.
 */
package com.dormetro.notebook.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.Unbinder;

import com.dormetro.notebook.R;
import com.dormetro.notebook.utils.CommonUtils;

/**
 * Base for every screen: loader, messages, popups, keyboard, permissions and token expiry.
 * Fragments reach these helpers through BaseFragment.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseFragment.Callback {

    /**
     * Set by a subclass after binding and unbound in onDestroy. It stays null for a screen that
     * binds nothing.
     */
    private Unbinder mUnBinder;
    /**
     * Created by the first showLoading and reused after that; later calls only switch it between
     * visible and gone.
     */
    private ProgressBar mProgressBar;

    protected abstract void setUp();

    /**
     * Touching anything but a text field hides the keyboard.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setupUI(View view) {
        if (view == null) {
            return;
        }
        if (!(view instanceof EditText)) {
            // Returning false lets the touch continue to the view's own handling, so clicks still
            // work.
            view.setOnTouchListener((v, event) -> {
                hideKeyboard();
                return false;
            });
        }
        // Recurses into every child, so one call on the root covers the whole tree. Text fields
        // get no listener.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setupUI(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    public void setUnBinder(Unbinder unBinder) {
        mUnBinder = unBinder;
    }

    public void showLoading() {
        // Hiding first makes repeated calls harmless. A bar is created once, and later calls just
        // show it again.
        hideLoading();
        if (mProgressBar == null)
            mProgressBar = CommonUtils.progressBarLoading(this);
        else
            mProgressBar.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.GONE);
    }

    public void onError(String message) {
        // A null message becomes the generic error text, so callers can pass a server message that
        // may be missing.
        showMessage(message != null ? message : getString(R.string.some_error));
    }

    public void onError(@StringRes int resId) {
        onError(getString(resId));
    }

    public void showMessage(String message) {
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.some_error), Toast.LENGTH_SHORT).show();
        }
    }

    public void showMessage(@StringRes int resId) {
        showMessage(getString(resId));
    }

    /**
     * Warnings and errors look the same: both open one dialog titled with the app name, whose OK
     * button dismisses it.
     */
    public void showWarningPopup(String message) {
        showPopup(message);
    }

    public void showErrorPopup(String message) {
        showPopup(message);
    }

    private void showPopup(String message) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.app_name))
                .setMessage(message)
                .setPositiveButton(getString(R.string.ok), (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // False when there is no active network, or when the active one is not yet connected.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public void hideKeyboard() {
        // Uses the focused view's window token; with nothing focused, the keyboard is left as it
        // is.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public boolean hasPermissions(String[] permissions) {
        // Below Android 6.0 permissions are granted at install, so the check passes there; an
        // empty array also returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public void requestPermissionsSafely(String[] permissions, int requestCode) {
        // Below Android 6.0 nothing is requested, so no permission result callback follows there
        // either.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, requestCode);
        }
    }

    /**
     * The session is no longer valid: back to the logged-out entry, in a fresh task.
     */
    public void openActivityOnTokenExpire() {
        startActivity(WelcomeActivity.getStartIntent(this));
        // Finishing removes this screen so that back does not return to it.
        finish();
    }

    @Override
    public void onFragmentAttached() {

    }

    @Override
    public void onFragmentDetached(String tag) {

    }

    @Override
    protected void onDestroy() {
        // Drops the bound view references; a screen that never called setUnBinder skips this.
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        super.onDestroy();
    }
}
