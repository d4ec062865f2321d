package com.libs.text;

import android.view.View;

/**
 * Receives the text entered for a label view.
 */
public interface TextInputListener {
    /**
     * view is the tapped label; text is what the dialog held on OK, possibly empty.
     */
    void onTextEntered(View view, String text);
}
