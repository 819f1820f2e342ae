package vi;

/**
 * A binding of the activity component and the activity-retained component and the fragment component and the view component (app.di): the classes that it serves reach the graph through it. It
 * declares no members.
 */
public interface BaseBinding {
}
