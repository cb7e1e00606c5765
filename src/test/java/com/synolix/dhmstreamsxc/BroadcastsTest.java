/*
 * Tests the player's two broadcast receivers and the state it writes for other screens. remote
 * sends a command on the finish-alert action. local sends a message or a program reminder on the
 * program-and-message action. Each helper then runs the looper so the receiver's work takes
 * effect. The lifecycle test checks the visibility, online status and last-channel values kept in
 * settings and preferences.
 */
package com.synolix.dhmstreamsxc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.scottishstreams.xciptv.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

// The broadcasts the player listens to, and the state it keeps for the rest of the app.
public class BroadcastsTest extends PlayerCase {
    static void remote(PlayStreamEPGActivity activity, String command) throws Exception {
        // Each remote command travels in the "comm" extra; running 100 ms lets the posted work
        // finish.
        activity.sendBroadcast(new Intent("PlayStreamEPGActivity_finish_alert").putExtra("comm", command));
        PlayerStart.run(100);
    }

    @Test
    public void remoteCommandsSetTheVolumeOrSeekAndPause() throws Exception {
        PlayStreamEPGActivity activity = start(sample.liveIntent(1));
        // One down step gives 0.8 and one up step 0.9, so a step is 0.1. The new level is saved as
        // the text "90".
        remote(activity, "volumedown");
        assertEquals(0.8F, exo(activity).A, 0.001F);
        remote(activity, "volumeup");
        assertEquals(0.9F, exo(activity).A, 0.001F);
        assertEquals("90", activity.prefs.getString("last_volume", null));

        sample.store("VOD", "EXO");
        activity = start(sample.movieIntent());
        remote(activity, "pause");
        assertFalse(exo(activity).isPlaying());
        assertEquals(R.drawable.btn_player_play, icon(activity.playPauseButton));
        exo(activity).W(60000);
        // forward moves 60 s to 75 s, and two rewinds take 75 s back to 45 s, so each step is 15
        // s.
        remote(activity, "forward");
        assertEquals(75000, exo(activity).getCurrentPosition());
        remote(activity, "rewind");
        remote(activity, "rewind");
        assertEquals(45000, exo(activity).getCurrentPosition());
        remote(activity, "play");
        assertTrue(exo(activity).isPlaying());
        assertEquals(R.drawable.btn_player_pause, icon(activity.playPauseButton));
        remote(activity, "stop");
        assertFalse(exo(activity).isPlaying());
    }

    @Test
    public void anActiveAnnouncementShowsAtTheStartAndOnCommandUntilItsMinutesPass() throws Exception {
        // The announcement stays for its ann_disappear minutes. At 100 s it is still fully
        // visible; after 5 more minutes its alpha is 0.
        Sample.prefs().putString("announcement", "Maintenance tonight").putString("ann_status", "ACTIVE")
                .putString("ann_disappear", "2").commit();
        PlayStreamEPGActivity activity = start(sample.liveIntent(1));
        assertEquals("Maintenance tonight", activity.announceView.getText().toString());
        assertEquals(1.0F, activity.announceHolder.getAlpha(), 0.0F);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100));
        assertEquals(1.0F, activity.announceHolder.getAlpha(), 0.0F);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals(0.0F, activity.announceHolder.getAlpha(), 0.0F);

        // showAnn rereads the announcement text, so the updated text appears.
        Sample.prefs().putString("announcement", "New channels").commit();
        remote(activity, "showAnn");
        assertEquals("New channels", activity.announceView.getText().toString());
        assertEquals(1.0F, activity.announceHolder.getAlpha(), 0.0F);
        // With status INACTIVE, showAnn leaves the earlier text in place.
        Sample.prefs().putString("ann_status", "INACTIVE").putString("announcement", "Old news").commit();
        remote(activity, "showAnn");
        assertEquals("New channels", activity.announceView.getText().toString());
    }

    static void local(PlayStreamEPGActivity activity, Intent intent) throws Exception {
        activity.sendBroadcast(intent.setAction("PlayStreamEPGActivityProgramAndMessageReceiver"));
        PlayerStart.run(500);
    }

    @Test
    public void aMessageShowsOnceAndAReminderRestartsOnItsChannel() throws Exception {
        PlayStreamEPGActivity activity = start(sample.liveIntent(1));
        // The message id is what marks it as seen. A second broadcast with m1 opens no new dialog,
        // so the latest dialog is still the first one.
        Intent message = new Intent().putExtra("type", "message").putExtra("message_id", "m1").putExtra("message", "Hello");
        local(activity, message);
        AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Message!\nHello", ((TextView) dialog.findViewById(R.id.txt_title_xd)).getText().toString());
        dialog.findViewById(R.id.button_yes).performClick();
        assertFalse(dialog.isShowing());
        local(activity, message);
        assertSame(dialog, org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog());

        // The reminder's category, channel and stream are read from settings. The player finishes
        // and starts itself again on stream 202, and it records the category name with "TV" as the
        // category kind.
        Sample.settings().putString("ORT_program_reminder_Category_id", "2").putString("ORT_program_reminder_Category_name", "Sports")
                .putString("ORT_program_reminder_Channel_name", "Eurosport").putString("ORT_program_reminder_Stream_id", "202").commit();
        local(activity, new Intent().putExtra("type", "program"));
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayStreamEPGActivity.class.getName(), next.getComponent().getClassName());
        // Without a direct source, the stream URL is built from the panel base, the profile's
        // credentials and the stream id.
        assertEquals(sample.panel.base() + "/live/demo/secret/202.m3u8", next.getStringExtra("streamurl"));
        assertEquals("Eurosport", next.getStringExtra("name"));
        assertEquals("202", next.getStringExtra("stream_id"));
        assertEquals("1", next.getStringExtra("position"));
        assertEquals("Sports", ((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_CAT_NAME", ""));
        assertEquals("TV", ((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_CAT", ""));

        // Once a direct source is stored, it is used as the URL instead.
        Sample.settings().putString("ORT_program_reminder_Direct_source", "http://cdn.test/euro.m3u8").commit();
        local(activity, new Intent().putExtra("type", "program"));
        assertEquals("http://cdn.test/euro.m3u8", shadowOf(activity).getNextStartedActivity().getStringExtra("streamurl"));
    }

    @Test
    public void screenStateFollowsTheLifecycleAndClosingKeepsTheLastChannel() throws Exception {
        // setup runs create, start and resume, so the visible flag is already true.
        ActivityController<PlayStreamEPGActivity> controller =
                Robolectric.buildActivity(PlayStreamEPGActivity.class, sample.liveIntent(1)).setup();
        vb.PreferenceSettings settings = (vb.PreferenceSettings) c.o_2.settings();
        assertTrue(settings.getBoolean("ORT_isPlayStreamEPGActivityVisible", false));
        assertTrue(settings.getBoolean("ORT_isUpdateUserInfoRequired", false));
        assertEquals("yes", settings.getString("ORT_USER_ONLINE_STATUS", ""));
        controller.pause();
        assertFalse(settings.getBoolean("ORT_isPlayStreamEPGActivityVisible", true));
        controller.resume();
        assertTrue(settings.getBoolean("ORT_isPlayStreamEPGActivityVisible", false));
        Intent local = new Intent("PlayStreamEPGActivityProgramAndMessageReceiver");
        // Exactly one receiver holds the local action while the activity lives; after destroy,
        // none remain.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(local).size());
        // Cleared here so that the true value read after destroy shows that closing sets it again.
        settings.prefs.edit().putBoolean("ORT_isUpdateUserInfoRequired", false).commit();
        // Stopping finishes the activity, and destroy marks the user offline.
        controller.pause().stop();
        assertFalse(settings.getBoolean("ORT_isPlayStreamEPGActivityVisible", true));
        assertTrue(controller.get().isFinishing());
        controller.destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(local).isEmpty());
        assertEquals("no", settings.getString("ORT_USER_ONLINE_STATUS", ""));
        assertTrue(settings.getBoolean("ORT_isUpdateUserInfoRequired", false));
        // The last profile and channel name stay in preferences for the next start.
        assertEquals("Sample", controller.get().prefs.getString("last_profile", null));
        assertEquals("ITV", controller.get().prefs.getString("last_channel_name", null));
    }
}
