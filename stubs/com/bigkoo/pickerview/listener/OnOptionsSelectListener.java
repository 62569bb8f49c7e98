// Stand-in for Android-PickerView 4.x: com.bigkoo.pickerview.listener.OnOptionsSelectListener
// (given the chosen index of each wheel when the picker is confirmed).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
