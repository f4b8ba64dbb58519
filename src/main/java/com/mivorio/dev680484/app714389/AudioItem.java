/*
 * Parcelable item with no fields: writeToParcel writes nothing and createFromParcel reads nothing
 * back, so each item taken from a broadcast is a new empty instance, equal in content to any
 * other.
 */
package com.mivorio.dev680484.app714389;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The item that the audio service sends with its broadcasts.
 */
public class AudioItem implements Parcelable {
	public static final Creator<AudioItem> CREATOR = new Creator<AudioItem>() {
		@Override
		public AudioItem createFromParcel(Parcel source) {
			return new AudioItem();
		}

		@Override
		public AudioItem[] newArray(int size) {
			return new AudioItem[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
