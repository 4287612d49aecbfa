/*
 * Declares three callbacks, each receiving the visitor entry that was approved, rejected or
 * removed.
 */
package com.sylabex.ofo.business.home.adapter;

import com.sylabex.bill.VisitorListNewBean;

public interface VisitorActionListener {
    void onVisitorApproved(VisitorListNewBean visitor);
    void onVisitorRejected(VisitorListNewBean visitor);
    void onVisitorRemoved(VisitorListNewBean visitor);
}
