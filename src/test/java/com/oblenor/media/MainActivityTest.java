/*
 * Checks that the launcher shows the radio fragment and the map fragment with its inner
 * SupportMapFragment. It also checks that the list button opens a list showing only the places
 * whose id equals firebase.uid, and that the list follows a later addition and a cleared database.
 */
package com.oblenor.media;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.firebase.database.FirebaseDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void opensWithRadioAndMapAndItsButtonListsMyPlaces() throws Exception {
        Host.station();
        // The list compares place ids with this value. Of the three pushes below only the first
        // carries it, so the list starts with one row.
        System.setProperty("firebase.uid", "me");
        Host.push("me", null, "Hotel Le Lac", "Hotel", "36.8", "10.2", "oui");
        Host.push("other", null, "Dar El Jeld", "Restaurant", "36.9", "10.3", "oui");
        Host.push(null, null, "Carthage", "Other", "36.9", "10.3", "oui");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertNotNull(activity.findViewById(R.id.radio).findViewById(R.id.textView_songTitle));
        MapsActivity maps = (MapsActivity) activity.getSupportFragmentManager().findFragmentById(R.id.maps);
        assertTrue(maps.getChildFragmentManager().findFragmentById(R.id.map) instanceof SupportMapFragment);
        activity.findViewById(R.id.button_list).performClick();
        // The started intent is replayed into a new controller, because Robolectric records the
        // next activity but does not launch it.
        MapsActivityList list = Robolectric.buildActivity(MapsActivityList.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ViewGroup items = list.findViewById(R.id.recycler_view);
        assertEquals(1, items.getChildCount());
        // Added after the list is shown, so it appears only once the main looper runs the database
        // callbacks. Its type Cofe is what the last row's check reads.
        Host.push("me", null, "Cafe", "Cofe", "36.7", "10.1", "non");
        shadowOf(Looper.getMainLooper()).idle();
        // Cleared once the update has run and before the assertions, so a failing check does not
        // leave the uid set for later tests in the JVM.
        System.clearProperty("firebase.uid");
        assertEquals(2, items.getChildCount());
        assertEquals("Hotel Le Lac", ((TextView) items.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("Cofe", ((TextView) items.getChildAt(1).findViewById(R.id.type)).getText().toString());
        // Setting the whole maps node to null removes every place, and the list must then have no
        // rows.
        FirebaseDatabase.getInstance().getReference("maps").setValue(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, items.getChildCount());
    }
}
