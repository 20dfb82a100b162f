package ralviZa.tools;

import ralviZa.StopWatchPanel;
import ralviZa.drawing.DrawingPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.PrintWriter;

/**
 * This is the ActionListener for the clear button
 * Its purpose is to clear the drawing panel,
 * remove the first mouse listener and mouse motion listener,
 * reset the cursor and to hide the text field
 *
 */
public class TPActionListenerClear implements ActionListener {
	private DrawingPanel dp;
	private StopWatchPanel stopwatch;
	private PrintWriter printer;

	/**
	 * Constructor
	 * 
	 * @param dp Reference to the DrawingPanel
	 * @param printer PrintWriter for the log. Needed to write the timestamps
	 * @param stopwatch Reference to the StopWatchPanel that provides the seconds passed
	 */
	TPActionListenerClear(DrawingPanel dp, PrintWriter printer, StopWatchPanel stopwatch) {
		this.dp = dp;
		this.stopwatch = stopwatch;
		this.printer = printer;
	}

	/**
	 * The log line is written before dp.clear, which gets the same printer and stopwatch, so this
	 * entry comes first for the clear.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Print timestamp
		printer.println(new java.sql.Timestamp(new java.util.Date().getTime()) + "        clear button was pushed at "
				+ stopwatch.getSeconds() + " sec");

		// Clear the drawing area
		dp.clear(printer, stopwatch);
		dp.repaint();

		// Remove the first mouseListener
		try {
			// Only index 0 is removed; if several listeners are registered, the others stay. An
			// empty array throws here and is caught below.
			MouseListener mouseListener = dp.getMouseListeners()[0];
			dp.removeMouseListener(mouseListener);
		} catch (ArrayIndexOutOfBoundsException e1) {
			// We expect the exception if no listeners are registered.
		}

		// This is kept in its own try, so a missing mouse listener does not skip this removal.
		try {
			MouseMotionListener mouseMotionListener = dp.getMouseMotionListeners()[0];
			dp.removeMouseMotionListener(mouseMotionListener);
		} catch (ArrayIndexOutOfBoundsException e1) {
			// We expect the exception if no listeners are registered.
		}

		// Put the cursor back to normal
		dp.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

		// Hides the TextInputField
		dp.hideTextInputField();
	}

}
