// Stand-in for the contrarywind WheelView: com.contrarywind.view.WheelView, built on the
// platform NumberPicker. It shows its adapter's items (an item's getPickerViewText() if it has
// one, else its text), reports each item it settles on to the OnItemSelectedListener, and draws
// its two divider lines in the divider colour.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends NumberPicker {
    private final Paint dividerPaint = new Paint();
    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic = true;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWillNotDraw(false);
        dividerPaint.setColor(Color.parseColor("#d5d5d5"));
        dividerPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        if (Build.VERSION.SDK_INT >= 29) setSelectionDividerHeight(0);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(newVal);
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int count = adapter == null ? 0 : adapter.getItemsCount();
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(count - 1, 0));
        String[] values = new String[Math.max(count, 1)];
        values[0] = "";
        for (int i = 0; i < count; i++) values[i] = textOf(adapter.getItem(i));
        setDisplayedValues(values);
        setWrapSelectorWheel(cyclic);
        setValue(0);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        setWrapSelectorWheel(cyclic);
    }

    public void setCurrentItem(int currentItem) {
        setValue(currentItem);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setDividerColor(int dividerColor) {
        dividerPaint.setColor(dividerColor);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float third = getHeight() / 3f;
        canvas.drawLine(0, third, getWidth(), third, dividerPaint);
        canvas.drawLine(0, 2 * third, getWidth(), 2 * third, dividerPaint);
    }

    private static String textOf(Object item) {
        if (item == null) return "";
        try {
            Object text = item.getClass().getMethod("getPickerViewText").invoke(item);
            if (text != null) return text.toString();
        } catch (ReflectiveOperationException ignored) {
            // an item without getPickerViewText shows its own text
        }
        // Integers show unpadded in this stub, unlike the library's WheelView, which pads 0 to 9
        // to two digits.
        return item.toString();
    }
}
