/*
 * Wire values for blocking or unblocking, each equal to its constant's name.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi

enum class BlockMode(val mode: String) {
    BLOCK("BLOCK"),
    UNBLOCK("UNBLOCK");
}
