package mb;

import com.synolix.dhmstreamsxc.encryption.Encrypt;

public class h_2 {
    public static void a(String server, StringBuilder sb, String a, String b, String c, String d) {
        sb.append(Encrypt.a(server)).append(a).append(b).append(c).append(d);
    }
}
