package mb;

import com.synolix.dhmstreamsxc.encryption.Encrypt;

public class y_2 {
    public static void a(String server, StringBuilder sb, String s) {
        sb.append(Encrypt.a(server)).append(s);
    }
}
