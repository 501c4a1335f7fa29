/*
 * Opens the web page screen for the terms and checks its title and the HTML it loads from data
 * bundled with the app.
 */
package com.ixrotra.livelaw.activities.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The drawer's terms page, bundled with the app. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void termsPageShowsTheBundledTerms() {
        // The "page" extra set to "terms" picks which bundled page and title the screen shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("page", "terms");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("Terms and Conditions", activity.toolbarTitle.getText().toString());
        // The content is loaded as a data string rather than from a URL, so it is read back from
        // the shadow's last loaded data.
        assertTrue(shadowOf(activity.webContent).getLastLoadData().data.contains("<h3>Terms and Conditions</h3>"));
    }
}
