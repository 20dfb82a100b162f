/*
 * Reacts to a stroke width change by copying the width from the settings panel into its text
 * field, its stroke state and the selected shape, then repainting the drawing panel. A width above
 * zero turns stroking on, and zero turns it off on the shape.
 */
package ralviZa.settings;

import ralviZa.MyShape;
import ralviZa.drawing.DrawingPanel;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SPStrokeWidthHandler implements ChangeListener  {
	private SettingsPanel sp;
	private DrawingPanel dp;
	
	public SPStrokeWidthHandler (SettingsPanel sp, DrawingPanel dp) {
		this.sp = sp;
		this.dp = dp;
	}
	
	@Override
	public void stateChanged(ChangeEvent e)
	{
		sp.clearPreviewPanel(); // clear preview panel;
		int width = sp.getStrokeWidth();
		
		if(width > 0)
		{
			sp.setIsStroked(true);
		}
		
		sp.setTextFieldInfo(Integer.toString(width));
		sp.setStrokeWidth(width);
		
		// A shape with neither a fill nor any stroke width falls back to the nothing-selected
		// preview.
		if(!sp.isFilled() && sp.getStrokeWidth() == 0)
		{
			sp.previewNothingSelected();
		}
		
		MyShape shape = dp.getSelectedShape();
		if(shape != null)
		{
			shape.setStrokeWidth(width);
			if(width > 0)
			{
				shape.setStroked(true);
			} else  {
				shape.setStroked(false);
			}
		}
		
		dp.repaint();
		dp.requestFocus();// release focus
		
	}
}
