/*
 * Declares the Hilt component tree for the app as abstract Dagger component classes, each paired
 * with a Builder, plus one-method interfaces that bind each concrete Builder to the library
 * builder type. Control runs down a chain of builder getters: SingletonC hands out builders for
 * ActivityRetainedC and ServiceC; ActivityRetainedC builds ActivityC; ActivityC builds FragmentC,
 * ViewC and ViewModelC; FragmentC builds ViewWithFragmentC. Each lower component is created with
 * the instance it is bound to, such as the Activity, Fragment, View, Service or SavedStateHandle,
 * and that instance must be passed to its Builder before build(). Activities and fragments receive
 * their fields through the inject methods of ActivityC and FragmentC, and view models are created
 * through the key set and provider map exposed by ActivityC and ViewModelC.
 */
package com.raltevik.epicon.utils;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.raltevik.epicon.ui.activateTv.ActivateTvFragment;
import com.raltevik.epicon.ui.activateTv.ActivateTvFragmentInjector;
import com.raltevik.epicon.ui.activeDevices.fragment.ActiveDevicesFragment;
import com.raltevik.epicon.ui.activeDevices.fragment.ActiveDevicesFragmentInjector;
import com.raltevik.epicon.ui.changePassword.dialogFragment.YesNoDialogFragment;
import com.raltevik.epicon.ui.changePassword.dialogFragment.YesNoDialogFragmentInjector;
import com.raltevik.epicon.ui.changePassword.fragment.ChangePasswordFragment;
import com.raltevik.epicon.ui.changePassword.fragment.ChangePasswordFragmentInjector;
import com.raltevik.epicon.ui.childPin.fragment.ChangeChildPinFragment;
import com.raltevik.epicon.ui.childPin.fragment.ChangeChildPinFragmentInjector;
import com.raltevik.epicon.ui.childPin.fragment.SetChildPinFragment;
import com.raltevik.epicon.ui.childPin.fragment.SetChildPinFragmentInjector;
import com.raltevik.epicon.ui.contentDetail.activity.ContentDetailActivity;
import com.raltevik.epicon.ui.contentDetail.activity.ContentDetailActivityInjector;
import com.raltevik.epicon.ui.contentDetail.bottomSheetDialogFragment.AboutBottomSheetDialogFragment;
import com.raltevik.epicon.ui.contentDetail.bottomSheetDialogFragment.AboutBottomSheetInjector;
import com.raltevik.epicon.ui.contentDetail.bottomSheetDialogFragment.DownloadQualityBottomSheetDialogFragment;
import com.raltevik.epicon.ui.contentDetail.bottomSheetDialogFragment.DownloadQualityBottomSheetInjector;
import com.raltevik.epicon.ui.contentDetail.bottomSheetDialogFragment.EmailMobileUpdateBottomSheetFragment;
import com.raltevik.epicon.ui.contentDetail.bottomSheetDialogFragment.EmailMobileBottomSheetInjector;
import com.raltevik.epicon.ui.contentDetail.bottomSheetDialogFragment.VerifyOtpBottomSheet;
import com.raltevik.epicon.ui.contentDetail.bottomSheetDialogFragment.VerifyOtpBottomSheetInjector;
import com.raltevik.epicon.ui.contentDetail.fragment.EpisodesFragment;
import com.raltevik.epicon.ui.contentDetail.fragment.EpisodesFragmentComponent;
import com.raltevik.epicon.ui.contentDetail.fragment.MoreLikeThisFragment;
import com.raltevik.epicon.ui.contentDetail.fragment.MoreLikeThisFragmentComponent;
import com.raltevik.epicon.ui.contentDetail.fragment.TrailerNMoreFragment;
import com.raltevik.epicon.ui.contentDetail.fragment.TrailersNMoreFragmentComponent;
import com.raltevik.epicon.ui.countryCode.dialogFragment.CountryCodeDialogFragment;
import com.raltevik.epicon.ui.countryCode.dialogFragment.CountryCodeDialogFragmentInjector;
import com.raltevik.epicon.ui.createPassword.activity.CreatePasswordActivity;
import com.raltevik.epicon.ui.createPassword.activity.CreatePasswordActivityInjector;
import com.raltevik.epicon.ui.customShow.CustomShowActivity;
import com.raltevik.epicon.ui.customShow.CustomShowActivityInjector;
import com.raltevik.epicon.ui.deleteAccount.activity.DeleteAccountPage1Activity;
import com.raltevik.epicon.ui.deleteAccount.activity.DeleteAccountPage1Injector;
import com.raltevik.epicon.ui.deleteAccount.activity.DeleteAccountPage2Activity;
import com.raltevik.epicon.ui.deleteAccount.activity.DeleteAccountPage2Injector;
import com.raltevik.epicon.ui.deleteAccount.activity.DeleteAccountPage3Activity;
import com.raltevik.epicon.ui.deleteAccount.activity.DeleteAccountPage3Injector;
import com.raltevik.epicon.ui.deleteAccount.activity.DeleteAccountPage4Activity;
import com.raltevik.epicon.ui.deleteAccount.activity.DeleteAccountPage4Injector;
import com.raltevik.epicon.ui.distro_search.fragment.DistroSearchFragment;
import com.raltevik.epicon.ui.distro_search.fragment.DistroSearchFragmentInjector;
import com.raltevik.epicon.ui.distro_tv.activity.DistroTVActivity;
import com.raltevik.epicon.ui.distro_tv.activity.DistroTVActivityInjector;
import com.raltevik.epicon.ui.distro_tv.bottomSheetDialogFragment.DistroEpgBottomSheetDialogFragment;
import com.raltevik.epicon.ui.distro_tv.bottomSheetDialogFragment.DistroEpgBottomSheetInjector;
import com.raltevik.epicon.ui.downloads.activity.DownloadsActivity;
import com.raltevik.epicon.ui.downloads.activity.DownloadsActivityInjector;
import com.raltevik.epicon.ui.exoplayer.ui.NewVideoViewActivity;
import com.raltevik.epicon.ui.exoplayer.ui.VideoViewActivityComponent;
import com.raltevik.epicon.ui.explore.fragment.ExploreFragment;
import com.raltevik.epicon.ui.explore.fragment.ExploreFragmentInjector;
import com.raltevik.epicon.ui.explore.fragment.GenreListingFragment;
import com.raltevik.epicon.ui.explore.fragment.GenreListingFragmentInjector;
import com.raltevik.epicon.ui.explore_midpage.activity.ExploreMidPageFragment;
import com.raltevik.epicon.ui.explore_midpage.activity.ExploreMidPageFragmentInjector;
import com.raltevik.epicon.ui.forgotPassword.activity.ForgotPasswordActivity;
import com.raltevik.epicon.ui.forgotPassword.activity.ForgotPasswordActivityComponent;
import com.raltevik.epicon.ui.help_feedback.activity.HelpAndFeedbackActivity;
import com.raltevik.epicon.ui.help_feedback.activity.HelpAndFeedbackActivityComponent;
import com.raltevik.epicon.ui.home.bottomSheetDialogFragment.BottomSheetDialogFragmentComponent;
import com.raltevik.epicon.ui.home.bottomSheetDialogFragment.SuperMixBottomSheetDialogFragment;
import com.raltevik.epicon.ui.home.fragment.HomeFragment;
import com.raltevik.epicon.ui.home.fragment.HomeFragmentComponent;
import com.raltevik.epicon.ui.home.fragment.PopularContentFragment;
import com.raltevik.epicon.ui.home.fragment.NewPopularFragmentComponent;
import com.raltevik.epicon.ui.home.fragment.SpotLightNewFragment;
import com.raltevik.epicon.ui.home.fragment.UpcomingContentFragment;
import com.raltevik.epicon.ui.home.fragment.UpcomingFragmentComponent;
import com.raltevik.epicon.ui.language.activity.DisplayContentLanguageSelectionActivity;
import com.raltevik.epicon.ui.language.activity.DisplayContentLanguageSelectionComponent;
import com.raltevik.epicon.ui.library.activity.LibraryFragment;
import com.raltevik.epicon.ui.library.activity.LibraryFragmentComponent;
import com.raltevik.epicon.ui.login.activity.LoginActivity;
import com.raltevik.epicon.ui.login.activity.LoginActivityInjector;
import com.raltevik.epicon.ui.login.bottomSheetDialogFragment.LoginBottomSheetDialogFragment;
import com.raltevik.epicon.ui.login.bottomSheetDialogFragment.LoginBottomSheetDialogFragmentInjector;
import com.raltevik.epicon.ui.loginWithPassword.activity.LoginWithPasswordActivity;
import com.raltevik.epicon.ui.loginWithPassword.activity.LoginWithPasswordActivityInjector;
import com.raltevik.epicon.ui.main.activity.MainActivity;
import com.raltevik.epicon.ui.main.activity.MainActivityInjector;
import com.raltevik.epicon.ui.manageProfile.activity.ManageProfileActivity;
import com.raltevik.epicon.ui.manageProfile.activity.ManageProfileActivityInjector;
import com.raltevik.epicon.ui.manageProfile.editProfile.activity.EditProfileActivity;
import com.raltevik.epicon.ui.manageProfile.editProfile.activity.EditProfileActivityInjector;
import com.raltevik.epicon.ui.manageProfile.profileAvatar.dialogFragment.ProfileAvatarDialogFragment;
import com.raltevik.epicon.ui.manageProfile.profileAvatar.dialogFragment.ProfileAvatarDialogFragmentInjector;
import com.raltevik.epicon.ui.music.activity.MusicDetailActivity;
import com.raltevik.epicon.ui.music.activity.MusicDetailActivityInjector;
import com.raltevik.epicon.ui.music.fragment.MusicListingFragment;
import com.raltevik.epicon.ui.music.fragment.MusicListingFragmentInjector;
import com.raltevik.epicon.ui.myAccount.activity.MyAccountDetailsActivity;
import com.raltevik.epicon.ui.myAccount.activity.MyAccountDetailsComponent;
import com.raltevik.epicon.ui.myAccount.activity.TransactionHistoryActivity;
import com.raltevik.epicon.ui.myAccount.activity.TransactionHistoryComponent;
import com.raltevik.epicon.ui.myAccount.bottomSheetDialogFragment.CancelMembershipComponent;
import com.raltevik.epicon.ui.myAccount.bottomSheetDialogFragment.CancelSubscriptionDialogFragment;
import com.raltevik.epicon.ui.myAccount.bottomSheetDialogFragment.ReferFriendDialogFragment;
import com.raltevik.epicon.ui.myAccount.bottomSheetDialogFragment.ReferFriendComponent;
import com.raltevik.epicon.ui.myAccount.bottomSheetDialogFragment.UpgradePlanBottomSheetDialogFragment;
import com.raltevik.epicon.ui.myAccount.bottomSheetDialogFragment.UpgradePlanComponent;
import com.raltevik.epicon.ui.myAccount.fragment.ManageProfileFragment;
import com.raltevik.epicon.ui.myAccount.fragment.ManageProfileFragmentComponent;
import com.raltevik.epicon.ui.notification.fragment.NotificationFragment;
import com.raltevik.epicon.ui.notification.fragment.NotificationFragmentComponent;
import com.raltevik.epicon.ui.pageBlocker.dialogFragment.PageBlockerDialogFragment;
import com.raltevik.epicon.ui.pageBlocker.dialogFragment.PageBlockerDialogFragmentComponent;
import com.raltevik.epicon.ui.paymentMethod.activity.PaymentMethodActivity;
import com.raltevik.epicon.ui.paymentMethod.activity.PaymentMethodActivityComponent;
import com.raltevik.epicon.ui.personalization.activity.PersonalizationActivity;
import com.raltevik.epicon.ui.personalization.activity.PersonalizationActivityComponent;
import com.raltevik.epicon.ui.plans.activity.PlanSummaryActivity;
import com.raltevik.epicon.ui.plans.activity.PlanSummaryActivityComponent;
import com.raltevik.epicon.ui.plans.activity.PlansActivity;
import com.raltevik.epicon.ui.plans.activity.PlansActivityComponent;
import com.raltevik.epicon.ui.podcast.activity.PodcastDetailFragment;
import com.raltevik.epicon.ui.podcast.activity.PodcastDetailFragmentInjector;
import com.raltevik.epicon.ui.premium.fragment.PremiumFragment;
import com.raltevik.epicon.ui.premium.fragment.PremiumFragmentInjector;
import com.raltevik.epicon.ui.register.activity.RegisterActivity;
import com.raltevik.epicon.ui.register.activity.RegisterActivityInjector;
import com.raltevik.epicon.ui.rewards.fragment.RewardsFragment;
import com.raltevik.epicon.ui.rewards.fragment.RewardsFragmentInjector;
import com.raltevik.epicon.ui.rewards.fragment.bottom_sheet.CopyOfferBottomSheetDialogFragment;
import com.raltevik.epicon.ui.rewards.fragment.bottom_sheet.CopyOfferBottomSheetInjector;
import com.raltevik.epicon.ui.rewards.fragment.bottom_sheet.RedeemOfferBottomSheetDialogFragment;
import com.raltevik.epicon.ui.rewards.fragment.bottom_sheet.RedeemOfferBottomSheetInjector;
import com.raltevik.epicon.ui.search.fragment.SearchFragment;
import com.raltevik.epicon.ui.search.fragment.SearchFragmentComponent;
import com.raltevik.epicon.ui.settings.fragment.SettingsFragment;
import com.raltevik.epicon.ui.settings.fragment.SettingsFragmentComponent;
import com.raltevik.epicon.ui.shorts.activity.ShortsActivity;
import com.raltevik.epicon.ui.shorts.activity.ShortsActivityComponent;
import com.raltevik.epicon.ui.shorts.fragment.StoriesFragment;
import com.raltevik.epicon.ui.shorts.fragment.StoriesFragmentComponent;
import com.raltevik.epicon.ui.splash.activity.SplashActivity;
import com.raltevik.epicon.ui.splash.activity.SplashActivityComponent;
import com.raltevik.epicon.ui.spotLight.fragment.SpotLightFragment;
import com.raltevik.epicon.ui.spotLight.fragment.SpotLightFragmentComponent;
import com.raltevik.epicon.ui.staticWebView.StaticWebViewActivity;
import com.raltevik.epicon.ui.staticWebView.StaticWebViewActivityComponent;
import com.raltevik.epicon.ui.syncDevice.fragment.SyncDeviceFragment;
import com.raltevik.epicon.ui.syncDevice.fragment.SyncDeviceFragmentComponent;
import com.raltevik.epicon.ui.verifyOTP.activity.VerifyOTPActivity;
import com.raltevik.epicon.ui.verifyOTP.activity.VerifyOTPActivityInjector;
import com.raltevik.epicon.ui.welcome.activity.WelcomeActivity;
import com.raltevik.epicon.ui.welcome.activity.WelcomeActivityInjector;
import com.raltevik.epicon.ui.welcome.fragment.MyListFragment;
import com.raltevik.epicon.ui.welcome.fragment.MyListFragmentInjector;
import com.raltevik.epicon.ui.welcome.fragment.WelcomeSlideFragment;
import com.raltevik.epicon.ui.welcome.fragment.WelcomeSlideFragmentInjector;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Serves only as a namespace for the nested component classes and builder interfaces; all of its
 * members are static nested types.
 */
public final class MyApplication_HiltComponents {
  /**
   * The private constructor keeps the namespace class from being instantiated.
   */
  private MyApplication_HiltComponents() {
  }

  /**
   * Component for a view that is attached under a fragment, so its bindings can see fragment-level
   * objects. It is reachable only through FragmentC.viewWithFragmentComponentBuilder(), so a view
   * that needs it must sit inside a Hilt-injected fragment.
   */
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Builder whose view(...) must be called before build(), because the bound View is part of the
     * component's state.
     */
    interface Builder extends ViewWithFragmentComponentBuilder {
      ViewWithFragmentComponent build();

      /**
       * Binds the given View into the component and returns the builder for chaining. Call it once
       * before build().
       */
      ViewWithFragmentComponentBuilder view(View view);
    }
  }

  /**
   * Fragment-level component. It implements every fragment injector interface, plus
   * DownloadsActivityInjector, so one component type covers all of them, and it also serves the
   * fragment view-model entry point. Each injector interface declares one inject method, which is
   * matched here by its exact name and parameter type. Adding an injector interface to this list
   * without its abstract method, or renaming either side alone, stops the component from
   * compiling.
   */
  public abstract static class FragmentC implements ActivateTvFragmentInjector, ActiveDevicesFragmentInjector,
      YesNoDialogFragmentInjector, ChangePasswordFragmentInjector, ChangeChildPinFragmentInjector,
      SetChildPinFragmentInjector, AboutBottomSheetInjector, DownloadQualityBottomSheetInjector,
      EmailMobileBottomSheetInjector, VerifyOtpBottomSheetInjector, EpisodesFragmentComponent,
      MoreLikeThisFragmentComponent, TrailersNMoreFragmentComponent, CountryCodeDialogFragmentInjector,
      DistroSearchFragmentInjector, DistroEpgBottomSheetInjector, DownloadsActivityInjector,
      ExploreFragmentInjector, GenreListingFragmentInjector, ExploreMidPageFragmentInjector,
      BottomSheetDialogFragmentComponent, HomeFragmentComponent, NewPopularFragmentComponent,
      com.raltevik.epicon.ui.home.fragment.SpotLightFragmentComponent, UpcomingFragmentComponent, LibraryFragmentComponent,
      LoginBottomSheetDialogFragmentInjector, ProfileAvatarDialogFragmentInjector, MusicListingFragmentInjector,
      CancelMembershipComponent, ReferFriendComponent, UpgradePlanComponent, ManageProfileFragmentComponent,
      NotificationFragmentComponent, PageBlockerDialogFragmentComponent, PodcastDetailFragmentInjector,
      PremiumFragmentInjector, RewardsFragmentInjector, CopyOfferBottomSheetInjector,
      RedeemOfferBottomSheetInjector, SearchFragmentComponent, SettingsFragmentComponent,
      StoriesFragmentComponent, SpotLightFragmentComponent, SyncDeviceFragmentComponent, MyListFragmentInjector,
      WelcomeSlideFragmentInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint,
      GeneratedComponent {
    // Returns the factory source that the fragment's default view-model factory uses, so that Hilt
    // view models requested from a fragment are built from this component's graph rather than by
    // plain reflection.
    @Override
    public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    // Each inject method fills the injectable fields of the instance passed in from this
    // component's bindings. The instance must already exist, and the call is expected before its
    // fields are used.
    @Override
    public abstract void injectAboutBottomSheetDialogFragment(AboutBottomSheetDialogFragment fragment);

    @Override
    public abstract void injectActivateTvFragment(ActivateTvFragment fragment);

    @Override
    public abstract void injectActiveDevicesFragment(ActiveDevicesFragment fragment);

    // The method name says membership while the parameter is CancelSubscriptionDialogFragment.
    // Only the parameter type decides which class is filled, and the name must stay equal to the
    // one in CancelMembershipComponent.
    @Override
    public abstract void injectCancelMembershipDialogFragment(CancelSubscriptionDialogFragment fragment);

    @Override
    public abstract void injectChangeChildPinFragment(ChangeChildPinFragment fragment);

    @Override
    public abstract void injectChangePasswordFragment(ChangePasswordFragment fragment);

    @Override
    public abstract void injectCopyOfferBottomSheetDialogFragment(CopyOfferBottomSheetDialogFragment fragment);

    @Override
    public abstract void injectCountryCodeDialogFragment(CountryCodeDialogFragment fragment);

    @Override
    public abstract void injectDistroEpgBottomSheetDialogFragment(DistroEpgBottomSheetDialogFragment fragment);

    @Override
    public abstract void injectDistroSearchFragment(DistroSearchFragment fragment);

    @Override
    public abstract void injectDownloadQualityBottomSheetDialogFragment(DownloadQualityBottomSheetDialogFragment fragment);

    // This method is declared on the fragment component even though its parameter is
    // DownloadsActivity. The instance passed in is therefore filled from FragmentC's bindings, and
    // a FragmentC must exist to call it.
    @Override
    public abstract void injectDownloadsActivity(DownloadsActivity fragment);

    // Takes EmailMobileUpdateBottomSheetFragment, though the name is shorter. The signature must
    // match the one in EmailMobileBottomSheetInjector.
    @Override
    public abstract void injectEmailMobileBottomSheetDialogFragment(EmailMobileUpdateBottomSheetFragment fragment);

    @Override
    public abstract void injectEpisodesFragment(EpisodesFragment fragment);

    @Override
    public abstract void injectExploreFragment(ExploreFragment fragment);

    @Override
    public abstract void injectExploreMidPageFragment(ExploreMidPageFragment fragment);

    @Override
    public abstract void injectGenreListingFragment(GenreListingFragment fragment);

    @Override
    public abstract void injectHomeFragment(HomeFragment fragment);

    @Override
    public abstract void injectLibraryFragment(LibraryFragment fragment);

    @Override
    public abstract void injectLoginBottomSheetDialogFragment(LoginBottomSheetDialogFragment fragment);

    @Override
    public abstract void injectManageProfileFragment(ManageProfileFragment fragment);

    @Override
    public abstract void injectMoreLikeThisFragment(MoreLikeThisFragment fragment);

    // The name has no Fragment suffix, but the parameter is MusicListingFragment. It must keep the
    // same name as in MusicListingFragmentInjector.
    @Override
    public abstract void injectMusicListing(MusicListingFragment fragment);

    @Override
    public abstract void injectMyListFragment(MyListFragment fragment);

    // Injects PopularContentFragment under the name injectNewPopularFragment, which comes from
    // NewPopularFragmentComponent.
    @Override
    public abstract void injectNewPopularFragment(PopularContentFragment fragment);

    @Override
    public abstract void injectNotificationFragment(NotificationFragment fragment);

    @Override
    public abstract void injectPageBlockerDialogFragment(PageBlockerDialogFragment fragment);

    @Override
    public abstract void injectPodcastDetailFragment(PodcastDetailFragment fragment);

    @Override
    public abstract void injectPremiumFragment(PremiumFragment fragment);

    @Override
    public abstract void injectProfileAvatarDialogFragment(ProfileAvatarDialogFragment fragment);

    @Override
    public abstract void injectRedeemOfferBottomSheetDialogFragment(RedeemOfferBottomSheetDialogFragment fragment);

    // Injects ReferFriendDialogFragment although the name says bottom sheet. The name is fixed by
    // ReferFriendComponent.
    @Override
    public abstract void injectReferFriendBottomSheetDialogFragment(ReferFriendDialogFragment fragment);

    @Override
    public abstract void injectRewardsFragment(RewardsFragment fragment);

    @Override
    public abstract void injectSearchFragment(SearchFragment fragment);

    @Override
    public abstract void injectSetChildPinFragment(SetChildPinFragment fragment);

    @Override
    public abstract void injectSettingsFragment(SettingsFragment fragment);

    // Two interfaces share the simple name SpotLightFragmentComponent. The spotLight package one
    // is imported, and the home package one is written with its full name in the implements list.
    // This method and the next come from those two interfaces.
    @Override
    public abstract void injectSpotLightFragment(SpotLightFragment fragment);

    // Injects SpotLightNewFragment from the home package, kept apart from SpotLightFragment so
    // each class gets its own member injection.
    @Override
    public abstract void injectSpotLightNewFragment(SpotLightNewFragment fragment);

    @Override
    public abstract void injectStoriesFragment(StoriesFragment fragment);

    @Override
    public abstract void injectSuperMixBottomSheetDialogFragment(SuperMixBottomSheetDialogFragment fragment);

    @Override
    public abstract void injectSyncDeviceFragment(SyncDeviceFragment fragment);

    // Injects TrailerNMoreFragment through the plural name declared in
    // TrailersNMoreFragmentComponent.
    @Override
    public abstract void injectTrailersNMoreFragment(TrailerNMoreFragment fragment);

    @Override
    public abstract void injectUpcomingContentFragment(UpcomingContentFragment fragment);

    @Override
    public abstract void injectUpgradePlanBottomSheetDialogFragment(UpgradePlanBottomSheetDialogFragment fragment);

    // The parameter type is VerifyOtpBottomSheet, which is what selects the class filled. The
    // longer name is fixed by VerifyOtpBottomSheetInjector.
    @Override
    public abstract void injectVerifyOtpBottomSheetDialogFragment(VerifyOtpBottomSheet fragment);

    @Override
    public abstract void injectWelcomeSlideFragment(WelcomeSlideFragment fragment);

    @Override
    public abstract void injectYesNoDialogFragment(YesNoDialogFragment fragment);

    // Returns a builder for a ViewWithFragmentC child of this fragment component. Each built child
    // shares this fragment's bindings.
    public abstract ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();

    // Builder used to create one FragmentC per fragment. The fragment must be supplied through
    // fragment(...) before build().
    interface Builder extends FragmentComponentBuilder {
      /**
       * Produces the component once the fragment has been set. Building without it breaks the
       * precondition that every fragment-scoped binding can reach its Fragment.
       */
      @Override
      FragmentComponent build();

      /**
       * Binds the Fragment instance into the new component and returns the builder, so calls can
       * be chained as fragment(f).build().
       */
      @Override
      FragmentComponentBuilder fragment(Fragment fragment);
    }
  }

  /**
   * Component for a view attached directly to an activity. It is reachable through
   * ActivityC.viewComponentBuilder(), so it sees activity bindings but no fragment ones.
   */
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Builder requiring view(...) before build(), the same as the fragment-attached variant.
     */
    interface Builder extends ViewComponentBuilder {
      ViewComponent build();

      /**
       * Binds the View into the component being built and returns the builder for chaining.
       */
      ViewComponentBuilder view(View view);
    }
  }

  /**
   * Component created for one view model. Through the view-model factories entry point it supplies
   * the providers that the Hilt view-model factory calls to create instances.
   */
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    /**
     * Maps a view-model key string to the Provider that creates it. The factory looks up the key
     * of the requested class and calls get() on the Provider it finds. A key missing from the map
     * has no Provider here.
     */
    @Override
    public abstract Map<String, Provider<ViewModel>> getHiltViewModelMap();

    /**
     * Builder for ViewModelC. Both savedStateHandle(...) and viewModelLifecycle(...) must be set
     * before build(), because the new component carries both.
     */
    interface Builder extends ViewModelComponentBuilder {
      @Override
      ViewModelComponent build();

      /**
       * Binds the SavedStateHandle for this view model, so any dependency that asks for it gets
       * the handle tied to this one view-model instance.
       */
      @Override
      ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle);

      /**
       * Binds the lifecycle of this view model into the component, which lets objects built here
       * react to the view model being cleared.
       */
      @Override
      ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle);
    }
  }

  /**
   * Activity-level component. It implements every activity injector interface listed, plus the
   * activity view-model entry point and the entry point that FragmentComponentManager uses to get
   * a fragment builder. As in FragmentC, each injector interface contributes one inject method
   * that must be matched here by name and parameter type.
   */
  public abstract static class ActivityC implements ContentDetailActivityInjector, CreatePasswordActivityInjector,
      CustomShowActivityInjector, DeleteAccountPage1Injector, DeleteAccountPage2Injector, DeleteAccountPage3Injector,
      DeleteAccountPage4Injector, DistroTVActivityInjector, VideoViewActivityComponent,
      ForgotPasswordActivityComponent, HelpAndFeedbackActivityComponent, DisplayContentLanguageSelectionComponent,
      LoginActivityInjector, LoginWithPasswordActivityInjector, MainActivityInjector, ManageProfileActivityInjector,
      EditProfileActivityInjector, MusicDetailActivityInjector, MyAccountDetailsComponent,
      TransactionHistoryComponent, PaymentMethodActivityComponent, PersonalizationActivityComponent,
      PlanSummaryActivityComponent, PlansActivityComponent, RegisterActivityInjector, ShortsActivityComponent,
      SplashActivityComponent, StaticWebViewActivityComponent, VerifyOTPActivityInjector, WelcomeActivityInjector,
      ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Returns a builder for FragmentC. FragmentComponentManager calls it through its entry point,
     * so each fragment component is created as a child of this activity's component.
     */
    @Override
    public abstract FragmentComponentBuilder fragmentComponentBuilder();

    /**
     * Gives the activity's default view-model factory its factory source, so Hilt view models
     * requested from an activity are built from this graph.
     */
    @Override
    public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    /**
     * Returns a builder for ViewModelC. Each view model gets its own component, built after its
     * SavedStateHandle and lifecycle are set on this builder.
     */
    public abstract ViewModelComponentBuilder getViewModelComponentBuilder();

    /**
     * Set of view-model keys this activity's factory handles through Hilt. A requested class whose
     * key is not in the set is not created from ViewModelC's provider map.
     */
    public abstract Set<String> getViewModelKeys();

    /**
     * Fills the injectable fields of the given activity from this component's bindings. The
     * activity-level inject methods below all work the same way, each for its own parameter type.
     */
    @Override
    public abstract void injectContentDetailActivity(ContentDetailActivity activity);

    @Override
    public abstract void injectCreatePasswordActivity(CreatePasswordActivity activity);

    @Override
    public abstract void injectCustomShowActivity(CustomShowActivity activity);

    @Override
    public abstract void injectDeleteAccountPage1Activity(DeleteAccountPage1Activity activity);

    @Override
    public abstract void injectDeleteAccountPage2Activity(DeleteAccountPage2Activity activity);

    @Override
    public abstract void injectDeleteAccountPage3Activity(DeleteAccountPage3Activity activity);

    @Override
    public abstract void injectDeleteAccountPage4Activity(DeleteAccountPage4Activity activity);

    /**
     * The parameter is DisplayContentLanguageSelectionActivity, contributed by
     * DisplayContentLanguageSelectionComponent. The name and type must stay identical on both
     * sides.
     */
    @Override
    public abstract void injectDisplayContentLanguageSelectionActivity(DisplayContentLanguageSelectionActivity activity);

    @Override
    public abstract void injectDistroTVActivity(DistroTVActivity activity);

    @Override
    public abstract void injectEditProfileActivity(EditProfileActivity activity);

    @Override
    public abstract void injectForgotPasswordActivity(ForgotPasswordActivity activity);

    @Override
    public abstract void injectHelpAndFeedbackActivity(HelpAndFeedbackActivity activity);

    @Override
    public abstract void injectLoginActivity(LoginActivity activity);

    @Override
    public abstract void injectLoginWithPasswordActivity(LoginWithPasswordActivity activity);

    @Override
    public abstract void injectMainActivity(MainActivity activity);

    @Override
    public abstract void injectManageProfileActivity(ManageProfileActivity activity);

    @Override
    public abstract void injectMusicDetailActivity(MusicDetailActivity activity);

    @Override
    public abstract void injectMyAccountDetailsActivity(MyAccountDetailsActivity activity);

    /**
     * Injects NewVideoViewActivity through the method declared in VideoViewActivityComponent,
     * whose name does not follow the activity class.
     */
    @Override
    public abstract void injectNewVideoViewActivity(NewVideoViewActivity activity);

    @Override
    public abstract void injectPaymentMethodActivity(PaymentMethodActivity activity);

    @Override
    public abstract void injectPersonalizationActivity(PersonalizationActivity activity);

    @Override
    public abstract void injectPlanSummaryActivity(PlanSummaryActivity activity);

    @Override
    public abstract void injectPlansActivity(PlansActivity activity);

    @Override
    public abstract void injectRegisterActivity(RegisterActivity activity);

    @Override
    public abstract void injectShortsActivity(ShortsActivity activity);

    @Override
    public abstract void injectSplashActivity(SplashActivity activity);

    @Override
    public abstract void injectStaticWebViewActivity(StaticWebViewActivity activity);

    @Override
    public abstract void injectTransactionHistoryActivity(TransactionHistoryActivity activity);

    @Override
    public abstract void injectVerifyOTPActivity(VerifyOTPActivity activity);

    @Override
    public abstract void injectWelcomeActivity(WelcomeActivity activity);

    /**
     * Returns a builder for ViewC, so views attached directly to the activity get a child of this
     * component.
     */
    public abstract ViewComponentBuilder viewComponentBuilder();

    /**
     * Builder for ActivityC. activity(...) must be called before build(), since activity-scoped
     * bindings depend on the bound Activity.
     */
    interface Builder extends ActivityComponentBuilder {
      /**
       * Binds the Activity instance and returns the builder for chaining into build().
       */
      @Override
      ActivityComponentBuilder activity(Activity activity);

      /**
       * Creates the activity component once the Activity has been set.
       */
      @Override
      ActivityComponent build();
    }
  }

  /**
   * Component that outlives a single activity instance across configuration changes. It hands out
   * activity component builders and exposes its own lifecycle through the retained-lifecycle entry
   * point.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    /**
     * Returns the builder that ActivityComponentManager reaches through its entry point. Every
     * ActivityC built from this component shares this retained parent.
     */
    @Override
    public abstract ActivityComponentBuilder activityComponentBuilder();

    /**
     * Returns the lifecycle object of this retained component. Code holding it can register for
     * the moment the retained scope is cleared.
     */
    @Override
    public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();

    /**
     * Builder for ActivityRetainedC. It takes no instance, so build() can be called directly.
     */
    interface Builder extends ActivityRetainedComponentBuilder {
      /**
       * Creates a new retained component under the singleton root.
       */
      @Override
      ActivityRetainedComponent build();
    }
  }

  /**
   * Component for an Android Service, built from SingletonC.serviceComponentBuilder(), so service
   * bindings see only singleton-level objects.
   */
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Builder requiring service(...) before build(), so the Service is available to the
     * component's bindings.
     */
    interface Builder extends ServiceComponentBuilder {
      ServiceComponent build();

      /**
       * Binds the Service instance and returns the builder for chaining.
       */
      ServiceComponentBuilder service(Service service);
    }
  }

  /**
   * Root component for the application. It implements MyApplication_GeneratedInjector and the
   * entry point for retained-component builders, and every other component in this tree is
   * reached, directly or through a child, from the builders it exposes.
   */
  public abstract static class SingletonC implements MyApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Returns a set of boolean flags gathered from the bindings, which the fragment context entry
     * point reads to decide whether its fragment context handling is turned off. An empty set
     * leaves the library default in place.
     */
    @Override
    public abstract Set<Boolean> getDisableFragmentGetContextFix();

    /**
     * Returns the builder for ActivityRetainedC, which is where the chain down to activities and
     * fragments starts.
     */
    @Override
    public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();

    /**
     * Returns the builder for ServiceC, the only path shown here for creating service components.
     */
    public abstract ServiceComponentBuilder serviceComponentBuilder();
  }

  /**
   * Maps ViewWithFragmentC.Builder to the library's ViewWithFragmentComponentBuilder type, so a
   * parent that asks for the library type receives this concrete builder.
   */
  interface ViewWithFragmentCBuilderModule {
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Maps FragmentC.Builder to FragmentComponentBuilder, the type
   * ActivityC.fragmentComponentBuilder() returns.
   */
  interface FragmentCBuilderModule {
    /**
     * Declares the single mapping from the concrete builder to the library builder type. An
     * interface with one bind method per builder keeps each mapping separate.
     */
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Maps ViewC.Builder to ViewComponentBuilder, the type returned by
   * ActivityC.viewComponentBuilder().
   */
  interface ViewCBuilderModule {
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Maps ViewModelC.Builder to ViewModelComponentBuilder, the type returned by
   * ActivityC.getViewModelComponentBuilder().
   */
  interface ViewModelCBuilderModule {
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Maps ActivityC.Builder to ActivityComponentBuilder, the type returned by
   * ActivityRetainedC.activityComponentBuilder().
   */
  interface ActivityCBuilderModule {
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Maps ActivityRetainedC.Builder to ActivityRetainedComponentBuilder, the type returned by
   * SingletonC.retainedComponentBuilder().
   */
  interface ActivityRetainedCBuilderModule {
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Maps ServiceC.Builder to ServiceComponentBuilder, the type returned by
   * SingletonC.serviceComponentBuilder(). It is the last of the seven builder mappings, one per
   * component with a Builder.
   */
  interface ServiceCBuilderModule {
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
