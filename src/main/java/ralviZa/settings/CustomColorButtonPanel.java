/*
 * Shows fourteen custom color slots, gray at the start, in three grid rows led by a green "+"
 * label that opens a CustomColorWindow. addColor pushes a color onto the front of the list, drops
 * the last one and rebuilds the grid, so the newest color sits right after the "+".
 * playAnimationPlusLabel flashes the "+" with a Swing timer and then restores its green.
 */
package ralviZa.settings;

import ralviZa.drawing.DrawingPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

// This is the panel that contains all 14 custom color buttons.

public class CustomColorButtonPanel extends JPanel
{
   // CONSTRUCTORS
   
   public CustomColorButtonPanel(SettingsPanel sp, DrawingPanel dp)
   {
      // The false argument turns off double buffering for this panel.
      super(new GridBagLayout(), false);
      this.sp = sp;
      this.dp = dp;
      
      this.setBackground(Color.getHSBColor(0.0f, 0.0f, 0.95f));

      initializeList();
      makePanel();
      
      this.animationPlaying = false;
   }
   
   
   // METHODS
   
   // MAKE THE CUSTOM COLOR BUTTONS

   private void initializeList()
   {
      customColorsList = new ArrayList<Color>();
      for(int i = 0; i < 14; i++)
         customColorsList.add(Color.gray);
   }
   
   private void makePanel()
   {
      GridBagConstraints c = new GridBagConstraints();
      c.insets = new Insets(1, 1, 1, 1);
      
      SPColorButtonHandler cbHandler = new SPColorButtonHandler(sp, dp);
      Dimension cbDimension = new Dimension(20, 20);
      
      c.gridx = 0;
      c.gridy = 0;
      this.add(makePlusLabel(), c);
      
      // gridx is increased before each add here because column 0 of row 0 holds the "+", so colors
      // 0 to 3 fill columns 1 to 4; rows 1 and 2 take colors 4 to 8 and 9 to 13 from column 0. The
      // list must hold fourteen colors.
      for(Color clr : customColorsList.subList(0, 4))
      {
         c.gridx++;
         this.add(new ColorButton(clr, cbHandler, cbDimension), c);
      }

      c.gridy++;
      c.gridx = 0;
      
      for(Color clr : customColorsList.subList(4, 9))
      {
         this.add(new ColorButton(clr, cbHandler, cbDimension), c);
         c.gridx++;
      }
      
      c.gridy++;
      c.gridx = 0;
      
      for(Color clr : customColorsList.subList(9, 14))
      {
         this.add(new ColorButton(clr, cbHandler, cbDimension), c);
         c.gridx++;
      }
   }
   
   private Component makePlusLabel()
   {
      // A new label is made on every rebuild, and the animation reads this field on each tick, so
      // it colors whichever label is currently shown.
      plusLabel = new JLabel("+");
      plusLabel.setForeground(new Color(0, 200, 0));
      plusLabel.setFont(new Font("SansSerif", Font.BOLD, 20));
      
      plusLabel.addMouseListener(new MouseAdapter()
      {
         @Override
         public void mousePressed(MouseEvent e)
         {  
            // The window is created once, seeded with the fill color at that moment, and reused on
            // later presses.
            if(ccw == null)
               ccw = new CustomColorWindow(sp.getFillColor(), sp);
            
            ccw.setVisible(true);
         }
      });
      
      return plusLabel;
   }
   
   
   // METHODS TO RECEIVE A NEW COLOR
   
   public void addColor(Color color)
   {
      // Inserting at the front and removing the last entry keeps the size at fourteen; the newest
      // color lands at row 0, column 1.
      customColorsList.add(0, color);
      customColorsList.remove(customColorsList.size() - 1);
      this.removeAll();
      makePanel();
      this.validate();
   }
   

   // ANIMATION FOR PLUS LABEL
   
   public void playAnimationPlusLabel()
   {
      // The flag blocks a second timer while one runs and is cleared only when the flash ends.
      if(!animationPlaying)
      {
         animationPlaying = true;
         
         timer = new Timer
               (
                     1, 

                     new ActionListener()
                     {
                        private int colorChanger = 0;
                        private int colorChanged = 0;

                        @Override
                        public void actionPerformed(ActionEvent e)
                        {
                           // fade from red to white, three times, then back to green

                           plusLabel.setForeground(new Color(255, colorChanger, colorChanger));
                           // colorChanger climbs from 0 to 254 before it resets, so each pass runs
                           // from pure red to (255, 254, 254), and the counters start from zero on
                           // every run.
                           colorChanger++;

                           if(colorChanger == 255)
                           {
                              colorChanged++;
                              colorChanger = 0;                           
                           }

                           // colorChanged first exceeds 2 on tick 765 (3 × 255); the timer is then
                           // told not to repeat and the label turns green again.
                           if(colorChanged > 2)
                           {
                              timer.setRepeats(false);
                              plusLabel.setForeground(new Color(0, 200, 0));
                              animationPlaying = false;
                           }
                        }
                     }
                     );

         timer.start();
      }     
   }
   
   // VARIABLES
   // *********
      
   // custom colors
   private ArrayList<Color> customColorsList;
   
   private SettingsPanel sp;
   private DrawingPanel dp;
   
   private CustomColorWindow ccw;
   
   private JLabel plusLabel;
   private Timer timer;
   private boolean animationPlaying;
   
   private static final long serialVersionUID = 1L;
}
