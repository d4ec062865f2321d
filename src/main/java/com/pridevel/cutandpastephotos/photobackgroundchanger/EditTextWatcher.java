package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Copies each edit in the input field into the preview text while it is typed.
 */
class EditTextWatcher implements TextWatcher {

    final FontAct activity;

    private final EditText editText;

    EditTextWatcher(FontAct fontAct, EditText editText2) {
        activity = fontAct;
        editText = editText2;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // 524288 is TYPE_TEXT_FLAG_NO_SUGGESTIONS. It is set again on every change, and clearing
        // composing text ends any IME composition in progress.
        editText.setInputType(524288);
        editText.setBackgroundColor(0);
        editText.clearComposingText();
        activity.previewText.setText(editText.getText());
    }
}
