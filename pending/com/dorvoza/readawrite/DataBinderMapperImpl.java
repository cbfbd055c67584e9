package com.dorvoza.readawrite;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.AppBarBinding3;
import app.binding.AppBarToolbarBinding;
import app.binding.AppLockBinding;
import app.binding.ArticleItemInfoBinding;
import app.binding.ArticleTitleBinding;
import app.binding.AuthorInfoBinding3;
import app.binding.IxleRelStickyItemLayoutBinding;
import app.binding.AvatarRowBinding;
import app.binding.BannerBinding3;
import app.binding.BottomNavBadgeBinding;
import app.binding.BottomNavigationBinding2;
import app.binding.ButtonItemBinding;
import app.binding.ButtonTextBinding;
import app.binding.CardLayoutBinding2;
import app.binding.CategoryArticleTagBinding;
import binding.ChapterOrderItem;
import app.binding.ChapterPriceFragmentBinding;
import app.binding.BrabeRioActionBinding;
import app.binding.BrabeRioButtonBinding3;
import app.binding.BrabeRioRetryBinding;
import app.binding.CollapsingListBinding;
import app.binding.ConstraintRootBinding;
import app.binding.DonateBinding;
import app.binding.FrameLayoutBinding2;
import app.binding.ImageCardBinding2;
import app.binding.ItemCardBinding2;
import app.binding.ItemInfoBinding;
import app.binding.LanguageSettingBinding;
import app.binding.ListBinding5;
import app.binding.ListSectionBinding;
import app.binding.ProgressListBinding2;
import app.binding.PublisherInfoBinding3;
import app.binding.ReaderControlsBinding2;
import app.binding.ReaderPanelBinding;
import app.binding.RetryLoadingBinding;
import app.binding.SearchFragmentBinding;
import app.binding.ShortcutDescriptionBindingImpl;
import app.binding.SingleTextBinding6;
import app.binding.StoreCategoryBinding2;
import app.binding.StoreDetailBindingImpl;
import app.binding.StubBinding;
import app.binding.TagItemBinding;
import app.binding.TagItemBinding2;
import app.binding.TagItemBinding3;
import app.binding.TabLayoutBinding5;
import app.binding.TitleBinding5;
import app.binding.TitleTextBinding;
import app.binding.TwinLabelBinding;
import app.binding.WriteCommentBinding;

/**
 * Maps a layout index to its binding class for the first 50 layouts only. Any other index falls
 * through to null rather than throwing, so a caller cannot tell an unknown index apart from an
 * absent mapping.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The initial capacity of 965 sizes the lookup for the full set of layout ids, not just the 50
     * indexes handled below. Changing it alters only preallocation, never which keys are found.
     */
    private static final SparseIntArray layoutIdLookup = new SparseIntArray(965);

    static {
        // The index table has to be initialised before the layout ids are populated, and both run
        // once when the class loads. A lookup made before this block finishes would find no
        // entries.
        initLayoutIdToIndex();
        populateLayoutIds();
    }

    // Creates the binding for a layout index after checking that the view's tag matches the layout.
    private final ViewDataBinding createLayoutBinding(DataBindingComponent component, View view,
            int index, Object obj) {
        // Each case requires the view's tag to match the exact "layout/<name>_0" string for that
        // index. A view inflated from a different layout, or carrying a null tag, throws instead
        // of being bound to the wrong class. The "_0" suffix has to match the tag written into the
        // layout; renaming a layout without updating this string makes every inflation of it
        // throw.
        switch (index) {
            case 1: {
                // String.equals is called on the literal, so a null tag yields false and reaches
                // the exception below instead of a NullPointerException.
                if ("layout/activity_app_lock_0".equals(obj)) {
                    return new AppLockBinding(component, view);
                }
                // The message includes the received tag, so a mismatch between the inflated layout
                // and the expected one shows up in the stack trace.
                throw new IllegalArgumentException("The tag for activity_app_lock is invalid. Received: " + obj);
            }
            case 2: {
                if ("layout/activity_create_novel_0".equals(obj)) {
                    // This index builds a class from a different package than the rest. Moving
                    // that class also requires changing its import.
                    return new ChapterOrderItem(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_create_novel is invalid. Received: " + obj);
            }
            case 3: {
                if ("layout/activity_main_new_0".equals(obj)) {
                    // This class is named in full because it is not among the imports. Adding an
                    // import with the same simple name would make the reference ambiguous.
                    return new app.binding.HeaderSectionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_main_new is invalid. Received: " + obj);
            }
            case 4: {
                if ("layout/activity_manage_shortcut_description_0".equals(obj)) {
                    return new ShortcutDescriptionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_manage_shortcut_description is invalid. Received: " + obj);
            }
            case 5: {
                if ("layout/activity_my_novel_frame_0".equals(obj)) {
                    return new TabLayoutBinding5(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_my_novel_frame is invalid. Received: " + obj);
            }
            case 6: {
                if ("layout/activity_private_message_0".equals(obj)) {
                    return new DonateBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_private_message is invalid. Received: " + obj);
            }
            case 7: {
                if ("layout/activity_publisher_page_0".equals(obj)) {
                    return new PublisherInfoBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_publisher_page is invalid. Received: " + obj);
            }
            case 8: {
                if ("layout/activity_search_new_0".equals(obj)) {
                    return new SearchFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_search_new is invalid. Received: " + obj);
            }
            case 9: {
                if ("layout/activity_simple_frame_0".equals(obj)) {
                    return new AppBarBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_simple_frame is invalid. Received: " + obj);
            }
            case 10: {
                if ("layout/activity_simple_frame_no_margin_0".equals(obj)) {
                    return new AppBarToolbarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_simple_frame_no_margin is invalid. Received: " + obj);
            }
            case 11: {
                if ("layout/activity_simple_frame_no_toolbar_0".equals(obj)) {
                    return new FrameLayoutBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_simple_frame_no_toolbar is invalid. Received: " + obj);
            }
            case 12: {
                if ("layout/activity_test_0".equals(obj)) {
                    return new ConstraintRootBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + obj);
            }
            case 13: {
                if ("layout/activity_wink_profile_0".equals(obj)) {
                    return new CollapsingListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_wink_profile is invalid. Received: " + obj);
            }
            case 14: {
                if ("layout/add_new_novel_button_0".equals(obj)) {
                    return new ButtonTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for add_new_novel_button is invalid. Received: " + obj);
            }
            case 15: {
                if ("layout/add_new_novel_button_lnw_0".equals(obj)) {
                    return new TitleTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for add_new_novel_button_lnw is invalid. Received: " + obj);
            }
            case 16: {
                if ("layout/add_spoil_button_recyclerview_item_0".equals(obj)) {
                    return new WriteCommentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for add_spoil_button_recyclerview_item is invalid. Received: " + obj);
            }
            case 17: {
                if ("layout/all_top_fantag_dialog_0".equals(obj)) {
                    return new RetryLoadingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for all_top_fantag_dialog is invalid. Received: " + obj);
            }
            case 18: {
                if ("layout/article_detail_chat_cover_tag_0".equals(obj)) {
                    return new TagItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for article_detail_chat_cover_tag is invalid. Received: " + obj);
            }
            case 19: {
                if ("layout/article_detail_chat_cover_tag_lnw_0".equals(obj)) {
                    return new TagItemBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for article_detail_chat_cover_tag_lnw is invalid. Received: " + obj);
            }
            case 20: {
                if ("layout/article_detail_item_ebook_0".equals(obj)) {
                    return new ButtonItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for article_detail_item_ebook is invalid. Received: " + obj);
            }
            case 21: {
                if ("layout/article_detail_item_paper_book_0".equals(obj)) {
                    return new ItemCardBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for article_detail_item_paper_book is invalid. Received: " + obj);
            }
            case 22: {
                if ("layout/article_detail_lunar_write_tag_0".equals(obj)) {
                    return new TagItemBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for article_detail_lunar_write_tag is invalid. Received: " + obj);
            }
            case 23: {
                if ("layout/article_item_grid_0".equals(obj)) {
                    return new ArticleItemInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for article_item_grid is invalid. Received: " + obj);
            }
            case 24: {
                if ("layout/article_item_grid_webtoon_0".equals(obj)) {
                    return new StoreDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for article_item_grid_webtoon is invalid. Received: " + obj);
            }
            case 25: {
                if ("layout/article_item_info_0".equals(obj)) {
                    return new ItemInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for article_item_info is invalid. Received: " + obj);
            }
            case 26: {
                if ("layout/article_item_info_lnw_0".equals(obj)) {
                    return new AvatarRowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for article_item_info_lnw is invalid. Received: " + obj);
            }
            case 27: {
                if ("layout/article_item_info_merge_0".equals(obj)) {
                    // This is the only case that passes the view wrapped in a one-element array,
                    // because a merge-rooted layout's binding takes an array of root views.
                    // Passing the bare view here would call a different constructor, which may not
                    // exist.
                    return new TwinLabelBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for article_item_info_merge is invalid. Received: " + obj);
            }
            case 28: {
                if ("layout/article_secondary_text_size_primary_color_0".equals(obj)) {
                    return new TitleBinding5(component, view);
                }
                throw new IllegalArgumentException("The tag for article_secondary_text_size_primary_color is invalid. Received: " + obj);
            }
            case 29: {
                if ("layout/article_secondary_text_view_0".equals(obj)) {
                    return new SingleTextBinding6(component, view);
                }
                throw new IllegalArgumentException("The tag for article_secondary_text_view is invalid. Received: " + obj);
            }
            case 30: {
                if ("layout/author_info_view_0".equals(obj)) {
                    return new AuthorInfoBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for author_info_view is invalid. Received: " + obj);
            }
            case 31: {
                if ("layout/author_trophy_sticky_item_layout_0".equals(obj)) {
                    return new IxleRelStickyItemLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for author_trophy_sticky_item_layout is invalid. Received: " + obj);
            }
            case 32: {
                if ("layout/auto_scroll_bar_0".equals(obj)) {
                    return new ReaderControlsBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for auto_scroll_bar is invalid. Received: " + obj);
            }
            case 33: {
                if ("layout/banner_0".equals(obj)) {
                    return new BannerBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for banner is invalid. Received: " + obj);
            }
            case 34: {
                if ("layout/base_overlay_guide_layout_0".equals(obj)) {
                    // The binding is created even for an overlay guide layout. A mismatched tag
                    // still throws like every other case.
                    return new StubBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for base_overlay_guide_layout is invalid. Received: " + obj);
            }
            case 35: {
                if ("layout/base_recyclerview_0".equals(obj)) {
                    return new ListBinding5(component, view);
                }
                throw new IllegalArgumentException("The tag for base_recyclerview is invalid. Received: " + obj);
            }
            case 36: {
                if ("layout/base_sticky_header_layout_0".equals(obj)) {
                    return new ArticleTitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for base_sticky_header_layout is invalid. Received: " + obj);
            }
            case 37: {
                if ("layout/base_sticky_item_layout_0".equals(obj)) {
                    return new BrabeRioButtonBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for base_sticky_item_layout is invalid. Received: " + obj);
            }
            case 38: {
                if ("layout/become_wink_dialog_0".equals(obj)) {
                    return new CardLayoutBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for become_wink_dialog is invalid. Received: " + obj);
            }
            case 39: {
                if ("layout/block_publisher_article_item_0".equals(obj)) {
                    return new ReaderPanelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for block_publisher_article_item is invalid. Received: " + obj);
            }
            case 40: {
                if ("layout/bottom_reader_menu_bar_0".equals(obj)) {
                    return new BrabeRioActionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for bottom_reader_menu_bar is invalid. Received: " + obj);
            }
            case 41: {
                if ("layout/bottomnavigationbar_0".equals(obj)) {
                    return new BottomNavigationBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for bottomnavigationbar is invalid. Received: " + obj);
            }
            case 42: {
                if ("layout/bottomnavigationbar_lnw_0".equals(obj)) {
                    return new BottomNavBadgeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for bottomnavigationbar_lnw is invalid. Received: " + obj);
            }
            case 43: {
                if ("layout/bottomsheet_become_a_writer_0".equals(obj)) {
                    return new ImageCardBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for bottomsheet_become_a_writer is invalid. Received: " + obj);
            }
            case 44: {
                if ("layout/bottomsheet_offline_chapter_list_0".equals(obj)) {
                    return new ListSectionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for bottomsheet_offline_chapter_list is invalid. Received: " + obj);
            }
            case 45: {
                if ("layout/bottomsheet_offline_chapter_picker_0".equals(obj)) {
                    return new BrabeRioRetryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for bottomsheet_offline_chapter_picker is invalid. Received: " + obj);
            }
            case 46: {
                if ("layout/category_article_tag_0".equals(obj)) {
                    return new CategoryArticleTagBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for category_article_tag is invalid. Received: " + obj);
            }
            case 47: {
                if ("layout/category_search_tag_item_0".equals(obj)) {
                    return new StoreCategoryBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for category_search_tag_item is invalid. Received: " + obj);
            }
            case 48: {
                if ("layout/change_language_popup_dialog_0".equals(obj)) {
                    return new ProgressListBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for change_language_popup_dialog is invalid. Received: " + obj);
            }
            case 49: {
                if ("layout/change_language_popup_dialog_adapter_item_0".equals(obj)) {
                    return new LanguageSettingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for change_language_popup_dialog_adapter_item is invalid. Received: " + obj);
            }
            case 50: {
                if ("layout/chapter_price_option_0".equals(obj)) {
                    return new ChapterPriceFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chapter_price_option is invalid. Received: " + obj);
            }
        }
        // Reached for any index outside 1 to 50, including 0 and negative values. Callers receive
        // null and have to handle it themselves, because no exception is raised here.
        return null;
    }

}
