/*
 * Declares the VideoDownloadManager class, which has no fields or methods.
 */
package com.raltevik.epicon.download;

public class VideoDownloadManager {
}
