/*
 * Shows one photo of a user as a card in a pager and decides, from remote config and the photo
 * count of LoginModel.currentUser, whether the card is locked. onCreateView builds the
 * PartyCardBinding from looked-up views. onViewCreated then reads the arguments, computes the lock
 * with updateLockState, loads the image with Glide and wires the tap listeners. Later
 * UpdatePhotoEvent posts recompute the lock and swap the image and overlay only when it flips.
 * updateLockState relies on source and photoPosition, so these must be read from the arguments
 * before it runs.
 */
package com.sylabex.ofo.business.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylabex.ofo.business.analyse.GAEvent
import androidx.viewpager2.widget.ViewPager2
import events.UpdatePhotoEvent
import app.context.AppHelper
import app.eventbus.EventBus
import app.eventbus.Subscribe
import app.ui.binding.PartyCardBinding
import com.bumptech.glide.Glide
import com.sylabex.bill.MenuClickListener
import com.sylabex.compat.BaseFragment2
import com.sylabex.config.AppConfigManager
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.R
import com.sylabex.ofo.business.home.HomePhotoFragment
import com.sylabex.ofo.business.components.LoadingView
import com.sylabex.ofo.business.home.view.TopCropImageView
import com.sylabex.ofo.business.login.LoginModel
import java.lang.ref.WeakReference
import imagetransform.CornerTransformation
import views.ViewLookup

class UserPhotoFragment : BaseFragment2() {
    lateinit var binding: PartyCardBinding
    /**
     * Read by PhotoPagerClickListener; if it is null or cleared, taps on the photo do not page.
     */
    var pagerRef: WeakReference<ViewPager2>? = null
    /**
     * X of the last ACTION_DOWN on the photo view, in that view's coordinates. PhotoTouchListener
     * writes it and PhotoPagerClickListener reads it to choose the paging direction.
     */
    var touchX = 0
    var userId:String? = null
    /**
     * Stays -1 when the photo_position argument is absent; photo counts are never negative, so -1
     * never matches a lock rule.
     */
    var photoPosition = -1

    var photoLocked = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.user_information_card, null, false)
        val id: Int
        // The views are checked in the order icon, imgProfile, likeLayout, loadingView,
        // textProfileName, textAuthInfo, and the first one missing decides the id named in the
        // exception. For example, a layout without likeLayout throws with the full resource name
        // of R.id.likeLayout.
        val icon = ViewLookup.findChildViewById(R.id.icon, root) as ImageView?
        if (icon != null) {
            val imgProfile = ViewLookup.findChildViewById(R.id.imgProfile, root) as TopCropImageView?
            if (imgProfile != null) {
                val likeLayout = ViewLookup.findChildViewById(R.id.likeLayout, root) as LinearLayout?
                if (likeLayout != null) {
                    val loadingView = ViewLookup.findChildViewById(R.id.loadingView, root) as LoadingView?
                    if (loadingView != null) {
                        val binding: ConstraintLayout = root as ConstraintLayout
                        val textProfileName = ViewLookup.findChildViewById(R.id.textProfileName, root) as TextView?
                        if (textProfileName != null) {
                            val textAuthInfo = ViewLookup.findChildViewById(R.id.textAuthInfo, root) as TextView?
                            if (textAuthInfo != null) {
                                // binding is assigned only on this path, so every later use of the
                                // lateinit field depends on this view having been created.
                                this.binding = PartyCardBinding(
                                    binding,
                                    icon,
                                    imgProfile,
                                    likeLayout,
                                    loadingView,
                                    binding,
                                    textProfileName,
                                    textAuthInfo
                                )
                                return binding
                            }
                            id = R.id.textAuthInfo
                        } else {
                            id = R.id.textProfileName
                        }
                    } else {
                        id = R.id.loadingView
                    }
                } else {
                    id = R.id.likeLayout
                }
            } else {
                id = R.id.imgProfile
            }
        } else {
            id = R.id.icon
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))

    }

    override fun onDestroyView() {
        // Pairs with the register call in onViewCreated, so the subscription does not outlive the
        // fragment's view.
        EventBus.getDefault().unregister(this);
        super.onDestroyView()
    }


    @Subscribe
    fun onPhotosChangeEvent(event: UpdatePhotoEvent) {
        // Only a change of lock state does any work. Locked to unlocked reloads the plain image
        // and hides the overlay; unlocked to locked reloads it with CornerTransformation(25, 1)
        // and shows the overlay. If the state is unchanged, nothing is reloaded.
        if(photoLocked){
            updateLockState()
            if(!photoLocked){
                Glide.with(this).load(photoId).into(binding.infoView as ImageView)
                binding!!.avatarView!!.visibility = View.GONE
                binding!!.subtitleView!!.visibility = View.GONE
                binding!!.titleView!!.visibility = View.GONE
            }
        }else{
            updateLockState()
            if(photoLocked){
                Glide.with(this).load(
                    photoId
                ).transform(CornerTransformation(25, 1)).into(binding.infoView as ImageView)
                binding!!.avatarView!!.visibility = View.VISIBLE
                binding!!.subtitleView!!.visibility = View.VISIBLE
                binding!!.titleView!!.visibility = View.VISIBLE
            }
        }
    }

    var photoId: String = ""
    var source:String = ""
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        if(arguments!=null){
            // Everything below runs only when a data argument is present; it is resolved to the
            // image URL kept in photoId.
            arguments?.getString("data")?.let {
                userId = arguments?.getString("userId")
                source = arguments?.getString("source") ?:""
                if(arguments!=null&&
                    arguments!!.containsKey("photo_position")){
                    photoPosition = arguments?.getInt("photo_position") ?: -1
                }
                // The card's binding keeps its LoadingView in badgeView (type 22).
                (binding!!.badgeView as LoadingView).showWhiteLoading()
                (binding!!.badgeView as LoadingView).visibility = View.VISIBLE
                // Reset before updateLockState, because that method returns early for sources
                // other than home, im, chat_list and friend_request and would otherwise leave the
                // previous value.
                photoLocked = false
                updateLockState()
                HomePhotoFragment.visibleCache
                photoId = AppHelper.resolveImageUrl(it)
                if (photoLocked) {
                    Glide.with(this).load(
                        photoId
                    ).transform(CornerTransformation(25, 1)).into(binding.infoView as ImageView)
                } else {
                    Glide.with(this).load(photoId).into(binding.infoView as ImageView)
                }
                // A slot locked at creation shows its overlay, as a later lock does.
                val overlay = if (photoLocked) View.VISIBLE else View.GONE
                binding!!.avatarView!!.visibility = overlay
                binding!!.subtitleView!!.visibility = overlay
                binding!!.titleView!!.visibility = overlay
                // Tapping the like layout switches to the loading state (action 0); a touch on the
                // photo records its x before the click that pages (action 1).
                binding!!.likeLayout!!.setOnClickListener(
                    PhotoPagerClickListener(this, 0)
                )
                binding!!.infoView!!.setOnTouchListener(
                    PhotoTouchListener(this)
                )
                binding!!.infoView!!.setOnClickListener(
                    PhotoPagerClickListener(
                        this,
                        1
                    )
                )
                binding!!.subtitleView!!.setOnClickListener(MenuClickListener(23))

                // The placeholder uses She only when isGirl is true; a missing or false argument
                // gives He.
                binding!!.titleView!!.text =  AppHelper.getApplication().getString(
                    R.string.photo_has_been_blocked,
                    if (arguments?.getBoolean("isGirl") == true) "She" else "He"
                )

            }
        }

    }

    var impressionLogged = false
    override fun onResume() {
        super.onResume()
        // The flag limits the picture_impr event to the first resume of this fragment instance.
        if(!impressionLogged){
            impressionLogged = true
            val event = GAEvent("picture_impr").apply { putString("page_name", "view_picture") }
            event.putString("other_user_id", userId)
            event.putInt(photoPosition, "idx")
            // The overlay is hidden exactly when the photo is unlocked, so is_visable is true for
            // an unlocked photo.
            event.putBoolean("is_visable", binding!!.subtitleView!!.visibility == View.GONE)
            event.putString("picture_id", photoId)
            event.putString("source", source!!)
            event.track()
        }
    }


    fun updateLockState() {
        if(source!="home"&&source!="im"&&source!="chat_list"&&source!="friend_request"){
            return
        }
        // max stays 1 when the config value is missing, null or not a number, since the failing
        // cast throws and the exception is swallowed.
        var max = 1
        try {
            val any = AppConfigManager.getAppConfig().increase_the_number_of_photos["the_number_of_photos"]
            max = (any as Number).toInt()
        }catch (e:Exception){
        }
        // Locking applies only while the photo count is at most max. Example with 2 photos and max
        // 3: mode 1 locks only position 2, mode 2 locks positions 2, 3 and any higher, and mode 0
        // or any other value locks none.
        if(LoginModel.currentUser.photos.size<=max){
            when(ConfigValues.getInt("enable_increase_the_number_of_photos",0)){
                0->{

                }
                1->{
                    if(photoPosition==LoginModel.currentUser.photos.size){
                        photoLocked = true
                        return
                    }
                }
                2->{
                    if(photoPosition>=LoginModel.currentUser.photos.size){
                        photoLocked = true
                        return
                    }
                }
            }
        }
        // Reached when the count is above max, for mode 0, or when the position does not match the
        // mode's rule.
        photoLocked = false
    }
}
