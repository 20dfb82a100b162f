/*
 * Builds the drawing program's tool palette: a column of 60x60 icon buttons, each wired to a
 * listener that puts the DrawingPanel into one tool mode with its own cursor. The constructor
 * first loads every icon from the classpath into fields, then adds the buttons top to bottom by
 * reusing one GridBagConstraints and raising gridy each time. Small helpers build each tool's
 * cursor from an image file or a stock Swing cursor. Every tool listener receives the same
 * DrawingPanel, PrintWriter and StopWatchPanel, and most also get the SettingsPanel, so all tools
 * share that state.
 */
package ralviZa.tools;

import ralviZa.StopWatchPanel;
import ralviZa.drawing.DrawingPanel;
import ralviZa.settings.SettingsPanel;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.PrintWriter;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * A panel whose only job is to build its buttons in the constructor; it keeps no link to the
 * buttons or listeners afterward.
 */
public class ToolPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	/**
	 * Used by the image-based cursor helpers, so it is assigned in the constructor before any of
	 * them run.
	 */
	private Toolkit toolkit;
	/**
	 * Image fields are filled only by getImages; a field whose read throws IOException stays null.
	 */
	private BufferedImage uni = null;
	private BufferedImage smallUni = null;
	/**
	 * The full-size image goes to the tower tool's listener, while the small copy below serves
	 * only as the button icon.
	 */
	private BufferedImage eiffelTowerImage = null;
	private BufferedImage eiffelTowerImageSmall = null;
	private BufferedImage ellipseButton = null;
	private BufferedImage rectangleButton = null;
	private BufferedImage lineButton = null;
	private BufferedImage selectButton = null;
	private BufferedImage textButton = null;
	private BufferedImage freeDrawButton = null;
	private BufferedImage clearImage = null;

	/**
	 * The layout is supplied by the caller; the placement below works through GridBagConstraints,
	 * so it only has effect when that layout is a GridBagLayout.
	 */
	public ToolPanel(DrawingPanel dp, SettingsPanel sp, LayoutManager layout, boolean isDoubleBuffered, PrintWriter printer, StopWatchPanel stopwatch) {
		
		super(layout, isDoubleBuffered);
		
		toolkit = Toolkit.getDefaultToolkit();
	
		// Must run before any button is built, because every ImageIcon below is made from one of
		// the fields this call fills.
		getImages();
	
		// Resets the canvas cursor, since no tool is chosen until one of these buttons is clicked.
		dp.setCursor(Cursor.getDefaultCursor());
	
		GridBagConstraints gbc = new GridBagConstraints();
		// Insets are top, left, bottom, right: 10 pixels above each button, 25 on the left, 20 on
		// the right and none below.
		gbc.insets = new Insets(10, 25, 0, 20);
		Dimension buttonSize = new Dimension(60, 60);
		
		// Always deselect when a different tool is selected
		ShapesDeSelecter deselect = new ShapesDeSelecter(dp);
		
		// Add Select button
		gbc.gridx = 0;
		// The one constraints object is reused for every button; GridBagLayout keeps its own copy
		// on add, so raising gridy afterward moves only the next button down one row.
		gbc.gridy = 0;
		JButton select = new JButton(new ImageIcon(selectButton));
		select.setPreferredSize(buttonSize);
		add(select, gbc);
		// Each tool listener is handed the cursor that the canvas should show while that tool is
		// active.
		TPActionListenerSelect selectButtonListener = new TPActionListenerSelect(dp, sp, getSelectCursor(), printer, stopwatch);
		select.addActionListener(selectButtonListener);
		select.setToolTipText("select and drag objects, or resize by dragging the corners of an object");
		// Each button gets two listeners, one to switch the tool and the shared deselect listener,
		// so changing tools also clears the current selection.
		select.addActionListener(deselect);

		// Add Rectangle button
		gbc.gridy++;
		JButton rectangle = new JButton(new ImageIcon(rectangleButton));
		rectangle.setPreferredSize(buttonSize);
		add(rectangle, gbc);
		TPActionListenerRect rectButtonListener = new TPActionListenerRect(dp, sp, getRectangleCursor(), printer, stopwatch);
		rectangle.addActionListener(rectButtonListener);
		rectangle.setToolTipText("Draw rectangles, use right mousebutton for perfect squares");
		rectangle.addActionListener(deselect);

		// Add Line button
		gbc.gridy++;
		JButton line = new JButton(new ImageIcon(lineButton));
		line.setPreferredSize(buttonSize);
		add(line, gbc);
		TPActionListenerLine lineButtonListener = new TPActionListenerLine(dp, sp, getLineCursor(), printer, stopwatch);
		line.addActionListener(lineButtonListener);
		line.setToolTipText("Draw lines");
		line.addActionListener(deselect);

		// Add Ellipse button
		gbc.gridy++;
		JButton ellipse = new JButton(new ImageIcon(ellipseButton)); 
		ellipse.setPreferredSize(buttonSize);
		add(ellipse, gbc);
		TPActionListenerEllipse ellipseButtonListener = new TPActionListenerEllipse(dp, sp, getEllipseCursor(), printer, stopwatch);
		ellipse.addActionListener(ellipseButtonListener);
		ellipse.setToolTipText("Draw ellipses, use right mousebutton for perfect circles");
		ellipse.addActionListener(deselect);

		// Add Text button
		gbc.gridy++;
		JButton text = new JButton(new ImageIcon(textButton));
		text.setPreferredSize(buttonSize);
		add(text, gbc);
		TPActionListenerText textButtonListener = new TPActionListenerText(dp, sp, getTextCursor(), printer, stopwatch);
		text.addActionListener(textButtonListener);
		text.setToolTipText("click on the canvas to add text");
		text.addActionListener(deselect);

		// Add Eiffel Tower button
		gbc.gridy++;
		JButton eiffelTowerButton = new JButton(new ImageIcon(eiffelTowerImageSmall));
		eiffelTowerButton.setPreferredSize(buttonSize);
		// The tower tool is given the full-size image and the empty cursor, and no SettingsPanel,
		// unlike the shape tools.
		TPActionListenerEiffelTower eiffelTowerButtonListener = new TPActionListenerEiffelTower(dp, eiffelTowerImage, getEmptyCursor(), printer, stopwatch);
		add(eiffelTowerButton, gbc);
		eiffelTowerButton.addActionListener(eiffelTowerButtonListener);
		eiffelTowerButton.addActionListener(deselect);

		// Add Free Draw button
		gbc.gridy++;
		JButton freeDraw = new JButton(new ImageIcon(freeDrawButton));
		freeDraw.setPreferredSize(buttonSize);
		TPActionListenerFreeDraw freeDrawButtonListener = new TPActionListenerFreeDraw(dp, sp, getfreeDrawCursor(), printer, stopwatch);
		add(freeDraw, gbc);
		freeDraw.addActionListener(freeDrawButtonListener);
		freeDraw.addActionListener(deselect);

		// Add Uni sparkle drawing button
		gbc.gridy++;
		JButton sparklesButton = new JButton(new ImageIcon(smallUni));
		sparklesButton.setPreferredSize(buttonSize);
		add(sparklesButton, gbc);
		// Same pattern as the tower tool: the large uni image goes to the listener, the small one
		// is only the icon.
		TPActionListenerSparkles sparklesButtonListener = new TPActionListenerSparkles(dp, sp, uni, getEmptyCursor(), printer,
				stopwatch);
		sparklesButton.addActionListener(sparklesButtonListener);
		sparklesButton.addActionListener(deselect);
		
		// A 40-pixel top inset instead of 10 sets the Clear button apart from the tool buttons; it
		// applies to every button added after this point.
		gbc.insets = new Insets(40, 25, 0, 20);
		
		// Add Clear button
		gbc.gridy++;
		JButton clear = new JButton(new ImageIcon(clearImage));
		clear.setPreferredSize(buttonSize);
		// Clear takes no cursor or settings; it only needs the canvas, the printer and the
		// stopwatch.
		TPActionListenerClear clearButtonListener = new TPActionListenerClear(dp, printer, stopwatch);
		add(clear, gbc);
		clear.addActionListener(clearButtonListener);
		clear.addActionListener(deselect);
		
	}

	/**
	 * Builds a custom cursor from the empty image file, used by the image-stamping tools.
	 */
	private Cursor getEmptyCursor() {
		BufferedImage emptyImage = null;
		try {
			emptyImage = ImageIO.read(ClassLoader.getSystemResource("emptyimage.png"));
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// The hotspot at (0, 0) makes the image's top-left pixel the click point; the same is true
		// of every custom cursor in this class.
		return toolkit.createCustomCursor(emptyImage, new Point(0, 0), "img");
	}

	private Cursor getfreeDrawCursor() {
		BufferedImage cursorImageFreeDraw = null;
		try {
			cursorImageFreeDraw = ImageIO.read(ClassLoader.getSystemResource("freeDrawCursor.png"));
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return toolkit.createCustomCursor(cursorImageFreeDraw, new Point(0, 0), "img");
	}

	private Cursor getTextCursor() {
		// Stock cursor from Swing, so no file is read.
		return new Cursor(Cursor.TEXT_CURSOR);
	}

	private Cursor getEllipseCursor() {
		BufferedImage cursorImageEllipse = null;
		try {
			cursorImageEllipse = ImageIO.read(ClassLoader.getSystemResource("ellipseCursor.png"));
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return toolkit.createCustomCursor(cursorImageEllipse, new Point(0, 0), "img");
	}

	private Cursor getLineCursor() {
		BufferedImage cursorImageLine = null;
		try {
			cursorImageLine = ImageIO.read(ClassLoader.getSystemResource("lineCursor.png"));
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return toolkit.createCustomCursor(cursorImageLine, new Point(0, 0), "img");
	}

	private Cursor getRectangleCursor() {
		BufferedImage cursorImageRectangle = null;
		try {
			cursorImageRectangle = ImageIO.read(ClassLoader.getSystemResource("rectangleCursor.png"));
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return toolkit.createCustomCursor(cursorImageRectangle, new Point(0, 0), "img");
	}

	private Cursor getSelectCursor() {
		// Stock hand cursor, again with no image to load.
		return new Cursor(Cursor.HAND_CURSOR);
	}

	/**
	 * Each read sits in its own try block, so one failed image leaves only its own field null and
	 * the remaining reads still run.
	 */
	private void getImages() {

		// Load eiffelTower
		try {
			// Names are resolved against the classpath root by the system class loader. Only
			// IOException is caught; if a file is absent, getSystemResource returns a null URL,
			// which ImageIO.read rejects with an unchecked exception that escapes the constructor.
			eiffelTowerImage = ImageIO.read(ClassLoader.getSystemResource("eiffelTower.png"));
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		try {
			eiffelTowerImageSmall = ImageIO.read(ClassLoader.getSystemResource("eiffelTowerSmall.png"));
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		// Load ellipseButton
		try {
			ellipseButton = ImageIO.read(ClassLoader.getSystemResource("ellipsebutton.png"));
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		// Load rectangleButton
		try {
			rectangleButton = ImageIO.read(ClassLoader.getSystemResource("rectanglebutton.png"));
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		// Load lineButton
		try {
			lineButton = ImageIO.read(ClassLoader.getSystemResource("linebutton.png"));
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		// Load selectButton
		try {
			selectButton = ImageIO.read(ClassLoader.getSystemResource("selectbutton.png"));
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		// Load textButton
		try {
			textButton = ImageIO.read(ClassLoader.getSystemResource("textbutton.png"));
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		// Load freeDrawButton
		try {
			freeDrawButton = ImageIO.read(ClassLoader.getSystemResource("freedrawbutton.png"));
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Load uni image for sparkle drawing
		try {
			uni = ImageIO.read(ClassLoader.getSystemResource("uni.png"));
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Load small uni image for the sparkles button
		try {
			smallUni = ImageIO.read(ClassLoader.getSystemResource("smalluni.png"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Load Clear button
		try {
			// The Clear icon is read last, matching its place at the bottom of the column, though
			// nothing depends on the order of these reads.
			clearImage = ImageIO.read(ClassLoader.getSystemResource("clear.png"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}

}
