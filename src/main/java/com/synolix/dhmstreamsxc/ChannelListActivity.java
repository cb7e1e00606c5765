package com.synolix.dhmstreamsxc;

// The channel list screen's statics (the screen itself is not part of this program).
public class ChannelListActivity {
    // The saved channel order.
    public static String channelOrder = "name";
}
