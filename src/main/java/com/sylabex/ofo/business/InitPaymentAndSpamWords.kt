package com.sylabex.ofo.business

import com.sylabex.DeviceInfo
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.business.chat.SpamWordCallback
import com.sylabex.ofo.business.chat.SpamWordFilter
import com.sylabex.ofo.business.home.report.ReportReasonCache
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.network.RequestHelper
import kotlinx.coroutines.CoroutineScope
import wordfilter.WordMatcher

class InitPaymentAndSpamWords(val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PaymentManager.init(activity)
        val filter = SpamWordFilter.getInstance()
        // Load the cached word lists once, then refresh them from the server
        if (!filter.initialized) {
            filter.config = DeviceInfo
            // A null set means nothing was cached. The matcher then stays unset until the server
            // reply arrives.
            val spamWords = filter.getPreferences().getStringSet(SpamWordFilter.getCacheKey(), null)
            if (spamWords != null) {
                filter.spamWords = WordMatcher(spamWords, 4)
            }
            // Fake words are cached under the spam key plus the "fake_word" suffix.
            val fakeWords = filter.getPreferences().getStringSet(SpamWordFilter.getCacheKey() + "fake_word", null)
            if (fakeWords != null) {
                filter.fakeWords = WordMatcher(fakeWords, 4)
            }
            val create = RequestHelper.api.create(OfoApiService::class.java)
            // Both lists refresh asynchronously. The flag below is set before either reply
            // arrives, so a later call never refetches, even if these fail.
            create.getSpamWords("spam_word").enqueue(SpamWordCallback(filter, 0))
            val create2 = RequestHelper.api.create(OfoApiService::class.java)
            create2.getSpamWords("fake_word").enqueue(SpamWordCallback(filter, 1))
            filter.initialized = true
        }
        ReportReasonCache.loadReportReasons()
    }
}
