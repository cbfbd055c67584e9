/*
 * Declares a view contract that adds nothing beyond SearchNewView2.
 */
package app.search

interface SearchContentView : SearchNewView2 {

}
