/*
 * Dialog result callback that passes back the action code for either response.
 */
package com.dormetro.notebook.callbacks;

public interface DialogCallback {

    void onPositiveResponse(int action);

    void onNegativeResponse(int action);

}
