package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.zzbv;

public final class IntervalCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end, firstCode, secondCode;
		end = SafeParcelReader.s(parcel);
		long secondTimestamp = -1;
		long firstTimestamp = secondTimestamp;
		firstCode = 1;
		secondCode = 1;

		while (parcel.dataPosition() < end) {
			int header = parcel.readInt();
			char field = (char) header;
			if (field != '\u0001') {
				if (field != '\u0002') {
					if (field != '\u0003') {
						if (field != '\u0004') {
							SafeParcelReader.r(parcel, header);
						} else {
							secondTimestamp = SafeParcelReader.p(parcel, header);
						}
					} else {
						firstTimestamp = SafeParcelReader.p(parcel, header);
					}
				} else {
					secondCode = SafeParcelReader.o(parcel, header);
				}
			} else {
				firstCode = SafeParcelReader.o(parcel, header);
			}
		}

		SafeParcelReader.h(parcel, end);
		return new zzbv(firstCode, secondCode, firstTimestamp, secondTimestamp);
	}

	@Override
	public final Object[] newArray(int n) {
		return new zzbv[n];
	}
}
