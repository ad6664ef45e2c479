/*
 * Shows a paged dialog built from the list of MenuItem pages that both constructors load from
 * SampleDataProvider.getSteps(). Each page shows the item's subtitle on a button, its icon and its
 * description rendered as HTML. The chained setters only store values in fields, and show() reads
 * them when it inflates the content, wires the ViewPager, the adapter and the page indicator, and
 * builds an AnimDialog. Setters therefore need to be called before show(). dismiss() and hide()
 * act on the dialog that show() created, so they must come after it.
 */
package com.com.wechat.special.lib;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.pageindicator.indicator.FlycoPageIndicaor;

import java.util.List;

import unnamed.ActionNames;
import unnamed.MethodInvoker;
import unnamed.ResourceIds.Layout;
import unnamed.ResourceIds.ViewIds;

public class AdDialog {

    /**
     * Reused by adjustHeight, which refills it from the default display on each call.
     */
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * Margin in dp on each side; adjustHeight doubles it to cover both the left and the right.
     */
    private int marginDp = 44;
    /**
     * Width-to-height ratio: the content height is the available width divided by this value, so
     * 0.75 makes the content taller than it is wide.
     */
    private float aspectRatio = 0.75f;
    private boolean showClose = true;
    private boolean transparent = false;
    private boolean cancelable;
    private ViewPager viewPager;
    private FlycoPageIndicaor indicator;
    private AnimDialog dialog;
    private ViewPager.PageTransformer pageTransformer = null;
    private Context context;
    private RelativeLayout adRoot;
    private View.OnClickListener clickListener = null;
    private AdPagerAdapter pagerAdapter;
    /**
     * Read live by the adapter, so the page count and the indicator's visibility both follow the
     * size of this list.
     */
    List<MenuItem> pages;
    private View contentView;
    private int backgroundColor;
    private double radius = 8.0d;
    private double elevation = 2.0d;
    /**
     * The context that hosts the AnimDialog; the one-argument constructor uses the same context
     * for hosting, inflation and screen metrics.
     */
    private Context dialogContext;

    /**
     * Creates one inflated view per page, adds it to the pager and returns the view itself as the
     * page key, which is why isViewFromObject can compare by identity.
     */
    class AdPagerAdapter extends PagerAdapter {
        AdPagerAdapter() {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The pager asks only for positions from 0 to getCount()-1, so this lookup stays
            // inside the list.
            MenuItem option = AdDialog.this.pages.get(position);
            View view = LayoutInflater.from(AdDialog.this.context).inflate(Layout.viewpager_item, null);
            Button simpleTitleView = (Button) view.findViewById(ViewIds.simpleTitleView);
            ImageView simpleDraweeView = (ImageView) view.findViewById(ViewIds.simpleDraweeView);
            TextView info = (TextView) view.findViewById(ViewIds.info);
            // The pager expects instantiateItem to attach the page to the container itself;
            // returning the view without adding it would leave the page blank.
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            simpleTitleView.setText(option.getSubtitle());
            simpleDraweeView.setImageDrawable(option.getIcon());
            // The description is parsed as HTML, so markup in it shows as styling and not as
            // literal tags.
            info.setText(Html.fromHtml(option.getDescription()));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the view that instantiateItem returned for this position, so removing it
            // detaches exactly that page.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return AdDialog.this.pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    public AdDialog(Context context2) {
        this.backgroundColor = Color.parseColor(ActionNames.decode(""));
        this.cancelable = true;
        this.context = context2;
        this.pages = SampleDataProvider.getSteps();
        this.dialogContext = context2;
    }

    /**
     * Lets views be inflated with one context while the dialog is hosted by another.
     */
    public AdDialog(Context context2, Context dialogContext2) {
        this.backgroundColor = Color.parseColor(MethodInvoker.unscramble(""));
        this.cancelable = true;
        this.context = context2;
        this.pages = SampleDataProvider.getSteps();
        this.dialogContext = dialogContext2;
    }

    private void updateIndicatorVisibility() {
        // With zero or one page the indicator is INVISIBLE, so it keeps its layout space and the
        // pager does not shift.
        this.indicator.setVisibility(this.pages.size() > 1 ? View.VISIBLE : View.INVISIBLE);
    }

    // Height follows the screen width minus both side margins, scaled by the aspect ratio
    private void adjustHeight() {
        ((WindowManager) this.context.getSystemService(MethodInvoker.unscramble(""))).getDefaultDisplay().getMetrics(this.displayMetrics);
        // Example: on a 1080 px wide screen where dpToPx turns 88 dp into 264 px, the height is
        // (1080 - 264) / 0.75 = 1088 px; the int cast truncates any fraction.
        this.adRoot.getLayoutParams().height = (int) ((this.displayMetrics.widthPixels - ScreenUtils.dpToPx(this.context, this.marginDp * 2)) / this.aspectRatio);
    }

    public AdDialog setElevation(double elevation2) {
        this.elevation = elevation2;
        return this;
    }

    public AdDialog setAspectRatio(float aspectRatio2) {
        this.aspectRatio = aspectRatio2;
        return this;
    }

    public AdDialog setPageTransformer(ViewPager.PageTransformer pageTransformer2) {
        this.pageTransformer = pageTransformer2;
        return this;
    }

    public AdDialog setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public AdDialog setShowClose(boolean showClose2) {
        this.showClose = showClose2;
        return this;
    }

    public void dismiss() {
        this.dialog.dismiss(1);
    }

    /**
     * Builds the whole view tree anew on every call, so settings changed after an earlier show()
     * take effect on the next one.
     */
    public void show(int animStyle) {
        this.contentView = LayoutInflater.from(this.context).inflate(Layout.ad_dialog_content_layout, null);
        this.adRoot = (RelativeLayout) this.contentView.findViewById(ViewIds.ad_root_content);
        this.viewPager = (ViewPager) this.contentView.findViewById(ViewIds.viewPager);
        this.indicator = (FlycoPageIndicaor) this.contentView.findViewById(ViewIds.indicator);
        this.pagerAdapter = new AdPagerAdapter();
        this.viewPager.setAdapter(this.pagerAdapter);
        // The transformer is applied only when one was set; passing true makes the pager draw
        // pages in reverse order.
        if (this.pageTransformer != null) {
            this.viewPager.setPageTransformer(true, this.pageTransformer);
        }
        // Bound after the adapter is set so the indicator can read the page count from the pager.
        this.indicator.setViewPager(this.viewPager);
        updateIndicatorVisibility();
        this.dialog = AnimDialog.create(this.dialogContext).setTransparent(this.transparent).setShowClose(this.showClose).setBackgroundColor(this.backgroundColor).setCloseListener(this.clickListener).setCancelable(this.cancelable).setContent(this.contentView);
        // Runs before dialog.show so the content height is already set when the dialog first lays
        // out.
        adjustHeight();
        this.dialog.show(animStyle, this.radius, this.elevation);
    }

    public AdDialog setRadius(double radius2) {
        this.radius = radius2;
        return this;
    }

    public AdDialog setBackgroundColor(int backgroundColor2) {
        this.backgroundColor = backgroundColor2;
        return this;
    }

    public AdDialog setCancelable(boolean cancelable2) {
        this.cancelable = cancelable2;
        return this;
    }

    public void hide() {
        this.dialog.dismiss(1);
    }

    public AdDialog setMarginDp(int marginDp2) {
        this.marginDp = marginDp2;
        return this;
    }

    public AdDialog setTransparent(boolean transparent2) {
        this.transparent = transparent2;
        return this;
    }

    public interface PageClickListener {
        void onItemClick(View view, MenuItem menuItem);
    }
}
