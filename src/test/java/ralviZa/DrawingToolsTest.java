/*
 * Draws with each tool through simulated presses, drags, moves and clicks on the canvas and checks
 * the class, corner points and colours of the shapes that land in the list. Corners are read as
 * x1, y1, x2, y2 in the order they were drawn, so a shape dragged up or left keeps its start point
 * as its first corner.
 */
package ralviZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.geom.PathIterator;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class DrawingToolsTest extends WindowTestCase {

	@Test
	public void rectangleToolDrawsWithTheCurrentSettingsAndSquaresWithTheRightButton() throws Exception {
		press(tools.get(RECTANGLE));
		drag(100, 100, 200, 150, LEFT);
		// The right button squares the rectangle: from (300,300) to (250,380) the 50 pixel width
		// also sets the height, so y2 becomes 350 while the leftward x2 stays 250.
		drag(300, 300, 250, 380, RIGHT);
		List<MyShape> shapes = shapes();
		assertEquals(2, shapes.size());
		MyShape rectangle = shapes.get(0);
		assertTrue(rectangle instanceof MyRectangle);
		assertEquals(Arrays.asList(100, 100, 200, 150), coords(rectangle));
		// With no setting changed, a new rectangle takes a black stroke of width 3 and a red fill,
		// both turned on.
		assertEquals(Color.black, rectangle.getStrokeColor());
		assertEquals(3, rectangle.getStrokeWidth());
		assertEquals(Color.red, rectangle.getFillColor());
		assertTrue(rectangle.isFilled() && rectangle.isStroked());
		assertEquals(Arrays.asList(300, 300, 250, 350), coords(shapes.get(1)));
		assertTrue(log().contains("Rectangle added at 0 sec"));
	}

	@Test
	public void lineToolDrawsLines() throws Exception {
		press(tools.get(LINE));
		drag(100, 100, 300, 150, LEFT);
		drag(400, 300, 350, 200, LEFT);
		List<MyShape> shapes = shapes();
		assertTrue(shapes.get(1) instanceof MyLine);
		assertEquals(Arrays.asList(100, 100, 300, 150), coords(shapes.get(0)));
		assertEquals(Arrays.asList(400, 300, 350, 200), coords(shapes.get(1)));
	}

	@Test
	public void ellipseToolDrawsEllipsesAndCirclesWithTheRightButton() throws Exception {
		press(tools.get(ELLIPSE));
		drag(100, 100, 300, 150, LEFT);
		// With the right button the ellipse becomes a circle: the 60 pixel width sets the height,
		// and as the drag goes upward y2 is 300 - 60 = 240.
		drag(300, 300, 360, 250, RIGHT);
		List<MyShape> shapes = shapes();
		assertTrue(shapes.get(0) instanceof MyEllipse);
		assertEquals(Arrays.asList(100, 100, 300, 150), coords(shapes.get(0)));
		assertEquals(Arrays.asList(300, 300, 360, 240), coords(shapes.get(1)));
	}

	@Test
	public void eiffelTowerFollowsTheMouseAndEachClickLeavesOne() throws Exception {
		press(tools.get(EIFFEL_TOWER));
		move(300, 200);
		// Before any click, the tower that follows the pointer is the last shape in the list; its
		// size is read here because it is centred on the mouse, so its top-left corner lies half a
		// width left and half a height up of (300,200).
		MyShape pointer = last();
		int width = pointer.getX2() - pointer.getX1(), height = pointer.getY2() - pointer.getY1();
		assertEquals(Arrays.asList(300 - width / 2, 200 - height / 2), coords(pointer).subList(0, 2));
		click(300, 200);
		move(500, 350);
		click(500, 350);
		move(600, 100);
		// Choosing another tool takes away the tower that follows the pointer, so only the two
		// clicked towers remain.
		press(tools.get(LINE));
		List<MyShape> towers = shapes();
		assertEquals(2, towers.size());
		assertTrue(towers.get(1) instanceof MyEiffelTower);
		assertEquals(Arrays.asList(300 - width / 2, 200 - height / 2), coords(towers.get(0)).subList(0, 2));
		assertEquals(Arrays.asList(500 - width / 2, 350 - height / 2), coords(towers.get(1)).subList(0, 2));
	}

	@Test
	public void freeDrawDrawsCurvedPathsInTheStrokeColour() throws Exception {
		press(tools.get(FREE_DRAW));
		// Two strokes, at y 100 and y 300, each a zigzag of six drag points 20 pixels apart that
		// alternate between y and y + 30.
		for (int y = 100; y <= 300; y += 200) {
			mouse(dp, MouseEvent.MOUSE_PRESSED, 100, y, LEFT);
			for (int i = 1; i <= 6; i++)
				mouse(dp, MouseEvent.MOUSE_DRAGGED, 100 + 20 * i, y + (i % 2) * 30, LEFT);
			mouse(dp, MouseEvent.MOUSE_RELEASED, 220, y, LEFT);
		}
		List<MyShape> paths = shapes();
		assertEquals(2, paths.size());
		MyShape path = paths.get(1);
		assertTrue(path instanceof MyPath);
		assertEquals(sp.getStrokeColor(), path.getStrokeColor());
		// The second path's corners span its points from the lowest x and y (100,300) to the
		// highest (220,330), not the press and release points.
		assertEquals(Arrays.asList(100, 300, 220, 330), coords(path));
		int curves = 0;
		// Counts the cubic segments of the path; the six zigzag points must come out as two
		// curves.
		for (PathIterator it = path.getShape().getPathIterator(null); !it.isDone(); it.next())
			if (it.currentSegment(new double[6]) == PathIterator.SEG_CUBICTO)
				curves++;
		assertEquals(2, curves);
	}

	@Test
	public void unicornFollowsTheMouseAndLeavesSparklesWhoseBubblesComeAndGo() throws Exception {
		press(tools.get(SPARKLES));
		move(400, 300);
		MyShape unicorn = last();
		assertTrue(unicorn instanceof MyUnicorn);
		assertEquals(Arrays.asList(400, 300), coords(unicorn).subList(0, 2));
		// A click and then a six-step drag each leave sparkles, and the unicorn follows the
		// pointer to the release point (560,300).
		click(400, 300);
		mouse(dp, MouseEvent.MOUSE_PRESSED, 500, 300, LEFT);
		for (int i = 1; i <= 6; i++)
			mouse(dp, MouseEvent.MOUSE_DRAGGED, 500 + 10 * i, 300, LEFT);
		mouse(dp, MouseEvent.MOUSE_RELEASED, 560, 300, LEFT);
		List<MyShape> shapes = shapes();
		assertEquals(4, shapes.size());
		assertTrue(shapes.get(2) instanceof MyUnicornSparkles);
		assertEquals(Arrays.asList(560, 300), coords(unicorn).subList(0, 2));
		// The first shape's bubble list is read by reflection and watched live; the wait ends only
		// once it has held more than 25 bubbles and is back to exactly 25, so bubbles are both
		// added and removed over time.
		List<?> sparkles = (List<?>) field(shapes.get(0), "sparklesList");
		int[] most = { 0 };
		waitFor("the bubbles to come and go", () -> {
			most[0] = Math.max(most[0], sparkles.size());
			return most[0] > 25 && sparkles.size() == 25;
		});
		// Choosing another tool removes the unicorn, the last shape, and keeps the three sparkle
		// shapes in order.
		press(tools.get(SELECT));
		assertEquals(shapes.subList(0, 3), shapes());
	}
}
