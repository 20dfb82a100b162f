package ralviZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ralviZa.drawing.DrawingPanel;
import ralviZa.settings.SettingsPanel;
import ralviZa.tools.ToolPanel;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StartTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	//the window's close handler ends the program, so the start runs in a program of its own
	@Test
	public void startOpensTheWindowAndItsLogAndClosingLogsTheTotalTimeAndEnds() throws Exception {
		start(folder.getRoot());
		// Exactly one log, named experiment_*.txt, is made in the working folder.
		File[] logs = folder.getRoot().listFiles((dir, name) -> name.matches("experiment_.*\\.txt"));
		assertEquals(1, logs.length);
		// Closing the window writes the total time before the program ends.
		assertTrue(new String(Files.readAllBytes(logs[0].toPath())).contains("programme closed, total time: 0 sec"));
	}

	//where no file can be made, the log goes to the console
	@Test
	public void aLogThatCannotBeCreatedGoesToTheConsole() throws Exception {
		// Files cannot be created in /proc, so the log must fall back to the console.
		String output = start(new File("/proc"));
		assertTrue(output, output.contains("programme closed, total time: 0 sec"));
	}

	//runs main below in the folder and tells what it printed
	private static String start(File folder) throws Exception {
		// Runs the same Java and class path as the test, with StartTest.main below as the program.
		Process program = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				StartTest.class.getName()).directory(folder).redirectErrorStream(true).start();
		// A window that never closes would hang the build, so the program is killed after 60
		// seconds.
		if (!program.waitFor(60, TimeUnit.SECONDS)) {
			program.destroyForcibly();
			fail("the program did not end");
		}
		String output = new String(program.getInputStream().readAllBytes());
		// The output is the message, so a failure shows what the program printed.
		assertEquals(output, 0, program.exitValue());
		// The title, then one each of the drawing, settings and tool panels.
		assertTrue(output, output.contains("DRAWESOME 1 1 1"));
		return output;
	}

	//starts the program as a user does, tells what it shows, then closes its window
	public static void main(String[] args) throws Exception {
		Main.main(args);
		Frame[] shown = new Frame[1];
		// Main only queues the window and returns at once, so poll until a frame shows.
		while (shown[0] == null) {
			Thread.sleep(50);
			for (Frame frame : Frame.getFrames())
				if (frame.isShowing())
					shown[0] = frame;
		}
		Frame frame = shown[0];
		// Components are read on the event thread, where Swing state belongs.
		EventQueue.invokeAndWait(() -> System.out.println(frame.getTitle() + " " + WindowTestCase.findAll(frame, DrawingPanel.class).size() + " "
				+ WindowTestCase.findAll(frame, SettingsPanel.class).size() + " " + WindowTestCase.findAll(frame, ToolPanel.class).size()));
		// Closes as a user would. The close handler must end the process or the wait above times
		// out.
		EventQueue.invokeLater(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
	}
}
