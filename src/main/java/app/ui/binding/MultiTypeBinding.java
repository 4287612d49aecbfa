/*
 * Gives many layouts one ViewBinding type. Whichever constructor or factory builds it stores the
 * layout's views in the same seven fields plus a viewType number, and getRoot and the typed
 * getters pick a field and cast it according to that number. Three factories find views by numeric
 * resource id and stop at the first one not found, throwing a NullPointerException that names it;
 * bind looks views up by named ids instead. Most constructors fix their own viewType and the rest
 * take it as an argument; Java's overload resolution on the static argument types decides which
 * constructor a call reaches. A caller must read each field as the layout behind viewType fills
 * it, since titleView, for one, is a TextView in most layouts and a FrameLayout in type 22.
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

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.compat.BaseToolbar;
import com.sylabex.ofo.business.chat.views.FamilyMessageHeader;
import com.sylabex.ofo.business.home.view.OfoAvatarView;
import com.sylabex.ofo.business.profile.views.HorizontalLinearLayout;
import com.sylabex.party.view.MarqueeTextView;

import nl.dionsegijn.konfetti.KonfettiView;

import org.libpag.PAGView;

import util.ViewFinder;

public final class MultiTypeBinding implements ViewBinding {
    // Identifies which of the merged layouts this binding holds.
    public final int viewType;

    /**
     * Usually the root. Types 16 and 19 instead keep a LinearLayout here and put the root
     * ConstraintLayout in extraObject, and type 23's root is secondaryView.
     */
    public final ViewGroup container;
    public final View titleView;
    public final View avatarView;
    /**
     * Declared Object, so getRoot, getConstraintRoot and the getters must cast it back to the
     * widget that its viewType stores.
     */
    public final Object extraObject;
    public final View secondaryView;
    public final View thumbView;
    public final View footerView;

    /**
     * bind reaches this overload: the fourth argument has static type View and the fifth TextView,
     * so it stores extraObject before secondaryView.
     */
    public MultiTypeBinding(ViewGroup container, TextView titleView, View avatarView, View extraObject, TextView secondaryView, TextView thumbView, View footerView, int viewType) {
        this.viewType = viewType;
        this.container = container;
        this.titleView = titleView;
        this.avatarView = avatarView;
        this.extraObject = extraObject;
        this.secondaryView = secondaryView;
        this.thumbView = thumbView;
        this.footerView = footerView;
    }

    /**
     * Binds an already inflated view as type 20 by checking six required children in order. The
     * root must be a ConstraintLayout, or the cast in the final call throws ClassCastException.
     */
    public static MultiTypeBinding bindMainView(View view) {
        // i always holds the id being searched, so when a lookup returns null the exception below
        // names that id. For example, if the avatar is found but the title is not, i is 2131362564
        // when the throw runs.
        int i = 2131362063;
        ImageView avatarView = (ImageView) ViewFinder.findView(2131362063, view);
        if (avatarView != null) {
            i = 2131362564;
            TextView titleView = (TextView) ViewFinder.findView(2131362564, view);
            if (titleView != null) {
                i = 2131363194;
                HorizontalLinearLayout tagLayout = (HorizontalLinearLayout) ViewFinder.findView(2131363194, view);
                if (tagLayout != null) {
                    i = 2131363415;
                    LitCornerImageView thumbView = (LitCornerImageView) ViewFinder.findView(2131363415, view);
                    if (thumbView != null) {
                        i = 2131363416;
                        LitCornerImageView footerView = (LitCornerImageView) ViewFinder.findView(2131363416, view);
                        if (footerView != null) {
                            i = 2131364387;
                            TextView secondaryView = (TextView) ViewFinder.findView(2131364387, view);
                            if (secondaryView != null) {
                                // Stored under viewType 20, which getRoot and getConstraintRoot
                                // treat as a ConstraintLayout container.
                                return new MultiTypeBinding((ConstraintLayout) view, avatarView, titleView, tagLayout, thumbView, footerView, secondaryView, 20);
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup. getResourceName turns i into its full
        // package:type/entry name, and it throws Resources.NotFoundException itself if the id is
        // unknown.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Same scheme as bindMainView, tagged type 21; four of its six ids are shared with
     * bindMainView. Only the seven-argument overload taking ImageView, TextView, View, View and
     * ImageView fits these arguments, so extraImage lands in extraObject and the tag row in
     * thumbView.
     */
    public static MultiTypeBinding bindAltView(View view) {
        int i = 2131362063;
        ImageView avatarView = (ImageView) ViewFinder.findView(2131362063, view);
        if (avatarView != null) {
            i = 2131362564;
            TextView titleView = (TextView) ViewFinder.findView(2131362564, view);
            if (titleView != null) {
                i = 2131362786;
                ImageView extraImage = (ImageView) ViewFinder.findView(2131362786, view);
                if (extraImage != null) {
                    i = 2131363194;
                    HorizontalLinearLayout tagLayout = (HorizontalLinearLayout) ViewFinder.findView(2131363194, view);
                    if (tagLayout != null) {
                        i = 2131363249;
                        ImageView footerView = (ImageView) ViewFinder.findView(2131363249, view);
                        if (footerView != null) {
                            i = 2131364387;
                            TextView secondaryView = (TextView) ViewFinder.findView(2131364387, view);
                            if (secondaryView != null) {
                                return new MultiTypeBinding((ConstraintLayout) view, avatarView, titleView, extraImage, tagLayout, footerView, secondaryView, 21);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static MultiTypeBinding inflate(LayoutInflater layoutInflater) {
        // Inflated with no parent and attachToRoot false, so the root stays detached and its own
        // layout attributes get no parent to apply to; the caller adds it to a window or parent.
        View view = layoutInflater.inflate(2131558606, null, false);
        int i = 2131362032;
        OfoAvatarView thumbView = (OfoAvatarView) ViewFinder.findView(2131362032, view);
        if (thumbView != null) {
            i = 2131362082;
            OfoAvatarView footerView = (OfoAvatarView) ViewFinder.findView(2131362082, view);
            if (footerView != null) {
                i = 2131364387;
                TextView titleView = (TextView) ViewFinder.findView(2131364387, view);
                if (titleView != null) {
                    i = 2131364964;
                    ImageView avatarView = (ImageView) ViewFinder.findView(2131364964, view);
                    if (avatarView != null) {
                        i = 2131364986;
                        ImageView extraImage = (ImageView) ViewFinder.findView(2131364986, view);
                        if (extraImage != null) {
                            i = 2131365590;
                            TextView secondaryView = (TextView) ViewFinder.findView(2131365590, view);
                            if (secondaryView != null) {
                                // Two OfoAvatarViews in second and third place resolve this call
                                // to the constructor that fixes viewType 4.
                                return new MultiTypeBinding((ConstraintLayout) view, thumbView, footerView, titleView, avatarView, extraImage, secondaryView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Casts container to LinearLayout for every viewType. That matches types such as 0, 12 and 22,
     * where getRoot also expects a LinearLayout, and throws ClassCastException for type 1, whose
     * container is a RelativeLayout.
     */
    public final LinearLayout getLinearRoot() {
        switch (this.viewType) {
            case 0:
                return (LinearLayout) this.container;
            case 12:
                return (LinearLayout) this.container;
            case 22:
                return (LinearLayout) this.container;
            default:
                return (LinearLayout) this.container;
        }
    }

    /**
     * Returns the ConstraintLayout root: extraObject for types 16 and 19, whose container is a
     * LinearLayout, and container for every other type. Type 1's RelativeLayout and type 22's
     * LinearLayout containers fail the cast.
     */
    public final ConstraintLayout getConstraintRoot() {
        switch (this.viewType) {
            case 2:
                return (ConstraintLayout) this.container;
            case 3:
                return (ConstraintLayout) this.container;
            case 4:
                return (ConstraintLayout) this.container;
            case 5:
                return (ConstraintLayout) this.container;
            case 6:
                return (ConstraintLayout) this.container;
            case 7:
                return (ConstraintLayout) this.container;
            case 8:
                return (ConstraintLayout) this.container;
            case 9:
                return (ConstraintLayout) this.container;
            case 10:
                return (ConstraintLayout) this.container;
            case 11:
                return (ConstraintLayout) this.container;
            case 13:
                return (ConstraintLayout) this.container;
            case 14:
                return (ConstraintLayout) this.container;
            case 15:
                return (ConstraintLayout) this.container;
            case 16:
                return (ConstraintLayout) this.extraObject;
            case 17:
                return (ConstraintLayout) this.container;
            case 18:
                return (ConstraintLayout) this.container;
            case 19:
                return (ConstraintLayout) this.extraObject;
            case 20:
                return (ConstraintLayout) this.container;
            case 21:
                return (ConstraintLayout) this.container;
            case 24:
                return (ConstraintLayout) this.container;
            case 25:
                return (ConstraintLayout) this.container;
            case 27:
                return (ConstraintLayout) this.container;
            default:
                return (ConstraintLayout) this.container;
        }
    }

    /**
     * The switch picks both the field and the class it must be: container for most types,
     * extraObject for 16 and 19, secondaryView for 23. Unlisted numbers fall to a LinearLayout
     * cast of container. A binding from inflate, for example, has viewType 4 and returns its
     * ConstraintLayout container.
     */
    @Override
    public final View getRoot() {
        switch (this.viewType) {
            case 0:
                return (LinearLayout) this.container;
            case 1:
                return (RelativeLayout) this.container;
            case 2:
                return (ConstraintLayout) this.container;
            case 3:
                return (ConstraintLayout) this.container;
            case 4:
                return (ConstraintLayout) this.container;
            case 5:
                return (ConstraintLayout) this.container;
            case 6:
                return (ConstraintLayout) this.container;
            case 7:
                return (ConstraintLayout) this.container;
            case 8:
                return (ConstraintLayout) this.container;
            case 9:
                return (ConstraintLayout) this.container;
            case 10:
                return (ConstraintLayout) this.container;
            case 11:
                return (ConstraintLayout) this.container;
            case 12:
                return (LinearLayout) this.container;
            case 13:
                return (ConstraintLayout) this.container;
            case 14:
                return (ConstraintLayout) this.container;
            case 15:
                return (ConstraintLayout) this.container;
            case 16:
                return (ConstraintLayout) this.extraObject;
            case 17:
                return (ConstraintLayout) this.container;
            case 18:
                return (ConstraintLayout) this.container;
            case 19:
                return (ConstraintLayout) this.extraObject;
            case 20:
                return (ConstraintLayout) this.container;
            case 21:
                return (ConstraintLayout) this.container;
            case 22:
                return (LinearLayout) this.container;
            case 23:
                return (LinearLayoutCompat) this.secondaryView;
            case 24:
                return (ConstraintLayout) this.container;
            case 25:
                return (ConstraintLayout) this.container;
            case 26:
                return (FamilyMessageHeader) this.container;
            case 27:
                return (ConstraintLayout) this.container;
            case 28:
                return (ConstraintLayout) this.container;
            default:
                return (LinearLayout) this.container;
        }
    }

    public MultiTypeBinding(ViewGroup container, TextView titleView, View avatarView, TextView secondaryView, View extraObject, TextView thumbView, View footerView, int viewType) {
        this.viewType = viewType;
        this.container = container;
        this.titleView = titleView;
        this.avatarView = avatarView;
        this.secondaryView = secondaryView;
        this.extraObject = extraObject;
        this.thumbView = thumbView;
        this.footerView = footerView;
    }

    public MultiTypeBinding(ConstraintLayout container, View avatarView, Object extraObject, View thumbView, TextView titleView, TextView secondaryView, View footerView, int viewType) {
        this.viewType = viewType;
        this.container = container;
        this.avatarView = avatarView;
        this.extraObject = extraObject;
        this.thumbView = thumbView;
        this.titleView = titleView;
        this.secondaryView = secondaryView;
        this.footerView = footerView;
    }

    public MultiTypeBinding(ConstraintLayout container, FrameLayout avatarView, Object extraObject, ViewGroup thumbView, View footerView, TextView titleView, TextView secondaryView, int viewType) {
        this.viewType = viewType;
        this.container = container;
        this.avatarView = avatarView;
        this.extraObject = extraObject;
        this.thumbView = thumbView;
        this.footerView = footerView;
        this.titleView = titleView;
        this.secondaryView = secondaryView;
    }

    public MultiTypeBinding(ConstraintLayout container, ImageView avatarView, TextView titleView, View extraObject, View thumbView, ImageView footerView, TextView secondaryView, int viewType) {
        this.viewType = viewType;
        this.container = container;
        this.avatarView = avatarView;
        this.titleView = titleView;
        this.extraObject = extraObject;
        this.thumbView = thumbView;
        this.footerView = footerView;
        this.secondaryView = secondaryView;
    }

    public MultiTypeBinding(ConstraintLayout container, TextView titleView, TextView secondaryView, View avatarView, View extraObject, TextView thumbView, TextView footerView, int viewType) {
        this.viewType = viewType;
        this.container = container;
        this.titleView = titleView;
        this.secondaryView = secondaryView;
        this.avatarView = avatarView;
        this.extraObject = extraObject;
        this.thumbView = thumbView;
        this.footerView = footerView;
    }

    /**
     * This and the constructors after it fix their own viewType, so the argument types alone
     * choose the layout.
     */
    public MultiTypeBinding(ConstraintLayout container, TextView titleView, ConstraintLayout avatarView, TextView secondaryView, EditText thumbView, TextView extraObject, TextView footerView) {
        this.viewType = 7;
        this.container = container;
        this.titleView = titleView;
        this.avatarView = avatarView;
        this.secondaryView = secondaryView;
        this.thumbView = thumbView;
        this.extraObject = extraObject;
        this.footerView = footerView;
    }

    public MultiTypeBinding(ConstraintLayout container, ConstraintLayout avatarView, ConstraintLayout extraObject, TextView titleView, TextView secondaryView, TextView thumbView, TextView footerView) {
        this.viewType = 9;
        this.container = container;
        this.avatarView = avatarView;
        this.extraObject = extraObject;
        this.titleView = titleView;
        this.secondaryView = secondaryView;
        this.thumbView = thumbView;
        this.footerView = footerView;
    }

    public MultiTypeBinding(ConstraintLayout container, ImageView avatarView, ImageView extraObject, TextView titleView, ImageView thumbView, TextView secondaryView, MarqueeTextView footerView) {
        this.viewType = 17;
        this.container = container;
        this.avatarView = avatarView;
        this.extraObject = extraObject;
        this.titleView = titleView;
        this.thumbView = thumbView;
        this.secondaryView = secondaryView;
        this.footerView = footerView;
    }

    public MultiTypeBinding(ConstraintLayout container, ImageView avatarView, TextView titleView, PAGView extraObject, TextView secondaryView, View thumbView, TextView footerView) {
        this.viewType = 25;
        this.container = container;
        this.avatarView = avatarView;
        this.titleView = titleView;
        this.extraObject = extraObject;
        this.secondaryView = secondaryView;
        this.thumbView = thumbView;
        this.footerView = footerView;
    }

    public MultiTypeBinding(ConstraintLayout container, ImageView avatarView, RecyclerView thumbView, ImageView extraObject, TextView titleView, TextView secondaryView, TextView footerView) {
        this.viewType = 14;
        this.container = container;
        this.avatarView = avatarView;
        this.thumbView = thumbView;
        this.extraObject = extraObject;
        this.titleView = titleView;
        this.secondaryView = secondaryView;
        this.footerView = footerView;
    }

    /**
     * Type 19: the root ConstraintLayout goes to extraObject and a LinearLayout to container,
     * which is why getRoot and getConstraintRoot read extraObject for this type.
     */
    public MultiTypeBinding(ConstraintLayout extraObject, TextView titleView, ImageView avatarView, LinearLayout container, LinearLayout thumbView, TextView secondaryView, TextView footerView) {
        this.viewType = 19;
        this.extraObject = extraObject;
        this.titleView = titleView;
        this.avatarView = avatarView;
        this.container = container;
        this.thumbView = thumbView;
        this.secondaryView = secondaryView;
        this.footerView = footerView;
    }

    public MultiTypeBinding(ConstraintLayout container, RecyclerView avatarView, TextView titleView, TextView secondaryView, RecyclerView extraObject, TextView thumbView, TextView footerView) {
        this.viewType = 11;
        this.container = container;
        this.avatarView = avatarView;
        this.titleView = titleView;
        this.secondaryView = secondaryView;
        this.extraObject = extraObject;
        this.thumbView = thumbView;
        this.footerView = footerView;
    }

    /**
     * Reached by inflate; the two OfoAvatarViews land in thumbView and footerView.
     */
    public MultiTypeBinding(ConstraintLayout container, OfoAvatarView thumbView, OfoAvatarView footerView, TextView titleView, ImageView avatarView, ImageView extraObject, TextView secondaryView) {
        this.viewType = 4;
        this.container = container;
        this.thumbView = thumbView;
        this.footerView = footerView;
        this.titleView = titleView;
        this.avatarView = avatarView;
        this.extraObject = extraObject;
        this.secondaryView = secondaryView;
    }

    public MultiTypeBinding(ConstraintLayout container, KonfettiView thumbView, TextView titleView, ImageView avatarView, ImageView extraObject, ImageView footerView, TextView secondaryView) {
        this.viewType = 24;
        this.container = container;
        this.thumbView = thumbView;
        this.titleView = titleView;
        this.avatarView = avatarView;
        this.extraObject = extraObject;
        this.footerView = footerView;
        this.secondaryView = secondaryView;
    }

    /**
     * Type 1 has a RelativeLayout container; getRoot casts it as such, while getLinearRoot and
     * getConstraintRoot would throw.
     */
    public MultiTypeBinding(RelativeLayout container, EditText thumbView, ImageView avatarView, TextView titleView, ImageView extraObject, TextView secondaryView, BaseToolbar footerView) {
        this.viewType = 1;
        this.container = container;
        this.thumbView = thumbView;
        this.avatarView = avatarView;
        this.titleView = titleView;
        this.extraObject = extraObject;
        this.secondaryView = secondaryView;
        this.footerView = footerView;
    }

    public MultiTypeBinding(ConstraintLayout container, FrameLayout avatarView, TextView titleView, EditText thumbView, TextView secondaryView, TextView extraObject, TextView footerView) {
        this.viewType = 18;
        this.container = container;
        this.avatarView = avatarView;
        this.titleView = titleView;
        this.thumbView = thumbView;
        this.secondaryView = secondaryView;
        this.extraObject = extraObject;
        this.footerView = footerView;
    }

    /**
     * Type 22: container is the LinearLayout root, titleView a FrameLayout and extraObject a
     * TabLayout, so getTitle throws ClassCastException on this binding.
     */
    public MultiTypeBinding(LinearLayout container, FrameLayout titleView, LinearLayout secondaryView, FrameLayout avatarView, TabLayout extraObject, BaseToolbar footerView, ViewPager2 thumbView) {
        this.viewType = 22;
        this.container = container;
        this.titleView = titleView;
        this.secondaryView = secondaryView;
        this.avatarView = avatarView;
        this.extraObject = extraObject;
        this.footerView = footerView;
        this.thumbView = thumbView;
    }

    /**
     * Type 16 follows the same layout as type 19: the ConstraintLayout root sits in extraObject
     * and a LinearLayout in container.
     */
    public MultiTypeBinding(ConstraintLayout extraObject, ImageView avatarView, OfoAvatarView thumbView, OfoAvatarView footerView, LinearLayout container, TextView titleView, TextView secondaryView) {
        this.viewType = 16;
        this.extraObject = extraObject;
        this.avatarView = avatarView;
        this.thumbView = thumbView;
        this.footerView = footerView;
        this.container = container;
        this.titleView = titleView;
        this.secondaryView = secondaryView;
    }

    /**
     * Type 26: the root is the FamilyMessageHeader stored in container, which getRoot returns
     * under that class.
     */
    public MultiTypeBinding(FamilyMessageHeader container, ConstraintLayout secondaryView, ImageView avatarView, LitCornerImageView thumbView, ImageView extraObject, ImageView footerView, TextView titleView) {
        this.viewType = 26;
        this.container = container;
        this.secondaryView = secondaryView;
        this.avatarView = avatarView;
        this.thumbView = thumbView;
        this.extraObject = extraObject;
        this.footerView = footerView;
        this.titleView = titleView;
    }

    /**
     * Type 23: the LinearLayoutCompat passed first is the root and goes to secondaryView, while
     * container gets a LinearLayout, so getRoot reads secondaryView for this type.
     */
    public MultiTypeBinding(LinearLayoutCompat secondaryView, ConstraintLayout extraObject, LinearLayoutCompat thumbView, RecyclerView footerView, ImageView avatarView, LinearLayout container, TextView titleView) {
        this.viewType = 23;
        this.secondaryView = secondaryView;
        this.extraObject = extraObject;
        this.thumbView = thumbView;
        this.footerView = footerView;
        this.avatarView = avatarView;
        this.container = container;
        this.titleView = titleView;
    }

    /**
     * The profile editor's rows (type 2, a ConstraintLayout row): title, content text, icon, the tag
     * row in extraObject and the arrow in footerView; the edit mark is looked up by id.
     */
    public static MultiTypeBinding bind(View view) {
        // The explicit casts fix the static types so the call reaches the overload taking
        // extraObject fourth and secondaryView fifth. thumbView is passed as null.
        return new MultiTypeBinding((ViewGroup) view, (TextView) ViewLookup.<View>first(view, com.sylabex.ofo.R.id.title),
                (View) ViewLookup.<View>first(view, com.sylabex.ofo.R.id.icon), (View) ViewLookup.<View>first(view, com.sylabex.ofo.R.id.horizontalLayout),
                (TextView) ViewLookup.<View>first(view, com.sylabex.ofo.R.id.content), (TextView) null, (View) ViewLookup.<View>first(view, com.sylabex.ofo.R.id.arrow), 2);
    }

    public TextView getTitle() {
        // A plain cast; it throws ClassCastException on type 22, whose titleView is a FrameLayout.
        return (TextView) titleView;
    }

    public TextView getContent() {
        // For bind's rows this is the view found under the content id.
        return (TextView) secondaryView;
    }

    public ImageView getIcon() {
        // avatarView must be an ImageView. Types 9 and 11 store a ConstraintLayout and a
        // RecyclerView there, and the cast throws for them.
        return (ImageView) avatarView;
    }

    public com.sylabex.ofo.business.profile.views.HorizontalLinearLayout getHorizontalLayout() {
        // In bind's rows extraObject holds the tag row. bindAltView puts an ImageView in
        // extraObject and its tag row in thumbView, so this cast throws on type 21.
        return (com.sylabex.ofo.business.profile.views.HorizontalLinearLayout) extraObject;
    }

    public View getArrow() {
        // Returned as a plain View with no cast, whatever widget the layout stored.
        return footerView;
    }

    public View getEdit() {
        // Searched by id in getRoot on every call; none of the fields holds this view.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.edit);
    }

    /** The level-up celebration (type 24): its confetti, and the new and old avatars (the ImageViews after the background). */
    public View getKonfettiView() {
        // Returns null for bind's type 2 rows, which pass no thumbView.
        return thumbView;
    }

    public View getNewAvatarView() {
        // extraObject is declared Object, hence the cast; type 24 stores an ImageView here.
        return (View) extraObject;
    }

    public View getOldAvatarView() {
        return footerView;
    }
}
