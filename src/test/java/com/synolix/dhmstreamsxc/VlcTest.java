package com.synolix.dhmstreamsxc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;

import com.scottishstreams.xciptv.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.videolan.libvlc.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

// The libVLC engine: live TV, movies and episodes, its controls, and recording.
public class VlcTest extends PlayerCase {
    static String url(PlayStreamEPGActivity activity) {
        return activity.vlcPlayer.getMedia().getUri().toString();
    }

    @Test
    public void liveTvMoviesAndEpisodesPlayThroughLibVlc() throws Exception {
        Sample.prefs().putString("whichplayer_tv", "VLC").putString("whichplayer_vod", "VLC").putString("whichplayer_series", "VLC")
                .putString("plyer_vlc_buffer", "1500").putString("vlc_hw", "no").putString("agent", "Box/1.0").commit();
        String live = sample.liveIntent(1).getStringExtra("streamurl");
        PlayStreamEPGActivity activity = start(sample.liveIntent(1).putExtra("streamurl", live.replace("102", "10 2")));
        MediaPlayer vlc = activity.vlcPlayer;
        assertEquals(live, url(activity));
        assertTrue(vlc.libVLC.options.containsAll(List.of("--live-caching=1500", "--file-caching=1500", "--aout=android_audiotrack")));
        assertTrue(vlc.getMedia().options.containsAll(List.of(":network-caching=1500", ":http-user-agent=Box/1.0")));
        assertFalse(vlc.getMedia().hwDecoderEnabled);
        assertEquals((int) (activity.screenWidth * 0.45 * 0.56), vlc.windowHeight);
        assertEquals(activity.screenWidth + ":" + activity.screenHeight, vlc.aspectRatio);
        assertTrue(vlc.isPlaying());
        assertEquals(View.INVISIBLE, activity.loadingBar.getVisibility());
        assertEquals(View.GONE, activity.playerView.getVisibility());
        assertEquals(View.VISIBLE, activity.recordButton.getVisibility());
        assertEquals(null, activity.exoPlayer);
        tap(activity.findViewById(R.id.layout_player_top_layer));
        assertEquals(activity.screenHeight, vlc.windowHeight);

        sample.store("VOD", "EXO");
        activity = start(sample.movieIntent());
        assertEquals(sample.movieIntent().getStringExtra("streamurl"), url(activity));
        assertTrue(activity.vlcPlayer.isPlaying());
        sample.store("SERIES", "EXO");
        activity = start(sample.seriesIntent());
        assertTrue(url(activity).endsWith("/series/demo/secret/601.m3u8"));
        assertEquals("Season: 1 Episode: 1", activity.programDescView.getText().toString());
        assertTrue(activity.vlcPlayer.isPlaying());
        activity.vlcPlayer.setTime(299000);
        PlayerStart.run(3000);
        assertEquals(300000, activity.vlcPlayer.getTime());
        assertEquals(View.VISIBLE, activity.nextEpisodeHolder.getVisibility());
        MediaPlayer first = activity.vlcPlayer;
        click(activity, R.id.btn_play_next_episode);
        assertTrue(first.libVLC.released && first.getMedia().released);
        assertFalse(activity.vlcPlayer.libVLC.released);
        assertTrue(url(activity).endsWith("/series/demo/secret/602.m3u8"));
        assertEquals("Season: 1 Episode: 2", activity.programDescView.getText().toString());
        assertTrue(activity.vlcPlayer.isPlaying());
    }

    @Test
    public void controlsAndResumeActOnLibVlc() throws Exception {
        sample.store("VOD", "VLC");
        PlayStreamEPGActivity activity = start(sample.movieIntent());
        MediaPlayer vlc = activity.vlcPlayer;
        assertEquals("0:20:00", activity.endTimeView.getText().toString());
        click(activity, R.id.btn_p_play);
        assertFalse(vlc.isPlaying());
        activity.loadingBar.setVisibility(View.VISIBLE);
        click(activity, R.id.btn_p_play);
        assertTrue(vlc.isPlaying());
        assertEquals(View.INVISIBLE, activity.loadingBar.getVisibility());
        vlc.setTime(60000);
        click(activity, R.id.btn_p_forward);
        assertEquals(75, vlc.getTime() / 1000);
        click(activity, R.id.btn_p_rewind);
        click(activity, R.id.btn_p_rewind);
        assertEquals(46, vlc.getTime() / 1000);

        List<String> ratios = new ArrayList<>();
        for (int k = 0; k < 5; k++) {
            click(activity, R.id.btn_p_zoom);
            ratios.add(vlc.aspectRatio + " " + vlc.scale);
        }
        String full = activity.screenWidth + ":" + activity.screenHeight;
        assertEquals(List.of("null 0.0", "16:9 0.0", "4:3 0.0", "null 1.0", full + " 1.0"), ratios);

        PlayerStart.run(5000);
        key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(90, vlc.getVolume());
        assertEquals(View.VISIBLE, activity.videoVolumeHolder.getVisibility());
        assertEquals("90", activity.prefs.getString("last_volume_vlc", null));
        key(activity, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(100, vlc.getVolume());

        key(activity, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.isFinishing());
        assertEquals(vlc.getTime() / 1000, resumeRow("1-501") / 1000);
        start(sample.movieIntent());
        assertNotNull(MoviesTest.resumeDialog());
    }

    @Test
    public void theRecordButtonRecordsUntilPressedAgain() throws Exception {
        Sample.prefs().putString("rec_path", "/sdcard/Recordings").commit();
        sample.store("TV", "VLC");
        PlayStreamEPGActivity activity = start(sample.liveIntent(2));
        click(activity, R.id.btn_p_rec);
        assertEquals(View.VISIBLE, activity.recordingLogo.getVisibility());
        String path;
        try (nb.RecordingDatabase recordings = new nb.RecordingDatabase(RuntimeEnvironment.getApplication());
             Cursor row = recordings.getReadableDatabase().rawQuery("SELECT path, name, url, status FROM recordings", null)) {
            assertTrue(row.moveToFirst());
            path = row.getString(0);
            assertTrue(path, path.matches("/sdcard/Recordings/Channel4\\d{14}\\.mp4"));
            assertEquals("Channel 4", row.getString(1));
            assertEquals(url(activity), row.getString(2));
            assertEquals("Recorded", row.getString(3));
        }
        assertTrue(activity.vlcPlayer.getMedia().options
                .contains(":sout=#duplicate{dst=display,dst=standard{access=file,mux=mp4,dst=" + path + "}}"));
        assertTrue(activity.vlcPlayer.isPlaying());
        click(activity, R.id.btn_p_rec);
        assertEquals(View.GONE, activity.recordingLogo.getVisibility());
        assertTrue(activity.vlcPlayer.getMedia().options.stream().noneMatch(option -> option.startsWith(":sout=#")));
        assertTrue(activity.vlcPlayer.isPlaying());
    }
}
