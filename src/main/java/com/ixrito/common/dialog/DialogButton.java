/*
 * Pairs a button label with the DialogBuilder click listener that runs when the button is tapped.
 */
package com.ixrito.common.dialog;

public class DialogButton {

    public String text;
    public DialogBuilder.OnClickListener listener;

    public DialogButton(String text, DialogBuilder.OnClickListener listener) {
        this.text = text;
        this.listener = listener;
    }

}
