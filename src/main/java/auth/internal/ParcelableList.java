/*
 * Parcelable holder for a list of items, written as field 1 within a header block and read back by
 * ParcelableListCreator.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class ParcelableList extends parcel.ParcelableBase {
    public static final Parcelable.Creator<ParcelableList> CREATOR = new ParcelableListCreator();

    public final List items;

    public ParcelableList(ArrayList items) {
        // A null argument becomes an empty list, so items is never null when written.
        this.items = (items == null) ? new ArrayList() : items;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int pos = parcelwriter.ParcelWriter.beginHeader(dest, 20293);
        parcelwriter.ParcelWriter.writeList(dest, 1, items);
        parcelwriter.ParcelWriter.endHeader(dest, pos);
    }
}
