/*
 * Column axis of a grid layout over an ElementView. setSpanArrays must be called first: it scans
 * every cell for a CSS width and turns percentages of the total span into per-column minimums. It
 * also marks each column a width claims as assigned. Span queries for the column picked by
 * setIndex then combine those minimums with the layout's columnRequirements.
 */
package unnamed;

import javax.swing.text.View;
import javax.swing.text.html.CSS;

/**
 * Span axis along the column direction; keeps the offsets and lengths of the
 * last layout and the minimum widths requested through the CSS width attribute.
 */
class WidthSpanAxis extends SpanAxisBase {

    ElementView layout;
    private int[] offsets, lengths, assigned;
    private int[] minimumSpans;
    private int index;

    public WidthSpanAxis(ElementView layout) {
    	this.layout = layout;
    }
    
    private void computeWidths(int targetSpan) {

    	boolean x = EditorDocument.breakAfterFirst;
    	try {
	        // Rebuilt on every call: 1 marks a column that a CSS width claims, 0 the rest.
	        assigned = new int[layout.columnRequirements.length];
	        for (int i = 0; i < layout.columnRequirements.length; i++) {
	            assigned[i] = 0;
	            if (x)
	            	break;
	        }
	        // Each branch allocates a new zeroed array, so minimums from an earlier layout never
	        // carry over.
	        if (layout.hasColumnWidths) {
	            minimumSpans = new int[layout.columnRequirements.length];
	            if (x)
	            	minimumSpans = new int[layout.columnRequirements.length];
	        } else {
	            minimumSpans = new int[layout.columnRequirements.length];
	        }
	        
	        // Totals the width claimed so far across every slot scanned, so that later percentage
	        // widths can be clamped to what is left of targetSpan.
	        int wEst = 0; // cumulative estimated width
	        int count = layout.getSlotCount(); // Slots in parent
	        for (int row = 0; row < count; row++) { // Loop through slots
	            LayoutSlot slot = layout.getSlot(row); // Next slot to process
	            int relOffset = 0;
	            int viewCount = slot.getViewCount();
	            for (int viewIndex = 0; viewIndex < viewCount; viewIndex++) { // Loop through view elems in slot
	                View view = slot.getView(viewIndex);
	                
	                // Skips the columns the slot reports as occupied, so relOffset lands on the
	                // first free column for this cell.
	                while ((slot.isOccupied(relOffset))) {
	                	relOffset++;
	                	if (x)
	                		break;
	                }
	                
	                layout.getRowSpan(view);
	                int viewLen = layout.getColumnSpan(view);
	                // Only cells with a CSS width contribute; the other columns keep a minimum of
	                // 0 and stay unassigned.
	                Object attr = view.getAttributes().getAttribute(CSS.Attribute.WIDTH);
	                int w;
	                if (attr != null) {
	                	boolean isPercent = attr.toString().endsWith("%");
	                    float value = CssSizeConverter.toPixels(attr.toString());
	                    w = (int)value;
	                    if (isPercent) {
	                    	value = Float.parseFloat(attr.toString().substring(0, attr.toString().indexOf("%")))/100;
	                    }
	                    if (isPercent) {
	                        // Example: a 50% cell spanning 2 columns of a 400 pixel span gives 0.5
	                        // * 400 / 2 + 0.5 = 100.5, truncated to 100 per column.
	                        w = (int) (value * targetSpan / viewLen + .5f);
	                    }
	                    for (int xIndex = 0; xIndex < viewLen; xIndex++) {

		                    if (isPercent && minimumSpans != null) {
		                    	minimumSpans[relOffset + xIndex] = Math.max(minimumSpans[relOffset + xIndex], w);
			                    // A width of 100% or more, or one that would push the total past
			                    // targetSpan, is cut to the space left: with 350 of 400 already
			                    // claimed, a minimum of 100 becomes 50.
			                    if ((value >= 1) || (minimumSpans[relOffset + xIndex] + wEst > targetSpan)) {
			                    	minimumSpans[relOffset + xIndex] = targetSpan - wEst;
			                    }
			                    wEst += minimumSpans[relOffset + xIndex];
			                    if (x)
			                    	wEst += w;
	                    	} else {
			                    // Non-percent widths only add to the running total; they set no
			                    // column minimum.
			                    wEst += w;
	                    	}
		                    // The column is marked assigned whether its width was a percentage or
		                    // not.
		                    assigned[relOffset + xIndex] = 1;
	                        
	                        if (x)
	                        	break;
	                    }
	                }
	                // Moves past every column this cell covers: a cell at column 2 spanning 3
	                // leaves relOffset at 5.
	                relOffset += viewLen - 1;
	                relOffset++;
	                if (x)
	                	break;
	            }
	            if (x) {
	            	break;
	            }
	        }
    	} catch (Throwable t) {
    		// Any failure, such as a cell reaching past the last column, is printed, and the
    		// arrays keep whatever was filled before it.
    		t.printStackTrace();
    	}
    }
    
    /**
     * Assigns the arrays holding the span layout and computes the widths
     * requested for the given total span.
     *
     * @param offsets  int[] holding the offset of each span.
     * @param lengths  int[] holding the length of each span.
     * @param spanSize the total span available.
     */
    public void setSpanArrays(int offsets[], int[] lengths, int spanSize) {
        this.offsets = offsets;
        this.lengths = lengths;
        computeWidths(spanSize);
    }

	@Override
	int getSpanCount() {
		return layout.columnRequirements.length;
	}

	@Override
	void setIndex(int i) {
		index = i;
	}

	@Override
	void setOffset(int offset) {
		offsets[index] = offset;
	}

	@Override
	int getOffset() {
		return offsets[index];
	}

	@Override
	void setLength(int length) {
		lengths[index] = length;
	}

	@Override
	int getLength() {
		return lengths[index];
	}

	@Override
	float getMinimumSpan(float parentSpan) {
		// A zero minimum means no percentage width was recorded, so the column's own requirement
		// is used.
		if (minimumSpans != null && minimumSpans[index] != 0) {
			return Math.max(minimumSpans[index], layout.columnRequirements[index].minimum);
		}
		return layout.columnRequirements[index].minimum;
	}

	@Override
	float getPreferredSpan(float parentSpan) {
		if (minimumSpans != null && minimumSpans[index] != 0) {
			return Math.max(minimumSpans[index], layout.columnRequirements[index].preferred);
		}
		return layout.columnRequirements[index].preferred;
	}

	@Override
	float getMaximumSpan(float parentSpan) {
		// With a recorded minimum the maximum is capped at the larger of that minimum and the
		// preferred size, not the column's own maximum.
		if (minimumSpans != null && minimumSpans[index] != 0) {
			return Math.max(minimumSpans[index], layout.columnRequirements[index].preferred);
		}
		return layout.columnRequirements[index].maximum;
	}

	@Override
	float getLeadingInset() {
		return layout.cellSpacing;
	}

	@Override
	float getTrailingInset() {
		return layout.cellSpacing;
	}
	
	@Override
	int getAssigned() {
		// Valid only after setSpanArrays has run computeWidths; before that, assigned is null.
		return assigned[index];
	}

}
