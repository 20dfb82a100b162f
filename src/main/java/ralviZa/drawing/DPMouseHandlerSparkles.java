/*
 * A unicorn image follows the pointer and leaves sparkles behind it. The constructor adds the
 * unicorn fully off screen, at minus its own width and height, marked as not really added. Moves
 * and drags then shift whatever getLastShape returns to the pointer. A press adds one sparkle
 * through addShapeLastIndex, and dragging adds another every sixth drag event.
 */
package ralviZa.drawing;

import ralviZa.MyShape;
import ralviZa.MyUnicorn;
import ralviZa.MyUnicornSparkles;
import ralviZa.StopWatchPanel;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.PrintWriter;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Mouse handler for adding unicorn sparkles on the canvas. A unicorn follows the mouse and leaves sparkles
 * when clicking or dragging.
 */
public class DPMouseHandlerSparkles extends DPMouseHandler
{
	/**
	 * Counts drag events since the last sparkle and stays within 0 to 5: five drags only increment
	 * it, and the sixth adds a sparkle and resets it to 0.
	 */
	private int counter = 0;
	private DrawingPanel dp;
	/**
	 * Shifts each sparkle 50 pixels left and 50 down from the pointer; a press at (200,100) places
	 * the sparkle at (150,150).
	 */
	private int scoot = 50;
	private PrintWriter printer;
	private StopWatchPanel stopwatch;
	
	public DPMouseHandlerSparkles(DrawingPanel dp, BufferedImage uni, PrintWriter printer, StopWatchPanel stopwatch)
	{
		this.dp = dp;
		this.printer = printer;
		this.stopwatch = stopwatch;
		MyUnicorn myUni = new MyUnicorn(0 - uni.getWidth(), 0 - uni.getHeight(), dp, uni);
		myUni.setReallyAdded(false);
		dp.addShape(myUni);
		dp.repaint();
	}
	
	@Override
	public void mousePressed(MouseEvent e) 
	{
		dp.requestFocus();	
		dp.addShapeLastIndex(new MyUnicornSparkles(e.getX() - scoot, e.getY() + scoot, e.getX() - scoot, e.getY() + scoot, dp));
		dp.repaint();
	}
	
	@Override
	public void mouseDragged(MouseEvent e)
	{
		
		if(counter < 5)
		{
			counter++;
		}
		else
		{
			dp.addShapeLastIndex(new MyUnicornSparkles(e.getX() - scoot, e.getY() + scoot, e.getX() - scoot, e.getY() + scoot, dp));
			printer.println(new Timestamp(new Date().getTime()) + "        Sparkles added at "+ stopwatch.getSeconds() +" sec");
			counter = 0;
		}
		
		MyShape shape = dp.getLastShape();
		moveLastShape(shape, e.getX(), e.getY());
		
		dp.repaint();
		 
	 }
	@Override
	public void mouseReleased(MouseEvent e)
	{
		printer.println(new Timestamp(new Date().getTime()) + "        Sparkles added at "+ stopwatch.getSeconds() +" sec");
	}
	
	@Override
	public void mouseMoved(MouseEvent e) 
	{
		MyShape shape = dp.getLastShape();
		moveLastShape(shape, e.getX(), e.getY());
	}
	
	/**
	 * Moves the appended unicorn shape
	 */
	private void moveLastShape(MyShape shape, int x, int y) 
	{
		shape.setX1(x);
		shape.setY1(y);
		dp.repaint();
	}
}
