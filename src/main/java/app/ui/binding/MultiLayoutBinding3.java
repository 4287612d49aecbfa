/*
 * Lets many different layouts share one binding class through twelve view slots plus a layoutType
 * tag. Each constructor sets layoutType to its own value, from 0 to 22. It stores that layout's
 * views in the shared slots, which hold different view types, and in some layouts nested binding
 * objects. getRoot reads layoutType to pick the slot that holds the root and the cast to apply.
 * The two inflate methods and bind build the layoutType 1 and 21 forms by finding children by id.
 * The named getters either cast a slot to what one layout stores there or search under the current
 * root by id on every call.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.ofo.business.components.FontWeightTextView;
import com.sylabex.ofo.business.components.OfoListView;
import com.sylabex.ofo.business.home.seekbar.RangeSeekBar;
import com.sylabex.ofo.business.home.view.OfoAvatarView;
import com.sylabex.party.FrameAvatarView;
import com.sylabex.party.input.v2.SelectionEditText;
import com.sylabex.party.view.LevelIconView;
import com.sylabex.party.view.MarqueeTextView;
import com.sylabex.party.view.WealthLevelIconView;

import org.libpag.PAGView;

import util.ViewFinder;

public final class MultiLayoutBinding3 implements androidx.viewbinding.ViewBinding {
    /**
     * Holds the root for layoutTypes 0, 1, 8, 9 and 17, which is where getRoot reads it. For the
     * other layouts it holds a child instead, for example a FontWeightTextView in 2, a
     * RecyclerView in 11 or a nested UserLevelBinding in 3.
     */
    public final Object linearRoot;
    // Identifies the layout this binding was built for; decides which field holds the root view.
    public final int layoutType;
    /**
     * Typed View because some layouts keep something other than a ConstraintLayout here: a
     * LinearLayout for layoutType 1, an EditText for 8 and a TextView for 17. For 0 and 9 it holds
     * an inner ConstraintLayout rather than the root.
     */
    public final View constraintRoot;
    /**
     * Typed TextView, which every constructor passes, so readers get it without a cast.
     */
    public final TextView titleView;
    /**
     * This and the other Object slots depend on layoutType and may hold views or nested bindings.
     * Examples are HeaderBinding for 7, CardItemBinding for 12, and PartyMiniAvatarBinding plus
     * VariantViewBinding for 10. Readers must cast to the type the building constructor stored.
     */
    public final Object contentView;
    public final Object footerView;
    public final Object tertiaryView;
    public final Object leftView;
    public final Object rightView;
    public final Object badgeView;
    public final Object extraView;
    /**
     * Typed View, so every constructor passes some view subtype here, such as a ViewPager2 for 19
     * or a WealthLevelIconView for 3 and 22.
     */
    public final View bottomView;
    public final Object secondaryView;

    /**
     * 0 and 9 return linearRoot cast straight to FrameLayout or RelativeLayout. 1, 8 and 17 go
     * through getLinearRoot. Every other value, including 22 and anything outside the switch, goes
     * through getConstraintRoot.
     */
    @Override
    public final View getRoot() {
        switch (this.layoutType) {
            // The layoutType 0 form keeps its FrameLayout root in linearRoot and only an inner
            // ConstraintLayout in constraintRoot, so the constraint path would return that inner
            // view instead.
            case 0: {
                return (FrameLayout) this.linearRoot;
            }
            case 1: {
                return this.getLinearRoot();
            }
            case 2: {
                return this.getConstraintRoot();
            }
            case 3: {
                return this.getConstraintRoot();
            }
            case 4: {
                return this.getConstraintRoot();
            }
            case 5: {
                return this.getConstraintRoot();
            }
            case 6: {
                return this.getConstraintRoot();
            }
            case 7: {
                return this.getConstraintRoot();
            }
            case 8: {
                return this.getLinearRoot();
            }
            // Example: the layoutType 9 constructor stores its RelativeLayout first argument in
            // linearRoot, and this branch returns it unchanged. The ConstraintLayout it also
            // receives is a child kept in constraintRoot.
            case 9: {
                return (RelativeLayout) this.linearRoot;
            }
            case 10: {
                return this.getConstraintRoot();
            }
            case 11: {
                return this.getConstraintRoot();
            }
            case 12: {
                return this.getConstraintRoot();
            }
            case 13: {
                return this.getConstraintRoot();
            }
            case 14: {
                return this.getConstraintRoot();
            }
            case 15: {
                return this.getConstraintRoot();
            }
            case 16: {
                return this.getConstraintRoot();
            }
            case 17: {
                return this.getLinearRoot();
            }
            case 18: {
                return this.getConstraintRoot();
            }
            case 19: {
                return this.getConstraintRoot();
            }
            case 20: {
                return this.getConstraintRoot();
            }
            case 21: {
                return this.getConstraintRoot();
            }
            // Reached for layoutType 22, which has no case. That constructor's first argument, a
            // ConstraintLayout, sits in constraintRoot, so this returns it.
            default: {
                return this.getConstraintRoot();
            }
        }
    }

    /**
     * Every branch applies the same cast whatever layoutType is, so the result depends only on
     * what linearRoot holds. It succeeds where a LinearLayout was stored there, as the
     * constructors for 1, 8, 14 and 17 do. A stored value of another type makes the cast throw
     * ClassCastException.
     */
    public final LinearLayout getLinearRoot() {
        switch (this.layoutType) {
            case 1: {
                return (LinearLayout) this.linearRoot;
            }
            case 8: {
                return (LinearLayout) this.linearRoot;
            }
            default: {
                return (LinearLayout) this.linearRoot;
            }
        }
    }

    /**
     * Again every branch applies the same cast to constraintRoot regardless of layoutType. getRoot
     * routes here for every type except 0, 1, 8, 9 and 17. Calling it directly on a layoutType 1,
     * 8 or 17 instance throws ClassCastException, because those store a LinearLayout, an EditText
     * or a TextView there.
     */
    public final ConstraintLayout getConstraintRoot() {
        switch (this.layoutType) {
            case 2: {
                return (ConstraintLayout) this.constraintRoot;
            }
            case 3: {
                return (ConstraintLayout) this.constraintRoot;
            }
            case 4: {
                return (ConstraintLayout) this.constraintRoot;
            }
            case 5: {
                return (ConstraintLayout) this.constraintRoot;
            }
            case 6: {
                return (ConstraintLayout) this.constraintRoot;
            }
            case 7: {
                return (ConstraintLayout) this.constraintRoot;
            }
            case 10: {
                return (ConstraintLayout) this.constraintRoot;
            }
            case 11: {
                return (ConstraintLayout) this.constraintRoot;
            }
            case 12: {
                return (ConstraintLayout) this.constraintRoot;
            }
            case 13: {
                return (ConstraintLayout) this.constraintRoot;
            }
            case 14: {
                return (ConstraintLayout) this.constraintRoot;
            }
            case 15: {
                return (ConstraintLayout) this.constraintRoot;
            }
            case 16: {
                return (ConstraintLayout) this.constraintRoot;
            }
            case 18: {
                return (ConstraintLayout) this.constraintRoot;
            }
            case 19: {
                return (ConstraintLayout) this.constraintRoot;
            }
            case 20: {
                return (ConstraintLayout) this.constraintRoot;
            }
            case 21: {
                return (ConstraintLayout) this.constraintRoot;
            }
            default: {
                return (ConstraintLayout) this.constraintRoot;
            }
        }
    }

    /**
     * The layoutType 1 form, built by both inflate methods. The argument named constraintRoot is a
     * LinearLayout child, and the root is the first argument, kept in linearRoot.
     */
    public MultiLayoutBinding3(LinearLayout linearRoot, LinearLayout secondaryView, LinearLayout tertiaryView, LinearLayout constraintRoot, LinearLayout contentView, TextView titleView, TextView footerView, LinearLayout leftView, LinearLayout rightView, TextView badgeView, LinearLayout extraView, TextView bottomView) {
        this.layoutType = 1;
        this.linearRoot = linearRoot;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
        this.constraintRoot = constraintRoot;
        this.contentView = contentView;
        this.titleView = titleView;
        this.footerView = footerView;
        this.leftView = leftView;
        this.rightView = rightView;
        this.badgeView = badgeView;
        this.extraView = extraView;
        this.bottomView = bottomView;
    }

    /**
     * Inflates the layout, then looks up eleven children by id in a fixed order, each lookup
     * nested in the success of the previous one. The first null stops the chain and leads to the
     * exception below. Only when all eleven are found is the layoutType 1 binding returned.
     */
    public static MultiLayoutBinding3 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // With attachToRoot false, viewGroup (if given) still supplies layout parameters for the
        // new view, but adding it to a parent is left to the caller.
        View view = layoutInflater.inflate(2131558561, viewGroup, false);
        // id is updated before each lookup, so on failure it holds the id that came back null. For
        // example, if the first two children are found and the third is not, id keeps the third
        // value and the message names that resource.
        int id = 2131363374;
        LinearLayout secondaryView = (LinearLayout) ViewFinder.findChildViewById(2131363374, view);
        if (secondaryView != null) {
            id = 2131363375;
            LinearLayout tertiaryView = (LinearLayout) ViewFinder.findChildViewById(2131363375, view);
            if (tertiaryView != null) {
                id = 2131364740;
                LinearLayout constraintRoot = (LinearLayout) ViewFinder.findChildViewById(2131364740, view);
                if (constraintRoot != null) {
                    id = 2131364741;
                    LinearLayout contentView = (LinearLayout) ViewFinder.findChildViewById(2131364741, view);
                    if (contentView != null) {
                        id = 2131364742;
                        TextView titleView = (TextView) ViewFinder.findChildViewById(2131364742, view);
                        if (titleView != null) {
                            id = 2131364743;
                            TextView footerView = (TextView) ViewFinder.findChildViewById(2131364743, view);
                            if (footerView != null) {
                                id = 2131365004;
                                LinearLayout leftView = (LinearLayout) ViewFinder.findChildViewById(2131365004, view);
                                if (leftView != null) {
                                    id = 2131365005;
                                    LinearLayout rightView = (LinearLayout) ViewFinder.findChildViewById(2131365005, view);
                                    if (rightView != null) {
                                        id = 2131365006;
                                        TextView badgeView = (TextView) ViewFinder.findChildViewById(2131365006, view);
                                        if (badgeView != null) {
                                            id = 2131365373;
                                            LinearLayout extraView = (LinearLayout) ViewFinder.findChildViewById(2131365373, view);
                                            if (extraView != null) {
                                                id = 2131365374;
                                                TextView bottomView = (TextView) ViewFinder.findChildViewById(2131365374, view);
                                                if (bottomView != null) {
                                                    // The cast requires the inflated layout's root to be
                                                    // a LinearLayout; for layoutType 1 getRoot returns
                                                    // this same view.
                                                    return new MultiLayoutBinding3((LinearLayout) view, secondaryView, tertiaryView, constraintRoot, contentView, titleView, footerView, leftView, rightView, badgeView, extraView, bottomView);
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
        // getResourceName turns the failing id into a full resource name for the message. It
        // throws Resources.NotFoundException instead if the id is unknown to these Resources.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Works on an existing view rather than inflating one, using the same stop-at-first-null chain
     * over eleven children, and builds the layoutType 21 form. The view itself must be a
     * ConstraintLayout, as the final cast requires.
     */
    public static MultiLayoutBinding3 bind(View view) {
        int id = 2131362352;
        // This first ConstraintLayout child goes into linearRoot. With layoutType 21, getRoot
        // never reads that slot and returns view through constraintRoot instead.
        ConstraintLayout linearRoot = (ConstraintLayout) ViewFinder.findChildViewById(2131362352, view);
        if (linearRoot != null) {
            id = 2131362353;
            ConstraintLayout secondaryView = (ConstraintLayout) ViewFinder.findChildViewById(2131362353, view);
            if (secondaryView != null) {
                id = 2131362383;
                ConstraintLayout tertiaryView = (ConstraintLayout) ViewFinder.findChildViewById(2131362383, view);
                if (tertiaryView != null) {
                    id = 2131363463;
                    ImageView badgeView = (ImageView) ViewFinder.findChildViewById(2131363463, view);
                    if (badgeView != null) {
                        id = 2131363528;
                        ImageView contentView = (ImageView) ViewFinder.findChildViewById(2131363528, view);
                        if (contentView != null) {
                            id = 2131365753;
                            TextView titleView = (TextView) ViewFinder.findChildViewById(2131365753, view);
                            if (titleView != null) {
                                id = 2131365754;
                                TextView footerView = (TextView) ViewFinder.findChildViewById(2131365754, view);
                                if (footerView != null) {
                                    id = 2131365755;
                                    TextView leftView = (TextView) ViewFinder.findChildViewById(2131365755, view);
                                    if (leftView != null) {
                                        id = 2131365779;
                                        TextView rightView = (TextView) ViewFinder.findChildViewById(2131365779, view);
                                        if (rightView != null) {
                                            id = 2131365855;
                                            TextView extraView = (TextView) ViewFinder.findChildViewById(2131365855, view);
                                            if (extraView != null) {
                                                id = 2131366150;
                                                TextView bottomView = (TextView) ViewFinder.findChildViewById(2131366150, view);
                                                if (bottomView != null) {
                                                    // The argument order matches the layoutType 21
                                                    // constructor: view, then the three
                                                    // ConstraintLayouts, the two ImageViews and the six
                                                    // TextViews.
                                                    return new MultiLayoutBinding3((ConstraintLayout) view, linearRoot, secondaryView, tertiaryView, badgeView, contentView, titleView, footerView, leftView, rightView, extraView, bottomView);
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
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * layoutType 17: the LinearLayout root sits in linearRoot, where getRoot reads it. Most other
     * slots, constraintRoot included, hold TextViews, with an ImageView in badgeView and a
     * LinearLayout in contentView.
     */
    public MultiLayoutBinding3(LinearLayout linearRoot, TextView titleView, TextView secondaryView, TextView tertiaryView, TextView constraintRoot, ImageView badgeView, LinearLayout contentView, TextView footerView, TextView leftView, TextView rightView, TextView extraView, TextView bottomView) {
        this.layoutType = 17;
        this.linearRoot = linearRoot;
        this.titleView = titleView;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
        this.constraintRoot = constraintRoot;
        this.badgeView = badgeView;
        this.contentView = contentView;
        this.footerView = footerView;
        this.leftView = leftView;
        this.rightView = rightView;
        this.extraView = extraView;
        this.bottomView = bottomView;
    }

    /**
     * layoutType 21, the form bind builds: the ConstraintLayout root goes in constraintRoot and a
     * ConstraintLayout child in linearRoot.
     */
    public MultiLayoutBinding3(ConstraintLayout constraintRoot, ConstraintLayout linearRoot, ConstraintLayout secondaryView, ConstraintLayout tertiaryView, ImageView badgeView, ImageView contentView, TextView titleView, TextView footerView, TextView leftView, TextView rightView, TextView extraView, TextView bottomView) {
        this.layoutType = 21;
        this.constraintRoot = constraintRoot;
        this.linearRoot = linearRoot;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
        this.badgeView = badgeView;
        this.contentView = contentView;
        this.titleView = titleView;
        this.footerView = footerView;
        this.leftView = leftView;
        this.rightView = rightView;
        this.extraView = extraView;
        this.bottomView = bottomView;
    }

    /**
     * layoutType 2: the root is in constraintRoot, linearRoot holds a FontWeightTextView and
     * rightView a ConstraintLayout child.
     */
    public MultiLayoutBinding3(ConstraintLayout constraintRoot, FontWeightTextView linearRoot, ImageView badgeView, TextView titleView, ImageView secondaryView, TextView tertiaryView, TextView contentView, ImageView footerView, TextView leftView, ConstraintLayout rightView, ImageView extraView, TextView bottomView) {
        this.layoutType = 2;
        this.constraintRoot = constraintRoot;
        this.linearRoot = linearRoot;
        this.badgeView = badgeView;
        this.titleView = titleView;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
        this.contentView = contentView;
        this.footerView = footerView;
        this.leftView = leftView;
        this.rightView = rightView;
        this.extraView = extraView;
        this.bottomView = bottomView;
    }

    /**
     * layoutType 4: the root is in constraintRoot, a LinearLayoutCompat child in linearRoot and
     * TextViews in most remaining slots.
     */
    public MultiLayoutBinding3(ConstraintLayout constraintRoot, ImageView badgeView, LinearLayoutCompat linearRoot, TextView titleView, TextView secondaryView, TextView tertiaryView, TextView contentView, TextView footerView, TextView leftView, TextView rightView, TextView extraView, TextView bottomView) {
        this.layoutType = 4;
        this.constraintRoot = constraintRoot;
        this.badgeView = badgeView;
        this.linearRoot = linearRoot;
        this.titleView = titleView;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
        this.contentView = contentView;
        this.footerView = footerView;
        this.leftView = leftView;
        this.rightView = rightView;
        this.extraView = extraView;
        this.bottomView = bottomView;
    }

    /**
     * layoutType 9: the RelativeLayout root goes to linearRoot. The ConstraintLayout passed eighth
     * is a child, stored in constraintRoot, and tertiaryView holds an OfoAvatarView.
     */
    public MultiLayoutBinding3(RelativeLayout linearRoot, LinearLayout secondaryView, OfoAvatarView tertiaryView, TextView titleView, LinearLayout contentView, View extraView, ImageView badgeView, ConstraintLayout constraintRoot, TextView footerView, LinearLayout leftView, ImageView rightView, TextView bottomView) {
        this.layoutType = 9;
        this.linearRoot = linearRoot;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
        this.titleView = titleView;
        this.contentView = contentView;
        this.extraView = extraView;
        this.badgeView = badgeView;
        this.constraintRoot = constraintRoot;
        this.footerView = footerView;
        this.leftView = leftView;
        this.rightView = rightView;
        this.bottomView = bottomView;
    }

    /**
     * layoutType 12: six slots hold CardItemBinding objects rather than views, so readers cast
     * them to that binding type. linearRoot keeps the ConstraintLayout that getGiftContainer
     * returns.
     */
    public MultiLayoutBinding3(ConstraintLayout constraintRoot, ConstraintLayout linearRoot, ConstraintLayout secondaryView, CardItemBinding tertiaryView, CardItemBinding contentView, CardItemBinding footerView, CardItemBinding leftView, CardItemBinding rightView, CardItemBinding badgeView, TextView titleView, TextView extraView, TextView bottomView) {
        this.layoutType = 12;
        this.constraintRoot = constraintRoot;
        this.linearRoot = linearRoot;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
        this.contentView = contentView;
        this.footerView = footerView;
        this.leftView = leftView;
        this.rightView = rightView;
        this.badgeView = badgeView;
        this.titleView = titleView;
        this.extraView = extraView;
        this.bottomView = bottomView;
    }

    /**
     * layoutType 7: seven slots, from secondaryView through extraView, hold HeaderBinding objects.
     * titleView and bottomView are plain TextViews.
     */
    public MultiLayoutBinding3(ConstraintLayout constraintRoot, ConstraintLayout linearRoot, ImageView badgeView, HeaderBinding secondaryView, HeaderBinding tertiaryView, HeaderBinding contentView, HeaderBinding footerView, HeaderBinding leftView, HeaderBinding rightView, HeaderBinding extraView, TextView titleView, TextView bottomView) {
        this.layoutType = 7;
        this.constraintRoot = constraintRoot;
        this.linearRoot = linearRoot;
        this.badgeView = badgeView;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
        this.contentView = contentView;
        this.footerView = footerView;
        this.leftView = leftView;
        this.rightView = rightView;
        this.extraView = extraView;
        this.titleView = titleView;
        this.bottomView = bottomView;
    }

    /**
     * layoutType 6: secondaryView holds a PanelTitleBinding and footerView a RecyclerView, with
     * the root in constraintRoot.
     */
    public MultiLayoutBinding3(ConstraintLayout constraintRoot, ConstraintLayout linearRoot, PanelTitleBinding secondaryView, ConstraintLayout tertiaryView, ImageView badgeView, ConstraintLayout contentView, RecyclerView footerView, ConstraintLayout leftView, TextView titleView, View extraView, ImageView rightView, ImageView bottomView) {
        this.layoutType = 6;
        this.constraintRoot = constraintRoot;
        this.linearRoot = linearRoot;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
        this.badgeView = badgeView;
        this.contentView = contentView;
        this.footerView = footerView;
        this.leftView = leftView;
        this.titleView = titleView;
        this.extraView = extraView;
        this.rightView = rightView;
        this.bottomView = bottomView;
    }

    /**
     * layoutType 5: the root is in constraintRoot. linearRoot holds an ImageView, tertiaryView an
     * OfoListView and leftView a RecyclerView.
     */
    public MultiLayoutBinding3(ConstraintLayout constraintRoot, LitCornerImageView footerView, ImageView badgeView, ImageView linearRoot, TextView titleView, ConstraintLayout secondaryView, OfoListView tertiaryView, ImageView contentView, RecyclerView leftView, ConstraintLayout rightView, TextView extraView, TextView bottomView) {
        this.layoutType = 5;
        this.constraintRoot = constraintRoot;
        this.footerView = footerView;
        this.badgeView = badgeView;
        this.linearRoot = linearRoot;
        this.titleView = titleView;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
        this.contentView = contentView;
        this.leftView = leftView;
        this.rightView = rightView;
        this.extraView = extraView;
        this.bottomView = bottomView;
    }

    /**
     * layoutType 19: bottomView holds a ViewPager2 and linearRoot a ConstraintLayout child.
     */
    public MultiLayoutBinding3(ConstraintLayout constraintRoot, TextView titleView, ConstraintLayout linearRoot, ImageView badgeView, ImageView secondaryView, ImageView tertiaryView, TextView contentView, LinearLayout footerView, TextView leftView, TextView rightView, TextView extraView, ViewPager2 bottomView) {
        this.layoutType = 19;
        this.constraintRoot = constraintRoot;
        this.titleView = titleView;
        this.linearRoot = linearRoot;
        this.badgeView = badgeView;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
        this.contentView = contentView;
        this.footerView = footerView;
        this.leftView = leftView;
        this.rightView = rightView;
        this.extraView = extraView;
        this.bottomView = bottomView;
    }

    /**
     * layoutType 16: the root is in constraintRoot. ImageViews go in badgeView, linearRoot,
     * secondaryView and tertiaryView, and TextViews in the rest.
     */
    public MultiLayoutBinding3(ConstraintLayout constraintRoot, TextView titleView, ImageView badgeView, ImageView linearRoot, ImageView secondaryView, ImageView tertiaryView, TextView contentView, TextView footerView, TextView leftView, TextView rightView, TextView extraView, TextView bottomView) {
        this.layoutType = 16;
        this.constraintRoot = constraintRoot;
        this.titleView = titleView;
        this.badgeView = badgeView;
        this.linearRoot = linearRoot;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
        this.contentView = contentView;
        this.footerView = footerView;
        this.leftView = leftView;
        this.rightView = rightView;
        this.extraView = extraView;
        this.bottomView = bottomView;
    }

    /**
     * layoutType 15: extraView and bottomView take plain Views, tertiaryView a RecyclerView and
     * contentView a ConstraintLayout.
     */
    public MultiLayoutBinding3(ConstraintLayout constraintRoot, ConstraintLayout linearRoot, ImageView badgeView, View extraView, View bottomView, ImageView secondaryView, TextView titleView, RecyclerView tertiaryView, ConstraintLayout contentView, TextView footerView, TextView leftView, TextView rightView) {
        this.layoutType = 15;
        this.constraintRoot = constraintRoot;
        this.linearRoot = linearRoot;
        this.badgeView = badgeView;
        this.extraView = extraView;
        this.bottomView = bottomView;
        this.secondaryView = secondaryView;
        this.titleView = titleView;
        this.tertiaryView = tertiaryView;
        this.contentView = contentView;
        this.footerView = footerView;
        this.leftView = leftView;
        this.rightView = rightView;
    }

    /**
     * layoutType 13: contentView holds a RecyclerView, footerView a LitCornerImageView and
     * tertiaryView a LinearLayout.
     */
    public MultiLayoutBinding3(ConstraintLayout constraintRoot, ConstraintLayout linearRoot, ImageView badgeView, LitCornerImageView footerView, ImageView secondaryView, LinearLayout tertiaryView, RecyclerView contentView, TextView titleView, TextView leftView, TextView rightView, TextView extraView, TextView bottomView) {
        this.layoutType = 13;
        this.constraintRoot = constraintRoot;
        this.linearRoot = linearRoot;
        this.badgeView = badgeView;
        this.footerView = footerView;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
        this.contentView = contentView;
        this.titleView = titleView;
        this.leftView = leftView;
        this.rightView = rightView;
        this.extraView = extraView;
        this.bottomView = bottomView;
    }

    /**
     * layoutType 3: linearRoot holds a nested UserLevelBinding, leftView an OfoListView,
     * contentView a LevelIconView and bottomView a WealthLevelIconView.
     */
    public MultiLayoutBinding3(ConstraintLayout constraintRoot, UserLevelBinding linearRoot, ConstraintLayout secondaryView, ImageView badgeView, LitCornerImageView footerView, ImageView tertiaryView, LevelIconView contentView, OfoListView leftView, ImageView rightView, TextView titleView, TextView extraView, WealthLevelIconView bottomView) {
        this.layoutType = 3;
        this.constraintRoot = constraintRoot;
        this.linearRoot = linearRoot;
        this.secondaryView = secondaryView;
        this.badgeView = badgeView;
        this.footerView = footerView;
        this.tertiaryView = tertiaryView;
        this.contentView = contentView;
        this.leftView = leftView;
        this.rightView = rightView;
        this.titleView = titleView;
        this.extraView = extraView;
        this.bottomView = bottomView;
    }

    /**
     * layoutType 18: linearRoot and secondaryView are FrameLayouts and tertiaryView is a
     * RangeSeekBar, so getGirlRoot's FrameLayout cast succeeds on this form.
     */
    public MultiLayoutBinding3(ConstraintLayout constraintRoot, FrameLayout linearRoot, FrameLayout secondaryView, TextView titleView, RangeSeekBar tertiaryView, TextView contentView, TextView footerView, TextView leftView, TextView rightView, TextView badgeView, TextView extraView, TextView bottomView) {
        this.layoutType = 18;
        this.constraintRoot = constraintRoot;
        this.linearRoot = linearRoot;
        this.secondaryView = secondaryView;
        this.titleView = titleView;
        this.tertiaryView = tertiaryView;
        this.contentView = contentView;
        this.footerView = footerView;
        this.leftView = leftView;
        this.rightView = rightView;
        this.badgeView = badgeView;
        this.extraView = extraView;
        this.bottomView = bottomView;
    }

    /**
     * layoutType 10: six PartyMiniAvatarBinding objects, a VariantViewBinding in extraView and the
     * root in constraintRoot.
     */
    public MultiLayoutBinding3(ConstraintLayout constraintRoot, ConstraintLayout linearRoot, PartyMiniAvatarBinding secondaryView, PartyMiniAvatarBinding tertiaryView, PartyMiniAvatarBinding contentView, PartyMiniAvatarBinding footerView, PartyMiniAvatarBinding leftView, PartyMiniAvatarBinding rightView, VariantViewBinding extraView, ImageView badgeView, ImageView bottomView, TextView titleView) {
        this.layoutType = 10;
        this.constraintRoot = constraintRoot;
        this.linearRoot = linearRoot;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
        this.contentView = contentView;
        this.footerView = footerView;
        this.leftView = leftView;
        this.rightView = rightView;
        this.extraView = extraView;
        this.badgeView = badgeView;
        this.bottomView = bottomView;
        this.titleView = titleView;
    }

    /**
     * layoutType 14: linearRoot holds a LinearLayout child, so getLinearRoot's cast succeeds here
     * even though getRoot reads constraintRoot.
     */
    public MultiLayoutBinding3(ConstraintLayout constraintRoot, ImageView badgeView, LinearLayout linearRoot, ImageView secondaryView, ImageView tertiaryView, ConstraintLayout contentView, TextView titleView, ImageView footerView, TextView leftView, TextView rightView, RecyclerView extraView, TextView bottomView) {
        this.layoutType = 14;
        this.constraintRoot = constraintRoot;
        this.badgeView = badgeView;
        this.linearRoot = linearRoot;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
        this.contentView = contentView;
        this.titleView = titleView;
        this.footerView = footerView;
        this.leftView = leftView;
        this.rightView = rightView;
        this.extraView = extraView;
        this.bottomView = bottomView;
    }

    /**
     * layoutType 20: linearRoot holds a FrameAvatarView, secondaryView an AvatarDecorBinding and
     * footerView a LitCornerImageView.
     */
    public MultiLayoutBinding3(ConstraintLayout constraintRoot, FrameAvatarView linearRoot, AvatarDecorBinding secondaryView, ImageView badgeView, ConstraintLayout tertiaryView, LitCornerImageView footerView, TextView titleView, TextView contentView, TextView leftView, TextView rightView, ImageView extraView, TextView bottomView) {
        this.layoutType = 20;
        this.constraintRoot = constraintRoot;
        this.linearRoot = linearRoot;
        this.secondaryView = secondaryView;
        this.badgeView = badgeView;
        this.tertiaryView = tertiaryView;
        this.footerView = footerView;
        this.titleView = titleView;
        this.contentView = contentView;
        this.leftView = leftView;
        this.rightView = rightView;
        this.extraView = extraView;
        this.bottomView = bottomView;
    }

    /**
     * layoutType 22 has no case in getRoot and falls to the default, which returns constraintRoot,
     * this first argument. footerView holds a UserBadgeBinding and leftView a ViewAttachHelper.
     */
    public MultiLayoutBinding3(ConstraintLayout constraintRoot, FrameAvatarView secondaryView, FrameLayout linearRoot, ImageView badgeView, LevelIconView tertiaryView, LinearLayoutCompat contentView, UserBadgeBinding footerView, ViewAttachHelper leftView, AppCompatTextView rightView, TextView titleView, AppCompatTextView extraView, WealthLevelIconView bottomView) {
        this.layoutType = 22;
        this.constraintRoot = constraintRoot;
        this.secondaryView = secondaryView;
        this.linearRoot = linearRoot;
        this.badgeView = badgeView;
        this.tertiaryView = tertiaryView;
        this.contentView = contentView;
        this.footerView = footerView;
        this.leftView = leftView;
        this.rightView = rightView;
        this.titleView = titleView;
        this.extraView = extraView;
        this.bottomView = bottomView;
    }

    /**
     * layoutType 0: the FrameLayout root is the first argument, kept in linearRoot. The
     * broadcast-card getters further down read this form's slots.
     */
    public MultiLayoutBinding3(FrameLayout linearRoot, PAGView tertiaryView, ConstraintLayout constraintRoot, TextView titleView, MarqueeTextView contentView, LitCornerImageView footerView, LitCornerImageView leftView, LitCornerImageView rightView, ImageView badgeView, View extraView, View bottomView, FrameLayout secondaryView) {
        this.layoutType = 0;
        this.linearRoot = linearRoot;
        this.tertiaryView = tertiaryView;
        this.constraintRoot = constraintRoot;
        this.titleView = titleView;
        this.contentView = contentView;
        this.footerView = footerView;
        this.leftView = leftView;
        this.rightView = rightView;
        this.badgeView = badgeView;
        this.extraView = extraView;
        this.bottomView = bottomView;
        this.secondaryView = secondaryView;
    }

    /**
     * layoutType 8: the LinearLayout root is in linearRoot. constraintRoot holds an EditText and
     * tertiaryView a SelectionEditText, so getConstraintRoot's cast throws ClassCastException on
     * this form.
     */
    public MultiLayoutBinding3(LinearLayout linearRoot, TextView titleView, TextView secondaryView, SelectionEditText tertiaryView, EditText constraintRoot, View extraView, TextView contentView, LinearLayout footerView, TextView leftView, LinearLayout rightView, TextView badgeView, TextView bottomView) {
        this.layoutType = 8;
        this.linearRoot = linearRoot;
        this.titleView = titleView;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
        this.constraintRoot = constraintRoot;
        this.extraView = extraView;
        this.contentView = contentView;
        this.footerView = footerView;
        this.leftView = leftView;
        this.rightView = rightView;
        this.badgeView = badgeView;
        this.bottomView = bottomView;
    }

    /**
     * layoutType 11: the root is in constraintRoot and a RecyclerView is in linearRoot.
     */
    public MultiLayoutBinding3(ConstraintLayout constraintRoot, RecyclerView linearRoot, ImageView badgeView, ConstraintLayout secondaryView, LitCornerImageView footerView, TextView titleView, TextView tertiaryView, ImageView contentView, TextView leftView, TextView rightView, ImageView extraView, TextView bottomView) {
        this.layoutType = 11;
        this.constraintRoot = constraintRoot;
        this.linearRoot = linearRoot;
        this.badgeView = badgeView;
        this.secondaryView = secondaryView;
        this.footerView = footerView;
        this.titleView = titleView;
        this.tertiaryView = tertiaryView;
        this.contentView = contentView;
        this.leftView = leftView;
        this.rightView = rightView;
        this.extraView = extraView;
        this.bottomView = bottomView;
    }

    // Views looked up by id in the root (first used by the layout_dialog_non_family_member_edit_name layout).
    public android.widget.TextView getConfirmButton() {
        // Searches for the id under getRoot() on every call rather than reading a slot. It
        // therefore works with any layoutType whose getRoot branch succeeds, and nothing is
        // cached. What comes back when the id is absent depends on ViewLookup.first.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.tv_confirm);
    }

    public android.widget.EditText getEditName() {
        // ViewLookup.first is generic, so the return type here sets the cast. A view found under
        // this id that is not an EditText throws ClassCastException when this method returns.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.edit_name);
    }

    public com.sylabex.party.input.v2.SelectionEditText getEditBio() {
        // Same generic lookup: a plain EditText under edit_bio would fail the SelectionEditText
        // cast.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.edit_bio);
    }

    public android.view.View getNameRow() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.name_row);
    }

    public android.widget.TextView getBioTitle() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.bio_title);
    }

    public android.widget.TextView getNameTitle() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.name_title);
    }

    public android.view.View getBioRow() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.row_bio);
    }

    public android.widget.TextView getBioCount() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.bio_count);
    }

    public android.view.View getClearButton() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.edit_name_clear);
    }

    // The broadcast card of type 2 (layoutType 0) under the names CommonBroadcastView reads.

    public org.libpag.PAGView getCommonPagBg() {
        // The layoutType 0 constructor fills tertiaryView with a PAGView. On other forms the slot
        // holds another type, and this cast can throw ClassCastException.
        return (org.libpag.PAGView) tertiaryView;
    }

    public com.sylabex.party.view.MarqueeTextView getMarqueeView() {
        // contentView, which is the MarqueeTextView in the layoutType 0 form.
        return (com.sylabex.party.view.MarqueeTextView) contentView;
    }

    public com.valdator.app.widget.corner.LitCornerImageView getIcLeft() {
        // In layoutType 0, footerView, leftView and rightView hold the three LitCornerImageViews,
        // returned by these getters as left, right and top.
        return (com.valdator.app.widget.corner.LitCornerImageView) footerView;
    }

    public com.valdator.app.widget.corner.LitCornerImageView getIcRight() {
        return (com.valdator.app.widget.corner.LitCornerImageView) leftView;
    }

    public com.valdator.app.widget.corner.LitCornerImageView getIcTop() {
        return (com.valdator.app.widget.corner.LitCornerImageView) rightView;
    }

    public android.widget.ImageView getImgBg() {
        // badgeView holds the ImageView passed ninth to the layoutType 0 constructor.
        return (android.widget.ImageView) badgeView;
    }

    public android.view.View getLeftAvatarBg() {
        // extraView and bottomView are the two plain Views the layoutType 0 constructor takes,
        // returned as the left and right avatar backgrounds.
        return (android.view.View) extraView;
    }

    public android.view.View getRightAvatarBg() {
        return (android.view.View) bottomView;
    }

    public android.widget.FrameLayout getTextFl() {
        // secondaryView is the FrameLayout passed last to the layoutType 0 constructor.
        return (android.widget.FrameLayout) secondaryView;
    }

    /**
     * The chat's user menu sheet (hide, alias, unfriend, follow, report, block, pin, pet row): the
     * same eleven views as the quick-reply panel, in its own layout.
     */
    public static MultiLayoutBinding3 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false and calling addView only on request still lets
        // viewGroup supply layout parameters. Passing attachToParent true requires a non-null
        // viewGroup, because addView is called on it.
        View view = layoutInflater.inflate(com.sylabex.ofo.R.layout.dialog_user_profile_menu, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // Passes the same eleven child ids, in the same order, as the two-argument inflate, so the
        // slots match layoutType 1. The results reach the constructor without null checks, and
        // each cast throws ClassCastException if a found view has another type.
        return new MultiLayoutBinding3((LinearLayout) view, (LinearLayout) ViewLookup.<View>first(view, 2131363374), (LinearLayout) ViewLookup.<View>first(view, 2131363375),
                (LinearLayout) ViewLookup.<View>first(view, 2131364740), (LinearLayout) ViewLookup.<View>first(view, 2131364741), (TextView) ViewLookup.<View>first(view, 2131364742),
                (TextView) ViewLookup.<View>first(view, 2131364743), (LinearLayout) ViewLookup.<View>first(view, 2131365004), (LinearLayout) ViewLookup.<View>first(view, 2131365005),
                (TextView) ViewLookup.<View>first(view, 2131365006), (LinearLayout) ViewLookup.<View>first(view, 2131365373), (TextView) ViewLookup.<View>first(view, 2131365374));
    }

    // Views looked up by id in the root (first used by the dialog_user_profile_menu layout).
    public android.view.View getPetLl() {
        // Each of these searches under getRoot() on every call, so they depend on no particular
        // slot layout.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.petLl);
    }

    public android.widget.TextView getPetNameView() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.petNameView);
    }

    public android.widget.ImageView getPetAvatar() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.petAvatar);
    }

    public android.view.View getHideChat() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.hideChat);
    }

    public android.view.View getSetAlias() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.setAlias);
    }

    public android.view.View getUnfriend() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.unfriend);
    }

    public android.view.View getFollow() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.follow);
    }

    public android.view.View getReportView() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.reportView);
    }

    public android.view.View getBlockView() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.blockView);
    }

    public android.view.View getPinChat() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.pinChat);
    }

    // The store's gift purchase sheet (layoutType 21, built by bind) under the names GiftPurchaseDialog reads.
    public android.widget.TextView getCoinsText() {
        // Returns titleView, the first TextView bind finds.
        return (android.widget.TextView) titleView;
    }

    public android.widget.ImageView getCloseButton() {
        // badgeView and contentView are the two ImageViews bind finds, in that order, returned as
        // the close button and the gift image.
        return (android.widget.ImageView) badgeView;
    }

    public android.widget.ImageView getGiftImage() {
        return (android.widget.ImageView) contentView;
    }

    public android.widget.TextView getNameText() {
        // extraView, bottomView and rightView are TextViews from the later part of bind's chain.
        return (android.widget.TextView) extraView;
    }

    public android.widget.TextView getPriceText() {
        return (android.widget.TextView) bottomView;
    }

    public android.widget.TextView getBuyButton() {
        return (android.widget.TextView) rightView;
    }

    public com.sylabex.ofo.business.home.view.OfoAvatarView getAvatarImage() {
        // Unlike the neighbouring getters, which read slots bind filled, this one searches under
        // getRoot() on each call.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.avatarImage);
    }

    public androidx.recyclerview.widget.RecyclerView getRecyclerView() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.recyclerView);
    }

    // Views looked up by id in the root (first used by the party_dialog_party_invitation layout).
    public android.widget.TextView getHotValueView() {
        // These room-invitation views are searched under getRoot() on each call.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.room_hot_view);
    }

    public android.widget.TextView getNameView() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.room_name_view);
    }

    public android.widget.TextView getLanguageView() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.language_view);
    }

    public android.widget.ImageView getCoverView() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.cover_view);
    }

    public android.widget.ImageView getThemeView() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.theme_view);
    }

    public android.widget.ImageView getCloseView() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.close_view);
    }

    public android.widget.ImageView getAnimationView() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.animationView);
    }

    // The room activity banner (layoutType 21, built by bind) under the names PartyHitBannerAdapter reads.

    public android.view.View getGiftRoot() {
        // On the layoutType 21 form tertiaryView holds a ConstraintLayout, so the View cast
        // succeeds there.
        return (android.view.View) tertiaryView;
    }

    public android.view.View getCoinsRainContent() {
        // secondaryView is the second ConstraintLayout bind finds.
        return (android.view.View) secondaryView;
    }

    public android.view.View getCoinsRainReset() {
        // leftView, rightView and bottomView are TextViews in the layoutType 21 form, returned as
        // plain Views.
        return (android.view.View) leftView;
    }

    public android.view.View getCurrentNumView() {
        return (android.view.View) rightView;
    }

    public android.view.View getNextNumView() {
        return (android.view.View) bottomView;
    }

    public android.view.View getGiftIcon() {
        // contentView is the second ImageView bind finds.
        return (android.view.View) contentView;
    }

    // The chat's quick-reply / quick-match panel (inflate(inflater, parent)) under the names OfoConversationFragment reads.

    public android.view.View getQuickReply() {
        // On the layoutType 1 form, contentView, leftView and extraView are LinearLayouts found by
        // inflate.
        return (android.view.View) contentView;
    }

    public android.view.View getReplyQuickMatch() {
        return (android.view.View) leftView;
    }

    public android.view.View getStartQuickMatch() {
        return (android.view.View) extraView;
    }

    public android.view.View getFirstCard() {
        // secondaryView and tertiaryView are the first two children inflate finds.
        return (android.view.View) secondaryView;
    }

    public android.view.View getSecondCard() {
        return (android.view.View) tertiaryView;
    }

    public android.widget.TextView getSecondTitle() {
        // footerView is a TextView in layoutType 1, so this cast succeeds there.
        return (android.widget.TextView) footerView;
    }

    public android.view.View getFourthCard() {
        // rightView is the LinearLayout inflate finds eighth.
        return (android.view.View) rightView;
    }

    /** The giveaway sheet (layoutType 12): the layout holding the six gift cards. */
    public android.view.ViewGroup getGiftContainer() {
        // In layoutType 12 linearRoot holds a ConstraintLayout, which the ViewGroup cast accepts.
        return (android.view.ViewGroup) linearRoot;
    }

    /** The gender step's "girl" card (the FrameLayout beside the boy card in linearRoot). */
    public android.widget.FrameLayout getGirlRoot() {
        // The cast succeeds on forms that store a FrameLayout in secondaryView, such as
        // layoutTypes 0 and 18.
        return (android.widget.FrameLayout) secondaryView;
    }

    // Views looked up by id in the root (first used by the layout_dialog_non_family_member_edit_name layout).
    public android.widget.TextView getCountView() {
        // Searched under getRoot() on each call, like the other edit-name lookups.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.name_count);
    }
}
