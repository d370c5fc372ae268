package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.zzbv;

public final class LocationAvailabilityCreator implements Parcelable.Creator {
	
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int parcelPosition;
		zzbv[] zzbvs;
		long timestamp;

		int parcelResult = SafeParcelReader.s(parcel);
		zzbvs = null;
		timestamp = 0L;
		int code = 1000;
		int secondStatus = 1;
		int firstStatus = 1;
		while (parcel.dataPosition() < parcelResult) {
			int header = parcel.readInt();
			parcelPosition = (char) header;
			if (parcelPosition != '\u0001') {
				if (parcelPosition != '\u0002') {
					if (parcelPosition != '\u0003') {
						if (parcelPosition != '\u0004') {
							if (parcelPosition != '\u0005') {
								if (parcelPosition != '\u0006') {
									SafeParcelReader.r(parcel, header);
									continue;
								}
								// field 6 is read and discarded
								SafeParcelReader.i(parcel, header);
								continue;
							}
							zzbvs = SafeParcelReader.f(parcel, header, zzbv.CREATOR);
							continue;
						}
						code = SafeParcelReader.o(parcel, header);
						continue;
					}
					timestamp = SafeParcelReader.p(parcel, header);
					continue;
				}
				secondStatus = SafeParcelReader.o(parcel, header);
				continue;
			}
			firstStatus = SafeParcelReader.o(parcel, header);
		}
		SafeParcelReader.h(parcel, parcelResult);
		return new LocationAvailability(code, firstStatus, secondStatus, timestamp, zzbvs);
	}
	
	@Override
	public final Object[] newArray(int n) { return new LocationAvailability[n]; }
}
