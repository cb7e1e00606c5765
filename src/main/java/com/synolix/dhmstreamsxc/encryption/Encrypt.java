package com.synolix.dhmstreamsxc.encryption;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class Encrypt {
    // Decodes a stored credential: Base64 of its UTF-8 text.
    public static String decode(String s) {
        // Null becomes the empty string. Text that is not valid Base64 makes the decoder throw
        // IllegalArgumentException.
        if (s == null) {
            return "";
        }
        return new String(Base64.getDecoder().decode(s.trim()), StandardCharsets.UTF_8);
    }
}
