/*
 * Runs the stopwatch twice, drawing a rectangle in each run, and checks the button's label and
 * colour, the time display and the log lines.
 */
package ralviZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.Test;

public class StopWatchTest extends WindowTestCase {

	@Test
	public void stopwatchLogsGenderStartAndStopAndTheSecondsOfDrawingActions() throws Exception {
		StopWatchPanel watch = find(sp, StopWatchPanel.class, 0);
		JButton startStop = find(watch, JButton.class, 0);
		JLabel time = find(watch, JLabel.class, 0);
		// The gender field is filled before the first start, and the log must show it.
		onEdt(() -> find(watch, JTextField.class, 0).setText("v"));
		for (int run = 0; run < 2; run++) {
			press(startStop);
			assertEquals("stop", startStop.getText());
			assertEquals(Color.red, startStop.getBackground());
			// Waits until the watch reports one second and shows 00:01, so the rectangle drawn
			// next is logged at a non-zero second.
			waitFor("a second", () -> watch.getSeconds() == 1 && time.getText().equals("00:01"));
			press(tools.get(RECTANGLE));
			drag(100, 100, 200, 200, LEFT);
			press(startStop);
			assertEquals("start", startStop.getText());
			assertEquals(Color.green, startStop.getBackground());
		}
		String log = log();
		assertTrue(log.contains("gender: v"));
		assertTrue(log.contains("started at "));
		assertTrue(log.matches("(?s).*Rectangle added at [1-9]\\d* sec.*"));
		// Adds up the seconds of each start-to-stop log line; two runs of at least a second give
		// at least 2, and the watch's total must match the sum.
		Matcher runs = Pattern.compile("time start -> stop: (\\d+)").matcher(log);
		int total = 0;
		while (runs.find())
			total += Integer.parseInt(runs.group(1));
		assertTrue(total >= 2);
		assertEquals(total, watch.getTotalSeconds());
	}
}
