/*
 * Wraps one string for passing through a Parcel. Writing delegates to StringHolderCreator, and the
 * CREATOR instance rebuilds the holder from field tag 2.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.zzme;

/**
 * A {@link Parcelable} for a String.
 */
@zzme
public class StringHolder extends AbstractParcelable {
  public static final Parcelable.Creator<StringHolder> CREATOR = new StringHolderCreator();

  /**
   * Package-private, so StringHolderCreator reads it directly when writing.
   */
  String text;

  /**
   * Constructs a new instance.
   */
  public StringHolder(String text) {
    this.text = text;
  }

  public String getText() {
    return text;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    StringHolderCreator.writeEntity(this, dest, flags);
  }
}
