package com.dorvoza.readawrite;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding.ListStateBinding;
import app.binding.TabsProgressBinding;
import app.binding.SearchResultBinding;
import app.binding.SeeAllCommentBinding2;
import app.binding.ProfileHeaderBinding2;
import app.binding.StoreListBinding;
import app.binding.StoreCategoryFilterBinding;
import app.binding.GarsaRelBinding;
import app.binding.ProfileDetailBinding;
import app.binding.RetryConsentBinding;
import app.binding.ArticleTabsBinding;
import app.binding.ReaderButtonBinding;
import app.binding.EmptyStateBinding2;
import app.binding.RecyclerBinding3;
import app.binding.ListingBinding;
import app.binding.SimpleListBinding;
import app.binding.ErrorRetryBinding;
import app.binding.ListRetryBinding2;
import app.binding.OrderHistoryBinding2;
import app.binding.RetryListBinding3;
import app.binding.SwitchSettingsBindingImpl;
import app.binding.SelectNewCategoryBinding;
import app.binding.PreOrderItemBinding4;
import app.binding.SelectSubCategoryBinding;
import app.binding.RetryListBinding4;
import app.binding.GuidedProgressBinding;
import app.binding.WebViewLayoutBinding;
import app.binding.RetryListBinding5;
import app.binding.ProfileBinding2;
import app.binding.PriceScheduleBinding;
import app.binding.ArticleActionBinding2;
import app.binding.ContentStateBinding;
import app.binding.SectionListBinding;
import app.binding.RetryStateBinding3;
import app.binding.SwipeRefreshListBinding;
import app.binding.BrabeRioShareBinding;
import app.binding.PublisherFeedBinding;
import app.binding.PostEditBinding2;
import app.binding.ListScreenBinding3;
import app.binding.TapToRetryBinding2;
import app.binding.RetryListItemBinding;
import app.binding.ListRetryBinding3;
import app.binding.SheetItemBinding;
import app.binding.AppBarBinding4;
import app.binding.EditFormBinding2;
import app.binding.PagerBinding4;
import app.binding.ScheduleDialogBinding;
import app.binding.SortCharacterBindingImpl;
import app.binding.ScrollListBinding3;
import app.binding.LoadingListBinding;

/**
 * Maps one block of layout ids to the binding class generated for each layout. Only ids 301 to 350
 * are handled here. Any other id falls through to a null result, so the mapping for other ids has
 * to be handled somewhere other than this method.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Creates the binding for layout ids 301 to 350 after checking the view's layout tag.
  private final ViewDataBinding createBindingForTag(DataBindingComponent bindingComponent, View view,
      int internalbr, Object tag) {
      // Each case pairs one layout id with exactly one expected tag string and one binding class.
      // The binding class names do not follow the layout names; for example, 316
      // fragment_recycler_view builds PublisherFeedBinding. When changing a layout, look up the
      // pairing here rather than inferring it from the names.
      switch(internalbr) {
          case  301: {
              // The literal is the receiver of equals, so a null tag simply fails the check and
              // reaches the exception instead of causing a NullPointerException. The comparison is
              // exact and case-sensitive, and it includes both the "layout/" prefix and the "_0"
              // suffix. A tag that differs in any character, such as a "_1" suffix, is rejected.
              if ("layout/fragment_new_store_0".equals(tag)) {
                  return new ProfileHeaderBinding2(bindingComponent, view);
              }
              // A matching id with a non-matching tag is treated as an error rather than returning
              // null. This means a view inflated from a different layout is never bound with the
              // wrong binding class. String concatenation turns a null tag into the text "null" in
              // the message, so the message can still be built when the tag is missing.
              throw new IllegalArgumentException("The tag for fragment_new_store is invalid. Received: " + tag);
          }
          case  302: {
              if ("layout/fragment_new_store_category_main_0".equals(tag)) {
                  return new StoreCategoryFilterBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_new_store_category_main is invalid. Received: " + tag);
          }
          case  303: {
              if ("layout/fragment_new_user_detail_0".equals(tag)) {
                  return new ProfileDetailBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_new_user_detail is invalid. Received: " + tag);
          }
          case  304: {
              if ("layout/fragment_newsfeed_popup_view_pager_0".equals(tag)) {
                  return new ArticleTabsBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_newsfeed_popup_view_pager is invalid. Received: " + tag);
          }
          case  305: {
              if ("layout/fragment_notification_detail_0".equals(tag)) {
                  return new EmptyStateBinding2(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_notification_detail is invalid. Received: " + tag);
          }
          case  306: {
              if ("layout/fragment_notification_new_0".equals(tag)) {
                  return new ListingBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_notification_new is invalid. Received: " + tag);
          }
          // Like every other case, this case either returns or throws, so control never falls
          // through into the next case. Keep that property when editing a case: adding a path that
          // neither returns nor throws would silently run the next layout's check.
          case  307: {
              if ("layout/fragment_order_chapter_novel_0".equals(tag)) {
                  return new ErrorRetryBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_order_chapter_novel is invalid. Received: " + tag);
          }
          case  308: {
              if ("layout/fragment_order_history_0".equals(tag)) {
                  return new OrderHistoryBinding2(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_order_history is invalid. Received: " + tag);
          }
          case  309: {
              if ("layout/fragment_performance_settings_0".equals(tag)) {
                  return new SwitchSettingsBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_performance_settings is invalid. Received: " + tag);
          }
          // The id in this case label and the layout name in the tag must refer to the same
          // layout. If a layout is renamed, update the tag literal and the name in the exception
          // message together, or the view will be rejected at runtime.
          case  310: {
              if ("layout/fragment_pre_order_info_0".equals(tag)) {
                  return new PreOrderItemBinding4(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_pre_order_info is invalid. Received: " + tag);
          }
          case  311: {
              if ("layout/fragment_pre_order_recycler_view_0".equals(tag)) {
                  return new RetryListBinding4(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_pre_order_recycler_view is invalid. Received: " + tag);
          }
          case  312: {
              if ("layout/fragment_preview_publish_chapter_0".equals(tag)) {
                  return new WebViewLayoutBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_preview_publish_chapter is invalid. Received: " + tag);
          }
          case  313: {
              if ("layout/fragment_profile_0".equals(tag)) {
                  return new ProfileBinding2(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
          }
          case  314: {
              if ("layout/fragment_publish_chapter_success_0".equals(tag)) {
                  return new ArticleActionBinding2(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_publish_chapter_success is invalid. Received: " + tag);
          }
          case  315: {
              if ("layout/fragment_publisher_article_list_0".equals(tag)) {
                  return new SectionListBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_publisher_article_list is invalid. Received: " + tag);
          }
          case  316: {
              if ("layout/fragment_recycler_view_0".equals(tag)) {
                  return new PublisherFeedBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_recycler_view is invalid. Received: " + tag);
          }
          case  317: {
              if ("layout/fragment_recycler_view_arthor_0".equals(tag)) {
                  return new SwipeRefreshListBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_recycler_view_arthor is invalid. Received: " + tag);
          }
          case  318: {
              if ("layout/fragment_recycler_view_pull_to_refresh_0".equals(tag)) {
                  return new ListScreenBinding3(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_recycler_view_pull_to_refresh is invalid. Received: " + tag);
          }
          case  319: {
              if ("layout/fragment_recycler_view_title_item_0".equals(tag)) {
                  return new RetryListItemBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_recycler_view_title_item is invalid. Received: " + tag);
          }
          case  320: {
              if ("layout/fragment_recyclerview_bottom_sheet_dialog_0".equals(tag)) {
                  return new SheetItemBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_recyclerview_bottom_sheet_dialog is invalid. Received: " + tag);
          }
          case  321: {
              if ("layout/fragment_register_become_to_writer_0".equals(tag)) {
                  return new EditFormBinding2(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_register_become_to_writer is invalid. Received: " + tag);
          }
          case  322: {
              if ("layout/fragment_release_chapter_date_selector_0".equals(tag)) {
                  return new ScheduleDialogBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_release_chapter_date_selector is invalid. Received: " + tag);
          }
          case  323: {
              if ("layout/fragment_scrollbar_recycler_view_0".equals(tag)) {
                  return new ScrollListBinding3(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_scrollbar_recycler_view is invalid. Received: " + tag);
          }
          // Cases are keyed only by id, and each id appears once. Inserting a layout means
          // assigning an id not used here; a duplicate case label would not compile. Reordering
          // the cases has no effect on behaviour.
          case  324: {
              if ("layout/fragment_search_article_by_tag_recycler_view_0".equals(tag)) {
                  return new ListStateBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_search_article_by_tag_recycler_view is invalid. Received: " + tag);
          }
          case  325: {
              if ("layout/fragment_search_gif_0".equals(tag)) {
                  return new SearchResultBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_search_gif is invalid. Received: " + tag);
          }
          case  326: {
              if ("layout/fragment_see_all_comment_dialog_0".equals(tag)) {
                  return new SeeAllCommentBinding2(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_see_all_comment_dialog is invalid. Received: " + tag);
          }
          case  327: {
              if ("layout/fragment_see_all_list_a_write_0".equals(tag)) {
                  return new StoreListBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_see_all_list_a_write is invalid. Received: " + tag);
          }
          case  328: {
              if ("layout/fragment_see_all_top_donor_bottom_sheet_0".equals(tag)) {
                  return new GarsaRelBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_see_all_top_donor_bottom_sheet is invalid. Received: " + tag);
          }
          case  329: {
              if ("layout/fragment_see_all_you_may_also_like_0".equals(tag)) {
                  return new RetryConsentBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_see_all_you_may_also_like is invalid. Received: " + tag);
          }
          case  330: {
              if ("layout/fragment_select_accept_consent_0".equals(tag)) {
                  return new ReaderButtonBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_select_accept_consent is invalid. Received: " + tag);
          }
          case  331: {
              if ("layout/fragment_select_article_rating_0".equals(tag)) {
                  return new RecyclerBinding3(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_select_article_rating is invalid. Received: " + tag);
          }
          case  332: {
              if ("layout/fragment_select_chat_chapter_content_type_0".equals(tag)) {
                  return new SimpleListBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_select_chat_chapter_content_type is invalid. Received: " + tag);
          }
          case  333: {
              if ("layout/fragment_select_new_category_0".equals(tag)) {
                  return new ListRetryBinding2(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_select_new_category is invalid. Received: " + tag);
          }
          // This case and 333 differ only by the "_lnw" suffix in the tag and map to different
          // binding classes. Because the check is exact equality, neither tag can match the other
          // case.
          case  334: {
              if ("layout/fragment_select_new_category_lnw_0".equals(tag)) {
                  return new RetryListBinding3(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_select_new_category_lnw is invalid. Received: " + tag);
          }
          case  335: {
              if ("layout/fragment_select_new_category_root_0".equals(tag)) {
                  return new SelectNewCategoryBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_select_new_category_root is invalid. Received: " + tag);
          }
          case  336: {
              if ("layout/fragment_select_sub_category_0".equals(tag)) {
                  return new SelectSubCategoryBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_select_sub_category is invalid. Received: " + tag);
          }
          case  337: {
              if ("layout/fragment_select_writer_lnw_0".equals(tag)) {
                  return new GuidedProgressBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_select_writer_lnw is invalid. Received: " + tag);
          }
          // The bindingComponent and view are passed straight to the binding constructor without
          // being checked or modified. Whatever the constructor does with a null component or view
          // is therefore what the caller gets.
          case  338: {
              if ("layout/fragment_selector_list_bottom_sheet_0".equals(tag)) {
                  return new RetryListBinding5(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_selector_list_bottom_sheet is invalid. Received: " + tag);
          }
          case  339: {
              if ("layout/fragment_setting_type_release_chapter_date_0".equals(tag)) {
                  return new PriceScheduleBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_setting_type_release_chapter_date is invalid. Received: " + tag);
          }
          case  340: {
              if ("layout/fragment_settings_notification_0".equals(tag)) {
                  return new ContentStateBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_settings_notification is invalid. Received: " + tag);
          }
          case  341: {
              if ("layout/fragment_settings_privacy_0".equals(tag)) {
                  return new RetryStateBinding3(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_settings_privacy is invalid. Received: " + tag);
          }
          case  342: {
              if ("layout/fragment_share_chat_novel_0".equals(tag)) {
                  return new BrabeRioShareBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_share_chat_novel is invalid. Received: " + tag);
          }
          case  343: {
              if ("layout/fragment_share_location_0".equals(tag)) {
                  return new PostEditBinding2(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_share_location is invalid. Received: " + tag);
          }
          case  344: {
              if ("layout/fragment_shortcut_description_list_0".equals(tag)) {
                  return new TapToRetryBinding2(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_shortcut_description_list is invalid. Received: " + tag);
          }
          case  345: {
              if ("layout/fragment_show_all_chapter_0".equals(tag)) {
                  return new ListRetryBinding3(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_show_all_chapter is invalid. Received: " + tag);
          }
          case  346: {
              if ("layout/fragment_simple_frame_0".equals(tag)) {
                  return new AppBarBinding4(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_simple_frame is invalid. Received: " + tag);
          }
          case  347: {
              if ("layout/fragment_simple_view_pager2_no_toolbar_0".equals(tag)) {
                  return new PagerBinding4(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_simple_view_pager2_no_toolbar is invalid. Received: " + tag);
          }
          case  348: {
              if ("layout/fragment_sort_novel_character_0".equals(tag)) {
                  return new SortCharacterBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_sort_novel_character is invalid. Received: " + tag);
          }
          case  349: {
              if ("layout/fragment_sticker_recycler_view_0".equals(tag)) {
                  return new LoadingListBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_sticker_recycler_view is invalid. Received: " + tag);
          }
          // This is the last id in the range, which runs from 301 to 350 inclusive. Extending the
          // range means adding cases below this one and updating the range stated in the method
          // comment above.
          case  350: {
              if ("layout/fragment_sticker_set_0".equals(tag)) {
                  return new TabsProgressBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_sticker_set is invalid. Received: " + tag);
          }
      }
    // This is reached only when the id matches no case label. Every matched id either returns a
    // binding or throws. Callers must therefore treat null as "id not in this block", not as "tag
    // rejected".
    return null;
  }

}
