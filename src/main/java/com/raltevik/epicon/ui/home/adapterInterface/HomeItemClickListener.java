package com.raltevik.epicon.ui.home.adapterInterface;

import com.raltevik.epicon.model.content.Content;
import com.raltevik.epicon.model.home.HomeListData;

/**
 * Callbacks from home list items to their host screen; each user action gets its own method
 * carrying the values that action needs.
 */
public interface HomeItemClickListener {

    void onContentPositionClicked(Content carouselEntity, int position, int sectionPosition);

    void onHomeListDataSelected(HomeListData homeListData);

    void onGameClicked(boolean isPortrait, String redirectUrl, String sectionType, Content content);

    void onSectionActionClicked(String sectionId, String actionType, String actionUrl, Object actionData);

    void onSpinnerStopped(String genre, int position, float rotation);

    void onSeeMoreClicked(String catalog, String title, String sectionType, String slug);

    void onLoadMore();

    /**
     * A row's wishlist toggle, with the row and item positions so the host can redraw it. Only
     * the downloads screen's recently-watched row uses it.
     */
    default void onWishlistClicked(Content content, int parentPosition, int index) {}

    /**
     * The search entry of a list header; only the downloads screen declares it.
     */
    default void onSearchClicked() {}

}
