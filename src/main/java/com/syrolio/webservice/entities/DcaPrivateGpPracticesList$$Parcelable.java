/*
 * Serializes a DcaPrivateGpPracticesList to an Android Parcel and rebuilds it, using Parceler's
 * identity tracking. The write and read methods must stay in step field for field. Each object is
 * written as an integer identity followed by its contents, or by that identity alone if it was
 * already written. The reader uses the same keys to return the instance it already built. Each
 * practice in the list is delegated to DcaGpPrivatePractice$$Parcelable with the same identity
 * map, so shared instances are written once.
 */
package com.syrolio.webservice.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DcaPrivateGpPracticesList$$Parcelable implements Parcelable, ParcelWrapper<com.syrolio.webservice.entities.DcaPrivateGpPracticesList> {

    /**
     * The wrapped list object, returned unchanged by getParcel.
     */
    private com.syrolio.webservice.entities.DcaPrivateGpPracticesList dcaPrivateGpPracticesList$$0;

    public DcaPrivateGpPracticesList$$Parcelable(com.syrolio.webservice.entities.DcaPrivateGpPracticesList dcaPrivateGpPracticesList$$2) {
        dcaPrivateGpPracticesList$$0 = dcaPrivateGpPracticesList$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // Each top-level write starts a new identity map, so identity numbering restarts for every
        // parcel.
        write(dcaPrivateGpPracticesList$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.syrolio.webservice.entities.DcaPrivateGpPracticesList dcaPrivateGpPracticesList$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // getKey returns -1 for an object not yet written. Any other value means it was already
        // written, and only that number is emitted as a back-reference.
        int identity$$0 = identityMap$$0.getKey(dcaPrivateGpPracticesList$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // The new identity is written before the contents, because read consumes the identity
            // first and only then reads fields.
            parcel$$1.writeInt(identityMap$$0.put(dcaPrivateGpPracticesList$$1));
            if (dcaPrivateGpPracticesList$$1.gpPractices == null) {
                // -1 marks a null list, while 0 marks an empty list. read restores null for any
                // negative count.
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(dcaPrivateGpPracticesList$$1.gpPractices.size());
                for (com.syrolio.webservice.entities.DcaGpPrivatePractice dcaGpPrivatePractices$$0 : dcaPrivateGpPracticesList$$1.gpPractices) {
                    // Passing the same identity map lets a practice that appears twice be written
                    // in full only once.
                    DcaGpPrivatePractice$$Parcelable.write(dcaGpPrivatePractices$$0, parcel$$1, flags$$0, identityMap$$0);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public com.syrolio.webservice.entities.DcaPrivateGpPracticesList getParcel() {
        return dcaPrivateGpPracticesList$$0;
    }

    public static final Parcelable.Creator<DcaPrivateGpPracticesList$$Parcelable> CREATOR = new Parcelable.Creator<DcaPrivateGpPracticesList$$Parcelable>() {

        @Override
        public DcaPrivateGpPracticesList$$Parcelable createFromParcel(Parcel parcel$$2) {
            // Reading also starts with a new identity map, matching writeToParcel.
            return new DcaPrivateGpPracticesList$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public DcaPrivateGpPracticesList$$Parcelable[] newArray(int size) {
            return new DcaPrivateGpPracticesList$$Parcelable[size];
        }
    };

    public static com.syrolio.webservice.entities.DcaPrivateGpPracticesList read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3.readInt();
        // A known identity is either still reserved, which means its object is still being built
        // and the reference loops back into it, or already finished, in which case the earlier
        // instance is returned.
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (com.syrolio.webservice.entities.DcaPrivateGpPracticesList) identityMap$$1.get(identity$$1);
        }
        // The slot is reserved and the empty object registered before the fields are read, so
        // nested reads that refer back to this list find it in the map.
        int key$$0 = identityMap$$1.reserve();
        com.syrolio.webservice.entities.DcaPrivateGpPracticesList dcaPrivateGpPracticesList$$3 = new com.syrolio.webservice.entities.DcaPrivateGpPracticesList();
        identityMap$$1.put(key$$0, dcaPrivateGpPracticesList$$3);
        int int$$0 = parcel$$3.readInt();
        java.util.ArrayList<com.syrolio.webservice.entities.DcaGpPrivatePractice> arrayList$$0;
        if (int$$0 < 0) {
            arrayList$$0 = null;
        } else {
            // The list is pre-sized to the count written by write, and exactly that many practices
            // are then read.
            arrayList$$0 = new ArrayList<com.syrolio.webservice.entities.DcaGpPrivatePractice>(int$$0);
            for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
                arrayList$$0.add((com.syrolio.webservice.entities.DcaGpPrivatePractice) DcaGpPrivatePractice$$Parcelable.read(parcel$$3, identityMap$$1));
            }
        }
        dcaPrivateGpPracticesList$$3.gpPractices = arrayList$$0;
        // Registers the finished object under the identity read from the parcel, so later
        // back-references with that number return this same instance.
        identityMap$$1.put(identity$$1, dcaPrivateGpPracticesList$$3);
        return dcaPrivateGpPracticesList$$3;
    }
}
