package ralviZa;

import ralviZa.drawing.DrawingPanel;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Random;

import javax.swing.Timer;

/**
 * Composite shape of nrOfSparkles small coloured shapes plus a short-lived bubble stream. It is
 * marked NonResizable, and moving it shifts every part by the same offset.
 */
public class MyUnicornSparkles extends MyShape implements NonResizable {

	/**
	 * Order matters: indexes 0..nrOfSparkles-1 are always the sparkles and anything after them is
	 * a bubble, oldest first. removeABubble and draw both rely on this.
	 */
	private ArrayList<MyShape> sparklesList = new ArrayList<MyShape>();
	private static int w = 60;
	private Random rand = new Random();
	private Timer bubbleTimer = new Timer(100, null);
	final Timer bubbleAddTimer = new Timer(20, null);

	private int nrOfSparkles = 25;
	private boolean addingBubbles;
	
	//constructor, creates random sparkles within the boundaries of the given coordinates, adds several bubbles and then removes the bubbles again one by one
	public MyUnicornSparkles(int x, int y, int x2, int y2, DrawingPanel dp) {
		// The frame is widened by w on each side. For example x=100, x2=100 gives x1=40 and
		// x2=160, a 120 px frame.
		super(x-w, y-w, x2+w, y2+w, dp);
		
		// Sparkles must be added before addBubbles runs, so the bubbles end up after index
		// nrOfSparkles-1.
		for(int i = 0; i<nrOfSparkles; i++){
			sparklesList.add(randomSparkle());
		}
		addBubbles();
		
		bubbleTimer.addActionListener(new ActionListener() {			
			@Override
			public void actionPerformed(ActionEvent e) {
				//only remove bubbles once they are no longer being added
				if(!addingBubbles){
					// Once only the sparkles are left, the timer stops and does not start again.
					if(sparklesList.size()>nrOfSparkles){
						removeABubble();
						dp.repaint();
					}else
						bubbleTimer.stop();
				}
			}
		});
		bubbleTimer.start();
	}
	//removes the oldest bubble, which is the first shape after the sparkles in the sparklelist
	private void removeABubble(){
		// Bubbles are appended, so index nrOfSparkles is always the oldest one still present.
		sparklesList.remove(nrOfSparkles);
	}
	//creates a nice bubblestream near the horn
	private void addBubbles(){
		// A new listener is added on every call, so this must run only once per instance. Ticks
		// 0..9 add 10 bubbles 20 ms apart, and the 11th tick stops the timer and lets removal
		// begin.
		bubbleAddTimer.addActionListener(new ActionListener() {
			private int counter = 0;
			@Override
			public void actionPerformed(ActionEvent e) {
				Color bubbleColor = new Color(245, 250, 255);
				Color strokeColor = new Color(0, 0, 150);
				int strokeWidth = 1;
				
				//3 fixed bubbles near the horn and 7 random ones
				if(counter == 0){
					sparklesList.add(new MyEllipse(x1+2*w-14, y1+w-7, x2, y2-w+7, strokeColor, strokeWidth, bubbleColor, true, true, dp));
					counter++;
				}else if(counter == 1){
					sparklesList.add(new MyEllipse(x1+2*w-35, y1+w-12, x2-15, y2-w+8, strokeColor, strokeWidth, bubbleColor, true, true, dp));
					counter++;
				}else if(counter == 2){
					sparklesList.add(new MyEllipse(x1+2*w-55, y1+w-13, x2-25, y2-w+17, strokeColor, strokeWidth, bubbleColor, true, true, dp));
					counter++;
				}else if(counter < 10){
					// Top-left lands 30..74 px from (x1, y1), and the size is 1..30 px, so a
					// bubble is never empty.
					int randX = x1+30+rand.nextInt(45);
					int randY = y1+30+rand.nextInt(45);
					int randSize = rand.nextInt(30)+1;
					sparklesList.add(new MyEllipse(randX, randY, randX+randSize, randY+randSize, strokeColor, strokeWidth, bubbleColor, true, true, dp));
					counter++;
				}else{
					bubbleAddTimer.stop();
					addingBubbles = false;
					counter = 0;
				}
				//update the frame
				dp.repaint();
			}
		});
		// Set before starting so that bubbleTimer, already started, cannot remove bubbles while
		// they are still being added.
		addingBubbles = true;
		bubbleAddTimer.start();
	}
	
	//makes a rectangle or ellipse with random colors and a random position within the color changer frame to make a sparkle
	private MyShape randomSparkle(){
		int sparkleShapePicker = rand.nextInt(2); //for choosing an ellipse or a rectangle
		// Hue 0.00..0.99 and saturation 0.30..0.99; brightness is always 1, so sparkles are never
		// dark.
		float h = (rand.nextInt(100)/100f);
		float h2 = (rand.nextInt(100)/100f);
		float s = ((rand.nextInt(70)+30)/100f);
		float s2 = ((rand.nextInt(70)+30)/100f);
		int widthPicker = 5;
		int heightPicker = 5;
		// 0..4, so some sparkles have no outline width.
		int strokeWidthPicker = rand.nextInt(5);
		// With w=60 this is x1 plus 10..109, keeping a 10 px margin from the frame's left and top
		// edges.
		int placePickerX = x1+rand.nextInt(w*2-20)+10;
		int placePickerY = y1+rand.nextInt(w*2-20)+10;
		if(sparkleShapePicker == 0){
			return new MyRectangle(placePickerX, placePickerY, placePickerX+widthPicker, placePickerY+heightPicker, Color.getHSBColor(h, s, 1), strokeWidthPicker, Color.getHSBColor(h2, s2, 1), true, true, dp);
		}
		else{
			return new MyEllipse(placePickerX, placePickerY, placePickerX+widthPicker, placePickerY+heightPicker, Color.getHSBColor(h, s, 1), strokeWidthPicker, Color.getHSBColor(h2, s2, 1), true, true, dp);
			
		}
	}
	
	/**
	 * Every paint recolours the sparkles, so each repaint from any timer makes them flicker.
	 * Bubbles keep their colours.
	 */
	@Override
	public void draw(Graphics2D g) {
		//updating the colors of the sparkles
		for(int i = 0; i<nrOfSparkles; i++){
			float h = (rand.nextInt(100)/100f);
			float h2 = (rand.nextInt(100)/100f);
			float s = ((rand.nextInt(70)+30)/100f);
			float s2 = ((rand.nextInt(70)+30)/100f);
			sparklesList.get(i).setFillColor(Color.getHSBColor(h, s, 1));
			sparklesList.get(i).setStrokeColor(Color.getHSBColor(h2, s2, 1));
		}
		//drawing all shapes in the sparklelist using simple draw (to have no selectionrectangles)
		for(MyShape sparkle : sparklesList){
			sparkle.simpleDraw(g);
		}
		//drawing a selection rectangle if the frame is selected
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// The inherited timer is started once when selection begins and stopped once when it ends.
		// diff is used as the dash phase.
		if(selected){
			if(!lineAnimated){
				lineAnimated = true;
				timer.start();
			}
			g.setColor(Color.gray);
			float[] dash = {5f};
			g.setStroke(new BasicStroke(1.5f, BasicStroke.CAP_BUTT,
					BasicStroke.JOIN_MITER, 10.0f, dash, diff));
			g.draw(new Rectangle2D.Double(x1, y1, x2-x1, y2-y1));
		}else if(lineAnimated){
			lineAnimated = false;
			timer.stop();
		}
	}
	
	//overwriting setcoords so we can make the MyUnicornSparkles move with it (it needs it because its made out of several shapes)
	@Override
	public void setCoords(int x1, int y1, int x2, int y2){
		// The offsets must be taken from the old x1/y1 before they are overwritten. The same
		// offset is applied to x2/y2, since the shape is not resized.
		int differenceX = x1 - this.x1;
		int differenceY = y1 - this.y1;
		this.x1 = x1;
		this.x2 = x2;
		this.y1 = y1;
		this.y2 = y2;
		for(MyShape sparkle : sparklesList){
			sparkle.setX1(sparkle.getX1()+differenceX);
			sparkle.setX2(sparkle.getX2()+differenceX);
			sparkle.setY1(sparkle.getY1()+differenceY);
			sparkle.setY2(sparkle.getY2()+differenceY);
		}
	}
	
	@Override
	public boolean contains(int x, int y){
		// Hit testing uses only the parts, so a click in a gap inside the frame misses.
		for(MyShape sparkle : sparklesList){
			if(sparkle.contains(x, y))
				return true;
		}
		return false;
	}

	@Override
	public MyShape duplicate() {
		return null;
	}
	
	@Override
	protected Shape getShape() {
		// Unlike contains, this is the whole frame rectangle.
		return new Rectangle2D.Double(x1, y1, x2-x1, y2-y1);
	}
}
