/*
 * Drives the player activity in live-TV mode under Robolectric, starting it with the sample's live
 * intents and checking what the channel list, EPG panel and player show. Each test begins from the
 * setup PlayerCase gives, then acts through its key, click and tap helpers. Each of those helpers
 * runs the main looper for a fixed time, so the activity's delayed work and the sample panel's
 * answers land before the assertions. The helpers epgTitles, channels and playing read the
 * activity's list data and the file name of the URL the player holds.
 */
package com.synolix.dhmstreamsxc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.scottishstreams.xciptv.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import i4.l1_2;

// Live TV through the activity, started as the channel list starts it, against the panel stand-in.
public class LiveTvTest extends PlayerCase {
    /**
     * Passes the sample's live intent for that list position to PlayerCase.start, which creates
     * the activity and then runs 2000 ms of looper time.
     */
    PlayStreamEPGActivity start(int position) throws Exception {
        return start(sample.liveIntent(position));
    }

    /**
     * Reads titles from epgEntries only up to the EPG adapter's count, so it relies on the adapter
     * showing those entries in the same order; extra entries are ignored.
     */
    static List<String> epgTitles(PlayStreamEPGActivity activity) {
        List<String> titles = new ArrayList<>();
        for (int k = 0; k < activity.epgListView.getAdapter().getCount(); k++) {
            titles.add(activity.epgEntries.get(k).get("title"));
        }
        return titles;
    }

    @Test
    public void playsTheChannelAndShowsItsEpg() throws Exception {
        // Position 1 of UK Channels; the assertions below show the category holds four channels,
        // with ITV at 1 and Channel 4 at 2.
        PlayStreamEPGActivity activity = start(1);
        assertEquals("UK Channels", activity.categoryNameView.getText().toString());
        assertEquals(4, activity.channelListView.getAdapter().getCount());
        assertEquals("Channel 4", activity.displayChannels.get(2).get("name"));
        l1_2 player = exo(activity);
        // The player must hold exactly the intent's streamurl extra, so the URL reaches the player
        // unchanged.
        assertEquals(sample.liveIntent(1).getStringExtra("streamurl"), player.media.a.c.a.toString());
        assertEquals(3, player.getPlaybackState());
        // Only inequality is checked, so the spinner may be either GONE or INVISIBLE.
        assertNotEquals(View.VISIBLE, activity.loadingBar.getVisibility());

        assertEquals("ITV", activity.channelNameView.getText().toString());
        assertEquals("ITV show -30", activity.programTitleView.getText().toString());
        // Two 12-hour times, e.g. "9:05 PM - 10:00 PM"; the hour may have one or two digits.
        assertTrue(activity.programTimeView.getText().toString().matches("\\d{1,2}:\\d\\d [AP]M - \\d{1,2}:\\d\\d [AP]M"));
        // The description carries the following programme after a "NEXT:" marker.
        assertTrue(activity.programDescView.getText().toString().contains("NEXT: ITV show 30"));
        // The two programmes that ended are left out; the rest come in start order.
        assertEquals(List.of("ITV show -30", "ITV show 30", "ITV show 90"), epgTitles(activity));
    }

    @Test
    public void aChannelWithoutProgrammesSaysSo() throws Exception {
        // Position 3 is a channel for which the sample has no programmes.
        PlayStreamEPGActivity activity = start(3);
        assertEquals("EPG not available", activity.programTitleView.getText().toString());
        assertEquals("EPG not available", activity.programDescView.getText().toString());
        assertEquals(List.of("EPG not available"), epgTitles(activity));
        // The placeholder row's start is the word "Unavailable", which Methods.reformat passes
        // through unchanged, as MethodsTest checks.
        assertEquals("Unavailable", activity.epgEntries.get(0).get("start"));
    }

    @Test
    public void aStreamThatDoesNotOpenIsRetriedWithTheOtherSourceType() throws Exception {
        // Stream id 999 makes a URL the panel has no stream for, so opening it fails.
        String missing = sample.panel.base() + "/live/" + Sample.USER + "/" + Sample.PASSWORD + "/999.m3u8";
        // create rather than start, so no looper time has passed when the polling below begins.
        PlayStreamEPGActivity activity = create(sample.liveIntent(1).putExtra("stream_id", "999").putExtra("streamurl", missing));
        l1_2 player = exo(activity);
        // The first HLS attempt may already have failed while the activity was set up, so no assertion before the loop.
        for (int k = 0; k < 50 && activity.exoSourceType.equals("hls"); k++) {
            PlayerStart.run(100);
        }
        // Each loop gives at most 50 × 100 ms = 5 s of looper time for the type to change; the
        // assertion after it catches a switch that never came.
        assertEquals("other", activity.exoSourceType);
        // After the HLS failure the source type is "other" and the player's media is an m5.e0_2
        // instance.
        assertTrue(player.media instanceof m5.e0_2);
        for (int k = 0; k < 50 && activity.exoSourceType.equals("other"); k++) {
            PlayerStart.run(100);
        }
        // That attempt fails too and the type returns to "hls", so the activity keeps alternating
        // between the two types and does not close, as isFinishing shows.
        assertEquals("hls", activity.exoSourceType);
        assertTrue(player.media instanceof HlsMediaSource);
        // The same URL is kept across both switches.
        assertEquals(missing, player.media.a.c.a.toString());
        assertFalse(activity.isFinishing());
    }

    // Moving around live TV: channels, categories, favourites and full screen.
    String playing(PlayStreamEPGActivity activity) {
        // Keeps the text after the last slash, e.g. ".../live/USER/PASSWORD/102.m3u8" gives
        // "102.m3u8", so tests name the playing channel by its stream file.
        String url = exo(activity).media.a.c.a.toString();
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * Same pattern as epgTitles, reading names from displayChannels.
     */
    static List<String> channels(PlayStreamEPGActivity activity) {
        List<String> names = new ArrayList<>();
        for (int k = 0; k < activity.channelListView.getAdapter().getCount(); k++) {
            names.add(activity.displayChannels.get(k).get("name"));
        }
        return names;
    }

    @Test
    public void fullScreenChannelKeysAndButtons() throws Exception {
        // With EPG mode "no" the activity opens with layoutState "0" and the side panel hidden.
        Sample.settings().putString("ORT_LIVE_TV_EPG_MODE", "no").commit();
        PlayStreamEPGActivity activity = start(0);
        assertEquals("0", activity.layoutState);
        assertEquals(View.GONE, activity.sidePanelHolder.getVisibility());
        // UP on the first channel keeps index 0 and stream 101, so there is no wrap to the last
        // channel.
        key(activity, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(0, activity.channelIndex);
        assertEquals("101.m3u8", playing(activity));
        // DOWN moves to index 1, plays 102 and shows its name in programNameView.
        key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("ITV", activity.programNameView.getText().toString());
        assertEquals("102.m3u8", playing(activity));
        // btn_ch_down steps forward like DPAD_DOWN and btn_ch_up steps back.
        click(activity, R.id.btn_ch_down);
        assertEquals("Channel 4", activity.programNameView.getText().toString());
        assertEquals("103.m3u8", playing(activity));
        click(activity, R.id.btn_ch_up);
        assertEquals("102.m3u8", playing(activity));
        // Three DOWNs from index 1 would reach 4, but the category has four channels, so the index
        // stops at 3 on stream 104; no wrap at this end either.
        key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(3, activity.channelIndex);
        assertEquals("104.m3u8", playing(activity));
    }

    @Test
    public void theListSelectionSwitchesAndARowClickPlaysOrGoesFullScreen() throws Exception {
        PlayStreamEPGActivity activity = start(1);
        // Kept so the next check can prove the media object was not replaced.
        m5.t_2 media = exo(activity).media;
        // Selecting the row that is already playing changes nothing, even after 2000 ms.
        activity.channelListView.setSelection(1);
        PlayerStart.run(2000);
        assertSame(media, exo(activity).media);
        // Selecting row 2 switches after a delay: 1000 ms later 102 still plays, and after another
        // 1000 ms it is 103.
        activity.channelListView.setSelection(2);
        PlayerStart.run(1000);
        assertEquals("102.m3u8", playing(activity));
        PlayerStart.run(1000);
        assertEquals("103.m3u8", playing(activity));
        // The channel name above the EPG is upper case, while the list entry reads "Channel 4".
        assertEquals("CHANNEL 4", activity.channelNameView.getText().toString());
        assertEquals("Channel 4 show -30", activity.programTitleView.getText().toString());
        // Clicking row 0, which is not playing, plays it and keeps the panels, layoutState "1".
        activity.channelListView.performItemClick(null, 0, 0);
        PlayerStart.run(100);
        assertEquals("101.m3u8", playing(activity));
        assertEquals("1", activity.layoutState);
        // Clicking the row that is already playing goes full screen instead, layoutState "0".
        activity.channelListView.performItemClick(null, 0, 0);
        PlayerStart.run(1000);
        assertEquals("101.m3u8", playing(activity));
        assertEquals("0", activity.layoutState);
    }

    @Test
    public void categoryKeysAndArrowsStopAtBothEnds() throws Exception {
        PlayStreamEPGActivity activity = start(1);
        // RIGHT from UK Channels reaches Sports; the arrow click that follows leaves it there, so
        // Sports is the last category.
        key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("Sports", activity.categoryNameView.getText().toString());
        assertEquals(List.of("Sky Sports", "Eurosport"), channels(activity));
        click(activity, R.id.btn_right_cat);
        assertEquals("Sports", activity.categoryNameView.getText().toString());
        // Two steps left of Sports is Recent Search, which starts empty.
        click(activity, R.id.btn_left_cat);
        click(activity, R.id.btn_left_cat);
        assertEquals("Recent Search", activity.categoryNameView.getText().toString());
        assertEquals(List.of(), channels(activity));
        // Recent Search reads the tv_arraylist_search preference as a JSON array; the list shows
        // the new row only after the category is loaded again, hence the LEFT and RIGHT round
        // trip.
        Sample.prefs().putString("tv_arraylist_search", "[{\"name\":\"Eurosport\",\"stream_id\":\"202\"}]").commit();
        key(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(List.of("Eurosport"), channels(activity));
        // One LEFT reaches Favorites at position 0; the second press does not move past it.
        key(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        key(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals("Favorites", activity.categoryNameView.getText().toString());
        assertEquals(0, activity.categoryPosition);
    }

    @Test
    public void aLongPressAddsAndRemovesAFavourite() throws Exception {
        PlayStreamEPGActivity activity = start(1);
        // A long press on row 2, Channel 4, makes it a favourite, shown by the row's txt_ch_fav.
        activity.channelListView.getOnItemLongClickListener().onItemLongClick(activity.channelListView, null, 2, 2);
        PlayerStart.run(500);
        // Asks the adapter for a fresh row view, so the check reflects the adapter's current data.
        View row = activity.channelListView.getAdapter().getView(2, null, activity.channelListView);
        assertEquals(View.VISIBLE, row.findViewById(R.id.txt_ch_fav).getVisibility());
        // Two LEFTs from UK Channels reach Favorites, which now holds only Channel 4.
        key(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        key(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(List.of("Channel 4"), channels(activity));
        // A second long press removes the favourite; Favorites is seen empty only after RIGHT then
        // LEFT reload it.
        activity.channelListView.getOnItemLongClickListener().onItemLongClick(activity.channelListView, null, 0, 0);
        PlayerStart.run(500);
        row = activity.channelListView.getAdapter().getView(0, null, activity.channelListView);
        assertEquals(View.GONE, row.findViewById(R.id.txt_ch_fav).getVisibility());
        key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(List.of(), channels(activity));
    }

    @Test
    public void aTapGoesFullScreenAndBackReturnsThenCloses() throws Exception {
        PlayStreamEPGActivity activity = start(1);
        // A tap on the top layer over the video goes full screen and hides both panels.
        tap(activity.findViewById(R.id.layout_player_top_layer));
        assertEquals("0", activity.layoutState);
        assertEquals(View.GONE, activity.sidePanelHolder.getVisibility());
        assertEquals(View.GONE, activity.epgHolder.getVisibility());
        // Waits 5000 ms before BACK, as MoviesTest.back does.
        PlayerStart.run(5000);
        // From full screen BACK restores both panels with layoutState "1"; the next BACK finishes
        // the activity.
        key(activity, KeyEvent.KEYCODE_BACK);
        assertEquals("1", activity.layoutState);
        assertEquals(View.VISIBLE, activity.sidePanelHolder.getVisibility());
        assertEquals(View.VISIBLE, activity.epgHolder.getVisibility());
        assertFalse(activity.isFinishing());
        key(activity, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.isFinishing());
    }

    // The EPG of an EZ server panel, programme details and 24-hour times.
    @Test
    public void ezServerEpgOnStartAndOnEachChannelChange() throws Exception {
        // Stored before the start, so the EZ server EPG is used for the first channel as well as
        // later ones.
        Sample.prefs().putString("whichPanel", "ezserver").commit();
        PlayStreamEPGActivity activity = start(1);
        assertEquals("ITV", activity.channelNameView.getText().toString());
        assertEquals("ITV show -30", activity.programTitleView.getText().toString());
        assertTrue(activity.programTimeView.getText().toString().matches("\\d{1,2}:\\d\\d [AP]M - \\d{1,2}:\\d\\d [AP]M"));
        // Only the next title is required here; no "NEXT:" marker is checked.
        assertTrue(activity.programDescView.getText().toString().contains("ITV show 30"));
        assertEquals(List.of("ITV show -30", "ITV show 30", "ITV show 90"), epgTitles(activity));
        // Row 3, Local TV, has no programmes and shows the placeholder.
        activity.channelListView.performItemClick(null, 3, 3);
        PlayerStart.run(1000);
        assertEquals("Local TV", activity.channelNameView.getText().toString());
        assertEquals("EPG not available", activity.programTitleView.getText().toString());
        assertEquals(List.of("EPG not available"), epgTitles(activity));
        activity.channelListView.performItemClick(null, 2, 2);
        PlayerStart.run(1000);
        assertEquals("Channel 4 show -30", activity.programTitleView.getText().toString());
        // With the panel stopped, the EPG for row 0 cannot be fetched: Channel 4's programme stays
        // on screen while 101 plays, so a failed fetch keeps the last EPG shown.
        sample.panel.stop();
        activity.channelListView.performItemClick(null, 0, 0);
        PlayerStart.run(1000);
        assertEquals("Channel 4 show -30", activity.programTitleView.getText().toString());
        assertEquals("101.m3u8", playing(activity));
    }

    @Test
    public void anEpgRowShowsTheProgrammeUntilOk() throws Exception {
        PlayStreamEPGActivity activity = start(1);
        // Row 1 opens a dialog with title, time range, a blank line and the description;
        // button_yes closes it.
        activity.epgListView.performItemClick(null, 1, 1);
        PlayerStart.run(100);
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        String text = ((android.widget.TextView) dialog.findViewById(R.id.txt_title_xd)).getText().toString();
        assertTrue(text, text.matches("ITV show 30\\n\\d{1,2}:\\d\\d [AP]M - \\d{1,2}:\\d\\d [AP]M\\n\\nAbout ITV show 30"));
        dialog.findViewById(R.id.button_yes).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void twentyFourHourTimesOnBothPanels() throws Exception {
        // With "24" the times lose their AM/PM suffix, both in the info line and in the EPG rows.
        Sample.settings().putString("ORT_TIME_FORMAT", "24").commit();
        PlayStreamEPGActivity activity = start(1);
        String hours = "\\d{1,2}:\\d\\d - \\d{1,2}:\\d\\d";
        assertTrue(activity.programTimeView.getText().toString().matches(hours));
        View row = activity.epgListView.getAdapter().getView(0, null, activity.epgListView);
        assertTrue(((android.widget.TextView) row.findViewById(R.id.txt_epg_start)).getText().toString().matches("\\d{1,2}:\\d\\d"));
        // ORT_WHICH_PANEL changes after start; after the next channel click the EPG still loads
        // and its times are still 24-hour.
        Sample.settings().putString("ORT_WHICH_PANEL", "ezserver").commit();
        activity.channelListView.performItemClick(null, 2, 2);
        PlayerStart.run(1000);
        assertEquals("Channel 4 show -30", activity.programTitleView.getText().toString());
        assertTrue(activity.programTimeView.getText().toString().matches(hours));
    }
}
