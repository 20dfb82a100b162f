/*
 * Builds the drawing tool's settings strip: a preview square whose background shows the fill
 * colour and whose line border shows the stroke colour and width, the standard and custom colour
 * button panels, a 0–20 stroke slider with a matching text field, and the stopwatch. The colour
 * panels call back into the setters here, which update the preview and write a timestamped line
 * with the stopwatch seconds to the shared PrintWriter. Stroke width lives in two places: the
 * slider, read by getStrokeWidth, and the strokeWidth field, read by isStroked and used for the
 * preview border.
 */
package ralviZa.settings;

import ralviZa.MyShape;
import ralviZa.StopWatchPanel;
import ralviZa.drawing.DrawingPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class SettingsPanel extends JPanel
{
	private static final long serialVersionUID = 1L;
	private JComponent colorPreviewPanel;
	/**
	 * Kept apart from the slider value; setStrokeWidth, the text field handler and construction
	 * set it, while setBorderWidth on its own only moves the slider.
	 */
	private int strokeWidth;
	private Color fillColor;
	private Color strokeColor;
	private boolean shapeFilled;
	private boolean shapeStroked;
	private JSlider slider;
	private JTextField strokeWidthtextField;
	private ImageIcon noStrokeFillSelectedImg;
	/**
	 * Holds the same ten colours, in the same order, as the first set offered by
	 * StandardColorsWindow, and is handed to ColorButtonPanel at construction.
	 */
	private ArrayList<Color> standardColorsList;
	private ColorButtonPanel colorButtonPanel;
	private CustomColorButtonPanel customColorButtonPanel;

	private DrawingPanel dp;
	private JPopupMenu popupMenu;
	private JPopupMenu popupMenuIntTooHigh;
	
	private PrintWriter printer;
	private StopWatchPanel stopwatch;
	
	public SettingsPanel(DrawingPanel dp, LayoutManager layout, boolean isDoubleBuffered, PrintWriter printer, StopWatchPanel stopwatch)
	{
		super(layout, isDoubleBuffered);
		this.dp  = dp;
		this.printer = printer;
		this.stopwatch = stopwatch;

		BufferedImage noFillStrokeImg = null;
		try
		{
			// A failed read is only printed, and the icon below is then built from a null image.
			noFillStrokeImg = ImageIO.read(ClassLoader.getSystemResource("noStrokeFill.png"));
		}
		catch (IOException e1)
		{
			e1.printStackTrace();
		}
		
		this.noStrokeFillSelectedImg = new ImageIcon(noFillStrokeImg);

		//standard color settings
		setInitialSettings();

		GridBagConstraints gbc = new GridBagConstraints();

		// GridBagLayout copies the constraints on each add, so later changes to gbc affect only
		// components added afterwards; the constraints take effect only if the caller's layout is
		// a GridBagLayout.
		gbc.insets = new Insets(10, 15, 10, 20);

		// The slider must exist before makeColorPreviewPanel runs, because that method reads its
		// value through getStrokeWidth; strokeColor, set by setInitialSettings above, feeds the
		// same preview border.
		this.slider = new JSlider(0, 20, 3);

		this.add(makeColorPreviewPanel(80, 80), gbc);

		colorButtonPanel = new ColorButtonPanel(this, dp, standardColorsList, noStrokeFillSelectedImg,
				new GridBagLayout());
		this.add(colorButtonPanel, gbc);
		
		customColorButtonPanel = new CustomColorButtonPanel(this, dp);
		this.add(customColorButtonPanel, gbc);
		
		// Added without constraints, so under a GridBagLayout the slider panel gets default
		// placement and no insets.
		this.add(makeSliderPanel(slider));
		
		gbc.insets = new Insets(10, 100, 10, 20);
		this.add(stopwatch, gbc);
	}

	private JComponent makeColorPreviewPanel(int width, int height)
	{
		//outside panel for gray color
		JPanel outsidePanel = new JPanel(new GridBagLayout(), false);
		// Two pixels larger than the preview when called with 80 by 80, leaving a one-pixel grey
		// frame on each side once the preview is centred by default constraints.
		outsidePanel.setPreferredSize(new Dimension(82, 82));
		outsidePanel.setBackground(Color.gray);

		//inside panel for previewing
		this.colorPreviewPanel = new JPanel(new GridBagLayout(), false);

		Dimension preferredSize = new Dimension(width, height);
		colorPreviewPanel.setPreferredSize(preferredSize);

		// Reads the slider, so the field starts at the slider's initial value of 3.
		this.strokeWidth = getStrokeWidth();

		colorPreviewPanel.setBackground(Color.red);

		Border previewStroke = BorderFactory.createLineBorder(this.strokeColor, strokeWidth);
		colorPreviewPanel.setBorder(previewStroke);
		
		outsidePanel.add(colorPreviewPanel, new GridBagConstraints());

		return outsidePanel;
	}

	private void setInitialSettings()
	{
		this.strokeColor = Color.black;
		this.fillColor = Color.red;

		this.shapeStroked = true;
		this.shapeFilled = true;
	
		standardColorsList = new ArrayList<Color>(Arrays.asList(new Color (   4,   51, 255),
				new Color (   0, 143,   0),
				new Color ( 255,  64, 255),
				new Color ( 255, 124,   0),
                new Color ( 255, 251,   0),
                new Color ( 138,  33, 146),
                new Color ( 255,  38,   0),
                new Color ( 170, 121,  66),
                Color.white,
                Color.black));
	}
	
	private JPanel makeSliderPanel(JSlider slider)
	{
		JPanel strokeWidthHandlingPanel = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3, 25, 3, 3);

		strokeWidthHandlingPanel.setBackground(Color.getHSBColor(0, 0, 0.95f));

		slider.setPreferredSize(new Dimension(200, 60));
		// With major spacing 10, minor spacing 1 and snapping, labels appear at 0, 10 and 20 and
		// the knob stops on every whole number.
		slider.setMajorTickSpacing(10);
		slider.setMinorTickSpacing(1);
		slider.setPaintTicks(true);
		slider.setSnapToTicks(true);
		slider.setPaintLabels(true);

		strokeWidthHandlingPanel.add(slider, c);

		c.insets = new Insets(3, 3, 3, 3);

		SPStrokeWidthHandler strokeWidthHandler = new SPStrokeWidthHandler(this, dp);
		slider.addChangeListener(strokeWidthHandler);

		// Starts out showing the slider's initial value, "3", in a two-column field.
		strokeWidthtextField = new JTextField(slider.getValue() + "", 2);

		//popupMenu
		popupMenu = new JPopupMenu();
		JMenuItem mnuInvalid = new JMenuItem("Invalid stroke width");
		popupMenu.add(mnuInvalid);

		//popup menu for when inputing a stroke width larger than 20
		popupMenuIntTooHigh = new JPopupMenu();
		JMenuItem mnuTooHigh = new JMenuItem("maximum value is 20");
		popupMenuIntTooHigh.add(mnuTooHigh);
		
		// Key press, type and release each rerun the same check on the field's current text, so a
		// valid width is applied on each of these events.
		strokeWidthtextField.addKeyListener(new KeyListener()
		{
			// Result of the most recent check; keyReleased reads it to decide whether Enter may
			// leave the field.
			private boolean inputValid;
			// Holds the last successfully parsed number; after a parse failure it keeps the old
			// value, but inputValid is then false so it is not applied.
			private int tempWidth;
			@Override
			public void keyTyped(KeyEvent e)
			{
				checkAndApplyStrokeWidth();
			}
			
			@Override
			public void keyPressed(KeyEvent e)
			{
				checkAndApplyStrokeWidth();
			}
			
			@Override
			public void keyReleased(KeyEvent e)
			{
				
				checkAndApplyStrokeWidth();
				// Enter hands focus to the drawing panel only when the text is a valid width, so
				// invalid input keeps the user in the field.
				if(e.getKeyCode() == KeyEvent.VK_ENTER)
				{
					if(inputValid)
					{
						dp.requestFocus();
					}
				}
			}
			
			private void checkAndApplyStrokeWidth()
			{
				// Both popups are hidden first so that at most one message is showing after the
				// check.
				popupMenu.setVisible(false);
				popupMenuIntTooHigh.setVisible(false);
				
				try
				{
					// Empty text, letters or numbers outside the int range throw
					// NumberFormatException and reach the catch below.
					tempWidth = Integer.parseInt(strokeWidthtextField.getText());
					
					//input width was valid, but too high
					if(tempWidth > 20)
					{
						inputValid = false;
						// The negative y places the popup above the field, offset by the general
						// popup's height.
						popupMenuIntTooHigh.show(strokeWidthtextField, 0 , -popupMenu.getPreferredSize().height);
						strokeWidthtextField.requestFocus();
					}
					else if(tempWidth < 0) //a negative width is invalid
					{
						inputValid = false;
						popupMenu.show(strokeWidthtextField, 0 , -popupMenu.getPreferredSize().height);
						strokeWidthtextField.requestFocus();
					}
					else //input was valid
					{
						inputValid = true;
					}
					
				}
				catch(NumberFormatException exception)
				{
					inputValid = false;
					popupMenu.show(strokeWidthtextField, 0 , -popupMenu.getPreferredSize().height);
					strokeWidthtextField.requestFocus();
				}
				
				MyShape shape = dp.getSelectedShape();
				
				//shape changed only if new input is valid
				if(inputValid)
				{
					// setStrokeWidth logs and redraws the preview border; setting the slider
					// afterwards notifies its change listener only if the value actually differs.
					setStrokeWidth(tempWidth);
					strokeWidth = tempWidth;
					
					setPreviewPanelStrokeWidth(strokeWidth);
					slider.setValue(strokeWidth);

					// reset the focus
					strokeWidthtextField.requestFocus();

					// With a shape selected it receives the new width and an extra log line; with
					// none, only this panel's settings change.
					if(shape != null)
					{
						printer.println(new Timestamp((new Date()).getTime())
										+ "        Stroke width was changed on shape at " + stopwatch.getSeconds()
										+ " sec");
						shape.setStrokeWidth(strokeWidth);
					}

					dp.repaint();
				}
			}
		});
		strokeWidthHandlingPanel.add(strokeWidthtextField, c);

		JLabel lineLabel = new JLabel("stroke");
		strokeWidthHandlingPanel.add(lineLabel, c);

		return strokeWidthHandlingPanel;
	}
	
	/**
	 * Changes only the preview background; unlike setFillColor it neither logs nor stores the
	 * colour.
	 */
	public void setPreviewPanelColor(Color color)
	{
		colorPreviewPanel.setBackground(color);
	}
	
	/**
	 * Stores the width and rebuilds the border with the current stroke colour; the slider and text
	 * field are left as they are.
	 */
	public void setStrokeWidth(int width)
	{
		this.printer.println( new Timestamp( (new Date()).getTime()) + "        Stroke width was set at " + stopwatch.getSeconds() + " sec");
		
		this.strokeWidth = width;
		Border previewStroke = BorderFactory.createLineBorder(this.strokeColor, strokeWidth);
		colorPreviewPanel.setBorder(previewStroke);
	}
	
	public void setStrokeColor(Color color)
	{
		this.printer.println( new Timestamp( (new Date()).getTime()) + "        stroke color was set at " + stopwatch.getSeconds() + " sec");
		
		this.strokeColor = color;
		Border previewStroke = BorderFactory.createLineBorder(this.strokeColor, strokeWidth);
		colorPreviewPanel.setBorder(previewStroke);
	}
	
	/**
	 * Shows a width in the preview without storing it or logging it.
	 */
	public void setPreviewPanelStrokeWidth(int width)
	{
		Border previewStroke = BorderFactory.createLineBorder(this.strokeColor, width);
		colorPreviewPanel.setBorder(previewStroke);
	}
	
	/**
	 * Uses the same light grey as the slider panel's background.
	 */
	public void setPreviewPanelNoBgColor()
	{
		colorPreviewPanel.setBackground(Color.getHSBColor(0, 0, 0.95f));
	}
	
	public void setFillColor(Color color)
	{
		this.printer.println( new Timestamp( (new Date()).getTime()) + "        fill color was set at " + stopwatch.getSeconds() + " sec");
		
		this.fillColor = color;
		colorPreviewPanel.setBackground(this.fillColor);
	}
	
	public Color getStrokeColor()
	{
		return this.strokeColor;
	}
	
	public Color getFillColor()
	{
		return this.fillColor;
	}

	/**
	 * Only moves the slider, whose model clamps to 0–20, so 25 leaves the slider at 20 while the
	 * log line records 25.
	 */
	public void setBorderWidth(int width)
	{
		this.printer.println( new Timestamp((new Date()).getTime()) + "        Stroke width was set to " + width + " at " + stopwatch.getSeconds() + " sec");
		
		slider.setValue(width);
	}

	/**
	 * Returns the slider position, which can differ from the strokeWidth field between updates.
	 */
	public int getStrokeWidth()
	{
		return slider.getValue();
	}
	
	/**
	 * Returns the field's number, or -1 when the text is not one or two digits: "12" gives 12,
	 * while "", "123" or "1a" give -1; the upper limit of 20 is not checked here, so "99" gives
	 * 99.
	 */
	public int getTextFieldInfo()
	{
		String currentText = strokeWidthtextField.getText();
		if(isCorrectInput(currentText, 10))
		{
			return Integer.parseInt(currentText);
		}
		else
		{
			return -1;
		}

	}
	
	public boolean isCorrectInput(String s, int radix)
	{
		// Empty text or more than two characters fails before any digit check; s must not be null.
		if(s.isEmpty() || s.length() > 2)
		{
			return false;
		}
		for (int i = 0; i < s.length(); i++)
		{
			// Character.digit returns -1 for any character that is not a digit in the given radix.
			if (Character.digit(s.charAt(i), radix) < 0)
			{
				return false;
			}
		}
		return true;
	}


	public void setTextFieldInfo(String newText)
	{
		strokeWidthtextField.setText(newText);
	}

	public boolean isFilled()
	{
		return this.shapeFilled;
	}

	/**
	 * A zero stroke width reports unstroked whatever the flag says; width 0 with the flag true
	 * yields false.
	 */
	public boolean isStroked()
	{
		if(strokeWidth == 0)
		{
			return false;
		}
		else
		{
			return this.shapeStroked;
		}
	}

	public void setIsStroked(boolean b)
	{
		this.shapeStroked = b;
	}
	
	public void setIsFilled(boolean b)
	{
		this.shapeFilled = b;
	}
	
	public void addCustomColor(Color color)
	{
		customColorButtonPanel.addColor(color);
	}
	
	/**
	 * The icon label is added only while the preview has no children, so repeated calls do not
	 * stack icons; clearPreviewPanel removes it again.
	 */
	public void previewNothingSelected()
	{

		if (this.colorPreviewPanel.getComponentCount() < 1)
		{
			JLabel imgLabel = new JLabel(this.noStrokeFillSelectedImg);
			colorPreviewPanel.add(imgLabel, new GridBagConstraints());
		}

		// A thin black border is used regardless of the stored stroke colour and width.
		Border previewStroke = BorderFactory.createLineBorder(Color.black, 1);
		colorPreviewPanel.setBorder(previewStroke);
	}
	
	public void clearPreviewPanel()
	{
		colorPreviewPanel.removeAll();
	}
	
	public void setStandardColors(ArrayList<Color> selectedStandardColors)
	{
		colorButtonPanel.changeColors(selectedStandardColors);
	}
	
	/**
	 * Logs a custom-colour entry before delegating the animation.
	 */
	public void playAnimationPlusLabel()
	{
		this.printer.println( new Timestamp( (new Date()).getTime()) + "        Custom color was added at " + stopwatch.getSeconds() + " sec");
		
		customColorButtonPanel.playAnimationPlusLabel();
	}
}
