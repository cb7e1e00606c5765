package ub;

// Receives the answer of a ub.HttpGetRequest request.
public interface RequestListener {
    /**
     * code is the HTTP status, or -1 when no response arrived. Both methods are called on the main
     * thread.
     */
    void onFailure(int code, String message, String tag);

    void onSuccess(String body, String tag);
}
