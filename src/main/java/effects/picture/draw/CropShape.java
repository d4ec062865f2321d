package effects.picture.draw;

/**
 * The shape to draw.
 * 
 */
public enum CropShape 
{	
	/** A rectangle shape. */
	RETANGULAR,	
	/** A circle shape. */
	CIRCLE,	
	/** A manual shape. */
	MANUAL
}
