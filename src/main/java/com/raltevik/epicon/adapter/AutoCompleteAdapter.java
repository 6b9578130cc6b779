/*
 * Shows search suggestions for a text field, filtering content items by title and colouring the
 * matched text in each row. The filter scans a snapshot taken at construction, stores the typed
 * text in the shared text field, and then replaces the adapter's contents with the matches.
 * getView binds each row, applies the highlight and keeps the row position as the view tag. A tap
 * on a title reads that tag back, records an analytics event and opens a detail screen chosen by
 * the item's asset type.
 */
package com.raltevik.epicon.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.contentdetail.FragContentDetail;
import com.raltevik.epicon.getset.ContentData;
import com.raltevik.epicon.googleevents.EventAction;
import com.raltevik.epicon.googleevents.EventCategory;
import com.raltevik.epicon.podcast.FragListenDetail;
import com.raltevik.epicon.readdetail.FragReadDetail;
import com.raltevik.epicon.utils.StatMethods;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.Locale;

public class AutoCompleteAdapter extends ArrayAdapter<ContentData> implements View.OnClickListener {

    /**
     * Item most recently bound in getView; callHighlight reads it, so it refers to whichever row
     * was bound last, not to a selected one.
     */
    private ContentData people;
    private Context context;
    /**
     * items is the list handed to ArrayAdapter, so clear and add in publishResults change it too
     * and its positions match the rows on screen; tempItems is a fixed copy of the starting items
     * that every filter pass searches; suggestions holds the latest matches.
     */
    private List<ContentData> items, tempItems, suggestions;
    /**
     * Latest filter text, used by getView to decide which part of each title to colour.
     */
    private String text = "";

    public AutoCompleteAdapter(Context context, int resource, int textViewResourceId, List<ContentData> objects, String text) {
        super(context, resource, textViewResourceId, objects);
        this.context = context;
        this.items = objects;
        // The copy keeps the full set searchable after publishResults has cleared items down to
        // the matches.
        tempItems = new ArrayList<ContentData>(items);
        suggestions = new ArrayList<ContentData>();
        this.text = text;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.autocomplete_layout, parent, false);
        }

        // The tag set below is this position, which onClick later uses as an index into items.
        people = items.get(position);
        if (people != null) {
            TextView lblName = view.findViewById(R.id.lbl_name);
            TextView assetType = view.findViewById(R.id.assettype);

            if (lblName != null && people.getTitle() != null) {
                // The click listener sits on the title view only, so taps on the asset type label
                // do nothing.
                lblName.setText(highlight(text, people.getTitle()));
                lblName.setOnClickListener(this);
                lblName.setTag(position);
            }
            if (assetType != null) {
                assetType.setText(people.getAssetType());
            }
        }

        return view;
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    Filter nameFilter = new Filter() {

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // Gives the string put into the text field when a suggestion is picked; an item with
            // no title yields an empty string.
            ContentData people = (ContentData) resultValue;
            String string = "";
            if (people.getTitle() != null) {
                string = people.getTitle();
            }
            return string;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint returns empty results with count 0, which publishResults ignores,
            // so the current rows stay shown.
            if (constraint != null) {
                suggestions = new ArrayList<ContentData>();
                // Saved before matching so the rows shown afterwards highlight the same text that
                // was searched.
                text = constraint.toString();

                for (ContentData people : tempItems) {
                    if (people.getTitle() != null) {
                        // Case-insensitive substring test, e.g. "ram" matches "The Ramayana";
                        // unlike highlight, accents are not stripped here.
                        if (people.getTitle().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            suggestions.add(people);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<ContentData> filterList = (ArrayList<ContentData>) results.values;
            // With zero matches the old rows are kept instead of being cleared to an empty list.
            if (results != null && results.count > 0) {
                clear();
                try {
                    for (ContentData people : filterList) {
                        add(people);
                    }
                    // The loop calls add once per match, and this final notify makes sure the list
                    // redraws after the full set has been added.
                    notifyDataSetChanged();
                } catch (ConcurrentModificationException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Returns the original text with every occurrence of search coloured, matching against a
     * lowercase, accent-free copy, e.g. search "ram" in "Ramé Ram" gives normalized "rame ram" and
     * spans 0 to 3 and 5 to 8.
     */
    public static CharSequence highlight(String search, String originalText) {
        // ignore case and accents
        // the same thing should have been done for the search text
        if (search.isEmpty()) {
            return originalText;
        }
        // NFD splits accented letters into a base letter plus combining marks, and the regex then
        // removes those marks.
        String normalizedText = Normalizer.normalize(originalText, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "").toLowerCase(Locale.ENGLISH);

        int start = normalizedText.indexOf(search.toLowerCase(Locale.ENGLISH));

        if (start < 0) {
            // not found, nothing to do
            return originalText;
        } else {
            // highlight each appearance in the original text
            // while searching in normalized text
            Spannable highlighted = new SpannableString(originalText);
            while (start >= 0) {
                // Offsets are found in the normalized copy but applied to the original, so both
                // ends are clamped to the original's length so setSpan is never given an offset
                // past its end.
                int spanStart = Math.min(start, originalText.length());
                int spanEnd = Math.min(start + search.length(), originalText.length());

                highlighted.setSpan(new ForegroundColorSpan(Color.parseColor("#fdbb63")), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Searching again from the end of the last span moves past each match, so matches
                // do not overlap and the loop ends when indexOf returns -1.
                start = normalizedText.indexOf(search.toLowerCase(Locale.ENGLISH), spanEnd);
            }

            return highlighted;
        }
    }

    public void callHighlight(String text) {
        if (people != null && people.getTitle() != null) {
            highlight(text, people.getTitle());
        }
    }

    @Override
    public void onClick(View v) {
        // context must be an Activity here, and a FragmentActivity for the fragment branches
        // below, or the casts throw ClassCastException.
        StatMethods.hideSoftKeyboard((Activity) context);
        int tag = (int) v.getTag();
        ContentData contentData = items.get(tag);
        Bundle args = new Bundle();

        args.putString("url", items.get(tag).getUrl());
        if (v.getId() == R.id.lbl_name) {
            // Asset types other than the listed cases fall through without any navigation or
            // analytics event.
            switch (contentData.getAssetType()) {
                case "WATCH":
                    args.putString("displayTitle", context.getString(R.string.watch));
                    MyApplication.getInstance().trackEvent(EventCategory.Search.toString(), EventAction.Watch.toString(), contentData.getTitle());
                    FragContentDetail fcd = new FragContentDetail();
                    fcd.setArguments(args);
                    FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                    // Replacing the main container and adding to the back stack lets Back return
                    // to the screen holding the search field.
                    ft.replace(R.id.flMain, fcd).addToBackStack("FragContentDetail").commit();
                    args.putString("displayTitle", context.getString(R.string.watch));
                    break;
                case "LISTEN":
                    args.putString("displayTitle", context.getString(R.string.listen));
                    MyApplication.getInstance().trackEvent(EventCategory.Search.toString(), EventAction.Listen.toString(), contentData.getTitle());
                    FragListenDetail fld = new FragListenDetail();
                    fld.setArguments(args);
                    FragmentTransaction ftl = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                    ftl.replace(R.id.flMain, fld).addToBackStack("FragListenDetail").commit();
                    break;
                case "READ":
                    args.putString("displayTitle", context.getString(R.string.read));
                    MyApplication.getInstance().trackEvent(EventCategory.Search.toString(), EventAction.Read.toString(), contentData.getTitle());
                    FragReadDetail frd = new FragReadDetail();
                    frd.setArguments(args);
                    FragmentTransaction ftr = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                    ftr.replace(R.id.flMain, frd).addToBackStack("FragReadDetail").commit();
                    break;
                case "PLAY":
                case "WIN":
                    // Play and win items open no fragment here; a PlayWinHandler is built with the
                    // activity and the item instead.
                    new PlayWinHandler((Activity) context, contentData);
                    break;
            }
        }
    }
}
