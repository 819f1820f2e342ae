package app.profile

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.StateFlow

/** Starts the activity [T] from this one. */
inline fun <reified T : Activity> Activity.startActivity() {
    startActivity(Intent(this, T::class.java))
}

/** The flow's value as state, collected only while the lifecycle is at least started. */
@Composable
fun <T> StateFlow<T>.collectAsStateLifecycleAware(): State<T> = collectAsStateWithLifecycle()
