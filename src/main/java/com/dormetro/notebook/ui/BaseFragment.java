/*
 * Base for the app's fragments that keeps a reference to the host BaseActivity while attached and
 * forwards loading, messages, errors, keyboard and token-expiry handling to it. onAttach stores
 * the host only when it is a BaseActivity and calls its onFragmentAttached. onDetach clears the
 * reference, so outside that window the forwarding methods do nothing and isNetworkConnected
 * returns false. Subclasses do their view work in setUp, which onViewCreated calls once the view
 * exists. A subclass may also hand over an Unbinder, which onDestroy releases.
 */
package com.dormetro.notebook.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import com.dormetro.notebook.utils.CommonUtils;

public abstract class BaseFragment extends Fragment {
    private BaseActivity mActivity;
    private Unbinder mUnBinder;
    /**
     * Created on the first showLoading and reused by later calls.
     */
    private ProgressBar mProgressBar;

    protected abstract void setUp(View view);
    @SuppressWarnings("UnusedParameters")
    public interface Callback {
        void onFragmentAttached();

        void onFragmentDetached(String tag);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUp(view);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            mActivity = activity;
            activity.onFragmentAttached();
        }
    }

    public void showLoading() {
        // Hides any current indicator first; the bar is then either built by CommonUtils on first
        // use or made visible again.
        hideLoading();
        if (mProgressBar == null)
            mProgressBar = CommonUtils.progressBarLoading(getContext());
        else
            mProgressBar.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.GONE);
    }

    public void onError(String message) {
        if (mActivity != null) {
            mActivity.onError(message);
        }
    }

    public void onError(@StringRes int resId) {
        if (mActivity != null) {
            mActivity.onError(resId);
        }
    }

    public void showMessage(String message) {
        if (mActivity != null) {
            mActivity.showMessage(message);
        }
    }

    public void showMessage(@StringRes int resId) {
        if (mActivity != null) {
            mActivity.showMessage(resId);
        }
    }

    public boolean isNetworkConnected() {
        if (mActivity != null) {
            return mActivity.isNetworkConnected();
        }
        // With no attached activity the fragment reports no connection.
        return false;
    }

    @Override
    public void onDetach() {
        // Once cleared, the forwarding calls become no-ops until the fragment attaches again.
        mActivity = null;
        super.onDetach();
    }

    public void hideKeyboard() {
        if (mActivity != null) {
            mActivity.hideKeyboard();
        }
    }

    public void openActivityOnTokenExpire() {
        if (mActivity != null) {
            mActivity.openActivityOnTokenExpire();
        }
    }

    public BaseActivity getBaseActivity() {
        return mActivity;
    }

    public void setUnBinder(Unbinder unBinder) {
        mUnBinder = unBinder;
    }

    @Override
    public void onDestroy() {
        // Unbinds only when a subclass has passed an Unbinder through setUnBinder.
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        super.onDestroy();
    }
}
