/*
 * Renders a ViewRestriction from the launching intent onto the view restriction layout. The
 * container, title, message and both buttons take colors, alpha, typefaces and text from the
 * restriction's models, and a button with empty title text is hidden. The buttons hide the
 * restriction through UIRestriction.hide, and back presses are ignored, so the buttons are the
 * only way to leave.
 */
package io.melsavel.sdk.ui.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import io.melsavel.sdk.R;
import io.melsavel.sdk.ui.utils.blur.BlurredLinearLayout;

public class ViewRestrictionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is applied before setContentView so the inflated views use it.
        setTheme(android.R.style.Theme_NoTitleBar);

        setContentView(R.layout.activity_view_restriction);

        final ViewRestriction restriction = (ViewRestriction) getIntent().getSerializableExtra("io.melsavel.sdk.intent.view");

        BlurredLinearLayout container = (BlurredLinearLayout) findViewById(R.id.io_melsavel_view_container);
        // These plain settings are applied first and are replaced below when the container is
        // blurred.
        container.setBackgroundColor(restriction.getContainer().getBackgroundColor());
        container.setAlpha(restriction.getContainer().getAlpha());

        if(restriction.getContainer().isBlurred()){
            // The blurred screenshot becomes the backdrop, so the solid color is cleared and alpha
            // reset to 1 to keep it fully visible. setBlurEnabled then schedules the capture 50 ms
            // later.
            container.setBackgroundColor(getResources().getColor(R.color.transparent));
            container.setAlpha(1);
            container.setBlurEnabled(true);
        }

        TextView title = (TextView) findViewById(R.id.io_melsavel_view_titleTextView);
        title.setText(restriction.getTitle().getText());
        title.setTextColor(restriction.getTitle().getTextColor());
        // Only the font family is applied; the Font size is not used.
        title.setTypeface(restriction.getTitle().getFont().getTypeface());

        TextView message = (TextView) findViewById(R.id.io_melsavel_view_messageTextView);
        message.setText(restriction.getMessage().getText());
        message.setTextColor(restriction.getMessage().getTextColor());
        message.setTypeface(restriction.getMessage().getFont().getTypeface());

        Button actionButton = (Button) findViewById(R.id.io_melsavel_view_actionButton);

        if (!restriction.getActionButton().getTitle().getText().isEmpty()) {

            actionButton.setText(restriction.getActionButton().getTitle().getText());
            actionButton.setTextColor(restriction.getActionButton().getTitle().getTextColor());
            // The button's background comes from the button model's own "color", while its text
            // color comes from the "color" inside its title object.
            actionButton.setBackgroundColor(restriction.getActionButton().getBackgroundColor());
            actionButton.setTypeface(restriction.getActionButton().getTitle().getFont().getTypeface());
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no target this hides and finishes, and the triggerAction call that
                    // follows returns at once because the target is empty.
                    if(restriction.getActionButton().getTarget().isEmpty()){
                        restriction.hide();
                        finish();
                    }

                    // With a target, the URI is opened and the restriction hidden, while this
                    // activity stays open.
                    restriction.getActionButton().triggerAction(restriction);
                }
            });
        }else{
            actionButton.setVisibility(View.GONE);
        }


        Button cancelButton = (Button) findViewById(R.id.io_melsavel_view_cancelButton);
        if (!restriction.getCancelButton().getTitle().getText().isEmpty()) {

            cancelButton.setText(restriction.getCancelButton().getTitle().getText());
            cancelButton.setTextColor(restriction.getCancelButton().getTitle().getTextColor());
            cancelButton.setBackgroundColor(restriction.getCancelButton().getBackgroundColor());
            cancelButton.setTypeface(restriction.getCancelButton().getTitle().getFont().getTypeface());
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    restriction.hide();
                    finish();
                }
            });
        } else {

            cancelButton.setVisibility(View.GONE);
        }
    }

    /**
     * Empty override so the system back key cannot dismiss the restriction.
     */
    @Override
    public void onBackPressed() {
        // disable back button
    }
}
