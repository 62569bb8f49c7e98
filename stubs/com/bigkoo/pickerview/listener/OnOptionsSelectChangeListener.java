// Stand-in for Android-PickerView 4.x: com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
// (told each time a wheel of an options picker settles on another item).
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
