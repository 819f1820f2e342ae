/*
 * Declares no members, so implementing it adds no methods or behaviour.
 */
package app.orderview.surprisebag;

public interface OrderViewObserver {
}
