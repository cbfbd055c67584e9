/*
 * Turns lists of yourname records into lookup maps keyed by each record's replaced placeholder,
 * one giving the name and one giving an image path.
 */
@file:JvmName("YourNameDBRecordKt")

package com.dorvoza.readawrite.dataaccess.localdb

import java.io.File

fun List<YourNameDBRecord>.mapToHashContent(): Map<String, String> {
    // When two records share a placeholder, associate keeps the later record's value.
    return this.associate { it.nameReplaceYourName to it.yourName }
}

fun List<YourNameDBRecord>.mapToImagePathContent(): Map<String, String> {
    return this.filter {
            // Blank paths and paths whose file no longer exists on disk are dropped.
            !it.imagePath.isBlank() && File(it.imagePath).exists()
        }
        .associate { it.nameReplaceYourName to it.imagePath }
}
