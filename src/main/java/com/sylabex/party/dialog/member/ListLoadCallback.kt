/*
 * Routes a list view's loading callback to one of several screens, chosen by the integer type
 * given at construction. The target is cast to the class that type maps to, so a mismatched pair
 * throws ClassCastException on the first callback. Most branches pass the boolean straight through
 * as the host's load-more flag. Some branches instead use it to reset or advance their own paging
 * state before requesting, and one ignores it. Any type outside 0 to 10, including negatives,
 * falls to the vote-candidate screen.
 */
package com.sylabex.party.dialog.member

import com.sylabex.ofo.business.components.LoadingListener
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.dialog.mine.BioMentionDialog
import com.sylabex.party.dialog.mine.PartyEditTitleDialog
import com.sylabex.party.dialog.mine.PartyMyGiftDetailFragment
import com.sylabex.party.discover.HomeDiscoverFragment
import com.sylabex.party.findmyone.FindMyOneHomeActivity
import com.sylabex.party.heat.PartyMyHeatingCardBottomDialog
import com.sylabex.party.likebox.LikeBoxBaseFragment
import com.sylabex.party.medal.MedalWallActivity
import com.sylabex.party.music.CloudMusicFragment
import com.sylabex.party.vote.PartyVoteChooseCandidates

class ListLoadCallback(private val target : Any, private val type : Int) :
LoadingListener {
    override fun onLoadingChanged(loading: Boolean) {
        when (type) {
            1 -> {
                (target as PartyMemberDialog).also {
                    it.loadMembers(loading)
                }
            }
            0 -> {
                (target as PartyBannedMemberDialog).also {
                    // A null partyId is sent as an empty string rather than skipping the request.
                    it.viewModel.loadBanList(it.partyId ?: "", loading)
                }
            }
            2 -> {
                (target as BioMentionDialog).also {
                    // False means a fresh load: clearing the user id and timestamp cursor makes
                    // the request below start from the beginning, while true keeps the cursor so
                    // the next page follows.
                    if (!loading) {
                        it.lastUserId = null
                        it.lastTs = 0
                    }
                    it.viewModelLazy.value.getFriendList(0, it.lastUserId, it.lastTs)
                }
            }
            3 -> {
                (target as PartyMyGiftDetailFragment).also {
                    it.requestContributors()
                }
            }
            4 -> {
                (target as PartyEditTitleDialog).also {
                    // Load-more advances the page and anything else restarts at 1, e.g. page 3
                    // with loading true requests page 4, with loading false page 1.
                    if (loading) it.page++ else it.page = 1
                    it.viewModel.getPartyUserTitleList(it.page, LoginModel.currentUser.virtual_uid, false, "")
                }
            }

            5 -> {
                (target as HomeDiscoverFragment).also {

                    // A load-more is dropped while the fragment's own loading flag is true; a
                    // refresh always goes through.
                    if (!it.loading || !loading) {
                        it.loadData(loading)
                    }
                }
            }

            6 -> {
                (target as FindMyOneHomeActivity).also {
                    it.loadRecommendList(loading)
                }
            }

            7 -> {
                (target as PartyMyHeatingCardBottomDialog).also {
                    // The flag is ignored here: every callback shows the loading state and reloads
                    // the heating cards for the current room's id.
                    it.showLoading()
                    it.viewModelLazy.loadMyHeatingCard(it.partySession.room.id)
                }
            }

            8 -> {
                (target as LikeBoxBaseFragment).also {
                    it.loadLikeBoxList(loading)
                }
            }

            9 -> {
                (target as MedalWallActivity).also {
                    it.loadMedals(loading)
                }
            }

            10 -> {
                (target as CloudMusicFragment).also {
                    it.loadMusicPage(loading)
                }
            }

            else -> {
                (target as PartyVoteChooseCandidates).also {
                    it.loadUserPage(loading)
                }
            }

        }
    }
}
