package ralviZa.drawing;

import ralviZa.MyPath;
import ralviZa.StopWatchPanel;
import ralviZa.settings.SettingsPanel;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.Path2D;
import java.io.PrintWriter;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Mouse handler for free draw. 
 */
public class DPMouseHandlerFreeDraw extends DPMouseHandler 
{
	private DrawingPanel dp;
	private SettingsPanel sp;
	private int startX;
	private int startY;
	private Path2D.Double path;
	private MyPath myPath;
	private Point firstControlPoint;
	private Point secondControlPoint;
	private Point pointToAdd;
	private int counter;
	private PrintWriter printer;
	private StopWatchPanel stopwatch;

	/**
	 * Constructor for MouseHandlerFreeDraws. Assigns the fields and initializes the counter.
	 */
	public DPMouseHandlerFreeDraw(DrawingPanel dp, SettingsPanel sp, PrintWriter printer, StopWatchPanel stopwatch)
	{
		// Focus is requested once here, not on each press as in the other handlers.
		dp.requestFocus();
		this.dp = dp;
		this.sp = sp;
		this.printer = printer;
		this.stopwatch = stopwatch;
		this.counter = 0;
	}
	/**
	 * Creates a new instance of path for drawing
	 */
	@Override
	public void mousePressed(MouseEvent e) 
	{
		startX = e.getX();
		startY = e.getY();
		firstControlPoint = new Point(startX, startY);
		this.path = new Path2D.Double();
		// A press with no drag leaves a path holding only this moveTo.
		path.moveTo(startX, startY);
		myPath = new MyPath(path, sp.getStrokeColor(), sp.getStrokeWidth(), sp.getFillColor(), 
				false, sp.isStroked(), dp);
		dp.addShape(myPath);
	}

	/**
	 * Create a path for free drawing; every third drag point ends a curve using the two before as control points
	 */
	@Override
	public void mouseDragged(MouseEvent e) 
	{
		// The counter cycles 0, 1, 2, so three drag events make one cubic segment. Up to two
		// trailing drag points are never added to the path.
		if (counter == 0) 
		{
			firstControlPoint = new Point(e.getX(), e.getY());
			counter++;
		} 
		else if (counter == 1) 
		{
			secondControlPoint = new Point(e.getX(), e.getY());
			counter++;
		} 
		else
		{
			pointToAdd = new Point(e.getX(), e.getY());
			path.curveTo(firstControlPoint.getX(), firstControlPoint.getY(), 
					secondControlPoint.getX(), secondControlPoint.getY(),
					pointToAdd.getX(), pointToAdd.getY());
			counter = 0;
			firstControlPoint = pointToAdd;
		}
		dp.repaint();
	}
	
	/**
	 * After the user finished his drawing.
	 */
	@Override
	public void mouseReleased(MouseEvent e)
	{
		printer.println(new Timestamp(new Date().getTime()) + "        Free draw shape added at "+ stopwatch.getSeconds() +" sec");
		// The casts truncate the double bounds to int.
		int x1 = (int) path.getBounds().getMinX();
		int x2 = (int) path.getBounds().getMaxX();
		int y1 = (int) path.getBounds().getMinY();
		int y2 = (int) path.getBounds().getMaxY();
		// The reset makes the next stroke start a fresh three-point cycle.
		counter = 0;
		//set path's coordinates for accurate bounds rectangle
		myPath.setCoordsWithoutEffects(x1, y1, x2, y2);
		
	}
}
