package com.muxing.base;

/**
 * A local notification to post at firstTime (ms since the epoch); type is its id.
 */
public class NotifyObject
{
    /**
     * This activity opens when the notification is tapped; it must not be null.
     */
    public Class<?> activityClass;
    public int type;
    public String title;
    public String subText;
    public String content;
    public long firstTime;
    public int icon;
}
