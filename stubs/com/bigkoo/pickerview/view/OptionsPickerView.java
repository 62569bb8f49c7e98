// Stand-in for Android-PickerView 4.x: com.bigkoo.pickerview.view.OptionsPickerView. Up to three
// wheels: linked (setPicker: the second and third lists follow the first choices) or not
// (setNPicker). Each settled wheel is reported to the change listener; 确定 gives the chosen
// indexes to the select listener.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView wheel1;
    private final WheelView wheel2;
    private final WheelView wheel3;
    private boolean linked;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        wheel1.setOnItemSelectedListener(index -> {
            // Moving the first wheel puts the second and third wheels back at their top items; the
            // library by default keeps their old indexes, each capped at the new list's last item.
            if (linked) fillSecond(index, 0);
            changed();
        });
        wheel2.setOnItemSelectedListener(index -> {
            // Moving the second wheel resets the third to its top item; the library keeps its old
            // index, capped likewise.
            if (linked) fillThird(wheel1.getCurrentItem(), index, 0);
            changed();
        });
        wheel3.setOnItemSelectedListener(index -> changed());
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        linked = true;
        items2 = options2Items;
        items3 = options3Items;
        fill(wheel1, options1Items, 0);
        fillSecond(0, 0);
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        linked = false;
        fill(wheel1, options1Items, 0);
        fill(wheel2, options2Items, 0);
        fill(wheel3, options3Items, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        wheel1.setCurrentItem(clamp(wheel1, option1));
        if (linked) {
            fillSecond(wheel1.getCurrentItem(), option2);
            fillThird(wheel1.getCurrentItem(), wheel2.getCurrentItem(), option3);
        } else {
            wheel2.setCurrentItem(clamp(wheel2, option2));
            wheel3.setCurrentItem(clamp(wheel3, option3));
        }
    }

    @Override
    protected void onConfirm(View confirm) {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(wheel1.getCurrentItem(), wheel2.getCurrentItem(),
                    wheel3.getCurrentItem(), confirm);
        }
    }

    private void changed() {
        if (options.optionsSelectChangeListener != null) {
            options.optionsSelectChangeListener.onOptionsSelectChanged(wheel1.getCurrentItem(),
                    wheel2.getCurrentItem(), wheel3.getCurrentItem());
        }
    }

    private void fillSecond(int index1, int select2) {
        fill(wheel2, items2 != null && index1 < items2.size() ? items2.get(index1) : null, select2);
        fillThird(index1, wheel2.getCurrentItem(), 0);
    }

    private void fillThird(int index1, int index2, int select3) {
        List<List<T>> third = items3 != null && index1 < items3.size() ? items3.get(index1) : null;
        fill(wheel3, third != null && index2 < third.size() ? third.get(index2) : null, select3);
    }

    private static <E> void fill(WheelView wheel, List<E> items, int select) {
        wheel.setVisibility(items == null ? View.GONE : View.VISIBLE);
        wheel.setAdapter(new ArrayWheelAdapter<>(items == null ? Collections.<E>emptyList() : items));
        wheel.setCyclic(false);
        wheel.setCurrentItem(clamp(wheel, select));
    }

    private static int clamp(WheelView wheel, int index) {
        int count = wheel.getAdapter() == null ? 0 : wheel.getAdapter().getItemsCount();
        return Math.max(0, Math.min(index, count - 1));
    }
}
