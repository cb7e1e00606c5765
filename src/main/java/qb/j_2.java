package qb;

// A profile: user (c), password (d) and server (e), each as stored (encoded).
public class j_2 {
    public String c;
    public String d;
    public String e;
}
