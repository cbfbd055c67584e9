package com.dorvoza.readawrite;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding.ArticleItemBinding5;
import app.binding.ArticleListBinding4;
import app.binding.AuthorBinding;
import app.binding.BlockTagItemBinding;
import app.binding.ButtonBinding7;
import app.binding.CardItemBinding;
import app.binding.ChatItemBinding2;
import app.binding.ClickableRowBinding3;
import app.binding.ClickableTextBinding3;
import app.binding.ContentPanelBinding;
import app.binding.CoverItemBinding;
import app.binding.MelriDorSectionBinding;
import app.binding.DetailItemBinding;
import app.binding.EditTextRowBinding;
import app.binding.FeatureCategoryBinding;
import app.binding.HorizontalListBinding4;
import app.binding.ImageBinding7;
import app.binding.ImageItemBinding3;
import app.binding.ImageLoadingBinding;
import app.binding.ItemPageBinding;
import app.binding.ItemSectionBinding;
import app.binding.ItemStoreCategoryBinding;
import app.binding.ListItemBinding2;
import app.binding.LoadingBinding4;
import app.binding.LoadingRetryBinding2;
import app.binding.MenuItemBinding;
import app.binding.NotificationSettingItemBinding;
import app.binding.ProductBuyBinding;
import app.binding.RadioGroupBinding;
import app.binding.RawButtonBinding4;
import app.binding.RelativeRowBinding;
import app.binding.SimpleLinearBinding;
import app.binding.SortCharacterBinding;
import app.binding.SpeciesSettingBinding2;
import app.binding.StoreFilterBinding;
import app.binding.StoreItemBinding5;
import app.binding.StoreSearchItemBinding;
import app.binding.SubCategoryItemBinding2;
import app.binding.SubCategoryItemBinding3;
import app.binding.SwitchItemBinding;
import app.binding.SwitchItemBinding2;
import app.binding.SwitchSettingBinding2;
import app.binding.TagGroupBinding;
import app.binding.TagsBinding2;
import app.binding.TextLabelBinding4;
import app.binding.TitleRowBinding;
import app.binding.ToggleBinding;
import app.binding.ToggleImageBinding;
import app.binding.TopArticleCategoryBinding;
import app.binding.TopArticleCategoryBinding2;
import app.binding.YouMayAlsoLikeBinding;
import app.binding.YouMayAlsoLikeBinding2;

// Maps each internal layout id to its generated binding class, checking that the view's tag
// matches the layout; throws when it does not and returns null for ids outside this range.
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Builds the binding for one inflated layout. internalId picks the layout and tag is the root
   * view's tag. The tag is compared by exact string equality, so a tag carrying another layout's
   * name, a different suffix, or a different resource-folder prefix fails the check. Only ids 801
   * through 850 are handled here. Any other id falls through the switch and yields null rather
   * than an exception.
   */
  private final ViewDataBinding createBinding(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // Each case handles exactly one layout id, and each block either returns a new binding or
    // throws. No case falls through into the next. When adding a layout, give it a distinct id and
    // keep its tag string identical to the one checked here.
    switch(internalId) {
      case 801: {
        // The constant is the receiver of equals, so a null tag compares false instead of throwing
        // a NullPointerException. It still ends in the IllegalArgumentException, and the message
        // reports "Received: null". Every case below follows this pattern.
        if ("layout/recyclerview_item_result_search_filter_0".equals(tag)) {
          // A new binding object is built on every call. Nothing is cached or reused between
          // views.
          return new StoreSearchItemBinding(component, view);
        }
        // An id that is in range but has a mismatched tag is an error, not a miss. Unlike unknown
        // ids, it throws instead of returning null, so callers cannot treat it as absent. The
        // message names the layout without the folder prefix or the "_0" suffix, and it appends
        // whatever tag was received.
        throw new IllegalArgumentException("The tag for recyclerview_item_result_search_filter is invalid. Received: " + tag);
      }
      case 802: {
        if ("layout/recyclerview_item_result_search_filter_lnw_0".equals(tag)) {
          return new StoreFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_result_search_filter_lnw is invalid. Received: " + tag);
      }
      case 803: {
        if ("layout/recyclerview_item_result_search_header_0".equals(tag)) {
          return new SimpleLinearBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_result_search_header is invalid. Received: " + tag);
      }
      case 804: {
        if ("layout/recyclerview_item_retry_0".equals(tag)) {
          // The binding class names do not follow the layout names. This retry row maps to
          // ButtonBinding7. Always go by this table rather than by the class name when tracing
          // which layout a binding serves.
          return new ButtonBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_retry is invalid. Received: " + tag);
      }
      case 805: {
        if ("layout/recyclerview_item_search_by_page_type_item_0".equals(tag)) {
          return new TitleRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_search_by_page_type_item is invalid. Received: " + tag);
      }
      case 806: {
        if ("layout/recyclerview_item_search_by_tag_0".equals(tag)) {
          return new TagGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_search_by_tag is invalid. Received: " + tag);
      }
      case 807: {
        if ("layout/recyclerview_item_search_by_tag_group_0".equals(tag)) {
          return new TagsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_search_by_tag_group is invalid. Received: " + tag);
      }
      case 808: {
        if ("layout/recyclerview_item_search_gif_result_0".equals(tag)) {
          return new ImageItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_search_gif_result is invalid. Received: " + tag);
      }
      case 809: {
        if ("layout/recyclerview_item_search_input_0".equals(tag)) {
          return new EditTextRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_search_input is invalid. Received: " + tag);
      }
      case 810: {
        if ("layout/recyclerview_item_search_webtoon_0".equals(tag)) {
          return new ArticleItemBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_search_webtoon is invalid. Received: " + tag);
      }
      case 811: {
        if ("layout/recyclerview_item_select_accept_consent_item_0".equals(tag)) {
          return new RadioGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_select_accept_consent_item is invalid. Received: " + tag);
      }
      case 812: {
        if ("layout/recyclerview_item_select_all_0".equals(tag)) {
          return new FeatureCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_select_all is invalid. Received: " + tag);
      }
      case 813: {
        if ("layout/recyclerview_item_select_color_item_0".equals(tag)) {
          return new ToggleImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_select_color_item is invalid. Received: " + tag);
      }
      case 814: {
        if ("layout/recyclerview_item_select_sub_category_0".equals(tag)) {
          return new SubCategoryItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_select_sub_category is invalid. Received: " + tag);
      }
      case 815: {
        if ("layout/recyclerview_item_selected_block_tag_item_0".equals(tag)) {
          return new BlockTagItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_selected_block_tag_item is invalid. Received: " + tag);
      }
      case 816: {
        if ("layout/recyclerview_item_selector_list_0".equals(tag)) {
          return new ToggleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_selector_list is invalid. Received: " + tag);
      }
      case 817: {
        if ("layout/recyclerview_item_setting_category_adapteritem_0".equals(tag)) {
          return new MelriDorSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_setting_category_adapteritem is invalid. Received: " + tag);
      }
      case 818: {
        if ("layout/recyclerview_item_setting_notification_0".equals(tag)) {
          return new SwitchItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_setting_notification is invalid. Received: " + tag);
      }
      case 819: {
        if ("layout/recyclerview_item_setting_notification_push_0".equals(tag)) {
          return new NotificationSettingItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_setting_notification_push is invalid. Received: " + tag);
      }
      case 820: {
        if ("layout/recyclerview_item_setting_privacy_0".equals(tag)) {
          return new SwitchItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_setting_privacy is invalid. Received: " + tag);
      }
      case 821: {
        if ("layout/recyclerview_item_show_all_chapter_0".equals(tag)) {
          return new ClickableRowBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_show_all_chapter is invalid. Received: " + tag);
      }
      case 822: {
        if ("layout/recyclerview_item_six_you_may_also_like_0".equals(tag)) {
          return new YouMayAlsoLikeBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_six_you_may_also_like is invalid. Received: " + tag);
      }
      case 823: {
        if ("layout/recyclerview_item_social_0".equals(tag)) {
          return new RawButtonBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_social is invalid. Received: " + tag);
      }
      case 824: {
        if ("layout/recyclerview_item_social_choose_image_character_0".equals(tag)) {
          return new ChatItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_social_choose_image_character is invalid. Received: " + tag);
      }
      case 825: {
        if ("layout/recyclerview_item_sort_character_0".equals(tag)) {
          return new SortCharacterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_sort_character is invalid. Received: " + tag);
      }
      case 826: {
        // This layout has two variants, and each resolves to a different binding class. A tag from
        // the "layout-w600dp" folder produces AuthorBinding, while the default "layout" folder
        // produces HorizontalListBinding4. Because each comparison is an exact match, the order of
        // these two checks does not change which class is chosen. A new qualified variant needs
        // its own branch, or its tag will reach the throw below.
        if ("layout-w600dp/recyclerview_item_special_donate_0".equals(tag)) {
          return new AuthorBinding(component, view);
        }
        if ("layout/recyclerview_item_special_donate_0".equals(tag)) {
          // The default-folder branch is tried after the w600dp one. With exact matching this
          // order does not matter for correctness, but both branches must stay present.
          return new HorizontalListBinding4(component, view);
        }
        // This throw is reached only when the tag matches neither folder variant of this layout.
        throw new IllegalArgumentException("The tag for recyclerview_item_special_donate is invalid. Received: " + tag);
      }
      case 827: {
        if ("layout/recyclerview_item_special_donate_item_0".equals(tag)) {
          return new CoverItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_special_donate_item is invalid. Received: " + tag);
      }
      case 828: {
        if ("layout/recyclerview_item_species_menu_0".equals(tag)) {
          return new SpeciesSettingBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_species_menu is invalid. Received: " + tag);
      }
      case 829: {
        if ("layout/recyclerview_item_sticker_0".equals(tag)) {
          return new ImageLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_sticker is invalid. Received: " + tag);
      }
      case 830: {
        if ("layout/recyclerview_item_store_filter_button_by_type_0".equals(tag)) {
          return new ItemStoreCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_store_filter_button_by_type is invalid. Received: " + tag);
      }
      case 831: {
        if ("layout/recyclerview_item_store_filter_sub_category_0".equals(tag)) {
          return new StoreItemBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_store_filter_sub_category is invalid. Received: " + tag);
      }
      case 832: {
        if ("layout/recyclerview_item_store_home_popular_categories_state_0".equals(tag)) {
          return new LoadingBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_store_home_popular_categories_state is invalid. Received: " + tag);
      }
      case 833: {
        if ("layout/recyclerview_item_sub_category_0".equals(tag)) {
          return new SubCategoryItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_sub_category is invalid. Received: " + tag);
      }
      case 834: {
        if ("layout/recyclerview_item_sub_category_description_0".equals(tag)) {
          return new TextLabelBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_sub_category_description is invalid. Received: " + tag);
      }
      case 835: {
        if ("layout/recyclerview_item_suggest_tag_0".equals(tag)) {
          return new ItemPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_suggest_tag is invalid. Received: " + tag);
      }
      case 836: {
        if ("layout/recyclerview_item_switch_item_0".equals(tag)) {
          return new SwitchSettingBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_switch_item is invalid. Received: " + tag);
      }
      case 837: {
        if ("layout/recyclerview_item_tag_icon_0".equals(tag)) {
          return new ImageBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_tag_icon is invalid. Received: " + tag);
      }
      case 838: {
        if ("layout/recyclerview_item_talk_content_0".equals(tag)) {
          return new ArticleListBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_talk_content is invalid. Received: " + tag);
      }
      case 839: {
        if ("layout/recyclerview_item_text_0".equals(tag)) {
          return new ClickableTextBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_text is invalid. Received: " + tag);
      }
      case 840: {
        if ("layout/recyclerview_item_text_link_0".equals(tag)) {
          return new MenuItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_text_link is invalid. Received: " + tag);
      }
      case 841: {
        if ("layout/recyclerview_item_three_you_may_also_like_0".equals(tag)) {
          return new YouMayAlsoLikeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_three_you_may_also_like is invalid. Received: " + tag);
      }
      case 842: {
        if ("layout/recyclerview_item_title_header_webtoon_0".equals(tag)) {
          return new CardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_title_header_webtoon is invalid. Received: " + tag);
      }
      case 843: {
        if ("layout/recyclerview_item_toc_0".equals(tag)) {
          return new ListItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_toc is invalid. Received: " + tag);
      }
      case 844: {
        if ("layout/recyclerview_item_toc_header_0".equals(tag)) {
          return new ProductBuyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_toc_header is invalid. Received: " + tag);
      }
      case 845: {
        // This is the second layout with variants. A tag from "layout-sw600dp-land" yields
        // DetailItemBinding and the default folder yields ContentPanelBinding. Any other prefix,
        // such as a portrait sw600dp folder with no branch here, is treated as an invalid tag and
        // throws.
        if ("layout-sw600dp-land/recyclerview_item_top_article_in_category_0".equals(tag)) {
          return new DetailItemBinding(component, view);
        }
        if ("layout/recyclerview_item_top_article_in_category_0".equals(tag)) {
          // The default-folder tag is checked after the landscape one. The two tags can never both
          // match, since they differ in their folder prefix.
          return new ContentPanelBinding(component, view);
        }
        // This is likewise reached only when the tag matches neither the landscape variant nor the
        // default variant.
        throw new IllegalArgumentException("The tag for recyclerview_item_top_article_in_category is invalid. Received: " + tag);
      }
      case 846: {
        if ("layout/recyclerview_item_top_articles_in_categories_header_0".equals(tag)) {
          return new LoadingRetryBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_top_articles_in_categories_header is invalid. Received: " + tag);
      }
      case 847: {
        if ("layout/recyclerview_item_top_articles_in_category_0".equals(tag)) {
          return new TopArticleCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_top_articles_in_category is invalid. Received: " + tag);
      }
      case 848: {
        if ("layout/recyclerview_item_top_chart_category_group_0".equals(tag)) {
          return new TopArticleCategoryBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_top_chart_category_group is invalid. Received: " + tag);
      }
      case 849: {
        if ("layout/recyclerview_item_top_chart_fan_fic_group_0".equals(tag)) {
          return new ItemSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_top_chart_fan_fic_group is invalid. Received: " + tag);
      }
      case 850: {
        if ("layout/recyclerview_item_top_chart_footer_0".equals(tag)) {
          return new RelativeRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_top_chart_footer is invalid. Received: " + tag);
      }
    }
    // This return is reached only for ids outside 801 to 850. A null result here means the id is
    // not one of this method's layouts. It does not mean the tag check failed.
    return null;
  }
}
