/* Stand-in for the short-drama SDK's drama (com.bytedance.sdk.djx.model.DJXDrama): the fields the app reads. */
package com.bytedance.sdk.djx.model;

public class DJXDrama {

    /** The drama id (the app keeps it as shortPlayId). */
    public long id;
    public String title;
    public String desc;
    public String coverImage;
    /** The category id. */
    public long groupId;
    public String type;
    /** The number of episodes. */
    public int total;
    public int status;
    /** The current episode, from 1. */
    public int index;
    public String scriptName;
    public String scriptAuthor;

    /** A copy at another episode. */
    public DJXDrama atIndex(int episode) {
        DJXDrama d = new DJXDrama();
        d.id = id;
        d.title = title;
        d.desc = desc;
        d.coverImage = coverImage;
        d.groupId = groupId;
        d.type = type;
        d.total = total;
        d.status = status;
        d.index = episode;
        d.scriptName = scriptName;
        d.scriptAuthor = scriptAuthor;
        return d;
    }
}
