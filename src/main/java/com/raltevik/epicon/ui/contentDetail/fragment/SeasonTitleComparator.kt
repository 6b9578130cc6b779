package com.raltevik.epicon.ui.contentDetail.fragment

import com.raltevik.epicon.model.content.Season

// Comparator to sort seasons in ascending order based on title's number
class SeasonTitleComparator : Comparator<Season> {
    override fun compare(o1: Season, o2: Season): Int {
        // Each title must start with an integer followed by a space or the end, e.g. "3 Seasons"
        // gives 3. Anything else makes toInt throw.
        val title1 = o1.title.toString()
            .trim().substringBefore(' ')
            .toInt()

        val title2 = o2.title.toString()
            .trim().substringBefore(' ')
            .toInt()

        return compareValues(title1, title2)
    }
}
