package androidx.appcompat.widget;

public class n1_2 {
    public static void a(vb.b_2 settings, String key, String def, StringBuilder sb, String s) {
        sb.append(settings.c(key, def)).append(s);
    }
}
