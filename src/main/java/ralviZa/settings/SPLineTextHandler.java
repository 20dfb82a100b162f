package ralviZa.settings;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

// update the stroke width if textField is changed.
public class SPLineTextHandler implements KeyListener {
	SettingsPanel sp;
	public SPLineTextHandler (SettingsPanel sp) {
		this.sp = sp;
	}

	// if key pressed is enter then check input value
	// if it's between 0 and 20 then set the border
	// if it's not then set the text to the current border value 
	@Override
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			int value = sp.getTextFieldInfo();
			// Only 0..20 inclusive is accepted. Any other value puts the current stroke width back
			// into the field and leaves the width unchanged.
			if (value >= 0 && value <= 20) {
				sp.setTextFieldInfo(Integer.toString(value));
				sp.setBorderWidth(value);
			} else {
				sp.setTextFieldInfo(Integer.toString(sp.getStrokeWidth()));
			}
		}
	}
	
	@Override
	public void keyReleased(KeyEvent e) {
		
	}
	
	@Override
	public void keyTyped(KeyEvent e) {
		
	}
}
