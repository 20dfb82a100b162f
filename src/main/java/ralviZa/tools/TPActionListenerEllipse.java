package ralviZa.tools;

import ralviZa.StopWatchPanel;
import ralviZa.drawing.DPMouseHandlerEllipse;
import ralviZa.drawing.DrawingPanel;
import ralviZa.settings.SettingsPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintWriter;

/**
 * This is the ActionListener for the ellipse button
 * Its purpose is to add a new MouseHandlerEllipse to the
 * DrawingPanel that is listening to Mouseclicks and uses the SettingsPanel
 * to draw a dragable Ellipse onto the drawing panel
 *
 */
public class TPActionListenerEllipse implements ActionListener {
	// References
	private DrawingPanel dp;
	/**
	 * This is only forwarded to each new DPMouseHandlerEllipse; this listener reads nothing from
	 * it.
	 */
	private SettingsPanel sp;
	private Cursor cursor;
	private StopWatchPanel stopwatch;
	private PrintWriter printer;

	/**
	 * Constructor
	 * 
	 * @param dp Reference to the DrawingPanel
	 * @param sp Reference to the SettingsPanel
	 * @param cursor Cursor for the ellipse mouse mode
	 * @param printer PrintWriter for the log. Needed to write the timestamps
	 * @param stopwatch Reference to the StopWatchPanel that provides the seconds passed
	 */
	public TPActionListenerEllipse(DrawingPanel dp, SettingsPanel sp, Cursor cursor, PrintWriter printer,
			StopWatchPanel stopwatch) {
		this.dp = dp;
		this.sp = sp;
		this.stopwatch = stopwatch;
		this.printer = printer;
		this.cursor = cursor;
	}

	/**
	 * Each press logs, swaps in a newly built handler, sets the cursor and hides the text field,
	 * whatever mode was active before.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Print timestamp
		printer.println(new java.sql.Timestamp(new java.util.Date().getTime()) + "        Ellipse button was pushed at "
				+ stopwatch.getSeconds() + " sec");

		// Creates MouseHandlerEllipse...
		// Replaces the DrawingPanel's current mouse handler with it
		DPMouseHandlerEllipse mouseHandler = new DPMouseHandlerEllipse(dp, sp, printer, stopwatch);
		// A new handler is built per press, so repeated presses never reuse handler state.
		dp.replaceMouseHandler(mouseHandler);

		// Changes cursor
		dp.setCursor(cursor);

		// Hides the TextInputField
		dp.hideTextInputField();
	}

}
