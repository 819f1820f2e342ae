package app.discover3;

/**
 * A binding of the view component (app.di): the classes that it serves reach the graph through it. It
 * declares no members.
 */
public interface DiscoverListBinding {
}
