/*
 * Wraps an ItemCondition as a java.util.function.Predicate; each test call passes the stored
 * condition and the tested item to PagingStateCoroutine.matchesSecondFilter and returns that
 * result unchanged.
 */
package com.dorvoza.readawrite.ui.store.mylist.detail;

import filters.ItemCondition;

import java.util.function.Predicate;

public final class SecondFilterPredicate implements Predicate {
   public final ItemCondition condition;

   public SecondFilterPredicate(ItemCondition condition) {
      this.condition = condition;
   }

   @Override
   public final boolean test(Object item) {
      return PagingStateCoroutine.matchesSecondFilter(this.condition, item);
   }
}
