// Stand-in for Android-PickerView 4.x: com.bigkoo.pickerview.view.TimePickerView. Year (1900 to
// 2100), month and day wheels starting at today; the day wheel follows the month's length, and
// 确定 gives the chosen date to the time select listener.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;
    private final WheelView year;
    private final WheelView month;
    private final WheelView day;

    public TimePickerView(PickerOptions options) {
        super(options);
        year = addWheel();
        month = addWheel();
        day = addWheel();
        year.setAdapter(new ArrayWheelAdapter<>(labels(START_YEAR, END_YEAR, "年")));
        month.setAdapter(new ArrayWheelAdapter<>(labels(1, 12, "月")));
        Calendar now = Calendar.getInstance();
        year.setCurrentItem(now.get(Calendar.YEAR) - START_YEAR);
        month.setCurrentItem(now.get(Calendar.MONTH));
        fillDays(now.get(Calendar.DAY_OF_MONTH) - 1);
        year.setOnItemSelectedListener(index -> fillDays(day.getCurrentItem()));
        month.setOnItemSelectedListener(index -> fillDays(day.getCurrentItem()));
    }

    private void fillDays(int select) {
        Calendar calendar = new GregorianCalendar(START_YEAR + year.getCurrentItem(), month.getCurrentItem(), 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        day.setAdapter(new ArrayWheelAdapter<>(labels(1, days, "日")));
        day.setCurrentItem(Math.min(select, days - 1));
    }

    private static List<String> labels(int from, int to, String unit) {
        List<String> labels = new ArrayList<>();
        for (int i = from; i <= to; i++) labels.add(i + unit);
        return labels;
    }

    @Override
    protected void onConfirm(View confirm) {
        // The chosen date is at midnight here; the library's hidden hour, minute and second wheels
        // keep the time of day the picker opened at.
        Calendar date = new GregorianCalendar(START_YEAR + year.getCurrentItem(), month.getCurrentItem(),
                day.getCurrentItem() + 1);
        if (options.timeSelectListener != null) options.timeSelectListener.onTimeSelect(date.getTime(), confirm);
    }
}
