package com.synolix.dhmstreamsxc;

// The categories screen's statics (the screen itself is not part of this program).
public class CategoriesActivity {
    // Set when live TV closes, so that the categories screen refreshes.
    public static boolean refreshNeeded = false;
}
