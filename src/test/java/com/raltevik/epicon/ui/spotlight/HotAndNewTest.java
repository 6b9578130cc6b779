package com.raltevik.epicon.ui.spotlight;

import static org.junit.Assert.assertEquals;

import com.raltevik.epicon.MainScreenTest;
import com.raltevik.epicon.R;
import com.raltevik.epicon.databinding.ListScreenBinding2;
import com.raltevik.epicon.ui.home.adapter.ContentGridAdapter;
import com.raltevik.epicon.ui.home.fragment.SpotLightNewFragment;
import com.raltevik.epicon.ui.main.activity.MainActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J15 Hot & New: the top-10 spotlight as the server ranks it. */
@RunWith(RobolectricTestRunner.class)
public class HotAndNewTest extends MainScreenTest {

    @Test
    public void hotAndNewShowsTheTopTenInTheServersOrder() throws Exception {
        String token = signInAtServer("9876543210", "secret123");

        MainActivity main = startMain();
        SpotLightNewFragment hot = (SpotLightNewFragment) tab(main, R.id.navigation_spotlight);
        ListScreenBinding2 screen = (ListScreenBinding2) hot.getViewDataBinding();
        assertEquals(main.getString(R.string.hot_new), screen.includedToolbar.titleText.getText().toString());
        waitUntil("the spotlight", () -> screen.primaryRecycler.getAdapter() != null
                && screen.primaryRecycler.getAdapter().getItemCount() > 0);

        JSONArray top = call("GET", "/index/pages/topContents", null, token).getJSONObject("data")
                .getJSONArray("list").getJSONObject(0).getJSONArray("content");
        assertEquals(top.length(), screen.primaryRecycler.getAdapter().getItemCount());
        ContentGridAdapter shown = (ContentGridAdapter) screen.primaryRecycler.getAdapter();
        for (int i = 0; i < top.length(); i++) {
            assertEquals(top.getJSONObject(i).getString("title"), shown.getCurrentList().get(i).getTitle());
        }
    }
}
