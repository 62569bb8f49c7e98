/*
 * Collapses a TextView's text to a width budget ending in a colored suffix, or shows the full
 * text. The work waits for the next global layout because it needs the view's measured width. The
 * listener removes itself after one run, so the method must be called again after each change of
 * text or expand state.
 */
package com.ok100.okreader.utils;

import android.content.Context;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public class TextViewEndUtils {
    /**
     * 自动折叠和展开
     *
     * @param context      上下文
     * @param textView     需要设置的text View
     * @param shrinkLength 折叠后的行数
     * @param text         文本内容
     * @param endString    结尾文字
     * @param isExpand     是否显示所有内容
     */
    public static void toggleEllipsize(final Context context, final TextView textView, final int shrinkLength, final String text, final String endString, final int endColorID, final boolean isExpand) {
        // Null or empty text returns before any listener is added, leaving the view's current text
        // in place.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isExpand) {
                    textView.setText(text);
                } else {
                    int paddingStart = textView.getPaddingLeft();
                    int paddingEnd = textView.getPaddingRight();
                    // The budget is shrinkLength times the content width, minus text size times
                    // the suffix's character count. For example, width 500, padding 20 on each
                    // side, shrinkLength 2, textSize 40 and a 4-character suffix give 2 × 460 −
                    // 160 = 760 px.
                    TextPaint paint = textView.getPaint();
                    //endString 尾部字符串的长度
                    float endStringLength = textView.getTextSize() * endString.length();
                    //表示 折叠的内容长度
                    float shrinkWidth = shrinkLength * (textView.getWidth() - paddingStart - paddingEnd) - endStringLength;
                    // ellipsize cuts the text at the end and appends an ellipsis, so a result
                    // shorter than the input means the text was cut.
                    CharSequence ellipsizeString = TextUtils.ellipsize(text, paint, shrinkWidth, TextUtils.TruncateAt.END);
                    if (ellipsizeString.length() < text.length()) {//已经折叠

                        // Indices are clamped at 0 when the ellipsized text is short. This
                        // slice is only logged.
                        CharSequence forthStr = ellipsizeString.subSequence(Math.max(0, ellipsizeString.length() - 7), Math.max(0, ellipsizeString.length() - 1));
                        for (int i = 0; i < forthStr.length(); i++) {
                            int length = forthStr.subSequence(i, i + 1).length();
                            Log.e("lenght" + i, "------" + length);
                        }

                        // Keeps everything except the last six characters, then appends the last
                        // three, dropping the three in between, and adds the suffix. For an
                        // ellipsized length of 20, this keeps indices 0–13 and 17–19.
                        CharSequence firstStr = ellipsizeString.subSequence(0, Math.max(0, ellipsizeString.length() - 6));


                        CharSequence lastStr = ellipsizeString.subSequence(Math.max(0, ellipsizeString.length() - 3), ellipsizeString.length());

                        ellipsizeString = firstStr
                                + lastStr.toString()
                                + endString;
                        ellipsizeString.toString();
                        SpannableStringBuilder spannableString =
                                new SpannableStringBuilder(ellipsizeString);
                        // Colors exactly the suffix range. endColorID must be a color resource id.
                        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(endColorID)),
                                ellipsizeString.length() - endString.length(),
                                ellipsizeString.length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        textView.setText(spannableString);
                    } else {
                        textView.setText(text);
                    }
                }
                // Removes the listener after one pass in both branches. Older API levels use the
                // older method name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }
}
