/*
 * Returns whatever Job was last written to its volatile field, or null before any write.
 */
package app.ui6;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;

public final class ScopeHolderImpl implements ScopeHolder {
    public volatile CompletableJob job;

    @Override
    public final Job getScope() {
        return this.job;
    }
}
