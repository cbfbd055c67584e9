package com.dorvoza.readawrite;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding.ImageRowBinding;
import app.binding.ClickableCardBinding;
import app.binding.LoadingBinding2;
import app.binding.ItemActionBinding;
import app.binding.FixRatioImageBinding2;
import app.binding.ActionSheetBinding;
import app.binding.FixRatioImageBinding3;
import app.binding.FixRatioImageBinding4;
import app.binding.ActionButtonsBinding;
import app.binding.ImageLabelBinding;
import app.binding.ImageButtonsBinding;
import app.binding.StoreItemBinding;
import app.binding.ImageCardBinding3;
import app.binding.TitleTextBinding2;
import app.binding.ImageActionBinding;
import app.binding.TitleTextBinding4;
import app.binding.ClickableIconBinding;
import app.binding.FeedItemBinding;
import app.binding.ActionRowBinding2;
import app.binding.MyListButtonBinding;
import app.binding.ConstraintItemBinding;
import app.binding.MyListBinding;
import app.binding.ActionButtonBinding;
import app.binding.NovelInformationBinding;
import app.binding.ActionButtonsBinding2;
import app.binding.RawButtonBinding5;
import app.binding.RelativeLayoutBinding;
import app.binding.SimpleFrameBinding;
import app.binding.ActionImageBinding;
import app.binding.AuthorInfoBinding2;
import app.binding.ActionBinding;
import app.binding.ReaderFragmentBinding;
import app.binding.StatusItemBinding;
import app.binding.CoverImageBinding;
import app.binding.ItemTextBinding2;
import app.binding.TitleRowBinding2;
import app.binding.HeaderRowBinding2;
import app.binding.ListItemBinding12;
import app.binding.ProfilePageBindingImpl;
import app.binding.NewsFeedItemBinding5;
import app.binding.SettingsMainBinding;
import app.binding.TextItemBinding8;
import app.binding.LoadingPageBinding;
import app.binding.CheckSpinnerBinding;
import app.binding.PublisherInfoBinding7;
import app.binding.PublisherInfoBinding8;
import app.binding.ConstraintBinding3;
import app.binding.ListItemBindingImpl;
import app.binding.ActionButtonsBinding5;
import app.binding.ChatCharacterItemBinding;
import app.binding.ImageButtonBindingImpl;
import app.binding.FrameBinding7;
import app.binding.ClickableItemBinding3;

/**
 * Maps a layout id, together with the root view's tag, to the binding class made for that exact
 * layout file. The tag names the resource folder and file the view was inflated from, so one id
 * can lead to different binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Creates the binding for the layout ids 401 to 450 after checking the view's tag;
   * returns null for any other id.
   */
  private final ViewDataBinding createBinding4(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Each case checks the tag before constructing, because a binding class assumes the view tree
    // of one specific layout file. If the tag and the id disagree, the call fails with an
    // exception rather than building a binding over the wrong views. Ids outside 401 to 450 fall
    // through to the null return below.
    switch(internalId) {
          case 401: {
            // The tag is the folder and layout name with a trailing "_0". Any other value,
            // including null, does not match, because equals is called on the literal string, so a
            // null tag reaches the throw instead of causing a NullPointerException.
            if ("layout/login_base_fragment_0".equals(tag)) {
              return new FrameBinding7(component, view);
            }
            // A wrong or missing tag is reported as IllegalArgumentException and never as null. A
            // null return is kept for ids this method does not handle.
            throw new IllegalArgumentException("The tag for login_base_fragment is invalid. Received: " + tag);
          }
          case 402: {
            if ("layout/login_header_0".equals(tag)) {
              return new ImageRowBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for login_header is invalid. Received: " + tag);
          }
          case 403: {
            if ("layout/login_loading_indicator_0".equals(tag)) {
              return new LoadingBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for login_loading_indicator is invalid. Received: " + tag);
          }
          case 404: {
            // This id has three layout variants, and each one gets its own binding class. Every
            // branch is an exact string match, so the order of the checks does not change which
            // class is picked. A view inflated from any other folder throws here instead of
            // reusing one of these three classes.
            if ("layout-w600dp/lunarwrite_header_background_0".equals(tag)) {
              return new FixRatioImageBinding4(component, view);
            }
            // The default-folder variant builds a different class than the width-qualified
            // variants. So whether a device selects the plain layout or a qualified one decides
            // which binding class the caller gets back.
            if ("layout/lunarwrite_header_background_0".equals(tag)) {
              return new FixRatioImageBinding2(component, view);
            }
            // Only the landscape sw600dp variant matches this tag. A plain sw600dp folder without
            // the land qualifier has no branch in this case and would throw.
            if ("layout-sw600dp-land/lunarwrite_header_background_0".equals(tag)) {
              return new FixRatioImageBinding3(component, view);
            }
            // This message covers all three variants. The received tag is included so a mismatch
            // can be traced to the folder the view came from.
            throw new IllegalArgumentException("The tag for lunarwrite_header_background is invalid. Received: " + tag);
          }
          case 405: {
            if ("layout/machine_translate_tag_layout_0".equals(tag)) {
              return new ImageLabelBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for machine_translate_tag_layout is invalid. Received: " + tag);
          }
          case 406: {
            if ("layout/main_login_layout_0".equals(tag)) {
              return new StoreItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for main_login_layout is invalid. Received: " + tag);
          }
          case 407: {
            if ("layout/manage_article_synopsis_0".equals(tag)) {
              return new TitleTextBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for manage_article_synopsis is invalid. Received: " + tag);
          }
          case 408: {
            if ("layout/manage_article_writer_name_0".equals(tag)) {
              return new TitleTextBinding4(component, view);
            }
            throw new IllegalArgumentException("The tag for manage_article_writer_name is invalid. Received: " + tag);
          }
          case 409: {
            if ("layout/meb_book_cell_0".equals(tag)) {
              return new FeedItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for meb_book_cell is invalid. Received: " + tag);
          }
          case 410: {
            if ("layout/my_list_filter_0".equals(tag)) {
              return new MyListButtonBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for my_list_filter is invalid. Received: " + tag);
          }
          case 411: {
            if ("layout/my_list_filter_recyclerview_item_0".equals(tag)) {
              return new MyListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for my_list_filter_recyclerview_item is invalid. Received: " + tag);
          }
          case 412: {
            if ("layout/my_novel_information_layout_0".equals(tag)) {
              return new NovelInformationBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for my_novel_information_layout is invalid. Received: " + tag);
          }
          case 413: {
            if ("layout/my_reading_my_shelf_create_my_list_0".equals(tag)) {
              return new RawButtonBinding5(component, view);
            }
            throw new IllegalArgumentException("The tag for my_reading_my_shelf_create_my_list is invalid. Received: " + tag);
          }
          case 414: {
            if ("layout/new_activity_reader_view_0".equals(tag)) {
              return new SimpleFrameBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for new_activity_reader_view is invalid. Received: " + tag);
          }
          case 415: {
            if ("layout/new_article_cover_view_0".equals(tag)) {
              return new AuthorInfoBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for new_article_cover_view is invalid. Received: " + tag);
          }
          case 416: {
            if ("layout/new_fragment_reader_view_0".equals(tag)) {
              return new ReaderFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for new_fragment_reader_view is invalid. Received: " + tag);
          }
          case 417: {
            if ("layout/new_profile_image_with_frame_0".equals(tag)) {
              return new CoverImageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for new_profile_image_with_frame is invalid. Received: " + tag);
          }
          case 418: {
            if ("layout/new_tap_to_retry_0".equals(tag)) {
              return new TitleRowBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for new_tap_to_retry is invalid. Received: " + tag);
          }
          case 419: {
            if ("layout/new_top_menu_bar_layout_0".equals(tag)) {
              return new ListItemBinding12(component, view);
            }
            throw new IllegalArgumentException("The tag for new_top_menu_bar_layout is invalid. Received: " + tag);
          }
          case 420: {
            if ("layout/newsfeed_content_0".equals(tag)) {
              return new NewsFeedItemBinding5(component, view);
            }
            throw new IllegalArgumentException("The tag for newsfeed_content is invalid. Received: " + tag);
          }
          case 421: {
            if ("layout/not_found_article_layout_0".equals(tag)) {
              return new TextItemBinding8(component, view);
            }
            throw new IllegalArgumentException("The tag for not_found_article_layout is invalid. Received: " + tag);
          }
          case 422: {
            if ("layout/order_history_header_recyclerview_item_0".equals(tag)) {
              return new CheckSpinnerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for order_history_header_recyclerview_item is invalid. Received: " + tag);
          }
          case 423: {
            if ("layout/overlay_block_used_app_0".equals(tag)) {
              return new ConstraintBinding3(component, view);
            }
            throw new IllegalArgumentException("The tag for overlay_block_used_app is invalid. Received: " + tag);
          }
          case 424: {
            if ("layout/overlay_get_pass_0".equals(tag)) {
              return new ActionButtonsBinding5(component, view);
            }
            throw new IllegalArgumentException("The tag for overlay_get_pass is invalid. Received: " + tag);
          }
          case 425: {
            if ("layout/overlay_guide_article_detail_can_swipe_0".equals(tag)) {
              // The class name ends in Impl while most others here do not. This method returns
              // whichever class the tag selects, regardless of its name.
              return new ImageButtonBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for overlay_guide_article_detail_can_swipe is invalid. Received: " + tag);
          }
          case 426: {
            if ("layout/overlay_guide_category_setting_fanfic_0".equals(tag)) {
              return new ClickableItemBinding3(component, view);
            }
            throw new IllegalArgumentException("The tag for overlay_guide_category_setting_fanfic is invalid. Received: " + tag);
          }
          case 427: {
            if ("layout/overlay_guide_chat_letter_0".equals(tag)) {
              return new ClickableCardBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for overlay_guide_chat_letter is invalid. Received: " + tag);
          }
          case 428: {
            if ("layout/overlay_guide_chat_sound_0".equals(tag)) {
              return new ItemActionBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for overlay_guide_chat_sound is invalid. Received: " + tag);
          }
          case 429: {
            if ("layout/overlay_guide_comment_in_paragraph_0".equals(tag)) {
              return new ActionButtonsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for overlay_guide_comment_in_paragraph is invalid. Received: " + tag);
          }
          case 430: {
            if ("layout/overlay_guide_comment_in_paragraph_2_0".equals(tag)) {
              return new ActionSheetBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for overlay_guide_comment_in_paragraph_2 is invalid. Received: " + tag);
          }
          case 431: {
            if ("layout/overlay_guide_create_my_list_0".equals(tag)) {
              return new ImageButtonsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for overlay_guide_create_my_list is invalid. Received: " + tag);
          }
          case 432: {
            if ("layout/overlay_guide_menu_chat_fanfic_0".equals(tag)) {
              return new ImageCardBinding3(component, view);
            }
            throw new IllegalArgumentException("The tag for overlay_guide_menu_chat_fanfic is invalid. Received: " + tag);
          }
          case 433: {
            if ("layout/overlay_guide_menu_fanfic_0".equals(tag)) {
              return new ImageActionBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for overlay_guide_menu_fanfic is invalid. Received: " + tag);
          }
          case 434: {
            if ("layout/overlay_guide_my_list_0".equals(tag)) {
              return new ClickableIconBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for overlay_guide_my_list is invalid. Received: " + tag);
          }
          case 435: {
            if ("layout/overlay_guide_offline_reading_0".equals(tag)) {
              return new ActionRowBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for overlay_guide_offline_reading is invalid. Received: " + tag);
          }
          case 436: {
            if ("layout/overlay_guide_profile_new_location_0".equals(tag)) {
              return new ConstraintItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for overlay_guide_profile_new_location is invalid. Received: " + tag);
          }
          case 437: {
            if ("layout/overlay_guide_setting_font_0".equals(tag)) {
              return new ActionButtonBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for overlay_guide_setting_font is invalid. Received: " + tag);
          }
          case 438: {
            if ("layout/overlay_guide_share_location_0".equals(tag)) {
              return new ActionButtonsBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for overlay_guide_share_location is invalid. Received: " + tag);
          }
          case 439: {
            if ("layout/overlay_guide_shortcut_description_1_0".equals(tag)) {
              return new RelativeLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for overlay_guide_shortcut_description_1 is invalid. Received: " + tag);
          }
          case 440: {
            if ("layout/overlay_guide_shortcut_description_2_0".equals(tag)) {
              return new ActionImageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for overlay_guide_shortcut_description_2 is invalid. Received: " + tag);
          }
          case 441: {
            if ("layout/overlay_guide_voice_chat_0".equals(tag)) {
              return new ActionBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for overlay_guide_voice_chat is invalid. Received: " + tag);
          }
          case 442: {
            if ("layout/pay_now_button_0".equals(tag)) {
              return new StatusItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for pay_now_button is invalid. Received: " + tag);
          }
          case 443: {
            if ("layout/popup_dialog_information_layout_0".equals(tag)) {
              return new ItemTextBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for popup_dialog_information_layout is invalid. Received: " + tag);
          }
          case 444: {
            if ("layout/pre_order_status_description_0".equals(tag)) {
              return new HeaderRowBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for pre_order_status_description is invalid. Received: " + tag);
          }
          case 445: {
            if ("layout/profile_logged_in_0".equals(tag)) {
              // This returns the Impl class directly, the same way as the other cases. Callers see
              // only the ViewDataBinding type.
              return new ProfilePageBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for profile_logged_in is invalid. Received: " + tag);
          }
          case 446: {
            if ("layout/profile_non_login_layout_0".equals(tag)) {
              return new SettingsMainBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for profile_non_login_layout is invalid. Received: " + tag);
          }
          case 447: {
            if ("layout/publisher_article_list_fragment_0".equals(tag)) {
              return new LoadingPageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for publisher_article_list_fragment is invalid. Received: " + tag);
          }
          case 448: {
            // This id has two variants. The default folder gives PublisherInfoBinding7 and the
            // sw600dp folder gives PublisherInfoBinding8. Any code that handles this layout's
            // binding must cope with both classes.
            if ("layout/publisher_cover_view_0".equals(tag)) {
              return new PublisherInfoBinding7(component, view);
            }
            // If a new qualified folder is added for this layout without a matching branch here,
            // inflating from that folder throws IllegalArgumentException.
            if ("layout-sw600dp/publisher_cover_view_0".equals(tag)) {
              return new PublisherInfoBinding8(component, view);
            }
            throw new IllegalArgumentException("The tag for publisher_cover_view is invalid. Received: " + tag);
          }
          case 449: {
            if ("layout/rating_only_recyclerview_0".equals(tag)) {
              // Because this method picks the concrete class by layout, a class name alone does
              // not tell which layout it belongs to. The pairing is fixed only by this case.
              return new ListItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for rating_only_recyclerview is invalid. Received: " + tag);
          }
          case 450: {
            if ("layout/raw_calendar_date_item_0".equals(tag)) {
              return new ChatCharacterItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for raw_calendar_date_item is invalid. Received: " + tag);
          }
    }
    // Null means the id is not in the 401 to 450 range handled here. Callers can then treat that
    // as "not this method's id". Invalid tags for ids that are in range never reach this line,
    // because they throw.
    return null;
  }
}
