package ralviZa.drawing;

import ralviZa.MyText;
import ralviZa.StopWatchPanel;
import ralviZa.settings.SettingsPanel;
import ralviZa.tools.TextInputPanel;

import java.awt.event.MouseEvent;
import java.io.PrintWriter;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Mouse Handler for Text editting.  
 */
public class DPMouseHandlerText extends DPMouseHandler
{
	private DrawingPanel dp;
	private SettingsPanel sp;
	private TextInputPanel tip;
	private int startX;
	private int startY;
	private MyText text;
	private PrintWriter printer;
	private StopWatchPanel stopwatch;
	
	public DPMouseHandlerText(DrawingPanel dp, SettingsPanel sp, PrintWriter printer, StopWatchPanel stopwatch)
	{
		this.dp = dp;
		this.sp = sp;
		this.printer = printer;
		this.stopwatch = stopwatch;
		// The text input panel is fetched once, at construction.
		this.tip = dp.getTextInputPanel();
	}
	
	/**
	 * Either adds new text where the mouse was pressed or selects the text object where 
	 * the mouse was pressed for editing
	 */
	@Override
	public void mousePressed(MouseEvent e)
	{
		dp.requestFocus();
		startX = e.getX();
		startY = e.getY();
		// A press on existing text edits that text instead of creating new text.
		MyText clickedOnText = dp.clickedOnText(startX, startY);
		//if the user wants to edit the clicked on text
		if (clickedOnText != null)
		{
			//assign text
			text = clickedOnText;
			//deselect all shapes
			dp.deSelectAllShapes();
			//select this text
			text.setSelected(true);
			printer.println(new Timestamp(new Date().getTime()) + "        Selected text for editting text at "+ stopwatch.getSeconds() +" sec");
		}
		//add text since the user did not click on a text object
		else
		{
			// New text takes the stroke colour and is added before any typing, so it stays even if
			// left empty.
			text = new MyText(startX, startY, sp.getStrokeColor(), dp);
			dp.addShape(text);
			printer.println(new Timestamp(new Date().getTime()) + "        Text added at "+ stopwatch.getSeconds() +" sec");
		}
		// The panel is loaded from the chosen text object in both branches.
		tip.setText(text.getText());
		tip.setTextObject(this.text);
		tip.setTextOnFontSizeField();
		dp.showTextInputPanel();
		// Focus goes to the field only after the panel is shown, since a hidden Swing component
		// cannot take focus. This also overrides the panel focus requested above.
		tip.requestTextFieldFocus();
		dp.repaint();
	}
}
