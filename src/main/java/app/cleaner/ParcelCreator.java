/*
 * Parcelable creator that rebuilds a CacheScanManager from a Parcel and allocates typed
 * CacheScanManager arrays for the platform.
 */
package app.cleaner;

import android.os.Parcel;

public final class ParcelCreator implements android.os.Parcelable.Creator<CacheScanManager> {
	@Override
	public CacheScanManager createFromParcel(Parcel parcel) {
		return new CacheScanManager(parcel);
	}

	@Override
	public CacheScanManager[] newArray(int size) {
		return new CacheScanManager[size];
	}
}
