/*
 * Draws a rounded gradient bar under the selected tab, on top of whatever the SlidingTabLayout
 * base class draws. Each onDraw centres a fixed-size bar under the current tab's view at the
 * bottom edge of the layout and shades it from startColor to endColor.
 */
package com.obterex.life.commonview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.SlidingTabLayout;

public class GradientSlidingTabLayout extends SlidingTabLayout {
    private int startColor = Color.parseColor("#34CB48");  // 起始颜色
    private int endColor = Color.parseColor("#ADEAB1");    // 结束颜色
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Field initializers run after the super constructor returns, so getResources() in dp2px
     * already works here; the cast truncates, e.g. 2.5dp at density 3 gives 7.5 and then 7.
     */
    private int indicatorWidth = dp2px(30);  // 宽度
    private int indicatorHeight = dp2px(4);  // 高度
    private float cornerRadius = dp2px(2.5f); // 圆角

    public GradientSlidingTabLayout(Context context) {
        this(context, null);
    }

    public GradientSlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);  // 调用父类构造函数
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bar is painted after the base drawing so it appears over it.
        super.onDraw(canvas);

        int currentTab = getCurrentTab();  // 获取当前选中Tab的索引

        // 获取TabLayout中的Tab容器
        ViewGroup tabContainer = (ViewGroup) getChildAt(0);
        // The first child is used as the tab container; an out-of-range index, such as one from
        // before tabs are added, skips drawing.
        if (tabContainer == null || currentTab >= tabContainer.getChildCount()) {
            return;
        }

        // 获取当前Tab的View
        View currentTabView = tabContainer.getChildAt(currentTab);
        if (currentTabView == null) return;

        // 计算Tab的中心位置
        float tabCenterX = currentTabView.getLeft() + currentTabView.getWidth() / 2f;

        // 计算indicator的位置
        float left = tabCenterX - indicatorWidth / 2f;
        // The bar width is fixed rather than following the tab width: a tab at left 100px and
        // 200px wide has its centre at 200, and at density 3 (90px bar) the bar spans 155..245.
        float right = tabCenterX + indicatorWidth / 2f;
        float top = getHeight() - indicatorHeight;
        float bottom = getHeight();

        // 设置渐变
        Shader shader = new LinearGradient(left, top, right, top, startColor, endColor, Shader.TileMode.CLAMP);
        // The gradient runs horizontally across the bar only, and CLAMP holds the end colours
        // beyond it.
        mPaint.setShader(shader);

        // 绘制圆角矩形
        RectF rectF = new RectF(left, top, right, bottom);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, mPaint);
    }

    @Override
    public int dp2px(float dp) {
        // Converts dp to pixels with the view's display metrics, truncating toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }


}
