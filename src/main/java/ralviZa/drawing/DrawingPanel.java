/*
 * Keeps the ordered list of shapes that forms the picture and paints it in list order, so index 0
 * lies at the bottom and the last shape is on top. Hit tests walk that list from the top down, and
 * selection is a flag kept on each shape. The reordering methods and deleteSelectedShape find the
 * flagged shape and its index through getShapeAndIndex before moving or removing it and
 * repainting. The panel also carries a text input panel and swaps its active mouse handler.
 */
package ralviZa.drawing;

import ralviZa.Duplicable;
import ralviZa.MyShape;
import ralviZa.MyText;
import ralviZa.ShapeAndIndex;
import ralviZa.StopWatchPanel;
import ralviZa.tools.TextInputPanel;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;
import java.awt.event.KeyListener;
import java.io.PrintWriter;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

// This is the panel where the drawing happens

public class DrawingPanel extends JPanel
{


   // CONSTRUCTORS
   // ************
   
   public DrawingPanel(LayoutManager layout)
   {
      super(layout);

      this.setFocusable(true);
      
      // add an empty text input panel
      tip = new TextInputPanel(this);
      this.add(tip, BorderLayout.SOUTH);
   }
   


   // METHODS
   // *******
   
   
   // PAINTING
   
   @Override
   public void paintComponent(Graphics g)
   {
      super.paintComponent(g);
      
      Graphics2D g2d = (Graphics2D) g;
      
      // Paints a copy taken through the synchronized list, so changes made to the list while
      // painting do not touch this loop.
      for(MyShape s : new ArrayList<MyShape>(shapesList))
      {
         s.draw(g2d);
      } 
   }


   
   // CREATING AND DELETING SHAPES
   
   public void clear(PrintWriter printer, StopWatchPanel stopwatch) 
   {
      // With no shapes nothing happens and nothing is logged; otherwise a timestamped log line is
      // written whether the user confirms or cancels.
      if(shapesList.size() > 0) 
      {
         JFrame popup = new JFrame();
         String message = "Delete all objects?" +
               "\nCleared objects will not be able to be restored";
         int response = JOptionPane.showConfirmDialog(popup, message, null, 
               JOptionPane.YES_NO_OPTION);
         // OK_OPTION and YES_OPTION share the same value, so this is the Yes answer; No, or
         // closing the dialog, falls through to the cancel branch.
         if(response == JOptionPane.OK_OPTION) 
         {
            printer.println(new Timestamp(new Date().getTime()) + "        screen was "
                  + "cleared at " + stopwatch.getSeconds() + " sec");
            for(MyShape shape : shapesList) 
            {
               shape.setSelected(false);
               // STOPS TIMERS ON ANY MOVING GRAPHICS
               shape.stopTimer();
            }
            shapesList.clear();
         } else 
            {
            printer.println(new Timestamp(new Date().getTime()) + "        screen was "
                  + "clearing was cancelled at " + stopwatch.getSeconds() + " sec");
            }
      }
   }

   public void deleteShape(MyShape shape)
   {
      shapesList.remove(shape);
   }
   
   public void addShape(MyShape shape)
   {
      shapesList.add(shape);
   }
   
   /**
    * Only the topmost shape under the point is removed: the reversed copy tests the last-drawn
    * shape first, and the loop stops after one hit.
    */
   public void deleteShape(int mouseX, int mouseY)
   {
      List<MyShape> shapes = new ArrayList<MyShape>(shapesList);
      Collections.reverse(shapes);
      
      for(MyShape s : shapes)
      {
         if(s.contains(mouseX, mouseY))
         {
            deleteShape(s);
            break;
         }
      }
   }
   
   /**
    * The list must not be empty, since remove(-1) throws IndexOutOfBoundsException.
    */
   public void removeLastShape()
   {
      shapesList.remove(shapesList.size() - 1);
   }
   
   
   // MOUSE HANDLING
   
   public void replaceMouseHandler(DPMouseHandler dpMouseHandler)
   {
      // The old handler comes off both mouse listener lists before the new one goes on, so events
      // are not handled twice; on the first call the handler is null, which Component ignores.
      removeMouseListener(currentMouseHandler);
      removeMouseMotionListener(currentMouseHandler);
      removeKeyListener(currentKeyListener);
      
      addMouseListener(dpMouseHandler);
      addMouseMotionListener(dpMouseHandler);
      currentMouseHandler = dpMouseHandler;
   }
   
   
   // SHAPE SELECTION AND REORDERING
   
   public MyShape selectShape(int x, int y)
   {
      // check in reverse order, top to bottom
      ArrayList<MyShape> reversedList = new ArrayList<MyShape>(shapesList);
      Collections.reverse(reversedList);
      for(MyShape s : reversedList)
      {
         // Only the hit shape is flagged; other shapes keep their flags, and no repaint is
         // requested here.
         if(s.contains(x, y))
         {
            s.setSelected(true);
            return s;
         }
      }
      return null;
   }
   
   public void deSelectAllShapes()
   {
      for(MyShape s: shapesList)
      {
         s.setSelected(false);
         repaint();
      }
   }
   
   /**
    * Selection passes to the shape that was just below the deleted one, or to the new top shape if
    * the bottom one was deleted. For example, deleting index 2 of 4 selects index 1, and deleting
    * index 0 of 3 selects the shape now at index 1. Nothing is selected once the list is empty.
    */
   public void deleteSelectedShape()
   {
      ShapeAndIndex sai = getShapeAndIndex();
      if(sai.shape != null) 
      {
         sai.shape.setSelected(false);
         // STOP TIMERS ON ANY MOVING GRAPHICS
         sai.shape.stopTimer();
         setCursor(new Cursor(Cursor.HAND_CURSOR));
         shapesList.remove(sai.shape);
         if(sai.index > 0) 
         {
            shapesList.get(sai.index - 1).setSelected(true);
         } else if(shapesList.size() > 0) 
         {
            shapesList.get(shapesList.size() - 1).setSelected(true);
         }
         repaint();
      }
   }   
   
   /**
    * The whole list is scanned, so if several shapes are flagged, the topmost wins. With none
    * flagged, the shape is null and the index stays 0, so callers test the shape before using the
    * index.
    */
   public ShapeAndIndex getShapeAndIndex() 
   {
      MyShape shape = null;
      int index = 0;
      for (int i = 0; i < shapesList.size(); i++) 
      {
         if(shapesList.get(i).isSelected()) 
         {
            shape = shapesList.get(i);
            index = i;
         }
      }
      return new ShapeAndIndex(shape, index);
   }
   
   
   public MyShape getSelectedShape()
   {
      for(MyShape s : shapesList)
      {
         if(s.isSelected())
            return s;
      }
      
      return null;
   }
   
   /**
    * Removing shifts only later elements, so inserting at index - 1 moves the shape exactly one
    * step down; for example, index 3 of 5 ends at 2.
    */
   public void moveShapeDown()
   {
      ShapeAndIndex sai = getShapeAndIndex();
      if (sai.shape != null && sai.index > 0) 
      {
         shapesList.remove(sai.shape);
         shapesList.add(sai.index - 1, sai.shape);
         repaint();
      }
   }
   
   public void moveShapeToBottom()
   {
      ShapeAndIndex sai = getShapeAndIndex();
      if (sai.shape != null && sai.index > 0) 
      {
         shapesList.remove(sai.shape);
         shapesList.add(0, sai.shape);
         repaint();
      }
   }
   
   /**
    * After the removal the list is one shorter, so inserting at index + 1 lifts the shape one
    * step; for example, index 1 of 4 ends at 2.
    */
   public void moveShapeUp()
   {
      ShapeAndIndex sai = getShapeAndIndex();
      if (sai.shape != null && sai.index < shapesList.size() - 1)
      {
         shapesList.remove(sai.shape);
         shapesList.add(sai.index + 1, sai.shape);
         repaint();
       }
   }
   
   public void moveShapeToTop()
   {
      ShapeAndIndex sai = getShapeAndIndex();
      // endOfList is taken before the removal; afterwards the list holds exactly endOfList
      // elements, so adding at that index appends the shape on top.
      int endOfList = shapesList.size() - 1;
      if (sai.shape != null && sai.index < endOfList) 
      {
         shapesList.remove(sai.shape);
         shapesList.add(endOfList, sai.shape);
         repaint();
       }
   }

   
   
   // TEXT INPUT PANEL
   
   public void showTextInputPanel()
   {
      tip.setVisible(true);
   }
   
   public void hideTextInputField()
   {
      tip.setVisible(false);
   }
   
   public TextInputPanel getTextInputPanel()
   {
      return tip;
   }
   
   public MyText clickedOnText(int x, int y)
   {
      for(MyShape s : shapesList)
      {
         // An exact class match skips subclasses of MyText, and the search starts at the bottom,
         // so with overlapping texts the lowest one is returned, unlike selectShape.
         if(s.getClass() == MyText.class)
         {
            if(s.contains(x, y))
            {
               return (MyText) s;
            }
         }
      }
      
      return null;
   }
   
   public int getFontSize()
   {
      return tip.getFontSize();
   }
   
   /**
    * Only stores the listener without attaching it; replaceMouseHandler later removes whichever
    * one is stored.
    */
   public void setKeyListener(KeyListener l)
   {
      currentKeyListener = l;
   }
   
   
   public void duplicateShape()
   {
      MyShape selectedShape = getSelectedShape();
      
      // The copy is appended on top and takes the selection from the original; no repaint is
      // requested here.
      if(selectedShape != null && selectedShape instanceof Duplicable)
      {
         MyShape duplicate = selectedShape.duplicate();
         selectedShape.setSelected(false);
         duplicate.setSelected(true);
         shapesList.add(duplicate);
      }         
   }
   
   public void selectOneShapeToTheRight()
   {
      MyShape currentShape = getSelectedShape();
      if(currentShape == null)
         return;
      
      List<MyShape> shapesToTheRight = new ArrayList<MyShape>();
      
      for(MyShape s : shapesList)
      {
         if(Math.min(s.getX1(), s.getX2()) > Math.min(currentShape.getX1(), currentShape.getX2()))
            shapesToTheRight.add(s);
      }
      
      if(shapesToTheRight.size() > 0)
      {
         MyShape closestToCurrent = shapesToTheRight.get(0);
         
         // Of the shapes whose left edge (the smaller x) is strictly greater than the current
         // shape's, the one with the smallest left edge wins, and ties keep the earliest in the
         // list. For example, with the current edge at 50 and others at 30, 80 and 120, the shape
         // at 80 is chosen.
         for(MyShape s : shapesToTheRight)
         {
            if(Math.min(s.getX1(), s.getX2()) < Math.min(closestToCurrent.getX1(), closestToCurrent.getX2()))
            {
               closestToCurrent = s;
            }
         }
         
         currentShape.setSelected(false);
         closestToCurrent.setSelected(true);
         repaint();               
      }
   }
   
   public void selectOneShapeToTheLeft()
   {
      MyShape currentShape = getSelectedShape();
      if(currentShape == null)
         return;
      
      List<MyShape> shapesToTheLeft = new ArrayList<MyShape>();
      
      for(MyShape s : shapesList)
      {
         // This is the mirror case: the candidates' left edges are strictly smaller, and the
         // largest of them wins, so with the current edge at 50 and others at 30, 40 and 80, the
         // shape at 40 is chosen.
         if(Math.min(s.getX1(), s.getX2()) < Math.min(currentShape.getX1(), currentShape.getX2()))
            shapesToTheLeft.add(s);
      }
      
      if(shapesToTheLeft.size() > 0)
      {
         MyShape closestToCurrent = shapesToTheLeft.get(0);
         
         for(MyShape s : shapesToTheLeft)
         {
            if(Math.min(s.getX1(), s.getX2()) > Math.min(closestToCurrent.getX1(), closestToCurrent.getX2()))
            {
               closestToCurrent = s;
            }
         }
         
         currentShape.setSelected(false);
         closestToCurrent.setSelected(true);
         repaint();               
      }
   }
   
   public MyShape getLastShape()
   {
      if(shapesList.size() > 0)      
         return shapesList.get(shapesList.size() - 1);
      else
         return null;
   }
   
   /**
    * The current top shape stays on top; on an empty list, add(-1, shape) throws
    * IndexOutOfBoundsException.
    */
   public void addShapeLastIndex(MyShape shape)
   {
      // the next to last
      shapesList.add(shapesList.size() - 1, shape);
   }
   
   
   public int getShapeListSize()
   {
      return shapesList.size();
   }
   
   /**
    * Returns the live synchronized list, not a copy; code iterating it should hold its lock, as
    * Collections.synchronizedList requires.
    */
   public List<MyShape> getShapeList()
   {
      return shapesList;
   }
   
   // VARIABLES
   // *********
   
   private List<MyShape> shapesList = Collections.synchronizedList(new ArrayList<MyShape>());
   private DPMouseHandler currentMouseHandler;
   private TextInputPanel tip;
   private KeyListener currentKeyListener;
   
   private static final long serialVersionUID = 1L;  
}
