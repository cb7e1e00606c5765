// Stand-in for ExoPlayer's DataSource (shrunk name i6.k_2): opens a URI for reading; a_2 is its Factory.
package i6;

import android.net.Uri;
import java.io.IOException;
import java.io.InputStream;

public interface k_2 {
    /**
     * Opens a whole URI as one stream here; ExoPlayer's DataSource opens a DataSpec and reads into
     * buffers.
     */
    InputStream a(Uri uri) throws IOException;

    interface a_2 {
        k_2 a();
    }
}
