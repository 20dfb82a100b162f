package ralviZa.drawing;

import java.awt.geom.Rectangle2D;

/**
 * The four resize handles of a selected shape: small squares centred on the corners of its
 * bounding box, widened by half the stroke width like the dashed selection frame.
 */
public class CornerFields {
	private int left;
	private int top;
	private int right;
	private int bottom;
	
	/**
	 * Constructor.
	 */
	public CornerFields(int x1, int y1, int x2, int y2, int strokeWidth)
	{
		// Min and max keep the box right whichever way the shape was drawn. For example, x1 200,
		// x2 100 and width 3 give left 99 and right 201.
		left = Math.min(x1, x2) - strokeWidth / 2;
		top = Math.min(y1, y2) - strokeWidth / 2;
		right = Math.max(x1, x2) + strokeWidth / 2;
		bottom = Math.max(y1, y2) + strokeWidth / 2;
	}
	
	public boolean isInUpperLeftCorner(int x, int y)
	{
		return isInCorner(left, top, x, y);
	}
	
	public boolean isInUpperRightCorner(int x, int y)
	{
		return isInCorner(right, top, x, y);
	}
	
	public boolean isInLowerLeftCorner(int x, int y)
	{
		return isInCorner(left, bottom, x, y);
	}
	
	public boolean isInLowerRightCorner(int x, int y)
	{
		return isInCorner(right, bottom, x, y);
	}
	
	/**
	 * The same 8 pixel box that MyShape.contains uses for its hit test.
	 */
	private boolean isInCorner(int cornerX, int cornerY, int x, int y)
	{
		// The box spans from 4 pixels before the corner up to 4 pixels after it, so a press that
		// close counts as a hit.
		return new Rectangle2D.Double(cornerX - 4, cornerY - 4, 8, 8).contains(x, y);
	}
}
