package managers

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import app.di.ActivityComponentImpl
import app.di.FragmentComponentImpl
import app.di.SingletonProviders
import app.di.ViewComponentImpl
import app.savedstate.SavedStateHelper
import com.app.tgtg.App
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Creates the component of one activity, fragment or view from the application's graph (app.di) the
 * first time it is asked for, and keeps it. A fragment's component hangs off its activity's.
 */
class ComponentManager private constructor(create: () -> Any) {

    constructor(activity: Activity) : this({
        val appComponent = (activity.application as App).component
        ActivityComponentImpl(appComponent, SingletonProviders(appComponent), activity)
    })

    constructor(fragment: Fragment) : this({
        val activityComponent = (fragment.requireActivity() as GeneratedComponentManager<*>).generatedComponent()
            as ActivityComponentImpl
        FragmentComponentImpl(activityComponent.appComponent, activityComponent.activityModule, activityComponent)
    })

    /** A view's component reaches only the application's graph. */
    constructor(view: View) : this({ ViewComponentImpl((view.context.applicationContext as App).component) })

    private val component by lazy(create)

    private val savedStateHelper = SavedStateHelper()

    fun generatedComponent(): Any = component

    fun savedStateHelper(): SavedStateHelper = savedStateHelper
}
