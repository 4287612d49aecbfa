/*
 * Holder pairing a detail dialog with an ActivityDetailInfo; both references are final and set
 * once in the constructor.
 */
package com.sylabex.party.activitynotice;

import com.sylabex.party.entity.ActivityDetailInfo;

public final class DetailDialogParams {

  public final PartyActivityNoticeDetailDialog dialog;
  public final ActivityDetailInfo detailInfo;

  public DetailDialogParams(PartyActivityNoticeDetailDialog dialog, ActivityDetailInfo detailInfo) {
    this.dialog = dialog;
    this.detailInfo = detailInfo;
  }
}
