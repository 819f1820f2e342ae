/*
 * Stateless OrderComponents variant, used through its one shared INSTANCE.
 */
package app.ui.compose;

import app.order.ui2.OrderComponents;

public final class Primary extends OrderComponents {
    public static final Primary INSTANCE = new Primary();
}
