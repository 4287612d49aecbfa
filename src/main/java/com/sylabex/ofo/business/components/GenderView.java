/*
 * Custom layout that shows a user's gender and age. Once inflated, it binds its child views and
 * loads girl and boy icons and backgrounds. bindUserInfo then picks the set that matches the
 * gender and puts the age into the title. Card style swaps in other backgrounds, colors the title
 * by gender and clears needsIconReset; otherwise each updateCount first replaces the icons through
 * loadIcons. The binding is only created in onFinishInflate, so binding calls rely on inflation
 * having run.
 */
package com.sylabex.ofo.business.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.ui.binding.AvatarCardBinding2;

import com.sylabex.ofo.business.login.entity.UserInfo;

public class GenderView extends LinearLayout {
    public AvatarCardBinding2 binding;
    public Drawable girlIcon;
    public Drawable boyIcon;
    public Drawable girlBackground;
    public Drawable boyBackground;
    /**
     * Starts true; only card-style binding clears it, and nothing here sets it back.
     */
    public boolean needsIconReset = true;

    public GenderView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setGender(UserInfo userInfo) {
        bindUserInfo(userInfo, false);
    }

    public final void bindUserInfo(UserInfo userInfo, boolean useCardStyle) {
        // A null user leaves the view's visibility and contents untouched.
        if (userInfo == null) {
            return;
        }
        setVisibility(VISIBLE);
        if (useCardStyle) {
            this.girlBackground = ContextCompat.getDrawable(getContext(), 2131231852);
            this.boyBackground = ContextCompat.getDrawable(getContext(), 2131231851);
            needsIconReset = false;
            ((FontWeightTextView) binding.title).setTextColor(
                    "girl".equals(userInfo.getGender()) ? 0xFFFF68A2 : 0xFF4EA9FF
            );
        }
        // Only the exact string "girl" selects girl styling; any other value, null included, gets
        // boy styling.
        boolean equals = "girl".equals(userInfo.getGender());
        // Negative ages are clamped to zero, so an age of -3 becomes 0 and the title is hidden.
        updateCount(Math.max(userInfo.getAge(), 0), equals);
    }

    public final void loadIcons() {
        this.girlIcon = ContextCompat.getDrawable(getContext(), 2131231733);
        this.boyIcon = ContextCompat.getDrawable(getContext(), 2131232092);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor the binding is not created, so it stays null there.
        if (isInEditMode()) {
            return;
        }
        setClickable(false);
        this.binding = AvatarCardBinding2.bindGender(this);
        this.girlIcon = ContextCompat.getDrawable(getContext(), 2131231732);
        this.boyIcon = ContextCompat.getDrawable(getContext(), 2131232090);
        this.girlBackground = ContextCompat.getDrawable(getContext(), 2131233118);
        this.boyBackground = ContextCompat.getDrawable(getContext(), 2131233112);
    }

    public final void updateCount(int count, boolean isGirl) {
        if (needsIconReset) {
            loadIcons();
        }
        if (isGirl) {
            ((ImageView) binding.avatar).setImageDrawable(this.girlIcon);
            ((LinearLayout) binding.match_user_count_text).setBackground(this.girlBackground);
        } else {
            ((ImageView) binding.avatar).setImageDrawable(this.boyIcon);
            ((LinearLayout) binding.match_user_count_text).setBackground(this.boyBackground);
        }
        // A count of 25 shows "25"; zero or less hides the title entirely.
        if (count <= 0) {
            ((FontWeightTextView) this.binding.title).setVisibility(GONE);
        } else {
            ((FontWeightTextView) this.binding.title).setText(String.valueOf(count));
            ((FontWeightTextView) this.binding.title).setVisibility(VISIBLE);
        }
    }
}
