/*
 * Orders ArticleChapter objects by their natural ordering, reversed when DESCENDING is given; any
 * other SortOrder, null included, keeps ascending order.
 */
package com.dorvoza.readawrite.business.articles.model;

import app.utils.SortOrder;

import java.util.Comparator;

public class ArticleChapterComparator implements Comparator<ArticleChapter> {

    private final int orderBit;

    public ArticleChapterComparator(final SortOrder order) {
        this.orderBit = (order == SortOrder.DESCENDING ? -1 : 1);
    }

    public boolean equals(Object object) {
        return false;
    }

    public int compare(ArticleChapter ch1, ArticleChapter ch2) {
        // With DESCENDING, a compareTo result of 1 becomes -1, putting ch1 after ch2.
        return this.orderBit * ch1.compareTo(ch2);
    }
}
