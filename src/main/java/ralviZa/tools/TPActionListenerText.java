package ralviZa.tools;

import ralviZa.StopWatchPanel;
import ralviZa.drawing.DPMouseHandlerText;
import ralviZa.drawing.DrawingPanel;
import ralviZa.settings.SettingsPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintWriter;

/**
 * This is the ActionListener for the text button
 * Its purpose is to add a new MouseHandlerText to the DrawingPanel
 * that is listening to Mouseclicks and uses the SettingsPanel
 * to write text onto the DrawingPanel
 *
 */
public class TPActionListenerText implements ActionListener {
	// References
	private DrawingPanel dp;
	/**
	 * This is forwarded to each new DPMouseHandlerText; this listener does not read it.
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
	 * @param cursor Cursor for the text mouse mode
	 * @param printer PrintWriter for the log. Needed to write the timestamps
	 * @param stopwatch Reference to the StopWatchPanel that provides the seconds passed
	 */
	public TPActionListenerText(DrawingPanel dp, SettingsPanel sp, Cursor cursor, PrintWriter printer, StopWatchPanel stopwatch) {
		this.dp = dp;
		this.sp = sp;
		this.printer = printer;
		this.stopwatch = stopwatch;
		this.cursor = cursor;
	}

	/**
	 * Unlike the other tool buttons, this one leaves the TextInputField as it is. A text being
	 * edited stays open when the text tool is chosen again.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Print timestamp
		printer.println(new java.sql.Timestamp(new java.util.Date().getTime())
				+ "        Text button was pushed at "
				+ stopwatch.getSeconds() + " sec");
		
		// Creates MouseHandlerText...
		// Replaces the DrawingPanel's current mouse handler with it
		DPMouseHandlerText mouseHandler = new DPMouseHandlerText(dp, sp, printer, stopwatch);
		// A newly built handler per press receives the same printer and stopwatch as this
		// listener.
		dp.replaceMouseHandler(mouseHandler);

		// Changes the cursor
		dp.setCursor(cursor);
		
		// The TextInputField is not hidden here
	}

}
