package com.raltevik.epicon.ui.rewards;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;

import com.raltevik.epicon.R;
import com.raltevik.epicon.SignedInTest;
import com.raltevik.epicon.databinding.ActionPanelBinding;
import com.raltevik.epicon.databinding.SubscriptionCardBinding;
import com.raltevik.epicon.databinding.TabbedListBinding;
import com.raltevik.epicon.ui.main.activity.MainActivity;
import com.raltevik.epicon.ui.myAccount.fragment.ManageProfileFragment;
import com.raltevik.epicon.ui.rewards.fragment.RewardsFragment;
import com.raltevik.epicon.ui.rewards.fragment.bottom_sheet.CopyOfferBottomSheetDialogFragment;
import com.raltevik.epicon.ui.rewards.fragment.bottom_sheet.RedeemOfferBottomSheetDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J36: the Epicoins earned, the offers, redeeming one on the server, copying its coupon, the summary. */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest extends SignedInTest {

    private static TabbedListBinding rewards(MainActivity main) throws Exception {
        ((com.raltevik.epicon.databinding.DetailScreenBinding) shown(main, ManageProfileFragment.class).getViewDataBinding()).detailText16.performClick();
        TabbedListBinding screen = shown(main, RewardsFragment.class).getViewDataBinding();
        waitFor("the epicoins", () -> screen.titleText.getText().length() > 0);
        return screen;
    }

    @Test
    public void anOfferIsRedeemedOnceItsCouponCopiedAndTheSummaryShowsIt() throws Exception {
        signIn("asha@example.com", "secret123");
        MainActivity main = main(PROFILE_LINK);
        TabbedListBinding screen = rewards(main);
        assertEquals("500", screen.titleText.getText().toString());

        screen.tabLayout.getTabAt(1).select();
        waitFor("the offers", () -> screen.recyclerView.getAdapter().getItemCount() == 2);
        clickRow(screen.recyclerView, 0);
        ActionPanelBinding offer = shown(main, RedeemOfferBottomSheetDialogFragment.class).getViewDataBinding();
        assertEquals("Free coffee", offer.planCard.offerTitle.getText().toString());
        offer.actionButton.performClick();

        SubscriptionCardBinding coupon = shown(main, CopyOfferBottomSheetDialogFragment.class).getViewDataBinding();
        assertEquals("COFFEE100", coupon.textView3.getText().toString());
        coupon.textView2.performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("COFFEE100", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(main.getString(R.string.copied_to_clipboard), ShadowToast.getTextOfLatestToast());

        clickRow(screen.recyclerView, 0);
        shown(main, RedeemOfferBottomSheetDialogFragment.class).getViewDataBinding().actionButton.performClick();
        waitFor("the refusal", () -> "You have already redeemed this offer.".equals(ShadowToast.getTextOfLatestToast()));

        MainActivity again = main(PROFILE_LINK);
        TabbedListBinding after = rewards(again);
        assertEquals("400", after.titleText.getText().toString());
        after.tabLayout.getTabAt(2).select();
        waitFor("the summary", () -> after.recyclerView.getAdapter().getItemCount() == 2);
    }
}
