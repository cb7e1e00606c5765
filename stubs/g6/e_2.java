// Stand-in for ExoPlayer's DefaultTrackSelector (shrunk name g6.e_2): its parameters (track overrides, disabled renderers) and the mapped track info c the player reports.
package g6;

import android.content.Context;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import m5.q0_2;

public class e_2 {
    public i_2.a_2 c;
    private d_2 parameters;

    public e_2(Context context, a_2.b_2 trackSelectionFactory) {
        parameters = new e_3(context).a();
    }

    public d_2 a() {
        return parameters;
    }

    public void d(d_2 parameters) {
        this.parameters = parameters;
    }

    // Parameters: per renderer index, a track override and whether the renderer is disabled.
    public static final class d_2 {
        private final Map<Integer, f_2> overrides;
        private final Set<Integer> disabled;

        private d_2(Map<Integer, f_2> overrides, Set<Integer> disabled) {
            this.overrides = overrides;
            this.disabled = disabled;
        }

        public e_3 a() {
            return new e_3(this);
        }

        public f_2 b(int rendererIndex) {
            return overrides.get(rendererIndex);
        }

        public boolean c(int rendererIndex) {
            return disabled.contains(rendererIndex);
        }
    }

    // ParametersBuilder.
    public static final class e_3 {
        private final Map<Integer, f_2> overrides = new HashMap<>();
        private final Set<Integer> disabled = new HashSet<>();

        public e_3(Context context) {}

        private e_3(d_2 parameters) {
            overrides.putAll(parameters.overrides);
            disabled.addAll(parameters.disabled);
        }

        // Sets the renderer's override; a null override clears it.
        public e_3 f(int rendererIndex, q0_2 groups, f_2 override) {
            if (override == null) {
                overrides.remove(rendererIndex);
            } else {
                overrides.put(rendererIndex, override);
            }
            return this;
        }

        public e_3 g(int rendererIndex, boolean disabled) {
            if (disabled) {
                this.disabled.add(rendererIndex);
            } else {
                this.disabled.remove(rendererIndex);
            }
            return this;
        }

        public d_2 a() {
            return new d_2(new HashMap<>(overrides), new HashSet<>(disabled));
        }
    }

    // SelectionOverride: a track of a group.
    public static final class f_2 {
        public final int a;
        public final int b;

        public f_2(int groupIndex, int trackIndex) {
            a = groupIndex;
            b = trackIndex;
        }
    }
}
