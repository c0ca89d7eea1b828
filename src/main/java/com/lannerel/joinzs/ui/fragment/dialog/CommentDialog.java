/*
 * Bottom-anchored comment input shown as a dialog. The send button trims the text, rejects it when
 * empty, and passes it to the host activity. The expand button passes the raw text on. The host
 * activity must implement both listener interfaces, since each button casts getActivity to one of
 * them.
 */
package com.lannerel.joinzs.ui.fragment.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.utils.ToastUtils;

/**
 * 底部评论输入框。发送交给宿主 Activity 的 OnSendReplyListener，展开交给 OnEditCommentListener。
 */
public class CommentDialog extends DialogFragment {

    /**
     * Set in onCreateView; both button handlers read the current text from it.
     */
    private EditText etComment;

    /**
     * Receives the untrimmed draft, even an empty one, when the user asks for a larger editor.
     */
    public interface OnEditCommentListener {
        void onEditComment(String comment);
    }

    /**
     * Receives the trimmed, non-empty text when the user sends.
     */
    public interface OnSendReplyListener {
        void onSendReply(String content);
    }

    public static CommentDialog newInstance() {
        return new CommentDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be requested before the dialog's content is set, which is why it comes first here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_comment, container, false);
        etComment = (EditText) view.findViewById(R.id.et_comment);
        view.findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means "  hi  " is sent as "hi", and text of only spaces counts as
                // empty.
                String content = etComment.getText().toString().trim();
                // Empty input shows a toast and keeps the dialog open, so the draft is not lost.
                if (content.length() == 0) {
                    ToastUtils.showToast(getActivity(), getString(R.string.views_comment_empty));
                    return;
                }
                ((OnSendReplyListener) getActivity()).onSendReply(content);
                // Dismissed only after the host has received the text.
                dismiss();
            }
        });
        view.findViewById(R.id.tv_expand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OnEditCommentListener) getActivity()).onEditComment(etComment.getText().toString());
                // The draft is handed over before dismissal, so the host can continue editing it.
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is configured in onStart because by then the dialog and its window exist.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full width, with height from the content, so the input spans the bottom edge.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Asks for the soft keyboard to show when the dialog appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
}
