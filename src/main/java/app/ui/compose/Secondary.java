/*
 * OrderComponents variant carrying an order count, with value equality. Two objects are equal when
 * they are the same instance, or both Secondary with the same numberOfOrders. hashCode is the
 * count itself, so equal objects hash alike. toString passes the count, a prefix and a closing
 * parenthesis to StringFormatter.format.
 */
package app.ui.compose;

import app.order.ui2.OrderComponents;

import app.ui.wrappers.StringFormatter;

public final class Secondary extends OrderComponents {
    public final int numberOfOrders;

    public Secondary(int numberOfOrders) {
        this.numberOfOrders = numberOfOrders;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof Secondary) || this.numberOfOrders != ((Secondary) other).numberOfOrders) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.numberOfOrders;
    }

    @Override
    public final String toString() {
        return StringFormatter.format(this.numberOfOrders, "Secondary(numberOfOrders=", ")");
    }
}
