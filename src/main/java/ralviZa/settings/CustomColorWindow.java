/*
 * Opens a small fixed-size window where the user mixes a color with hue, saturation and brightness
 * sliders and hands it to the settings panel. The starting color is split into the h, s and b
 * fields, and the sliders then show those fields as percentages. Each slider's listener rewrites
 * its own field and repaints the preview square from all three. The add button passes the preview
 * square's background to the settings panel, so the color that is added is exactly the one on
 * screen.
 */
package ralviZa.settings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class CustomColorWindow extends JFrame {
	private static final long serialVersionUID = 1L;
	private Color color = Color.getHSBColor(0, 0.5f, 1); //the sliders' starting values, kept when no fill color is given
	private JPanel colorViewer;
	/**
	 * h, s and b each hold one HSB component from 0 to 1, and they are the only state the three
	 * slider listeners share.
	 */
	private float h; 
	private float s;
	private float b;
	private JSlider hueSlider;
	private JSlider satSlider;
	private JSlider brightSlider;
	private SettingsPanel sp;
	
	public CustomColorWindow(Color fillColor, SettingsPanel sp) {
		super.setTitle("Custom Color");
		super.setSize(new Dimension(300, 400));
		super.setLocationRelativeTo(null);
		super.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		super.getContentPane().setLayout(new BorderLayout());
		this.sp = sp;
		
		setResizable(false);
		
		if(fillColor != null) {
			color = fillColor;
		}
		
		// This must run before setHSBvalsToSliders, which reads h, s and b. The default also makes
		// a round trip: it becomes RGB 255,128,128, whose saturation is 127/255, about 0.498.
		getHSBvalsFromColor();
		
		// =====================================================================================================
		// box panel to center gbl
		// =====================================================================================================
		JPanel mainPanel = new JPanel(new GridBagLayout(), false);
		
		GridBagConstraints gbc = new GridBagConstraints();
		
		gbc.insets = new Insets(30,10,0,10);
		// gridx stays 0 and gridy grows by one per component, so everything stacks in a single
		// centered column. The top inset is 30 for the preview and 20 before each strip image,
		// then 0 so each slider sits right under its image.
		gbc.gridx = 0;
		gbc.gridy = 0;
		
		// =====================================================================================================
		// colorViewer
		// =====================================================================================================
		colorViewer = new JPanel();
		colorViewer.setPreferredSize(new Dimension(80,80));
		colorViewer.setBackground(color);
		colorViewer.setBorder(BorderFactory.createLineBorder(Color.black, 1));
		
		mainPanel.add(colorViewer, gbc);
		
		gbc.gridy++;
		
		// =====================================================================================================
		// hue slider 
		// =====================================================================================================
		BufferedImage hueSliderImage = null;
		try {
			hueSliderImage = ImageIO.read(ClassLoader.getSystemResource("hueSlider.png"));
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		ImageIcon hueSliderIcon = new ImageIcon(hueSliderImage);
		JLabel huePicture = new JLabel(hueSliderIcon);
		
		mainPanel.add(huePicture, gbc);
		
		gbc.insets = new Insets(0,10,0,10);
		
		gbc.gridy++;
		
		// The range 0 to 100 stands for 0.00 to 1.00. The start values 0, 50 and 100 here and
		// below match the default color, and setHSBvalsToSliders replaces them.
		hueSlider = new JSlider(JSlider.HORIZONTAL, 0, 100, 0);
		hueSlider.setPreferredSize(new Dimension(200, 15));
		
		mainPanel.add(hueSlider, gbc);
		
		gbc.insets = new Insets(20,10,0,10);
		gbc.gridy++;
		
		// =====================================================================================================
		// sat slider
		// =====================================================================================================
		BufferedImage satSliderImage = null;
		try {
			satSliderImage = ImageIO.read(ClassLoader.getSystemResource("satSlider.png"));
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		ImageIcon satSliderIcon = new ImageIcon(satSliderImage);
		JLabel satPicture = new JLabel(satSliderIcon);
		
		mainPanel.add(satPicture, gbc);
		
		gbc.insets = new Insets(0,10,0,10);
		gbc.gridy++;
		
		satSlider = new JSlider(JSlider.HORIZONTAL, 0, 100, 50);
		satSlider.setPreferredSize(new Dimension(200, 20));
		
		mainPanel.add(satSlider, gbc);
		
		gbc.insets = new Insets(20,10,0,10);
		gbc.gridy++;
		
		// =====================================================================================================
		// brightness slider
		// =====================================================================================================
		BufferedImage brightSliderImage = null;
		try {
			brightSliderImage = ImageIO.read(ClassLoader.getSystemResource("brightSlider.png"));
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		ImageIcon brightSliderIcon = new ImageIcon(brightSliderImage);
		JLabel brightPicture = new JLabel(brightSliderIcon);
		
		mainPanel.add(brightPicture, gbc);
		
		gbc.insets = new Insets(0,10,0,10);
		gbc.gridy++;
		
		brightSlider = new JSlider(JSlider.HORIZONTAL, 0, 100, 100);
		brightSlider.setPreferredSize(new Dimension(200, 20));
		
		mainPanel.add(brightSlider, gbc);
		
		gbc.insets = new Insets(20,10,0,10);
		gbc.gridy++;
		
		JPanel buttonPanel = new JPanel();
		
		JButton addColor = new JButton("add color");
		
		addColor.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// It reads the preview square rather than h, s and b, so the added color is
				// exactly the one being shown.
				CustomColorWindow.this.sp.addCustomColor(colorViewer.getBackground());
				CustomColorWindow.this.sp.playAnimationPlusLabel();
			}
		});
		
		buttonPanel.add(addColor);

		JButton closeWindow = new JButton("close window");
		
		closeWindow.addActionListener( new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// This only hides the frame, while the title bar close disposes it through
				// DISPOSE_ON_CLOSE.
				CustomColorWindow.this.setVisible(false);
			}
		});
		
		buttonPanel.add(closeWindow);
		
		mainPanel.add(buttonPanel, gbc);
		
		// This runs before the change listeners are attached, so these setValue calls do not
		// rewrite h, s and b from truncated integers, and the preview keeps the exact starting
		// color.
		setHSBvalsToSliders(color);
		
		hueSlider.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				// Dividing by a float keeps the fraction: slider 25 gives h = 0.25, where integer
				// division would give 0.
				h = hueSlider.getValue()/(float)100;
				colorViewer.setBackground(Color.getHSBColor(h, s, b));
			}
		});
		
		satSlider.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				s = satSlider.getValue()/(float)100;
				colorViewer.setBackground(Color.getHSBColor(h, s, b));
			}
		});
		
		brightSlider.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				b = brightSlider.getValue()/(float)100;
				colorViewer.setBackground(Color.getHSBColor(h, s, b));
			}
		});
		
		// NORTH gives the panel only its preferred height, which keeps the column at the top of
		// the 300 by 400 frame.
		super.getContentPane().add(mainPanel, BorderLayout.NORTH);
		
		super.setVisible(true);
	}
	
	private void getHSBvalsFromColor () {
		
		int red = color.getRed();
		int green = color.getGreen();
		int blue = color.getBlue();
		
		float[] hsbvals = new float[3];
		
		// RGBtoHSB fills and returns the given array with hue, saturation and brightness, each
		// from 0 to 1.
		hsbvals = Color.RGBtoHSB(red, green, blue, hsbvals);
		
		h = hsbvals[0];
		s = hsbvals[1];
		b = hsbvals[2];
	}
	
	private void setHSBvalsToSliders (Color color) {
		// The int cast truncates: h = 0.337 puts the slider at 33, and the default saturation of
		// about 0.498 shows as 49.
		hueSlider.setValue((int)(h*100));
		satSlider.setValue((int)(s*100));
		brightSlider.setValue((int)(b*100));
	}

}
