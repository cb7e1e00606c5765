package vb;

// The app's settings (marker type returned by c.o_2.settings()).
public interface Settings {
}
