/*
 * Three fixed singleton states that a profile screen can take.
 */
package com.dorvoza.readawrite.ui.profile

sealed class ProfileUiState {
    object ProfileUiStateOne : ProfileUiState()
    object ProfileUiStateTwo : ProfileUiState()
    object ProfileUiStateThree : ProfileUiState()
}
