package com.dorvoza.readawrite;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import app.binding.SimpleTextBinding;
import app.binding.ToolbarBinding;
import app.binding.BottomLayoutBinding;
import app.binding.TwoFactorAuthBinding;
import app.binding.SimpleTextItemBinding;
import app.binding.EditTextFormBinding;
import app.binding.TextItemBinding2;
import app.binding.ButtonBinding4;
import app.binding.RecyclerContainerBinding2;
import app.binding.FrameContainerBinding2;
import app.binding.StoreCategoryBinding;
import app.binding.ProfileItemBinding3;
import app.binding.ShapedImageBinding;
import app.binding.ClickableTextBinding2;
import app.binding.TabBadgeBinding;
import app.binding.UserDetailSingleLineItemBinding;
import app.binding.RelativeTextBinding;
import app.binding.TextInputBinding2;
import app.binding.ItemDimmedBinding;
import app.binding.HorizontalListBinding2;
import app.binding.TextInputBinding3;
import app.binding.NovelEditBinding;
import app.binding.HorizontalListBinding3;
import app.binding.TextInputBinding4;
import app.binding.SpannedTextItemBinding;
import app.binding.NovelInfoBinding2;
import app.binding.NovelDetailBinding5;
import app.binding.ClickableRowBinding4;
import app.binding.ToggleRowBinding;
import app.binding.ProgressCardBinding2;
import app.binding.SearchBarBinding3;
import app.binding.RefreshListBinding2;
import app.binding.TextLabelBinding2;
import app.binding.ChapterListItemBinding;
import app.binding.SearchBarBinding4;
import app.binding.ToggleIconBinding;
import app.binding.DalmeNexItemBinding;
import app.binding.SearchBarBinding5;
import app.binding.LoadingActionBinding;
import app.binding.VoiceItemBinding;
import app.binding.EmptyViewBinding;
import app.binding.ArticleHeaderBinding2;
import app.binding.RawButtonBinding8;
import app.binding.ReaderChapterBinding2;
import app.binding.ReaderTextBinding2;
import app.binding.FormScreenBinding;
import app.binding.ListItemBinding13;
import app.binding.LabelBinding2;
import app.binding.ImageListItemBinding2;
import app.binding.RecyclerListBinding9;
import app.binding.TabPagerBinding7;
import app.binding.ShimmerLoadingBindingImpl;
import app.binding.ListPanelBinding2;
import app.binding.AvatarBinding4;
import app.binding.PhotoViewerBinding3;
import app.binding.ImageTextBinding9;
import app.binding.SectionsBinding;
import app.binding.TitleBinding11;
import app.binding.SettingsRowsBinding;
import app.binding.PublisherBlockBinding;
import app.binding.ArticleItemBinding7;
import app.binding.SimpleRowBinding6;
import app.binding.NovelItemBinding;
import app.binding.SimpleTextItemBinding2;
import app.binding.DonateTopDonorsBinding;

/**
 * Maps an internal layout id plus the root view's tag to the generated binding class for that
 * layout. The work is split across two private methods, each covering one contiguous id range, so
 * no single switch grows too large. Ids 901 to 950 go to the first method and 951 to 965 to the
 * second; a caller must pick the method whose range holds the id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Covers layout ids 901 through 950 only. Any id outside that range falls through the switch and
   * yields null rather than an exception, so callers can try the other method or report an unknown
   * layout. An id in range whose tag does not match always throws.
   */
  private final ViewDataBinding createLayoutBindingsFirst(DataBindingComponent root, View view, int layoutId,
      Object tag) {
    // Each case checks the tag string before constructing anything. The tag must be exactly
    // "layout/<name>_0"; the comparison is case-sensitive and a null tag never matches, because
    // equals is called on the literal.
    switch(layoutId) {
    // The binding class name here does not follow the layout name. The pairing is fixed by this
    // case, so renaming either the class or the layout means editing this case as well.
    case  901: {
      if ("layout/register_webview_0".equals(tag)) {
        return new ItemDimmedBinding(root, view);
      }
      // Reached when the id is known but the view carries some other tag, for example a view
      // inflated from a different layout or with its tag overwritten. Failing fast here stops a
      // binding from being built against a view tree of the wrong shape. The message includes the
      // received tag, which may print as "null".
      throw new IllegalArgumentException("The tag for register_webview is invalid. Received: " + tag);
    }
    case  902: {
      if ("layout/replace_your_name_dialog_0".equals(tag)) {
        return new NovelEditBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for replace_your_name_dialog is invalid. Received: " + tag);
    }
    case  903: {
      if ("layout/require_consent_layout_0".equals(tag)) {
        return new SpannedTextItemBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for require_consent_layout is invalid. Received: " + tag);
    }
    case  904: {
      if ("layout/require_login_layout_0".equals(tag)) {
        return new ClickableRowBinding4(root, view);
      }
      throw new IllegalArgumentException("The tag for require_login_layout is invalid. Received: " + tag);
    }
    case  905: {
      // Cases 905 to 907 are three search bar layouts with three distinct binding classes.
      // Swapping two of them would still compile but bind views of the wrong shape, so each tag
      // must stay paired with its own class.
      if ("layout/search_bar_0".equals(tag)) {
        return new SearchBarBinding3(root, view);
      }
      throw new IllegalArgumentException("The tag for search_bar is invalid. Received: " + tag);
    }
    case  906: {
      if ("layout/search_bar_lnw_0".equals(tag)) {
        return new SearchBarBinding4(root, view);
      }
      throw new IllegalArgumentException("The tag for search_bar_lnw is invalid. Received: " + tag);
    }
    case  907: {
      if ("layout/search_box_with_back_button_0".equals(tag)) {
        return new SearchBarBinding5(root, view);
      }
      throw new IllegalArgumentException("The tag for search_box_with_back_button is invalid. Received: " + tag);
    }
    case  908: {
      if ("layout/search_no_result_layout_0".equals(tag)) {
        return new EmptyViewBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for search_no_result_layout is invalid. Received: " + tag);
    }
    case  909: {
      if ("layout/search_tag_0".equals(tag)) {
        return new RecyclerListBinding9(root, view);
      }
      throw new IllegalArgumentException("The tag for search_tag is invalid. Received: " + tag);
    }
    case  910: {
      if ("layout/search_tag_bar_0".equals(tag)) {
        return new ReaderChapterBinding2(root, view);
      }
      throw new IllegalArgumentException("The tag for search_tag_bar is invalid. Received: " + tag);
    }
    case  911: {
      if ("layout/search_tag_bar_lnw_0".equals(tag)) {
        return new ListItemBinding13(root, view);
      }
      throw new IllegalArgumentException("The tag for search_tag_bar_lnw is invalid. Received: " + tag);
    }
    case  912: {
      if ("layout/search_tag_item_suggest_layout_0".equals(tag)) {
        return new ListPanelBinding2(root, view);
      }
      throw new IllegalArgumentException("The tag for search_tag_item_suggest_layout is invalid. Received: " + tag);
    }
    case  913: {
      if ("layout/server_error_layout_0".equals(tag)) {
        return new ImageTextBinding9(root, view);
      }
      throw new IllegalArgumentException("The tag for server_error_layout is invalid. Received: " + tag);
    }
    case  914: {
      // The layout name and the binding class name do not share words here or in most other cases.
      // Go by the case label and tag when tracing which layout a class serves, not by the class
      // name.
      if ("layout/setting_item_0".equals(tag)) {
        return new TitleBinding11(root, view);
      }
      throw new IllegalArgumentException("The tag for setting_item is invalid. Received: " + tag);
    }
    case  915: {
      if ("layout/simple_slider_view_0".equals(tag)) {
        return new PublisherBlockBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for simple_slider_view is invalid. Received: " + tag);
    }
    case  916: {
      if ("layout/spinner_item_comment_menu_0".equals(tag)) {
        return new SimpleRowBinding6(root, view);
      }
      throw new IllegalArgumentException("The tag for spinner_item_comment_menu is invalid. Received: " + tag);
    }
    case  917: {
      if ("layout/spinner_item_font_option_0".equals(tag)) {
        return new SimpleTextItemBinding2(root, view);
      }
      throw new IllegalArgumentException("The tag for spinner_item_font_option is invalid. Received: " + tag);
    }
    case  918: {
      if ("layout/spinner_item_normal_menu_0".equals(tag)) {
        return new SimpleTextBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for spinner_item_normal_menu is invalid. Received: " + tag);
    }
    case  919: {
      if ("layout/spinner_item_report_type_0".equals(tag)) {
        return new BottomLayoutBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for spinner_item_report_type is invalid. Received: " + tag);
    }
    case  920: {
      if ("layout/spinner_item_sort_option_0".equals(tag)) {
        return new SimpleTextItemBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for spinner_item_sort_option is invalid. Received: " + tag);
    }
    case  921: {
      if ("layout/spinner_item_text_option_0".equals(tag)) {
        return new TextItemBinding2(root, view);
      }
      throw new IllegalArgumentException("The tag for spinner_item_text_option is invalid. Received: " + tag);
    }
    case  922: {
      if ("layout/sticky_list_popup_dialog_view_0".equals(tag)) {
        return new RecyclerContainerBinding2(root, view);
      }
      throw new IllegalArgumentException("The tag for sticky_list_popup_dialog_view is invalid. Received: " + tag);
    }
    case  923: {
      if ("layout/store_category_setting_tag_dialog_0".equals(tag)) {
        return new StoreCategoryBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for store_category_setting_tag_dialog is invalid. Received: " + tag);
    }
    case  924: {
      if ("layout/suggestion_search_item_0".equals(tag)) {
        return new ShapedImageBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for suggestion_search_item is invalid. Received: " + tag);
    }
    case  925: {
      if ("layout/tablayout_edit_my_follow_0".equals(tag)) {
        return new TabBadgeBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for tablayout_edit_my_follow is invalid. Received: " + tag);
    }
    case  926: {
      if ("layout/tag_header_0".equals(tag)) {
        return new RelativeTextBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for tag_header is invalid. Received: " + tag);
    }
    case  927: {
      if ("layout/tag_item_view_0".equals(tag)) {
        return new HorizontalListBinding2(root, view);
      }
      throw new IllegalArgumentException("The tag for tag_item_view is invalid. Received: " + tag);
    }
    case  928: {
      if ("layout/tag_item_view_lnw_0".equals(tag)) {
        return new HorizontalListBinding3(root, view);
      }
      throw new IllegalArgumentException("The tag for tag_item_view_lnw is invalid. Received: " + tag);
    }
    case  929: {
      if ("layout/tag_item_view_vertical_0".equals(tag)) {
        return new NovelInfoBinding2(root, view);
      }
      throw new IllegalArgumentException("The tag for tag_item_view_vertical is invalid. Received: " + tag);
    }
    case  930: {
      if ("layout/tap_to_retry_0".equals(tag)) {
        return new ToggleRowBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for tap_to_retry is invalid. Received: " + tag);
    }
    case  931: {
      if ("layout/tap_to_retry_connection_0".equals(tag)) {
        return new TextLabelBinding2(root, view);
      }
      throw new IllegalArgumentException("The tag for tap_to_retry_connection is invalid. Received: " + tag);
    }
    case  932: {
      if ("layout/text_content_dialog_0".equals(tag)) {
        return new ToggleIconBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for text_content_dialog is invalid. Received: " + tag);
    }
    case  933: {
      if ("layout/text_to_speech_control_view_0".equals(tag)) {
        return new LoadingActionBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for text_to_speech_control_view is invalid. Received: " + tag);
    }
    case  934: {
      if ("layout/text_with_coin_button_0".equals(tag)) {
        return new ArticleHeaderBinding2(root, view);
      }
      throw new IllegalArgumentException("The tag for text_with_coin_button is invalid. Received: " + tag);
    }
    case  935: {
      if ("layout/textview_append_imageview_layout_0".equals(tag)) {
        return new ReaderTextBinding2(root, view);
      }
      throw new IllegalArgumentException("The tag for textview_append_imageview_layout is invalid. Received: " + tag);
    }
    case  936: {
      if ("layout/toast_center_0".equals(tag)) {
        return new LabelBinding2(root, view);
      }
      throw new IllegalArgumentException("The tag for toast_center is invalid. Received: " + tag);
    }
    case  937: {
      if ("layout/toc_dialog_0".equals(tag)) {
        return new TabPagerBinding7(root, view);
      }
      throw new IllegalArgumentException("The tag for toc_dialog is invalid. Received: " + tag);
    }
    case  938: {
      if ("layout/top_article_in_category_group_radius_item_0".equals(tag)) {
        return new AvatarBinding4(root, view);
      }
      throw new IllegalArgumentException("The tag for top_article_in_category_group_radius_item is invalid. Received: " + tag);
    }
    case  939: {
      if ("layout/top_donate_badge_0".equals(tag)) {
        return new SectionsBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for top_donate_badge is invalid. Received: " + tag);
    }
    case  940: {
      if ("layout/top_donate_badge_small_0".equals(tag)) {
        return new SettingsRowsBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for top_donate_badge_small is invalid. Received: " + tag);
    }
    case  941: {
      if ("layout/top_donate_top_3_donor_0".equals(tag)) {
        return new NovelItemBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for top_donate_top_3_donor is invalid. Received: " + tag);
    }
    case  942: {
      if ("layout/top_donate_top_3_donor_all_time_0".equals(tag)) {
        return new ArticleItemBinding7(root, view);
      }
      throw new IllegalArgumentException("The tag for top_donate_top_3_donor_all_time is invalid. Received: " + tag);
    }
    case  943: {
      if ("layout/top_donate_top_donor_chart_0".equals(tag)) {
        return new DonateTopDonorsBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for top_donate_top_donor_chart is invalid. Received: " + tag);
    }
    case  944: {
      if ("layout/top_reader_menu_bar_0".equals(tag)) {
        return new ToolbarBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for top_reader_menu_bar is invalid. Received: " + tag);
    }
    case  945: {
      if ("layout/two_factor_auth_dialog_0".equals(tag)) {
        return new TwoFactorAuthBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for two_factor_auth_dialog is invalid. Received: " + tag);
    }
    case  946: {
      if ("layout/two_factor_auth_insert_passcode_dialog_0".equals(tag)) {
        return new EditTextFormBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for two_factor_auth_insert_passcode_dialog is invalid. Received: " + tag);
    }
    case  947: {
      if ("layout/upload_user_chat_image_recyclerview_item_0".equals(tag)) {
        return new ButtonBinding4(root, view);
      }
      throw new IllegalArgumentException("The tag for upload_user_chat_image_recyclerview_item is invalid. Received: " + tag);
    }
    case  948: {
      if ("layout/user_chat_image_dialog_0".equals(tag)) {
        return new FrameContainerBinding2(root, view);
      }
      throw new IllegalArgumentException("The tag for user_chat_image_dialog is invalid. Received: " + tag);
    }
    case  949: {
      if ("layout/user_detail_connect_social_item_0".equals(tag)) {
        return new ProfileItemBinding3(root, view);
      }
      throw new IllegalArgumentException("The tag for user_detail_connect_social_item is invalid. Received: " + tag);
    }
    case  950: {
      if ("layout/user_detail_section_title_0".equals(tag)) {
        return new ClickableTextBinding2(root, view);
      }
      throw new IllegalArgumentException("The tag for user_detail_section_title is invalid. Received: " + tag);
    }
    }
    // Null means this method does not handle the id. It is never returned for an id between 901
    // and 950; those ids either return a binding or throw.
    return null;
  }

  /**
   * Covers layout ids 951 through 965, the tail of the range after the first method. It follows
   * the same rules: the tag must match "layout/<name>_0" exactly, a mismatch throws
   * IllegalArgumentException, and an id outside this range returns null.
   */
  private final ViewDataBinding createLayoutBindingsSecond(DataBindingComponent root, View view,
      int layoutId, Object tag) {
    // Adding a layout past 965 means a new case here with its own tag check. Keep the ids
    // contiguous so the split point between the two methods stays at 950/951.
    switch(layoutId) {
    case  951: {
      if ("layout/user_detail_single_line_item_0".equals(tag)) {
        return new UserDetailSingleLineItemBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for user_detail_single_line_item is invalid. Received: " + tag);
    }
    case  952: {
      if ("layout/user_detail_two_line_edittext_item_0".equals(tag)) {
        return new TextInputBinding2(root, view);
      }
      throw new IllegalArgumentException("The tag for user_detail_two_line_edittext_item is invalid. Received: " + tag);
    }
    case  953: {
      // Cases 952 to 954 are three variants of a two-line edit text item: plain, with error, and
      // with max length. Each uses its own binding class, numbered 2 to 4, so the suffix number
      // must match the variant.
      if ("layout/user_detail_two_line_edittext_with_error_item_0".equals(tag)) {
        return new TextInputBinding3(root, view);
      }
      throw new IllegalArgumentException("The tag for user_detail_two_line_edittext_with_error_item is invalid. Received: " + tag);
    }
    case  954: {
      if ("layout/user_detail_two_line_edittext_with_max_length_item_0".equals(tag)) {
        return new TextInputBinding4(root, view);
      }
      throw new IllegalArgumentException("The tag for user_detail_two_line_edittext_with_max_length_item is invalid. Received: " + tag);
    }
    case  955: {
      if ("layout/user_detail_two_line_item_0".equals(tag)) {
        return new NovelDetailBinding5(root, view);
      }
      throw new IllegalArgumentException("The tag for user_detail_two_line_item is invalid. Received: " + tag);
    }
    case  956: {
      if ("layout/viewpager_item_chat_character_0".equals(tag)) {
        return new ProgressCardBinding2(root, view);
      }
      throw new IllegalArgumentException("The tag for viewpager_item_chat_character is invalid. Received: " + tag);
    }
    case  957: {
      if ("layout/viewpager_item_follow_list_0".equals(tag)) {
        return new RefreshListBinding2(root, view);
      }
      throw new IllegalArgumentException("The tag for viewpager_item_follow_list is invalid. Received: " + tag);
    }
    case  958: {
      if ("layout/viewpager_item_recyclerview_0".equals(tag)) {
        return new ChapterListItemBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for viewpager_item_recyclerview is invalid. Received: " + tag);
    }
    case  959: {
      if ("layout/viewpager_item_remove_picked_comment_0".equals(tag)) {
        return new DalmeNexItemBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for viewpager_item_remove_picked_comment is invalid. Received: " + tag);
    }
    case  960: {
      if ("layout/voice_text_recyclerview_item_0".equals(tag)) {
        return new VoiceItemBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for voice_text_recyclerview_item is invalid. Received: " + tag);
    }
    case  961: {
      if ("layout/widget_raw_button_0".equals(tag)) {
        return new RawButtonBinding8(root, view);
      }
      throw new IllegalArgumentException("The tag for widget_raw_button is invalid. Received: " + tag);
    }
    case  962: {
      if ("layout/widget_raw_buy_button_0".equals(tag)) {
        return new FormScreenBinding(root, view);
      }
      throw new IllegalArgumentException("The tag for widget_raw_buy_button is invalid. Received: " + tag);
    }
    case  963: {
      if ("layout/wink_profile_bottom_sheet_0".equals(tag)) {
        return new ImageListItemBinding2(root, view);
      }
      throw new IllegalArgumentException("The tag for wink_profile_bottom_sheet is invalid. Received: " + tag);
    }
    case  964: {
      // The class built here is the only one in this file whose name ends in "Impl". It is
      // constructed with the same two arguments as every other binding.
      if ("layout/wink_profile_cover_0".equals(tag)) {
        return new ShimmerLoadingBindingImpl(root, view);
      }
      throw new IllegalArgumentException("The tag for wink_profile_cover is invalid. Received: " + tag);
    }
    case  965: {
      if ("layout/zoom_activity_0".equals(tag)) {
        return new PhotoViewerBinding3(root, view);
      }
      throw new IllegalArgumentException("The tag for zoom_activity is invalid. Received: " + tag);
    }
    }
    // Returned for any id outside 951 to 965. Together with the first method's null, this lets a
    // caller tell an unknown id (null) apart from a known id with a bad tag (exception).
    return null;
  }

}
