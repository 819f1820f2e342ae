/*
 * Exposes a coroutine Job through getScope.
 */
package app.ui6;

import kotlinx.coroutines.Job;

public interface ScopeHolder {
    Job getScope();
}
