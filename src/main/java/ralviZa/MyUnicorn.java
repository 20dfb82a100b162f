/*
 * Image shape that only paints its bitmap at (x1,y1). It draws no selection box, has no geometry
 * and returns null from duplicate(). x2 and y2 stay 0, since only the position is set.
 */
package ralviZa;

import ralviZa.drawing.DrawingPanel;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.image.BufferedImage;

public class MyUnicorn extends MyShape implements HasItsOwnImageCursor{
	
	private BufferedImage uni;
	private boolean reallyAdded;
	
	public MyUnicorn(int x, int y, DrawingPanel dp, BufferedImage uni) {
		super(x, y, dp);
		this.uni = uni;
	}
	
	public void draw(Graphics2D g){
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.drawImage(uni,x1,y1,null);
	}

	protected Shape getShape() {
		return null;
	}

	public MyShape duplicate() {
		return null;
	}

	public boolean isReallyAdded() {
		return reallyAdded;
	}

	public void setReallyAdded(boolean b) {
		// The constructor leaves this flag false.
		reallyAdded = b;
	}
}
