/*
 * Inflates the animated_base layout for one about page and, each time the page resumes, posts
 * advanceTask to run one second later; onPause removes it, so the task only fires if the page
 * stays resumed that long.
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
import app.ui.binding.AnimatedBaseBinding
import com.app.tgtg.R
import androidx.databinding.DataBindingUtil

class AboutPageFragment : Fragment() {
    var binding: AnimatedBaseBinding? = null
    /**
     * Bound to the looper of the thread that creates the fragment; the !! throws if that thread
     * has none.
     */
    val handler = Handler(Looper.myLooper()!!)
    val advanceTask = j_2(this, 12)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val animatedBaseBinding = DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(inflater, R.layout.animated_base, container, false, null) as AnimatedBaseBinding
        this.binding = animatedBaseBinding
        return animatedBaseBinding.root
    }

    override fun onPause() {
        super.onPause()
        this.handler.removeCallbacks(this.advanceTask)
    }

    override fun onResume() {
        super.onResume()
        // Runs the page task one second after the page becomes visible
        this.handler.postDelayed(this.advanceTask, 1000L)
    }
}
