/*
 * Abstract base for drawable shapes. It stores two corner points, stroke and fill settings and a
 * selection flag, and paints them through the subclass's getShape(). draw() first normalizes the
 * corners into startx, starty, width and height, which some subclasses' getShape() reads, so those
 * fields are only current after a draw. While the shape is selected, a dashed gray outline is
 * painted. Its dash phase diff is advanced by a Swing timer that also repaints the panel, and
 * draw() starts that timer when selection begins and stops it when selection ends.
 */
package ralviZa;

import ralviZa.drawing.DrawingPanel;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Rectangle2D;

import javax.swing.Timer;

public abstract class MyShape {

  /**
   * Corner points as given by the caller; x1 may exceed x2 and y1 may exceed y2.
   */
  protected int x1, y1, x2, y2;
  /**
   * Normalized box derived from the corners by draw() and simpleDraw(); it stays stale until one
   * of them runs.
   */
  protected int width, height;
  protected int startx, starty;
  protected Color strokeColor;
  protected int strokeWidth;
  protected Color fillColor;
  protected boolean shapeFilled;
  protected boolean shapeStroked;
  protected boolean selected;
  /**
   * Dash phase of the selection outline, stepped from 0 to 100 and then reset to 0 by the timer.
   */
  protected int diff = 0;
  protected DrawingPanel dp;
  /**
   * True while the timer runs for the current selection, so draw() starts or stops it only once
   * per change.
   */
  protected boolean lineAnimated;
  /**
   * Fires every 100 ms; it has no listener until a constructor adds one.
   */
  final Timer timer = new Timer(100,null);
  
  public MyShape(int x1, int y1, int x2, int y2, Color strokeColor, int strokeWidth, Color fillColor, boolean shapeFilled, boolean shapeStroked, DrawingPanel dp){
    this.dp = dp;
    this.x1 = x1;
    this.x2 = x2;
    this.y1 = y1;
    this.y2 = y2;
    this.strokeColor = strokeColor;
    this.fillColor = fillColor;
    this.strokeWidth = strokeWidth;
    this.shapeFilled = shapeFilled;
    this.shapeStroked = shapeStroked;
    selected = false;
    lineAnimated = false;
    // Each tick moves the dash phase by one, wrapping from 100 back to 0, and repaints the panel
    // so the outline crawls.
    timer.addActionListener(new ActionListener(){
  			public void actionPerformed(ActionEvent e) {
  				if(diff<100)
        	diff++;
        else
        	diff=0;
      	dp.repaint();
			}
    });
  }

  /**
   * Position-only form; x2, y2, the colors and the stroke stay at their defaults of 0, null or
   * false.
   */
  public MyShape(int x, int y, DrawingPanel dp) {
	this.dp = dp;
    this.x1 = x;
    this.y1 = y;
    selected = false;
    lineAnimated = false;
    timer.addActionListener(new ActionListener(){
  			public void actionPerformed(ActionEvent e) {
  				if(diff<100)
        	diff++;
        else
        	diff=0;
      	dp.repaint();
			}
    });
  }
  
  /**
   * Leaves all coordinates at 0, for shapes that set their bounds afterwards.
   */
  public MyShape(Color strokeColor, int strokeWidth, Color fillColor, boolean shapeFilled, boolean shapeStroked, DrawingPanel dp) {
	  this.dp = dp;
	    this.strokeColor = strokeColor;
	    this.fillColor = fillColor;
	    this.strokeWidth = strokeWidth;
	    this.shapeFilled = shapeFilled;
	    this.shapeStroked = shapeStroked;
	    selected = false;
	    lineAnimated = false;
	    timer.addActionListener(new ActionListener(){
	  			public void actionPerformed(ActionEvent e) {
	  				if(diff<100)
	        	diff++;
	        else
	        	diff=0;
	      	dp.repaint();
				}
	    });
  }
  
  /**
   * The only constructor that starts the shape selected.
   */
  public MyShape(int x, int y, Color strokeColor, DrawingPanel dp) {
	  this.dp = dp;
	    this.x1 = x;
	    this.y1 = y;
	    this.strokeColor = strokeColor;
	    selected = true;
	    lineAnimated = false;
	    timer.addActionListener(new ActionListener(){
	  			public void actionPerformed(ActionEvent e) {
	  				if(diff<100)
	        	diff++;
	        else
	        	diff=0;
	      	dp.repaint();
				}
	    });
  }
  
  /**
   * Coordinates only: stroke width 0 and fill and stroke both off, so draw() paints nothing but
   * the selection outline.
   */
  public MyShape(int x1, int y1, int x2, int y2, DrawingPanel dp) {
		this.x1 = x1;
		this.x2 = x2;
		this.y1 = y1;
		this.y2 = y2;
		this.dp = dp;
		selected = false;
		lineAnimated = false;
	    timer.addActionListener(new ActionListener(){
	  			public void actionPerformed(ActionEvent e) {
	  				if(diff<100)
	        	diff++;
	        else
	        	diff=0;
	      	dp.repaint();
				}
	    });
  }
  
  /**
   * Normalization example: corners (50,30) and (10,70) give startx 10, starty 30, width 40 and
   * height 40.
   */
  public void draw(Graphics2D g){
    width = Math.abs(x1-x2);
    height = Math.abs(y1-y2);
    startx = Math.min(x1,x2);
    starty = Math.min(y1,y2);
    g.setStroke(new BasicStroke(strokeWidth));
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    Shape currentShape = getShape();
    // Fill is painted before the stroke so the outline stays on top; a zero stroke width skips the
    // outline even when stroking is on.
    if(shapeFilled){
      g.setColor(fillColor);
      g.fill(currentShape);
    }
    if(strokeWidth>0&&shapeStroked){
      g.setColor(strokeColor);
      g.draw(currentShape);
    }
    if(this.selected){
      if(!lineAnimated){
      	lineAnimated = true;
      	timer.start();
      }
      g.setColor(Color.gray);
      float[] dash = {5f};
      g.setStroke(new BasicStroke(1.5f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,10.0f,dash,diff));
      // The outline is padded by half the stroke plus one: startx 10 with strokeWidth 4 starts it
      // at 7 and widens it by 5.
      g.draw(new Rectangle2D.Double(startx-strokeWidth/2-1,starty-strokeWidth/2-1,width+strokeWidth+1,height+strokeWidth+1));
    } else {
    	if(lineAnimated){
    		lineAnimated = false;
        timer.stop();
    	}
    }
  }
  
  /**
   * Same painting as draw(), but with no selection outline and no timer start or stop.
   */
  public void simpleDraw(Graphics2D g){
	width = Math.abs(x1 - x2);
	height = Math.abs(y1 - y2);
	startx = Math.min(x1, x2);
	starty = Math.min(y1, y2);
	g.setStroke(new BasicStroke(strokeWidth));
	g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
						RenderingHints.VALUE_ANTIALIAS_ON);
	Shape currentShape = getShape();
	if (shapeFilled) {
		g.setColor(fillColor);
		g.fill(currentShape);
	}
	if (strokeWidth > 0 && shapeStroked) {
		g.setColor(strokeColor);
		g.draw(currentShape);
	}
  }
  
  /**
   * Hit when the shape touches a square of side strokeWidth+8 centred on the point, or when
   * (x1,y1) lies in the 8x8 square around it. With strokeWidth 2 the first square spans x-5 to
   * x+5.
   */
  public boolean contains(int x, int y){
		if(getShape().intersects(x-strokeWidth/2-4,y-strokeWidth/2-4,strokeWidth+8,strokeWidth+8) || new Rectangle2D.Double(x-4,y-4,8,8).contains(new Point(x1,y1)))
			return true;
		else
			return false;
	}
  
  /**
   * Sets the corners only; MyPath overrides this to move its path as well.
   */
  public void setCoords(int x1, int y1, int x2, int y2){
	    this.x1 = x1;
	    this.y1 = y1;
	    this.x2 = x2;
	    this.y2 = y2;
  }

  /**
   * Shifts both corners 20 px right and down; duplicate() uses it to offset the copy.
   */
  public void scootShape() {
		int scoot = 20;
		x1 = x1 + scoot;
		y1 = y1 + scoot;
		x2 = x2 + scoot;
		y2 = y2 + scoot;
  }
	
	public int getX1() {
	    return x1;
	  }
	  public void setX1(int x1) {
	    this.x1 = x1;
	  }
	  public int getY1() {
	    return y1;
	  }
	  public void setY1(int y1) {
	    this.y1 = y1;
	  }
	  public int getX2() {
	    return x2;
	  }
	  public void setX2(int x2) {
	    this.x2 = x2;
	  }
	  public int getY2() {
	    return y2;
	  }
	  public void setY2(int y2) {
	    this.y2 = y2;
	  }
	  public void setStrokeColor(Color color) {
	    this.strokeColor = color;
	  }
	  public void setStrokeWidth(int strokeWidth) {
	    this.strokeWidth = strokeWidth;
	  }
	  public void setFillColor(Color fillColor) {
	    this.fillColor = fillColor;
	  }
	  public void setSelected(boolean b) {
	    this.selected=b;
	  }
	  public boolean isSelected() {
		  return selected;
	  }
	  public int getStrokeWidth() {
	    return strokeWidth;
	  }
	  public void setStroked(boolean b) {
	    this.shapeStroked=b;
	  }
	  public void setFilled(boolean b) {
	    this.shapeFilled=b;
	  }
	  protected abstract Shape getShape();
	  public Color getStrokeColor(){
		  return strokeColor;
	  }
	  public Color getFillColor(){
		  return fillColor;
	  }
	  public boolean isFilled(){
		  return shapeFilled;
	  }
	  public boolean isStroked() {
		  return shapeStroked;
	  }
	  /**
	   * Returns a new shape; the subclasses here return a copy offset by 20 px, except MyUnicorn,
	   * which returns null.
	   */
	  public abstract MyShape duplicate();
	  
	  /**
	   * Stops the dash timer directly, without changing lineAnimated.
	   */
	  public void stopTimer(){
		  timer.stop();
	  }
	  
}
