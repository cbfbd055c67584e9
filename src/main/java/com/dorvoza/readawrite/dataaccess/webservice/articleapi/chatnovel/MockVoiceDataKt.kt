/*
 * Converts MockVoiceModel to and from the nullable MockVoiceData.
 */
@file:JvmName("MockVoiceDataKt")

package com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel

import com.dorvoza.readawrite.ui.createnovel.chatnovel.mockvoice.MockVoiceModel

fun MockVoiceModel.toMockVoiceData() = MockVoiceData(message, time)
/**
 * A null message or time becomes an empty string.
 */
fun MockVoiceData.toMockVoiceModel() = MockVoiceModel(message.orEmpty(), time.orEmpty())
