/*
 * Turns a text view into a tap-to-edit field. Once a listener is set, a tap opens a dialog whose
 * editor starts with the label's current text, and OK passes the typed text to the listener, which
 * decides what to do with it.
 */
package com.libs.text;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * A text label that asks for its text in a dialog when tapped and hands what was entered to its
 * TextInputListener.
 */
public class TextLabelView extends TextView {
    private TextInputListener inputListener;

    public TextLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Tapping does nothing until this is called, because the click handler that opens the dialog
     * is installed here along with the listener.
     */
    public void setTextInputListener(TextInputListener listener) {
        inputListener = listener;
        setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showInput();
            }
        });
    }

    private void showInput() {
        final EditText editText = new EditText(getContext());
        editText.setText(getText());
        new AlertDialog.Builder(getContext())
                .setView(editText)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // OK is the only button, so closing the dialog any other way reports
                        // nothing.
                        inputListener.onTextEntered(TextLabelView.this, editText.getText().toString());
                    }
                })
                .show();
    }
}
