/*
 * Pairs a login state with a user that may be null.
 */
package com.dorvoza.readawrite.business.users

class BlockPublisherBinding2(val loginState: LoginState, val user: User?)
