package ralviZa.drawing;

import java.awt.event.MouseAdapter;

/**
 * Common type of the mouse handlers that a tool puts on the DrawingPanel,
 * registered there as both MouseListener and MouseMotionListener.
 */
public abstract class DPMouseHandler extends MouseAdapter {
}
