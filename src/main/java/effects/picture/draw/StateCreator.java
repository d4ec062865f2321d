/*
 * Parcelable.Creator that rebuilds ParcelableState objects from a Parcel; the untyped interface
 * methods delegate to typed helpers, so arrays come back as ParcelableState[].
 */
package effects.picture.draw;

import android.os.Parcel;
import android.os.Parcelable;

class StateCreator implements Parcelable.Creator
{
	public ParcelableState newState (Parcel in)
	{
		return new ParcelableState (in);
	}
	
	public ParcelableState [] newStateArray (int size)
	{
		return new ParcelableState [size];
	}
	
	@Override
	public Object createFromParcel (Parcel source)
	{
		
		return newState (source);
	}

	@Override
	public Object [] newArray (int size)
	{
		
		return newStateArray (size);
	}
}
