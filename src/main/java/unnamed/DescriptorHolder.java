/*
 * Carries a ParcelFileDescriptor across a Parcel: writing, and the reading done by CREATOR, both
 * go through DescriptorHolderCreator instead of the base class's empty-object form.
 */
package unnamed;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.internal.zzme;

/**
 * A {@link Parcelable} for a file descriptor.
 */
@zzme
public class DescriptorHolder extends AbstractParcelable {
  public static final Parcelable.Creator<DescriptorHolder> CREATOR = new DescriptorHolderCreator();

  ParcelFileDescriptor descriptor;

  public DescriptorHolder(ParcelFileDescriptor descriptor) {
    this.descriptor = descriptor;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    DescriptorHolderCreator.writeEntity(this, dest, flags);
  }
}
