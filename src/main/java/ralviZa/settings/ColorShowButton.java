package ralviZa.settings;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JButton;

// This is just a button that shows a color

public class ColorShowButton extends JButton
{
   // CONSTRUCTORS
   
   public ColorShowButton(Color color, Dimension size)
   {
      this.setPreferredSize(size);
      this.setBackground(color);

      // Focus, border and rollover painting are off, so only the background color shows and it
      // does not change on hover.
      this.setFocusPainted(false);
      this.setBorderPainted(false);
      this.setRolloverEnabled(false);
   }
   
   // VARIABLES
   // *********
   
   private static final long serialVersionUID = 1L;

}
