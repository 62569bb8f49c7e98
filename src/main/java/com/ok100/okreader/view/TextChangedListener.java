package com.ok100.okreader.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Input filters for text fields.
 */
public class TextChangedListener {

    /**
     * Keeps only letters and digits in the field (codes and passwords): any other character
     * typed or pasted, spaces and Chinese included, is removed.
     */
    public static void StringWatcher(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = s.length() - 1; i >= 0; i--) {
                    char c = s.charAt(i);
                    boolean ok = (c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
                    if (!ok) {
                        s.delete(i, i + 1);
                        i = Math.min(i, s.length());
                    }
                }
            }
        });
    }
}
