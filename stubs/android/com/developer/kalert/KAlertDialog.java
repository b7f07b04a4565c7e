// Stand-in for the KAlertDialog library (com.developer.kalert.KAlertDialog), which no registry serves.
// Only what the app calls: a type icon, content text, confirm and cancel buttons with their colours,
// a confirm click listener, show and dismiss. Built on android.app.Dialog.
package com.developer.kalert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * A Dialog whose whole view is built in code: a symbol circle or custom image, content text, and a
 * row of cancel and confirm buttons; each setter returns this for chaining, and confirm goes to
 * the listener if one is set.
 */
public class KAlertDialog extends Dialog {

    // The app also passes these as plain numbers: 2 for the success dialog, 4 with setCustomImage.
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;
    public static final int CUSTOM_IMAGE_TYPE = 4;

    public interface KAlertClickListener {
        void onClick(KAlertDialog kAlertDialog);
    }

    private final TextView mSymbol;
    private final ImageView mCustomImage;
    private final TextView mContent;
    private final Button mCancelButton;
    private final Button mConfirmButton;
    private KAlertClickListener mConfirmListener;

    public KAlertDialog(Context context, int alertType) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);

        // Success and warning show a symbol on a coloured circle; the custom type shows its image.
        mSymbol = new TextView(context);
        mSymbol.setGravity(Gravity.CENTER);
        mSymbol.setTextColor(Color.WHITE);
        mSymbol.setTextSize(32);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        if (alertType == SUCCESS_TYPE) {
            mSymbol.setText("\u2713");
            circle.setColor(0xFF4CAF50);
        } else {
            mSymbol.setText("!");
            circle.setColor(0xFFFF9800);
        }
        mSymbol.setBackground(circle);
        int iconSize = (int) (64 * density);
        root.addView(mSymbol, new LinearLayout.LayoutParams(iconSize, iconSize));
        mSymbol.setVisibility(alertType == SUCCESS_TYPE || alertType == WARNING_TYPE ? View.VISIBLE : View.GONE);

        mCustomImage = new ImageView(context);
        root.addView(mCustomImage, new LinearLayout.LayoutParams(iconSize, iconSize));
        mCustomImage.setVisibility(View.GONE);

        mContent = new TextView(context);
        mContent.setGravity(Gravity.CENTER);
        mContent.setTextColor(Color.DKGRAY);
        mContent.setTextSize(16);
        mContent.setPadding(0, padding, 0, padding);
        root.addView(mContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.CENTER);
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        buttonParams.setMargins(padding / 4, 0, padding / 4, 0);

        mCancelButton = new Button(context);
        mCancelButton.setText(android.R.string.cancel);
        mCancelButton.setTextColor(Color.WHITE);
        mCancelButton.setBackgroundColor(Color.GRAY);
        mCancelButton.setVisibility(View.GONE);
        mCancelButton.setOnClickListener(v -> dismissWithAnimation());
        buttons.addView(mCancelButton, buttonParams);

        mConfirmButton = new Button(context);
        mConfirmButton.setText(android.R.string.ok);
        mConfirmButton.setTextColor(Color.WHITE);
        mConfirmButton.setBackgroundColor(Color.GRAY);
        // Without a listener the confirm button just closes the dialog.
        mConfirmButton.setOnClickListener(v -> {
            if (mConfirmListener != null) {
                mConfirmListener.onClick(KAlertDialog.this);
            } else {
                dismissWithAnimation();
            }
        });
        buttons.addView(mConfirmButton, buttonParams);

        setContentView(root);
    }

    public KAlertDialog setContentText(String text) {
        mContent.setText(text);
        return this;
    }

    public KAlertDialog setCancelText(String text) {
        mCancelButton.setText(text);
        return this;
    }

    public KAlertDialog setConfirmText(String text) {
        mConfirmButton.setText(text);
        return this;
    }

    public KAlertDialog confirmButtonColor(int colorRes, Context context) {
        mConfirmButton.setBackgroundColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    public KAlertDialog cancelButtonColor(int colorRes, Context context) {
        mCancelButton.setBackgroundColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    public KAlertDialog showCancelButton(boolean show) {
        mCancelButton.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public KAlertDialog showConfirmButton(boolean show) {
        mConfirmButton.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public KAlertDialog setCustomImage(int drawableRes, Context context) {
        mCustomImage.setImageDrawable(ContextCompat.getDrawable(context, drawableRes));
        mCustomImage.setVisibility(View.VISIBLE);
        mSymbol.setVisibility(View.GONE);
        return this;
    }

    public KAlertDialog setConfirmClickListener(KAlertClickListener listener) {
        mConfirmListener = listener;
        return this;
    }

    /**
     * The library fades the dialog out first; this stand-in closes it at once.
     */
    public void dismissWithAnimation() {
        dismiss();
    }
}
