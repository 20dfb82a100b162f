/*
 * Checks that CornerFields reports a hit only for the corner whose area holds a point, building
 * each box in both diagonal orders so the result must not depend on which corner the shape was
 * drawn from.
 */
package ralviZa.drawing;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CornerFieldsTest {

	/**
	 * Returns the four corner tests in the same order as the rows of cornerPoints.
	 */
	private static List<Boolean> hits(CornerFields corners, int x, int y) {
		return Arrays.asList(corners.isInUpperLeftCorner(x, y), corners.isInUpperRightCorner(x, y), corners.isInLowerLeftCorner(x, y),
				corners.isInLowerRightCorner(x, y));
	}

	@Test
	public void eachCornerHitsOnlyNearItsOwnCornerWhicheverWayTheShapeWasDrawn() {
		List<Boolean> none = Arrays.asList(false, false, false, false);
		// the box from (10, 20) to (110, 70), widened by half the stroke width 4
		int[][] cornerPoints = { { 8, 18 }, { 112, 18 }, { 8, 72 }, { 112, 72 } };
		for (CornerFields corners : new CornerFields[] { new CornerFields(10, 20, 110, 70, 4), new CornerFields(110, 70, 10, 20, 4) }) {
			for (int i = 0; i < 4; i++) {
				int x = cornerPoints[i][0], y = cornerPoints[i][1];
				// A point 3 right and 4 up from a corner, such as (11, 14) from (8, 18), must hit
				// that corner alone, while 5 right on the same row must hit none.
				assertEquals(Arrays.asList(i == 0, i == 1, i == 2, i == 3), hits(corners, x + 3, y - 4));
				assertEquals(none, hits(corners, x + 5, y));
			}
			// The box centre lies away from every corner.
			assertEquals(none, hits(corners, 60, 45));
		}
	}
}
