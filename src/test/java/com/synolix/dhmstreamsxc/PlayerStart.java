/*
 * Starts the player with the sample data, lets it run 3000 ms, prints a text form of the screen
 * and draws the window into target/screen.png. The static run and screen helpers also serve the
 * other tests. run advances Robolectric's main looper clock in 100 ms steps with short real sleeps
 * between them. screen builds text only from the panels that are currently visible.
 */
package com.synolix.dhmstreamsxc;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

// The start: runs the player as `am start` would, with the sample panel and data, prints the screen and writes
// target/screen.png. mvn -q test -Dtest=PlayerStart [-Dcat=TV|VOD|SERIES] [-Dplayer=EXO|VLC]
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land")
public class PlayerStart {
    @Test
    public void start() throws Exception {
        // cat picks the intent: "TV" gives liveIntent(1), "SERIES" gives seriesIntent, and any
        // other value gives movieIntent.
        String cat = System.getProperty("cat", "TV");
        // A new temporary directory on each run, not removed here.
        Sample sample = new Sample(Files.createTempDirectory("panel").toFile());
        sample.store(cat, System.getProperty("player", "EXO"));
        PlayStreamEPGActivity activity = Robolectric.buildActivity(PlayStreamEPGActivity.class,
                cat.equals("TV") ? sample.liveIntent(1) : cat.equals("SERIES") ? sample.seriesIntent() : sample.movieIntent()).setup().get();
        run(3000);
        System.out.println(screen(activity));
        View root = activity.getWindow().getDecorView();
        // Native graphics mode makes draw produce real pixels; the bitmap takes the decor view's
        // laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, so target must already exist under the working directory.
        try (FileOutputStream out = new FileOutputStream(new File("target/screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/screen.png");
        sample.panel.stop();
    }

    // Runs the main looper for that many milliseconds of its clock, letting other threads answer in between.
    public static void run(int ms) throws InterruptedException {
        // ms / 100 steps by integer division: 250 runs 2 steps (200 ms) and anything under 100
        // runs none; each step sleeps 20 ms of real time, so run(2000) takes about 400 ms of wall
        // time.
        for (int k = 0; k < ms / 100; k++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static String text(View view) {
        // A view that is not VISIBLE gives an empty string; the cast assumes a TextView.
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "";
    }

    static String rows(ListView list, int... ids) {
        StringBuilder rows = new StringBuilder();
        // A null adapter gives an empty string; each row starts an indented line with its chosen
        // texts separated by two spaces.
        for (int k = 0; list.getAdapter() != null && k < list.getAdapter().getCount(); k++) {
            // A null convertView makes the adapter build a new row each time.
            View row = list.getAdapter().getView(k, null, list);
            rows.append("\n  ");
            for (int id : ids) {
                rows.append(text(row.findViewById(id))).append("  ");
            }
        }
        return rows.toString();
    }

    // What the screen shows, line by line.
    public static String screen(PlayStreamEPGActivity a) {
        StringBuilder s = new StringBuilder("== Player screen ==\nCategory: ").append(text(a.categoryNameView));
        // Each section appears only while its holder is visible, so full screen output leaves out
        // channels and EPG.
        if (a.sidePanelHolder.getVisibility() == View.VISIBLE) {
            s.append("\nChannels:").append(rows(a.channelListView, com.scottishstreams.xciptv.R.id.txt_ch_num,
                    com.scottishstreams.xciptv.R.id.txt_ch_name, com.scottishstreams.xciptv.R.id.txt_ch_fav));
        }
        if (a.epgHolder.getVisibility() == View.VISIBLE) {
            s.append("\nChannel info: ").append(text(a.channelNameView)).append(" | ").append(text(a.programTitleView))
                    .append(" | ").append(text(a.programTimeView)).append("\nNow/next: ").append(text(a.programDescView))
                    .append("\nEPG:").append(rows(a.epgListView, com.scottishstreams.xciptv.R.id.txt_epg_start,
                    com.scottishstreams.xciptv.R.id.txt_epg_title));
        }
        if (a.mediaControlHolder.getVisibility() == View.VISIBLE) {
            s.append("\nMedia controls: ").append(text(a.programNameView)).append(" | ").append(text(a.programDescView))
                    .append(" | ").append(text(a.startTimeView)).append(" / ").append(text(a.endTimeView));
        }
        // The ExoPlayer line wins; VLC is reported only when exoPlayer is null.
        if (a.exoPlayer != null) {
            i4.l1_2 exo = (i4.l1_2) a.exoPlayer;
            s.append("\nExoPlayer: ").append(exo.media.a.c.a).append(" state ").append(exo.getPlaybackState())
                    .append(exo.isPlaying() ? " playing" : "");
        } else if (a.vlcPlayer != null) {
            s.append("\nVLC: ").append(a.vlcPlayer.getMedia().getUri()).append(a.vlcPlayer.isPlaying() ? " playing" : " stopped");
        }
        // Every result ends with the spinner line.
        return s.append("\nSpinner: ").append(a.loadingBar.getVisibility() == View.VISIBLE ? "shown" : "hidden").toString();
    }
}
