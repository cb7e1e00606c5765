package y2;

public class b_2 {
    public static StringBuilder a(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }
}
