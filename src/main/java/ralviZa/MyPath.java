/*
 * Freehand shape that draws a stored Path2D and keeps x1..y2 as bounds that are set apart from the
 * path. setCoords() translates the path by the change in x1 and y1, and setCoordsWithoutEffects()
 * only updates the bounds. scootShape() does nothing, so duplicate() shifts the path and the
 * bounds itself.
 */
package ralviZa;

import ralviZa.drawing.DrawingPanel;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;

public class MyPath extends MyShape implements NonResizable, Duplicable{
	
	private Path2D.Double path;

	public MyPath(Path2D.Double path, Color strokeColor, int strokeWidth, Color fillColor, boolean shapeFilled, boolean shapeStroked, DrawingPanel dp){
		// This constructor leaves all four coordinates at 0 until setters or setCoords() set them.
		super(strokeColor,strokeWidth,fillColor,shapeFilled,shapeStroked,dp);
		this.path = path;
	}

	@Override
	protected Shape getShape() {
		// Returns a copy, so callers that draw or test it cannot change the stored path.
		return new Path2D.Double(path);
	}

	public MyShape duplicate() {
		AffineTransform scoot = AffineTransform.getTranslateInstance(20, 20);
		// The cast relies on createTransformedShape of a Path2D.Double returning a Path2D.Double.
		Path2D.Double newPath = (Path2D.Double) path.createTransformedShape(scoot);
		MyShape dup = new MyPath(newPath,strokeColor,strokeWidth,fillColor,shapeFilled,shapeStroked,dp);
		dup.setSelected(true);
		dup.setX1(x1+20);
		dup.setY1(y1+20);
		dup.setX2(x2+20);
		dup.setY2(y2+20);
		return dup;
	}
	
	/**
	 * Only x1 and y1 drive the move: going from x1 10 to 15 shifts the path 5 px right, whatever
	 * x2 and y2 become.
	 */
	public void setCoords(int x1, int y1, int x2, int y2){
		int movementX = x1 - this.x1;
		int movementY = y1 - this.y1;
		AffineTransform dragIt = AffineTransform.getTranslateInstance(movementX,movementY);
		path.transform(dragIt);
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}
	
	/**
	 * Empty, so the inherited 20 px shift cannot move the bounds away from the path.
	 */
	public void scootShape(){}

	public void draw(Graphics2D g){
		super.draw(g);
	}
	
	public void setCoordsWithoutEffects(int x1, int y1, int x2, int y2) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}
}
