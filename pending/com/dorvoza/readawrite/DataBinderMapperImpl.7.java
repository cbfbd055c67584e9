package com.dorvoza.readawrite;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding.ChoiceItemBinding;
import app.binding.ListChoiceBinding2;
import app.binding.ReadingLoadingBinding;
import app.binding.LinearTextBinding2;
import app.binding.StatusTextBinding;
import app.binding.LoadingProgressBinding;
import app.binding.LoadingItemBinding3;
import app.binding.BannerBinding4;
import app.binding.LunarWriteHomeGenreItemBinding2;
import app.binding.LunarWriteItemBinding;
import app.binding.CardItemBinding6;
import app.binding.BrabeRioTextBinding;
import app.binding.BrabeRioItemBinding5;
import app.binding.BrabeRioOptionBinding;
import app.binding.MelriDorContentBinding;
import app.binding.BannerBinding;
import app.binding.ReaderControlsBinding;
import app.binding.BrabeRioButtonBinding;
import app.binding.ProfileSectionBinding;
import app.binding.ManageCategoryItemBinding2;
import app.binding.NoteBinding;
import app.binding.SwitchSettingBinding;
import app.binding.BrabeRioItemBinding16;
import app.binding.CountItemBinding;
import app.binding.RecyclerviewItemManageColabMemberItemBinding;
import app.binding.TitleBinding4;
import app.binding.ItemWebContentBinding;
import app.binding.WebViewBinding3;
import app.binding.RecyclerListBinding6;
import app.binding.ManageCategoryItemBinding4;
import app.binding.ManageCategoryItemBinding6;
import app.binding.BrabeRioActionBinding3;
import app.binding.CharacterItemBinding;
import app.binding.WebPageBinding;
import app.binding.SimpleRelativeBinding2;
import app.binding.PublisherArticleItemBinding7;
import app.binding.HeaderItemBinding;
import app.binding.ShortcutManageBinding2;
import app.binding.SwitchSettingsBinding;
import app.binding.BrabeRioCharacterBinding;
import app.binding.ArticleRowBinding;
import app.binding.RawButtonBinding2;
import app.binding.MachineTranslateBinding;
import app.binding.TrophyItemBinding;
import app.binding.ArticleCardBinding5;
import app.binding.PublisherArticleBinding;
import app.binding.PublisherArticleItemBinding3;
import app.binding.ImageBinding4;
import app.binding.NovelDetailBinding4;
import app.binding.ReaderItemBinding;

/**
 * Layout ids are split into fixed ranges handled by separate methods, which keeps each switch
 * small; this class holds the range for recyclerview item layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for layout ids 701 to 750 once the view's tag matches the layout.
  private final ViewDataBinding createRecyclerviewItemBinding(DataBindingComponent mapper, View view,
      int layoutId, Object tag) {
    // Each id maps to exactly one layout and one binding class, and the case number must stay in
    // step with the layout id table; renumbering a layout without updating its case silently
    // routes it to another binding or to null.
    switch(layoutId) {
      case  701: {
        // The tag must be the exact "layout/<name>_0" string, which pins the view to the default
        // configuration of this layout; a null tag fails equals here and falls through to the
        // throw.
        if ("layout/recyclerview_item_list_item_0".equals(tag)) {
          return new ChoiceItemBinding(mapper, view);
        }
        // A mismatched tag means the view was inflated from a different layout than the id claims,
        // so binding it would wire the wrong fields; failing loudly is preferred over returning a
        // broken binding.
        throw new IllegalArgumentException("The tag for recyclerview_item_list_item is invalid. Received: " + tag);
      }
      case  702: {
        // Layouts with similar names still need their own exact tag, since "list_item" and
        // "list_item_with_check_icon" are distinct layouts with different binding classes.
        if ("layout/recyclerview_item_list_item_with_check_icon_0".equals(tag)) {
          return new ListChoiceBinding2(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_list_item_with_check_icon is invalid. Received: " + tag);
      }
      case  703: {
        if ("layout/recyclerview_item_load_and_tap_to_retry_menu_banner_0".equals(tag)) {
          return new ReadingLoadingBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_load_and_tap_to_retry_menu_banner is invalid. Received: " + tag);
      }
      case  704: {
        if ("layout/recyclerview_item_load_state_item_0".equals(tag)) {
          return new LinearTextBinding2(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_load_state_item is invalid. Received: " + tag);
      }
      case  705: {
        if ("layout/recyclerview_item_loading_0".equals(tag)) {
          return new StatusTextBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_loading is invalid. Received: " + tag);
      }
      case  706: {
        if ("layout/recyclerview_item_loading_new_0".equals(tag)) {
          return new LoadingProgressBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_loading_new is invalid. Received: " + tag);
      }
      case  707: {
        if ("layout/recyclerview_item_location_pin_0".equals(tag)) {
          return new LoadingItemBinding3(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_location_pin is invalid. Received: " + tag);
      }
      case  708: {
        if ("layout/recyclerview_item_lunar_home_category_banner_0".equals(tag)) {
          return new BannerBinding4(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_lunar_home_category_banner is invalid. Received: " + tag);
      }
      case  709: {
        if ("layout/recyclerview_item_lunar_home_genre_0".equals(tag)) {
          return new LunarWriteHomeGenreItemBinding2(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_lunar_home_genre is invalid. Received: " + tag);
      }
      case  710: {
        if ("layout/recyclerview_item_lunar_home_horizontal_with_title_header_0".equals(tag)) {
          return new LunarWriteItemBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_lunar_home_horizontal_with_title_header is invalid. Received: " + tag);
      }
      case  711: {
        if ("layout/recyclerview_item_lunar_home_main_article_0".equals(tag)) {
          return new CardItemBinding6(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_lunar_home_main_article is invalid. Received: " + tag);
      }
      case  712: {
        if ("layout/recyclerview_item_lunar_home_setting_0".equals(tag)) {
          return new BrabeRioTextBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_lunar_home_setting is invalid. Received: " + tag);
      }
      case  713: {
        if ("layout/recyclerview_item_lunar_home_sub_article_0".equals(tag)) {
          return new BrabeRioItemBinding5(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_lunar_home_sub_article is invalid. Received: " + tag);
      }
      case  714: {
        if ("layout/recyclerview_item_lunar_home_tab_0".equals(tag)) {
          return new BrabeRioOptionBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_lunar_home_tab is invalid. Received: " + tag);
      }
      case  715: {
        if ("layout/recyclerview_item_lunar_small_article_0".equals(tag)) {
          return new MelriDorContentBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_lunar_small_article is invalid. Received: " + tag);
      }
      case  716: {
        if ("layout/recyclerview_item_main_banner_0".equals(tag)) {
          return new BannerBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_main_banner is invalid. Received: " + tag);
      }
      case  717: {
        if ("layout/recyclerview_item_manage_article_intro_0".equals(tag)) {
          return new ReaderControlsBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_manage_article_intro is invalid. Received: " + tag);
      }
      case  718: {
        // The "_lnw" variant is a separate layout with its own tag and binding, so it must not
        // share a case with the plain version at 717.
        if ("layout/recyclerview_item_manage_article_intro_lnw_0".equals(tag)) {
          return new BrabeRioButtonBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_manage_article_intro_lnw is invalid. Received: " + tag);
      }
      case  719: {
        if ("layout/recyclerview_item_manage_cartoon_category_group_0".equals(tag)) {
          return new ProfileSectionBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_manage_cartoon_category_group is invalid. Received: " + tag);
      }
      case  720: {
        if ("layout/recyclerview_item_manage_cartoon_category_new_0".equals(tag)) {
          return new ManageCategoryItemBinding2(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_manage_cartoon_category_new is invalid. Received: " + tag);
      }
      case  721: {
        if ("layout/recyclerview_item_manage_category_header_0".equals(tag)) {
          return new NoteBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_manage_category_header is invalid. Received: " + tag);
      }
      case  722: {
        if ("layout/recyclerview_item_manage_chapter_header_status_lnw_0".equals(tag)) {
          return new SwitchSettingBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_manage_chapter_header_status_lnw is invalid. Received: " + tag);
      }
      case  723: {
        if ("layout/recyclerview_item_manage_character_single_chapter_0".equals(tag)) {
          return new BrabeRioItemBinding16(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_manage_character_single_chapter is invalid. Received: " + tag);
      }
      case  724: {
        if ("layout/recyclerview_item_manage_colab_member_header_0".equals(tag)) {
          return new CountItemBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_manage_colab_member_header is invalid. Received: " + tag);
      }
      case  725: {
        if ("layout/recyclerview_item_manage_colab_member_item_0".equals(tag)) {
          // Binding class names need not match the layout name; the switch is the only link
          // between a layout and the class that binds it.
          return new RecyclerviewItemManageColabMemberItemBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_manage_colab_member_item is invalid. Received: " + tag);
      }
      case  726: {
        if ("layout/recyclerview_item_manage_colab_member_title_item_0".equals(tag)) {
          return new TitleBinding4(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_manage_colab_member_title_item is invalid. Received: " + tag);
      }
      case  727: {
        if ("layout/recyclerview_item_manage_content_single_chapter_0".equals(tag)) {
          return new ItemWebContentBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_manage_content_single_chapter is invalid. Received: " + tag);
      }
      case  728: {
        if ("layout/recyclerview_item_manage_content_single_chapter_lnw_0".equals(tag)) {
          return new WebViewBinding3(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_manage_content_single_chapter_lnw is invalid. Received: " + tag);
      }
      case  729: {
        if ("layout/recyclerview_item_manage_feature_category_group_0".equals(tag)) {
          return new RecyclerListBinding6(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_manage_feature_category_group is invalid. Received: " + tag);
      }
      case  730: {
        if ("layout/recyclerview_item_manage_feature_category_new_0".equals(tag)) {
          return new ManageCategoryItemBinding4(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_manage_feature_category_new is invalid. Received: " + tag);
      }
      case  731: {
        if ("layout/recyclerview_item_manage_feature_category_new_color_mode_0".equals(tag)) {
          return new ManageCategoryItemBinding6(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_manage_feature_category_new_color_mode is invalid. Received: " + tag);
      }
      case  732: {
        if ("layout/recyclerview_item_manage_intro_and_character_character_header_lnw_0".equals(tag)) {
          return new BrabeRioActionBinding3(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_manage_intro_and_character_character_header_lnw is invalid. Received: " + tag);
      }
      case  733: {
        if ("layout/recyclerview_item_manage_intro_and_character_character_item_0".equals(tag)) {
          return new CharacterItemBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_manage_intro_and_character_character_item is invalid. Received: " + tag);
      }
      case  734: {
        if ("layout/recyclerview_item_manage_intro_and_character_intro_content_0".equals(tag)) {
          return new WebPageBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_manage_intro_and_character_intro_content is invalid. Received: " + tag);
      }
      case  735: {
        if ("layout/recyclerview_item_manage_intro_and_character_intro_header_lnw_0".equals(tag)) {
          return new SimpleRelativeBinding2(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_manage_intro_and_character_intro_header_lnw is invalid. Received: " + tag);
      }
      case  736: {
        if ("layout/recyclerview_item_manage_my_list_0".equals(tag)) {
          return new PublisherArticleItemBinding7(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_manage_my_list is invalid. Received: " + tag);
      }
      case  737: {
        if ("layout/recyclerview_item_manage_pin_empty_item_0".equals(tag)) {
          return new HeaderItemBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_manage_pin_empty_item is invalid. Received: " + tag);
      }
      case  738: {
        if ("layout/recyclerview_item_manage_shortcut_description_0".equals(tag)) {
          return new ShortcutManageBinding2(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_manage_shortcut_description is invalid. Received: " + tag);
      }
      case  739: {
        if ("layout/recyclerview_item_manage_single_chapter_ending_status_0".equals(tag)) {
          return new SwitchSettingsBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_manage_single_chapter_ending_status is invalid. Received: " + tag);
      }
      case  740: {
        if ("layout/recyclerview_item_menu_banner_0".equals(tag)) {
          return new BrabeRioCharacterBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_menu_banner is invalid. Received: " + tag);
      }
      case  741: {
        if ("layout/recyclerview_item_more_menu_popup_dialog_0".equals(tag)) {
          return new ArticleRowBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_more_menu_popup_dialog is invalid. Received: " + tag);
      }
      case  742: {
        if ("layout/recyclerview_item_more_reactions_0".equals(tag)) {
          return new RawButtonBinding2(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_more_reactions is invalid. Received: " + tag);
      }
      case  743: {
        if ("layout/recyclerview_item_mtl_in_tag_list_0".equals(tag)) {
          return new MachineTranslateBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_mtl_in_tag_list is invalid. Received: " + tag);
      }
      case  744: {
        if ("layout/recyclerview_item_my_author_0".equals(tag)) {
          return new TrophyItemBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_my_author is invalid. Received: " + tag);
      }
      case  745: {
        if ("layout/recyclerview_item_my_history_item_0".equals(tag)) {
          return new ArticleCardBinding5(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_my_history_item is invalid. Received: " + tag);
      }
      case  746: {
        if ("layout/recyclerview_item_my_history_item_lnw_0".equals(tag)) {
          return new PublisherArticleBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_my_history_item_lnw is invalid. Received: " + tag);
      }
      case  747: {
        if ("layout/recyclerview_item_my_list_article_add_to_list_0".equals(tag)) {
          return new PublisherArticleItemBinding3(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_my_list_article_add_to_list is invalid. Received: " + tag);
      }
      case  748: {
        if ("layout/recyclerview_item_my_novel_banner_0".equals(tag)) {
          return new ImageBinding4(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_my_novel_banner is invalid. Received: " + tag);
      }
      case  749: {
        if ("layout/recyclerview_item_my_novel_list_0".equals(tag)) {
          return new NovelDetailBinding4(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_my_novel_list is invalid. Received: " + tag);
      }
      case  750: {
        // The grid view variant has its own id, 750, distinct from the list at 749, even though
        // both share the same name prefix.
        if ("layout/recyclerview_item_my_novel_list_grid_view_0".equals(tag)) {
          return new ReaderItemBinding(mapper, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_my_novel_list_grid_view is invalid. Received: " + tag);
      }
    }
    // Ids outside 701 to 750 return null rather than throwing, so the caller can try another
    // range; only a known id with a wrong tag is treated as an error.
    return null;
  }

}
