/*
 * Tests the ExoPlayer controls through clicks and keys. fullScreenLive taps the player into layout
 * state "0" and waits for the controls to hide. Each test then drives buttons, D-pad and media
 * keys and checks position, volume, resize mode or track dialogs. choose opens a track dialog,
 * lists its entries and can pick one.
 */
package com.synolix.dhmstreamsxc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.scottishstreams.xciptv.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import i4.l1_2;

// The media controls with the ExoPlayer engine: show and hide, play/pause, seeking, volume, zoom and tracks.
public class ControlsTest extends PlayerCase {
    PlayStreamEPGActivity fullScreenLive() throws Exception {
        PlayStreamEPGActivity activity = start(sample.liveIntent(1));
        tap(activity.findViewById(R.id.layout_player_top_layer));
        assertEquals("0", activity.layoutState);
        // 5 s without input lets the controls hide by themselves.
        PlayerStart.run(5000);
        assertEquals(View.GONE, activity.mediaControlHolder.getVisibility());
        return activity;
    }

    @Test
    public void controlsShowHideAndPlayPause() throws Exception {
        PlayStreamEPGActivity activity = fullScreenLive();
        // Centre shows the controls. Focusing a button 3 s later restarts the hide timer, so they
        // are still visible 3 s after that and gone 2.5 s later.
        key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(View.VISIBLE, activity.mediaControlHolder.getVisibility());
        PlayerStart.run(3000);
        activity.audioTrackButton.requestFocus();
        PlayerStart.run(3000);
        assertEquals(View.VISIBLE, activity.mediaControlHolder.getVisibility());
        PlayerStart.run(2500);
        assertEquals(View.GONE, activity.mediaControlHolder.getVisibility());

        click(activity, R.id.btn_p_play);
        assertFalse(exo(activity).isPlaying());
        assertEquals(R.drawable.btn_player_play, icon(activity.playPauseButton));
        key(activity, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertTrue(exo(activity).isPlaying());
        assertEquals(R.drawable.btn_player_pause, icon(activity.playPauseButton));
        // MEDIA_STOP toggles here: the first press stops playback and the second starts it again.
        key(activity, KeyEvent.KEYCODE_MEDIA_STOP);
        assertFalse(exo(activity).isPlaying());
        key(activity, KeyEvent.KEYCODE_MEDIA_STOP);
        assertTrue(exo(activity).isPlaying());
    }

    @Test
    public void seekingAMovie() throws Exception {
        sample.store("VOD", "EXO");
        PlayStreamEPGActivity activity = start(sample.movieIntent());
        l1_2 player = exo(activity);
        assertTrue(player.isPlaying());
        click(activity, R.id.btn_p_play);
        // Seek to 60 s. Forward and fast-forward each add 15 s (75, then 90), and rewind and
        // REWIND each take 15 s off (back to 60).
        player.W(60000);
        click(activity, R.id.btn_p_forward);
        assertEquals(75, player.getCurrentPosition() / 1000);
        key(activity, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
        assertEquals(90, player.getCurrentPosition() / 1000);
        click(activity, R.id.btn_p_rewind);
        key(activity, KeyEvent.KEYCODE_MEDIA_REWIND);
        assertEquals(60, player.getCurrentPosition() / 1000);
        // From 5 s, a 15 s rewind stops at 0 instead of going negative.
        player.W(5000);
        key(activity, KeyEvent.KEYCODE_MEDIA_REWIND);
        assertEquals(0, player.getCurrentPosition() / 1000);

        // Seek bar progress is in seconds, so 1190 seeks to 1190 s once tracking stops.
        activity.progressSeekBar.setProgress(1190);
        shadowOf(activity.progressSeekBar).getOnSeekBarChangeListener().onStopTrackingTouch(activity.progressSeekBar);
        assertEquals(1190, player.getCurrentPosition() / 1000);
        // 1190 + 15 would pass the 1200 s length, so forward stops at 1198 s.
        click(activity, R.id.btn_p_forward);
        assertEquals(1198, player.getCurrentPosition() / 1000);
        PlayerStart.run(1000);
        assertEquals(1198, activity.progressSeekBar.getProgress());
        // Times show as h:mm:ss: 1198 s reads "0:19:58" and the 1200 s length reads "0:20:00".
        assertEquals("0:19:58", activity.startTimeView.getText().toString());
        assertEquals("0:20:00", activity.endTimeView.getText().toString());
    }

    @Test
    public void volumeKeysAreKeptForTheNextStart() throws Exception {
        // The stored volume is a percentage: "50" starts the player at 0.5.
        Sample.prefs().putString("last_volume", "50").commit();
        PlayStreamEPGActivity activity = fullScreenLive();
        assertEquals(0.5F, exo(activity).A, 0.001F);
        // In full-screen live, right raises and left lowers by 0.1: 0.5 + 0.1 + 0.1 − 0.1 = 0.6.
        // The bar shows 60 and hides after 4 s.
        key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(0.6F, exo(activity).A, 0.001F);
        assertEquals(View.VISIBLE, activity.audioVolumeHolder.getVisibility());
        assertEquals(60, activity.audioVolumeSeek.getProgress());
        PlayerStart.run(4000);
        assertEquals(View.GONE, activity.audioVolumeHolder.getVisibility());

        sample.store("VOD", "EXO");
        activity = start(sample.movieIntent());
        // The movie starts at the 0.6 kept from live. Up raises it to 0.7 and two downs bring it
        // to 0.5.
        assertEquals(0.6F, exo(activity).A, 0.001F);
        PlayerStart.run(5000);
        key(activity, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(View.VISIBLE, activity.videoVolumeHolder.getVisibility());
        key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(0.5F, exo(activity).A, 0.001F);
        assertEquals(50, activity.videoVolumeSeek.getProgress());
    }

    @Test
    public void zoomCyclesTheResizeModes() throws Exception {
        PlayStreamEPGActivity activity = fullScreenLive();
        List<Integer> modes = new ArrayList<>();
        for (int k = 0; k < 5; k++) {
            click(activity, R.id.btn_p_zoom);
            modes.add(activity.playerView.getResizeMode());
        }
        // Each click moves to the next of modes 0 to 4, wrapping from 4 back to 0.
        assertEquals(List.of(4, 0, 1, 2, 3), modes);
    }

    static List<String> choose(PlayStreamEPGActivity activity, int button, int item) throws Exception {
        click(activity, button);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = dialog.getListView();
        List<String> items = new ArrayList<>();
        for (int k = 0; k < list.getAdapter().getCount(); k++) {
            items.add(list.getAdapter().getItem(k).toString());
        }
        // A negative item only lists the entries and leaves the dialog open.
        if (item >= 0) {
            shadowOf(dialog).clickOnItem(item);
        }
        return items;
    }

    @Test
    public void audioSubtitleAndVideoTracksOfAnHlsStream() throws Exception {
        // The master playlist offers two audio renditions, one subtitle track and two video
        // variants, which the three dialogs list by name or resolution.
        sample.write("live/master.m3u8", "#EXTM3U\n"
                + "#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"aac\",NAME=\"English\",LANGUAGE=\"en\",URI=\"en.m3u8\"\n"
                + "#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"aac\",NAME=\"Deutsch\",LANGUAGE=\"de\",URI=\"de.m3u8\"\n"
                + "#EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID=\"subs\",NAME=\"English CC\",LANGUAGE=\"en\",URI=\"cc.m3u8\"\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360,AUDIO=\"aac\"\nlow.m3u8\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=2500000,RESOLUTION=1280x720,AUDIO=\"aac\"\nhigh.m3u8\n");
        PlayStreamEPGActivity activity = start(sample.liveIntent(1).putExtra("streamurl", sample.panel.base() + "/live/master.m3u8"));
        assertEquals(List.of("English", "Deutsch"), choose(activity, R.id.btn_p_audio, 1));
        g6.e_2.f_2 override = activity.trackSelector.a().b(1);
        assertEquals(1, override.b);
        assertEquals(List.of("English CC"), choose(activity, R.id.btn_p_sub, -1));
        assertEquals(List.of("640x360", "1280x720"), choose(activity, R.id.btn_p_video, -1));
        // The custom-subtitle button toggles: a second click reverses what the first one set.
        click(activity, R.id.btn_p_cust_sub);
        assertTrue(activity.trackSelector.a().c(2));
        click(activity, R.id.btn_p_cust_sub);
        assertFalse(activity.trackSelector.a().c(2));
    }
}
