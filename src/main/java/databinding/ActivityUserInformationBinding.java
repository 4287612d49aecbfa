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

/** View binding for R.layout.activity_user_information. */
public final class ActivityUserInformationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View ivTag;

  @NonNull
  public final View ivLeft;

  @NonNull
  public final View ivClose;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final View ivArrow;

  @NonNull
  public final View ivRight;

  @NonNull
  public final View superLike;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View accost;

  @NonNull
  public final View ivCrown;

  @NonNull
  public final ImageView chatIv;

  @NonNull
  public final View actionLl;

  @NonNull
  public final View ivActionBg;

  @NonNull
  public final View superLikeCl;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final RecyclerView selectTagsRecyclerview;

  @NonNull
  public final View clTop;

  @NonNull
  public final View clInterests;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View ivAvatarBg;

  @NonNull
  public final View roomTv;

  @NonNull
  public final View ivOnline;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView gender;

  @NonNull
  public final View bgSayHiShadow;

  @NonNull
  public final View clSayHi;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final View indicator;

  @NonNull
  public final TextView tvFooter;

  @NonNull
  public final View authentication;

  @NonNull
  public final TextView detailCountry;

  @NonNull
  public final TextView bio;

  @NonNull
  public final View bioTitle;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView status;

  @NonNull
  public final View interestsTitle;

  @NonNull
  public final View interestsView;

  @NonNull
  public final TextView petTitle;

  @NonNull
  public final View petInfoLl;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final ImageView petAvatar;

  @NonNull
  public final View checkLl;

  @NonNull
  public final View deleteLl;

  @NonNull
  public final View flBan;

  @NonNull
  public final View flUserDetail;

  private ActivityUserInformationBinding(@NonNull View rootView, @NonNull View ivTag, @NonNull View ivLeft, @NonNull View ivClose, @NonNull ImageView ivGift, @NonNull View ivArrow, @NonNull View ivRight, @NonNull View superLike, @NonNull ViewPager2 viewPager, @NonNull View accost, @NonNull View ivCrown, @NonNull ImageView chatIv, @NonNull View actionLl, @NonNull View ivActionBg, @NonNull View superLikeCl, @NonNull TextView tvDesc, @NonNull RecyclerView selectTagsRecyclerview, @NonNull View clTop, @NonNull View clInterests, @NonNull NestedScrollView scrollView, @NonNull View ivAvatarBg, @NonNull View roomTv, @NonNull View ivOnline, @NonNull TextView tvLabel, @NonNull TextView gender, @NonNull View bgSayHiShadow, @NonNull View clSayHi, @NonNull TextView tvCount, @NonNull TextView tvStart, @NonNull View indicator, @NonNull TextView tvFooter, @NonNull View authentication, @NonNull TextView detailCountry, @NonNull TextView bio, @NonNull View bioTitle, @NonNull View divider, @NonNull TextView status, @NonNull View interestsTitle, @NonNull View interestsView, @NonNull TextView petTitle, @NonNull View petInfoLl, @NonNull TextView tvSubtitle, @NonNull ImageView petAvatar, @NonNull View checkLl, @NonNull View deleteLl, @NonNull View flBan, @NonNull View flUserDetail) {
    this.rootView = rootView;
    this.ivTag = ivTag;
    this.ivLeft = ivLeft;
    this.ivClose = ivClose;
    this.ivGift = ivGift;
    this.ivArrow = ivArrow;
    this.ivRight = ivRight;
    this.superLike = superLike;
    this.viewPager = viewPager;
    this.accost = accost;
    this.ivCrown = ivCrown;
    this.chatIv = chatIv;
    this.actionLl = actionLl;
    this.ivActionBg = ivActionBg;
    this.superLikeCl = superLikeCl;
    this.tvDesc = tvDesc;
    this.selectTagsRecyclerview = selectTagsRecyclerview;
    this.clTop = clTop;
    this.clInterests = clInterests;
    this.scrollView = scrollView;
    this.ivAvatarBg = ivAvatarBg;
    this.roomTv = roomTv;
    this.ivOnline = ivOnline;
    this.tvLabel = tvLabel;
    this.gender = gender;
    this.bgSayHiShadow = bgSayHiShadow;
    this.clSayHi = clSayHi;
    this.tvCount = tvCount;
    this.tvStart = tvStart;
    this.indicator = indicator;
    this.tvFooter = tvFooter;
    this.authentication = authentication;
    this.detailCountry = detailCountry;
    this.bio = bio;
    this.bioTitle = bioTitle;
    this.divider = divider;
    this.status = status;
    this.interestsTitle = interestsTitle;
    this.interestsView = interestsView;
    this.petTitle = petTitle;
    this.petInfoLl = petInfoLl;
    this.tvSubtitle = tvSubtitle;
    this.petAvatar = petAvatar;
    this.checkLl = checkLl;
    this.deleteLl = deleteLl;
    this.flBan = flBan;
    this.flUserDetail = flUserDetail;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInformationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivTag;
      View ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      View ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivClose;
      View ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivGift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      View ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivRight;
      View ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.superLike;
      View superLike = ViewBindings.findChildViewById(rootView, id);
      if (superLike == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.accost;
      View accost = ViewBindings.findChildViewById(rootView, id);
      if (accost == null) {
        break missingId;
      }

      id = R.id.ivCrown;
      View ivCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivCrown == null) {
        break missingId;
      }

      id = R.id.chatIv;
      ImageView chatIv = ViewBindings.findChildViewById(rootView, id);
      if (chatIv == null) {
        break missingId;
      }

      id = R.id.actionLl;
      View actionLl = ViewBindings.findChildViewById(rootView, id);
      if (actionLl == null) {
        break missingId;
      }

      id = R.id.ivActionBg;
      View ivActionBg = ViewBindings.findChildViewById(rootView, id);
      if (ivActionBg == null) {
        break missingId;
      }

      id = R.id.superLikeCl;
      View superLikeCl = ViewBindings.findChildViewById(rootView, id);
      if (superLikeCl == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.selectTagsRecyclerview;
      RecyclerView selectTagsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (selectTagsRecyclerview == null) {
        break missingId;
      }

      id = R.id.clTop;
      View clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.clInterests;
      View clInterests = ViewBindings.findChildViewById(rootView, id);
      if (clInterests == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.ivAvatarBg;
      View ivAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBg == null) {
        break missingId;
      }

      id = R.id.roomTv;
      View roomTv = ViewBindings.findChildViewById(rootView, id);
      if (roomTv == null) {
        break missingId;
      }

      id = R.id.ivOnline;
      View ivOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.gender;
      TextView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.bgSayHiShadow;
      View bgSayHiShadow = ViewBindings.findChildViewById(rootView, id);
      if (bgSayHiShadow == null) {
        break missingId;
      }

      id = R.id.clSayHi;
      View clSayHi = ViewBindings.findChildViewById(rootView, id);
      if (clSayHi == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tvFooter;
      TextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      id = R.id.authentication;
      View authentication = ViewBindings.findChildViewById(rootView, id);
      if (authentication == null) {
        break missingId;
      }

      id = R.id.detailCountry;
      TextView detailCountry = ViewBindings.findChildViewById(rootView, id);
      if (detailCountry == null) {
        break missingId;
      }

      id = R.id.bio;
      TextView bio = ViewBindings.findChildViewById(rootView, id);
      if (bio == null) {
        break missingId;
      }

      id = R.id.bioTitle;
      View bioTitle = ViewBindings.findChildViewById(rootView, id);
      if (bioTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.interestsTitle;
      View interestsTitle = ViewBindings.findChildViewById(rootView, id);
      if (interestsTitle == null) {
        break missingId;
      }

      id = R.id.interestsView;
      View interestsView = ViewBindings.findChildViewById(rootView, id);
      if (interestsView == null) {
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

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.petAvatar;
      ImageView petAvatar = ViewBindings.findChildViewById(rootView, id);
      if (petAvatar == null) {
        break missingId;
      }

      id = R.id.checkLl;
      View checkLl = ViewBindings.findChildViewById(rootView, id);
      if (checkLl == null) {
        break missingId;
      }

      id = R.id.deleteLl;
      View deleteLl = ViewBindings.findChildViewById(rootView, id);
      if (deleteLl == null) {
        break missingId;
      }

      id = R.id.flBan;
      View flBan = ViewBindings.findChildViewById(rootView, id);
      if (flBan == null) {
        break missingId;
      }

      id = R.id.flUserDetail;
      View flUserDetail = ViewBindings.findChildViewById(rootView, id);
      if (flUserDetail == null) {
        break missingId;
      }

      return new ActivityUserInformationBinding(rootView, ivTag, ivLeft, ivClose, ivGift, ivArrow, ivRight, superLike, viewPager, accost, ivCrown, chatIv, actionLl, ivActionBg, superLikeCl, tvDesc, selectTagsRecyclerview, clTop, clInterests, scrollView, ivAvatarBg, roomTv, ivOnline, tvLabel, gender, bgSayHiShadow, clSayHi, tvCount, tvStart, indicator, tvFooter, authentication, detailCountry, bio, bioTitle, divider, status, interestsTitle, interestsView, petTitle, petInfoLl, tvSubtitle, petAvatar, checkLl, deleteLl, flBan, flUserDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
