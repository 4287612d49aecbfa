package com.sylabex.bill

/**
 * Event posted when a coin product is selected in the wallet list (ClickDispatcher kind 1); the
 * pay dialog refreshes its first-charge banner on it. Carries nothing.
 */
class StepClickListener
