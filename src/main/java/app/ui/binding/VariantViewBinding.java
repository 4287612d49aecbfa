/*
 * Serves as the view binding for many unrelated layouts by storing their views in one shared set
 * of generically named final fields and tagging each instance with a layoutVariant number. Each
 * constructor fills those fields in its own arrangement; all but the three that take the number as
 * an argument fix the variant themselves. getRoot reads that number to choose which field holds
 * the layout's root. The factories bind, bindPartyGift and inflate look up child views and pass
 * them to one constructor. The named getter groups reread the shared fields under a screen's
 * names, so each getter gives a correct result only for the variant it was written for.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.util.ViewFinder;

import com.google.android.material.tabs.TabLayout;
import com.valdator.app.widget.corner.LitCornerImageView;
import com.nex3z.flowlayout.FlowLayout;
import com.sylabex.ofo.business.home.view.TopCropImageView;
import com.sylabex.party.FrameAvatarView;
import com.sylabex.party.gift.CountTextView;
import com.sylabex.party.gift.board.PartyGiftMessageView;
import com.sylabex.party.view.MaxLimitRecyclerView;
import com.sylabex.ui.common.SimpleRoundProgress;
import com.tencent.qgame.animplayer.AnimView;

/**
 * Fields carry no fixed meaning: the same field holds a TextView in one variant and a RecyclerView
 * or a nested binding in another, so reading one safely means knowing the instance's layoutVariant
 * first.
 */
public final class VariantViewBinding implements ViewBinding {
    /**
     * Not always the view getRoot returns: in variants 6, 9, 20 and 21 the root sits in llRatio or
     * tvRatio, and this field holds an inner ConstraintLayout instead.
     */
    public final ConstraintLayout rootView;
    public final View vAvatar;

    public final View ivActRatio;

    /**
     * Typed Object because some variants keep a nested binding object here instead of a view, such
     * as TwoTextBinding in variant 0 or ViewBindingHolder in variant 17; readers cast for the
     * variant or go through asView.
     */
    public final Object llAvatar;
    public final Object llContent;
    public final Object llRatio;
    public final Object llTxtContent;

    public final View tvActName;
    public final TextView tvNickName;

    public final View tvRatio;
    // Identifies which layout this binding was built for; decides which view getRoot() returns.
    public final int layoutVariant;

    /**
     * Binds an already inflated view, whose root must be a ConstraintLayout, as variant 16. The
     * lookups are nested so the first null stops the chain and falls through to the exception.
     */
    public static VariantViewBinding bind(View view) {
        // id is reset before every lookup so that, when a lookup returns null, it holds the
        // failing ID: a null from the second lookup leaves 2131363456 for the exception message.
        int id = 2131362336;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
        if (constraintLayout != null) {
            id = 2131363456;
            LitCornerImageView litCornerImageView = (LitCornerImageView) ViewFinder.findChildViewById(id, view);
            if (litCornerImageView != null) {
                id = 2131363498;
                ImageView imageView = (ImageView) ViewFinder.findChildViewById(id, view);
                if (imageView != null) {
                    id = 2131363566;
                    LitCornerImageView litCornerImageView2 = (LitCornerImageView) ViewFinder.findChildViewById(id, view);
                    if (litCornerImageView2 != null) {
                        id = 2131363702;
                        LitCornerImageView litCornerImageView3 = (LitCornerImageView) ViewFinder.findChildViewById(id, view);
                        if (litCornerImageView3 != null) {
                            id = 2131363706;
                            ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(id, view);
                            if (imageView2 != null) {
                                id = 2131365787;
                                TextView textView = (TextView) ViewFinder.findChildViewById(id, view);
                                if (textView != null) {
                                    id = 2131365897;
                                    TextView textView2 = (TextView) ViewFinder.findChildViewById(id, view);
                                    if (textView2 != null) {
                                        id = 2131366048;
                                        TextView textView3 = (TextView) ViewFinder.findChildViewById(id, view);
                                        if (textView3 != null) {
                                            // These ten arguments resolve to the variant-16
                                            // constructor: the view found under 2131362336 goes to
                                            // vAvatar, the image views to llRatio, ivActRatio,
                                            // llAvatar, llTxtContent and llContent, and the three
                                            // texts to tvNickName, tvActName and tvRatio. getRoot
                                            // then returns the passed view through rootView.
                                            return new VariantViewBinding((ConstraintLayout) view, constraintLayout, litCornerImageView, imageView, litCornerImageView2, litCornerImageView3, imageView2, textView, textView2, textView3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the failing ID into its
        // resource name for the message, and throws Resources.NotFoundException itself if the ID
        // is unknown.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Binds a gift message row whose top view must be a PartyGiftMessageView, producing variant
     * 20. The same nested null checks apply, with id tracking the current lookup so the exception
     * names the first missing view.
     */
    public static VariantViewBinding bindPartyGift(View view) {
        int id = 2131362082;
        FrameAvatarView frameAvatarView = (FrameAvatarView) ViewFinder.findChildViewById(id, view);
        if (frameAvatarView != null) {
            id = 2131362356;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
            if (constraintLayout != null) {
                id = 2131362591;
                CountTextView countTextView = (CountTextView) ViewFinder.findChildViewById(id, view);
                if (countTextView != null) {
                    id = 2131362709;
                    TextView textView = (TextView) ViewFinder.findChildViewById(id, view);
                    if (textView != null) {
                        id = 2131363093;
                        ImageView imageView = (ImageView) ViewFinder.findChildViewById(id, view);
                        if (imageView != null) {
                            id = 2131364387;
                            TextView textView2 = (TextView) ViewFinder.findChildViewById(id, view);
                            if (textView2 != null) {
                                id = 2131366351;
                                CountTextView countTextView2 = (CountTextView) ViewFinder.findChildViewById(id, view);
                                if (countTextView2 != null) {
                                    id = 2131366352;
                                    CountTextView countTextView3 = (CountTextView) ViewFinder.findChildViewById(id, view);
                                    if (countTextView3 != null) {
                                        id = 2131366353;
                                        View findViewById = ViewFinder.findChildViewById(id, view);
                                        if (findViewById != null) {
                                            // Resolves to the variant-20 constructor, which keeps
                                            // the passed row in tvRatio (getRoot's result for 20)
                                            // and the ConstraintLayout under 2131362356 in
                                            // rootView, so getRootLayout and getRoot return
                                            // different views here.
                                            return new VariantViewBinding((PartyGiftMessageView) view, frameAvatarView, constraintLayout, countTextView, textView, imageView, textView2, countTextView2, countTextView3, findViewById);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * layoutVariant comes from the caller and is not checked. Since llRatio and tvRatio receive
     * TextViews here, the value must be one for which getRoot returns rootView: passing 6 would
     * make getRoot cast a TextView to LinearLayout and throw ClassCastException.
     */
    public VariantViewBinding(ConstraintLayout constraintLayout, View view, Object obj, ImageView imageView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, int layoutVariant) {
        this.layoutVariant = layoutVariant;
        this.rootView = constraintLayout;
        this.ivActRatio = view;
        this.llAvatar = obj;
        this.llTxtContent = imageView;
        this.tvNickName = textView;
        this.tvActName = textView2;
        this.tvRatio = textView3;
        this.vAvatar = textView4;
        this.llRatio = textView5;
        this.llContent = textView6;
    }

    /**
     * The party room's keep-time (0) and wheel-result (1) message rows: the sender's badge row,
     * the clickable vote area, the icon and the message text. The other fields stay null.
     */
    public VariantViewBinding(ConstraintLayout constraintLayout, ViewBindingHolder content, LinearLayout layVote, ImageView ivIcon, TextView tvContent, int layoutVariant) {
        // A caller-chosen value for which getRoot reads llRatio or tvRatio, such as 6 or 20, makes
        // getRoot return null with this constructor, since both fields are set to null.
        this.layoutVariant = layoutVariant;
        this.rootView = constraintLayout;
        this.llAvatar = content;
        this.llContent = layVote;
        this.ivActRatio = ivIcon;
        this.tvNickName = tvContent;
        this.vAvatar = null;
        this.llRatio = null;
        this.llTxtContent = null;
        this.tvActName = null;
        this.tvRatio = null;
    }

    /**
     * Used by inflate with variant 2. llRatio and tvRatio take plain Views here, so getRoot stays
     * consistent only for a variant that returns rootView; the content view sits in llRatio and
     * the bottom bar in llContent.
     */
    public VariantViewBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, View view, View view2, View view3, View view4, LitCornerImageView litCornerImageView, View view5, View view6, int layoutVariant) {
        this.layoutVariant = layoutVariant;
        this.rootView = constraintLayout;
        this.ivActRatio = imageView;
        this.tvNickName = textView;
        this.tvActName = view;
        this.tvRatio = view2;
        this.vAvatar = view3;
        this.llRatio = view4;
        this.llAvatar = litCornerImageView;
        this.llTxtContent = view5;
        this.llContent = view6;
    }

    /**
     * Fixes variant 0. The three TwoTextBinding objects land in llAvatar, llTxtContent and
     * llContent, which the column getters hand to asView rather than casting straight to View.
     */
    public VariantViewBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, ImageView imageView, TwoTextBinding twoTextBinding, TwoTextBinding twoTextBinding2, TwoTextBinding twoTextBinding3, TextView textView3, TextView textView4, TextView textView5) {
        this.layoutVariant = 0;
        this.rootView = constraintLayout;
        this.tvNickName = textView;
        this.tvActName = textView2;
        this.ivActRatio = imageView;
        this.llAvatar = twoTextBinding;
        this.llTxtContent = twoTextBinding2;
        this.llContent = twoTextBinding3;
        this.tvRatio = textView3;
        this.vAvatar = textView4;
        this.llRatio = textView5;
    }

    /**
     * Variant 3: the two inner ConstraintLayouts go to llAvatar and llTxtContent, and the two
     * image views go to ivActRatio and llContent, which the getters at the end of the class read.
     */
    public VariantViewBinding(ConstraintLayout constraintLayout, TextView textView, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, TextView textView2, ImageView imageView, ImageView imageView2, TextView textView3, TextView textView4, TextView textView5) {
        this.layoutVariant = 3;
        this.rootView = constraintLayout;
        this.tvNickName = textView;
        this.llAvatar = constraintLayout2;
        this.llTxtContent = constraintLayout3;
        this.tvActName = textView2;
        this.ivActRatio = imageView;
        this.llContent = imageView2;
        this.tvRatio = textView3;
        this.vAvatar = textView4;
        this.llRatio = textView5;
    }

    /**
     * Variant 6: the LinearLayout argument is the layout's root and is kept in llRatio, which
     * getRoot returns, while rootView holds the ConstraintLayout inside it.
     */
    public VariantViewBinding(LinearLayout linearLayout, ImageView imageView, ConstraintLayout constraintLayout, ImageView imageView2, TextView textView, TextView textView2, EditText editText, TextView textView3, LinearLayout linearLayout2, TextView textView4) {
        this.layoutVariant = 6;
        this.llRatio = linearLayout;
        this.ivActRatio = imageView;
        this.rootView = constraintLayout;
        this.llAvatar = imageView2;
        this.tvNickName = textView;
        this.tvActName = textView2;
        this.llTxtContent = editText;
        this.tvRatio = textView3;
        this.llContent = linearLayout2;
        this.vAvatar = textView4;
    }

    /**
     * Variant 5: the RecyclerView is kept in llRatio, so getContentView returns it.
     */
    public VariantViewBinding(ConstraintLayout constraintLayout, ImageView imageView, RecyclerView recyclerView, ConstraintLayout constraintLayout2, LitCornerImageView litCornerImageView, TextView textView, TextView textView2, TextView textView3, TextView textView4, ImageView imageView2) {
        this.layoutVariant = 5;
        this.rootView = constraintLayout;
        this.ivActRatio = imageView;
        this.llRatio = recyclerView;
        this.llAvatar = constraintLayout2;
        this.llTxtContent = litCornerImageView;
        this.tvNickName = textView;
        this.tvActName = textView2;
        this.tvRatio = textView3;
        this.vAvatar = textView4;
        this.llContent = imageView2;
    }

    /**
     * Variant 4 puts the FrameAvatarView in vAvatar and its three texts in tvNickName, tvActName
     * and tvRatio, which is why getTitleText, getHeaderView and getFooterView switch fields when
     * layoutVariant is 4.
     */
    public VariantViewBinding(ConstraintLayout constraintLayout, ImageView imageView, FrameAvatarView frameAvatarView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, TextView textView, TextView textView2, TextView textView3) {
        this.layoutVariant = 4;
        this.rootView = constraintLayout;
        this.ivActRatio = imageView;
        this.vAvatar = frameAvatarView;
        this.llRatio = imageView2;
        this.llAvatar = imageView3;
        this.llTxtContent = imageView4;
        this.llContent = imageView5;
        this.tvNickName = textView;
        this.tvActName = textView2;
        this.tvRatio = textView3;
    }

    /**
     * Variant 14: the TopCropImageView is in llAvatar and the RecyclerView in llTxtContent, both
     * reachable as views through getLeftColumn and getRightColumn.
     */
    public VariantViewBinding(ConstraintLayout constraintLayout, TextView textView, ConstraintLayout constraintLayout2, TextView textView2, TopCropImageView topCropImageView, TextView textView3, RecyclerView recyclerView, TextView textView4, TextView textView5, TextView textView6) {
        this.layoutVariant = 14;
        this.rootView = constraintLayout;
        this.tvNickName = textView;
        this.ivActRatio = constraintLayout2;
        this.tvActName = textView2;
        this.llAvatar = topCropImageView;
        this.tvRatio = textView3;
        this.llTxtContent = recyclerView;
        this.vAvatar = textView4;
        this.llRatio = textView5;
        this.llContent = textView6;
    }

    public VariantViewBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, LitCornerImageView litCornerImageView, ImageView imageView, LitCornerImageView litCornerImageView2, LitCornerImageView litCornerImageView3, ImageView imageView2, TextView textView, TextView textView2, TextView textView3) {
        this.layoutVariant = 16;
        this.rootView = constraintLayout;
        this.vAvatar = constraintLayout2;
        this.llRatio = litCornerImageView;
        this.ivActRatio = imageView;
        this.llAvatar = litCornerImageView2;
        this.llTxtContent = litCornerImageView3;
        this.llContent = imageView2;
        this.tvNickName = textView;
        this.tvActName = textView2;
        this.tvRatio = textView3;
    }

    /**
     * Variant 10 differs from the variant-16 constructor only in which of the fourth to sixth
     * parameters are LitCornerImageView or ImageView; calls pick between the two by the static
     * types of those arguments.
     */
    public VariantViewBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, LitCornerImageView litCornerImageView, LitCornerImageView litCornerImageView2, ImageView imageView, ImageView imageView2, ImageView imageView3, TextView textView, TextView textView2, TextView textView3) {
        this.layoutVariant = 10;
        this.rootView = constraintLayout;
        this.vAvatar = constraintLayout2;
        this.llRatio = litCornerImageView;
        this.llAvatar = litCornerImageView2;
        this.ivActRatio = imageView;
        this.llTxtContent = imageView2;
        this.llContent = imageView3;
        this.tvNickName = textView;
        this.tvActName = textView2;
        this.tvRatio = textView3;
    }

    /**
     * Variant 12: five FlowLayouts fill vAvatar, llRatio, ivActRatio, llAvatar and llContent, and
     * the NestedScrollView goes to llTxtContent.
     */
    public VariantViewBinding(ConstraintLayout constraintLayout, FlowLayout flowLayout, FlowLayout flowLayout2, FlowLayout flowLayout3, FlowLayout flowLayout4, TextView textView, NestedScrollView nestedScrollView, FlowLayout flowLayout5, TextView textView2, TextView textView3) {
        this.layoutVariant = 12;
        this.rootView = constraintLayout;
        this.vAvatar = flowLayout;
        this.llRatio = flowLayout2;
        this.ivActRatio = flowLayout3;
        this.llAvatar = flowLayout4;
        this.tvNickName = textView;
        this.llTxtContent = nestedScrollView;
        this.llContent = flowLayout5;
        this.tvActName = textView2;
        this.tvRatio = textView3;
    }

    /**
     * Variant 9: the NestedScrollView argument is the root and lives in llRatio for getRoot; the
     * ScrollPanelBinding goes to llContent, where getBottomBar passes it through asView.
     */
    public VariantViewBinding(NestedScrollView nestedScrollView, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, RecyclerView recyclerView, RecyclerView recyclerView2, TextView textView, TextView textView2, TextView textView3, TextView textView4, ScrollPanelBinding scrollPanelBinding) {
        this.layoutVariant = 9;
        this.llRatio = nestedScrollView;
        this.rootView = constraintLayout;
        this.ivActRatio = constraintLayout2;
        this.llAvatar = recyclerView;
        this.llTxtContent = recyclerView2;
        this.tvNickName = textView;
        this.tvActName = textView2;
        this.tvRatio = textView3;
        this.vAvatar = textView4;
        this.llContent = scrollPanelBinding;
    }

    /**
     * Of the variant numbers the constructors fix, 21 is the one getRoot reaches through its
     * default branch, which reads the root FrameLayout kept in tvRatio.
     */
    public VariantViewBinding(FrameLayout frameLayout, ConstraintLayout constraintLayout, FrameLayout frameLayout2, ImageView imageView, ImageView imageView2, ImageView imageView3, SimpleRoundProgress simpleRoundProgress, View view, TextView textView, TextView textView2) {
        this.layoutVariant = 21;
        this.tvRatio = frameLayout;
        this.rootView = constraintLayout;
        this.vAvatar = frameLayout2;
        this.ivActRatio = imageView;
        this.llRatio = imageView2;
        this.llAvatar = imageView3;
        this.llTxtContent = simpleRoundProgress;
        this.llContent = view;
        this.tvNickName = textView;
        this.tvActName = textView2;
    }

    /**
     * Variant 7: four LitCornerImageViews fill tvRatio, vAvatar, llRatio and llAvatar, and the
     * AnimView sits in llContent.
     */
    public VariantViewBinding(ConstraintLayout constraintLayout, LitCornerImageView litCornerImageView, LitCornerImageView litCornerImageView2, LitCornerImageView litCornerImageView3, LitCornerImageView litCornerImageView4, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, AnimView animView) {
        this.layoutVariant = 7;
        this.rootView = constraintLayout;
        this.tvRatio = litCornerImageView;
        this.vAvatar = litCornerImageView2;
        this.llRatio = litCornerImageView3;
        this.llAvatar = litCornerImageView4;
        this.ivActRatio = imageView;
        this.llTxtContent = imageView2;
        this.tvNickName = textView;
        this.tvActName = textView2;
        this.llContent = animView;
    }

    /**
     * Variant 17: the Barrier is a ConstraintLayout helper view kept in llTxtContent, so
     * getRightColumn returns it as a View.
     */
    public VariantViewBinding(ConstraintLayout constraintLayout, FrameAvatarView frameAvatarView, ViewBindingHolder viewBindingHolder, Barrier barrier, ConstraintLayout constraintLayout2, ImageView imageView, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.layoutVariant = 17;
        this.rootView = constraintLayout;
        this.llRatio = frameAvatarView;
        this.llAvatar = viewBindingHolder;
        this.llTxtContent = barrier;
        this.llContent = constraintLayout2;
        this.ivActRatio = imageView;
        this.tvNickName = textView;
        this.tvActName = textView2;
        this.tvRatio = textView3;
        this.vAvatar = textView4;
    }

    /**
     * Variant 1: the two MaxLimitRecyclerViews go to llTxtContent and llContent, and the box rain
     * getters read the second.
     */
    public VariantViewBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageView imageView, ImageView imageView2, ImageView imageView3, NestedScrollView nestedScrollView, MaxLimitRecyclerView maxLimitRecyclerView, MaxLimitRecyclerView maxLimitRecyclerView2, TextView textView, TextView textView2) {
        this.layoutVariant = 1;
        this.rootView = constraintLayout;
        this.tvRatio = constraintLayout2;
        this.ivActRatio = imageView;
        this.vAvatar = imageView2;
        this.llRatio = imageView3;
        this.llAvatar = nestedScrollView;
        this.llTxtContent = maxLimitRecyclerView;
        this.llContent = maxLimitRecyclerView2;
        this.tvNickName = textView;
        this.tvActName = textView2;
    }

    /**
     * Variant 8. llRatio holds the room card's InfoCardBinding, and llContent holds the ViewPager2.
     */
    public VariantViewBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, InfoCardBinding tabHeaderBinding, ImageView imageView, ImageView imageView2, TabLayout tabLayout, TextView textView, TextView textView2, ViewPager2 viewPager2) {
        // llRatio holds a binding object here, not a view, so reading it as a view needs its
        // binding type rather than a direct View cast; the two inner ConstraintLayouts are in
        // tvRatio and vAvatar.
        this.layoutVariant = 8;
        this.rootView = constraintLayout;
        this.tvRatio = constraintLayout2;
        this.vAvatar = constraintLayout3;
        this.llRatio = tabHeaderBinding;
        this.ivActRatio = imageView;
        this.llAvatar = imageView2;
        this.llTxtContent = tabLayout;
        this.tvNickName = textView;
        this.tvActName = textView2;
        this.llContent = viewPager2;
    }

    public VariantViewBinding(PartyGiftMessageView partyGiftMessageView, FrameAvatarView frameAvatarView, ConstraintLayout constraintLayout, CountTextView countTextView, TextView textView, ImageView imageView, TextView textView2, CountTextView countTextView2, CountTextView countTextView3, View view) {
        // Variant 20 keeps the PartyGiftMessageView root in tvRatio; bindPartyGift is this
        // constructor's caller in this class.
        this.layoutVariant = 20;
        this.tvRatio = partyGiftMessageView;
        this.vAvatar = frameAvatarView;
        this.rootView = constraintLayout;
        this.llRatio = countTextView;
        this.tvNickName = textView;
        this.ivActRatio = imageView;
        this.tvActName = textView2;
        this.llAvatar = countTextView2;
        this.llTxtContent = countTextView3;
        this.llContent = view;
    }

    public VariantViewBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, LitCornerImageView litCornerImageView, AppCompatImageView appCompatImageView, LitCornerImageView litCornerImageView2, TextView textView, RecyclerView recyclerView, ImageView imageView, TextView textView2, TextView textView3) {
        // Variant 11: the two LitCornerImageViews are in llRatio and llTxtContent and the
        // AppCompatImageView is in llAvatar, matching the casts in the avatar-step getters.
        this.layoutVariant = 11;
        this.rootView = constraintLayout;
        this.vAvatar = frameLayout;
        this.llRatio = litCornerImageView;
        this.llAvatar = appCompatImageView;
        this.llTxtContent = litCornerImageView2;
        this.tvNickName = textView;
        this.llContent = recyclerView;
        this.ivActRatio = imageView;
        this.tvActName = textView2;
        this.tvRatio = textView3;
    }

    /**
     * Returns rootView whatever the variant, which for variants 6, 9, 20 and 21 is an inner
     * ConstraintLayout rather than getRoot's result; callers wanting the attachable view use
     * getRoot.
     */
    public final ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    @Override
    public final View getRoot() {
        ConstraintLayout constraintLayout;
        // Chooses the root field by variant: most variants keep it in rootView, while 6 and 9 keep
        // it in llRatio and 20 in tvRatio. For example, a variant-9 binding returns the
        // NestedScrollView passed first to its constructor.
        switch (this.layoutVariant) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 7:
            case 8:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
                constraintLayout = this.rootView;
                break;
            case 6:
                return (LinearLayout) this.llRatio;
            case 9:
                return (NestedScrollView) this.llRatio;
            case 20:
                return (PartyGiftMessageView) this.tvRatio;
            // Any number not listed, including 21, lands here and casts tvRatio to FrameLayout; a
            // variant whose tvRatio holds another type throws ClassCastException, and a null
            // tvRatio comes back as null.
            default:
                return (FrameLayout) this.tvRatio;
        }
        return constraintLayout;
    }

    // The fields under the names the screens read (variant 0 and 11 order: title, header, cover, left,
    // right and bottom columns, secondary, footer, content).

    public TextView getTitleText() {
        // Variant 4 (the member group's join card): the join button, title_text, stands second among its texts.
        return (TextView) (layoutVariant == 4 ? tvActName : tvNickName);
    }

    /**
     * Mirrors getTitleText: variant 4 swaps the first two texts, so its header is tvNickName;
     * every other variant reads tvActName.
     */
    public TextView getHeaderView() {
        return (TextView) (layoutVariant == 4 ? tvNickName : tvActName);
    }

    /**
     * Reads ivActRatio, which many variants fill with an image; the cast throws where the variant
     * stored another view type there, such as variant 12's FlowLayout.
     */
    public ImageView getCoverImage() {
        return (ImageView) ivActRatio;
    }

    /**
     * The three column getters unwrap through asView, so they work whether the variant stored a
     * view or a ViewBinding in that field.
     */
    public View getLeftColumn() {
        return asView(llAvatar);
    }

    public View getRightColumn() {
        return asView(llTxtContent);
    }

    public View getBottomBar() {
        return asView(llContent);
    }

    /**
     * A ViewBinding is replaced by its root view and anything else is cast to View; null passes
     * through as null, because instanceof is false for null and casting null succeeds. Any other
     * non-View object throws ClassCastException.
     */
    private static View asView(Object obj) {
        return obj instanceof ViewBinding ? ((ViewBinding) obj).getRoot() : (View) obj;
    }

    /**
     * Casts tvRatio, so it suits variants that store a TextView there, such as 0, 3, 5 and 17.
     */
    public TextView getSecondaryView() {
        return (TextView) tvRatio;
    }

    /**
     * The cast to TextView is why variant 4 is redirected: its vAvatar holds a FrameAvatarView, so
     * reading vAvatar there would throw ClassCastException. Other variants return vAvatar, for
     * example variant 0's fourth text.
     */
    public TextView getFooterView() {
        // Variant 4 keeps its avatar in vAvatar and its footer text last.
        return (TextView) (layoutVariant == 4 ? tvRatio : vAvatar);
    }

    /** The boost-end dialog's "later" button (variant 0's fifth text). */
    public View getLater() {
        // Same field as getContentView; the two differ only in the name a screen uses.
        return (View) llRatio;
    }

    public View getContentView() {
        // Casts llRatio directly, without asView, so it suits variants that keep a view there, for
        // example variant 5's RecyclerView or variant 12's FlowLayout.
        return (View) llRatio;
    }

    // The gift message board row (variant 20, bindPartyGift) under the names BoardLayoutView reads.

    public FrameAvatarView getAvatar() {
        // Matches variant 20, where vAvatar is the FrameAvatarView bindPartyGift finds first;
        // other variants may hold a different type in this field.
        return (FrameAvatarView) vAvatar;
    }

    /**
     * In variant 20 this is the plain View that bindPartyGift finds last.
     */
    public View getBackground() {
        return (View) llContent;
    }

    public ImageView getGift() {
        return (ImageView) ivActRatio;
    }

    /**
     * In variant 20, tvActName is the second TextView found and tvNickName the first, so getName
     * and getReceiver read them in that crossed order.
     */
    public TextView getName() {
        return (TextView) tvActName;
    }

    public TextView getReceiver() {
        return (TextView) tvNickName;
    }

    // The avatar sign-up step (variant 11) under the names StepAvatarFragment reads.

    public LitCornerImageView getIvAvatar() {
        // Each cast matches the type the variant-11 constructor takes for that slot; on another
        // variant the same call may throw ClassCastException.
        return (LitCornerImageView) llRatio;
    }

    public ImageView getIvAvatarSelect() {
        return (ImageView) llAvatar;
    }

    public LitCornerImageView getIvUploadAvatar() {
        return (LitCornerImageView) llTxtContent;
    }

    public TextView getTvChange() {
        return (TextView) tvActName;
    }

    // The pet editor (variant 6) under the names EditPetFragment reads.

    public View getIvPet() {
        // In variant 6, llAvatar is the second ImageView argument and tvRatio is the text passed
        // eighth, which getRefresh reads.
        return (View) llAvatar;
    }

    public View getRefresh() {
        return (View) tvRatio;
    }

    public TextView getNewChangePetInfoTip() {
        return (TextView) tvNickName;
    }

    // The box rain result (variant 1) under the names BoxRainResultDialog reads.

    public MaxLimitRecyclerView getRvUnclaimed() {
        // Variant 1 keeps the second MaxLimitRecyclerView in llContent; the two fence images are
        // its second and third ImageView arguments, held in vAvatar and llRatio.
        return (MaxLimitRecyclerView) llContent;
    }

    public TextView getTvUnclaimed() {
        return (TextView) tvActName;
    }

    public ImageView getIvUnclaimedFenceLeft() {
        return (ImageView) vAvatar;
    }

    public ImageView getIvUnclaimedFenceRight() {
        return (ImageView) llRatio;
    }

    // The CP upgrade congratulations (layoutVariant 2) under the names CpUpgradeCongratsDialog reads.

    public LitCornerImageView getLeftAvatar() {
        // These casts assume the variant-2 binding was built with a LitCornerImageView in
        // tvActName and llAvatar and an ImageView in llRatio; a different view type there surfaces
        // as ClassCastException on the call, not at construction.
        return (LitCornerImageView) tvActName;
    }

    public LitCornerImageView getRightAvatar() {
        return (LitCornerImageView) llAvatar;
    }

    public ImageView getPrivilegeIv() {
        return (ImageView) llRatio;
    }

    public TextView getCongratsBtn() {
        return (TextView) tvNickName;
    }

    /**
     * The room's upvote float (layoutVariant 2): cover, title, header, secondary and footer texts,
     * content, the avatar on the left, the progress on the right and the bottom bar.
     */
    public static VariantViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent so its layout params apply, but attaches separately, so the
        // view is added only when attachToParent is true; in that case parent must not be null, or
        // addView throws NullPointerException.
        View root = inflater.inflate(com.sylabex.ofo.R.layout.party_upvote_float, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Arguments follow the variant-2 constructor's slots: cover to ivActRatio, title to
        // tvNickName, header to tvActName, secondary to tvRatio, footer to vAvatar, content to
        // llRatio, left to llAvatar, right to llTxtContent and bottom to llContent. Each result of
        // ViewLookup.first is stored as given, with casts only where the constructor asks for a
        // narrower type.
        return new VariantViewBinding((ConstraintLayout) root,
                (ImageView) ViewLookup.<View>first(root, com.sylabex.ofo.R.id.upvote_cover),
                (TextView) ViewLookup.<View>first(root, com.sylabex.ofo.R.id.upvote_title),
                ViewLookup.<View>first(root, com.sylabex.ofo.R.id.upvote_header),
                ViewLookup.<View>first(root, com.sylabex.ofo.R.id.upvote_secondary),
                ViewLookup.<View>first(root, com.sylabex.ofo.R.id.upvote_footer),
                ViewLookup.<View>first(root, com.sylabex.ofo.R.id.upvote_content),
                (LitCornerImageView) ViewLookup.<View>first(root, com.sylabex.ofo.R.id.upvote_left),
                ViewLookup.<View>first(root, com.sylabex.ofo.R.id.upvote_right),
                ViewLookup.<View>first(root, com.sylabex.ofo.R.id.upvote_bottom), 2);
    }

    // The admin permission dialog (variant 3): the two option rows and their check marks.
    public View getAdminLayout() {
        // In variant 3, the option rows are the inner ConstraintLayouts in llAvatar and
        // llTxtContent, and the check marks are the ImageViews in ivActRatio and llContent.
        return (View) llAvatar;
    }

    public View getMemberLayout() {
        return (View) llTxtContent;
    }

    public View getIvAdminCheck() {
        // ivActRatio is already typed View, so no cast is needed and this call cannot throw on any
        // variant.
        return ivActRatio;
    }

    public View getIvMemberCheck() {
        return (View) llContent;
    }
}
