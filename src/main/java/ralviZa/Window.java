package ralviZa;

import ralviZa.drawing.DrawingPanel;
import ralviZa.settings.SettingsPanel;
import ralviZa.tools.ToolPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Timestamp;
import java.util.Date;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JPanel;

//the window of the whole program, shows the drawing panel with the settings panel on top and the tool panel on the left
public class Window extends JFrame{

	private static final long serialVersionUID = 1L;
	
	private StopWatchPanel stopwatch;
	private PrintWriter printer;
	
	public Window() {
		//adding specs to the Jframe
		super.setTitle("DRAWESOME");
		super.setSize(new Dimension(1300, 820));
		super.setLocationRelativeTo(null);
		super.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		super.getContentPane().setLayout(new BorderLayout());
		// printer and stopwatch are assigned later in this constructor; they are read only on
		// closing. Closing the printer flushes the log before exit.
		addWindowListener(new WindowAdapter() {

			@Override
			public void windowClosing(WindowEvent windowEvent) {
				printer.println(new Timestamp(new Date().getTime())+" programme closed, total time: "+stopwatch.getTotalSeconds()+" sec");
				printer.close();
				System.exit(0);
			}

		});;
		
		//creating file for output
		try {
			Date date = new Date();
			// The name contains Timestamp text with spaces and colons. If the file cannot be
			// created, the catch below sends the log to the console instead.
			printer = new PrintWriter(new File("experiment_"+new Timestamp(date.getTime())+".txt"));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			printer = new PrintWriter(System.out); //the output goes to the console instead
		}
		//making stopwatch
		stopwatch = new StopWatchPanel(new GridBagLayout(), printer);
		
		BufferedImage icon = null;
		try {
			icon = ImageIO.read(ClassLoader.getSystemResource("uni.png"));
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// If reading failed, icon is null and the default frame icon stays.
		setIconImage(icon);
		//making the panels
		DrawingPanel drawingPanel = new DrawingPanel(new BorderLayout());
		// The panels share one printer and one stopwatch, so all events go into one log with the
		// current run's seconds.
		SettingsPanel settingsPanel = new SettingsPanel(drawingPanel, new GridBagLayout(), false, printer, stopwatch);
		ToolPanel toolPanel = new ToolPanel(drawingPanel, settingsPanel, new GridBagLayout(), false, printer, stopwatch);
		//creating the extra panels for the layout
		JPanel topPanel = new JPanel(new BorderLayout());
		JPanel leftPanel = new JPanel(new BorderLayout());
		//adding the panels to the right direction
		topPanel .add(settingsPanel, BorderLayout.WEST);
		leftPanel .add(toolPanel, BorderLayout.NORTH);
		//giving the side panels a light gray background
		topPanel.setBackground(Color.getHSBColor(0, 0, 0.95f));
		settingsPanel.setBackground(Color.getHSBColor(0, 0, 0.95f));
		leftPanel .setBackground(Color.getHSBColor(0, 0, 0.95f));
		toolPanel.setBackground(Color.getHSBColor(0, 0, 0.95f));
		//changing the drawingboard color
		drawingPanel.setBackground(Color.getHSBColor(0, 0, 1));
		//adding the panels to the centers according to the layout
		super.getContentPane().add(topPanel, BorderLayout.NORTH);
		super.getContentPane().add(leftPanel, BorderLayout.WEST);
		super.getContentPane().add(drawingPanel, BorderLayout.CENTER);
		//making it visible
		super.setVisible(true);
	}
	
}
