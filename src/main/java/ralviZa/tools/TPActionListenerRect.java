package ralviZa.tools;

import ralviZa.StopWatchPanel;
import ralviZa.drawing.DPMouseHandlerRect;
import ralviZa.drawing.DrawingPanel;
import ralviZa.settings.SettingsPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintWriter;

/**
 * This is the ActionListener for the Rectangle button
 * Its purpose is to add a new MouseHandlerRect to the
 * DrawingPanel that is listening to Mouseclicks and uses the SettingsPanel
 * to draw a dragable rectangle onto the drawing panel
 *
 */
public class TPActionListenerRect implements ActionListener {
	private DrawingPanel dp;
	/**
	 * This is forwarded to each new DPMouseHandlerRect; this listener does not read it.
	 */
	private SettingsPanel sp;
	private Cursor cursor;
	private PrintWriter printer;
	private StopWatchPanel stopwatch;

	/**
	 * Constructor
	 * 
	 * @param dp Reference to the DrawingPanel
	 * @param sp Reference to the SettingsPanel
	 * @param cursor Cursor for the rectangle mouse mode
	 * @param printer PrintWriter for the log. Needed to write the timestamps
	 * @param stopwatch Reference to the StopWatchPanel that provides the seconds passed
	 */
	public TPActionListenerRect(DrawingPanel dp, SettingsPanel sp, Cursor cursor, PrintWriter printer,
			StopWatchPanel stopwatch) {
		this.dp = dp;
		this.sp = sp;
		this.printer = printer;
		this.stopwatch = stopwatch;
		this.cursor = cursor;
	}

	/**
	 * Every press logs, swaps in a newly built rectangle handler, sets the stored cursor and hides
	 * the text field if it was open.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Print timestamp
		printer.println(new java.sql.Timestamp(new java.util.Date().getTime()) + "        Rectangle button was pushed at "
				+ stopwatch.getSeconds() + " sec");

		// Creates MouseHandlerRect...
		// Replaces the DrawingPanel's current mouse handler with it
		DPMouseHandlerRect mouseHandler = new DPMouseHandlerRect(dp, sp, printer, stopwatch);
		// A new handler is built per press. The printer and stopwatch it receives are the ones
		// given to this listener.
		dp.replaceMouseHandler(mouseHandler);

		// Changes Cursor
		dp.setCursor(cursor);

		// Hides the TextInputField
		dp.hideTextInputField();
	}
}
