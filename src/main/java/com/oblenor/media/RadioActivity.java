/*
 * Streams the one station held in four parallel arrays, with play/pause and stop buttons and a
 * seek bar that sets the music stream volume. onCreateView builds the UI and a MediaPlayer, then
 * starts playback at once. The prepared and started flags record the player state. startPlaying
 * prepares the stream asynchronously only the first time and later just resumes. stopPlaying
 * releases the player and creates a fresh one, so the next play prepares again.
 */
package com.oblenor.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class RadioActivity extends Fragment implements View.OnClickListener {

	String streamUrl;
	MediaPlayer mediaPlayer;
	ImageButton imageButton_play,imageButton_stop;
	AudioManager audioManager;
	SeekBar seekBar_volume;
	TextView songTitle,albumTitle;
	int selectedStation=0;
	ImageView albumImage;

	/**
	 * The four station arrays are indexed together by selectedStation and each holds one entry, so
	 * only index 0 is valid.
	 */
	int[] stationLogo = {
			R.drawable.ndnmusic,
	};
	String[] stationName = {
			"NDN Music",
	};
	String[] stationShortDescription = {
			"America's Hottest Desi Music",
	};
	String[] stationStreamUrl = {
			"http://us4.internet-radio.com:8219/stream",
	};

	//boolean for tracking current state
	boolean prepared=false;
	/**
	 * True only between a successful start and the next pause or stop; onClick uses it to choose
	 * between play and pause.
	 */
	boolean started =false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {
    	
    	View rootView = inflater.inflate(R.layout.activity_radio, container, false);
    	
		selectedStation=0;

		//initialize components
		songTitle = rootView.findViewById(R.id.textView_songTitle);
		albumTitle=rootView.findViewById(R.id.textView_albumTitle);
		streamUrl=stationStreamUrl[selectedStation];
		albumImage=rootView.findViewById(R.id.imageView_albumImage);
		
		//update user interface
		songTitle.setText(stationName[selectedStation]);
		albumTitle.setText(stationShortDescription[selectedStation]);
		albumImage.setImageResource(stationLogo[selectedStation]);
		imageButton_play= rootView.findViewById(R.id.imageButton_play);
		imageButton_stop=rootView.findViewById(R.id.imageButton_stop);
		
		//set up USE_STREAM_MUSIC volume
		getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// The seek bar is looked up through the activity's view hierarchy. Any exception is
		// swallowed, leaving the seek bar unbound.
		initControls();
		
		//pause button stopped
		imageButton_play.setImageResource(R.drawable.play);
		imageButton_play.setOnClickListener(this);
		imageButton_stop.setEnabled(false);
		imageButton_stop.setOnClickListener(this);
		imageButton_stop.setImageResource(R.drawable.stop);
		// The player must exist with its data source set before startPlaying calls prepareAsync.
		initializeMediaPlayer();
		startPlaying();

        return rootView;
    }

    private void initControls()
	{
		try
		{
			seekBar_volume=getActivity().findViewById(R.id.seekBar_volume);
			audioManager=(AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
			// The maximum equals the stream's maximum volume index, so seek bar progress maps one
			// to one onto volume steps.
			seekBar_volume.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
			seekBar_volume.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

			seekBar_volume.setOnSeekBarChangeListener(
					new SeekBar.OnSeekBarChangeListener()
					{
						@Override

						public void onProgressChanged(SeekBar seekBar,
								int progress, boolean fromUser) {
							// Flags 0 changes the volume without showing the system volume panel.
							audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,progress,0);
						}

						@Override
						public void onStartTrackingTouch(SeekBar seekBar) {
						}

						@Override
						public void onStopTrackingTouch(SeekBar seekBar) {

						}
					});

		}catch(Exception e){}
	}

	/**
	 * Fragment has no onKeyDown callback, so this runs only when called directly. SeekBar clamps
	 * progress to 0..max, and the resulting progress change sets the stream volume.
	 */
	public void onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			int progress=seekBar_volume.getProgress();
			seekBar_volume.setProgress(progress+1);
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {	
			int progress=seekBar_volume.getProgress();
			seekBar_volume.setProgress(progress-1);
		} 
	}

	@Override
	public void onClick(View v) {
		if (v== imageButton_play) {
			if(!started){
				startPlaying();
			}
			else{
				pausePlaying();
			}
		}
		else if (v == imageButton_stop) {
            stopPlaying();
		}
	}

	private void startPlaying() {
		// The play button is disabled until preparation finishes, so repeated taps cannot start a
		// second prepareAsync.
		songTitle.setText("Loading Station ...");
		albumTitle.setText(stationName[selectedStation]);
		imageButton_stop.setEnabled(true);
		imageButton_play.setImageResource(R.drawable.pause);
		imageButton_play.setEnabled(false);

		//if not connected yet 
		if(!prepared){
			// prepareAsync returns at once; playback starts in onPrepared once the stream is
			// buffered.
			mediaPlayer.prepareAsync();//prepare async to not block main thread
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mp) {
					//set prepared true 
					prepared=true;
					//start playing
					mp.start();
					started=true;
					//update track information
					try {
						URL newUrl = new URL(streamUrl);
						// Track title and artist from ParsingHeaderData replace the loading text.
						// If the URL is malformed, the catch shows the station name and
						// description instead.
						ParsingHeaderData.TrackData trackData = new ParsingHeaderData().getTrackDetails(newUrl);
						songTitle.setText(trackData.title);
						albumTitle.setText(trackData.artist);

						imageButton_play.setEnabled(true);
					} catch (MalformedURLException e) {
						e.printStackTrace();
						//Unable to retrieve Track information from icy header
						songTitle.setText(stationName[selectedStation]);
						albumTitle.setText(stationShortDescription[selectedStation]);
						imageButton_play.setEnabled(true);
					}

				}
			});
		}
		else{
			// Resume path after a pause: the player is still prepared, so start() plays at once.
			mediaPlayer.start();
			started=true;
			songTitle.setText(stationName[selectedStation]);
			albumTitle.setText(stationShortDescription[selectedStation]);
			imageButton_play.setEnabled(true);
		}
	}

	private void pausePlaying() {
		songTitle.setText("Station Paused ...");
		albumTitle.setText(stationName[selectedStation]);
		imageButton_stop.setEnabled(true);
		imageButton_play.setImageResource(R.drawable.play);
		// prepared stays true, so the next play resumes this player without preparing it again.
		started=false;
		mediaPlayer.pause();	}

	private void stopPlaying() {
        // Stop is acted on only while playing or preparing, so stopping from the paused state just
        // resets the buttons and keeps the player.
        if (mediaPlayer.isPlaying()) {
			started=false;
			songTitle.setText("Station Stopped ...");
			albumTitle.setText(stationName[selectedStation]);
			imageButton_play.setImageResource(R.drawable.play);
			// A stopped player must be prepared again before it can play. Here it is released,
			// prepared is reset and a new player is made, so the next play calls prepareAsync.
			mediaPlayer.stop();
			if (prepared) {
				mediaPlayer.release();
				prepared = false;

			}
			initializeMediaPlayer();
		} else if (!prepared) {
			mediaPlayer.release();
			initializeMediaPlayer();
		}
		imageButton_play.setEnabled(true);
		imageButton_stop.setEnabled(false);
	}

	/**
	 * The new player starts unprepared. If setDataSource throws, the error is only printed and the
	 * player has no source.
	 */
	private void initializeMediaPlayer()
	{
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		try {
			mediaPlayer.setDataSource(streamUrl);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only calls super, so playback continues while the fragment is paused.
	 */
	@Override
	public void onPause() {

		super.onPause();

	}

}
