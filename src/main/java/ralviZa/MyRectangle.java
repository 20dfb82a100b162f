/*
 * Axis-aligned rectangle spanning the normalized box between its two corners.
 */
package ralviZa;

import ralviZa.drawing.DrawingPanel;

import java.awt.Color;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

public class MyRectangle extends MyShape implements Duplicable{

    public MyRectangle(int x1, int y1, int x2, int y2, Color strokeColor, int strokeWidth, Color fillColor, boolean shapeFilled, boolean shapeStroked, DrawingPanel dp){
    	super(x1, y1, x2, y2, strokeColor, strokeWidth, fillColor, shapeFilled, shapeStroked, dp);
    }
    
    protected Shape getShape(){
        // Depends on startx, starty, width and height from the last draw(), so a rectangle that
        // was never drawn has a zero-size box at 0,0.
        return new Rectangle2D.Double(startx, starty, width, height);
    }

	public MyShape duplicate() {
		MyShape dup = new MyRectangle(x1,y1,x2,y2,strokeColor,strokeWidth,fillColor,shapeFilled,shapeStroked,dp);
		// Shifts the copy 20 px so it does not cover the original.
		dup.scootShape();
		return dup;
	}
	
}
