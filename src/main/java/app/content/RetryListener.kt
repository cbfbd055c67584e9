/*
 * Extends BasePresenter with one callback, onRetry3, for retry actions.
 */
package app.content

import app.binding.adapters.BasePresenter

interface RetryListener : BasePresenter {
  fun onRetry3()
}
