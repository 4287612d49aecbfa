/*
 * Click handler that carries a KingAvatarView and an integer mode. On click it branches on the
 * mode, and only mode 0 has a branch, which checks the view's cleanModeCrown flag.
 */
package com.sylabex.party.view;

import android.view.View;

public final class ModeClickListener implements View.OnClickListener {
    public final int mode;
    public final KingAvatarView avatarView;
    public ModeClickListener(KingAvatarView avatarView,int mode) {
        this.mode=mode;
        this.avatarView=avatarView;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                if (!this.avatarView.cleanModeCrown) {
                    boolean blockEnterDetail = this.avatarView.blockEnterDetail;
                }
                break;
        }
    }
}
