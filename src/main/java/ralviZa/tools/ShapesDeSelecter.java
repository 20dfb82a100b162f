package ralviZa.tools;

import ralviZa.HasItsOwnImageCursor;
import ralviZa.MyEiffelTower;
import ralviZa.MyShape;
import ralviZa.drawing.DrawingPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This is the ActionListener for the deselect button
 * Its purpose is to deselect the selected shape
 * and to remove the last shape if it was a stamp
 *
 */
public class ShapesDeSelecter implements ActionListener {
	private DrawingPanel dp;

	/**
	 * Constructor
	 * 
	 * @param dp Reference to the DrawingPanel
	 */
	public ShapesDeSelecter(DrawingPanel dp) {
		this.dp = dp;
	}

	/**
	 * Deselects first, then drops the last shape only if it has its own image cursor. An Eiffel
	 * tower is kept once it reports being really added.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Deselects the selected shape (if there is one at all)
		dp.deSelectAllShapes();

		MyShape lastShape = dp.getLastShape();

		// The last instance may be null if no shapes were drawn
		if ((lastShape != null)) {
			// Shapes with their own image cursor are removed from the stack,
			// an Eiffel tower only if it was not really added yet
			if (lastShape instanceof HasItsOwnImageCursor) {
				// This is an exact class match, so a subclass of MyEiffelTower takes the else
				// branch and is removed unconditionally.
				if (lastShape.getClass() == MyEiffelTower.class) {
					MyEiffelTower tower = (MyEiffelTower) dp.getLastShape();
					if (!tower.isReallyAdded())
						dp.removeLastShape();
				} else {
					dp.removeLastShape();
				}				
			}
		}
	}

}
