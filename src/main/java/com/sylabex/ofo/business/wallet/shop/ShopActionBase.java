/*
 * Abstract dialog fragment that adds nothing to BasePartyDialogFragment.
 */
package com.sylabex.ofo.business.wallet.shop;

import com.sylabex.party.actions.BasePartyDialogFragment;

public abstract class ShopActionBase extends BasePartyDialogFragment {
}
