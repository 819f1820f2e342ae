package app.login.charity;

/**
 * A binding of the activity component (app.di) for OblaRelActivity, which casts its component to it. It declares no
 * members.
 */
public interface OblaRelComponent {
}
