package ralviZa.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

// ok button saves the selected colors on the main screen
public class OkButton extends JButton {
	private static final long serialVersionUID = 1L;

	// scw needs method to set the colors on the settingsPanel
	public OkButton(StandardColorsWindow scw) {

		setText("OK");
		
		addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e)
			{
				
				// Colors are applied before dispose, so the settings panel gets them before the
				// frame goes away.
				scw.setColorsOnSettingsPanel();
				
				scw.dispose(); // closes the JFrame
				
			}
		});
	}
}
