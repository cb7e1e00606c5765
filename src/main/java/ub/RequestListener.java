package ub;

// Receives the answer of a ub.HttpGetRequest request.
public interface RequestListener {
    void f(int code, String message, String tag);

    void m(String body, String tag);
}
