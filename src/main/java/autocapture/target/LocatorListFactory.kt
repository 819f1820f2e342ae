package autocapture.target

import app.compose.helpers.ClassUtils
import com.amplitude.android.internal.locators.ComposeViewTargetLocator
import app.logging.ErrorLogger

/**
 * Holds the function that builds the view target locators for a logger.
 */
public object LocatorListFactory {

    /**
     * Builds the locator list; the Compose locator comes first when Compose is available at runtime.
     */
    public val instance: ((logger: ErrorLogger) -> List<ViewTargetLocator>) = { logger ->
        val locators = mutableListOf<ViewTargetLocator>()
        if (ClassUtils.isClassAvailable("androidx.compose.ui.node.Owner", null) &&
            ClassUtils.isClassAvailable("com.amplitude.android.internal.locators.ComposeViewTargetLocator", null)
        ) {
            // only add compose if the dependencies we reflect on actually exist.
            locators.add(ComposeViewTargetLocator(logger))
        }

        locators.add(ViewTargetExtractor())
        locators
    }
}
