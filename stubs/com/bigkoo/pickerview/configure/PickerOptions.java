// Stand-in for Android-PickerView 4.x: com.bigkoo.pickerview.configure.PickerOptions (what a
// builder set, read by the picker it builds).
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public OnTimeSelectListener timeSelectListener;
    public String textContentTitle = "";
    public int textSizeContent = 18;
    public int dividerColor = Color.parseColor("#d5d5d5");
    public int textColorCenter = Color.parseColor("#2a2a2a");
}
