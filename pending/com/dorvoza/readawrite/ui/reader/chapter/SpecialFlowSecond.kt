package com.dorvoza.readawrite.ui.reader.chapter

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Special flow: flatMapLatest body emitting the donation repository flow for a key (NewChapterReaderViewModel)
private class SpecialFlowSecond(val viewModel: NewChapterReaderViewModel) :
    suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Any?>, param: Any?) {
        // Any key that is not a String, null included, throws here.
        val num1 = param as String
        // Under flatMapLatest, a new key cancels this collection.
        collector.emitAll(
            NewChapterReaderViewModel.Companion.getDonationRepository(viewModel).observeDonation(num1)
        )
    }
}
