// Stands in for Glide's BaseRequestOptions (shrunk name a_2), a library that is not rebuilt: it keeps the placeholder.
package com.bumptech.glide;

public abstract class a_2 {
    protected int placeholder;

    public a_2 h() {
        return this;
    }

    public a_2 g(int placeholderId) {
        placeholder = placeholderId;
        return this;
    }
}
