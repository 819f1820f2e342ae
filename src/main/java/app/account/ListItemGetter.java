/*
 * Wraps a list as a one-argument function of an index. invoke converts the argument to an int and
 * reads that element, discarding it, so a call succeeds or throws depending only on whether the
 * index is valid.
 */
package app.account;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListItemGetter implements Function1 {
    /**
     * Chooses a branch of invoke. Every branch performs the same read, so any value, including
     * ones above 17, behaves identically.
     */
    public final int type;
    /**
     * Held by reference and read on each call, so changes made to the list after construction are
     * seen by later calls.
     */
    public final List items;

    public ListItemGetter(List list, int i) {
        this.type = i;
        this.items = list;
    }

    // Reads the item at the index but always yields null.
    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0: {
                // The argument must be a Number, or the cast throws ClassCastException. intValue
                // truncates, so a Long 3 and a Double 3.9 both read index 3.
                int index = ((Number) obj).intValue();
                // List.get throws IndexOutOfBoundsException for an index below 0 or at least the
                // size. On a five-element list, 4 reads normally and 5 throws.
                this.items.get(index);
                break;
            }
            case 1: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                break;
            }
            case 2: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                break;
            }
            case 3: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                break;
            }
            case 4: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                break;
            }
            case 5: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                break;
            }
            case 6: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                break;
            }
            case 7: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                break;
            }
            case 8: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                break;
            }
            case 9: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                break;
            }
            case 10: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                break;
            }
            case 11: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                break;
            }
            case 12: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                break;
            }
            case 13: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                break;
            }
            case 14: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                break;
            }
            case 15: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                break;
            }
            case 16: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                break;
            }
            case 17: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                break;
            }
            // Covers any type not listed above, with the same read.
            default: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                break;
            }
        }
        return null;
    }
}
