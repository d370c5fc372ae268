package app.location;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationResult;

import java.util.List;

public final class LocationResultCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int parcelResult;
		parcelResult = SafeParcelReader.s(parcel);
		List<Location> list = LocationResult.q;

		while (parcel.dataPosition() < parcelResult) {
			int position2 = parcel.readInt();
			char header = (char) position2;
			if (header != '\u0001') {
				SafeParcelReader.r(parcel, position2);
			} else {
				list = SafeParcelReader.g(parcel, position2, Location.CREATOR);
			}
		}


		SafeParcelReader.h(parcel, parcelResult);
		return new LocationResult(list);
	}

	@Override
	public final Object[] newArray(int n) {
		return new LocationResult[n];
	}
}
