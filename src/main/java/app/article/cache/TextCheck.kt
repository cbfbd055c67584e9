/*
 * Declares a text check that accepts a string and returns nothing.
 */
package app.article.cache

fun checkText(text: String) {}
