package autocapture.target

import app.logging.ErrorLogger

/**
 * Returns the factory itself; callers still pass a logger to build the list.
 */
public object LocatorListSupplier {


    /**
     * Supplies the locator list factory.
     */
    public val instance: () -> ((ErrorLogger) -> List<ViewTargetLocator>) = { LocatorListFactory.instance }

}
