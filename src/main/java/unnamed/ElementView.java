/*
 * Lays out a TABLE as rows down the page and columns across. On every requirements or layout call,
 * updateGrid rebuilds the list of row views and marks, in each later row, the columns taken by
 * cells spanning down from above; this also fixes the column count. calculateColumnRequirements
 * then derives each column's minimum and preferred widths from its cells. The minor axis sums
 * these plus cell spacing and hands the column arrays to a WidthSpanAxis, while row placement is
 * left to a PreferredSpanAxis.
 */
package unnamed;

import java.util.Vector;

import javax.swing.SizeRequirements;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.BlockView;
import javax.swing.text.html.CSS;
import javax.swing.text.html.HTML;

/**
 * The view of a TABLE: its rows (LayoutSlot) are laid out down the page through a
 * PreferredSpanAxis, the columns across through a WidthSpanAxis, which reads the
 * cells' CSS widths (pixels and percent). Cells may span rows and columns.
 */
public class ElementView extends BlockView implements ViewFactory {

	SizeRequirements[] columnRequirements = new SizeRequirements[0];
	int[] columnOffsets = new int[0];
	int[] columnSpans = new int[0];
	boolean hasColumnWidths;
	boolean hasMultiRowCells;
	int cellSpacing;
	final Vector<LayoutSlot> rows = new Vector<LayoutSlot>();
	private final WidthSpanAxis columnAxis = new WidthSpanAxis(this);
	private final PreferredSpanAxis rowAxis = new PreferredSpanAxis(this);
	private final RepaintQueue repaintQueue = new RepaintQueue();

	public ElementView(Element elem) {
		super(elem, View.Y_AXIS);
	}

	int getSlotCount() {
		return rows.size();
	}

	LayoutSlot getSlot(int i) {
		// An out-of-range index gives null instead of throwing.
		return i >= 0 && i < rows.size() ? rows.get(i) : null;
	}

	int getRowSpan(View cell) {
		return readInt(cell.getElement().getAttributes().getAttribute(HTML.Attribute.ROWSPAN), 1, 1);
	}

	int getColumnSpan(View cell) {
		return readInt(cell.getElement().getAttributes().getAttribute(HTML.Attribute.COLSPAN), 1, 1);
	}

	/**
	 * A missing value gives fallback, and text that is not an integer also gives fallback. A
	 * number below least is raised to it. For spans, rowspan "0" gives 1 and rowspan "x" gives 1.
	 */
	private static int readInt(Object value, int fallback, int least) {
		try {
			return value == null ? fallback : Math.max(least, Integer.parseInt(value.toString().trim()));
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	/** Height from the top of the row at view index row0 to the bottom of the one at row1. */
	int getRowsHeight(int row0, int row1) {
		// row1 is clamped to the last child view, so a span reaching past the table ends at its
		// bottom. The offsets used are those of the last major-axis layout.
		int last = Math.min(row1, getViewCount() - 1);
		return getOffset(View.Y_AXIS, last) + getSpan(View.Y_AXIS, last) - getOffset(View.Y_AXIS, row0);
	}

	@Override
	public ViewFactory getViewFactory() {
		return this;
	}

	public View create(Element elem) {
		Object tag = elem.getAttributes().getAttribute(StyleConstants.NameAttribute);
		if (tag == HTML.Tag.TR) {
			return new LayoutSlot(elem);
		}
		if (tag == HTML.Tag.TD || tag == HTML.Tag.TH) {
			return new HtmlBlockView(elem, repaintQueue);
		}
		// Other elements, such as a row group, get whatever view the parent's factory creates.
		return super.getViewFactory().create(elem);
	}

	/** Finds the rows and which columns the cells of each row take. */
	void updateGrid() {
		rows.clear();
		hasMultiRowCells = false;
		hasColumnWidths = false;
		// Spacing defaults to 2 when CELLSPACING is absent or unreadable; a negative value is
		// raised to 0.
		cellSpacing = readInt(getElement().getAttributes().getAttribute(HTML.Attribute.CELLSPACING), 2, 0);
		for (int i = 0; i < getViewCount(); i++) {
			if (getView(i) instanceof LayoutSlot) {
				LayoutSlot slot = (LayoutSlot) getView(i);
				// rowIndex is the child view index, which can differ from the position in rows
				// when other views sit among the children.
				slot.rowIndex = i;
				slot.clearOccupied();
				rows.add(slot);
			}
		}
		int columns = 0;
		for (int r = 0; r < rows.size(); r++) {
			LayoutSlot slot = rows.get(r);
			int col = 0;
			for (int c = 0; c < slot.getViewCount(); c++) {
				View cell = slot.getView(c);
				// Skips columns already claimed by a cell spanning down from an earlier row.
				// Example: a rowspan 2 cell in column 0 of row 0 marks column 0 in row 1, so row
				// 1's first cell starts at column 1.
				while (slot.isOccupied(col)) {
					col++;
				}
				int rowSpan = getRowSpan(cell);
				int colSpan = getColumnSpan(cell);
				if (rowSpan > 1) {
					hasMultiRowCells = true;
					slot.spansRows = true;
				}
				hasColumnWidths |= cell.getAttributes().getAttribute(CSS.Attribute.WIDTH) != null;
				// Marking stops at the last row, so a rowspan past the table's end is cut off.
				for (int j = 1; j < rowSpan && r + j < rows.size(); j++) {
					for (int k = 0; k < colSpan; k++) {
						rows.get(r + j).occupy(col + k);
					}
				}
				col += colSpan;
			}
			// The column count is the widest row, with skipped occupied columns included.
			columns = Math.max(columns, col);
		}
		// The arrays are reallocated only when the count changes; otherwise they are reused and
		// overwritten.
		if (columnRequirements.length != columns) {
			columnRequirements = new SizeRequirements[columns];
			columnOffsets = new int[columns];
			columnSpans = new int[columns];
		}
	}

	/**
	 * Column needs from the cells: single-column cells first, then cells over several
	 * columns add what those columns lack evenly. A column with a pixel width keeps it.
	 */
	void calculateColumnRequirements() {
		int columns = columnRequirements.length;
		boolean[] fixed = new boolean[columns];
		for (int i = 0; i < columns; i++) {
			columnRequirements[i] = new SizeRequirements(0, 0, Integer.MAX_VALUE, 0);
		}
		// Pass 0 takes single-column cells only and pass 1 spanning cells only, so spanning cells
		// are measured against single-column needs that are already in place.
		for (int pass = 0; pass < 2; pass++) {
			for (LayoutSlot slot : rows) {
				int col = 0;
				for (int c = 0; c < slot.getViewCount(); c++) {
					View cell = slot.getView(c);
					while (slot.isOccupied(col)) {
						col++;
					}
					int colSpan = Math.min(getColumnSpan(cell), columns - col);
					int min = (int) cell.getMinimumSpan(View.X_AXIS);
					int pref = Math.max(min, (int) cell.getPreferredSpan(View.X_AXIS));
					if (colSpan == 1 && pass == 0) {
						SizeRequirements req = columnRequirements[col];
						req.minimum = Math.max(req.minimum, min);
						req.preferred = Math.max(req.preferred, pref);
						Object width = cell.getAttributes().getAttribute(CSS.Attribute.WIDTH);
						// Only a width without a trailing % marks the column fixed; a percentage
						// width does not.
						fixed[col] |= width != null && !width.toString().endsWith("%");
					} else if (colSpan > 1 && pass == 1) {
						// Example: a cell spanning 2 columns, with spacing 2 and preferred width
						// 150, over columns preferring 50 and 60, has 2+50+60 = 112. It lacks 38,
						// so each column gains 38/2 = 19. Integer division drops any remainder.
						int haveMin = (colSpan - 1) * cellSpacing;
						int havePref = haveMin;
						for (int k = col; k < col + colSpan; k++) {
							haveMin += columnRequirements[k].minimum;
							havePref += columnRequirements[k].preferred;
						}
						for (int k = col; k < col + colSpan; k++) {
							columnRequirements[k].minimum += Math.max(0, min - haveMin) / colSpan;
							columnRequirements[k].preferred += Math.max(0, pref - havePref) / colSpan;
						}
					}
					col += Math.max(colSpan, 1);
				}
			}
		}
		for (int i = 0; i < columns; i++) {
			SizeRequirements req = columnRequirements[i];
			req.preferred = Math.max(req.preferred, req.minimum);
			if (fixed[i]) {
				// A fixed column cannot grow beyond its preferred width.
				req.maximum = req.preferred;
			}
		}
	}

	@Override
	protected SizeRequirements calculateMinorAxisRequirements(int axis, SizeRequirements r) {
		updateGrid();
		calculateColumnRequirements();
		long min = 0;
		long pref = 0;
		for (SizeRequirements req : columnRequirements) {
			min += req.minimum;
			pref += req.preferred;
		}
		// Spacing sits before the first column, between columns and after the last, so 3 columns
		// with spacing 2 add 8 pixels.
		int spacing = (columnRequirements.length + 1) * cellSpacing;
		if (r == null) {
			r = new SizeRequirements();
		}
		r.minimum = (int) min + spacing;
		r.preferred = (int) pref + spacing;
		r.maximum = r.preferred;
		Object width = getAttributes().getAttribute(CSS.Attribute.WIDTH);
		// A pixel table width, less the left and right insets, replaces the preferred and maximum
		// widths but never drops below the summed minimum. Example: 400px with 5-pixel insets
		// gives 390.
		if (width != null && !width.toString().endsWith("%")) {
			int px = (int) CssSizeConverter.toPixels(width.toString()) - getLeftInset() - getRightInset();
			r.preferred = r.maximum = Math.max(r.minimum, px);
		}
		r.alignment = 0.5f;
		return r;
	}

	@Override
	protected SizeRequirements calculateMajorAxisRequirements(int axis, SizeRequirements r) {
		updateGrid();
		rowAxis.computeExtraSpans();
		if (r == null) {
			r = new SizeRequirements();
		}
		// Minimum, preferred and maximum are equal, so the table neither stretches nor shrinks
		// vertically.
		r.minimum = r.preferred = r.maximum = rowAxis.getPreferredTotal(0);
		return r;
	}

	@Override
	protected void layoutMinorAxis(int targetSpan, int axis, int[] offsets, int[] spans) {
		updateGrid();
		calculateColumnRequirements();
		columnAxis.setSpanArrays(columnOffsets, columnSpans, targetSpan);
		columnAxis.calculateLayout(targetSpan);
		for (LayoutSlot slot : rows) {
			// Each row's horizontal layout is invalidated after the columns are recomputed.
			slot.layoutChanged(View.X_AXIS);
		}
		super.layoutMinorAxis(targetSpan, axis, offsets, spans);
	}

	@Override
	protected void layoutMajorAxis(int targetSpan, int axis, int[] offsets, int[] spans) {
		updateGrid();
		rowAxis.setArrays(offsets, spans);
		rowAxis.computeExtraSpans();
		// super.layoutMajorAxis is not called, so the row offsets and spans come only from rowAxis
		// working on the arrays given to it.
		rowAxis.calculateLayout(targetSpan);
		for (LayoutSlot slot : rows) {
			slot.layoutChanged(View.Y_AXIS);
		}
	}
}
