package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationRequest;

public final class LocationRequestCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int parcelPosition;
		int numUpdates;
		boolean explicitFastest;
		long expireAt;
		long interval;
		long fastestInterval;
		int priority;
		float smallestDisplacement;
		long maxWaitTime;
		boolean waitForAccurate;

		priority = 102;
		interval = 3600000;
		expireAt = Long.MAX_VALUE;
		explicitFastest = false;
		numUpdates = Integer.MAX_VALUE;
		smallestDisplacement = 0.0f;
		maxWaitTime = 0;
		waitForAccurate = false;
		fastestInterval = 600000;
		int parcelResult = SafeParcelReader.s(parcel);
		while (parcel.dataPosition() < parcelResult) {
			int parcelPosition2 = parcel.readInt();
			parcelPosition = (char) parcelPosition2;
			if (parcelPosition != '\u0001') {
				if (parcelPosition != '\u0002') {
					if (parcelPosition != '\u0003') {
						if (parcelPosition != '\u0004') {
							if (parcelPosition != '\u0005') {
								if (parcelPosition != '\u0006') {
									if (parcelPosition != '\u0007') {
										if (parcelPosition != '\b') {
											if (parcelPosition != '\t') {
												SafeParcelReader.r(parcel, parcelPosition2);
												continue;
											}
											waitForAccurate = SafeParcelReader.i(parcel, parcelPosition2);
											continue;
										}
										maxWaitTime = SafeParcelReader.p(parcel, parcelPosition2);
										continue;
									}
									smallestDisplacement = SafeParcelReader.l(parcel, parcelPosition2);
									continue;
								}
								numUpdates = SafeParcelReader.o(parcel, parcelPosition2);
								continue;
							}
							expireAt = SafeParcelReader.p(parcel, parcelPosition2);
							continue;
						}
						explicitFastest = SafeParcelReader.i(parcel, parcelPosition2);
						continue;
					}
					fastestInterval = SafeParcelReader.p(parcel, parcelPosition2);
					continue;
				}
				interval = SafeParcelReader.p(parcel, parcelPosition2);
				continue;
			}
			priority = SafeParcelReader.o(parcel, parcelPosition2);
		}


		SafeParcelReader.h(parcel, parcelResult);
		return new LocationRequest(priority, interval, fastestInterval, explicitFastest, expireAt, numUpdates, smallestDisplacement, maxWaitTime, waitForAccurate);
	}
	
	@Override
	public final Object[] newArray(int n) { return new LocationRequest[n]; }
}
