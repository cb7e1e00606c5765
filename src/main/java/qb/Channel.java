package qb;

// A live channel, as the panel lists it.
public class Channel {
    /**
     * Every field is a string as stored, numbers included. The field order follows
     * LiveDatabase.CHANNEL_COLUMNS.
     */
    public String num;
    public String name;
    public String streamType;
    public String streamId;
    public String streamIcon;
    public String epgChannelId;
    public String added;
    public String categoryId;
    public String customSid;
    public String tvArchive;
    public String directSource;
    public String tvArchiveDuration;
}
