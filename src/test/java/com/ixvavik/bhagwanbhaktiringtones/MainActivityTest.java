/*
 * Follows the real launch path: the launcher intent is resolved from the package manager and its
 * target class is built with it. The test then checks the list, taps a row, and builds the player
 * from the intent that tap started.
 */
package com.ixvavik.bhagwanbhaktiringtones;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The app's start: the launcher activity that the manifest names, launched from its intent. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherListsTheTracksAndOpensTheTappedOne() throws Exception {
        // Set before anything is built, because the player created later starts a MediaPlayer on a
        // raw track.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(65000, 0));
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity main = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        ListView songList = main.findViewById(R.id.songList);
        assertEquals(15, songList.getAdapter().getCount());
        assertEquals("Song 15", songList.getAdapter().getItem(14));

        // Position 2 is the third row, so the player reads mPosition 2 and titles itself "Song 3".
        songList.performItemClick(null, 2, 2);

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PlaySongActivity.class.getName(), started.getComponent().getClassName());
        // The intent holds no position; the index reaches the player only through
        // SongAdapter.mPosition.
        PlaySongActivity player = Robolectric.buildActivity(PlaySongActivity.class, started).setup().get();
        assertEquals("Song 3", player.getActionBar().getTitle());
    }
}
