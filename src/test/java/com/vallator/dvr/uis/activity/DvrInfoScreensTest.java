/*
 * Starts the DVR web, help and information activities directly with Robolectric and checks what
 * each one shows: the URL handed to its WebView, the number of help rows, the back buttons that
 * finish the screen, and the map content that GoogleMapTest draws. No server is started, because
 * the WebView shadow only records the URL it was asked to load.
 */
package com.vallator.dvr.uis.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.vallator.dvr.constant.AppConstants;
import com.vallator.haikanghuiyan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The DVR web, help and information screens, started from their manifest entries. */
@RunWith(RobolectricTestRunner.class)
public class DvrInfoScreensTest {
    /**
     * Never fetched: the shadowed WebView only records this URL, so nothing needs to listen at
     * this address.
     */
    private static final String PAGE = "http://127.0.0.1:8080/dvr/article.html";

    @Test
    public void webScreensLoadTheGivenPage() {
        // Both web screens take the page from the WEB_URL extra, each loading it into its own
        // WebView id.
        VallatorWebViewActivity web = Robolectric.buildActivity(VallatorWebViewActivity.class,
                new Intent().putExtra(AppConstants.IntentExtraKeys.WEB_URL, PAGE)).setup().get();
        assertEquals(PAGE, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        LocalDateWebViewActivity local = Robolectric.buildActivity(LocalDateWebViewActivity.class,
                new Intent().putExtra(AppConstants.IntentExtraKeys.WEB_URL, PAGE)).setup().get();
        assertEquals(PAGE, shadowOf((WebView) local.findViewById(R.id.webView)).getLastLoadedUrl());
        local.findViewById(R.id.img_back).performClick();
        assertTrue(local.isFinishing());
    }

    @Test
    public void helpListsItsRows() {
        VallatorHelpActivity help = Robolectric.buildActivity(VallatorHelpActivity.class).setup().get();
        RecyclerView rows = help.findViewById(R.id.vallator_help_rec);
        // The help screen's adapter is expected to list exactly 23 rows; changing the help content
        // changes this count.
        assertEquals(23, rows.getAdapter().getItemCount());
        help.findViewById(R.id.fr_tv_left).performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void informationScreensOpen() {
        assertTrue(Robolectric.buildActivity(VersionInformationActivity.class).setup().get().getWindow() != null);
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        assertTrue(auth.findViewById(R.id.titileBar) != null);
        // the maps stand-in hands over its map once the fragment's view exists
        AtomicReference<GoogleMap> ready = new AtomicReference<>();
        GoogleMapTest screen = Robolectric.buildActivity(GoogleMapTest.class).setup().get();
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(ready::set);
        // The activity is already set up when getMapAsync is called, and the test reads ready
        // right away, expecting the callback to have filled it.
        GoogleMap map = ready.get();
        assertEquals("Marker", map.markers.get(0).getTitle());
        assertEquals(5, map.polylines.get(0).getPoints().size());
        assertTrue(map.polylines.get(0).isGeodesic());
        // Latitude is a double, so it is compared within 1e-6.
        assertEquals(-37.81319, map.cameraTarget.latitude, 1e-6);
    }
}
