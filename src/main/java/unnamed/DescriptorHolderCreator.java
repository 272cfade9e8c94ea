/*
 * Writes a DescriptorHolder into a Parcel as one field, tag 2, inside an object header. It reads
 * the holder back by scanning tagged fields up to the end position that the header records.
 */
package unnamed;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

/**
 * A {@link Parcelable.Creator} for {@link DescriptorHolder}.
 */
public class DescriptorHolderCreator implements Parcelable.Creator {
  static void writeEntity(DescriptorHolder desc, Parcel into, int flags) {
    // The start position returned here must be handed to finishObjectHeader once the field is
    // written, so the two calls bracket the body.
    int start = ParcelWriter.beginObjectHeader(into);
    ParcelWriter.writeParcelable(into, 2, desc.descriptor, flags, false);
    ParcelWriter.finishObjectHeader(into, start);
  }

  public DescriptorHolder readFromParcel(Parcel from) {
    int end = ParcelReader.readObjectEnd(from);
    ParcelFileDescriptor descriptor = null;
    // Fields may arrive in any order. If tag 2 is missing, descriptor stays null; if it repeats,
    // the last value wins.
    while (from.dataPosition() < end) {
      int header = ParcelReader.readHeader(from);
      switch (ParcelReader.getFieldId(header)) {
        case 2:
          descriptor = ParcelReader.createParcelable(from, header, ParcelFileDescriptor.CREATOR);
          break;
        default:
          // Unknown tags are skipped rather than rejected, so a parcel carrying extra fields still
          // reads.
          ParcelReader.skipUnknownField(from, header);
          break;
      }
    }
    // A field that read past the end leaves the position beyond end, which is rejected here.
    if (from.dataPosition() != end) {
      throw new ParcelReader.ReadException("Overread allowed size end=" + end, from);
    }
    return new DescriptorHolder(descriptor);
  }

  public DescriptorHolder[] createArray(int size) {
    return new DescriptorHolder[size];
  }

  @Override
  public Object createFromParcel(Parcel from) {
    return readFromParcel(from);
  }

  @Override
  public Object[] newArray(int size) {
    return createArray(size);
  }
}
