package android.support.v4.media;

public class c_2 {
    public static String a(String s, int n) {
        return s + n;
    }
}
