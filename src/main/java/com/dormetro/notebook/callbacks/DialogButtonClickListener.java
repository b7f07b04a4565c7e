/*
 * Dialog button callback; positive click is required, negative defaults to nothing.
 */
package com.dormetro.notebook.callbacks;

public interface DialogButtonClickListener {
    void onPositiveButtonClick();
    default void onNegativeButtonClick(){};
}
