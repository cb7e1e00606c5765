package ub;

// Receives the answer of a ub.g_2 request.
public interface h_2 {
    void f(int code, String message, String tag);

    void m(String body, String tag);
}
