/*
 * Represents one fixed error: all ErrorState instances are equal, share a hash code and print the
 * same string.
 */
package ui.error;

public final class ErrorState extends AboutQuizCallback {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // null fails instanceof, so equals(null) returns false.
        if (!(obj instanceof ErrorState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 2132018205;
    }

    @Override
    public final String toString() {
        return "Error(message=2132018205)";
    }
}
