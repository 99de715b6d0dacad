/*
 * Rebuilds a FileTraversal from a Parcel by reading the folder name and then the file list, in
 * that order. The order must match the order in which the fields were written, because a Parcel is
 * read sequentially.
 */
package com.zenvevan;

import android.os.Parcel;
import android.os.Parcelable;

class FileTraversalCreator implements Parcelable.Creator{

	@Override
	public FileTraversal createFromParcel(Parcel source) {
		return readFromParcel(source);
	}

	@Override
	public FileTraversal[] newArray(int size) {
		return newTraversalArray(size);
	}
	
	public FileTraversal readFromParcel(Parcel source){
		FileTraversal result = new FileTraversal();
		result.fileName = source.readString();
		// The list elements are unparcelled with FileTraversal's class loader.
		result.files = source.readArrayList(FileTraversal.class.getClassLoader());
		return result;
	}

	public FileTraversal[] newTraversalArray(int count){
		return null;
	}
}
