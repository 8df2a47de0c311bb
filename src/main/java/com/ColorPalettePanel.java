package com;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

/**
 * Panel showing one swatch per icon ID in a grid. At most one swatch is marked selected, and
 * listeners get action events when a swatch is chosen.
 */
public class ColorPalettePanel extends JPanel
{
	/* ----------------------------------------------------------------------
	 * Fields
	 */
	protected Border normalBorder;
	protected Border bevelBorder;
	protected Border errorBorder;
	protected Border selectedBorder;
	protected Hashtable swatchMap;
	protected PaletteSwatch selectedSwatch;
	private String label;
	private boolean colorSelected;

	/* ----------------------------------------------------------------------
	 * Constructor
	 */
	public ColorPalettePanel(String label, int iconIdArray[])
	{
		// Must run before buildSwatches, which stores every swatch in the swatchMap created here.
		initBorders(label);
		buildSwatches(iconIdArray);
	}

	// Store the label and set up the borders and swatch map used by this object.
	private void initBorders(String label)
	{
		this.label = label;

		// Set up the borders.
		normalBorder = new CompoundBorder(
		    new MatteBorder(1, 1, 1, 1, getBackground()),
		    new MatteBorder(1, 1, 1, 1, java.awt.Color.black));

		bevelBorder = new CompoundBorder(
		    new MatteBorder(1, 1, 1, 1, getBackground()),
		    new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED, java.awt.Color.white, 
		    java.awt.Color.gray));

		errorBorder = new CompoundBorder(
		    new MatteBorder(1, 1, 1, 1, java.awt.Color.red),
		    new MatteBorder(1, 1, 1, 1, this.getBackground()));

		selectedBorder = new CompoundBorder(
		    new MatteBorder(1, 1, 1, 1, java.awt.Color.blue),
		    new MatteBorder(1, 1, 1, 1, this.getBackground()));

		swatchMap = new Hashtable();
	}
	
	// Build the grid of swatches and add it to this panel
	private void buildSwatches(int iconIdArray[])
	{
	    JPanel swatchPanel = new JPanel();

	    // Set up the swatch container panel with an empty border, grid layout.
	    swatchPanel.setBorder(new EmptyBorder(0, 0, 0, 0));
	    // With a nonzero row count, GridLayout keeps five rows and adds columns as needed, so
	    // twelve swatches fill five rows of three.
	    swatchPanel.setLayout(new GridLayout(5, 10));

	    java.awt.Dimension swatchSize = new java.awt.Dimension(27, 27);

	    ImageIcon ii;
	    for (int i = 0; i < iconIdArray.length; i++) {
			ii = Images.get(iconIdArray[i]);
			SwatchIcon ic = new SwatchIcon(ii);
	        PaletteSwatch swatch =
	            new PaletteSwatch(this, Color.white, ic, new Integer(i), swatchSize);
	        swatchPanel.add(swatch);

	        // Store in swatch map.
	        swatchMap.put(ic, swatch);
	    }

	    // Add the swatch panel to this object.
	    add(swatchPanel);
	}
	
	// -----------------------------------------------------------------------
	// Get the color palette panel label.
	private String getLabel()
	{
		return label;
	}

	// ----------------------------------------------------------------------
	// Support for registering action listeners, called from the
	// system when the user selects an icon from this palette.
	// ----------------------------------------------------------------------

	// Add an action event listener that is notified when a user selects
	// a swatch in the ColorPalettePanel.
	public void addActionListener(ActionListener l)
	{
		listenerList.add(ActionListener.class, l);
	}

	// Broadcast an action event to all registered listeners.
	protected void fireActionPerformed(ActionEvent e)
	{
		Object listeners[] = listenerList.getListenerList();

			// Process the listeners last to first, notifying
			// those that are interested in this event.
			ActionEvent evt = null;
			// The listener list holds class and listener pairs, so the loop steps by two from the
			// last pair back to the first.
			for (int i = listeners.length - 2; i >= 0; i -= 2) {
				if (listeners[i] == ActionListener.class) {
					// Built once and shared by all listeners. A null command falls back to the
					// panel label.
					if (evt == null) {
						String cmd = e.getActionCommand();
						if (cmd == null) {
							cmd = getLabel();
						}
						evt = new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
								cmd, e.getModifiers());
					}
					((ActionListener) listeners[i + 1])
					.actionPerformed(evt);
				}
			}

	}

	// Select the swatch that represents a particular color.
	public void selectColor(Color color)
	{
	    Object o = null;
		// Set even when no swatch matches the color.
		colorSelected = true;
		// A null color is looked up under the string key "null".
		if (color != null)
			o = swatchMap.get(color);
		else
		    o = swatchMap.get("null");

		// Unknown keys leave the current selection unchanged.
		if (o == null) {
			return;
		}
		// Unmark the old swatch first so only one stays marked.
		if (selectedSwatch != null) {
			selectedSwatch.markSelected(false);
		}
		selectedSwatch = (PaletteSwatch)o;
		selectedSwatch.markSelected(true);
	}

	// Select a particular component in the palette.
	public void selectComponent(java.awt.Component c)
	{
		Object o = swatchMap.get(c);
		if (o == null) {
			return;
		}
		if (selectedSwatch != null) {
			selectedSwatch.markSelected(false);
		}
		selectedSwatch = (PaletteSwatch)o;
		selectedSwatch.markSelected(true);
	}

	// Return the index of the selected color or null if none.
	public Integer getSelectedIndex()
	{
		// Null when no swatch has ever been selected.
		if (selectedSwatch == null) {
			return null;
		}
		return selectedSwatch.getSwatchIndex();
	}

	// Notify all the listeners that the currently selected color has
	// been "selected" by the user, as if they had clicked on it.
	public void fireSelected()
	{
		fireActionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
				getLabel()));
	}
}
