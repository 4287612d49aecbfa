/*
 * Shows one cover from a list of URLs in an ImageView that is the fragment's root. setCover stores
 * the index and list and, if they are valid, loads the image and attaches a CoverClickListener.
 * onViewCreated loads from whatever values are stored at that time and attaches a
 * DebouncedClickListener instead. Whichever of the two runs last decides the listener left on the
 * view.
 */
package com.sylabex.party.coverphoto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.sylabex.compat.BaseFragment2
import com.sylabex.ofo.business.login.DebouncedClickListener
import com.sylabex.party.ranking.ToastUtils
import app.ui.binding.MultiViewBinding
import image.loadImageSimple

class CoverPageFragment : BaseFragment2(){

    var binding: MultiViewBinding? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_cover_page, null, false)
        if (view == null){
            throw NullPointerException("rootView")
        }else {
            this.binding = MultiViewBinding(view as ImageView, view as ImageView, 4)
            val root = binding!!.root
            return root
        }
    }
    /**
     * -1 means the index is not set yet. With the empty default list, an onViewCreated before
     * setCover only shows the error toast.
     */
    var position : Int = -1
    var covers : List<String> = ArrayList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Valid only when 0 <= position < covers.size. For example, 3 covers accept 0..2, so
        // position 3 shows the toast and leaves the image empty.
        if (position < 0 || covers.isNullOrEmpty() || position >= covers.size){
            ToastUtils.showToast(0, "cover_photo data error", false)
            return
        }
        var imageView = binding!!.root as ImageView
        loadImageSimple(covers[position], imageView)
        imageView = binding!!.root as ImageView
        imageView.setOnClickListener(DebouncedClickListener(imageView, this, 5))
    }
    /**
     * Needs onCreateView to have run first, because binding!! throws while binding is null. The
     * values are stored before the check, so later reads see them even when they are invalid.
     */
    fun setCover(position: Int,covers: ArrayList<String>): Unit{
        this.position = position
        this.covers = covers
        if (position < 0 || covers.isNullOrEmpty() || position >= covers.size){
            ToastUtils.showToast(0, "cover_photo data error", false)
            return
        }
        var imageView = binding!!.root as ImageView
        loadImageSimple(covers[position], imageView)
        imageView = binding!!.root as ImageView
        // The listener gets the same list and index, which it forwards to the reporter on click.
        imageView.setOnClickListener(CoverClickListener(imageView, this, position, covers))
    }


    companion object {
        const val defaultValue: Int = 0
    }
}
