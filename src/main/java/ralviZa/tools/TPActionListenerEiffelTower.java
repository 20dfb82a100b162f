package ralviZa.tools;

import ralviZa.StopWatchPanel;
import ralviZa.drawing.DPMouseHandlerEiffelTower;
import ralviZa.drawing.DrawingPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.PrintWriter;

/**
 * This is the ActionListener for the Eiffel tower button
 * Its purpose is to add a new MouseHandlerEiffelTower to the
 * DrawingPanel that is listening to Mouseclicks
 * to draw a Eiffel tower at the click position
 *
 */
public class TPActionListenerEiffelTower implements ActionListener {
	// References
	private BufferedImage eiffelTower;
	private DrawingPanel dp;
	/**
	 * The same Cursor instance is set on every press, in place of the system cursor.
	 */
	private Cursor emptyCursor;
	private PrintWriter printer;
	private StopWatchPanel stopwatch;

	/**
	 * Constructor
	 * 
	 * @param dp Reference to the DrawingPanel
	 * @param eiffelTower BufferedImage of the Eiffel Tower
	 * @param emptyCursor The empty cursor (replaces mouse cursor of OS)
	 * @param printer PrintWriter for the log. Needed to write the timestamps
	 * @param stopwatch Reference to the StopWatchPanel that provides the seconds passed
	 */
	public TPActionListenerEiffelTower(DrawingPanel dp, BufferedImage eiffelTower, Cursor emptyCursor, PrintWriter printer, StopWatchPanel stopwatch) {
		this.eiffelTower = eiffelTower;
		this.dp = dp;
		this.printer = printer;
		this.stopwatch = stopwatch;
		this.emptyCursor = emptyCursor;
	}

	/**
	 * Each press logs, builds a fresh handler, sets the empty cursor and hides the text field. No
	 * handler state carries over from an earlier press.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Print timestamp
		printer.println(new java.sql.Timestamp(new java.util.Date().getTime()) + "        Eiffeltower button was pushed at "
				+ stopwatch.getSeconds() + " sec");

		// Creates MouseHandlerEiffelTower...
		// Replaces the DrawingPanel's current mouse handler with it
		DPMouseHandlerEiffelTower mouseHandler = new DPMouseHandlerEiffelTower(dp, eiffelTower, printer, stopwatch);
		// The handler gets the image, printer and stopwatch here. This listener never changes them
		// afterwards.
		dp.replaceMouseHandler(mouseHandler);

		// Put our empty cursor onscreen
		dp.setCursor(emptyCursor);

		// Hides the TextInputField
		dp.hideTextInputField();
	}
}
