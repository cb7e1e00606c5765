/*
 * Dispatches a click by the button number given at construction: close, track choice, resize,
 * seeking, play-pause, recording, next episode, and channel or category stepping. Buttons 1, 12
 * and 14 share one track dialog, which reads the renderer index from the clicked view's tag.
 * Button 13 toggles the renderer held in the subtitle button's tag. Unknown numbers do nothing.
 */
package mb;

import android.app.AlertDialog;
import android.view.View;

import com.synolix.dhmstreamsxc.PlayStreamEPGActivity;

import java.util.ArrayList;

// The player's buttons, by number.
public class ButtonClickListener implements View.OnClickListener {
    public final PlayStreamEPGActivity activity;
    public final int which;

    public ButtonClickListener(PlayStreamEPGActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public void onClick(View view) {
        switch (which) {
            case 0:
                // Pending jobs are cancelled and the players released before the screen finishes.
                activity.cancelHandlers();
                activity.releasePlayers();
                activity.finish();
                break;
            case 1:
            case 12:
            case 14:
                chooseTrack(view);
                break;
            case 2:
                // Cycles the resize mode through 0 to 4; after 4 it wraps back to 0.
                activity.resizeMode = (activity.resizeMode + 1) % 5;
                // The EXO engine, the default, takes the mode on its player view; otherwise the
                // VLC path applies its own aspect ratio.
                if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "EXO").equals("EXO")) {
                    activity.playerView.setResizeMode(activity.resizeMode);
                } else {
                    activity.applyVlcAspectRatio();
                }
                break;
            case 3:
                // Both seek buttons move by 15000 ms, that is 15 seconds.
                activity.seekForward(15000);
                break;
            case 4:
                activity.seekBackward(15000);
                break;
            case 5:
                activity.handlePlayPauseKey();
                break;
            case 6:
                // Toggles recording, shows or hides the logo to match, and restarts VLC playback
                // of the current stream.
                activity.recordingActive = !activity.recordingActive;
                activity.recordingLogo.setVisibility(activity.recordingActive ? View.VISIBLE : View.GONE);
                activity.playVlc(activity.streamUrl);
                break;
            case 7:
                activity.playNextEpisode();
                break;
            case 8:
                activity.previousChannel();
                break;
            case 9:
                activity.nextChannel();
                break;
            case 10:
                activity.previousCategory();
                break;
            case 11:
                activity.nextCategory();
                break;
            case 13:
                activity.refreshTrackParameters();
                // Without track parameters or a renderer tag, the click is ignored.
                if (activity.trackParameters != null && activity.subtitleButton.getTag() != null) {
                    int renderer = (Integer) activity.subtitleButton.getTag();
                    activity.trackSelector.d(activity.trackParameters.a().g(renderer, !activity.trackParameters.c(renderer)).a());
                }
                break;
            default:
                break;
        }
    }

    // A dialog of the tracks of the renderer in the button's tag; the choice becomes the renderer's override.
    private void chooseTrack(View button) {
        // Parameters and buttons are refreshed first, so the dialog and the override it sets use
        // the current state.
        activity.refreshTrackParameters();
        activity.updateTrackButtons();
        // Returns without a dialog when there is no selector, no track info or no renderer tag.
        if (activity.trackSelector == null || activity.trackSelector.c == null || button.getTag() == null) {
            return;
        }
        int renderer = (Integer) button.getTag();
        m5.q0_2 groups = activity.trackSelector.c.c[renderer];
        ArrayList<String> names = new ArrayList<>();
        ArrayList<g6.e_2.f_2> choices = new ArrayList<>();
        for (int group = 0; group < groups.a; group++) {
            for (int track = 0; track < groups.b(group).a; track++) {
                i4.h0_2 format = groups.b(group).b(track);
                // Each row takes the first non-null of two format fields, else Track N, where N is
                // its 1-based row; for example, Track 3 when two rows come before it.
                names.add(format.b != null ? format.b : format.c != null ? format.c : "Track " + (names.size() + 1));
                // choices stays index-aligned with names, so the dialog's chosen index picks the
                // matching group and track pair.
                choices.add(new g6.e_2.f_2(group, track));
            }
        }
        // The activity's selectedTrackIndex preselects a row and is replaced by the user's choice.
        new AlertDialog.Builder(activity).setSingleChoiceItems(names.toArray(new String[0]), activity.selectedTrackIndex, (dialog, which) -> {
            activity.selectedTrackIndex = which;
            activity.trackSelector.d(activity.trackParameters.a().f(renderer, groups, choices.get(which)).a());
            dialog.dismiss();
        }).show();
    }
}
