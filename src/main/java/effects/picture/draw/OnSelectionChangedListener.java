package effects.picture.draw;

/**
 * Receives whether a selection exists and whether it can be edited.
 */
public interface OnSelectionChangedListener 
{
	public void onSelectionChanged (boolean selected, boolean editable);
}
