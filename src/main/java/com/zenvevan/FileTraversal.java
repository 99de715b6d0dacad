package com.zenvevan;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One image folder: its name and the absolute paths of its pictures.
 */
public class FileTraversal implements Parcelable {
	public String fileName;
	public List files = new ArrayList();

	public static final Parcelable.Creator CREATOR = new FileTraversalCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(fileName);
		dest.writeList(files);
	}
}
