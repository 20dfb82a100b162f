package ralviZa.tools;

import ralviZa.StopWatchPanel;
import ralviZa.drawing.DPMouseHandlerSparkles;
import ralviZa.drawing.DrawingPanel;
import ralviZa.settings.SettingsPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.PrintWriter;

/**
 * This is the ActionListener for the sparkles button
 * Its purpose is to add a new MouseHandlerSparkles to the
 * DrawingPanel that is listening to Mouseclicks
 * to draw sparkles at the click position
 *
 */ 
 public class TPActionListenerSparkles implements ActionListener {
	// References
	private BufferedImage uni;
	private DrawingPanel dp;
	private PrintWriter printer;
	private StopWatchPanel stopwatch;
	/**
	 * This replaces the system cursor on the panel until another button sets a different one.
	 */
	private Cursor emptyCursor;

	/**
	 * Constructor
	 * 
	 * @param dp Reference to the DrawingPanel
	 * @param sp Reference to the SettingsPanel (not used)
	 * @param uni BufferedImage used for the sparkles
	 * @param emptyCursor The empty cursor (replaces mouse cursor of OS)
	 * @param printer PrintWriter for the log. Needed to write the timestamps
	 * @param stopwatch Reference to the StopWatchPanel that provides the seconds passed
	 */
	public TPActionListenerSparkles(DrawingPanel dp, SettingsPanel sp, BufferedImage uni, Cursor emptyCursor, PrintWriter printer,StopWatchPanel stopwatch) {
		// The image is stored once here and handed to every handler created later.
		this.uni = uni;
		this.dp = dp;
		this.printer = printer;
		this.stopwatch = stopwatch;
		this.emptyCursor = emptyCursor;
	}

	/**
	 * Each press logs, installs a newly built sparkles handler that draws with the uni image, sets
	 * the empty cursor and hides the text field.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Print timestamp
		printer.println(new java.sql.Timestamp(new java.util.Date().getTime())
				+ "        Sparkles button was pushed at "
				+ stopwatch.getSeconds() + " sec");

		// Creates MouseHandlerSparkles...
		// Replaces the DrawingPanel's current mouse handler with it
		DPMouseHandlerSparkles mouseHandler = new DPMouseHandlerSparkles(dp, uni, printer, stopwatch);
		// A fresh handler is built per press, so no handler state carries between presses.
		dp.replaceMouseHandler(mouseHandler);

		// Changes cursor
		dp.setCursor(emptyCursor);

		// Hides the TextInputField
		dp.hideTextInputField();
	}

}
