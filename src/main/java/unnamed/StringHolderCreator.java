/*
 * Writes a StringHolder's text as field tag 2 within an object header. It reads the text back by
 * walking tagged fields until the header's recorded end and skipping unknown tags.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A {@link Parcelable.Creator} for {@link StringHolder}.
 */
public class StringHolderCreator implements Parcelable.Creator {
  static void writeEntity(StringHolder target, Parcel dest, int flags) {
    int start = ParcelWriter.beginObjectHeader(dest);
    ParcelWriter.writeString(dest, 2, target.text, false);
    ParcelWriter.finishObjectHeader(dest, start);
  }

  public StringHolder readFromParcel(Parcel from) {
    int end = ParcelReader.readObjectEnd(from);
    String text = null;
    // A parcel without tag 2 yields a holder whose text is null, and a repeated tag keeps the last
    // string read.
    while (from.dataPosition() < end) {
      int header = ParcelReader.readHeader(from);
      switch (ParcelReader.getFieldId(header)) {
        case 2:
          text = ParcelReader.createString(from, header);
          break;
        default:
          ParcelReader.skipUnknownField(from, header);
          break;
      }
    }
    // Testing for inequality rather than less-than also catches a field that read past the
    // recorded end.
    if (from.dataPosition() != end) {
      throw new ParcelReader.ReadException("Overread allowed size end=" + end, from);
    }
    return new StringHolder(text);
  }

  public StringHolder[] createArray(int size) {
    return new StringHolder[size];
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
