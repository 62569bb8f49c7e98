/*
 * A RelativeLayout whose height follows its width: measured height = width × widthToHeight, with
 * the ratio read from XML and defaulting to 1. onMeasure fixes both sizes, then re-measures the
 * children with EXACTLY specs of those sizes, ignoring the incoming height spec.
 */
package com.ok100.okreader.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ok100.okreader.R;

import java.lang.ref.WeakReference;

/**
 * 1. 自定义base file
 * 2. 自定义attrs
 * 核心依据layout相关针对widthMeasureSpec属性的知识：
 *      该属性的作用是 父容器传递给子view进行填充的多大面积
 *      它是一个32位int值，低30位表示size，高2位表示mode
 *      mode为EXACTLY、AT_MOST时，该值大小与view设置的宽度属性值相关
 * 具体实现：
 *   1. 继承RelativeLayout自定义布局
 *   2. 暴露一个attrs属性以设置宽高比
 *   3. 重写onMeasure()
 *   4. 设置布局的高 使其随宽而变化
 */


public class ScaleLayout extends RelativeLayout {

    float widthToHeight; // 提供给外部XML文件的属性 用于设置宽高比!
    float defaultWidthToHeight = 1f; // 默认宽高比 1:1
    private WeakReference<Context> contextRef;

    public ScaleLayout(Context context) {
        this(context, null);
        contextRef = new WeakReference<>(context);
    }

    public ScaleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        contextRef = new WeakReference<>(context);
    }

    public ScaleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contextRef = new WeakReference<>(context);
        /*
        * 类似 ObtainStyledAttributes的方法 基本是通用的 即连接于某些attrs.xml文件用于配置xml
        * attrs的参数可配置值
        * attr name="..." format="float" 定义attrs 中的参数及格式
        * 除此之外，还需要在styleable 标签中配置 在xml 文件中可用的参数字段
        * */
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScaleLayout);
        // Index 0 of R.styleable.ScaleLayout; the default of 1 makes the layout square.
        widthToHeight = typedArray.getFloat(0, defaultWidthToHeight);
        typedArray.recycle(); // 记着释放资源哦

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The ratio multiplies the width, so 0.5 makes the layout half as tall as it is wide;
        // width 333 gives 166.5, which the cast truncates to 166. Under an UNSPECIFIED width spec,
        // getDefaultSize returns 0, so both sizes are 0.
        int scaledHeight = (int) (getDefaultSize(0, widthMeasureSpec) * widthToHeight );
        int finalWidth = getDefaultSize(0, widthMeasureSpec);
        setMeasuredDimension(finalWidth, scaledHeight);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // EXACTLY specs make the RelativeLayout pass lay out the children inside exactly the
        // computed box.
        int widthMeasure = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int heightMeasure = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        // 以按宽高比算出的精确尺寸测量子view
        super.onMeasure(widthMeasure, heightMeasure);
    }
}
