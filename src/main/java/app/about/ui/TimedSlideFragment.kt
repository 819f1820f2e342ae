/*
 * Inflates the animated_base_two layout for a timed slide and keeps a handler on the creating
 * thread's looper; onPause removes any pending run of hideTask from that handler.
 */
package app.about.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.j_2
import androidx.fragment.app.Fragment
import app.ui.binding.AnimatedBaseTwoBinding
import com.app.tgtg.R
import androidx.databinding.DataBindingUtil

class TimedSlideFragment : Fragment() {
    var binding: AnimatedBaseTwoBinding? = null
    val handler = Handler(Looper.myLooper()!!)
    /**
     * removeCallbacks matches by instance, so this one object must be the one posted for onPause
     * to cancel it.
     */
    val hideTask = j_2(this, 13)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val animatedBaseTwoBinding = DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(inflater, R.layout.animated_base_two, container, false, null) as AnimatedBaseTwoBinding
        this.binding = animatedBaseTwoBinding
        return animatedBaseTwoBinding.root
    }

    override fun onPause() {
        super.onPause()
        this.handler.removeCallbacks(this.hideTask)
    }
}
