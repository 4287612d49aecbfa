package com.sylabex.ofo.business.home.report

import com.applovin.exoplayer2.e.i.A_2
import com.litatom.libguard.LibGuard
import com.sylabex.ofo.business.home.adapter.ReportImageInfo
import com.sylabex.ofo.business.login.steps.StepAvatarFragment
import com.sylabex.ofo.business.login.steps.StepPictureSingleFragment
import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.entity.MemberNumber
import com.sylabex.party.entity.TokenBean
import com.sylabex.party.manager.PartyRoomState
import com.sylabex.party.manager.VoiceManager
import com.sylabex.party.net.PartyApi
import kotlin.reflect.jvm.internal.impl.descriptors.impl.C_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.x_2
import kotlin.reflect.jvm.internal.impl.descriptors.q_2
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation

// Shared callback; `kind` selects which action runs on `target`.
class ReportActionFunction(val target: Any?, val kind: Int) : Function1<Any?, Any?> {

    /**
     * For kind 9 this is true only when descriptor.g_5() is the very same object as target. Any
     * other kind gives false when q_2.e accepts the visibility or q_2.c finds a match against
     * target.
     */
    fun matches(descriptor: kotlin.reflect.jvm.internal.impl.descriptors.c_2): Boolean {
        var result = true
        when (kind) {
            // This is a reference comparison, so an equal but distinct object still gives false.
            9 -> return if (descriptor.g_5() !== (target as kotlin.reflect.jvm.internal.impl.descriptors.k_2)) false else result
            else -> {
                if (!q_2.e(descriptor.visibility)) {
                    val owner = target as kotlin.reflect.jvm.internal.impl.descriptors.f_2?
                    if (owner == null) {
                        // A null target calls q_2.a(3) first, then throws NullPointerException.
                        q_2.a(3)
                        throw NullPointerException()
                    }
                    if (q_2.c(q_2.m, descriptor, owner) != null) {
                        result = false
                    }
                } else {
                    result = false
                }
                return result
            }
        }
    }

    /**
     * Kind 1 casts target to StepAvatarFragment and every other kind casts it to
     * StepPictureSingleFragment, so a mismatched target throws ClassCastException. The loading
     * dialog is shown before the request starts.
     */
    fun updateGender(gender: String) {
        when (kind) {
            1 -> {
                val fragment = target as StepAvatarFragment
                fragment.showLoadingDialog()
                fragment.viewModel.updateUserInfo(A_2.q("gender", gender), false, "", true, false, false)
                return
            }
            else -> {
                val fragment = target as StepPictureSingleFragment
                fragment.showLoadingDialog()
                fragment.viewModel.updateUserInfo(A_2.q("gender", gender), false, "", true, false, false)
                return
            }
        }
    }

    /**
     * The return value depends on kind. Kinds 0–2 and 8 return Unit, 3–5 return null, 6 returns a
     * class descriptor, 7 returns the value from descriptor.d.d, and 9 and above return a Boolean.
     */
    override fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> {
                val info = obj as ReportImageInfo
                (target as ReportActivity).imageList.remove(info)
                return Unit
            }
            1 -> {
                updateGender(obj as String)
                return Unit
            }
            2 -> {
                updateGender(obj as String)
                return Unit
            }
            3 -> {
                val memberNumber = obj as MemberNumber?
                val arrayList = ArrayList<String>()
                val arrayList2 = ArrayList<String>()
                val partyRoomState = target as PartyRoomState
                // Only look up members that are not cached yet, while the cache is below 500 users
                if (partyRoomState.userInfoById.size < 500) {
                    for (id in memberNumber!!.nbroadcasters) {
                        if (!partyRoomState.userInfoById.containsKey(id)) {
                            arrayList.add(id)
                        }
                    }
                    for (id2 in memberNumber.naudience) {
                        if (!partyRoomState.userInfoById.containsKey(id2)) {
                            arrayList2.add(id2)
                        }
                    }
                }
                // One non-empty list is enough to send the request. Both keys are always sent,
                // even when one list is empty.
                if (!arrayList2.isEmpty() || !arrayList.isEmpty()) {
                    val hashMap = HashMap<String, Any?>()
                    hashMap["broadcasters"] = arrayList
                    hashMap["audience"] = arrayList2
                    hashMap["party_id"] = partyRoomState.room.id
                    PartyApi.queryPartyUserInfo(hashMap, PartyUserInfoCallback(this, 1))
                }
                return null
            }
            4 -> {
                val tokenBean = obj as TokenBean?
                val voiceManager = target as VoiceManager
                // Renewal is skipped when there is no engine or no token. rtc_token is decoded by
                // LibGuard before it reaches renewToken.
                if (voiceManager.rtcEngine != null && tokenBean != null) {
                    val token = LibGuard.getInstance().decodeToken(tokenBean.rtc_token)
                    voiceManager.rtcEngine!!.renewToken(token)
                }
                return null
            }
            5 -> {
                // The error is only cast, so any value that is not a LitNetError or null throws
                // ClassCastException.
                obj as LitNetError?
                return null
            }
            6 -> {
                val name = obj as kotlin.reflect.jvm.internal.impl.name.h_2
                val module: C_2 = (target as kotlin.reflect.jvm.internal.impl.builtins.h_2).k()
                val packageName = kotlin.reflect.jvm.internal.impl.builtins.l_2.l
                val scope = (module.Z(packageName) as x_2).i
                // A null scope calls h_2.a(11) first, then throws NullPointerException.
                if (scope == null) {
                    kotlin.reflect.jvm.internal.impl.builtins.h_2.a(11)
                    throw NullPointerException()
                }
                val classifier = scope.b(name, NoLookupLocation.FROM_BUILTINS)
                    ?: throw AssertionError("Built-in class " + packageName.c(name) + " is not found")
                if (classifier !is kotlin.reflect.jvm.internal.impl.descriptors.f_2) {
                    throw AssertionError("Must be a class descriptor " + name + ", but was " + classifier)
                }
                return classifier
            }
            7 -> {
                val refiner = obj as kotlin.reflect.jvm.internal.impl.types.checker.h_2
                val descriptor = target as kotlin.reflect.jvm.internal.impl.descriptors.impl.a
                refiner as kotlin.reflect.jvm.internal.impl.types.checker.g_2
                return descriptor.d.d.invoke() as kotlin.reflect.jvm.internal.impl.types.C_2
            }
            8 -> {
                val descriptor = obj as kotlin.reflect.jvm.internal.impl.descriptors.c_2?
                if (descriptor == null) {
                    // A null descriptor is rejected before target is cast.
                    throw IllegalArgumentException("Argument for @NotNull parameter 'descriptor' of kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils$1$1.invoke must not be null")
                }
                (target as kotlin.reflect.jvm.internal.impl.load.java.components.a).a.a(descriptor)
                return Unit
            }
            // Kind 9 and all other kinds share matches, which branches on kind itself.
            9 -> return matches(obj as kotlin.reflect.jvm.internal.impl.descriptors.c_2)
            else -> return matches(obj as kotlin.reflect.jvm.internal.impl.descriptors.c_2)
        }
    }
}
