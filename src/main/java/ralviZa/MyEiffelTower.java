/*
 * Image shape that paints a bitmap at (x1,y1), with x2 and y2 set from the image size. Hit testing
 * reads the image's pixels near the point instead of a geometric shape. A selected image gets the
 * same animated dashed box as other shapes, fitted exactly to the image.
 */
package ralviZa;

import ralviZa.drawing.DrawingPanel;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

public class MyEiffelTower extends MyShape implements NonResizable, Duplicable, HasItsOwnImageCursor{

	private BufferedImage eiffelTower;
	private int imagewidth, imageheight;
	private boolean reallyAdded;

	public MyEiffelTower(int x, int y, DrawingPanel dp, BufferedImage eiffelTower) {
		super(x, y, dp);
		this.eiffelTower = eiffelTower;
        imagewidth = eiffelTower.getWidth(null);
        imageheight = eiffelTower.getHeight(null);
        // Bounds span the image, so a 200x300 image at (10,20) gives x2 210 and y2 320.
        x2 = x1+imagewidth;
        y2 = y1+imageheight;
	}
	
	protected Shape getShape(){
		// There is no geometry; draw() and contains() are overridden here and do not use it.
		return null;
	}

	public MyShape duplicate() {
		MyEiffelTower dup = new MyEiffelTower(x1 + 20, y1 + 20, dp, eiffelTower);
		// Copies start 20 px down and right and are flagged reallyAdded, which the constructor
		// leaves false.
		dup.setReallyAdded(true);
		return dup;
	}

	public void draw(Graphics2D g){
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.drawImage(eiffelTower,x1,y1,null);
		
		if(selected){
			if(!lineAnimated){
				lineAnimated = true;
				timer.start();
			}
			g.setColor(Color.gray);
			float[] dash = {5f};
			g.setStroke(new BasicStroke(1.5f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,10.0f,dash,diff));
			g.draw(new Rectangle2D.Double(x1,y1,imagewidth,imageheight));
		} else {
			if(lineAnimated){
				lineAnimated = false;
				timer.stop();
			}
		}
		
	}

	public boolean contains(int x, int y){
		// hit if any pixel in the 8x8 area around the point is neither white nor fully empty
		try{
			// Reads the 8x8 block whose corner is 4 px up and left of the point, in image
			// coordinates. A block reaching past the image throws, so with x1 100 a click at x 102
			// asks for column -2 and misses.
			int[] rgbArray = eiffelTower.getRGB(x-x1-4, y-y1-4, 8, 8, null, 0, 64);
	    	for(int value : rgbArray)
	    		if((value & 0xffffff)!=0xffffff && value!=0x000000)
	    			return true;
	    	return false;
		} catch (java.lang.ArrayIndexOutOfBoundsException e){
			return false;
		}
	}

	public boolean isReallyAdded() {
		return reallyAdded;
	}

	public void setReallyAdded(boolean b) {
		reallyAdded = b;
	}
}
