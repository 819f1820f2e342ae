package sociallogin

import android.widget.Toast
import androidx.fragment.app.Fragment
import com.app.tgtg.R

/**
 * Stand-in for the log-in through Google or Facebook, whose sign-in services can't be had here: it tells the user
 * that this log-in is not available and closes, so that the landing screen stays with its other choices.
 */
class SocialLoginFragment : Fragment() {

    override fun onStart() {
        super.onStart()
        Toast.makeText(requireContext(), R.string.login_social_unavailable, Toast.LENGTH_LONG).show()
        parentFragmentManager.beginTransaction().remove(this).commit()
    }
}
