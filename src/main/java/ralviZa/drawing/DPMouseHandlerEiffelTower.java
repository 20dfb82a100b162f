package ralviZa.drawing;

import ralviZa.MyEiffelTower;
import ralviZa.MyShape;
import ralviZa.StopWatchPanel;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.PrintWriter;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Mouse handler for adding Eiffel Tower via clicking on the canvas. Adds the Eiffel tower centered on the directly clicked location.
 */
public class DPMouseHandlerEiffelTower extends DPMouseHandler 
{
	private DrawingPanel dp;
	private BufferedImage eiffelTower;
	private int halfWidth;
	private int halfHeight;
	private PrintWriter printer;
	private StopWatchPanel stopwatch;	
	
	/**
	 * Constructor assigns fields
	 */
	public DPMouseHandlerEiffelTower(DrawingPanel dp, BufferedImage eiffelTower, PrintWriter printer, StopWatchPanel stopwatch)
	{
		this.dp = dp;
		this.eiffelTower = eiffelTower;
		this.printer = printer;
		this.stopwatch = stopwatch;
		// Integer division, so an odd size loses a pixel: a 101 px wide image gives 50, and the
		// tower then spans 100 px.
		halfWidth = eiffelTower.getWidth() / 2;
		halfHeight = eiffelTower.getHeight() / 2;
		// The pointer tower starts one full image size above and left of the origin, ending at
		// 0,0, so it stays out of view until the mouse first moves.
		MyEiffelTower pointerEiffelTower = new MyEiffelTower(0 - halfWidth * 2, 0 - halfHeight * 2, dp, eiffelTower);
		pointerEiffelTower.setReallyAdded(false);
		pointerEiffelTower.setX2(0);
		pointerEiffelTower.setY2(0);
		dp.addShape(pointerEiffelTower);
		dp.repaint();
	}
	
	/**
	 * Adds the Eiffel tower to the canvas
	 */
	@Override
	public void mousePressed(MouseEvent e) 
	{
		dp.requestFocus();
		
		//get the last shape, which is the dummy one that's the mouse
		MyEiffelTower currentTower = (MyEiffelTower) dp.getLastShape();
		//now we mark it as really added and use it as our added shape since it is already instantiated
		currentTower.setReallyAdded(true);

		// The clicked tower was committed above, so a fresh pointer tower goes last; getLastShape
		// keeps finding it. With halves 50 and 80, a click at (200,300) gives (150,220)-(250,380).
		MyEiffelTower newMoveableTower = new MyEiffelTower(e.getX() - halfWidth, e.getY() - halfHeight, dp, eiffelTower);
		newMoveableTower.setReallyAdded(false);
		newMoveableTower.setX2(e.getX() + halfWidth);
		newMoveableTower.setY2(e.getY() + halfHeight);
		dp.addShape(newMoveableTower);
		dp.repaint();
	}
	
	/**
	 * Writes on mouse release
	 */
	@Override
	public void mouseReleased(MouseEvent e)
	{
		printer.println(new Timestamp(new Date().getTime()) + "        Eiffeltower added at "+ stopwatch.getSeconds() +" sec");
	}
	
	/**
	 * Propagates the Eiffel tower with the mouse
	 */
	@Override
	public void mouseMoved(MouseEvent e) 
	{
		// Whatever shape is last gets moved, so nothing else may be added after the pointer tower.
		MyShape shape = dp.getLastShape();
		moveLastShape(shape, e.getX()- halfWidth, e.getY()- halfHeight);
	}
	
	/**
	 * Propagates the Eiffel tower with the mouse
	 */
	private void moveLastShape(MyShape shape, int x, int y) 
	{
		shape.setX1(x);
		shape.setY1(y);
		shape.setX2(x + 2 * halfWidth);
		shape.setY2(y + 2 * halfHeight);
		dp.repaint();
	}
}
