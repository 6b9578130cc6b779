/*
 * Builds a two-part spotlight tray: a scaling, infinite, page-snapping carousel of content over a
 * background image, and under it a horizontal list of the episodes of the item snapped to the
 * center. bind sizes the carousel from itemWidth, sets both lists up and installs one scroll
 * listener. On each scroll event the listener asks the snap helper for the centered item and
 * rewrites the subtitle, a year-and-genres line and the episode list from it. The listener is
 * replaced on each bind, and the final scrollToPosition(1) leads RecyclerView to call onScrolled
 * after layout, filling the texts before any user scroll.
 */
package com.raltevik.epicon.ui.home.viewHolder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.raltevik.epicon.R;
import com.raltevik.epicon.databinding.TrayReleaseBinding;
import com.raltevik.epicon.model.content.Content;
import com.raltevik.epicon.model.content.GenreAssign;
import com.raltevik.epicon.model.home.HomeListData;
import com.raltevik.epicon.ui.home.adapter.ContentCarouselAdapter2;
import com.raltevik.epicon.ui.home.adapter.NewReleaseBottomAdapter;
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener;
import com.raltevik.epicon.utils.Utils;
import com.raltevik.epicon.utils.constant.ConstantFunctions;
import com.raltevik.epicon.utils.customview.layoutManager.ScaleCenterItemLayoutManager;
import com.raltevik.epicon.utils.extensions.AnyExtensionKt;
import com.raltevik.epicon.utils.extensions.ContextExtensionKt;

import java.util.ArrayList;

import com.raltevik.epicon.utils.extensions.ViewUtils;

/**
* Handles Home Content Tray.
*
*/
public final class SpotlightViewHolder extends RecyclerView.ViewHolder {
    private final TrayReleaseBinding binding;
    /**
     * Listener added by the last bind, kept so the next bind can remove it before adding its own.
     */
    private RecyclerView.OnScrollListener scrollListener;

    public SpotlightViewHolder(@NonNull TrayReleaseBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Binds Spotlight data to an `SpotlightViewHolder`, setting up the RecyclerView.
     */
    public final void bind(final HomeListData data, final HomeItemClickListener adapterInteraction, final int itemWidth,
                           final int sectionId, final boolean enableWishList, final String source) {
        final TrayReleaseBinding binding = this.binding;
        final ArrayList<Content> content = data.getContent();
        // Null or empty content skips all setup; only executePendingBindings runs.
        if (content != null && !content.isEmpty()) {
            if (ConstantFunctions.INSTANCE.isTablet(binding.getRoot().getContext())) {
                // The divisions are in double, so itemWidth is not truncated before dividing.
                // Example for a tablet with itemWidth 990: 990 / 3.3 = 300, and 300 / 0.6666667 ≈
                // 450, around the roundToInt calls.
                int imageHeight = kotlin.math.MathKt.roundToInt(kotlin.math.MathKt.roundToInt(itemWidth / 3.3) / 0.6666667F);
                final ViewGroup.LayoutParams layoutParams = binding.carouselRecyclerView.getLayoutParams();
                layoutParams.height = imageHeight;
                binding.carouselRecyclerView.setLayoutParams(layoutParams);
            } else {
                // Phone example with itemWidth 690: 690 / 2.3 = 300, and 300 / 0.6666667 ≈ 450
                // after rounding.
                int imageHeight = kotlin.math.MathKt.roundToInt(kotlin.math.MathKt.roundToInt(itemWidth / 2.3) / 0.6666667F);
                final ViewGroup.LayoutParams layoutParams = binding.carouselRecyclerView.getLayoutParams();
                layoutParams.height = imageHeight;
                binding.carouselRecyclerView.setLayoutParams(layoutParams);
            }

            // The background loads from the tray's own image URL, with the illustration drawable
            // as placeholder and as the fallback when there is none.
            String backgroundImage = AnyExtensionKt.notNull(data.getBackground_image());
            if (backgroundImage != null) {
                ContextExtensionKt.loadImage(binding.backgroundImage,backgroundImage,R.drawable.new_releases_illustration);
            } else {
                binding.backgroundImage.setImageResource(R.drawable.new_releases_illustration);
            }

            binding.carouselRecyclerView.setLayoutManager(new ScaleCenterItemLayoutManager(binding.getRoot().getContext(),
                    RecyclerView.HORIZONTAL, false));
            // The lower episode list gets its layout manager here, but its adapter is set only
            // from the scroll listener.
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext(),
                    RecyclerView.HORIZONTAL, false));
            ContentCarouselAdapter2 adapter = new ContentCarouselAdapter2(adapterInteraction,
                    content, itemWidth, sectionId, enableWishList, source);
            binding.carouselRecyclerView.setAdapter(adapter);
            androidx.core.view.ViewCompat.setNestedScrollingEnabled(binding.carouselRecyclerView, false);
            binding.carouselRecyclerView.set3DItem(false);
            binding.carouselRecyclerView.setAlpha(true);
            binding.carouselRecyclerView.setInfinite(true);
            binding.carouselRecyclerView.setOrientation(RecyclerView.HORIZONTAL);

            final PagerSnapHelper snapHelper = new PagerSnapHelper();
            // PagerSnapHelper throws if the list already has another fling listener, as a rebound
            // holder does, so it is attached only when none is set.
            if (binding.carouselRecyclerView.getOnFlingListener() == null) {
                snapHelper.attachToRecyclerView(binding.carouselRecyclerView);
            }
            // The indicator gets this bind's helper whether or not it was attached above.
            binding.indicator.attachToRecyclerView(binding.carouselRecyclerView, snapHelper);
            // One item hides the indicator; two or more show it.
            if (content.size() < 2) {
                ViewUtils.makeGone(binding.indicator);
            } else {
                ViewUtils.makeVisible(binding.indicator);
            }

            // Without this removal, each rebind would add another listener writing to the same
            // views.
            if (scrollListener != null) {
                binding.carouselRecyclerView.removeOnScrollListener(scrollListener);
            }
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Uses the view the snap helper would settle on; -1, when there is no layout
                    // manager or no snap view, leaves all texts as they were.
                    int centerPosition = findCenterPosition(recyclerView.getLayoutManager(), snapHelper);
                    if (centerPosition < 0) {
                        return;
                    }
                    String subTitle = AnyExtensionKt.notNull(content.get(centerPosition).getTitle());
                    if (subTitle != null) {
                        binding.subtitleText.setText(subTitle);
                    }

                    // Example: a date converted to 2021 with genres Drama and Crime gives "2021 •
                    // Drama • Crime"; no date gives "Drama • Crime"; a date with no genres gives
                    // "2021".
                    StringBuilder detailText = new StringBuilder();
                    String releaseDate = AnyExtensionKt.notNull(content.get(centerPosition).getRelease_date());
                    if (releaseDate != null) {
                        String date = Utils.INSTANCE.convertToDateT(releaseDate, "YEAR");
                        detailText.append(date);
                        // The separator after the year is added only when at least one genre
                        // follows.
                        boolean isGenreNull = content.get(centerPosition).getGenres_assign() == null || content.get(centerPosition).getGenres_assign().isEmpty();
                        if (!isGenreNull) {
                            detailText.append(" • ");
                        }
                    }

                    ArrayList<GenreAssign> genreAssigns = content.get(centerPosition).getGenres_assign();
                    if (genreAssigns != null && !genreAssigns.isEmpty()) {
                        // Both counts are the list size; one genre is appended alone, while with
                        // several a separator goes before every name but the first.
                        int arraySize = genreAssigns.size();
                        int temp = genreAssigns.size();
                        for (int index = 0; index < temp; index++) {
                            GenreAssign genreAssigns1 = genreAssigns.get(index);
                            if (arraySize == 1) {
                                String carouselItems = AnyExtensionKt.notNull(genreAssigns1.getName());
                                if (carouselItems != null) {
                                    detailText.append(carouselItems);
                                }
                            } else {
                                if (index != 0) {
                                    detailText.append(" • ");
                                }
                                String carouselItems = AnyExtensionKt.notNull(genreAssigns1.getName());
                                if (carouselItems != null) {
                                    detailText.append(carouselItems);
                                }
                            }
                        }
                    }
                    // Set on every scroll event, so a centered item with neither date nor genres
                    // clears the line.
                    binding.titleText.setText(detailText.toString());

                    ArrayList<Content> contentArrayList = content.get(centerPosition).getEpisodes();
                    if (contentArrayList != null) {
                        // Only a centered item with episodes changes the lower list; otherwise it
                        // keeps the previous item's episodes.
                        if (!contentArrayList.isEmpty()) {
                            if (ConstantFunctions.INSTANCE.isTablet(binding.getRoot().getContext())) {
                                // Tablet example with itemWidth 990: 990 / 2.3 ≈ 430.4, rounded to
                                // 430, then 430 / 1.5 ≈ 286.7, rounded to 287.
                                int imageHeight = kotlin.math.MathKt.roundToInt(kotlin.math.MathKt.roundToInt(itemWidth / 2.3) / 1.5F);
                                final ViewGroup.LayoutParams layoutParams = binding.recyclerView.getLayoutParams();
                                layoutParams.height = imageHeight;
                                binding.recyclerView.setLayoutParams(layoutParams);
                            } else {
                                // Phone example with itemWidth 720: 720 / 1.8 = 400, then 400 /
                                // 1.5 ≈ 266.7, rounded to 267.
                                int imageHeight = kotlin.math.MathKt.roundToInt(kotlin.math.MathKt.roundToInt(itemWidth / 1.8) / 1.5F);
                                final ViewGroup.LayoutParams layoutParams = binding.recyclerView.getLayoutParams();
                                layoutParams.height = imageHeight;
                                binding.recyclerView.setLayoutParams(layoutParams);
                            }
                            // A new adapter is built on every onScrolled call while the centered
                            // item has episodes, not just when the centered item changes.
                            NewReleaseBottomAdapter newReleaseBottomAdapter = new NewReleaseBottomAdapter(contentArrayList, adapterInteraction, itemWidth);
                            binding.recyclerView.setAdapter(newReleaseBottomAdapter);
                        }
                    }
                    androidx.core.view.ViewCompat.setNestedScrollingEnabled(binding.recyclerView, false);
                }
            };
            binding.carouselRecyclerView.addOnScrollListener(scrollListener);
            // Positions the carousel at item 1; the layout that follows reports onScrolled, which
            // fills the subtitle, details line and episode list for the first time.
            binding.carouselRecyclerView.scrollToPosition(1);
        }
        binding.executePendingBindings();
    }

    /**
     * Finds the center position within a RecyclerView using a specified layout manager and snap helper.
     *
     * @param layoutManager The layout manager used by the RecyclerView. It can be null, and in that case, -1 will be returned.
     * @param snapHelper    The `PagerSnapHelper` used to determine the central view in the RecyclerView.
     * @return The position of the center item in the RecyclerView or -1 if the layout manager is null.
     */
    private int findCenterPosition(@Nullable RecyclerView.LayoutManager layoutManager, PagerSnapHelper snapHelper) {
        if (layoutManager == null) return -1;
        // For a PagerSnapHelper this is the child closest to the list's center; it is null when no
        // children are laid out.
        View centerView = snapHelper.findSnapView(layoutManager);
        return centerView == null ? -1 : layoutManager.getPosition(centerView);
    }
}
