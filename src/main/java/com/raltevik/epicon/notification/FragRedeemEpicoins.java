/*
 * Lists redeemable epicoin offers in a two-column grid, shows an offer's details in a bottom
 * sheet, and redeems an offer by asking EpicoinsPresenter for a debit with its coupon code. Data
 * moves through a GlobalModel scoped to this fragment: callApi asks the presenter for offers, and
 * the LiveData observers registered in onViewCreated render the offers, react to a debit result
 * and show errors. When a redeem starts, the coupon code and description are saved in fields, so
 * the success bottom sheet, which opens later from the debit observer, can show and copy them.
 */
package com.raltevik.epicon.notification;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.bumptech.glide.Glide;
import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.adapter.ILBA_RedeemEpicoins;
import com.raltevik.epicon.clevertap.CleverTapManager;
import com.raltevik.epicon.clevertap.EventName;
import com.raltevik.epicon.getset.GetSetOffersData;
import com.raltevik.epicon.googleevents.EventCategory;
import com.raltevik.epicon.main.EpicoinsPresenter;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.raltevik.epicon.viewmodel.GlobalModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

public class FragRedeemEpicoins extends Fragment implements ILBA_RedeemEpicoins.OnItemClickI {

    private ILBA_RedeemEpicoins ilba_redeemEpicoins;
    /**
     * Created lazily by globalModel() and scoped to this fragment; every presenter made here
     * writes into it, which is how results reach the observers.
     */
    private GlobalModel globalModel;
    private RecyclerView rvRedeemEpicoins;
    /**
     * Created lazily and used for loading offers; redeem requests build fresh presenters on the
     * same model.
     */
    private EpicoinsPresenter epicoinsPresenter;
    private TextView tvErrorRE, tv_top;
    private ClipboardManager myClipboard;
    private ClipData myClip;
    /**
     * Written by both redeem paths before the debit request is sent; read by
     * showRedeemSuccessBottomSheet and the copy button after the result arrives.
     */
    private String coupon_code, coupon_description;
    private ImageView ivgrabOn;

    public FragRedeemEpicoins() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_redeem_epicoins, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        // The observers are tied to the view lifecycle, so they stop when the view is destroyed. A
        // payload whose offers list is null is ignored, leaving the current grid or error as it
        // is.
        globalModel().getOfferdata().observe(getViewLifecycleOwner(), getSetOffersData -> {
            if (getSetOffersData.getOffersData() != null) {
                fillView(getSetOffersData.getOffersData());
            }
        });
        globalModel().getSamzoDebit().observe(getViewLifecycleOwner(), SamzoDebit -> {
            // The success sheet appears only while the view is resumed, so a result delivered
            // while the fragment is not in the foreground shows no sheet; the broadcast below is
            // sent either way.
            if (getViewLifecycleOwner().getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                showRedeemSuccessBottomSheet();
            }
            if(getActivity()!=null) {
                // Every debit result sends a broadcast with the action "myepicoins" to any
                // receiver registered for it, provided the fragment is attached.
                Intent intent = new Intent("myepicoins");
                getActivity().sendBroadcast(intent);
            }
        });
        globalModel().getSetError().observe(getViewLifecycleOwner(), getSetFeedback -> {
            // The error text is shown, but the grid is not hidden, so earlier offers stay on
            // screen beneath it.
            tvErrorRE.setText(getSetFeedback.getMessage());
            tvErrorRE.setVisibility(View.VISIBLE);
        });
    }

    public void callApi() {
        // Does nothing while detached, since the presenter needs the activity.
        if (getActivity() == null)
            return;
        epicoinsPresenter().getOffers();
    }

    private void bindViews(View view) {
        rvRedeemEpicoins = view.findViewById(R.id.rv_redeemEpicoins);
        tvErrorRE = view.findViewById(R.id.tvErrorRE);
        tv_top = view.findViewById(R.id.tv_top);
        ivgrabOn = view.findViewById(R.id.ivgrabOn);
    }

    private void fillView(List<GetSetOffersData.OffersData> list) {
        if (getActivity() == null)
            return;
        // A new adapter is built for each offers update. This fragment listens for both kinds of
        // click, so card taps go to clickObject and redeem taps go to clickRedeemObject.
        ilba_redeemEpicoins = new ILBA_RedeemEpicoins(getActivity(), list);
        GridLayoutManager glManager = new GridLayoutManager(getActivity(), 2);
        rvRedeemEpicoins.setLayoutManager(glManager);
        rvRedeemEpicoins.setAdapter(ilba_redeemEpicoins);
        ilba_redeemEpicoins.setClick(this);
        ilba_redeemEpicoins.setRedeemClick(this);
        ivgrabOn.setVisibility(View.VISIBLE);
        tv_top.setVisibility(View.VISIBLE);
        tvErrorRE.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getInstance().trackScreenView("Redeem Epicoins");
    }

    /**
     * Built on globalModel(), which can return null while detached; callApi, its only caller,
     * checks for an activity first.
     */
    private EpicoinsPresenter epicoinsPresenter() {
        if (epicoinsPresenter == null) {
            epicoinsPresenter = new EpicoinsPresenter(globalModel(), getActivity());
        }
        return epicoinsPresenter;
    }

    private GlobalModel globalModel() {
        // Returns null if called while detached before the model exists; once created, the same
        // instance is returned every time.
        if (getActivity() != null && globalModel == null) {
            globalModel = ViewModelProviders.of(this).get(GlobalModel.class);
        }
        return globalModel;
    }

    @Override
    public void clickObject(GetSetOffersData.OffersData offersData) {
        showBottomSheet(offersData);
    }

    /**
     * Redeems straight from the grid; unlike the button in the detail sheet, it does not check for
     * a signed-in session first.
     */
    @Override
    public void clickRedeemObject(GetSetOffersData.OffersData offersData) {
        if (getActivity() == null)
            return;

        coupon_code = offersData.getCouponCode();
        coupon_description = offersData.getOfferDescription();

        try {
            // Each redeem uses a new presenter on the shared model, so the debit result reaches
            // the getSamzoDebit observer. An exception here is printed and swallowed, and no sheet
            // follows.
            new EpicoinsPresenter(globalModel(), getActivity()).getSamzoDebit(StatVariables.userId, StatVariables.sessionId, offersData.getCouponCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh sheet on every call and uses getActivity without a null check.
     */
    public void showBottomSheet(GetSetOffersData.OffersData offersData) {
        final BottomSheetDialog bsdOfferDetail = new BottomSheetDialog(getActivity());
        @SuppressLint("InflateParams") final View view1 = getLayoutInflater().inflate(R.layout.offer_detail_bottomsheet, null);
        bsdOfferDetail.setContentView(view1);

        ImageView ivVendorImg = view1.findViewById(R.id.ivVendorImg);
        TextView tvOfferDesc = view1.findViewById(R.id.tvOfferDesc);

        TextView tvCpnDummy1 = view1.findViewById(R.id.tvCpnDummy1);
        TextView tvEpicoins = view1.findViewById(R.id.tvEpicoins);

        TextView tvRedeem = view1.findViewById(R.id.tvRedeem);
        tvRedeem.setOnClickListener(v -> {
            if (getActivity() == null)
                return;

            // Without a session it opens the sign-in dialog and leaves the sheet open.
            if (!StatMethods.isSession()) {
                StatMethods.showSignInDialog(getActivity(), EventCategory.Epicoins.toString());
                return;
            }
            coupon_code = offersData.getCouponCode();
            coupon_description = offersData.getOfferDescription();
            try {
                new EpicoinsPresenter(globalModel(), getActivity()).getSamzoDebit(StatVariables.userId, StatVariables.sessionId, offersData.getCouponCode());
                // The sheet closes only if the request call returned without throwing; after an
                // exception it stays open.
                bsdOfferDetail.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        Glide.with(getActivity())
                .load(offersData.getVendorImage())
                .into(ivVendorImg);

        tvOfferDesc.setText(offersData.getOfferTitle());
        tvEpicoins.setText("" + offersData.getEpicoins());
        tvCpnDummy1.setText(offersData.getOfferDescription());

        bsdOfferDetail.setDismissWithAnimation(true);
        bsdOfferDetail.show();

    }

    /**
     * Sends the redeemed event, with user data when there is any, then shows the saved coupon code
     * and description with a copy button and a confetti animation.
     */
    private void showRedeemSuccessBottomSheet() {
        if (getActivity() == null)
            return;

        // If either the outer or the inner user data is null, the event is sent with null.
        if (MyApplication.getInstance().getUserData() != null && MyApplication.getInstance().getUserData().getUserData() != null) {
            CleverTapManager.getInstance().recordvent(EventName.EpicCoinsCodeRedeemed, MyApplication.getInstance().getUserData().getUserData(), null);
        }else{
            CleverTapManager.getInstance().recordvent(EventName.EpicCoinsCodeRedeemed, null, null);
        }

        final BottomSheetDialog bsdOfferDetail = new BottomSheetDialog(getActivity());
        @SuppressLint("InflateParams") final View view1 = getLayoutInflater().inflate(R.layout.offer_redeemed_bottomsheet, null);
        bsdOfferDetail.setContentView(view1);

        ImageView ivConfetti = view1.findViewById(R.id.ivConfetti);
        TextView tvCouponCode = view1.findViewById(R.id.tvCouponCode);
        TextView tvCpnSucess1 = view1.findViewById(R.id.tvCpnSucess1);
        TextView tvCopyCode = view1.findViewById(R.id.tvCopyCode);
        tvCouponCode.setText(coupon_code);
        tvCpnSucess1.setText(coupon_description);
        tvCopyCode.setOnClickListener(v -> {
            // Copies coupon_code as it is at tap time, which is the code of the latest redeem
            // started.
            myClipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            myClip = ClipData.newPlainText("text", coupon_code);
            myClipboard.setPrimaryClip(myClip);
            StatMethods.showToastShort(getActivity(), getResources().getString(R.string.clipboard));

        });

        AnimatedVectorDrawableCompat avdCompat = AnimatedVectorDrawableCompat.create(getActivity(), R.drawable.confetti);
        ivConfetti.setImageDrawable(avdCompat);
        avdCompat.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
            @Override
            public void onAnimationEnd(Drawable drawable) {
                super.onAnimationEnd(drawable);
            }

            @Override
            public void onAnimationStart(Drawable drawable) {
                super.onAnimationStart(drawable);
                // The confetti image becomes visible only when the vector animation starts.
                ivConfetti.setVisibility(View.VISIBLE);
            }
        });

        // Fades the confetti alpha from 1 to 0 over 4000 ms. getDuration returns that configured
        // length rather than the elapsed time, so the check passes on every update; with the
        // default easing, the alpha is 0.5 at the 2000 ms midpoint.
        ValueAnimator anim = ValueAnimator.ofFloat(1.0f, 0.0f);
        anim.addUpdateListener(valueAnimator -> {
            if (valueAnimator.getDuration() > 3000) {
                ivConfetti.setAlpha(Float.parseFloat(valueAnimator.getAnimatedValue().toString()));
            }
        });
        anim.setDuration(4000);
        anim.start();

        // The parent of the inflated layout exists only after setContentView; its background is
        // made transparent so only the layout's own drawing shows.
        View parentView = (View) view1.getParent();
        parentView.setBackgroundColor(Color.TRANSPARENT);
        avdCompat.start();
        bsdOfferDetail.show();

    }

}
