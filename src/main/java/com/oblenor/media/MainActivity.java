/*
 * Hosts the radio and map fragments in the main layout, opens MapsActivityList from the list
 * button, and passes key presses to the radio before its own handling.
 */
package com.oblenor.media;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

/**
 * Launcher: the radio, its volume bar and the map, and a button to my places.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Kept in a field so that onKeyDown reaches the same fragment that was added to the layout.
     */
    RadioActivity radio = new RadioActivity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportFragmentManager().beginTransaction().add(R.id.radio, radio).add(R.id.maps, new MapsActivity()).commit();
        findViewById(R.id.button_list).setOnClickListener(v -> startActivity(new Intent(this, MapsActivityList.class)));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        radio.onKeyDown(keyCode, event);
        // Volume keys are reported as handled, so the default handling does not change the volume
        // a second time; other keys go on to it.
        return keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || super.onKeyDown(keyCode, event);
    }
}
