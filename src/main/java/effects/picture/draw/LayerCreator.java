/*
 * Parcelable.Creator that rebuilds ParcelableLayer objects from a Parcel; the untyped interface
 * methods delegate to typed helpers, so arrays come back as ParcelableLayer[].
 */
package effects.picture.draw;

import android.os.Parcel;
import android.os.Parcelable;

class LayerCreator implements Parcelable.Creator
{
	public ParcelableLayer newLayer (Parcel in)
	{
		return new ParcelableLayer (in);
	}
	
	public ParcelableLayer [] newLayerArray (int size)
	{
		return new ParcelableLayer [size];
	}
	
	@Override
	public Object createFromParcel (Parcel source)
	{
		
		return newLayer (source);
	}

	@Override
	public Object [] newArray (int size)
	{
		
		return newLayerArray (size);
	}
}
