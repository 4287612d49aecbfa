/*
 * Supplies the per-user images and texts that the animplayer library asks for while it plays a
 * gift animation. fetchImage matches the resource key against user_a_avatar and user_b_avatar and
 * starts a Glide load of that user's avatar, which delivers a bitmap to the player's callback.
 * fetchText answers user_a_name, user_b_name, user_reward_amount and user_reward_times from the
 * two users and the gift. A key that matches nothing, or whose user or gift is null, never calls
 * the callback. type only chooses which Glide target class carries images, and the text answers
 * are the same for every type.
 */
package com.sylabex.party.gift;

import android.view.View;

import com.sylabex.ofo.business.login.entity.UserInfo;
import com.sylabex.ofo.util.EnvironmentUtils;
import com.sylabex.party.entity.Gift;
import com.tencent.qgame.animplayer.inter.IFetchResource;

import java.util.ArrayList;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class GiftAnimResourceFetcher implements IFetchResource {
    public final Gift gift;
    /**
     * Source for the user_a_* keys; when null, those keys get no answer.
     */
    public final UserInfo userA;
    /**
     * Source for the user_b_* keys; when null, those keys get no answer.
     */
    public final UserInfo userB;
    /**
     * Its context scopes every Glide request made here.
     */
    public final GiftAnimationPlayCompatView view;
    /**
     * 0 sends avatars through DrawableBitmapTarget, and any other value through
     * BitmapTargetCallback.
     */
    public final int type;

    public GiftAnimResourceFetcher(GiftAnimationPlayCompatView view, UserInfo userA, UserInfo userB, Gift gift, int type) {
        this.type = type;
        this.view = view;
        this.userA = userA;
        this.userB = userB;
        this.gift = gift;
    }

    @Override
    public final void releaseResource(ArrayList arrayList) {
    }

    @Override
    public final void fetchImage(androidx.appcompat.widget.r_2 resource, Function1 function1) {
        View view = this.view;
        switch (this.type) {
            case 0:
                // user_a_avatar is tested first, so at most one load starts per call; the key is
                // read from resource.d and cast to String.
                if ("user_a_avatar".equals((String) resource.d) && this.userA != null) {
                    DrawableBitmapTarget drawableBitmapTarget = new DrawableBitmapTarget(function1, 0);
                    com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(view.getContext());
                    Set whitelistGenedIds = EnvironmentUtils.INSTANCE.getWhitelistGenedIds();
                    // The avatar value is appended to a fixed simage base address, so each user's
                    // avatar field alone picks the image.
                    com.bumptech.glide.RequestBuilder requestBuilder = requestManager.load("https://prod.media.example/api/sns/v1/app/simage/" + this.userA.getAvatar());
                    requestBuilder.into(drawableBitmapTarget);
                } else if ("user_b_avatar".equals((String) resource.d) && this.userB != null) {
                    DrawableBitmapTarget drawableBitmapTarget = new DrawableBitmapTarget(function1, 1);
                    com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(view.getContext());
                    Set whitelistGenedIds = EnvironmentUtils.INSTANCE.getWhitelistGenedIds();
                    com.bumptech.glide.RequestBuilder requestBuilder = requestManager.load("https://prod.media.example/api/sns/v1/app/simage/" + this.userB.getAvatar());
                    requestBuilder.into(drawableBitmapTarget);
                }
                return;
            default:
                if ("user_a_avatar".equals((String) resource.d) && this.userA != null) {
                    // The same key checks as type 0, but the bitmap reaches the callback through
                    // BitmapTargetCallback with its own type flag.
                    BitmapTargetCallback bitmapTarget = new BitmapTargetCallback(function1, 0);
                    com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(view.getContext());
                    Set whitelistGenedIds = EnvironmentUtils.INSTANCE.getWhitelistGenedIds();
                    com.bumptech.glide.RequestBuilder requestBuilder = requestManager.load("https://prod.media.example/api/sns/v1/app/simage/" + this.userA.getAvatar());
                    requestBuilder.into(bitmapTarget);
                } else if ("user_b_avatar".equals((String) resource.d) && this.userB != null) {
                    BitmapTargetCallback bitmapTarget = new BitmapTargetCallback(function1, 1);
                    com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(view.getContext());
                    Set whitelistGenedIds = EnvironmentUtils.INSTANCE.getWhitelistGenedIds();
                    com.bumptech.glide.RequestBuilder requestBuilder = requestManager.load("https://prod.media.example/api/sns/v1/app/simage/" + this.userB.getAvatar());
                    requestBuilder.into(bitmapTarget);
                }
                return;
        }
    }

    @Override
    public final void fetchText(androidx.appcompat.widget.r_2 resource, Function1 function1) {
        switch (this.type) {
            case 0:
                // The negated tests send a key on to the next check when its owner is null; for
                // example, user_a_name with userA null then matches no later key and the method
                // returns without answering.
                if (!"user_a_name".equals((String) resource.d) || this.userA == null) {
                    if (!"user_b_name".equals((String) resource.d) || this.userB == null) {
                        if (!"user_reward_amount".equals((String) resource.d) || this.gift == null) {
                            // user_reward_times gives the multiplier followed by the word times;
                            // with a multiplier of 3 the callback receives 3 times.
                            if ("user_reward_times".equals((String) resource.d)) {
                                if (this.gift != null) {
                                    StringBuilder sb2 = new StringBuilder();
                                    sb2.append(this.gift.returnCoinMultiplier);
                                    sb2.append(" times");
                                    function1.invoke(sb2.toString());
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        // user_reward_amount gives Win followed by the product of multiplier and
                        // price; with integer fields, a multiplier of 3 and a price of 100 give
                        // Win 300.
                        StringBuilder sb3 = new StringBuilder("Win ");
                        sb3.append(this.gift.returnCoinMultiplier * this.gift.price);
                        function1.invoke(sb3.toString());
                        return;
                    }
                    function1.invoke(this.userB.getNickname());
                    return;
                }
                function1.invoke(this.userA.getNickname());
                return;
            default:
                // Identical to the type 0 branch, so type never changes a text answer.
                if (!"user_a_name".equals((String) resource.d) || this.userA == null) {
                    if (!"user_b_name".equals((String) resource.d) || this.userB == null) {
                        if (!"user_reward_amount".equals((String) resource.d) || this.gift == null) {
                            if ("user_reward_times".equals((String) resource.d)) {
                                if (this.gift != null) {
                                    StringBuilder sb2 = new StringBuilder();
                                    sb2.append(this.gift.returnCoinMultiplier);
                                    sb2.append(" times");
                                    function1.invoke(sb2.toString());
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        StringBuilder sb3 = new StringBuilder("Win ");
                        sb3.append(this.gift.returnCoinMultiplier * this.gift.price);
                        function1.invoke(sb3.toString());
                        return;
                    }
                    function1.invoke(this.userB.getNickname());
                    return;
                }
                function1.invoke(this.userA.getNickname());
                return;
        }
    }
}
