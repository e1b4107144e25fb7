/*
 * Plays one of fifteen bundled audio tracks and lets the user move between them, seek within the
 * current one, and install a track as the ringtone or notification sound or an image as the
 * wallpaper. The index in position selects everything shown: the player's raw resource (index n
 * plays song n+1), the action-bar title from songArray, and the background image. Much of
 * onCreate's setup is posted to the main thread's Handler, so it runs after onCreate returns, in
 * the order posted. A call-state listener pauses on ringing and resumes on idle or off-hook while
 * canUseTelephony is true, and the lifecycle callbacks set that flag. A one-second loop between
 * updateSeekBar and run keeps the seek bar and elapsed time current until onDestroy removes it.
 */
package com.ixvavik.bhagwanbhaktiringtones;

import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PlaySongActivity extends AppCompatActivity {

    //initialise variables

    Utils utils;
    /**
     * Track titles loaded from R.array.songArray inside a posted runnable, so this stays null
     * until that runnable has run; indexed by position for the action-bar title.
     */
    String[] songName;
    public static ImageButton play, pause, next, previous;
    ImageView bgImage;
    TextView current, total;
    /**
     * Index 0 to 14 of the current track, copied from SongAdapter.mPosition once when this
     * instance is built, so that value must be set before the activity starts. nextSong wraps 14
     * to 0 and previousSong wraps 0 to 14; nothing here writes the index back to the adapter.
     */
    int position = SongAdapter.mPosition;
    SeekBar seekBar;
    /**
     * Created on the main thread in onCreate, so run and every updateSeekBar call execute on the
     * UI thread and may touch views directly.
     */
    Handler seekHandler;
    /**
     * Static, so the player outlives this instance. Every track change stops, resets, releases and
     * nulls it before a new one is created.
     */
    public static MediaPlayer mp;
    Context context;
    /**
     * Name of the copied audio file, built in setAs as "Ringtone" plus the chosen index.
     */
    String filename;
    /**
     * Track index picked in the first ringtone dialog, held here because the second dialog's
     * listener runs later and needs it to choose the raw resource and the file name.
     */
    int dialogWhich;
    /**
     * Rebuilt on each call to setAsRingtone or setAsNotification, so no column from a previous
     * choice carries over.
     */
    ContentValues values;
    /**
     * Raw resource stream opened for the chosen track, read fully into memory and closed before
     * the copy is written.
     */
    InputStream inputStream;
    /**
     * Registered for call-state changes in a posted runnable in onCreate and unregistered in
     * onDestroy.
     */
    PhoneStateListener psl;
    /**
     * Gate for automatic resume on idle or off-hook call states. It is set true in onCreate, on
     * play clicks, in onResume and in onPause while playing; it is set false on back press and in
     * onPause while not playing.
     */
    boolean canUseTelephony;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_song);

        // Application context, kept apart from the activity itself, which the dialogs and toasts
        // below use.
        context = getApplicationContext();

        //Loading ad
        new Handler().post(new Runnable() {
            @Override
            public void run() {

                // The ads SDK is initialised and the banner request sent inside a posted runnable,
                // so the request runs only after onCreate has finished and the layout is in place.
                MobileAds.initialize(getApplicationContext());
                AdView mAdView = findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
            }
        });

        // Starts true. If onPause runs while nothing is playing, it turns false again and
        // call-state reports will not start playback.
        canUseTelephony = true;

        //setting action bar title according to position
        new Handler().post(new Runnable() {
            @Override
            public void run() {

                // The button and seek-bar runnables that read songName are posted after this one
                // on the same looper, so the array is loaded before any click handler can use it.
                songName = getResources().getStringArray(R.array.songArray);
                getSupportActionBar().setTitle(songName[position]);
            }
        });

        //creating media player object
        createMediaPlayer();

        //Initialise views
        seekBar = findViewById(R.id.seek);
        // Views are looked up synchronously here, before any posted runnable runs, so those
        // runnables and the listeners they register always find them assigned.
        pause = findViewById(R.id.pause);
        play = findViewById(R.id.play);
        next = findViewById(R.id.next);
        previous = findViewById(R.id.previous);
        bgImage = findViewById(R.id.bgImg);

        current = findViewById(R.id.current);
        total = findViewById(R.id.total);

        // Built with the activity and used below for the ad, the background image and the
        // millisecond-to-text formatting.
        utils = new Utils(this);

        //show ad
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Posted like the other setup steps, so it runs only after onCreate has returned.
                utils.showAd();
            }
        });

        // One handler is shared by every updateSeekBar call, and onDestroy uses it to remove the
        // pending run.
        seekHandler = new Handler();

        //Updating background image
        utils.updateImage(bgImage, position);

        //Initialising control buttons
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Only the play button is shown at first; the call listener's first idle report
                // then starts playback.
                pause.setVisibility(View.GONE);

                //play button
                play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Pressing play turns automatic resume after a call back on, even if
                        // onPause had turned it off.
                        canUseTelephony = true;

                        // Resumes from where pause left off. start continues from the current
                        // position and does not rewind.
                        mp.start();
                        play.setVisibility(View.GONE);
                        pause.setVisibility(View.VISIBLE);
                    }
                });

                //pause button
                pause.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // pause keeps the playback position, so a later start, from the button or
                        // from the call listener, continues from the same point.
                        mp.pause();
                        pause.setVisibility(View.GONE);
                        play.setVisibility(View.VISIBLE);
                    }
                });

                //next button
                next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The old player is stopped, reset, released and cleared before nextSong
                        // assigns a new one, so only one player holds decoder resources at a time.
                        mp.stop();
                        mp.reset();
                        mp.release();
                        mp = null;

                        //Calling next song method
                        nextSong(true);

                        //Updating UI like image of background, action bar of the layout
                        utils.updateImage(bgImage, position);
                        // nextSong has already advanced position. Example: at index 3,
                        // nextSong(true) creates song5 and sets position to 4, so the title
                        // becomes songName[4] and the image changes to match.
                        getSupportActionBar().setTitle(songName[position]);

                        //Updating current position of track, total of track
                        seekBar.setProgress(0);
                        // Max is the track duration in milliseconds, the same unit updateSeekBar
                        // uses for progress, so one seek-bar step equals one millisecond.
                        seekBar.setMax(mp.getDuration());
                        // updateSeekBar sets progress and the elapsed time right away, then
                        // schedules run one second later, and run calls it again.
                        updateSeekBar();
                        current.setText(utils.milliSecondsToTimer(mp.getCurrentPosition()));
                        total.setText(utils.milliSecondsToTimer(mp.getDuration()));

                        //Starting song
                        mp.start();

                        //Updating control of buttons
                        play.setVisibility(View.GONE);
                        pause.setVisibility(View.VISIBLE);
                    }
                });

                //previous button
                previous.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Same teardown as the next button. previousSong then wraps index 0 to
                        // song15 and position 14, and for other indexes it plays song n with
                        // position n-1.
                        mp.stop();
                        mp.reset();
                        mp.release();
                        mp = null;

                        previousSong();            //Calling previous song method

                        //Updating UI like image of background, action bar of the layout
                        utils.updateImage(bgImage, position);
                        // position was decremented by previousSong. Example: at 0 it becomes 14,
                        // so the title shows songName[14].
                        getSupportActionBar().setTitle(songName[position]);

                        //Updating current position of track, total of track
                        seekBar.setProgress(0);
                        seekBar.setMax(mp.getDuration());
                        updateSeekBar();
                        current.setText(utils.milliSecondsToTimer(mp.getCurrentPosition()));
                        total.setText(utils.milliSecondsToTimer(mp.getDuration()));

                        //Starting song
                        mp.start();

                        //Updating control of buttons
                        play.setVisibility(View.GONE);
                        pause.setVisibility(View.VISIBLE);

                    }
                });

            }
        });

        new Handler().post(new Runnable() {
            @Override
            public void run() {

                // mp was created synchronously by createMediaPlayer earlier in onCreate, so the
                // first track's duration and position are available here.
                seekBar.setProgress(0);

                // Sets the scale before the first updateSeekBar call so that the first progress
                // value is placed on the right range.
                seekBar.setMax(mp.getDuration());

                //Updating Current position of track, total of track
                updateSeekBar();
                //Current position of track
                current.setText(utils.milliSecondsToTimer(mp.getCurrentPosition()));
                //total of track
                total.setText(utils.milliSecondsToTimer(mp.getDuration()));

            }
        });

        //Seek bar
        new Handler().post(new Runnable() {
            @Override
            public void run() {

                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Any exception from the player calls inside this block is caught below
                        // and disables the seek bar.
                        try {

                            //Checking if music is running or not
                            if (!mp.isPlaying() && mp == null) {

                                //Checking if the mp is null
                                if (mp == null) {
                                    //Restoring the position of seek bar to its position
                                    Toast.makeText(getApplicationContext(), "Media is not running", Toast.LENGTH_SHORT).show();
                                    // Returns the thumb to the start when there is no player to
                                    // seek.
                                    seekBar.setProgress(0);
                                }

                            } else if (fromUser) {
                                // fromUser is true only for changes made by the user, so the seek
                                // bar's own updates never move the player.
                                mp.seekTo(progress);
                            }
                        } catch (Exception e) {

                            // Nothing in this class enables the seek bar again, so dragging stays
                            // off for the rest of this screen.
                            seekBar.setEnabled(false);
                        }
                        // Auto-advance runs only when a progress value exactly equals the duration
                        // in milliseconds and the current track is not the last one. At index 14
                        // playback simply ends and the next track is not started.
                        if (position != 14 && progress == mp.getDuration()) {

                            // The 2000 ms delay leaves a two-second gap between the end of one
                            // track and the start of the next.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    mp.stop();
                                    mp.reset();
                                    mp.release();
                                    mp = null;

                                    // nextSong(false) differs from nextSong(true) only at index
                                    // 14, which the enclosing condition excludes, so here it moves
                                    // forward exactly as the next button does. Example: after
                                    // song6 at index 5, song7 is created and position becomes 6.
                                    nextSong(false);

                                    utils.updateImage(bgImage, position);
                                    getSupportActionBar().setTitle(songName[position]);
                                    seekBar.setProgress(0);
                                    seekBar.setMax(mp.getDuration());
                                    updateSeekBar();
                                    current.setText(utils.milliSecondsToTimer(mp.getCurrentPosition()));
                                    total.setText(utils.milliSecondsToTimer(mp.getDuration()));

                                    // Starts the new track without changing which control button
                                    // is visible.
                                    mp.start();
                                }
                            }, 2000);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
            }
        });

        //Phone state listener to react to call state changes
        new Handler().post(new Runnable() {
            @Override
            public void run() {

                psl = new PhoneStateListener() {
                    @Override
                    public void onCallStateChanged(int state, String incomingNumber) {

                        switch (state) {
                            // Idle is reported when a call ends. The listen call below also
                            // reports the current state when it registers, so with the flag set
                            // this starts playback.
                            case TelephonyManager.CALL_STATE_IDLE:
                                //If use Telephony is true then play MP3 otherwise donot Because user pressed back

                                if (canUseTelephony) {

                                    mp.start();
                                    play.setVisibility(View.GONE);
                                    pause.setVisibility(View.VISIBLE);
                                }
                                break;

                            // Ringing pauses whatever the flag says and shows play, so a later
                            // idle or off-hook report can resume playback only if canUseTelephony
                            // is still true.
                            case TelephonyManager.CALL_STATE_RINGING:
                                //Pause MP3 when call comes
                                mp.pause();
                                pause.setVisibility(View.GONE);
                                play.setVisibility(View.VISIBLE);

                                break;

                            // Off-hook, during an answered or outgoing call, also resumes playback
                            // while the flag is true.
                            case TelephonyManager.CALL_STATE_OFFHOOK:
                                //If use Telephony is true then play MP3 otherwise donot Because user pressed back

                                if (canUseTelephony) {

                                    mp.start();
                                    play.setVisibility(View.GONE);
                                    pause.setVisibility(View.VISIBLE);
                                }
                                break;
                        }
                    }
                };
                // If no telephony service exists, no listener is registered, no state report
                // arrives, and playback starts only when play is pressed.
                TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);

                if (telephonyManager != null)
                    telephonyManager.listen(psl, PhoneStateListener.LISTEN_CALL_STATE);
            }
        });
    }

    //Creating media methods
    public void createMediaPlayer() {

        // Index n plays song n+1. An index outside 0 to 14 matches no case and leaves mp
        // unchanged.
        switch (position) {
            case 0:
                mp = MediaPlayer.create(getBaseContext(), R.raw.song1);
                break;
            case 1:
                mp = MediaPlayer.create(getBaseContext(), R.raw.song2);
                break;
            case 2:
                mp = MediaPlayer.create(getBaseContext(), R.raw.song3);
                break;
            case 3:
                mp = MediaPlayer.create(getBaseContext(), R.raw.song4);
                break;
            case 4:
                mp = MediaPlayer.create(getBaseContext(), R.raw.song5);
                break;
            case 5:
                mp = MediaPlayer.create(getBaseContext(), R.raw.song6);
                break;
            case 6:
                mp = MediaPlayer.create(getBaseContext(), R.raw.song7);
                break;
            case 7:
                mp = MediaPlayer.create(getBaseContext(), R.raw.song8);
                break;
            case 8:
                mp = MediaPlayer.create(getBaseContext(), R.raw.song9);
                break;
            case 9:
                mp = MediaPlayer.create(getBaseContext(), R.raw.song10);
                break;
            case 10:
                mp = MediaPlayer.create(getBaseContext(), R.raw.song11);
                break;
            case 11:
                mp = MediaPlayer.create(getBaseContext(), R.raw.song12);
                break;
            case 12:
                mp = MediaPlayer.create(getBaseContext(), R.raw.song13);
                break;
            case 13:
                mp = MediaPlayer.create(getBaseContext(), R.raw.song14);
                break;
            case 14:
                mp = MediaPlayer.create(getBaseContext(), R.raw.song15);
                break;
        }
    }

    //Next song
    public void nextSong(boolean cycleComplete) {

        // Both branches create song n+2 for indexes 0 to 13. With cycleComplete true, index 14
        // wraps to song1. With false, index 14 ends the list and shows the play button instead.
        if (cycleComplete) {

            switch (position) {
                case 0:
                    mp = MediaPlayer.create(getBaseContext(), R.raw.song2);
                    break;
                case 1:
                    mp = MediaPlayer.create(getBaseContext(), R.raw.song3);
                    break;
                case 2:
                    mp = MediaPlayer.create(getBaseContext(), R.raw.song4);
                    break;
                case 3:
                    mp = MediaPlayer.create(getBaseContext(), R.raw.song5);
                    break;
                case 4:
                    mp = MediaPlayer.create(getBaseContext(), R.raw.song6);
                    break;
                case 5:
                    mp = MediaPlayer.create(getBaseContext(), R.raw.song7);
                    break;
                case 6:
                    mp = MediaPlayer.create(getBaseContext(), R.raw.song8);
                    break;
                case 7:
                    mp = MediaPlayer.create(getBaseContext(), R.raw.song9);
                    break;
                case 8:
                    mp = MediaPlayer.create(getBaseContext(), R.raw.song10);
                    break;
                case 9:
                    mp = MediaPlayer.create(getBaseContext(), R.raw.song11);
                    break;
                case 10:
                    mp = MediaPlayer.create(getBaseContext(), R.raw.song12);
                    break;
                case 11:
                    mp = MediaPlayer.create(getBaseContext(), R.raw.song13);
                    break;
                case 12:
                    mp = MediaPlayer.create(getBaseContext(), R.raw.song14);
                    break;
                case 13:
                    mp = MediaPlayer.create(getBaseContext(), R.raw.song15);
                    break;
                case 14:
                    mp = MediaPlayer.create(getBaseContext(), R.raw.song1);
                    break;
            }

        } else {

            switch (position) {
                case 0:
                    mp = MediaPlayer.create(getBaseContext(), R.raw.song2);
                    break;
                case 1:
                    mp = MediaPlayer.create(getBaseContext(), R.raw.song3);
                    break;
                case 2:
                    mp = MediaPlayer.create(getBaseContext(), R.raw.song4);
                    break;
                case 3:
                    mp = MediaPlayer.create(getBaseContext(), R.raw.song5);
                    break;
                case 4:
                    mp = MediaPlayer.create(getBaseContext(), R.raw.song6);
                    break;
                case 5:
                    mp = MediaPlayer.create(getBaseContext(), R.raw.song7);
                    break;
                case 6:
                    mp = MediaPlayer.create(getBaseContext(), R.raw.song8);
                    break;
                case 7:
                    mp = MediaPlayer.create(getBaseContext(), R.raw.song9);
                    break;
                case 8:
                    mp = MediaPlayer.create(getBaseContext(), R.raw.song10);
                    break;
                case 9:
                    mp = MediaPlayer.create(getBaseContext(), R.raw.song11);
                    break;
                case 10:
                    mp = MediaPlayer.create(getBaseContext(), R.raw.song12);
                    break;
                case 11:
                    mp = MediaPlayer.create(getBaseContext(), R.raw.song13);
                    break;
                case 12:
                    mp = MediaPlayer.create(getBaseContext(), R.raw.song14);
                    break;
                case 13:
                    mp = MediaPlayer.create(getBaseContext(), R.raw.song15);
                    break;
                case 14:
                    mp.stop();
                    mp.reset();
                    mp = null;

                    pause.setVisibility(View.GONE);
                    play.setVisibility(View.VISIBLE);

                    break;
            }
        }

        // Advanced after the switch so that the switch reads the old index. Both branches wrap 14
        // to 0; for example, 13 becomes 14 and 14 becomes 0.
        if (position == 14) {

            position = 0;
        } else {
            position++;
        }

    }

    //previous song
    public void previousSong() {

        // Creates the track just before the current one. Index n plays song n, because song n sits
        // at index n-1, and index 0 wraps to song15.
        switch (position) {
            case 0:
                mp = MediaPlayer.create(getBaseContext(), R.raw.song15);
                break;
            case 1:
                mp = MediaPlayer.create(getBaseContext(), R.raw.song1);
                break;
            case 2:
                mp = MediaPlayer.create(getBaseContext(), R.raw.song2);
                break;
            case 3:
                mp = MediaPlayer.create(getBaseContext(), R.raw.song3);
                break;
            case 4:
                mp = MediaPlayer.create(getBaseContext(), R.raw.song4);
                break;
            case 5:
                mp = MediaPlayer.create(getBaseContext(), R.raw.song5);
                break;
            case 6:
                mp = MediaPlayer.create(getBaseContext(), R.raw.song6);
                break;
            case 7:
                mp = MediaPlayer.create(getBaseContext(), R.raw.song7);
                break;
            case 8:
                mp = MediaPlayer.create(getBaseContext(), R.raw.song8);
                break;
            case 9:
                mp = MediaPlayer.create(getBaseContext(), R.raw.song9);
                break;
            case 10:
                mp = MediaPlayer.create(getBaseContext(), R.raw.song10);
                break;
            case 11:
                mp = MediaPlayer.create(getBaseContext(), R.raw.song11);
                break;
            case 12:
                mp = MediaPlayer.create(getBaseContext(), R.raw.song12);
                break;
            case 13:
                mp = MediaPlayer.create(getBaseContext(), R.raw.song13);
                break;
            case 14:
                mp = MediaPlayer.create(getBaseContext(), R.raw.song14);
                break;
        }
        // Same wrap as the switch above: 0 becomes 14 and every other index goes down by one.
        if (position == 0) {
            position = 14;
        } else {
            position--;
        }
    }

    //Updating seek bar process
    private void updateSeekBar() {
        // Progress is the playback position in milliseconds, on the scale set by
        // setMax(getDuration()).
        seekBar.setProgress(mp.getCurrentPosition());

        current.setText(utils.milliSecondsToTimer(mp.getCurrentPosition()));

        // Schedules the next refresh. The chain keeps going through run every 1000 ms until
        // onDestroy removes run from seekHandler.
        seekHandler.postDelayed(run, 1000);
    }

    //Initialising runnable
    Runnable run = new Runnable() {
        @Override
        public void run() {

            // Calling back into updateSeekBar, which posts this runnable again, is what closes the
            // one-second loop.
            updateSeekBar();
        }
    };


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the share, rate, privacy, ringtone and wallpaper items handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.main, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share:
                // Plain-text share whose body ends in a store link built from this app's package
                // name, offered through the system chooser.
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                String shareBody = "Try out the app \"Bhagwan Bhakti Ringtones \"\n\n Download from below:-\n\nhttps://play.google.com/store/apps/details?id=" + this.getPackageName();
                i.putExtra(Intent.EXTRA_SUBJECT, "Share app link");
                i.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(i, "Share via"));
                break;
            case R.id.rate:
                // Opens the store listing for this package by using the market scheme with the
                // package name.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+this.getPackageName())));
                break;
            case R.id.privacy:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse( "https://apps-maker.example/privacy")));
                break;
            case R.id.ringtone:
                //Putting selected track as ringtone

                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Posted, so the chooser dialog is built after the menu selection has
                        // finished.
                        ringtoneChooser();
                    }
                });
                break;
            case R.id.wallpaper:
                //Putting wallpapers

                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        mSetWallpaper();
                    }
                });
                break;
        }
        // Handled items also return the superclass result rather than true.
        return super.onOptionsItemSelected(item);
    }

    //Ringtone chooser

    private void ringtoneChooser() {
        //Creating alert dialog

        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Built with the activity as context, because a dialog needs a window token that
                // the application context lacks.
                AlertDialog.Builder builder = new AlertDialog.Builder(PlaySongActivity.this);
                //Setting title of alert dialog
                builder.setTitle("Choose ringtone");

                //Setting items from array
                // Items come from the same songArray, so index i lines up with position and with
                // song(i+1).
                builder.setItems(getResources().getStringArray(R.array.songArray), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // The index matches position and createMediaPlayer's mapping. Example:
                        // picking the third title stores 2, and setAs later copies song3.
                        dialogWhich = i;
                        setAs();
                    }
                });

                AlertDialog alertDialog = builder.create();

                alertDialog.show();
            }
        });
    }

    //Set As
    private void setAs() {
        //Creating alert dialog

        new Handler().post(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(PlaySongActivity.this);
                //Setting title of alert dialog
                builder.setTitle("Set As...");

                // Item 0 installs the copy as the ringtone and item 1 installs it as the
                // notification sound, chosen by the switch on i further down.
                builder.setItems(new CharSequence[]{"Ringtone", "Notification"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        AlertDialog.Builder alert = new AlertDialog.Builder(PlaySongActivity.this);

                        alert.setTitle("Set As");

                        // The mapping is the same as in createMediaPlayer: choice n opens song
                        // n+1.
                        switch (dialogWhich) {
                            case 0:
                                //Setting Song

                                inputStream = getResources().openRawResource(R.raw.song1);
                                break;
                            case 1:
                                //Setting Song

                                inputStream = getResources().openRawResource(R.raw.song2);
                                break;
                            case 2:

                                //Setting Song

                                inputStream = getResources().openRawResource(R.raw.song3);
                                break;
                            case 3:

                                //Setting Song

                                inputStream = getResources().openRawResource(R.raw.song4);
                                break;
                            case 4:

                                //Setting Song

                                inputStream = getResources().openRawResource(R.raw.song5);
                                break;
                            case 5:

                                //Setting Song

                                inputStream = getResources().openRawResource(R.raw.song6);
                                break;
                            case 6:

                                //Setting Song

                                inputStream = getResources().openRawResource(R.raw.song7);
                                break;
                            case 7:
                                //Setting Song

                                inputStream = getResources().openRawResource(R.raw.song8);
                                break;
                            case 8:
                                //Setting Song

                                inputStream = getResources().openRawResource(R.raw.song9);
                                break;
                            case 9:
                                //Setting Song

                                inputStream = getResources().openRawResource(R.raw.song10);
                                break;
                            case 10:
                                //Setting Song

                                inputStream = getResources().openRawResource(R.raw.song11);
                                break;
                            case 11:
                                //Setting Song

                                inputStream = getResources().openRawResource(R.raw.song12);
                                break;
                            case 12:
                                //Setting Song

                                inputStream = getResources().openRawResource(R.raw.song13);
                                break;
                            case 13:
                                //Setting Song

                                inputStream = getResources().openRawResource(R.raw.song14);
                                break;
                            case 14:
                                //Setting Song

                                inputStream = getResources().openRawResource(R.raw.song15);
                                break;
                        }

                        //Reading bytes

                        byte[] buffer = null;

                        try {
                            // The buffer is sized from available() and filled by a single read, so
                            // the whole resource is held in memory before it is written out.
                            buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        //Giving name to the file and storing
                        String path = Environment.getExternalStorageDirectory() + "/Bhagwan Bhakti Ringtones/";
                        // Example: choice 2 gives "Ringtone2.mp3", so choosing the same track
                        // again overwrites the same file.
                        filename = "Ringtone" + dialogWhich + ".mp3";

                        //Creating directory to store ringtone

                        File dir = new File(path);

                        // mkdirs also creates any missing parent folders of the target path.
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        //Creating output stream to add file in the directory
                        FileOutputStream fileOutputStream = null;
                        try {
                            // Written in one call from the buffer. The stream is flushed and
                            // closed before the media scan and the content-provider insert refer
                            // to the file.
                            fileOutputStream = new FileOutputStream(path + "/" + filename);
                            fileOutputStream.write(buffer);
                            fileOutputStream.flush();
                            fileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            Log.e("Mine", e.toString());
                            // Nothing is set or reported as set when the copy could not be written.
                            Toast.makeText(PlaySongActivity.this, "Could not save the ringtone", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        //Scan Media
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" +path + filename)));

                        // Points at the file just written, built from the same path and name, and
                        // passed to the installer for the chosen item.
                        File newFile = new File(path, filename);

                        // i is the item from this second dialog, not the track index, which is
                        // held in dialogWhich.
                        switch (i) {
                            case 0:

                                setAsRingtone(newFile);
                                break;
                            case 1:
                                setAsNotification(newFile);
                                break;
                        }
                    }
                });
                AlertDialog alertDialog = builder.create();

                alertDialog.show();
            }
        });

    }

    //Set as ringtone

    private void setAsRingtone(File file) {

        // DATA holds the absolute file path, and the flags mark the row as a ringtone only, so it
        // is not listed as music, an alarm or a notification.
        values = new ContentValues();

        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, "Ringtone");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
        values.put(MediaStore.Audio.Media.IS_ALARM, false);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        // getContentUriForPath picks the internal or the external audio collection according to
        // where the file lives.
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {

            // Below Android 10 any existing row for the same path is deleted first, so installing
            // the same file twice leaves a single row.
            getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=\"" + file.getAbsolutePath() + "\"", null);
        }
        // The URI of the new row is what becomes the default ringtone in the system settings.
        Uri newUri = getContentResolver().insert(uri, values);
        RingtoneManager.setActualDefaultRingtoneUri(PlaySongActivity.this, RingtoneManager.TYPE_RINGTONE, newUri);
        // The toast is shown after the insert and the settings call have returned.
        Toast.makeText(this, "Set as Ringtone successfully!", Toast.LENGTH_SHORT).show();

    }

    //Set as notification sound
    private void setAsNotification(File file) {

        // Same steps as setAsRingtone, but without the SIZE column and with only the notification
        // flag set.
        values = new ContentValues();

        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, "Ringtone");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, false);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {

            getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=\"" + file.getAbsolutePath() + "\"", null);
        }
        Uri newUri = getContentResolver().insert(uri, values);
        // Writes the new row's URI as the default notification sound rather than the ringtone.
        RingtoneManager.setActualDefaultRingtoneUri(PlaySongActivity.this, RingtoneManager.TYPE_NOTIFICATION, newUri);
        Toast.makeText(this, "Set as Notification successfully!", Toast.LENGTH_SHORT).show();

    }


    //Set wallpaper
    private void mSetWallpaper() {

        //Creating alert dialog box
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //Setting title of alert dialog
        builder.setTitle("Choose Wallpaper");
        //Setting items from array
        builder.setItems(new CharSequence[]{"Wallpaper 1","Wallpaper 2","Wallpaper 3","Wallpaper 4","Wallpaper 5","Wallpaper 6",
        "Wallpaper 7","Wallpaper 8","Wallpaper 9","Wallpaper 10","Wallpaper 11","Wallpaper 12","Wallpaper 13","Wallpaper 14",
                "Wallpaper 15"},
                new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int wpNo) {
                // The list is posted, so the wallpaper work runs after the dialog's click has been
                // handled.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            //Setting image as wallpaper by matching the selected item
                            int images[] = {R.drawable.image1,R.drawable.image2,R.drawable.image3,R.drawable.image4,
                                    R.drawable.image5,R.drawable.image6,R.drawable.image7,R.drawable.image8,R.drawable.image9,
                            R.drawable.image10,R.drawable.image11,R.drawable.image12,R.drawable.image13,R.drawable.image14,R.drawable.image15};
                            // wpNo indexes images in dialog order. Example: "Wallpaper 3" gives
                            // wpNo 2 and image3. If setResource throws IOException, the success
                            // toast is skipped.
                            WallpaperManager.getInstance(PlaySongActivity.this).setResource(images[wpNo]);

                            Toast.makeText(PlaySongActivity.this, "Set wallpaper successfully...", Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops the shared static player when the user leaves with back, after the superclass has
        // begun finishing the activity.
        mp.stop();

        Runtime.getRuntime().gc();
        System.gc();
        // Turned off so that a later idle or off-hook call report does not restart the stopped
        // player.
        canUseTelephony = false;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground turns automatic resume back on.
        canUseTelephony = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the once-a-second seek bar updates and call handling with the screen.
        seekHandler.removeCallbacks(run);
        // LISTEN_NONE unregisters psl, so call-state changes no longer reach this screen's player
        // or buttons.
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null)
            telephonyManager.listen(psl, PhoneStateListener.LISTEN_NONE);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The flag follows the player. If a track was playing when the screen paused, a later idle
        // or off-hook report resumes it. If the user had paused it, call reports leave it paused.
        if (mp.isPlaying()) {
            canUseTelephony = true;
        } else if (!mp.isPlaying()) {

            canUseTelephony = false;
        }
    }

}
