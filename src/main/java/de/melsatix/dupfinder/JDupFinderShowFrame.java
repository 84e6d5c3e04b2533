/*
 * Shows one file in its own window, choosing a viewer from the file's extension, storing it in the
 * component field, and wrapping it in a scroll pane that fills the content panel.
 */
package de.melsatix.dupfinder;

import com.sun.jimi.core.Jimi;

import de.melsatix.system.UIPreferences;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

class JDupFinderShowFrame extends JFrame
{
	String url = null;
	JComponent component = null;


	public JDupFinderShowFrame( String path )
	{
		super("JDupFinder: Showing '"+path+"'");
		// Must run before createContentPanel, which wraps whatever component holds at that point.
		initComponent(path);

		// Closing the window disposes only this frame, leaving the rest of the application
		// running.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		JComponent
		contentPane = createContentPanel();
		contentPane.setBorder(UIPreferences.getFrameBorder());
		setContentPane(contentPane);
		setBounds(100,100,800,600);
	}

	JPanel createContentPanel( )
	{
		JPanel
		contentPane = new JPanel(new GridBagLayout());

		GridBagConstraints
		gbc = UIPreferences.getGridBagConstraints();

		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		// Both weights at 1.0 let the single scroll pane take all extra space when the frame is
		// resized.
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		contentPane.add(new JScrollPane(component),gbc);

		return contentPane;
	}

	void initComponent( String path )
	{
		// Extensions are matched after lowercasing, so PHOTO.JPG also takes the image branch.
		if(path.toLowerCase().endsWith(".gif")) {
			component = new JLabel(new ImageIcon( path ));
		} else
		if(path.toLowerCase().endsWith(".jpg")) {
			component = new JLabel(new ImageIcon( path ));
		} else
		if(path.toLowerCase().endsWith(".bmp")) {
			// These formats are decoded by Jimi into an Image before being wrapped in an icon.
			component = new JLabel(new ImageIcon( Jimi.getImage(path,16)));
		} else
		if(path.toLowerCase().endsWith(".pcx")) {
			component = new JLabel(new ImageIcon( Jimi.getImage(path,16)));
		} else
		if(path.toLowerCase().endsWith(".png")) {
			component = new JLabel(new ImageIcon( Jimi.getImage(path,16)));
		} else
		if(path.toLowerCase().endsWith(".tga")) {
			component = new JLabel(new ImageIcon( Jimi.getImage(path,16)));
		} else
		if(path.toLowerCase().endsWith(".tif")) {
			component = new JLabel(new ImageIcon( Jimi.getImage(path,16)));
		} else
		if(path.toLowerCase().endsWith(".tiff")) {
			component = new JLabel(new ImageIcon( Jimi.getImage(path,16)));
		} else
		try {
			component = new JEditorPane("file://"+path);
		} catch(IOException ex){
			component = new JTextArea(ex.toString());
		}
	}
}
