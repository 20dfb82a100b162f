package ralviZa.drawing;

import ralviZa.MyEllipse;
import ralviZa.StopWatchPanel;
import ralviZa.settings.SettingsPanel;

import java.awt.event.MouseEvent;
import java.io.PrintWriter;
import java.sql.Timestamp;
import java.util.Date;

import javax.swing.SwingUtilities;

/**
 * Mouse handler for ellipses. 
 */
public class DPMouseHandlerEllipse extends DPMouseHandler 
{
	private DrawingPanel dp;
	private SettingsPanel sp;
	private int startX;
	private int startY;
	private MyEllipse ellipse;
	private PrintWriter printer;
	private StopWatchPanel stopwatch;

	/**
	 * Constructor assigns fields.
	 */
	public DPMouseHandlerEllipse(DrawingPanel dp, SettingsPanel sp, PrintWriter printer, StopWatchPanel stopwatch)
	{
		this.printer = printer;
		this.stopwatch = stopwatch;
		this.dp = dp;
		this.sp = sp;
	}
	
	/**
	 * Saves the start coordinates and creates a new ellipse
	 */
	@Override
	public void mousePressed(MouseEvent e)
	{
		dp.requestFocus();
		startX = e.getX();
		startY = e.getY();
		// Starts as a zero-size ellipse at the press point; a click without a drag still leaves it
		// added.
		ellipse = new MyEllipse(startX, startY, startX, startY, sp.getStrokeColor(), 
				sp.getStrokeWidth(), sp.getFillColor(), sp.isFilled(), sp.isStroked(), dp);
		dp.addShape(ellipse);
		dp.repaint();
	}

	/**
	 * Drags out the new shape; the right mouse button keeps width and height equal
	 */
	@Override
	public void mouseDragged(MouseEvent e)
	{
		ellipse.setX2(e.getX());
		// The left button follows the mouse. The right button sets y2 so the height equals the
		// width, on the mouse's side of startY. For example, start (100,100) and mouse (60,130)
		// give y2 140, a 40 by 40 box.
		if (SwingUtilities.isLeftMouseButton(e))
		{
			ellipse.setY2(e.getY());
		}
		else if (SwingUtilities.isRightMouseButton(e))
		{
			//the user dragged below the start y coordinate
			if ((e.getY() - startY) >= 0)
			{
				//the user dragged to the left of the start x coordinate
				if ((e.getX() - startX) < 0)
				{
					ellipse.setY2(startY - (e.getX() - startX));
				}
				//the user dragged to the right of the start x coordinate
				else
				{
					ellipse.setY2(startY + (e.getX() - startX));
				}
			}
			//the user dragged above the start y coordinate
			else
			{
				//the user dragged to the left of the start x coordinate
				if ((e.getX() - startX) < 0)
				{
					ellipse.setY2(startY + (e.getX() - startX));
				}
				//the user dragged to the right of the start x coordinate
				else
				{
					ellipse.setY2(startY - (e.getX() - startX));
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
		// This logs on every release, including one that only left a zero-size ellipse.
		printer.println(new Timestamp(new Date().getTime()) + "        Ellipse added at "+ stopwatch.getSeconds() +" sec");
	}
}
