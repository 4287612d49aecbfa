/*
 * Full-screen transparent dialog that announces a CP level upgrade. The model is read lazily from
 * the fragment arguments under KEY. onCreateView inflates the layout and packs its required views
 * into a VariantViewBinding, throwing if any view is absent. onViewCreated then fills the title,
 * level icon, background, both avatars and the privilege image from the model and the cpLevels
 * table, and hands the button to CongratsClickListener. binding is only set in onCreateView, so
 * nothing may read it before then.
 */
package com.sylabex.party.couple

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.VariantViewBinding
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.ofo.business.home.view.GradientTextViewV2
import app.common.CommonHelper
import image.loadImageSimple
import viewutil.ViewFinder

class CpUpgradeCongratsDialog(
) : BaseDialogFragment() {
    /**
     * Reading this before onCreateView has assigned it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VariantViewBinding

    /**
     * The model is resolved on first use; the cast throws if the arguments are missing or hold no
     * PartyCpUpgradeModel under KEY.
     */
    private val model: PartyCpUpgradeModel by lazy {
        arguments?.getSerializable(KEY) as PartyCpUpgradeModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_AppCompat_Transparent_No_Title_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_party_couple_congrats_upgrade, null, false)
        // Binds every required child view; the first one missing is reported by its resource name.
        var id = R.id.bg_iv
        // Each `return@run` leaves the block with id still naming the lookup that failed, which is
        // what the error message below reports.
        run {
            val coverImage = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.congrats_btn
            val congratsBtn = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.left_avatar
            val leftAvatar = ViewFinder.findChildViewById(id, view) as LitCornerImageView? ?: return@run
            id = R.id.left_avatar_frame
            val leftAvatarFrame = ViewFinder.findChildViewById<View>(id, view) ?: return@run
            id = R.id.level_iv
            val secondaryView = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.privilege_iv
            val privilegeIv = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.right_avatar
            val rightAvatar = ViewFinder.findChildViewById(id, view) as LitCornerImageView? ?: return@run
            id = R.id.right_avatar_frame
            val rightAvatarFrame = ViewFinder.findChildViewById<View>(id, view) ?: return@run
            id = R.id.title_tv
            val bottomBar = ViewFinder.findChildViewById(id, view) as GradientTextViewV2? ?: return@run
            // The argument order matters, because the extension getters at the end of the file
            // read these views back by field. The cast throws ClassCastException if the layout
            // root is not a ConstraintLayout.
            binding = VariantViewBinding(
                view as ConstraintLayout, coverImage, congratsBtn, leftAvatar, leftAvatarFrame,
                secondaryView, privilegeIv, rightAvatar, rightAvatarFrame, bottomBar, 2
            )
            return binding.rootLayout
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            // Clears the window background each time the dialog starts.
            CommonHelper.setWindowBackgroundColor(Color.TRANSPARENT, it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = model
        // A level outside 1 to 8 has no entry, so the title, colours, level icon and background
        // stay as the layout defines them, while the avatars and the button are still set up.
        levels[model.curr_level]?.let {
            // Example: sender "Christopher" (11 chars) becomes "Christo...", and level 3 inserts
            // "Sweet CP" as the third format argument.
            binding.titleGradient.text = getString(
                R.string.cp_upgrade_congrats_txt, shortNickName(model.sender_info?.nickname ?: ""),
                shortNickName(model.receiver_info?.nickname ?: ""), it.title
            )
            binding.titleGradient.setColors(
                Color.parseColor("#FF63C9"),
                Color.parseColor("#FF4B86")
            )
            binding.levelImage.setImageResource(it.levelRes)
            binding.coverImage.setBackgroundResource(it.bgRes)
        }
        loadImageSimple(model.sender_info?.avatar, binding.leftAvatar)
        loadImageSimple(model.receiver_info?.avatar, binding.rightAvatar)
        loadImageSimple(model.privilege, binding.privilegeIv)
        // Click handling is delegated, with the button, this dialog and the model passed in.
        binding.congratsBtn.setOnClickListener(
            CongratsClickListener(
                binding.congratsBtn,
                this,
                model,
                1
            )
        )
    }

    /**
     * Every access returns the same shared companion map, not a copy.
     */
    private val levels: LinkedHashMap<Int, LevelRes> get() = cpLevels

    companion object {
        /** The CP levels, 1 to 8: icon, upgrade background and name. The CP home shows them too. */
        val cpLevels: LinkedHashMap<Int, LevelRes> = linkedMapOf(
            1 to LevelRes(R.drawable.ic_cp_level_1, R.drawable.bg_cp_upgrade_1, "New CP"),
            2 to LevelRes(R.drawable.ic_cp_level_2, R.drawable.bg_cp_upgrade_2, "Love CP"),
            3 to LevelRes(R.drawable.ic_cp_level_3, R.drawable.bg_cp_upgrade_3, "Sweet CP"),
            4 to LevelRes(R.drawable.ic_cp_level_4, R.drawable.bg_cp_upgrade_4, "Sincere CP"),
            5 to LevelRes(R.drawable.ic_cp_level_5, R.drawable.bg_cp_upgrade_5, "Torrid CP"),
            6 to LevelRes(R.drawable.ic_cp_level_6, R.drawable.bg_cp_upgrade_6, "Diamond CP"),
            7 to LevelRes(R.drawable.ic_cp_level_7, R.drawable.bg_cp_upgrade_7, "Honor CP"),
            8 to LevelRes(R.drawable.ic_cp_level_8, R.drawable.bg_cp_upgrade_8, "Allure CP"),
        )

        /**
         * The model must be stored under this key in the arguments before the dialog is created.
         */
        private const val KEY = "key_party_lover_letter_model"

        /**
         * Names longer than 7 chars keep their first 7 plus "...", so "Alexandria" (10) becomes
         * "Alexand...". Names of 7 chars or fewer, including an empty name, are returned
         * unchanged.
         */
        private fun shortNickName(name: String): String {
            return if (name.length > 7) {
                val prefix = name.substring(0, 7)
                "$prefix..."
            } else {
                name
            }
        }
    }

}

// The views onCreateView looks up, under the names this dialog reads them by (VariantViewBinding
// keeps them in its generic fields, in constructor order).
private val VariantViewBinding.coverImage get() = ivActRatio as ImageView
/**
 * The button needs no cast; each getter below casts its field and throws ClassCastException if the
 * binding holds a different view type there.
 */
private val VariantViewBinding.congratsBtn get() = tvNickName
private val VariantViewBinding.leftAvatar get() = tvActName as LitCornerImageView
private val VariantViewBinding.levelImage get() = vAvatar as ImageView
private val VariantViewBinding.privilegeIv get() = llRatio as ImageView
private val VariantViewBinding.rightAvatar get() = llAvatar as LitCornerImageView
private val VariantViewBinding.titleGradient get() = llContent as GradientTextViewV2
