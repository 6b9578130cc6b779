/*
 * An empty final class; only the implicit no-argument constructor exists.
 */
package com.raltevik.epicon.download;

public final class DownloadPolicy {
}
