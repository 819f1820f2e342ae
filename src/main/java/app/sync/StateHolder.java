/*
 * Holds two object lists created with each instance; start appends HelperConstants.initialValue to
 * the primary list, and each further call appends it again.
 */
package app.sync;

import app.collections.ObjectList;
import app.helpers.HelperConstants;

public final class StateHolder {

    public final ObjectList primaryStore;
    public final ObjectList secondaryStore;

    {
        primaryStore = new ObjectList();
        secondaryStore = new ObjectList();
    }

    public final void start() {
        primaryStore.add(HelperConstants.initialValue);
    }
}
