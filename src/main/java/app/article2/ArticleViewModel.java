package app.article2;

import app.authorpage.AuthorArticleListView;
import app.binding.adapters.ItemRecyclerAdapter;
import app.callback3.ManagerLocator;
import app.model3.ListItem2;
import app.model3.TapToRetryItem;
import app.myreading.FooterItem;
import app.myreading.HeaderItem;
import app.store.articlecard.ArticleCoverItem;
import app.utils.CountFormatter;
import app.utils.UiHelper;
import app.utils.Urls;

import com.dorvoza.readawrite.business.articles.model.ArticleSpecies;
import com.dorvoza.readawrite.business.users.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * This class will act as a view model for article properties and bind to the UI.
 */
public class ArticleViewModel extends ItemRecyclerAdapter {
    public String title = "";
    public String subtitle = "";
    public int selectedUserId;

    private String articleId = "";

    /**
     * The footer slot holds a HeaderItem and the empty slot a FooterItem; they are added in the
     * footer positions.
     */
    private final HeaderItem footerItem = new HeaderItem();
    private final FooterItem emptyItem = new FooterItem();

    private UserManager userManager = ManagerLocator.getUserManager();

    public SpeciesFilterItem headerItem = new SpeciesFilterItem();

    /**
     * Backing list passed to the adapter; the author item always comes first and the filter item
     * second.
     */
    private final List<ListItem2> items4;

    public AuthorItem inputItem;
    public final TapToRetryItem loadingItem = new TapToRetryItem(false, UiHelper.getString3(2131952734));

    /**
     * This constructor initializes the view model
     */
    public ArticleViewModel(String articleId, AuthorArticleListView listener) {
        super(listener);
        this.articleId = articleId;
        // The author item is created once here; later setters only update its observable fields.
        inputItem = new AuthorItem(articleId);
        items4 = new ArrayList<>();
        items4.add(inputItem);
        items4.add(headerItem);
        // Before any content is loaded, the list holds only the author item and the filter item.
        setItems(items4);
    }

    /**
     * Rebuilds the whole list with the two fixed items, the cards, then emptyItem at the end.
     * Clearing first prevents duplicates when it is called again.
     */
    public void setItemsWithFooter(List<ArticleCoverItem> items) {
        items4.clear();
        items4.add(inputItem);
        items4.add(headerItem);
        items4.addAll(items);
        items4.add(emptyItem);
        setItems(items4);
    }

    /**
     * Like setItemsWithFooter, but footerItem is added only when showHeader is true. The list is
     * rebuilt from scratch each time.
     */
    public void setItemsWithOptionalFooter(List<ArticleCoverItem> items, boolean showHeader) {
        items4.clear();
        items4.add(inputItem);
        items4.add(headerItem);
        items4.addAll(items);
        if (showHeader) {
            items4.add(footerItem);
        }
        setItems(items4);
    }

    /**
     * This method will get the selected species of the filter item.
     * @return the selected ArticleSpecies.
     */
    public ArticleSpecies getSpecies() {
        // The cast assumes the filter only ever holds an ArticleSpecies.
        return (ArticleSpecies) headerItem.getSpecies().get();
    }

    /**
     * This method will return the Article ID of the author page.
     * @return String containing the article ID of the author page.
     */
    public String getArticleId() {
        return articleId;
    }

    /**
     * This method will return the URL text built from the article ID.
     *
     * @return String built from the article ID, or an empty string if there is none.
     */
    public String getEncodedArticleId() {
        // Null and empty ids both return "", so no URL is built without an id.
        if (articleId == null) {   // Check for Null Article ID
            return "";
        }

        if (articleId.isEmpty()) {    // Check for Empty Article ID
            return "";
        }

        return Urls.authorPageUrl(articleId);
    }

    /**
     * This method will set the counter values on the author item.
     *
     * @param viewCount First counter value
     * @param countText Second counter value
     * @param rank      The rank value
     * @param score     The score value
     * @param timestamp The timestamp for content
     */
    public void setCounters(int viewCount, int countText, int rank, int score, long timestamp) {
        // Each value goes into its own observable field on the author item, which updates the
        // bound views.
        inputItem.getReplyCount().set(viewCount);
        inputItem.getFollowerCount().set(countText);
        inputItem.getLikeCount().set(rank);
        inputItem.getChampionCount().set(score);
        inputItem.getTimestamp().set(timestamp);
    }

    /**
     * This method will set the text on both the author item and the filter item
     *
     * @param subtitle String Subtitle for the article
     */
    public void setTitleText(String subtitle) {
        inputItem.getName().set(subtitle);
        // The same text goes to both the author subtitle and the filter query, so they stay in
        // sync.
        headerItem.getQuery().set(subtitle);
    }

    /**
     * This method will set the formatted title on the AuthorItem, or the title itself if it cannot be formatted
     *
     * @param title String Title
     */
    public void setEncodedTitle(String title) {
        String newText = CountFormatter.formatFacebookDisplay(title);
        // Falls back to the raw title when formatting returns null.
        inputItem.getDescription().set(newText != null ? newText : title);
    }

    /**
     * This method will set the selected species
     *
     * @param value The species to select
     */
    public void setSpecies(ArticleSpecies value) {
        headerItem.getSpecies().set(value);
    }

    /**
     * This method will set if the content is selected or not
     *
     * @param value A flag if its selected or not
     */
    public void setBooleanOption(boolean value) {
        inputItem.isSelected().set(value);
    }

    /**
     * Set all profile information required for item to show user related functionality
     *
     * @param userId         Selected User ID
     * @param title          The title that would be formatted for the display
     * @param description    The description for the user
     * @param imageUrl       Value for the label field
     * @param defaultIconUrl Value for the summary field
     * @param isFollowing    If the target is already followed
     */
    public void setInfo(int userId, String title, String description, String imageUrl, String defaultIconUrl, boolean isFollowing) {
        // The user id is set first so the muted state is computed before the rest of the profile
        // fields.
        setSelectedUserId(userId);
        setEncodedTitle(title);
        setDescription(description);
        inputItem.getPenName().set(imageUrl);
        inputItem.getAvatarUrl().set(defaultIconUrl);
        inputItem.isFollowing().set(isFollowing);
    }

    /**
     * This method will set the selected user ID for the author page.
     *
     * @param id int the actual selected author user Id
     */
    public void setSelectedUserId(int id) {
        selectedUserId = id;
        // Without a current user the muted flag is left unchanged.
        if (userManager.getCurrentUser() == null) {
            return;
        }
        // True only when the selected id, as a string, equals the current user's id.
        inputItem.isMuted().set(userManager.getCurrentUser().getUserId().equals(String.valueOf(selectedUserId)));
    }

    /**
     * This method will set the formatted description, or the description itself if it cannot be formatted
     *
     * @param description Description word value holder
     */
    public void setDescription(String description) {
        String newText = CountFormatter.formatTwitterDisplay(description);
        // The formatted description goes into the title field; the raw text is used when
        // formatting returns null.
        inputItem.getCoverUrl().set(newText != null ? newText : description);
    }
}
