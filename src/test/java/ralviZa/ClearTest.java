/*
 * Drives the Clear tool through its confirmation dialog and checks, for each answer, the shape
 * list, the canvas mouse handlers, the log lines and the text editing bar.
 */
package ralviZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ClearTest extends WindowTestCase {

	@Test
	public void clearDeletesAllOnYesKeepsAllOnNoAndDropsTheTool() throws Exception {
		press(tools.get(RECTANGLE));
		drag(100, 100, 200, 200, LEFT);
		drag(300, 100, 400, 200, LEFT);
		// Answering No keeps both rectangles, yet the canvas must be left with no mouse handler,
		// so the drawing tool is dropped either way.
		clearAnswering("OptionPane.noButtonText");
		assertEquals(2, shapes().size());
		assertEquals(0, dp.getMouseListeners().length);
		clearAnswering("OptionPane.yesButtonText");
		assertEquals(0, shapes().size());
		String log = log();
		assertTrue(log.contains("clearing was cancelled at 0 sec"));
		assertTrue(log.contains("screen was cleared at 0 sec"));
	}

	@Test
	public void clearAnsweredNoLeavesTheEditedTextDeselectedAndDrawable() throws Exception {
		press(tools.get(TEXT));
		click(200, 200);
		clearAnswering("OptionPane.noButtonText");
		assertEquals(1, shapes().size());
		assertNull(selected());
		assertFalse(dp.getTextInputPanel().isVisible());
		// Painting after No checks that the text, now deselected with its bar hidden, still draws
		// without throwing.
		paint();
	}
}
