/*
 * Binds the large dialog_new_user_information layout to typed public fields. These include a
 * ViewPager2, many text and image views, two ViewGroup containers, a NestedScrollView and a
 * RecyclerView. The inflate overloads create the root and hand it to bind. bind resolves every
 * required id in a fixed order and builds the binding only when all are present; otherwise it
 * throws a NullPointerException naming the first absent id. After construction bind also looks up
 * topBg. topBg is optional, the only field set outside the constructor, not final, and stays null
 * when the layout lacks R.id.topBg.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.sylabex.ofo.R;

/** View binding for R.layout.dialog_new_user_information. */
public final class DialogNewUserInformationBinding implements ViewBinding {
  /**
   * Root handed to bind, exposed only through getRoot.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View container;

  /**
   * Typed as ViewPager2, so bind fails with ClassCastException if the layout puts a different
   * widget under R.id.viewPager.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageView animImage;

  @NonNull
  public final TextView age;

  @NonNull
  public final View indicator;

  @NonNull
  public final View infoLayout;

  @NonNull
  public final View photoLayout;

  @NonNull
  public final View back;

  @NonNull
  public final View close;

  @NonNull
  public final View more;

  @NonNull
  public final View moreDetail;

  @NonNull
  public final View check;

  @NonNull
  public final View delete;

  @NonNull
  public final View superLike;

  @NonNull
  public final View accost;

  @NonNull
  public final View deleteLl;

  @NonNull
  public final View ivActionBg;

  @NonNull
  public final View checkLl;

  @NonNull
  public final View superLikeCl;

  @NonNull
  public final TextView leaveMessage;

  @NonNull
  public final View fakeToolBar;

  /** The top background shown once the fake toolbar is fully faded in (ScrollAlphaListener kind 1). */
  public View topBg;

  @NonNull
  public final View toolBar;

  @NonNull
  public final View statusBar;

  /**
   * Held as NestedScrollView, so callers can use its scroll API directly; any subclass of it also
   * satisfies the lookup.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View actionLl;

  @NonNull
  public final View animImageLayout;

  @NonNull
  public final View detailLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nicknameShow;

  @NonNull
  public final TextView newOnlineStatus;

  @NonNull
  public final TextView petTitle;

  @NonNull
  public final View petInfoLl;

  @NonNull
  public final TextView petName;

  @NonNull
  public final View petAvatar;

  @NonNull
  public final View countryCl;

  @NonNull
  public final View meAvatar;

  @NonNull
  public final View otherAvatar;

  @NonNull
  public final TextView country;

  @NonNull
  public final TextView distance;

  @NonNull
  public final View starCl;

  @NonNull
  public final View startTitle;

  @NonNull
  public final ImageView starIcon;

  @NonNull
  public final TextView starName;

  @NonNull
  public final ImageView starSign;

  @NonNull
  public final TextView bio;

  /**
   * Typed only as ViewGroup, so callers can add and remove children, but any layout-specific API
   * needs a further cast.
   */
  @NonNull
  public final ViewGroup selectTagsFlexBox;

  @NonNull
  public final View bioTitle;

  /**
   * Same contract as selectTagsFlexBox: any container class fits, but a leaf view under this id
   * fails the cast in bind.
   */
  @NonNull
  public final ViewGroup sameInterestsFlexBox;

  @NonNull
  public final View sameInterestsTitle;

  @NonNull
  public final View interests;

  @NonNull
  public final View interestsTitle;

  @NonNull
  public final TextView aptitude;

  @NonNull
  public final TextView gender;

  @NonNull
  public final TextView onlineStatus;

  @NonNull
  public final TextView detailBio;

  @NonNull
  public final TextView detailName;

  @NonNull
  public final TextView detailAge;

  @NonNull
  public final View authentication;

  @NonNull
  public final TextView countryCity;

  @NonNull
  public final TextView zodiac;

  /**
   * Held as RecyclerView, so callers can set its adapter and layout manager without casting.
   */
  @NonNull
  public final RecyclerView tagsRecyclerview;

  /**
   * Private, so bind is the only way to get an instance, and each argument has already passed a
   * null check there. Many parameters share the type View, so the argument order must match this
   * list exactly; a swapped pair would compile and silently mis-bind fields.
   */
  private DialogNewUserInformationBinding(@NonNull View rootView, @NonNull View container, @NonNull ViewPager2 viewPager, @NonNull ImageView animImage, @NonNull TextView age, @NonNull View indicator, @NonNull View infoLayout, @NonNull View photoLayout, @NonNull View back, @NonNull View close, @NonNull View more, @NonNull View moreDetail, @NonNull View check, @NonNull View delete, @NonNull View superLike, @NonNull View accost, @NonNull View deleteLl, @NonNull View ivActionBg, @NonNull View checkLl, @NonNull View superLikeCl, @NonNull TextView leaveMessage, @NonNull View fakeToolBar, @NonNull View toolBar, @NonNull View statusBar, @NonNull NestedScrollView scrollView, @NonNull View actionLl, @NonNull View animImageLayout, @NonNull View detailLayout, @NonNull TextView name, @NonNull TextView nicknameShow, @NonNull TextView newOnlineStatus, @NonNull TextView petTitle, @NonNull View petInfoLl, @NonNull TextView petName, @NonNull View petAvatar, @NonNull View countryCl, @NonNull View meAvatar, @NonNull View otherAvatar, @NonNull TextView country, @NonNull TextView distance, @NonNull View starCl, @NonNull View startTitle, @NonNull ImageView starIcon, @NonNull TextView starName, @NonNull ImageView starSign, @NonNull TextView bio, @NonNull ViewGroup selectTagsFlexBox, @NonNull View bioTitle, @NonNull ViewGroup sameInterestsFlexBox, @NonNull View sameInterestsTitle, @NonNull View interests, @NonNull View interestsTitle, @NonNull TextView aptitude, @NonNull TextView gender, @NonNull TextView onlineStatus, @NonNull TextView detailBio, @NonNull TextView detailName, @NonNull TextView detailAge, @NonNull View authentication, @NonNull TextView countryCity, @NonNull TextView zodiac, @NonNull RecyclerView tagsRecyclerview) {
    this.rootView = rootView;
    this.container = container;
    this.viewPager = viewPager;
    this.animImage = animImage;
    this.age = age;
    this.indicator = indicator;
    this.infoLayout = infoLayout;
    this.photoLayout = photoLayout;
    this.back = back;
    this.close = close;
    this.more = more;
    this.moreDetail = moreDetail;
    this.check = check;
    this.delete = delete;
    this.superLike = superLike;
    this.accost = accost;
    this.deleteLl = deleteLl;
    this.ivActionBg = ivActionBg;
    this.checkLl = checkLl;
    this.superLikeCl = superLikeCl;
    this.leaveMessage = leaveMessage;
    this.fakeToolBar = fakeToolBar;
    this.toolBar = toolBar;
    this.statusBar = statusBar;
    this.scrollView = scrollView;
    this.actionLl = actionLl;
    this.animImageLayout = animImageLayout;
    this.detailLayout = detailLayout;
    this.name = name;
    this.nicknameShow = nicknameShow;
    this.newOnlineStatus = newOnlineStatus;
    this.petTitle = petTitle;
    this.petInfoLl = petInfoLl;
    this.petName = petName;
    this.petAvatar = petAvatar;
    this.countryCl = countryCl;
    this.meAvatar = meAvatar;
    this.otherAvatar = otherAvatar;
    this.country = country;
    this.distance = distance;
    this.starCl = starCl;
    this.startTitle = startTitle;
    this.starIcon = starIcon;
    this.starName = starName;
    this.starSign = starSign;
    this.bio = bio;
    this.selectTagsFlexBox = selectTagsFlexBox;
    this.bioTitle = bioTitle;
    this.sameInterestsFlexBox = sameInterestsFlexBox;
    this.sameInterestsTitle = sameInterestsTitle;
    this.interests = interests;
    this.interestsTitle = interestsTitle;
    this.aptitude = aptitude;
    this.gender = gender;
    this.onlineStatus = onlineStatus;
    this.detailBio = detailBio;
    this.detailName = detailName;
    this.detailAge = detailAge;
    this.authentication = authentication;
    this.countryCity = countryCity;
    this.zodiac = zodiac;
    this.tagsRecyclerview = tagsRecyclerview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root has no parent, gets no parent layout params
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because passing true would make the inflater
    // return parent instead of the new root that bind needs.
    View root = inflater.inflate(R.layout.dialog_new_user_information, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true; the root is added as
      // parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserInformationBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error code after it can still read the last id
    // tried.
    int id;
    // Every failed lookup breaks out of this block; the block itself ends in a return, so the
    // error code runs only after a break.
    missingId: {
      id = R.id.container;
      // ViewBindings.findChildViewById searches only the root's descendants, so the root's own id
      // never matches, and a root that is not a ViewGroup makes this first lookup fail.
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The generic result is cast to ViewPager2 on assignment; a wrong widget class throws
      // ClassCastException here instead of taking the missing-id path.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.animImage;
      // Any ImageView subclass, such as ImageButton, satisfies this cast.
      ImageView animImage = ViewBindings.findChildViewById(rootView, id);
      if (animImage == null) {
        break missingId;
      }

      id = R.id.age;
      // age and detailAge are separate ids and separate fields, and both must be present for bind
      // to succeed.
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      // If two descendants share an id, the lookup returns the match under the earliest child of
      // the root, searched depth-first within that child.
      View infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.photoLayout;
      View photoLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoLayout == null) {
        break missingId;
      }

      id = R.id.back;
      // Lookups typed as plain View need no narrower class, so any widget may carry these ids.
      View back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.more;
      View more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.moreDetail;
      View moreDetail = ViewBindings.findChildViewById(rootView, id);
      if (moreDetail == null) {
        break missingId;
      }

      id = R.id.check;
      View check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.delete;
      View delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.superLike;
      View superLike = ViewBindings.findChildViewById(rootView, id);
      if (superLike == null) {
        break missingId;
      }

      id = R.id.accost;
      View accost = ViewBindings.findChildViewById(rootView, id);
      if (accost == null) {
        break missingId;
      }

      id = R.id.deleteLl;
      View deleteLl = ViewBindings.findChildViewById(rootView, id);
      if (deleteLl == null) {
        break missingId;
      }

      id = R.id.ivActionBg;
      View ivActionBg = ViewBindings.findChildViewById(rootView, id);
      if (ivActionBg == null) {
        break missingId;
      }

      id = R.id.checkLl;
      View checkLl = ViewBindings.findChildViewById(rootView, id);
      if (checkLl == null) {
        break missingId;
      }

      id = R.id.superLikeCl;
      View superLikeCl = ViewBindings.findChildViewById(rootView, id);
      if (superLikeCl == null) {
        break missingId;
      }

      id = R.id.leaveMessage;
      // Any TextView subclass, such as a Button, satisfies this cast.
      TextView leaveMessage = ViewBindings.findChildViewById(rootView, id);
      if (leaveMessage == null) {
        break missingId;
      }

      id = R.id.fakeToolBar;
      View fakeToolBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeToolBar == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // Cast to NestedScrollView on assignment; a plain ScrollView under this id would throw
      // ClassCastException, since it is not a NestedScrollView.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.actionLl;
      View actionLl = ViewBindings.findChildViewById(rootView, id);
      if (actionLl == null) {
        break missingId;
      }

      id = R.id.animImageLayout;
      View animImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (animImageLayout == null) {
        break missingId;
      }

      id = R.id.detailLayout;
      View detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.name;
      // name and detailName are looked up under distinct ids, so changing one in the layout does
      // not affect the other.
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nicknameShow;
      TextView nicknameShow = ViewBindings.findChildViewById(rootView, id);
      if (nicknameShow == null) {
        break missingId;
      }

      id = R.id.newOnlineStatus;
      // newOnlineStatus and onlineStatus are both required; removing either id from the layout
      // makes bind throw.
      TextView newOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (newOnlineStatus == null) {
        break missingId;
      }

      id = R.id.petTitle;
      TextView petTitle = ViewBindings.findChildViewById(rootView, id);
      if (petTitle == null) {
        break missingId;
      }

      id = R.id.petInfoLl;
      View petInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (petInfoLl == null) {
        break missingId;
      }

      id = R.id.petName;
      TextView petName = ViewBindings.findChildViewById(rootView, id);
      if (petName == null) {
        break missingId;
      }

      id = R.id.petAvatar;
      View petAvatar = ViewBindings.findChildViewById(rootView, id);
      if (petAvatar == null) {
        break missingId;
      }

      id = R.id.countryCl;
      View countryCl = ViewBindings.findChildViewById(rootView, id);
      if (countryCl == null) {
        break missingId;
      }

      id = R.id.meAvatar;
      View meAvatar = ViewBindings.findChildViewById(rootView, id);
      if (meAvatar == null) {
        break missingId;
      }

      id = R.id.otherAvatar;
      View otherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (otherAvatar == null) {
        break missingId;
      }

      id = R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.starCl;
      View starCl = ViewBindings.findChildViewById(rootView, id);
      if (starCl == null) {
        break missingId;
      }

      id = R.id.startTitle;
      View startTitle = ViewBindings.findChildViewById(rootView, id);
      if (startTitle == null) {
        break missingId;
      }

      id = R.id.starIcon;
      // starIcon and starSign are both cast to ImageView, so each id must sit on an ImageView or a
      // subclass of it.
      ImageView starIcon = ViewBindings.findChildViewById(rootView, id);
      if (starIcon == null) {
        break missingId;
      }

      id = R.id.starName;
      TextView starName = ViewBindings.findChildViewById(rootView, id);
      if (starName == null) {
        break missingId;
      }

      id = R.id.starSign;
      ImageView starSign = ViewBindings.findChildViewById(rootView, id);
      if (starSign == null) {
        break missingId;
      }

      id = R.id.bio;
      TextView bio = ViewBindings.findChildViewById(rootView, id);
      if (bio == null) {
        break missingId;
      }

      id = R.id.selectTagsFlexBox;
      // Any container class satisfies this ViewGroup cast; a leaf view under this id throws
      // ClassCastException.
      ViewGroup selectTagsFlexBox = ViewBindings.findChildViewById(rootView, id);
      if (selectTagsFlexBox == null) {
        break missingId;
      }

      id = R.id.bioTitle;
      View bioTitle = ViewBindings.findChildViewById(rootView, id);
      if (bioTitle == null) {
        break missingId;
      }

      id = R.id.sameInterestsFlexBox;
      ViewGroup sameInterestsFlexBox = ViewBindings.findChildViewById(rootView, id);
      if (sameInterestsFlexBox == null) {
        break missingId;
      }

      id = R.id.sameInterestsTitle;
      View sameInterestsTitle = ViewBindings.findChildViewById(rootView, id);
      if (sameInterestsTitle == null) {
        break missingId;
      }

      id = R.id.interests;
      View interests = ViewBindings.findChildViewById(rootView, id);
      if (interests == null) {
        break missingId;
      }

      id = R.id.interestsTitle;
      View interestsTitle = ViewBindings.findChildViewById(rootView, id);
      if (interestsTitle == null) {
        break missingId;
      }

      id = R.id.aptitude;
      TextView aptitude = ViewBindings.findChildViewById(rootView, id);
      if (aptitude == null) {
        break missingId;
      }

      id = R.id.gender;
      TextView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.onlineStatus;
      TextView onlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (onlineStatus == null) {
        break missingId;
      }

      id = R.id.detailBio;
      // bio and detailBio are separate required ids and fields.
      TextView detailBio = ViewBindings.findChildViewById(rootView, id);
      if (detailBio == null) {
        break missingId;
      }

      id = R.id.detailName;
      TextView detailName = ViewBindings.findChildViewById(rootView, id);
      if (detailName == null) {
        break missingId;
      }

      id = R.id.detailAge;
      TextView detailAge = ViewBindings.findChildViewById(rootView, id);
      if (detailAge == null) {
        break missingId;
      }

      id = R.id.authentication;
      View authentication = ViewBindings.findChildViewById(rootView, id);
      if (authentication == null) {
        break missingId;
      }

      id = R.id.countryCity;
      TextView countryCity = ViewBindings.findChildViewById(rootView, id);
      if (countryCity == null) {
        break missingId;
      }

      id = R.id.zodiac;
      TextView zodiac = ViewBindings.findChildViewById(rootView, id);
      if (zodiac == null) {
        break missingId;
      }

      id = R.id.tagsRecyclerview;
      // Last required lookup; once it passes, every required field is non-null.
      RecyclerView tagsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (tagsRecyclerview == null) {
        break missingId;
      }

      // Reached only when all required lookups succeeded; the arguments follow the constructor's
      // parameter order, which is also the lookup order.
      DialogNewUserInformationBinding binding = new DialogNewUserInformationBinding(rootView, container, viewPager, animImage, age, indicator, infoLayout, photoLayout, back, close, more, moreDetail, check, delete, superLike, accost, deleteLl, ivActionBg, checkLl, superLikeCl, leaveMessage, fakeToolBar, toolBar, statusBar, scrollView, actionLl, animImageLayout, detailLayout, name, nicknameShow, newOnlineStatus, petTitle, petInfoLl, petName, petAvatar, countryCl, meAvatar, otherAvatar, country, distance, starCl, startTitle, starIcon, starName, starSign, bio, selectTagsFlexBox, bioTitle, sameInterestsFlexBox, sameInterestsTitle, interests, interestsTitle, aptitude, gender, onlineStatus, detailBio, detailName, detailAge, authentication, countryCity, zodiac, tagsRecyclerview);
      // This lookup is optional: it runs after construction without a null check, so a layout
      // lacking R.id.topBg leaves the field null instead of failing. Callers must check topBg
      // before use.
      binding.topBg = ViewBindings.findChildViewById(rootView, R.id.topBg);
      return binding;
    }
    // Reached only through a break; if every lookup up to scrollView succeeds but actionLl is
    // missing, for example, id holds R.id.actionLl here.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws Resources.NotFoundException for an id the resources do not know, in
    // which case that exception replaces this one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
