/*
 * Supplies the podcast detail view model's class name as a non-null string key.
 */
package com.raltevik.epicon.ui.podcast.viewModel;

public final class PodcastDetailViewModelKeyProvider {
    public static String provideKey() {
        // checkNotNullFromProvides rejects null as a provider must; the fixed literal from getName
        // always passes.
        return dagger.internal.Preconditions.checkNotNullFromProvides(PodcastDetailViewModelName.getName());
    }
}
