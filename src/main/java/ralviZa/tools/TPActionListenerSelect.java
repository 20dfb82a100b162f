package ralviZa.tools;

import ralviZa.SelectKeyListener;
import ralviZa.StopWatchPanel;
import ralviZa.drawing.DPMouseHandlerSelect;
import ralviZa.drawing.DrawingPanel;
import ralviZa.settings.SettingsPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.io.PrintWriter;

/**
 * This is the ActionListener for the select button
 * Its purpose is to add a new MouseHandlerSelect that
 * selects an object that was clicked on to the DrawingPanel
 * and to add a SelectKeyListener to the DrawingPanel
 *
 */
public class TPActionListenerSelect implements ActionListener {
	// References
	private DrawingPanel dp;
	/**
	 * The same cursor instance goes both to the handler and to the panel.
	 */
	private Cursor cursor;
	private PrintWriter printer;
	private StopWatchPanel stopwatch;

	/**
	 * Constructor
	 * 
	 * @param dp Reference to the DrawingPanel
	 * @param sp Reference to the SettingsPanel
	 * @param cursor Cursor for the select mouse mode
	 * @param printer PrintWriter for the log. Needed to write the timestamps
	 * @param stopwatch Reference to the StopWatchPanel that provides the seconds passed
	 */
	public TPActionListenerSelect(DrawingPanel dp, SettingsPanel sp, Cursor cursor, PrintWriter printer,
			StopWatchPanel stopwatch) {
		this.dp = dp;
		this.printer = printer;
		this.stopwatch = stopwatch;
		this.cursor = cursor;
	}

	/**
	 * Logs, switches both mouse and keyboard handling to selection, then hides the text field.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Print timestamp
		printer.println(new java.sql.Timestamp(new java.util.Date().getTime()) + "        Select button was pushed at "
				+ stopwatch.getSeconds() + " sec");

		// Creates MouseHandlerSelect...
		// Replaces the DrawingPanel's current mouse handler with it
		DPMouseHandlerSelect mouseHandler = new DPMouseHandlerSelect(dp, cursor, printer, stopwatch);
		dp.replaceMouseHandler(mouseHandler);

		// Changes cursor
		dp.setCursor(cursor);

		// Make the drawing panel focusable (so a keyListener
		// ...can listen to keys typed on it)
		dp.setFocusable(true);
		// This must come after setFocusable(true), because a component that is not focusable
		// cannot take focus.
		dp.requestFocus();

		// Creates an instance of the SelectKeyListener...
		// Registers it with the DrawingPanel to get the keys typed on it
		KeyListener l = new SelectKeyListener(dp, printer, stopwatch);
		// A new SelectKeyListener is built and added on every press. The same instance goes to
		// setKeyListener below, so the panel holds a reference to what it registered.
		dp.addKeyListener(l);

		// The DrawingPanel has to remember the keyListener
		dp.setKeyListener(l);
		 
		// Hides the TextInputField
		dp.hideTextInputField();
	}
}
