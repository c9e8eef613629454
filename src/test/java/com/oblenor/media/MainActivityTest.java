package com.oblenor.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import com.google.android.gms.maps.SupportMapFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void opensWithRadioAndMapAndStartsTheList() throws Exception {
        Host.station();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertNotNull(activity.findViewById(R.id.radio).findViewById(R.id.textView_songTitle));
        assertNotNull(activity.findViewById(R.id.maps).findViewById(R.id.cardview));
        MapsActivity maps = (MapsActivity) activity.getSupportFragmentManager().findFragmentById(R.id.maps);
        assertTrue(maps.getChildFragmentManager().findFragmentById(R.id.map) instanceof SupportMapFragment);

        activity.findViewById(R.id.button_list).performClick();
        assertEquals(new ComponentName(activity, MapsActivityList.class), shadowOf(activity).getNextStartedActivity().getComponent());
    }
}
