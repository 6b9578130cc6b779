/*
 * Holds the podcast detail view model's fully qualified class name as a constant string.
 */
package com.raltevik.epicon.ui.podcast.viewModel;

public final class PodcastDetailViewModelName {
    public static String getName() {
        return "com.raltevik.epicon.ui.podcast.viewModel.PodcastDetailViewModel";
    }
}
