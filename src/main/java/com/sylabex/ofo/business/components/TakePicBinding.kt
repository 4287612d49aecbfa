package com.sylabex.ofo.business.components

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Views of the picture source sheet (TakePicDialog): the gallery (countView), camera (photo) and
 * Facebook (facebookPhoto) options, and the optional tips block (title, tempIv1/2, tip1Tv/2Tv,
 * uploadPicBg).
 */
class TakePicBinding(
    val rootLayout: ConstraintLayout,
    val facebookPhoto: TextView,
    val photo: TextView,
    val countView: TextView,
    val tempIv1: ImageView,
    val tempIv2: ImageView,
    val tip1Tv: TextView,
    val tip2Tv: TextView,
    val title: TextView,
    val uploadPicBg: ImageView,
    val extraImage: ImageView,
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
