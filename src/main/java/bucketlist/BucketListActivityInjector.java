package bucketlist;

/**
 * A binding of the activity component (app.di): the classes that it serves reach the graph through it. It
 * declares no members.
 */
public interface BucketListActivityInjector {
}
