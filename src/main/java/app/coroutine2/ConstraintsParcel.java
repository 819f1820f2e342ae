/*
 * A marker interface that adds nothing to Android's Parcelable contract.
 */
package app.coroutine2;

import android.os.Parcelable;

public interface ConstraintsParcel extends Parcelable {
}
