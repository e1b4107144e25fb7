/*
 * Exercises the player screen under Robolectric. Each test sets the static SongAdapter.mPosition
 * and builds PlaySongActivity through its lifecycle. It then drives the screen through clicks,
 * menu items, dialog items, call-state changes and main-looper time. The checks cover the static
 * PlaySongActivity.mp, the views, started intents, toasts and content-resolver inserts. open takes
 * 0-based positions while assertOnTrack takes 1-based track numbers, and every track reports
 * LENGTH ms, so timing tests advance the looper from that length.
 */
package com.ixvavik.bhagwanbhaktiringtones;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlaySongActivityTest {

    /**
     * 65000 ms, shown as "1:05"; the seek bar's max and the track-end timing tests are measured
     * from it.
     */
    static final int LENGTH = 65000;

    /**
     * Kept so tests can drive the lifecycle further, e.g. pause after a click or a back press.
     */
    ActivityController<PlaySongActivity> controller;
    PlaySongActivity activity;

    /** Robolectric's MediaPlayer plays a raw track only once it is told the track's length. */
    @Before
    public void registerTracks() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(LENGTH, 0));
    }

    /**
     * The static position must be set before the build, since the player reads it when created; a
     * second call replaces both fields with a new activity.
     */
    void open(int position) {
        SongAdapter.mPosition = position;
        // setup() runs create, start and resume, so playback has already begun when this returns.
        controller = Robolectric.buildActivity(PlaySongActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Advances the paused main looper's clock, running the handler tasks that fall due in that
     * span, such as the player's progress updates and its delayed next-track start.
     */
    void idleFor(int milliseconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
    }

    void click(int id) {
        activity.findViewById(id).performClick();
    }

    int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    void callState(int state) {
        // Delivers the state to the listeners registered on the shadow TelephonyManager; the
        // number is only passed along.
        shadowOf(activity.getSystemService(TelephonyManager.class)).setCallState(state, "5550100");
    }

    /** Checks that the player, its title, image, seek bar and total time show track number n. */
    void assertOnTrack(int n) {
        // Track n is 1-based: open(4) is checked as track 5, meaning raw song5 and image5.
        assertEquals(DataSource.toDataSource("android.resource://" + activity.getPackageName() + "/" + raw(n)),
                shadowOf(PlaySongActivity.mp).getDataSource());
        assertEquals("Song " + n, activity.getActionBar().getTitle());
        ImageView bgImg = activity.findViewById(R.id.bgImg);
        assertEquals(drawable(n), shadowOf(bgImg.getDrawable()).getCreatedFromResId());
        assertEquals(LENGTH, ((SeekBar) activity.findViewById(R.id.seek)).getMax());
        assertEquals("1:05", text(R.id.total));
    }

    int raw(int n) {
        // Gives 0 if the name is missing, which then fails the comparison rather than throwing.
        return activity.getResources().getIdentifier("song" + n, "raw", activity.getPackageName());
    }

    int drawable(int n) {
        return activity.getResources().getIdentifier("image" + n, "drawable", activity.getPackageName());
    }

    @Test
    public void opensOnTheChosenTrackWithItsAds() {
        open(4);

        assertOnTrack(5);
        assertEquals("0:00", text(R.id.current));
        // The banner records the request it was given, so a non-null value means the activity
        // called loadAd.
        assertNotNull(((AdView) activity.findViewById(R.id.adView)).getLoadedRequest());
        // True because the load completes inside showAd and its listener then calls show.
        assertTrue(activity.utils.interstitialAd.isShown());
        // the call listener hears the idle state when it registers and starts playback
        assertTrue(PlaySongActivity.mp.isPlaying());
        assertEquals(View.VISIBLE, visibility(R.id.pause));
        assertEquals(View.GONE, visibility(R.id.play));
    }

    @Test
    public void pauseAndPlaySwapTheButtons() {
        open(0);

        click(R.id.pause);
        assertFalse(PlaySongActivity.mp.isPlaying());
        assertEquals(View.VISIBLE, visibility(R.id.play));
        assertEquals(View.GONE, visibility(R.id.pause));

        click(R.id.play);
        assertTrue(PlaySongActivity.mp.isPlaying());
        assertEquals(View.GONE, visibility(R.id.play));
        assertEquals(View.VISIBLE, visibility(R.id.pause));
    }

    @Test
    public void nextAndPreviousMoveAndWrap() {
        // From the last position, next wraps 14 to 0 and then goes to 1; previous returns to 0 and
        // then wraps 0 to 14.
        open(14);

        click(R.id.next);
        assertOnTrack(1);
        assertTrue(PlaySongActivity.mp.isPlaying());
        click(R.id.next);
        assertOnTrack(2);
        click(R.id.previous);
        assertOnTrack(1);
        click(R.id.previous);
        assertOnTrack(15);
        assertTrue(PlaySongActivity.mp.isPlaying());
        assertEquals(View.VISIBLE, visibility(R.id.pause));
    }

    @Test
    public void seekBarMovesPlaybackAndFollowsIt() {
        open(0);
        SeekBar seekBar = activity.findViewById(R.id.seek);
        // Paused first so the position stays at exactly 30000 while the looper idles.
        click(R.id.pause);

        // Calls the listener directly with fromUser true, as a drag would.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 30000, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30000, PlaySongActivity.mp.getCurrentPosition());

        // One second later the periodic update has copied the player's 30000 into the bar, and
        // into the label as "0:30".
        idleFor(1000);
        assertEquals(30000, seekBar.getProgress());
        assertEquals("0:30", text(R.id.current));
    }

    @Test
    public void trackEndStartsTheNextTwoSecondsLaterButNotAfterTheLast() {
        open(14);
        // Last track: 5 s past its end it is still track 15 and stopped, so completion does not
        // wrap to track 1.
        idleFor(LENGTH + 5000);
        assertOnTrack(15);
        assertFalse(PlaySongActivity.mp.isPlaying());

        open(0);
        // One second after the first track ends it is still Song 1; two more seconds (68000 ms in
        // all) reach track 2.
        idleFor(LENGTH + 1000);
        assertEquals("Song 1", activity.getActionBar().getTitle());
        idleFor(2000);
        assertOnTrack(2);
        assertTrue(PlaySongActivity.mp.isPlaying());
    }

    @Test
    public void callsPauseAndResumeUnlessTheUserStopped() {
        open(0);

        // Ringing pauses and shows play; going off-hook resumes here, and ringing followed by idle
        // also leaves it playing.
        callState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(PlaySongActivity.mp.isPlaying());
        assertEquals(View.VISIBLE, visibility(R.id.play));
        callState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertTrue(PlaySongActivity.mp.isPlaying());
        assertEquals(View.VISIBLE, visibility(R.id.pause));
        callState(TelephonyManager.CALL_STATE_RINGING);
        callState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(PlaySongActivity.mp.isPlaying());

        // After the user's own pause and onPause, a call ending must not restart playback.
        click(R.id.pause);
        controller.pause();
        callState(TelephonyManager.CALL_STATE_RINGING);
        callState(TelephonyManager.CALL_STATE_IDLE);
        assertFalse(PlaySongActivity.mp.isPlaying());
    }

    @Test
    public void shareOpensAChooserWithTheStoreLink() {
        open(0);

        // Sends the item to the activity's options-menu handling, as a tap would.
        shadowOf(activity).clickMenuItem(R.id.share);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent in EXTRA_INTENT; endsWith lets the text carry words
        // before the store link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=com.ixvavik.bhagwanbhaktiringtones"));
    }

    @Test
    public void rateOpensTheMarketPage() {
        open(0);

        shadowOf(activity).clickMenuItem(R.id.rate);

        assertEquals(Uri.parse("market://details?id=com.ixvavik.bhagwanbhaktiringtones"),
                shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void privacyOpensThePrivacyPage() {
        open(0);

        shadowOf(activity).clickMenuItem(R.id.privacy);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://apps-maker.example/privacy"), intent.getData());
    }

    /** Picks track index which in the ringtone chooser, then item setAs in the "Set As..." dialog. */
    File setAs(int which, int setAs) {
        shadowOf(activity).clickMenuItem(R.id.ringtone);
        // Each idle lets the click's posted work run, so the next dialog exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog setAsDialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Set As...", shadowOf(setAsDialog).getTitle());
        // Item 0 is ringtone and item 1 notification, as the test below uses them.
        shadowOf(setAsDialog).clickOnItem(setAs);
        // The file name takes the 0-based chooser index, so index 3 is Ringtone3.mp3, holding raw
        // song4.
        return new File(Environment.getExternalStorageDirectory() + "/Bhagwan Bhakti Ringtones/Ringtone" + which + ".mp3");
    }

    @Test
    public void setAsRingtoneAndNotificationCopyTheTrackAndMakeItTheDefault() throws Exception {
        open(0);
        // a file where the folder should be: the copy can't be written, so nothing is set
        File folder = new File(Environment.getExternalStorageDirectory(), "Bhagwan Bhakti Ringtones");
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        setAs(3, 0);
        // Failure must leave MediaStore untouched and say so in a toast.
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
        assertEquals("Could not save the ringtone", ShadowToast.getTextOfLatestToast());
        // Removed so the next attempt can create the real folder.
        assertTrue(folder.delete());

        byte[] song4;
        // Expected bytes: chooser index 3 maps to raw song4.
        try (InputStream in = activity.getResources().openRawResource(raw(4))) {
            song4 = in.readAllBytes();
        }

        File ringtone = setAs(3, 0);
        assertArrayEquals(song4, Files.readAllBytes(ringtone.toPath()));
        // First insert: the saved file's path, flagged as a ringtone only.
        ContentValues row = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(ringtone.getAbsolutePath(), row.getAsString(MediaStore.MediaColumns.DATA));
        assertTrue(row.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        assertFalse(row.getAsBoolean(MediaStore.Audio.Media.IS_NOTIFICATION));
        // Non-null means the new row was made the default ringtone.
        assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
        assertEquals("Set as Ringtone successfully!", ShadowToast.getTextOfLatestToast());

        // Choice 1 adds a second row with the flags swapped and sets the default notification
        // sound.
        setAs(3, 1);
        row = shadowOf(activity.getContentResolver()).getInsertStatements().get(1).getContentValues();
        assertFalse(row.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        assertTrue(row.getAsBoolean(MediaStore.Audio.Media.IS_NOTIFICATION));
        assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_NOTIFICATION));
        assertEquals("Set as Notification successfully!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wallpaperSetsTheChosenImage() {
        open(0);

        shadowOf(activity).clickMenuItem(R.id.wallpaper);
        shadowOf(Looper.getMainLooper()).idle();
        // Item 6 is the seventh image, so drawable image7 is expected.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(6);
        shadowOf(Looper.getMainLooper()).idle();

        // Loading WallpaperManager here relies on the placeholder WallpaperDescription class in
        // the test tree.
        assertTrue(WallpaperManager.getInstance(activity).hasResourceWallpaper(drawable(7)));
        assertEquals("Set wallpaper successfully...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backStopsPlaybackAndACallEndingDoesNotRestartIt() {
        open(0);

        activity.onBackPressed();
        // Runs onPause after the back press; a later idle call state must then leave playback
        // stopped.
        controller.pause();

        assertTrue(activity.isFinishing());
        assertFalse(PlaySongActivity.mp.isPlaying());
        callState(TelephonyManager.CALL_STATE_IDLE);
        assertFalse(PlaySongActivity.mp.isPlaying());
    }
}
