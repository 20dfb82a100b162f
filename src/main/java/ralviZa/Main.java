package ralviZa;

import javax.swing.SwingUtilities;

//starts the program by opening the window on the Swing event thread
public class Main {

	public static void main(String[] args) {
		// Swing components must be created on the event thread, not on the main thread.
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				new Window();
			}

		});
	}
}
