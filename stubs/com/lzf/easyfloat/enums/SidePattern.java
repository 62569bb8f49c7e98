// Stand-in for EasyFloat 1.x: com.lzf.easyfloat.enums.SidePattern (the side a float slides in
// from and out to).
package com.lzf.easyfloat.enums;

public enum SidePattern {
    DEFAULT, LEFT, RIGHT, BOTTOM, RESULT_HORIZONTAL
}
