/*
 * Shows the photo grid of the Facebook album picker and tracks the user's selection. onViewCreated
 * reads the mode and limit from the arguments, wires the confirm and preview buttons to
 * FacebookAlbumClickListener and sets up a four-column list. It also sends an asynchronous Graph
 * request for the user's albums, whose JSON goes to a callback built on the view model, and
 * renders each photos update into the list. selectedPaths is the state shared with the click
 * listener, which reads it when posting or previewing.
 */
package com.sylabex.ofo.photopicker.facebookalbum

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.ofo.business.chat.family.MultiCallbackAdapter as ChatMultiCallbackAdapter
import com.sylabex.bill.MultiCallbackAdapter
import app.ui.binding.PartyBoostBinding
import androidx.activity.result.contract.ActivityResultContracts
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.AccessToken
import views.ViewFinder

class FacebookAlbumFragment : HiltFaceBookAlbumFragment() {
    companion object{
        const val ZERO = 0
    }
    var singlePhotoPicker = true
    var maxSelectCount = 0
    lateinit var binding: PartyBoostBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; binding must be assigned here because onViewCreated and the
        // click listener both use it.
        val view = inflater.inflate(2131558842, null, false)
        // Id of the next view to look up, reported when it is missing
        var missingId = 2131362943
        val bottomLayout: FrameLayout? = ViewFinder.findChildView(2131362943, view)
        if (bottomLayout != null) {
            missingId = 2131364480
            val listView: OfoListView? = ViewFinder.findChildView(2131364480, view)
            if (listView != null) {
                missingId = 2131364974
                val recyclerView: RecyclerView? = ViewFinder.findChildView(2131364974, view)
                if (recyclerView != null) {
                    missingId = 2131365699
                    val firstLabel: TextView? = ViewFinder.findChildView(2131365699, view)
                    if (firstLabel != null) {
                        missingId = 2131365995
                        val secondLabel: TextView? = ViewFinder.findChildView(2131365995, view)
                        if (secondLabel != null) {
                            // The root must be a ConstraintLayout, or this cast throws.
                            binding = PartyBoostBinding(view as ConstraintLayout, bottomLayout, listView, recyclerView, firstLabel, secondLabel, 18)
                            return binding.asConstraintLayout()
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    val viewModel by viewModels<PhotoListViewModel>()

    /**
     * A linked set keeps selection order and holds each path once, so adding the same photo twice
     * still leaves one entry.
     */
    val selectedPaths = linkedSetOf<String>()
    val previewWidth = 330f
    val previewHeight = 440f
    /**
     * Created on first use in onViewCreated, after binding exists.
     */
    private val adapter by lazy {
        PhotoAdapter(this, FacebookAlbumFragmentInjector(this))
    }
    /**
     * Registered as a property initializer, which meets the rule that activity result launchers be
     * registered before the fragment is created.
     */
    val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ChatMultiCallbackAdapter(this, 25))
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an arguments bundle the picker is single; with a bundle, a missing key reads as
        // false.
        singlePhotoPicker = arguments?.getBoolean("singlePhotoPicker",false) ?: true
        if (!singlePhotoPicker){
            // The limit is read only in multi mode; single mode keeps 0.
            maxSelectCount = arguments?.getInt("maxSelectCount",9) ?: 9
        }
        binding.flBottom.visibility = if (singlePhotoPicker) View.GONE else View.VISIBLE
        binding.tvConfirm.setOnClickListener(FacebookAlbumClickListener(this, 0))
        binding.tvPreview.setOnClickListener(FacebookAlbumClickListener(this, 1))
        binding.listView.recyclerView.layoutManager = GridLayoutManager(context, 4)
        binding.listView.recyclerView.addItemDecoration(PhotoSpacingDecoration())
        binding.listView.recyclerView.adapter = adapter
        binding.listView.setLoadDataListener(
            MultiCallbackAdapter(this, 16)
        )
        binding.listView.setEnableRefresh(false)
        // Refresh is off, and load-more may fire even when the first page does not fill the
        // screen.
        binding.listView.setEnableLoadMoreWhenContentNotFull(true)
        // Asks the Graph API for the current user's albums
        val albumViewModel = viewModel
        val albumsCallback = ChatMultiCallbackAdapter(albumViewModel, 26)
        // The "me" request; its JSON body goes to the view model's albums callback.
        val request = GraphRequest.newGraphPathRequest(AccessToken.getCurrentAccessToken(), "me", object : GraphRequest.Callback {
            override fun onCompleted(graphResponse: GraphResponse) = albumsCallback.onCompleted(graphResponse.jsonObject)
        })
        val parameters = Bundle()
        // Graph field syntax asking for the albums edge of me, with only each album's type field.
        parameters.putString("fields", "albums{type}")
        request.parameters = parameters
        request.executeAsync()
        // Each emission replaces the list data and passes whether it was a load-more page and
        // whether more remain.
        LiveDataUtils.observe(this, viewModel.photos){
            binding.listView.setData(it.data, it.loadMore, it.hasMore)
        }
    }
}
