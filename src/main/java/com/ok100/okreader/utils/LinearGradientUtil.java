/*
 * Blends two colors channel by channel at a fractional position, as for the steps of a gradient.
 */
package com.ok100.okreader.utils;

import android.graphics.Color;

public class LinearGradientUtil {
    public static int getColor(float offset, int beforeColor, int nextColor) {
        float offset2 = offset;
        int beforeRed = Color.red(beforeColor);
        int beforeGreen = Color.green(beforeColor);
        int beforeBlue = Color.blue(beforeColor);

        int nextRed = Color.red(nextColor);
        int nextGreen = Color.green(nextColor);
        int nextBlue = Color.blue(nextColor);

        // Each channel is computed as before + (next - before) * offset, rounded by adding 0.5 and
        // then truncating. For example, red going from 0 to 255 at offset 0.5 gives (int) 128.0 =
        // 128. Alpha is always 255, and the inputs' alpha is ignored.
        int red = (int) (beforeRed + ((nextRed - beforeRed) * offset2 + 0.5));
        int green = (int) (beforeGreen + ((nextGreen - beforeGreen) * offset2 + 0.5));
        int blue = (int) (beforeBlue + ((nextBlue - beforeBlue) * offset2 + 0.5));
        return Color.argb(255, red, green, blue);
    }
}
