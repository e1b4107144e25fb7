/*
 * Shows the track list at launch: after the layout is inflated, one SongAdapter both fills the
 * list and receives its item clicks, so a tap moves straight on to the player screen.
 */
package com.ixvavik.bhagwanbhaktiringtones;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher screen: the track list.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ListView songList = findViewById(R.id.songList);
        SongAdapter songAdapter = new SongAdapter(this);
        songList.setAdapter(songAdapter);
        songList.setOnItemClickListener(songAdapter);
    }
}
