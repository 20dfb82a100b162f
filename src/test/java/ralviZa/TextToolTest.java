/*
 * Follows one text from start to end: placed with its default text at the click, edited and
 * resized through the text bar, closed with Enter, then selected again by clicking on it.
 */
package ralviZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ralviZa.tools.TextInputPanel;

import java.awt.event.KeyEvent;

import javax.swing.JTextField;

import org.junit.Test;

public class TextToolTest extends WindowTestCase {

	@Test
	public void textToolAddsTextThatIsEditedResizedAndSelectedAgain() throws Exception {
		TextInputPanel bar = dp.getTextInputPanel();
		JTextField edit = find(bar, JTextField.class, 0), size = find(bar, JTextField.class, 1);
		press(tools.get(TEXT));
		click(200, 200);
		MyText text = (MyText) selected();
		assertEquals("Hello World", text.getText());
		assertEquals(200, text.getX1());
		assertTrue(bar.isVisible());
		type(edit, "Bonjour");
		assertEquals("Bonjour", text.getText());
		paint();
		int width = text.getX2() - text.getX1();
		onEdt(size::selectAll);
		// Font size 40 must widen the text once it is painted again.
		type(size, "40");
		paint();
		assertTrue(text.getX2() - text.getX1() > width);
		key(edit, KeyEvent.VK_ENTER);
		assertFalse(text.isSelected());
		assertFalse(bar.isVisible());
		// With the text tool still on, a click on empty canvas adds a second text; the click at
		// (210,200) lands on the first one, selects it again and loads its text into the bar.
		click(500, 300);
		click(210, 200);
		assertEquals(2, shapes().size());
		assertSame(text, selected());
		assertEquals("Bonjour", edit.getText());
		assertTrue(bar.isVisible());
	}
}
