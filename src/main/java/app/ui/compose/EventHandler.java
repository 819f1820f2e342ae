/*
 * Contract for an event: each implementation reports its NotificationType and whether it is
 * enabled, and acts on a MainScreenBinding.
 */
package app.ui.compose;

import app.ui.binding.MainScreenBinding;

public abstract class EventHandler {
    public abstract void handleEvent(MainScreenBinding binding);

    public abstract NotificationType getType();

    public abstract boolean isEnabled();
}
