package com.lannerel.joinzs.ui.view;

import android.widget.PopupWindow;

/**
 * 弹窗基类
 */
public class BasePopupWindow extends PopupWindow {
}
