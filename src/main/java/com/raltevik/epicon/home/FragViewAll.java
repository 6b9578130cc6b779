/*
 * Shows a paged grid of content items for one list, or all episodes of one item, fetched through
 * ViewAllPresenter into the fragment's GlobalModel and observed here. onActivityCreated reads the
 * arguments, sets the activity toolbar title and registers the list-page observer, then init binds
 * views, shows a placeholder adapter, requests the first page and registers episode and error
 * observers. Scrolling down to the end of the list advances the page counter in StatVariables and
 * requests the next page. onDestroyView resets that static paging state to page 1 so the next
 * screen starts fresh.
 */
package com.raltevik.epicon.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.adapter.ILBA_RowAny;
import com.raltevik.epicon.adapter.PlaceHolderAdapter;
import com.raltevik.epicon.clevertap.ScreenNames;
import com.raltevik.epicon.getset.ContentData;
import com.raltevik.epicon.getset.GetSetHomeList;
import com.raltevik.epicon.main.MainActivity;
import com.raltevik.epicon.utils.Logging;
import com.raltevik.epicon.utils.Stagger;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.raltevik.epicon.viewmodel.GlobalModel;

import java.util.ArrayList;

public class FragViewAll extends Fragment {

    private RecyclerView recyclerViewAll;
    private ViewAllPresenter viewAllPresenter;
    private GlobalModel globalModel;
    private ILBA_RowAny adapRow;
    private PlaceHolderAdapter placeHolderAdapter;
    private ProgressBar progressItem;
    private TextView tvErrorVWL;
    /**
     * The language strings default to empty so getMidPages receives non-null values when the
     * arguments omit them; title stays null if "displayTitle" is absent.
     */
    private String curatedLanguage = "",
            title,
            languageGenre = "";
    /**
     * Stays null unless a "multiGenre" argument is supplied, and is passed to getMidPages as it
     * is.
     */
    private ArrayList<String> multiGenre;
    /**
     * Only keeps -1 when there are no arguments, because Bundle.getInt("ID") returns 0 for a
     * missing key; it is sent as a string, e.g. 42 becomes "42".
     */
    private int contentID = -1;
    private int listGenre = -1;
    private int catalogId = -1;
    private boolean isEpisodesAll = false;
    private boolean isVertical = false;
    private final boolean isSpotlight=false;
    /**
     * An empty list object handed to the adapter built from episode results, where list pages pass
     * the object they arrived in.
     */
    private final GetSetHomeList getSetHomeList = new GetSetHomeList();
    /**
     * Copied from the page that first creates the adapter; the scroll listener compares the last
     * visible position against its last index.
     */
    private ArrayList<ContentData> listContent = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_viewall, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            if (getArguments() != null) {
                contentID = getArguments().getInt("ID");
                title = getArguments().getString("displayTitle");
                if (getArguments().containsKey("curatedLanguage")) {
                    curatedLanguage = getArguments().getString("curatedLanguage");
                }

                if (getArguments().containsKey("languageGenres")) {
                    languageGenre = getArguments().getString("languageGenres");
                }

                if (getArguments().containsKey("listGenre")) {
                    listGenre = getArguments().getInt("listGenre", -1);
                }

                if (getArguments().containsKey("multiGenre")) {
                    multiGenre = getArguments().getStringArrayList("multiGenre");
                }

                /*Episode All*/
                isEpisodesAll = getArguments().getBoolean("isEpisodeAll", false);

                /*Vertical view*/
                isVertical = getArguments().getBoolean("isVertical", false);
                // Both overrides replace "ID", applied in this order, so with both keys present
                // the "catalogId" value wins.
                if (getArguments().containsKey("isEpisodicContentId")) {
                    contentID = getArguments().getInt("isEpisodicContentId", -1);
                }
                if (getArguments().containsKey("catalogId")) {
                    contentID = getArguments().getInt("catalogId", -1);
                }

                if (getActivity() != null) {
                    if (isEpisodesAll) {
                        ((TextView) getActivity().findViewById(R.id.tvToolTitle)).setText(StatMethods.toTitleCase(getActivity().getResources().getString(R.string.all_episodes)));
                    } else {
                        ((TextView) getActivity().findViewById(R.id.tvToolTitle)).setText(StatMethods.toTitleCase(title));
                    }
                    ((MainActivity) getActivity()).enableViews(true);

                }
            }
        } catch (Exception e) {
            // A failure while reading arguments is printed and loading continues with the default
            // field values.
            e.printStackTrace();
        }

        // A page is handled only while the view is RESUMED; a value delivered while the view is
        // merely started is skipped by this check.
        globalModel().getHomeViewAllList().observe(getViewLifecycleOwner(), contents -> {
            if (getViewLifecycleOwner().getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                if (placeHolderAdapter != null)
                    placeHolderAdapter.endAnim();

                if (contents.getContents() != null && contents.getContents().size() > 0) {
                    // Ends as the last non-empty asset type in the page, e.g. types "", "ad_big",
                    // "" give "ad_big"; it stays "" if none is set.
                    String assetType = "";
                    for (ContentData contentData : contents.getContents()) {
                        if(contentData.getAssetType() != null && !contentData.getAssetType().equals("")) {
                            assetType = contentData.getAssetType();
                        }
                    }
                    // The first page builds the adapter and picks the column count: 3 when
                    // vertical, otherwise getItemsPerPage. Later pages reuse the adapter and hide
                    // the progress bar the scroll listener showed.
                    if (adapRow == null) {
                        adapRow = new ILBA_RowAny(getActivity(), assetType, contents.getContents(), title + "&", isVertical, contents);
                        recyclerViewAll.setAdapter(adapRow);
                        if (isVertical)
                            recyclerViewAll.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                        else
                            recyclerViewAll.setLayoutManager(new GridLayoutManager(getActivity(), getItemsPerPage(assetType)));

                        TransitionManager.beginDelayedTransition(recyclerViewAll, new Stagger());
                        listContent = new ArrayList<>(contents.getContents());
                    } else {
                        progressItem.setVisibility(View.GONE);
                        adapRow.setData(contents.getContents());
                        adapRow.notifyDataSetChanged();
                    }
                    // Runs on every delivery, so the adapter always carries the Episode origin and
                    // the current episode flag.
                    adapRow.setFrom(ScreenNames.Episode.toString(),isEpisodesAll);
                }
            }
        });
        // init runs after the list observer is registered, so the first page it requests has a
        // receiver.
        init();
    }

    private void init() {
        // Without an activity no views are bound and nothing is requested, leaving recyclerViewAll
        // null.
        if (getActivity() == null) return;

        // bindViews has to run first because callApi's results and the code below all use
        // recyclerViewAll.
        bindViews();
        callApi(false);

        // Replaces the linear manager from bindViews with a one-column grid; GridLayoutManager is
        // a LinearLayoutManager, which the cast in onScrolled needs.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        recyclerViewAll.setLayoutManager(manager);
        recyclerViewAll.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls count. When the last completely visible item is the last
                // index of listContent and a further page remains, the shared page counter advances
                // and the next page is requested.
                if (dy > 0) {
                    LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                    // Example: 20 items, position 19 fully visible, pageCount 1 and noOfPage 3
                    // gives pageCount 2 and a load-more call; at pageCount 3 nothing more is
                    // requested.
                    if (layoutManager != null && listContent != null && layoutManager.findLastCompletelyVisibleItemPosition() == listContent.size() - 1
                            && StatVariables.pageCount < StatVariables.noOfPage) {
                        // The bar stays visible until the list observer receives the next page.
                        progressItem.setVisibility(View.VISIBLE);
                        ++StatVariables.pageCount;
                        callApi(true);
                    }
                }
            }
        });

        // Each episode delivery builds a new adapter replacing any earlier one; the two-column
        // manager set just before setAdapter is the one in effect.
        globalModel().getContentDetail().observe(getViewLifecycleOwner(), getSetContentDetail -> {
            if (placeHolderAdapter != null)
                placeHolderAdapter.endAnim();

            if (getSetContentDetail.getEpisodes() != null && getSetContentDetail.getEpisodes().size() > 0) {
                // The asset type comes from the first episode only.
                String assetType = getSetContentDetail.getEpisodes().get(0).getAssetType();
                if(isVertical)
                    recyclerViewAll.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                else
                    recyclerViewAll.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                adapRow = new ILBA_RowAny(getActivity(), assetType, getSetContentDetail.getEpisodes(), title + "&", isVertical, getSetHomeList);
                recyclerViewAll.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                recyclerViewAll.setAdapter(adapRow);
                recyclerViewAll.setNestedScrollingEnabled(true);

                TransitionManager.beginDelayedTransition(recyclerViewAll, new Stagger());
                adapRow.setFrom(ScreenNames.Episode.toString(),isEpisodesAll);
            }
        });

        // Any error, whatever its content, hides the list and shows the no-records text.
        globalModel().getSetError().observe(getViewLifecycleOwner(), errorResponse -> {
            tvErrorVWL.setText(getString(R.string.no_records));
            tvErrorVWL.setVisibility(View.VISIBLE);
            recyclerViewAll.setVisibility(View.GONE);
        });
    }


    /**
     * Load-more always calls getMidPages, episode mode included, and only while pageCount is at
     * most noOfPage; the initial call is skipped once an adapter exists.
     */
    private void callApi(boolean isLoadMore) {
        if (isLoadMore) {
            if (StatVariables.pageCount <= StatVariables.noOfPage)
                viewAllPresenter().getMidPages("" + contentID, curatedLanguage, listGenre,multiGenre,languageGenre);
        } else {
            if (adapRow == null) {
                if (isEpisodesAll) {
                    viewAllPresenter().getListEpisodes("" + contentID);
                } else {
                    Logging.debug("View All", "curated language: " + curatedLanguage + " language genre: " + languageGenre);
                    viewAllPresenter().getMidPages("" + contentID, curatedLanguage, listGenre,multiGenre,languageGenre);
                }
            }
        }
    }

    /**
     * Lowercasing lets "AD_BIG" match; ad_small and ad_big get one column, any other type two.
     */
    private int getItemsPerPage(String assetType) {
        switch (assetType.toLowerCase()) {
            case "ad_small":
            case "ad_big":
                return 1;
            default:
                return 2;
        }
    }

    /**
     * Views are found through the activity rather than this fragment's own view. The placeholder
     * list stays until an observer calls endAnim.
     */
    public void bindViews() {
        if (getActivity() == null) return;
        recyclerViewAll = getActivity().findViewById(R.id.recyclerViewAll);
        progressItem = getActivity().findViewById(R.id.progressItem);
        tvErrorVWL = getActivity().findViewById(R.id.tvErrorVWL);

        placeHolderAdapter = new PlaceHolderAdapter(1, "list");
        recyclerViewAll.setAdapter(placeHolderAdapter);
        recyclerViewAll.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Created lazily with ViewModelProviders.of(this), so it is scoped to this fragment rather
     * than shared with the activity; it is null while there is no activity.
     */
    private GlobalModel globalModel() {
        if (globalModel == null && getActivity() != null)
            globalModel = ViewModelProviders.of(this).get(GlobalModel.class);
        return globalModel;
    }

    /**
     * Built once with this fragment's GlobalModel, so its results reach the observers registered
     * here.
     */
    private ViewAllPresenter viewAllPresenter() {
        if (viewAllPresenter == null && getActivity() != null)
            viewAllPresenter = new ViewAllPresenter(getActivity(), globalModel());
        return viewAllPresenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            if (getActivity() != null)
                ((MainActivity) getActivity()).enableViews(false);

            if (recyclerViewAll.getAdapter() != null) {
                recyclerViewAll.setAdapter(null);
            }

            // Clearing the adapter lets callApi request data again when the view is re-created; a
            // null listContent stops the scroll check through its null guard.
            adapRow = null;
            listContent = null;
            // The paging counters are static and shared, so they are reset here for the next list.
            StatVariables.noOfPage = 0;
            StatVariables.totalCount = 0;
            StatVariables.pageCount = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getInstance().trackScreenView("View All");
    }
}
