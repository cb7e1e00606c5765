/*
 * Plays movies and series episodes in the player activity and checks the texts, progress bar,
 * resume prompt, stored positions and moving to the next episode. Each test stores the category
 * with sample.store and starts the activity with the movie or series intent. The back helper
 * closes the activity, after which resumeRow reads the stored position from the database. The
 * resume prompt is an AlertDialog, found through ShadowAlertDialog.
 */
package com.synolix.dhmstreamsxc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.scottishstreams.xciptv.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

// Movies and series episodes: playback, resume and the next episode.
public class MoviesTest extends PlayerCase {
    // BACK once the controls that the start shows have hidden.
    static void back(PlayStreamEPGActivity activity) throws Exception {
        // 5000 ms of looper time first, then one BACK must finish the activity.
        PlayerStart.run(5000);
        key(activity, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.isFinishing());
    }

    /**
     * Returns null when there is no latest dialog or it is closed; otherwise fails unless that
     * dialog is the resume prompt.
     */
    static AlertDialog resumeDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        assertEquals("Do you want to Resume Playback?", ((TextView) dialog.findViewById(R.id.txt_title_xd)).getText().toString());
        return dialog;
    }

    @Test
    public void aMoviePlaysFullScreenWithItsTexts() throws Exception {
        sample.store("VOD", "EXO");
        PlayStreamEPGActivity activity = start(sample.movieIntent());
        assertEquals("0", activity.layoutState);
        assertEquals(View.GONE, activity.sidePanelHolder.getVisibility());
        assertEquals("Big Movie", activity.programNameView.getText().toString());
        assertEquals("A long film.", activity.programDescView.getText().toString());
        assertEquals(View.VISIBLE, activity.progressSeekBar.getVisibility());
        assertEquals(View.VISIBLE, activity.forwardButton.getVisibility());
        assertTrue(exo(activity).isPlaying());
        // After 2000 ms the bar grows by 2, so it counts seconds, and the start time shows
        // H:MM:SS, e.g. 3 + 2 gives "0:00:05"; the string form holds only while the sum stays
        // below 10.
        int progress = activity.progressSeekBar.getProgress();
        PlayerStart.run(2000);
        assertEquals(progress + 2, activity.progressSeekBar.getProgress());
        assertEquals("0:00:0" + (progress + 2), activity.startTimeView.getText().toString());
        // The end time is the sample movie's length, twenty minutes.
        assertEquals("0:20:00", activity.endTimeView.getText().toString());
    }

    @Test
    public void aMovieResumesOrStartsAgainAndTrailersNeverAsk() throws Exception {
        sample.store("VOD", "EXO");
        PlayStreamEPGActivity activity = start(sample.movieIntent());
        // On the first start of this movie no resume prompt appears.
        key(activity, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
        assertEquals(null, resumeDialog());
        back(activity);
        // After one fast forward the position stored under "1-501" lies between 15 and 30 seconds.
        int stored = resumeRow("1-501");
        assertTrue(String.valueOf(stored), stored > 15000 && stored < 30000);

        activity = start(sample.movieIntent());
        // With a stored position the next start waits for the prompt and does not play.
        assertFalse(exo(activity).isPlaying());
        resumeDialog().findViewById(R.id.button_yes).performClick();
        PlayerStart.run(100);
        assertTrue(exo(activity).isPlaying());
        // Compared in whole seconds, so small movement after the jump does not matter.
        assertEquals(stored / 1000, exo(activity).getCurrentPosition() / 1000);
        back(activity);

        activity = start(sample.movieIntent());
        // button_no starts at 0; a fast forward and BACK then store a position again.
        resumeDialog().findViewById(R.id.button_no).performClick();
        assertEquals(0, exo(activity).getCurrentPosition() / 1000);
        assertTrue(exo(activity).isPlaying());
        key(activity, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
        back(activity);
        assertTrue(resumeRow("1-501") > 0);

        // A trailer start must open no new dialog, so the latest dialog stays the same object.
        AlertDialog previous = ShadowAlertDialog.getLatestAlertDialog();
        activity = start(sample.movieIntent().putExtra("isTrailer", "yes"));
        assertSame(previous, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(exo(activity).isPlaying());
        back(activity);

        activity = start(sample.movieIntent());
        resumeDialog().findViewById(R.id.button_yes).performClick();
        // After W is given 1150000, BACK leaves no resume position for the movie.
        exo(activity).W(1150000);
        back(activity);
        assertEquals(0, resumeRow("1-501"));
    }

    @Test
    public void anEpisodeResumesAndIsMarkedWatchedAtItsEnd() throws Exception {
        sample.store("SERIES", "EXO");
        PlayStreamEPGActivity activity = start(sample.seriesIntent());
        assertEquals("Episode 1", activity.programNameView.getText().toString());
        assertEquals("Season: 1 Episode: 1", activity.programDescView.getText().toString());
        assertTrue(exo(activity).isPlaying());
        // After W is given 60000, the stored position is above 60000.
        exo(activity).W(60000);
        back(activity);
        int stored = resumeRow("1-601");
        assertTrue(stored > 60000);
        // The resume row for key "1-601" carries "1-77" in its name column.
        try (nb.LiveDatabase live = new nb.LiveDatabase(RuntimeEnvironment.getApplication())) {
            assertEquals("1-77", android.database.DatabaseUtils.stringForQuery(live.getReadableDatabase(),
                    "SELECT name FROM resume WHERE key = '1-601'", null));
        }

        activity = start(sample.seriesIntent());
        resumeDialog().findViewById(R.id.button_yes).performClick();
        PlayerStart.run(100);
        assertEquals(stored / 1000, exo(activity).getCurrentPosition() / 1000);
        // After W is given 250000 and BACK, the resume row is cleared and one watched row for
        // "1-601" exists.
        exo(activity).W(250000);
        back(activity);
        assertEquals(0, resumeRow("1-601"));
        try (nb.SeriesDatabase series = new nb.SeriesDatabase(RuntimeEnvironment.getApplication())) {
            assertEquals(1, android.database.DatabaseUtils.queryNumEntries(series.getReadableDatabase(), "watched", "key = '1-601'"));
        }
    }

    /**
     * After W is given 299000 and 3000 ms pass, the next-episode holder must show.
     */
    static void toTheEnd(PlayStreamEPGActivity activity) throws Exception {
        exo(activity).W(299000);
        PlayerStart.run(3000);
        assertEquals(View.VISIBLE, activity.nextEpisodeHolder.getVisibility());
    }

    @Test
    public void nextEpisodeAtTheEndUntilTheLast() throws Exception {
        sample.store("SERIES", "EXO");
        PlayStreamEPGActivity activity = start(sample.seriesIntent());
        toTheEnd(activity);
        // Kept to prove that the next episode gets a new player object.
        i4.q_2 first = activity.exoPlayer;
        click(activity, R.id.btn_play_next_episode);
        assertEquals(View.GONE, activity.nextEpisodeHolder.getVisibility());
        assertNotSame(first, activity.exoPlayer);
        // Episode 2's URL is built from the panel base and the series path for stream 602.
        assertEquals(sample.panel.base() + "/series/demo/secret/602.m3u8", exo(activity).media.a.c.a.toString());
        assertEquals("Episode 2", activity.programNameView.getText().toString());
        assertEquals("Season: 1 Episode: 2", activity.programDescView.getText().toString());
        assertTrue(exo(activity).isPlaying());

        toTheEnd(activity);
        click(activity, R.id.btn_play_next_episode);
        // The third episode plays a /direct/ URL rather than a series path.
        assertEquals(sample.panel.base() + "/direct/603.m3u8", exo(activity).media.a.c.a.toString());
        toTheEnd(activity);
        // On the last episode the next-episode button finishes the activity.
        click(activity, R.id.btn_play_next_episode);
        assertTrue(activity.isFinishing());

        activity = start(sample.seriesIntent());
        toTheEnd(activity);
        // btn_play_episode_back also finishes the activity.
        click(activity, R.id.btn_play_episode_back);
        assertTrue(activity.isFinishing());
    }
}
