/*
 * Checks the select tool: a click picks the topmost shape under it, a drag moves it, a corner
 * handle resizes it, keys delete, duplicate, reorder and change the selection, and a shape dragged
 * fully off the canvas is removed. Most cases use 50 by 50 squares from y 100 to 150, drawn by
 * drawRectangles, which then switches to the select tool.
 */
package ralviZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Cursor;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTextField;

import org.junit.Test;

public class SelectToolTest extends WindowTestCase {

	private List<MyShape> drawRectangles(int... xs) throws Exception {
		press(tools.get(RECTANGLE));
		for (int x : xs)
			drag(x, 100, x + 50, 150, LEFT);
		press(tools.get(SELECT));
		return shapes();
	}

	/**
	 * The bounding box as left, top, right, bottom, whichever way the shape was drawn.
	 */
	private static List<Integer> box(MyShape s) {
		return Arrays.asList(Math.min(s.getX1(), s.getX2()), Math.min(s.getY1(), s.getY2()), Math.max(s.getX1(), s.getX2()), Math.max(s.getY1(), s.getY2()));
	}

	//a point where a click hits the shape
	private Integer[] pointOn(MyShape s) throws Exception {
		// The canvas is painted before the scan, as the text tests do before reading a shape's
		// extent; the box is then scanned row by row on the event thread, and null comes back if
		// no point hits.
		paint();
		return read(() -> {
			List<Integer> box = box(s);
			for (int y = box.get(1); y <= box.get(3); y++)
				for (int x = box.get(0); x <= box.get(2); x++)
					if (s.contains(x, y))
						return new Integer[] { x, y };
			return null;
		});
	}

	@Test
	public void selectToolSelectsTheTopmostShapeMovesItAndResizesItFromACorner() throws Exception {
		// The squares span x 100-150 and 130-180, so (140,125) lies on both and the click must
		// choose the later, topmost one.
		List<MyShape> shapes = drawRectangles(100, 130);
		click(140, 125);
		MyShape top = shapes.get(1);
		assertSame(top, selected());
		paint();
		// Once painted, the selected shape's timer is running.
		assertTrue(top.timer.isRunning());
		// Dragging by (20,10) moves the square from (130,100)-(180,150) to (150,110)-(200,160).
		drag(140, 125, 160, 135, LEFT);
		assertEquals(Arrays.asList(150, 110, 200, 160), coords(top));
		// (201,161) is one pixel past the lower-right corner (200,160) but inside its 8 pixel
		// handle, so the cursor turns to south-east resize.
		move(201, 161);
		assertEquals(Cursor.SE_RESIZE_CURSOR, dp.getCursor().getType());
		// Dragging that handle by (30,30) moves only the lower-right corner, to (230,190).
		drag(201, 161, 231, 191, LEFT);
		assertEquals(Arrays.asList(150, 110, 230, 190), coords(top));
		click(600, 400);
		assertNull(selected());
	}

	@Test
	public void keysDeleteDuplicateReorderAndChangeTheSelection() throws Exception {
		List<MyShape> shapes = drawRectangles(100, 200, 300);
		MyShape a = shapes.get(0), b = shapes.get(1), c = shapes.get(2);
		// With nothing selected, Left and Right select nothing.
		key(dp, KeyEvent.VK_LEFT);
		key(dp, KeyEvent.VK_RIGHT);
		assertNull(selected());
		// The click selects the middle square; D adds a copy 20 pixels right and down, at the end
		// of the list, and selects it.
		click(225, 125);
		key(dp, KeyEvent.VK_D);
		MyShape copy = last();
		assertEquals(Arrays.asList(220, 120, 270, 170), coords(copy));
		assertSame(copy, selected());
		// Down moves the selected copy one place toward the start of the list, below c.
		key(dp, KeyEvent.VK_DOWN);
		assertEquals(Arrays.asList(a, b, copy, c), shapes());
		Thread.sleep(300);
		// After a 300 ms pause, two more Down presses take the copy to the start of the list, and
		// two Up presses then take it back to the end.
		key(dp, KeyEvent.VK_DOWN);
		key(dp, KeyEvent.VK_DOWN);
		assertEquals(Arrays.asList(copy, a, b, c), shapes());
		key(dp, KeyEvent.VK_UP);
		key(dp, KeyEvent.VK_UP);
		assertEquals(Arrays.asList(a, b, c, copy), shapes());
		// Left and Right change the selection in an order that fits the shapes' x positions (a
		// 100, b 200, copy 220, c 300) rather than their list order.
		key(dp, KeyEvent.VK_LEFT);
		assertSame(b, selected());
		key(dp, KeyEvent.VK_RIGHT);
		assertSame(copy, selected());
		// Delete removes the copy and selects c; Backspace and Q then also delete, leaving only a,
		// which ends up selected.
		key(dp, KeyEvent.VK_DELETE);
		assertSame(c, selected());
		key(dp, KeyEvent.VK_BACK_SPACE);
		key(dp, KeyEvent.VK_Q);
		assertEquals(Arrays.asList(a), shapes());
		assertSame(a, selected());
	}

	@Test
	public void resizingFromEachCornerMovesOnlyThatCornerWhicheverWayTheShapeWasDrawn() throws Exception {
		press(tools.get(ELLIPSE));
		// The ellipse is drawn from its lower-right to its upper-left, so its first corner is the
		// larger one, while the rectangle is drawn the usual way.
		drag(500, 300, 400, 200, LEFT);
		List<MyShape> shapes = drawRectangles(100);
		for (MyShape shape : shapes) {
			List<Integer> box = box(shape);
			click((box.get(0) + box.get(2)) / 2, (box.get(1) + box.get(3)) / 2);
			for (int corner = 0; corner < 4; corner++) {
				boolean left = corner % 2 == 0, top = corner < 2;
				// Each drag starts one pixel outside the chosen corner, within its handle, and
				// pulls it 10 pixels further out; the expected box moves only that corner's two
				// sides.
				int x = left ? box.get(0) - 1 : box.get(2) + 1, y = top ? box.get(1) - 1 : box.get(3) + 1;
				drag(x, y, x + (left ? -10 : 10), y + (top ? -10 : 10), LEFT);
				box.set(left ? 0 : 2, box.get(left ? 0 : 2) + (left ? -10 : 10));
				box.set(top ? 1 : 3, box.get(top ? 1 : 3) + (top ? -10 : 10));
				assertEquals("corner " + corner, box, box(shape));
			}
		}
	}

	@Test
	public void textPathsTowersAndSparklesOnlyMoveFromTheirCorners() throws Exception {
		press(tools.get(TEXT));
		click(100, 100);
		paint();
		press(tools.get(FREE_DRAW));
		drag(300, 100, 400, 150, LEFT);
		press(tools.get(EIFFEL_TOWER));
		move(550, 150);
		click(550, 150);
		press(tools.get(SPARKLES));
		click(300, 400);
		press(tools.get(SELECT));
		for (MyShape shape : shapes()) {
			Integer[] on = pointOn(shape);
			click(on[0], on[1]);
			List<Integer> before = coords(shape);
			// The drag starts at the top-left handle, widened by half the stroke like the
			// selection frame; for these shapes it must move the whole shape by (15,25) rather
			// than resize it.
			int x = Math.min(before.get(0), before.get(2)) - shape.getStrokeWidth() / 2;
			int y = Math.min(before.get(1), before.get(3)) - shape.getStrokeWidth() / 2;
			drag(x, y, x + 15, y + 25, LEFT);
			assertEquals(shape.getClass().getSimpleName(), Arrays.asList(before.get(0) + 15, before.get(1) + 25, before.get(2) + 15, before.get(3) + 25), coords(shape));
		}
	}

	@Test
	public void aShapeDraggedWhollyOffTheCanvasIsDeletedAndOneDraggedPartlyOffIsKept() throws Exception {
		List<MyShape> shapes = drawRectangles(100, 300);
		// The first square is dragged by -225 to x -125..-75, wholly off the canvas, and is
		// removed; the second is dragged up by 135 to y -35..15, still partly shown, and stays.
		drag(125, 125, -100, 125, LEFT);
		drag(325, 125, 325, -10, LEFT);
		assertEquals(shapes.subList(1, 2), shapes());
		assertEquals(Arrays.asList(300, -35, 350, 15), coords(shapes.get(1)));
	}

	@Test
	public void deletingTheBottomShapeSelectsTheTopOneAndDeletingTheOnlyShapeSelectsNothing() throws Exception {
		List<MyShape> shapes = drawRectangles(100, 200, 300);
		// Deleting the bottom shape a selects the top one, c; two more deletes empty the list and
		// leave nothing selected.
		click(125, 125);
		key(dp, KeyEvent.VK_DELETE);
		assertSame(shapes.get(2), selected());
		key(dp, KeyEvent.VK_DELETE);
		key(dp, KeyEvent.VK_DELETE);
		assertEquals(0, shapes().size());
		assertNull(selected());
	}

	@Test
	public void layerMovesStopAtBothEndsOfTheList() throws Exception {
		List<MyShape> shapes = drawRectangles(100, 200);
		click(225, 125);
		// Up on the shape at the end of the list changes nothing; the 300 ms pauses space the Down
		// presses, and Down on the shape at the start changes nothing either.
		key(dp, KeyEvent.VK_UP);
		key(dp, KeyEvent.VK_UP);
		assertEquals(shapes, shapes());
		Thread.sleep(300);
		key(dp, KeyEvent.VK_DOWN);
		Thread.sleep(300);
		key(dp, KeyEvent.VK_DOWN);
		key(dp, KeyEvent.VK_DOWN);
		assertEquals(Arrays.asList(shapes.get(1), shapes.get(0)), shapes());
	}

	@Test
	public void aDuplicatedEiffelTowerStaysWhenAnotherToolIsChosen() throws Exception {
		press(tools.get(EIFFEL_TOWER));
		move(300, 200);
		click(300, 200);
		press(tools.get(SELECT));
		click(300, 200);
		key(dp, KeyEvent.VK_D);
		// A tower made with D stays when another tool is chosen, unlike the one that follows the
		// pointer, so two remain.
		press(tools.get(LINE));
		assertEquals(2, shapes().size());
	}

	@Test
	public void aDuplicatedTextKeepsItsFontSize() throws Exception {
		press(tools.get(TEXT));
		click(100, 100);
		MyText text = (MyText) selected();
		paint();
		// A second text is added and given font size 40, so the bar's size no longer matches the
		// first text; the copy of the first text must still be as wide as the first.
		click(100, 300);
		JTextField size = find(dp.getTextInputPanel(), JTextField.class, 1);
		onEdt(size::selectAll);
		type(size, "40");
		press(tools.get(SELECT));
		paint();
		click(105, 100);
		key(dp, KeyEvent.VK_D);
		MyShape copy = selected();
		paint();
		assertEquals(text.getX2() - text.getX1(), copy.getX2() - copy.getX1());
	}
}
