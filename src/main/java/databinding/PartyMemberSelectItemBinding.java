/*
 * Keeps a root ConstraintLayout, nine views and two objects of the types AvatarItemBinding and
 * FrameImageBinding, all passed to the public constructor by the caller; it does no inflation or
 * lookup of its own.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.AvatarItemBinding;
import app.ui.binding.FrameImageBinding;
import com.sylabex.party.FrameAvatarView;
import com.sylabex.party.view.LevelIconView;
import com.sylabex.party.view.WealthLevelIconView;

/** View binding built by its caller from views it found by id. */
public final class PartyMemberSelectItemBinding implements ViewBinding {
  /**
   * Public and final like every field here, so readers reach each view directly and no field can
   * be swapped once built.
   */
  public final ConstraintLayout rootView;
  public final FrameAvatarView frameAvatar;
  public final FrameLayout flActiveDay;
  public final ImageView ivSelect;
  public final LevelIconView ivLevel;
  public final LinearLayoutCompat infoLayout;
  /**
   * memberLevelInfo and rankInfo are not views but objects of other types held as given; getRoot
   * returns only rootView and does not reach them.
   */
  public final AvatarItemBinding memberLevelInfo;
  public final FrameImageBinding rankInfo;
  public final AppCompatTextView tvUid;
  public final TextView tvName;
  public final AppCompatTextView tvActiveDay;
  public final WealthLevelIconView wealthIcon;

  public PartyMemberSelectItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameAvatarView frameAvatar, @NonNull FrameLayout flActiveDay, @NonNull ImageView ivSelect, @NonNull LevelIconView ivLevel, @NonNull LinearLayoutCompat infoLayout, @NonNull AvatarItemBinding memberLevelInfo, @NonNull FrameImageBinding rankInfo, @NonNull AppCompatTextView tvUid, @NonNull TextView tvName, @NonNull AppCompatTextView tvActiveDay, @NonNull WealthLevelIconView wealthIcon) {
    this.rootView = rootView;
    this.frameAvatar = frameAvatar;
    this.flActiveDay = flActiveDay;
    this.ivSelect = ivSelect;
    this.ivLevel = ivLevel;
    this.infoLayout = infoLayout;
    this.memberLevelInfo = memberLevelInfo;
    this.rankInfo = rankInfo;
    this.tvUid = tvUid;
    this.tvName = tvName;
    this.tvActiveDay = tvActiveDay;
    this.wealthIcon = wealthIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
