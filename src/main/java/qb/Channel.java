package qb;

// A live channel: num, name, stream_type, stream_id, stream_icon, epg_channel_id, added, category_id,
// custom_sid, tv_archive, direct_source, tv_archive_duration.
public class Channel {
    public String a;
    public String b;
    public String c;
    public String d;
    public String e;
    public String f;
    public String g;
    public String h;
    public String i;
    public String j;
    public String k;
    public String l;
}
