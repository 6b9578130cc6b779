/*
 * Builds the earn list entirely in code. onCreateView walks the static WAYS table and adds, for
 * each row, a large title and a subtitle beneath it to a vertical column inside a ScrollView. The
 * screen has no state or callbacks, so it shows the same list every time it is created.
 */
package com.raltevik.epicon.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.raltevik.epicon.R;

/** "Earn" tab of My Epicoins: the ways to earn coins, each with how many it gives. */
public class FragEarnEpicoins extends Fragment {

    /**
     * Each row is {title string id, subtitle string id}, and rows appear in this order. Adding a
     * row here is all it takes to list another way.
     */
    private static final int[][] WAYS = {
            {R.string.epic_on_coin_1, R.string.reward_subtitle_1},
            {R.string.epic_on_coin_10, R.string.reward_subtitle_2},
            {R.string.epic_on_coin_50, R.string.reward_subtitle_3},
            {R.string.epic_on_coin_150, R.string.reward_subtitle_4},
            {R.string.epic_on_coin_300, R.string.reward_subtitle_5},
            {R.string.epic_on_coin_600, R.string.reward_subtitle_6},
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(inflater.getContext());
        LinearLayout column = new LinearLayout(inflater.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels. At density 2.0 this is 32 px, used around the column and below
        // each subtitle.
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        column.setPadding(pad, pad, pad, pad);
        for (int[] way : WAYS) {
            TextView title = new TextView(inflater.getContext());
            title.setText(way[0]);
            // With one argument, setTextSize takes scaled pixels, so the titles follow the user's
            // font size.
            title.setTextSize(18);
            TextView subtitle = new TextView(inflater.getContext());
            subtitle.setText(way[1]);
            // Only bottom padding is set, so each title sits tight above its subtitle while pairs
            // are separated by pad.
            subtitle.setPadding(0, 0, 0, pad);
            column.addView(title);
            column.addView(subtitle);
        }
        scroll.addView(column);
        return scroll;
    }
}
