/*
 * Delivers a wrapped value at most once: the first take returns it, and later takes return null.
 */
package util.once;

public final class OneShotValue {
    public boolean consumed;
    public final Object value;

    public OneShotValue(Object obj) {
        this.value = obj;
    }

    public final Object take() {
        if (this.consumed) {
            return null;
        }
        this.consumed = true;
        return this.value;
    }
}
