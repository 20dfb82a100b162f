/*
 * Ellipse filling the normalized box between its two corners.
 */
package ralviZa;

import ralviZa.drawing.DrawingPanel;

import java.awt.Color;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;

public class MyEllipse extends MyShape implements Duplicable{	

    public MyEllipse(int x1, int y1, int x2, int y2, Color strokeColor, int strokeWidth, Color fillColor, boolean shapeFilled, boolean shapeStroked, DrawingPanel dp){
    	super(x1, y1, x2, y2, strokeColor, strokeWidth, fillColor, shapeFilled, shapeStroked, dp);
    }

	@Override
	protected Shape getShape() {
		// Reads the box fields that MyShape.draw() computes, so it matches the corners as of the
		// last draw.
		return new Ellipse2D.Double(startx, starty, width, height);
	}

	public MyShape duplicate() {
		MyShape dup = new MyEllipse(x1,y1,x2,y2,strokeColor,strokeWidth,fillColor,shapeFilled,shapeStroked,dp);
		// The copy is moved 20 px right and down.
		dup.scootShape();
		return dup;
	}
}
