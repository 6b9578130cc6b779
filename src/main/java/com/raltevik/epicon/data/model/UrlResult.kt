/*
 * Either wraps a possibly null ShowUrl or is the shared Empty singleton.
 */
package com.raltevik.epicon.data.model

import com.raltevik.epicon.model.show_url.ShowUrl

sealed class UrlResult {
    data class UrlSuccess(val url: ShowUrl?) : UrlResult()
    object Empty : UrlResult()
}
