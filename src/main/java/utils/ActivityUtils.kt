package utils

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Patterns
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.AnimRes
import androidx.core.app.ActivityOptionsCompat
import com.app.tgtg.R

/** Whether [email] is an e-mail address. */
fun isValidEmail(email: String?): Boolean = !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

/** Hides the soft keyboard from the activity's focused view. */
fun hideKeyboard(activity: Activity) {
    val view = activity.currentFocus ?: activity.window.decorView
    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}

/** Tells the user that a request failed, with the error's message where it has one. */
fun showError(activity: Activity, error: Throwable) {
    Toast.makeText(activity, error.message ?: activity.getString(R.string.error_generic), Toast.LENGTH_LONG).show()
}

/** The options that start an activity with the given enter and exit animations. */
fun transitionOptions(activity: Activity, @AnimRes enter: Int, @AnimRes exit: Int): Bundle? =
    ActivityOptionsCompat.makeCustomAnimation(activity, enter, exit).toBundle()
