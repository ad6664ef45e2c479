/*
 * Robolectric tests at xhdpi density, where one dp is two pixels. The first three check helpers in
 * isolation, and the rest build activities and drive them through clicks and web view shadows.
 * Screens are started either with a hand-built intent or with the intent an activity's own start
 * helper hands to the application.
 */
package com.com.wechat.special.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hello.wxspmy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.ApiConfig;

/**
 * What of the dialogs runs without their hidden colours: the helpers they rest on and the screens their buttons open,
 * each started with the intent its dialog builds; and the web page the about dialog's copyright line opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class DialogsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void dialogSizesFollowTheDensityAndQuickSecondClicksAreFiltered() {
        // At xhdpi, 88 dp gives 176 px and 88 px gives 44 dp; the corner drawable must report a
        // radius of exactly 10.
        assertEquals(176, ScreenUtils.dpToPx(app, 44 * 2));
        assertEquals(44, ScreenUtils.pxToDp(app, 88));
        assertEquals(10f, ButtonDrawables.createCornerDrawable(app).getCornerRadius(), 0f);

        // Resetting first keeps a click time left by another test from making the first call look
        // fast; the immediate second call must.
        ClickFilter.resetLastClickTime();
        assertFalse(ClickFilter.isFastClick());
        assertTrue(ClickFilter.isFastClick());
    }

    @Test
    public void selectionKeepsOneGalleryItemSelected() {
        SelectionManager selection = SelectionManager.getInstance();
        // The selection is a singleton shared across tests, so it is cleared before counting; it
        // holds one item per sample gallery item.
        selection.clear();
        List<ListItem> items = selection.getItems();
        assertEquals(SampleDataProvider.getGalleryItems().size(), items.size());

        selection.select(2);
        for (ListItem item : items) {
            assertEquals(item == items.get(2), item.selected);
        }
        // An index one past the end gives null rather than throwing.
        assertNull(selection.getItem(items.size()));
        // After clear, the first item is the selected one again.
        selection.clear();
        assertTrue(selection.getItems().get(0).selected);
    }

    @Test
    public void voiceItemShowsItsTitleAndHandsIconClicksToTheCallback() {
        AppItem first = new AppItem();
        first.title = "a";
        AppItem second = new AppItem();
        second.title = "b";
        VoiceAdapter adapter = new VoiceAdapter(app, Arrays.asList(first, second));
        final List<Integer> clicked = new ArrayList<>();
        adapter.setItemClickListener(new ItemClickCallback() {
            @Override
            public void onItemClick(View v, int position) {
                clicked.add(position);
            }
        });

        FrameLayout parent = new FrameLayout(app);
        View view = adapter.getView(0, null, parent);
        // Handing the first view back as convertView must return that same view, rebound to item
        // 1, so its title reads b.
        assertSame(view, adapter.getView(1, view, parent));
        assertEquals("b", ((TextView) view.findViewById(R.id.textView)).getText().toString());
        // Clicking the image reports the position bound last, here 1.
        view.findViewById(R.id.id_index_gallery_item_image).performClick();
        assertEquals(Arrays.asList(1), clicked);
        assertNull(view.getBackground());
    }

    @Test
    public void crashSettingsAndRepairScreensOpenAndCloseOnATap() {
        // Each screen is started with NEW_TASK, and a tap on its root content view must finish it.
        for (Class<? extends Activity> screen : Arrays.asList(SetCrashDetailActivity.class, FixAppActivity.class)) {
            Intent intent = new Intent(app, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            View content = ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            content.performClick();
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }

    @Test
    public void privacyButtonOpensThePrivacyPolicyPage() {
        // With the extra set to false, the root web view must have loaded ApiConfig.privacyUrl;
        // the shadow records the last URL passed to loadUrl.
        Intent intent = new Intent(app, AgreementActivity.class).putExtra(ActivityNavigator.decode(""), false);
        Activity activity = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
        WebView webView = (WebView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(ApiConfig.privacyUrl, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void webPageLoadsTheUrlShowsItsProgressAndGoesBack() {
        String url = "http://localhost:8080/copyright.html";
        // start launches through the given context, so the intent is taken from the shadow
        // application's queue and used to build the activity.
        WebViewActivity.start(app, "", url);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();

        WebView webView = activity.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(url, shadow.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        ProgressBar progress = activity.findViewById(R.id.myProgressBar);
        // Progress is fed to the chrome client by hand: below 100 the bar is shown with that
        // value, and at 100 it is hidden.
        shadow.getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());
        shadow.getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, progress.getVisibility());

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
