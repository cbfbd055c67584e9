/*
 * Result of adding a comment. It holds the order numbers the comment received in several sequences
 * and its old and new comment keys, read through getters only.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi;

public class GetUserAddCommentArticleData {
    int  external_comment_order;
    int meb_comment_order;
    int readawrite_comment_order;
    /**
     * Both keys are exposed; the deprecation marks on this field and its getter point readers to
     * comment_key_v2.
     */
    @Deprecated
    String comment_key;
    String comment_key_v2;
    int chapter_comment_order;
    int  title_comment_order;

    public GetUserAddCommentArticleData() {
    }

    public int getChapter_comment_order() {
        return chapter_comment_order;
    }

    public int getExternal_comment_order() {
        return external_comment_order;
    }

    public int getMeb_comment_order() {
        return meb_comment_order;
    }

    @Deprecated
    public String getComment_key() {
        return comment_key;
    }

    public String getComment_key_v2() {
        return comment_key_v2;
    }

    public int getReadawrite_comment_order() {
        return readawrite_comment_order;
    }

    public int getTitle_comment_order() {
        return title_comment_order;
    }

}
