/*
 * Wraps an enum constant array as a read-only EnumEntries list.
 */
package enumentries

public fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntries<E> = EnumEntriesList(entries)
