package ralviZa.settings;

import ralviZa.MyShape;
import ralviZa.drawing.DrawingPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

public class SPColorButtonHandler extends MouseAdapter {
	private SettingsPanel sp;
	private DrawingPanel dp;
	
	public SPColorButtonHandler (SettingsPanel sp, DrawingPanel dp) {
		this.sp = sp;
		this.dp = dp;
	}
	
	/**
	 * A left click sets the stroke color and a right click sets the fill color. The selected
	 * shape, if any, gets the same change as the settings panel.
	 */
	@Override
	public void mousePressed(MouseEvent e)
	{
		sp.clearPreviewPanel(); // remove previews
		Color color = ((Component) e.getSource()).getBackground(); // get color behind the button
	
		MyShape shape = dp.getSelectedShape();
		
		if (SwingUtilities.isLeftMouseButton(e))
		{
			sp.setStrokeColor(color);
			
			
			if(shape != null)
			{
				shape.setStrokeColor(color);
			}
			
			// At width 0 a left click only stores the color and does not turn stroking on. With no
			// fill either, the preview shows nothing selected.
			if (sp.getStrokeWidth() > 0) // checks if the stroke width is above 0
			{
				sp.setIsStroked(true);
				if(shape != null)
				{
					shape.setStroked(true);
				}
			} else if (!sp.isFilled()) { // checks to see if it isn't filled
				sp.previewNothingSelected();
			}
		} else if (SwingUtilities.isRightMouseButton(e)) {
			sp.setFillColor(color);
			sp.setIsFilled(true);
			if(shape != null)
			{
				shape.setFillColor(color);
				shape.setFilled(true);
			}
		}
		dp.repaint();
		dp.requestFocus(); // move focus to the drawing panel
	}
	

}
