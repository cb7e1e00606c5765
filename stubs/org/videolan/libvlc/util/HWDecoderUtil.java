// Stands in for libVLC's HWDecoderUtil, a renderer that is not rebuilt: no device here asks for a particular audio output.
package org.videolan.libvlc.util;

public class HWDecoderUtil {
    public enum AudioOutput { OPENSLES, AUDIOTRACK, ALL }

    public static AudioOutput getAudioOutputFromDevice() {
        return AudioOutput.ALL;
    }
}
