package com.raltevik.epicon.ui.podcast.viewModel;

public final class PodcastDetailViewModelKeyProvider implements javax.inject.a_2 {
    public static String provideKey() {
        // The key is derived only from the class name string above.
        return dagger.internal.b.d(PodcastDetailViewModelName.getName());
    }
}
