/*
 * Checks the radio fragment. The ICY parser gives no title without a metaint header, and the play
 * and stop buttons cycle through playing, paused and stopped with matching text and a new player
 * after stop. It also checks that a malformed stream address shows the station name, and that the
 * volume bar mirrors and sets the music stream volume.
 */
package com.oblenor.media;

import static android.media.AudioManager.STREAM_MUSIC;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior.EMULATE;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.SeekBar;
import android.widget.TextView;
import java.net.URL;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RadioTest {
    @Test
    public void givesNoTrackWithoutIcyMetadata() throws Exception {
        // Nine body bytes and no icy-metaint header, so reading that header fails and title stays
        // null.
        assertNull(new ParsingHeaderData().getTrackDetails(new URL(Host.serve(0, null, new byte[9]))).title);
    }

    @Test
    public void playsPausesResumesAndStops() throws Exception {
        // Only create runs, so this is the text the radio shows before any stream has played.
        RadioActivity radio = created().get().radio;
        assertEquals("Loading Station ...", text(radio.songTitle));
        // Has the shadow player handle calls made in a wrong state as a device player would,
        // starting with the stop pressed before play.
        shadowOf(radio.mediaPlayer).setInvalidStateBehavior(EMULATE);
        radio.imageButton_stop.performClick();
        radio.imageButton_play.performClick();
        // Once the main looper runs, the texts hold the artist and title parsed from the station's
        // 48 metadata bytes.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Desi Artist - Desi Title", text(radio.albumTitle) + " - " + text(radio.songTitle));
        assertTrue(radio.mediaPlayer.isPlaying());
        // Play toggles: the second press pauses and the third resumes the same player.
        radio.imageButton_play.performClick();
        assertEquals("Station Paused ...", text(radio.songTitle));
        assertFalse(radio.mediaPlayer.isPlaying());
        radio.imageButton_play.performClick();
        MediaPlayer played = radio.mediaPlayer;
        assertTrue(played.isPlaying());
        radio.imageButton_stop.performClick();
        assertEquals("Station Stopped ...", text(radio.songTitle));
        // Stop leaves a different player instance in the field.
        assertNotSame(played, radio.mediaPlayer);
    }

    @Test
    public void showsStationTextWhenTheAddressIsMalformed() throws Exception {
        RadioActivity radio = created().get().radio;
        // Set before the looper runs, so the pending work reads the malformed address and falls
        // back to the station name.
        radio.streamUrl = "no address";
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("NDN Music", text(radio.songTitle));
    }

    @Test
    public void volumeBarFollowsTheMusicStreamAndTheKeys() throws Exception {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Set before the activity exists, so the bar's starting progress can be compared with 5.
        audio.setStreamVolume(STREAM_MUSIC, 5, 0);
        MainActivity activity = created().get();
        SeekBar bar = activity.findViewById(R.id.seekBar_volume);
        assertEquals(audio.getStreamMaxVolume(STREAM_MUSIC), bar.getMax());
        assertEquals(5, bar.getProgress());
        // Moving the bar writes the stream volume. A volume-up key then raises it by one, from 3
        // to 4.
        bar.setProgress(3);
        assertEquals(3, audio.getStreamVolume(STREAM_MUSIC));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(4, audio.getStreamVolume(STREAM_MUSIC));
    }

    /**
     * Starts the local station first, so the stream the radio plays answers with its metadata.
     */
    private static ActivityController<MainActivity> created() throws Exception {
        Host.station();
        return Robolectric.buildActivity(MainActivity.class).create();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }
}
