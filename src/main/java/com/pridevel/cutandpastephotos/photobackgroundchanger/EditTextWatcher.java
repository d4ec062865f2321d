/*
 * Mirrors what the user types into the FontAct preview and keeps the input field plain. Only
 * onTextChanged does any work. On each change it resets the field's input type and background,
 * ends composition, and copies the field's text to previewText.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

class EditTextWatcher implements TextWatcher {

    final FontAct activity;

    private final EditText editText;

    EditTextWatcher(FontAct fontAct, EditText editText) {
        activity = fontAct;
        this.editText = editText;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The input type is set again on every change, and clearing composing text ends any IME
        // composition in progress.
        editText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.clearComposingText();
        // The whole current text is copied, not just the changed range given by s, start and
        // count, so the preview always matches the field.
        activity.previewText.setText(editText.getText());
    }
}
