/*
 * Displays a PopupRestriction passed in the launching intent, filling the title and message text
 * and setting up two buttons from the restriction's button models. A button whose title text is
 * empty is hidden. Both buttons call UIRestriction.hide, and back presses are ignored, so the
 * buttons are the only way out of this screen.
 */
package io.melsavel.sdk.ui.popup;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import io.melsavel.sdk.R;

public class PopupRestrictionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popup_restriction);

        // The key must match the one PopupRestriction.show uses, and the object here is a
        // deserialized instance rather than the one that called show.
        final PopupRestriction restriction = (PopupRestriction)getIntent().getSerializableExtra("io.melsavel.sdk.intent.popup");

        TextView title = (TextView) findViewById(R.id.io_melsavel_popup_titleTextView);
        title.setText(restriction.getTitle().getText());

        TextView message = (TextView) findViewById(R.id.io_melsavel_popup_messageTextView);
        message.setText(restriction.getMessage().getText());

        Button actionButton = (Button) findViewById(R.id.io_melsavel_popup_actionButton);

        if (!restriction.getActionButton().getTitle().getText().isEmpty()) {

            actionButton.setText(restriction.getActionButton().getTitle().getText());
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An action button without a target acts like a cancel button: it hides,
                    // closes and skips triggerAction.
                    if(restriction.getActionButton().getTarget().isEmpty()){
                        restriction.hide();
                        finish();
                        return;
                    }
                    // This opens the target and hides the restriction, but the activity itself is
                    // not finished.
                    restriction.getActionButton().triggerAction(restriction);
                }
            });
        }else{
            // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
            actionButton.setVisibility(View.GONE);
        }


        Button cancelButton = (Button) findViewById(R.id.io_melsavel_popup_cancelButton);
        if (!restriction.getCancelButton().getTitle().getText().isEmpty()) {

            cancelButton.setText(restriction.getCancelButton().getTitle().getText());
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

    @Override
    public void onBackPressed() {
        // disable back button
    }
}
