package com.tencent.qcloud.tim.uikit.modules.contact;

// Stand-in for TUIKit's contact screen part (see TUIKit; initDefault(int) was added by the app's
// authors): a title bar over a ContactListView of the given data source (1 friends, 5 a group's
// members).

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ContactLayout extends LinearLayout {
    private final TextView titleBar;
    private final ContactListView listView;

    public ContactLayout(Context context) {
        this(context, null);
    }

    public ContactLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TextView(context);
        titleBar.setText("联系人");
        titleBar.setTextSize(17);
        titleBar.setTextColor(Color.parseColor("#333333"));
        titleBar.setGravity(Gravity.CENTER);
        addView(titleBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * getResources().getDisplayMetrics().density)));
        listView = new ContactListView(context);
        addView(listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void initDefault(int dataSource) {
        listView.loadDataSource(dataSource);
    }

    public TextView getTitleBar() {
        return titleBar;
    }

    public ContactListView getContactListView() {
        return listView;
    }
}
