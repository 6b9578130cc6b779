/*
 * Drives the rewards flow end to end on a signed-in main screen. The profile page's rewards row
 * opens a tabbed screen: its title shows the balance, tab 1 lists the offers and tab 2 a summary
 * of redemptions. The single test redeems an offer through two bottom sheets and copies its
 * coupon. It then checks that the balance, a second redemption attempt and the summary all reflect
 * that first redemption. Tab indices and row order are tied to the test data, so changing either
 * breaks the flow.
 */
package com.raltevik.epicon.ui.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.raltevik.epicon.R;
import com.raltevik.epicon.SignedInTest;
import com.raltevik.epicon.databinding.ActionPanelBinding;
import com.raltevik.epicon.databinding.SubscriptionCardBinding;
import com.raltevik.epicon.databinding.TabbedListBinding;
import com.raltevik.epicon.ui.main.activity.MainActivity;
import com.raltevik.epicon.ui.myAccount.fragment.ManageProfileFragment;
import com.raltevik.epicon.ui.plans.PlanPurchaseTest;
import com.raltevik.epicon.ui.rewards.fragment.RewardsFragment;
import com.raltevik.epicon.ui.rewards.fragment.bottom_sheet.CopyOfferBottomSheetDialogFragment;
import com.raltevik.epicon.ui.rewards.fragment.bottom_sheet.RedeemOfferBottomSheetDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Epicoins earned, the offers, redeeming one on the server, copying its coupon, the summary. */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest extends SignedInTest {

    /**
     * Opens the rewards screen from the profile page. It hands back the binding only once the
     * title text is non-empty, the sign that the balance has loaded, because callers read the
     * balance straight afterwards.
     */
    private static TabbedListBinding rewards(MainActivity main) throws Exception {
        tap(((com.raltevik.epicon.databinding.DetailScreenBinding) shown(main, ManageProfileFragment.class).getViewDataBinding()).detailText16);
        TabbedListBinding screen = shown(main, RewardsFragment.class).getViewDataBinding();
        waitFor("the epicoins", () -> screen.titleText.getText().length() > 0);
        return screen;
    }

    @Test
    public void anOfferIsRedeemedOnceItsCouponCopiedAndTheSummaryShowsIt() throws Exception {
        signIn("asha@example.com", "secret123");
        MainActivity main = main(PROFILE_LINK);
        TabbedListBinding screen = rewards(main);
        // The account starts at 500; the later check for 400 depends on this starting value.
        assertTrue(shows(main, "500"));

        // Tab 1 holds the offers; a count of 2 marks that they have arrived before row 0 is
        // tapped.
        tap(screen.tabLayout.getTabAt(1).view);
        waitFor("the offers", () -> screen.recyclerView.getAdapter().getItemCount() == 2);
        clickRow(screen.recyclerView, 0);
        RedeemOfferBottomSheetDialogFragment sheet = shown(main, RedeemOfferBottomSheetDialogFragment.class);
        ActionPanelBinding offer = sheet.getViewDataBinding();
        assertTrue(PlanPurchaseTest.sheetShows(sheet, "Free coffee"));
        // The offer's title, vendor, expiry and price each have their own place.
        View[] card = {offer.planCard.offerTitle, offer.planCard.vendorName, offer.planCard.expiresOn, offer.planCard.epicoins};
        // Checks every unordered pair once: with four views, starting j at i + 1 gives 6 pairs and
        // never compares a view with itself.
        for (int i = 0; i < card.length; i++) for (int j = i + 1; j < card.length; j++) PlanPurchaseTest.assertApart(card[i], card[j]);
        tap(offer.actionButton);

        // The redeem button leads to a second sheet that shows the coupon code and a copy action.
        CopyOfferBottomSheetDialogFragment copy = shown(main, CopyOfferBottomSheetDialogFragment.class);
        SubscriptionCardBinding coupon = copy.getViewDataBinding();
        assertTrue(PlanPurchaseTest.sheetShows(copy, "COFFEE100"));
        assertTrue(PlanPurchaseTest.sheetShows(copy, main.getString(R.string.copy)));
        tap(coupon.textView2);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's first item must hold exactly the code, so any label or extra text copied
        // along with it would fail here.
        assertEquals("COFFEE100", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(main.getString(R.string.copied_to_clipboard), ShadowToast.getTextOfLatestToast());

        // The app reopens the rewards: the balance is less the offer's price, and the offer can't be redeemed twice.
        TabbedListBinding after = shown(main, RewardsFragment.class).getViewDataBinding();
        // The balance falls from 500 to 400, which means the offer costs 100.
        waitFor("the new balance", () -> shows(main, "400"));
        tap(after.tabLayout.getTabAt(1).view);
        waitFor("the offers", () -> after.recyclerView.getAdapter().getItemCount() == 2);
        clickRow(after.recyclerView, 0);
        // The same first row is redeemed again; the refusal comes as a toast, so the check waits
        // on the latest toast text.
        tap(shown(main, RedeemOfferBottomSheetDialogFragment.class).getViewDataBinding().actionButton);
        waitFor("the refusal", () -> "You have already redeemed this offer.".equals(ShadowToast.getTextOfLatestToast()));

        tap(after.tabLayout.getTabAt(2).view);
        waitFor("the summary", () -> after.recyclerView.getAdapter().getItemCount() == 1);
        // A RecyclerView has no view holders until it is laid out, so without this
        // findViewHolderForAdapterPosition(0) would return null.
        layOut(after.recyclerView);
        assertTrue(shows(after.recyclerView.findViewHolderForAdapterPosition(0).itemView, "Free coffee"));
    }
}
