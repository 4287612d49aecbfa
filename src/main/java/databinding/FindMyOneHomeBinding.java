/*
 * Binds the find_my_one_home layout: its root and twelve child views, among them an OfoListView, a
 * LevelIconView and a WealthLevelIconView. inflate builds the view tree and passes its root to
 * bind. bind searches the root's children for each id in declaration order and constructs the
 * binding only after all twelve are found. The first absent id stops the search and is reported by
 * resource name in a NullPointerException, so no field of a built binding is null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/** View binding for R.layout.find_my_one_home. */
public final class FindMyOneHomeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as OfoListView; bind casts the lookup result to this class, so a view with this id of
   * another class fails with ClassCastException.
   */
  @NonNull
  public final com.sylabex.ofo.business.components.OfoListView listView;

  @NonNull
  public final View clMineNoPost;

  @NonNull
  public final View clMyPost;

  @NonNull
  public final ImageView ivMineShow;

  @NonNull
  public final ImageView ivMineAvatar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final View icVClub;

  @NonNull
  public final com.sylabex.party.view.LevelIconView levelIcon;

  @NonNull
  public final com.sylabex.party.view.WealthLevelIconView wealthIcon;

  @NonNull
  public final View tvMineAction;

  @NonNull
  public final View ivCreatePost;

  @NonNull
  public final View ivMore;

  private FindMyOneHomeBinding(@NonNull View rootView, @NonNull com.sylabex.ofo.business.components.OfoListView listView, @NonNull View clMineNoPost, @NonNull View clMyPost, @NonNull ImageView ivMineShow, @NonNull ImageView ivMineAvatar, @NonNull TextView tvNickname, @NonNull View icVClub, @NonNull com.sylabex.party.view.LevelIconView levelIcon, @NonNull com.sylabex.party.view.WealthLevelIconView wealthIcon, @NonNull View tvMineAction, @NonNull View ivCreatePost, @NonNull View ivMore) {
    this.rootView = rootView;
    this.listView = listView;
    this.clMineNoPost = clMineNoPost;
    this.clMyPost = clMyPost;
    this.ivMineShow = ivMineShow;
    this.ivMineAvatar = ivMineAvatar;
    this.tvNickname = tvNickname;
    this.icVClub = icVClub;
    this.levelIcon = levelIcon;
    this.wealthIcon = wealthIcon;
    this.tvMineAction = tvMineAction;
    this.ivCreatePost = ivCreatePost;
    this.ivMore = ivMore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FindMyOneHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindMyOneHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from parent.
    // addView then attaches it only when asked, and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.find_my_one_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindMyOneHomeBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its id into id, so breaking out of this labelled block leaves the
    // failing id there for the message below. Lookups stop at the first miss, so if both clMyPost
    // and ivMore are absent the error names clMyPost.
    missingId: {
      id = R.id.listView;
      com.sylabex.ofo.business.components.OfoListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.clMineNoPost;
      View clMineNoPost = ViewBindings.findChildViewById(rootView, id);
      if (clMineNoPost == null) {
        break missingId;
      }

      id = R.id.clMyPost;
      View clMyPost = ViewBindings.findChildViewById(rootView, id);
      if (clMyPost == null) {
        break missingId;
      }

      id = R.id.ivMineShow;
      ImageView ivMineShow = ViewBindings.findChildViewById(rootView, id);
      if (ivMineShow == null) {
        break missingId;
      }

      id = R.id.ivMineAvatar;
      ImageView ivMineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMineAvatar == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.icVClub;
      View icVClub = ViewBindings.findChildViewById(rootView, id);
      if (icVClub == null) {
        break missingId;
      }

      id = R.id.levelIcon;
      // This lookup and the other typed ones (ImageView, TextView, OfoListView,
      // WealthLevelIconView) rely on the generic return of findChildViewById. Each throws
      // ClassCastException if the found view has another type.
      com.sylabex.party.view.LevelIconView levelIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      id = R.id.wealthIcon;
      com.sylabex.party.view.WealthLevelIconView wealthIcon = ViewBindings.findChildViewById(rootView, id);
      if (wealthIcon == null) {
        break missingId;
      }

      id = R.id.tvMineAction;
      View tvMineAction = ViewBindings.findChildViewById(rootView, id);
      if (tvMineAction == null) {
        break missingId;
      }

      id = R.id.ivCreatePost;
      View ivCreatePost = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatePost == null) {
        break missingId;
      }

      id = R.id.ivMore;
      View ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      return new FindMyOneHomeBinding(rootView, listView, clMineNoPost, clMyPost, ivMineShow, ivMineAvatar, tvNickname, icVClub, levelIcon, wealthIcon, tvMineAction, ivCreatePost, ivMore);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
