package com.sylabex.party.viewmodels

import androidx.lifecycle.k
import androidx.lifecycle.MutableLiveData
import com.sylabex.ofo.vm.LitViewModel
import com.sylabex.party.PartyApi

class BombNumberViewModel(
  private val service: PartyApi
): LitViewModel() {

  /**
   * Each request posts to its own holder, so observers of one result never see another call's
   * answer.
   */
  val tryStartResult = MutableLiveData<Any>()

  fun tryStartGame(partyId: String) {
    requestWithResult({ service.tryStartBombNumberGame(partyId) }, { tryStartResult.k(it) }, null)
  }

  /** The outcome of a start for the room id; errmsg is the server's message when it failed. */
  val startResult = MutableLiveData<BombStartResult>()

  /** Board events for the room's game board. */
  val boardEvent = MutableLiveData<Any>()

  /**
   * The service takes partyId first, then left and right, which differs from this method's order.
   */
  fun startGame(left: Int, right: Int, partyId: String) {
    requestWithResult(
      { service.startBombNumberGame(partyId, left, right) },
      { startResult.k(BombStartResult(partyId, true, null)) },
      { startResult.k(BombStartResult(partyId, false, it.message)) }
    )
  }

  val continueResult = MutableLiveData<Any>()

  fun continueGame(guessNum: Int, curr_left: Int, curr_right: Int, partyId: String) {
    requestWithResult({ service.continueBombNumberGame(partyId, guessNum, curr_left, curr_right) }, { continueResult.k(it) }, null)
  }

  val stopResult = MutableLiveData<Any>()

  fun stopGame(partyId: String) {
    requestWithResult({ service.endBombNumberGame(partyId) }, { stopResult.k(it) }, null)
  }

}

/** A bomb-number start for the room id: success, or the failure's message. */
data class BombStartResult(val id: String, val success: Boolean, val errmsg: String?) {
  fun isSuccess(): Boolean = success
}
