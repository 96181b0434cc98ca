package com.tencent.qcloud.tim.uikit.component.action;

// Stand-in for TUIKit's pop menu action listener (see TUIKit).

public interface PopActionClickListener {
    void onActionClick(int position, Object data);
}
