/*
 * Shows the subscription plans screen: lists the plans, lets a logged-in user apply or clear a
 * promo code, and sends the chosen plan to SubscriptionCheckout. onCreate reads the launch extras
 * and calls init. init binds the views, asks SubscriptionPresenter to load plans into the
 * GlobalModel view model, starts a Timer that pages vpPlanFeature, and registers observers on the
 * model's plans, images and errors. The plan observer takes the first plan response as the normal
 * list. It treats each later response as a discounted result, or, when the response carries
 * subscription data, as a finished purchase. Click handling, the promo flags and the plan lists
 * all share this activity's fields.
 */
package com.raltevik.epicon.subscription;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.adapter.ILBA_PlanBanner;
import com.raltevik.epicon.adapter.ILBA_Plans;
import com.raltevik.epicon.clevertap.CleverTapManager;
import com.raltevik.epicon.clevertap.EventName;
import com.raltevik.epicon.clevertap.PropertyNames;
import com.raltevik.epicon.clevertap.ScreenNames;
import com.raltevik.epicon.getset.Benifits;
import com.raltevik.epicon.getset.GetSetUserData;
import com.raltevik.epicon.getset.Images;
import com.raltevik.epicon.getset.Plan;
import com.raltevik.epicon.googleevents.EventAction;
import com.raltevik.epicon.googleevents.EventCategory;
import com.raltevik.epicon.login.Login;
import com.raltevik.epicon.login.SignUp;
import com.raltevik.epicon.main.BaseActivity;
import com.raltevik.epicon.main.MainActivity;
import com.raltevik.epicon.main.MyPresenter;
import com.raltevik.epicon.static_pages.QuizWebActivity;
import com.raltevik.epicon.utils.SharedPref;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.raltevik.epicon.viewmodel.GlobalModel;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class Subscription extends BaseActivity implements View.OnClickListener, ILBA_Plans.PlanSelect {
    /**
     * Read from the "ResponseAction" extra. When true, back press opens MainActivity in a cleared
     * task instead of returning to the previous screen.
     */
    private boolean responseAction = false;
    private ImageView ivBackPress, ivClearPromo,ivStudentbanner;
    private ViewPager vpPlanFeature;
    private LinearLayout llContinuePay,llNewToEpic;
    private TextView tvsignin, tvsignup, tvApplyCoupon,tvPromotion;
    private EditText etPromoCode;

    /**
     * Set when a discounted plan response arrives and reset by clearPromoCode. Passed to checkout
     * as "isPromoApplied".
     */
    private boolean isPromoApplied = false;
    /**
     * Updated only through the ILBA_Plans selection callback and reset whenever the plan adapter
     * is rebuilt or the user has no session. Continuing to checkout needs it to be true.
     */
    private boolean isPlanSelected = false;
    private GlobalModel globalModel;
    Gson gson = new Gson();
    private GetSetUserData.UserData userData;
    private ILBA_Plans adapPlans;
    /**
     * Last trimmed promo text captured when the apply button was tapped. It is reported in every
     * promo analytics event through getProperty.
     */
    private String couponCode = "";
    private Timer timer;
    /**
     * All extras of the launching intent, copied unchanged onto the checkout intent.
     */
    private Bundle detailBundle;
    private RecyclerView rvPlanList, rvBanner;
    private GridLayoutManager llm;
    private SubscriptionPresenter subPresenter;
    private ILBA_PlanBanner planBanner;
    /**
     * Plan list from the first plan response, with no promo applied. clearPromoCode rebuilds the
     * adapter from it, and a purchase response is matched against its ids.
     */
    private List<Plan> normalPlan;
    /**
     * Working plan list. The first response fills it; later responses overwrite the entries whose
     * ids match.
     */
    private ArrayList<Plan> planList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);

        // Extras are read before init so responseAction and detailBundle are ready before any
        // click can happen.
        Intent intent = getIntent();
        if (intent != null) {
            responseAction = getIntent().getBooleanExtra("ResponseAction", false);
            if (intent.getExtras()!= null)
                detailBundle = intent.getExtras();
        }
        CleverTapManager.getInstance().pushScreenView(ScreenNames.Subscription, "");
        init();
    }

    private void init() {
        bindViews();
        // The sign-in and sign-up prompt shows only when either the stored user id or the session
        // id is empty.
        if (StatVariables.userId.equals("") || StatVariables.sessionId.equals("")) {
            llNewToEpic.setVisibility(View.VISIBLE);
        } else {
            llNewToEpic.setVisibility(View.GONE);
        }
        StatMethods.formAutoFillNo(this);
        planList = new ArrayList<>();
        // One two-column grid layout manager, reattached each time the plan adapter is replaced.
        llm = new GridLayoutManager(Subscription.this, 2);
        timer = new Timer();

        if (subPresenter == null) {
            subPresenter = new SubscriptionPresenter(Subscription.this);
        }

        // userData stays null when the application holds no user data; the analytics calls below
        // receive it as is.
        GetSetUserData appUserData = ((MyApplication) getApplication()).getUserData();
        if (appUserData != null) {
            userData = appUserData.getUserData();
        }

        if(globalModel == null){
            globalModel = ViewModelProviders.of(this).get(GlobalModel.class);
        }
        // The fetch result is not returned here; it arrives through GlobalModel's plans LiveData,
        // which viewModelObserver observes.
        subPresenter.getPlans(globalModel);
        // The task advances the feature pager by one page every 5000 ms, after a first delay of
        // 5000 ms. The timer runs until onDestroy cancels it.
        MyTimerTask myTimerTask = new MyTimerTask(this, vpPlanFeature);
        myTimerTask.count = Integer.MAX_VALUE;
        timer.scheduleAtFixedRate(myTimerTask, 5000, 5000);
        viewModelObserver();
    }

    @Override
    public void getSelectedItem(boolean isSelected, int pos) {
        isPlanSelected = isSelected;
    }

    @Override
    public void additionalBenefit(String body, String price, String offerBody, List<Benifits> benifitsList) {
        // The benefits dialog opens only when there is at least one benefit to list.
        if (benifitsList != null && benifitsList.size() > 0) {
            StatMethods.showBenifites(this, body, price, offerBody, benifitsList);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.getInstance().trackScreenView("Subscription");
    }

    /**
     * Returns the same lazily created view model that init assigns, creating it on first use.
     */
    private GlobalModel globalModel() {
        if(this.globalModel == null){
            this.globalModel = ViewModelProviders.of(this).get(GlobalModel.class);
        }
        return this.globalModel;
    }

    private void viewModelObserver() {
        // A response without subscription data is a plan list; a response with it confirms a
        // subscription for one of the loaded plans.
        globalModel.getPlans().observe(this, planResponse -> {
            try {
                if(planResponse!=null) {
                    if (planResponse.getSubscriptionData() == null) {
                        // The student banner shows only when the response enables it and gives a
                        // URL. Tapping it opens QuizWebActivity with that URL as "redirectUrl".
                        if (planResponse.isStudentIdenDisplay() && planResponse.getStudentIdenUrl()!= null){
                            ivStudentbanner.setVisibility(View.VISIBLE);
                            ivStudentbanner.setOnClickListener(view -> {
                                Intent web = new Intent(this, QuizWebActivity.class);
                                web.putExtra("redirectUrl", planResponse.getStudentIdenUrl());
                                startActivity(web);
                            });


                        }else{
                            ivStudentbanner.setVisibility(View.GONE);
                        }

                        // The promotion text shows only when it is non-empty; otherwise it keeps
                        // its current visibility.
                        if(planResponse.getPromotion_text()!=null && !planResponse.getPromotion_text().equals("")){

                            tvPromotion.setText(planResponse.getPromotion_text());
                            tvPromotion.setVisibility(View.VISIBLE);
                        }

                        // Merge example: if planList holds ids [A, B] and the response holds [b,
                        // C], the case-insensitive id match makes planList [A, b]. C is not added,
                        // and A keeps its old entry.
                        if(planList.size() == 0) {
                            planList.addAll(planResponse.getPlans());
                        }else {
                            ArrayList<Plan> list = new ArrayList<>(planResponse.getPlans());
                            for (int i =0 ; i<planList.size(); i++){
                                for (int j=0; j<list.size(); j++){
                                    if (list.get(j).getId().equalsIgnoreCase(planList.get(i).getId())){
                                        planList.set(i, list.get(j));
                                    }
                                }
                            }
                        }

                        // A null adapter means this is the first plan response, so these plans
                        // become the normal list. Any later plan response is handled as the result
                        // of an applied promo code.
                        if(adapPlans ==null){
                            normalPlan = planResponse.getPlans();
                            adapPlans = new ILBA_Plans(Subscription.this, planResponse.getPlans(), Subscription.this);
                            rvPlanList.setAdapter(adapPlans);
                            rvPlanList.setLayoutManager(llm);
                        }else {
                            // The promo branch shows the merged planList. It switches the button
                            // to "clear", locks the promo field, shows the clear icon and marks
                            // the promo as applied.
                            adapPlans = new ILBA_Plans(Subscription.this, planList, Subscription.this);
                            rvPlanList.setAdapter(adapPlans);
                            rvPlanList.setLayoutManager(llm);
                            tvApplyCoupon.setText(R.string.clear);
                            etPromoCode.setEnabled(false);
                            ivClearPromo.setVisibility(View.VISIBLE);
                            isPromoApplied = true;
                            StatMethods.showToastShort(Subscription.this,getString(R.string.promo_applied_successfully));
                            MyApplication.getInstance().trackEvent(EventCategory.PromoCode.toString(), EventAction.Select.toString(), ""+couponCode);
                            CleverTapManager.getInstance().recordvent(EventName.PromoCodeApplied,userData,getProperty());

                        }
                        CleverTapManager.getInstance().recordvent(EventName.MembershipPlanView,userData,null);
                    }else if (normalPlan != null) {
                        for (int i =0; i<normalPlan.size(); i++){
                            if(planResponse.getSubscriptionData().getPlanId().equals(normalPlan.get(i).getId())){
                                StatMethods.showToastShort(this, planResponse.getMessage());
                                MyPresenter myPresenter=new MyPresenter(Subscription.this);
                                myPresenter.getSamzoCredit(normalPlan.get(i).getSamzo_coins());
                                // With an end date, the date is saved and the expiry flag is set
                                // to true. Without one, any saved date is removed and the flag is
                                // set to false.
                                if (planResponse.getSubscriptionData()!=null && planResponse.getSubscriptionData().getSubscriptionEndDate()!=null) {
                                    SharedPref.savePrefs(Subscription.this, StatVariables.SubscriptionExpireDate, planResponse.getSubscriptionData().getSubscriptionEndDate());
                                    SharedPref.saveBoolPref(this, StatVariables.SubscriptionExpire, true);
                                }else{
                                    SharedPref.removePrefs(this,StatVariables.SubscriptionExpireDate);

                                    SharedPref.saveBoolPref(this, StatVariables.SubscriptionExpire, false);
                                }

                                Intent main = new Intent(this, MainActivity.class);
                                // MainActivity is opened with "which" set to 2.
                                main.putExtra("which",2);
                                startActivity(main);
                                MyApplication.getInstance().trackEvent(EventCategory.PromoCode.toString(), EventAction.Select.toString(), ""+couponCode);
                                CleverTapManager.getInstance().recordvent(EventName.PromoCodeApplied,userData,getProperty());



                            }
                        }
                    }

                }
            }catch (Exception e){
                // Any exception while handling a response is only printed, so the screen keeps its
                // previous state.
                e.printStackTrace();
            }

        });

        // Builds the banner strip each time an image set with app images arrives.
        globalModel.getImages().observe(this, new Observer<Images>() {
            @Override
            public void onChanged(Images images) {
                if(images != null){
                    if(images.getApp() != null){
                        planBanner = new ILBA_PlanBanner(
                                getApplicationContext(),
                                images.getApp()
                        );
                        rvBanner.setAdapter(planBanner);
                        // The horizontal list starts at index Integer.MAX_VALUE/2, which is
                        // 1073741823.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(Subscription.this, RecyclerView.HORIZONTAL, false);
                        rvBanner.setLayoutManager(layoutManager);
                        rvBanner.getLayoutManager().scrollToPosition(Integer.MAX_VALUE/2);
                        planBanner.notifyDataSetChanged();

                        RecyclerView recyclerView = rvBanner;
                        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);
                                // Once the last banner is fully visible, pause and restart the auto-scroll from the beginning
                                if(layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount()-1) {
                                    // When the last banner is fully visible, the continuous scroll
                                    // stops. After 2000 ms the adapter is detached and reattached
                                    // so the list starts over from its first item, and scrolling
                                    // resumes 2000 ms later.
                                    mHandler.removeCallbacks(SCROLLING_RUNNABLE);
                                    Handler postHandler = mHandler;
                                    postHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            recyclerView.setAdapter(null);
                                            recyclerView.setAdapter(planBanner);
                                            mHandler.postDelayed(SCROLLING_RUNNABLE, 2000);
                                        }
                                    }, 2000);
                                }
                            }
                        });
                        // Starts the continuous banner scroll 2000 ms after the strip is built.
                        mHandler.postDelayed(SCROLLING_RUNNABLE, 2000);
                    }
                }

            }
        });

        // On a failed request the promo field is unlocked again so the user can edit the code, and
        // the failure is logged with the attempted code.
        globalModel.getSetError().observe(this,error -> {
            etPromoCode.setEnabled(true);
            CleverTapManager.getInstance().recordvent(EventName.PromoCodeFailed,userData,getProperty());
            StatMethods.showToastShort(Subscription.this,error.getMessage());
        });

    }

    /**
     * Builds a one-entry map keyed by the PromoCode property name, with the last captured coupon
     * code as its value.
     */
    private HashMap<String, Object> getProperty() {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put(PropertyNames.PromoCode.toString(), ""+couponCode);
        return properties;
    }

    /**
     * Delay in milliseconds between banner scroll steps. With 30 px every 10 ms the nominal speed
     * is about 3000 px per second.
     */
    final int duration = 10;
    final int pixelsToMove = 30;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself after each step, so it keeps running until mHandler's callbacks are removed
     * by the scroll listener or onDestroy.
     */
    private final Runnable SCROLLING_RUNNABLE = new Runnable() {

        @Override
        public void run() {
            rvBanner.smoothScrollBy(pixelsToMove, 0);
            mHandler.postDelayed(this, duration);
        }
    };
    @Override
    public void onClick(View v) {
        // One listener serves every clickable view bound in bindViews, dispatched by view id.
        switch (v.getId()) {
            case R.id.llContinuePay:
                // Checkout needs an active session first and then a selected plan.
                if(StatMethods.isSession()) {
                    if (isPlanSelected) {
                        // planList is emptied before leaving, so the next plan response refills it
                        // with addAll instead of merging.
                        planList = new ArrayList<>();
                        Intent subsCheckout = new Intent(Subscription.this, SubscriptionCheckout.class);
                        subsCheckout.putExtra("isPromoApplied", isPromoApplied);
                        if (detailBundle !=null)
                            subsCheckout.putExtras(detailBundle);
                        // "coupon_code" carries the trimmed text still in the field, or an empty
                        // string when the field is blank.
                        if (!etPromoCode.getText().toString().trim().equals("")) {
                            subsCheckout.putExtra("coupon_code", etPromoCode.getText().toString().trim());
                        } else {
                            subsCheckout.putExtra("coupon_code", "");
                        }
                        subsCheckout.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(subsCheckout);
                        // The plan held by the application is serialized to JSON and converted to
                        // a map, and both the selected and proceed events send that map.
                        String plan_cleverTap = gson.toJson(((MyApplication) getApplication()).getPlan());
                        CleverTapManager.getInstance().recordvent(EventName.MembershipPlanSelected, userData, StatMethods.convertToHashMap(plan_cleverTap, false, ""));
                        CleverTapManager.getInstance().recordvent(EventName.MembershipPlanProceed, userData, StatMethods.convertToHashMap(plan_cleverTap, false, ""));
                        MyApplication.getInstance().trackEvent(EventCategory.SubscriptionPlan.toString(), EventAction.Select.toString(), ""+((MyApplication) getApplication()).getPlan().getAndroidId());
                    } else {
                        StatMethods.showToastShort(Subscription.this,getString(R.string.please_select_plan_proceed));
                    }
                }else {
                    // Without a session the selection is dropped and a sign-in dialog is shown
                    // instead.
                    isPlanSelected = false;
                    StatMethods.showSignInDialog(Subscription.this, EventCategory.Subscription.toString());
                }
                break;
            case R.id.tvsignup:
                startActivity(new Intent(Subscription.this, SignUp.class));
                finish();
                break;
            case R.id.tvsignin:
                Intent intent = new Intent(Subscription.this, Login.class);
                intent.putExtra("MAINTAIN_BACK", true);
                intent.putExtra("FROM_ACTIVITY", "Subscription");
                startActivity(intent);
                break;

            case R.id.tvApplyCoupon:
                // The code is captured before the empty check, so an empty field leaves couponCode
                // empty and shows the "enter promo" toast.
                couponCode = etPromoCode.getText().toString().trim();
                if(couponCode.equals("")){
                    StatMethods.showToastShort(this,getString(R.string.enterpromo));
                    return;
                }
                // For logged-in users the field is locked during the request. The button text
                // decides the action: while it reads apply_small, discounted plans are requested
                // and arrive in the plan observer; otherwise the promo is cleared.
                if (!StatVariables.userId.equals("") && !StatVariables.sessionId.equals("")) {
                    CleverTapManager.getInstance().recordvent(EventName.PromoCodeInitiated,userData,getProperty());
                    etPromoCode.setEnabled(false);

                    if(tvApplyCoupon.getText().equals(getString(R.string.apply_small)))
                        subPresenter.getDiscountedPlans(globalModel, couponCode);
                    else
                        clearPromoCode();
                } else {
                    // Users who are not logged in are sent to Login with request code 2 and the
                    // same back-handling extras as the sign-in link.
                    Intent loginIntent = new Intent(Subscription.this, Login.class);
                    loginIntent.putExtra("MAINTAIN_BACK", true);
                    loginIntent.putExtra("FROM_ACTIVITY", "Subscription");
                    StatMethods.showToastShort(Subscription.this,getString(R.string.proceedToLogin));
                    startActivityForResult(loginIntent, 2);
                }
                break;
            case R.id.ivBackPress:
                onBackPressed();
                break;
            case R.id.ivClearPromo:
                clearPromoCode();
                break;
        }
    }

    /**
     * Restores the undiscounted plans in a fresh adapter. Since nothing is selected in the new
     * adapter, the selection flag is reset together with the promo state, field text and clear
     * icon. Exceptions are printed and swallowed.
     */
    public void clearPromoCode() {
        try {
            ILBA_Plans adapPlans1 = new ILBA_Plans(Subscription.this, normalPlan, Subscription.this);
            rvPlanList.setAdapter(adapPlans1);
            rvPlanList.setLayoutManager(llm);
            tvApplyCoupon.setText(R.string.apply_small);
            isPlanSelected = false;
            etPromoCode.setEnabled(true);
            isPromoApplied = false;
            etPromoCode.setText("");
            ivClearPromo.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // When launched with ResponseAction, or when this is the only activity in the task,
        // MainActivity starts in a new cleared task. Otherwise normal back navigation runs.
        if (responseAction) {
            Intent intent = new Intent(Subscription.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (isTaskRoot()) {
            Intent intent = new Intent(Subscription.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            super.onBackPressed();
        }

        // The left-side transition is applied on every path.
        StatMethods.openFromLeft(this);
    }

    /**
     * Must run before any other view access in init; the rest of the class uses these fields. The
     * sign-in and sign-up links also get underlined text.
     */
    private void bindViews() {
        ivBackPress = findViewById(R.id.ivBackPress);
        ivClearPromo = findViewById(R.id.ivClearPromo);
        vpPlanFeature = findViewById(R.id.vpPlanFeature);
        llContinuePay = findViewById(R.id.llContinuePay);
        tvsignin = findViewById(R.id.tvsignin);
        tvsignup = findViewById(R.id.tvsignup);
        tvPromotion = findViewById(R.id.tvPromotion);
        rvPlanList = findViewById(R.id.rvPlanList);
        rvBanner = findViewById(R.id.rvBanner);
        tvApplyCoupon = findViewById(R.id.tvApplyCoupon);
        etPromoCode = findViewById(R.id.etPromoCode);
        llNewToEpic = findViewById(R.id.llNewToEpic);
        ivStudentbanner = findViewById(R.id.ivStudentbanner);

        llContinuePay.setOnClickListener(this);
        tvsignin.setOnClickListener(this);
        tvsignup.setOnClickListener(this);
        tvApplyCoupon.setOnClickListener(this);
        ivBackPress.setOnClickListener(this);
        ivClearPromo.setOnClickListener(this);

        tvsignin.setPaintFlags(tvsignin.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvsignup.setPaintFlags(tvsignup.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * A pager adapter that reports Integer.MAX_VALUE pages and takes images from its own pos
     * counter rather than the page position. Each created page takes the next URL in creation
     * order.
     */
    public class CustomAdapter extends PagerAdapter {
        private Context context;
        private ArrayList<String> imageDrawable;
        private int pos = 0;
        public CustomAdapter(Context context, ArrayList<String> imageDrawable) {
            this.context = context;
            this.imageDrawable = imageDrawable;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View customLayout = LayoutInflater.from(context).inflate(R.layout.plan_feature, null);
            ImageView ivPlanFeature = customLayout.findViewById(R.id.ivPlanFeature);
            // The image height is taken from StatMethods.getWidth with a factor of 2.15.
            ivPlanFeature.getLayoutParams().height = StatMethods.getWidth(Subscription.this, 2.15);
            RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.placeholder_read).error(R.mipmap.placeholder_read).transform(new RoundedCorners(10));
            Glide.with(context).load(imageDrawable.get(pos)).transition(DrawableTransitionOptions.withCrossFade()).apply(requestOptions).into(ivPlanFeature);
            container.addView(customLayout);
            // Wraps after the last URL. With three URLs, successive pages load indexes 0, 1, 2, 0,
            // 1 and so on.
            if (pos >= imageDrawable.size() - 1) {
                pos = 0;
            } else {
                pos++;
            }
            return customLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page belongs to its key only when the key is the same view object returned by
            // instantiateItem.
            return view == object;
        }
    }

    /**
     * Holds the activity and pager through weak references so the timer thread does not keep them
     * reachable.
     */
    private static class MyTimerTask extends TimerTask {
        public int count = 0;
        private WeakReference<Activity> weakAct;
        private WeakReference<ViewPager> weakView;

        MyTimerTask(Activity activity, ViewPager vpPlanFeature) {
            weakAct = new WeakReference<>(activity);
            weakView = new WeakReference<>(vpPlanFeature);
        }

        @Override
        public void run() {
            // Timer tasks run off the main thread, so the page change is posted to the UI thread
            // and moves the pager forward by one page.
            weakAct.get().runOnUiThread(() -> weakView.get().setCurrentItem(weakView.get().getCurrentItem() + 1));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling and purging the timer stops the paging task, and clearing all handler
        // messages stops both the self-reposting banner scroll and any pending restart.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        mHandler.removeCallbacksAndMessages(null);
    }
}
