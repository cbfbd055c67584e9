/*
 * Ways to confirm identity: none, biometric, device, token, or an entered password string.
 */
package com.dorvoza.readawrite.business.users

sealed class ConfirmCredential {
    object NoCredential : ConfirmCredential()

    object BiometricCredential : ConfirmCredential()

    object DeviceCredential : ConfirmCredential()

    object TokenCredential : ConfirmCredential()

    data class Password(val password: String) : ConfirmCredential()
}
