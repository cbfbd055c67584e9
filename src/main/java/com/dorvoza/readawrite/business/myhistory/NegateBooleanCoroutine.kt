/*
 * Defines a suspending extension that returns the negation of its Boolean receiver.
 */
package com.dorvoza.readawrite.business.myhistory

suspend fun Boolean.suspendTest(): Boolean {
  return !this
}
