/*
 * Runs one of several deferred jobs, chosen by c, on two captured objects f and e and an int d.
 * Codes 0 and 1 pass d and e to a callback's onResultReceived, and codes 2 to 4 cast the objects
 * and pass them with d to static helpers. Code 5 stores d as the StepPetFragment's position. On
 * first use it also builds and attaches a greeting view, then shows it with the greeting at that
 * index. Any other code decodes a member from a UserInfo account and records its uid d in
 * CardVoiceManager and in every matching MicStatus.
 */
package androidx.profileinstaller

import android.app.Application
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import appcontext.AppContextHolder as ContextHolder
import bindings.MergedViewBinding

import com.applovin.exoplayer2.d.g_2
import com.applovin.exoplayer2.l.p_2
import com.inmobi.media.gb
import com.inmobi.media.m1_2
import com.sylabex.OfoApp
import com.sylabex.compat.DensityUtils
import com.sylabex.config.PetSelection
import com.sylabex.ofo.business.login.steps.StepPetFragment
import com.sylabex.party.entity.MemberInfo
import com.sylabex.party.entity.MicStatus
import com.sylabex.party.roomcard.CardVoiceManager
import com.sylabex.party.roomcard.PartyRoomCardHelper

import io.agora.rtc.models.UserInfo

import java.util.concurrent.CopyOnWriteArraySet

import viewutil.ViewLookup

class a(val f:Any?, val d:Int, val e:Any?, val c:Int) : Runnable {
  /**
   * Takes the payload before the int and reorders into the primary constructor, so both overloads
   * set the same fields.
   */
  constructor(f:Any?, e:Any?, d:Int, c:Int) : this(f, d, e, c)
  @Suppress("UNCHECKED_CAST")
  override fun run() {
    when(c) {
      // Code 0 reaches the callback through b_2's b field; code 1 holds the callback directly in
      // f.
      0 -> (f as b_2).b.onResultReceived(d, e)
      1 -> (f as ProfileInstaller.DiagnosticsCallback).onResultReceived(d, e)
      // A wrong runtime type for f or e throws ClassCastException at these casts.
      2 -> g_2.a.c(f as g_2.a, e as g_2, d)
      3 -> p_2.b(f as CopyOnWriteArraySet<*>, d, e as p_2.a<Any?>)
      4 -> m1_2.a(f as m1_2, e as gb, d)
      5 -> {
        val fragment = f as StepPetFragment
        val list = e as ArrayList<*>
        // The position is stored before any view work, so it is kept even if the inflation below
        // throws.
        fragment.currentPosition = d
        // The binding is built only on the first run; later runs reuse the view already attached.
        if (fragment.placeholderBinding == null) {
          // inflate the greeting bubble once and attach it to the fragment's root
          run inflate@{
            val view = fragment.layoutInflater.inflate(2131559016, null, false)
            // missingId tracks the lookup in progress, so the exception below names the first
            // child that was absent.
            var missingId = 2131365084
            val layout = ViewLookup.findChildViewById(2131365084, view) as RelativeLayout?
            if (layout != null) {
              missingId = 2131365085
              val layout1 = ViewLookup.findChildViewById(2131365085, view) as RelativeLayout?
              if (layout1 != null) {
                missingId = 2131365664
                val textView = ViewLookup.findChildViewById(2131365664, view) as TextView?
                if (textView != null) {
                  fragment.placeholderBinding = MergedViewBinding(view as ConstraintLayout, layout, layout1, textView, 16)
                  // -2 is WRAP_CONTENT in both directions; the constraints place the view above
                  // one sibling and align it to another's start.
                  val params = ConstraintLayout.LayoutParams(-2, -2)
                  params.bottomToTop = 2131364609
                  params.startToStart = 2131366292
                  val application: Application? = OfoApp.instance
                  params.bottomMargin = DensityUtils.dpToPx(ContextHolder.get(), 198.0f)
                  // This centers a 150dp-wide view: if dpToPx gives 450 on a 1080px-wide screen,
                  // the margin is (1080 - 450) / 2 = 315px.
                  params.marginStart = (ContextHolder.get().resources.displayMetrics.widthPixels
                      - DensityUtils.dpToPx(ContextHolder.get(), 150.0f)) / 2
                  val group = fragment.binding.rootView
                  group.addView(fragment.placeholderBinding!!.root, params)
                  // Returning skips the throw, so the throw is reached only when one of the three
                  // lookups returned null.
                  return@inflate
                }
              }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
          }
        }
        val greetingBinding = fragment.placeholderBinding
        val view: View = greetingBinding!!.root
        view.visibility = View.VISIBLE
        // When d is past the end of the list, the view is still shown but keeps its previous text.
        if (d < list.size) {
          val greetingBinding1 = fragment.placeholderBinding
          (greetingBinding1!!.labelView as TextView).text = (list[d] as PetSelection).greeting
        }
      }
      else -> {
        val userInfo = f as UserInfo?
        val partyRoomCardRealeaseImpl = e as CardVoiceManager
        // If decoding yields null, neither the array nor the map is changed.
        val memberInfo = MemberInfo.fromBase64(userInfo?.userAccount)
        if (memberInfo != null) {
          memberInfo.uid = d
          // The member is stored under d, then every MicStatus whose virtual_uid equals the
          // member's id gets d as its uid.
          partyRoomCardRealeaseImpl.micStatusArray.append(d, memberInfo)
          val virtural_uid = memberInfo.id
          (PartyRoomCardHelper.micStatusMap.values as Collection<MicStatus>).forEach { micStatus ->
            if (micStatus.userInfo?.virtual_uid == virtural_uid) {
              micStatus.uid = d
            }
          }
        }
      }
    }
  }
}
