/*
 * A numeric password field drawn as pwdLength equal cells. The typed text is hidden, dividers
 * split the width, and one dot fills the cell of each entered digit. A length filter stops input
 * at pwdLength, and the listener gets the whole string each time the text reaches that length.
 * initStyle replaces the cell count, colors, divider width and dot size after construction, then
 * redraws.
 */
package com.example.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * 支付密码输入框: 分成 pwdLength 格, 每格显示一个圆点, 输满时回调 onFinish
 */
public class PayPwdEditText extends AppCompatEditText {
    private int pwdLength = 6;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float dotRadius;
    private OnTextFinishListener onTextFinishListener;

    public interface OnTextFinishListener {
        void onFinish(String str);
    }

    public PayPwdEditText(Context context) {
        this(context, null);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        // Transparent text and a hidden cursor leave only the dots from onDraw visible.
        setTextColor(Color.TRANSPARENT);
        setGravity(Gravity.CENTER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdLength)});
        // The default dot radius is 5dp until initStyle sets another.
        dotRadius = 5 * getResources().getDisplayMetrics().density;
        dotPaint.setColor(Color.BLACK);
        linePaint.setColor(Color.LTGRAY);
    }

    /**
     * @param bgResId        整体背景
     * @param pwdLength      格数
     * @param splitLineWidth 分隔线宽(dp)
     * @param splitLineColor 分隔线颜色资源
     * @param pwdColor       圆点颜色资源
     * @param pwdSize        圆点大小(sp, 圆点直径约为其一半)
     */
    public void initStyle(int bgResId, int pwdLength, float splitLineWidth, int splitLineColor, int pwdColor, int pwdSize) {
        this.pwdLength = pwdLength;
        setBackgroundResource(bgResId);
        // Refiltered so input stops at the new cell count, which both onDraw and the finish check
        // read from pwdLength.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdLength)});
        float density = getResources().getDisplayMetrics().density;
        // Dp is converted to pixels, and the width is never under 1 pixel.
        linePaint.setStrokeWidth(Math.max(splitLineWidth * density, 1));
        linePaint.setColor(ContextCompat.getColor(getContext(), splitLineColor));
        dotPaint.setColor(ContextCompat.getColor(getContext(), pwdColor));
        // The radius is a quarter of pwdSize in scaled pixels, so the diameter is half of it:
        // pwdSize 20 at scale 3 gives radius 15.
        dotRadius = pwdSize * getResources().getDisplayMetrics().scaledDensity / 4;
        invalidate();
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        this.onTextFinishListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Fires on every change that leaves exactly pwdLength characters, so deleting and retyping
        // the last digit fires it again.
        if (text != null && text.length() == pwdLength && onTextFinishListener != null) {
            onTextFinishListener.onFinish(text.toString());
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: width 600 with 6 cells gives 100-pixel cells, dividers at 100 through 500, and
        // dot centers at 50, 150 and so on.
        float cell = getWidth() / (float) pwdLength;
        for (int i = 1; i < pwdLength; i++) {
            canvas.drawLine(cell * i, 0, cell * i, getHeight(), linePaint);
        }
        // super.onDraw is never called, so the EditText's own text drawing does not run. The
        // background is drawn outside onDraw and still shows.
        int count = getText() == null ? 0 : getText().length();
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(cell * i + cell / 2, getHeight() / 2f, dotRadius, dotPaint);
        }
    }
}
