package com.sylabex.ofo.business.home.adapter

class PhotoPagerAdapter(fragment: androidx.fragment.app.Fragment, private val pager2: androidx.viewpager2.widget.ViewPager2, private val mUserInfo: com.sylabex.ofo.business.login.entity.UserInfo, private val userPosition: Int)
    : androidx.viewpager2.adapter.FragmentStateAdapter(fragment) {

    /**
     * createFragment indexes this list directly, so positions must stay below its size.
     */
    val items: ArrayList<Any> = ArrayList()

    override
    fun createFragment(position: Int): androidx.fragment.app.Fragment {
        val homePhotoFragment = com.sylabex.ofo.business.home.HomePhotoFragment()
        // viewPager and userInfo are plain fields, not part of arguments.
        homePhotoFragment.viewPager = pager2
        homePhotoFragment.userInfo = mUserInfo
        homePhotoFragment.arguments = androidx.core.os.bundleOf(
            kotlin.Pair("data", items[position]),
            kotlin.Pair("photo_position", Integer.valueOf(position)),
            kotlin.Pair("user_position", Integer.valueOf(userPosition)),
            kotlin.Pair("source", "home")
        )
        return homePhotoFragment
    }

    override
    fun getItemCount(): Int {
        val item: ArrayList<Any> = items
        return item.size
    }
}
