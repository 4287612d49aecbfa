/*
 * Supplies ViewPager2 adapters that turn a page position into the Fragment shown on several
 * screens. In each one, getItemCount fixes how many pages exist and createFragment builds or
 * fetches the page for one position, so the two must agree on the valid positions. Some adapters
 * hand back fragments or tab lists held by their host, and others build a new fragment and pass
 * position-based values in its arguments Bundle. Adapters built from a Fragment attach pages to
 * its child fragment manager and lifecycle, while adapters built from an activity use its support
 * fragment manager.
 */
package com.sylabex.bill

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.host.MusicTabsDialog
import com.sylabex.bill.firstcharge.FirstChargeRewardDialog
import com.sylabex.bill.firstcharge.FirstChargeRewardFragment
import com.sylabex.compat.BaseActivity
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.compat.BaseFragment2
import com.sylabex.config.AppConfigManager
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.home.request.AllRequestFragment
import com.sylabex.ofo.business.home.request.MyLikesFragment
import com.sylabex.ofo.business.home.request.RequestNewActivity
import com.sylabex.ofo.business.home.request.VisitorsFragment
import com.sylabex.ofo.business.home.request.VisitorsNewFragment
import com.sylabex.ofo.business.profile.ProfileActivity
import com.sylabex.ofo.business.profile.fragment.ProfileEditFragment
import com.sylabex.ofo.business.profile.fragment.ProfilePreviewFragment
import com.sylabex.ofo.business.timeline.FriendListActivity
import com.sylabex.ofo.business.timeline.friends.PartyFriendListFragment
import com.sylabex.ofo.business.wallet.shop.FrameShopFragment
import com.sylabex.ofo.business.wallet.shop.ShopActivity
import com.sylabex.party.PartyHomeListFragment
import com.sylabex.party.PartyHomeListFragmentV2
import com.sylabex.party.PartyHomeListSubFragment
import com.sylabex.party.PartyHomeMineTabFragment
import com.sylabex.party.activity.PartyActivityFragment
import com.sylabex.party.coverphoto.CoverFragment
import com.sylabex.party.coverphoto.CoverPreviewActivity
import com.sylabex.party.dialog.FollowIntoRoomDialogSubFragment
import com.sylabex.party.dialog.PartyMicSettingDialog
import com.sylabex.party.dialog.animation.EmojiAnimDialog
import com.sylabex.party.dialog.animation.EmojiAnimFragment
import com.sylabex.party.info.PartyInfoBottomSheetDialog
import com.sylabex.party.info.PartyProfileFragment2
import com.sylabex.party.likebox.LikeBoxCurRoomFragment
import com.sylabex.party.likebox.LikeBoxDialog
import com.sylabex.party.likebox.LikeBoxOtherRoomFragment
import com.sylabex.party.lucky.SendLuckyBagDialog
import com.sylabex.party.music.CloudMusicFragment
import com.sylabex.party.music.LocalMusicFragment
import com.sylabex.party.music.PartyPlayListFragment
import kotlin.math.max

class TabPagerAdapter(
    private val host: PaymentDialog,
    fragment: Fragment
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {


    /**
     * The count is fixed at 1, so position 0 is the only position the pager should ask for.
     */
    override fun getItemCount(): Int {
        //最大标签数
        return 1
    }

    override fun createFragment(position: Int): Fragment {
        // Any other position throws IllegalArgumentException instead of falling back to a default
        // page.
        if (position != 0) {
            throw IllegalArgumentException("Invalid position: $position")
        }

        // Returns the instance the host already holds in fragments, so host.fragments must have at
        // least one entry.
        return host.fragments[0]
    }
}

class FirstChargeRewardPagerAdapter(
    private val host: FirstChargeRewardDialog,
    fragment: BaseDialogFragment
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {


    /**
     * The page count is the size of the chargeRewardInfo map, not of products, and !! throws
     * NullPointerException when the map is null.
     */
    override fun getItemCount(): Int {
        //最大标签数
        return host.getProductList().chargeRewardInfo!!.size
    }

    override fun createFragment(position: Int): Fragment {
        // The product is picked by index from products and its reward by product_id from
        // chargeRewardInfo. Fewer products than map entries throws IndexOutOfBounds, and a product
        // with no reward entry throws at the second !!.
        val payProduct = host.getProductList().products[position]
        val chargeReward = host.getProductList().chargeRewardInfo!![payProduct.product_id]!!
        return FirstChargeRewardFragment()
            .apply {
                // bundleOf throws IllegalArgumentException if either value is not a type a Bundle
                // can hold.
                arguments = bundleOf(
                    "dp" to payProduct,
                    "cr" to chargeReward,
                )
            }
    }
}

class RequestTabPagerAdapter(
    private val host: RequestNewActivity,
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity.supportFragmentManager, fragmentActivity.lifecycle) {


    /**
     * There are three tabs only when both config checks pass. For example, visitors shown but
     * my-likes disabled gives 2 pages.
     */
    override fun getItemCount(): Int {
        //最大标签数
        if (ConfigValues.shouldShowVisitorsList()&&ConfigValues.isMyLikesTabEnabled()) {
            return 3
        }
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        // AllRequestFragment -> MyLikesFragment -> VisitorsFragment
        return when (position) {
            // The first page always shows its header, and the else branch builds the same page for
            // out-of-range positions.
            0 -> AllRequestFragment().apply { hasHeader = true }
            1 -> {
                // itemCount re-reads both config checks here, so MyLikesFragment sits at position
                // 1 only in the three-tab layout. In the two-tab layout, position 1 is the
                // visitors page.
                if(itemCount==3){//有三个选项
                    MyLikesFragment()
                }else if (ConfigValues.getInt("visitors_list_new_v2",0)==1) VisitorsNewFragment() else VisitorsFragment()
            }
            2->{
                // visitors_list_new_v2 equal to 1 selects VisitorsNewFragment. Any other value,
                // including the default 0, selects VisitorsFragment.
                if (ConfigValues.getInt("visitors_list_new_v2",0)==1) VisitorsNewFragment() else VisitorsFragment()
            }
            else -> AllRequestFragment().apply { hasHeader = true }
        }

    }
}

class ProfileTabPagerAdapter(
    private val host: ProfileActivity,
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity.supportFragmentManager, fragmentActivity.lifecycle) {


    override fun getItemCount(): Int {
        //最大标签数
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        // Position 1 is the preview, and every other position, in practice 0, is the edit page.
        return when (position) {
            1 -> ProfilePreviewFragment()
            else -> ProfileEditFragment()
        }

    }
}

class FriendListTabPagerAdapter(
    host: FriendListActivity,
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity.supportFragmentManager, fragmentActivity.lifecycle) {


    override fun getItemCount(): Int {
        //最大标签数
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        // All three pages are the same fragment class, told apart only by the "type" argument,
        // which equals the position (0, 1 or 2).
        return PartyFriendListFragment().apply {
            arguments = bundleOf(
                "type" to position
            )
        }

    }
}

class ShopTabPagerAdapter(
    private val host: ShopActivity,
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity.supportFragmentManager, fragmentActivity.lifecycle) {


    override fun getItemCount(): Int {
        //最大标签数
        return host.tabs.size
    }

    override fun createFragment(position: Int): Fragment {
        // The page content is keyed by the tab's resourceType, and every page shares the host's
        // pageTitle.
        val shopTabType = host.tabs[position].resourceType
        val title = host.pageTitle
        
        // 每次创建新的Fragment，并记录到缓存中
        val fragment = FrameShopFragment().apply {
            arguments = bundleOf(
                "title" to title,
                "type" to shopTabType
            )
        }
        // The cache entry is replaced each time a page is recreated, so the host keeps the latest
        // instance. Two tabs with the same resourceType share one key, and the last one created
        // wins.
        host.tabCache[shopTabType] = fragment
        
        return fragment
    }
}

class PartyHomeListFragmentTabV2Adapter(
    private val host: PartyHomeListFragmentV2,
    fragment: BaseFragment2
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {


    /**
     * At least two pages exist even when host.tabs is shorter. With an empty tabs list, the count
     * is still 2.
     */
    override fun getItemCount(): Int {
        //最大标签数
        return max(host.tabs.size, 2)
    }

    override fun createFragment(position: Int): Fragment {
        // getOrNull gives null past the end of tabs, so those pages fall back to filterType "all"
        // and an empty tagValue.
        val tab= host.tabs.getOrNull(position)
        return PartyHomeListSubFragment().apply {
            filterType = tab?.type ?: "all"
            tagValue = tab?.tagValue ?: ""
        }

    }
}

class PartyHomeMineTabFragmentAdapter(
    private val host: PartyHomeMineTabFragment,
    fragment: Fragment
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {


    override fun getItemCount(): Int {
        //最大标签数
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        // Both pages use one class. The tabName argument is "Recently" for position 0 and "Follow"
        // for any other position.
        return PartyHomeListFragment().apply {
            arguments = bundleOf(
                "tabName" to if (position==0) "Recently" else "Follow"
            )
        }

    }
}

class CoverPreviewAdapter(
    private val host: CoverPreviewActivity,
    private val covers: List<String>,
    fragmentActivity: BaseActivity
) : FragmentStateAdapter(fragmentActivity.supportFragmentManager, fragmentActivity.lifecycle) {


    /**
     * There is one page per cover string, and an empty list shows no pages.
     */
    override fun getItemCount(): Int {
        //最大标签数
        return covers.size
    }

    override fun createFragment(position: Int): Fragment {
        return CoverFragment().apply {
            arguments = Bundle().apply {
                // Each page gets its cover string from covers under "key".
                putString("key", covers[position])
            }
        }
    }
}

class PlayerFollowTabAdapter(
    private val host: PartyMicSettingDialog,
    fragment: Fragment
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {


    override fun getItemCount(): Int {
        //最大标签数
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        return FollowIntoRoomDialogSubFragment().apply {
            arguments = Bundle().apply {
                // The sub-fragment receives its own index under "position" to tell the three pages
                // apart.
                putInt("position", position)
            }
        }
    }
}
class EmojiAnimAdapter(
    private val host: EmojiAnimDialog,
    fragment:  Fragment
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {


    /**
     * With a count of 1, only position 0 is requested, so only the "original" type below is
     * reached.
     */
    override fun getItemCount(): Int {
        //最大标签数
        return 1
    }

    override fun createFragment(position: Int): Fragment {

        return EmojiAnimFragment().apply {
            // Position 0 maps to "original", 1 to "v_club", and every higher position to "pay".
            val type=when(position){
                0-> "original"
                1-> "v_club"
                else->"pay"
            }
            arguments = Bundle().apply {
                putString("emojiType", type)
            }
        }
    }
}

class PartyProfileDialogAdapter(
    private val host: PartyInfoBottomSheetDialog,
    fragment:  Fragment
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {


    override fun getItemCount(): Int {
        //最大标签数
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        // Position 0 is the profile page, and any other position is the activity page.
        return if(position==0) PartyProfileFragment2() else PartyActivityFragment()
    }
}

class LikeBoxAdapter(
    private val host: LikeBoxDialog,
    fragment:  Fragment
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {


    override fun getItemCount(): Int {
        //最大标签数
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        // Position 0 is the current-room list, and any other position is the other-room list.
        return if (position==0) LikeBoxCurRoomFragment() else LikeBoxOtherRoomFragment()
    }
}

class LuckyBoxTabAdapter(
    private val host: SendLuckyBagDialog,
    fragment:  Fragment
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {


    /**
     * The count is fixed at 3, independent of the size of host.fragments.
     */
    override fun getItemCount(): Int {
        //最大标签数
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the host's stored instances, so host.fragments must hold at least three entries
        // or this throws IndexOutOfBounds.
        return host.fragments[position]
    }
}

class MusicPagerAdapter(
    private val host: MusicTabsDialog,
    fragment: Fragment
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {


    /**
     * Setting disable_cloud_music drops the cloud tab, giving 2 pages instead of 3.
     */
    override fun getItemCount(): Int {
        //最大标签数
        return if (AppConfigManager.appConfig.disable_cloud_music) 2 else 3
    }

    override fun createFragment(position: Int): Fragment {
        // The flag is read again here. With cloud music on, the order is Cloud, Playlist, Local.
        // With it off, everything shifts down one: 0 is Playlist and 1 is Local.
        return  if (!AppConfigManager.appConfig.disable_cloud_music) {
            when (position) {
                0 -> CloudMusicFragment()
                1 -> PartyPlayListFragment()
                else -> {
                    LocalMusicFragment(
                    )
                }
            }
        }else{
            if(position==0) PartyPlayListFragment() else LocalMusicFragment()
        }
    }
}
