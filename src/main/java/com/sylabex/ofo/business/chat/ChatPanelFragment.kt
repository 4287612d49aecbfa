package com.sylabex.ofo.business.chat

import androidx.fragment.app.Fragment

/**
 * The chat panel page StepClickListener kind 1 is attached to (that click has nothing to act on). No screen
 * in the tree fills or shows it yet; it holds no view of its own.
 */
open class ChatPanelFragment : Fragment()
