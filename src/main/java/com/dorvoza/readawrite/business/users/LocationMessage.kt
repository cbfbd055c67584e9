/*
 * Declares another singleton, stateless UserManager.Outcome that carries no data.
 */
package com.dorvoza.readawrite.business.users

object LocationMessage : UserManager.Outcome
