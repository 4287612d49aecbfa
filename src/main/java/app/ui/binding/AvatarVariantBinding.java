/*
 * Collects the child views of six different layouts in one ViewBinding class. Each of the six
 * constructors is tied to one layout, records its number in layoutType and spreads its arguments
 * over the same sixteen final fields in its own order, so a field such as nameView holds a
 * different kind of view from one layout to the next. The compiler picks the overload from the
 * static types of the arguments, so bindAvatarPanel, which passes a TextView second, gets
 * layoutType 4. getRoot() and getConstraintRoot() cast rootView back to the root class of the
 * layout named by layoutType. The named getters cast single fields back for layoutType 5 or 4 and
 * only make sense on a binding of that layout.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import approuter.ViewFinder;

import com.jaygoo.widget.RangeSeekBar;
import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.ofo.business.home.view.OfoAvatarView;
import com.sylabex.ofo.business.home.view.TopCropWidthImageView;
import com.sylabex.party.FrameAvatarView;
import com.sylabex.party.dialog.animation.SimpleAvatarAnimView;
import com.sylabex.party.view.PartyAvatarGiftAnimView;
import com.sylabex.party.view.PartyAvatarView;
import com.sylabex.party.view.RippleView2;

import org.libpag.PAGImageView;
import org.libpag.PAGView;

public final class AvatarVariantBinding implements ViewBinding {
    // Which layout this binding was created for; getRoot() picks the root type by it.
    public final int layoutType;

    /**
     * Root of the bound layout, typed ViewGroup because its class depends on layoutType:
     * LinearLayout for 0 and 3, ConstraintLayout for 1, 2 and 4, PartyAvatarView for 5.
     */
    public final ViewGroup rootView;
    /**
     * Each constructor fills these slots in its own order, so one slot holds different views per
     * layout: nameView is a TextView in layoutType 0 but a PAGImageView in layoutType 5.
     */
    public final View nameView;
    public final ImageView avatarImage;
    /**
     * Typed Object so it can hold the MultiViewBinding that layoutType 5 passes; getCharmCounter()
     * casts it back.
     */
    public final Object labelOne;
    public final View labelTwo;
    public final View labelThree;
    public final View labelFour;
    /**
     * Typed Object because layoutType 5 stores an AvatarGenderBinding here.
     */
    public final Object labelFive;
    public final View labelSix;
    public final View inputFieldOne;
    public final View inputFieldTwo;
    public final View inputFieldThree;
    public final View inputFieldFour;
    public final View sectionLayoutOne;
    public final View sectionLayoutTwo;
    public final View bottomLayout;

    /**
     * layoutType 0 with a LinearLayout root: baseSkin goes to avatarImage, nickname to nameView,
     * the four EditTexts to inputFieldOne through inputFieldFour, the two section LinearLayouts to
     * sectionLayoutOne and sectionLayoutTwo, the six reason TextViews to labelOne through labelSix
     * in order, and spacer to bottomLayout.
     */
    public AvatarVariantBinding(
            @NonNull final LinearLayout rootLayout,
            @NonNull final ImageView baseSkin,
            @NonNull final TextView nickname,
            @NonNull final EditText level,
            @NonNull final EditText userTitle,
            @NonNull final EditText wealth,
            @NonNull final EditText glamour,
            @NonNull final LinearLayout wealthLayout,
            @NonNull final LinearLayout glamourLayout,
            @NonNull final TextView nameReason,
            @NonNull final TextView levelReason,
            @NonNull final TextView titleReason,
            @NonNull final TextView bgReason,
            @NonNull final TextView headwearReason,
            @NonNull final TextView entryEffectReason,
            @NonNull final LinearLayout spacer) {
        this.layoutType = 0;
        this.rootView = rootLayout;
        this.avatarImage = baseSkin;
        this.nameView = nickname;
        this.inputFieldOne = level;
        this.inputFieldTwo = userTitle;
        this.inputFieldThree = wealth;
        this.inputFieldFour = glamour;
        this.sectionLayoutOne = wealthLayout;
        this.sectionLayoutTwo = glamourLayout;
        this.labelOne = nameReason;
        this.labelTwo = levelReason;
        this.labelThree = titleReason;
        this.labelFour = bgReason;
        this.labelFive = headwearReason;
        this.labelSix = entryEffectReason;
        this.bottomLayout = spacer;
    }

    /**
     * layoutType 3, also with a LinearLayout root, which is why getRoot() handles 0 and 3 the same
     * way; its two RangeSeekBars end up in sectionLayoutTwo and inputFieldThree, and its seven
     * ImageViews fill avatarImage, bottomLayout, labelFour to labelSix, inputFieldOne and
     * inputFieldFour.
     */
    public AvatarVariantBinding(
            @NonNull final LinearLayout rootView,
            @NonNull final ImageView avatarImage,
            @NonNull final TextView nameView,
            @NonNull final RangeSeekBar sectionLayoutTwo,
            @NonNull final TextView labelOne,
            @NonNull final TextView labelTwo,
            @NonNull final TextView labelThree,
            @NonNull final ImageView bottomLayout,
            @NonNull final ImageView labelFour,
            @NonNull final ImageView labelFive,
            @NonNull final ImageView labelSix,
            @NonNull final ImageView inputFieldOne,
            @NonNull final ConstraintLayout inputFieldTwo,
            @NonNull final LinearLayout sectionLayoutOne,
            @NonNull final RangeSeekBar inputFieldThree,
            @NonNull final ImageView inputFieldFour) {
        this.layoutType = 3;
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.nameView = nameView;
        this.sectionLayoutTwo = sectionLayoutTwo;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.bottomLayout = bottomLayout;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.inputFieldOne = inputFieldOne;
        this.inputFieldTwo = inputFieldTwo;
        this.sectionLayoutOne = sectionLayoutOne;
        this.inputFieldThree = inputFieldThree;
        this.inputFieldFour = inputFieldFour;
    }

    /**
     * layoutType 4 with a ConstraintLayout root. bindAvatarPanel reaches this overload because its
     * second argument is a TextView, which rules out the layoutType 1 and 2 overloads that also
     * start with a ConstraintLayout. The two LitCornerImageViews become sectionLayoutOne and
     * sectionLayoutTwo, which getAvatar1() and getAvatar2() read back.
     */
    public AvatarVariantBinding(
            @NonNull final ConstraintLayout rootLayout,
            @NonNull final TextView nickname,
            @NonNull final LitCornerImageView level,
            @NonNull final LitCornerImageView userTitle,
            @NonNull final ImageView wealth,
            @NonNull final ConstraintLayout glamour,
            @NonNull final ConstraintLayout bg,
            @NonNull final ConstraintLayout headwear,
            @NonNull final ImageView nicknameEffect,
            @NonNull final TextView entryEffect,
            @NonNull final TextView level2,
            @NonNull final ConstraintLayout userTitle2,
            @NonNull final ConstraintLayout entryCntrl,
            @NonNull final TextView wealthLayout,
            @NonNull final TextView glamourSeekBar,
            @NonNull final TextView baseSkinEffect) {
        this.layoutType = 4;
        this.rootView = rootLayout;
        this.nameView = nickname;
        this.sectionLayoutOne = level;
        this.sectionLayoutTwo = userTitle;
        this.avatarImage = wealth;
        this.bottomLayout = glamour;
        this.labelSix = bg;
        this.inputFieldOne = headwear;
        this.inputFieldTwo = nicknameEffect;
        this.labelOne = entryEffect;
        this.labelTwo = level2;
        this.inputFieldThree = userTitle2;
        this.inputFieldFour = entryCntrl;
        this.labelThree = wealthLayout;
        this.labelFour = glamourSeekBar;
        this.labelFive = baseSkinEffect;
    }

    /**
     * layoutType 1: a ConstraintLayout root followed by five ConstraintLayouts, which fill
     * sectionLayoutOne, sectionLayoutTwo, bottomLayout, labelSix and inputFieldOne; the TextView
     * entryEffect becomes nameView and the other five TextViews go to labelOne through labelFive.
     */
    public AvatarVariantBinding(
            @NonNull final ConstraintLayout rootLayout,
            @NonNull final ConstraintLayout nickname,
            @NonNull final ConstraintLayout level,
            @NonNull final ConstraintLayout userTitle,
            @NonNull final ConstraintLayout wealth,
            @NonNull final ConstraintLayout glamour,
            @NonNull final ImageView baseSkin,
            @NonNull final ImageView bg,
            @NonNull final ImageView headwear,
            @NonNull final ImageView nicknameEffect,
            @NonNull final TextView entryEffect,
            @NonNull final TextView level2,
            @NonNull final TextView userTitle2,
            @NonNull final TextView wealthLayout,
            @NonNull final TextView baseSkinEffect,
            @NonNull final TextView glamourSeekBar) {
        this.layoutType = 1;
        this.rootView = rootLayout;
        this.sectionLayoutOne = nickname;
        this.sectionLayoutTwo = level;
        this.bottomLayout = userTitle;
        this.labelSix = wealth;
        this.inputFieldOne = glamour;
        this.avatarImage = baseSkin;
        this.inputFieldTwo = bg;
        this.inputFieldThree = headwear;
        this.inputFieldFour = nicknameEffect;
        this.nameView = entryEffect;
        this.labelOne = level2;
        this.labelTwo = userTitle2;
        this.labelThree = wealthLayout;
        this.labelFour = baseSkinEffect;
        this.labelFive = glamourSeekBar;
    }

    /**
     * layoutType 2 with a ConstraintLayout root: the OfoAvatarView goes to sectionLayoutOne, the
     * TopCropWidthImageView to labelSix, the PAGView to inputFieldFour, and the ImageView glamour
     * becomes avatarImage.
     */
    public AvatarVariantBinding(
            @NonNull final ConstraintLayout rootLayout,
            @NonNull final OfoAvatarView nickname,
            @NonNull final View level,
            @NonNull final TextView userTitle,
            @NonNull final View wealth,
            @NonNull final ImageView glamour,
            @NonNull final TextView bg,
            @NonNull final TopCropWidthImageView headwear,
            @NonNull final ImageView nicknameEffect,
            @NonNull final ImageView entryEffect,
            @NonNull final ImageView level2,
            @NonNull final PAGView userTitle2,
            @NonNull final TextView wealthLayout,
            @NonNull final TextView baseSkinEffect,
            @NonNull final TextView glamourSeekBar,
            @NonNull final TextView labelFive) {
        this.layoutType = 2;
        this.rootView = rootLayout;
        this.sectionLayoutOne = nickname;
        this.sectionLayoutTwo = level;
        this.nameView = userTitle;
        this.bottomLayout = wealth;
        this.avatarImage = glamour;
        this.labelOne = bg;
        this.labelSix = headwear;
        this.inputFieldOne = nicknameEffect;
        this.inputFieldTwo = entryEffect;
        this.inputFieldThree = level2;
        this.inputFieldFour = userTitle2;
        this.labelTwo = wealthLayout;
        this.labelThree = baseSkinEffect;
        this.labelFour = glamourSeekBar;
        this.labelFive = labelFive;
    }

    /**
     * layoutType 5: PartyAvatarView root, which getRoot() returns through its default branch.
     * labelOne and labelFive receive a MultiViewBinding and an AvatarGenderBinding.
     */
    public AvatarVariantBinding(
            @NonNull final PartyAvatarView rootLayout,
            @NonNull final FrameAvatarView nickname,
            @NonNull final SimpleAvatarAnimView level,
            @NonNull final PartyAvatarGiftAnimView userTitle,
            @NonNull final PAGImageView wealth,
            @NonNull final MultiViewBinding glamour,
            @NonNull final ConstraintLayout bg,
            @NonNull final LitCornerImageView headwear,
            @NonNull final ImageView nicknameEffect,
            @NonNull final ConstraintLayout entryEffect,
            @NonNull final binding.AvatarGenderBinding level2,
            @NonNull final ImageView userTitle2,
            @NonNull final ImageView wealthLayout,
            @NonNull final AppCompatTextView baseSkinEffect,
            @NonNull final ImageView glamourSeekBar,
            @NonNull final RippleView2 content) {
        // Every getter from getAvatarView() to getRippleView() reads one of these assignments, so
        // moving a view to another slot here means changing its getter as well.
        this.layoutType = 5;
        this.rootView = rootLayout;
        this.sectionLayoutOne = nickname;
        this.sectionLayoutTwo = level;
        this.bottomLayout = userTitle;
        this.nameView = wealth;
        this.labelOne = glamour;
        this.labelTwo = bg;
        this.labelThree = headwear;
        this.avatarImage = nicknameEffect;
        this.labelFour = entryEffect;
        this.labelFive = level2;
        this.labelSix = userTitle2;
        this.inputFieldOne = wealthLayout;
        this.inputFieldTwo = baseSkinEffect;
        this.inputFieldThree = glamourSeekBar;
        this.inputFieldFour = content;
    }

    /**
     * Looks up fifteen required children of rootView by fixed resource ids in a fixed order and
     * wraps them, with rootView cast to ConstraintLayout, in a layoutType 4 binding. The first
     * lookup that returns null ends the search, and its id is reported in a NullPointerException.
     * rootView is cast only after every lookup has succeeded, so a wrong root class shows up as a
     * ClassCastException rather than as a missing view.
     */
    @NonNull
    public static AvatarVariantBinding bindAvatarPanel(@NonNull final View rootView) {
        // i always holds the id currently being looked up, so when a lookup returns null and
        // control drops out of the nesting, i names that child for the error message.
        int i = 2131361952;
        TextView title = (TextView) ViewFinder.findChildViewById(2131361952, rootView);
        if (title != null) {
            i = 2131362083;
            LitCornerImageView firstImage = (LitCornerImageView) ViewFinder.findChildViewById(2131362083, rootView);
            if (firstImage != null) {
                i = 2131362084;
                LitCornerImageView secondImage = (LitCornerImageView) ViewFinder.findChildViewById(2131362084, rootView);
                if (secondImage != null) {
                    i = 2131362246;
                    ImageView icon = (ImageView) ViewFinder.findChildViewById(2131362246, rootView);
                    if (icon != null) {
                        i = 2131362266;
                        ConstraintLayout firstLayout = (ConstraintLayout) ViewFinder.findChildViewById(2131362266, rootView);
                        if (firstLayout != null) {
                            i = 2131362328;
                            ConstraintLayout secondLayout = (ConstraintLayout) ViewFinder.findChildViewById(2131362328, rootView);
                            if (secondLayout != null) {
                                i = 2131362329;
                                ConstraintLayout thirdLayout = (ConstraintLayout) ViewFinder.findChildViewById(2131362329, rootView);
                                if (thirdLayout != null) {
                                    i = 2131363100;
                                    ImageView image = (ImageView) ViewFinder.findChildViewById(2131363100, rootView);
                                    if (image != null) {
                                        i = 2131364426;
                                        TextView firstLabel = (TextView) ViewFinder.findChildViewById(2131364426, rootView);
                                        if (firstLabel != null) {
                                            i = 2131364427;
                                            TextView secondLabel = (TextView) ViewFinder.findChildViewById(2131364427, rootView);
                                            if (secondLabel != null) {
                                                i = 2131364511;
                                                ConstraintLayout fourthLayout = (ConstraintLayout) ViewFinder.findChildViewById(2131364511, rootView);
                                                if (fourthLayout != null) {
                                                    i = 2131364562;
                                                    ConstraintLayout fifthLayout = (ConstraintLayout) ViewFinder.findChildViewById(2131364562, rootView);
                                                    if (fifthLayout != null) {
                                                        i = 2131364985;
                                                        TextView thirdLabel = (TextView) ViewFinder.findChildViewById(2131364985, rootView);
                                                        if (thirdLabel != null) {
                                                            i = 2131364995;
                                                            TextView fourthLabel = (TextView) ViewFinder.findChildViewById(2131364995, rootView);
                                                            if (fourthLabel != null) {
                                                                i = 2131365590;
                                                                TextView fifthLabel = (TextView) ViewFinder.findChildViewById(2131365590, rootView);
                                                                if (fifthLabel != null) {
                                                                    // The argument order decides the slots: title
                                                                    // becomes nameView, firstImage and secondImage the
                                                                    // two sectionLayout slots, image inputFieldTwo,
                                                                    // fourthLayout inputFieldThree and thirdLabel
                                                                    // labelThree. These are exactly the fields that
                                                                    // getAvatar1(), getAvatar2(), getGiftIv(),
                                                                    // getOperationCl(), getAgreeBtn() and getRefuseBtn()
                                                                    // cast back.
                                                                    return new AvatarVariantBinding(
                                                                            (ConstraintLayout) rootView,
                                                                            title, firstImage, secondImage, icon,
                                                                            firstLayout, secondLayout, thirdLayout, image,
                                                                            firstLabel, secondLabel, fourthLayout, fifthLayout,
                                                                            thirdLabel, fourthLabel, fifthLabel);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. For example, if the first three lookups
        // succeed and the fourth fails, i still equals 2131362246, and that id's resource name, in
        // package:type/entry form, ends the message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Casts rootView back to the root class of the layout named by layoutType: LinearLayout for 0
     * and 3, ConstraintLayout through getConstraintRoot() for 1, 2 and 4, and PartyAvatarView for
     * 5 or any other value.
     */
    @NonNull
    @Override
    public final View getRoot() {
        switch (layoutType) {
            case 0:
                LinearLayout linearRoot = null;
                switch (layoutType) {
                    case 0:
                        linearRoot = (LinearLayout) rootView;
                        break;
                    case 3:
                        linearRoot = (LinearLayout) rootView;
                        break;
                }
                return linearRoot;
            case 1:
            case 2:
            case 4:
                return getConstraintRoot();
            case 3:
                LinearLayout linearRoot2 = null;
                switch (layoutType) {
                    case 0:
                        linearRoot2 = (LinearLayout) rootView;
                        break;
                    case 3:
                        linearRoot2 = (LinearLayout) rootView;
                        break;
                }
                return linearRoot2;
            default:
                return (PartyAvatarView) rootView;
        }
    }

    /**
     * Every branch returns rootView cast to ConstraintLayout, which matches only layoutTypes 1, 2
     * and 4. For 0 or 3 the root is a LinearLayout, which cannot also be a ConstraintLayout, so
     * the cast throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout getConstraintRoot() {
        switch (layoutType) {
            case 1:
                return (ConstraintLayout) rootView;
            case 2:
                return (ConstraintLayout) rootView;
            case 4:
                return (ConstraintLayout) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }

    // The party seat (layoutType 5, built by PartyAvatarView) under the names its view reads.

    public FrameAvatarView getAvatarView() {
        // Meant for a layoutType 5 binding, whose constructor stores a FrameAvatarView here. The
        // other layouts put a LinearLayout, a LitCornerImageView, a ConstraintLayout or an
        // OfoAvatarView in sectionLayoutOne.
        return (FrameAvatarView) sectionLayoutOne;
    }

    public SimpleAvatarAnimView getAvatarAnimView() {
        // sectionLayoutTwo holds the SimpleAvatarAnimView only in layoutType 5; layoutType 3 keeps
        // a RangeSeekBar in the same slot.
        return (SimpleAvatarAnimView) sectionLayoutTwo;
    }

    public PartyAvatarGiftAnimView getGiftAnimView() {
        return (PartyAvatarGiftAnimView) bottomLayout;
    }

    public PAGImageView getSoundEffectView() {
        // nameView is a PAGImageView only in layoutType 5; the five other layouts keep a TextView
        // here.
        return (PAGImageView) nameView;
    }

    public MultiViewBinding getCharmCounter() {
        // In the five other layouts labelOne is a TextView, so call this only on a layoutType 5
        // binding.
        return (MultiViewBinding) labelOne;
    }

    public ConstraintLayout getAvatarLayout() {
        return (ConstraintLayout) labelTwo;
    }

    public LitCornerImageView getCpAvatar() {
        // The same labelThree slot is read by getRefuseBtn() on layoutType 4, where it holds a
        // TextView instead.
        return (LitCornerImageView) labelThree;
    }

    public ImageView getCpFrame() {
        // avatarImage is an ImageView in all six layouts, so this cast succeeds on any of them; on
        // layoutType 5 it returns the ImageView passed ninth.
        return (ImageView) avatarImage;
    }

    public ConstraintLayout getCpLayout() {
        // getPlayIcon() reads this same labelFour slot but returns it without a cast.
        return (ConstraintLayout) labelFour;
    }

    public binding.AvatarGenderBinding getGenderLayout() {
        // Like getCharmCounter(), this returns a binding object rather than a view.
        return (binding.AvatarGenderBinding) labelFive;
    }

    public ImageView getIdentityIcon() {
        return (ImageView) labelSix;
    }

    public ImageView getMuteIcon() {
        return (ImageView) inputFieldOne;
    }

    public AppCompatTextView getNameText() {
        // inputFieldTwo is shared with getGiftIv(): it is an AppCompatTextView in layoutType 5 but
        // the ImageView that getGiftIv() reads in layoutType 4.
        return (AppCompatTextView) inputFieldTwo;
    }

    public ImageView getSeatIcon() {
        // In layoutType 4 inputFieldThree is the ConstraintLayout that getOperationCl() returns,
        // so this ImageView cast fits layoutType 5 only.
        return (ImageView) inputFieldThree;
    }

    public RippleView2 getRippleView() {
        // inputFieldFour holds the RippleView2 passed last to the layoutType 5 constructor.
        return (RippleView2) inputFieldFour;
    }

    // The partner-request message row (layoutType 4, bindAvatarPanel), under the names its provider
    // reads: the two avatars, the gift icon, the accept/decline panel and its two buttons.
    public LitCornerImageView getAvatar1() {
        // sectionLayoutOne is the LitCornerImageView that bindAvatarPanel finds second; on
        // layoutType 5 the same slot holds the FrameAvatarView that getAvatarView() returns.
        return (LitCornerImageView) sectionLayoutOne;
    }

    public LitCornerImageView getAvatar2() {
        return (LitCornerImageView) sectionLayoutTwo;
    }

    public ImageView getGiftIv() {
        return (ImageView) inputFieldTwo;
    }

    public ConstraintLayout getOperationCl() {
        return (ConstraintLayout) inputFieldThree;
    }

    public TextView getAgreeBtn() {
        // nameView here is title, the first child bindAvatarPanel looks up.
        return (TextView) nameView;
    }

    public TextView getRefuseBtn() {
        // labelThree is thirdLabel, the thirteenth lookup in bindAvatarPanel; getCpAvatar() reads
        // the same slot on layoutType 5.
        return (TextView) labelThree;
    }

    /** The music player's play/pause icon (the player sheet keeps it in labelFour). */
    public View getPlayIcon() {
        // No cast, so this returns whatever view labelFour holds in the current layout without
        // failing.
        return labelFour;
    }
}
