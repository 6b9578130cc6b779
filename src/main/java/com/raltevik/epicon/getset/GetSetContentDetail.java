/*
 * Gson target for a detail reply: a single ContentData under content and a list of ContentData
 * under episodes, each null when its key is absent. It is Serializable rather than Parcelable,
 * unlike GetSetContent.
 */
package com.raltevik.epicon.getset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetSetContentDetail extends BaseReponse implements Serializable {

    @SerializedName("content")
    @Expose
    private ContentData contents = null;
    @SerializedName("episodes")
    @Expose
    private List<ContentData> episodes = null;


    public ContentData getContents() {
        return contents;
    }

    public List<ContentData> getEpisodes() {
        return episodes;
    }


}
