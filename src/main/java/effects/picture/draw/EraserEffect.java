/*
 * Erases brush strokes from a layer's bitmap and keeps a bounded list of full-bitmap snapshots for
 * undo. erase maps each touch into layer pixel coordinates and, from the second point of a stroke
 * on, clears every non-zero pixel within radius of the segment back to the previous point. The
 * first erase or pushUndo copies the bitmap into currentPixels and backupPixels, and later lines
 * keep editing that copy. resetStroke marks the start of a stroke, endStroke pushes a snapshot
 * only when the stroke cleared a pixel, and release drops the buffers and the undo list.
 */
package effects.picture.draw;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public class EraserEffect 
{
	/**
	 * Working copy of the layer's ARGB pixels in row order (index y * width + x), filled once and
	 * written back after each line.
	 */
	private int[] currentPixels;
	private int[] backupPixels;
	
	/**
	 * pushUndo lets the list hold at most maxUndo + 1 snapshots, 4 with the default, by dropping
	 * the oldest.
	 */
	private int maxUndo = 3;
	
	/**
	 * Pixels cleared since the last resetStroke; endStroke pushes a snapshot only when this is
	 * positive.
	 */
	private int affectedPixels = 0;
	
	/**
	 * Previous stroke point in bitmap pixels; (0,0) means no point yet, so a point at the origin
	 * also just starts a new line.
	 */
	private Point lastPoint = new Point (0,0);
	
	/**
	 * Snapshots as int arrays in push order; entries at or after undoIndex count as redos.
	 */
	private List undoActions = new ArrayList();
	private int undoIndex = 0;
	
	/**
	 * Moves the point so the bounds' top-left is the origin, then rotates it by the negated layer
	 * rotation about half the bounds' size. Example: with no rotation, (150, 80) on bounds
	 * starting at (100, 50) gives (50, 30).
	 */
	private PointF toLayerCoords (float ex, float ey, ParcelableLayer layer)
	{
		Matrix mat = new Matrix();		
		ParcelableState layerState = layer.getState();
		Rect rect = layer.getBounds();
		mat.setRotate(-layerState.getRotate(), (rect.width()/2), (rect.height()/2));
		float[] pts;
		pts = new float[] { ex - rect.left, ey - rect.top };
		mat.mapPoints(pts);
		return new PointF(pts[0], pts[1]);
	}	
	
	
	private void eraseLine(ParcelableLayer layer, int radius, int x1, int y1, int x2, int y2) 
    {        
    	Bitmap bitmap = layer.getBitmap();
    	
    	int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		
    	// The layer pixels are copied on the first call; each line then clears, in that copy, every
    	// pixel within radius of the segment, counts it, and writes the copy back to the bitmap.
    	createBackup(layer);
    	// len2 is the squared segment length; when both ends match it is 0, t is forced to 0 and
    	// the test becomes a disk around (x1, y1).
    	int dx = x2 - x1, dy = y2 - y1;
    	float len2 = dx * dx + dy * dy;
    	// Scans only the segment's box grown by radius and clipped to the bitmap: ends (10,10) and
    	// (20,5) with radius 3 scan y 2..13 and x 7..23.
    	for (int y = Math.max(0, Math.min(y1, y2) - radius); y <= Math.min(h - 1, Math.max(y1, y2) + radius); y++)
    	{
    		for (int x = Math.max(0, Math.min(x1, x2) - radius); x <= Math.min(w - 1, Math.max(x1, x2) + radius); x++)
    		{
    			// Nearest point of the segment, its ends included.
    			float t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((x - x1) * dx + (y - y1) * dy) / len2));
    			// (ex, ey) is the offset from the nearest point; pixels already 0 are skipped so
    			// each cleared pixel is counted once.
    			float ex = x - (x1 + t * dx), ey = y - (y1 + t * dy);
    			if (ex * ex + ey * ey <= radius * radius && currentPixels[y * w + x] != 0)
    			{
    				currentPixels[y * w + x] = 0;
    				affectedPixels++;
    			}
    		}
    	}
    	bitmap.setPixels(this.currentPixels, 0, w, 0, 0, w, h);
    }	
	
	/**
	 * Captures only while currentPixels is null, so the arrays take the bitmap size at the first
	 * call; release resets them so the next call captures again.
	 */
	private void createBackup(ParcelableLayer layer)
	{
		Bitmap bitmap = layer.getBitmap();
		
    	int w = bitmap.getWidth();
		int h = bitmap.getHeight();		
    	
		if (currentPixels == null)
		{
			currentPixels = new int[w * h];
			backupPixels = new int[currentPixels.length];
			bitmap.getPixels(this.currentPixels, 0, w, 0, 0, w, h);
			System.arraycopy(currentPixels, 0, backupPixels, 0, currentPixels.length);
			System.out.println("EraserEffect.createBackup BACKUP INICIAL CRIADO COM SUCESSO");
		}	
	}
	
	/**
	 * Removes entries from the end down to undoIndex, and only when undoIndex is at least 1; with
	 * undoIndex equal to the list size nothing is removed.
	 */
	private void discardRedos()
	{
		System.out.println("EraserEffect.apagarRedos undoIndex : " + undoIndex + " : undoActions.size() " + undoActions.size());
		
		if (undoIndex - 1 >= 0)
		{
			for (int i = undoActions.size() - 1; i >= undoIndex; i--)
			{
				undoActions.remove(i);
			}			
		}	
	}	
	
	public void resetStroke ()
	{		
		lastPoint.x = 0;
		lastPoint.y = 0;
		
		affectedPixels = 0;
	}
	
	public void endStroke (ParcelableLayer layer)
	{
		System.out.println("EraserEffect.actionUp affectedPixels : " + affectedPixels);
		
		if (affectedPixels > 0)
		{
			pushUndo(layer);
		}
	}

	/**
	 * The rotated point is divided by the layer scale and truncated to int pixels; the first point
	 * of a stroke is only stored.
	 */
	public void erase(ParcelableLayer layer, float x, float y, int radius) 
	{
		PointF destinationPoint = toLayerCoords(x, y, layer);
    	
    	int rawX = (int) (((destinationPoint.x / layer.getState().getScaleX())));
		int rawY = (int) (((destinationPoint.y / layer.getState().getScaleY())));  	
    	
		if (lastPoint.x == 0 && lastPoint.y == 0)
		{			
			lastPoint.x = rawX;
				
			lastPoint.y = rawY;
		}
		else
		{
			this.eraseLine(layer, radius, rawX, rawY, lastPoint.x, lastPoint.y);
			
			lastPoint.x = rawX;
			
			lastPoint.y = rawY;
		}
	}
	
	/**
	 * pushUndo and canRedo read undoActions, so they must not run after this.
	 */
	public void release ()
	{
		currentPixels = null;
		backupPixels = null;
		
		if (undoActions != null)
		{
			undoActions.clear();
		}
		
		undoActions = null;
	}

	/**
	 * Reads the current bitmap into a new array sized like backupPixels, trims redos, drops the
	 * oldest entry when full, appends, and sets undoIndex to the new size.
	 */
	public void pushUndo(ParcelableLayer layer) 
	{		
		Bitmap bitmap = layer.getBitmap();
		
		createBackup(layer);
			
		if (backupPixels != null && bitmap != null)
		{								
			int[] snapshot = new int[backupPixels.length];    
			
	    	int w = bitmap.getWidth();
			int h = bitmap.getHeight();		
	    	
			layer.getBitmap().getPixels(snapshot, 0, w, 0, 0, w, h);
			
			discardRedos();
						
			if (undoActions.size() >= maxUndo + 1)
			{
				undoActions.remove(0);
			}
			
			undoActions.add(snapshot);
			
			undoIndex = undoActions.size();			
		}			
	}

	/**
	 * True only with undoIndex at 2 or more, so one stored snapshot gives no undo.
	 */
	public boolean canUndo() 
	{
		return undoIndex > 1;
	}

	/**
	 * Right after pushUndo this is false, since undoIndex equals the list size.
	 */
	public boolean canRedo() 
	{
		System.out.println("EraserEffect.canRedo undoIndex : " + undoIndex + " ; undoActions.size() : " + undoActions.size());
		
		return (undoIndex < undoActions.size());
	}	
}
