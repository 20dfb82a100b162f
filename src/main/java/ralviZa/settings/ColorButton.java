package ralviZa.settings;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseListener;

import javax.swing.JButton;

// This class just makes a button with a background color and a preferred size. 
// Used for the color buttons in the ColorButtonPanel
// and CustomColorButtonPanel

public class ColorButton extends JButton
{

   // CONSTRUCTORS
   
   public ColorButton(Color color, MouseListener cbHandler, Dimension cbDimension)
   {
      // The background is the color this button stands for; the size holds only under layouts that
      // honour preferred sizes.
      this.setBackground(color);
      this.setPreferredSize(cbDimension);
      this.addMouseListener(cbHandler);
   }
   
   
   private static final long serialVersionUID = 1L;

}
