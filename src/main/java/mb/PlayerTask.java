/*
 * Runs one of the player screen's jobs, picked by the number given at construction, either posted
 * to a handler or called directly. The jobs hide the controls or volume holders, fade the
 * announcement, allow media controls, focus the channel list, broadcast an announcement, download
 * the XMLTV EPG, update playback progress, or switch channel. Job 5 reposts itself every second
 * until playback ends. Job 7 reads the activity's channelIndex, so callers set that first.
 */
package mb;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.synolix.dhmstreamsxc.PlayStreamEPGActivity;
import com.synolix.dhmstreamsxc.encryption.Encrypt;
import com.synolix.dhmstreamsxc.epg.XmltvParser;
import com.synolix.dhmstreamsxc.util.Config;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.Locale;

import i4.l1_2;

// The player's timed and background jobs, by number.
public class PlayerTask implements Runnable {
    public final PlayStreamEPGActivity activity;
    public final int which;

    public PlayerTask(PlayStreamEPGActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    private static vb.PreferenceSettings settings() {
        return (vb.PreferenceSettings) c.o_2.settings();
    }

    /**
     * Formats milliseconds as hours, two-digit minutes and seconds; for example, 3725000 ms is
     * 3725 s, shown as 1:02:05.
     */
    private static String time(long ms) {
        long s = ms / 1000L;
        return String.format(Locale.US, "%d:%02d:%02d", s / 3600L, s / 60L % 60L, s % 60L);
    }

    @Override
    public void run() {
        switch (which) {
            case 0:
                // Broadcasts only when the stored announcement status is ACTIVE; a missing status
                // sends nothing.
                if ("ACTIVE".equals(activity.prefs.getString("ann_status", null))) {
                    activity.sendBroadcast(new Intent("PlayStreamEPGActivity_finish_alert").putExtra("comm", "showAnn"));
                }
                break;
            case 1:
                activity.mediaControlHolder.setVisibility(View.GONE);
                activity.channelUpDownHolder.setVisibility(View.GONE);
                activity.controlsShown = false;
                break;
            case 2:
                downloadEpg();
                break;
            case 3:
            case 9:
                activity.focusChannelList();
                break;
            case 4:
                activity.mediaControlsAllowed = true;
                break;
            case 5:
                updateProgress();
                break;
            case 6:
                activity.audioVolumeHolder.setVisibility(View.GONE);
                activity.videoVolumeHolder.setVisibility(View.GONE);
                break;
            case 7:
                switchChannel();
                break;
            case 8:
                activity.announceHolder.setAlpha(0.0F);
                break;
            default:
                break;
        }
    }

    // Downloads the profile's XMLTV into Config.programmes, then shows the playing channel's EPG.
    private void downloadEpg() {
        try {
            // Server, user and password are decoded from the profile; the user and password are
            // also URL-encoded as UTF-8, so reserved characters survive in the query.
            String url = Encrypt.decode(activity.profileInfo.server) + "/xmltv.php?username="
                    + URLEncoder.encode(Encrypt.decode(activity.profileInfo.user), "UTF-8")
                    + "&password=" + URLEncoder.encode(Encrypt.decode(activity.profileInfo.password), "UTF-8");
            // try-with-resources closes the stream even when parsing fails; on failure
            // Config.programmes keeps its previous value.
            try (InputStream in = pb.HttpDataSources.factory(activity, activity.userAgent).a().a(Uri.parse(url))) {
                Config.programmes = XmltvParser.parse(in);
            }
        } catch (Exception ex) {
            Log.d("XCIPTV_TAG", "PlayStreamEPGActivity - EPG download failed: " + ex);
        }
        // Runs on the UI thread whether or not the download succeeded, and loads the EPG only for
        // the xtreamcodes panel.
        activity.runOnUiThread(() -> {
            if (settings().getString("ORT_WHICH_PANEL", "xtreamcodes").equals("xtreamcodes")) {
                activity.loadXcEpg(activity.dbManager.epgChannelId(activity.streamId), "no");
            }
        });
    }

    // Every second while a movie or an episode plays: progress, ads and the next-episode offer.
    private void updateProgress() {
        // If the selected engine has no player, the update returns without reposting, which ends
        // the loop.
        boolean exo = settings().getString("ORT_WHICH_PLAYER", "EXO").equals("EXO");
        if (exo ? activity.exoPlayer == null : activity.vlcPlayer == null) {
            return;
        }
        long position = exo ? ((l1_2) activity.exoPlayer).getCurrentPosition() : activity.vlcPlayer.getTime();
        long duration = exo ? ((l1_2) activity.exoPlayer).getDuration() : activity.vlcPlayer.getLength();
        // A duration of zero or less leaves the bar and times untouched and never counts as ended.
        if (duration > 0) {
            // The bar works in whole seconds; for example, a duration of 5400000 ms gives a max of
            // 5400.
            activity.progressSeekBar.setMax((int) (duration / 1000L));
            activity.progressSeekBar.setProgress((int) (position / 1000L));
            activity.startTimeView.setText(time(position));
            activity.endTimeView.setText(time(duration));
        }
        boolean ended = duration > 0 && position >= duration;
        boolean series = settings().getString("ORT_WHICH_CAT", "TV").equals("SERIES");
        // Series use their own mid-roll interval in minutes; for example, an interval of 20 fires
        // once the position passes 1200000 ms.
        int midRollMinutes = series ? activity.seriesMidRollInterval : activity.midRollInterval;
        // Ads must be on and controls unlocked. Then an ad plays at the end, or once the mid-roll
        // time has passed if no mid-roll has played yet. midRollPlayed blocks later mid-rolls, but
        // the end still triggers an ad.
        if (Config.adsEnabled && !activity.controlsLocked && (ended || !activity.midRollPlayed && position > midRollMinutes * 60000L)) {
            activity.midRollPlayed = true;
            if (exo) {
                activity.playAdExo(false, ended);
            } else {
                activity.playAdVlc(false, ended);
            }
        }
        // episodeTransitioning lets the next-episode offer appear only once, with focus moved to
        // its button.
        if (ended && series && !activity.episodeTransitioning) {
            activity.episodeTransitioning = true;
            activity.nextEpisodeHolder.setVisibility(View.VISIBLE);
            activity.nextEpisodeButton.requestFocus();
        }
        // Reposts this same task object each second, and stops once playback has ended.
        if (!ended) {
            activity.selectionHandler.postDelayed(this, 1000L);
        }
    }

    // Plays the channel at channelIndex unless it is the one playing.
    private void switchChannel() {
        try {
            JSONObject channel = activity.channelsJson.getJSONObject(activity.channelIndex);
            // An empty direct_source builds server/live/user/password/stream_id.format from the
            // decoded profile settings; otherwise the direct source is used as it is.
            if (channel.getString("direct_source").equals("")) {
                activity.pendingStreamUrl = Encrypt.decode(settings().getString("ORT_PROFILE_SERVER", "")) + "/live/"
                        + URLEncoder.encode(Encrypt.decode(settings().getString("ORT_PROFILE_USERNAME", "")), "UTF-8") + "/"
                        + URLEncoder.encode(Encrypt.decode(settings().getString("ORT_PROFILE_PASSWORD", "")), "UTF-8") + "/"
                        + channel.getString("stream_id") + "." + activity.prefs.getString("streamFormat", null);
            } else {
                activity.pendingStreamUrl = channel.getString("direct_source");
            }
            // Returns when the URL matches the playing stream, leaving the player untouched;
            // ChannelClickListener sees the unchanged streamUrl and toggles full screen instead.
            if (activity.pendingStreamUrl.equals(activity.streamUrl)) {
                return;
            }
            activity.channelName = channel.getString("name");
            activity.channelIconUrl = channel.getString("stream_icon");
            activity.streamId = channel.getString("stream_id");
            activity.streamUrl = activity.pendingStreamUrl;
        } catch (Exception ex) {
            // A JSON or encoding error abandons the switch before streamUrl changes, so the
            // current stream keeps playing.
            Log.d("XCIPTV_TAG", "JSON Error ----");
            return;
        }
        if (settings().getString("ORT_WHICH_PLAYER", "EXO").equals("EXO")) {
            activity.initExoPlayer(activity.streamUrl);
        } else {
            activity.playVlc(activity.streamUrl);
        }
        activity.channelNameView.setText(activity.channelName);
        activity.programNameView.setText(activity.channelName);
        // categoryPosition must be a valid index into categoryNames.
        activity.currentCategoryName = activity.categoryNames[activity.categoryPosition];
        if (settings().getString("ORT_WHICH_PANEL", "xtreamcodes").equals("xtreamcodes")) {
            // The xtreamcodes EPG loads only while ORT_PROCESS_STATUS is 0, its default.
            if (settings().getInt("ORT_PROCESS_STATUS", 0) == 0) {
                activity.loadXcEpg(activity.dbManager.epgChannelId(activity.streamId), "no");
            }
        } else if (settings().getString("ORT_WHICH_PANEL", "xtreamcodes").equals("ezserver")) {
            activity.loadEzServerEpg();
        }
    }
}
