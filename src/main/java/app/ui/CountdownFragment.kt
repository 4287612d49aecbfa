package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * The screen whose countdown CountDownTickTimer mode 0 drives: binding.secondaryView shows the time
 * left as HH:MM:SS, 00:00:00 once it has run out.
 */
class CountdownFragment : Fragment() {
    lateinit var binding: CountdownBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val countdown = TextView(inflater.context)
        binding = CountdownBinding(countdown, countdown)
        return binding.root
    }

    /** The screen's root and its countdown text. */
    class CountdownBinding(val root: View, val secondaryView: TextView)
}
