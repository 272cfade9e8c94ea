/*
 * Reads ParcelWriter's format. A header int is split by getFieldId and readSize into an id and a
 * size, and each typed reader checks that size before it reads. readObjectEnd gives the position
 * where an object's fields stop, and skipUnknownField passes over a field by its size alone.
 * Readers of object values jump to the recorded end afterwards, so a payload read that stops short
 * of its size does not misplace the next header.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Reads the fields that ParcelWriter writes. A field of size 0 reads as null.
 */
public final class ParcelReader {

    private ParcelReader() {
    }

    /** A parcel that does not hold what its headers say. */
    public static class ReadException extends RuntimeException {
        public ReadException(String message, Parcel parcel) {
            super(message + " (position " + parcel.dataPosition() + " of " + parcel.dataSize() + ")");
        }
    }

    public static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    public static int getFieldId(int header) {
        // The id is the low 16 bits and the size the high 16: header 0x00040003 is field 3 with
        // size 4.
        return header & 0xFFFF;
    }

    static int readSize(Parcel parcel, int header) {
        int size = header >>> 16;
        // A size of 0xFFFF means the real size is in the next int, which ParcelWriter fills in
        // after writing a payload of unknown length.
        return size == ParcelWriter.LONG_SIZE ? parcel.readInt() : size;
    }

    /** Reads an object header and returns the position at which the object ends. */
    public static int readObjectEnd(Parcel parcel) {
        int header = readHeader(parcel);
        if (getFieldId(header) != ParcelWriter.OBJECT_HEADER) {
            throw new ReadException("Expected object header, got " + Integer.toHexString(header), parcel);
        }
        // The size counts from just after the size int, so end lies past the object's fields; an
        // end before the current position or past the data is rejected.
        int end = readSize(parcel, header) + parcel.dataPosition();
        if (end < parcel.dataPosition() || end > parcel.dataSize()) {
            throw new ReadException("Size read is invalid end=" + end, parcel);
        }
        return end;
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    private static void expectSize(Parcel parcel, int header, int expected) {
        int size = readSize(parcel, header);
        if (size != expected) {
            throw new ReadException("Expected size " + expected + " got " + size, parcel);
        }
    }

    public static int readInt(Parcel parcel, int header) {
        // An int field whose header gives any other size throws instead of misreading the bytes.
        expectSize(parcel, header, 4);
        return parcel.readInt();
    }

    public static long readLong(Parcel parcel, int header) {
        expectSize(parcel, header, 8);
        return parcel.readLong();
    }

    public static float readFloat(Parcel parcel, int header) {
        expectSize(parcel, header, 4);
        return parcel.readFloat();
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        return readInt(parcel, header) != 0;
    }

    /** Returns the position after the field, or -1 for an empty (null) field. */
    private static int fieldEnd(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // Size 0 is how ParcelWriter writes a null when asked to, so it reads back as null.
        return size == 0 ? -1 : parcel.dataPosition() + size;
    }

    public static String createString(Parcel parcel, int header) {
        int end = fieldEnd(parcel, header);
        if (end < 0) {
            return null;
        }
        String value = parcel.readString();
        // Jumping to end makes the next header read start where the writer's size says this field
        // stops.
        parcel.setDataPosition(end);
        return value;
    }

    public static Bundle createBundle(Parcel parcel, int header) {
        int end = fieldEnd(parcel, header);
        if (end < 0) {
            return null;
        }
        Bundle value = parcel.readBundle(ParcelReader.class.getClassLoader());
        parcel.setDataPosition(end);
        return value;
    }

    public static <T> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int end = fieldEnd(parcel, header);
        if (end < 0) {
            return null;
        }
        T value = creator.createFromParcel(parcel);
        parcel.setDataPosition(end);
        return value;
    }

    public static ArrayList<String> createStringList(Parcel parcel, int header) {
        int end = fieldEnd(parcel, header);
        if (end < 0) {
            return null;
        }
        ArrayList<String> value = parcel.createStringArrayList();
        parcel.setDataPosition(end);
        return value;
    }
}
