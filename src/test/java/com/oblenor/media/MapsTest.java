/*
 * Opens the main activity after pushing places and checks what MapsActivity does with the map. It
 * expects a coloured marker for each known place type and a card that shows on tapping a place
 * with paye oui and hides for one with non. With location permission it expects a single green My
 * Position marker with the camera moved onto it.
 */
package com.oblenor.media;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapsTest {
    /**
     * Filled by the getMapAsync callback in open. The fragment hands every caller its one map, so
     * this is the map MapsActivity draws on.
     */
    private GoogleMap map;

    private MapsActivity open() throws Exception {
        Host.station();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        MapsActivity maps = (MapsActivity) activity.getSupportFragmentManager().findFragmentById(R.id.maps);
        ((SupportMapFragment) maps.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(ready -> map = ready);
        // Runs the posted map-ready callbacks, this test's included, before the caller looks at
        // the map.
        shadowOf(Looper.getMainLooper()).idle();
        return maps;
    }

    @Test
    public void marksEachKnownTypeInItsHue() throws Exception {
        String[] types = {"Hotel", "Cofe", "Restaurant", "Other", "Bar", null};
        // Latitudes 36.0 to 36.5 tell the markers apart, and each type also serves as its title.
        for (int i = 0; i < types.length; i++) Host.push("u", null, types[i], types[i], "36." + i, "10", "oui");
        open();
        // Hotel 60, Cofe 240, Restaurant 0, Other 270. Bar and the null type get no marker, so
        // exactly four markers exist, in push order.
        float[] hues = {60, 240, 0, 270};
        assertEquals(hues.length, map.markers.size());
        for (int i = 0; i < hues.length; i++) {
            Marker marker = map.markers.get(i);
            assertEquals(types[i] + " 36." + i + " " + hues[i], marker.getTitle() + " " + marker.getPosition().latitude + " " + marker.icon.hue);
        }
    }

    @Test
    public void tapShowsTheCardOfAPaidPlaceAndHidesItForOthers() throws Exception {
        // The first place has a latitude that is not a number and no paye. It gets no marker, so
        // markers 0 and 1 are the hotel and the cafe.
        Host.push("u", null, "Nowhere", "Hotel", "north", "10.2", null);
        Host.push("u", Host.image(), "Hotel Le Lac", "Hotel", "36.8", "10.2", "oui");
        Host.push("u", null, "Cafe", "Cofe", "36.9", "10.3", "non");
        MapsActivity maps = open();
        map.onMarkerClickListener.onMarkerClick(map.markers.get(0));
        // The hotel image comes from the local server, so the check polls until Glide has set a
        // drawable.
        assertTrue(Host.waitFor(() -> maps.image.getDrawable() != null));
        assertEquals(View.VISIBLE, maps.cardview.getVisibility());
        assertEquals("Hotel Le Lac Hotel", maps.title.getText() + " " + maps.type.getText());
        map.onMarkerClickListener.onMarkerClick(map.markers.get(1));
        shadowOf(Looper.getMainLooper()).idle();
        // The cafe has paye non, so tapping it hides the card again.
        assertEquals(View.INVISIBLE, maps.cardview.getVisibility());
    }

    @Test
    public void firstFixMarksMyPositionOnlyWithPermission() throws Exception {
        // Without the fine location permission no API client is built.
        assertNull(open().mGoogleApiClient);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        open();
        assertTrue(map.myLocationEnabled);
        // Two fixes: only the first, at 36.8, is marked, and the second leaves the single marker
        // and the camera where they were.
        fix(36.8);
        fix(40);
        assertEquals(1, map.markers.size());
        Marker me = map.markers.get(0);
        // 120 is the green hue, HUE_GREEN.
        assertEquals("My Position 120.0 36.8", me.getTitle() + " " + me.icon.hue + " " + me.getPosition().latitude);
        assertEquals(me.getPosition(), map.cameraTarget);
        assertEquals(11, map.cameraZoom, 0);
    }

    private static void fix(double latitude) {
        // Uses the network provider, the one the fused location API asks LocationManager for here,
        // so simulated fixes reach MapsActivity's listener.
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // Advances the main looper two seconds, so the location callback and anything due in that
        // time runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
