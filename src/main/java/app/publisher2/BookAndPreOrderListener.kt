/*
 * Merges the book-update and pre-order-change callbacks so one object can implement both.
 */
package app.publisher2

interface BookAndPreOrderListener : BookItemUpdateListener, PreOrderChangeListener
