/*
 * Extension functions that push a WinkProfileItem onto a ShimmerListItemBinding. bindViewState
 * first sets the visibility of each view group from the item's query methods and starts or stops
 * the shimmer. It then fills text and colours through one binder per subtype, and the loading item
 * has no binder. The private helpers only toggle views, so order matters: a binder that hides
 * titleText must run after setWinkStatusVisible has shown it.
 */
package app.winkprofile

import app.binding.ShimmerListItemBinding
import app.ui.util.hide
import app.ui.util.show
import app.ui.util.setVisible

/**
 * Switches between the badge and avatar group and the cover and title group, so exactly one group
 * is visible.
 */
private fun ShimmerListItemBinding.setWinkStatusVisible(visible: Boolean) {
  if (visible) {
    badgeIcon.show()
    badgeText.show()
    avatarImage.show()
    coverImage.hide()
    titleText.hide()
  } else {
    badgeIcon.hide()
    badgeText.hide()
    avatarImage.hide()
    coverImage.show()
    titleText.show()
  }
}

private fun ShimmerListItemBinding.setCoinVisibility(visibility: Int) {
  ratingText.setVisibility(visibility)
  discountText.setVisibility(visibility)
}

private fun ShimmerListItemBinding.setErrorLayoutVisible(visible: Boolean) {
  bodyLayout.setVisible(visible)
}

/**
 * Not called from bindViewState. Tapping the body asks the bound view model to clear its state,
 * and does nothing when no view model is set.
 */
fun ShimmerListItemBinding.setErrorClickListener() {
  bodyLayout.setOnClickListener {
    viewModel?.clearState()
  }
}

private fun ShimmerListItemBinding.setNotLoginVisible(visible: Boolean) {
  tagLayout.setVisible(visible)
}

private fun ShimmerListItemBinding.setSummarizingVisible(visible: Boolean) {
  originalPriceText.setVisible(visible)
}

/**
 * countText follows the boolean while the other three views follow the visibility
 * constant, so they can differ.
 */
private fun ShimmerListItemBinding.setCoinsSpentVisibility(
  visibility: Int,
  isVisible: Boolean,
) {
  countText.setVisible(isVisible)
  dateText.setVisibility(visibility)
  progressBar.setVisibility(visibility)
  priceText.setVisibility(visibility)
}

/**
 * Otherwise the shimmer is stopped explicitly, because a started shimmer keeps running across
 * rebinds.
 */
private fun ShimmerListItemBinding.setProgressState(visibility: Int, startAnimation: Boolean) {
  shimmerLayout.setVisibility(visibility)
  if (startAnimation) {
    shimmerLayout.startShimmer()
  } else {
    shimmerLayout.stopShimmer()
  }
}

internal fun ShimmerListItemBinding.bindViewState(viewState: WinkProfileItem) {
  setWinkStatusVisible(viewState.isMyProfile())
  setCoinVisibility(viewState.getSpanCount())
  setSummarizingVisible(viewState.isMonthlyView())
  setCoinsSpentVisibility(viewState.getVisibility(), viewState.isBelowGoal())
  // getProgressState yields a pair of a visibility value and whether to animate.
  with(viewState.getProgressState()) {
    setProgressState(first, second)
  }
  setErrorLayoutVisible(viewState.isFullWidth())
  setNotLoginVisible(viewState.isLoginRequired())
  when (viewState) {
    is WinkProfileItem.MessageItem -> {
      bindUnavailableState(viewState)
    }
    is WinkProfileItem.SummaryItem -> {
      bindLoadedState(viewState)
    }
    WinkProfileItem.NotLoggedInItem -> {
      bindDefaultState()
    }
    WinkProfileItem.LoadingItem -> {
      // The shimmer shown through the progress state above is the whole loading view.
    }
  }
}

private fun ShimmerListItemBinding.bindUnavailableState(it: WinkProfileItem.MessageItem) {
  subtitleText.text = it.message
  titleText.hide()
}

private fun ShimmerListItemBinding.bindLoadedState(viewState: WinkProfileItem.SummaryItem) {
  with(viewState) {
    titleText.text = statusText
    ratingText.setTextColor(actionLabel)
    discountText.text = getHeadline()
    // Qualified with this@bindLoadedState because SummaryItem also has a countText, which the with
    // block would otherwise resolve to.
    this@bindLoadedState.countText.text = countText
    this@bindLoadedState.countText.setTextColor(countColor)
    dateText.text = goalText
    dateText.setTextColor(goalColor)
    progressBar.progress = progress

    // The share text needs a Context, so it is taken from the view it fills.
    priceText.text = buildShareText(priceText.context)

    originalPriceText.text = lastMonthText
  }
}

private fun ShimmerListItemBinding.bindDefaultState() {
  badgeIcon.show()
  titleText.hide()
}
