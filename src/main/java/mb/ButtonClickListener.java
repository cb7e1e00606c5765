package mb;

import android.app.AlertDialog;
import android.view.View;

import com.synolix.dhmstreamsxc.PlayStreamEPGActivity;

import java.util.ArrayList;

// The player's buttons, by number.
public class ButtonClickListener implements View.OnClickListener {
    public final PlayStreamEPGActivity a;
    public final int b;

    public ButtonClickListener(PlayStreamEPGActivity a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void onClick(View view) {
        switch (b) {
            case 0:
                a.cancelHandlers();
                a.releasePlayers();
                a.finish();
                break;
            case 1:
            case 12:
            case 14:
                chooseTrack(view);
                break;
            case 2:
                a.resizeMode = (a.resizeMode + 1) % 5;
                if (((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_WHICH_PLAYER", "EXO").equals("EXO")) {
                    a.playerView.setResizeMode(a.resizeMode);
                } else {
                    a.applyVlcAspectRatio();
                }
                break;
            case 3:
                a.seekForward(15000);
                break;
            case 4:
                a.seekBackward(15000);
                break;
            case 5:
                a.handlePlayPauseKey();
                break;
            case 6:
                a.recordingActive = !a.recordingActive;
                a.recordingLogo.setVisibility(a.recordingActive ? View.VISIBLE : View.GONE);
                a.playVlc(a.streamUrl);
                break;
            case 7:
                a.playNextEpisode();
                break;
            case 8:
                a.previousChannel();
                break;
            case 9:
                a.nextChannel();
                break;
            case 10:
                a.previousCategory();
                break;
            case 11:
                a.nextCategory();
                break;
            case 13:
                a.refreshTrackParameters();
                if (a.trackParameters != null && a.subtitleButton.getTag() != null) {
                    int renderer = (Integer) a.subtitleButton.getTag();
                    a.trackSelector.d(a.trackParameters.a().g(renderer, !a.trackParameters.c(renderer)).a());
                }
                break;
            default:
                break;
        }
    }

    // A dialog of the tracks of the renderer in the button's tag; the choice becomes the renderer's override.
    private void chooseTrack(View button) {
        a.refreshTrackParameters();
        a.updateTrackButtons();
        if (a.trackSelector == null || a.trackSelector.c == null || button.getTag() == null) {
            return;
        }
        int renderer = (Integer) button.getTag();
        m5.q0_2 groups = a.trackSelector.c.c[renderer];
        ArrayList<String> names = new ArrayList<>();
        ArrayList<g6.e_2.f_2> choices = new ArrayList<>();
        for (int group = 0; group < groups.a; group++) {
            for (int track = 0; track < groups.b(group).a; track++) {
                i4.h0_2 format = groups.b(group).b(track);
                names.add(format.b != null ? format.b : format.c != null ? format.c : "Track " + (names.size() + 1));
                choices.add(new g6.e_2.f_2(group, track));
            }
        }
        new AlertDialog.Builder(a).setSingleChoiceItems(names.toArray(new String[0]), a.selectedTrackIndex, (dialog, which) -> {
            a.selectedTrackIndex = which;
            a.trackSelector.d(a.trackParameters.a().f(renderer, groups, choices.get(which)).a());
            dialog.dismiss();
        }).show();
    }
}
