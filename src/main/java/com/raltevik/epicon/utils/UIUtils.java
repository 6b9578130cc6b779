/*
 * Grows a ListView to the summed height of all its rows plus dividers, so the list shows every row
 * at once.
 */
package com.raltevik.epicon.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class UIUtils {
    /**
     * Returns false and changes nothing when the list has no adapter.
     */
    public static boolean setListViewHeightBasedOnItems(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int numberOfItems = listAdapter.getCount();
            int totalItemsHeight = 0;
            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                // Each row is built fresh with a null convert view and measured with a zero spec,
                // which is UNSPECIFIED, so it reports its natural height.
                View item = listAdapter.getView(itemPos, null, listView);
                item.measure(0, 0);
                totalItemsHeight += item.getMeasuredHeight();
            }
            // Dividers sit only between rows: 3 rows of 50px with a 2px divider give 150 + 2*2 =
            // 154. With zero rows, max keeps the divider term at 0.
            int totalDividersHeight = listView.getDividerHeight() * Math.max(0, numberOfItems - 1);
            ViewGroup.LayoutParams listViewParams = listView.getLayoutParams();
            listViewParams.height = totalItemsHeight + totalDividersHeight;
            listView.setLayoutParams(listViewParams);
            listView.requestLayout();
            return true;

        } else {
            return false;
        }
    }

}
