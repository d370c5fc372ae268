package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LastLocationRequest;

public final class LastLocationRequestCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int parcelPosition;
		int mode;
		long granularity = Long.MAX_VALUE;
		parcelPosition = SafeParcelReader.s(parcel);
		mode = 0;
		boolean instance = false;
		while (parcel.dataPosition() < parcelPosition) {
			int position = parcel.readInt();
			char header = (char) position;
			if (header != '\u0001') {
				if (header != '\u0002') {
					if (header != '\u0003') {
						SafeParcelReader.r(parcel, position);
					} else {
						instance = SafeParcelReader.i(parcel, position);
					}
				} else {
					mode = SafeParcelReader.o(parcel, position);
				}
			} else {
				granularity = SafeParcelReader.p(parcel, position);
			}

		}
		SafeParcelReader.h(parcel, parcelPosition);
		return new LastLocationRequest(granularity, mode, instance);
	}

	@Override
	public final Object[] newArray(int n) {
		return new LastLocationRequest[n];
	}
}
