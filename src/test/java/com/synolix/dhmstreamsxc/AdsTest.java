/*
 * Tests the player's ad flow. adsOn stores the ad settings. Each test then opens a movie, episode
 * or live channel, moves the playback position, and runs the player task or the main looper. It
 * checks which ad tag the activity picked and that content resumes after the ad.
 */
package com.synolix.dhmstreamsxc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

// VAST ads on the IMA stand-in: pre-roll, mid-roll and post-roll around movies and episodes, none for live TV.
public class AdsTest extends PlayerCase {
    /**
     * Turns ads on with separate pre, mid and post tags for movies and series. The mid-roll
     * minutes are 1 for movies and 2 for series, and the tag must carry the stored IP address and
     * device ad id.
     */
    static void adsOn() {
        Sample.prefs().putString("vadse", "yes").putString("vpru", "http://ads.test/pre?m=1").putString("vmru", "http://ads.test/mid?m=1")
                .putString("vporu", "http://ads.test/post?m=1").putString("spru", "http://ads.test/spre?s=1")
                .putString("smru", "http://ads.test/smid?s=1").putString("sporu", "http://ads.test/spost?s=1").putString("vmri", "1")
                .putString("smri", "2").putString("prsa", "5").putString("external_ip", "10.0.0.9").putString("device_ad_id", "ad-42")
                .commit();
    }

    // The ad URL the activity hands the ad player, up to its query's first parameter.
    static String ad(PlayStreamEPGActivity activity) {
        return activity.adTagUrl.substring(0, activity.adTagUrl.indexOf("&cd="));
    }

    // The stand-in's ad item has no content, so the ad player fails over to the content.
    static void adEndsThenTheContentPlays(PlayStreamEPGActivity activity) throws Exception {
        PlayerStart.run(500);
        // 1 is the idle playback state, reached once the ad player has given up on its item.
        assertEquals(1, exo(activity.adExoPlayer).getPlaybackState());
        assertEquals(View.GONE, activity.adPlayerView.getVisibility());
        assertEquals(View.GONE, activity.adOverlayHolder.getVisibility());
        assertFalse(activity.controlsLocked);
        assertTrue(exo(activity).isPlaying());
    }

    @Test
    public void aPreRollPlaysBeforeTheMovieOrEpisode() throws Exception {
        adsOn();
        sample.store("VOD", "EXO");
        PlayStreamEPGActivity activity = create(sample.movieIntent());
        assertEquals("http://ads.test/pre?m=1", ad(activity));
        // The appended parameters carry the stored IP address, the app bundle, the device ad id
        // and the content title.
        assertTrue(activity.adTagUrl.matches(".*&cd=\\d+&ip=10\\.0\\.0\\.9&app_bundle=com\\.scottishstreams\\.xciptv"
                + "&app_name=\\S+&did=ad-42&content_title=Big Movie"));
        adEndsThenTheContentPlays(activity);

        sample.store("SERIES", "EXO");
        activity = create(sample.seriesIntent());
        assertEquals("http://ads.test/spre?s=1", ad(activity));
        adEndsThenTheContentPlays(activity);
    }

    @Test
    public void midRollOnceAfterItsMinutesThenPostRollAtTheEnd() throws Exception {
        adsOn();
        sample.store("VOD", "EXO");
        PlayStreamEPGActivity activity = start(sample.movieIntent());
        // 61000 ms is just past the movie's 1-minute mid-roll mark. Running the player task
        // directly triggers the check without waiting.
        exo(activity).W(61000);
        new mb.PlayerTask(activity, 5).run();
        assertEquals("http://ads.test/mid?m=1", ad(activity));
        assertEquals(View.VISIBLE, activity.adPlayerView.getVisibility());
        assertEquals(View.VISIBLE, activity.adOverlayHolder.getVisibility());
        assertTrue(activity.controlsLocked);
        assertFalse(exo(activity).isPlaying());
        adEndsThenTheContentPlays(activity);
        // With the tag cleared, 2 s more playback leaves it empty, so the mid-roll plays only
        // once.
        activity.adTagUrl = "";
        PlayerStart.run(2000);
        assertEquals("", activity.adTagUrl);
        // 1199500 ms is half a second before the 20-minute end, so the next 1.5 s crosses the end
        // and picks the post-roll tag.
        exo(activity).W(1199500);
        PlayerStart.run(1500);
        assertEquals("http://ads.test/post?m=1", ad(activity));

        sample.store("SERIES", "EXO");
        activity = start(sample.seriesIntent());
        // At 61 s the tag is still the series pre-roll, because the series mid-roll comes at 2
        // minutes. 121 s passes that mark.
        exo(activity).W(61000);
        PlayerStart.run(2000);
        assertEquals("http://ads.test/spre?s=1", ad(activity));
        exo(activity).W(121000);
        PlayerStart.run(1000);
        assertEquals("http://ads.test/smid?s=1", ad(activity));
    }

    @Test
    public void midRollAndPostRollAroundALibVlcMovie() throws Exception {
        adsOn();
        sample.store("VOD", "VLC");
        PlayStreamEPGActivity activity = start(sample.movieIntent());
        activity.vlcPlayer.setTime(61000);
        new mb.PlayerTask(activity, 5).run();
        assertEquals("http://ads.test/mid?m=1", ad(activity));
        assertTrue(activity.controlsLocked);
        assertFalse(activity.vlcPlayer.isPlaying());
        PlayerStart.run(500);
        assertFalse(activity.controlsLocked);
        assertTrue(activity.vlcPlayer.isPlaying());
        // After the ad, LibVLC resumes at the 61 s position where it was paused.
        assertEquals(61, activity.vlcPlayer.getTime() / 1000);
        activity.vlcPlayer.setTime(1199500);
        PlayerStart.run(1500);
        assertEquals("http://ads.test/post?m=1", ad(activity));
    }

    @Test
    public void noAdsForLiveTvNorWhenAdsAreOff() throws Exception {
        adsOn();
        PlayStreamEPGActivity activity = start(sample.liveIntent(1));
        PlayerStart.run(3000);
        // Even with ads on, a live channel creates no ad player.
        assertNull(activity.adExoPlayer);
        assertTrue(exo(activity).isPlaying());

        // With vadse set to "no", a movie also starts without an ad player.
        Sample.prefs().putString("vadse", "no").commit();
        sample.store("VOD", "EXO");
        activity = start(sample.movieIntent());
        assertNull(activity.adExoPlayer);
        assertTrue(exo(activity).isPlaying());
    }
}
