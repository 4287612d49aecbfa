/*
 * Fills the couple section of a user detail screen. onCreateView inflates the layout and packs its
 * required child views into an EditProfileBinding, and onViewCreated then reads that lateinit
 * binding, so it must run second. A serialized UserInfo argument chooses between a paired layout
 * (partner avatar, intimacy, days, level banner) and an unpaired one, and a serialized
 * ReceivedGiftResp fills a grid of received gifts. Contributors come in later through the view
 * model's LiveData once getOtherUserInfo is called with the KEY_ID argument. The fragment
 * registers with EventBus when its view is created and unregisters in onDestroy.
 */
package com.sylabex.party

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.couple.CpGiftWallAdapter
import com.sylabex.party.entity.PartyContributorList
import com.sylabex.party.entity.ReceivedGiftResp
import com.sylabex.party.viewmodels.PartyUserDetailModel
import databinding.ContributorLevelItemBinding
import app.ui.binding.EditProfileBinding
import events.GiftsUpdateEvent
import events.UserInfoUpdateEvent
import eventbus.EventBus
import app.eventbus.Subscribe
import image.loadImageSimple
import util.ResUtil
import util.Router2

class PartyUserDetailRelationshipFragment : HiltPartyUserDetailRelationshipFragment() {
  /**
   * Set only in onCreateView, so reading it before the view is created throws.
   */
  lateinit var binding: EditProfileBinding
  /**
   * Holds the KEY_USER argument once onViewCreated accepts it, and stays null when that argument
   * is missing or of another type.
   */
  var userInfo: UserInfo? = null
  private val viewModel by viewModels<PartyUserDetailModel>()
  /**
   * Read on first access and falls back to an empty string when there are no arguments or no
   * KEY_ID; compared with the logged-in user and the contributors' ids, and sent to the view
   * model.
   */
  val userVirtualUid by lazy { arguments?.getString("KEY_ID") ?: "" }
  /**
   * Created on first use and shared by the grid setup and the later setList call.
   */
  private val giftReceivedAdapter by lazy { CpGiftWallAdapter() }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Inflated with attachToRoot set to false, because the fragment attaches the returned view
    // itself.
    val root = inflater.inflate(2131558871, container, false)

    // Looks up a required child view and fails with its resource name when it is missing
    @Suppress("UNCHECKED_CAST")
    fun <T : View> requireChild(id: Int): T =
      ResUtil.findChildViewById(id, root) as T?
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    // Each lookup throws with the resource name, so a layout that lacks one of these views fails
    // here, before any binding exists.
    val cpBackgroundLayout = requireChild<ConstraintLayout>(2131362625)
    val cpContentLayout = requireChild<ConstraintLayout>(2131362626)
    val cpDaysTv = requireChild<TextView>(2131362627)
    requireChild<ImageView>(2131362630)
    val cpMineAvatar = requireChild<LitCornerImageView>(2131362640)
    val cpMineName = requireChild<TextView>(2131362643)
    val cpTaAvatar = requireChild<LitCornerImageView>(2131362649)
    val cpTaMask = requireChild<View>(2131362652)
    val cpTaName = requireChild<TextView>(2131362653)
    val cpTitleTv = requireChild<TextView>(2131362654)
    val giftGroup = requireChild<Group>(2131363098)
    val giftReceivedCl = requireChild<ConstraintLayout>(2131363105)
    val intimacyValue = requireChild<TextView>(2131363364)
    val levelLayout = requireChild<LinearLayout>(2131363862)
    val contributorMoreTv = requireChild<TextView>(2131364965)
    val recyclerViewGiftReceived = requireChild<RecyclerView>(2131364975)
    val achievedProgressTv = requireChild<TextView>(2131365675)
    val totalProgressTv = requireChild<AppCompatTextView>(2131366141)
    val giftTitleTv = requireChild<TextView>(2131366151)
    val userDetailCpActionIv = requireChild<ImageView>(2131366237)
    val userDetailCpBgIv = requireChild<ImageView>(2131366238)
    requireChild<ImageView>(2131366239)
    val userDetailCpTopBgIv = requireChild<ImageView>(2131366240)
    val viewBottomPlaceholder = requireChild<View>(2131366275)

    // The root is cast to ConstraintLayout, so a different root type fails here, and the arguments
    // must follow the constructor's order.
    binding = EditProfileBinding(
      root as ConstraintLayout,
      cpBackgroundLayout,
      cpContentLayout,
      cpDaysTv,
      cpMineAvatar,
      cpMineName,
      cpTaAvatar,
      cpTaMask,
      cpTaName,
      cpTitleTv,
      giftGroup,
      giftReceivedCl,
      intimacyValue,
      levelLayout,
      contributorMoreTv,
      recyclerViewGiftReceived,
      achievedProgressTv,
      totalProgressTv,
      giftTitleTv,
      userDetailCpActionIv,
      userDetailCpBgIv,
      userDetailCpTopBgIv,
      viewBottomPlaceholder,
    )
    return root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Paired with the unregister call in onDestroy.
    EventBus.getDefault().register(this)

    val serializable = arguments?.getSerializable("KEY_USER")
    // Without a UserInfo argument nothing below runs: no grid adapter, no gift data, no observer
    // and no view model request.
    if (serializable !is UserInfo) return;

    userInfo = serializable as UserInfo;

    val rv = binding.recyclerViewGiftReceived;
    // Four columns, filled row by row.
    rv.layoutManager = GridLayoutManager(rv.context, 4);
    rv.adapter = this.giftReceivedAdapter;
    binding.recyclerViewGiftReceived.setHasFixedSize(true);

    loadImageSimple(userInfo!!.avatar, binding.cpMineAvatar);
    binding.cpMineName.text = userInfo!!.nickname;

    // A non-null lover_info takes the paired branch and run covers the unpaired case. The let
    // block ends with a Unit call, so run never also runs after it.
    userInfo!!.lover_info?.let { loverInfo ->
      binding.cpTaAvatar.scaleType = ImageView.ScaleType.CENTER_CROP;

      // Throws if lover_info is present but married_user_info is null.
      val pair = loverInfo.married_user_info!!;

      loadImageSimple(pair.avatar, binding.cpTaAvatar);

      val litCornerImageView = binding.cpTaAvatar;
      val cpTaAvatar = PartyUserClickListener(userInfo!!, 4);
      litCornerImageView.setOnClickListener(cpTaAvatar);
      binding.cpTaName.text = pair.nickname

      binding.cpTaName.setTextColor(ResUtil.getColor(2131099783));

      // The edit action shows only when the viewed user is the logged-in user.
      binding.userDetailCpActionIv.setVisibility(if (LoginModel.isCurrentUser(userInfo!!.virtual_uid)) View.VISIBLE else View.GONE);

      binding.userDetailCpActionIv.setOnClickListener(PartyClickListener3(6, this, userInfo!!));

      binding.intimacyValue.setVisibility(View.VISIBLE);

      val intimacy = loverInfo.intimacy;
      // Thresholds scale the value: 999 stays "999", 1500 becomes "1.50K" and 2345678 becomes
      // "2.35M". String.format uses the default locale, so the decimal mark can differ by device.
      val formatIntimacyValue =
        if (intimacy >= 1000000) String.format("%.2fM", intimacy / 1000000.0) else (if (intimacy >= 1000) String.format(
          "%.2fK",
          intimacy / 1000.0
        ) else intimacy.toString())

      binding.intimacyValue.text = formatIntimacyValue;

      binding.cpDaysTv.setVisibility(View.VISIBLE);

      // married_days is filled into a formatted string resource.
      binding.cpDaysTv.text = getString(2131887337, loverInfo.married_days);

      binding.userDetailCpTopBgIv.setVisibility(View.VISIBLE)

      // Levels 2 to 8 each get their own banner, and any other value, such as 0, 1 or 9, falls
      // back to the default.
      val level = when (loverInfo.level) {
        2 -> 2131233416
        3 -> 2131233417
        4 -> 2131233418
        5 -> 2131233419
        6 -> 2131233420
        7 -> 2131233421
        8 -> 2131233422
        else -> 2131233415
      }

      binding.userDetailCpTopBgIv.setBackgroundResource(level);

      binding.cpBackgroundLayout.setBackgroundResource(2131233411);

      // The params are changed in place and set back so the view lays out again. The paired card
      // gets a 37dp top margin and a 169dp height, and the unpaired card below uses 0 and 131dp.
      var layoutGroup = binding.cpBackgroundLayout.getLayoutParams() as ConstraintLayout.LayoutParams;
      layoutGroup.topMargin = DensityUtils.dpToPx(this, 37.0f)
      var height = DensityUtils.dpToPx(this, 169.0f)
      layoutGroup.height = height;
      binding.cpBackgroundLayout.setLayoutParams(layoutGroup);

      var layoutParams = binding.cpContentLayout.getLayoutParams() as ConstraintLayout.LayoutParams;
      layoutParams.topMargin = DensityUtils.dpToPx(this, 37.0f)
      binding.cpContentLayout.setLayoutParams(layoutParams);
    } ?: run {
      // Unpaired state: it hides the partner details and shows a placeholder avatar, name and
      // muted color.
      binding.cpBackgroundLayout.setBackgroundResource(2131233412);

      var layoutGroup = binding.cpBackgroundLayout.getLayoutParams() as ConstraintLayout.LayoutParams;
      layoutGroup.topMargin = 0
      layoutGroup.height = DensityUtils.dpToPx(this, 131.0f);
      binding.cpBackgroundLayout.setLayoutParams(layoutGroup);

      var layoutParams = binding.cpContentLayout.getLayoutParams() as ConstraintLayout.LayoutParams;
      layoutParams.topMargin = DensityUtils.dpToPx(this, 18.0f)
      binding.cpContentLayout.setLayoutParams(layoutParams);

      binding.userDetailCpTopBgIv.setVisibility(View.GONE);
      binding.cpDaysTv.setVisibility(View.GONE);
      binding.cpTaAvatar.setScaleType(ImageView.ScaleType.CENTER);
      binding.cpTaAvatar.setImageResource(2131690941);

      binding.cpTaName.text = getString(2131887231)

      // The leading byte of this AARRGGBB string is the alpha, so the text is drawn partly
      // transparent.
      var parseColor = Color.parseColor("#661f1d22");
      binding.cpTaName.setTextColor(parseColor);

      binding.userDetailCpActionIv.setVisibility(View.GONE);

      binding.intimacyValue.setVisibility(View.GONE);
    }

    binding.giftReceivedCl.setOnClickListener(RelationshipClickListener(this, 0));

    var exists = if (userVirtualUid != LoginModel.currentUser.virtual_uid) true else false;
    // The bottom placeholder shows only when someone other than the logged-in user is viewed.
    binding.viewBottomPlaceholder.visibility = if (exists) View.VISIBLE else View.GONE;

    (arguments?.getSerializable("KEY_GIFT") as? ReceivedGiftResp)?.let { resp ->
      val cpGifts = resp.cpGifts;
      val gifts = cpGifts?.gifts;
      // With no cp gift data or an empty list, both the container and the grid are hidden.
      if (cpGifts == null || gifts == null || gifts.isEmpty()) {
        binding.recyclerViewGiftReceived.visibility = View.GONE;
        binding.giftReceivedCl.visibility = View.GONE;
      } else {
        binding.giftReceivedCl.visibility = View.VISIBLE;

        binding.recyclerViewGiftReceived.visibility = View.VISIBLE;

        // With achievedProgress 3 and totalProgress 10 the two views read "3" and "/10".
        binding.totalProgressTv.setText("/" + cpGifts.totalProgress);
        binding.achievedProgressTv.setText(cpGifts.achievedProgress.toString());

        // Shows at most the first 20 gifts; a shorter list is shown whole.
        giftReceivedAdapter.setList(gifts.take(20).toMutableList());
      }
    }

    // Runs on each emission that follows getOtherUserInfo. An empty contributor list hides the
    // whole group.
    LiveDataUtils.observe(this, viewModel.otherUserInfoLiveData) { list: PartyContributorList ->
      if (list.contributor.isEmpty()) {
        binding.giftGroup.visibility = View.GONE;

      } else {

        binding.giftGroup.visibility = View.VISIBLE;

        val contributorList = list.contributor

        // Leaves out the viewed user's own entry, so the group can stay visible with no rows
        // filled.
        val filter =
          contributorList.filter { contributor -> contributor.user_info.virtual_uid != userVirtualUid }

        val linearLayout = binding.levelLayout
        // Rows are matched to contributors by index. With 2 contributors and 3 rows, the third row
        // keeps its inflated state. Rows 0 and 1 get their own backgrounds, and every later row
        // shares the third.
        Router2.children(linearLayout).forEachIndexed { index, view ->
          if (index < filter.size) {
            val fViewBinding = ContributorLevelItemBinding.bind(view)
            fViewBinding.clInfo.visibility = View.VISIBLE
            fViewBinding.labelView.text = filter[index].user_info.nickname
            (fViewBinding.listView as FrameAvatarView).setUserInfo(filter[index].user_info, true)
            fViewBinding.clInfo.background = context?.getDrawable(
              if (index == 0) 2131690753
              else if (index == 1) 2131690754
              else 2131690755
            )
          }
        }
        // Set again on each emission, replacing the earlier listeners.
        val relationshipClickListener = RelationshipClickListener(this, 1)
        binding.levelLayout.setOnClickListener(relationshipClickListener);

        binding.contributorMoreTv.setOnClickListener(RelationshipClickListener(this, 2));
      }
    }

    val partyUserDetailModel = viewModel;
    // Called after the observer is attached, so the result reaches the callback above.
    partyUserDetailModel.getOtherUserInfo(userVirtualUid)

  }

  override fun onDestroy() {
    super.onDestroy()
    // Unregisters in onDestroy rather than onDestroyView, so the fragment still receives events
    // while it exists without a view.
    EventBus.getDefault().unregister(this)
  }

  @Subscribe
  fun onUserInfoUpdate(event: UserInfoUpdateEvent) {
    throw NullPointerException()
  }

  @Subscribe
  fun onGiftsUpdate(event: GiftsUpdateEvent) {
    throw NullPointerException()
  }

  companion object {
    const val ZERO_INDEX = 0
  }

}
