/*
 * Retries the virtual party fetch after a network error, waiting 1000 ms between attempts. A
 * successful fetch hands the party to VirtualChannelSyncJoin.
 */
package com.sylabex.party

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.entity.VirtualParty
import com.sylabex.ofo.network.RequestHelper as NetworkUtil
import kotlinx.coroutines.GlobalScope
import app.thread.SchedulerHolder as AppGlobals

/**
 * 获取虚拟派对失败时延迟重试同步
 */
object VirtualChannelSyncError : (LitNetError) -> Unit {
    override fun invoke(it: LitNetError) {
        // The shared counter is incremented before the comparison, so starting from 0 it allows
        // two retries: counts 1 and 2 pass, 3 stops.
        if (++PartyChannelListener.reconnectCount < 3) {
            AppGlobals.threadUtil.postDelayed(1000L) {
                startSync()
            }
        }
    }

    fun startSync() {
        if (!PartyChannelListener.joined) {
            NetworkUtil.request(
                GlobalScope,
                VirtualPartyFetch,
                { party: VirtualParty? -> VirtualChannelSyncJoin(party!!) },
                VirtualChannelSyncError
            )
        }
    }
}
