/*
 * Callback fired on failure that carries no detail about the error.
 */
package app.ui6;

public interface ErrorListener {
    void onError();
}
