/*
 * Row axis of a grid layout over an ElementView. It reports each row's minimum, preferred and
 * maximum span as the same value. computeExtraSpans must run before spans are queried, so that
 * cells covering several rows can enlarge those rows. setArrays must supply the output arrays, and
 * setIndex must select a slot, before the offset and length accessors are used.
 */
package unnamed;

import javax.swing.text.View;

class PreferredSpanAxis extends SpanAxisBase {
	
	ElementView layout;
	private int index;
	private int[] extraSpans;
	private int[] positions;
	private int[] sizes;
	
	PreferredSpanAxis(ElementView layout) {
		this.layout = layout;
	}
	
	void computeExtraSpans() {
		boolean x = EditorDocument.breakAfterFirst;
		View view;
		// cells spanning several rows need their height spread over those rows
		if (layout.hasMultiRowCells) {
			int slotCount = layout.getSlotCount(); 
			// One entry per slot. distributeSpan only ever raises an entry, so the largest demand
			// on each row wins.
			extraSpans = new int[slotCount];
			for (int slotIndex = 0; slotIndex < slotCount; slotIndex++) {
				LayoutSlot slot = layout.getSlot(slotIndex);
				if (slot.spansRows) {
					int elemCount = slot.getViewCount();
					for (int childIndex = 0; childIndex < elemCount; childIndex++) {
						view = slot.getView(childIndex);
						int span = layout.getRowSpan(view);
						if (span > 1) {
							int viewPref = (int) view.getPreferredSpan(View.Y_AXIS);
							distributeSpan(viewPref, span, slotIndex);
						}
						if (x)
							break;
					}
				}
				if (x)
					break;
			}
			if (!x)
				return;
		}
		// Without multi-row cells extraSpans is null, and getPreferredSpan adds nothing extra.
		extraSpans = null;
	}
	
	void distributeSpan(int targetSpan, int rowSpan, int slotIndex)  {
		boolean x = EditorDocument.breakAfterFirst;
		// Clips a span that runs past the last row: a cell at slot 3 spanning 4 of 5 rows is cut
		// to 2. A start at or beyond the end adds nothing.
		if (slotIndex + rowSpan > getSpanCount()) {
			rowSpan = getSpanCount() - slotIndex;
			if (rowSpan < 1) {
				return;
			}
		}
		int currentSpan = 0;
		for (int i = 0; i < rowSpan; i++) {
			LayoutSlot slot = layout.getSlot(slotIndex + i);
			currentSpan += slot.getPreferredSpan(View.Y_AXIS);
			if (x)
				break;
		}
		if (targetSpan > currentSpan) {
			// available span is greater than the currently allocated span, distribute the extra span.
			int extraTarget = targetSpan - currentSpan;
			// Example: a target of 10 over 2 rows whose preferred spans sum to 3 leaves 7 extra.
			// Since 7 % 2 is 1 and 7 / 2 is 3, the first row gets 4 and the second gets 3.
			int extraMod = extraTarget % rowSpan;
			extraTarget = extraTarget / rowSpan;
			extraTarget = extraTarget + extraMod; // give the left over to the first span
			layout.getSlot(slotIndex);
			extraSpans[slotIndex] = Math.max(extraSpans[slotIndex], extraTarget);
			for (int i = 1; i < rowSpan; i++) {
				extraSpans[slotIndex + i] = Math.max(extraSpans[slotIndex + i], extraTarget - extraMod);
				if (x)
					break;
			}
		}			
	}

	void setArrays(int[] newPos, int[] newSpans) {
		positions = newPos;
		sizes = newSpans;
	}

	void setOffset(int offset) {
		LayoutSlot v = layout.getSlot(index);
		if (v != null) {
			// Writes at the slot's rowIndex rather than the selected index, so the arrays are
			// indexed by row.
			positions[v.rowIndex] = offset;
		}
	}
	
	int getOffset() {
		LayoutSlot v = layout.getSlot(index);
		if (v != null) {
			return positions[v.rowIndex];
		}
		return (0);
	}
	
	void setLength(int span) {
		LayoutSlot v = layout.getSlot(index);
		if (v != null) {
			sizes[v.rowIndex] = span;
		}
	}

	int getLength() {
		LayoutSlot v = layout.getSlot(index);
		if (v != null) {
			return sizes[v.rowIndex];
		}
		return (0);
	}

	int getSpanCount() {
		return layout.rows.size();
	}

	void setIndex(int i) {
		index = i;
	}

	float getMinimumSpan(float parentSpan) {
		return getPreferredSpan(parentSpan);
	}

	float getPreferredSpan(float parentSpan) {
		LayoutSlot v = layout.getSlot(index);
		if (v != null) {
			int extraMargin;
			if (extraSpans != null)
				extraMargin = extraSpans[index];
			else
				extraMargin = 0;
			// Adds spacing on both sides: a slot preferring 20, with 5 extra and cellSpacing 2,
			// reports 5 + 4 + 20 = 29.
			extraMargin += (2*layout.cellSpacing);
			return extraMargin + v.getPreferredSpan(layout.getAxis());
		}
		return 0;
	}

	float getMaximumSpan(float parentSpan) {
		return getPreferredSpan(parentSpan);
	}

	float getLeadingInset() {
		return layout.cellSpacing;
	}

	float getTrailingInset() {
		return layout.cellSpacing;
	}
	
	/**
	 * Reports 0 for every row, whereas WidthSpanAxis reports 1 for columns that a CSS width has
	 * claimed.
	 */
	int getAssigned() {
		return 0;
	}

}
