package qb;

// A profile: user, password and server, each as stored (encoded).
public class Profile {
    /**
     * Each field is null when ProfileDatabase.profile finds no row.
     */
    public String user;
    public String password;
    public String server;
}
