/*
 * Shows the user's subscription screen. onCreateView asks ProfilePresenter for the user's
 * purchases, and onActivityCreated binds the views and registers observers on the GlobalModel that
 * the presenter was built with. A purchase marked "current" fills the active-plan panel. Every
 * other purchase is collected in list, which drives the plan-history button and its bottom sheet.
 * When there is no current plan, or the model reports an error, populateNodata shows an
 * auto-scrolling banner pager whose Timer is cancelled in onDestroyView.
 */
package com.raltevik.epicon.profile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.adapter.ILBA_UpcomingPlans;
import com.raltevik.epicon.clevertap.CleverTapManager;
import com.raltevik.epicon.clevertap.EventName;
import com.raltevik.epicon.clevertap.ScreenNames;
import com.raltevik.epicon.getset.GetSetPurchase;
import com.raltevik.epicon.main.MainActivity;
import com.raltevik.epicon.static_pages.QuizWebActivity;
import com.raltevik.epicon.subscription.Subscription;
import com.raltevik.epicon.utils.SharedPref;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.raltevik.epicon.viewmodel.GlobalModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FragPlan extends Fragment implements View.OnClickListener {
    /**
     * Read from the "isUpload" argument in onCreateView; stays false when the fragment has no
     * arguments.
     */
    private boolean isUpload = false;
    /**
     * Purchases whose status is not "current"; a non-empty list shows the plan-history button and
     * feeds the history bottom sheet.
     */
    private List<GetSetPurchase.Content> list = new ArrayList<>();
    /**
     * Created in populateNodata to auto-advance the banner pager; cancelled in onDestroyView.
     */
    private Timer timer;
    private TextView tvBuySubscription, tvRenewPlan, tv_planname, tvEndDate, tvStartDate, tvPlanhistory;
    private ViewPager vpPlanFeature;
    /**
     * Last page reported by onPageSelected, read by the wrap-around logic once scrolling is idle.
     */
    private int currentPage;
    private ViewSwitcher vsCheckSubscription;
    private RelativeLayout rlAccountActive;
    /**
     * One banner page per entry; its length is both the adapter's page count and the bound used
     * for wrap-around.
     */
    private Integer[] drawableArray = {R.drawable.feature_banner_new, R.drawable.banner2,
            R.drawable.banner3, R.drawable.banner4, R.drawable.banner5};
    private ProfilePresenter profilePresenter;
    private GlobalModel globalModel;
    /**
     * Filled from shared preferences on each renew click; a missing value becomes an empty string.
     */
    private String username = "", email = "", mobile = "";
    private BottomSheetDialog mBottomSheetDialog;
    private RecyclerView rvUpcomingPlan;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_plan, container, false);
        CleverTapManager.getInstance().pushScreenView(ScreenNames.Account,"");

        // Sets the host's toolbar title and enables its views; the cast requires the host to be
        // MainActivity.
        if (getActivity() != null) {
            ((TextView) getActivity().findViewById(R.id.tvToolTitle)).setText(R.string.myaccount);
            ((MainActivity) getActivity()).enableViews(true);
        }
        if (getArguments() != null) {
            isUpload = getArguments().getBoolean("isUpload", false);
        }
        // Only sends the request; the result arrives through the GlobalModel LiveData observed in
        // callViewObserver.
        profilePresenter().getPurchases(StatVariables.userId);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up on the activity rather than on the fragment's view, so binding waits
        // until the activity is created; observers are registered at the end of bindViews.
        bindViews();
    }

    public void callViewObserver() {
        // Tied to the view lifecycle so the observer goes away with the view; emissions are acted
        // on only while that lifecycle is RESUMED.
        globalModel().getsetpurchases().observe(getViewLifecycleOwner(), getSetPurchase -> {
            if (getViewLifecycleOwner().getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                if (getSetPurchase != null) {
                    if (getSetPurchase.getSuccess()) {
                        // An entry whose status equals "current" (case-insensitive) shows switcher
                        // child 1 with its name and dates; every other entry is appended to list.
                        // If several are current, the last one's values remain on screen.
                        for (int i = 0; i < getSetPurchase.getContent().size(); i++) {
                            if (getSetPurchase.getContent().get(i).getPlanStatus().equalsIgnoreCase("current")) {
                                vsCheckSubscription.setVisibility(View.VISIBLE);
                                vsCheckSubscription.setDisplayedChild(1);
                                tv_planname.setText(getSetPurchase.getContent().get(i).getPlanName() + " " + getActivity().getString(R.string.plan));
                                String date = StatMethods.standardDateTime(getSetPurchase.getContent().get(i).getSubscriptionStartDate());
                                tvStartDate.setText(date);
                                String edate = StatMethods.standardDateTime(getSetPurchase.getContent().get(i).getSubscriptionEndDate());
                                tvEndDate.setText(edate);
                            } else {
                                list.add(getSetPurchase.getContent().get(i));
                            }
                        }
                        // Equal sizes mean no entry was current; for example, three purchases with
                        // none current give 3 == 3, so the no-data state is shown.
                        if (list.size() == getSetPurchase.getContent().size()) {
                            populateNodata();
                        }
                    } else {
                        populateNodata();
                    }
                    // Renew visibility follows the response's isRenewShow flag regardless of which
                    // plans were found.
                    if (getSetPurchase.isRenewShow()) {
                        tvRenewPlan.setVisibility(View.VISIBLE);
                    } else {
                        tvRenewPlan.setVisibility(View.GONE);
                    }
                } else {
                    populateNodata();
                }
            }
        });

        // Any error emission falls back to the no-subscription state.
        globalModel().getSetError().observe(getViewLifecycleOwner(), error -> {
            populateNodata();
        });
    }

    /**
     * Shows the renew button when start_date (dd/MM/yyyy) is less than four days after today and
     * lastRental is false; otherwise hides it. A parse failure leaves visibility unchanged.
     */
    private void calcDate(String start_date, boolean lastRental) {
        SimpleDateFormat dateformat = new SimpleDateFormat("dd/MM/yyyy");
        try {
            Date sdate1 = dateformat.parse(start_date);
            // Formatting and re-parsing today drops the time of day, so both dates are midnight
            // and the difference is in whole days.
            Date sdate2 = dateformat.parse(dateformat.format(Calendar.getInstance().getTime()));
            long diff = sdate1.getTime() - sdate2.getTime();
            // Four days is 345,600,000 ms, which fits in int arithmetic. A start date two days
            // ahead gives 172,800,000 and shows the button; a start date in the past gives a
            // negative difference, which also passes.
            if (diff < (4 * 24 * 60 * 60 * 1000) && !lastRental)
                tvRenewPlan.setVisibility(View.VISIBLE);
            else
                tvRenewPlan.setVisibility(View.GONE);

        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    private void bindViews() {
        if (getActivity() == null) {
            return;
        }

        vpPlanFeature = getActivity().findViewById(R.id.vpPlanFeatureAcc);
        vsCheckSubscription = getActivity().findViewById(R.id.vsCheckSubscription);
        tv_planname = getActivity().findViewById(R.id.tv_planname);
        tvStartDate = getActivity().findViewById(R.id.tvStartDate);
        tvEndDate = getActivity().findViewById(R.id.tvEndDate);
        tvBuySubscription = getActivity().findViewById(R.id.tvBuySubscription);
        tvRenewPlan = getActivity().findViewById(R.id.tvRenewPlan);
        rlAccountActive = getActivity().findViewById(R.id.rlAccountActive);
        tvPlanhistory = getActivity().findViewById(R.id.tvPlanhistory);

        // Heights come from StatMethods.getWidth with factors 2.15 and 2.0; each banner image in
        // CustomAdapter uses the same 2.15 factor as the pager.
        vpPlanFeature.getLayoutParams().height = StatMethods.getWidth(getActivity(), 2.15);
        rlAccountActive.getLayoutParams().height = StatMethods.getWidth(getActivity(), 2.0);
        tvBuySubscription.setOnClickListener(this);
        tvPlanhistory.setOnClickListener(this);
        tvRenewPlan.setOnClickListener(this);
        callViewObserver();
    }

    /**
     * Shows switcher child 0 and reveals plan history only when list has entries. It then installs
     * the banner adapter, the wrap-around listener and the auto-scroll timer.
     */
    public void populateNodata() {
        try {
            if (list != null && list.size() > 0) {
                tvPlanhistory.setVisibility(View.VISIBLE);
            } else {
                tvPlanhistory.setVisibility(View.GONE);
            }
            vsCheckSubscription.setVisibility(View.VISIBLE);
            vsCheckSubscription.setDisplayedChild(0);
            vpPlanFeature.setAdapter(new CustomAdapter(getActivity()));
            vpPlanFeature.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    currentPage = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Wrap around to the other end once scrolling has settled on the first or last page
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        // With five banners, settling on page 0 jumps without animation to page 3,
                        // and settling on page 4 jumps to page 1.
                        int pagecount = drawableArray.length;
                        if (currentPage == 0) {
                            vpPlanFeature.setCurrentItem(pagecount - 2, false);
                        } else if (currentPage == pagecount - 1) {
                            vpPlanFeature.setCurrentItem(1, false);
                        }
                    }
                }
            });

            timer = new Timer();
            MyTimerTask myTimerTask = new MyTimerTask(getActivity(), vpPlanFeature);
            myTimerTask.count = Integer.MAX_VALUE;
            // First advance happens after 4 s, then every 4 s, on the Timer's own thread.
            timer.scheduleAtFixedRate(myTimerTask, 4000, 4000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvBuySubscription:
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), Subscription.class);
                    // SINGLE_TOP reuses the Subscription activity if it is already at the top of
                    // the task instead of stacking another copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
                break;
            case R.id.tvRenewPlan:
                // Renew opens QuizWebActivity on a payments URL passed in the "redirectUrl" extra.
                Intent intent = new Intent(getActivity(), QuizWebActivity.class);
                if (SharedPref.getStrPref(getActivity(), StatVariables.UserName) != null) {
                    username = SharedPref.getStrPref(getActivity(), StatVariables.UserName);
                } else {
                    username = "";
                }

                // Email and mobile are blanked when the stored value is null or empty; the name is
                // blanked only when it is null.
                if (SharedPref.getStrPref(getActivity(), StatVariables.emailID) != null && !SharedPref.getStrPref(getActivity(), StatVariables.emailID).equals("")) {
                    email = SharedPref.getStrPref(getActivity(), StatVariables.emailID);
                }else{
                    email="";
                }

                if (SharedPref.getStrPref(getActivity(), StatVariables.mobileN) != null && !SharedPref.getStrPref(getActivity(), StatVariables.mobileN).equals("")) {
                    mobile = SharedPref.getStrPref(getActivity(), StatVariables.mobileN);
                }else{
                    mobile="";
                }
                CleverTapManager.getInstance().recordEvent(EventName.RenewPlanClick,null,null);
                    // Name, email and mobile go through Uri.encode so spaces or '&' cannot break
                    // the query; reftoken carries the current time in milliseconds.
                    String url = getString(R.string.web_url) + "_b2bpayments/native/initdesigntest?user_id=" +
                            StatVariables.userId + "&session_id=" + StatVariables.sessionId + "&first_name=" + Uri.encode(username) +
                            "&email=" + Uri.encode(email) + "&mobile=" + Uri.encode(mobile) + "&device=android&&reftoken=" + Calendar.getInstance().getTimeInMillis();
                intent.putExtra("redirectUrl", url);
                startActivity(intent);
                Log.d("FragPlan","onClick: renew plan");
                break;
            case R.id.tvPlanhistory:
                showPlanHistoryBottomSheet();
                break;

        }
    }
    /**
     * Builds a new bottom sheet on every call; the recycler gets an adapter only when list has
     * entries, otherwise the sheet opens empty.
     */
    private void showPlanHistoryBottomSheet() {
        if(getActivity()==null){
            return;
        }
        mBottomSheetDialog = new BottomSheetDialog(getActivity());
        View sheetView = getLayoutInflater().inflate(R.layout.accounthistory_bottomsheet, null);
        mBottomSheetDialog.setContentView(sheetView);
        rvUpcomingPlan=sheetView.findViewById(R.id.rvPlanList);
        ImageView ivCloseB=sheetView.findViewById(R.id.ivCloseB);
        ivCloseB.setOnClickListener(view -> {
            mBottomSheetDialog.dismiss();
        });
        if(list!=null && list.size() > 0) {
            ILBA_UpcomingPlans ilba_upcomingPlans = new ILBA_UpcomingPlans(getActivity(), list);
            rvUpcomingPlan.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            rvUpcomingPlan.setAdapter(ilba_upcomingPlans);
        }
        if(mBottomSheetDialog!=null) {
            mBottomSheetDialog.show();
        }

    }

    /**
     * Serves one page per drawable; instantiateItem returns the page view itself, which is why
     * isViewFromObject compares by identity.
     */
    public class CustomAdapter extends PagerAdapter {
        private Context context;

        CustomAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return drawableArray.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return object == view;
        }

        private int getImageAt(int position) {
            return drawableArray[position];
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated without a parent and added to the container by hand, as PagerAdapter
            // expects.
            @SuppressLint("InflateParams") View v = LayoutInflater.from(context).inflate(R.layout.plan_feature, null);
            ImageView ivPlanFeature = v.findViewById(R.id.ivPlanFeature);
            ivPlanFeature.getLayoutParams().height = StatMethods.getWidth(getActivity(), 2.15);
            ivPlanFeature.setImageDrawable(context.getResources().getDrawable(getImageAt(position)));

            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same view object that instantiateItem returned for this position.
            container.removeView((View) object);
        }
    }

    /**
     * Holds the activity and pager through weak references so the scheduled task does not keep
     * them reachable. Each run posts a one-page advance to the UI thread, because the Timer thread
     * cannot touch views.
     */
    private static class MyTimerTask extends TimerTask {
        private WeakReference<Activity> weakAct;
        private WeakReference<ViewPager> weakView;
        public int count = 0;

        MyTimerTask(Activity act, ViewPager view) {
            weakAct = new WeakReference<Activity>(act);
            weakView = new WeakReference<ViewPager>(view);
        }

        @Override
        public void run() {
            weakAct.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    weakView.get().setCurrentItem(weakView.get().getCurrentItem() + 1);
                }
            });
        }
    }

    /**
     * Created on first use and only while attached to an activity; until then it returns null.
     */
    private ProfilePresenter profilePresenter() {
        if (profilePresenter == null) {
            if (getActivity() != null) {
                profilePresenter = new ProfilePresenter(getActivity(), globalModel());
            }
        }
        return profilePresenter;
    }

    private GlobalModel globalModel() {
        if (globalModel == null) {
            if (getActivity() != null) {
                // ViewModelProviders.of(this) scopes the model to this fragment, so presenter and
                // observers share one instance.
                globalModel = ViewModelProviders.of(this).get(GlobalModel.class);
            }
        }
        return globalModel;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timer != null) {
            // cancel stops further banner advances and purge drops the cancelled task from the
            // timer's queue.
            timer.cancel();
            timer.purge();
        }
        try {
            // Reverses the enableViews(true) call made in onCreateView.
            if (getActivity() != null) {
                ((MainActivity) getActivity()).enableViews(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records the "Account" screen each time the fragment resumes, separately from the screen
        // view pushed in onCreateView.
        MyApplication.getInstance().trackScreenView("Account");
    }
}
