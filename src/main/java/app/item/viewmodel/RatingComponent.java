package app.item.viewmodel;

/**
 * A binding of the activity component (app.di) for the rating screen (RatingActivity), which casts its component to
 * it. It declares no members.
 */
public interface RatingComponent {
}
