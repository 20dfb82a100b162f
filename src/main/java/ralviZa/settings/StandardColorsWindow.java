/*
 * Opens a fixed-size frame listing nine ten-colour palettes, each beside a SelectButton, plus an
 * OkButton. One ToggleActionListener is shared by all selectors; a click highlights that selector
 * and calls setStandardColors with its index, which remembers the palette.
 * setColorsOnSettingsPanel then hands the remembered palette to the SettingsPanel, and does
 * nothing if no selector was ever clicked.
 */
package ralviZa.settings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class StandardColorsWindow extends JFrame
{
	private static final long serialVersionUID = 1L;
	private ArrayList<Color> selectedStandardColors;
	private ArrayList<ArrayList<Color>> standardColorSets;
	private ArrayList<SelectButton> selectors;
	
	private SettingsPanel sp;
	
	public StandardColorsWindow(SettingsPanel sp)
	{
		//frame
		super.setTitle("Standard Colorsets");
		super.setSize(new Dimension(340, 460));
		super.setLocationRelativeTo(null);
		super.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		
		//layout
		super.getContentPane().setLayout(new BorderLayout());
		JPanel mainPanel = new JPanel(new GridBagLayout(),false);
		JScrollPane scrPane = new JScrollPane(mainPanel);
		
		// With wheel scrolling off, the mouse wheel does not scroll the palette list.
		scrPane.setWheelScrollingEnabled(false);
		
		add(scrPane);
		
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(20,10,20,20);
		
		setResizable(false);
		
		//set model settings panel
		this.sp = sp;
		
		// makeColorSets must run first, because makeSelectors creates one button per colour set.
		makeColorSets();
		makeSelectors();
		ToggleActionListener selectorListener = new ToggleActionListener(this, this.selectors);
		
		//color set panels and selectors
		gbc.gridx = 0;
		gbc.gridy = 0;
		for(SelectButton s : selectors)
		{
			mainPanel.add(s, gbc);
			s.addActionListener(selectorListener);
			s.setBackground(Color.lightGray);
			gbc.gridy += 1;
		}
		
		gbc.gridx += 1;
		gbc.gridy = 0;
		for(ArrayList<Color> colorsList : standardColorSets)
		{
			mainPanel.add(makeColorSetPanel(colorsList), gbc);
			gbc.gridy += 1;
		}
		
		//ok button
		JPanel OkPanel = new JPanel();
		gbc.gridy += 1;
		OkPanel.add(new OkButton(this), gbc);
		add(OkPanel, BorderLayout.SOUTH);
		
		super.setVisible(true);
	}
	
	private void makeSelectors()
	{
		this.selectors = new ArrayList<SelectButton>();
		for(int i = 0; i < standardColorSets.size(); i++)
		{
			selectors.add(new SelectButton());
		}
	}
	
	private void makeColorSets()
	{
		ArrayList<Color> colorsList0 = new ArrayList<Color>(Arrays.asList(new Color (   4,   51, 255),
				new Color (   0, 143,   0),
				new Color ( 255,  64, 255),
				new Color ( 255, 124,   0),
				new Color ( 255, 251,   0),
				new Color ( 138,  33, 146),
				new Color ( 255,  38,   0),
				new Color ( 170, 121,  66),
				Color.white,
				Color.black));
		
		ArrayList<Color> colorsList1 = new ArrayList<Color>(Arrays.asList(Color.yellow, Color.orange, Color.red,
				Color.magenta, Color.pink,
				Color.green, Color.cyan,
				Color.blue,
				Color.white, Color.black));
		
		ArrayList<Color> colorsList2 = new ArrayList<Color>();
		for(int i = 0; i < 10; i++)
		{
			// Integer division: i = 1 gives 25 and i = 9 gives 229, so this set runs from pure red
			// (255, 0, 0) to pale pink (255, 229, 229) without reaching white.
			int rest = (i * 255) / 10;
			colorsList2.add(new Color(255, rest, rest));
		}
	
		ArrayList<Color> colorsList3 = new ArrayList<Color>();
		for(int i = 0; i < 10; i++)
		{
			int rest = (i * 255) / 10;
			colorsList3.add(new Color(rest, 255, rest));
		}
		
		ArrayList<Color> colorsList4 = new ArrayList<Color>();
		for(int i = 0; i < 10; i++)
		{
			int rest = (i * 255) / 10;
			colorsList4.add(new Color(rest, rest, 255));
		}
		
		ArrayList<Color> colorsList5 = new ArrayList<Color>();
		for(int i = 0; i < 10; i++)
		{
			// Brightness steps from 0.0 to 0.9 by 0.1, black to light grey; white is not included.
			float blacks = (float) i / 10;
			colorsList5.add(Color.getHSBColor(0f, 0f, blacks));
		}
		
		ArrayList<Color> colorsList6 = new ArrayList<Color>();
		for(int i = 0; i < 10; i++)
		{
			// Random colours are drawn each time the window is built, so this palette differs
			// between openings.
			Random r = new Random();
			colorsList6.add(new Color(r.nextInt(0x100), r.nextInt(0x100), r.nextInt(0x100)));
		}
		
		ArrayList<Color> colorsList7 = new ArrayList<Color>();
		for(int i = 0; i < 10; i++)
		{
			// Hues run from 0.25 to 1.15; getHSBColor uses only the fractional part, so i = 8
			// gives 0.05 and the set wraps around the colour wheel.
			float hue = (float)i/10 + 0.25f;
			colorsList7.add(Color.getHSBColor(hue, 1f, 1f));
		}
		
		ArrayList<Color> colorsList8 = new ArrayList<Color>();
		for(int i = 0; i < 10; i++)
		{
			float hue = (float)i/10 + 0.25f;
			// Same hues at half saturation, giving paler versions of the previous set.
			colorsList8.add(Color.getHSBColor(hue, 0.5f, 1f));
		}				
		
		standardColorSets = new ArrayList<ArrayList<Color>>();
		standardColorSets.add(colorsList0);
		standardColorSets.add(colorsList1);
		standardColorSets.add(colorsList2);
		standardColorSets.add(colorsList3);
		standardColorSets.add(colorsList4);
		standardColorSets.add(colorsList5);
		standardColorSets.add(colorsList6);
		standardColorSets.add(colorsList7);
		standardColorSets.add(colorsList8);	
	}
	
	private JPanel makeColorSetPanel(ArrayList<Color> colorSetList)
	{
		GridBagLayout gbl = new GridBagLayout();
		
		JPanel colorSetPanel = new JPanel(gbl, false);
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2, 0 ,2, 2);
	
		Dimension cbDimension = new Dimension(40, 30);
		
		c.gridx = 0;
		c.gridy = 0;
		// Indices 0–4 fill the top row and 5–9 the bottom; a list shorter than ten colours throws
		// IndexOutOfBoundsException, and colours past the tenth are not shown.
		for(Color clr : colorSetList.subList(0, 5))
		{
			colorSetPanel.add(new ColorShowButton(clr, cbDimension), c);
			c.gridx += 1;
		}
		
		c.gridy += 1;
		c.gridx = 0;
		for(Color clr : colorSetList.subList(5, 10))
		{
			colorSetPanel.add(new ColorShowButton(clr, cbDimension), c);
			c.gridx += 1;
		}

		return colorSetPanel;
	}
	
	public void setStandardColors(int i)
	{
		// Keeps the palette list itself, not a copy; i is the position of the clicked selector,
		// which matches the palette's position in standardColorSets.
		selectedStandardColors = standardColorSets.get(i);
	}
	
	public void setColorsOnSettingsPanel()
	{
		// Null until a selector has been clicked, so calling this first leaves the settings panel
		// unchanged.
		if(selectedStandardColors != null)
		{
			sp.setStandardColors(selectedStandardColors);
		}
		
	}
}
