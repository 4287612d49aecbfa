/*
 * Shows a bottom sheet for the party session's music player. It binds its child views by ID, reads
 * the session's MusicController and fills in the title, artist, play state, elapsed and total
 * time, and a seek bar. onViewCreated dismisses at once unless there is a controller with a
 * current or pending-download track; otherwise it stores that controller in playbackState, then
 * wires the listeners and calls updateMusicInfo. While a track's status is 1, a ValueAnimator
 * moves the seek bar from the mixing position to the duration in real time. Every path that
 * starts, refreshes or tears down the view cancels the previous animator first, so at most one
 * runs.
 */
package app.host

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dispatch.ActionRunnable
import app.eventbus.Subscribe
import app.ui.binding.AvatarVariantBinding
import app.views.ViewFinder
import com.applovin.exoplayer2.ui.AnimatedProgressListener
import com.jaygoo.widget.RangeSeekBar
import com.sylabex.ofo.business.components.BaseBottomSheetDialog
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.PartyMusicHolder
import com.sylabex.party.PartyModel as PartyManager
import com.sylabex.party.ReleaseControllerEvent
import com.sylabex.party.discover.DiscoverClickListener
import com.sylabex.party.music.MusicController
import com.sylabex.party.music.entity.MusicInfo
import kotlin.jvm.internal.Ref

class MusicPlayerDialog : BaseBottomSheetDialog() {
    lateinit var binding: AvatarVariantBinding
    /**
     * Bound to the main looper, so delayed runnables run on the UI thread; onDestroyView clears
     * everything posted here.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Set only in onViewCreated after the null check; setupProgressBar dereferences it with !!, so
     * it must be assigned before that call.
     */
    var playbackState: MusicController? = null
    /**
     * The running progress animation or null; it is always cancelled and nulled before a
     * replacement is created.
     */
    var progressAnimator: ValueAnimator? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and attachToRoot false, so the returned root is the inflated
        // view itself.
        val inflate = inflater.inflate(2131559294, null, false)

        // Fails like a generated view binding when a required child view is absent
        fun missingView(id: Int): Nothing {
            val resourceName = inflate.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        // Each lookup casts to a nullable type so that an absent child reaches missingView; a
        // child of the wrong type would throw ClassCastException instead.
        val avatarImage = ViewFinder.findChildViewById(2131364359, inflate) as ImageView?
            ?: missingView(2131364359)
        val nameView = ViewFinder.findChildViewById(2131364360, inflate) as TextView?
            ?: missingView(2131364360)
        val sectionLayoutTwo = ViewFinder.findChildViewById(2131364363, inflate) as RangeSeekBar?
            ?: missingView(2131364363)
        val labelOne = ViewFinder.findChildViewById(2131364364, inflate) as TextView?
            ?: missingView(2131364364)
        val labelTwo = ViewFinder.findChildViewById(2131364365, inflate) as TextView?
            ?: missingView(2131364365)
        val labelThree = ViewFinder.findChildViewById(2131364367, inflate) as TextView?
            ?: missingView(2131364367)
        val bottomLayout = ViewFinder.findChildViewById(2131364368, inflate) as ImageView?
            ?: missingView(2131364368)
        val labelFour = ViewFinder.findChildViewById(2131364639, inflate) as ImageView?
            ?: missingView(2131364639)
        val labelFive = ViewFinder.findChildViewById(2131364640, inflate) as ImageView?
            ?: missingView(2131364640)
        val labelSix = ViewFinder.findChildViewById(2131364641, inflate) as ImageView?
            ?: missingView(2131364641)
        val inputFieldOne = ViewFinder.findChildViewById(2131364642, inflate) as ImageView?
            ?: missingView(2131364642)
        val inputFieldTwo = ViewFinder.findChildViewById(2131364644, inflate) as ConstraintLayout?
            ?: missingView(2131364644)
        val sectionLayoutOne = ViewFinder.findChildViewById(2131364645, inflate) as LinearLayout?
            ?: missingView(2131364645)
        val inputFieldThree = ViewFinder.findChildViewById(2131365199, inflate) as RangeSeekBar?
            ?: missingView(2131365199)
        val inputFieldFour = ViewFinder.findChildViewById(2131365613, inflate) as ImageView?
            ?: missingView(2131365613)

        // The inflated root must be a LinearLayout, because the binding takes it as its root.
        val root = inflate as LinearLayout
        this.binding = AvatarVariantBinding(
            root,
            avatarImage,
            nameView,
            sectionLayoutTwo,
            labelOne,
            labelTwo,
            labelThree,
            bottomLayout,
            labelFour,
            labelFive,
            labelSix,
            inputFieldOne,
            inputFieldTwo,
            sectionLayoutOne,
            inputFieldThree,
            inputFieldFour
        )
        return root
    }

    override fun onDestroyView() {
        // The animator is cancelled before super.onDestroyView so its update listener stops firing
        // once the views are gone.
        val valueAnimator = this.progressAnimator
        if (valueAnimator != null) {
            valueAnimator.cancel()
        }
        this.progressAnimator = null
        // A null token removes every pending runnable, including any the music update handler
        // posted with a 200 ms delay.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    @Subscribe
    fun onMusicUpdate(event: PartyMusicHolder) {
        // Each music event stops the current animation and schedules follow-up work 200 ms later;
        // a burst of events posts one runnable per event, and only onDestroyView removes them.
        val valueAnimator = this.progressAnimator
        if (valueAnimator != null) {
            valueAnimator.cancel()
        }
        this.progressAnimator = null
        handler.postDelayed(ActionRunnable(this, 26), 200)
    }

    @Subscribe
    fun onReleaseController(event: ReleaseControllerEvent) {
        // Uses the state-loss variant so the sheet can close even after the host has saved its
        // state.
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val musicController =
            PartyManager.getInstance().currentSession?.musicPlayer
        // A controller alone is not enough: it needs a current or a pending-download track, or the
        // sheet closes before any listener is attached.
        if (musicController == null || (musicController.currentMusic == null && musicController.pendingDownloadMusic == null)) {
            dismiss()
            return
        }
        this.playbackState = musicController
        // Must follow the assignment above, because setupProgressBar reads playbackState with !!.
        setupProgressBar()
        val bVar: AvatarVariantBinding = this.binding
        // With no track yet there is nothing to seek, so the bar gets no listener.
        createSeekListener()?.let { (bVar.sectionLayoutTwo as RangeSeekBar).setOnRangeChangedListener(it) }
        val bVar2: AvatarVariantBinding = this.binding
        (bVar2.labelSix as ImageView).setOnClickListener(PlayerActionClickListener(this, 0))
        (bVar2.labelSix as ImageView).setImageResource(getPlayModeIcon())
        val bVar3: AvatarVariantBinding = this.binding
        bVar3.avatarImage.setOnClickListener(PlayerActionClickListener(this, 1))
        val bVar4: AvatarVariantBinding = this.binding
        (bVar4.inputFieldFour as ImageView).setOnClickListener(
            PlayerActionClickListener(
                this,
                2
            )
        )
        val bVar5: AvatarVariantBinding = this.binding
        val imageView = bVar5.inputFieldOne as ImageView
        // These listeners receive the clicked view as well as the dialog.
        imageView.setOnClickListener(PlaybackClickListener(imageView, this, 0))
        val bVar6: AvatarVariantBinding = this.binding
        val imageView2 = bVar6.labelFive as ImageView
        imageView2.setOnClickListener(PlaybackClickListener(imageView2, this, 1))
        val bVar7: AvatarVariantBinding = this.binding
        (bVar7.bottomLayout as ImageView).setOnClickListener(
            PlayerActionClickListener(
                this,
                3
            )
        )
        // Runs last, so the labels and the seek listener are set once every click listener is in
        // place.
        updateMusicInfo()
    }

    private fun setupProgressBar() {
        try {
            val bVar: AvatarVariantBinding = this.binding
            (bVar.inputFieldThree as RangeSeekBar).setRange(0.0f, 100.0f, 1.0f)
            val bVar2: AvatarVariantBinding = this.binding
            val rangeSeekBar = bVar2.inputFieldThree as RangeSeekBar
            val musicController = this.playbackState!!
            rangeSeekBar.setProgress(musicController.rtcEngine.getAudioMixingPublishVolume().toFloat())
        } catch (e: Exception) {
            // Any failure here, including a null controller, is logged rather than thrown, so the
            // sheet still opens.
            handleControllerError(e)
        }
    }

    private fun handleControllerError(e: Exception) {
        // Only a non-empty message is kept; a null or empty message leaves sb2 empty and nothing
        // is logged.
        val objArr = arrayOf(e.message)
        val sb = StringBuilder()
        for (str in objArr) {
            if (!TextUtils.isEmpty(str)) {
                sb.append(str)
            }
        }
        val sb2 = sb.toString()
        val tag = "PlayFloatWindows"
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(sb2)) {
            LogUtils.log(3, 2, tag, sb2)
        }
    }

    /** Seeks the controller's current (or downloading) track; null while there is none. */
    private fun createSeekListener(): MusicSeekBarListener? {
        val controller = playbackState ?: return null
        // Falls back to the pending-download track, the same order that updateMusicInfo uses.
        val track = controller.currentMusic ?: controller.pendingDownloadMusic ?: return null
        // A fresh IntRef per listener, so listeners never share that counter.
        return MusicSeekBarListener(controller, this, track, Ref.IntRef())
    }

    private fun getPlayModeIcon(): Int {
        // A missing controller is treated as mode 1, and every mode other than 0 and 1 shares the
        // last icon.
        val i = this.playbackState?.playMode ?: 1
        return when (i) {
            0 -> 2131690632
            1 -> 2131690630
            else -> 2131690631
        }
    }

    fun updateMusicInfo() {
        val currentSession = PartyManager.getInstance().currentSession
        val musicPlayer = currentSession?.musicPlayer
        // The panels are shown when either track exists; if musicPlayer is null, both checks fail
        // and the else branch hides them.
        if ((musicPlayer?.currentMusic != null || musicPlayer?.pendingDownloadMusic != null)) {
            val bVar: AvatarVariantBinding = this.binding
            (bVar.inputFieldTwo as ConstraintLayout).visibility = View.VISIBLE
            (bVar.sectionLayoutOne as LinearLayout).visibility = View.VISIBLE
            val playbackController = this.playbackState
            // These texts come from playbackState, but they are overwritten just below from the
            // session's current controller.
            val labelMusic = playbackController?.currentMusic ?: playbackController?.pendingDownloadMusic
            if (labelMusic != null) {
                val bVar2: AvatarVariantBinding = this.binding
                (bVar2.labelThree as TextView).setText(labelMusic.title)
                val bVar3: AvatarVariantBinding = this.binding
                (bVar3.nameView as TextView).setText(labelMusic.artist)
            }
            // The branch condition already ensured that the session and its player are non-null
            // and that one of the two tracks exists.
            val localController: MusicController = currentSession!!.musicPlayer!!
            val current: MusicInfo =
                localController.currentMusic ?: localController.pendingDownloadMusic!!
            val bVar4: AvatarVariantBinding = this.binding
            (bVar4.labelThree as TextView).setText(current.title)
            val bVar5: AvatarVariantBinding = this.binding
            (bVar5.labelThree as TextView).setSelected(true)
            val bVar6: AvatarVariantBinding = this.binding
            (bVar6.nameView as TextView).setText(current.artist)
            val bVar7: AvatarVariantBinding = this.binding
            (bVar7.labelFour as ImageView).setImageResource(
                if ((current.status == 1)) {
                    2131690634
                } else {
                    2131690636
                }
            )
            val rtcEngine = localController.rtcEngine
            val bVar8: AvatarVariantBinding = this.binding
            (bVar8.labelOne as TextView).setText(formatTime((rtcEngine.getAudioMixingCurrentPosition().toLong() / 1000).toInt()))
            val bVar9: AvatarVariantBinding = this.binding
            (bVar9.labelTwo as TextView).setText(formatTime((rtcEngine.getAudioMixingDuration() / 1000L).toInt()))
            try {
                val bVar10: AvatarVariantBinding = this.binding
                val rangeSeekBar = bVar10.sectionLayoutTwo as RangeSeekBar
                // The upper bound is the duration in milliseconds; a zero or negative duration
                // becomes 1 so the range is never empty. Seek-bar exceptions are printed, not
                // rethrown.
                val f = if (rtcEngine.getAudioMixingDuration().toLong() > 0.0f) {
                    rtcEngine.getAudioMixingDuration().toLong().toFloat()
                } else {
                    1.0f
                }
                rangeSeekBar.setRange(0.0f, f, rangeSeekBar.minInterval)
                val bVar11: AvatarVariantBinding = this.binding
                (bVar11.sectionLayoutTwo as RangeSeekBar).setProgress(rtcEngine.getAudioMixingCurrentPosition().toLong().toFloat())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Playing: animate from the current position to the end. Otherwise the existing
            // animation is stopped so the bar stays still.
            if (current.status == 1) {
                startProgressAnimation(
                    rtcEngine.getAudioMixingCurrentPosition().toLong().toInt(),
                    rtcEngine.getAudioMixingDuration().toLong().toInt()
                )
            } else {
                val valueAnimator = this.progressAnimator
                if (valueAnimator != null) {
                    valueAnimator.cancel()
                }
                this.progressAnimator = null
            }
            val bVar11: AvatarVariantBinding = this.binding
            (bVar11.sectionLayoutTwo as RangeSeekBar).setOnRangeChangedListener(
                MusicSeekBarListener(
                    localController,
                    this,
                    current,
                    Ref.IntRef()
                )
            )
            val bVar12: AvatarVariantBinding = this.binding
            val imageView = bVar12.labelFour as ImageView
            // This listener receives the session and the track, along with the view and this
            // dialog.
            imageView.setOnClickListener(
                DiscoverClickListener(
                    imageView,
                    current,
                    currentSession,
                    this,
                    1
                )
            )
        } else {
            val bVar13: AvatarVariantBinding = this.binding
            (bVar13.inputFieldTwo as ConstraintLayout).visibility = View.GONE
            val bVar14: AvatarVariantBinding = this.binding
            (bVar14.sectionLayoutOne as LinearLayout).visibility = View.GONE
        }
    }

    /**
     * i is the start and i3 the end position, both in milliseconds as passed by updateMusicInfo.
     */
    fun startProgressAnimation(i: Int, i3: Int) {
        val valueAnimator = this.progressAnimator
        if (valueAnimator != null) {
            valueAnimator.cancel()
        }
        this.progressAnimator = null
        // With no remaining time there is nothing to animate; the old animator is already
        // cancelled at this point.
        if (i3 <= i) {
            return
        }
        val bVar: AvatarVariantBinding = this.binding
        (bVar.sectionLayoutTwo as RangeSeekBar).setRange(
            0.0f,
            i3.toFloat(),
            (bVar.sectionLayoutTwo as RangeSeekBar).minInterval
        )
        val ofInt = ValueAnimator.ofInt(i, i3)
        this.progressAnimator = ofInt
        if (ofInt != null) {
            // The duration equals the remaining milliseconds, so with a linear interpolator the
            // value advances in step with playback. For example, position 30000 and duration
            // 180000 give a 150000 ms animation.
            ofInt.setDuration((i3 - i).toLong())
        }
        val valueAnimator2 = this.progressAnimator
        if (valueAnimator2 != null) {
            valueAnimator2.setInterpolator(LinearInterpolator())
        }
        val valueAnimator3 = this.progressAnimator
        if (valueAnimator3 != null) {
            // The listener receives every animated value between i and i3.
            valueAnimator3.addUpdateListener(AnimatedProgressListener(this, 5))
        }
        val valueAnimator4 = this.progressAnimator
        if (valueAnimator4 != null) {
            valueAnimator4.start()
        }
    }

    companion object {
        @JvmStatic
        fun formatTime(i: Int): String {
            val i2 = ((i / 60) % 60)
            val i3 = i % 60
            val sb = StringBuilder()
            // Zero-pads single digits so both fields always have two characters, for example 7
            // seconds gives "00:07".
            sb.append(if (i2 >= 10) "" else "0")
            sb.append(i2)
            sb.append(':')
            sb.append(if (i3 >= 10) "" else "0")
            sb.append(i3)
            return sb.toString()
        }
    }
}
