package com.synolix.dhmstreamsxc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import i4.l1_2;

// Live TV through the activity, started as the channel list starts it, against the panel stand-in.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class LiveTvTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    Sample sample;

    @Before
    public void setUp() throws Exception {
        sample = new Sample(folder.getRoot());
        sample.store("TV", "EXO");
    }

    @After
    public void tearDown() {
        sample.panel.stop();
    }

    PlayStreamEPGActivity start(int position) throws Exception {
        PlayStreamEPGActivity activity = Robolectric.buildActivity(PlayStreamEPGActivity.class, sample.liveIntent(position)).setup().get();
        PlayerStart.run(2000);
        return activity;
    }

    static List<String> epgTitles(PlayStreamEPGActivity activity) {
        List<String> titles = new ArrayList<>();
        for (int k = 0; k < activity.epgListView.getAdapter().getCount(); k++) {
            titles.add(activity.epgEntries.get(k).get("title"));
        }
        return titles;
    }

    @Test
    public void playsTheChannelAndShowsItsEpg() throws Exception {
        PlayStreamEPGActivity activity = start(1);
        assertEquals("UK Channels", activity.categoryNameView.getText().toString());
        assertEquals(4, activity.channelListView.getAdapter().getCount());
        assertEquals("Channel 4", activity.displayChannels.get(2).get("name"));
        l1_2 player = (l1_2) activity.exoPlayer;
        assertEquals(sample.liveIntent(1).getStringExtra("streamurl"), player.media.a.c.a.toString());
        assertEquals(3, player.getPlaybackState());
        assertNotEquals(View.VISIBLE, activity.loadingBar.getVisibility());

        assertEquals("ITV", activity.channelNameView.getText().toString());
        assertEquals("ITV show -30", activity.programTitleView.getText().toString());
        assertTrue(activity.programTimeView.getText().toString().matches("\\d{1,2}:\\d\\d [AP]M - \\d{1,2}:\\d\\d [AP]M"));
        assertTrue(activity.programDescView.getText().toString().contains("NEXT: ITV show 30"));
        // The two programmes that ended are left out; the rest come in start order.
        assertEquals(List.of("ITV show -30", "ITV show 30", "ITV show 90"), epgTitles(activity));
    }

    @Test
    public void aChannelWithoutProgrammesSaysSo() throws Exception {
        PlayStreamEPGActivity activity = start(3);
        assertEquals("EPG not available", activity.programTitleView.getText().toString());
        assertEquals("EPG not available", activity.programDescView.getText().toString());
        assertEquals(List.of("EPG not available"), epgTitles(activity));
        assertEquals("Unavailable", activity.epgEntries.get(0).get("start"));
    }

    @Test
    public void aStreamThatDoesNotOpenIsRetriedWithTheOtherSourceType() throws Exception {
        String missing = sample.panel.base() + "/live/" + Sample.USER + "/" + Sample.PASSWORD + "/999.m3u8";
        PlayStreamEPGActivity activity = Robolectric.buildActivity(PlayStreamEPGActivity.class,
                sample.liveIntent(1).putExtra("stream_id", "999").putExtra("streamurl", missing)).setup().get();
        l1_2 player = (l1_2) activity.exoPlayer;
        assertTrue(player.media instanceof HlsMediaSource);
        for (int k = 0; k < 50 && activity.exoSourceType.equals("hls"); k++) {
            PlayerStart.run(100);
        }
        assertEquals("other", activity.exoSourceType);
        assertTrue(player.media instanceof m5.e0_2);
        for (int k = 0; k < 50 && activity.exoSourceType.equals("other"); k++) {
            PlayerStart.run(100);
        }
        assertEquals("hls", activity.exoSourceType);
        assertTrue(player.media instanceof HlsMediaSource);
        assertEquals(missing, player.media.a.c.a.toString());
        assertFalse(activity.isFinishing());
    }
}
