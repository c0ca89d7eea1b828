/*
 * Hides or shows the soft keyboard through InputMethodManager, using the window token of an
 * Activity's decor view, a View or an EditText. Showing is delayed by half a second. Before
 * showing, the EditText is made focusable and given focus, since showSoftInput acts on the view
 * passed to it.
 */
package com.lannerel.joinzs.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘工具类
 */
public class KeyboardUtils {

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(Activity activity) {
        // peekDecorView returns null when the window's decor view has not been created yet, and
        // then nothing is done.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboardForView(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public static void hideKeyboardAndClearFocus(EditText editText) {
        // Focus is cleared first, and then the keyboard is hidden using the same field's window
        // token.
        editText.clearFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 弹出软键盘
     */
    public static void showKeyboard(final EditText editText) {
        // The body runs 500 ms later on the view's message queue rather than immediately within
        // this call.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both focus flags are set so that requestFocus can succeed even if the EditText
                // was made non-focusable earlier.
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) editText
                        .getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.showSoftInput(editText, 0);
                }
            }

        }, 500);
    }
}
