/*
 * Plain data holder for four non-null strings: icon, localizedSubtitle, localizedTitle, type.
 */
package com.raltevik.epicon.model.appShortcuts

data class AppShortcutsItem(
    val icon: String,
    val localizedSubtitle: String,
    val localizedTitle: String,
    val type: String
)
