/*
 * Draws its text with a LinearGradient shader and, when neon mode is on, makes the gradient appear
 * to flow by shifting the colour array one position and scheduling another redraw. The constructor
 * reads the interval, direction angle and on/off flag from XML attributes. setAllConfig or
 * setmGradientColors replaces the colours. onDraw builds the shader from the current colours and
 * angle. exchangeOrder posts a delayed invalidate and rotates the colours. mExchangePending lets
 * only one delayed callback exist at a time, so extra redraws do not speed up the flow.
 */
package com.ok100.okreader.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ok100.okreader.R;
import com.ok100.okreader.utils.LinearGradientUtil;

import java.util.ArrayList;
import java.util.List;

public class NeonTextView extends TextView {

    // 渐变颜色数组
    private int[] mGradientColors = new int[] { Color.WHITE, Color.WHITE};

    private LinearGradient mGradient;
    private boolean mOpenNeon;
    private int mExchangeTime = 1000;  // 渐变色交换的时间间隔
    private float mOrientation = 0; // 0-360
    private boolean mExchangePending; // 是否已有待执行的重绘

    public NeonTextView(Context context) {
        this(context, null);
    }

    public NeonTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NeonTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.NeonTextView);
        try {
            // Indices follow the declared order of R.styleable.NeonTextView; if an attribute is
            // absent, the defaults are 1000 ms, neon on and 0 degrees.
            mExchangeTime = typedArray.getInt(0, 1000);
            mOpenNeon = typedArray.getBoolean(2, true);
            mOrientation = typedArray.getInt(1, 0);  // 默认为 0
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * 设置所有配置
     * @param colors
     * @param exchangeTime  转动一整圈的时间
     */
    public void setAllConfig(int[] colors, int exchangeTime, float setOrientation) {
        List<Integer> colorList = new ArrayList<>();
        int colorLength = colors.length;
        // Uses integer arithmetic and divides by the caller's colour count, not the expanded
        // count; for example, exchangeTime 2 with 3 colours gives 600 / 3 = 200 ms per shift.
        mExchangeTime = 300 * exchangeTime / colorLength; // 流动时间
        mOrientation = setOrientation;  // 流动方向

        // 在相邻两色之间插入中间色
        for(int i = 0; i < colorLength -1 ; i ++) {
            colorList.add(colors[i]);
            colorList.add(LinearGradientUtil.getColor(0.5f, colors[i], colors[i+1]));
        }

        // The loop stops one short, so the final colour is appended here.
        colorList.add(colors[colorLength - 1]);

        mGradientColors = new int[colorList.size()];
        for(int i =0; i< colorList.size(); i++) {
            mGradientColors[i] = colorList.get(i);
        }

        invalidate();
    }

    /**
     * Stores the array without inserting midpoints. exchangeOrder later swaps in a new array, so
     * the caller's array itself is not rotated.
     */
    public void setmGradientColors(int[] mGradientColors) {
        this.mGradientColors = mGradientColors;
        invalidate();
    }

    /*
    * 渐变原理解析：
    * 1. 使用LinearGradient来设置渐变色。
    * 2. LinearGradient的构造方法参数中，color数组决定了颜色的渐变。
    * */

    @Override
    protected void onDraw(Canvas canvas) {
        // 渐变长度取控件宽度的 1.5 倍，按方向角分解为 x、y 分量
        int length = getLayout().getWidth() * 3 / 2;
        // The angle is in degrees. With a layout width of 200, length is 300: 0° gives an end
        // point of (300, 0), and 90° gives (0, 300) after the cast truncates the tiny cosine.
        double degree = Math.toRadians(mOrientation); // 弧度
        double ySin = length * Math.sin(degree);
        double xCos = length * Math.cos(degree);

        //设置渐变
        mGradient = new LinearGradient(0, 0, (int)xCos,(int) ySin, mGradientColors, null, Shader.TileMode.MIRROR);
        // The shader must be set before super.onDraw so the text is painted with it instead of the
        // paint's colour; MIRROR reflects the colours beyond the end point.
        getPaint().setShader(mGradient);
        //交给父类绘制
        // 当执行Paint的setShader(@Nullable Shader shader)方法的时候，
        // canvas就使用shader代替了paint的color，所以最终的显示效果为渐变色。
        super.onDraw(canvas);
        //执行颜色交换
        if(mOpenNeon)
            exchangeOrder();
    }

    /**
     * 执行颜色交换
     * 每 mExchangeTime ms更新一次,
     */
    private void exchangeOrder() {

        // Only one redraw is scheduled at a time, and this check ends the redraw loop once the
        // view leaves the window.
        if (!isAttachedToWindow() || mExchangePending){
            return;
        }
        // Set before posting, so the onDraw calls that happen before the callback runs neither
        // schedule again nor rotate again.
        mExchangePending = true;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Cleared inside the callback so the redraw it triggers can schedule the next
                // step.
                mExchangePending = false;
                //请求重绘
                invalidate();
            }
        }, mExchangeTime);

        // Rotates right by one into a new array: copy[i] = old[i-1] and copy[0] = old[last], so
        // [A, B, C] becomes [C, A, B].
        int[] copyColors = new int[mGradientColors.length];
        int length = copyColors.length;

        // 交换顺序
        for (int i = 0; i < length; i++) {
            // 更新
            copyColors[i] = mGradientColors[(i - 1 >= 0) ? i - 1 : length - 1];
        }

        // 赋值
        mGradientColors = copyColors;
    }
}
