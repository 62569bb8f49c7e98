// Stand-in for EasyFloat 1.x: com.lzf.easyfloat.enums.ShowPattern (where a float is shown:
// only on the activity that made it, or on whichever activity of the app is in front).
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    CURRENT_ACTIVITY, FOREGROUND
}
