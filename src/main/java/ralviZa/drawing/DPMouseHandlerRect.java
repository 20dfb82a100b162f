package ralviZa.drawing;

import ralviZa.MyRectangle;
import ralviZa.StopWatchPanel;
import ralviZa.settings.SettingsPanel;

import java.awt.event.MouseEvent;
import java.io.PrintWriter;
import java.sql.Timestamp;
import java.util.Date;

import javax.swing.SwingUtilities;

/**
 * Mouse handler for rectangles. 
 */
public class DPMouseHandlerRect extends DPMouseHandler {
	private DrawingPanel dp;
	private SettingsPanel sp;
	private int startX;
	private int startY;
	private MyRectangle rect;
	private PrintWriter printer;
	private StopWatchPanel stopwatch;
	
	/**
	 * Constructor
	 */
	public DPMouseHandlerRect(DrawingPanel dp, SettingsPanel sp, PrintWriter printer, StopWatchPanel stopwatch) {
		this.dp = dp;
		this.sp = sp;
		this.printer = printer;
		this.stopwatch = stopwatch;
	}
	
	/**
	 * Saves the coordinates and creates a new rectangle
	 */
	@Override
	public void mousePressed(MouseEvent e)
	{
		dp.requestFocus();
		startX = e.getX();
		startY = e.getY();
		// Starts as a zero-size rectangle at the press point and stays added even without a drag.
		rect = new MyRectangle(startX, startY, startX, startY, sp.getStrokeColor(), 
				sp.getStrokeWidth(), sp.getFillColor(), sp.isFilled(), sp.isStroked(), dp);
		dp.addShape(rect);
		dp.repaint();
	}
	
	/**
	 * changes the coordinates of the drawn rectangle; the right mouse button keeps width and height equal
	 */
	@Override
	public void mouseDragged(MouseEvent e)
	{
		rect.setX2(e.getX());
		// The left button follows the mouse. The right button sets y2 so the height equals the
		// width, on the mouse's side of startY. For example, start (100,100) and mouse (140,70)
		// give y2 60, a 40 by 40 box.
		if (SwingUtilities.isLeftMouseButton(e))
		{
			rect.setY2(e.getY());
		}
		else if (SwingUtilities.isRightMouseButton(e))
		{
			//the user dragged below the start y coordinate
			if ((e.getY() - startY) >= 0)
			{
				//the user dragged to the left of the start x coordinate
				if ((e.getX() - startX) < 0)
				{
					rect.setY2(startY - (e.getX() - startX));
				}
				//the user dragged to the right of the start x coordinate
				else
				{
					rect.setY2(startY + (e.getX() - startX));
				}
			}
			//the user dragged above the start y coordinate
			else
			{
				//the user dragged to the left of the start x coordinate
				if ((e.getX() - startX) < 0)
				{
					rect.setY2(startY + (e.getX() - startX));
				}
				//the user dragged to the right of the start x coordinate
				else
				{
					rect.setY2(startY - (e.getX() - startX));
				}
			}
		}
		dp.repaint();
	}
	
	/**
	 * Writes
	 */
	@Override
	public void mouseReleased(MouseEvent e)
	{
		// This logs on every release, whether or not the rectangle was dragged out.
		printer.println(new Timestamp(new Date().getTime()) + "        Rectangle added at "+ stopwatch.getSeconds() +" sec");
	}
}
