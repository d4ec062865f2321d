/*
 * A GridView that, while expanded (the default), measures itself at the full height of all its
 * rows instead of as a scrolling viewport; setExpanded(false) restores normal measuring.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class ScrollableGridView extends GridView {

	boolean expanded = true;

	public ScrollableGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ScrollableGridView(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
	}
	
	public ScrollableGridView(Context context) {
	    super(context);
	}

	public boolean isExpanded() {
		return expanded;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (isExpanded()) {
			// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because its top
			// two bits carry the mode. With AT_MOST the grid reports its whole content height,
			// which is then written into its own layout params.
			super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
					Integer.MAX_VALUE >> 2,
					MeasureSpec.AT_MOST));
			ViewGroup.LayoutParams params = getLayoutParams();
			params.height = getMeasuredHeight();
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

}
