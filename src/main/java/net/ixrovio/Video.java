package net.ixrovio;

/**
 * A video as the server sends it: a campaign to watch, or the answer to a watched video.
 */
public class Video
{
    public String id;
    public String notify;
    public String unity;
    public String link;
    /**
     * One or two package names, separated by a space.
     */
    public String intent;
    public String reward;
    public String quantity;
    public String title;
    public String icon;
    /**
     * Boxed, so an absent coin value stays null.
     */
    public Integer coin;
    /**
     * Primitive, so it goes into an Intent as an int extra.
     */
    public int second;
}
