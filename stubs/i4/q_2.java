// Stand-in for ExoPlayer's ExoPlayer interface (shrunk name i4.q_2) and its Builder b_2, which builds an l1_2.
package i4;

import android.content.Context;

public interface q_2 extends z0_2 {
    final class b_2 {
        private final Context context;
        private m_2 renderersFactory;
        private g6.e_2 trackSelector;
        public s_2 d;
        public s_2 f;
        public boolean s;

        public b_2(Context context) {
            this.context = context;
        }

        public b_2 b(m_2 renderersFactory) {
            this.renderersFactory = renderersFactory;
            return this;
        }

        public b_2 c(g6.e_2 trackSelector) {
            this.trackSelector = trackSelector;
            return this;
        }

        public l1_2 a() {
            // Building twice is allowed here, unlike ExoPlayer's Builder, which throws
            // IllegalStateException once it has been built.
            s = true;
            return new l1_2(renderersFactory != null ? renderersFactory : new m_2(context),
                    trackSelector != null ? trackSelector : new g6.e_2(context, null), d != null ? (m5.g_2) d.a : null);
        }
    }
}
