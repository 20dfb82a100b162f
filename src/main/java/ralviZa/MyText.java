/*
 * Text shape drawn as a string starting at x1, with a box around it while selected. Both
 * constructors deselect every shape on the panel and start this one selected, so a new text is the
 * only selection. draw() measures the string and writes its extent into x2, y2, textwidth and
 * textheight, which contains() then uses for hit testing.
 */
package ralviZa;

import ralviZa.drawing.DPMouseHandlerText;
import ralviZa.drawing.DrawingPanel;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

public class MyText extends MyShape implements NonResizable, Duplicable{
	
	private String text;
	private Font font;
	private int textwidth, textheight;

	public MyText(int x1, int y1, Color strokeColor, DrawingPanel dp) {
		super(x1, y1, strokeColor, dp);
		dp.deSelectAllShapes();
		this.text = "Hello World";
		// The font size is taken from the panel when the text is created.
		font = new Font("SansSerif", Font.BOLD, dp.getFontSize());
	}

	public MyText(int x1, int y1, Color strokeColor, DrawingPanel dp,
			String text) {
		super(x1, y1, strokeColor, dp);
		dp.deSelectAllShapes();
		this.text = text;
		font = new Font("SansSerif", Font.BOLD, dp.getFontSize());
	}
	
	public void draw(Graphics2D g){
		g.setFont(font);
		g.setColor(strokeColor);
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// The baseline sits half the font size below y1.
		g.drawString(text,x1,y1+font.getSize()/2);
		
		if(selected){
			   // When the panel's first mouse listener is the text handler, a plain solid light
			   // gray box is drawn with no animation; otherwise the animated dashed outline is
			   // used.
			   if(dp.getMouseListeners()[0].getClass()==DPMouseHandlerText.class){
				   AffineTransform affinetransform = new AffineTransform();
	               // Measured with antialiasing and fractional metrics on; the result also moves
	               // x2 and y2.
	               FontRenderContext frc = new FontRenderContext(affinetransform,true,true);
	               textwidth = (int)(font.getStringBounds(text, frc).getWidth());
	               textheight = (int)(font.getStringBounds(text, frc).getHeight());
	               x2 = x1+textwidth;
	               y2 = y1+textheight;
	               g.setColor(Color.LIGHT_GRAY);
	               g.setStroke(new BasicStroke(1.0f));
	               // The box top is the baseline minus the text height.
	               g.draw(new Rectangle2D.Double(x1,y1+font.getSize()/2-textheight,textwidth,textheight));
			   } else {
		    	if(!lineAnimated){
		    		lineAnimated = true;
		    		timer.start();
		    	}
		    	AffineTransform affinetransform = new AffineTransform();
                FontRenderContext frc = new FontRenderContext(affinetransform,true,true);
               textwidth = (int)(font.getStringBounds(text, frc).getWidth());
               textheight = (int)(font.getStringBounds(text, frc).getHeight());
               x2 = x1+textwidth;
               y2 = y1+textheight;
               g.setColor(Color.gray);
                float[] dash = {5f};
               g.setStroke(new BasicStroke(1.5f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,10.0f,dash,diff));
               g.draw(new Rectangle2D.Double(x1,y1+font.getSize()/2-textheight,textwidth,textheight));
		    } 
		} else {
			if(lineAnimated){
				lineAnimated = false;
				timer.stop();
			}
		}
	}
	
	public boolean contains(int x, int y){
		// The hit box starts textheight/2 above y1, so with textheight 20 it covers y1-10 to
		// y1+10. Width and height are only set by a selected draw, and until then the box is
		// empty.
		return new Rectangle2D.Double(x1,y1-textheight/2,textwidth,textheight).contains(x,y);
	}

	public void setText(String string) {
		this.text = string;
	}
	
	public void setFont(Font font) {
		this.font = font;
	}
	
	public String getText() {
		return text;
	}

	@Override
	protected Shape getShape() {
		return null;
	}

	public void setFontSize(int fontSize) {
		// Replaces any font given through setFont with bold SansSerif at the new size.
		this.font = new Font("SansSerif", Font.BOLD, fontSize);
	}

	public MyShape duplicate() {
		// The copy's constructor deselects all shapes and selects the copy, which then takes this
		// font and moves 20 px.
		MyText dup = new MyText(x1,y1,strokeColor,dp,text);
		dup.setFont(font);
		dup.scootShape();
		return dup;
	}
}
