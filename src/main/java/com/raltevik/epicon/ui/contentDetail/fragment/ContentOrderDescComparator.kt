/*
 * Sorts Content items by content_order read as an Int, highest first.
 */
package com.raltevik.epicon.ui.contentDetail.fragment

import com.raltevik.epicon.model.content.Content

class ContentOrderDescComparator : Comparator<Content> {
    override fun compare(o1: Content, o2: Content): Int {
        // Swapping the operands also reverses null handling, so items without an order sort last.
        return compareValues(o2.content_order?.toInt(), o1.content_order?.toInt())
    }
}
