package ralviZa.drawing;

import ralviZa.MyShape;
import ralviZa.NonResizable;
import ralviZa.StopWatchPanel;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.io.PrintWriter;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Mouse handler for selecting shapes. Also deletes a selected shape dragged off the canvas, and resizes/adjusts
 * selected shapes.
 */
public class DPMouseHandlerSelect extends DPMouseHandler {
	private DrawingPanel dp;
	private int selectX;
	private int selectY;
	private int currentX1;
	private int currentY1;
	private int currentX2;
	private int currentY2;
	private MyShape shape;
	private CornerFields corners;
	private int corner;
	private Cursor standardCursor;
	private PrintWriter printer;
	private StopWatchPanel stopwatch;
	
	/**
	 * Constructor.
	 */
	
	public DPMouseHandlerSelect(DrawingPanel dp, Cursor standardCursor, PrintWriter printer, StopWatchPanel stopwatch)
	{
		this.dp = dp;
		this.standardCursor = standardCursor;
		this.printer = printer;
		this.stopwatch = stopwatch;
	}
	
	/**
	 * Saves the coordinates and selects the shape if the mouse was pressed in a selectable area.
	 * Deselects all other shapes.
	 */
	@Override
	public void mousePressed(MouseEvent e)
	{
		dp.requestFocus();
		selectX = e.getX();
		selectY = e.getY();
		//see if the user selected one of the selected shape's anchors
		if (dp.getShapeAndIndex().shape != null)
		{
			// The corner fields still describe the shape from the last press or release, so a
			// press on its anchor keeps it selected for resizing.
			corner = inCorner(selectX, selectY);
			if (corner < 0)
			{
				//if user did not select one of the selected shape's anchors, deselect all shapes
				dp.deSelectAllShapes();
			}
		}
		//if there is no shape or the shape is no longer selected
		if (shape == null || !shape.isSelected())
		{
			//shape is whatever the mouse is on top of; if mouse isn't on any shape, null is returned
			shape = dp.selectShape(selectX, selectY);
		}
		
		if (shape != null)
		{
			// These snapshot the coordinates at press time. Drags add the total movement since the
			// press to them, so repeated drag events never accumulate.
			currentX1 = shape.getX1();
			currentY1 = shape.getY1();
			currentX2 = shape.getX2();
			currentY2 = shape.getY2();
			
			//only resizable shapes get corner handles
			if (!(shape instanceof NonResizable))
			{
				printer.println(new Timestamp(new Date().getTime()) + "        Selected resizable shape at "+ stopwatch.getSeconds() +" sec");
				//attributes initialized for the corner we just pressed the mouse on
				corners = new CornerFields(currentX1, currentY1, currentX2, currentY2, shape.getStrokeWidth());
				//Now check if were in the corner and act appropriately
				corner = inCorner(selectX, selectY);
				// The corner is recomputed from fresh CornerFields, because those checked above
				// may be from earlier bounds.
				if (corner >= 0) 
				{					
					setCursor(selectX, selectY);
				}
			}
			else
			{
				printer.println(new Timestamp(new Date().getTime()) + "        Selected nonresizable shape at "+ stopwatch.getSeconds() +" sec");
				//no corner, so dragging always moves the whole shape
				corner = 999;
			}
		}	
		dp.repaint();
	}

	/**
	 * Moves the shape(s) with the mouse
	 */
	@Override
	public void mouseDragged(MouseEvent e) 
	{	
		//if there is a shape selected and it is selected
		if (shape != null && shape.isSelected())
		{
			//prepare for moving the shape
			int mouseX = e.getX();
			int mouseY = e.getY();
			// Movement is measured from the press point, not from the previous drag event.
			int movementX = mouseX - selectX;
			int movementY = mouseY - selectY;

			// if the selected corner is the upper left
			if (corner == 0)
			{
				dragUpperLeftCorner(movementX, movementY, e);
			}
			// if the selected corner is the upper right
			else if (corner == 1)
			{
				dragUpperRightCorner(movementX, movementY, e);
			}
			// if the selected corner is the lower left
			else if (corner == 2)
			{
				dragLowerLeftCorner(movementX, movementY, e);
			}
			// if the selected corner is the lower right
			else if (corner == 3)
			{
				dragLowerRightCorner(movementX, movementY, e);
			}
			//just drag a regular shape since there is not a corner to manipulate
			else
			{
				// Any corner value outside 0 to 3, such as -1 or 999, moves the whole shape.
				dragShape(movementX, movementY);
			}
		}
		dp.repaint();
	}
	
	/**
	 * Writes and checks if the shape is still on canvas.
	 */
	@Override
	public void mouseReleased(MouseEvent e) 
	{
		if (shape != null && shape.isSelected())
		{
			printer.println(new Timestamp(new Date().getTime()) + "        Selected shape dragged or resized at "+ stopwatch.getSeconds() +" sec");
			//if shape is not on canvas anymore, delete it
			if (shapeNotOnCanvas())
			{
				shape.setSelected(false);
				// The shape is deselected before deletion, so no selection points at a removed
				// shape.
				dp.deleteShape(shape);
			}
			else
			{
				//reset the corner fields for the moved shape
				corners = new CornerFields(shape.getX1(), shape.getY1(), shape.getX2(), shape.getY2(), shape.getStrokeWidth());
			}
		}
	}
	
	/**
	 * Checks if a shape is off the canvas.
	 * 
	 * @return true if shape is not on canvas anymore, false otherwise
	 */
	private boolean shapeNotOnCanvas()
	{
		int x1 = shape.getX1();
		int x2 = shape.getX2();
		int y1 = shape.getY1();
		int y2 = shape.getY2();
		
		// A shape counts as off the canvas only when it lies wholly past one edge. A shape
		// touching an edge, such as max x equal to 0, stays.
		if (Math.max(x1, x2) < 0)
		{
			return true;
		}
		// The panel's current size is used, so after a resize the same shape may count
		// differently.
		if (Math.min(x1, x2) > dp.getWidth())
		{
			return true;
		}
		if (Math.max(y1, y2) < 0)
		{
			return true;
		}
		if (Math.min(y1, y2) > dp.getHeight())
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Changes the mouse's cursor on corners for allowing to resize instead of only moving.
	 */
	@Override
	public void mouseMoved(MouseEvent e)
	{
		// The cursor is not updated over non-resizable shapes and keeps whatever was last set.
		if (shape != null && shape.isSelected() && !(shape instanceof NonResizable))
		{
			int x = e.getX();
			int y = e.getY();
			setCursor(x, y);
		}
	}
	
	/**
	 * Entering or leaving the panel does nothing in select mode.
	 */
	@Override
	public void mouseExited(MouseEvent e)
	{
	}
	
	@Override
	public void mouseEntered(MouseEvent e)
	{
	}
	
	/**
	 * Drags / moves a shape in the cartesian upper left.
	 *
	 * @param movementX amount shapes was dragged on x axis
	 * @param movementY amount shapes was dragged on y axis
	 * @param e mouse event
	 */
	private void dragUpperLeftCorner(int movementX, int movementY, MouseEvent e)
	{
		//shape left of current drawing, becomes upper left.
		if (currentX1 < currentX2)
		{
			// This moves whichever x is smaller, the left edge, whatever order the shape stores
			// them in. With x1 200 and x2 100, x2 moves. Equal values take the else branch.
			shape.setX1(currentX1 + movementX);
		}
		//shape right of current drawing, becomes upper left.
		else
		{
			shape.setX2(currentX2 + movementX);
		}
		//shape above current drawing, becomes upper left
		if (currentY1 < currentY2)
		{
			shape.setY1(currentY1 + movementY);
		}
		//shape below, becomes upper left
		else
		{
			shape.setY2(currentY2 + movementY);
		}
	}
	
	/**
	 * Drags / moves a shape in the cartesian upper right.
	 *
	 * @param movementX amount shapes was dragged on x axis
	 * @param movementY amount shapes was dragged on y axis
	 * @param e mouse event
	 */
	private void dragUpperRightCorner(int movementX, int movementY, MouseEvent e)
	{
		//shape right of current drawing, becomes upper right.
		if (currentX2 > currentX1)
		{
			// This moves whichever x is larger, the right edge. Equal values move x1.
			shape.setX2(currentX2 + movementX);
		}
		//shape left of current drawing, becomes upper right.
		else
		{
			shape.setX1(currentX1 + movementX);
		}
		//shape above current drawing, becomes upper right
		if (currentY1 < currentY2)
		{
			shape.setY1(currentY1 + movementY);
		}
		//shape below, becomes upper right
		else
		{
			shape.setY2(currentY2 + movementY);
		}	
	}
	
	/**
	 * Drags / moves a shape in the cartesian lower left.
	 *
	 * @param movementX amount shapes was dragged on x axis
	 * @param movementY amount shapes was dragged on y axis
	 * @param e mouse event
	 */
	private void dragLowerLeftCorner(int movementX, int movementY, MouseEvent e)
	{
		//shape left of current drawing, becomes lower left.
		if (currentX1 < currentX2)
		{
			// The left edge is the smaller x, and the bottom edge below is the larger y.
			shape.setX1(currentX1 + movementX);
		}
		//shape right of current drawing, becomes lower left.
		else
		{
			shape.setX2(currentX2 + movementX);
		}
		//shape below current drawing, becomes lower left
		if (currentY2 > currentY1)
		{
			shape.setY2(currentY2 + movementY);
		}
		//shape above, becomes lower left
		else
		{
			shape.setY1(currentY1 + movementY);
		}
	}
	
	/**
	 * Drags / moves a shape in the cartesian lower right.
	 *
	 * @param movementX amount shapes was dragged on x axis
	 * @param movementY amount shapes was dragged on y axis
	 * @param e mouse event
	 */
	private void dragLowerRightCorner(int movementX, int movementY, MouseEvent e)
	{
		//shape right of current drawing, becomes lower right.
		if (currentX2 > currentX1)
		{
			// The right edge is the larger x, and the bottom edge below is the larger y.
			shape.setX2(currentX2 + movementX);
		}
		//shape left of current drawing, becomes lower right.
		else
		{
			shape.setX1(currentX1 + movementX);
		}
		//shape below current drawing, becomes lower right
		if (currentY2 > currentY1)
		{
			shape.setY2(currentY2 + movementY);
		}
		//shape above, becomes lower right
		else
		{
			shape.setY1(currentY1 + movementY);
		}
	}
	
	/**
	 * Drags / moves a shape.
	 * 
	 * @param movementX amount shape was dragged on x axis
	 * @param movementY amount shape was dragged on y axis
	 */
	private void dragShape(int movementX, int movementY)
	{
		// Moving all four coordinates by the same amount keeps the size unchanged.
		shape.setCoords(currentX1 + movementX, currentY1 + movementY, currentX2 + movementX, currentY2 + movementY);
	}
	
	/**
	 * Finds whether or not the passed in coordinates are in the bounds of
	 * a corner.
	 *
	 * @param x mouse x
	 * @param y mouse y
	 * @return int respectively: upper left, upper right, lower left, lower right, or not in a corner
	 */
	private int inCorner(int x, int y)
	{
		if (shape != null)
		{
			// The return values 0 to 3 must match the corner dispatch in mouseDragged. Upper left
			// is checked first, so overlapping anchors on a small shape resolve to it.
			if (corners.isInUpperLeftCorner(x, y))
			{
				return 0;
			}
			else if (corners.isInUpperRightCorner(x,y))
			{
				return 1;
			}
			else if (corners.isInLowerLeftCorner(x, y))
			{
				return 2;
			}
			else if (corners.isInLowerRightCorner(x, y))
			{
				return 3;
			}		
			else
			{
				return -1;
			}
		}
		else
		{
			return -1;
		}
	}
	
	/**
	 * Sets the cursor depending on the given x and y coordinates
	 * 
	 * @param x mouse x
	 * @param y mouse y
	 */
	public void setCursor(int x, int y)
	{
		// The check order here is upper left, lower right, upper right, lower left, unlike
		// inCorner. Where anchors overlap, the cursor can show a different corner from the one
		// dragged.
		if (corners.isInUpperLeftCorner(x, y))
		{
			dp.setCursor(new Cursor(Cursor.NW_RESIZE_CURSOR));
		}
		else if (corners.isInLowerRightCorner(x, y))
		{
			dp.setCursor(new Cursor(Cursor.SE_RESIZE_CURSOR));
		}
		else if (corners.isInUpperRightCorner(x, y))
		{
			dp.setCursor(new Cursor(Cursor.NE_RESIZE_CURSOR));
		}
		else if (corners.isInLowerLeftCorner(x, y))
		{
			dp.setCursor(new Cursor(Cursor.SW_RESIZE_CURSOR));
		}
		else
		{
			dp.setCursor(standardCursor);
		}
	}
}
