package V9;

/**
 * A binding of the activity component (app.di): the classes that it serves reach the graph through it. It
 * declares no members; it is the rating screen's, which casts its component to RatingComponent.
 */
public interface ItemViewModelBinding extends app.item.viewmodel.RatingComponent {
}
