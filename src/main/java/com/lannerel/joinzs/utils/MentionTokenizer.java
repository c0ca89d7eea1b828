/*
 * Splits text into '@'-started tokens for a MultiAutoCompleteTextView. A token runs from an '@' up
 * to the next '@' or the end of the text. A finished completion is returned unchanged, except that
 * spanned text is copied into a new SpannableString.
 */
package com.lannerel.joinzs.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.MultiAutoCompleteTextView;

public class MentionTokenizer implements MultiAutoCompleteTextView.Tokenizer {

    @Override
    public int findTokenStart(CharSequence text, int cursor) {
        // This uses the last '@' before the cursor. With no such '@', the text
        // length stands in.
        int index = text.toString().lastIndexOf("@", cursor - 1);
        if (index < 0) {
            index = text.length();
        }

        // For "ab@c" with cursor 1, no '@' precedes the cursor, so the start becomes 4. The end is
        // the '@' at index 2, and because 4 is past it, 0 is returned.
        return index > findTokenEnd(text, cursor) ? 0 : index;
    }

    @Override
    public int findTokenEnd(CharSequence text, int cursor) {
        int i = cursor;
        int len = text.length();

        // The scan starts at the cursor and stops at the first '@' found, or at the text length.
        while (i < len) {
            if (text.charAt(i) == '@') {
                return i;
            } else {
                i++;
            }
        }
        return len;
    }

    @Override
    public CharSequence terminateToken(CharSequence text) {
        int i = text.length();

        // Trailing spaces are skipped so that a completion ending in '@' followed by spaces is
        // still recognised.
        while (i > 0 && text.charAt(i - 1) == ' ') {
            i--;
        }

        if (i > 0 && text.charAt(i - 1) == '@') {
            return text;
        } else {
            if (text instanceof Spanned) {
                SpannableString sp = new SpannableString(text);
                TextUtils.copySpansFrom((Spanned) text, 0, text.length(),
                        Object.class, sp, 0);
                return sp;
            } else {
                return text;
            }
        }
    }

}
