/*
 * Base class of the window tests: before each test it builds the real Window on the event thread,
 * finds the drawing, settings and tool panels and the log file that window created, and after each
 * test disposes every window. Helpers send synthetic mouse and key events straight to components,
 * poll conditions on the event thread and read the canvas state through the drawing panel's
 * getters. Each helper that touches Swing runs its work through onEdt, so tests call them from the
 * JUnit thread.
 */
package ralviZa;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ralviZa.drawing.DrawingPanel;
import ralviZa.settings.SettingsPanel;
import ralviZa.tools.ToolPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;

//opens the real Window as the start does and drives it as a user does, always on the Swing event thread
public abstract class WindowTestCase {

	//the tool buttons from top to bottom
	protected static final int SELECT = 0, RECTANGLE = 1, LINE = 2, ELLIPSE = 3, TEXT = 4, EIFFEL_TOWER = 5, FREE_DRAW = 6, SPARKLES = 7, CLEAR = 8;
	/**
	 * Button numbers passed to mouse(), which derives the matching down mask from them.
	 */
	protected static final int LEFT = MouseEvent.BUTTON1, RIGHT = MouseEvent.BUTTON3;

	protected Window window;
	protected DrawingPanel dp;
	protected SettingsPanel sp;
	protected List<JButton> tools;
	/**
	 * The log file this test's window created, found by comparing the working directory before and
	 * after the window opens.
	 */
	private File logFile;

	@Before
	public void openWindow() throws Exception {
		// Listed before the window opens so its new file can be told from earlier ones; if several
		// appear the first listed is taken, and if none appears get(0) throws and setup fails.
		List<File> logs = logFiles();
		onEdt(() -> window = new Window());
		dp = find(window, DrawingPanel.class, 0);
		sp = find(window, SettingsPanel.class, 0);
		tools = findAll(find(window, ToolPanel.class, 0), JButton.class);
		List<File> newLogs = logFiles();
		newLogs.removeAll(logs);
		logFile = newLogs.get(0);
	}

	@After
	public void closeWindows() throws Exception {
		// Disposes every window, including dialogs and colour windows left open, so the next test
		// starts with none.
		onEdt(() -> {
			for (java.awt.Window w : java.awt.Window.getWindows())
				w.dispose();
		});
	}

	private static List<File> logFiles() {
		// Copied into an ArrayList because the fixed-size list from Arrays.asList throws when
		// removeAll removes from it.
		return new ArrayList<>(Arrays.asList(new File(".").listFiles((dir, name) -> name.startsWith("experiment_"))));
	}

	protected String log() throws Exception {
		((PrintWriter) field(window, "printer")).flush();
		return new String(Files.readAllBytes(logFile.toPath()));
	}

	protected static Object field(Object object, String name) throws Exception {
		// getDeclaredField looks only at the object's own class, so the field must be declared
		// there and not in a superclass.
		Field field = object.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(object);
	}

	protected static void onEdt(Runnable runnable) throws Exception {
		try {
			SwingUtilities.invokeAndWait(runnable);
		} catch (InvocationTargetException e) {
			// A Runnable can throw only errors or unchecked exceptions, so the cause is rethrown
			// as one of these, letting a failed assertion on the event thread fail the test
			// itself.
			if (e.getCause() instanceof Error)
				throw (Error) e.getCause();
			throw (RuntimeException) e.getCause();
		}
	}

	protected static <T> T read(Callable<T> callable) throws Exception {
		// Carries the result out of the Runnable; checked exceptions from the callable are
		// wrapped, since run cannot throw them.
		AtomicReference<T> result = new AtomicReference<>();
		onEdt(() -> {
			try {
				result.set(callable.call());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		return result.get();
	}

	protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		// Polls every 10 ms for up to 10 seconds; each check runs on the event thread, after the
		// events queued before it.
		long end = System.currentTimeMillis() + 10000;
		while (!read(condition)) {
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + what);
			Thread.sleep(10);
		}
	}

	// FINDING COMPONENTS

	protected static <T extends Component> List<T> findAll(Container root, Class<T> type) {
		List<T> found = new ArrayList<>();
		// Depth first, each component before its children, in getComponents order; the index given
		// to find counts in this order.
		for (Component c : root.getComponents()) {
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(findAll((Container) c, type));
		}
		return found;
	}

	protected static <T extends Component> T find(Container root, Class<T> type, int index) {
		return findAll(root, type).get(index);
	}

	//the button or label that shows the text
	protected static Component named(Container root, String text) {
		// Returns the first match in findAll order, or null when no button or label shows exactly
		// that text.
		for (Component c : findAll(root, Component.class))
			if ((c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))
					|| (c instanceof JLabel && text.equals(((JLabel) c).getText())))
				return c;
		return null;
	}

	protected static <T extends java.awt.Window> T shownWindow(Class<T> type) {
		for (java.awt.Window w : java.awt.Window.getWindows())
			if (type.isInstance(w) && w.isShowing())
				return type.cast(w);
		return null;
	}

	//whether a popup or window shows the text
	protected static boolean showing(String text) throws Exception {
		return read(() -> {
			for (java.awt.Window w : java.awt.Window.getWindows()) {
				Component c = named(w, text);
				// Only components that are showing count, so a disposed or hidden window's text
				// does not.
				if (c != null && c.isShowing())
					return true;
			}
			return false;
		});
	}

	// USING THE WINDOW

	protected static void press(AbstractButton button) throws Exception {
		onEdt(button::doClick);
	}

	protected static void mouse(Component c, int id, int x, int y, int button) throws Exception {
		// Presses and drags carry the button's down mask; moves and drags report NOBUTTON as their
		// button, as motion events do, and every event has a click count of 1.
		boolean down = id == MouseEvent.MOUSE_PRESSED || id == MouseEvent.MOUSE_DRAGGED;
		boolean moving = id == MouseEvent.MOUSE_MOVED || id == MouseEvent.MOUSE_DRAGGED;
		// dispatchEvent hands the event straight to the component's listeners, so no real pointer
		// is needed.
		onEdt(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), down ? InputEvent.getMaskForButton(button) : 0,
				x, y, 1, false, moving ? MouseEvent.NOBUTTON : button)));
	}

	protected void click(int x, int y) throws Exception {
		mouse(dp, MouseEvent.MOUSE_PRESSED, x, y, LEFT);
		mouse(dp, MouseEvent.MOUSE_RELEASED, x, y, LEFT);
	}

	protected void drag(int x1, int y1, int x2, int y2, int button) throws Exception {
		mouse(dp, MouseEvent.MOUSE_PRESSED, x1, y1, button);
		// Three steps with integer division: from x 100 to 200 the drags go to 133, 166 and 200.
		for (int step = 1; step <= 3; step++)
			mouse(dp, MouseEvent.MOUSE_DRAGGED, x1 + (x2 - x1) * step / 3, y1 + (y2 - y1) * step / 3, button);
		mouse(dp, MouseEvent.MOUSE_RELEASED, x2, y2, button);
	}

	protected void move(int x, int y) throws Exception {
		mouse(dp, MouseEvent.MOUSE_MOVED, x, y, MouseEvent.NOBUTTON);
	}

	protected static void key(Component c, int keyCode) throws Exception {
		onEdt(() -> {
			// Only press and release are sent, with no typed event, which suits keys handled on
			// key press.
			c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, keyCode, KeyEvent.CHAR_UNDEFINED));
			c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, keyCode, KeyEvent.CHAR_UNDEFINED));
		});
	}

	protected static void type(Component c, String text) throws Exception {
		for (char ch : text.toCharArray()) {
			// Each character also gets a typed event carrying it, the event a text field uses to
			// insert the character.
			int keyCode = KeyEvent.getExtendedKeyCodeForChar(ch);
			onEdt(() -> {
				c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, keyCode, ch));
				c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, ch));
				c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, keyCode, ch));
			});
		}
	}

	//pastes the text into the field and presses Enter
	protected static void enter(JTextField field, String text) throws Exception {
		onEdt(() -> field.setText(text));
		key(field, KeyEvent.VK_ENTER);
	}

	//presses Clear and answers its dialog with the button of the given OptionPane key, from this thread
	protected void clearAnswering(String buttonTextKey) throws Exception {
		// Posted with invokeLater rather than onEdt because the modal dialog would block that call
		// until answered; this thread then waits for the dialog to show and answers it.
		SwingUtilities.invokeLater(tools.get(CLEAR)::doClick);
		waitFor("the clear dialog", () -> shownWindow(JDialog.class) != null);
		JDialog dialog = read(() -> shownWindow(JDialog.class));
		assertTrue(showing("Delete all objects?"));
		// The button is found by the look and feel's text for the given key, so the answer works
		// whatever the locale.
		press((AbstractButton) named(dialog, UIManager.getString(buttonTextKey)));
		// An empty run on the event thread waits until the events queued by the answer have been
		// handled.
		onEdt(() -> {});
	}

	//paints the canvas as the screen does; a shape that fails to draw fails the test
	protected void paint() throws Exception {
		onEdt(() -> {
			// Paints into an off-screen image of the panel's size, which must be non-zero, so the
			// window has to be laid out; an exception while drawing comes back through onEdt.
			Graphics2D g = new BufferedImage(dp.getWidth(), dp.getHeight(), BufferedImage.TYPE_INT_RGB).createGraphics();
			dp.paint(g);
			g.dispose();
		});
	}

	// READING THE CANVAS

	protected List<MyShape> shapes() throws Exception {
		// A copy taken on the event thread, so later changes to the canvas do not alter the
		// returned list.
		return read(() -> new ArrayList<>(dp.getShapeList()));
	}

	protected MyShape last() throws Exception {
		return read(dp::getLastShape);
	}

	protected MyShape selected() throws Exception {
		return read(dp::getSelectedShape);
	}

	protected static List<Integer> coords(MyShape s) {
		// Corners in the order the shape keeps them, unlike box in the select tests, which orders
		// them as left, top, right, bottom.
		return Arrays.asList(s.getX1(), s.getY1(), s.getX2(), s.getY2());
	}
}
