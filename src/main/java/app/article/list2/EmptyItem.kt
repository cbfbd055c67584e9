/*
 * An empty marker class with no members or behavior.
 */
package app.article.list2

class EmptyItem
