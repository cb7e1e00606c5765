// Stand-in for ExoPlayer's MediaItem (shrunk name i4.l0_2): its local configuration c (URI a, ads configuration d, tag h) and the builders the activity uses.
package i4;

import android.net.Uri;
import com.google.common.collect.ImmutableList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Unlike the real MediaItem, only the local configuration is kept, and the media ID, clipping,
 * live configuration, metadata and request metadata passed in are dropped.
 */
public final class l0_2 {
    public final i_2 c;

    public l0_2(String mediaId, d_2 clippingConfiguration, i_2 localConfiguration, g_2 liveConfiguration,
            m0_2 mediaMetadata, Object requestMetadata) {
        c = localConfiguration;
    }

    public static l0_2 c(Uri uri) {
        i_2 local = new i_2(uri, null, null, null, Collections.emptyList(), null, ImmutableList.of(), null, null);
        return new l0_2("", new d_2.a_2().a(), local, new g_2.a_2().a(), m0_2.I, null);
    }

    // AdsConfiguration: the ad tag URI a.
    public static final class b_2 {
        public final Uri a;

        public b_2(a_2 builder, Object unused) {
            a = builder.a;
        }

        public static final class a_2 {
            private final Uri a;

            public a_2(Uri adTagUri) {
                a = adTagUri;
            }
        }
    }

    // ClippingConfiguration.
    public static final class d_2 {
        public static final class a_2 {
            public d_2 a() {
                return new d_2();
            }
        }
    }

    // DrmConfiguration: none is used here.
    public static final class f_2 {
        /**
         * Unlike the real DrmConfiguration, nothing is taken from the builder, so the scheme and
         * license URI set there are lost.
         */
        public f_2(a_2 builder, Object unused) {}

        public static final class a_2 {
            public final UUID a;
            public Uri b;

            public a_2(UUID scheme) {
                a = scheme;
            }
        }
    }

    // LiveConfiguration.
    public static final class g_2 {
        public static final class a_2 {
            public g_2 a() {
                return new g_2();
            }
        }
    }

    // LocalConfiguration.
    public static final class i_2 {
        public final Uri a;
        public final b_2 d;
        public final Object h;

        public i_2(Uri uri, String mimeType, f_2 drmConfiguration, b_2 adsConfiguration, List<?> streamKeys,
                String customCacheKey, ImmutableList<?> subtitleConfigurations, Object tag, Object unused) {
            a = uri;
            d = adsConfiguration;
            h = tag;
        }
    }
}
