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
    public final PlayStreamEPGActivity a;
    public final int b;

    public PlayerTask(PlayStreamEPGActivity a, int b) {
        this.a = a;
        this.b = b;
    }

    private static vb.PreferenceSettings settings() {
        return (vb.PreferenceSettings) c.o_2.settings();
    }

    private static String time(long ms) {
        long s = ms / 1000L;
        return String.format(Locale.US, "%d:%02d:%02d", s / 3600L, s / 60L % 60L, s % 60L);
    }

    @Override
    public void run() {
        switch (b) {
            case 0:
                if ("ACTIVE".equals(a.prefs.getString("ann_status", null))) {
                    a.sendBroadcast(new Intent("PlayStreamEPGActivity_finish_alert").putExtra("comm", "showAnn"));
                }
                break;
            case 1:
                a.mediaControlHolder.setVisibility(View.GONE);
                a.channelUpDownHolder.setVisibility(View.GONE);
                a.controlsShown = false;
                break;
            case 2:
                downloadEpg();
                break;
            case 3:
            case 9:
                a.focusChannelList();
                break;
            case 4:
                a.mediaControlsAllowed = true;
                break;
            case 5:
                updateProgress();
                break;
            case 6:
                a.audioVolumeHolder.setVisibility(View.GONE);
                a.videoVolumeHolder.setVisibility(View.GONE);
                break;
            case 7:
                switchChannel();
                break;
            case 8:
                a.announceHolder.setAlpha(0.0F);
                break;
            default:
                break;
        }
    }

    // Downloads the profile's XMLTV into Config.programmes, then shows the playing channel's EPG.
    private void downloadEpg() {
        try {
            String url = Encrypt.decode(a.profileInfo.server) + "/xmltv.php?username=" + URLEncoder.encode(Encrypt.decode(a.profileInfo.user), "UTF-8")
                    + "&password=" + URLEncoder.encode(Encrypt.decode(a.profileInfo.password), "UTF-8");
            try (InputStream in = pb.HttpDataSources.factory(a, a.userAgent).a().a(Uri.parse(url))) {
                Config.programmes = XmltvParser.parse(in);
            }
        } catch (Exception ex) {
            Log.d("XCIPTV_TAG", "PlayStreamEPGActivity - EPG download failed: " + ex);
        }
        a.runOnUiThread(() -> {
            if (settings().getString("ORT_WHICH_PANEL", "xtreamcodes").equals("xtreamcodes")) {
                a.loadXcEpg(a.dbManager.epgChannelId(a.streamId), "no");
            }
        });
    }

    // Every second while a movie or an episode plays: progress, ads and the next-episode offer.
    private void updateProgress() {
        boolean exo = settings().getString("ORT_WHICH_PLAYER", "EXO").equals("EXO");
        if (exo ? a.exoPlayer == null : a.vlcPlayer == null) {
            return;
        }
        long position = exo ? ((l1_2) a.exoPlayer).getCurrentPosition() : a.vlcPlayer.getTime();
        long duration = exo ? ((l1_2) a.exoPlayer).getDuration() : a.vlcPlayer.getLength();
        if (duration > 0) {
            a.progressSeekBar.setMax((int) (duration / 1000L));
            a.progressSeekBar.setProgress((int) (position / 1000L));
            a.startTimeView.setText(time(position));
            a.endTimeView.setText(time(duration));
        }
        boolean ended = duration > 0 && position >= duration;
        boolean series = settings().getString("ORT_WHICH_CAT", "TV").equals("SERIES");
        int midRollMinutes = series ? a.seriesMidRollInterval : a.midRollInterval;
        if (Config.adsEnabled && !a.controlsLocked && (ended || !a.midRollPlayed && position > midRollMinutes * 60000L)) {
            a.midRollPlayed = true;
            if (exo) {
                a.playAdExo(false, ended);
            } else {
                a.playAdVlc(false, ended);
            }
        }
        if (ended && series && !a.episodeTransitioning) {
            a.episodeTransitioning = true;
            a.nextEpisodeHolder.setVisibility(View.VISIBLE);
            a.nextEpisodeButton.requestFocus();
        }
        if (!ended) {
            a.selectionHandler.postDelayed(this, 1000L);
        }
    }

    // Plays the channel at channelIndex unless it is the one playing.
    private void switchChannel() {
        try {
            JSONObject channel = a.channelsJson.getJSONObject(a.channelIndex);
            if (channel.getString("direct_source").equals("")) {
                a.pendingStreamUrl = Encrypt.decode(settings().getString("ORT_PROFILE_SERVER", "")) + "/live/"
                        + URLEncoder.encode(Encrypt.decode(settings().getString("ORT_PROFILE_USERNAME", "")), "UTF-8") + "/"
                        + URLEncoder.encode(Encrypt.decode(settings().getString("ORT_PROFILE_PASSWORD", "")), "UTF-8") + "/"
                        + channel.getString("stream_id") + "." + a.prefs.getString("streamFormat", null);
            } else {
                a.pendingStreamUrl = channel.getString("direct_source");
            }
            if (a.pendingStreamUrl.equals(a.streamUrl)) {
                return;
            }
            a.channelName = channel.getString("name");
            a.channelIconUrl = channel.getString("stream_icon");
            a.streamId = channel.getString("stream_id");
            a.streamUrl = a.pendingStreamUrl;
        } catch (Exception ex) {
            Log.d("XCIPTV_TAG", "JSON Error ----");
            return;
        }
        if (settings().getString("ORT_WHICH_PLAYER", "EXO").equals("EXO")) {
            a.initExoPlayer(a.streamUrl);
        } else {
            a.playVlc(a.streamUrl);
        }
        a.channelNameView.setText(a.channelName);
        a.programNameView.setText(a.channelName);
        a.currentCategoryName = a.categoryNames[a.categoryPosition];
        if (settings().getString("ORT_WHICH_PANEL", "xtreamcodes").equals("xtreamcodes")) {
            if (settings().getInt("ORT_PROCESS_STATUS", 0) == 0) {
                a.loadXcEpg(a.dbManager.epgChannelId(a.streamId), "no");
            }
        } else if (settings().getString("ORT_WHICH_PANEL", "xtreamcodes").equals("ezserver")) {
            a.loadEzServerEpg();
        }
    }
}
