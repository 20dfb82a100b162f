/*
 * Builds a two-row grid of standard color buttons that share one color handler, plus a
 * stroke-and-fill button and a "..." label that opens the window for choosing standard colors.
 * When those colors change, changeColors discards the whole grid and rebuilds it from the new
 * list.
 */
package ralviZa.settings;

import ralviZa.drawing.DrawingPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

// This is the panel that contains all 10 standard color buttons.

public class ColorButtonPanel extends JPanel
{
   // CONSTRUCTORS
   
   public ColorButtonPanel(SettingsPanel sp, DrawingPanel dp, ArrayList<Color> standardColorsList,
         ImageIcon noStrokeFillSelectedImg, LayoutManager layout)
   {
      super(layout);
      
      this.sp = sp;
      this.dp = dp;

      this.noStrokeFillSelectedImg = noStrokeFillSelectedImg;
      
      // A light gray: zero saturation at 95% brightness.
      this.setBackground(Color.getHSBColor(0.0f, 0.0f, 0.95f));

      makeButtons(standardColorsList);
   }
   
   
   // METHODS
   
   
   // MAKING THE COLOR BUTTONS
   
   private void makeButtons(ArrayList<Color> standardColorsList)
   {
      GridBagConstraints c = new GridBagConstraints();
      c.insets = new Insets(5, 0, 5, 5);
      
      // A new handler is made on each rebuild and shared by every color button in the grid.
      SPColorButtonHandler cbHandler = new SPColorButtonHandler(sp, dp);
      Dimension cbDimension = new Dimension(40, 30);
      
      c.gridx = 0;
      c.gridy = 0;
      
      // Row 0 takes colors 0 to 4 in columns 0 to 4, with the stroke-and-fill button at column 5;
      // row 1 takes colors 5 to 9, and the "..." label lands at column 5. The list needs at least
      // ten entries, or subList throws IndexOutOfBoundsException.
      for(Color clr : standardColorsList.subList(0, 5))
      {
         this.add(new ColorButton(clr, cbHandler, cbDimension), c);
         c.gridx++;
      }
      
      this.add(makeNoStrokeFillButton(), c);
            
      c.gridy++;
      c.gridx = 0;
      
      for(Color clr : standardColorsList.subList(5, 10))
      {
         this.add(new ColorButton(clr, cbHandler, cbDimension), c);
         c.gridx++;
      }     
      
      JLabel changeDefaultColors = new JLabel("...");
      changeDefaultColors.addMouseListener(new MouseAdapter()
      {
         @Override
         public void mousePressed(MouseEvent e)
         {
            // Each press opens a fresh window.
            new StandardColorsWindow(sp);
         }
      });
      
      this.add(changeDefaultColors, c);
   }

   
   private JButton makeNoStrokeFillButton()
   {
      JButton setStrokedAndFilledButton = new JButton();
      setStrokedAndFilledButton.setPreferredSize(new Dimension(40, 30));
      
      // Zero saturation at full brightness gives white whatever the hue.
      setStrokedAndFilledButton.setBackground(Color.getHSBColor(0.5f, 0.0f, 1.0f));
      setStrokedAndFilledButton.setIcon(noStrokeFillSelectedImg);
    
      SPStrokedAndFilledMouseListener strokeAndFillMouseListener = new SPStrokedAndFilledMouseListener(sp, dp);
      setStrokedAndFilledButton.addMouseListener(strokeAndFillMouseListener);
      
      return setStrokedAndFilledButton;
   }
   
   
   // REMAKING THE BUTTON PANEL WHEN THE COLORS CHANGE
   
   public void changeColors(ArrayList<Color> selectedStandardColors)
   {
      // get rid of prior stuff
      this.removeAll();
      
      // make new panel with the new colors
      makeButtons(selectedStandardColors);
      
      // validate recomputes the layout so the newly added components get sizes and positions.
      this.validate();
   }
   
   
   // VARIABLES
   // *********
   
   
   private SettingsPanel sp;
   private DrawingPanel dp;
   
   private ImageIcon noStrokeFillSelectedImg;
   
   private static final long serialVersionUID = 1L;
}
