/*
 * Observable holder for one article row: ids, display text, price and currency, and the comment,
 * copy and edit permissions. Values are set once by a constructor and read through getters or
 * public fields. Two convenience constructors feed the full constructor, which assigns every
 * field.
 */
package app.article.list2;

import com.dorvoza.readawrite.business.articles.model.Article;

public class ItemModel extends androidx.databinding.BaseObservable {
  private final boolean allowAnonymousComment;
  /**
   * Unlike most fields this one is not final, yet only the constructors assign it.
   */
  private boolean allowEdit;
  private final boolean allowComment;
  private final boolean allowCopyContent;
  private final String articleGuid;
  private final String chapterGuid;
  private int index;
  private final String title;
  private final String description;
  public final String thumbnailUrl;
  private final String bannerUrl;
  private final double price;
  private final String tag;
  private final String userIdPublisher;
  private final String publisherName;
  /**
   * Public and final, so callers read it directly; both convenience constructors set it to "coin".
   */
  public final String currencyType;
  private final boolean isFree;
  private final String articleSpecies;
  public final boolean isImageCensored;
  private final boolean allowStickerComment;
  public final boolean isMtl;

  /**
   * Placeholder item: empty strings, price 0.0, currency "coin", index 0 and every flag false.
   */
  public ItemModel() {
    this("", "", "", "", "", "", 0.0, "coin", "", "", "",
        "", false, false, false, false, false, false, false, 0, false);
  }

  /**
   * Stores each argument as given with no null or range checks, so null strings reach the getters
   * unchanged.
   */
  public ItemModel(String articleGuid, String chapterGuid, String title, String description, String thumbnailUrl, String bannerUrl, double price, String currencyType, String tag, String userIdPublisher, String publisherName, String articleSpecies, boolean allowCopyContent, boolean isFree, boolean isImageCensored, boolean allowStickerComment, boolean allowAnonymousComment, boolean allowEdit, boolean allowComment, int index, boolean isMtl) {
    this.articleGuid = articleGuid;
    this.chapterGuid = chapterGuid;
    this.title = title;
    this.description = description;
    this.thumbnailUrl = thumbnailUrl;
    this.bannerUrl = bannerUrl;
    this.price = price;
    this.tag = tag;
    this.userIdPublisher = userIdPublisher;
    this.publisherName = publisherName;
    this.articleSpecies = articleSpecies;
    this.currencyType = currencyType;
    this.isFree = isFree;
    this.allowCopyContent = allowCopyContent;
    this.isImageCensored = isImageCensored;
    this.allowStickerComment = allowStickerComment;
    this.allowAnonymousComment = allowAnonymousComment;
    this.allowEdit = allowEdit;
    this.allowComment = allowComment;
    this.index = index;
    this.isMtl = isMtl;
  }

  /**
   * Copies the article's guid, publisher id and species, its copy, image-censor, sticker,
   * anonymous-comment and comment flags, and isMtl; a null single-chapter guid becomes an empty
   * string. Title, description, image urls, tag and publisher name stay empty, price is 0.0,
   * currency is "coin" and isFree is false, so those getters return blanks for items built this
   * way.
   */
  public ItemModel(Article article, boolean allowEdit, int index) {
    this(article.getArticleGuid(), article.getChapterGuidSingleChapter() == null ? "" : article.getChapterGuidSingleChapter(), "", "", "", "", 0.0, "coin", "",
        article.getUserIdPublisher(), "", article.getArticleSpecies(),
        article.isAllowCopyContent(), false, article.isContentImageCensored(), article.isAllowStickerComment(), article.isAllowAnonymousComment(), allowEdit, article.isAllowComment(), index,
        article.isMtl());
  }

  public String getArticleGuid() {
    return this.articleGuid;
  }

  public String getArticleSpecies() {
    return this.articleSpecies;
  }

  public String getDescription() {
    return this.description;
  }

  public String getChapterGuid() {
    return this.chapterGuid;
  }

  public int getIndex() {
    return this.index;
  }

  public String getUserIdPublisher() {
    return this.userIdPublisher;
  }

  public boolean isAllowAnonymousComment() {
    return this.allowAnonymousComment;
  }

  public boolean isAllowComment() {
    return this.allowComment;
  }

  public boolean isAllowCopyContent() {
    return this.allowCopyContent;
  }

  public boolean isAllowStickerComment() {
    return this.allowStickerComment;
  }

  public String getTitle() {
    return this.title;
  }

  public String getPublisherName() {
    return this.publisherName;
  }
}
