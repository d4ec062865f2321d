package effects.picture.draw;

/**
 * Receives whether undo and redo are available.
 */
public interface OnSelectionChangedListener 
{
	public void onSelectionChanged (boolean canUndo, boolean canRedo);
}
