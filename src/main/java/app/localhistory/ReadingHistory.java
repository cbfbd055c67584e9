package app.localhistory;

import app.utils.DateFormatter;

import com.dorvoza.readawrite.business.articles.model.ArticleCoverType;
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType;
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData;

import java.util.List;

/**
 * A read article's fields are held as given. The tags list is stored by reference, not copied.
 */
public class ReadingHistory {
    public final String articleId;
    public final String title;
    public final String subtitle;
    public final String author;
    public final String thumbnailUrl;
    public final String description;
    public final long publishTimestamp;
    public final UnPromotedCoverType unpromotedCoverType;
    public final String category;
    public final String slug;
    public final boolean premium;
    public final List<TagData> tags;
    public final boolean featured;
    public final ArticleCoverType coverType;
    /**
     * Boxed, so it may be null when no order is known.
     */
    public final Integer orderIndex;

    /**
     * Takes the cover type as a raw int and converts it through UnPromotedCoverType.fromTypeValue.
     * coverType, by contrast, arrives already typed.
     */
    public ReadingHistory(String articleId, String title, String subtitle, String author, String thumbnailUrl, String description, long publishTimestamp, int unPromotedCoverTypeValue, String category, String slug, boolean premium, List<TagData> tags, boolean featured, ArticleCoverType coverType, Integer orderIndex) {
        this.articleId = articleId;
        this.title = title;
        this.subtitle = subtitle;
        this.author = author;
        this.thumbnailUrl = thumbnailUrl;
        this.description = description;
        this.publishTimestamp = publishTimestamp;
        unpromotedCoverType = UnPromotedCoverType.fromTypeValue(unPromotedCoverTypeValue);
        this.category = category;
        this.slug = slug;
        this.premium = premium;
        this.tags = tags;
        this.featured = featured;
        this.coverType = coverType;
        this.orderIndex = orderIndex;
    }

    /** The article's guid, the name the history lists use for articleId. */
    public String getArticleGuid() {
        return articleId;
    }

    /** The time the history lists order by, newest first (publishTimestamp). */
    public long getTimestamp() {
        return publishTimestamp;
    }

    /**
     * Recomputed on every call; nothing is cached.
     */
    public String getFormattedPublishTime() {
        return DateFormatter.formatTimeAgo(publishTimestamp);
    }

    /** The publisher's user id, when the source of the record knows it. */
    public String userIdPublisher;

    /** Whether the reader collaborates on the article. */
    public boolean isCollaborator;

    /** The article's category (categories v2), when known. */
    public Integer newCategoryId;
}
