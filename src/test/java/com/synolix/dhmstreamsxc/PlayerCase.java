/*
 * Base class for the Robolectric activity tests. Before each test it makes a fresh Sample in a
 * temporary folder with live TV and ExoPlayer stored, and after the test it stops the panel. The
 * static helpers start the activity and act as a user, and each action is followed by
 * PlayerStart.run. Callers therefore read the screen only after the activity's delayed work has
 * run.
 */
package com.synolix.dhmstreamsxc;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import i4.l1_2;

// What the activity tests share: the sample panel (live TV with ExoPlayer unless a test stores otherwise), the start,
// and a user's keys, clicks and taps.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public abstract class PlayerCase {
    /**
     * Gives each test a new folder and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    Sample sample;

    @Before
    public void setUp() throws Exception {
        sample = new Sample(folder.getRoot());
        sample.store("TV", "EXO");
    }

    @After
    public void tearDown() {
        sample.panel.stop();
    }

    // The activity as Robolectric starts it, before the looper runs on.
    static PlayStreamEPGActivity create(Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(PlayStreamEPGActivity.class, intent).setup().get();
    }

    static PlayStreamEPGActivity start(Intent intent) throws Exception {
        PlayStreamEPGActivity activity = create(intent);
        // Then 2000 ms of looper time so playback and EPG loading can proceed.
        PlayerStart.run(2000);
        return activity;
    }

    static void key(PlayStreamEPGActivity activity, int code) throws Exception {
        // Down then up, as a real key press delivers them.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        PlayerStart.run(500);
    }

    static void click(PlayStreamEPGActivity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        PlayerStart.run(500);
    }

    static void tap(View view) throws Exception {
        long now = SystemClock.uptimeMillis();
        // DOWN then UP 50 ms later at point (10, 10) of the view, a short tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        PlayerStart.run(1000);
    }

    static l1_2 exo(PlayStreamEPGActivity activity) {
        return exo(activity.exoPlayer);
    }

    static l1_2 exo(i4.q_2 player) {
        return (l1_2) player;
    }

    static int icon(View button) {
        // The resource id the background drawable was made from, which tells button icons apart.
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    // The stored resume position under that key, 0 when none.
    static int resumeRow(String key) {
        // The database is opened and closed on each call.
        try (nb.LiveDatabase live = new nb.LiveDatabase(RuntimeEnvironment.getApplication())) {
            return live.storedPosition(key);
        }
    }
}
