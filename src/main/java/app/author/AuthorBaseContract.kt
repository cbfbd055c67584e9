package app.author

/**
 * Common type of the author screens' presenters.
 */
interface AuthorBaseContract
