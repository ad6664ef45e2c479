// Stand-in for the Flyco page indicator com.flyco.pageindicator.indicator.FlycoPageIndicaor
// (a JCenter-era AAR): one dot for each page of the pager it follows, the current page's dot filled.
package com.flyco.pageindicator.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class FlycoPageIndicaor extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int dotSize;
    private ViewPager viewPager;

    public FlycoPageIndicaor(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Dot size is fixed at 8dp and attrs go only to View, unlike the Flyco indicator, which
        // reads its dot size, gap and colours from them.
        dotSize = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        invalidate();
    }

    private int getCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(getCount() * dotSize * 2, widthMeasureSpec), resolveSize(dotSize * 2, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < getCount(); i++) {
            paint.setColor(i == viewPager.getCurrentItem() ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(dotSize * (2 * i + 1), dotSize, dotSize / 2f, paint);
        }
    }
}
