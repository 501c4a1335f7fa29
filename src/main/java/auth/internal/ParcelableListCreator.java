/*
 * Rebuilds a ParcelableList by reading fields until the end position, keeping field 1 as the item
 * list and skipping every other field.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class ParcelableListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.o(parcel);
        ArrayList arrayList = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Field 1 holds the item list; everything else is skipped
            if ((65535 & readInt) != 1) {
                SafeParcelReader.n(parcel, readInt);
            } else {
                arrayList = SafeParcelReader.f(parcel, readInt, authdata.ItemCreator.CREATOR);
            }
        }
        SafeParcelReader.g(parcel, end);
        // If field 1 never appears, arrayList stays null and the constructor substitutes an empty
        // list; if it appears twice, the later one wins.
        return new ParcelableList(arrayList);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelableList[size];
    }
}
