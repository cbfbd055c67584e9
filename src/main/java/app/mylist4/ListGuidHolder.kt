/*
 * Holds one list GUID string in a private field and exposes no members.
 */
package app.mylist4

class ListGuidHolder(private val listGuid: String)
