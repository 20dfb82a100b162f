/*
 * Straight line segment between its two corner points.
 */
package ralviZa;

import ralviZa.drawing.DrawingPanel;

import java.awt.Color;
import java.awt.Shape;
import java.awt.geom.Line2D;

public class MyLine extends MyShape implements Duplicable{

	public MyLine(int x1, int y1, int x2, int y2, Color strokeColor,
			int strokeWidth, Color fillColor, boolean shapeFilled,
			boolean shapeStroked, DrawingPanel dp) {
		super(x1, y1, x2, y2, strokeColor, strokeWidth, fillColor, shapeFilled,
				shapeStroked, dp);
	}

	@Override
	protected Shape getShape() {
		// Uses the raw endpoints rather than the normalized box, so the line keeps its direction
		// and needs no earlier draw.
		return new Line2D.Double(x1, y1, x2, y2);
	}

	public MyShape duplicate() {
		MyShape dup = new MyLine(x1,y1,x2,y2,strokeColor,strokeWidth,fillColor,shapeFilled,shapeStroked,dp);
		// The copy is shifted 20 px right and down.
		dup.scootShape();
		return dup;
	}
}
