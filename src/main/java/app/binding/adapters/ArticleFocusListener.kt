package app.binding.adapters

/**
 * Marks a screen listener that the article rows of a store page report to.
 */
interface ArticleFocusListener
