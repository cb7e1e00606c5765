package qb;

// A profile: user (c), password (d) and server (e), each as stored (encoded).
public class Profile {
    public String c;
    public String d;
    public String e;
}
