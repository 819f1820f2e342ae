/*
 * Marker value with one shared instance, where any two NullRequestData objects compare equal.
 */
package app.ui6;

public final class NullRequestData {
    public static final NullRequestData instance = new NullRequestData();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NullRequestData)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash is consistent with equals, since all instances are equal.
        return 2113961193;
    }

    @Override
    public final String toString() {
        return "NullRequestData";
    }
}
