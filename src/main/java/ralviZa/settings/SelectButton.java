/*
 * A button whose preferred size is fixed at 15 by 15 pixels.
 */
package ralviZa.settings;

import java.awt.Dimension;

import javax.swing.JButton;

// small square button
public class SelectButton extends JButton {
	private static final long serialVersionUID = 1L;
	
	public SelectButton() {
		setPreferredSize(new Dimension(15,15));
	}
}
