package ralviZa.tools;

import ralviZa.StopWatchPanel;
import ralviZa.drawing.DPMouseHandlerFreeDraw;
import ralviZa.drawing.DrawingPanel;
import ralviZa.settings.SettingsPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintWriter;

/**
 * This is the ActionListener for the freehand draw button
 * Its purpose is to add a new MouseHandlerFreeDraw to the
 * DrawingPanel that is listening to Mouseclicks and uses the SettingsPanel
 * to draw a free-hand mouse-dragged line onto the drawing panel
 *
 */
public class TPActionListenerFreeDraw implements ActionListener {
	// References
	private DrawingPanel dp;
	/**
	 * This is only forwarded, so each new DPMouseHandlerFreeDraw gets the same SettingsPanel.
	 */
	private SettingsPanel sp;
	/**
	 * The one Cursor instance given at construction is set again on every press.
	 */
	private Cursor cursor;
	private PrintWriter printer;
	private StopWatchPanel stopwatch;

	/**
	 * Constructor
	 * 
	 * @param dp Reference to the DrawingPanel
	 * @param sp Reference to the SettingsPanel
	 * @param cursor Cursor for the freehand mouse mode
	 * @param printer PrintWriter for the log. Needed to write the timestamps
	 * @param stopwatch Reference to the StopWatchPanel that provides the seconds passed
	 */
	public TPActionListenerFreeDraw(DrawingPanel dp, SettingsPanel sp, Cursor cursor, PrintWriter printer,
			StopWatchPanel stopwatch) {
		this.dp = dp;
		this.sp = sp;
		this.printer = printer;
		this.stopwatch = stopwatch;
		this.cursor = cursor;
	}

	/**
	 * Same sequence as the other drawing buttons: log, fresh handler, cursor, hidden text field.
	 * Pressing again while already in free-draw mode still replaces the handler.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Print timestamp
		printer.println(new java.sql.Timestamp(new java.util.Date().getTime()) + "        Freedraw button was pushed at "
				+ stopwatch.getSeconds() + " sec");
		
		// Creates MouseHandlerFreeDraw...
		// Replaces the DrawingPanel's current mouse handler with it
		DPMouseHandlerFreeDraw mouseHandler = new DPMouseHandlerFreeDraw(dp, sp, printer, stopwatch);
		dp.replaceMouseHandler(mouseHandler);
		
		// Changes Cursor
		dp.setCursor(cursor);

		// Hides the TextInputField
		dp.hideTextInputField();
	}
}
