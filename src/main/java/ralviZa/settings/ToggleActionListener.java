/*
 * Makes the SelectButtons act as a radio group: each click resets every selector to light grey,
 * tints the clicked one green, and reports its list index to the StandardColorsWindow.
 */
package ralviZa.settings;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

public class ToggleActionListener implements ActionListener
{
	private Color defaultColor = Color.lightGray;
	private Color selectedColor = new Color( 150, 255, 200);

	private StandardColorsWindow scw;
	private ArrayList<SelectButton> selectors;

	public ToggleActionListener(StandardColorsWindow scw, ArrayList<SelectButton> selectors)
	{
		this.scw = scw;
		this.selectors = selectors;
	}

	@Override
	public  void actionPerformed(ActionEvent e)
	{
		for(int i = 0; i < selectors.size(); i++)
		{
			selectors.get(i).setBackground(defaultColor);
			
			// Identity check against the event source; i doubles as the palette index.
			if(selectors.get(i) == e.getSource())
			{
				selectors.get(i).setBackground(selectedColor);
				scw.setStandardColors(i);
			}
		}
	}
}
