/*
 * Wires the app's object graph for Hilt as a tree of nested components: an application-wide
 * SingletonCImpl, then retained-activity, activity, fragment, view, view-model and service
 * components, each made by a small builder that holds references to its parent components.
 * SingletonCImpl lazily creates one shared Context, AppPreferences, EpicAPI,
 * PagingRemoteDataSource, AppDataManager and DeviceInfoSource through DoubleCheck-cached switching
 * providers. ViewModelCImpl maps fully qualified view model class names to providers that
 * construct a fresh view model around the shared AppDataManager and then set its device detail.
 * Builders must receive their required seed values before build, and each component's initialize
 * must run before any provider is read.
 */
package com.raltevik.epicon.utils;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.raltevik.epicon.data.apiservice.EpicAPI;
import com.raltevik.epicon.data.local.AppPreferences;
import com.raltevik.epicon.data.provider.DeviceInfoSource;
import com.raltevik.epicon.data.remote.AppDataManager;
import com.raltevik.epicon.data.remote.PagingRemoteDataSource;
import com.raltevik.epicon.ui.activeDevices.viewModel.ActiveDevicesViewModel;
import com.raltevik.epicon.ui.activeDevices.viewModel.ActiveDevicesViewModel_Factory;
import com.raltevik.epicon.ui.activeDevices.viewModel.ActiveDevicesViewModelKey;
import com.raltevik.epicon.ui.changePassword.viewModel.ChangePasswordViewModel;
import com.raltevik.epicon.ui.changePassword.viewModel.ChangePasswordViewModel_Factory;
import com.raltevik.epicon.ui.changePassword.viewModel.ChangePasswordViewModelKeyProvider;
import com.raltevik.epicon.ui.childPin.fragment.SetChildPinFragment;
import com.raltevik.epicon.ui.childPin.viewModel.ChildPinViewModel;
import com.raltevik.epicon.ui.childPin.viewModel.ChildPinViewModel_Factory;
import com.raltevik.epicon.ui.childPin.viewModel.ChildPinViewModelKeyProvider;
import com.raltevik.epicon.ui.contentDetail.activity.ContentDetailActivity;
import com.raltevik.epicon.ui.contentDetail.viewModel.ContentDetailViewModel;
import com.raltevik.epicon.ui.contentDetail.viewModel.ContentDetailViewModelFactory;
import com.raltevik.epicon.ui.contentDetail.viewModel.ContentDetailViewModelKey;
import com.raltevik.epicon.ui.contentDetail.viewModel.EpisodesViewModel;
import com.raltevik.epicon.ui.contentDetail.viewModel.EpisodesViewModelFactory;
import com.raltevik.epicon.ui.contentDetail.viewModel.EpisodesViewModelKey;
import com.raltevik.epicon.ui.contentDetail.viewModel.MoreLikeThisViewModel;
import com.raltevik.epicon.ui.contentDetail.viewModel.TrailerNMoreViewModel;
import com.raltevik.epicon.ui.contentDetail.viewModel.TrailerNMoreViewModelFactory;
import com.raltevik.epicon.ui.contentDetail.viewModel.TrailerNMoreViewModelKey;
import com.raltevik.epicon.ui.contentDetail.viewModel.MoreLikeThisViewModelFactory;
import com.raltevik.epicon.ui.contentDetail.viewModel.MoreLikeThisViewModelKey;
import com.raltevik.epicon.ui.countryCode.viewModel.CountryCodeViewModel;
import com.raltevik.epicon.ui.countryCode.viewModel.CountryCodeViewModelClassNameProvider;
import com.raltevik.epicon.ui.countryCode.viewModel.CountryCodeViewModelFactory;
import com.raltevik.epicon.ui.createPassword.activity.CreatePasswordActivity;
import com.raltevik.epicon.ui.createPassword.viewModel.CreatePasswordViewModel;
import com.raltevik.epicon.ui.createPassword.viewModel.CreatePasswordViewModelClassNameProvider;
import com.raltevik.epicon.ui.createPassword.viewModel.CreatePasswordViewModelFactory;
import com.raltevik.epicon.ui.customShow.CustomShowActivity;
import com.raltevik.epicon.ui.deleteAccount.activity.DeleteAccountPage1Activity;
import com.raltevik.epicon.ui.deleteAccount.activity.DeleteAccountPage2Activity;
import com.raltevik.epicon.ui.deleteAccount.activity.DeleteAccountPage3Activity;
import com.raltevik.epicon.ui.deleteAccount.activity.DeleteAccountPage4Activity;
import com.raltevik.epicon.ui.deleteAccount.viewModel.DeleteAccountViewModel;
import com.raltevik.epicon.ui.deleteAccount.viewModel.DeleteAccountViewModelFactory;
import com.raltevik.epicon.ui.deleteAccount.viewModel.DeleteAccountViewModelKeyProvider;
import com.raltevik.epicon.ui.distro_search.viewModel.DistroSearchViewModel;
import com.raltevik.epicon.ui.distro_search.viewModel.DistroSearchViewModelFactory;
import com.raltevik.epicon.ui.distro_search.viewModel.DistroSearchViewModelKeyProvider;
import com.raltevik.epicon.ui.distro_tv.activity.DistroTVActivity;
import com.raltevik.epicon.ui.distro_tv.viewModel.DistroTVViewModel;
import com.raltevik.epicon.ui.distro_tv.viewModel.DistroTVViewModelFactory;
import com.raltevik.epicon.ui.distro_tv.viewModel.DistroTVViewModelKeyModule;
import com.raltevik.epicon.ui.downloads.viewModel.DownloadsViewModel;
import com.raltevik.epicon.ui.downloads.viewModel.DownloadsViewModelFactory;
import com.raltevik.epicon.ui.downloads.viewModel.DownloadsViewModelKeyModule;
import com.raltevik.epicon.ui.exoplayer.ui.NewVideoViewActivity;
import com.raltevik.epicon.ui.exoplayer.ui.NewVideoViewActivityViewModel;
import com.raltevik.epicon.ui.exoplayer.ui.NewVideoViewActivityViewModelFactory;
import com.raltevik.epicon.ui.exoplayer.ui.ViewModelClassNameProvider;
import com.raltevik.epicon.ui.explore.fragment.GenreListingFragment;
import com.raltevik.epicon.ui.explore.viewModel.ExploreViewModel;
import com.raltevik.epicon.ui.explore.viewModel.ExploreViewModelFactory;
import com.raltevik.epicon.ui.explore.viewModel.ExploreViewModelKey;
import com.raltevik.epicon.ui.explore_midpage.viewModel.ExploreMidPageViewModel;
import com.raltevik.epicon.ui.explore_midpage.viewModel.ExploreMidPageViewModelFactory;
import com.raltevik.epicon.ui.explore_midpage.viewModel.ExploreMidPageViewModelKey;
import com.raltevik.epicon.ui.forgotPassword.activity.ForgotPasswordActivity;
import com.raltevik.epicon.ui.forgotPassword.viewModel.ForgotPasswordViewModel;
import com.raltevik.epicon.ui.forgotPassword.viewModel.ForgotPasswordViewModel_Factory;
import com.raltevik.epicon.ui.forgotPassword.viewModel.ForgotPasswordViewModelKeyProvider;
import com.raltevik.epicon.ui.help_feedback.activity.HelpAndFeedbackActivity;
import com.raltevik.epicon.ui.help_feedback.viewModel.HelpAndFeedbackViewModel;
import com.raltevik.epicon.ui.help_feedback.viewModel.HelpAndFeedbackViewModel_Factory;
import com.raltevik.epicon.ui.help_feedback.viewModel.HelpAndFeedbackViewModelKeyProvider;
import com.raltevik.epicon.ui.home.fragment.PopularContentFragment;
import com.raltevik.epicon.ui.home.fragment.SpotLightNewFragment;
import com.raltevik.epicon.ui.home.viewModel.HomeViewModel;
import com.raltevik.epicon.ui.home.viewModel.HomeViewModelFactory;
import com.raltevik.epicon.ui.home.viewModel.HomeViewModelKey;
import com.raltevik.epicon.ui.home.viewModel.NewPopularViewModel;
import com.raltevik.epicon.ui.home.viewModel.NewPopularViewModelFactory;
import com.raltevik.epicon.ui.home.viewModel.NewPopularViewModelKey;
import com.raltevik.epicon.ui.home.viewModel.SpotLightNewViewModel;
import com.raltevik.epicon.ui.home.viewModel.SpotLightNewViewModelFactory;
import com.raltevik.epicon.ui.home.viewModel.SpotLightNewViewModelKey;
import com.raltevik.epicon.ui.home.viewModel.SuperMixViewModel;
import com.raltevik.epicon.ui.home.viewModel.UpcomingContentViewModel;
import com.raltevik.epicon.ui.home.viewModel.SuperMixViewModelFactory;
import com.raltevik.epicon.ui.home.viewModel.SuperMixViewModelKey;
import com.raltevik.epicon.ui.home.viewModel.UpcomingContentViewModelFactory;
import com.raltevik.epicon.ui.home.viewModel.UpcomingContentViewModelKey;
import com.raltevik.epicon.ui.language.activity.DisplayContentLanguageSelectionActivity;
import com.raltevik.epicon.ui.language.viewModel.DisplayContentLanguageSelectionViewModel;
import com.raltevik.epicon.ui.language.viewModel.DisplayContentLanguageSelectionViewModelFactory;
import com.raltevik.epicon.ui.language.viewModel.DisplayContentLanguageSelectionViewModelKey;
import com.raltevik.epicon.ui.library.viewModel.LibraryViewModel;
import com.raltevik.epicon.ui.library.viewModel.LibraryViewModelFactory;
import com.raltevik.epicon.ui.library.viewModel.LibraryViewModelKey;
import com.raltevik.epicon.ui.login.activity.LoginActivity;
import com.raltevik.epicon.ui.login.viewmodel.LoginViewModel;
import com.raltevik.epicon.ui.login.viewmodel.LoginViewModelFactory;
import com.raltevik.epicon.ui.login.viewmodel.LoginViewModelKeyProvider;
import com.raltevik.epicon.ui.loginWithPassword.activity.LoginWithPasswordActivity;
import com.raltevik.epicon.ui.loginWithPassword.viewModel.LoginWithPasswordViewModel;
import com.raltevik.epicon.ui.loginWithPassword.viewModel.LoginWithPasswordViewModelFactory;
import com.raltevik.epicon.ui.loginWithPassword.viewModel.LoginWithPasswordViewModelKeyProvider;
import com.raltevik.epicon.ui.main.activity.MainActivity;
import com.raltevik.epicon.ui.main.viewModel.MainViewModel;
import com.raltevik.epicon.ui.main.viewModel.MainViewModelFactory;
import com.raltevik.epicon.ui.main.viewModel.MainViewModelKeyProvider;
import com.raltevik.epicon.ui.manageProfile.activity.ManageProfileActivity;
import com.raltevik.epicon.ui.manageProfile.editProfile.activity.EditProfileActivity;
import com.raltevik.epicon.ui.manageProfile.editProfile.viewModel.EditProfileViewModel;
import com.raltevik.epicon.ui.manageProfile.editProfile.viewModel.EditProfileViewModelFactory;
import com.raltevik.epicon.ui.manageProfile.editProfile.viewModel.EditProfileViewModelKeyProvider;
import com.raltevik.epicon.ui.manageProfile.viewModel.ManageProfileActivityViewModel;
import com.raltevik.epicon.ui.manageProfile.viewModel.ManageProfileActivityViewModelFactory;
import com.raltevik.epicon.ui.manageProfile.viewModel.ManageProfileActivityViewModelKeyProvider;
import com.raltevik.epicon.ui.music.activity.MusicDetailActivity;
import com.raltevik.epicon.ui.music.viewModel.MusicViewModel;
import com.raltevik.epicon.ui.music.viewModel.MusicViewModelFactory;
import com.raltevik.epicon.ui.music.viewModel.MusicViewModelKeyProvider;
import com.raltevik.epicon.ui.myAccount.activity.MyAccountDetailsActivity;
import com.raltevik.epicon.ui.myAccount.activity.TransactionHistoryActivity;
import com.raltevik.epicon.ui.myAccount.viewModel.ManageProfileViewModel;
import com.raltevik.epicon.ui.myAccount.viewModel.ManageProfileViewModelFactory;
import com.raltevik.epicon.ui.myAccount.viewModel.ManageProfileViewModelKey;
import com.raltevik.epicon.ui.myAccount.viewModel.TransactionHistoryViewModel;
import com.raltevik.epicon.ui.myAccount.viewModel.TransactionHistoryViewModelFactory;
import com.raltevik.epicon.ui.myAccount.viewModel.TransactionHistoryViewModelKey;
import com.raltevik.epicon.ui.notification.viewModel.NotificationViewModel;
import com.raltevik.epicon.ui.notification.viewModel.NotificationViewModelFactory;
import com.raltevik.epicon.ui.notification.viewModel.NotificationViewModelKey;
import com.raltevik.epicon.ui.pageBlocker.viewModel.PageBlockerViewModel;
import com.raltevik.epicon.ui.pageBlocker.viewModel.PageBlockerViewModelFactory;
import com.raltevik.epicon.ui.pageBlocker.viewModel.PageBlockerViewModelKey;
import com.raltevik.epicon.ui.paymentMethod.activity.PaymentMethodActivity;
import com.raltevik.epicon.ui.paymentMethod.viewModel.PaymentMethodViewModel;
import com.raltevik.epicon.ui.paymentMethod.viewModel.PaymentMethodViewModelFactory;
import com.raltevik.epicon.ui.paymentMethod.viewModel.PaymentMethodViewModelKeyFactory;
import com.raltevik.epicon.ui.personalization.activity.PersonalizationActivity;
import com.raltevik.epicon.ui.personalization.viewModel.PersonalizationViewModel;
import com.raltevik.epicon.ui.personalization.viewModel.PersonalizationViewModelFactory;
import com.raltevik.epicon.ui.personalization.viewModel.PersonalizationViewModelKeyFactory;
import com.raltevik.epicon.ui.plans.activity.PlanSummaryActivity;
import com.raltevik.epicon.ui.plans.activity.PlansActivity;
import com.raltevik.epicon.ui.plans.viewModel.PlansSummaryViewModel;
import com.raltevik.epicon.ui.plans.viewModel.PlansSummaryViewModelFactory;
import com.raltevik.epicon.ui.plans.viewModel.PlansSummaryViewModelKeyFactory;
import com.raltevik.epicon.ui.plans.viewModel.PlansViewModel;
import com.raltevik.epicon.ui.plans.viewModel.PlansViewModelFactory;
import com.raltevik.epicon.ui.plans.viewModel.PlansViewModelKeyFactory;
import com.raltevik.epicon.ui.podcast.viewModel.PodcastDetailViewModel;
import com.raltevik.epicon.ui.podcast.viewModel.PodcastDetailViewModelProvider;
import com.raltevik.epicon.ui.podcast.viewModel.PodcastDetailViewModelKeyProvider;
import com.raltevik.epicon.ui.register.activity.RegisterActivity;
import com.raltevik.epicon.ui.register.viewModel.RegisterViewModel;
import com.raltevik.epicon.ui.register.viewModel.RegisterViewModelProvider;
import com.raltevik.epicon.ui.register.viewModel.RegisterViewModelKeyProvider;
import com.raltevik.epicon.ui.rewards.viewmodel.RewardsViewModel;
import com.raltevik.epicon.ui.rewards.viewmodel.RewardsViewModelFactory;
import com.raltevik.epicon.ui.rewards.viewmodel.RewardsViewModelKeyProvider;
import com.raltevik.epicon.ui.search.viewModel.SearchViewModel;
import com.raltevik.epicon.ui.search.viewModel.SearchViewModelFactory;
import com.raltevik.epicon.ui.search.viewModel.SearchViewModelKeyProvider;
import com.raltevik.epicon.ui.settings.viewModel.SettingsViewModel;
import com.raltevik.epicon.ui.settings.viewModel.SettingsViewModelFactory;
import com.raltevik.epicon.ui.settings.viewModel.SettingsViewModelKeyProvider;
import com.raltevik.epicon.ui.shorts.activity.ShortsActivity;
import com.raltevik.epicon.ui.shorts.viewModel.ShortsViewModel;
import com.raltevik.epicon.ui.shorts.viewModel.ShortsViewModelClassNameProvider;
import com.raltevik.epicon.ui.shorts.viewModel.ShortsViewModelFactory;
import com.raltevik.epicon.ui.splash.activity.SplashActivity;
import com.raltevik.epicon.ui.splash.viewModel.SplashViewModel;
import com.raltevik.epicon.ui.splash.viewModel.SplashViewModelClassNameProvider;
import com.raltevik.epicon.ui.splash.viewModel.SplashViewModelFactory;
import com.raltevik.epicon.ui.spotLight.viewModel.SpotLightViewModel;
import com.raltevik.epicon.ui.spotLight.viewModel.SpotLightViewModelClassNameProvider;
import com.raltevik.epicon.ui.spotLight.viewModel.SpotLightViewModelFactory;
import com.raltevik.epicon.ui.staticWebView.StaticWebViewActivity;
import com.raltevik.epicon.ui.staticWebView.WebViewViewModel;
import com.raltevik.epicon.ui.staticWebView.WebViewViewModelClassNameProvider;
import com.raltevik.epicon.ui.staticWebView.WebViewViewModelFactory;
import com.raltevik.epicon.ui.syncDevice.viewModel.SyncDeviceViewModel;
import com.raltevik.epicon.ui.syncDevice.viewModel.SyncDeviceViewModelFactory;
import com.raltevik.epicon.ui.syncDevice.viewModel.SyncDeviceViewModelKeyProvider;
import com.raltevik.epicon.ui.verifyOTP.activity.VerifyOTPActivity;
import com.raltevik.epicon.ui.verifyOTP.viewModel.VerifyOTPViewModel;
import com.raltevik.epicon.ui.verifyOTP.viewModel.VerifyOTPViewModelFactory;
import com.raltevik.epicon.ui.verifyOTP.viewModel.VerifyOTPViewModelKeyProvider;
import com.raltevik.epicon.ui.welcome.activity.WelcomeActivity;
import com.raltevik.epicon.ui.welcome.viewModel.WelcomeViewModel;
import com.raltevik.epicon.ui.welcome.viewModel.WelcomeViewModelClassNameProvider;
import com.raltevik.epicon.ui.welcome.viewModel.WelcomeViewModel_Factory;
import com.raltevik.epicon.utils.base.BaseViewModel_MembersInjector;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Entry point to the component tree. Only the static builder is reachable from outside, and the
 * object it builds is a SingletonCImpl hidden behind the MyApplication_HiltComponents.SingletonC
 * type. Every other component in the tree is reached from that root through the builder methods
 * the components expose.
 */
public final class DaggerMyApplication_HiltComponents_SingletonC {
  /**
   * Private so the class acts only as a holder for its nested types and the static builder method.
   * No instance of the outer class is ever created.
   */
  private DaggerMyApplication_HiltComponents_SingletonC() {
  }

  /**
   * Returns a new, empty Builder on each call, so two calls never share module state. The caller
   * must still supply an ApplicationContextModule before build succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the modules needed to create the root component. Only the ApplicationContextModule is
   * stored; the other two setters just check their argument and hand back the builder for
   * chaining.
   */
  public static final class Builder {
    /**
     * Stays null until applicationContextModule is called; build refuses to proceed while it is
     * null, so the singleton component always has a module to pull the Application from.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Accepts an AppModule only to reject null with a NullPointerException. The instance is not
     * stored, so any state it carries has no effect; AppModule's providers are reached through
     * static factory calls inside SingletonCImpl instead.
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Same pattern as appModule: the argument is null-checked and then dropped, and the builder is
     * returned for chaining. Calling it or not changes nothing about the built component.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * The one required input. Preconditions.checkNotNull throws NullPointerException on null, so
     * the field can only ever hold a real module once this returns. Calling it twice keeps the
     * last module passed.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Fails with IllegalStateException if applicationContextModule was never set. Otherwise
     * creates the SingletonCImpl, whose constructor runs initialize so all singleton providers
     * exist before the object is returned. Each build call makes a separate root component with
     * its own cached singletons.
     */
    public MyApplication_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Builder for the view-with-fragment component. The four parent components are fixed at
   * construction by FragmentCImpl; only the View is supplied later, and it must be set before
   * build.
   */
  private static final class ViewWithFragmentCBuilder implements MyApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Mutable and null until view is called; build checks it so the component is never created
     * without a View.
     */
    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    /**
     * Rejects null with NullPointerException and returns this for chaining, matching the
     * ViewWithFragmentC.Builder contract.
     */
    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Throws IllegalStateException if no View was given. The View is passed to
     * ViewWithFragmentCImpl, which does not keep it; the parent references are what the new
     * component holds.
     */
    @Override
    public MyApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builder for a view component attached directly to an activity, not a fragment. It carries the
   * singleton, retained and activity components given by ActivityCImpl.viewComponentBuilder and
   * needs a View before build.
   */
  private static final class ViewCBuilder implements MyApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Null-checks the View and stores it; calling again replaces the earlier View. Returns this so
     * callers can chain build.
     */
    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Refuses to build until a View is set, then creates ViewCImpl with the three stored parent
     * components.
     */
    @Override
    public MyApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Builder for the per-view-model component. It needs both a SavedStateHandle and a
   * ViewModelLifecycle; build checks each one in turn and throws IllegalStateException for the
   * first that is missing. A fresh instance is handed out by ActivityCImpl each time a view model
   * factory or builder is requested.
   */
  private static final class ViewModelCBuilder implements MyApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Null until savedStateHandle is called; required by build.
     */
    private SavedStateHandle savedStateHandle;

    /**
     * Null until viewModelLifecycle is called; required by build.
     */
    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Stores the handle after a null check that throws NullPointerException on null. A second call
     * replaces the first handle.
     */
    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    /**
     * Stores the lifecycle after the same null check and returns the builder for chaining.
     */
    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    /**
     * Checks the SavedStateHandle first, then the ViewModelLifecycle, so an empty builder reports
     * the handle as missing. On success the new ViewModelCImpl immediately runs initialize and has
     * all 51 view model providers ready.
     */
    @Override
    public MyApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Builder for a component scoped to one Android Service. It is created from
   * SingletonCImpl.serviceComponentBuilder and only needs the Service itself.
   */
  private static final class ServiceCBuilder implements MyApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Null-checks and stores the Service, replacing any earlier one, and returns this.
     */
    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    /**
     * Throws IllegalStateException when no Service was set, otherwise creates ServiceCImpl tied to
     * the shared singleton component.
     */
    @Override
    public MyApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Builder for the component that outlives a single activity instance. It takes no seed values,
   * so build can never fail a requirement check.
   */
  private static final class ActivityRetainedCBuilder implements MyApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Each call creates a new ActivityRetainedCImpl with its own cached ActivityRetainedLifecycle;
     * nothing is shared between two built retained components except the singleton parent.
     */
    @Override
    public MyApplication_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * Builder for an activity component. It is obtained from
   * ActivityRetainedCImpl.activityComponentBuilder, so every activity component sits under one
   * retained component, and it needs the Activity before build.
   */
  private static final class ActivityCBuilder implements MyApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Null-checks and stores the Activity; returns this for chaining.
     */
    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Throws IllegalStateException if no Activity was set. ActivityCImpl does not keep the
     * Activity it is given; it stores only the parent components.
     */
    @Override
    public MyApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Builder for a fragment component, created by ActivityCImpl.fragmentComponentBuilder with the
   * singleton, retained and activity components already bound. The Fragment must be supplied
   * before build.
   */
  private static final class FragmentCBuilder implements MyApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Null-checks and stores the Fragment; a second call overwrites the first.
     */
    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    /**
     * Throws IllegalStateException without a Fragment, then creates FragmentCImpl under the same
     * activity component that made this builder.
     */
    @Override
    public MyApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Leaf component for a View hosted inside a fragment. It stores its four ancestors but exposes
   * no bindings of its own, so it has nothing to provide beyond what the ancestors hold.
   */
  private static final class ViewWithFragmentCImpl extends MyApplication_HiltComponents.ViewWithFragmentC {
    @SuppressWarnings("unused")
    private final SingletonCImpl singletonCImpl;

    @SuppressWarnings("unused")
    private final ActivityRetainedCImpl activityRetainedCImpl;

    @SuppressWarnings("unused")
    private final ActivityCImpl activityCImpl;

    @SuppressWarnings("unused")
    private final FragmentCImpl fragmentCImpl;

    /**
     * Self reference kept in the same shape as the other components, which pass their own instance
     * into builders and switching providers.
     */
    @SuppressWarnings("unused")
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    /**
     * The viewParam argument is accepted to match the builder's call but is not assigned to any
     * field.
     */
    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Fragment-level component. Its inject methods for each fragment type have empty bodies, so a
   * fragment passed to them is left unchanged; its real work is handing out the view model factory
   * and the view-with-fragment builder.
   */
  private static final class FragmentCImpl extends MyApplication_HiltComponents.FragmentC {
    @SuppressWarnings("unused")
    private final SingletonCImpl singletonCImpl;

    @SuppressWarnings("unused")
    private final ActivityRetainedCImpl activityRetainedCImpl;

    @SuppressWarnings("unused")
    private final ActivityCImpl activityCImpl;

    /**
     * Self reference passed into ViewWithFragmentCBuilder so a child component can reach this
     * fragment component.
     */
    @SuppressWarnings("unused")
    private final FragmentCImpl fragmentCImpl = this;

    /**
     * Stores the three ancestors; the Fragment argument is not kept.
     */
    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Called when a fragment of this type is injected. The body is empty, so no fields are set on
     * the fragment by this component; the same holds for every inject method in FragmentCImpl.
     */
    @Override
    public void injectPremiumFragment(
        com.raltevik.epicon.ui.premium.fragment.PremiumFragment premiumFragment) {
    }

    @Override
    public void injectCountryCodeDialogFragment(
        com.raltevik.epicon.ui.countryCode.dialogFragment.CountryCodeDialogFragment countryCodeDialogFragment) {
    }

    @Override
    public void injectHomeFragment(
        com.raltevik.epicon.ui.home.fragment.HomeFragment homeFragment) {
    }

    @Override
    public void injectMyListFragment(
        com.raltevik.epicon.ui.welcome.fragment.MyListFragment myListFragment) {
    }

    @Override
    public void injectWelcomeSlideFragment(
        com.raltevik.epicon.ui.welcome.fragment.WelcomeSlideFragment welcomeSlideFragment) {
    }

    @Override
    public void injectNotificationFragment(
        com.raltevik.epicon.ui.notification.fragment.NotificationFragment notificationFragment) {
    }

    @Override
    public void injectSyncDeviceFragment(
        com.raltevik.epicon.ui.syncDevice.fragment.SyncDeviceFragment syncDeviceFragment) {
    }

    @Override
    public void injectDistroSearchFragment(
        com.raltevik.epicon.ui.distro_search.fragment.DistroSearchFragment distroSearchFragment) {
    }

    @Override
    public void injectLoginBottomSheetDialogFragment(
        com.raltevik.epicon.ui.login.bottomSheetDialogFragment.LoginBottomSheetDialogFragment loginBottomSheetDialogFragment) {
    }

    @Override
    public void injectYesNoDialogFragment(
        com.raltevik.epicon.ui.changePassword.dialogFragment.YesNoDialogFragment yesNoDialogFragment) {
    }

    @Override
    public void injectPageBlockerDialogFragment(
        com.raltevik.epicon.ui.pageBlocker.dialogFragment.PageBlockerDialogFragment pageBlockerDialogFragment) {
    }

    @Override
    public void injectProfileAvatarDialogFragment(
        com.raltevik.epicon.ui.manageProfile.profileAvatar.dialogFragment.ProfileAvatarDialogFragment profileAvatarDialogFragment) {
    }

    @Override
    public void injectManageProfileFragment(
        com.raltevik.epicon.ui.myAccount.fragment.ManageProfileFragment manageProfileFragment) {
    }

    @Override
    public void injectSettingsFragment(
        com.raltevik.epicon.ui.settings.fragment.SettingsFragment settingsFragment) {
    }

    @Override
    public void injectCopyOfferBottomSheetDialogFragment(
        com.raltevik.epicon.ui.rewards.fragment.bottom_sheet.CopyOfferBottomSheetDialogFragment copyOfferBottomSheetDialogFragment) {
    }

    @Override
    public void injectRedeemOfferBottomSheetDialogFragment(
        com.raltevik.epicon.ui.rewards.fragment.bottom_sheet.RedeemOfferBottomSheetDialogFragment redeemOfferBottomSheetDialogFragment) {
    }

    @Override
    public void injectRewardsFragment(
        com.raltevik.epicon.ui.rewards.fragment.RewardsFragment rewardsFragment) {
    }

    @Override
    public void injectLibraryFragment(
        com.raltevik.epicon.ui.library.activity.LibraryFragment libraryFragment2) {
    }

    /**
     * Takes a PopularContentFragment even though the method is named for another fragment; the
     * type in the signature is what decides which fragments can be passed.
     */
    @Override
    public void injectNewPopularFragment(PopularContentFragment newPopularFragment) {
    }

    @Override
    public void injectStoriesFragment(
        com.raltevik.epicon.ui.shorts.fragment.StoriesFragment storiesFragment) {
    }

    @Override
    public void injectReferFriendBottomSheetDialogFragment(
        com.raltevik.epicon.ui.myAccount.bottomSheetDialogFragment.ReferFriendDialogFragment referFriendDialogFragment) {
    }

    @Override
    public void injectEpisodesFragment(
        com.raltevik.epicon.ui.contentDetail.fragment.EpisodesFragment episodesFragment) {
    }

    @Override
    public void injectSearchFragment(
        com.raltevik.epicon.ui.search.fragment.SearchFragment searchFragment) {
    }

    @Override
    public void injectExploreFragment(
        com.raltevik.epicon.ui.explore.fragment.ExploreFragment exploreFragment) {
    }

    @Override
    public void injectAboutBottomSheetDialogFragment(
        com.raltevik.epicon.ui.contentDetail.bottomSheetDialogFragment.AboutBottomSheetDialogFragment aboutBottomSheetDialogFragment) {
    }

    @Override
    public void injectSuperMixBottomSheetDialogFragment(
        com.raltevik.epicon.ui.home.bottomSheetDialogFragment.SuperMixBottomSheetDialogFragment superMixBottomSheetDialogFragment) {
    }

    @Override
    public void injectUpgradePlanBottomSheetDialogFragment(
        com.raltevik.epicon.ui.myAccount.bottomSheetDialogFragment.UpgradePlanBottomSheetDialogFragment upgradePlanBottomSheetDialogFragment) {
    }

    @Override
    public void injectVerifyOtpBottomSheetDialogFragment(
        com.raltevik.epicon.ui.contentDetail.bottomSheetDialogFragment.VerifyOtpBottomSheet verifyOtpBottomSheet) {
    }

    @Override
    public void injectEmailMobileBottomSheetDialogFragment(
        com.raltevik.epicon.ui.contentDetail.bottomSheetDialogFragment.EmailMobileUpdateBottomSheetFragment emailMobileUpdateBottomSheetFragment) {
    }

    @Override
    public void injectDownloadQualityBottomSheetDialogFragment(
        com.raltevik.epicon.ui.contentDetail.bottomSheetDialogFragment.DownloadQualityBottomSheetDialogFragment downloadQualityBottomSheetDialogFragment) {
    }

    /**
     * Declared on the fragment component and takes a DownloadsActivity parameter; as with its
     * neighbours, the body is empty.
     */
    @Override
    public void injectDownloadsActivity(
        com.raltevik.epicon.ui.downloads.activity.DownloadsActivity downloadsActivity) {
    }

    @Override
    public void injectUpcomingContentFragment(
        com.raltevik.epicon.ui.home.fragment.UpcomingContentFragment upcomingContentFragment) {
    }

    @Override
    public void injectExploreMidPageFragment(
        com.raltevik.epicon.ui.explore_midpage.activity.ExploreMidPageFragment exploreMidPageFragment) {
    }

    @Override
    public void injectActivateTvFragment(
        com.raltevik.epicon.ui.activateTv.ActivateTvFragment activateTvFragment) {
    }

    @Override
    public void injectMoreLikeThisFragment(
        com.raltevik.epicon.ui.contentDetail.fragment.MoreLikeThisFragment moreLikeThisFragment) {
    }

    @Override
    public void injectTrailersNMoreFragment(
        com.raltevik.epicon.ui.contentDetail.fragment.TrailerNMoreFragment trailerNMoreFragment) {
    }

    @Override
    public void injectMusicListing(
        com.raltevik.epicon.ui.music.fragment.MusicListingFragment musicListingFragment) {
    }

    @Override
    public void injectDistroEpgBottomSheetDialogFragment(
        com.raltevik.epicon.ui.distro_tv.bottomSheetDialogFragment.DistroEpgBottomSheetDialogFragment distroEpgBottomSheetDialogFragment) {
    }

    @Override
    public void injectPodcastDetailFragment(
        com.raltevik.epicon.ui.podcast.activity.PodcastDetailFragment podcastDetailFragment) {
    }

    @Override
    public void injectSpotLightFragment(
        com.raltevik.epicon.ui.spotLight.fragment.SpotLightFragment spotLightFragment) {
    }

    @Override
    public void injectSpotLightNewFragment(SpotLightNewFragment spotLightNewFragment) {
    }

    @Override
    public void injectChangeChildPinFragment(
        com.raltevik.epicon.ui.childPin.fragment.ChangeChildPinFragment changeChildPinFragment) {
    }

    @Override
    public void injectChangePasswordFragment(
        com.raltevik.epicon.ui.changePassword.fragment.ChangePasswordFragment changePasswordFragment) {
    }

    @Override
    public void injectCancelMembershipDialogFragment(
        com.raltevik.epicon.ui.myAccount.bottomSheetDialogFragment.CancelSubscriptionDialogFragment cancelSubscriptionDialogFragment) {
    }

    @Override
    public void injectActiveDevicesFragment(
        com.raltevik.epicon.ui.activeDevices.fragment.ActiveDevicesFragment activeDevicesFragment) {
    }

    @Override
    public void injectGenreListingFragment(GenreListingFragment genreListingFragment) {
    }

    @Override
    public void injectSetChildPinFragment(SetChildPinFragment setChildPinFragment) {
    }

    /**
     * Delegates to the parent activity component, so a fragment and its activity get a factory
     * built from the same set of view model keys and the same singleton and retained components.
     * Each call still creates a new factory object, because the activity method does not cache
     * one.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Returns a new builder per call, carrying this fragment component as the parent of any view
     * created inside the fragment.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * Component for a View attached directly to an activity. It stores its three ancestors and
   * exposes no bindings of its own.
   */
  private static final class ViewCImpl extends MyApplication_HiltComponents.ViewC {
    @SuppressWarnings("unused")
    private final SingletonCImpl singletonCImpl;

    @SuppressWarnings("unused")
    private final ActivityRetainedCImpl activityRetainedCImpl;

    @SuppressWarnings("unused")
    private final ActivityCImpl activityCImpl;

    /**
     * Self reference kept for the same pattern as the other components; nothing in this class
     * reads it.
     */
    @SuppressWarnings("unused")
    private final ViewCImpl viewCImpl = this;

    /**
     * The viewParam argument is not stored; only the ancestor references are assigned.
     */
    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * Activity-level component. Its activity inject methods have empty bodies; its work is to supply
   * the set of view model keys, the view model factory, and builders for fragment and view child
   * components.
   */
  private static final class ActivityCImpl extends MyApplication_HiltComponents.ActivityC {
    @SuppressWarnings("unused")
    private final SingletonCImpl singletonCImpl;

    @SuppressWarnings("unused")
    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self reference that is handed to child builders so fragment and view components can reach
     * their activity component.
     */
    @SuppressWarnings("unused")
    private final ActivityCImpl activityCImpl = this;

    /**
     * The Activity argument is not kept; the component only needs its parents to build children.
     */
    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Empty body: no members are set on the activity here. Every activity inject method in
     * ActivityCImpl follows this same empty pattern.
     */
    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
    }

    @Override
    public void injectWelcomeActivity(WelcomeActivity welcomeActivity) {
    }

    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
    }

    @Override
    public void injectForgotPasswordActivity(ForgotPasswordActivity forgotPasswordActivity) {
    }

    @Override
    public void injectLoginWithPasswordActivity(
        LoginWithPasswordActivity loginWithPasswordActivity) {
    }

    @Override
    public void injectVerifyOTPActivity(VerifyOTPActivity verifyOTPActivity) {
    }

    @Override
    public void injectRegisterActivity(RegisterActivity registerActivity) {
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public void injectManageProfileActivity(ManageProfileActivity manageProfileActivity) {
    }

    @Override
    public void injectHelpAndFeedbackActivity(HelpAndFeedbackActivity helpAndFeedbackActivity) {
    }

    @Override
    public void injectTransactionHistoryActivity(
        TransactionHistoryActivity transactionHistoryActivity) {
    }

    @Override
    public void injectMyAccountDetailsActivity(MyAccountDetailsActivity myAccountDetailsActivity) {
    }

    @Override
    public void injectNewVideoViewActivity(NewVideoViewActivity newVideoViewActivity) {
    }

    @Override
    public void injectMusicDetailActivity(MusicDetailActivity musicDetailActivity) {
    }

    @Override
    public void injectPlansActivity(PlansActivity plansActivity) {
    }

    @Override
    public void injectPlanSummaryActivity(PlanSummaryActivity planSummaryActivity) {
    }

    @Override
    public void injectPaymentMethodActivity(PaymentMethodActivity paymentMethodActivity) {
    }

    @Override
    public void injectCustomShowActivity(CustomShowActivity customShowActivity) {
    }

    @Override
    public void injectCreatePasswordActivity(CreatePasswordActivity createPasswordActivity) {
    }

    @Override
    public void injectPersonalizationActivity(
        PersonalizationActivity personalizationActivity) {
    }

    @Override
    public void injectShortsActivity(ShortsActivity shortsActivity) {
    }

    @Override
    public void injectContentDetailActivity(ContentDetailActivity contentDetailActivity) {
    }

    @Override
    public void injectStaticWebViewActivity(StaticWebViewActivity staticWebViewActivity) {
    }

    @Override
    public void injectDisplayContentLanguageSelectionActivity(
        DisplayContentLanguageSelectionActivity displayContentLanguageSelectionActivity) {
    }

    @Override
    public void injectDeleteAccountPage1Activity(
        DeleteAccountPage1Activity deleteAccountPage1Activity) {
    }

    @Override
    public void injectDeleteAccountPage2Activity(
        DeleteAccountPage2Activity deleteAccountPage2Activity) {
    }

    @Override
    public void injectDeleteAccountPage3Activity(
        DeleteAccountPage3Activity deleteAccountPage3Activity) {
    }

    @Override
    public void injectDeleteAccountPage4Activity(
        DeleteAccountPage4Activity deleteAccountPage4Activity) {
    }

    @Override
    public void injectDistroTVActivity(DistroTVActivity distroTVActivity) {
    }

    @Override
    public void injectEditProfileActivity(EditProfileActivity editProfileActivity) {
    }

    /**
     * Builds the set of view model keys that Hilt's factory uses to decide which view models it
     * should create through getHiltViewModelMap. Each call builds a new immutable set by calling
     * 51 key methods.
     */
    @Override
    public Set<String> getViewModelKeys() {
      // ImmutableSet.of keeps the first of any equal values and drops later duplicates without
      // error, so if two key methods return the same string the set simply ends up smaller than
      // 51. Element order follows the argument order.
      return ImmutableSet.of(ActiveDevicesViewModelKey.getViewModelKey(), ChangePasswordViewModelKeyProvider.get(), ChildPinViewModelKeyProvider.get(), ContentDetailViewModelKey.getKey(), CountryCodeViewModelClassNameProvider.provideClassName(), CreatePasswordViewModelClassNameProvider.provideClassName(), DeleteAccountViewModelKeyProvider.getViewModelKey(), DisplayContentLanguageSelectionViewModelKey.provideKey(), DistroSearchViewModelKeyProvider.getViewModelKey(), DistroTVViewModelKeyModule.getKey(), DownloadsViewModelKeyModule.getKey(), EditProfileViewModelKeyProvider.getKey(), EpisodesViewModelKey.getKey(), ExploreMidPageViewModelKey.getKey(), ExploreViewModelKey.getKey(), ForgotPasswordViewModelKeyProvider.provideClassName(), HelpAndFeedbackViewModelKeyProvider.provideClassName(), HomeViewModelKey.provideKey(), LibraryViewModelKey.provideKey(), LoginViewModelKeyProvider.getKey(), LoginWithPasswordViewModelKeyProvider.getKey(), MainViewModelKeyProvider.getKey(), ManageProfileActivityViewModelKeyProvider.getKey(), ManageProfileViewModelKey.getKey(), MoreLikeThisViewModelKey.getKey(), MusicViewModelKeyProvider.getKey(), NewPopularViewModelKey.provideKey(), ViewModelClassNameProvider.provideClassName(), NotificationViewModelKey.getKey(), PageBlockerViewModelKey.getKey(), PaymentMethodViewModelKeyFactory.newInstance(), PersonalizationViewModelKeyFactory.newInstance(), PlansSummaryViewModelKeyFactory.newInstance(), PlansViewModelKeyFactory.newInstance(), PodcastDetailViewModelKeyProvider.provideKey(), RegisterViewModelKeyProvider.provideKey(), RewardsViewModelKeyProvider.key(), SearchViewModelKeyProvider.key(), SettingsViewModelKeyProvider.key(), ShortsViewModelClassNameProvider.getClassNameKey(), SplashViewModelClassNameProvider.getClassNameKey(), SpotLightNewViewModelKey.provideKey(), SpotLightViewModelClassNameProvider.getClassNameKey(), SuperMixViewModelKey.provideKey(), SyncDeviceViewModelKeyProvider.provideKey(), TrailerNMoreViewModelKey.getKey(), TransactionHistoryViewModelKey.getKey(), UpcomingContentViewModelKey.provideKey(), VerifyOTPViewModelKeyProvider.provideKey(), WebViewViewModelClassNameProvider.getClassNameKey(), WelcomeViewModelClassNameProvider.provideClassName());
    }

    /**
     * Returns a fresh ViewModelCBuilder each call, because that builder holds a SavedStateHandle
     * and lifecycle for a single view model and must not be reused across view models.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Combines a new key set with a new ViewModelCBuilder into Hilt's internal factory. Nothing is
     * cached, so each call repeats the 51 key lookups and creates fresh objects; FragmentCImpl
     * also ends up here through delegation.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * New builder per call, bound to this activity component, for views created directly in the
     * activity.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * New builder per call; all fragments built from it share this activity component and, through
     * it, the same retained and singleton components.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }
  }

  /**
   * Per-view-model component. It holds 51 providers, one for each view model type, and exposes
   * them through getHiltViewModelMap keyed by fully qualified class name. None of the providers
   * cache, so each get builds a new view model.
   */
  private static final class ViewModelCImpl extends MyApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self reference handed to each SwitchingProvider so its get can call this component's private
     * inject methods.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Assigned in initialize; left null until then, so nothing may read it before the constructor
     * finishes. The same holds for all 51 provider fields below.
     */
    private Provider<ActiveDevicesViewModel> activeDevicesViewModelProvider;

    private Provider<ChangePasswordViewModel> changePasswordViewModelProvider;

    private Provider<ChildPinViewModel> childPinViewModelProvider;

    private Provider<ContentDetailViewModel> contentDetailViewModelProvider;

    private Provider<CountryCodeViewModel> countryCodeViewModelProvider;

    private Provider<CreatePasswordViewModel> createPasswordViewModelProvider;

    private Provider<DeleteAccountViewModel> deleteAccountViewModelProvider;

    private Provider<DisplayContentLanguageSelectionViewModel> displayContentLanguageSelectionViewModelProvider;

    private Provider<DistroSearchViewModel> distroSearchViewModelProvider;

    private Provider<DistroTVViewModel> distroTVViewModelProvider;

    private Provider<DownloadsViewModel> downloadsViewModelProvider;

    private Provider<EditProfileViewModel> editProfileViewModelProvider;

    private Provider<EpisodesViewModel> episodesViewModelProvider;

    private Provider<ExploreMidPageViewModel> exploreMidPageViewModelProvider;

    private Provider<ExploreViewModel> exploreViewModelProvider;

    private Provider<ForgotPasswordViewModel> forgotPasswordViewModelProvider;

    private Provider<HelpAndFeedbackViewModel> helpAndFeedbackViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<LibraryViewModel> libraryViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<LoginWithPasswordViewModel> loginWithPasswordViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<ManageProfileActivityViewModel> manageProfileActivityViewModelProvider;

    private Provider<ManageProfileViewModel> manageProfileViewModelProvider;

    private Provider<MoreLikeThisViewModel> moreLikeThisViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<NewPopularViewModel> newPopularViewModelProvider;

    private Provider<NewVideoViewActivityViewModel> newVideoViewActivityViewModelProvider;

    private Provider<NotificationViewModel> notificationViewModelProvider;

    private Provider<PageBlockerViewModel> pageBlockerViewModelProvider;

    private Provider<PaymentMethodViewModel> paymentMethodViewModelProvider;

    private Provider<PersonalizationViewModel> personalizationViewModelProvider;

    private Provider<PlansSummaryViewModel> plansSummaryViewModelProvider;

    private Provider<PlansViewModel> plansViewModelProvider;

    private Provider<PodcastDetailViewModel> podcastDetailViewModelProvider;

    private Provider<RegisterViewModel> registerViewModelProvider;

    private Provider<RewardsViewModel> rewardsViewModelProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<ShortsViewModel> shortsViewModelProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private Provider<SpotLightNewViewModel> spotLightNewViewModelProvider;

    private Provider<SpotLightViewModel> spotLightViewModelProvider;

    private Provider<SuperMixViewModel> superMixViewModelProvider;

    private Provider<SyncDeviceViewModel> syncDeviceViewModelProvider;

    private Provider<TrailerNMoreViewModel> trailerNMoreViewModelProvider;

    private Provider<TransactionHistoryViewModel> transactionHistoryViewModelProvider;

    private Provider<UpcomingContentViewModel> upcomingContentViewModelProvider;

    private Provider<VerifyOTPViewModel> verifyOTPViewModelProvider;

    private Provider<WebViewViewModel> webViewViewModelProvider;

    private Provider<WelcomeViewModel> welcomeViewModelProvider;

    /**
     * Stores the parent components first and only then calls initialize, because the switching
     * providers created there capture singletonCImpl and activityRetainedCImpl and would see null
     * if the order were reversed.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Gives each field a SwitchingProvider whose id selects the matching case in
     * SwitchingProvider.get. The ids run 0 to 50 in the same order as the fields, so changing a
     * field's id without changing its case would make the unchecked cast return the wrong view
     * model type.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Id 0 maps to case 0 in SwitchingProvider.get, which constructs an ActiveDevicesViewModel.
      this.activeDevicesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.changePasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.childPinViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.contentDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.countryCodeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.createPasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.deleteAccountViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.displayContentLanguageSelectionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.distroSearchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.distroTVViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.downloadsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.editProfileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.episodesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.exploreMidPageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.exploreViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.forgotPasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.helpAndFeedbackViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      // Example of the id scheme: id 17 reaches case 17, which calls
      // HomeViewModelFactory.newInstance with the shared AppDataManager and then
      // injectHomeViewModel.
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.libraryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.loginWithPasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.manageProfileActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.manageProfileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.moreLikeThisViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.musicViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.newPopularViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.newVideoViewActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.notificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.pageBlockerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.paymentMethodViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.personalizationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.plansSummaryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.plansViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.podcastDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.registerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.rewardsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.searchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
      this.shortsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39);
      this.splashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 40);
      this.spotLightNewViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 41);
      this.spotLightViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 42);
      this.superMixViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 43);
      this.syncDeviceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 44);
      this.trailerNMoreViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 45);
      this.transactionHistoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 46);
      this.upcomingContentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 47);
      this.verifyOTPViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 48);
      this.webViewViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 49);
      // Id 50 is the highest id assigned; any id above it would land in the default branch and
      // throw AssertionError.
      this.welcomeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 50);
    }

    // Every view model receives the shared device detail provider after construction.
    private ActiveDevicesViewModel injectActiveDevicesViewModel(ActiveDevicesViewModel instance) {
      // Reading provideDeviceDetailProvider through DoubleCheck means every view model built here
      // receives the same DeviceInfoSource object, created the first time any view model asks for
      // it.
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    /**
     * Same two-step pattern as the other inject methods: the view model is constructed first by
     * its factory and this method adds the device detail afterwards, then returns the same
     * instance so the switching provider can return it directly.
     */
    private ChangePasswordViewModel injectChangePasswordViewModel(ChangePasswordViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    private ChildPinViewModel injectChildPinViewModel(ChildPinViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    /**
     * The instance passed here comes from ContentDetailViewModelFactory.create rather than a
     * newInstance call; the device detail is set the same way regardless of which factory method
     * produced it.
     */
    private ContentDetailViewModel injectContentDetailViewModel(ContentDetailViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    private CountryCodeViewModel injectCountryCodeViewModel(CountryCodeViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    private CreatePasswordViewModel injectCreatePasswordViewModel(CreatePasswordViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    private DeleteAccountViewModel injectDeleteAccountViewModel(DeleteAccountViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    private DisplayContentLanguageSelectionViewModel injectDisplayContentLanguageSelectionViewModel(
        DisplayContentLanguageSelectionViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    private DistroSearchViewModel injectDistroSearchViewModel(DistroSearchViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    private DistroTVViewModel injectDistroTVViewModel(DistroTVViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    private DownloadsViewModel injectDownloadsViewModel(DownloadsViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    private EditProfileViewModel injectEditProfileViewModel(EditProfileViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    private EpisodesViewModel injectEpisodesViewModel(EpisodesViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    private ExploreMidPageViewModel injectExploreMidPageViewModel(ExploreMidPageViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    private ExploreViewModel injectExploreViewModel(ExploreViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    private ForgotPasswordViewModel injectForgotPasswordViewModel(ForgotPasswordViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    private HelpAndFeedbackViewModel injectHelpAndFeedbackViewModel(HelpAndFeedbackViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    private HomeViewModel injectHomeViewModel(HomeViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    private LibraryViewModel injectLibraryViewModel(LibraryViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    private LoginViewModel injectLoginViewModel(LoginViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    private LoginWithPasswordViewModel injectLoginWithPasswordViewModel(
        LoginWithPasswordViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    private MainViewModel injectMainViewModel(MainViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    private ManageProfileActivityViewModel injectManageProfileActivityViewModel(
        ManageProfileActivityViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    private ManageProfileViewModel injectManageProfileViewModel(ManageProfileViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    private MoreLikeThisViewModel injectMoreLikeThisViewModel(MoreLikeThisViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    private MusicViewModel injectMusicViewModel(MusicViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    private NewPopularViewModel injectNewPopularViewModel(NewPopularViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    private NewVideoViewActivityViewModel injectNewVideoViewActivityViewModel(
        NewVideoViewActivityViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    private NotificationViewModel injectNotificationViewModel(NotificationViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    private PageBlockerViewModel injectPageBlockerViewModel(PageBlockerViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    private PaymentMethodViewModel injectPaymentMethodViewModel(PaymentMethodViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    private PersonalizationViewModel injectPersonalizationViewModel(PersonalizationViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    private PlansSummaryViewModel injectPlansSummaryViewModel(PlansSummaryViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    private PlansViewModel injectPlansViewModel(PlansViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    /**
     * Receives an instance made by PodcastDetailViewModelProvider.newInstance and sets its device
     * detail like the others.
     */
    private PodcastDetailViewModel injectPodcastDetailViewModel(PodcastDetailViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    private RegisterViewModel injectRegisterViewModel(RegisterViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    private RewardsViewModel injectRewardsViewModel(RewardsViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    private SearchViewModel injectSearchViewModel(SearchViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    private SettingsViewModel injectSettingsViewModel(SettingsViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    private ShortsViewModel injectShortsViewModel(ShortsViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    private SplashViewModel injectSplashViewModel(SplashViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    private SpotLightNewViewModel injectSpotLightNewViewModel(SpotLightNewViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    private SpotLightViewModel injectSpotLightViewModel(SpotLightViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    private SuperMixViewModel injectSuperMixViewModel(SuperMixViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    private SyncDeviceViewModel injectSyncDeviceViewModel(SyncDeviceViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    private TrailerNMoreViewModel injectTrailerNMoreViewModel(TrailerNMoreViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    private TransactionHistoryViewModel injectTransactionHistoryViewModel(
        TransactionHistoryViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    private UpcomingContentViewModel injectUpcomingContentViewModel(UpcomingContentViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    private VerifyOTPViewModel injectVerifyOTPViewModel(VerifyOTPViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    private WebViewViewModel injectWebViewViewModel(WebViewViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    private WelcomeViewModel injectWelcomeViewModel(WelcomeViewModel instance) {
      BaseViewModel_MembersInjector.injectDeviceDetail(instance, singletonCImpl.provideDeviceDetailProvider.get());
      return instance;
    }

    /**
     * Builds a new immutable map on each call from class-name strings to the providers assigned in
     * initialize. The raw Provider casts let typed providers sit in a map of Provider of
     * ViewModel; the unchecked warning is suppressed because each provider does return a ViewModel
     * subtype.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // builderWithExpectedSize(51) only presizes the builder. build throws
      // IllegalArgumentException if the same key is put twice, so each class name must appear
      // once. Lookups are exact string matches, so a name that does not match a key finds no
      // provider in this map.
      return ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(51).put("com.raltevik.epicon.ui.activeDevices.viewModel.ActiveDevicesViewModel", (Provider) activeDevicesViewModelProvider)
          .put("com.raltevik.epicon.ui.changePassword.viewModel.ChangePasswordViewModel", (Provider) changePasswordViewModelProvider)
          .put("com.raltevik.epicon.ui.childPin.viewModel.ChildPinViewModel", (Provider) childPinViewModelProvider)
          .put("com.raltevik.epicon.ui.contentDetail.viewModel.ContentDetailViewModel", (Provider) contentDetailViewModelProvider)
          .put("com.raltevik.epicon.ui.countryCode.viewModel.CountryCodeViewModel", (Provider) countryCodeViewModelProvider)
          .put("com.raltevik.epicon.ui.createPassword.viewModel.CreatePasswordViewModel", (Provider) createPasswordViewModelProvider)
          .put("com.raltevik.epicon.ui.deleteAccount.viewModel.DeleteAccountViewModel", (Provider) deleteAccountViewModelProvider)
          .put("com.raltevik.epicon.ui.language.viewModel.DisplayContentLanguageSelectionViewModel", (Provider) displayContentLanguageSelectionViewModelProvider)
          .put("com.raltevik.epicon.ui.distro_search.viewModel.DistroSearchViewModel", (Provider) distroSearchViewModelProvider)
          .put("com.raltevik.epicon.ui.distro_tv.viewModel.DistroTVViewModel", (Provider) distroTVViewModelProvider)
          .put("com.raltevik.epicon.ui.downloads.viewModel.DownloadsViewModel", (Provider) downloadsViewModelProvider)
          .put("com.raltevik.epicon.ui.manageProfile.editProfile.viewModel.EditProfileViewModel", (Provider) editProfileViewModelProvider)
          .put("com.raltevik.epicon.ui.contentDetail.viewModel.EpisodesViewModel", (Provider) episodesViewModelProvider)
          .put("com.raltevik.epicon.ui.explore_midpage.viewModel.ExploreMidPageViewModel", (Provider) exploreMidPageViewModelProvider)
          .put("com.raltevik.epicon.ui.explore.viewModel.ExploreViewModel", (Provider) exploreViewModelProvider)
          .put("com.raltevik.epicon.ui.forgotPassword.viewModel.ForgotPasswordViewModel", (Provider) forgotPasswordViewModelProvider)
          .put("com.raltevik.epicon.ui.help_feedback.viewModel.HelpAndFeedbackViewModel", (Provider) helpAndFeedbackViewModelProvider)
          .put("com.raltevik.epicon.ui.home.viewModel.HomeViewModel", (Provider) homeViewModelProvider)
          .put("com.raltevik.epicon.ui.library.viewModel.LibraryViewModel", (Provider) libraryViewModelProvider)
          .put("com.raltevik.epicon.ui.login.viewmodel.LoginViewModel", (Provider) loginViewModelProvider)
          .put("com.raltevik.epicon.ui.loginWithPassword.viewModel.LoginWithPasswordViewModel", (Provider) loginWithPasswordViewModelProvider)
          .put("com.raltevik.epicon.ui.main.viewModel.MainViewModel", (Provider) mainViewModelProvider)
          .put("com.raltevik.epicon.ui.manageProfile.viewModel.ManageProfileActivityViewModel", (Provider) manageProfileActivityViewModelProvider)
          .put("com.raltevik.epicon.ui.myAccount.viewModel.ManageProfileViewModel", (Provider) manageProfileViewModelProvider)
          .put("com.raltevik.epicon.ui.contentDetail.viewModel.MoreLikeThisViewModel", (Provider) moreLikeThisViewModelProvider)
          .put("com.raltevik.epicon.ui.music.viewModel.MusicViewModel", (Provider) musicViewModelProvider)
          .put("com.raltevik.epicon.ui.home.viewModel.NewPopularViewModel", (Provider) newPopularViewModelProvider)
          .put("com.raltevik.epicon.ui.exoplayer.ui.NewVideoViewActivityViewModel", (Provider) newVideoViewActivityViewModelProvider)
          .put("com.raltevik.epicon.ui.notification.viewModel.NotificationViewModel", (Provider) notificationViewModelProvider)
          .put("com.raltevik.epicon.ui.pageBlocker.viewModel.PageBlockerViewModel", (Provider) pageBlockerViewModelProvider)
          .put("com.raltevik.epicon.ui.paymentMethod.viewModel.PaymentMethodViewModel", (Provider) paymentMethodViewModelProvider)
          .put("com.raltevik.epicon.ui.personalization.viewModel.PersonalizationViewModel", (Provider) personalizationViewModelProvider)
          .put("com.raltevik.epicon.ui.plans.viewModel.PlansSummaryViewModel", (Provider) plansSummaryViewModelProvider)
          .put("com.raltevik.epicon.ui.plans.viewModel.PlansViewModel", (Provider) plansViewModelProvider)
          .put("com.raltevik.epicon.ui.podcast.viewModel.PodcastDetailViewModel", (Provider) podcastDetailViewModelProvider)
          .put("com.raltevik.epicon.ui.register.viewModel.RegisterViewModel", (Provider) registerViewModelProvider)
          .put("com.raltevik.epicon.ui.rewards.viewmodel.RewardsViewModel", (Provider) rewardsViewModelProvider)
          .put("com.raltevik.epicon.ui.search.viewModel.SearchViewModel", (Provider) searchViewModelProvider)
          .put("com.raltevik.epicon.ui.settings.viewModel.SettingsViewModel", (Provider) settingsViewModelProvider)
          .put("com.raltevik.epicon.ui.shorts.viewModel.ShortsViewModel", (Provider) shortsViewModelProvider)
          .put("com.raltevik.epicon.ui.splash.viewModel.SplashViewModel", (Provider) splashViewModelProvider)
          .put("com.raltevik.epicon.ui.home.viewModel.SpotLightNewViewModel", (Provider) spotLightNewViewModelProvider)
          .put("com.raltevik.epicon.ui.spotLight.viewModel.SpotLightViewModel", (Provider) spotLightViewModelProvider)
          .put("com.raltevik.epicon.ui.home.viewModel.SuperMixViewModel", (Provider) superMixViewModelProvider)
          .put("com.raltevik.epicon.ui.syncDevice.viewModel.SyncDeviceViewModel", (Provider) syncDeviceViewModelProvider)
          .put("com.raltevik.epicon.ui.contentDetail.viewModel.TrailerNMoreViewModel", (Provider) trailerNMoreViewModelProvider)
          .put("com.raltevik.epicon.ui.myAccount.viewModel.TransactionHistoryViewModel", (Provider) transactionHistoryViewModelProvider)
          .put("com.raltevik.epicon.ui.home.viewModel.UpcomingContentViewModel", (Provider) upcomingContentViewModelProvider)
          .put("com.raltevik.epicon.ui.verifyOTP.viewModel.VerifyOTPViewModel", (Provider) verifyOTPViewModelProvider)
          .put("com.raltevik.epicon.ui.staticWebView.WebViewViewModel", (Provider) webViewViewModelProvider)
          .put("com.raltevik.epicon.ui.welcome.viewModel.WelcomeViewModel", (Provider) welcomeViewModelProvider).build();
    }

    /**
     * One provider class serves all 51 view model bindings by switching on an integer id instead
     * of having one class per type. It holds the three components it needs so get can reach the
     * singleton AppDataManager and the private inject methods.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Chooses the case in get; fixed at construction and valid only from 0 to 50.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      /**
       * Each call constructs a brand-new view model: the factory gets the shared AppDataManager
       * from the singleton component, then the view model's inject method sets the shared
       * DeviceInfoSource. Calling get twice on the same provider therefore yields two different
       * view models backed by the same AppDataManager.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The id decides both the constructor used and the inject method applied. Every case, 0
        // through 50, passes exactly one argument, singletonCImpl.appDataManagerProvider.get(), to
        // its factory.
        switch (id) {
          case 0:
          // Trace for id 0: appDataManagerProvider.get creates or reuses the AppDataManager,
          // ActiveDevicesViewModel_Factory.newInstance builds the view model around it, and
          // injectActiveDevicesViewModel sets the device detail before the cast to T.
          return (T) viewModelCImpl.injectActiveDevicesViewModel(ActiveDevicesViewModel_Factory.newInstance(singletonCImpl.appDataManagerProvider.get()));

          case 1:
          return (T) viewModelCImpl.injectChangePasswordViewModel(ChangePasswordViewModel_Factory.newInstance(singletonCImpl.appDataManagerProvider.get()));

          case 2:
          return (T) viewModelCImpl.injectChildPinViewModel(ChildPinViewModel_Factory.newInstance(singletonCImpl.appDataManagerProvider.get()));

          case 3:
          // Uses the factory's create method instead of newInstance; cases 12, 24 and 45 do the
          // same.
          return (T) viewModelCImpl.injectContentDetailViewModel(ContentDetailViewModelFactory.create(singletonCImpl.appDataManagerProvider.get()));

          case 4:
          return (T) viewModelCImpl.injectCountryCodeViewModel(CountryCodeViewModelFactory.newInstance(singletonCImpl.appDataManagerProvider.get()));

          case 5:
          return (T) viewModelCImpl.injectCreatePasswordViewModel(CreatePasswordViewModelFactory.newInstance(singletonCImpl.appDataManagerProvider.get()));

          case 6:
          return (T) viewModelCImpl.injectDeleteAccountViewModel(DeleteAccountViewModelFactory.newInstance(singletonCImpl.appDataManagerProvider.get()));

          case 7:
          return (T) viewModelCImpl.injectDisplayContentLanguageSelectionViewModel(DisplayContentLanguageSelectionViewModelFactory.newInstance(singletonCImpl.appDataManagerProvider.get()));

          case 8:
          return (T) viewModelCImpl.injectDistroSearchViewModel(DistroSearchViewModelFactory.newInstance(singletonCImpl.appDataManagerProvider.get()));

          case 9:
          return (T) viewModelCImpl.injectDistroTVViewModel(DistroTVViewModelFactory.newInstance(singletonCImpl.appDataManagerProvider.get()));

          case 10:
          return (T) viewModelCImpl.injectDownloadsViewModel(DownloadsViewModelFactory.newInstance(singletonCImpl.appDataManagerProvider.get()));

          case 11:
          return (T) viewModelCImpl.injectEditProfileViewModel(EditProfileViewModelFactory.newInstance(singletonCImpl.appDataManagerProvider.get()));

          case 12:
          return (T) viewModelCImpl.injectEpisodesViewModel(EpisodesViewModelFactory.create(singletonCImpl.appDataManagerProvider.get()));

          case 13:
          return (T) viewModelCImpl.injectExploreMidPageViewModel(ExploreMidPageViewModelFactory.newInstance(singletonCImpl.appDataManagerProvider.get()));

          case 14:
          return (T) viewModelCImpl.injectExploreViewModel(ExploreViewModelFactory.newInstance(singletonCImpl.appDataManagerProvider.get()));

          case 15:
          return (T) viewModelCImpl.injectForgotPasswordViewModel(ForgotPasswordViewModel_Factory.newInstance(singletonCImpl.appDataManagerProvider.get()));

          case 16:
          return (T) viewModelCImpl.injectHelpAndFeedbackViewModel(HelpAndFeedbackViewModel_Factory.newInstance(singletonCImpl.appDataManagerProvider.get()));

          case 17:
          return (T) viewModelCImpl.injectHomeViewModel(HomeViewModelFactory.newInstance(singletonCImpl.appDataManagerProvider.get()));

          case 18:
          return (T) viewModelCImpl.injectLibraryViewModel(LibraryViewModelFactory.newInstance(singletonCImpl.appDataManagerProvider.get()));

          case 19:
          return (T) viewModelCImpl.injectLoginViewModel(LoginViewModelFactory.newInstance(singletonCImpl.appDataManagerProvider.get()));

          case 20:
          return (T) viewModelCImpl.injectLoginWithPasswordViewModel(LoginWithPasswordViewModelFactory.newInstance(singletonCImpl.appDataManagerProvider.get()));

          case 21:
          return (T) viewModelCImpl.injectMainViewModel(MainViewModelFactory.newInstance(singletonCImpl.appDataManagerProvider.get()));

          case 22:
          return (T) viewModelCImpl.injectManageProfileActivityViewModel(ManageProfileActivityViewModelFactory.newInstance(singletonCImpl.appDataManagerProvider.get()));

          case 23:
          return (T) viewModelCImpl.injectManageProfileViewModel(ManageProfileViewModelFactory.newInstance(singletonCImpl.appDataManagerProvider.get()));

          case 24:
          return (T) viewModelCImpl.injectMoreLikeThisViewModel(MoreLikeThisViewModelFactory.create(singletonCImpl.appDataManagerProvider.get()));

          case 25:
          return (T) viewModelCImpl.injectMusicViewModel(MusicViewModelFactory.newInstance(singletonCImpl.appDataManagerProvider.get()));

          case 26:
          return (T) viewModelCImpl.injectNewPopularViewModel(NewPopularViewModelFactory.newInstance(singletonCImpl.appDataManagerProvider.get()));

          case 27:
          return (T) viewModelCImpl.injectNewVideoViewActivityViewModel(NewVideoViewActivityViewModelFactory.newInstance(singletonCImpl.appDataManagerProvider.get()));

          case 28:
          return (T) viewModelCImpl.injectNotificationViewModel(NotificationViewModelFactory.newInstance(singletonCImpl.appDataManagerProvider.get()));

          case 29:
          return (T) viewModelCImpl.injectPageBlockerViewModel(PageBlockerViewModelFactory.newInstance(singletonCImpl.appDataManagerProvider.get()));

          case 30:
          return (T) viewModelCImpl.injectPaymentMethodViewModel(PaymentMethodViewModelFactory.newInstance(singletonCImpl.appDataManagerProvider.get()));

          case 31:
          return (T) viewModelCImpl.injectPersonalizationViewModel(PersonalizationViewModelFactory.newInstance(singletonCImpl.appDataManagerProvider.get()));

          case 32:
          return (T) viewModelCImpl.injectPlansSummaryViewModel(PlansSummaryViewModelFactory.newInstance(singletonCImpl.appDataManagerProvider.get()));

          case 33:
          return (T) viewModelCImpl.injectPlansViewModel(PlansViewModelFactory.newInstance(singletonCImpl.appDataManagerProvider.get()));

          case 34:
          // The view model is built by PodcastDetailViewModelProvider.newInstance; case 35 uses
          // RegisterViewModelProvider in the same way.
          return (T) viewModelCImpl.injectPodcastDetailViewModel(PodcastDetailViewModelProvider.newInstance(singletonCImpl.appDataManagerProvider.get()));

          case 35:
          return (T) viewModelCImpl.injectRegisterViewModel(RegisterViewModelProvider.newInstance(singletonCImpl.appDataManagerProvider.get()));

          case 36:
          return (T) viewModelCImpl.injectRewardsViewModel(RewardsViewModelFactory.newInstance(singletonCImpl.appDataManagerProvider.get()));

          case 37:
          return (T) viewModelCImpl.injectSearchViewModel(SearchViewModelFactory.newInstance(singletonCImpl.appDataManagerProvider.get()));

          case 38:
          return (T) viewModelCImpl.injectSettingsViewModel(SettingsViewModelFactory.newInstance(singletonCImpl.appDataManagerProvider.get()));

          case 39:
          return (T) viewModelCImpl.injectShortsViewModel(ShortsViewModelFactory.newInstance(singletonCImpl.appDataManagerProvider.get()));

          case 40:
          return (T) viewModelCImpl.injectSplashViewModel(SplashViewModelFactory.newInstance(singletonCImpl.appDataManagerProvider.get()));

          case 41:
          return (T) viewModelCImpl.injectSpotLightNewViewModel(SpotLightNewViewModelFactory.newInstance(singletonCImpl.appDataManagerProvider.get()));

          case 42:
          return (T) viewModelCImpl.injectSpotLightViewModel(SpotLightViewModelFactory.newInstance(singletonCImpl.appDataManagerProvider.get()));

          case 43:
          return (T) viewModelCImpl.injectSuperMixViewModel(SuperMixViewModelFactory.newInstance(singletonCImpl.appDataManagerProvider.get()));

          case 44:
          return (T) viewModelCImpl.injectSyncDeviceViewModel(SyncDeviceViewModelFactory.newInstance(singletonCImpl.appDataManagerProvider.get()));

          case 45:
          return (T) viewModelCImpl.injectTrailerNMoreViewModel(TrailerNMoreViewModelFactory.create(singletonCImpl.appDataManagerProvider.get()));

          case 46:
          return (T) viewModelCImpl.injectTransactionHistoryViewModel(TransactionHistoryViewModelFactory.newInstance(singletonCImpl.appDataManagerProvider.get()));

          case 47:
          return (T) viewModelCImpl.injectUpcomingContentViewModel(UpcomingContentViewModelFactory.newInstance(singletonCImpl.appDataManagerProvider.get()));

          case 48:
          return (T) viewModelCImpl.injectVerifyOTPViewModel(VerifyOTPViewModelFactory.newInstance(singletonCImpl.appDataManagerProvider.get()));

          case 49:
          return (T) viewModelCImpl.injectWebViewViewModel(WebViewViewModelFactory.newInstance(singletonCImpl.appDataManagerProvider.get()));

          case 50:
          return (T) viewModelCImpl.injectWelcomeViewModel(WelcomeViewModel_Factory.newInstance(singletonCImpl.appDataManagerProvider.get()));

          // Reached only if a SwitchingProvider was given an id outside 0 to 50; the
          // AssertionError carries the bad id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component that spans the life of an activity across configuration changes. Its one binding is
   * the ActivityRetainedLifecycle, cached once per retained component; it also creates activity
   * component builders.
   */
  private static final class ActivityRetainedCImpl extends MyApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * DoubleCheck-wrapped, so the first get creates the lifecycle and later gets on this component
     * return that same object.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    /**
     * Stores the singleton parent before initialize, since the switching provider built there
     * captures it.
     */
    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Wrapping the switching provider in DoubleCheck.provider turns the lifecycle into a single
      // cached instance per ActivityRetainedCImpl; without the wrapper each get would call the
      // library factory again.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    /**
     * Returns the cached lifecycle; the first call triggers its creation through SwitchingProvider
     * case 0.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * New builder per call; each activity built from it shares this retained component and its
     * lifecycle.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Provider for the retained component's bindings, selected by id. Only id 0 is handled.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Case 0 calls the library's static lifecycle factory; DoubleCheck in initialize ensures
        // this runs at most once per retained component.
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any id other than 0 throws AssertionError with that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component for one Android Service. It stores only its singleton parent and provides no
   * bindings of its own.
   */
  private static final class ServiceCImpl extends MyApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    /**
     * The Service argument is not stored; only the singleton parent is assigned.
     */
    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  /**
   * Root component. It holds the application-wide providers, each wrapped in DoubleCheck, so each
   * of the six types is created at most once per SingletonCImpl and shared by every child
   * component and view model.
   */
  private static final class SingletonCImpl extends MyApplication_HiltComponents.SingletonC {
    /**
     * Kept so SwitchingProvider cases 1 and 5 can obtain the Application from it each time they
     * run.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Self reference passed into each switching provider so its get can reach the other singleton
     * providers.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Cached AppPreferences, built from the shared Context by case 2.
     */
    private Provider<AppPreferences> appPreferencesHelperProvider;

    /**
     * Cached EpicAPI, built from the shared Context by case 4.
     */
    private Provider<EpicAPI> epicAPIProvider;

    /**
     * Cached Context from case 1; AppPreferences, PagingRemoteDataSource, EpicAPI and
     * AppDataManager all read it.
     */
    private Provider<Context> provideContextProvider;

    /**
     * Cached PagingRemoteDataSource from case 3, built from the shared EpicAPI and Context.
     */
    private Provider<PagingRemoteDataSource> remoteRepositoryProvider;

    /**
     * Cached AppDataManager from case 0. Every view model provider in ViewModelCImpl reads this
     * field, so all view models share one AppDataManager.
     */
    private Provider<AppDataManager> appDataManagerProvider;

    /**
     * Cached DeviceInfoSource from case 5; every view model inject method reads it.
     */
    private Provider<DeviceInfoSource> provideDeviceDetailProvider;

    /**
     * Stores the module before initialize because SwitchingProvider cases 1 and 5 read
     * singletonCImpl.applicationContextModule when they first run.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);


    }

    /**
     * Assigns all six providers without creating any object; each is built lazily on its first
     * get. Order of assignment does not matter for construction, since no get runs here, but all
     * fields must be assigned before any get, which the constructor guarantees by calling this
     * method.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // Context is id 1; the ids are independent of the order in which fields are assigned below.
      this.provideContextProvider = DoubleCheck.provider(new SwitchingProvider<Context>(singletonCImpl, 1));
      this.appPreferencesHelperProvider = DoubleCheck.provider(new SwitchingProvider<AppPreferences>(singletonCImpl, 2));
      this.epicAPIProvider = DoubleCheck.provider(new SwitchingProvider<EpicAPI>(singletonCImpl, 4));
      this.remoteRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PagingRemoteDataSource>(singletonCImpl, 3));
      // AppDataManager is id 0 but assigned after its three dependencies. Example of the first
      // get: it runs case 0, which reads Context (case 1), AppPreferences (case 2, reusing the
      // cached Context) and PagingRemoteDataSource (case 3, which first builds EpicAPI via case
      // 4); later gets return the cached AppDataManager.
      this.appDataManagerProvider = DoubleCheck.provider(new SwitchingProvider<AppDataManager>(singletonCImpl, 0));
      // DeviceInfoSource is id 5 and is only built when a view model inject method first asks for
      // it.
      this.provideDeviceDetailProvider = DoubleCheck.provider(new SwitchingProvider<DeviceInfoSource>(singletonCImpl, 5));
    }

    /**
     * The application is passed in for injection, but the body is empty, so nothing is set on it.
     */
    @Override
    public void injectMyApplication(MyApplication arg0) {
    }

    /**
     * Returns an empty set on each call, so no values are contributed to this set.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    /**
     * New builder per call; each retained component built from it has its own lifecycle but shares
     * this singleton component.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * New builder per call, bound to this singleton component.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Single provider class for all six singleton bindings, selected by id 0 to 5. The DoubleCheck
     * wrappers in initialize, not this class, make each result a single shared instance.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case reads its dependencies through the other cached providers rather than building
        // them directly, so dependencies shared between cases, such as the Context, are created
        // only once.
        switch (id) {
          case 0: // com.raltevik.epicon.data.remote.AppDataManager 
          // Receives the Context, AppPreferences and PagingRemoteDataSource in that order, each
          // read through its DoubleCheck provider, so repeated construction never happens once
          // they are cached.
          return (T) new AppDataManager(singletonCImpl.provideContextProvider.get(), singletonCImpl.appPreferencesHelperProvider.get(), singletonCImpl.remoteRepositoryProvider.get());

          case 1: // android.content.Context
          // The Application from ApplicationContextModule is passed through AppModule's
          // provideContext. The result is cached by DoubleCheck, so AppPreferences, EpicAPI,
          // PagingRemoteDataSource and AppDataManager all receive one shared Context.
          return (T) AppModule_ProvideContextFactory.provideContext(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 2: // com.raltevik.epicon.data.local.AppPreferences 
          // Built from the cached Context; with DoubleCheck around this case, the app holds one
          // AppPreferences.
          return (T) new AppPreferences(singletonCImpl.provideContextProvider.get());

          case 3: // com.raltevik.epicon.data.remote.PagingRemoteDataSource 
          // Needs EpicAPI before the Context; the first call therefore triggers case 4 if EpicAPI
          // was not yet created.
          return (T) new PagingRemoteDataSource(singletonCImpl.epicAPIProvider.get(), singletonCImpl.provideContextProvider.get());

          case 4: // com.raltevik.epicon.data.apiservice.EpicAPI 
          // EpicAPI depends only on the cached Context, so it can be created early in any chain
          // without pulling in other singletons.
          return (T) new EpicAPI(singletonCImpl.provideContextProvider.get());

          case 5: // com.raltevik.epicon.data.provider.DeviceInfoSource 
          // Unlike case 1, this takes the Application straight from ApplicationContextModule and does
          // not pass it through AppModule_ProvideContextFactory. DeviceInfoSource therefore does
          // not read the Context cached in provideContextProvider, and shares it only if both
          // calls hand back the same object.
          return (T) AppModule_ProvideDeviceDetailFactory.provideDeviceDetail(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          // Reached only for an id outside 0 to 5, which initialize never assigns; the
          // AssertionError carries the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
