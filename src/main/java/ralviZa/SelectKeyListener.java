package ralviZa;

import ralviZa.drawing.DrawingPanel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.PrintWriter;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

//listening to interactions with the delete keys, the duplicate key or arrow keys of the keyboard to adjust the dp accordingly
public class SelectKeyListener extends KeyAdapter {
	
	private DrawingPanel dp;
	private int keycode;
	/**
	 * volatile because the flags are cleared on a java.util.Timer thread and read on the key event
	 * thread.
	 */
	private volatile boolean isAlreadyOneUp; //bool for keeping track of pressing the up icon correct amount off times for going up to the top
	private volatile boolean isAlreadyOneDown; //bool for keeping track of pressing the down icon correct amount off times for going down to the bottom
	private PrintWriter printer;
	private StopWatchPanel stopwatch;
	
	//constructor
	public SelectKeyListener(DrawingPanel dp, PrintWriter printer, StopWatchPanel stopwatch) {
		this.dp = dp;
		this.printer = printer;
		this.stopwatch = stopwatch;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		dp.requestFocus();
		keycode = e.getKeyCode();
		//pressing one of the delete keys will delete the selected shape (if a shape is selected)
		if(keycode == KeyEvent.VK_DELETE || keycode == KeyEvent.VK_BACK_SPACE || keycode == KeyEvent.VK_Q){
			printer.println(new Timestamp(new Date().getTime())+"        shape deleted out of "+ dp.getShapeListSize()+" shapes at "+ stopwatch.getSeconds()+" sec");
			dp.deleteSelectedShape();
		}
		//pressing D duplicates the shape, up/down move the selected shape one layer (twice quickly: to top/bottom), left/right change the selection
		else{
			if(keycode == KeyEvent.VK_D){
				printer.println(new Timestamp(new Date().getTime())+"        Duplicated shape at "+ stopwatch.getSeconds()+" sec");
				dp.duplicateShape();
			}
			else if(keycode	== KeyEvent.VK_UP){
				// A second press within 200 ms moves to top. The flag is then cleared, so a third
				// press starts over with one step.
				if(isAlreadyOneUp){
					printer.println(new Timestamp(new Date().getTime())+"        moved shape to top at "+ stopwatch.getSeconds()+" sec");
					dp.moveShapeToTop();
					isAlreadyOneUp = false;
				}
				else{
					printer.println(new Timestamp(new Date().getTime())+"        moved shape one up at "+ stopwatch.getSeconds()+" sec");
					isAlreadyOneUp = true;
					// One timer thread per first press; the task cancels its own timer so the
					// thread ends after 200 ms.
					Timer t = new Timer("doubleUpTimer", false);    
					t.schedule(new TimerTask() {
					
					@Override
					public void run() {
						isAlreadyOneUp = false;
						t.cancel();
					}
				}, 200);
					// A first press always moves one layer at once, so a double press means one
					// step up and then to the top.
					dp.moveShapeUp();
				}
			}
			else if(keycode	== KeyEvent.VK_DOWN){
				if(isAlreadyOneDown){
					printer.println(new Timestamp(new Date().getTime())+"        moved shape to bottom at "+ stopwatch.getSeconds()+" sec");
					dp.moveShapeToBottom();
					isAlreadyOneDown = false;
				}
				else{
					printer.println(new Timestamp(new Date().getTime())+"        moved shape one down at "+ stopwatch.getSeconds()+" sec");
					isAlreadyOneDown = true;
					Timer t = new Timer("doubleDownTimer", false);
					t.schedule(new TimerTask() {
						
						@Override
						public void run() {
							isAlreadyOneDown = false;
							t.cancel();
						}
					}, 200);
					dp.moveShapeDown();
				}
			}
			else if(keycode == KeyEvent.VK_LEFT){
				dp.selectOneShapeToTheLeft();
			}
			else if(keycode == KeyEvent.VK_RIGHT){
				dp.selectOneShapeToTheRight();
			}
		}
	}
}
