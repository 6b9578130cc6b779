/*
 * Drives a search screen: the fragment hides the host activity's toolbar and header, requests
 * trending content on start, and sends smart-search requests as the user types or speaks. The
 * presenter issues the requests, and the view model's observables carry trending results,
 * smart-search suggestions, errors and live search data back to the observers registered in
 * viewModelObserver. Typing is handled by one text watcher, attached in onResume and removed in
 * onPause, together with a delayed runnable on a handler that repeats the search after a pause.
 * Several views are held in static fields, so every instance shares the views bound by the latest
 * bindViews call.
 */
package com.raltevik.epicon.search;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.adapter.AutoCompleteAdapter;
import com.raltevik.epicon.adapter.ILBA_ColumnSearch;
import com.raltevik.epicon.adapter.ILBA_RecentSearch;
import com.raltevik.epicon.adapter.PlaceHolderAdapter;
import com.raltevik.epicon.clevertap.CleverTapManager;
import com.raltevik.epicon.clevertap.EventName;
import com.raltevik.epicon.clevertap.ScreenNames;
import com.raltevik.epicon.database.DBHelper;
import com.raltevik.epicon.getset.ContentData;
import com.raltevik.epicon.getset.GetSetContent;
import com.raltevik.epicon.getset.Search;
import com.raltevik.epicon.googleevents.EventAction;
import com.raltevik.epicon.googleevents.EventCategory;
import com.raltevik.epicon.recosense.ActionType;
import com.raltevik.epicon.recosense.RecosensePresenter;
import com.raltevik.epicon.utils.BranchEventTracking;
import com.raltevik.epicon.utils.Logging;
import com.raltevik.epicon.utils.Permissions;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.raltevik.epicon.utils.ViewPagerAdapter;
import com.raltevik.epicon.viewmodel.GlobalModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class FragSearch extends Fragment implements View.OnClickListener
{

    private ViewPagerAdapter viewPagerAdapter;
    private ViewPager viewPager;
    /**
     * Static, so every instance shares one set of references, assigned in bindViews.
     */
    public static RecyclerView rvColumnSearch, rvRecentSearch, rvTrendingSearch;

    private LinearLayout llNoResultS;
    private TextView tvNoResultS, tvErrorS, tv_clearSearch;
    private ImageView iv_search, backarow;

    private ArrayList<Search> recentSearch;

    private PlaceHolderAdapter placeHolderAdapter;
    private TabLayout tabLayout;
    private Permissions utilObj;
    private ILBA_ColumnSearch adapCol;
    public String getSearchText;
    /**
     * Static copy of the query, refreshed on every text change and again when the delayed search
     * runs.
     */
    public static String searchText;
    public static AutoCompleteTextView actv_Search;
    public static LinearLayout ll_trending;
    private long delay = 500; // delay after the user stops typing, in milliseconds
    /**
     * Time in milliseconds at which the delayed search was last posted; the runnable compares the
     * clock against it.
     */
    private long last_text;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * fragment; it schedules and cancels the delayed search runnable.
     */
    private Handler handler = new Handler();
    private SpeechRecognizer speech = null;
    private SearchPresenter searchPresenter;
    private GlobalModel globalModel;
    private String[] titleArray;
    private String key;

    private int tabIcons = R.drawable.new_trending1;
    private int tabIcons1 = R.drawable.newtrending_arrow2;

    /**
     * A single watcher instance, so removing it in onPause and adding it in onResume keeps at most
     * one registration on the search field.
     */
    private final MyTextWatcher textWatcher = new MyTextWatcher();

    /*
    * Runs the smart search once the user pauses typing
    * */
    private Runnable input = new Runnable()
    {
        public void run()
        {
            // last_text is stamped just before the runnable is posted, and the runnable runs delay
            // milliseconds later, so the check passes once the clock has moved past that stamp.
            if (System.currentTimeMillis() > (last_text))
            {
                searchText = actv_Search.getText().toString();

                // Each delayed run records the query three ways: upper-cased for the event
                // tracker, lower-cased for the recommendation action, and lower-cased for the
                // smart-search request whose result reaches the smart-search observer.
                CleverTapManager.getInstance().
                        recordSearchText(EventName.SearchText, actv_Search.getText().toString().toUpperCase(), "", null);
                new RecosensePresenter(getActivity()).getUserActionRecosense(ActionType.search, actv_Search.getText().toString().toLowerCase(), "", "");
                searchPresenter.getSmartSearch(globalModel, actv_Search.getText().toString().toLowerCase());
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.frag_search, container, false);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        try
        {
            // Views are looked up through the activity, so this null check guards a detached
            // fragment; the toolbar and header hidden here are shown again in onDestroyView.
            if (getActivity() != null)
            {
                getActivity().findViewById(R.id.tbMain).setVisibility(View.GONE);
                getActivity().findViewById(R.id.llHeaderM).setVisibility(View.GONE);
            }

            // The presenter and model must exist before init, because viewModelObserver subscribes
            // to globalModel; the null checks keep any existing instances if this runs again.
            if(searchPresenter == null)
                searchPresenter = new SearchPresenter(getActivity());

            if(globalModel == null)
                globalModel = ViewModelProviders.of(this).get(GlobalModel.class);

            // The trending request goes out before init attaches the observers; its result still
            // reaches displayResult if the observable keeps its latest value, as LiveData does.
            searchPresenter.getTrendingSearchResponse(globalModel);

            CleverTapManager.getInstance().pushScreenView(ScreenNames.Search,"");
        }
        catch (Exception e)
        {
            // Setup failures are only printed, and init still runs afterwards.
            e.printStackTrace();
        }

        init();
    }

    private void init()
    {
        if (getActivity() == null) return;

        // Order matters: bindViews assigns the views and the recent list that viewModelObserver,
        // setAdapter and the lines below use.
        bindViews();
        viewModelObserver();

        setAdapter();

        actv_Search.requestFocus();
        // A threshold of 1 lets the drop-down appear after a single character.
        actv_Search.setThreshold(1);

        // Recent searches are read from the local database on each init and appended to the list
        // created in bindViews.
        recentSearch.addAll(DBHelper.getInstance().getAllItems(getActivity()));
        ILBA_RecentSearch adapRecentSearch = new ILBA_RecentSearch(getActivity(), recentSearch);
        rvRecentSearch.setAdapter(adapRecentSearch);
        rvRecentSearch.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));


        actv_Search.setOnEditorActionListener((v, actionId, event) ->
        {
            // Precedence groups this as (event non-null and Enter) or Done, so a Done action hides
            // the keyboard even when event is null; returning false keeps the field's default
            // handling.
            if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE)
            {
                StatMethods.hideSoftKeyboard(getActivity());
            }
            return false;
        });

        actv_Search.setOnTouchListener((v, event) ->
        {
            // Each touch queries the stored count; with at least one stored search, the touch
            // swaps the column results and trending out for the recent list. Returning false
            // leaves the touch to the field, so it still takes focus and places the cursor.
            long DBCount = DBHelper.getInstance().getGLobalCount(getActivity());
            Logging.error("DB Count", "" + DBCount);
            if (DBCount > 0)
            {
                if (rvColumnSearch.getVisibility() == View.VISIBLE) rvColumnSearch.setVisibility(View.GONE);
                if (ll_trending.getVisibility() == View.VISIBLE) ll_trending.setVisibility(View.GONE);
                if (rvRecentSearch.getVisibility() == View.GONE) rvRecentSearch.setVisibility(View.VISIBLE);
                if (llNoResultS.getVisibility() == View.GONE) llNoResultS.setVisibility(View.GONE);
            }
            return false;
        });
    }

    /**
     * Builds the three tab pages; titleArray, loaded in bindViews, must hold at least three titles
     * or the indexing throws.
     */
    private void setAdapter()
    {
        // Tabs setup
        tabLayout.setupWithViewPager(viewPager);

        // The TabLayout was linked to the pager just above, so it fills its tabs from these titles
        // when the adapter is set. The child fragment manager ties the page fragments to this
        // fragment rather than the activity.
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPagerAdapter.add(new TrendingFragment(), titleArray[0]);
        viewPagerAdapter.add(new ShortcutFragment(), titleArray[1]);
        viewPagerAdapter.add(new GenreFragment(), titleArray[2]);
        viewPager.setAdapter(viewPagerAdapter);

        //Setting up the listener for the changes in the tabs
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }

            @Override
            public void onPageSelected(int position)
            {

            }
        });
    }


    private void viewModelObserver()
    {
        // Each smart-search result builds a fresh adapter from the returned content list and the
        // text currently in the field, then installs it on the drop-down.
        globalModel.getSetSmartSearch().observe(getViewLifecycleOwner(), getSetSearch ->
        {
            try
            {
                actv_Search.setDropDownVerticalOffset(30);
                AutoCompleteAdapter autoCompleteAdapter = new AutoCompleteAdapter(getActivity(),
                        R.layout.autocomplete_layout, R.id.text1,
                        getSetSearch.getContentDataList(), actv_Search.getText().toString());
                actv_Search.setThreshold(1);
                actv_Search.setAdapter(autoCompleteAdapter);

                autoCompleteAdapter.notifyDataSetChanged();

                // Once any smart-search result has arrived, this listener replaces the one set in
                // init. Any editor action then opens FragSearchNew, passing the current text as
                // "searchvalue" and adding the transaction to the back stack.
                actv_Search.setOnEditorActionListener((view, i, keyEvent) ->
                {
                    Fragment fragmentNews = new FragSearchNew();
                    Bundle bundleNews = new Bundle();
                    bundleNews.putString("searchvalue", actv_Search.getText().toString());
                    fragmentNews.setArguments(bundleNews);
                    FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                    supportFragmentManager.beginTransaction()
                            .replace(R.id.flMain, fragmentNews, "findThisFragment")
                            .addToBackStack(null)
                            .commit();
                    return false;
                });
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        });

        //Info: Content-response
        globalModel.getTrendingSearch().observe(getViewLifecycleOwner(), getSetGenreSearch ->
        {
            // A null trending payload is ignored, which leaves the placeholder adapter from
            // bindViews in place.
            if (getSetGenreSearch != null)
            {
                displayResult(true, getSetGenreSearch);
            }
        });

        //Info: Error- Response
        globalModel.getSetError().observe(getViewLifecycleOwner(), errorResponse ->
        {
            // Errors that arrive while the view is not RESUMED are skipped without touching any
            // view, for example a stored value delivered while the view is only STARTED.
            if (getViewLifecycleOwner().getLifecycle().getCurrentState() == Lifecycle.State.RESUMED)
            {
                tvNoResultS.setText(errorResponse.getMessage());
                tvErrorS.setText(getString(R.string.try_searching));
                tvErrorS.setVisibility(View.VISIBLE);
                llNoResultS.setVisibility(View.VISIBLE);

                rvColumnSearch.setVisibility(View.GONE);

                // Trending is shown again only when the field is empty; with text present, the
                // error panel is shown without it.
                if (actv_Search.getText().length() <= 0)
                {
                    ll_trending.setVisibility(View.VISIBLE);
                }
                else
                {
                    ll_trending.setVisibility(View.GONE);
                }
            }
        });

        //Info: Live SearchData
        globalModel.getSetSearchData().observe(getViewLifecycleOwner(), getSetSearchList ->
        {
            // The list is stored on the application object, and a broadcast with action "response"
            // tells any registered receiver to read it from there.
            if (getActivity() != null)
            {
                ((MyApplication) getActivity().getApplication()).setGetSetSearch(getSetSearchList);
                Intent intent = new Intent("response");
                getActivity().sendBroadcast(intent);
            }
        });
    }


    /**
     * Shows a content response either in the trending list or in the column list; in this class
     * the only caller passes true.
     */
    private void displayResult(boolean isTrendingSearch, GetSetContent getSetContent)
    {
        llNoResultS.setVisibility(View.GONE);

        if (isTrendingSearch)
        {
            ll_trending.setVisibility(View.VISIBLE);
            rvColumnSearch.setVisibility(View.GONE);
        }
        else
        {
            rvColumnSearch.setVisibility(View.VISIBLE);
            ll_trending.setVisibility(View.GONE);
        }

        // Recent searches are hidden only for non-trending results.
        if (!isTrendingSearch)
        {
            rvRecentSearch.setVisibility(View.GONE);
        }

        // Sections are added in the fixed order watch, read, listen, play, win, skipping null or
        // empty lists, and LinkedHashMap keeps that order. Example: watch with 3 items, read
        // empty, listen null and play with 2 give two sections, watch then play.
        LinkedHashMap<String, List<ContentData>> map = new LinkedHashMap<String, List<ContentData>>();
        if (getSetContent.getContents().getWatch() != null && getSetContent.getContents().getWatch().size() != 0)
        {
            map.put(getString(R.string.watch_type), getSetContent.getContents().getWatch());
        }
        if (getSetContent.getContents().getRead() != null && getSetContent.getContents().getRead().size() != 0)
        {
            map.put(getString(R.string.read_type), getSetContent.getContents().getRead());
        }
        if (getSetContent.getContents().getListen() != null && getSetContent.getContents().getListen().size() != 0)
        {
            map.put(getString(R.string.listen_type), getSetContent.getContents().getListen());
        }
        if (getSetContent.getContents().getPlay() != null && getSetContent.getContents().getPlay().size() != 0)
        {
            map.put(getString(R.string.play_type), getSetContent.getContents().getPlay());
        }
        if (getSetContent.getContents().getWin() != null && getSetContent.getContents().getWin().size() != 0)
        {
            map.put(getString(R.string.win_type), getSetContent.getContents().getWin());
        }
        // A new adapter replaces the old one on every call; adapCol is kept so the text watcher
        // can empty it when the field is cleared.
        adapCol = new ILBA_ColumnSearch(getActivity(), map, true);
        if (isTrendingSearch)
        {
            rvTrendingSearch.setAdapter(adapCol);
        }
        else
        {
            rvColumnSearch.setAdapter(adapCol);
        }

        // The current field text goes to three trackers, even when the content shown is trending
        // and the field is empty.
        new BranchEventTracking().trackSearch("" + actv_Search.getText().toString(), getActivity());
        MyApplication.getInstance().trackEvent(EventCategory.Search.toString(), EventAction.searchTerm.toString(), "" + actv_Search.getText().toString());

        CleverTapManager.getInstance().recordSearchText(EventName.ScreenView, actv_Search.getText().toString().toLowerCase(), "", null);

    }

    @Override
    public void onClick(View v)
    {
        if (getActivity() == null) return;

        switch (v.getId())
        {
            case R.id.iv_micSearch:
                startVoiceInput();
                break;

            case R.id.iv_search:
                // The search icon only hides the keyboard; afterTextChanged attaches this listener
                // only while the text is longer than one character.
                StatMethods.hideSoftKeyboard(getActivity());
                break;

            // Clear and back share one action. When the watcher is attached, setText("") fires its
            // empty-text branch, which shows trending again and empties the column adapter.
            case R.id.tv_clearSearch:
            case R.id.backarow:
                actv_Search.setText("");
                ll_trending.setVisibility(View.VISIBLE);
                llNoResultS.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Removing the watcher here pairs with adding it in onResume, so text set while paused
        // starts no searches.
        ll_trending.setVisibility(View.GONE);
        actv_Search.removeTextChangedListener(textWatcher);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        ll_trending.setVisibility(View.VISIBLE);

        // Re-selects the current page without animation when it is not the first.
        if (viewPager.getCurrentItem() != 0)
        {
            viewPager.setCurrentItem(viewPager.getCurrentItem(), false);
        }

        // Reruns the smart search for text already in the field, because the watcher was detached
        // while paused.
        if (actv_Search.getText().length() > 0)
        {
            searchPresenter.getSmartSearch(globalModel, actv_Search.getText().toString().toLowerCase());
        }
        actv_Search.addTextChangedListener(textWatcher);

        MyApplication.getInstance().trackScreenView("Search");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 1002 matches the request made by requestPermission through startVoiceInput; here
        // the recognizer is launched with the device's default locale.
        if (requestCode == 1002)
        {
            Intent intentS = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intentS.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intentS.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
            intentS.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak Now");
            try
            {
                // Code 420 is matched in onActivityResult. If no activity can handle speech
                // recognition, startActivityForResult throws and a short toast is shown instead.
                startActivityForResult(intentS, 420);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                if (getActivity() != null)
                    StatMethods.showToastShort(getActivity(), getActivity().getString(R.string.device_doesnot_support_speech));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 420 is handled.
        if (requestCode == 420 && resultCode == Activity.RESULT_OK)
        {
            if (data != null)
            {
                ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                String spokenText = "";
                if (results != null)
                {
                    // Only the first candidate is used; recognizers list their candidates best
                    // first.
                    spokenText = results.get(0);
                }
                // Setting the text fires the text watcher, which searches as if the text were
                // typed; with no results list the field is cleared.
                actv_Search.setText(spokenText);
            }
        }
    }

    /* -----------------Voice search------------------- */
    private void startVoiceInput()
    {
        try
        {
            requestPermission(Manifest.permission.RECORD_AUDIO, 1002);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void requestPermission(String permission, int requestCode)
    {
        // With the permission already held, the recognizer starts directly. Otherwise the
        // permission helper asks for it with a message, and the answer returns through
        // onRequestPermissionsResult with the same request code.
        utilObj = new Permissions(getActivity());
        if (utilObj.hasPermission(permission))
        {
            Intent intentS = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intentS.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            // When XCC is null or "IN" the device locale is used; any other value fixes the
            // language to "en-IN".
            if (StatVariables.XCC == null || StatVariables.XCC.equals("IN"))
            {
                intentS.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
            }
            else
            {
                intentS.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-IN");
            }
            intentS.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak Now");
            try
            {
                startActivityForResult(intentS, 420);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                if (getActivity() != null)
                    StatMethods.showToastShort(getActivity(), getActivity().getString(R.string.device_doesnot_support_speech));
            }
        }
        else
        {
            String message = getString(R.string.app_name) + " would like to read your microphone for voice search";
            utilObj.requestPermission(permission, message, requestCode);
        }
    }

    private class MyTextWatcher implements TextWatcher
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            try
            {
                searchText = actv_Search.getText().toString();

                CleverTapManager.getInstance().
                        recordSearchText(EventName.SearchText, actv_Search.getText().toString().toUpperCase(), "", null);
                // Every change sends a smart search at once and then cancels any pending delayed
                // run. afterTextChanged may post a fresh one, so only the last change in a quick
                // burst reaches the delayed runnable.
                searchPresenter.getSmartSearch(globalModel, actv_Search.getText().toString().toLowerCase());
                handler.removeCallbacks(input);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public void afterTextChanged(Editable s)
        {
            if (getActivity() == null) return;

            // A length of exactly 1 matches neither branch, so the views keep their state.
            // Example: typing "a" into an empty field changes nothing here, while typing "ab"
            // hides trending and recent searches and posts the delayed search.
            if (s.length() > 1)
            {
                tv_clearSearch.setVisibility(View.VISIBLE);
                iv_search.setVisibility(View.GONE);
                backarow.setVisibility(View.VISIBLE);
                ll_trending.setVisibility(View.GONE);

                // The column list is revealed only when the no-result panel is not showing, so an
                // error message stays uncovered.
                if (rvColumnSearch.getVisibility() == View.GONE && llNoResultS.getVisibility() != View.VISIBLE)
                {
                    rvColumnSearch.setVisibility(View.VISIBLE);
                }

                if (rvRecentSearch.getVisibility() == View.VISIBLE)
                {
                    rvRecentSearch.setVisibility(View.GONE);
                }

                iv_search.setOnClickListener(FragSearch.this);
                // The delayed search is posted only while the field has focus; text set without
                // focus gets only the immediate search from onTextChanged.
                if (actv_Search.hasFocus())
                {
                    last_text = System.currentTimeMillis();
                    handler.postDelayed(input, delay);
                }
            }
            else if (s.length() < 1)
            {
                tv_clearSearch.setVisibility(View.GONE);
                backarow.setVisibility(View.GONE);
                iv_search.setVisibility(View.VISIBLE);
                ll_trending.setVisibility(View.VISIBLE);

                if (llNoResultS.getVisibility() == View.GONE) llNoResultS.setVisibility(View.GONE);
                if (rvColumnSearch.getVisibility() == View.GONE) rvColumnSearch.setVisibility(View.VISIBLE);
                if (rvRecentSearch.getVisibility() == View.VISIBLE) rvRecentSearch.setVisibility(View.GONE);

                iv_search.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.search_small));
                // The icon loses its click handler, and emptying adapCol clears any column results
                // left from the last query.
                iv_search.setOnClickListener(null);
                if (adapCol != null)
                    adapCol.dataSetChange(new LinkedHashMap<String, List<ContentData>>());
            }
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        try
        {
            if (getActivity() == null) return;
            getActivity().findViewById(R.id.tbMain).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.llHeaderM).setVisibility(View.VISIBLE);
            // Cancels a pending delayed search so it cannot run after the view is gone.
            handler.removeCallbacks(input);

            if (rvColumnSearch.getAdapter() == null)
            {
                rvColumnSearch.setAdapter(null);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void bindViews()
    {
        if (getActivity() == null) return;

        // The recent list is recreated on every bind, so init appends the database rows to an
        // empty list.
        recentSearch = new ArrayList<>();
        // Views come from the activity's hierarchy, which includes this fragment's layout by the
        // time onActivityCreated runs.
        iv_search = getActivity().findViewById(R.id.iv_search);
        ImageView iv_micSearch = getActivity().findViewById(R.id.iv_micSearch);
        actv_Search = getActivity().findViewById(R.id.actv_Search);
        backarow = getActivity().findViewById(R.id.backarow);
        tv_clearSearch = getActivity().findViewById(R.id.tv_clearSearch);
        rvColumnSearch = getActivity().findViewById(R.id.rvColumnSearch);
        rvTrendingSearch = getActivity().findViewById(R.id.rvTrendingSearch);
        rvRecentSearch = getActivity().findViewById(R.id.rvRecentSearch);
        viewPager = getActivity().findViewById(R.id.viewPager);
        tabLayout = getActivity().findViewById(R.id.tablayout);

        titleArray = getActivity().getResources().getStringArray(R.array.trending_search);

        // Placeholder adapter until the trending results arrive
        placeHolderAdapter = new PlaceHolderAdapter(-1, "search");
        rvTrendingSearch.setAdapter(placeHolderAdapter);

        tvNoResultS = getActivity().findViewById(R.id.tvNoResultS);
        tvErrorS = getActivity().findViewById(R.id.tvErrorS);
        llNoResultS = getActivity().findViewById(R.id.llNoResultS);
        ll_trending = getActivity().findViewById(R.id.ll_trending);

        // The search icon is not wired here; the text watcher sets and clears its listener
        // according to text length.
        tv_clearSearch.setOnClickListener(this);
        backarow.setOnClickListener(this);
        iv_micSearch.setOnClickListener(this);

        // A field that already holds text keeps the clear action visible and hides trending; an
        // empty field shows trending.
        if (actv_Search.getText().length() > 0)
        {
            tv_clearSearch.setVisibility(View.VISIBLE);
            ll_trending.setVisibility(View.GONE);
        }
        else
        {
            actv_Search.setText("");
            ll_trending.setVisibility(View.VISIBLE);
        }

        llNoResultS.setVisibility(View.GONE);
    }
}
