// Stand-in for the Flyco page indicator com.flyco.pageindicator.indicator.FlycoPageIndicaor
// (a JCenter-era AAR): a plain View that remembers the pager it follows; draws nothing.
package com.flyco.pageindicator.indicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class FlycoPageIndicaor extends View {
    private ViewPager viewPager;

    public FlycoPageIndicaor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }
}
