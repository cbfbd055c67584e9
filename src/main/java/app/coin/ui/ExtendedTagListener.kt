/*
 * Extends TagViewListener without adding members, so implementers supply the same callbacks.
 */
package app.coin.ui

interface ExtendedTagListener : TagViewListener
