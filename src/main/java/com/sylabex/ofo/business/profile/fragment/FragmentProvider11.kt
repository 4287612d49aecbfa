/*
 * Hands back the fragment given at construction, the same instance on each call.
 */
package com.sylabex.ofo.business.profile.fragment

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentProvider11(private val fragment: Fragment ) : Lambda<Fragment>(0), () -> Fragment {
   override fun invoke(): Fragment {
      return this.fragment
   }
}
