/*
 * Holds fifteen values captured at construction and, when invoked, hands them in the same order to
 * ReorderableTrophyRowEntryWrapper, followed by the three invoke arguments cast to Modifier,
 * Composer and Integer, and returns that call's result. The fields are final, so every invocation
 * sees the same captured values. A wrong runtime type for any invoke argument throws
 * ClassCastException at the cast.
 */
package sorttrophy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.K0_2;
import androidx.compose.runtime.p2_2;

import callback.Callback;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import java.util.List;

import layout.Modifier;

import style.Style;

import unit.Density;

/**
 * Composable content lambda that forwards its captured values to the reorderable trophy row entry.
 */
public final class ContentWrapper implements Function3 {
  public final float $itemViewHeight;
  public final int $maxVisibleRows;
  public final Density $density;
  public final List $items;
  public final Style $selectedItemStyle;
  public final p2_2 $vibrantColor;
  public final float $cornerRadius;
  public final float $elevation;
  public final p2_2 $selectedItemBorderColor;
  public final CoroutineScope $coroutineScope;
  public final K0_2 $isDragged;
  public final K0_2 $isContentVisible;
  public final K0_2 $isRearranging;
  public final Callback $disposableWrapper;
  public final Function0 $onDragCompleted;

  /**
   * Stores each argument in its same-named field. The parameter order must match the order invoke
   * passes the fields on.
   */
  public ContentWrapper(float itemViewHeight, int maxVisibleRows, Density density, List items, Style selectedItemStyle, p2_2 vibrantColor, float cornerRadius, float elevation, p2_2 selectedItemBorderColor, CoroutineScope coroutineScope, K0_2 isDragged, K0_2 isContentVisible, K0_2 isRearranging, Callback disposableWrapper, Function0 onDragCompleted) {
    this.$itemViewHeight = itemViewHeight;
    this.$maxVisibleRows = maxVisibleRows;
    this.$density = density;
    this.$items = items;
    this.$selectedItemStyle = selectedItemStyle;
    this.$vibrantColor = vibrantColor;
    this.$cornerRadius = cornerRadius;
    this.$elevation = elevation;
    this.$selectedItemBorderColor = selectedItemBorderColor;
    this.$coroutineScope = coroutineScope;
    this.$isDragged = isDragged;
    this.$isContentVisible = isContentVisible;
    this.$isRearranging = isRearranging;
    this.$disposableWrapper = disposableWrapper;
    this.$onDragCompleted = onDragCompleted;
  }

  @Override
  public final Object invoke(Object scope, Object composer, Object changed) {
    // The wrapper's arguments are positional. Several neighbours share a type (three floats, two
    // p2_2 values, three K0_2 values), so a swapped pair would still compile and silently mix up
    // the values.
    return ReorderableTrophyRowEntryKt.ReorderableTrophyRowEntryWrapper(this.$itemViewHeight, this.$maxVisibleRows, this.$density, this.$items, this.$selectedItemStyle, this.$vibrantColor, this.$cornerRadius, this.$elevation, this.$selectedItemBorderColor, this.$coroutineScope, this.$isDragged, this.$isContentVisible, this.$isRearranging, this.$disposableWrapper, this.$onDragCompleted, (Modifier) scope, (Composer) composer, (Integer) changed);
  }
}
