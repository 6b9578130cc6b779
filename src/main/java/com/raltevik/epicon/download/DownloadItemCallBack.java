/*
 * Reports a click on a content item together with its list position.
 */
package com.raltevik.epicon.download;

import com.raltevik.epicon.getset.ContentData;

public interface DownloadItemCallBack {
    void onItemClickCallBack(int position, ContentData subcategory);
}
