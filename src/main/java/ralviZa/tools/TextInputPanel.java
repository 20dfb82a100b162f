package ralviZa.tools;

import ralviZa.MyText;
import ralviZa.drawing.DrawingPanel;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

/**
 * This JPanel contains a JLabel, an inputfield and a second inputfield with a
 * label that shows the user that he may change the font size of the text that
 * he edits. All these UI elements are added to an instance of TextInputPanel
 * (which is a JPanel itself) to stick them together.
 * 
 * Additionally, KeyListeners are added that update the text on the canvas
 * as soon as the user's input changes.
 * 
 * It furthermore offers two error messages that the user is going to see when
 * the fontSize that he wants is invalid or if he used a font size that was too
 * small to be readable.
 */
public class TextInputPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	// Reference to tf to add text
	private JTextField tf;

	// Reference to the MyText object that is on the DrawingPanel
	private MyText textObject;

	// Reference to the DrawingPanel
	private DrawingPanel dp;

	// Input field for the font size of the text
	// Needed to be able to change the size as a String
	private JTextField fontSizeField;

	// FontSize, saved as an integer, can be used to set the font size of the
	// text
	private int fontSize;

	// This popup menu is the error message that is displayed when the user
	// tries to use an invalid font size
	private JPopupMenu popupMenu;

	// This popup menu is the error message that is displayed when the user
	// tries to use a font size that is too small to be readable (<8)
	private JPopupMenu popupMenuIntTooLow;

	/**
	 * The constructor of the TextInputPanel takes an instance of the
	 * DrawingPanel that is required so that changes to the settings of the
	 * TextInputPanel can be made in the DrawingPanel in real time
	 * 
	 * @param dp
	 *            The DrawingPanel reference
	 */
	public TextInputPanel(DrawingPanel dp) {
		this.dp = dp;

		// Starts invisible
		this.setVisible(false);

		/* Standard text size */
		fontSize = 26;

		// Adds a label for the main text input field
		this.add(new JLabel("edit text:"));

		// Creates an inputfield where users can change the text
		tf = new JTextField();
		tf.setPreferredSize(new Dimension(200, 30));
		this.add(tf);

		// Adds a key listener to the text field that is updating the text as
		// soon as the text changes, no matter if it gets inserted, overwritten
		// or deleted
		tf.addKeyListener(new KeyListener() {
			@Override
			public void keyTyped(KeyEvent e) {
				// Swing runs key listeners before the field inserts the typed character. So
				// keyTyped and keyPressed see the previous text, and only keyReleased applies the
				// final one.
				if (textObject != null) {
					setTextOnTextObject(getText());
					dp.repaint();
				}
			}

			@Override
			public void keyPressed(KeyEvent e) {
				if (textObject != null) {
					setTextOnTextObject(getText());
					dp.repaint();
				}
			}

			@Override
			public void keyReleased(KeyEvent e) {
				if (textObject != null) {
					setTextOnTextObject(getText());
					dp.repaint();
				}

				// Enter ends editing after the final text has been applied above.
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					textObject.setSelected(false);
					dp.hideTextInputField();
				}
			}
		});

		// Adds a JTextField that can be used by the user to change the size of
		// his text
		JLabel fontSizeLabel = new JLabel("size:");
		this.add(fontSizeLabel);

		fontSizeField = new JTextField();
		fontSizeField.setPreferredSize(new Dimension(35, 30));

		// Sets the standard text size on the font size JTextField
		fontSizeField.setText(Integer.toString(this.fontSize));
		this.add(fontSizeField);

		// Adds a JPopupMenu that is an error message for invalid input
		popupMenu = new JPopupMenu();
		JMenuItem mnuInvalid = new JMenuItem("Invalid font size");
		popupMenu.add(mnuInvalid);

		// Adds a JPopupMenu that is an error message for an integer that is too
		// small to be readable
		popupMenuIntTooLow = new JPopupMenu();
		JMenuItem mnuTooLow = new JMenuItem("minimum value is 8");
		popupMenuIntTooLow.add(mnuTooLow);

		// Adds a key listener to the font size JTextField that is called as
		// soon as the user's input in the fontSizeField changes
		fontSizeField.addKeyListener(new KeyListener() {

			// Needed when the fontSizeField has invalid input
			// When pressing enter, the input field will not be hidden as long
			// as the input is invalid
			private boolean inputValid;

			// This is the value of the input field, but saved as an integer
			// so that it's possible to compare it, e.g. for checking if the
			// font size is still readable and not too small
			private int tempSize;

			// This is checked on all three events; as with the text field, only the release sees
			// the finished input.
			@Override
			public void keyTyped(KeyEvent e) {
				// The input is checked on every key event
				checkAndApplyFontSize();
			}

			@Override
			public void keyPressed(KeyEvent e) {
				checkAndApplyFontSize();
			}

			@Override
			public void keyReleased(KeyEvent e) {
				checkAndApplyFontSize();

				// When the user presses enter and the input is valid, the text
				// object is deselected and the input field is hidden
				if ((e.getKeyCode() == KeyEvent.VK_ENTER) && (inputValid)) {
					textObject.setSelected(false);
					dp.hideTextInputField();
				}
			}

			/**
			 * Validates the font size input and applies it to the text object
			 */
			private void checkAndApplyFontSize() {

				// First, hide all popup menus so they can be shown again
				// for the new input
				popupMenu.setVisible(false);
				// Both popups are hidden first, so at most one message shows for the current
				// input.
				popupMenuIntTooLow.setVisible(false);

				// "12" gives 12, which is valid. "7" and "-3" parse but are below 8. "", "1b2" and
				// "3000000000" (past int range) throw NumberFormatException.
				try {
					// Trying to parse an integer out of the input String
					tempSize = Integer.parseInt(fontSizeField.getText());

					// Values below 8 are too small to be readable
					if (tempSize < 8) {
						inputValid = false;

						// The y offset is minus the preferred height of popupMenu, placing the
						// message above the field.
						popupMenuIntTooLow.show(fontSizeField, 0,
								-popupMenu.getPreferredSize().height);
						fontSizeField.requestFocus();

					} else {
						// this is the "good" case
						inputValid = true;
					}
				} catch (NumberFormatException exception) {
					// The input is not a number (like, for example, "1b2")

					inputValid = false;
					// Displaying the "Invalid font size" error message
					popupMenu.show(fontSizeField, 0,
							-popupMenu.getPreferredSize().height);
					fontSizeField.requestFocus();
				}

				// Only valid input is applied, and only if there is a text
				// object
				if (textObject != null && inputValid) {
					// fontSize changes only here, so it is never below 8. Typing "12" passes
					// through "1", which is rejected and leaves the previous size.
					fontSize = tempSize;

					textObject.setFontSize(fontSize);

					// New form of the text is displayed
					dp.repaint();
				}
			}
		});
	}

	/**
	 * Use this method to set the text of the JTextField
	 * This has nothign to do with the text that is 
	 * displayed on the canvas
	 * 
	 * @param text The new text
	 */
	public void setText(String text) {
		tf.setText(text);
	}

	/**
	 * Getter method for the JTextField's text
	 * 
	 * @return The JTextField's text
	 */
	public String getText() {
		return tf.getText();
	}

	/**
	 * Setter method for the MyText object that is edited
	 * 
	 * @param textObject a reference to the MyText object to be edited
	 */
	public void setTextObject(MyText textObject) {
		// This may be null; the key handlers then skip text and size updates.
		this.textObject = textObject;
	}

	/**
	 * Method for changing the text of the MyText object directly
	 * 
	 * @param text The new text to display
	 */
	public void setTextOnTextObject(String text) {
		// A text object must be set first; the field listeners call this only after checking.
		textObject.setText(text);
	}

	/**
	 * This method puts the cursor into the text field
	 */
	public void requestTextFieldFocus() {
		// Requesting Focus on the Text field component.
		tf.requestFocus();
		// Selecting all makes the next typed key replace the existing text.
		tf.selectAll();
	}

	/**
	 * Getter Method for the Font Size
	 * 
	 * @return The value of the font size
	 */
	public int getFontSize() {
		return fontSize;
	}

	/**
	 * This method writes the current font size into the font size field
	 */
	public void setTextOnFontSizeField() {
		// This shows the last accepted size, not whatever invalid text the field last held.
		fontSizeField.setText(Integer.toString(fontSize));
	}
}
