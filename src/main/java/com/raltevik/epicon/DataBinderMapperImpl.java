/*
 * Maps an inflated view to its typed binding object. layoutIds turns a layout resource id into a
 * dense index from 1 to 194, getDataBinder sends that index to one of four creation methods, and
 * each creation method checks the root view's tag against one exact string before it constructs
 * the paired binding class. getLayoutId works the other way, from a tag string back to a resource
 * id, through the lazily built InnerLayoutIdLookup map, and convertBrIdToString names six variable
 * ids. These tables and the tag strings must list the same layouts, or binding yields null or
 * throws. All state is static and is filled once in static initializers.
 */
package com.raltevik.epicon;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.databinding.ContentDetailsBinding;
import com.raltevik.epicon.databinding.SetNewPasswordBinding;
import com.raltevik.epicon.databinding.MainPageBinding;
import com.raltevik.epicon.databinding.DeleteAccountBinding;
import com.raltevik.epicon.databinding.ChangePasswordBinding;
import com.raltevik.epicon.databinding.OtpScreenBindingImpl;
import com.raltevik.epicon.databinding.DeleteAccountBinding2;
import com.raltevik.epicon.databinding.DisplayContentBinding;
import com.raltevik.epicon.databinding.PlayerDetailsBinding;
import com.raltevik.epicon.databinding.DownloadBinding;
import com.raltevik.epicon.databinding.DownloadsBinding;
import com.raltevik.epicon.databinding.EditProfileBinding;
import com.raltevik.epicon.databinding.ForgotPasswordBinding;
import com.raltevik.epicon.databinding.HelpFeedbackBinding;
import com.raltevik.epicon.databinding.LoginBinding;
import com.raltevik.epicon.databinding.LoginLayoutBindingImpl;
import com.raltevik.epicon.databinding.AudioPlayerBinding;
import com.raltevik.epicon.databinding.ProfilesBinding;
import com.raltevik.epicon.databinding.ContentDetailBinding;
import com.raltevik.epicon.databinding.SubscriptionBindingImpl;
import com.raltevik.epicon.databinding.PaymentOptionsBinding;
import com.raltevik.epicon.databinding.GenreSelectionBindingImpl;
import com.raltevik.epicon.databinding.ActivitySubscriptionBindingImpl;
import com.raltevik.epicon.databinding.SubscriptionPlansBinding;
import com.raltevik.epicon.databinding.RegisterBinding;
import com.raltevik.epicon.databinding.ResponseBinding;
import com.raltevik.epicon.databinding.StoriesBinding;
import com.raltevik.epicon.databinding.VideoPlayerBinding2;
import com.raltevik.epicon.databinding.WebViewLayoutBindingImpl;
import com.raltevik.epicon.databinding.OtpVerifyBinding2;
import com.raltevik.epicon.databinding.WatchNextBinding;
import com.raltevik.epicon.databinding.OnboardingBinding;
import com.raltevik.epicon.databinding.VideoQualityBindingImpl;
import com.raltevik.epicon.databinding.ContentDetailsBinding2;
import com.raltevik.epicon.databinding.NotLoggedInBindingImpl;
import com.raltevik.epicon.databinding.FragmentOfferBindingImpl;
import com.raltevik.epicon.databinding.ContentDetailBinding2;
import com.raltevik.epicon.databinding.CancelSubscriptionBinding;
import com.raltevik.epicon.databinding.DistroDetailBinding;
import com.raltevik.epicon.databinding.UpdateEmailMobileBinding;
import com.raltevik.epicon.databinding.ReferralCouponBinding;
import com.raltevik.epicon.databinding.ReferFriendsLayoutBindingImpl;
import com.raltevik.epicon.databinding.UpgradePlansBinding;
import com.raltevik.epicon.databinding.OtpVerifyBinding3;
import com.raltevik.epicon.databinding.ToolbarSortBinding;
import com.raltevik.epicon.databinding.CustomDialogBinding;
import com.raltevik.epicon.databinding.CountryListBinding;
import com.raltevik.epicon.databinding.PageBlockerBindingImpl;
import com.raltevik.epicon.databinding.DialogProfileAvatarsBindingImpl;
import com.raltevik.epicon.databinding.LogoutConfirmBinding;
import com.raltevik.epicon.databinding.NoContentBinding;
import com.raltevik.epicon.databinding.NoInternetBinding;
import com.raltevik.epicon.databinding.PlaybackSpeedQualityBinding;
import com.raltevik.epicon.databinding.OtpVerifyBinding;
import com.raltevik.epicon.databinding.ActiveDevicesLayoutBindingImpl;
import com.raltevik.epicon.databinding.PinScreenBinding;
import com.raltevik.epicon.databinding.ChangePasswordBinding2;
import com.raltevik.epicon.databinding.SearchBinding;
import com.raltevik.epicon.databinding.SeasonEpisodesBinding;
import com.raltevik.epicon.databinding.HomeHeaderBinding;
import com.raltevik.epicon.databinding.EmptyStateBindingImpl;
import com.raltevik.epicon.databinding.ActivityGenreBindingImpl;
import com.raltevik.epicon.databinding.HomeSearchBinding;
import com.raltevik.epicon.databinding.LibraryBinding;
import com.raltevik.epicon.databinding.SettingsBinding;
import com.raltevik.epicon.databinding.MoreLikeThisBinding;
import com.raltevik.epicon.databinding.ArtistDetailBinding;
import com.raltevik.epicon.databinding.MyListLayoutBindingImpl;
import com.raltevik.epicon.databinding.NotificationsBinding;
import com.raltevik.epicon.databinding.PodcastDetailBinding2;
import com.raltevik.epicon.databinding.HomeMainBinding;
import com.raltevik.epicon.databinding.RewardsBinding;
import com.raltevik.epicon.databinding.SearchScreenBinding;
import com.raltevik.epicon.databinding.CreatePinBindingImpl;
import com.raltevik.epicon.databinding.SettingsFragmentBinding;
import com.raltevik.epicon.databinding.MainPageBinding2;
import com.raltevik.epicon.databinding.ContentListBinding2;
import com.raltevik.epicon.databinding.VideoDetailBinding;
import com.raltevik.epicon.databinding.DevicePinBinding;
import com.raltevik.epicon.databinding.TrailerMoreBinding;
import com.raltevik.epicon.databinding.UpcomingContentBinding;
import com.raltevik.epicon.databinding.IllustrationBinding;
import com.raltevik.epicon.databinding.DeviceItemBinding;
import com.raltevik.epicon.databinding.ArtistBannerBinding;
import com.raltevik.epicon.databinding.ItemBannerBinding;
import com.raltevik.epicon.databinding.ChannelItemBinding;
import com.raltevik.epicon.databinding.TitledBannerBindingImpl;
import com.raltevik.epicon.databinding.SubscribedBannerBinding;
import com.raltevik.epicon.databinding.LoadingDotsBinding;
import com.raltevik.epicon.databinding.GameCardBinding;
import com.raltevik.epicon.databinding.ConditionTextBinding;
import com.raltevik.epicon.databinding.Top10BannerBinding;
import com.raltevik.epicon.databinding.CouponDetailBinding;
import com.raltevik.epicon.databinding.CouponItemBinding3;
import com.raltevik.epicon.databinding.SelectedContentItemBinding;
import com.raltevik.epicon.databinding.BannerItemBinding2;
import com.raltevik.epicon.databinding.ThumbnailItemBinding;
import com.raltevik.epicon.databinding.DownloadItemBinding;
import com.raltevik.epicon.databinding.EpisodeBannerBinding;
import com.raltevik.epicon.databinding.ExpiredPlanBinding;
import com.raltevik.epicon.databinding.SubscribeContentBinding;
import com.raltevik.epicon.databinding.GameItemBinding2;
import com.raltevik.epicon.databinding.NewGameItemBinding;
import com.raltevik.epicon.databinding.GameItemBinding;
import com.raltevik.epicon.databinding.GenreItemBinding;
import com.raltevik.epicon.databinding.FaqItemBinding;
import com.raltevik.epicon.databinding.TopBottomRatingBinding;
import com.raltevik.epicon.databinding.LanguageItemBinding2;
import com.raltevik.epicon.databinding.TrapeziumImagesBinding;
import com.raltevik.epicon.databinding.ProfileBinding;
import com.raltevik.epicon.databinding.ItemCardBinding;
import com.raltevik.epicon.databinding.AlbumItemBinding;
import com.raltevik.epicon.databinding.PopularBannerBinding;
import com.raltevik.epicon.databinding.VideoItemBinding2;
import com.raltevik.epicon.databinding.BannerItemBinding4;
import com.raltevik.epicon.databinding.NotificationItemBindingImpl;
import com.raltevik.epicon.databinding.BannerVideoItemBinding;
import com.raltevik.epicon.databinding.PlanPriceItemBinding;
import com.raltevik.epicon.databinding.PodcastEpisodeBinding;
import com.raltevik.epicon.databinding.BannerTop10Binding;
import com.raltevik.epicon.databinding.ContentBannerBinding;
import com.raltevik.epicon.databinding.SubscriptionBinding2;
import com.raltevik.epicon.databinding.PremiumContentBinding;
import com.raltevik.epicon.databinding.ProfileItemBinding;
import com.raltevik.epicon.databinding.AvatarItemBinding;
import com.raltevik.epicon.databinding.TitleCardBinding;
import com.raltevik.epicon.databinding.ContentCardBinding;
import com.raltevik.epicon.databinding.NextItemBinding;
import com.raltevik.epicon.databinding.BannerImageBindingImpl2;
import com.raltevik.epicon.databinding.CoinItemBinding;
import com.raltevik.epicon.databinding.VideoItemBinding;
import com.raltevik.epicon.databinding.PremiumBannerBinding;
import com.raltevik.epicon.databinding.TrayPlayItemBinding;
import com.raltevik.epicon.databinding.UpcomingBinding;
import com.raltevik.epicon.databinding.TitleBinding;
import com.raltevik.epicon.databinding.FeaturedBannerBinding;
import com.raltevik.epicon.databinding.ItemBannerListBinding;
import com.raltevik.epicon.databinding.Top10BannerBinding2;
import com.raltevik.epicon.databinding.OfferItemBinding;
import com.raltevik.epicon.databinding.DragContentItemBinding;
import com.raltevik.epicon.databinding.OnboardingSkipBinding;
import com.raltevik.epicon.databinding.ToolbarBindingImpl;
import com.raltevik.epicon.databinding.PlayerCardBinding;
import com.raltevik.epicon.databinding.VideoPlayerBinding;
import com.raltevik.epicon.databinding.CardDetailsBinding;
import com.raltevik.epicon.databinding.ShapeTravelBinding;
import com.raltevik.epicon.databinding.Top10TrayBinding;
import com.raltevik.epicon.databinding.UpcomingItemBinding2;
import com.raltevik.epicon.databinding.PlanPricingBinding;
import com.raltevik.epicon.databinding.GradientBannerBinding;
import com.raltevik.epicon.databinding.MediaCardBinding2;
import com.raltevik.epicon.databinding.DoubleBannerBinding;
import com.raltevik.epicon.databinding.BannerGuidelineBinding;
import com.raltevik.epicon.databinding.GenreItemBinding2;
import com.raltevik.epicon.databinding.CountryCodeItemBindingImpl;
import com.raltevik.epicon.databinding.ProgressLoaderBinding;
import com.raltevik.epicon.databinding.SpeedQualityBinding;
import com.raltevik.epicon.databinding.CircularProgressBinding;
import com.raltevik.epicon.databinding.CouponVendorBinding;
import com.raltevik.epicon.databinding.BannerEpgBinding;
import com.raltevik.epicon.databinding.FeedbackBinding;
import com.raltevik.epicon.databinding.TopBannerBinding;
import com.raltevik.epicon.databinding.KidsBinding;
import com.raltevik.epicon.databinding.HomeSliderBinding;
import com.raltevik.epicon.databinding.BlockbusterBinding;
import com.raltevik.epicon.databinding.ChannelPairBinding;
import com.raltevik.epicon.databinding.TrayTitledRowBinding;
import com.raltevik.epicon.databinding.BannerSectionBindingImpl;
import com.raltevik.epicon.databinding.VideoBannerItemBinding;
import com.raltevik.epicon.databinding.BannerRowBinding;
import com.raltevik.epicon.databinding.TrayDistroBinding;
import com.raltevik.epicon.databinding.BannerSubscribedBinding;
import com.raltevik.epicon.databinding.BannerImageBindingImpl;
import com.raltevik.epicon.databinding.BannerImageBinding;
import com.raltevik.epicon.databinding.TitledCarouselBindingImpl;
import com.raltevik.epicon.databinding.ExploreTrayItemBinding;
import com.raltevik.epicon.databinding.GenreCardBindingImpl;
import com.raltevik.epicon.databinding.ItemLiveBannerBindingImpl;
import com.raltevik.epicon.databinding.TrayRowAnyBinding;
import com.raltevik.epicon.databinding.BannerSectionBinding;
import com.raltevik.epicon.databinding.PodcastItemBinding;
import com.raltevik.epicon.databinding.NewReleaseBannerBinding;
import com.raltevik.epicon.databinding.RetroSectionBinding;
import com.raltevik.epicon.databinding.ViewAllBannerBindingImpl;
import com.raltevik.epicon.databinding.TopTenItemBinding;
import com.raltevik.epicon.databinding.BannerItemBinding;
import com.raltevik.epicon.databinding.ItemTop10Binding;
import com.raltevik.epicon.databinding.WheelSpinnerBindingImpl;
import com.raltevik.epicon.databinding.PremiumBannerItemBinding;
import com.raltevik.epicon.databinding.MixtapeBannerBindingImpl;
import com.raltevik.epicon.databinding.ItemTopRankBindingImpl;
import com.raltevik.epicon.databinding.TrayBannerBinding2;
import com.raltevik.epicon.databinding.BannerItemBinding5;
import com.raltevik.epicon.databinding.PurchasesBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the androidx DataBinderMapper, whose abstract methods the data binding runtime
 * calls: getDataBinder with a view and a layout id, getLayoutId with a root tag,
 * convertBrIdToString with a variable id, and collectDependencies to find further mappers. The
 * class declares no instance fields, so every instance reads the same static tables. Creating
 * several instances costs nothing beyond the objects themselves, and the instances can never
 * disagree about a layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by layout resource id and valued by a local index from 1 to 194, which the switches
   * below use as case labels. SparseIntArray.get returns 0 for a key it lacks, so the indices
   * start at 1: a layout stored at index 0 could not be told apart from a layout this mapper does
   * not hold. The constructor argument reserves room for the 194 entries put in the static block.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(194);

  static {
    // Indices follow the order of these lines, counting up from 1 with no gap or repeat. The group
    // arithmetic in getDataBinder and the case labels in the four creation methods both depend on
    // that. Inserting a layout here shifts every later index and every later case label, and it
    // can push layouts across the 50, 100 and 150 boundaries into a different creation method.
    layoutIds.put(R.layout.activity_content_details, 1);
    layoutIds.put(R.layout.activity_create_password, 2);
    layoutIds.put(R.layout.activity_custom_show, 3);
    layoutIds.put(R.layout.activity_delete_account_page_1, 4);
    layoutIds.put(R.layout.activity_delete_account_page_2, 5);
    layoutIds.put(R.layout.activity_delete_account_page_3, 6);
    layoutIds.put(R.layout.activity_delete_account_page_4, 7);
    layoutIds.put(R.layout.activity_display_content_language_selection, 8);
    layoutIds.put(R.layout.activity_distro_tv, 9);
    layoutIds.put(R.layout.activity_download, 10);
    // activity_download at 10 and activity_downloads at 11 are separate layouts, with separate tag
    // strings and separate binding classes (DownloadBinding and DownloadsBinding). Renaming any
    // layout means changing this entry, the tag literal and message in its case, and its key and
    // value in InnerLayoutIdLookup together, because the four places are independent copies of the
    // same name.
    layoutIds.put(R.layout.activity_downloads, 11);
    layoutIds.put(R.layout.activity_edit_profile, 12);
    layoutIds.put(R.layout.activity_forgot_password, 13);
    layoutIds.put(R.layout.activity_help_and_feedback, 14);
    layoutIds.put(R.layout.activity_login, 15);
    layoutIds.put(R.layout.activity_login_with_password, 16);
    // Worked example: a view inflated from activity_main reaches getDataBinder with
    // R.layout.activity_main, and this entry turns that id into 17. (17 - 1) / 50 is 0, so
    // createBinding1To50 runs, and its case 17 builds an AudioPlayerBinding once the root tag
    // equals the activity_main literal. With any other tag, that case throws
    // IllegalArgumentException.
    layoutIds.put(R.layout.activity_main, 17);
    layoutIds.put(R.layout.activity_manage_profile, 18);
    layoutIds.put(R.layout.activity_music_detail, 19);
    layoutIds.put(R.layout.activity_my_account_details, 20);
    layoutIds.put(R.layout.activity_payment_method, 21);
    layoutIds.put(R.layout.activity_personalization, 22);
    layoutIds.put(R.layout.activity_plan_summary, 23);
    layoutIds.put(R.layout.activity_plans, 24);
    layoutIds.put(R.layout.activity_register, 25);
    layoutIds.put(R.layout.activity_response_action, 26);
    layoutIds.put(R.layout.activity_shorts, 27);
    // activity_splash gets index 28 and so falls in the first group. Its case constructs
    // VideoPlayerBinding2, which is a different class from the VideoPlayerBinding built in case
    // 144. The pairing is set by the case number, not by the class name.
    layoutIds.put(R.layout.activity_splash, 28);
    layoutIds.put(R.layout.activity_static_webview, 29);
    layoutIds.put(R.layout.activity_verify_otp, 30);
    layoutIds.put(R.layout.activity_video_view, 31);
    layoutIds.put(R.layout.activity_welcome, 32);
    // Entries are in alphabetical order of resource name. An underscore sorts before a letter, so
    // bottom_sheet_ names come before bottomsheet_ names. A new layout inserted in that order
    // takes the index of the layout it lands before, and every later index moves up by one.
    layoutIds.put(R.layout.bottom_sheet_dailog_fragment_download_qulaity, 33);
    layoutIds.put(R.layout.bottom_sheet_dialog_fragment_about, 34);
    layoutIds.put(R.layout.bottom_sheet_dialog_fragment_login, 35);
    layoutIds.put(R.layout.bottom_sheet_dialog_fragment_redeem_offer, 36);
    layoutIds.put(R.layout.bottom_sheet_dialog_fragment_super_mix, 37);
    layoutIds.put(R.layout.bottomsheet_cancel_subscription, 38);
    layoutIds.put(R.layout.bottomsheet_distro_epg, 39);
    layoutIds.put(R.layout.bottomsheet_email_mobile_update, 40);
    layoutIds.put(R.layout.bottomsheet_redeem_congratulations, 41);
    layoutIds.put(R.layout.bottomsheet_refer_friend, 42);
    layoutIds.put(R.layout.bottomsheet_upgrade_plan, 43);
    layoutIds.put(R.layout.bottomsheet_verify_otp, 44);
    layoutIds.put(R.layout.common_toolbar, 45);
    layoutIds.put(R.layout.custom_message_button_dialog, 46);
    layoutIds.put(R.layout.dialog_fragment_country_code, 47);
    layoutIds.put(R.layout.dialog_fragment_page_blocker, 48);
    layoutIds.put(R.layout.dialog_fragment_profile_avatar, 49);
    // Index 50 is the last index in the first group. (50 - 1) / 50 is 0, so dialog_fragment_yes_no
    // is still built by createBinding1To50, as the final case there.
    layoutIds.put(R.layout.dialog_fragment_yes_no, 50);
    // Index 51 opens the second group. (51 - 1) / 50 is exactly 1, so this layout and the next 49
    // are built by createBinding51To100.
    layoutIds.put(R.layout.dialog_no_content_available, 51);
    layoutIds.put(R.layout.dialog_no_internet, 52);
    layoutIds.put(R.layout.exoplayer_setting_dialog, 53);
    layoutIds.put(R.layout.fragment_activate_tv, 54);
    layoutIds.put(R.layout.fragment_active_devices, 55);
    layoutIds.put(R.layout.fragment_change_child_pin, 56);
    layoutIds.put(R.layout.fragment_change_password, 57);
    layoutIds.put(R.layout.fragment_distro_search, 58);
    layoutIds.put(R.layout.fragment_episodes, 59);
    layoutIds.put(R.layout.fragment_explore, 60);
    layoutIds.put(R.layout.fragment_explore_mid_page, 61);
    layoutIds.put(R.layout.fragment_genre_listing, 62);
    // fragment_home gets 63 here. (63 - 1) / 50 is 1 under integer division, so its binding comes
    // from case 63 of createBinding51To100. The tag for the same layout maps back to
    // R.layout.fragment_home in InnerLayoutIdLookup, which links getLayoutId and getDataBinder for
    // this layout.
    layoutIds.put(R.layout.fragment_home, 63);
    layoutIds.put(R.layout.fragment_library, 64);
    layoutIds.put(R.layout.fragment_manage_profile, 65);
    layoutIds.put(R.layout.fragment_more_like_this, 66);
    layoutIds.put(R.layout.fragment_music_listing, 67);
    layoutIds.put(R.layout.fragment_my_list, 68);
    layoutIds.put(R.layout.fragment_notification, 69);
    layoutIds.put(R.layout.fragment_podcast_detail, 70);
    layoutIds.put(R.layout.fragment_premium, 71);
    layoutIds.put(R.layout.fragment_rewards, 72);
    layoutIds.put(R.layout.fragment_search, 73);
    layoutIds.put(R.layout.fragment_set_child_pin, 74);
    layoutIds.put(R.layout.fragment_settings, 75);
    layoutIds.put(R.layout.fragment_spotlight, 76);
    layoutIds.put(R.layout.fragment_spotlight_new, 77);
    layoutIds.put(R.layout.fragment_stories, 78);
    layoutIds.put(R.layout.fragment_sync_device, 79);
    layoutIds.put(R.layout.fragment_trailer_more, 80);
    layoutIds.put(R.layout.fragment_upcoming_content, 81);
    layoutIds.put(R.layout.fragment_welcome_slide, 82);
    // From index 83 on, the entries are item layouts rather than screen and dialog layouts. The
    // group arithmetic ignores that distinction, so item layouts share a creation method with
    // whatever screen layouts surround them in the numbering.
    layoutIds.put(R.layout.item_active_devices, 83);
    layoutIds.put(R.layout.item_artist, 84);
    layoutIds.put(R.layout.item_banner, 85);
    layoutIds.put(R.layout.item_best_pick_channel, 86);
    layoutIds.put(R.layout.item_best_pick_episodes, 87);
    layoutIds.put(R.layout.item_blockbuster, 88);
    layoutIds.put(R.layout.item_blockbuster_circle, 89);
    layoutIds.put(R.layout.item_common_banner, 90);
    layoutIds.put(R.layout.item_condition, 91);
    layoutIds.put(R.layout.item_continue_watching, 92);
    layoutIds.put(R.layout.item_coupon, 93);
    layoutIds.put(R.layout.item_coupons, 94);
    layoutIds.put(R.layout.item_display_content_language, 95);
    layoutIds.put(R.layout.item_distro_search, 96);
    layoutIds.put(R.layout.item_distro_tv, 97);
    layoutIds.put(R.layout.item_downloads, 98);
    layoutIds.put(R.layout.item_episodes, 99);
    // Index 100 still belongs to the second group. (100 - 1) / 50 is 99 / 50, which truncates to
    // 1.
    layoutIds.put(R.layout.item_expired_user, 100);
    // Index 101 begins the third group, because (101 - 1) / 50 is exactly 2. createBinding101To150
    // builds this layout and the 49 that follow.
    layoutIds.put(R.layout.item_free_user, 101);
    layoutIds.put(R.layout.item_game_tray, 102);
    layoutIds.put(R.layout.item_games, 103);
    layoutIds.put(R.layout.item_gaming, 104);
    layoutIds.put(R.layout.item_genre_1, 105);
    layoutIds.put(R.layout.item_help_feedback, 106);
    layoutIds.put(R.layout.item_imdb_toppers, 107);
    layoutIds.put(R.layout.item_languages_1, 108);
    layoutIds.put(R.layout.item_legends, 109);
    layoutIds.put(R.layout.item_manage_profile, 110);
    layoutIds.put(R.layout.item_music_album, 111);
    layoutIds.put(R.layout.item_music_song, 112);
    layoutIds.put(R.layout.item_new_and_popular, 113);
    layoutIds.put(R.layout.item_new_release_bottom, 114);
    layoutIds.put(R.layout.item_new_release_top, 115);
    layoutIds.put(R.layout.item_notification, 116);
    layoutIds.put(R.layout.item_now_playing, 117);
    layoutIds.put(R.layout.item_plans, 118);
    layoutIds.put(R.layout.item_podcast_episodes, 119);
    layoutIds.put(R.layout.item_podcast_search_other_result, 120);
    layoutIds.put(R.layout.item_premium_banner, 121);
    layoutIds.put(R.layout.item_premium_details, 122);
    layoutIds.put(R.layout.item_premium_user, 123);
    layoutIds.put(R.layout.item_profile, 124);
    layoutIds.put(R.layout.item_profile_avatar, 125);
    layoutIds.put(R.layout.item_quality_speed, 126);
    layoutIds.put(R.layout.item_recent_downloads, 127);
    layoutIds.put(R.layout.item_recent_search, 128);
    layoutIds.put(R.layout.item_retro_rewind, 129);
    layoutIds.put(R.layout.item_rewards_earn, 130);
    layoutIds.put(R.layout.item_sensation, 131);
    layoutIds.put(R.layout.item_sports, 132);
    layoutIds.put(R.layout.item_spotlight, 133);
    layoutIds.put(R.layout.item_spotlight_content, 134);
    layoutIds.put(R.layout.item_spotlight_title, 135);
    layoutIds.put(R.layout.item_square_videos, 136);
    layoutIds.put(R.layout.item_standard_horizontal, 137);
    layoutIds.put(R.layout.item_standard_search_other_result, 138);
    layoutIds.put(R.layout.item_summary, 139);
    layoutIds.put(R.layout.item_super_mix, 140);
    layoutIds.put(R.layout.item_toolbar, 141);
    layoutIds.put(R.layout.item_toolbar_menu_icon, 142);
    layoutIds.put(R.layout.item_trailer, 143);
    layoutIds.put(R.layout.item_trailer_video, 144);
    layoutIds.put(R.layout.item_transaction_history, 145);
    layoutIds.put(R.layout.item_travel, 146);
    layoutIds.put(R.layout.item_trending, 147);
    layoutIds.put(R.layout.item_upcoming, 148);
    layoutIds.put(R.layout.item_upgrade_plans, 149);
    // (150 - 1) / 50 truncates to 2, so item_vertical_videos is the last layout handled by
    // createBinding101To150.
    layoutIds.put(R.layout.item_vertical_videos, 150);
    // Index 151 starts the fourth and smallest group. (151 - 1) / 50 is 3, and
    // createBinding151To194 holds only the 44 cases from here to 194.
    layoutIds.put(R.layout.item_video_trailer, 151);
    layoutIds.put(R.layout.item_wildlife, 152);
    layoutIds.put(R.layout.item_wildlife_1, 153);
    layoutIds.put(R.layout.item_wishlist_history, 154);
    layoutIds.put(R.layout.items_country_code, 155);
    layoutIds.put(R.layout.loader_item, 156);
    layoutIds.put(R.layout.player_show_content_dialog, 157);
    layoutIds.put(R.layout.progress_dialog, 158);
    layoutIds.put(R.layout.redeem_card, 159);
    layoutIds.put(R.layout.row_home_banner, 160);
    layoutIds.put(R.layout.row_item_feedback, 161);
    // The tray layouts occupy indices 162 to 193, so all of them are inside the fourth group and
    // are built by createBinding151To194.
    layoutIds.put(R.layout.tray_banner, 162);
    layoutIds.put(R.layout.tray_banner_kids, 163);
    layoutIds.put(R.layout.tray_best_pick, 164);
    layoutIds.put(R.layout.tray_blockbuster, 165);
    layoutIds.put(R.layout.tray_channels, 166);
    layoutIds.put(R.layout.tray_common_any, 167);
    layoutIds.put(R.layout.tray_common_banner, 168);
    layoutIds.put(R.layout.tray_culinary, 169);
    layoutIds.put(R.layout.tray_culture, 170);
    layoutIds.put(R.layout.tray_distro_tv, 171);
    layoutIds.put(R.layout.tray_drama_movies, 172);
    layoutIds.put(R.layout.tray_epic_shorts, 173);
    layoutIds.put(R.layout.tray_epic_shorts_1, 174);
    layoutIds.put(R.layout.tray_exclusives, 175);
    layoutIds.put(R.layout.tray_gaming, 176);
    layoutIds.put(R.layout.tray_genre, 177);
    layoutIds.put(R.layout.tray_live_shows, 178);
    layoutIds.put(R.layout.tray_multiple_rv, 179);
    layoutIds.put(R.layout.tray_nationhood, 180);
    layoutIds.put(R.layout.tray_podcast, 181);
    layoutIds.put(R.layout.tray_release, 182);
    layoutIds.put(R.layout.tray_retro_rewind, 183);
    layoutIds.put(R.layout.tray_sensation, 184);
    layoutIds.put(R.layout.tray_special, 185);
    layoutIds.put(R.layout.tray_special_banner, 186);
    layoutIds.put(R.layout.tray_special_player, 187);
    layoutIds.put(R.layout.tray_spinner, 188);
    layoutIds.put(R.layout.tray_standard, 189);
    layoutIds.put(R.layout.tray_super_mix, 190);
    layoutIds.put(R.layout.tray_top10, 191);
    layoutIds.put(R.layout.tray_trailer, 192);
    layoutIds.put(R.layout.tray_trailers_n_more, 193);
    // Last index. A 195th layout appended after it would land in group (195 - 1) / 50 = 3 and need
    // a case in createBinding151To194. Group 4 begins at index 201, and the switch in
    // getDataBinder has no case 4, so an index of 201 or more returns null without building a
    // binding.
    layoutIds.put(R.layout.view_transaction_history, 194);
  }

  /**
   * Lists the other mappers that the runtime consults alongside this one. Each call creates a new
   * list and a new base adapters mapper, so a caller that changes the returned list does not
   * affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added on the next line.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The androidx base adapters module has its own mapper class with the same simple name as this
    // class. The fully qualified name keeps the two apart, and without it the expression would
    // construct this class again.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Entry point for a single inflated root view. The result is null for a layout this mapper does
   * not hold. For a held layout, the result is a new binding of the paired class when the root tag
   * matches, and an exception when the tag is missing or different.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a missing key, so a layout id absent from the table becomes
    // 0 without a separate containment check.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only indices 1 to 194 pass this test. A layout from another module, or any id not put in the
    // static block, skips the tag check and reaches the final return null, so this method never
    // throws for layouts it does not hold.
    if(localizedLayoutId > 0) {
      // The root view's tag ties the view to one layout. It is read once here and passed down, so
      // the creation methods never call getTag themselves, and every check below sees the same
      // object.
      final Object tag = view.getTag();
      // A held layout whose root has a null tag is treated as an error rather than as an unknown
      // layout. The exception is raised before the group is chosen, in the same way for every
      // index from 1 to 194.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50, one creation method per group
      switch((localizedLayoutId - 1) / 50) {
        // Group 0 covers indices 1 to 50. For example, index 33 gives (33 - 1) / 50 = 0 and comes
        // here, while index 51 gives exactly 1 and goes to the next case.
        case 0: {
          return createBinding1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        // Group 1 covers indices 51 to 100. Index 100 gives 99 / 50, which truncates to 1, so it
        // stays here.
        case 1: {
          return createBinding51To100(bindingComponent, view, localizedLayoutId, tag);
        }
        // Group 2 covers indices 101 to 150. Index 101 gives exactly 2 and index 150 gives 149 /
        // 50, which truncates to 2.
        case 2: {
          return createBinding101To150(bindingComponent, view, localizedLayoutId, tag);
        }
        // Group 3 covers indices 151 to 194 and is the only group with fewer than 50 layouts.
        // Index 194 gives 193 / 50, which truncates to 3.
        case 3: {
          return createBinding151To194(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the index was 0, meaning the layout is not held, or when a positive index fell
    // outside groups 0 to 3. Either way the caller gets null rather than an exception.
    return null;
  }

  /**
   * Variant for a layout that inflates to several root views. It uses the same index lookup and
   * the same null-tag rule, but it examines only the first view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] below from
    // going out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view method: a layout absent from the table reads as 0.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is examined, and the tags on the remaining views are not read. views[0] must
      // be non-null, because getTag is called on it directly.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No case here builds a binding from a view array, so after the tag check this method returns
    // null for every input, whether the layout is held or not. The one input that throws instead
    // is a held layout whose first view has no tag.
    return null;
  }

  /**
   * Builds bindings for indices 1 to 50. Its only caller is getDataBinder, which has already
   * confirmed that the index is positive and the tag non-null. Every case tests one tag literal,
   * then either returns a new binding or throws.
   */
  private final ViewDataBinding createBinding1To50(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // There is no default branch. An index outside 1 to 50 skips every case and reaches the return
    // null at the end.
    switch(localizedLayoutId) {
      // Every case repeats this pattern. The literal is the receiver of equals, so the comparison
      // works whatever the tag's runtime type, and any tag that is not an identical String fails
      // the test. A failure throws IllegalArgumentException naming the layout and the received
      // tag, instead of returning null, because the layout id has already shown that this mapper
      // holds the view.
      case 1: {
        if("layout/activity_content_details_0".equals(tag)) {
          // Each binding is constructed new, with the component and the view handed in. Nothing is
          // cached, so two calls to getDataBinder for the same view create two binding objects.
          return new ContentDetailsBinding(bindingComponent, view);
        }
        // The received tag is concatenated into the message. String concatenation goes through
        // String.valueOf, so the message can be built whatever object the tag is.
        throw new IllegalArgumentException("The tag for activity_content_details is invalid. Received: " + tag);
      }
      case 2: {
        if("layout/activity_create_password_0".equals(tag)) {
          return new SetNewPasswordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_password is invalid. Received: " + tag);
      }
      case 3: {
        if("layout/activity_custom_show_0".equals(tag)) {
          return new MainPageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_custom_show is invalid. Received: " + tag);
      }
      // Cases 4 to 7 are four separate layouts with four separate tag literals and four separate
      // classes. The class names do not follow the page numbers, so find the class for a page by
      // its case here rather than by its name.
      case 4: {
        if("layout/activity_delete_account_page_1_0".equals(tag)) {
          return new DeleteAccountBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_delete_account_page_1 is invalid. Received: " + tag);
      }
      case 5: {
        if("layout/activity_delete_account_page_2_0".equals(tag)) {
          return new ChangePasswordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_delete_account_page_2 is invalid. Received: " + tag);
      }
      case 6: {
        if("layout/activity_delete_account_page_3_0".equals(tag)) {
          return new OtpScreenBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_delete_account_page_3 is invalid. Received: " + tag);
      }
      case 7: {
        if("layout/activity_delete_account_page_4_0".equals(tag)) {
          return new DeleteAccountBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_delete_account_page_4 is invalid. Received: " + tag);
      }
      case 8: {
        if("layout/activity_display_content_language_selection_0".equals(tag)) {
          return new DisplayContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_display_content_language_selection is invalid. Received: " + tag);
      }
      case 9: {
        if("layout/activity_distro_tv_0".equals(tag)) {
          return new PlayerDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_distro_tv is invalid. Received: " + tag);
      }
      case 10: {
        if("layout/activity_download_0".equals(tag)) {
          return new DownloadBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_download is invalid. Received: " + tag);
      }
      case 11: {
        if("layout/activity_downloads_0".equals(tag)) {
          return new DownloadsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_downloads is invalid. Received: " + tag);
      }
      case 12: {
        if("layout/activity_edit_profile_0".equals(tag)) {
          return new EditProfileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
      }
      case 13: {
        if("layout/activity_forgot_password_0".equals(tag)) {
          return new ForgotPasswordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
      }
      case 14: {
        if("layout/activity_help_and_feedback_0".equals(tag)) {
          return new HelpFeedbackBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_help_and_feedback is invalid. Received: " + tag);
      }
      case 15: {
        if("layout/activity_login_0".equals(tag)) {
          return new LoginBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      // activity_login at 15 and activity_login_with_password at 16 differ only in their suffix.
      // equals does no prefix matching, so each literal accepts only its own layout's tag, and a
      // tag from one of the two layouts never selects the other case.
      case 16: {
        if("layout/activity_login_with_password_0".equals(tag)) {
          return new LoginLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_with_password is invalid. Received: " + tag);
      }
      case 17: {
        if("layout/activity_main_0".equals(tag)) {
          return new AudioPlayerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case 18: {
        if("layout/activity_manage_profile_0".equals(tag)) {
          return new ProfilesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_manage_profile is invalid. Received: " + tag);
      }
      case 19: {
        if("layout/activity_music_detail_0".equals(tag)) {
          return new ContentDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_music_detail is invalid. Received: " + tag);
      }
      case 20: {
        if("layout/activity_my_account_details_0".equals(tag)) {
          return new SubscriptionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_account_details is invalid. Received: " + tag);
      }
      case 21: {
        if("layout/activity_payment_method_0".equals(tag)) {
          return new PaymentOptionsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_payment_method is invalid. Received: " + tag);
      }
      case 22: {
        if("layout/activity_personalization_0".equals(tag)) {
          return new GenreSelectionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_personalization is invalid. Received: " + tag);
      }
      case 23: {
        if("layout/activity_plan_summary_0".equals(tag)) {
          return new ActivitySubscriptionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_plan_summary is invalid. Received: " + tag);
      }
      case 24: {
        if("layout/activity_plans_0".equals(tag)) {
          return new SubscriptionPlansBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_plans is invalid. Received: " + tag);
      }
      case 25: {
        if("layout/activity_register_0".equals(tag)) {
          return new RegisterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
      case 26: {
        if("layout/activity_response_action_0".equals(tag)) {
          return new ResponseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_response_action is invalid. Received: " + tag);
      }
      case 27: {
        if("layout/activity_shorts_0".equals(tag)) {
          return new StoriesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_shorts is invalid. Received: " + tag);
      }
      // VideoPlayerBinding2 here and VideoPlayerBinding in case 144 are distinct classes. Each
      // case must keep its own class, because each binding is built for the views of its own
      // layout.
      case 28: {
        if("layout/activity_splash_0".equals(tag)) {
          return new VideoPlayerBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case 29: {
        if("layout/activity_static_webview_0".equals(tag)) {
          return new WebViewLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_static_webview is invalid. Received: " + tag);
      }
      case 30: {
        if("layout/activity_verify_otp_0".equals(tag)) {
          return new OtpVerifyBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_verify_otp is invalid. Received: " + tag);
      }
      case 31: {
        if("layout/activity_video_view_0".equals(tag)) {
          return new WatchNextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_view is invalid. Received: " + tag);
      }
      case 32: {
        if("layout/activity_welcome_0".equals(tag)) {
          return new OnboardingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
      }
      // This layout's resource name is used verbatim in four places: the tag literal, the
      // exception message, the layoutIds entry and the InnerLayoutIdLookup key. A rename must
      // change all four together.
      case 33: {
        if("layout/bottom_sheet_dailog_fragment_download_qulaity_0".equals(tag)) {
          return new VideoQualityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_dailog_fragment_download_qulaity is invalid. Received: " + tag);
      }
      // ContentDetailsBinding2 here is a different class from ContentDetailsBinding in case 1,
      // just as ContentDetailBinding2 in case 37 differs from ContentDetailBinding in case 19.
      case 34: {
        if("layout/bottom_sheet_dialog_fragment_about_0".equals(tag)) {
          return new ContentDetailsBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_dialog_fragment_about is invalid. Received: " + tag);
      }
      case 35: {
        if("layout/bottom_sheet_dialog_fragment_login_0".equals(tag)) {
          return new NotLoggedInBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_dialog_fragment_login is invalid. Received: " + tag);
      }
      case 36: {
        if("layout/bottom_sheet_dialog_fragment_redeem_offer_0".equals(tag)) {
          return new FragmentOfferBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_dialog_fragment_redeem_offer is invalid. Received: " + tag);
      }
      case 37: {
        if("layout/bottom_sheet_dialog_fragment_super_mix_0".equals(tag)) {
          return new ContentDetailBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_dialog_fragment_super_mix is invalid. Received: " + tag);
      }
      case 38: {
        if("layout/bottomsheet_cancel_subscription_0".equals(tag)) {
          return new CancelSubscriptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_cancel_subscription is invalid. Received: " + tag);
      }
      case 39: {
        if("layout/bottomsheet_distro_epg_0".equals(tag)) {
          return new DistroDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_distro_epg is invalid. Received: " + tag);
      }
      case 40: {
        if("layout/bottomsheet_email_mobile_update_0".equals(tag)) {
          return new UpdateEmailMobileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_email_mobile_update is invalid. Received: " + tag);
      }
      case 41: {
        if("layout/bottomsheet_redeem_congratulations_0".equals(tag)) {
          return new ReferralCouponBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_redeem_congratulations is invalid. Received: " + tag);
      }
      case 42: {
        if("layout/bottomsheet_refer_friend_0".equals(tag)) {
          return new ReferFriendsLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_refer_friend is invalid. Received: " + tag);
      }
      case 43: {
        if("layout/bottomsheet_upgrade_plan_0".equals(tag)) {
          return new UpgradePlansBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_upgrade_plan is invalid. Received: " + tag);
      }
      // OtpVerifyBinding3 here, OtpVerifyBinding2 in case 30 and OtpVerifyBinding in case 54 are
      // three distinct classes for three layouts. Their numeric suffixes carry no ordering that
      // the switches rely on.
      case 44: {
        if("layout/bottomsheet_verify_otp_0".equals(tag)) {
          return new OtpVerifyBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_verify_otp is invalid. Received: " + tag);
      }
      case 45: {
        if("layout/common_toolbar_0".equals(tag)) {
          return new ToolbarSortBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for common_toolbar is invalid. Received: " + tag);
      }
      case 46: {
        if("layout/custom_message_button_dialog_0".equals(tag)) {
          return new CustomDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for custom_message_button_dialog is invalid. Received: " + tag);
      }
      case 47: {
        if("layout/dialog_fragment_country_code_0".equals(tag)) {
          return new CountryListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_country_code is invalid. Received: " + tag);
      }
      case 48: {
        if("layout/dialog_fragment_page_blocker_0".equals(tag)) {
          return new PageBlockerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_page_blocker is invalid. Received: " + tag);
      }
      case 49: {
        if("layout/dialog_fragment_profile_avatar_0".equals(tag)) {
          return new DialogProfileAvatarsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_profile_avatar is invalid. Received: " + tag);
      }
      // Final case of this method. getDataBinder routes index 51 to createBinding51To100, so a
      // case above 50 added here would never be reached unless the group arithmetic changed too.
      case 50: {
        if("layout/dialog_fragment_yes_no_0".equals(tag)) {
          return new LogoutConfirmBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_yes_no is invalid. Received: " + tag);
      }
    }
    // Reached only for an index outside 1 to 50. Within that range, every case either returns or
    // throws.
    return null;
  }

  /**
   * Same contract as createBinding1To50, for indices 51 to 100. The index is positive and the tag
   * non-null on entry; the method returns a new binding or throws IllegalArgumentException.
   */
  private final ViewDataBinding createBinding51To100(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // Case labels start at 51, not at 1, because getDataBinder passes the full index rather than
    // an offset within the group.
    switch(localizedLayoutId) {
      // dialog_no_content_available and dialog_no_internet in case 52 are the first two layouts of
      // this group. Both follow the throw-on-mismatch rule, so a view from either dialog that
      // carries another tag fails when it is bound instead of returning null.
      case 51: {
        if("layout/dialog_no_content_available_0".equals(tag)) {
          return new NoContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_no_content_available is invalid. Received: " + tag);
      }
      case 52: {
        if("layout/dialog_no_internet_0".equals(tag)) {
          return new NoInternetBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_no_internet is invalid. Received: " + tag);
      }
      case 53: {
        if("layout/exoplayer_setting_dialog_0".equals(tag)) {
          return new PlaybackSpeedQualityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exoplayer_setting_dialog is invalid. Received: " + tag);
      }
      case 54: {
        if("layout/fragment_activate_tv_0".equals(tag)) {
          return new OtpVerifyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_activate_tv is invalid. Received: " + tag);
      }
      case 55: {
        if("layout/fragment_active_devices_0".equals(tag)) {
          return new ActiveDevicesLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_active_devices is invalid. Received: " + tag);
      }
      case 56: {
        if("layout/fragment_change_child_pin_0".equals(tag)) {
          return new PinScreenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_child_pin is invalid. Received: " + tag);
      }
      // ChangePasswordBinding2 belongs to fragment_change_password. ChangePasswordBinding, a
      // different class, is built in case 5 for activity_delete_account_page_2.
      case 57: {
        if("layout/fragment_change_password_0".equals(tag)) {
          return new ChangePasswordBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
      }
      case 58: {
        if("layout/fragment_distro_search_0".equals(tag)) {
          return new SearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_distro_search is invalid. Received: " + tag);
      }
      case 59: {
        if("layout/fragment_episodes_0".equals(tag)) {
          return new SeasonEpisodesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_episodes is invalid. Received: " + tag);
      }
      case 60: {
        if("layout/fragment_explore_0".equals(tag)) {
          return new HomeHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_explore is invalid. Received: " + tag);
      }
      case 61: {
        if("layout/fragment_explore_mid_page_0".equals(tag)) {
          return new EmptyStateBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_explore_mid_page is invalid. Received: " + tag);
      }
      case 62: {
        if("layout/fragment_genre_listing_0".equals(tag)) {
          return new ActivityGenreBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_genre_listing is invalid. Received: " + tag);
      }
      // Round-trip example: getLayoutId on the fragment_home tag string returns
      // R.layout.fragment_home, and layoutIds maps that id to 63. (63 - 1) / 50 = 1 routes the
      // call here, the same string passes this equals test, and a HomeSearchBinding is built.
      case 63: {
        if("layout/fragment_home_0".equals(tag)) {
          return new HomeSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case 64: {
        if("layout/fragment_library_0".equals(tag)) {
          return new LibraryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_library is invalid. Received: " + tag);
      }
      case 65: {
        if("layout/fragment_manage_profile_0".equals(tag)) {
          return new SettingsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manage_profile is invalid. Received: " + tag);
      }
      case 66: {
        if("layout/fragment_more_like_this_0".equals(tag)) {
          return new MoreLikeThisBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_more_like_this is invalid. Received: " + tag);
      }
      case 67: {
        if("layout/fragment_music_listing_0".equals(tag)) {
          return new ArtistDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_music_listing is invalid. Received: " + tag);
      }
      case 68: {
        if("layout/fragment_my_list_0".equals(tag)) {
          return new MyListLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_list is invalid. Received: " + tag);
      }
      case 69: {
        if("layout/fragment_notification_0".equals(tag)) {
          return new NotificationsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
      }
      case 70: {
        if("layout/fragment_podcast_detail_0".equals(tag)) {
          return new PodcastDetailBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_podcast_detail is invalid. Received: " + tag);
      }
      case 71: {
        if("layout/fragment_premium_0".equals(tag)) {
          return new HomeMainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_premium is invalid. Received: " + tag);
      }
      case 72: {
        if("layout/fragment_rewards_0".equals(tag)) {
          return new RewardsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rewards is invalid. Received: " + tag);
      }
      case 73: {
        if("layout/fragment_search_0".equals(tag)) {
          return new SearchScreenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      }
      case 74: {
        if("layout/fragment_set_child_pin_0".equals(tag)) {
          return new CreatePinBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_child_pin is invalid. Received: " + tag);
      }
      case 75: {
        if("layout/fragment_settings_0".equals(tag)) {
          return new SettingsFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case 76: {
        if("layout/fragment_spotlight_0".equals(tag)) {
          return new MainPageBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_spotlight is invalid. Received: " + tag);
      }
      case 77: {
        if("layout/fragment_spotlight_new_0".equals(tag)) {
          return new ContentListBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_spotlight_new is invalid. Received: " + tag);
      }
      case 78: {
        if("layout/fragment_stories_0".equals(tag)) {
          return new VideoDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stories is invalid. Received: " + tag);
      }
      case 79: {
        if("layout/fragment_sync_device_0".equals(tag)) {
          return new DevicePinBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sync_device is invalid. Received: " + tag);
      }
      case 80: {
        if("layout/fragment_trailer_more_0".equals(tag)) {
          return new TrailerMoreBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trailer_more is invalid. Received: " + tag);
      }
      case 81: {
        if("layout/fragment_upcoming_content_0".equals(tag)) {
          return new UpcomingContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_upcoming_content is invalid. Received: " + tag);
      }
      case 82: {
        if("layout/fragment_welcome_slide_0".equals(tag)) {
          return new IllustrationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_welcome_slide is invalid. Received: " + tag);
      }
      case 83: {
        if("layout/item_active_devices_0".equals(tag)) {
          return new DeviceItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_active_devices is invalid. Received: " + tag);
      }
      case 84: {
        if("layout/item_artist_0".equals(tag)) {
          return new ArtistBannerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_artist is invalid. Received: " + tag);
      }
      case 85: {
        if("layout/item_banner_0".equals(tag)) {
          return new ItemBannerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_banner is invalid. Received: " + tag);
      }
      case 86: {
        if("layout/item_best_pick_channel_0".equals(tag)) {
          return new ChannelItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_best_pick_channel is invalid. Received: " + tag);
      }
      case 87: {
        if("layout/item_best_pick_episodes_0".equals(tag)) {
          return new TitledBannerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_best_pick_episodes is invalid. Received: " + tag);
      }
      case 88: {
        if("layout/item_blockbuster_0".equals(tag)) {
          return new SubscribedBannerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_blockbuster is invalid. Received: " + tag);
      }
      case 89: {
        if("layout/item_blockbuster_circle_0".equals(tag)) {
          return new LoadingDotsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_blockbuster_circle is invalid. Received: " + tag);
      }
      case 90: {
        if("layout/item_common_banner_0".equals(tag)) {
          return new GameCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_common_banner is invalid. Received: " + tag);
      }
      case 91: {
        if("layout/item_condition_0".equals(tag)) {
          return new ConditionTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_condition is invalid. Received: " + tag);
      }
      // Top10BannerBinding here and Top10BannerBinding2 in case 138 are separate classes for
      // separate layouts.
      case 92: {
        if("layout/item_continue_watching_0".equals(tag)) {
          return new Top10BannerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_continue_watching is invalid. Received: " + tag);
      }
      case 93: {
        if("layout/item_coupon_0".equals(tag)) {
          return new CouponDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_coupon is invalid. Received: " + tag);
      }
      case 94: {
        if("layout/item_coupons_0".equals(tag)) {
          return new CouponItemBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_coupons is invalid. Received: " + tag);
      }
      case 95: {
        if("layout/item_display_content_language_0".equals(tag)) {
          return new SelectedContentItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_display_content_language is invalid. Received: " + tag);
      }
      case 96: {
        if("layout/item_distro_search_0".equals(tag)) {
          return new BannerItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_distro_search is invalid. Received: " + tag);
      }
      case 97: {
        if("layout/item_distro_tv_0".equals(tag)) {
          return new ThumbnailItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_distro_tv is invalid. Received: " + tag);
      }
      case 98: {
        if("layout/item_downloads_0".equals(tag)) {
          return new DownloadItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_downloads is invalid. Received: " + tag);
      }
      case 99: {
        if("layout/item_episodes_0".equals(tag)) {
          return new EpisodeBannerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_episodes is invalid. Received: " + tag);
      }
      // Last case of the second group. (100 - 1) / 50 truncates to 1, which is why index 100 lands
      // in this method and not in the next one.
      case 100: {
        if("layout/item_expired_user_0".equals(tag)) {
          return new ExpiredPlanBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_expired_user is invalid. Received: " + tag);
      }
    }
    // Reached only for an index outside 51 to 100.
    return null;
  }

  /**
   * Same contract for indices 101 to 150. Each case returns a new binding or throws
   * IllegalArgumentException that carries the received tag.
   */
  private final ViewDataBinding createBinding101To150(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // There is no default branch. An index outside 101 to 150 reaches the return null below.
    switch(localizedLayoutId) {
      // First case of the third group, since (101 - 1) / 50 is exactly 2.
      case 101: {
        if("layout/item_free_user_0".equals(tag)) {
          return new SubscribeContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_free_user is invalid. Received: " + tag);
      }
      // Cases 102, 103 and 104 build GameItemBinding2, NewGameItemBinding and GameItemBinding for
      // three different game layouts. Each class must stay on its own case.
      case 102: {
        if("layout/item_game_tray_0".equals(tag)) {
          return new GameItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_game_tray is invalid. Received: " + tag);
      }
      case 103: {
        if("layout/item_games_0".equals(tag)) {
          return new NewGameItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_games is invalid. Received: " + tag);
      }
      case 104: {
        if("layout/item_gaming_0".equals(tag)) {
          return new GameItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_gaming is invalid. Received: " + tag);
      }
      // GenreItemBinding here is a different class from GenreItemBinding2 in case 154.
      case 105: {
        if("layout/item_genre_1_0".equals(tag)) {
          return new GenreItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_genre_1 is invalid. Received: " + tag);
      }
      case 106: {
        if("layout/item_help_feedback_0".equals(tag)) {
          return new FaqItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_help_feedback is invalid. Received: " + tag);
      }
      case 107: {
        if("layout/item_imdb_toppers_0".equals(tag)) {
          return new TopBottomRatingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_imdb_toppers is invalid. Received: " + tag);
      }
      case 108: {
        if("layout/item_languages_1_0".equals(tag)) {
          return new LanguageItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_languages_1 is invalid. Received: " + tag);
      }
      case 109: {
        if("layout/item_legends_0".equals(tag)) {
          return new TrapeziumImagesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_legends is invalid. Received: " + tag);
      }
      case 110: {
        if("layout/item_manage_profile_0".equals(tag)) {
          return new ProfileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_manage_profile is invalid. Received: " + tag);
      }
      case 111: {
        if("layout/item_music_album_0".equals(tag)) {
          return new ItemCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_music_album is invalid. Received: " + tag);
      }
      case 112: {
        if("layout/item_music_song_0".equals(tag)) {
          return new AlbumItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_music_song is invalid. Received: " + tag);
      }
      case 113: {
        if("layout/item_new_and_popular_0".equals(tag)) {
          return new PopularBannerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_new_and_popular is invalid. Received: " + tag);
      }
      // VideoItemBinding2 here and VideoItemBinding in case 131 are distinct classes for
      // item_new_release_bottom and item_sensation.
      case 114: {
        if("layout/item_new_release_bottom_0".equals(tag)) {
          return new VideoItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_new_release_bottom is invalid. Received: " + tag);
      }
      case 115: {
        if("layout/item_new_release_top_0".equals(tag)) {
          return new BannerItemBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_new_release_top is invalid. Received: " + tag);
      }
      case 116: {
        if("layout/item_notification_0".equals(tag)) {
          return new NotificationItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
      }
      case 117: {
        if("layout/item_now_playing_0".equals(tag)) {
          return new BannerVideoItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_now_playing is invalid. Received: " + tag);
      }
      case 118: {
        if("layout/item_plans_0".equals(tag)) {
          return new PlanPriceItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_plans is invalid. Received: " + tag);
      }
      case 119: {
        if("layout/item_podcast_episodes_0".equals(tag)) {
          return new PodcastEpisodeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_podcast_episodes is invalid. Received: " + tag);
      }
      case 120: {
        if("layout/item_podcast_search_other_result_0".equals(tag)) {
          return new BannerTop10Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_podcast_search_other_result is invalid. Received: " + tag);
      }
      case 121: {
        if("layout/item_premium_banner_0".equals(tag)) {
          return new ContentBannerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_premium_banner is invalid. Received: " + tag);
      }
      case 122: {
        if("layout/item_premium_details_0".equals(tag)) {
          return new SubscriptionBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_premium_details is invalid. Received: " + tag);
      }
      case 123: {
        if("layout/item_premium_user_0".equals(tag)) {
          return new PremiumContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_premium_user is invalid. Received: " + tag);
      }
      case 124: {
        if("layout/item_profile_0".equals(tag)) {
          return new ProfileItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_profile is invalid. Received: " + tag);
      }
      case 125: {
        if("layout/item_profile_avatar_0".equals(tag)) {
          return new AvatarItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_avatar is invalid. Received: " + tag);
      }
      case 126: {
        if("layout/item_quality_speed_0".equals(tag)) {
          return new TitleCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_quality_speed is invalid. Received: " + tag);
      }
      case 127: {
        if("layout/item_recent_downloads_0".equals(tag)) {
          return new ContentCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_recent_downloads is invalid. Received: " + tag);
      }
      case 128: {
        if("layout/item_recent_search_0".equals(tag)) {
          return new NextItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_recent_search is invalid. Received: " + tag);
      }
      // BannerImageBindingImpl2 is a third class, separate from BannerImageBindingImpl in case 173
      // and BannerImageBinding in case 174.
      case 129: {
        if("layout/item_retro_rewind_0".equals(tag)) {
          return new BannerImageBindingImpl2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_retro_rewind is invalid. Received: " + tag);
      }
      case 130: {
        if("layout/item_rewards_earn_0".equals(tag)) {
          return new CoinItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_rewards_earn is invalid. Received: " + tag);
      }
      case 131: {
        if("layout/item_sensation_0".equals(tag)) {
          return new VideoItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_sensation is invalid. Received: " + tag);
      }
      case 132: {
        if("layout/item_sports_0".equals(tag)) {
          return new PremiumBannerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_sports is invalid. Received: " + tag);
      }
      case 133: {
        if("layout/item_spotlight_0".equals(tag)) {
          return new TrayPlayItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_spotlight is invalid. Received: " + tag);
      }
      case 134: {
        if("layout/item_spotlight_content_0".equals(tag)) {
          return new UpcomingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_spotlight_content is invalid. Received: " + tag);
      }
      case 135: {
        if("layout/item_spotlight_title_0".equals(tag)) {
          return new TitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_spotlight_title is invalid. Received: " + tag);
      }
      case 136: {
        if("layout/item_square_videos_0".equals(tag)) {
          return new FeaturedBannerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_square_videos is invalid. Received: " + tag);
      }
      case 137: {
        if("layout/item_standard_horizontal_0".equals(tag)) {
          return new ItemBannerListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_standard_horizontal is invalid. Received: " + tag);
      }
      case 138: {
        if("layout/item_standard_search_other_result_0".equals(tag)) {
          return new Top10BannerBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_standard_search_other_result is invalid. Received: " + tag);
      }
      case 139: {
        if("layout/item_summary_0".equals(tag)) {
          return new OfferItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_summary is invalid. Received: " + tag);
      }
      case 140: {
        if("layout/item_super_mix_0".equals(tag)) {
          return new DragContentItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_super_mix is invalid. Received: " + tag);
      }
      case 141: {
        if("layout/item_toolbar_0".equals(tag)) {
          return new OnboardingSkipBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_toolbar is invalid. Received: " + tag);
      }
      case 142: {
        if("layout/item_toolbar_menu_icon_0".equals(tag)) {
          return new ToolbarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_toolbar_menu_icon is invalid. Received: " + tag);
      }
      case 143: {
        if("layout/item_trailer_0".equals(tag)) {
          return new PlayerCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_trailer is invalid. Received: " + tag);
      }
      // VideoPlayerBinding belongs to item_trailer_video. VideoPlayerBinding2, built in case 28,
      // is a different class.
      case 144: {
        if("layout/item_trailer_video_0".equals(tag)) {
          return new VideoPlayerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_trailer_video is invalid. Received: " + tag);
      }
      case 145: {
        if("layout/item_transaction_history_0".equals(tag)) {
          return new CardDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_transaction_history is invalid. Received: " + tag);
      }
      case 146: {
        if("layout/item_travel_0".equals(tag)) {
          return new ShapeTravelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_travel is invalid. Received: " + tag);
      }
      case 147: {
        if("layout/item_trending_0".equals(tag)) {
          return new Top10TrayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_trending is invalid. Received: " + tag);
      }
      case 148: {
        if("layout/item_upcoming_0".equals(tag)) {
          return new UpcomingItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_upcoming is invalid. Received: " + tag);
      }
      case 149: {
        if("layout/item_upgrade_plans_0".equals(tag)) {
          return new PlanPricingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_upgrade_plans is invalid. Received: " + tag);
      }
      // Final case of the third group, since (150 - 1) / 50 truncates to 2.
      case 150: {
        if("layout/item_vertical_videos_0".equals(tag)) {
          return new GradientBannerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_vertical_videos is invalid. Received: " + tag);
      }
    }
    // Reached only for an index outside 101 to 150.
    return null;
  }

  /**
   * Last creation method, for indices 151 to 194, with 44 cases in all. Layouts added at indices
   * 195 to 200 need new cases here. From index 201 on, a new method is needed, along with a new
   * case in getDataBinder.
   */
  private final ViewDataBinding createBinding151To194(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // There is no default branch. An index outside 151 to 194 falls to the return null at the end.
    switch(localizedLayoutId) {
      // First case of the fourth group, since (151 - 1) / 50 is exactly 3.
      case 151: {
        if("layout/item_video_trailer_0".equals(tag)) {
          return new MediaCardBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_video_trailer is invalid. Received: " + tag);
      }
      case 152: {
        if("layout/item_wildlife_0".equals(tag)) {
          return new DoubleBannerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_wildlife is invalid. Received: " + tag);
      }
      case 153: {
        if("layout/item_wildlife_1_0".equals(tag)) {
          return new BannerGuidelineBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_wildlife_1 is invalid. Received: " + tag);
      }
      case 154: {
        if("layout/item_wishlist_history_0".equals(tag)) {
          return new GenreItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_wishlist_history is invalid. Received: " + tag);
      }
      case 155: {
        if("layout/items_country_code_0".equals(tag)) {
          return new CountryCodeItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for items_country_code is invalid. Received: " + tag);
      }
      case 156: {
        if("layout/loader_item_0".equals(tag)) {
          return new ProgressLoaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for loader_item is invalid. Received: " + tag);
      }
      case 157: {
        if("layout/player_show_content_dialog_0".equals(tag)) {
          return new SpeedQualityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for player_show_content_dialog is invalid. Received: " + tag);
      }
      case 158: {
        if("layout/progress_dialog_0".equals(tag)) {
          return new CircularProgressBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for progress_dialog is invalid. Received: " + tag);
      }
      case 159: {
        if("layout/redeem_card_0".equals(tag)) {
          return new CouponVendorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for redeem_card is invalid. Received: " + tag);
      }
      case 160: {
        if("layout/row_home_banner_0".equals(tag)) {
          return new BannerEpgBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_home_banner is invalid. Received: " + tag);
      }
      case 161: {
        if("layout/row_item_feedback_0".equals(tag)) {
          return new FeedbackBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_item_feedback is invalid. Received: " + tag);
      }
      case 162: {
        if("layout/tray_banner_0".equals(tag)) {
          return new TopBannerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tray_banner is invalid. Received: " + tag);
      }
      case 163: {
        if("layout/tray_banner_kids_0".equals(tag)) {
          return new KidsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tray_banner_kids is invalid. Received: " + tag);
      }
      case 164: {
        if("layout/tray_best_pick_0".equals(tag)) {
          return new HomeSliderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tray_best_pick is invalid. Received: " + tag);
      }
      case 165: {
        if("layout/tray_blockbuster_0".equals(tag)) {
          return new BlockbusterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tray_blockbuster is invalid. Received: " + tag);
      }
      case 166: {
        if("layout/tray_channels_0".equals(tag)) {
          return new ChannelPairBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tray_channels is invalid. Received: " + tag);
      }
      case 167: {
        if("layout/tray_common_any_0".equals(tag)) {
          return new TrayTitledRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tray_common_any is invalid. Received: " + tag);
      }
      // BannerSectionBindingImpl here and BannerSectionBinding in case 180 are separate classes,
      // for tray_common_banner and tray_nationhood.
      case 168: {
        if("layout/tray_common_banner_0".equals(tag)) {
          return new BannerSectionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tray_common_banner is invalid. Received: " + tag);
      }
      case 169: {
        if("layout/tray_culinary_0".equals(tag)) {
          return new VideoBannerItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tray_culinary is invalid. Received: " + tag);
      }
      case 170: {
        if("layout/tray_culture_0".equals(tag)) {
          return new BannerRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tray_culture is invalid. Received: " + tag);
      }
      case 171: {
        if("layout/tray_distro_tv_0".equals(tag)) {
          return new TrayDistroBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tray_distro_tv is invalid. Received: " + tag);
      }
      case 172: {
        if("layout/tray_drama_movies_0".equals(tag)) {
          return new BannerSubscribedBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tray_drama_movies is invalid. Received: " + tag);
      }
      // Cases 173 and 174 pair tray_epic_shorts with BannerImageBindingImpl and tray_epic_shorts_1
      // with BannerImageBinding. The two literals differ only in the _1 segment, and equals gives
      // no partial match, so each tag selects exactly one of the two cases.
      case 173: {
        if("layout/tray_epic_shorts_0".equals(tag)) {
          return new BannerImageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tray_epic_shorts is invalid. Received: " + tag);
      }
      case 174: {
        if("layout/tray_epic_shorts_1_0".equals(tag)) {
          return new BannerImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tray_epic_shorts_1 is invalid. Received: " + tag);
      }
      case 175: {
        if("layout/tray_exclusives_0".equals(tag)) {
          return new TitledCarouselBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tray_exclusives is invalid. Received: " + tag);
      }
      case 176: {
        if("layout/tray_gaming_0".equals(tag)) {
          return new ExploreTrayItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tray_gaming is invalid. Received: " + tag);
      }
      case 177: {
        if("layout/tray_genre_0".equals(tag)) {
          return new GenreCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tray_genre is invalid. Received: " + tag);
      }
      case 178: {
        if("layout/tray_live_shows_0".equals(tag)) {
          return new ItemLiveBannerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tray_live_shows is invalid. Received: " + tag);
      }
      case 179: {
        if("layout/tray_multiple_rv_0".equals(tag)) {
          return new TrayRowAnyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tray_multiple_rv is invalid. Received: " + tag);
      }
      case 180: {
        if("layout/tray_nationhood_0".equals(tag)) {
          return new BannerSectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tray_nationhood is invalid. Received: " + tag);
      }
      case 181: {
        if("layout/tray_podcast_0".equals(tag)) {
          return new PodcastItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tray_podcast is invalid. Received: " + tag);
      }
      case 182: {
        if("layout/tray_release_0".equals(tag)) {
          return new NewReleaseBannerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tray_release is invalid. Received: " + tag);
      }
      case 183: {
        if("layout/tray_retro_rewind_0".equals(tag)) {
          return new RetroSectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tray_retro_rewind is invalid. Received: " + tag);
      }
      case 184: {
        if("layout/tray_sensation_0".equals(tag)) {
          return new ViewAllBannerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tray_sensation is invalid. Received: " + tag);
      }
      case 185: {
        if("layout/tray_special_0".equals(tag)) {
          return new TopTenItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tray_special is invalid. Received: " + tag);
      }
      // BannerItemBinding here, BannerItemBinding2 in case 96, BannerItemBinding4 in case 115 and
      // BannerItemBinding5 in case 193 are four separate classes.
      case 186: {
        if("layout/tray_special_banner_0".equals(tag)) {
          return new BannerItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tray_special_banner is invalid. Received: " + tag);
      }
      case 187: {
        if("layout/tray_special_player_0".equals(tag)) {
          return new ItemTop10Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tray_special_player is invalid. Received: " + tag);
      }
      case 188: {
        if("layout/tray_spinner_0".equals(tag)) {
          return new WheelSpinnerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tray_spinner is invalid. Received: " + tag);
      }
      case 189: {
        if("layout/tray_standard_0".equals(tag)) {
          return new PremiumBannerItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tray_standard is invalid. Received: " + tag);
      }
      case 190: {
        if("layout/tray_super_mix_0".equals(tag)) {
          return new MixtapeBannerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tray_super_mix is invalid. Received: " + tag);
      }
      case 191: {
        if("layout/tray_top10_0".equals(tag)) {
          return new ItemTopRankBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tray_top10 is invalid. Received: " + tag);
      }
      case 192: {
        if("layout/tray_trailer_0".equals(tag)) {
          return new TrayBannerBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tray_trailer is invalid. Received: " + tag);
      }
      case 193: {
        if("layout/tray_trailers_n_more_0".equals(tag)) {
          return new BannerItemBinding5(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tray_trailers_n_more is invalid. Received: " + tag);
      }
      // Highest index. Its layoutIds entry and its InnerLayoutIdLookup key are also the last lines
      // of their tables.
      case 194: {
        if("layout/view_transaction_history_0".equals(tag)) {
          return new PurchasesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_transaction_history is invalid. Received: " + tag);
      }
    }
    // Reached only for an index outside 151 to 194.
    return null;
  }

  /**
   * Reverse of the table above, keyed by the root tag that each layout carries. Unknown or null
   * tags give 0, which DataBindingUtil treats as "not a binding layout".
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup, so a call like this does not
    // trigger that holder's initialization.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that class's static initializer, so the
    // 194 entries are built only when a tag is first looked up. The JVM's class initialization
    // rules make concurrent first calls see the complete map. For example, the fragment_home tag
    // string gives R.layout.fragment_home.
    Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
    // The value is a boxed Integer, and it is null for any tag not put in the map. Testing it
    // before the implicit unboxing avoids a NullPointerException and turns unknown tags into 0.
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * Names of the binding variables by id, for debugging output only.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id it lacks. Ids 0 to 5 give names, and any other id,
    // such as 6 or -1, gives null rather than an exception. The first call initializes the holder
    // class, just as getLayoutId does for its own map.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holder class: its static block runs on the first use of sKeys, not when DataBinderMapperImpl
   * loads, so the names are built only when first asked for.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 6 matches the six ids put in the static block.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Ids run from 0 to 5 with no gap, one name each. The capacity only presizes the array, so a
      // seventh entry would still fit by growing it.
      sKeys.put(0, "_all");
      sKeys.put(1, "loading");
      sKeys.put(2, "selected");
      sKeys.put(3, "showEmptyState");
      sKeys.put(4, "subscribed");
      sKeys.put(5, "visibleFlag");
    }
  }

  /**
   * Holder for the tag-to-resource-id map used by getLayoutId. Like InnerBrLookup, it is built on
   * first access and is only read afterwards.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With HashMap's default load factor of 0.75, a requested capacity of 194 becomes a table of
     * 256 buckets with a resize threshold of 192. The table therefore doubles once, to 512, when
     * the 193rd entry goes in.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(194);

    static {
      // Values are resource ids, not the local indices of layoutIds. getDataBinder converts a
      // resource id to an index, so the result of getLayoutId can be passed straight back to it.
      // Each key is the same literal that the matching case tests.
      sKeys.put("layout/activity_content_details_0", R.layout.activity_content_details);
      sKeys.put("layout/activity_create_password_0", R.layout.activity_create_password);
      sKeys.put("layout/activity_custom_show_0", R.layout.activity_custom_show);
      sKeys.put("layout/activity_delete_account_page_1_0", R.layout.activity_delete_account_page_1);
      sKeys.put("layout/activity_delete_account_page_2_0", R.layout.activity_delete_account_page_2);
      sKeys.put("layout/activity_delete_account_page_3_0", R.layout.activity_delete_account_page_3);
      sKeys.put("layout/activity_delete_account_page_4_0", R.layout.activity_delete_account_page_4);
      sKeys.put("layout/activity_display_content_language_selection_0", R.layout.activity_display_content_language_selection);
      sKeys.put("layout/activity_distro_tv_0", R.layout.activity_distro_tv);
      sKeys.put("layout/activity_download_0", R.layout.activity_download);
      sKeys.put("layout/activity_downloads_0", R.layout.activity_downloads);
      sKeys.put("layout/activity_edit_profile_0", R.layout.activity_edit_profile);
      sKeys.put("layout/activity_forgot_password_0", R.layout.activity_forgot_password);
      sKeys.put("layout/activity_help_and_feedback_0", R.layout.activity_help_and_feedback);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_login_with_password_0", R.layout.activity_login_with_password);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_manage_profile_0", R.layout.activity_manage_profile);
      sKeys.put("layout/activity_music_detail_0", R.layout.activity_music_detail);
      sKeys.put("layout/activity_my_account_details_0", R.layout.activity_my_account_details);
      sKeys.put("layout/activity_payment_method_0", R.layout.activity_payment_method);
      sKeys.put("layout/activity_personalization_0", R.layout.activity_personalization);
      sKeys.put("layout/activity_plan_summary_0", R.layout.activity_plan_summary);
      sKeys.put("layout/activity_plans_0", R.layout.activity_plans);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_response_action_0", R.layout.activity_response_action);
      sKeys.put("layout/activity_shorts_0", R.layout.activity_shorts);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_static_webview_0", R.layout.activity_static_webview);
      sKeys.put("layout/activity_verify_otp_0", R.layout.activity_verify_otp);
      sKeys.put("layout/activity_video_view_0", R.layout.activity_video_view);
      sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
      // This key and the literal in case 33 are separate copies of the same string, so editing one
      // leaves the other unchanged.
      sKeys.put("layout/bottom_sheet_dailog_fragment_download_qulaity_0", R.layout.bottom_sheet_dailog_fragment_download_qulaity);
      sKeys.put("layout/bottom_sheet_dialog_fragment_about_0", R.layout.bottom_sheet_dialog_fragment_about);
      sKeys.put("layout/bottom_sheet_dialog_fragment_login_0", R.layout.bottom_sheet_dialog_fragment_login);
      sKeys.put("layout/bottom_sheet_dialog_fragment_redeem_offer_0", R.layout.bottom_sheet_dialog_fragment_redeem_offer);
      sKeys.put("layout/bottom_sheet_dialog_fragment_super_mix_0", R.layout.bottom_sheet_dialog_fragment_super_mix);
      sKeys.put("layout/bottomsheet_cancel_subscription_0", R.layout.bottomsheet_cancel_subscription);
      sKeys.put("layout/bottomsheet_distro_epg_0", R.layout.bottomsheet_distro_epg);
      sKeys.put("layout/bottomsheet_email_mobile_update_0", R.layout.bottomsheet_email_mobile_update);
      sKeys.put("layout/bottomsheet_redeem_congratulations_0", R.layout.bottomsheet_redeem_congratulations);
      sKeys.put("layout/bottomsheet_refer_friend_0", R.layout.bottomsheet_refer_friend);
      sKeys.put("layout/bottomsheet_upgrade_plan_0", R.layout.bottomsheet_upgrade_plan);
      sKeys.put("layout/bottomsheet_verify_otp_0", R.layout.bottomsheet_verify_otp);
      sKeys.put("layout/common_toolbar_0", R.layout.common_toolbar);
      sKeys.put("layout/custom_message_button_dialog_0", R.layout.custom_message_button_dialog);
      sKeys.put("layout/dialog_fragment_country_code_0", R.layout.dialog_fragment_country_code);
      sKeys.put("layout/dialog_fragment_page_blocker_0", R.layout.dialog_fragment_page_blocker);
      sKeys.put("layout/dialog_fragment_profile_avatar_0", R.layout.dialog_fragment_profile_avatar);
      sKeys.put("layout/dialog_fragment_yes_no_0", R.layout.dialog_fragment_yes_no);
      sKeys.put("layout/dialog_no_content_available_0", R.layout.dialog_no_content_available);
      sKeys.put("layout/dialog_no_internet_0", R.layout.dialog_no_internet);
      sKeys.put("layout/exoplayer_setting_dialog_0", R.layout.exoplayer_setting_dialog);
      sKeys.put("layout/fragment_activate_tv_0", R.layout.fragment_activate_tv);
      sKeys.put("layout/fragment_active_devices_0", R.layout.fragment_active_devices);
      sKeys.put("layout/fragment_change_child_pin_0", R.layout.fragment_change_child_pin);
      sKeys.put("layout/fragment_change_password_0", R.layout.fragment_change_password);
      sKeys.put("layout/fragment_distro_search_0", R.layout.fragment_distro_search);
      sKeys.put("layout/fragment_episodes_0", R.layout.fragment_episodes);
      sKeys.put("layout/fragment_explore_0", R.layout.fragment_explore);
      sKeys.put("layout/fragment_explore_mid_page_0", R.layout.fragment_explore_mid_page);
      sKeys.put("layout/fragment_genre_listing_0", R.layout.fragment_genre_listing);
      // fragment_home, from the round-trip example: this entry gives the resource id, layoutIds
      // turns it into 63, and case 63 accepts this same string.
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_library_0", R.layout.fragment_library);
      sKeys.put("layout/fragment_manage_profile_0", R.layout.fragment_manage_profile);
      sKeys.put("layout/fragment_more_like_this_0", R.layout.fragment_more_like_this);
      sKeys.put("layout/fragment_music_listing_0", R.layout.fragment_music_listing);
      sKeys.put("layout/fragment_my_list_0", R.layout.fragment_my_list);
      sKeys.put("layout/fragment_notification_0", R.layout.fragment_notification);
      sKeys.put("layout/fragment_podcast_detail_0", R.layout.fragment_podcast_detail);
      sKeys.put("layout/fragment_premium_0", R.layout.fragment_premium);
      sKeys.put("layout/fragment_rewards_0", R.layout.fragment_rewards);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_set_child_pin_0", R.layout.fragment_set_child_pin);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_spotlight_0", R.layout.fragment_spotlight);
      sKeys.put("layout/fragment_spotlight_new_0", R.layout.fragment_spotlight_new);
      sKeys.put("layout/fragment_stories_0", R.layout.fragment_stories);
      sKeys.put("layout/fragment_sync_device_0", R.layout.fragment_sync_device);
      sKeys.put("layout/fragment_trailer_more_0", R.layout.fragment_trailer_more);
      sKeys.put("layout/fragment_upcoming_content_0", R.layout.fragment_upcoming_content);
      sKeys.put("layout/fragment_welcome_slide_0", R.layout.fragment_welcome_slide);
      sKeys.put("layout/item_active_devices_0", R.layout.item_active_devices);
      sKeys.put("layout/item_artist_0", R.layout.item_artist);
      sKeys.put("layout/item_banner_0", R.layout.item_banner);
      sKeys.put("layout/item_best_pick_channel_0", R.layout.item_best_pick_channel);
      sKeys.put("layout/item_best_pick_episodes_0", R.layout.item_best_pick_episodes);
      sKeys.put("layout/item_blockbuster_0", R.layout.item_blockbuster);
      sKeys.put("layout/item_blockbuster_circle_0", R.layout.item_blockbuster_circle);
      sKeys.put("layout/item_common_banner_0", R.layout.item_common_banner);
      sKeys.put("layout/item_condition_0", R.layout.item_condition);
      sKeys.put("layout/item_continue_watching_0", R.layout.item_continue_watching);
      sKeys.put("layout/item_coupon_0", R.layout.item_coupon);
      sKeys.put("layout/item_coupons_0", R.layout.item_coupons);
      sKeys.put("layout/item_display_content_language_0", R.layout.item_display_content_language);
      sKeys.put("layout/item_distro_search_0", R.layout.item_distro_search);
      sKeys.put("layout/item_distro_tv_0", R.layout.item_distro_tv);
      sKeys.put("layout/item_downloads_0", R.layout.item_downloads);
      sKeys.put("layout/item_episodes_0", R.layout.item_episodes);
      sKeys.put("layout/item_expired_user_0", R.layout.item_expired_user);
      sKeys.put("layout/item_free_user_0", R.layout.item_free_user);
      sKeys.put("layout/item_game_tray_0", R.layout.item_game_tray);
      sKeys.put("layout/item_games_0", R.layout.item_games);
      sKeys.put("layout/item_gaming_0", R.layout.item_gaming);
      sKeys.put("layout/item_genre_1_0", R.layout.item_genre_1);
      sKeys.put("layout/item_help_feedback_0", R.layout.item_help_feedback);
      sKeys.put("layout/item_imdb_toppers_0", R.layout.item_imdb_toppers);
      sKeys.put("layout/item_languages_1_0", R.layout.item_languages_1);
      sKeys.put("layout/item_legends_0", R.layout.item_legends);
      sKeys.put("layout/item_manage_profile_0", R.layout.item_manage_profile);
      sKeys.put("layout/item_music_album_0", R.layout.item_music_album);
      sKeys.put("layout/item_music_song_0", R.layout.item_music_song);
      sKeys.put("layout/item_new_and_popular_0", R.layout.item_new_and_popular);
      sKeys.put("layout/item_new_release_bottom_0", R.layout.item_new_release_bottom);
      sKeys.put("layout/item_new_release_top_0", R.layout.item_new_release_top);
      sKeys.put("layout/item_notification_0", R.layout.item_notification);
      sKeys.put("layout/item_now_playing_0", R.layout.item_now_playing);
      sKeys.put("layout/item_plans_0", R.layout.item_plans);
      sKeys.put("layout/item_podcast_episodes_0", R.layout.item_podcast_episodes);
      sKeys.put("layout/item_podcast_search_other_result_0", R.layout.item_podcast_search_other_result);
      sKeys.put("layout/item_premium_banner_0", R.layout.item_premium_banner);
      sKeys.put("layout/item_premium_details_0", R.layout.item_premium_details);
      sKeys.put("layout/item_premium_user_0", R.layout.item_premium_user);
      sKeys.put("layout/item_profile_0", R.layout.item_profile);
      sKeys.put("layout/item_profile_avatar_0", R.layout.item_profile_avatar);
      sKeys.put("layout/item_quality_speed_0", R.layout.item_quality_speed);
      sKeys.put("layout/item_recent_downloads_0", R.layout.item_recent_downloads);
      sKeys.put("layout/item_recent_search_0", R.layout.item_recent_search);
      sKeys.put("layout/item_retro_rewind_0", R.layout.item_retro_rewind);
      sKeys.put("layout/item_rewards_earn_0", R.layout.item_rewards_earn);
      sKeys.put("layout/item_sensation_0", R.layout.item_sensation);
      sKeys.put("layout/item_sports_0", R.layout.item_sports);
      sKeys.put("layout/item_spotlight_0", R.layout.item_spotlight);
      sKeys.put("layout/item_spotlight_content_0", R.layout.item_spotlight_content);
      sKeys.put("layout/item_spotlight_title_0", R.layout.item_spotlight_title);
      sKeys.put("layout/item_square_videos_0", R.layout.item_square_videos);
      sKeys.put("layout/item_standard_horizontal_0", R.layout.item_standard_horizontal);
      sKeys.put("layout/item_standard_search_other_result_0", R.layout.item_standard_search_other_result);
      sKeys.put("layout/item_summary_0", R.layout.item_summary);
      sKeys.put("layout/item_super_mix_0", R.layout.item_super_mix);
      sKeys.put("layout/item_toolbar_0", R.layout.item_toolbar);
      sKeys.put("layout/item_toolbar_menu_icon_0", R.layout.item_toolbar_menu_icon);
      sKeys.put("layout/item_trailer_0", R.layout.item_trailer);
      sKeys.put("layout/item_trailer_video_0", R.layout.item_trailer_video);
      sKeys.put("layout/item_transaction_history_0", R.layout.item_transaction_history);
      sKeys.put("layout/item_travel_0", R.layout.item_travel);
      sKeys.put("layout/item_trending_0", R.layout.item_trending);
      sKeys.put("layout/item_upcoming_0", R.layout.item_upcoming);
      sKeys.put("layout/item_upgrade_plans_0", R.layout.item_upgrade_plans);
      sKeys.put("layout/item_vertical_videos_0", R.layout.item_vertical_videos);
      sKeys.put("layout/item_video_trailer_0", R.layout.item_video_trailer);
      sKeys.put("layout/item_wildlife_0", R.layout.item_wildlife);
      sKeys.put("layout/item_wildlife_1_0", R.layout.item_wildlife_1);
      sKeys.put("layout/item_wishlist_history_0", R.layout.item_wishlist_history);
      sKeys.put("layout/items_country_code_0", R.layout.items_country_code);
      sKeys.put("layout/loader_item_0", R.layout.loader_item);
      sKeys.put("layout/player_show_content_dialog_0", R.layout.player_show_content_dialog);
      sKeys.put("layout/progress_dialog_0", R.layout.progress_dialog);
      sKeys.put("layout/redeem_card_0", R.layout.redeem_card);
      sKeys.put("layout/row_home_banner_0", R.layout.row_home_banner);
      sKeys.put("layout/row_item_feedback_0", R.layout.row_item_feedback);
      sKeys.put("layout/tray_banner_0", R.layout.tray_banner);
      sKeys.put("layout/tray_banner_kids_0", R.layout.tray_banner_kids);
      sKeys.put("layout/tray_best_pick_0", R.layout.tray_best_pick);
      sKeys.put("layout/tray_blockbuster_0", R.layout.tray_blockbuster);
      sKeys.put("layout/tray_channels_0", R.layout.tray_channels);
      sKeys.put("layout/tray_common_any_0", R.layout.tray_common_any);
      sKeys.put("layout/tray_common_banner_0", R.layout.tray_common_banner);
      sKeys.put("layout/tray_culinary_0", R.layout.tray_culinary);
      sKeys.put("layout/tray_culture_0", R.layout.tray_culture);
      sKeys.put("layout/tray_distro_tv_0", R.layout.tray_distro_tv);
      sKeys.put("layout/tray_drama_movies_0", R.layout.tray_drama_movies);
      sKeys.put("layout/tray_epic_shorts_0", R.layout.tray_epic_shorts);
      sKeys.put("layout/tray_epic_shorts_1_0", R.layout.tray_epic_shorts_1);
      sKeys.put("layout/tray_exclusives_0", R.layout.tray_exclusives);
      sKeys.put("layout/tray_gaming_0", R.layout.tray_gaming);
      sKeys.put("layout/tray_genre_0", R.layout.tray_genre);
      sKeys.put("layout/tray_live_shows_0", R.layout.tray_live_shows);
      sKeys.put("layout/tray_multiple_rv_0", R.layout.tray_multiple_rv);
      sKeys.put("layout/tray_nationhood_0", R.layout.tray_nationhood);
      sKeys.put("layout/tray_podcast_0", R.layout.tray_podcast);
      sKeys.put("layout/tray_release_0", R.layout.tray_release);
      sKeys.put("layout/tray_retro_rewind_0", R.layout.tray_retro_rewind);
      sKeys.put("layout/tray_sensation_0", R.layout.tray_sensation);
      sKeys.put("layout/tray_special_0", R.layout.tray_special);
      sKeys.put("layout/tray_special_banner_0", R.layout.tray_special_banner);
      sKeys.put("layout/tray_special_player_0", R.layout.tray_special_player);
      sKeys.put("layout/tray_spinner_0", R.layout.tray_spinner);
      sKeys.put("layout/tray_standard_0", R.layout.tray_standard);
      sKeys.put("layout/tray_super_mix_0", R.layout.tray_super_mix);
      sKeys.put("layout/tray_top10_0", R.layout.tray_top10);
      sKeys.put("layout/tray_trailer_0", R.layout.tray_trailer);
      sKeys.put("layout/tray_trailers_n_more_0", R.layout.tray_trailers_n_more);
      // Last of the 194 keys, matching the 194 layoutIds entries. Both lists run in the same
      // order, so an entry missing from either one shows up as a misalignment when the two are
      // read side by side.
      sKeys.put("layout/view_transaction_history_0", R.layout.view_transaction_history);
    }
  }
}
