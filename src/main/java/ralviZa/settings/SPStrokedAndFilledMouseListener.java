/*
 * Turns stroke or fill off after a press on the stroked-and-filled panel. The left button clears
 * stroking and zeroes the preview's stroke width, while the right button clears filling and
 * removes the preview background. Each change also applies to the selected shape if there is one,
 * and when both are off the preview shows nothing selected.
 */
package ralviZa.settings;

import ralviZa.MyShape;
import ralviZa.drawing.DrawingPanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

// Class checks for right mouse or left mouse on the strokedAndFilled panel
public class SPStrokedAndFilledMouseListener extends MouseAdapter {
	private SettingsPanel sp;
	private DrawingPanel dp;
	
	public SPStrokedAndFilledMouseListener (SettingsPanel sp, DrawingPanel dp) {
		this.sp = sp;
		this.dp = dp;
	}
	
	@Override
	public void mousePressed(MouseEvent e)
	{
		MyShape shape = dp.getSelectedShape();
		
		if (SwingUtilities.isLeftMouseButton(e)) {
			sp.setIsStroked(false);
			sp.setPreviewPanelStrokeWidth(0);
			if(shape != null)
			{
				shape.setStroked(false);
			}
		} else if (SwingUtilities.isRightMouseButton(e)) {
			sp.setIsFilled(false);
			sp.setPreviewPanelNoBgColor();
			if(shape != null)
			{
				shape.setFilled(false);
			}
		}
		
		if (!sp.isStroked() && !sp.isFilled()) {
			sp.previewNothingSelected();
		}
		
		dp.repaint();
		dp.requestFocus(); // release focus
	}
}
