/*
 * Collects a mobile number, nickname and optional address in a dialog and hands them to the host
 * activity. On submit, the inputs are trimmed and validated in a fixed order; the dialog closes
 * only after a valid submission. The host activity must implement OnRegisterListener, since the
 * submit handler casts getActivity to it.
 */
package com.lannerel.joinzs.ui.fragment.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.utils.PhoneUtils;
import com.lannerel.joinzs.utils.StringUtils;
import com.lannerel.joinzs.utils.ToastUtils;

/**
 * 注册信息表单，提交后交给宿主 Activity 的 OnRegisterListener。地址选填。
 */
public class RegisterDialog extends DialogFragment {

    /**
     * Called once per successful submit with trimmed values; address may be an empty string.
     */
    public interface OnRegisterListener {
        void onRegisterInfoSubmitted(String mobile, String nickname, String address);
    }

    public static RegisterDialog newInstance() {
        return new RegisterDialog();
    }

    /**
     * Thin wrapper over show, giving callers a named entry point.
     */
    public void showDialog(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested before the layout is inflated into the dialog, as the window feature requires.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_register, container, false);
        // The fields are final locals so the click handler can read them; no other method needs
        // them.
        final EditText etMobile = (EditText) view.findViewById(R.id.et_mobile);
        final EditText etNickname = (EditText) view.findViewById(R.id.et_nickname);
        final EditText etAddress = (EditText) view.findViewById(R.id.et_address);
        view.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mobile and nickname are trimmed before the checks, so surrounding spaces never
                // reach the host.
                String mobile = etMobile.getText().toString().trim();
                String nickname = etNickname.getText().toString().trim();
                // The mobile number is checked first; when both inputs are bad, only the mobile
                // error toast appears.
                if (!PhoneUtils.isValidMobile(mobile)) {
                    ToastUtils.showToast(getActivity(), getString(R.string.views_register_mobile_error));
                } else if (!StringUtils.isNotEmpty(nickname)) {
                    // The nickname is checked only after the mobile number passes, and a nickname
                    // of only spaces is rejected.
                    ToastUtils.showToast(getActivity(), getString(R.string.views_register_nickname_empty));
                } else {
                    ((OnRegisterListener) getActivity()).onRegisterInfoSubmitted(mobile, nickname, etAddress.getText().toString().trim());
                    // Dismissed after the listener returns; invalid input leaves the dialog open
                    // with its text intact.
                    dismiss();
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Widened to full screen width in onStart, when the dialog window exists.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
