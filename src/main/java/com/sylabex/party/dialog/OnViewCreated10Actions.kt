package com.sylabex.party.dialog

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.BannerReporter
import com.sylabex.party.couple.CpApi
import com.sylabex.party.couple.CpInfo
import tracker.ActivityTracker

// The member profile's couple line (MemberProfileClickListener kind 10): the pair info of the
// member is fetched; someone who is not the member's partner gets the CP invitation, the partner
// gets the level-up (or top level) view of the couple. A failed request only logs.

/** The member's pair info (userId must be set). */
internal class OnViewCreated10Action1(private val dialog: MemberProfileDialog) : suspend () -> IResult<CpInfo> {
    override suspend fun invoke(): IResult<CpInfo> =
        RequestHelper.api.create(CpApi::class.java).getPairInfo(dialog.userId!!)
}

/** Not the member's partner: the CP invitation for this pair. */
internal class OnViewCreated10Action2(private val dialog: MemberProfileDialog) : (CpInfo) -> Unit {
    override fun invoke(info: CpInfo) {
        BannerReporter.showCpInvitationDialog(
            ActivityTracker.getTopActivity() ?: dialog.requireActivity(),
            info,
            dialog.source
        )
    }
}

internal class OnViewCreated10Action3 private constructor() : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        LogUtils.d("MemberProfileDialog", "pair info failed: ${error.code} ${error.message}")
    }

    companion object {
        @JvmField
        val INSTANCE = OnViewCreated10Action3()
    }
}

/** The partner's branch asks for the same pair info. */
internal class OnViewCreated10Action4(private val dialog: MemberProfileDialog) : suspend () -> IResult<CpInfo> {
    override suspend fun invoke(): IResult<CpInfo> =
        RequestHelper.api.create(CpApi::class.java).getPairInfo(dialog.userId!!)
}

/** The member's partner: the couple's next level, or the top-level view (CpUpgradeRouter). */
internal class OnViewCreated10Action5(private val dialog: MemberProfileDialog) : (CpInfo) -> Unit {
    override fun invoke(info: CpInfo) = CpUpgradeRouter(dialog).invoke(info)
}

internal class OnViewCreated10Action6 private constructor() : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        LogUtils.d("MemberProfileDialog", "pair info failed: ${error.code} ${error.message}")
    }

    companion object {
        @JvmField
        val INSTANCE = OnViewCreated10Action6()
    }
}
