/*
 * Lets the signed-in user edit their party profile. onCreate gives each row a click listener,
 * starts four LiveData observers, then binds LoginModel.currentUser straight away. Avatar and
 * cover uploads go through the companion helpers: each posts a PartyLoadingRunnable on the main
 * looper after 200 ms, then hands the local path to a view model as a Uri. The matching observer
 * calls hideLoading and redraws. A cover result leads to a fresh getUserInfo call, whose reply
 * comes back through userInfoLiveData into bindUserInfo.
 */
package com.sylabex.party

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.recyclerview.widget.GridLayoutManager
import com.didi.drouter.annotation.Router
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.login.viewmodels.LoginViewModel
import com.sylabex.ofo.photopicker.ActivityAvatarPicker
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.dialog.home.ChangeAvatarDialog
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.viewmodels.PartyUserDetailModel
import image.loadImageSimple
import views.ViewFinder

/**
 * The signed-in user's party profile editor (route /party/editProfile): avatar (ChangeAvatarDialog),
 * cover photos (CoverAdapter; up to MAX_COVERS), name, bio, country and titles, each opening its
 * editor through PartyProfileClickListener / PartyItemClickListener.
 */
@Router(host = ".*", path = "/party/editProfile", scheme = ".*")
class PartyProfileEditActivity : Hilt_PartyProfileEditActivity<PartyProfileEditBinding>() {

    val loginViewModel: LoginViewModel by viewModels()
    val userDetailModel: PartyUserDetailModel by viewModels()
    /**
     * The profile last passed to bindUserInfo. It is null until onCreate binds currentUser. An
     * avatar result writes its file id into this object in place.
     */
    var userInfo: UserInfo? = null
    /** Size in KiB of the last image picked for upload (set by PartyUploadCallback). */
    var blurryRatio = 0f
    val imagePicker = ActivityAvatarPicker(this)
    /**
     * Read from the display metrics on every access, not cached, so it follows the current
     * configuration.
     */
    val windowWidth: Int get() = resources.displayMetrics.widthPixels
    /**
     * Created on first access, which happens in onCreate when the grid gets its adapter.
     */
    private val coverAdapter by lazy { CoverAdapter(this) }

    companion object {
        /**
         * Caps the cover grid. showUserInfo adds the add tile only below this count, and
         * updateCoverPhotos trims a batch to the free slots.
         */
        const val MAX_COVERS = 6

        /** Uploads the picked avatar; a null path or a closing screen is ignored. */
        fun uploadAvatar(activity: PartyProfileEditActivity, path: String?) {
            // Returns before anything is posted, so a finishing or destroyed screen never gets the
            // delayed loading runnable or the upload.
            if (path == null || activity.isDestroyed || activity.isFinishing) return
            Handler(Looper.getMainLooper()).postDelayed(PartyLoadingRunnable(activity, 1), 200L)
            activity.loginViewModel.updatePicIgnoreFaceCheck(path.toUri())
        }

        /** Uploads the picked cover photo into the next free slot. */
        fun uploadCover(activity: PartyProfileEditActivity, path: String?) {
            // The next slot is the size of the cached user's list, and a null list gives slot 0.
            // For example, with two covers the new photo goes to index 2.
            uploadCoverAt(activity, path, LoginModel.currentUser.coverPhotoList?.size ?: 0)
        }

        /** Uploads the picked cover photo into the given slot. */
        private fun uploadCoverAt(activity: PartyProfileEditActivity, path: String?, index: Int) {
            if (path == null || activity.isDestroyed || activity.isFinishing) return
            Handler(Looper.getMainLooper()).postDelayed(PartyLoadingRunnable(activity, 1), 200L)
            activity.userDetailModel.updateCoverPhoto(path.toUri(), index)
        }
    }

    override fun createBinding(inflater: LayoutInflater): PartyProfileEditBinding =
        PartyProfileEditBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.back.setOnClickListener(PartyProfileClickListener(this, 0))
        binding.name.setOnClickListener(PartyProfileClickListener(this, 1))
        binding.bio.setOnClickListener(PartyProfileClickListener(this, 2))
        binding.country.setOnClickListener(PartyProfileClickListener(this, 3))
        binding.titles.setOnClickListener(PartyItemClickListener(binding.titles, this, 2))
        binding.avatar.setOnClickListener(PartyItemClickListener(binding.avatar, this, 1))
        // Three columns, so the maximum of six covers fills two rows.
        binding.covers.layoutManager = GridLayoutManager(this, 3)
        binding.covers.adapter = coverAdapter

        LiveDataUtils.observe(this, loginViewModel.picResult) {
            hideLoading()
            // A result counts as success only when code is 0 and file_id is set. Any other result
            // shows its errorMsg as a toast, and shows nothing if errorMsg is null.
            if (it.code == 0 && it.file_id != null) {
                // A successful avatar result is dropped if no profile has been bound yet.
                userInfo?.let { user ->
                    user.avatar = it.file_id!!
                    showUserInfo(user)
                }
            } else {
                it.errorMsg?.let { msg -> ToastUtils.showToast(msg) }
            }
        }
        // Cover uploads and deletions end in the signed-in user's refreshed profile.
        LiveDataUtils.observe(this, userDetailModel.coverPhotoLiveData) {
            hideLoading()
            // The reply reaches the userInfoLiveData observer below, which calls bindUserInfo.
            userDetailModel.getUserInfo(LoginModel.currentUser.virtual_uid)
        }
        LiveDataUtils.observe(this, loginViewModel.userInfoResult) {
            hideLoading()
            bindUserInfo(it)
        }
        // Unlike the other observers, this one does not call hideLoading.
        LiveDataUtils.observe(this, userDetailModel.userInfoLiveData) { bindUserInfo(it) }
        // Fills the screen from the cached user before any server reply arrives.
        bindUserInfo(LoginModel.currentUser)
    }

    fun bindUserInfo(info: UserInfo) {
        userInfo = info
        showUserInfo(info)
    }

    fun showUserInfo(user: UserInfo) {
        loadImageSimple(user.avatar, binding.avatar)
        binding.name.text = user.nickname
        binding.bio.text = user.bio
        // Nulls are dropped and the rest joined by a space. For example, only v_country "X" gives
        // "X", and both null give "".
        binding.country.text = listOfNotNull(user.v_country_emoji, user.v_country).joinToString(" ")
        val covers = ArrayList<PartyAction>()
        // Null entries are skipped, so the tile count follows the non-null covers only.
        user.coverPhotoList?.filterNotNull()?.forEach { covers.add(CoverInfo(it)) }
        // With 2 covers the grid shows 3 tiles. With 6 covers it shows 6 tiles and no add tile.
        if (covers.size < MAX_COVERS) covers.add(PartyAddAction.INSTANCE)
        coverAdapter.setList(covers)
    }

    fun pickAvatar() {
        ViewFinder.showDialog(this, ChangeAvatarDialog())
    }

    /** Uploads each picked cover photo (its local file path). */
    fun updateCoverPhotos(photos: List<String>) {
        // Each picked photo gets its own slot after the existing covers. For example, with 4
        // covers and 3 photos picked, take(2) uploads to slots 4 and 5. If start is 6 or more,
        // coerceAtLeast makes it take(0), so nothing is uploaded. Each upload posts its own
        // loading runnable.
        val start = LoginModel.currentUser.coverPhotoList?.size ?: 0
        photos.take((MAX_COVERS - start).coerceAtLeast(0))
            .forEachIndexed { i, path -> uploadCoverAt(this, path, start + i) }
    }
}
