/*
 * AlertDialog wrapping a DatePicker that can hide its year, month or day column. It reports the
 * picked date along with a code for which columns were visible. The public constructor stores the
 * flags and listener, then init inflates the layout, wires both buttons to onClick, and hides
 * columns by reaching into the picker's child views. Init also measures the picker and the button
 * row and keeps the wider width. hideOrShow toggles the dialog and, when showing it, sets the
 * window width to that measured width plus 100 pixels. OK builds a Calendar from the picker and
 * calls onDateSet, cancel calls onDateCancel, and both then dismiss.
 */
package com.cy8.android.myapplication.fightGroup.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.cy8.android.myapplication.R;

import java.util.Calendar;
import java.util.Date;

public class DateTimeDialog extends AlertDialog implements View.OnClickListener {


    //日期控件
    private DatePicker mDatePicker;
    //取消 确定按钮
    private Button cancleButton, okButton;
    //添加日期回调监听
    private MyOnDateSetListener onDateSetListener;
    /**
     * All three flags default to true. The protected constructors do not call init, so dialogs
     * made through them have no picker or buttons, and measureWidth stays 0.
     */
    private boolean isDayVisible = true;
    private boolean isMonthVisible = true;
    private boolean isYearVisible = true;
    /**
     * The larger of the button row's and the picker's measured widths. It is set once in init and
     * read by hideOrShow.
     */
    private int measureWidth;

    protected DateTimeDialog(Context context) {
        super(context);
    }

    protected DateTimeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * init runs last so that it sees the visibility flags already stored.
     */
    public DateTimeDialog(Context context, MyOnDateSetListener onDateSetListener, boolean isDayVisible, boolean isMonthVisible, boolean isYearVisible) {
        super(context);
        this.isDayVisible = isDayVisible;
        this.isMonthVisible = isMonthVisible;
        this.isYearVisible = isYearVisible;
        this.onDateSetListener = onDateSetListener;
        this.isDayVisible = isDayVisible;
        init();
    }

    private void init() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.view_date_picker_dialog, null);
        setView(view);
        mDatePicker = view.findViewById(R.id.datePicker);
        LinearLayout layout = view.findViewById(R.id.buttonGroup);
        cancleButton = view.findViewById(R.id.cancelButton);
        okButton = view.findViewById(R.id.okButton);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        cancleButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        // This requires the picker's first child to contain a group whose children 0, 1 and 2 are
        // the year, month and day columns. The same path is used for all three columns.
        if (!isYearVisible) {
            ViewGroup child = (ViewGroup) mDatePicker.getChildAt(0);
            //获取年月日等子内容
            child = (ViewGroup) child.getChildAt(0);
            //最后，设置“年月日”为“false”来隐藏显示“年月日”控件，也可以“年月”是否显示
            child.getChildAt(0).setVisibility(View.GONE);
        }
        if (!isMonthVisible) {
            ViewGroup child = (ViewGroup) mDatePicker.getChildAt(0);
            //获取年月日等子内容
            child = (ViewGroup) child.getChildAt(0);
            //最后，设置“年月日”为“false”来隐藏显示“年月日”控件，也可以“年月”是否显示
            child.getChildAt(1).setVisibility(View.GONE);
        }
        if (!isDayVisible) {
            ViewGroup child = (ViewGroup) ((ViewGroup) mDatePicker.getChildAt(0)).getChildAt(0);
            //最后，设置“年月日”为“false”来隐藏显示“年月日”控件，也可以“年月”是否显示
            child.getChildAt(2).setVisibility(View.GONE);
        }
        // An UNSPECIFIED spec with size 0 lets each view report its natural width with no limit
        // from a parent.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        layout.measure(w, h);
        mDatePicker.measure(w, h);

        // For example, a 600 px button row and a 540 px picker give 600. When the widths are
        // equal, the picker's width is used.
        if (layout.getMeasuredWidth() > mDatePicker.getMeasuredWidth()) {
            measureWidth = layout.getMeasuredWidth();
        } else {
            measureWidth = mDatePicker.getMeasuredWidth();
        }
    }

    /**
     * If the dialog is showing, it is dismissed. Otherwise it is shown and the window width is set
     * to measureWidth + 100, so 600 becomes 700 pixels.
     */
    public void hideOrShow() {
        if (!isShowing()) {
            show();
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = measureWidth+100;
            getWindow().setAttributes(lp);
        } else {
            dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the cancel and OK buttons are given this listener in init, so only their ids arrive
        // here.
        switch (view.getId()) {
            case R.id.cancelButton:
                onCancelClick();
                dismiss();
                break;
            //确定添加
            case R.id.okButton:
                // The type codes are: year only gives 1, year and month give 2, and all three give
                // 3. Any other mix, such as day visible with month hidden, sends no callback but
                // still dismisses the dialog.
                if (isYearVisible && !isMonthVisible && !isDayVisible) {
                    //传递规定的年月日类型，这里传递到宿主活动
                    onOkButtonClick(1);
                } else if (isYearVisible && isMonthVisible && !isDayVisible) {
                    //传递规定的年月日类型，这里传递到宿主活动
                    onOkButtonClick(2);
                } else if (isYearVisible && isMonthVisible && isDayVisible) {
                    //传递规定的年月日类型，这里传递到宿主活动
                    onOkButtonClick(3);
                }
                dismiss();

                break;
        }
    }


    /**
     * 确定按钮点击事件
     *
     * @param calendarType Calendar 类型（天、月、年）
     */
    private void onOkButtonClick(int calendarType) {
        // The Calendar starts from the current moment, so the time of day stays at now. Only year,
        // month and day are replaced. The month is 0-based, as DatePicker gives it, so 0 means
        // January.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, mDatePicker.getYear());
        calendar.set(Calendar.MONTH, mDatePicker.getMonth());
        calendar.set(Calendar.DAY_OF_MONTH, mDatePicker.getDayOfMonth());
        // getTime makes the Calendar compute its time from the fields just set. The value returned
        // by this call is discarded.
        calendar.getTime();
        // With no listener set, the choice is only logged.
        if (onDateSetListener != null) {
            if (calendarType == 1) {
                onDateSetListener.onDateSet(calendar.getTime(), 1);
            } else if (calendarType == 2) {
                onDateSetListener.onDateSet(calendar.getTime(), 2);

            } else if (calendarType == 3) {
                onDateSetListener.onDateSet(calendar.getTime(), 3);
            }
        }
        // One is added to the month in this log line because DatePicker months run from 0 to 11.
        Log.i("testss", mDatePicker.getYear() + "====" + (mDatePicker.getMonth() + 1) + "==" + mDatePicker.getDayOfMonth());


    }

    /**
     * Forwards cancel to the listener given to the public constructor.
     */
    private void onCancelClick() {
        onDateSetListener.onDateCancel();
    }


    /**
     * 设置日期interface
     */
    public interface MyOnDateSetListener {
        /**
         * date carries the picked day, and dateType is 1, 2 or 3 according to which columns were
         * visible.
         */
        void onDateSet(Date date, int dateType);

        void onDateCancel();
    }

}
