/*
 * Empty interface that declares no members and adds no behaviour.
 */
package charityorder;

public interface CharityOrderActivityInjector {
}
