package unnamed;

import java.util.BitSet;

import javax.swing.SizeRequirements;
import javax.swing.text.BoxView;
import javax.swing.text.Element;
import javax.swing.text.View;

/**
 * A table row of an ElementView: places its cells on the table's columns and
 * stretches cells that span several rows over those rows.
 */
class LayoutSlot extends BoxView {

	/** Index of this row among the table's child views. */
	int rowIndex;
	/** True when a cell of this row spans more than one row. */
	boolean spansRows;
	/** Columns taken by cells of the rows above that span into this row. */
	private final BitSet occupied = new BitSet();

	LayoutSlot(Element elem) {
		super(elem, View.X_AXIS);
	}

	boolean isOccupied(int column) {
		return occupied.get(column);
	}

	void occupy(int column) {
		occupied.set(column);
	}

	void clearOccupied() {
		occupied.clear();
		spansRows = false;
	}

	ElementView getTable() {
		return (ElementView) getParent();
	}

	@Override
	protected SizeRequirements calculateMajorAxisRequirements(int axis, SizeRequirements r) {
		// the table decides the columns; a row takes the width the table gives it
		return new SizeRequirements(0, 0, Integer.MAX_VALUE, 0);
	}

	@Override
	protected SizeRequirements calculateMinorAxisRequirements(int axis, SizeRequirements r) {
		ElementView table = getTable();
		int min = 0;
		int pref = 0;
		for (int i = 0; i < getViewCount(); i++) {
			View cell = getView(i);
			if (table.getRowSpan(cell) == 1) {
				min = Math.max(min, (int) cell.getMinimumSpan(axis));
				pref = Math.max(pref, (int) cell.getPreferredSpan(axis));
			}
		}
		return new SizeRequirements(min, pref, Integer.MAX_VALUE, 0);
	}

	@Override
	protected void layoutMajorAxis(int targetSpan, int axis, int[] offsets, int[] spans) {
		ElementView table = getTable();
		int[] colOffsets = table.columnOffsets;
		int[] colSpans = table.columnSpans;
		int col = 0;
		for (int i = 0; i < getViewCount(); i++) {
			View cell = getView(i);
			while (isOccupied(col)) {
				col++;
			}
			int last = Math.min(col + table.getColumnSpan(cell), colSpans.length) - 1;
			if (col > last) {
				offsets[i] = targetSpan;
				spans[i] = 0;
				continue;
			}
			offsets[i] = colOffsets[col];
			spans[i] = colOffsets[last] + colSpans[last] - colOffsets[col];
			col = last + 1;
		}
	}

	@Override
	protected void layoutMinorAxis(int targetSpan, int axis, int[] offsets, int[] spans) {
		ElementView table = getTable();
		for (int i = 0; i < getViewCount(); i++) {
			int rowSpan = table.getRowSpan(getView(i));
			offsets[i] = 0;
			spans[i] = rowSpan > 1 ? table.getRowsHeight(rowIndex, rowIndex + rowSpan - 1) : targetSpan;
		}
	}
}
