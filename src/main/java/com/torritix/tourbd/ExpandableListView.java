/*
 * While expanded, onMeasure drops the parent's height limit, and setExpanded requests a layout so
 * the change applies at once.
 */
package com.torritix.tourbd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A ListView that, expanded, measures tall enough to show every row inside a ScrollView. */
public class ExpandableListView extends ListView {
	
	private boolean expanded = false;
	
	public ExpandableListView(Context _context, AttributeSet _attrs) {
		super(_context, _attrs);
	}
	
	public void setExpanded(boolean _expanded) {
		expanded = _expanded;
		requestLayout();
	}
	
	@Override
	protected void onMeasure(int _widthSpec, int _heightSpec) {
		// A MeasureSpec keeps the mode in its top two bits, so the size is shifted to fit the
		// remaining 30; AT_MOST then lets the rows decide the height.
		super.onMeasure(_widthSpec, expanded ? MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST) : _heightSpec);
	}
}
