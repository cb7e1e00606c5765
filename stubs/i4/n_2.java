// Stand-in for ExoPlayer's DeviceInfo (shrunk name i4.n_2): only passed to listener callbacks.
package i4;

public class n_2 {
}
