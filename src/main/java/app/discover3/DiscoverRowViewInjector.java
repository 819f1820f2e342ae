package app.discover3;

/**
 * A binding of the view component (app.di): the discover rows reach the graph through it. It declares no
 * members.
 */
public interface DiscoverRowViewInjector {
}
