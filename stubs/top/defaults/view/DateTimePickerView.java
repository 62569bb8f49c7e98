// Stand-in for top.defaults.view: top.defaults.view.DateTimePickerView (year, month and day
// wheels kept between the start and end dates; each date a person settles on goes to the
// OnSelectedDateChangedListener).
package top.defaults.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateTimePickerView extends LinearLayout {
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private Calendar startDate = new GregorianCalendar(1900, Calendar.JANUARY, 1);
    private Calendar endDate = new GregorianCalendar(2100, Calendar.DECEMBER, 31);
    private Calendar selectedDate = Calendar.getInstance();
    private OnSelectedDateChangedListener onSelectedDateChangedListener;

    public interface OnSelectedDateChangedListener {
        void onSelectedDateChanged(Calendar date);
    }

    public DateTimePickerView(Context context) {
        this(context, null);
    }

    public DateTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        year = addPicker(context);
        month = addPicker(context);
        day = addPicker(context);
        NumberPicker.OnValueChangeListener changed = (picker, oldVal, newVal) -> {
            int maxDay = new GregorianCalendar(year.getValue(), month.getValue() - 1, 1)
                    .getActualMaximum(Calendar.DAY_OF_MONTH);
            select(new GregorianCalendar(year.getValue(), month.getValue() - 1, Math.min(day.getValue(), maxDay)));
            if (onSelectedDateChangedListener != null) onSelectedDateChangedListener.onSelectedDateChanged(
                    (Calendar) selectedDate.clone());
        };
        year.setOnValueChangedListener(changed);
        month.setOnValueChangedListener(changed);
        day.setOnValueChangedListener(changed);
        select(selectedDate);
    }

    private NumberPicker addPicker(Context context) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = (Calendar) startDate.clone();
        select(selectedDate);
    }

    public void setEndDate(Calendar endDate) {
        this.endDate = (Calendar) endDate.clone();
        select(selectedDate);
    }

    public void setSelectedDate(Calendar selectedDate) {
        select(selectedDate);
    }

    public void setOnSelectedDateChangedListener(OnSelectedDateChangedListener listener) {
        this.onSelectedDateChangedListener = listener;
    }

    /** Keeps the date within the range and sets each wheel's bounds for it. */
    private void select(Calendar date) {
        Calendar d = (Calendar) date.clone();
        if (d.before(startDate)) d = (Calendar) startDate.clone();
        if (d.after(endDate)) d = (Calendar) endDate.clone();
        selectedDate = new GregorianCalendar(d.get(Calendar.YEAR), d.get(Calendar.MONTH), d.get(Calendar.DAY_OF_MONTH));
        int y = selectedDate.get(Calendar.YEAR);
        int m = selectedDate.get(Calendar.MONTH);
        boolean firstYear = y == startDate.get(Calendar.YEAR);
        boolean lastYear = y == endDate.get(Calendar.YEAR);
        bounds(year, startDate.get(Calendar.YEAR), endDate.get(Calendar.YEAR), y);
        bounds(month, firstYear ? startDate.get(Calendar.MONTH) + 1 : 1, lastYear ? endDate.get(Calendar.MONTH) + 1 : 12, m + 1);
        boolean firstMonth = firstYear && m == startDate.get(Calendar.MONTH);
        boolean lastMonth = lastYear && m == endDate.get(Calendar.MONTH);
        bounds(day, firstMonth ? startDate.get(Calendar.DAY_OF_MONTH) : 1,
                lastMonth ? endDate.get(Calendar.DAY_OF_MONTH) : selectedDate.getActualMaximum(Calendar.DAY_OF_MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH));
    }

    private static void bounds(NumberPicker picker, int min, int max, int value) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
    }
}
