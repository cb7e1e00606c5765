/*
 * Runs one playback screen for whichever content type the ORT_WHICH_CAT setting names: live
 * channels (TV, FAV, RADIO, CATCHUP), VOD items or series episodes. Playback uses ExoPlayer or
 * LibVLC, chosen by the ORT_WHICH_PLAYER setting and re-read on almost every call. onCreate reads
 * the intent extras and settings, sizes the views, then starts playback through initExoPlayer and
 * playExo or through playVlc. Channel, category and episode changes run those same paths again,
 * and each reloads the programme guide. Guide rows come from cached XMLTV programmes (loadXcEpg)
 * or from an HTTP request answered in onSuccess (parseEzServerEpg). Listener and task classes
 * built with this activity share its many public fields, and timed UI work runs as
 * Handler/PlayerTask pairs that cancelHandlers clears before the players are released.
 */
package com.synolix.dhmstreamsxc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.HideControlsRunnable;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.synolix.dhmstreamsxc.encryption.Encrypt;
import com.synolix.dhmstreamsxc.util.Config;
import com.synolix.dhmstreamsxc.util.Methods;
import com.scottishstreams.xciptv.R;

import i4.a1_2;
import i4.b1_2;
import i4.l0_2;
import i4.l1_2;
import i4.m0_2;
import i4.p1_2;
import i4.q1_2;
import i4.w0_2;
import i4.y0_2;
import i4.z0_2;

import i6.v_2;

import java.io.UnsupportedEncodingException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import k6.f0_2;

import m5.e0_2;
import m5.q0_2;

import mb.EpgListAdapter;
import mb.EpgStartComparator;
import mb.ButtonClickListener;
import mb.ResumeClickListener;
import mb.ControlFocusListener;
import mb.ChannelClickListener;
import mb.EpgItemClickListener;
import mb.EngineCallbacks;
import mb.PlayerTask;
import mb.ChannelLongClickListener;
import mb.ChannelListAdapter;
import mb.FromStartClickListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.IVLCVout;
import org.videolan.libvlc.util.HWDecoderUtil;

import p7.ChannelLists;

/**
 * onSuccess and onFailure below receive the results of HTTP requests that pass this activity as
 * their listener, as loadEzServerEpg does with the tag getEPGEZS.
 */
public class PlayStreamEPGActivity extends Activity implements ub.RequestListener, com.google.android.exoplayer2.ui.d_2.m_2 {
    public static final String THEME;
    public static final String logoIcon;
    public TextView categoryNameView;
    public ImageButton forwardButton;
    public TextView fastForwardView;
    public ImageButton rewindButton;
    public FrameLayout announceHolder;
    public ImageButton zoomButton;
    public FrameLayout audioVolumeHolder;
    public ImageButton subtitleButton;
    public String todayDate;
    public FrameLayout videoVolumeHolder;
    public ImageButton customSubButton;
    public FrameLayout channelUpDownHolder;
    public ImageButton audioTrackButton;
    public FrameLayout playerViewHolder;
    public ImageButton videoTrackButton;
    public nb.LiveDatabase dbManager;
    public ImageButton recordButton;
    public nb.SeriesDatabase seriesManager;
    public FrameLayout mediaControlHolder;
    public Button nextEpisodeButton;
    public nb.RecordingDatabase recordingManager;
    public TextView startTimeView;
    public FrameLayout nextEpisodeHolder;
    public qb.Profile profileInfo;
    public TextView endTimeView;
    /**
     * Index of the current channel inside channelsJson. It starts from the "position" intent
     * extra, and nextChannel/previousChannel move it one step at a time within the array bounds.
     * ChannelListTask and focusChannelList use it to pick the icon and the list selection.
     */
    public int channelIndex;
    public TextView programNameView;
    public GestureDetector gestureDetector;
    public TextView programDescView;
    /**
     * Timer that hides the announcement banner. The showAnn command in RemoteCommandReceiver
     * creates a new one each time an announcement is shown.
     */
    public Handler announceHandler;
    public TextView programDesc2View;
    /**
     * Registered in onCreate for the action PlayStreamEPGActivity_finish_alert and unregistered in
     * onDestroy. It turns "comm" extras into volume, seek, play, pause and announcement actions.
     */
    public RemoteCommandReceiver remoteReceiver;
    /**
     * Each Handler field here pairs with a Runnable field. The schedule methods create a fresh
     * main-looper Handler for every post and store the Runnable beside it, because cancelHandlers
     * can only remove a post whose Runnable is still held in the matching field.
     */
    public Handler autoHideHandler;
    public TextView channelPosView;
    public Handler channelSwitchHandler;
    public SeekBar progressSeekBar;
    public Runnable announceRunnable;
    public Runnable autoHideRunnable;
    public Handler selectionHandler;
    public Runnable channelSwitchRunnable;
    public Handler hideMediaHandler;
    public ImageView channelLogoView;
    public Handler volumeHandler;
    public String channelIconUrl;
    public int screenHeight;
    public Runnable selectionRunnable;
    public int screenWidth;
    public Runnable hideMediaRunnable;
    public Thread loadThread;
    public SeekBar audioVolumeSeek;
    public Runnable volumeRunnable;
    public SeekBar videoVolumeSeek;
    /**
     * Despite its name, this handler carries epgRunnable: the delayed guide refresh posted by
     * parseEzServerEpg (PlayerTask 9) and loadXcEpg (PlayerTask 3), which scheduleChannelChange
     * and cancelHandlers remove.
     */
    public Handler announceHandlerTimer;
    /**
     * Saved "recent search" channel rows, loaded from the tv_arraylist_search list when the opened
     * category is recent search or when ChannelListTask reaches category id 99998.
     */
    public ArrayList<HashMap<String, String>> searchResults;
    public StyledPlayerView playerView;
    public Runnable epgRunnable;
    public i4.q_2 exoPlayer;
    /**
     * Description text shown in programDescView for VOD and SERIES. It comes from the program_desc
     * extra or, for later episodes, is built by playNextEpisode from season and episode number.
     */
    public String episodeDesc;
    /**
     * Last volume read from the active player. ExoPlayer values sit on a 0 to 1 scale and VLC
     * values on a 0 to 100 scale, so the volume methods multiply by 100 only on the ExoPlayer
     * branch.
     */
    public float volumeLevel;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Channel rows handed to ChannelListAdapter. ChannelListTask rebuilds this list on a
     * background thread and shows it in onPostExecute.
     */
    public ArrayList<HashMap<String, String>> displayChannels;
    public String channelName;
    /**
     * Guide rows as maps with the keys title, description, start and end. Both EPG loaders rebuild
     * the list, and EpgListAdapter displays it.
     */
    public ArrayList<HashMap<String, String>> epgEntries;
    public String streamUrl;
    /**
     * "1" while the side channel list and guide are shown, "0" in full screen. Channel up/down
     * works only in "0" and category left/right only in "1", and toggleFullScreen flips the value.
     */
    public String layoutState;
    public String streamId;
    /**
     * Minutes the announcement stays visible, read from ann_disappear as a string and parsed when
     * the hide timer is posted.
     */
    public String announceDisappearMinutes;
    public String messageText;
    /**
     * Channels of the current category as JSON objects with keys such as name, stream_icon,
     * stream_id, epg_channel_id and direct_source. onCreate fills it first, and ChannelListTask
     * replaces it on every category change.
     */
    public JSONArray channelsJson;
    public EpgListAdapter epgAdapter;
    public JSONArray categoriesJson;
    public TextView channelNameView;
    public p4.b_2 adsLoader;
    public ListView channelListView;
    public TextView programTitleView;
    public ListView epgListView;
    public i6.k_2.a_2 dataSourceFactory;
    public TextView programTimeView;
    /**
     * categoryIds and categoryNames are parallel arrays built in onCreate from the same category
     * list and indexed by categoryPosition.
     */
    public String[] categoryIds;
    public g6.e_2 trackSelector;
    public String[] categoryNames;
    public g6.a_2.b_2 bandwidthMeter;
    public FrameLayout sidePanelHolder;
    public i4.m_2 renderersFactory;
    public FrameLayout channelInfoHolder;
    public m5.t_2 mediaSource;
    public FrameLayout epgHolder;
    public g6.e_2.d_2 trackParameters;
    public ImageButton backButton;
    public FrameLayout customSubHolder;
    public StyledPlayerView adPlayerView;
    public SurfaceView vlcSurface;
    public float density;
    public i4.q_2 adExoPlayer;
    public ProgressBar loadingBar;
    public FrameLayout adOverlayHolder;
    public ImageView recordingLogo;
    public TextView announceView;
    public ImageButton playPauseButton;
    public final Context appContext = this;
    /**
     * Name of the channel whose guide was last scheduled for refresh. It is set on the first
     * channel load and when parseEzServerEpg posts its refresh timer.
     */
    public String currentChannelTag = "";
    public boolean firstLoad = true;
    public boolean mediaControlsAllowed = true;
    /**
     * One of "stopped", "buffering", "playing" or "paused". The ExoPlayer branch of the play/pause
     * handlers decides between resuming and pausing from this string, whereas VLC is asked
     * directly through isPlaying.
     */
    public String playbackState = "stopped";
    /**
     * Seek target in milliseconds, taken from the progress bar whose unit is seconds. For example,
     * progress 90 becomes 90000.
     */
    public int seekPositionMs = 0;
    /**
     * Index into categoryIds/categoryNames of the category whose channels are listed. nextCategory
     * and previousCategory keep it within 0 and length minus 1.
     */
    public int categoryPosition = 0;
    public ArrayList<qb.Channel> categoryChannels = new ArrayList<>();
    /**
     * While "yes", the play, pause and stop commands only call hideFastForward, which resets this
     * field to "no".
     */
    public String remoteLock = "no";
    /**
     * Stored resume position returned by dbManager.storedPosition. It keeps the value after the
     * database row is deleted and the resume dialog is shown.
     */
    public int seriesResumeCount = 0;
    /**
     * Resize choice for the active player. ExoPlayer receives it through playerView.setResizeMode
     * (default 3), and VLC maps 0 to 4 in applyVlcAspectRatio (default 4).
     */
    public int resizeMode = 0;
    /**
     * Upper buffer size in milliseconds given to the ExoPlayer load control. It is 40000 unless
     * the plyer_exo_buffer preference overrides it in onCreate.
     */
    public int bufferMs = 40000;
    /**
     * The three VLC caching options start as the bare value "300". onCreate replaces them with
     * full option strings when plyer_vlc_buffer is set; the first two go to LibVLC and the network
     * one to each Media.
     */
    public String vlcLiveCaching = "300";
    public String vlcFileCaching = "300";
    public String vlcNetworkCaching = "300";
    /**
     * When not "no", playExo skips the resume dialog once and then resets this field to "no".
     */
    public String skipResumeDialog = "no";
    /**
     * "epg" while the player sits in the small guide box, "full" after toggleFullScreen. playVlc
     * uses it to choose the VLC window size.
     */
    public String viewMode = "epg";
    public ArrayList<qb.Channel> channelList = new ArrayList<>();
    public String categoryFilter = "default";
    public MediaPlayer vlcPlayer = null;
    public LibVLC vlcLibrary = null;
    /**
     * Set by the category methods so that the next guide load schedules a delayed refresh instead
     * of moving focus to the channel list. Each loader clears it once it has acted on it.
     */
    public boolean epgRefreshRequested = false;
    /**
     * Taken from the isTrailer extra for VOD. Any value other than "no" skips both the resume
     * lookup and saving the position on exit.
     */
    public String isTrailer = "no";
    /**
     * When true, playVlc adds a second output that writes the stream to an mp4 file and records
     * the file in recordingManager.
     */
    public boolean recordingActive = false;
    /**
     * Which ExoPlayer source buildMediaSource built last: "" (not yet chosen), "hls" or "other".
     * The error listener in initExoPlayer flips it so that a retry tries the other kind.
     */
    public String exoSourceType = "";
    public String userAgent = Config.userAgent;
    public int epgEntryCount = 0;
    public String epgTimeRange = "";
    public String epgNextTimeLabel = "";
    public String epgNextTitle = "";
    public String epgTitle = "";
    /**
     * While true, the volume methods ignore input.
     */
    public boolean episodeTransitioning = false;
    /**
     * Set by showMediaControls and cleared by showEpgView. While true, the volume methods do
     * nothing, so keys go to the visible controls instead.
     */
    public boolean controlsShown = false;
    /**
     * Last stream id whose description was shown. playExo and playVlc rewrite the description text
     * only when streamId differs from it.
     */
    public String lastStreamId = "";
    public String currentCategoryName = "";
    public boolean seekInProgress = false;
    public int seekTargetSeconds = 0;
    public String pendingStreamUrl = "";
    /**
     * Whether the ExoPlayer listener shows loadingBar while it reports state 2.
     */
    public boolean showBufferingSpinner = true;
    public int selectedTrackIndex = -1;
    /**
     * Full ad tag currently in use, built in playAd from one of the six roll URLs below plus
     * adQueryString. In live categories playAd leaves it unchanged.
     */
    public String adTagUrl = "";
    /**
     * Roll URLs read in onCreate from the ads preferences (vpru, vmru, vporu, spru, smru, sporu)
     * when ads are enabled. They stay "" otherwise.
     */
    public String preRollUrl = "";
    public String midRollUrl = "";
    public String postRollUrl = "";
    public String seriesPreRollUrl = "";
    public String seriesMidRollUrl = "";
    public String seriesPostRollUrl = "";
    /**
     * Query suffix appended to every ad tag, built once in onCreate with timestamp, IP, bundle,
     * app name, device ad id and channel title.
     */
    public String adQueryString = "";
    public int adPlayCount = 0;
    /**
     * Mid-roll intervals and the pre-roll skip seconds are parsed from the ads preferences in
     * onCreate; the defaults here stand when ads are off.
     */
    public int midRollInterval = 7;
    public int seriesMidRollInterval = 7;
    public int preRollSkipSeconds = 20;
    /**
     * When true, startPlayback starts the main player directly instead of first playing a pre-roll
     * ad. The resume path, trailers and playAd(true, …) set it, and playNextEpisode clears it.
     */
    public boolean resumePending = false;
    public boolean midRollPlayed = false;
    /**
     * True while an ad plays. Media keys, remote commands and the back button check it and do
     * nothing while it is set; onAdFinished clears it.
     */
    public boolean controlsLocked = false;
    /**
     * Set once initExoPlayer has built a player, so later calls go straight to playExo.
     * releasePlayers does not reset it, so callers that want a new player, such as onNewIntent and
     * playNextEpisode, set it to false themselves.
     */
    public boolean exoStarted = false;
    /**
     * Guards the local broadcast receiver so onResume registers it only once and onDestroy
     * unregisters it only if it was registered.
     */
    public boolean broadcastReceiverRegistered = false;
    /**
     * Attached to the top overlay layer in onCreate. It feeds every touch into gestureDetector,
     * whose PlayerGestureListener handles taps.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            return PlayStreamEPGActivity.this.gestureDetector.onTouchEvent(event);
        }
    };
    /**
     * Receives the PlayStreamEPGActivityProgramAndMessageReceiver local broadcast registered in
     * onResume and hands the intent to d4.PlayerBroadcastHandler on the UI thread.
     */
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Activity activity = PlayStreamEPGActivity.this;
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new d4.PlayerBroadcastHandler(PlayStreamEPGActivity.this, intent));
        }
    };

    static {
        THEME = "yes";
        new i6.q_2(null, ImmutableMap.of(), 2000, k6.d_2.a, false);
        new CookieManager().setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        logoIcon = Methods.logoName();
    }

    // Called when the ad playback ends or fails: releases the ad player and resumes the main player.
    public static void onAdFinished(PlayStreamEPGActivity activity) {
        // Controls are unlocked first, so keys and the back button work again as soon as the ad
        // views are hidden.
        activity.controlsLocked = false;
        if (((i4.e_2) activity.adExoPlayer).isPlaying()) {
            ((l1_2) activity.adExoPlayer).k0();
        }
        // The ad player and adsLoader are released here; playAd builds new ones for the next ad.
        i4.q_2 adPlayer = activity.adExoPlayer;
        if (adPlayer != null) {
            ((l1_2) adPlayer).d0();
        }
        p4.b_2 loader = activity.adsLoader;
        if (loader != null) {
            loader.l();
        }
        // Hides the ad view and overlay and shows the main player holder again, reversing what
        // playAd did.
        activity.adPlayerView.setVisibility(View.GONE);
        activity.adOverlayHolder.setVisibility(View.GONE);
        activity.playerViewHolder.setVisibility(View.VISIBLE);
        // Resumes whichever main player the setting names. For VLC, playAd shrank the video window
        // to 1×1 pixel, so the full screen size and aspect are restored before play.
        if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "EXO").equals("EXO")) {
            ((i4.e_2) activity.exoPlayer).v(true);
        } else if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "VLC").equals("VLC")) {
            activity.vlcPlayer.getVLCVout().setWindowSize(activity.screenWidth, activity.screenHeight);
            activity.applyVlcAspectRatio();
            activity.vlcPlayer.setScale(0.0F);
            activity.vlcPlayer.play();
        }
    }

    /**
     * Waits before switching channels: any pending guide refresh and any earlier switch are
     * removed, then PlayerTask 7 is posted 1500 ms later on a new main-looper handler. Several
     * calls within 1.5 seconds therefore end in a single switch, triggered by the last call.
     */
    public static void scheduleChannelChange(PlayStreamEPGActivity activity) {
        Runnable runnable = activity.epgRunnable;
        if (runnable != null) {
            activity.announceHandlerTimer.removeCallbacks(runnable);
            activity.announceHandlerTimer.removeCallbacksAndMessages(null);
        }
        Runnable switchRunnable = activity.channelSwitchRunnable;
        if (switchRunnable != null) {
            activity.channelSwitchHandler.removeCallbacks(switchRunnable);
            activity.channelSwitchHandler.removeCallbacksAndMessages(null);
        }
        (activity.channelSwitchHandler = new Handler(Looper.getMainLooper()))
                .postDelayed(activity.channelSwitchRunnable = new PlayerTask(activity, 7), 1500L);
    }

    /**
     * Shows messageText under a "Message!" heading in the single-button dialog. The OK button
     * hands the dialog and messageId to h6.MessageOkListener.
     */
    public static void showMessageDialog(PlayStreamEPGActivity activity, String messageId) {
        View view = LayoutInflater.from(activity.appContext).inflate(R.layout.xcip_dialog_single_btn, null);
        AlertDialog dialog = new AlertDialog.Builder(activity.appContext).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4f000000")));
        dialog.setView(view);
        ((TextView) view.findViewById(R.id.txt_title_xd)).setText("Message!\n" + activity.messageText);
        Button button = (Button) view.findViewById(R.id.button_yes);
        button.setText("OK");
        button.setOnClickListener(new h6.MessageOkListener(activity, dialog, messageId));
        dialog.show();
    }

    /**
     * Called after each control interaction. The 5-second hide (PlayerTask 1) is replaced on every
     * call, so the controls disappear 5 seconds after the last action. Alongside it,
     * scheduleAutoHide posts a 10-second PlayerTask 4.
     */
    public final void scheduleHideMediaControls() {
        mediaControlsAllowed = false;
        scheduleAutoHide();
        Runnable runnable = hideMediaRunnable;
        if (runnable != null) {
            hideMediaHandler.removeCallbacks(runnable);
            hideMediaHandler.removeCallbacksAndMessages(null);
        }
        (hideMediaHandler = new Handler(Looper.getMainLooper())).postDelayed(hideMediaRunnable = new PlayerTask(this, 1), 5000L);
    }

    /**
     * This post does not remove earlier ones, so every call adds another 10-second PlayerTask 4.
     */
    public final void scheduleAutoHide() {
        (autoHideHandler = new Handler(Looper.getMainLooper())).postDelayed(autoHideRunnable = new PlayerTask(this, 4), 10000L);
    }

    /**
     * Clearing focus before requesting it makes the list take focus even if it already had it, and
     * setSelection moves the highlight to the playing channel. The guide adapter is refreshed so
     * its rows redraw.
     */
    public final void focusChannelList() {
        channelListView.clearFocus();
        channelListView.requestFocus();
        channelListView.setSelection(channelIndex);
        if (epgAdapter != null) {
            epgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Works only for the TV and FAV categories. epgRefreshRequested is set even at the last
     * category, so the next guide load schedules a refresh; the category changes only while the
     * side panel is shown. With 5 categories and categoryPosition 4, nothing is reloaded.
     */
    public final void nextCategory() {
        if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("TV")
                || ((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("FAV")) {
            epgRefreshRequested = true;
            if (layoutState.equals("1") && categoryPosition < categoriesJson.length() - 1) {
                categoryPosition++;
                new ChannelListTask().execute(new Void[0]);
            }
        }
    }

    /**
     * Passes false to the ExoPlayer's v method. The getPlaybackState result is not used.
     */
    public final void pausePlayer() {
        if (exoPlayer != null) {
            ((l1_2) exoPlayer).v(false);
            ((l1_2) exoPlayer).getPlaybackState();
        }
    }

    /**
     * Puts the player into the small guide layout. With ORT_LIVE_TV_EPG_MODE "yes", the side list
     * takes 30% of the width, the player 45% at a 0.56 height ratio, and the info box the
     * remaining 25% to its right. For example, a width of 1920 at density 2 gives a player of
     * 864×483 with a left margin of 580 and an info box starting at 1452.
     */
    public final void showEpgView() {
        Log.d("XCIPTV_TAG", "PlayStreamEPGActivity - Calling playerEPGView");
        viewMode = "epg";
        channelListView.setVisibility(View.VISIBLE);
        mediaControlHolder.setVisibility(View.GONE);
        channelUpDownHolder.setVisibility(View.GONE);
        controlsShown = false;
        if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_LIVE_TV_EPG_MODE", "yes").equals("yes")) {
            channelListView.setVisibility(View.VISIBLE);
            sidePanelHolder.setVisibility(View.VISIBLE);
            epgHolder.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams playerViewHolderlayoutParams = (FrameLayout.LayoutParams) playerViewHolder.getLayoutParams();
            playerViewHolderlayoutParams.width = (int) (screenWidth * 0.45);
            playerViewHolderlayoutParams.height = (int) (screenWidth * 0.45 * 0.56);
            playerViewHolderlayoutParams.gravity = Gravity.LEFT;
            playerViewHolderlayoutParams.setMargins((int) (screenWidth * 0.3) + (int) (density * 2.0F), (int) (density * 2.0F), 0, 0);
            playerViewHolder.setLayoutParams(playerViewHolderlayoutParams);

            LinearLayout.LayoutParams channelInfoHolderlayoutParams = (LinearLayout.LayoutParams) channelInfoHolder.getLayoutParams();
            channelInfoHolderlayoutParams.width = (int) (screenWidth * 0.25);
            channelInfoHolderlayoutParams.height = (int) (screenWidth * 0.45 * 0.56);
            channelInfoHolderlayoutParams.setMargins((int) (screenWidth * 0.3) + (int) (screenWidth * 0.45) + (int) (6.0F * density),
                    (int) (density * 2.0F), (int) (density * 2.0F), 0);
            channelInfoHolder.setLayoutParams(channelInfoHolderlayoutParams);

            LinearLayout.LayoutParams epgListViewlayoutParams = (LinearLayout.LayoutParams) epgListView.getLayoutParams();
            epgListViewlayoutParams.setMargins((int) (screenWidth * 0.3) + (int) (density * 2.0F), (int) (density * 2.0F), (int) (density * 2.0F), 0);
            epgListView.setLayoutParams(epgListViewlayoutParams);

            LinearLayout.LayoutParams channelPosViewlayoutParams = (LinearLayout.LayoutParams) channelPosView.getLayoutParams();
            channelPosViewlayoutParams.setMargins((int) (screenWidth * 0.3), 0, 0, 0);
            channelPosView.setLayoutParams(channelPosViewlayoutParams);

            // VLC draws on its own surface and does not follow the holder's layout, so its window
            // is resized to the same box separately.
            if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "EXO").equals("VLC")) {
                resizeVlcForEpg();
            }
        }
        // Runs in both EPG modes, so returning to the guide always moves focus to the current
        // channel.
        focusChannelList();
    }

    /**
     * Mirror of nextCategory: only TV/FAV, only with the side panel shown, and never below index
     * 0.
     */
    public final void previousCategory() {
        if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("TV")
                || ((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("FAV")) {
            epgRefreshRequested = true;
            if (layoutState.equals("1") && categoryPosition > 0) {
                categoryPosition--;
                new ChannelListTask().execute(new Void[0]);
            }
        }
    }

    // Parses the EPG text returned by an EZ server panel.
    public final void parseEzServerEpg(String response) {
        try {
            // A marker is inserted before every "starttime=" so that splitting yields one chunk
            // per programme. Chunk 0 is whatever precedes the first programme, so the loop starts
            // at 1.
            String[] entries = response.replaceAll("starttime=", "epg--starttime=").split("epg--");
            for (int v = 1; v < entries.length; v++) {
                // Each chunk is read by fixed line position: start time, stop time, title,
                // description. A chunk with fewer than four lines throws, which ends the loop
                // through the catch below.
                String[] split = entries[v].split("\\n");
                String firstStartTime = Methods.panelTimeToStamp(split[0].replaceAll("starttime=", ""));
                String firstEndTime = Methods.panelTimeToStamp(split[1].replaceAll("stoptime=", ""));
                // Skips programmes whose stop time is not later than todayDate, the time taken
                // when the request was made, so finished shows are dropped.
                if (!Methods.compareStamps(firstEndTime, todayDate).equals("larger")) {
                    continue;
                }
                // The count is checked before adding, so at most 16 rows are kept (counts 0
                // through 15).
                if (epgEntryCount > 15) {
                    break;
                }
                // The first kept programme becomes the "now" line. Its time range uses H:mm when
                // ORT_TIME_FORMAT is "24" and the 12-hour helper otherwise.
                if (epgEntryCount == 0) {
                    epgTitle = split[2].replaceAll("title=", "");
                    programDesc2View.setText(split[3].replaceAll("description=", ""));
                    if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_TIME_FORMAT", "12").equals("24")) {
                        epgTimeRange = Methods.reformat(appContext, firstStartTime, "yyyyMMddHHmmss", "H:mm") + " - "
                                + Methods.reformat(appContext, firstEndTime, "yyyyMMddHHmmss", "H:mm");
                    } else {
                        epgTimeRange = Methods.to12HourTime(firstStartTime) + " - " + Methods.to12HourTime(firstEndTime);
                    }
                }
                // The second kept programme becomes the "next" line. In 24-hour mode its raw panel
                // times are reformatted from the yyyy/MM/dd HH:mm:ss pattern instead of the
                // converted stamps.
                if (epgEntryCount == 1) {
                    if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_TIME_FORMAT", "12").equals("24")) {
                        epgNextTimeLabel = Methods.reformat(appContext, split[0].replaceAll("starttime=", ""), "yyyy/MM/dd HH:mm:ss",
                                "H:mm") + " - " + Methods.reformat(appContext, split[1].replaceAll("stoptime=", ""),
                                "yyyy/MM/dd HH:mm:ss", "H:mm");
                    } else {
                        epgNextTimeLabel = Methods.to12HourTime(Methods.panelTimeToStamp(split[0].replaceAll("starttime=", ""))) + " - "
                                + Methods.to12HourTime(Methods.panelTimeToStamp(split[1].replaceAll("stoptime=", "")));
                    }
                    epgNextTitle = split[2].replaceAll("title=", "");
                }
                HashMap<String, String> epgItem = new HashMap<>();
                epgItem.put("title", split[2].replaceAll("title=", ""));
                epgItem.put("description", split[3].replaceAll("description=", ""));
                epgItem.put("start", Methods.to12HourTime(Methods.panelTimeToStamp(split[0].replaceAll("starttime=", ""))));
                epgItem.put("end", Methods.to12HourTime(Methods.panelTimeToStamp(split[1].replaceAll("stoptime=", ""))));
                epgEntries.add(epgItem);
                epgEntryCount++;
            }
        } catch (Exception exception) {
            Log.d("XCIPTV_TAG", String.valueOf(exception));
        }
        // With no usable programme, a single placeholder row keeps the guide list from being
        // empty.
        if (epgEntryCount == 0) {
            HashMap<String, String> emptyEpgItem = new HashMap<>();
            emptyEpgItem.put("title", appContext.getString(R.string.xc_epg_not_available_for_this_channel));
            emptyEpgItem.put("description", appContext.getString(R.string.xc_epg_not_available_for_this_channel));
            emptyEpgItem.put("start", appContext.getString(R.string.xc_unavailable));
            emptyEpgItem.put("end", "");
            epgEntries.add(emptyEpgItem);
        }
        // Shows now and next in one HTML line, with the current title in green and the next title
        // in orange.
        programDescView.setText(Html.fromHtml(epgTimeRange + "<font color=\"#08BF61\"> " + epgTitle + "</font><br>" + epgNextTimeLabel
                + "<font color=\"#F6A607\"> " + epgNextTitle + "</font><br>"));
        channelNameView.setText(channelName);
        programTitleView.setText(epgTitle);
        programTimeView.setText(epgTimeRange);
        ((com.bumptech.glide.g_2) ((com.bumptech.glide.g_2) com.bumptech.glide.b_2.d(appContext).n(channelIconUrl).h())
                .g(R.drawable.xciptv_tv)).y(channelLogoView);
        // Overrides the header views set just above when no programme was kept, and hides the
        // second description line.
        if (epgEntryCount == 0) {
            channelNameView.setText(channelName);
            programTitleView.setText(appContext.getString(R.string.xc_epg_not_available_for_this_channel));
            programTimeView.setText("");
            programDescView.setText(appContext.getString(R.string.xc_epg_not_available_for_this_channel));
            programDesc2View.setVisibility(View.GONE);
        }
        epgAdapter = new EpgListAdapter(this, epgEntries, 1);
        epgListView.setAdapter(epgAdapter);
        epgListView.setFocusable(false);
        epgListView.setOnItemClickListener(new EpgItemClickListener(this, 1));
        // Removes a pending refresh first so that only one guide timer is ever queued.
        if (epgRunnable != null) {
            announceHandlerTimer.removeCallbacks(epgRunnable);
            announceHandlerTimer.removeCallbacksAndMessages(null);
        }
        // After a category change, stores the channel name and refreshes again 10 seconds later
        // with PlayerTask 9. Otherwise focus returns to the channel list.
        if (epgRefreshRequested) {
            epgRefreshRequested = false;
            currentChannelTag = channelName;
            if (epgRunnable != null) {
                announceHandlerTimer.removeCallbacks(epgRunnable);
                announceHandlerTimer.removeCallbacksAndMessages(null);
            }
            (announceHandlerTimer = new Handler(Looper.getMainLooper())).postDelayed(epgRunnable = new PlayerTask(this, 9), 10000L);
        } else {
            focusChannelList();
        }
    }

    /**
     * Releases only the player family that the setting names, and then always releases the ad
     * player and adsLoader. After the ExoPlayer branch, the track selector, data source factory,
     * bandwidth meter and renderers factory are dropped too, so initExoPlayer must build them
     * again.
     */
    public final void releasePlayers() {
        if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "EXO").equals("EXO")) {
            Log.d("XCIPTV_TAG", "------------------------ExoPlayer");
            if (exoPlayer != null) {
                Log.d("XCIPTV_TAG", "ExoPlayer not null");
                ((l1_2) exoPlayer).d0();
                exoPlayer = null;
                trackSelector = null;
                dataSourceFactory = null;
                bandwidthMeter = null;
                renderersFactory = null;
            } else {
                Log.d("XCIPTV_TAG", "ExoPlayer null");
            }
        } else if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "EXO").equals("VLC")) {
            Log.d("XCIPTV_TAG", "------------------------VLC");
            // The VLC MediaPlayer is released but the field keeps its reference; the LibVLC
            // instance is released and cleared.
            if (vlcPlayer != null) {
                vlcPlayer.release();
            }
            if (vlcLibrary != null) {
                vlcLibrary.release();
                vlcLibrary = null;
            }
        }
        if (adExoPlayer != null) {
            Log.d("XCIPTV_TAG", "ExoPlayerAD not null");
            ((l1_2) adExoPlayer).d0();
            adExoPlayer = null;
        }
        if (adsLoader != null) {
            adsLoader.l();
        }
    }

    /**
     * Removes the stored Runnable from each of the six timers: progress, volume, control hide,
     * auto hide, guide refresh and channel switch. The announcement timer is not touched here.
     */
    public final void cancelHandlers() {
        if (selectionRunnable != null) {
            selectionHandler.removeCallbacks(selectionRunnable);
        }
        if (volumeRunnable != null) {
            volumeHandler.removeCallbacks(volumeRunnable);
        }
        if (hideMediaRunnable != null) {
            hideMediaHandler.removeCallbacks(hideMediaRunnable);
        }
        if (autoHideRunnable != null) {
            autoHideHandler.removeCallbacks(autoHideRunnable);
        }
        if (epgRunnable != null) {
            announceHandlerTimer.removeCallbacks(epgRunnable);
        }
        if (channelSwitchRunnable != null) {
            channelSwitchHandler.removeCallbacks(channelSwitchRunnable);
        }
    }

    /**
     * Clears remoteLock and hides the fast-forward label, so later play/pause commands act on the
     * player again.
     */
    public final void hideFastForward() {
        remoteLock = "no";
        fastForwardView.setVisibility(View.GONE);
    }

    /**
     * Offers a choice after playExo or playVlc has paused playback and deleted the stored
     * position. "Resume" goes to ResumeClickListener and "From Start" to FromStartClickListener,
     * each with this dialog so it can dismiss it.
     */
    public final void showResumeDialog() {
        View customView = LayoutInflater.from(appContext).inflate(R.layout.xciptv_dialog, null);
        AlertDialog alertD = new AlertDialog.Builder(appContext).create();
        alertD.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4f000000")));
        alertD.setView(customView);
        ((TextView) customView.findViewById(R.id.txt_title_xd)).setText("Do you want to Resume Playback?");
        Button button1 = (Button) customView.findViewById(R.id.button_yes);
        button1.setText("Resume");
        button1.setOnClickListener(new ResumeClickListener(this, alertD, 0));
        Button button2 = (Button) customView.findViewById(R.id.button_no);
        button2.setText("From Start");
        button2.setOnClickListener(new FromStartClickListener(this, alertD));
        alertD.show();
    }

    // Switches between full screen playback and the side channel list.
    public final void toggleFullScreen() {
        viewMode = "full";
        // Makes the player holder fill the whole screen before deciding which way to slide the
        // panel. VLC needs its own window size and aspect update for that.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, screenHeight);
        playerViewHolder.setLayoutParams(params);
        if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "EXO").equals("VLC")) {
            if (vlcPlayer != null) {
                vlcPlayer.getVLCVout().setWindowSize(screenWidth, screenHeight);
                applyVlcAspectRatio();
            }
        }
        showMediaControls();
        Rect offsetViewBounds = new Rect();
        focusChannelList();
        // A visible-rectangle left edge of 0 means the side panel is on screen. It then slides out
        // by 40% of the width over 600 ms, and layoutState becomes "0". Otherwise it slides back
        // in over 100 ms and showEpgView shrinks the player again, resetting viewMode to "epg".
        sidePanelHolder.getLocalVisibleRect(offsetViewBounds);
        Log.d("XCIPTV_TAG", "PlayStreamEPGActivity - " + offsetViewBounds.left);
        if (offsetViewBounds.left == 0) {
            layoutState = "0";
            sidePanelHolder.animate().translationX(-(int) (screenWidth * 0.4)).alpha(0.0F).setDuration(600L)
                    .setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The list and panel are hidden only when the animation ends, so they stay
                    // visible while they slide and fade.
                    channelListView.setVisibility(View.GONE);
                    sidePanelHolder.setVisibility(View.GONE);
                }
            });
            epgHolder.setVisibility(View.GONE);
        } else {
            layoutState = "1";
            sidePanelHolder.animate().translationX(0.0F).alpha(1.0F).setDuration(100L).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    channelListView.setVisibility(View.VISIBLE);
                    sidePanelHolder.setVisibility(View.VISIBLE);
                }
            });
            showEpgView();
        }
    }

    /**
     * Stops the main ExoPlayer (v(false)), shows the ad views and hands over to playAd.
     * onAdFinished later reverses all three steps.
     */
    public final void playAdExo(boolean preRoll, boolean postRoll) {
        controlsLocked = true;
        ((i4.e_2) exoPlayer).v(false);
        adPlayerView.setVisibility(View.VISIBLE);
        adOverlayHolder.setVisibility(View.VISIBLE);
        playAd(preRoll, postRoll);
    }

    /**
     * VLC version of playAdExo: pauses the LibVLC player before the ad starts.
     */
    public final void playAdVlc(boolean preRoll, boolean postRoll) {
        controlsLocked = true;
        vlcPlayer.pause();
        adPlayerView.setVisibility(View.VISIBLE);
        adOverlayHolder.setVisibility(View.VISIBLE);
        playAd(preRoll, postRoll);
    }

    /**
     * Passes true to the ExoPlayer's v method. handlePlayPauseKey and the remote play command use
     * it to leave the paused state.
     */
    public final void resumePlayer() {
        ((l1_2) exoPlayer).v(true);
        ((l1_2) exoPlayer).getPlaybackState();
    }

    /**
     * Only in full screen (layoutState "0") and only when a later channel exists. Credentials are
     * URL-encoded, so a user name "a b" becomes "a+b". The URL is
     * server/live/user/password/stream_id.streamFormat unless the channel has a non-empty
     * direct_source, which is used as is.
     */
    public final void nextChannel() {
        String user = Encrypt.decode(((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_PROFILE_USERNAME", ""));
        String pwd = Encrypt.decode(((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_PROFILE_PASSWORD", ""));
        try {
            user = URLEncoder.encode(user, "UTF-8");
            pwd = URLEncoder.encode(pwd, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {}
        if (channelIndex < channelsJson.length() - 1 && layoutState.equals("0")) {
            // The index advances before the JSON reads, so if a read fails the index stays on the
            // new channel while the old stream keeps playing.
            int index = ++channelIndex;
            try {
                channelName = channelsJson.getJSONObject(index).getString("name");
                channelIconUrl = channelsJson.getJSONObject(channelIndex).getString("stream_icon");
                streamId = channelsJson.getJSONObject(channelIndex).getString("stream_id");
                channelsJson.getJSONObject(channelIndex).getString("epg_channel_id");
                if (channelsJson.getJSONObject(channelIndex).getString("direct_source").equals("")) {
                    streamUrl = Encrypt.decode(((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_PROFILE_SERVER", ""))
                            + "/live/" + user + "/" + pwd + "/" + streamId
                            + "." + prefs.getString("streamFormat", null);
                } else {
                    streamUrl = channelsJson.getJSONObject(channelIndex).getString("direct_source");
                }
                if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "EXO").equals("EXO")) {
                    initExoPlayer(streamUrl);
                } else if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "EXO").equals("VLC")) {
                    playVlc(streamUrl);
                }
                showMediaControls();
                channelNameView.setText(channelName);
                programNameView.setText(channelName);
                // Kept in step for the guide header and category label.
                currentCategoryName = categoryNames[categoryPosition];
            } catch (JSONException ex) {
                Log.d("XCIPTV_TAG", "JSON Error ----");
            }
            // Reloads the guide for the new channel: from cached programmes for the xtreamcodes
            // panel (only while ORT_PROCESS_STATUS is 0), or through a request for the ezserver
            // panel.
            if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PANEL", "xtreamcodes").equals("xtreamcodes")) {
                if (((vb.PreferenceSettings) c.o_2.settings()).getInt("ORT_PROCESS_STATUS", 0) == 0) {
                    loadXcEpg(dbManager.epgChannelId(streamId), "no");
                }
            } else if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PANEL", "xtreamcodes").equals("ezserver")) {
                loadEzServerEpg();
            }
        }
    }

    /**
     * Same flow as nextChannel, moving to the previous channel and stopping at index 0.
     */
    public final void previousChannel() {
        String user = Encrypt.decode(((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_PROFILE_USERNAME", ""));
        String pwd = Encrypt.decode(((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_PROFILE_PASSWORD", ""));
        try {
            user = URLEncoder.encode(user, "UTF-8");
            pwd = URLEncoder.encode(pwd, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {}
        if (channelIndex > 0 && layoutState.equals("0")) {
            int index = --channelIndex;
            try {
                channelName = channelsJson.getJSONObject(index).getString("name");
                channelIconUrl = channelsJson.getJSONObject(channelIndex).getString("stream_icon");
                streamId = channelsJson.getJSONObject(channelIndex).getString("stream_id");
                channelsJson.getJSONObject(channelIndex).getString("epg_channel_id");
                if (channelsJson.getJSONObject(channelIndex).getString("direct_source").equals("")) {
                    streamUrl = Encrypt.decode(((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_PROFILE_SERVER", ""))
                            + "/live/" + user + "/" + pwd + "/" + streamId
                            + "." + prefs.getString("streamFormat", null);
                } else {
                    streamUrl = channelsJson.getJSONObject(channelIndex).getString("direct_source");
                }
                if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "EXO").equals("EXO")) {
                    initExoPlayer(streamUrl);
                } else if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "EXO").equals("VLC")) {
                    playVlc(streamUrl);
                }
                showMediaControls();
                channelNameView.setText(channelName);
                programNameView.setText(channelName);
                currentCategoryName = categoryNames[categoryPosition];
            } catch (JSONException ex) {
                Log.d("XCIPTV_TAG", "JSON Error ----");
            }
            if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PANEL", "xtreamcodes").equals("xtreamcodes")) {
                if (((vb.PreferenceSettings) c.o_2.settings()).getInt("ORT_PROCESS_STATUS", 0) == 0) {
                    loadXcEpg(dbManager.epgChannelId(streamId), "no");
                }
            } else if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PANEL", "xtreamcodes").equals("ezserver")) {
                loadEzServerEpg();
            }
        }
    }

    // Tags the track buttons with the renderer index of the matching track type.
    public final void updateTrackButtons() {
        // The tags are read by the track button handlers, so they are set only when a player and
        // its current track information exist.
        if (exoPlayer == null) {
            return;
        }
        g6.i_2.a_2 trackInfo = trackSelector.c;
        if (trackInfo == null) {
            return;
        }
        // Walks every renderer and skips those whose track group count is 0. Renderer type 1 tags
        // the audio button, 2 tags the video button, and 3 tags the subtitle button.
        for (int index = 0; index < trackInfo.a; index++) {
            if (trackInfo.c[index].a != 0) {
                l1_2 player = (l1_2) exoPlayer;
                player.m0();
                int rendererType = player.d.d[index].x();
                if (rendererType != 1) {
                    if (rendererType != 2) {
                        if (rendererType == 3) {
                            subtitleButton.setTag(Integer.valueOf(index));
                        }
                    } else {
                        videoTrackButton.setTag(Integer.valueOf(index));
                        // A video renderer resets the subtitle tag to 0, so a subtitle index found
                        // earlier in the loop is overwritten when a video renderer comes after it.
                        subtitleButton.setTag(Integer.valueOf(0));
                    }
                } else {
                    audioTrackButton.setTag(Integer.valueOf(index));
                }
            }
        }
    }

    /**
     * Refreshes the cached parameters from the current track selector.
     */
    public final void refreshTrackParameters() {
        if (trackSelector != null) {
            trackParameters = trackSelector.a();
        }
    }

    /**
     * Lowers the level by one step and saves it. ExoPlayer steps by 0.1 on a 0 to 1 scale and
     * saves a percentage, so 0.3 becomes 0.2 and "20" is stored under last_volume. VLC steps by 10
     * on 0 to 100 and saves under last_volume_vlc. Nothing happens while controls are shown,
     * during an episode transition, or on Fire TV with VLC.
     */
    public final void videoVolumeDown() {
        if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "EXO").equals("EXO")) {
            if (!controlsShown && !episodeTransitioning) {
                float current = volumeLevel = ((l1_2) exoPlayer).A;
                videoVolumeSeek.setProgress((int) (current * 100.0F));
                // The bar is shown even when the level is already 0, but the hide timer is started
                // only when a step is taken.
                videoVolumeHolder.setVisibility(View.VISIBLE);
                if (volumeLevel > 0.0F) {
                    scheduleVolumeHide();
                    float updated = volumeLevel -= 0.1F;
                    ((l1_2) exoPlayer).j0(updated);
                    videoVolumeSeek.setProgress((int) (volumeLevel * 100.0F));
                    prefsEditor.putString("last_volume", String.valueOf((int) (volumeLevel * 100.0F)));
                    // commit writes the new level at once; initExoPlayer and playAd read
                    // last_volume back when they build a player.
                    prefsEditor.commit();
                }
            }
        } else if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "EXO").equals("VLC")
                && !Methods.isFireTv() && !controlsShown && !episodeTransitioning) {
            float current = volumeLevel = vlcPlayer.getVolume();
            videoVolumeSeek.setProgress((int) current);
            videoVolumeHolder.setVisibility(View.VISIBLE);
            if (volumeLevel > 0.0F) {
                scheduleVolumeHide();
                float updated = volumeLevel -= 10.0F;
                vlcPlayer.setVolume((int) updated);
                videoVolumeSeek.setProgress((int) volumeLevel);
                prefsEditor.putString("last_volume_vlc", String.valueOf((int) volumeLevel));
                prefsEditor.commit();
            }
        }
    }

    /**
     * Same stepping as videoVolumeDown but updates the audio bar, and only runs in the TV and FAV
     * categories, where the left and right keys call it.
     */
    public final void audioVolumeDown() {
        if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "EXO").equals("EXO")) {
            if (!controlsShown && !episodeTransitioning && (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("TV")
                    || ((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("FAV"))) {
                float current = volumeLevel = ((l1_2) exoPlayer).A;
                audioVolumeSeek.setProgress((int) (current * 100.0F));
                audioVolumeHolder.setVisibility(View.VISIBLE);
                if (volumeLevel > 0.0F) {
                    scheduleVolumeHide();
                    float updated = volumeLevel -= 0.1F;
                    ((l1_2) exoPlayer).j0(updated);
                    audioVolumeSeek.setProgress((int) (volumeLevel * 100.0F));
                    prefsEditor.putString("last_volume", String.valueOf((int) (volumeLevel * 100.0F)));
                    prefsEditor.commit();
                }
            }
        } else if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "EXO").equals("VLC")
                && !Methods.isFireTv() && !controlsShown && !episodeTransitioning
                && (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("TV")
                || ((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("FAV"))) {
            float current = volumeLevel = vlcPlayer.getVolume();
            audioVolumeSeek.setProgress((int) current);
            audioVolumeHolder.setVisibility(View.VISIBLE);
            if (volumeLevel > 0.0F) {
                scheduleVolumeHide();
                float updated = volumeLevel -= 10.0F;
                vlcPlayer.setVolume((int) updated);
                audioVolumeSeek.setProgress((int) volumeLevel);
                prefsEditor.putString("last_volume_vlc", String.valueOf((int) volumeLevel));
                prefsEditor.commit();
            }
        }
    }

    /**
     * Raises the level one step up to the 1.0 (ExoPlayer) or 100 (VLC) ceiling. The check comes
     * before the step, so 0.95 can become 1.05, which is then stored as "105".
     */
    public final void audioVolumeUp() {
        if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "EXO").equals("EXO")) {
            if (!controlsShown && !episodeTransitioning && (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("TV")
                    || ((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("FAV"))) {
                float current = volumeLevel = ((l1_2) exoPlayer).A;
                audioVolumeSeek.setProgress((int) (current * 100.0F));
                audioVolumeHolder.setVisibility(View.VISIBLE);
                if (volumeLevel < 1.0F) {
                    scheduleVolumeHide();
                    float updated = volumeLevel += 0.1F;
                    ((l1_2) exoPlayer).j0(updated);
                    audioVolumeSeek.setProgress((int) (volumeLevel * 100.0F));
                    prefsEditor.putString("last_volume", String.valueOf((int) (volumeLevel * 100.0F)));
                    prefsEditor.commit();
                }
                Log.d("XCIPTV_TAG", "PlayStreamEPGActivity - " + volumeLevel);
            }
        } else if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "EXO").equals("VLC")
                && !Methods.isFireTv() && !controlsShown && !episodeTransitioning
                && (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("TV")
                || ((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("FAV"))) {
            volumeLevel = vlcPlayer.getVolume();
            Log.d("XCIPTV_TAG", "VLC current volume ----------------------------" + volumeLevel);
            audioVolumeSeek.setProgress((int) volumeLevel);
            audioVolumeHolder.setVisibility(View.VISIBLE);
            if (volumeLevel < 100.0F) {
                scheduleVolumeHide();
                float updated = volumeLevel += 10.0F;
                vlcPlayer.setVolume((int) updated);
                audioVolumeSeek.setProgress((int) volumeLevel);
                prefsEditor.putString("last_volume_vlc", String.valueOf((int) volumeLevel));
                prefsEditor.commit();
            }
        }
    }

    /**
     * VOD/SERIES counterpart of audioVolumeUp, reached from the up key and the volumeup command.
     * It uses the video bar and has no category condition of its own.
     */
    public final void videoVolumeUp() {
        if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "EXO").equals("EXO")) {
            if (!controlsShown && !episodeTransitioning) {
                float current = volumeLevel = ((l1_2) exoPlayer).A;
                videoVolumeSeek.setProgress((int) (current * 100.0F));
                videoVolumeHolder.setVisibility(View.VISIBLE);
                if (volumeLevel < 1.0F) {
                    scheduleVolumeHide();
                    float updated = volumeLevel += 0.1F;
                    ((l1_2) exoPlayer).j0(updated);
                    videoVolumeSeek.setProgress((int) (volumeLevel * 100.0F));
                    prefsEditor.putString("last_volume", String.valueOf((int) (volumeLevel * 100.0F)));
                    prefsEditor.commit();
                }
            }
        } else if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "EXO").equals("VLC")
                && !Methods.isFireTv() && !controlsShown && !episodeTransitioning) {
            float current = volumeLevel = vlcPlayer.getVolume();
            videoVolumeSeek.setProgress((int) current);
            videoVolumeHolder.setVisibility(View.VISIBLE);
            if (volumeLevel < 100.0F) {
                scheduleVolumeHide();
                float updated = volumeLevel += 10.0F;
                vlcPlayer.setVolume((int) updated);
                videoVolumeSeek.setProgress((int) volumeLevel);
                prefsEditor.putString("last_volume_vlc", String.valueOf((int) volumeLevel));
                prefsEditor.commit();
            }
        }
    }

    // Stores or clears the resume position of the current VOD or series item.
    public final void saveResumePosition() {
        // The key joins the profile id and the stream id, for example "3-1201", which is the same
        // key that playExo and playVlc look up.
        String resumeKey = ((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_PROFILE_ID", "") + "-" + streamId;
        if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "EXO").equals("EXO")) {
            if (exoPlayer != null) {
                String position = String.valueOf(((l1_2) exoPlayer).getCurrentPosition());
                // The position is kept only past 15 seconds and more than 119 seconds before the
                // end. Series rows are grouped under the profile and SeriesActivity.seriesKey,
                // other rows under channelName. With a duration of 3600000, 600000 is stored,
                // while 3500000 fails that test and falls into the next branch.
                if (Integer.parseInt(position) > 15000 && ((l1_2) exoPlayer).getCurrentPosition() < ((l1_2) exoPlayer).getDuration() - 119000L) {
                    if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("SERIES")) {
                        dbManager.storePosition(((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_PROFILE_ID", "") + "-"
                                + SeriesActivity.seriesKey, resumeKey, position);
                    } else {
                        dbManager.storePosition(channelName, resumeKey, position);
                    }
                } else if (((l1_2) exoPlayer).getCurrentPosition() > ((l1_2) exoPlayer).getDuration() - 120000L) {
                    dbManager.deletePosition(resumeKey);
                    if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("SERIES")) {
                        seriesManager.markWatched(resumeKey);
                    }
                } else {
                    dbManager.deletePosition(resumeKey);
                }
            }
        } else if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "EXO").equals("VLC")) {
            // The VLC branch applies the same thresholds using getTime and getLength.
            if (vlcPlayer != null) {
                String position = String.valueOf(vlcPlayer.getTime());
                if (vlcPlayer.getTime() > 15000L && vlcPlayer.getTime() < vlcPlayer.getLength() - 119000L) {
                    if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("SERIES")) {
                        dbManager.storePosition(((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_PROFILE_ID", "") + "-"
                                + SeriesActivity.seriesKey, resumeKey, position);
                    } else {
                        dbManager.storePosition(channelName, resumeKey, position);
                    }
                } else if (vlcPlayer.getTime() > vlcPlayer.getLength() - 120000L) {
                    dbManager.deletePosition(resumeKey);
                    if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("SERIES")) {
                        seriesManager.markWatched(resumeKey);
                    }
                } else {
                    dbManager.deletePosition(resumeKey);
                }
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        int action = keyEvent.getAction();
        // A long-pressed centre key on the way down is swallowed, so long presses never reach the
        // views. The short press is handled in onKeyUp.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER && action == KeyEvent.ACTION_DOWN
                && keyEvent.isLongPress()) {
            return false;
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    // Plays a VAST ad (pre-roll, otherwise post-roll or mid-roll) in the ad player.
    public void playAd(boolean preRoll, boolean postRoll) {
        playerViewHolder.setVisibility(View.GONE);
        // This check defaults to "VLC", so with no player setting stored this branch runs. The VLC
        // video window shrinks to 1×1 so the ad player's view is what shows, and onAdFinished
        // restores the size.
        if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "VLC").equals("VLC")) {
            vlcPlayer.getVLCVout().setWindowSize(1, 1);
            applyVlcAspectRatio();
            vlcPlayer.setScale(0.0F);
        }
        controlsLocked = true;
        // Picks the tag URL. A pre-roll uses the VOD or series pre-roll URL and marks
        // resumePending so startPlayback will not request another pre-roll. Otherwise postRoll
        // chooses between post-roll and mid-roll. For example, SERIES with postRoll true uses
        // seriesPostRollUrl plus adQueryString.
        if (preRoll) {
            resumePending = true;
            if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("VOD")) {
                adTagUrl = preRollUrl + adQueryString;
            } else if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("SERIES")) {
                adTagUrl = seriesPreRollUrl + adQueryString;
            }
        } else if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("VOD")) {
            if (postRoll) {
                adTagUrl = postRollUrl + adQueryString;
            } else {
                adTagUrl = midRollUrl + adQueryString;
            }
        } else if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("SERIES")) {
            if (postRoll) {
                adTagUrl = seriesPostRollUrl + adQueryString;
            } else {
                adTagUrl = seriesMidRollUrl + adQueryString;
            }
        }
        adOverlayHolder.setVisibility(View.VISIBLE);
        adPlayerView.setVisibility(View.VISIBLE);
        // The ad player gets its own data source with the same user agent. EngineCallbacks code 2
        // and the ad view are handed to the source factory before it is wrapped in i4.s_2.
        i6.k_2.a_2 adDataSourceFactory = pb.HttpDataSources.factory(appContext, userAgent);
        m5.g_2 adSourceFactory = new m5.g_2(adDataSourceFactory);
        adSourceFactory.c = new EngineCallbacks(this, 2);
        adSourceFactory.d = adPlayerView;
        // Builds a separate player with the main player's renderers factory and track selector, so
        // initExoPlayer's objects are reused when they exist.
        i4.q_2.b_2 playerBuilder = new i4.q_2.b_2(this);
        playerBuilder.b(renderersFactory);
        k6.a_2.d(!playerBuilder.s);
        playerBuilder.d = new i4.s_2(adSourceFactory);
        playerBuilder.c(trackSelector);
        i4.q_2 adPlayer = this.adExoPlayer = playerBuilder.a();
        adPlayerView.setPlayer(adPlayer);
        // adsLoader exists only when onCreate found vadse set to "yes"; without it this line
        // throws. The checks below require the main thread and a player on the main looper.
        Objects.requireNonNull(adsLoader);
        k6.a_2.d(Looper.myLooper() == Looper.getMainLooper());
        k6.a_2.d(adExoPlayer == null || ((l1_2) adExoPlayer).d.p == Looper.getMainLooper());
        // Hands the new ad player to adsLoader and sets its i flag.
        adsLoader.j = adExoPlayer;
        adsLoader.i = true;
        // An empty content item carrying the ad tag as its ads configuration.
        Uri adTagUri = Uri.parse(adTagUrl);
        l0_2.d_2.a_2 clippingBuilder = new l0_2.d_2.a_2();
        l0_2.f_2.a_2 drmBuilder = new l0_2.f_2.a_2(null);
        List streamKeys = Collections.emptyList();
        ImmutableList<Object> subtitles = ImmutableList.of();
        l0_2.g_2.a_2 liveBuilder = new l0_2.g_2.a_2();
        Uri contentUri = Uri.parse("");
        l0_2.b_2.a_2 adsBuilder = new l0_2.b_2.a_2(adTagUri);
        l0_2.b_2 adsConfiguration = new l0_2.b_2(adsBuilder, null);
        k6.a_2.d(drmBuilder.b == null || drmBuilder.a != null);
        l0_2.i_2 localConfiguration;
        if (contentUri != null) {
            localConfiguration = new l0_2.i_2(contentUri, null, drmBuilder.a != null ? new l0_2.f_2(drmBuilder, null) : null,
                    adsConfiguration, streamKeys, null, subtitles, null, null);
        } else {
            localConfiguration = null;
        }
        // The item has an empty content URI and no DRM, clipping, subtitles or stream keys, so
        // only the ads configuration built from adTagUrl carries content.
        l0_2 mediaItem = new l0_2("", clippingBuilder.a(), localConfiguration, liveBuilder.a(), m0_2.I, null);
        z0_2 player = (i4.e_2) this.adExoPlayer;
        // Sets the single item, prepares, and passes true to v on the ad player.
        player.q(Collections.singletonList(mediaItem), true);
        ((l1_2) this.adExoPlayer).prepare();
        ((l1_2) this.adExoPlayer).v(true);
        // Uses the saved last_volume percentage (for example "70" becomes 0.7) or 0.9 when none is
        // stored, matching the main ExoPlayer's level.
        float volume = 0.9F;
        if (prefs.contains("last_volume")) {
            String item = prefs.getString("last_volume", null);
            if (prefs.getString("last_volume", null) != null) {
                volume = Integer.parseInt(item) / 100.0F;
            }
        }
        ((l1_2) this.adExoPlayer).j0(volume);
        // Both error callbacks and state 4 end the ad through onAdFinished, which restores the
        // main player. Every other callback is forwarded unchanged to the b1_2 and a1_2 helpers.
        z0_2.e_2 adListener = new z0_2.e_2() {
            @Override
            public void W(w0_2 error) {
                PlayStreamEPGActivity.onAdFinished(PlayStreamEPGActivity.this);
            }

            @Override
            public void i0(w0_2 error) {
                PlayStreamEPGActivity.onAdFinished(PlayStreamEPGActivity.this);
            }

            @Override
            public void y(int state) {
                if (state == 4) {
                    PlayStreamEPGActivity.onAdFinished(PlayStreamEPGActivity.this);
                }
            }

            @Override
            public void D(boolean flag) {
                b1_2.t(this, flag);
            }

            @Override
            public void I(q1_2 params) {
                b1_2.x(this, params);
            }

            @Override
            public void J(int value, boolean flag) {
                b1_2.d(this, value, flag);
            }

            @Override
            public void L(boolean flag, int reason) {
                a1_2.k(this, flag, reason);
            }

            @Override
            public void O(z0_2.b_2 events) {
                b1_2.a(this, events);
            }

            @Override
            public void R(l0_2 item, int reason) {
                b1_2.h(this, item, reason);
            }

            @Override
            public void V(boolean flag, int reason) {
                b1_2.k(this, flag, reason);
            }

            @Override
            public void Y(q0_2 tracks, g6.k_2 selection) {
                a1_2.s(this, tracks, selection);
            }

            @Override
            public void Z(m0_2 metadata) {
                b1_2.i(this, metadata);
            }

            @Override
            public void a(boolean flag) {
                b1_2.u(this, flag);
            }

            @Override
            public void b() {
                a1_2.o(this);
            }

            @Override
            public void b0(i4.n_2 info) {
                b1_2.c(this, info);
            }

            @Override
            public void c(d5.a_2 metadata) {
                b1_2.j(this, metadata);
            }

            @Override
            public void c0(int width, int height) {
                b1_2.v(this, width, height);
            }

            @Override
            public void d(l6.q_2 size) {
                b1_2.y(this, size);
            }

            @Override
            public void d0(z0_2.f_2 oldPosition, z0_2.f_2 newPosition, int reason) {
                b1_2.q(this, oldPosition, newPosition, reason);
            }

            @Override
            public void e() {
                b1_2.r(this);
            }

            @Override
            public void e0(g6.m_2 params) {
                a1_2.r(this, params);
            }

            @Override
            public void g(List cues) {
                b1_2.b(this, cues);
            }

            @Override
            public void i(int value) {
                b1_2.n(this, value);
            }

            @Override
            public void j(boolean flag) {
                a1_2.d(this, flag);
            }

            @Override
            public void k(int value) {
                a1_2.l(this, value);
            }

            @Override
            public void k0(boolean flag) {
                b1_2.g(this, flag);
            }

            @Override
            public void o(y0_2 params) {
                b1_2.l(this, params);
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
                b1_2.s(this, repeatMode);
            }

            @Override
            public void r(boolean flag) {
                b1_2.f(this, flag);
            }

            @Override
            public void t(p1_2 timeline, int reason) {
                b1_2.w(this, timeline, reason);
            }

            @Override
            public void v(float volume) {
                b1_2.z(this, volume);
            }

            @Override
            public void z(z0_2 player, z0_2.d_2 events) {
                b1_2.e(this, player, events);
            }
        };
        ((l1_2) this.adExoPlayer).D(adListener);
    }

    @Override
    public void onFailure(int code, String message, String tag) {
        Log.d("XCIPTV_TAG", "PlayStreamEPGActivity -- onFailureJson Error");
    }

    public void playExo(String url) {
        // Resetting the source type lets buildMediaSource choose again for every new URL, instead
        // of keeping the fallback kind from the previous stream.
        exoSourceType = "";
        // The description and title are rewritten only when the stream changes, so replaying the
        // same id keeps the current text.
        if (!streamId.equals(lastStreamId)) {
            lastStreamId = streamId;
            if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("VOD")) {
                programDescView.setText(episodeDesc);
            }
            if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("SERIES")) {
                programDescView.setText(episodeDesc);
                programNameView.setText(channelName);
            }
        }
        // Replaces the media source on the existing player and prepares it. Whether it then starts
        // depends on the category branch below.
        mediaSource = buildMediaSource(Uri.parse(url), dataSourceFactory);
        ((l1_2) exoPlayer).g0(mediaSource);
        ((l1_2) exoPlayer).prepare();
        switch (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV")) {
            case "SERIES": {
                programDescView.setText(episodeDesc);
                // A stored position makes playback wait. The player gets v(true) then v(false),
                // the row is deleted, and the dialog decides where to start; the value itself
                // stays in seriesResumeCount. Deleting here means saveResumePosition on exit
                // writes a fresh value. With skipResumeDialog not "no", the dialog is skipped
                // once.
                if ((seriesResumeCount = dbManager.storedPosition(((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_PROFILE_ID", "")
                        + "-" + streamId)) > 0) {
                    resumePending = true;
                    if (skipResumeDialog.equals("no")) {
                        ((i4.e_2) exoPlayer).v(true);
                        ((i4.e_2) exoPlayer).v(false);
                        dbManager.deletePosition(((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_PROFILE_ID", "") + "-" + streamId);
                        showResumeDialog();
                    } else {
                        skipResumeDialog = "no";
                        startPlayback();
                    }
                } else {
                    // With no stored position, startPlayback may play a pre-roll ad first when ads
                    // are on.
                    startPlayback();
                }
                // Starts the repeating progress work (PlayerTask 5) for items that have a
                // duration; live channels do not start it here.
                startProgressUpdates();
                break;
            }
            // Live channels start at once, with no resume lookup and no pre-roll ad.
            case "TV":
            case "FAV":
                ((i4.e_2) exoPlayer).v(true);
                break;
            case "VOD":
                programDescView.setText(episodeDesc);
                // Trailers skip the resume lookup and set resumePending, so startPlayback plays
                // them without a pre-roll ad.
                if (isTrailer.equals("no")) {
                    if ((seriesResumeCount = dbManager.storedPosition(((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_PROFILE_ID", "")
                            + "-" + streamId)) > 0) {
                        resumePending = true;
                        if (skipResumeDialog.equals("no")) {
                            ((i4.e_2) exoPlayer).v(true);
                            ((i4.e_2) exoPlayer).v(false);
                            dbManager.deletePosition(((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_PROFILE_ID", "") + "-" + streamId);
                            showResumeDialog();
                        } else {
                            skipResumeDialog = "no";
                            startPlayback();
                        }
                    } else {
                        startPlayback();
                    }
                } else {
                    resumePending = true;
                    startPlayback();
                }
                startProgressUpdates();
                break;
            default:
                break;
        }
    }

    public final void initExoPlayer(String url) {
        // Builds the player only on the first call after exoStarted was cleared. Later calls just
        // swap the source in playExo.
        if (exoStarted) {
            playExo(url);
        } else {
            // Releases whatever was playing before, including any VLC player and the ad player, so
            // only one engine remains.
            releasePlayers();
            exoStarted = true;
            trackParameters = new g6.e_2.e_3(appContext).a();
            dataSourceFactory = pb.HttpDataSources.factory(appContext, userAgent);
            bandwidthMeter = new g6.a_2.b_2();
            (trackSelector = new g6.e_2(appContext, bandwidthMeter)).d(trackParameters);
            // Chunk size 65536 for the buffer allocator used by the load control below.
            i6.o_2 allocator = new i6.o_2(true, 65536, 0);
            k6.a_2.d(!false);
            k6.a_2.d(!false);
            int maxBufferMs = this.bufferMs;
            k6.a_2.d(!false);
            // Each call passes a pair of buffer durations together with their names to i4.k_2.j.
            // The last pair compares bufferMs with the 5000 minimum, so plyer_exo_buffer values
            // are checked against it.
            i4.k_2.j(2500, 0, "bufferForPlaybackMs", "0");
            i4.k_2.j(5000, 0, "bufferForPlaybackAfterRebufferMs", "0");
            i4.k_2.j(5000, 2500, "minBufferMs", "bufferForPlaybackMs");
            i4.k_2.j(5000, 5000, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
            i4.k_2.j(maxBufferMs, 5000, "maxBufferMs", "minBufferMs");
            k6.a_2.d(!false);
            k6.a_2.d(!false);
            // Load control built with a 5000 ms minimum, bufferMs as maximum, 2500 ms before
            // playback starts and 5000 ms after a rebuffer.
            i4.k_2 loadControl = new i4.k_2(allocator, 5000, maxBufferMs, 2500, 5000, -1, true, 0, false);
            i4.m_2 factory = new i4.m_2(this);
            factory.d = true;
            factory.c = 2;
            renderersFactory = factory;
            // Data source with the chosen user agent; the player view is handed to the source
            // factory so it can show ad overlays.
            m5.g_2 sourceFactory = new m5.g_2(dataSourceFactory);
            sourceFactory.d = playerView;
            i4.q_2.b_2 playerBuilder = new i4.q_2.b_2(this);
            playerBuilder.b(renderersFactory);
            k6.a_2.d(!playerBuilder.s);
            playerBuilder.d = new i4.s_2(sourceFactory);
            playerBuilder.c(trackSelector);
            k6.a_2.d(!playerBuilder.s);
            playerBuilder.f = new i4.s_2(loadControl);
            i4.q_2 player = exoPlayer = playerBuilder.a();
            z0_2.e_2 playerListener = new z0_2.e_2() {
                @Override
                public void W(w0_2 error) {
                    Log.d("XCIPTV_TAG", "-------------onPlayerErrorChanged-------------");
                }

                // On a playback error, retries with the other media source type.
                @Override
                public void i0(w0_2 error) {
                    // On an error the source type is switched and the same streamUrl is rebuilt,
                    // prepared and started again. "" or "other" becomes "hls" and "hls" becomes
                    // "other", so retries alternate: a URL first built as progressive is retried
                    // as HLS, then progressive again, and so on.
                    Log.d("XCIPTV_TAG", "-------------onPlayerError-------------");
                    switch (exoSourceType) {
                        case "":
                            exoSourceType = "hls";
                            break;
                        case "hls":
                            exoSourceType = "other";
                            break;
                        case "other":
                            exoSourceType = "hls";
                            break;
                        default:
                            break;
                    }
                    ((l1_2) exoPlayer).k0();
                    mediaSource = buildMediaSource(Uri.parse(streamUrl), dataSourceFactory);
                    ((l1_2) exoPlayer).g0(mediaSource);
                    // Live categories get repeat mode 2 again before prepare, as at first build.
                    if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("TV")
                            || ((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("FAV")) {
                        ((l1_2) exoPlayer).setRepeatMode(2);
                    }
                    ((l1_2) exoPlayer).prepare();
                    ((l1_2) exoPlayer).v(true);
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {
                    Log.d("XCIPTV_TAG", "-------------onRepeatModeChanged-------------");
                }

                @Override
                public void y(int state) {
                    // State 2 shows the spinner (when allowed) and marks "buffering". Any other
                    // state hides it and marks "playing", and the play/pause handlers read that
                    // value.
                    if (state == 2) {
                        if (showBufferingSpinner) {
                            loadingBar.setVisibility(View.VISIBLE);
                        }
                        playbackState = "buffering";
                    } else {
                        loadingBar.setVisibility(View.INVISIBLE);
                        playbackState = "playing";
                    }
                }

                @Override
                public void D(boolean flag) {}

                @Override
                public void I(q1_2 params) {
                    b1_2.x(this, params);
                }

                @Override
                public void J(int value, boolean flag) {
                    b1_2.d(this, value, flag);
                }

                @Override
                public void L(boolean flag, int reason) {
                    a1_2.k(this, flag, reason);
                }

                @Override
                public void O(z0_2.b_2 events) {
                    b1_2.a(this, events);
                }

                @Override
                public void R(l0_2 item, int reason) {
                    b1_2.h(this, item, reason);
                }

                @Override
                public void V(boolean flag, int reason) {
                    b1_2.k(this, flag, reason);
                }

                @Override
                public void Y(q0_2 tracks, g6.k_2 selection) {
                    a1_2.s(this, tracks, selection);
                }

                @Override
                public void Z(m0_2 metadata) {
                    b1_2.i(this, metadata);
                }

                @Override
                public void a(boolean flag) {
                    b1_2.u(this, flag);
                }

                @Override
                public void b() {
                    a1_2.o(this);
                }

                @Override
                public void b0(i4.n_2 info) {
                    b1_2.c(this, info);
                }

                @Override
                public void c(d5.a_2 metadata) {
                    b1_2.j(this, metadata);
                }

                @Override
                public void c0(int width, int height) {
                    b1_2.v(this, width, height);
                }

                @Override
                public void d(l6.q_2 size) {
                    b1_2.y(this, size);
                }

                @Override
                public void d0(z0_2.f_2 oldPosition, z0_2.f_2 newPosition, int reason) {
                    b1_2.q(this, oldPosition, newPosition, reason);
                }

                @Override
                public void e() {
                    b1_2.r(this);
                }

                @Override
                public void e0(g6.m_2 params) {
                    a1_2.r(this, params);
                }

                @Override
                public void g(List cues) {
                    b1_2.b(this, cues);
                }

                @Override
                public void i(int value) {
                    b1_2.n(this, value);
                }

                @Override
                public void j(boolean flag) {
                    a1_2.d(this, flag);
                }

                @Override
                public void k(int value) {
                    a1_2.l(this, value);
                }

                @Override
                public void k0(boolean flag) {
                    b1_2.g(this, flag);
                }

                @Override
                public void o(y0_2 params) {
                    b1_2.l(this, params);
                }

                @Override
                public void r(boolean flag) {
                    b1_2.f(this, flag);
                }

                @Override
                public void t(p1_2 timeline, int reason) {
                    b1_2.w(this, timeline, reason);
                }

                @Override
                public void v(float volume) {
                    b1_2.z(this, volume);
                }

                @Override
                public void z(z0_2 player, z0_2.d_2 events) {
                    b1_2.e(this, player, events);
                }
            };
            ((l1_2) player).D(playerListener);
            // Restores the saved last_volume percentage, for example "80" becomes 0.8 on the
            // player and 80 on the audio bar. With nothing saved, 0.9 and 90 are used.
            float volumeFloat = 0.9F;
            int volume = 90;
            if (prefs.contains("last_volume")) {
                String item = prefs.getString("last_volume", null);
                if (prefs.getString("last_volume", null) != null) {
                    volume = Integer.parseInt(item);
                    volumeFloat = volume / 100.0F;
                }
            }
            playerView.setPlayer(exoPlayer);
            playerView.setResizeMode(resizeMode);
            ((l1_2) exoPlayer).j0(volumeFloat);
            // Live categories use repeat mode 2; VOD and series keep the player default.
            if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("TV")
                    || ((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("FAV")) {
                ((l1_2) exoPlayer).setRepeatMode(2);
            }
            audioVolumeSeek.setProgress(volume);
            // The freshly built player then takes the same path as later calls.
            playExo(url);
        }
    }

    /**
     * Hides the volume bars (PlayerTask 6) 4 seconds after the last change. Each call replaces the
     * previous timer.
     */
    public final void scheduleVolumeHide() {
        if (volumeRunnable != null) {
            volumeHandler.removeCallbacks(volumeRunnable);
            volumeHandler.removeCallbacks(null);
        }
        (volumeHandler = new Handler(Looper.getMainLooper())).postDelayed(volumeRunnable = new PlayerTask(this, 6), 4000L);
    }

    /**
     * Used for live TV unless livetv_mediacontrol is set to something other than "off". The seek
     * bar, times and transport buttons make no sense for a stream with no end.
     */
    public final void hideSeekControls() {
        progressSeekBar.setVisibility(View.GONE);
        endTimeView.setVisibility(View.GONE);
        startTimeView.setVisibility(View.GONE);
        playPauseButton.setVisibility(View.INVISIBLE);
        forwardButton.setVisibility(View.INVISIBLE);
        rewindButton.setVisibility(View.INVISIBLE);
    }

    public final void showSeekControls() {
        progressSeekBar.setVisibility(View.VISIBLE);
        endTimeView.setVisibility(View.VISIBLE);
        startTimeView.setVisibility(View.VISIBLE);
        playPauseButton.setVisibility(View.VISIBLE);
        forwardButton.setVisibility(View.VISIBLE);
        rewindButton.setVisibility(View.VISIBLE);
    }

    // Starts playback, or the pre-roll ad first when ads are enabled.
    public final void startPlayback() {
        // When ads are on and nothing marked resumePending, the pre-roll ad plays first and the
        // main player is left idle; onAdFinished later starts it. Both VLC checks default to
        // "VLC", so a missing setting starts VLC only when EXO was not matched.
        if (Config.adsEnabled) {
            if (resumePending) {
                if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "EXO").equals("EXO")) {
                    ((i4.e_2) exoPlayer).v(true);
                } else if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "VLC").equals("VLC")) {
                    vlcPlayer.play();
                }
            } else {
                playAd(true, false);
            }
        } else if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "EXO").equals("EXO")) {
            ((i4.e_2) exoPlayer).v(true);
        } else if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "VLC").equals("VLC")) {
            vlcPlayer.play();
        }
    }

    @Override
    public void onSuccess(String result, String tag) {
        // Only the EZ server guide reply is handled. Parse failures are logged and leave the guide
        // as it was.
        if ("getEPGEZS".equals(tag)) {
            try {
                parseEzServerEpg(result);
            } catch (Exception ex) {
                Log.d("XCIPTV_TAG", "PlayStreamEPGActivity -- getEPGEZS");
            }
        }
    }

    /**
     * Posts PlayerTask 5 with no delay. selectionRunnable keeps it so cancelHandlers and
     * playNextEpisode can stop it.
     */
    public final void startProgressUpdates() {
        (selectionHandler = new Handler(Looper.getMainLooper())).postDelayed(selectionRunnable = new PlayerTask(this, 5), 0L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Font scale is forced to 1.0 and scaledDensity made to match, so text sizes do not follow
        // the system font setting and the layout math below holds.
        Configuration configuration = getResources().getConfiguration();
        configuration.fontScale = 1.0F;
        DisplayMetrics metrics = new DisplayMetrics();
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 30 and above the display's real metrics are read directly. Older versions read
        // normal metrics and then overwrite them with real metrics, which include system bar
        // areas.
        if (sdkInt >= Build.VERSION_CODES.R) {
            getDisplay().getRealMetrics(metrics);
        } else {
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        }
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getBaseContext().getResources().updateConfiguration(configuration, metrics);
        // Keeps the screen awake while the activity is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_play_stream_epg);
        // The landscape request comes first and then the lock, so the screen stays in landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        // A stored "cutout" preference enables short-edge cutout layout only when its value is
        // "on". With no preference at all, it is enabled on API 28 and above.
        if ((prefs = appContext.getSharedPreferences(Config.BUNDLE_ID, MODE_PRIVATE)).contains("cutout")) {
            if (prefs.getString("cutout", null).equals("on") && sdkInt >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(lp);
            }
        } else if (sdkInt >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        // The remote-command receiver is registered before any playback so that volume and
        // transport commands are handled at once.
        IntentFilter filter = new IntentFilter("PlayStreamEPGActivity_finish_alert");
        remoteReceiver = new RemoteCommandReceiver();
        registerReceiver(remoteReceiver, filter);
        prefs = appContext.getSharedPreferences(Config.BUNDLE_ID, MODE_PRIVATE);
        prefsEditor = prefs.edit();
        nb.ProfileDatabase db = new nb.ProfileDatabase(this);
        dbManager = new nb.LiveDatabase(this);
        seriesManager = new nb.SeriesDatabase(this);
        recordingManager = new nb.RecordingDatabase(appContext);
        // Loads the profile named by ORT_PROFILE, whose server and credentials later build
        // episode, reminder and guide URLs.
        profileInfo = db.profile(((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_PROFILE", "Default (XC)"));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (sdkInt >= Build.VERSION_CODES.R) {
            getDisplay().getRealMetrics(displayMetrics);
        } else {
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        }
        // Real screen size in pixels, used for every panel, player and button size computed later.
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        density = getResources().getDisplayMetrics().density;
        // Temporary value; the "position" extra sets the real index further down.
        channelIndex = 0;
        gestureDetector = new GestureDetector(this, new PlayerGestureListener());

        channelNameView = (TextView) findViewById(R.id.txt_epg_channel_name);
        programTitleView = (TextView) findViewById(R.id.txt_epg_programe_title);
        programTimeView = (TextView) findViewById(R.id.txt_epg_programe_time);
        channelPosView = (TextView) findViewById(R.id.txt_which_ch_epg);
        channelPosView.setVisibility(View.GONE);
        categoryNameView = (TextView) findViewById(R.id.txt_cat_name_player);
        categoryNameView.setText(((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_CAT_NAME", "").toUpperCase());
        fastForwardView = (TextView) findViewById(R.id.txt_fastforward);
        fastForwardView.setVisibility(View.GONE);
        recordingLogo = (ImageView) findViewById(R.id.img_recording_logo);
        recordingLogo.setVisibility(View.GONE);
        loadingBar = (ProgressBar) findViewById(R.id.progress_bar);
        loadingBar.setVisibility(View.INVISIBLE);
        audioVolumeSeek = (SeekBar) findViewById(R.id.seekBar_audio_volume);
        audioVolumeSeek.setMax(100);
        videoVolumeSeek = (SeekBar) findViewById(R.id.seekBar_video_volume);
        videoVolumeSeek.setMax(100);
        playerViewHolder = (FrameLayout) findViewById(R.id.layout_playerview_holder);
        channelInfoHolder = (FrameLayout) findViewById(R.id.layout_tv_channel_info);
        epgHolder = (FrameLayout) findViewById(R.id.layout_epg_holder);
        epgHolder.setVisibility(View.GONE);
        sidePanelHolder = (FrameLayout) findViewById(R.id.layout_side_list_player);
        FrameLayout playerTopLayer = (FrameLayout) findViewById(R.id.layout_player_top_layer);
        playerTopLayer.setOnTouchListener(touchListener);
        announceHolder = (FrameLayout) findViewById(R.id.layout_ann_player);
        audioVolumeHolder = (FrameLayout) findViewById(R.id.layout_seekbar_holder);
        audioVolumeHolder.setVisibility(View.GONE);
        videoVolumeHolder = (FrameLayout) findViewById(R.id.layout_seekbar_holder_video);
        videoVolumeHolder.setVisibility(View.GONE);
        channelUpDownHolder = (FrameLayout) findViewById(R.id.layout_ch_up_down);
        channelUpDownHolder.setVisibility(View.GONE);
        announceView = (TextView) findViewById(R.id.txt_announce_player);
        announceView.setSelected(true);
        channelListView = (ListView) findViewById(R.id.listview_ch);
        epgListView = (ListView) findViewById(R.id.listview_epg);

        Button catUpDown = (Button) findViewById(R.id.btn_cat_up_down);
        playPauseButton = (ImageButton) findViewById(R.id.btn_p_play);
        forwardButton = (ImageButton) findViewById(R.id.btn_p_forward);
        rewindButton = (ImageButton) findViewById(R.id.btn_p_rewind);
        zoomButton = (ImageButton) findViewById(R.id.btn_p_zoom);
        subtitleButton = (ImageButton) findViewById(R.id.btn_p_sub);
        customSubButton = (ImageButton) findViewById(R.id.btn_p_cust_sub);
        customSubButton.setVisibility(View.GONE);
        customSubHolder = (FrameLayout) findViewById(R.id.btn_p_cust_sub_holder);
        customSubHolder.setVisibility(View.GONE);
        audioTrackButton = (ImageButton) findViewById(R.id.btn_p_audio);
        videoTrackButton = (ImageButton) findViewById(R.id.btn_p_video);
        recordButton = (ImageButton) findViewById(R.id.btn_p_rec);
        recordButton.setVisibility(View.GONE);
        ImageButton play_cast = (ImageButton) findViewById(R.id.btn_p_cast);
        play_cast.setVisibility(View.GONE);

        ImageButton chUpBtn = (ImageButton) findViewById(R.id.btn_ch_up);
        ImageButton chDownBtn = (ImageButton) findViewById(R.id.btn_ch_down);
        ImageButton catLeftBtn = (ImageButton) findViewById(R.id.btn_left_cat);
        ImageButton catRightBtn = (ImageButton) findViewById(R.id.btn_right_cat);
        catUpDown.setFocusable(false);
        catLeftBtn.setFocusable(false);
        catRightBtn.setFocusable(false);
        backButton = (ImageButton) findViewById(R.id.btn_back);

        Button episodeBackBtn = (Button) findViewById(R.id.btn_play_episode_back);
        nextEpisodeButton = (Button) findViewById(R.id.btn_play_next_episode);
        nextEpisodeHolder = (FrameLayout) findViewById(R.id.layout_play_next_episode);
        nextEpisodeHolder.setVisibility(View.GONE);
        channelLogoView = (ImageView) findViewById(R.id.img_mf_channel_icon);
        TextView debug_text_view = (TextView) findViewById(R.id.debug_text_view);
        debug_text_view.setVisibility(View.GONE);
        // Channel order filter passed to the channel queries: "default" or the order chosen in
        // ChannelListActivity.
        if (Methods.isDefaultOrder(appContext)) {
            categoryFilter = "default";
        } else {
            categoryFilter = ChannelListActivity.channelOrder;
        }
        episodeBackBtn.setOnClickListener(new ButtonClickListener(this, 0));
        nextEpisodeButton.setOnClickListener(new ButtonClickListener(this, 7));
        vlcSurface = (SurfaceView) findViewById(R.id.surfaceView);

        chUpBtn.setOnClickListener(new ButtonClickListener(this, 8));
        chDownBtn.setOnClickListener(new ButtonClickListener(this, 9));
        catUpDown.setOnFocusChangeListener(new ControlFocusListener(this, 11));
        mediaControlHolder = (FrameLayout) findViewById(R.id.layout_mediacontrol);
        startTimeView = (TextView) findViewById(R.id.txt_start_time);
        endTimeView = (TextView) findViewById(R.id.txt_end_time);
        programNameView = (TextView) findViewById(R.id.txt_program_name);
        programDescView = (TextView) findViewById(R.id.txt_program_desc);
        programDesc2View = (TextView) findViewById(R.id.txt_program_desc2);
        progressSeekBar = (SeekBar) findViewById(R.id.seekbar_video);

        playPauseButton.setBackgroundResource(R.drawable.btn_player_pause);
        mediaControlHolder.setVisibility(View.GONE);
        // Side panel is 30% of the width at full height, the same 0.3 factor showEpgView uses for
        // its left margins.
        FrameLayout.LayoutParams sidePanelParams = (FrameLayout.LayoutParams) sidePanelHolder.getLayoutParams();
        sidePanelParams.width = (int) (screenWidth * 0.3);
        sidePanelParams.height = screenHeight;
        sidePanelHolder.setLayoutParams(sidePanelParams);
        // The "position" extra is parsed unconditionally further down for every category, so
        // callers must always send it as an integer string.
        Bundle b = getIntent().getExtras();
        channelName = b.getString("name");
        streamUrl = b.getString("streamurl");
        streamId = b.getString("stream_id");
        b.getString("direct_source");

        // Ads are enabled only when the ads preferences contain vadse "yes". Interval and skip
        // values must then parse as integers or onCreate throws.
        h1.a_2 adseditor = (h1.a_2) Methods.adsPreferences(appContext);
        if (adseditor.contains("vadse") && adseditor.getString("vadse", null).equals("yes")) {
            Config.adsEnabled = true;
            preRollUrl = adseditor.getString("vpru", null);
            midRollUrl = adseditor.getString("vmru", null);
            postRollUrl = adseditor.getString("vporu", null);
            seriesPreRollUrl = adseditor.getString("spru", null);
            seriesMidRollUrl = adseditor.getString("smru", null);
            seriesPostRollUrl = adseditor.getString("sporu", null);
            midRollInterval = Integer.parseInt(adseditor.getString("vmri", null));
            seriesMidRollInterval = Integer.parseInt(adseditor.getString("smri", null));
            preRollSkipSeconds = Integer.parseInt(adseditor.getString("prsa", null));
            Context applicationContext = getApplicationContext();
            p4.b_2.b_3 adEventListener = new p4.b_2.b_3(null);
            adsLoader = new p4.b_2(applicationContext,
                    new p4.c_2.a_2(10000L, -1, -1, true, true, -1, null, null, null, null, null, null, null, null,
                    false), adEventListener, null);
            String packName = "";
            try {
                // The app name is URL-encoded and then each "+" becomes "%20", so "My App" is sent
                // as "My%20App".
                packName = URLEncoder.encode(getString(R.string.app_name), "UTF-8").replaceAll("\\+", "%20");
            } catch (UnsupportedEncodingException ignored) {}
            new WebView(appContext).getSettings().getUserAgentString();
            // Query suffix: cd is the current time in seconds, then ip, app_bundle, app_name, did,
            // and content_title, which is the raw channel name.
            StringBuilder easAdTemp = new StringBuilder();
            easAdTemp.append("&cd=");
            easAdTemp.append(String.valueOf(System.currentTimeMillis() / 1000L));
            easAdTemp.append("&ip=");
            easAdTemp.append(prefs.getString("external_ip", null)).append("&app_bundle=");
            easAdTemp.append(Config.BUNDLE_ID).append("&app_name=").append(packName).append("&did=");
            easAdTemp.append(prefs.getString("device_ad_id", null)).append("&content_title=");
            adQueryString = easAdTemp.append(channelName).toString();
        }
        getIntent();
        // Starts from the guide layout; SERIES and VOD then switch to full screen via
        // toggleFullScreen with layoutState "0".
        showEpgView();
        // A stored whichPanel value overrides ORT_WHICH_PANEL, which decides how guides are
        // loaded.
        if (prefs.contains("whichPanel")) {
            ((vb.PreferenceSettings) c.o_2.settings()).prefs.edit().putString("ORT_WHICH_PANEL", prefs.getString("whichPanel", null)).apply();
        }
        switch (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV")) {
            case "SERIES": {
                layoutState = "0";
                toggleFullScreen();
                programNameView.setText(channelName);
                episodeDesc = b.getString("program_desc");
                sidePanelHolder.setVisibility(View.GONE);
                programDesc2View.setVisibility(View.GONE);
                recordButton.setVisibility(View.GONE);
                // Index of the episode within SeriesActivity.episodes, used by playNextEpisode.
                SeriesActivity.episodeIndex = Integer.parseInt(b.getString("position"));
                // With ORT_PROCESS_STATUS 0, the cached programmes are dropped.
                if (((vb.PreferenceSettings) c.o_2.settings()).getInt("ORT_PROCESS_STATUS", 0) == 0) {
                    Config.programmes = null;
                }
                progressSeekBar.setFocusable(true);
                // A per-category player choice (whichplayer_series, whichplayer_tv,
                // whichplayer_vod) overwrites ORT_WHICH_PLAYER before any player is built.
                if (prefs.contains("whichplayer_series")) {
                    if (prefs.getString("whichplayer_series", null).equals("EXO")) {
                        ((vb.PreferenceSettings) c.o_2.settings()).prefs.edit().putString("ORT_WHICH_PLAYER", "EXO").apply();
                    } else {
                        ((vb.PreferenceSettings) c.o_2.settings()).prefs.edit().putString("ORT_WHICH_PLAYER", "VLC").apply();
                    }
                }
                showSeekControls();
                String posterUrl = b.getString("movie_poster_from_list");
                ((com.bumptech.glide.g_2) ((com.bumptech.glide.g_2) com.bumptech.glide.b_2.d(appContext).n(posterUrl).h())
                        .g(R.drawable.xciptv_vod)).y(channelLogoView);
                break;
            }
            case "TV":
            case "FAV":
            case "RADIO":
            case "CATCHUP": {
                channelIndex = Integer.parseInt(b.getString("position"));
                progressSeekBar.setFocusable(false);
                if (prefs.contains("whichplayer_tv")) {
                    if (prefs.getString("whichplayer_tv", null).equals("EXO")) {
                        ((vb.PreferenceSettings) c.o_2.settings()).prefs.edit().putString("ORT_WHICH_PLAYER", "EXO").apply();
                    } else {
                        ((vb.PreferenceSettings) c.o_2.settings()).prefs.edit().putString("ORT_WHICH_PLAYER", "VLC").apply();
                    }
                }
                // Loads the channels of the opened category (ORT_CAT_NAME) and all categories,
                // then splits the categories into the parallel name and id arrays. A malformed
                // category row leaves nulls in both arrays.
                ArrayList<HashMap<String, String>> channels = ChannelLists.channels(appContext, false, "all", "default",
                        ((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_CAT_NAME", ""));
                channelsJson = new JSONArray(channels);
                ArrayList<HashMap<String, String>> categories = ChannelLists.categories(appContext);
                categoryIds = new String[(categoriesJson = new JSONArray(categories)).length()];
                categoryNames = new String[categoriesJson.length()];
                for (int k = 0; k < categoriesJson.length(); k++) {
                    try {
                        JSONObject jsonObject = categoriesJson.getJSONObject(k);
                        categoryNames[k] = jsonObject.getString("category_name");
                        categoryIds[k] = jsonObject.getString("category_id");
                    } catch (JSONException ignored) {}
                }
                // "recent search" maps to index 1. Any other name must equal a loaded category
                // name, because the index found is used directly on the next line.
                if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_CAT_NAME", "").toLowerCase().equals("recent search")) {
                    categoryPosition = 1;
                    searchResults = Methods.savedList("tv_arraylist_search", appContext);
                } else {
                    categoryPosition = Arrays.asList(categoryNames).indexOf(((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_CAT_NAME", ""));
                }
                currentCategoryName = categoryNames[categoryPosition];
                // Only when no programmes are cached, a background PlayerTask 2 is started. onStop
                // interrupts it through loadThread.
                if (Config.programmes == null) {
                    (loadThread = new Thread(new PlayerTask(this, 2))).start();
                }
                if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_LIVE_TV_EPG_MODE", "yes").equals("yes")) {
                    layoutState = "1";
                    // ORT_isLoadLastLiveTVChannel is a one-shot flag: it is cleared here and makes
                    // this launch start in full screen.
                    if (((vb.PreferenceSettings) c.o_2.settings()).getBoolean("ORT_isLoadLastLiveTVChannel", false)) {
                        ((vb.PreferenceSettings) c.o_2.settings()).prefs.edit().putBoolean("ORT_isLoadLastLiveTVChannel", false).apply();
                        layoutState = "0";
                        toggleFullScreen();
                    }
                } else {
                    layoutState = "0";
                    toggleFullScreen();
                }
                if (prefs.contains("livetv_mediacontrol")) {
                    if (prefs.getString("livetv_mediacontrol", null).equals("off")) {
                        hideSeekControls();
                    } else {
                        showSeekControls();
                    }
                } else {
                    hideSeekControls();
                }
                // Rebuilds channelsJson and the list adapter for the category and then loads the
                // guide.
                new ChannelListTask().execute(new Void[0]);
                break;
            }
            case "VOD": {
                layoutState = "0";
                toggleFullScreen();
                programNameView.setText(channelName);
                episodeDesc = b.getString("program_desc");
                sidePanelHolder.setVisibility(View.GONE);
                programDesc2View.setVisibility(View.GONE);
                recordButton.setVisibility(View.GONE);
                // Trailers are marked here; playExo, playVlc and the exit paths check the value.
                isTrailer = b.getString("isTrailer");
                if (((vb.PreferenceSettings) c.o_2.settings()).getInt("ORT_PROCESS_STATUS", 0) == 0) {
                    Config.programmes = null;
                }
                progressSeekBar.setFocusable(true);
                if (prefs.contains("whichplayer_vod")) {
                    if (prefs.getString("whichplayer_vod", null).equals("EXO")) {
                        ((vb.PreferenceSettings) c.o_2.settings()).prefs.edit().putString("ORT_WHICH_PLAYER", "EXO").apply();
                    } else {
                        ((vb.PreferenceSettings) c.o_2.settings()).prefs.edit().putString("ORT_WHICH_PLAYER", "VLC").apply();
                    }
                }
                showSeekControls();
                String posterUrl = b.getString("movie_poster_from_list");
                ((com.bumptech.glide.g_2) ((com.bumptech.glide.g_2) com.bumptech.glide.b_2.d(appContext).n(posterUrl).h())
                        .g(R.drawable.xciptv_vod)).y(channelLogoView);
                break;
            }
            default:
                break;
        }
        programNameView.setText(channelName);
        // Runs for every category, so the channel or episode index always comes from the intent.
        channelIndex = Integer.parseInt(b.getString("position"));
        playerView = (StyledPlayerView) findViewById(R.id.exo_player_view);
        adPlayerView = (StyledPlayerView) findViewById(R.id.exo_player_view_ad);
        adPlayerView.setVisibility(View.GONE);
        adPlayerView.setUseController(false);
        adPlayerView.setFocusable(false);
        adOverlayHolder = (FrameLayout) findViewById(R.id.AdOverlayView);
        adOverlayHolder.setVisibility(View.GONE);
        // Player-specific setup. VLC loads its resize mode (default 4, screen aspect) and caching
        // options and shows the record button. ExoPlayer shows the track buttons, hides the
        // built-in controller, loads its resize mode (default 3) and the buffer size.
        String whichPlayer = ((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "EXO");
        if (!whichPlayer.equals("EXO")) {
            if (whichPlayer.equals("VLC")) {
                if (prefs.contains("video_resize_vlc")) {
                    resizeMode = Integer.parseInt(prefs.getString("video_resize_vlc", null));
                } else {
                    resizeMode = 4;
                }
                if (prefs.contains("plyer_vlc_buffer") && prefs.getString("plyer_vlc_buffer", null) != null) {
                    vlcLiveCaching = "--live-caching=" + prefs.getString("plyer_vlc_buffer", null);
                    vlcFileCaching = "--file-caching=" + prefs.getString("plyer_vlc_buffer", null);
                    vlcNetworkCaching = ":network-caching=" + prefs.getString("plyer_vlc_buffer", null);
                }
                recordButton.setVisibility(View.VISIBLE);
                playerView.setVisibility(View.GONE);
            }
        } else {
            subtitleButton.setVisibility(View.VISIBLE);
            customSubHolder.setVisibility(View.VISIBLE);
            videoTrackButton.setVisibility(View.VISIBLE);
            audioTrackButton.setVisibility(View.VISIBLE);
            playerView.setUseController(false);
            if (prefs.contains("video_resize_exo")) {
                resizeMode = Integer.parseInt(prefs.getString("video_resize_exo", null));
            } else {
                resizeMode = 3;
            }
            if (prefs.contains("plyer_exo_buffer") && prefs.getString("plyer_exo_buffer", null) != null) {
                int halfBuffer = (bufferMs = Integer.parseInt(prefs.getString("plyer_exo_buffer", null))) / 2;
            }
        }
        // The announcement banner stays transparent until the showAnn command sets its alpha to 1.
        announceHolder.setAlpha(0.0F);
        catLeftBtn.setOnClickListener(new ButtonClickListener(this, 10));
        catRightBtn.setOnClickListener(new ButtonClickListener(this, 11));
        subtitleButton.setOnClickListener(new ButtonClickListener(this, 12));
        customSubButton.setOnClickListener(new ButtonClickListener(this, 13));
        videoTrackButton.setOnClickListener(new ButtonClickListener(this, 14));
        audioTrackButton.setOnClickListener(new ButtonClickListener(this, 1));
        zoomButton.setOnClickListener(new ButtonClickListener(this, 2));
        forwardButton.setOnClickListener(new ButtonClickListener(this, 3));
        rewindButton.setOnClickListener(new ButtonClickListener(this, 4));
        playPauseButton.setOnClickListener(new ButtonClickListener(this, 5));
        // The back button is ignored while an ad plays. For VOD and series it saves the position
        // and leaves. For live channels it returns to the guide: controls are hidden 100 ms later
        // via HideControlsRunnable, showEpgView shrinks the player, and the side panel slides back
        // in over 600 ms.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Config.adsEnabled && controlsLocked) {
                    return;
                }
                if (!((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("TV")
                        && !((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("FAV")) {
                    if (isTrailer.equals("no")) {
                        saveResumePosition();
                    }
                    cancelHandlers();
                    releasePlayers();
                    finish();
                } else {
                    Log.d("XCIPTV_TAG", "PlayStreamEPGActivity - hideMediaControlview------called-----.");
                    mediaControlsAllowed = false;
                    scheduleAutoHide();
                    if (hideMediaRunnable != null) {
                        hideMediaHandler.removeCallbacks(hideMediaRunnable);
                        hideMediaHandler.removeCallbacksAndMessages(null);
                    }
                    hideMediaHandler = new Handler(Looper.getMainLooper());
                    hideMediaHandler.postDelayed(hideMediaRunnable = new HideControlsRunnable(PlayStreamEPGActivity.this), 100L);
                    showEpgView();
                    layoutState = "1";
                    channelListView.setVisibility(View.VISIBLE);
                    sidePanelHolder.animate().translationX(0.0F).alpha(1.0F).setDuration(600L)
                            .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    });
                }
            }
        });
        recordButton.setOnClickListener(new ButtonClickListener(this, 6));
        subtitleButton.setOnFocusChangeListener(new ControlFocusListener(this, 0));
        customSubButton.setOnFocusChangeListener(new ControlFocusListener(this, 1));
        videoTrackButton.setOnFocusChangeListener(new ControlFocusListener(this, 2));
        audioTrackButton.setOnFocusChangeListener(new ControlFocusListener(this, 3));
        zoomButton.setOnFocusChangeListener(new ControlFocusListener(this, 4));
        forwardButton.setOnFocusChangeListener(new ControlFocusListener(this, 5));
        rewindButton.setOnFocusChangeListener(new ControlFocusListener(this, 6));
        playPauseButton.setOnFocusChangeListener(new ControlFocusListener(this, 7));
        backButton.setOnFocusChangeListener(new ControlFocusListener(this, 8));
        recordButton.setOnFocusChangeListener(new ControlFocusListener(this, 9));
        progressSeekBar.setOnFocusChangeListener(new ControlFocusListener(this, 10));
        // The progress bar counts seconds, so positions are multiplied by 1000. Drags seek
        // immediately only for VOD and SERIES, while releasing the bar seeks in any category.
        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    seekPositionMs = progressSeekBar.getProgress() * 1000;
                    if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("VOD")
                            || ((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("SERIES")) {
                        if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "EXO").equals("EXO")) {
                            if (exoPlayer != null) {
                                long position = seekPositionMs;
                                ((i4.e_2) exoPlayer).W(position);
                            }
                        } else if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "EXO").equals("VLC")) {
                            if (vlcPlayer != null) {
                                vlcPlayer.setTime(seekPositionMs);
                            }
                        }
                        scheduleHideMediaControls();
                    }
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "EXO").equals("EXO")) {
                    long position = progressSeekBar.getProgress() * 1000;
                    ((i4.e_2) exoPlayer).W(position);
                } else if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "EXO").equals("VLC")) {
                    int position = progressSeekBar.getProgress() * 1000;
                    vlcPlayer.setTime(position);
                }
                scheduleHideMediaControls();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
        });
        audioVolumeSeek.setFocusable(true);
        // The volume bars only log; volume changes come from the key and command handlers.
        audioVolumeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.d("XCIPTV_TAG", "PlayStreamEPGActivity - onStopTrackingTouch-onProgressChanged");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d("XCIPTV_TAG", "PlayStreamEPGActivity - onStopTrackingTouch");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
        });
        videoVolumeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.d("XCIPTV_TAG", "PlayStreamEPGActivity - onStopTrackingTouch-onProgressChanged");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d("XCIPTV_TAG", "PlayStreamEPGActivity - onStopTrackingTouch");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
        });
        // The agent preference must be read before the player is built below, because both players
        // read userAgent when they start. "no" keeps Config.userAgent.
        if (prefs.contains("agent") && !prefs.getString("agent", null).equals("no")) {
            userAgent = prefs.getString("agent", null);
        }
        String playerType = ((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "EXO");
        if (!playerType.equals("EXO")) {
            if (playerType.equals("VLC")) {
                playVlc(streamUrl);
            }
        } else {
            initExoPlayer(streamUrl);
        }
        // Background PlayerTask 0 starts after playback has been set up.
        new Thread(new PlayerTask(this, 0)).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((vb.PreferenceSettings) c.o_2.settings()).prefs.edit().putBoolean("ORT_isPlayStreamEPGActivityVisible", false).apply();
        ((vb.PreferenceSettings) c.o_2.settings()).prefs.edit().putBoolean("ORT_isUpdateUserInfoRequired", true).apply();
        ((vb.PreferenceSettings) c.o_2.settings()).prefs.edit().putString("ORT_USER_ONLINE_STATUS", "no").apply();
        Log.v("XCIPTV_TAG", "onDestroy()...");
        // Players are released and timers cancelled before the receivers are removed, so no
        // delayed task touches released players.
        releasePlayers();
        cancelHandlers();
        if (vlcPlayer != null) {
            vlcPlayer.release();
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        unregisterReceiver(remoteReceiver);
        // For live TV the last profile and channel name are saved and the categories screen is
        // told to refresh.
        if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("TV")) {
            CategoriesActivity.refreshNeeded = true;
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("last_profile", ((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_PROFILE", "Default (XC)"));
            edit.putString("last_channel_name", channelName);
            edit.apply();
            edit.commit();
        }
        // Matches the one-time registration in onResume.
        if (broadcastReceiverRegistered) {
            z0.a_2.a(this).d(broadcastReceiver);
        }
    }

    // Toggles play/pause from a remote key; the play/pause and stop keys differ slightly in focus handling.
    private void handleStopKey() {
        if (!controlsLocked) {
            Log.d("XCIPTV_TAG", "Play Command Receive from remote!");
            // While remoteLock is "yes" the key only clears the lock. Otherwise ExoPlayer decides
            // from playbackState and VLC from isPlaying. Pausing shows the controls and moves
            // focus to the play button; resuming schedules the controls to hide.
            if (remoteLock.equals("yes")) {
                hideFastForward();
            } else if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "EXO").equals("EXO")) {
                if (playbackState.equals("paused")) {
                    resumePlayer();
                    playbackState = "playing";
                    playPauseButton.setBackgroundResource(R.drawable.btn_player_pause);
                    scheduleHideMediaControls();
                } else {
                    showMediaControls();
                    pausePlayer();
                    playbackState = "paused";
                    playPauseButton.setBackgroundResource(R.drawable.btn_player_play);
                    playPauseButton.requestFocus();
                }
            } else if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "EXO").equals("VLC")) {
                if (vlcPlayer.isPlaying()) {
                    vlcPlayer.pause();
                    playPauseButton.setBackgroundResource(R.drawable.btn_player_play);
                    playPauseButton.requestFocus();
                } else {
                    vlcPlayer.play();
                    playPauseButton.setBackgroundResource(R.drawable.btn_player_pause);
                    scheduleHideMediaControls();
                }
            }
        }
    }

    /**
     * Same toggle as handleStopKey. On the ExoPlayer pause branch it does not move focus to the
     * play button, while the VLC branch does.
     */
    public void handlePlayPauseKey() {
        if (!controlsLocked) {
            Log.d("XCIPTV_TAG", "Play Command Receive from remote!");
            if (remoteLock.equals("yes")) {
                hideFastForward();
            } else if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "EXO").equals("EXO")) {
                if (playbackState.equals("paused")) {
                    resumePlayer();
                    playbackState = "playing";
                    playPauseButton.setBackgroundResource(R.drawable.btn_player_pause);
                    scheduleHideMediaControls();
                } else {
                    showMediaControls();
                    pausePlayer();
                    playbackState = "paused";
                    playPauseButton.setBackgroundResource(R.drawable.btn_player_play);
                }
            } else if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "EXO").equals("VLC")) {
                if (vlcPlayer.isPlaying()) {
                    showMediaControls();
                    vlcPlayer.pause();
                    playPauseButton.setBackgroundResource(R.drawable.btn_player_play);
                    playPauseButton.requestFocus();
                } else {
                    scheduleHideMediaControls();
                    vlcPlayer.play();
                    playPauseButton.setBackgroundResource(R.drawable.btn_player_pause);
                }
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Log.i("XCIPTV_TAG", "Keycode: " + keyCode);
        switch (keyCode) {
            // Back with EPG mode on: hide the controls if shown; for non-live items save and
            // leave; for live full screen go back to the guide; from the guide leave. With EPG
            // mode off, non-live behaves the same, live full screen leaves, and anything else
            // toggles the layout. Handling on key up keeps one press from acting twice.
            case KeyEvent.KEYCODE_BACK:
                channelUpDownHolder.setVisibility(View.GONE);
                if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_LIVE_TV_EPG_MODE", "yes").equals("yes")) {
                    if (mediaControlHolder.isShown()) {
                        mediaControlHolder.setVisibility(View.GONE);
                    } else if (!((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("TV")
                            && !((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("FAV")) {
                        if (isTrailer.equals("no")) {
                            saveResumePosition();
                        }
                        cancelHandlers();
                        releasePlayers();
                        finish();
                    } else if (layoutState.equals("0")) {
                        mediaControlHolder.setVisibility(View.GONE);
                        toggleFullScreen();
                    } else {
                        cancelHandlers();
                        releasePlayers();
                        finish();
                    }
                } else if (!((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("TV")
                        && !((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("FAV")) {
                    if (mediaControlHolder.isShown()) {
                        mediaControlHolder.setVisibility(View.GONE);
                    } else {
                        if (isTrailer.equals("no")) {
                            saveResumePosition();
                        }
                        cancelHandlers();
                        releasePlayers();
                        finish();
                    }
                } else if (layoutState.equals("0")) {
                    cancelHandlers();
                    releasePlayers();
                    finish();
                } else {
                    toggleFullScreen();
                }
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                handlePlayPauseKey();
                return true;
            case KeyEvent.KEYCODE_MEDIA_STOP:
                handleStopKey();
                return true;
            // Media rewind and fast-forward move 15 seconds unless an ad is playing.
            case KeyEvent.KEYCODE_MEDIA_REWIND:
                if (!controlsLocked) {
                    seekBackward(15000);
                }
                return true;
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                if (!controlsLocked) {
                    seekForward(15000);
                }
                return true;
            // Up and down change channel for live categories; nextChannel and previousChannel
            // themselves act only in full screen. In VOD and SERIES the keys change video volume.
            case KeyEvent.KEYCODE_DPAD_UP:
                if (!((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("TV")
                        && !((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("FAV")) {
                    if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("VOD")
                            || ((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("SERIES")) {
                        videoVolumeUp();
                    }
                } else {
                    previousChannel();
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (!((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("TV")
                        && !((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("FAV")) {
                    if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("VOD")
                            || ((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("SERIES")) {
                        videoVolumeDown();
                    }
                } else {
                    nextChannel();
                }
                return true;
            // Left and right change category while the guide is shown. In full screen they change
            // audio volume when the controls are hidden, and that method only acts for TV and FAV.
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (layoutState.equals("1")) {
                    previousCategory();
                } else if (!mediaControlHolder.isShown()) {
                    audioVolumeDown();
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (layoutState.equals("1")) {
                    nextCategory();
                } else if (!mediaControlHolder.isShown()) {
                    audioVolumeUp();
                }
                return true;
            // With EPG mode on, centre shows the controls only in full screen; with it off, centre
            // toggles the layout. Nothing happens while an ad plays.
            case KeyEvent.KEYCODE_DPAD_CENTER:
                if (!controlsLocked) {
                    if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_LIVE_TV_EPG_MODE", "yes").equals("yes")) {
                        if (!layoutState.equals("1")) {
                            showMediaControls();
                        }
                    } else {
                        toggleFullScreen();
                    }
                }
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        releasePlayers();
        exoStarted = false;
        setIntent(intent);
    }

    @Override
    public void onPause() {
        ((vb.PreferenceSettings) c.o_2.settings()).prefs.edit().putBoolean("ORT_isPlayStreamEPGActivityVisible", false).apply();
        Log.v("XCIPTV_TAG", "onPause()...");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((vb.PreferenceSettings) c.o_2.settings()).prefs.edit().putBoolean("ORT_isPlayStreamEPGActivityVisible", true).apply();
        if (!((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "EXO").equals("EXO")) {
            ((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "EXO").equals("VLC");
        }
        playPauseButton.setBackgroundResource(R.drawable.btn_player_pause);
        // Registers the program-and-message receiver once.
        if (!broadcastReceiverRegistered) {
            z0.a_2.a(this).b(broadcastReceiver, new IntentFilter("PlayStreamEPGActivityProgramAndMessageReceiver"));
            broadcastReceiverRegistered = true;
        }
        ((vb.PreferenceSettings) c.o_2.settings()).prefs.edit().putBoolean("ORT_isUpdateUserInfoRequired", true).apply();
        ((vb.PreferenceSettings) c.o_2.settings()).prefs.edit().putString("ORT_USER_ONLINE_STATUS", "yes").apply();
    }

    @Override
    public void onStart() {
        super.onStart();
        ((vb.PreferenceSettings) c.o_2.settings()).prefs.edit().putBoolean("ORT_isPlayStreamEPGActivityVisible", true).apply();
        Log.v("XCIPTV_TAG", "onStart()...");
    }

    @Override
    public void onStop() {
        // Leaving the screen ends playback: the guide loader thread is interrupted, players and
        // timers are released, and the activity finishes, so returning requires a new launch.
        super.onStop();
        ((vb.PreferenceSettings) c.o_2.settings()).prefs.edit().putBoolean("ORT_isPlayStreamEPGActivityVisible", false).apply();
        Log.v("XCIPTV_TAG", "onStop()...");
        playPauseButton.setBackgroundResource(R.drawable.btn_player_play);
        Log.v("XCIPTV_TAG", "onDestroy()...");
        if (loadThread != null) {
            loadThread.interrupt();
        }
        releasePlayers();
        cancelHandlers();
        finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // On regaining focus, status and navigation bars are hidden. This is skipped only when the
        // device is both Fire TV and a television.
        if (hasFocus && (!Methods.isFireTv() || !Methods.isTelevision(appContext))) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                getWindow().setDecorFitsSystemWindows(false);
                if (getWindow().getInsetsController() != null) {
                    getWindow().getInsetsController()
                            .hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                    getWindow().getInsetsController().setSystemBarsBehavior(2);
                }
            } else {
                getWindow().getDecorView().setSystemUiVisibility(4098);
                getWindow().getDecorView().setSystemUiVisibility(3846);
            }
        }
    }

    /**
     * Shows the control bar and hides the volume bars. Every button shares one layout params
     * object sized to a square of screenHeight/8 on touch devices or /14 on TVs, for example 135
     * or 77 pixels at height 1080. The bar is then scheduled to hide, and the focused button
     * depends on the category.
     */
    public final void showMediaControls() {
        controlsShown = true;
        audioVolumeHolder.setVisibility(View.GONE);
        videoVolumeHolder.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);
        mediaControlHolder.setVisibility(View.VISIBLE);
        int height;
        if (!Methods.isTelevision(appContext) && !Methods.isFireTv()) {
            height = screenHeight / 8;
        } else {
            height = screenHeight / 14;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) playPauseButton.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = height;
        playPauseButton.setLayoutParams(layoutParams);
        playPauseButton.setLayoutParams(layoutParams);
        forwardButton.setLayoutParams(layoutParams);
        rewindButton.setLayoutParams(layoutParams);
        subtitleButton.setLayoutParams(layoutParams);
        customSubButton.setLayoutParams(layoutParams);
        audioTrackButton.setLayoutParams(layoutParams);
        videoTrackButton.setLayoutParams(layoutParams);
        zoomButton.setLayoutParams(layoutParams);
        backButton.setLayoutParams(layoutParams);
        recordButton.setLayoutParams(layoutParams);
        scheduleHideMediaControls();
        switch (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV")) {
            case "SERIES":
                customSubHolder.setVisibility(View.GONE);
                playPauseButton.requestFocus();
                break;
            // Live channels focus the zoom button and show the channel up/down buttons; only VOD
            // shows the custom subtitle holder.
            case "TV":
            case "FAV":
                zoomButton.requestFocus();
                channelUpDownHolder.setVisibility(View.VISIBLE);
                customSubHolder.setVisibility(View.GONE);
                break;
            case "VOD":
                customSubHolder.setVisibility(View.VISIBLE);
                playPauseButton.requestFocus();
                break;
            default:
                break;
        }
    }

    /**
     * Sizes the VLC window to the same guide box showEpgView uses (45% of the width at a 0.56
     * ratio), plus one density unit of width, at a 16:9 aspect.
     */
    public final void resizeVlcForEpg() {
        if (vlcPlayer != null) {
            IVLCVout vlcVout = vlcPlayer.getVLCVout();
            vlcVout.setWindowSize((int) (screenWidth * 0.45) + (int) (density * 1.0F), (int) (screenWidth * 0.45 * 0.56));
            vlcPlayer.setAspectRatio("16:9");
            vlcPlayer.setScale(0.0F);
        }
    }

    public final void playVlc(String url) {
        if (!streamId.equals(lastStreamId)) {
            lastStreamId = streamId;
            if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("VOD")) {
                programDescView.setText(episodeDesc);
            }
            if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("SERIES")) {
                programDescView.setText(episodeDesc);
                programNameView.setText(channelName);
            }
        }
        // Spaces are removed from the URL, and the result becomes streamUrl for later retries and
        // recordings.
        streamUrl = url.replaceAll(" ", "");
        // A new LibVLC instance is built for every stream, so the previous players are released
        // first. The caching options come from onCreate and the audio output follows what
        // HWDecoderUtil reports.
        releasePlayers();
        ArrayList<String> options = new ArrayList<>();
        options.add(vlcLiveCaching);
        options.add(vlcFileCaching);
        options.add("--input-fast-seek");
        options.add("--http-reconnect");
        options.add("--repeat");
        options.add("--avcodec-hw=any");
        if (HWDecoderUtil.getAudioOutputFromDevice() == HWDecoderUtil.AudioOutput.OPENSLES) {
            options.add("--aout=opensles");
        } else {
            options.add("--aout=android_audiotrack");
        }
        options.add("--audio-time-stretch");
        options.add("--avcodec-skip-frame");
        options.add("--avcodec-skip-idct");
        options.add("--no-ts-trust-pcr");
        options.add("--ts-seek-percent");
        LibVLC vlc = vlcLibrary = new LibVLC(appContext, options);
        SurfaceHolder vlcHolder = vlcSurface.getHolder();
        vlcHolder.setKeepScreenOn(true);
        vlcHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

            @Override
            public void surfaceCreated(SurfaceHolder holder) {}

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {}
        });
        vlcPlayer = new MediaPlayer(vlc);
        vlcPlayer.setAudioDigitalOutputEnabled(true);
        // Per-media options: network caching, the user agent header and the output keep flags.
        Media media = new Media(vlc, Uri.parse(streamUrl));
        media.addOption(vlcNetworkCaching);
        media.addOption(":no-sout-all");
        media.addOption(":sout-keep");
        media.addOption(":http-user-agent=" + userAgent);
        // When recording, the channel name keeps only letters and digits, so "News 24 HD" becomes
        // "News24HD". The file is rec_path/name+timestamp.mp4, registered in recordingManager, and
        // written through a duplicate output alongside the display.
        if (recordingActive) {
            String channelNameForRecording = channelName.replaceAll("[^a-zA-Z0-9]", "").replaceAll(" ", "");
            String recordingPath = prefs.getString("rec_path", null) + "/" + channelNameForRecording + Methods.nowStamp() + ".mp4";
            Log.d("XCIPTV_TAG", "PlayStreamEPGActivity - Rec_path -----" + recordingPath);
            recordingManager.add(recordingPath, channelName, streamUrl, "Recorded", "0", Methods.recordingTime());
            media.addOption(":sout=#duplicate{dst=display,dst=standard{access=file,mux=mp4,dst=" + recordingPath + "}}");
        }
        // Hardware decoding is on unless vlc_hw is stored with a value other than "yes".
        if (prefs.contains("vlc_hw")) {
            if (prefs.getString("vlc_hw", null).equals("yes")) {
                media.setHWDecoderEnabled(true, false);
            } else {
                media.setHWDecoderEnabled(false, false);
            }
        } else {
            media.setHWDecoderEnabled(true, false);
        }
        vlcPlayer.setMedia(media);
        media.release();
        // The video output is attached to the surface before sizing. In guide mode it gets the
        // small box, otherwise the full screen with the chosen aspect.
        IVLCVout vlcVout = vlcPlayer.getVLCVout();
        vlcVout.setVideoView(vlcSurface);
        vlcVout.attachViews();
        if (viewMode.equals("epg")) {
            resizeVlcForEpg();
        } else if (vlcPlayer != null) {
            vlcPlayer.getVLCVout().setWindowSize(screenWidth, screenHeight);
            applyVlcAspectRatio();
        }
        // EngineCallbacks code 1 receives the VLC player events.
        vlcPlayer.setEventListener(new EngineCallbacks(this, 1));
        applyVlcAspectRatio();
        // VOD and SERIES follow the same resume rules as playExo, pausing VLC with play() followed
        // by pause() before the dialog appears. Live channels and any other category simply play.
        if (!((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("TV")
                && !((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("FAV")) {
            if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("VOD")) {
                programDescView.setText(episodeDesc);
                if (isTrailer.equals("no")) {
                    if ((seriesResumeCount = dbManager.storedPosition(((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_PROFILE_ID", "")
                            + "-" + streamId)) > 0) {
                        resumePending = true;
                        dbManager.deletePosition(((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_PROFILE_ID", "") + "-" + streamId);
                        vlcPlayer.play();
                        vlcPlayer.pause();
                        showResumeDialog();
                    } else {
                        startPlayback();
                    }
                } else {
                    resumePending = true;
                    startPlayback();
                }
                startProgressUpdates();
            } else if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("SERIES")) {
                programDescView.setText(episodeDesc);
                if ((seriesResumeCount = dbManager.storedPosition(((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_PROFILE_ID", "")
                        + "-" + streamId)) > 0) {
                    resumePending = true;
                    dbManager.deletePosition(((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_PROFILE_ID", "") + "-" + streamId);
                    vlcPlayer.play();
                    vlcPlayer.pause();
                    showResumeDialog();
                } else {
                    startPlayback();
                }
                startProgressUpdates();
            }
        } else {
            vlcPlayer.play();
        }
    }

    /**
     * Maps resizeMode to VLC settings: 0 default aspect fitted to the window, 1 forced 16:9, 2
     * forced 4:3, 3 default aspect at scale 1, 4 the screen's own ratio such as "1920:1080". Other
     * values leave the player as it is.
     */
    public final void applyVlcAspectRatio() {
        if (vlcPlayer != null) {
            int mode = resizeMode;
            if (mode == 0) {
                vlcPlayer.setAspectRatio(null);
                vlcPlayer.setScale(0.0F);
            } else if (mode == 1) {
                vlcPlayer.setAspectRatio("16:9");
                vlcPlayer.setScale(0.0F);
            } else if (mode == 2) {
                vlcPlayer.setAspectRatio("4:3");
                vlcPlayer.setScale(0.0F);
            } else if (mode == 3) {
                vlcPlayer.setAspectRatio(null);
                vlcPlayer.setScale(1.0F);
            } else if (mode == 4) {
                vlcPlayer.setAspectRatio(screenWidth + ":" + screenHeight);
            }
        }
    }

    /**
     * Same dialog style as showMessageDialog but with a free message; OK goes to
     * mb.DismissClickListener with code 4.
     */
    public final void showInfoDialog(String message) {
        View view = LayoutInflater.from(appContext).inflate(R.layout.xcip_dialog_single_btn, null);
        AlertDialog dialog = new AlertDialog.Builder(appContext).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4f000000")));
        dialog.setView(view);
        ((TextView) view.findViewById(R.id.txt_title_xd)).setText(message);
        Button button = (Button) view.findViewById(R.id.button_yes);
        button.setText("OK");
        button.setOnClickListener(new mb.DismissClickListener(dialog, 4));
        dialog.show();
    }

    // Picks a media source for the URI; HLS and progressive sources alternate through exoSourceType on errors.
    public final m5.t_2 buildMediaSource(Uri uri, i6.k_2.a_2 factory) {
        Log.d("XCIPTV_TAG", "------------exoplayerTypeSource---------------" + exoSourceType);
        q4.g_2 extractorsFactory = new q4.g_2();
        extractorsFactory.c(1);
        extractorsFactory.d(8);
        extractorsFactory.d(1);
        // The integer from f0_2.G on the last path segment selects the source: 0 builds a
        // DashMediaSource, 1 an SsMediaSource, 2 and 4 an HLS or progressive source depending on
        // exoSourceType, and any other value throws.
        int type = f0_2.G(uri.getLastPathSegment());
        if (type == 0) {
            return new DashMediaSource.Factory(factory).d(l0_2.c(uri));
        }
        if (type == 1) {
            return new SsMediaSource.Factory(factory).d(l0_2.c(uri));
        }
        if (type == 2) {
            // For type 2 an unset type or "hls" gives an HLS source, and "other" gives a
            // progressive e0_2 source. Each branch records the kind it built for the error
            // handler.
            if (exoSourceType.equals("") || exoSourceType.equals("hls")) {
                exoSourceType = "hls";
                Log.d("XCIPTV_TAG", " --------------TYPE_HLS---------------");
                HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(factory);
                hlsFactory.i = true;
                hlsFactory.b = new r5.d_2(9, false);
                return hlsFactory.d(l0_2.c(uri));
            }
            if (exoSourceType.equals("other")) {
                Log.d("XCIPTV_TAG", " --------------TYPE_OTHER---------------");
                exoSourceType = "other";
                v3.c_2 progressiveExtractors = new v3.c_2(extractorsFactory);
                n4.n_2 drmProvider = new n4.c_2();
                v_2 loadErrorPolicy = new v_2();
                l0_2 mediaItem = l0_2.c(uri);
                Objects.requireNonNull(mediaItem.c);
                Object tag = mediaItem.c.h;
                return new e0_2(mediaItem, factory, progressiveExtractors, drmProvider.a(mediaItem), loadErrorPolicy, 1048576, null);
            }
        } else if (type != 4) {
            throw new IllegalStateException("Unsupported type: " + type);
        }
        // For type 4 the order is reversed: an unset type or "other" gives progressive first, and
        // "hls" gives HLS. After one error the listener sets "hls", so the same URL is then tried
        // as HLS.
        if (exoSourceType.equals("") || exoSourceType.equals("other")) {
            exoSourceType = "other";
            Log.d("XCIPTV_TAG", " --------------TYPE_OTHER---------------");
            v3.c_2 progressiveExtractors = new v3.c_2(extractorsFactory);
            n4.n_2 drmProvider = new n4.c_2();
            v_2 loadErrorPolicy = new v_2();
            l0_2 mediaItem = l0_2.c(uri);
            Objects.requireNonNull(mediaItem.c);
            Object tag = mediaItem.c.h;
            return new e0_2(mediaItem, factory, progressiveExtractors, drmProvider.a(mediaItem), loadErrorPolicy, 1048576, null);
        }
        if (exoSourceType.equals("hls")) {
            exoSourceType = "hls";
            Log.d("XCIPTV_TAG", " --------------TYPE_HLS---------------");
            HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(factory);
            hlsFactory.i = true;
            hlsFactory.b = new r5.d_2(9, false);
            return hlsFactory.d(l0_2.c(uri));
        }
        throw new IllegalStateException("Unsupported type: " + type);
    }

    /**
     * Moves to the following episode of SeriesActivity.episodes, or finishes the screen after the
     * last one. The index is advanced first, so a JSON failure leaves it on the new episode while
     * the old one keeps playing.
     */
    public final void playNextEpisode() {
        episodeTransitioning = false;
        nextEpisodeHolder.setVisibility(View.GONE);
        if (++SeriesActivity.episodeIndex < SeriesActivity.episodes.length()) {
            String user = Encrypt.decode(profileInfo.user);
            String pwd = Encrypt.decode(profileInfo.password);
            try {
                user = URLEncoder.encode(user, "UTF-8");
                pwd = URLEncoder.encode(pwd, "UTF-8");
            } catch (UnsupportedEncodingException ignored) {}
            try {
                JSONObject episode = SeriesActivity.episodes.getJSONObject(SeriesActivity.episodeIndex);
                // URL base is ORT_SERIES_PORTAL unless that setting is "no", otherwise the profile
                // server, followed by /series/user/password/. The episode id and container
                // extension are appended unless direct_source is set.
                streamUrl = (!((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_SERIES_PORTAL", "no").equals("no")
                        ? ((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_SERIES_PORTAL", "no")
                        : Encrypt.decode(profileInfo.server)) + "/series/" + user + "/"
                        + pwd + "/";
                if (episode.getString("direct_source").equals("")) {
                    streamUrl = streamUrl + episode.getString("id") + "." + episode.getString("container_extension");
                } else {
                    streamUrl = episode.getString("direct_source");
                }
                episodeDesc = appContext.getString(R.string.xc_season) + ": " + episode.getString("season")
                        + " " + appContext.getString(R.string.xc_episode_no) + ": "
                        + episode.getString("episode_num");
                channelName = episode.getString("title");
                streamId = episode.getString("id");
                programNameView.setText(channelName);
            } catch (JSONException ex) {
                Log.d("XCIPTV_TAG", "JSON Error ----");
                return;
            }
            // Players and the progress task are stopped, and the ad flags reset so pre-roll and
            // mid-roll ads run again. exoStarted is cleared so initExoPlayer builds a new
            // ExoPlayer.
            releasePlayers();
            if (selectionRunnable != null) {
                selectionHandler.removeCallbacks(selectionRunnable);
            }
            resumePending = false;
            midRollPlayed = false;
            String playerType = ((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "EXO");
            if (!playerType.equals("EXO")) {
                if (playerType.equals("VLC")) {
                    playVlc(streamUrl);
                }
            } else {
                exoStarted = false;
                initExoPlayer(streamUrl);
            }
        } else {
            finish();
        }
    }

    /**
     * Jumps ahead by offsetMs, clamping to 2 seconds before the end. With a duration of 600000 and
     * position 590000, +15000 would overshoot, so the seek goes to 598000 and the fast-forward
     * label is cleared. VLC moves only while playing.
     */
    public final void seekForward(int offsetMs) {
        scheduleHideMediaControls();
        if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "EXO").equals("EXO")) {
            long currentPosition = ((l1_2) exoPlayer).getCurrentPosition();
            long offset = offsetMs;
            if (currentPosition + offset > ((l1_2) exoPlayer).getDuration()) {
                long target = ((l1_2) exoPlayer).getDuration() - 2000L;
                ((i4.e_2) exoPlayer).W(target);
                hideFastForward();
                progressSeekBar.setProgress(progressSeekBar.getProgress());
            } else {
                int target = (int) (((l1_2) exoPlayer).getCurrentPosition() + offset);
                ((i4.e_2) exoPlayer).W(target);
                progressSeekBar.setProgress((int) (((l1_2) exoPlayer).getCurrentPosition() / 1000L));
            }
        } else if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "EXO").equals("VLC") && vlcPlayer.isPlaying()) {
            long time = vlcPlayer.getTime();
            long offset = offsetMs;
            if (time + offset > vlcPlayer.getLength()) {
                vlcPlayer.setTime(vlcPlayer.getLength() - 2000L);
            } else {
                vlcPlayer.setTime(vlcPlayer.getTime() + offset);
            }
        }
    }

    /**
     * Jumps back by offsetMs, stopping at position 1 (ExoPlayer) or 0 (VLC). From 10000, a 15000
     * step lands on 1.
     */
    public final void seekBackward(int offsetMs) {
        scheduleHideMediaControls();
        if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "EXO").equals("EXO")) {
            long currentPosition = ((l1_2) exoPlayer).getCurrentPosition();
            long offset = offsetMs;
            if (currentPosition - offset < 0L) {
                ((i4.e_2) exoPlayer).W(1L);
                hideFastForward();
            } else {
                int target = (int) (((l1_2) exoPlayer).getCurrentPosition() - offset);
                ((i4.e_2) exoPlayer).W(target);
                progressSeekBar.setProgress((int) (((l1_2) exoPlayer).getCurrentPosition() / 1000L));
            }
        } else if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "EXO").equals("VLC") && vlcPlayer.isPlaying()) {
            long time = vlcPlayer.getTime();
            long offset = offsetMs;
            if (time < offset) {
                vlcPlayer.setTime(0L);
            } else {
                vlcPlayer.setTime(vlcPlayer.getTime() - offset);
            }
        }
    }

    public final void loadEzServerEpg() {
        // Resets the count and row list that parseEzServerEpg fills, and takes the current stamp
        // that it compares stop times against.
        epgEntryCount = 0;
        todayDate = Methods.nowStamp();
        epgEntries = null;
        epgEntries = new ArrayList<>();
        String currentTag = channelName;
        // The guide URL carries the decoded token, the channel name via Uri.encode, the current
        // year and the same month as both bounds. Remaining spaces become %20 and line breaks are
        // removed.
        String urlEPGEZS = new StringBuilder(Encrypt.decode(profileInfo.server)).append("/server/get_epg_info?token=")
                .append(Encrypt.decode(prefs.getString("token", null))).append("&ch_name=").append(Uri.encode(currentTag))
                .append("&from_year=").append(String.valueOf(Calendar.getInstance().get(Calendar.YEAR))).append("&from_month=")
                .append(Methods.currentMonth()).append("&to_month=").append(Methods.currentMonth()).toString().replaceAll(" ", "%20")
                .replaceAll("[\\r\\n]+", "");
        try {
            // The request is handed to ub.HttpGetRequest with this activity as listener and the
            // tag getEPGEZS, which onSuccess checks before parsing.
            new ub.HttpGetRequest(this, this, "getEPGEZS", urlEPGEZS);
        } catch (Exception ex) {
            Log.d("XCIPTV_TAG", "XCUpdateContents -- VolleyGETStringRequest Error");
        }
    }

    // Builds the EPG list of the channel from the cached XMLTV programmes.
    public final void loadXcEpg(String epgChannelId, String isNewChannel) {
        Log.d("XCIPTV_TAG", "-------------------------Calling getEPGXC");
        // The channel logo is loaded first, falling back to the default TV drawable, so it shows
        // even when no programme is found.
        epgEntries = new ArrayList<>();
        String today = Methods.nowStamp();
        ((com.bumptech.glide.g_2) ((com.bumptech.glide.g_2) com.bumptech.glide.b_2.d(appContext).n(channelIconUrl).h())
                .g(R.drawable.xciptv_tv)).y(channelLogoView);
        List<com.synolix.dhmstreamsxc.epg.XmltvParser.Programme> programmes = Config.programmes;
        if (programmes != null && programmes.size() > 0) {
            for (int k = 0; k < Config.programmes.size(); k++) {
                // Only programmes whose channel equals epgChannelId are considered. Their start
                // and stop are converted to local yyyyMMddHHmmss stamps.
                if (Config.programmes.get(k).channel != null && Config.programmes.get(k).channel.equals(epgChannelId)) {
                    String start = Methods.xmltvTimeToLocal(Config.programmes.get(k).start);
                    String stop = Methods.xmltvTimeToLocal(Config.programmes.get(k).stop);
                    SimpleDateFormat dataFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                    boolean checkDate;
                    try {
                        Date stopDate = dataFormat.parse(stop);
                        Date nowDate = dataFormat.parse(dataFormat.format(new Date()));
                        // Keeps programmes ending between 1 and 1450 minutes from now. A stop 90
                        // minutes ahead gives a difference of 5400000 ms: 0 days, 1 hour and 30
                        // minutes, so 90 minutes, which is accepted. Unparseable times are
                        // dropped.
                        long difference = stopDate.getTime() - nowDate.getTime();
                        int elapsedDays = (int) (difference / 86400000L);
                        long remainder = difference - elapsedDays * 86400000L;
                        int elapsedHours = (int) (remainder / 3600000L);
                        int totalMinutes = elapsedDays * 1440 + elapsedHours * 60 + (int) (remainder - 3600000 * elapsedHours) / 60000;
                        checkDate = totalMinutes > 1 && totalMinutes < 1450;
                    } catch (ParseException ex) {
                        checkDate = false;
                    }
                    if (checkDate && Methods.compareStamps(stop, today).equals("larger")) {
                        HashMap<String, String> jsonHm = new HashMap<>();
                        jsonHm.put("title", Config.programmes.get(k).title);
                        jsonHm.put("description", Config.programmes.get(k).description);
                        jsonHm.put("start", start);
                        jsonHm.put("end", stop);
                        epgEntries.add(jsonHm);
                    }
                }
            }
        }
        if (epgEntries.size() > 0) {
            // Sorted by start with EpgStartComparator so the first two rows are now and next.
            Collections.sort(epgEntries, new EpgStartComparator());
        }
        if (epgEntries.size() == 0) {
            // Header views change only when isNewChannel is "no". The placeholder row is always
            // added so the list is never empty.
            if (isNewChannel.equals("no")) {
                channelNameView.setText(channelName.toUpperCase());
                programTitleView.setText(appContext.getString(R.string.xc_epg_not_available_for_this_channel));
                programTimeView.setText("");
                programDescView.setText(appContext.getString(R.string.xc_epg_not_available_for_this_channel));
                programDesc2View.setVisibility(View.GONE);
            }
            HashMap<String, String> jsonHm = new HashMap<>();
            jsonHm.put("title", appContext.getString(R.string.xc_epg_not_available_for_this_channel));
            jsonHm.put("description", appContext.getString(R.string.xc_epg_not_available_for_this_channel));
            jsonHm.put("start", appContext.getString(R.string.xc_unavailable));
            jsonHm.put("end", "");
            epgEntries.add(jsonHm);
        } else {
            // Now and next use H:mm when ORT_TIME_FORMAT is "24" and the 12-hour helper otherwise.
            // With only one programme, the next part stays empty.
            String nowTitle = epgEntries.get(0).get("title");
            String nowTimeRange;
            if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_TIME_FORMAT", "12").equals("24")) {
                nowTimeRange = Methods.reformat(appContext, epgEntries.get(0).get("start"), "yyyyMMddHHmmss", "H:mm") + " - "
                        + Methods.reformat(appContext, epgEntries.get(0).get("end"), "yyyyMMddHHmmss", "H:mm");
            } else {
                nowTimeRange = Methods.to12HourTime(epgEntries.get(0).get("start")) + " - " + Methods.to12HourTime(epgEntries.get(0).get("end"));
            }
            programDesc2View.setText(epgEntries.get(0).get("description"));
            String nextTitle;
            String nextTimeRange;
            if (epgEntries.size() > 1) {
                nextTitle = epgEntries.get(1).get("title");
                nextTimeRange = ((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_TIME_FORMAT", "12").equals("24")
                        ? Methods.reformat(appContext, epgEntries.get(1).get("start"), "yyyyMMddHHmmss", "H:mm") + " - "
                        + Methods.reformat(appContext, epgEntries.get(1).get("end"), "yyyyMMddHHmmss", "H:mm")
                        : Methods.to12HourTime(epgEntries.get(1).get("start")) + " - " + Methods.to12HourTime(epgEntries.get(1).get("end"));
            } else {
                nextTimeRange = "";
                nextTitle = "";
            }
            programDescView.setText(Html.fromHtml(new StringBuilder("<font color=\"#08BF61\"> <b>").append(nowTitle)
                    .append(" </b>").append(nowTimeRange).append("</font>  <font color=\"#F6A607\"> NEXT: <b>").append(nextTitle)
                    .append("</b> ").append(nextTimeRange).append("</font>").toString()));
            if (isNewChannel.equals("no")) {
                channelNameView.setText(channelName.toUpperCase());
                programTitleView.setText(nowTitle);
                programTimeView.setText(nowTimeRange);
            }
            programDesc2View.setVisibility(View.VISIBLE);
        }
        epgAdapter = new EpgListAdapter(this, epgEntries, 1);
        epgListView.setAdapter(epgAdapter);
        epgListView.setFocusable(false);
        epgListView.setOnItemClickListener(new EpgItemClickListener(this, 0));
        // After a category change, PlayerTask 3 refreshes the guide after 15 seconds; otherwise
        // focus returns to the channel list.
        if (epgRefreshRequested) {
            epgRefreshRequested = false;
            if (epgRunnable != null) {
                announceHandlerTimer.removeCallbacks(epgRunnable);
                announceHandlerTimer.removeCallbacksAndMessages(null);
            }
            (announceHandlerTimer = new Handler(Looper.getMainLooper())).postDelayed(epgRunnable = new PlayerTask(this, 3), 15000L);
        } else {
            focusChannelList();
        }
    }

    @Override
    public void n(int code) {}

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return true;
    }

    public class RemoteCommandReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only on its own action, with the command in the "comm" extra. Volume commands
            // follow the key rules: VOD and SERIES use video volume, TV and FAV audio volume, and
            // other categories do nothing.
            if (intent.getAction().equals("PlayStreamEPGActivity_finish_alert")) {
                String status = intent.getStringExtra("comm");
                switch (status) {
                    case "volumeup":
                        if (!((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("TV")
                                && !((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("FAV")) {
                            if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("VOD")
                                    || ((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("SERIES")) {
                                videoVolumeUp();
                            }
                        } else {
                            audioVolumeUp();
                        }
                        break;
                    case "volumedown":
                        if (!((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("TV")
                                && !((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("FAV")) {
                            if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("VOD")
                                    || ((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("SERIES")) {
                                videoVolumeDown();
                            }
                        } else {
                            audioVolumeDown();
                        }
                        break;
                    case "rewind":
                        if (!controlsLocked) {
                            seekBackward(15000);
                        }
                        break;
                    case "forward":
                        if (!controlsLocked) {
                            seekForward(15000);
                        }
                        break;
                    // "play" only resumes and "stop"/"pause" only pause, so repeating a command
                    // does nothing. All of them are ignored while an ad plays and only clear
                    // remoteLock while it is set.
                    case "play":
                        if (!controlsLocked) {
                            Log.d("XCIPTV_TAG", "Play Command Receive from remote!");
                            if (remoteLock.equals("yes")) {
                                hideFastForward();
                                break;
                            }
                            if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "EXO").equals("EXO")) {
                                if (playbackState.equals("paused")) {
                                    resumePlayer();
                                    playbackState = "playing";
                                    playPauseButton.setBackgroundResource(R.drawable.btn_player_pause);
                                }
                                break;
                            }
                            if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "EXO").equals("VLC")
                                    && !vlcPlayer.isPlaying()) {
                                vlcPlayer.play();
                                playPauseButton.setBackgroundResource(R.drawable.btn_player_pause);
                            }
                        }
                        break;
                    case "stop":
                    case "pause":
                        if (!controlsLocked) {
                            Log.d("XCIPTV_TAG", "Pause or Stop Command Receive from remote!");
                            if (remoteLock.equals("yes")) {
                                hideFastForward();
                                break;
                            }
                            if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "EXO").equals("EXO")) {
                                if (!playbackState.equals("paused")) {
                                    pausePlayer();
                                    playbackState = "paused";
                                    playPauseButton.setBackgroundResource(R.drawable.btn_player_play);
                                }
                                break;
                            }
                            if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "EXO").equals("VLC")
                                    && vlcPlayer.isPlaying()) {
                                vlcPlayer.pause();
                                playPauseButton.setBackgroundResource(R.drawable.btn_player_play);
                            }
                        }
                        break;
                    case "showAnn":
                        // Requires an announcement and an ann_status of "ACTIVE". The banner
                        // becomes visible and is hidden by PlayerTask 8 after ann_disappear
                        // minutes; for example, "2" gives 120000 ms.
                        if (prefs.contains("announcement")) {
                            String messageInPrefs = prefs.getString("announcement", null);
                            String annStatus = prefs.getString("ann_status", null);
                            prefs.getString("ann_expire", null);
                            prefs.getString("ann_interval", "1");
                            announceDisappearMinutes = prefs.getString("ann_disappear", "1");
                            if (annStatus.equals("ACTIVE")) {
                                announceView.setSelected(true);
                                announceView.setText("");
                                announceView.setText(messageInPrefs);
                                announceHolder.setAlpha(1.0F);
                                if (announceRunnable != null) {
                                    announceHandler.removeCallbacks(announceRunnable);
                                }
                                // Hides the announcement after the configured number of minutes.
                                (announceHandler = new Handler(Looper.getMainLooper()))
                                        .postDelayed(announceRunnable = new PlayerTask(PlayStreamEPGActivity.this, 8),
                                        Integer.parseInt(announceDisappearMinutes) * 60000);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    // Finds the reminded channel's position and restarts the player on it.
    public class ProgramReminderTask extends AsyncTask {
        @Override
        public Object doInBackground(Object[] params) {
            // Looks up the reminded channel by name in the reminder's category. The position of
            // the last match is stored, and with no match the previous stored position stays.
            ArrayList<HashMap<String, String>> channels = ChannelLists.channels(appContext, false, "all", categoryFilter,
                    ((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_program_reminder_Category_id", ""));
            for (int k = 0; k < channels.size(); k++) {
                String listedName = channels.get(k).get("name");
                if (listedName.equals(((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_program_reminder_Channel_name", ""))) {
                    ((vb.PreferenceSettings) c.o_2.settings()).prefs.edit().putInt("ORT_program_reminder_channel_pos", k).apply();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute((Void) result);
            String user = Encrypt.decode(profileInfo.user);
            String pwd = Encrypt.decode(profileInfo.password);
            try {
                user = URLEncoder.encode(user, "UTF-8");
                pwd = URLEncoder.encode(pwd, "UTF-8");
            } catch (UnsupportedEncodingException ignored) {}
            // Closes this screen, also closes the series screen for SERIES, switches the settings
            // to the TV category and the reminder's category name, then launches a new instance
            // with the reminder's stream URL, name, id and position.
            releasePlayers();
            cancelHandlers();
            finish();
            if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("SERIES")) {
                sendBroadcast(new Intent("SeriesActivity_finish_alert"));
            }
            ((vb.PreferenceSettings) c.o_2.settings()).prefs.edit().putString("ORT_WHICH_CAT", "TV").apply();
            String categoryName = ((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_program_reminder_Category_name", "");
            ((vb.PreferenceSettings) c.o_2.settings()).prefs.edit().putString("ORT_CAT_NAME", categoryName).apply();
            Intent liveTV = new Intent(appContext, PlayStreamEPGActivity.class);
            // Same URL rule as nextChannel: server/live/user/password/stream_id.streamFormat,
            // unless the reminder stored a direct source.
            if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_program_reminder_Direct_source", "").equals("")) {
                liveTV.putExtra("streamurl", Encrypt.decode(profileInfo.server) + "/live/" + user + "/" + pwd + "/"
                        + ((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_program_reminder_Stream_id", "")
                        + "." + prefs.getString("streamFormat", null));
            } else {
                liveTV.putExtra("streamurl", ((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_program_reminder_Direct_source", ""));
            }
            liveTV.putExtra("name", ((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_program_reminder_Channel_name", ""));
            liveTV.putExtra("stream_id", ((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_program_reminder_Stream_id", ""));
            liveTV.putExtra("position", String.valueOf(((vb.PreferenceSettings) c.o_2.settings()).getInt("ORT_program_reminder_channel_pos", 0)));
            appContext.startActivity(liveTV);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    public class FavoritesLoadTask extends AsyncTask {
        @Override
        public Object doInBackground(Object[] params) {
            // Runs on a background thread: replaces channelList with the profile's favourites and
            // publishes them as Config.favorites using the same keys as the channel rows.
            nb.LiveDatabase dbchh = new nb.LiveDatabase(appContext);
            ArrayList jsonbArr = new ArrayList<>();
            channelList.clear();
            channelList = dbchh.favoriteChannels(categoryFilter, ((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_PROFILE_ID", ""));
            for (int k = 0; k < channelList.size(); k++) {
                HashMap jsonHm = new HashMap<>();
                jsonHm.put("num", channelList.get(k).num);
                jsonHm.put("name", channelList.get(k).name);
                jsonHm.put("stream_type", channelList.get(k).streamType);
                jsonHm.put("stream_id", channelList.get(k).streamId);
                jsonHm.put("stream_icon", channelList.get(k).streamIcon);
                jsonHm.put("epg_channel_id", channelList.get(k).epgChannelId);
                jsonHm.put("added", channelList.get(k).added);
                jsonHm.put("category_id", channelList.get(k).categoryId);
                jsonHm.put("custom_sid", channelList.get(k).customSid);
                jsonHm.put("tv_archive", channelList.get(k).tvArchive);
                jsonHm.put("direct_source", channelList.get(k).directSource);
                jsonHm.put("tv_archive_duration", channelList.get(k).tvArchiveDuration);
                jsonbArr.add(jsonHm);
            }
            Config.favorites = new JSONArray(jsonbArr);
            return null;
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute((Void) result);
            // Redraws the visible channel rows, for example to refresh favourite marks.
            channelListView.invalidateViews();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    // Loads the channels of the selected category ("99999" favourites, "99998" recent search).
    public class ChannelListTask extends AsyncTask {
        @Override
        public Object doInBackground(Object[] params) {
            // Replaces channelsJson for categoryPosition. Id 99999 loads favourites, 99998 the
            // saved search list (or an empty list), and any other id the category's channels from
            // dbManager.
            channelsJson = null;
            channelsJson = new JSONArray();
            Log.d("XCIPTV_TAG", "------------category_id[cat_position]--" + categoryIds[categoryPosition]);
            if (categoryIds[categoryPosition].equals("99999")) {
                categoryChannels.clear();
                categoryChannels = dbManager.favoriteChannels(categoryFilter,
                        ((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_PROFILE_ID", ""));
                displayChannels = new ArrayList<>();
                for (int k = 0; k < categoryChannels.size(); k++) {
                    displayChannels.add(toChannelMap(categoryChannels.get(k)));
                }
                channelsJson = new JSONArray(displayChannels);
            } else if (categoryIds[categoryPosition].equals("99998")) {
                searchResults = Methods.savedList("tv_arraylist_search", appContext);
                if (searchResults.size() > 0) {
                    displayChannels = searchResults;
                    channelsJson = new JSONArray(displayChannels);
                } else {
                    displayChannels = null;
                    displayChannels = new ArrayList<>();
                    channelsJson = null;
                    channelsJson = new JSONArray();
                }
            } else {
                categoryChannels.clear();
                categoryChannels = dbManager.categoryChannels("all", categoryIds[categoryPosition], categoryFilter);
                displayChannels = new ArrayList<>();
                for (int k = 0; k < categoryChannels.size(); k++) {
                    displayChannels.add(toChannelMap(categoryChannels.get(k)));
                }
                channelsJson = new JSONArray(displayChannels);
            }
            return null;
        }

        /**
         * Same keys as the rows in channelsJson, so adapters and the channel methods read one
         * format whatever the source.
         */
        private HashMap<String, String> toChannelMap(qb.Channel channel) {
            HashMap<String, String> jsonHm = new HashMap<>();
            jsonHm.put("num", channel.num);
            jsonHm.put("name", channel.name);
            jsonHm.put("stream_type", channel.streamType);
            jsonHm.put("stream_id", channel.streamId);
            jsonHm.put("stream_icon", channel.streamIcon);
            jsonHm.put("epg_channel_id", channel.epgChannelId);
            jsonHm.put("added", channel.added);
            jsonHm.put("category_id", channel.categoryId);
            jsonHm.put("custom_sid", channel.customSid);
            jsonHm.put("tv_archive", channel.tvArchive);
            jsonHm.put("direct_source", channel.directSource);
            jsonHm.put("tv_archive_duration", channel.tvArchiveDuration);
            return jsonHm;
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute((Void) result);
            // Runs on the UI thread: shows the category name and, outside VOD, attaches a new
            // adapter and the click, long-click and selection listeners.
            categoryNameView.setText(categoryNames[categoryPosition]);
            if (!((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("VOD")) {
                ChannelListAdapter adapter = new ChannelListAdapter(PlayStreamEPGActivity.this, displayChannels);
                channelListView.setAdapter(adapter);
                channelListView.setOnItemLongClickListener(new ChannelLongClickListener(PlayStreamEPGActivity.this));
                channelListView.setOnItemClickListener(new ChannelClickListener(PlayStreamEPGActivity.this));
                channelListView.setOnItemSelectedListener(new ChannelSelectedListener(PlayStreamEPGActivity.this));
            }
            try {
                // The icon is taken from the new category's row at channelIndex. If that index is
                // out of range the JSON error is ignored and the old icon URL stays.
                channelIconUrl = channelsJson.getJSONObject(channelIndex).getString("stream_icon");
            } catch (JSONException ignored) {}
            // The first load records the starting channel name.
            if (firstLoad) {
                firstLoad = false;
                currentChannelTag = channelName;
            }
            // Loads the guide as nextChannel does. For the ezserver panel the list is focused
            // before the request, since the reply arrives later.
            if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PANEL", "xtreamcodes").equals("xtreamcodes")) {
                if (((vb.PreferenceSettings) c.o_2.settings()).getInt("ORT_PROCESS_STATUS", 0) == 0) {
                    loadXcEpg(dbManager.epgChannelId(streamId), "no");
                }
            } else if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PANEL", "xtreamcodes").equals("ezserver")) {
                focusChannelList();
                loadEzServerEpg();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    public class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (!((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("VOD")
                    && !((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", "TV").equals("SERIES")) {
                if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_LIVE_TV_EPG_MODE", "yes").equals("yes")) {
                    if (layoutState.equals("1")) {
                        toggleFullScreen();
                    } else {
                        showMediaControls();
                    }
                } else {
                    toggleFullScreen();
                }
            } else if (layoutState.equals("1")) {
                toggleFullScreen();
            } else {
                showMediaControls();
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {}

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return true;
        }
    }
}
