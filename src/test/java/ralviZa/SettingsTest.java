/*
 * Checks the settings panel: the colour buttons, the no-colour button, the stroke width slider and
 * field, the font size field, and the standard and custom colour windows. Each change must reach
 * the selected shape, the preview and the next shape drawn.
 */
package ralviZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ralviZa.settings.ColorButton;
import ralviZa.settings.ColorButtonPanel;
import ralviZa.settings.ColorShowButton;
import ralviZa.settings.CustomColorButtonPanel;
import ralviZa.settings.CustomColorWindow;
import ralviZa.settings.SelectButton;
import ralviZa.settings.StandardColorsWindow;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

import org.junit.Test;

public class SettingsTest extends WindowTestCase {

	/**
	 * Draws a 100 by 100 square and clicks its centre with the select tool, returning what is then
	 * selected.
	 */
	private MyShape drawAndSelectRectangle() throws Exception {
		press(tools.get(RECTANGLE));
		drag(100, 100, 200, 200, LEFT);
		press(tools.get(SELECT));
		click(150, 150);
		return selected();
	}

	/**
	 * Draws another square with the rectangle tool and returns it, to see what the current
	 * settings give a new shape.
	 */
	private MyShape drawRectangle() throws Exception {
		press(tools.get(RECTANGLE));
		drag(300, 100, 400, 200, LEFT);
		return last();
	}

	/**
	 * The preview is the first child of the settings panel's first component; its background shows
	 * the fill colour and its line border the stroke colour.
	 */
	private JComponent preview() {
		return (JComponent) ((Container) sp.getComponent(0)).getComponent(0);
	}

	private static List<Color> backgrounds(List<? extends Component> components) {
		List<Color> colors = new ArrayList<>();
		for (Component c : components)
			colors.add(c.getBackground());
		return colors;
	}

	@Test
	public void colourButtonsSetTheStrokeOnLeftClickAndTheFillOnRightClick() throws Exception {
		ColorButtonPanel panel = find(sp, ColorButtonPanel.class, 0);
		List<ColorButton> colours = findAll(panel, ColorButton.class);
		// The colours are read from the first two buttons, so the checks hold for whatever colour
		// set they show.
		Color blue = colours.get(0).getBackground(), green = colours.get(1).getBackground();
		MyShape shape = drawAndSelectRectangle();
		// Right-pressing the sixth button, the no-colour one, first turns the fill off, so the
		// later right-press on green must turn it back on.
		mouse(find(panel, JButton.class, 5), MouseEvent.MOUSE_PRESSED, 5, 5, RIGHT);
		mouse(colours.get(0), MouseEvent.MOUSE_PRESSED, 5, 5, LEFT);
		mouse(colours.get(1), MouseEvent.MOUSE_PRESSED, 5, 5, RIGHT);
		assertEquals(blue, shape.getStrokeColor());
		assertEquals(green, shape.getFillColor());
		assertTrue(shape.isFilled());
		assertEquals(green, preview().getBackground());
		assertEquals(blue, ((LineBorder) preview().getBorder()).getLineColor());
		MyShape next = drawRectangle();
		assertEquals(blue, next.getStrokeColor());
		assertEquals(green, next.getFillColor());
		assertTrue(next.isFilled());
	}

	@Test
	public void noStrokeFillButtonTurnsTheStrokeOffOnLeftClickAndTheFillOnRightClick() throws Exception {
		JButton none = find(find(sp, ColorButtonPanel.class, 0), JButton.class, 5);
		assertFalse(none instanceof ColorButton);
		MyShape shape = drawAndSelectRectangle();
		mouse(none, MouseEvent.MOUSE_PRESSED, 5, 5, LEFT);
		assertFalse(shape.isStroked());
		assertTrue(shape.isFilled());
		// With the stroke off the preview has no child; once the fill is off too, it holds a label
		// with an icon.
		assertEquals(0, preview().getComponentCount());
		mouse(none, MouseEvent.MOUSE_PRESSED, 5, 5, RIGHT);
		assertFalse(shape.isFilled());
		assertTrue(((JLabel) preview().getComponent(0)).getIcon() != null);
		MyShape next = drawRectangle();
		assertFalse(next.isStroked() || next.isFilled());
	}

	@Test
	public void strokeWidthSliderAndFieldSetTheWidth() throws Exception {
		JSlider slider = find(sp, JSlider.class, 0);
		JTextField field = find(sp, JTextField.class, 0);
		MyShape shape = drawAndSelectRectangle();
		onEdt(() -> slider.setValue(7));
		assertEquals(7, shape.getStrokeWidth());
		assertEquals("7", field.getText());
		// Typing 12 and Enter in the field moves the slider and the selected shape's width, and
		// the next shape drawn gets it too.
		enter(field, "12");
		assertEquals(12, slider.getValue());
		assertEquals(12, shape.getStrokeWidth());
		assertEquals(12, drawRectangle().getStrokeWidth());
	}

	@Test
	public void strokeWidthAndFontSizeFieldsRefuseNonNumbersAndOutOfRangeValues() throws Exception {
		JTextField width = find(sp, JTextField.class, 0);
		// "1x" is refused as not a number and 25 as above the maximum of 20; the first message is
		// gone by then, and the width stays at 3.
		enter(width, "1x");
		assertTrue(showing("Invalid stroke width"));
		enter(width, "25");
		assertTrue(showing("maximum value is 20"));
		assertFalse(showing("Invalid stroke width"));
		assertEquals(3, sp.getStrokeWidth());
		press(tools.get(TEXT));
		click(200, 200);
		JTextField size = find(dp.getTextInputPanel(), JTextField.class, 1);
		// The font size field in the text bar refuses "2x" and 7, below the minimum of 8; the size
		// stays 26 and the bar stays open.
		enter(size, "2x");
		assertTrue(showing("Invalid font size"));
		enter(size, "7");
		assertTrue(showing("minimum value is 8"));
		assertEquals(26, dp.getFontSize());
		assertTrue(dp.getTextInputPanel().isVisible());
	}

	@Test
	public void aStandardColourSetReplacesTheTenColourButtons() throws Exception {
		// The "..." label opens the standard colours window, which offers nine colour sets.
		mouse(named(sp, "..."), MouseEvent.MOUSE_PRESSED, 1, 1, LEFT);
		StandardColorsWindow window = read(() -> shownWindow(StandardColorsWindow.class));
		List<SelectButton> sets = findAll(window, SelectButton.class);
		assertEquals(9, sets.size());
		press(sets.get(1));
		// After the second set is chosen, its colours are read from show buttons 10 to 19; OK must
		// copy them onto the panel's ten colour buttons and dispose the window.
		List<Color> chosen = backgrounds(findAll(window, ColorShowButton.class).subList(10, 20));
		press((JButton) named(window, "OK"));
		assertEquals(chosen, backgrounds(findAll(find(sp, ColorButtonPanel.class, 0), ColorButton.class)));
		assertFalse(window.isDisplayable());
		//the window is laid out when it shows
		assertTrue(read(() -> find(new StandardColorsWindow(sp), SelectButton.class, 0).getWidth() > 0));
	}

	@Test
	public void customColoursComeFirstAmongTheCustomButtonsAndWorkLikeColourButtons() throws Exception {
		CustomColorButtonPanel custom = find(sp, CustomColorButtonPanel.class, 0);
		// The "+" opens the custom colour window; a first slider of 50 gives hue 0.5 and of 0
		// gives hue 0, each added with the add button.
		mouse(named(custom, "+"), MouseEvent.MOUSE_PRESSED, 1, 1, LEFT);
		CustomColorWindow window = read(() -> shownWindow(CustomColorWindow.class));
		List<JSlider> sliders = findAll(window, JSlider.class);
		JButton add = (JButton) named(window, "add color");
		onEdt(() -> sliders.get(0).setValue(50));
		press(add);
		// Waits for the "+" to turn red after the first add before adding the second colour.
		waitFor("the + to flash", () -> named(custom, "+").getForeground().getRed() == 255);
		onEdt(() -> sliders.get(0).setValue(0));
		press(add);
		List<ColorButton> buttons = findAll(custom, ColorButton.class);
		// After two adds the panel holds 14 colour buttons, the colour added last first and the
		// earlier one second.
		assertEquals(14, buttons.size());
		assertEquals(Color.getHSBColor(0, 1, 1), buttons.get(0).getBackground());
		assertEquals(Color.getHSBColor(0.5f, 1, 1), buttons.get(1).getBackground());
		mouse(buttons.get(1), MouseEvent.MOUSE_PRESSED, 5, 5, RIGHT);
		assertEquals(Color.getHSBColor(0.5f, 1, 1), sp.getFillColor());
		press((JButton) named(window, "close window"));
		assertFalse(window.isVisible());
		// A new window built with no parent starts its third slider at 100.
		CustomColorWindow unfilled = read(() -> new CustomColorWindow(null, sp));
		assertEquals(100, findAll(unfilled, JSlider.class).get(2).getValue());
	}
}
