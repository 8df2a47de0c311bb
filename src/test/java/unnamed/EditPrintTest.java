/*
 * Tests HtmlPrinter by calling its Printable print method straight onto white images, page by
 * page, and checks that page breaks fall between lines of text. It also checks that a print job
 * that fails still clears the list print state. print stores each drawn page in pages and the last
 * return code in last, and the tests then read both. lines counts text lines on a page by scanning
 * rows of pixels for dark ones.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class EditPrintTest {

	/**
	 * Filled on the event thread inside invokeAndWait and read by the test thread only after that
	 * call returns.
	 */
	private final List<BufferedImage> pages = new ArrayList<BufferedImage>();
	/**
	 * Ends as NO_SUCH_PAGE only if the loop stopped because the document ran out, not because it
	 * reached the cap of 20.
	 */
	private int last;

	/** Prints the HTML of an editor control page by page (the host's print dialog left out). */
	private void print(final String html, final int pageHeight) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				EditorPane pane = new EditorPane();
				pane.richEditor.setText(html);
				HtmlPrinter printer = new HtmlPrinter(true);
				printer.editor = pane.richEditor;
				PageFormat format = new PageFormat();
				Paper paper = new Paper();
				paper.setSize(300, pageHeight);
				// The imageable area covers the whole paper, so a page's drawing coordinates match
				// the pixels of its image one to one.
				paper.setImageableArea(0, 0, 300, pageHeight);
				format.setPaper(paper);
				// The cap stops the loop even if the printer never returns NO_SUCH_PAGE.
				for (int page = 0; page < 20; page++) {
					BufferedImage image = new BufferedImage(300, pageHeight, BufferedImage.TYPE_INT_RGB);
					Graphics2D g = image.createGraphics();
					g.setColor(Color.white);
					// A white background means any dark pixel found afterwards was drawn by the
					// printer.
					g.fillRect(0, 0, 300, pageHeight);
					g.setColor(Color.black);
					last = printer.print(g, format, page);
					// The image for the page past the end is dropped, so pages holds only printed
					// pages.
					if (last == Printable.NO_SUCH_PAGE) {
						break;
					}
					pages.add(image);
				}
			}
		});
	}

	/** Number of runs of rows with dark pixels: the printed lines of text. */
	private static int lines(BufferedImage image) {
		int lines = 0;
		boolean before = false;
		for (int y = 0; y < image.getHeight(); y++) {
			boolean ink = false;
			for (int x = 0; x < image.getWidth(); x++) {
				// Only the low byte (blue) of the RGB value is tested; for black on white, a value
				// below 128 marks ink.
				ink |= (image.getRGB(x, y) & 0xff) < 128;
			}
			// One line is counted per change from a blank row to an inked row. For example, the
			// rows blank, ink, ink, blank, ink count as 2.
			lines += ink && !before ? 1 : 0;
			before = ink;
		}
		return lines;
	}

	@Test
	void printsPageByPageWithoutCuttingLines() throws Exception {
		StringBuilder html = new StringBuilder();
		for (int i = 0; i < 30; i++) {
			html.append("<p>line ").append(i).append("</p>");
		}
		print(html.toString(), 110);
		assertEquals(Printable.NO_SUCH_PAGE, last);
		assertTrue(pages.size() >= 8, "pages: " + pages.size());
		int total = 0;
		for (BufferedImage page : pages) {
			// Each page must show text, so no blank page is produced between the printed ones.
			assertTrue(lines(page) > 0);
			total += lines(page);
		}
		// a line at the foot of a page moves whole to the next: none is cut, lost or doubled
		assertEquals(30, total);
	}

	@Test
	void aFailedPrintEndsThePrintState() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				EditorPane pane = new EditorPane();
				pane.richEditor.setText("<ul><li>item</li></ul>");
				HtmlPrinter printer = new HtmlPrinter(true);
				// startPrint then uses FailingJob, whose dialog accepts and whose print throws.
				printer.printerJob = new FailingJob();
				printer.startPrint(pane.richEditor);
				// The printing flag must be back to false even though the job threw.
				assertFalse(HtmlListUtil.getState(pane.richEditor).printing);
			}
		});
	}

	/** A print job whose dialog is accepted and whose printing fails. */
	static class FailingJob extends PrinterJob {
		/**
		 * Returning true lets startPrint go on past the dialog to print.
		 */
		public boolean printDialog() { return true; }
		public void print() throws PrinterException { throw new PrinterException("out of paper"); }
		/**
		 * These methods only satisfy PrinterJob's abstract methods; they do nothing or return
		 * fixed values.
		 */
		public void setPrintable(Printable painter) {}
		public void setPrintable(Printable painter, PageFormat format) {}
		public void setPageable(Pageable document) {}
		public PageFormat pageDialog(PageFormat page) { return page; }
		public PageFormat defaultPage(PageFormat page) { return page; }
		public PageFormat validatePage(PageFormat page) { return page; }
		public void setCopies(int copies) {}
		public int getCopies() { return 1; }
		public String getUserName() { return ""; }
		public void setJobName(String jobName) {}
		public String getJobName() { return ""; }
		public void cancel() {}
		public boolean isCancelled() { return false; }
	}
}
