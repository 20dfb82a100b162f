package ralviZa;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintWriter;
import java.sql.Timestamp;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.Timer;

//panel with a stopwatch, a gender text field and a start/stop button that writes the timing information to the output
public class StopWatchPanel extends JPanel{

	private static final long serialVersionUID = 1L;
	/**
	 * Swing timer on the event thread; each 1000 ms tick adds one second to the current run.
	 */
	final Timer timer = new Timer(1000, null);
	private int seconds = 0; //seconds since the stopwatch was last started
	private int totalSeconds = 0; //sum of the seconds of all finished start -> stop runs
	private JLabel timeLabel = new JLabel("00:00");
	private JTextField textField = new JTextField("m / v", 3);
	private PrintWriter printer;
	private boolean notAddedYet = true;
	private boolean alreadyStarted = false;
	private JButton startStopButton;
	
	//constructor
	public StopWatchPanel(LayoutManager layout, PrintWriter printer) {
		super(layout);
		this.printer = printer;
		super.setBackground(Color.getHSBColor(0, 0, 0.95f));
		//adding the Gbc layout
		GridBagConstraints gbc = new GridBagConstraints();
		//adding the textField
		gbc.insets = new Insets(0, 20, 0, 20);
		super.add(textField, gbc);
		//adding the startStopButton
		gbc.insets = new Insets(0, 0, 0, 5);
		super.add(makeStartStopButton(), gbc);
		//adding the label to show the time
		super.add(makeDisplayLabel(), gbc);
		//timer that updates the time every tick
		timer.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				seconds++; //updating to know the seconds that have gone
				updateTime(); //update time to show on label
			}
		});
		
	}
	
	private void updateTime(){
			timeLabel.setText(secondsToTime());
	}
	
	//button is juste for starting and stopping the stopwatch and prints the corresponding gender information (can be changed)
	private JButton makeStartStopButton(){
		startStopButton = new JButton("start");
		
		startStopButton.setForeground(Color.white);
		startStopButton.setBackground(Color.green);
		startStopButton.setPreferredSize(new Dimension(60,60));
		
		startStopButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
					// Toggles between runs. Stopping adds the run to totalSeconds and logs it;
					// starting logs the text field as the gender line first.
					if(alreadyStarted){
						startStopButton.setBackground(Color.green);
						startStopButton.setText("start");
						alreadyStarted = false;
						timer.stop();
						if(notAddedYet){
							printer.println();
							// totalSeconds grows only on stop, so a run still in progress when the
							// window closes is not counted.
							totalSeconds += seconds;
							printer.println("stopped at "+new Timestamp(new Date().getTime())+", time start -> stop: "+seconds);
							printer.println();
						}
					}else{
						printer.println();
						printer.println("gender: "+getText());
						startStopButton.setBackground(Color.red);
						startStopButton.setText("stop");
						// The label is reset to 00:00 before the timer starts, so no stale time is
						// shown.
						seconds = 0;
						updateTime();
						notAddedYet = true;
						timer.start();
						alreadyStarted = true;
						printer.println("started at "+new Timestamp(new Date().getTime()));
						printer.println();
					}
					
			}
			
			private String getText(){ //for printing a default gender text
				return textField.getText();
			}
		});
		
		return startStopButton;
	}
	
	//just a default label to show the time in a more clear format than just the seconds
	private JLabel makeDisplayLabel(){
		
		timeLabel.setBackground(Color.getHSBColor(0, 0, 0.95f));
		
		return timeLabel;
	}
	
	//converting the seconds to the right format (example: 01:04 means 1 min and 4 sec)
	private String secondsToTime(){
		// Examples: 5 gives "00:05", 64 gives "01:04", 605 gives "10:05", 3600 gives "60:00".
		// There is no hour field, so minutes go past 59.
		if(seconds < 10)
			return "00:0"+seconds;
		else if(seconds < 60)
			return "00:"+seconds;
		else{
			int minutes = seconds/60;
			int secondsParsed = seconds%60;
			if(secondsParsed < 10 && minutes < 10)
				return "0"+minutes+":0"+secondsParsed;
			else if(secondsParsed < 10)
				return minutes+":0"+secondsParsed;
			else if(minutes < 10)
				return "0"+minutes+":"+secondsParsed;
			else return minutes+":"+secondsParsed;
		}
	}
	
	/**
	 * Seconds of the current run; after stop it keeps the last run's value until the next start.
	 */
	public int getSeconds(){
		return seconds;
	}
	public int getTotalSeconds(){
		return totalSeconds;
	}

}
