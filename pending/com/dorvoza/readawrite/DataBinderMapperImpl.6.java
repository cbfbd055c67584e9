package com.dorvoza.readawrite;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding.TagHeaderBinding;
import app.binding.RecyclerPanelBinding;
import app.binding.SingleTextBinding;
import app.binding.RecyclerBinding;
import app.binding.LinearContainerBinding;
import app.binding.ConstraintImageBinding;
import app.binding.FrameBinding;
import app.binding.FixRatioCardBinding;
import app.binding.LabelCardBinding;
import app.binding.ExpandableTextBinding2;
import app.binding.AudioItemBinding;
import app.binding.ToggleBinding2;
import app.binding.TextActionBinding;
import app.binding.ClickableRowBinding2;
import app.binding.NovelInfoBinding;
import app.binding.BrabeRioItemBinding11;
import app.binding.ClickableCardBinding2;
import app.binding.TextLabelBinding;
import app.binding.ActionButtonItemBinding;
import app.binding.ArticleCardBinding7;
import app.binding.TabLayoutBadgeBinding;
import app.binding.ShapeableItemBinding;
import app.binding.RawButtonLinearBinding;
import app.binding.ProgressCardBinding;
import app.binding.ConstraintBinding;
import app.binding.StoreDetailBinding2;
import app.binding.DetailItemBinding2;
import app.binding.ColorTitleBinding;
import app.binding.ItemViewBinding;
import app.binding.FanTagBinding;
import app.binding.ReaderSettingItemBinding;
import app.binding.NovelCardBinding3;
import app.binding.TagListBinding;
import app.binding.CreateListItemBinding2;
import app.binding.RadioOptionBinding;
import app.binding.EditTitleBinding;
import app.binding.MultiListBinding;
import app.binding.RadioOptionsBinding;
import app.binding.CategoryItemBinding3;
import app.binding.CreateListButtonBinding;
import app.binding.TitleBinding9;
import app.binding.NovelSummaryManageBinding;
import app.binding.ShortcutListBinding;
import app.binding.ItemDetailBinding2;
import app.binding.ExpandableSectionBinding;
import app.binding.DetailRowBinding;
import app.binding.LunarWriteHomeFragmentBinding;
import app.binding.EditorBinding3;
import app.binding.HorizontalListSectionBinding;
import app.binding.ToolbarRowBinding;
import app.binding.BookCardBinding;

/**
 * Maps layout ids to binding classes for one block of item layouts, 651 through 700. Each id has
 * its own case, and each case accepts only the exact root tag string written for that layout. A
 * binding is built only when both the id and the tag match. When adding or renaming a layout, the
 * id, the tag literal and the binding class must change together, or inflation of that layout will
 * throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for a layout id once the root view's tag matches that layout.
  private final ViewDataBinding createLayoutBinding(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // Ids outside 651..700 match no case and fall through to the null return at the end. Every id
    // inside the range either returns a binding or throws, so a null result means the id is not
    // handled here at all.
    switch(layoutId) {
      case  651: {
        // The literal is compared against the tag, so a null tag never causes a
        // NullPointerException. It fails the check and reaches the throw below, with "null" in the
        // message. The trailing "_0" in the tag must stay exactly as written, because any other
        // suffix is rejected too.
        if ("layout/recyclerview_item_create_item_choose_image_0".equals(tag)) {
          return new CreateListItemBinding2(component, view);
        }
        // A wrong tag for a known id is treated as a hard error rather than skipped. A view whose
        // tag belongs to a different layout is never bound with the wrong class. The message
        // carries the received tag so the mismatch can be traced.
        throw new IllegalArgumentException("The tag for recyclerview_item_create_item_choose_image is invalid. Received: " + tag);
      }
      case  652: {
        if ("layout/recyclerview_item_create_item_description_0".equals(tag)) {
          return new EditTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_create_item_description is invalid. Received: " + tag);
      }
      case  653: {
        if ("layout/recyclerview_item_create_item_privacy_0".equals(tag)) {
          return new RadioOptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_create_item_privacy is invalid. Received: " + tag);
      }
      case  654: {
        if ("layout/recyclerview_item_create_my_list_save_button_0".equals(tag)) {
          return new CreateListButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_create_my_list_save_button is invalid. Received: " + tag);
      }
      case  655: {
        if ("layout/recyclerview_item_create_novel_summary_manage_chapter_0".equals(tag)) {
          return new NovelSummaryManageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_create_novel_summary_manage_chapter is invalid. Received: " + tag);
      }
      case  656: {
        if ("layout/recyclerview_item_create_novel_summary_manage_chapter_lnw_0".equals(tag)) {
          // The binding class names do not follow the layout names, so the only reliable mapping
          // is the one written in each case. For example, id 656 with this tag yields
          // ItemDetailBinding2.
          return new ItemDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_create_novel_summary_manage_chapter_lnw is invalid. Received: " + tag);
      }
      case  657: {
        if ("layout/recyclerview_item_create_novel_summary_manage_chapter_schedule_0".equals(tag)) {
          return new DetailRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_create_novel_summary_manage_chapter_schedule is invalid. Received: " + tag);
      }
      case  658: {
        if ("layout/recyclerview_item_create_your_name_0".equals(tag)) {
          return new EditorBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_create_your_name is invalid. Received: " + tag);
      }
      case  659: {
        if ("layout/recyclerview_item_curve_divider_0".equals(tag)) {
          return new ToolbarRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_curve_divider is invalid. Received: " + tag);
      }
      case  660: {
        if ("layout/recyclerview_item_date_header_0".equals(tag)) {
          return new TagHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_date_header is invalid. Received: " + tag);
      }
      case  661: {
        if ("layout/recyclerview_item_disable_sticker_0".equals(tag)) {
          return new SingleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_disable_sticker is invalid. Received: " + tag);
      }
      case  662: {
        if ("layout/recyclerview_item_divider_0".equals(tag)) {
          return new LinearContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_divider is invalid. Received: " + tag);
      }
      case  663: {
        if ("layout/recyclerview_item_divider_item_height_12_dp_0".equals(tag)) {
          return new FrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_divider_item_height_12_dp is invalid. Received: " + tag);
      }
      case  664: {
        if ("layout/recyclerview_item_donate_custom_price_0".equals(tag)) {
          return new LabelCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_donate_custom_price is invalid. Received: " + tag);
      }
      case  665: {
        if ("layout/recyclerview_item_donate_food_0".equals(tag)) {
          return new AudioItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_donate_food is invalid. Received: " + tag);
      }
      case  666: {
        if ("layout/recyclerview_item_donate_order_detail_0".equals(tag)) {
          return new TextActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_donate_order_detail is invalid. Received: " + tag);
      }
      case  667: {
        if ("layout/recyclerview_item_donate_order_detail_purchase_0".equals(tag)) {
          return new NovelInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_donate_order_detail_purchase is invalid. Received: " + tag);
      }
      case  668: {
        if ("layout/recyclerview_item_donate_via_code_0".equals(tag)) {
          return new ClickableCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_donate_via_code is invalid. Received: " + tag);
      }
      case  669: {
        if ("layout/recyclerview_item_edit_myfollow_0".equals(tag)) {
          return new ActionButtonItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_edit_myfollow is invalid. Received: " + tag);
      }
      case  670: {
        if ("layout/recyclerview_item_edit_myfollow_menu_0".equals(tag)) {
          return new TabLayoutBadgeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_edit_myfollow_menu is invalid. Received: " + tag);
      }
      case  671: {
        if ("layout/recyclerview_item_empty_my_novel_for_selected_specie_0".equals(tag)) {
          return new RawButtonLinearBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_empty_my_novel_for_selected_specie is invalid. Received: " + tag);
      }
      case  672: {
        if ("layout/recyclerview_item_empty_my_novel_lnw_0".equals(tag)) {
          return new ConstraintBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_empty_my_novel_lnw is invalid. Received: " + tag);
      }
      case  673: {
        if ("layout/recyclerview_item_fan_tag_color_setting_0".equals(tag)) {
          return new ColorTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_fan_tag_color_setting is invalid. Received: " + tag);
      }
      case  674: {
        if ("layout/recyclerview_item_fantag_item_0".equals(tag)) {
          return new FanTagBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_fantag_item is invalid. Received: " + tag);
      }
      case  675: {
        if ("layout/recyclerview_item_filter_article_in_promote_0".equals(tag)) {
          return new NovelCardBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_filter_article_in_promote is invalid. Received: " + tag);
      }
      case  676: {
        if ("layout/recyclerview_item_flow_layout_0".equals(tag)) {
          return new TagListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_flow_layout is invalid. Received: " + tag);
      }
      case  677: {
        if ("layout/recyclerview_item_font_type_setting_0".equals(tag)) {
          return new RadioOptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_font_type_setting is invalid. Received: " + tag);
      }
      case  678: {
        if ("layout/recyclerview_item_four_list_a_write_0".equals(tag)) {
          return new MultiListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_four_list_a_write is invalid. Received: " + tag);
      }
      case  679: {
        if ("layout/recyclerview_item_group_chapter_0".equals(tag)) {
          return new CategoryItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_group_chapter is invalid. Received: " + tag);
      }
      case  680: {
        if ("layout/recyclerview_item_hint_category_setting_0".equals(tag)) {
          return new TitleBinding9(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_hint_category_setting is invalid. Received: " + tag);
      }
      case  681: {
        if ("layout/recyclerview_item_hint_shortcut_description_0".equals(tag)) {
          return new ShortcutListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_hint_shortcut_description is invalid. Received: " + tag);
      }
      case  682: {
        if ("layout/recyclerview_item_home_fanfic_item_0".equals(tag)) {
          return new ExpandableSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_home_fanfic_item is invalid. Received: " + tag);
      }
      case  683: {
        if ("layout/recyclerview_item_home_horizontal_tag_and_items_0".equals(tag)) {
          return new LunarWriteHomeFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_home_horizontal_tag_and_items is invalid. Received: " + tag);
      }
      case  684: {
        if ("layout/recyclerview_item_home_horizontal_with_title_header_0".equals(tag)) {
          return new HorizontalListSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_home_horizontal_with_title_header is invalid. Received: " + tag);
      }
      case  685: {
        if ("layout/recyclerview_item_home_loading_and_retry_item_0".equals(tag)) {
          return new BookCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_home_loading_and_retry_item is invalid. Received: " + tag);
      }
      case  686: {
        if ("layout/recyclerview_item_horizontal_center_recyclerview_0".equals(tag)) {
          return new RecyclerPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_horizontal_center_recyclerview is invalid. Received: " + tag);
      }
      case  687: {
        if ("layout/recyclerview_item_horizontal_recyclerview_0".equals(tag)) {
          return new RecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_horizontal_recyclerview is invalid. Received: " + tag);
      }
      case  688: {
        if ("layout/recyclerview_item_image_0".equals(tag)) {
          return new ConstraintImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_image is invalid. Received: " + tag);
      }
      case  689: {
        if ("layout/recyclerview_item_image_ratio_0".equals(tag)) {
          return new FixRatioCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_image_ratio is invalid. Received: " + tag);
      }
      case  690: {
        if ("layout/recyclerview_item_info_yourname_0".equals(tag)) {
          return new ExpandableTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_info_yourname is invalid. Received: " + tag);
      }
      case  691: {
        if ("layout/recyclerview_item_intro_header_0".equals(tag)) {
          return new ToggleBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_intro_header is invalid. Received: " + tag);
      }
      case  692: {
        if ("layout/recyclerview_item_introduce_add_chat_novel_character_0".equals(tag)) {
          return new ClickableRowBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_introduce_add_chat_novel_character is invalid. Received: " + tag);
      }
      case  693: {
        if ("layout/recyclerview_item_introduce_chat_novel_character_0".equals(tag)) {
          return new BrabeRioItemBinding11(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_introduce_chat_novel_character is invalid. Received: " + tag);
      }
      case  694: {
        if ("layout/recyclerview_item_language_setting_0".equals(tag)) {
          return new TextLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_language_setting is invalid. Received: " + tag);
      }
      case  695: {
        if ("layout/recyclerview_item_last_chapter_relate_article_0".equals(tag)) {
          return new ArticleCardBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_last_chapter_relate_article is invalid. Received: " + tag);
      }
      case  696: {
        if ("layout/recyclerview_item_list_a_write_0".equals(tag)) {
          return new ShapeableItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_list_a_write is invalid. Received: " + tag);
      }
      case  697: {
        if ("layout/recyclerview_item_list_a_write_loading_0".equals(tag)) {
          return new ProgressCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_list_a_write_loading is invalid. Received: " + tag);
      }
      // This is the only id here with two accepted tags. The same layout name under the
      // "layout-sw600dp/" folder produces a different binding class than the default "layout/"
      // folder. Which one is returned depends only on the tag the view was inflated with: the
      // default folder gives StoreDetailBinding2 and the sw600dp folder gives DetailItemBinding2.
      // Callers of id 698 must not assume a single concrete type.
      case  698: {
        if ("layout/recyclerview_item_list_cover_0".equals(tag)) {
          return new StoreDetailBinding2(component, view);
        }
        // Checked after the default-folder tag. The two strings differ in their prefix, so the
        // order does not change the result. It only matters if another accepted variant is added
        // with an overlapping tag.
        if ("layout-sw600dp/recyclerview_item_list_cover_0".equals(tag)) {
          return new DetailItemBinding2(component, view);
        }
        // Reached when the tag matches neither folder variant, including a null tag. Both variants
        // share this one error message.
        throw new IllegalArgumentException("The tag for recyclerview_item_list_cover is invalid. Received: " + tag);
      }
      case  699: {
        if ("layout/recyclerview_item_list_dialog_0".equals(tag)) {
          return new ItemViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_list_dialog is invalid. Received: " + tag);
      }
      // This is the last id in this block. Adding id 701 or beyond here requires a new case,
      // otherwise those ids return null.
      case  700: {
        if ("layout/recyclerview_item_list_font_item_0".equals(tag)) {
          return new ReaderSettingItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_list_font_item is invalid. Received: " + tag);
      }
    }
    // Reached only for ids with no case in the switch, never for a tag mismatch. Mismatches always
    // throw inside their case before reaching this line.
    return null;
  }

}
