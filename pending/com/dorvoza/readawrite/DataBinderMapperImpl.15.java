package com.dorvoza.readawrite;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding.ProfileFragmentBinding;
import app.binding.MainTabsBinding;
import app.binding.EditFormBindingImpl;
import app.binding.ListStateBindingImpl;
import app.binding.PageDetailBinding;
import app.binding.SearchPageBinding;
import app.binding.ProgressBarBinding;
import app.binding.RetryListBinding2;
import app.binding.ActionItemBinding;
import app.binding.InvitationStatusBinding;
import app.binding.BrabeRioSocialBinding2;
import app.binding.CommentBinding2;
import app.binding.BrabeRioDetailBinding3;
import app.binding.ActionItemBinding2;
import app.binding.BottomSheetBinding;
import app.binding.RetryStateBinding2;
import app.binding.CreateListItemBinding;
import app.binding.ReaderMessageBinding;
import app.binding.SwitchSettingsBinding2;
import app.binding.AppBarBinding;
import app.binding.MelriDorBinding3;
import app.binding.SwipeRefreshBindingImpl;
import app.binding.ControlPanelBinding;
import app.binding.CharacterEditBinding2;
import app.binding.MelriDorSettingsBinding2;
import app.binding.LoadingRetryBinding3;
import app.binding.MelriDorBinding4;
import app.binding.CommentSectionBinding;
import app.binding.ErrorViewBinding;
import app.binding.CommentEditBinding;
import app.binding.ListScreenBinding2;
import app.binding.ArticleTypeBinding;
import app.binding.SelectArticleTypeBindingImpl;
import app.binding.SettingsScrollBinding;
import app.binding.ProfileDetailBinding2;
import app.binding.MyFollowTabsBinding;
import app.binding.CommentItemBinding4;
import app.binding.ListLoadingBinding2;
import app.binding.MelriDorFragmentBinding;
import app.binding.LoginRequiredBinding;
import app.binding.PublisherContentBinding;
import app.binding.VoiceSettingsBinding2;
import app.binding.MyAuthorFragmentBinding;
import app.binding.AuthorBaseBinding;
import app.binding.StatusLayoutBinding;
import app.binding.StoreDetailBinding;
import app.binding.NovelListBinding3;
import app.binding.MyListBinding2;
import app.binding.ReaderDetailBinding;
import app.binding.ProgressFooterBinding;
import app.binding.SimpleListBinding2;

/**
 * Maps numeric layout ids in the range 251 to 300 to binding classes. Each id is paired with the
 * exact root tag string expected on the inflated view, and the binding class for a layout need not
 * share its layout's name, so any id, tag or class must be changed together with the others.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /*
   * Maps a layout id and its tag to the binding object for that layout.
   */
  private final ViewDataBinding createBindingForLayout(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // Ids outside 251..300 fall through the switch and yield null rather than an exception. A
    // caller can therefore tell "not handled here" (null) apart from "handled here but the view is
    // wrong" (IllegalArgumentException).
    switch (layoutId) {
      // Each case accepts only the exact tag string and compares it with "literal".equals(tag). A
      // null or mismatched tag never matches and reaches the throw, so a null tag raises
      // IllegalArgumentException rather than NullPointerException.
      case 251: {
        if ("layout/fragment_create_chat_novel_choose_characters_0".equals(tag)) {
          return new ActionItemBinding(component, view);
        }
        // The message embeds the received tag, which may print as "null". A layout id that is
        // known but carries the wrong tag points to a view that was not inflated from this layout.
        throw new IllegalArgumentException("The tag for fragment_create_chat_novel_choose_characters is invalid. Received: " + tag);
      }
      case 252: {
        // The trailing "_0" in every tag is part of the match. A tag with any other suffix falls
        // through to the throw even when the layout name itself matches.
        if ("layout/fragment_create_chat_novel_social_0".equals(tag)) {
          return new BrabeRioSocialBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_chat_novel_social is invalid. Received: " + tag);
      }
      case 253: {
        // The tag spelling "charaters" is matched literally. The tag is compared character for
        // character, so a change on only one side makes every inflation of this layout throw.
        if ("layout/fragment_create_chat_novel_social_choose_image_charaters_0".equals(tag)) {
          return new ActionItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_chat_novel_social_choose_image_charaters is invalid. Received: " + tag);
      }
      case 254: {
        if ("layout/fragment_create_chat_novel_summary_info_0".equals(tag)) {
          return new RetryStateBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_chat_novel_summary_info is invalid. Received: " + tag);
      }
      case 255: {
        if ("layout/fragment_create_my_list_0".equals(tag)) {
          return new CreateListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_my_list is invalid. Received: " + tag);
      }
      case 256: {
        if ("layout/fragment_create_novel_0".equals(tag)) {
          return new MelriDorBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_novel is invalid. Received: " + tag);
      }
      case 257: {
        if ("layout/fragment_create_novel_advanced_setting_0".equals(tag)) {
          return new SwitchSettingsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_novel_advanced_setting is invalid. Received: " + tag);
      }
      case 258: {
        if ("layout/fragment_create_novel_chapter_0".equals(tag)) {
          return new ControlPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_novel_chapter is invalid. Received: " + tag);
      }
      case 259: {
        if ("layout/fragment_create_novel_character_0".equals(tag)) {
          return new CharacterEditBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_novel_character is invalid. Received: " + tag);
      }
      case 260: {
        if ("layout/fragment_create_novel_lnw_0".equals(tag)) {
          return new MelriDorSettingsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_novel_lnw is invalid. Received: " + tag);
      }
      case 261: {
        if ("layout/fragment_create_novel_root_0".equals(tag)) {
          return new MelriDorBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_novel_root is invalid. Received: " + tag);
      }
      case 262: {
        if ("layout/fragment_create_novel_search_tag_0".equals(tag)) {
          return new CommentSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_novel_search_tag is invalid. Received: " + tag);
      }
      case 263: {
        if ("layout/fragment_create_novel_webview_0".equals(tag)) {
          return new ErrorViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_novel_webview is invalid. Received: " + tag);
      }
      case 264: {
        if ("layout/fragment_create_shortcut_description_0".equals(tag)) {
          return new CommentEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_shortcut_description is invalid. Received: " + tag);
      }
      case 265: {
        if ("layout/fragment_create_yourname_0".equals(tag)) {
          return new ListScreenBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_yourname is invalid. Received: " + tag);
      }
      case 266: {
        if ("layout/fragment_dialog_create_novel_0".equals(tag)) {
          return new ArticleTypeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dialog_create_novel is invalid. Received: " + tag);
      }
      case 267: {
        if ("layout/fragment_dialog_create_novel_lnw_0".equals(tag)) {
          return new SelectArticleTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dialog_create_novel_lnw is invalid. Received: " + tag);
      }
      case 268: {
        if ("layout/fragment_display_settings_0".equals(tag)) {
          return new SettingsScrollBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_display_settings is invalid. Received: " + tag);
      }
      // This is the only layout here with two variants. The tag decides which binding class is
      // built for the same id: the sw600dp resource qualifier yields ReaderDetailBinding, and the
      // default folder yields ProfileDetailBinding2.
      case 269: {
        // The qualified tag is tested first, but both tags are exact strings, so the order of
        // these two checks does not change the result. Only these two prefixes are accepted. A tag
        // from any other resource qualifier for this layout reaches the throw.
        if ("layout-sw600dp/fragment_donate_book_0".equals(tag)) {
          return new ReaderDetailBinding(component, view);
        }
        if ("layout/fragment_donate_book_0".equals(tag)) {
          return new ProfileDetailBinding2(component, view);
        }
        // The message gives only the layout name and not the qualifier, so the received tag shown
        // in it is what tells the two variants apart.
        throw new IllegalArgumentException("The tag for fragment_donate_book is invalid. Received: " + tag);
      }
      case 270: {
        if ("layout/fragment_edit_my_follow_0".equals(tag)) {
          return new MyFollowTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_my_follow is invalid. Received: " + tag);
      }
      case 271: {
        if ("layout/fragment_edit_profile_0".equals(tag)) {
          return new BrabeRioDetailBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
      }
      case 272: {
        if ("layout/fragment_edit_publisher_0".equals(tag)) {
          return new ProfileFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_publisher is invalid. Received: " + tag);
      }
      case 273: {
        if ("layout/fragment_edit_user_password_0".equals(tag)) {
          return new EditFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_user_password is invalid. Received: " + tag);
      }
      case 274: {
        if ("layout/fragment_edit_user_verify_id_card_0".equals(tag)) {
          return new PageDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_user_verify_id_card is invalid. Received: " + tag);
      }
      case 275: {
        if ("layout/fragment_fan_tag_color_setting_0".equals(tag)) {
          return new ProgressBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fan_tag_color_setting is invalid. Received: " + tag);
      }
      case 276: {
        if ("layout/fragment_feature_summary_0".equals(tag)) {
          return new RetryListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feature_summary is invalid. Received: " + tag);
      }
      case 277: {
        if ("layout/fragment_home_comment_0".equals(tag)) {
          return new CommentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_comment is invalid. Received: " + tag);
      }
      case 278: {
        if ("layout/fragment_invite_in_article_collaboration_0".equals(tag)) {
          return new InvitationStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invite_in_article_collaboration is invalid. Received: " + tag);
      }
      case 279: {
        if ("layout/fragment_list_bottom_sheet_0".equals(tag)) {
          return new BottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_list_bottom_sheet is invalid. Received: " + tag);
      }
      case 280: {
        if ("layout/fragment_list_detail_0".equals(tag)) {
          return new StoreDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_list_detail is invalid. Received: " + tag);
      }
      case 281: {
        if ("layout/fragment_list_dialog_0".equals(tag)) {
          return new ReaderMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_list_dialog is invalid. Received: " + tag);
      }
      case 282: {
        // The layout names in this tag and in the next case differ in spelling ("lunarwirte" here,
        // "lunarwrite" in case 283). Both strings must match the inflated tags exactly as written,
        // so they are kept as they stand.
        if ("layout/fragment_lunarwirte_home_root_0".equals(tag)) {
          return new AppBarBinding(component, view);
        }
        // This message repeats the name spelled exactly as in the tag above. Keep the two in step
        // so the error names the layout that was actually checked.
        throw new IllegalArgumentException("The tag for fragment_lunarwirte_home_root is invalid. Received: " + tag);
      }
      case 283: {
        if ("layout/fragment_lunarwrite_home_0".equals(tag)) {
          return new SwipeRefreshBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lunarwrite_home is invalid. Received: " + tag);
      }
      case 284: {
        if ("layout/fragment_manage_all_chapter_0".equals(tag)) {
          return new ProgressFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manage_all_chapter is invalid. Received: " + tag);
      }
      case 285: {
        if ("layout/fragment_manage_color_shortcut_0".equals(tag)) {
          return new SimpleListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manage_color_shortcut is invalid. Received: " + tag);
      }
      case 286: {
        if ("layout/fragment_manage_feature_category_0".equals(tag)) {
          return new LoadingRetryBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manage_feature_category is invalid. Received: " + tag);
      }
      case 287: {
        if ("layout/fragment_manage_full_pick_comment_0".equals(tag)) {
          return new CommentItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manage_full_pick_comment is invalid. Received: " + tag);
      }
      case 288: {
        if ("layout/fragment_manage_intro_and_character_0".equals(tag)) {
          return new ListLoadingBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manage_intro_and_character is invalid. Received: " + tag);
      }
      case 289: {
        if ("layout/fragment_manage_pricing_and_status_chapters_0".equals(tag)) {
          return new MelriDorFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manage_pricing_and_status_chapters is invalid. Received: " + tag);
      }
      case 290: {
        if ("layout/fragment_meb_book_cache_0".equals(tag)) {
          return new LoginRequiredBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_meb_book_cache is invalid. Received: " + tag);
      }
      case 291: {
        if ("layout/fragment_meb_search_seller_link_0".equals(tag)) {
          return new PublisherContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_meb_search_seller_link is invalid. Received: " + tag);
      }
      case 292: {
        if ("layout/fragment_mock_voice_0".equals(tag)) {
          return new VoiceSettingsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mock_voice is invalid. Received: " + tag);
      }
      case 293: {
        if ("layout/fragment_my_author_0".equals(tag)) {
          return new MyAuthorFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_author is invalid. Received: " + tag);
      }
      case 294: {
        if ("layout/fragment_my_author_root_0".equals(tag)) {
          return new AuthorBaseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_author_root is invalid. Received: " + tag);
      }
      case 295: {
        if ("layout/fragment_my_history_0".equals(tag)) {
          return new StatusLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_history is invalid. Received: " + tag);
      }
      case 296: {
        if ("layout/fragment_my_novel_list_0".equals(tag)) {
          return new NovelListBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_novel_list is invalid. Received: " + tag);
      }
      case 297: {
        // The suffix "_a_write" belongs to the layout name and is matched in full like every other
        // tag.
        if ("layout/fragment_my_reading_list_a_write_0".equals(tag)) {
          return new MyListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_reading_list_a_write is invalid. Received: " + tag);
      }
      case 298: {
        if ("layout/fragment_my_writing_main_0".equals(tag)) {
          return new MainTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_writing_main is invalid. Received: " + tag);
      }
      case 299: {
        if ("layout/fragment_new_base_search_0".equals(tag)) {
          return new ListStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_base_search is invalid. Received: " + tag);
      }
      case 300: {
        if ("layout/fragment_new_search_article_by_tag_0".equals(tag)) {
          return new SearchPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_search_article_by_tag is invalid. Received: " + tag);
      }
    }
    // Reached only for ids with no case above. No tag check is done for them and null is returned,
    // so callers must handle null.
    return null;
  }
}
