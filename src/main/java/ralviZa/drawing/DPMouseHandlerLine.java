/*
 * Handles drawing lines: a press adds a zero-length line at the pointer using the current
 * settings, each drag moves its second endpoint to the pointer and repaints, and a release logs a
 * timestamp with the stopwatch seconds.
 */
package ralviZa.drawing;

import ralviZa.MyLine;
import ralviZa.StopWatchPanel;
import ralviZa.settings.SettingsPanel;

import java.awt.event.MouseEvent;
import java.io.PrintWriter;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Mouse handler for lines. 
 */
public class DPMouseHandlerLine extends DPMouseHandler
{
	private DrawingPanel dp;
	private SettingsPanel sp;
	private int startX;
	private int startY;
	private MyLine line;
	private PrintWriter printer;
	private StopWatchPanel stopwatch;
	
	/**
	 * Constructor
	 */
	public DPMouseHandlerLine(DrawingPanel dp, SettingsPanel sp, PrintWriter printer, StopWatchPanel stopwatch)
	{
		this.dp = dp;
		this.sp = sp;
		this.printer = printer;
		this.stopwatch = stopwatch;
	}
	
	/**
	 * Saves the coordinates and creates a new line
	 */
	@Override
	public void mousePressed(MouseEvent e)
	{
		dp.requestFocus();
		startX = e.getX();
		startY = e.getY();
		// Both endpoints start at the press point, so a click without a drag leaves a zero-length
		// line in the panel; mouseDragged depends on a press having set this field first.
		line = new MyLine(startX, startY, startX, startY, sp.getStrokeColor(), sp.getStrokeWidth(), 
				sp.getFillColor(), sp.isFilled(), sp.isStroked(), dp);
		dp.addShape(line);
		dp.repaint();
	}
	
	/**
	 * Changes the coordinates of the drawn line
	 */
	@Override
	public void mouseDragged(MouseEvent e)
	{
		line.setX2(e.getX());
		line.setY2(e.getY());
		dp.repaint();
	}
	
	/**
	 * Writes 
	 */
	@Override
	public void mouseReleased(MouseEvent e)
	{
		printer.println(new Timestamp(new Date().getTime()) + "        Line added at "+ stopwatch.getSeconds() +" sec");
	}
}
