/*
 * Sorts Content items by content_order read as an Int, lowest first.
 */
package com.raltevik.epicon.ui.contentDetail.fragment

import com.raltevik.epicon.model.content.Content

class ContentOrderAscComparator : Comparator<Content> {
    override fun compare(o1: Content, o2: Content): Int {
        // compareValues treats null as smaller, so items without an order come first.
        return compareValues(o1.content_order?.toInt(), o2.content_order?.toInt())
    }
}
