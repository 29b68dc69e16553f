package outils;

import java.awt.Frame;
import java.awt.Label;
import java.awt.MenuBar;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * Frame with its own menu bar (BarreMenu) and a one-line message at the bottom; the Center stays
 * free for the content.
 */
public class FramePlus extends Frame implements WindowListener {

	public MenuBar	BarreMenu=new MenuBar();
	Label						message=new Label();

	public FramePlus(String aTitre) {
		super(aTitre);
		setMenuBar(BarreMenu);
		add("South",message);
		addWindowListener(this);
	}

	//	Affiche un message d'une ligne en bas de la fenêtre.
	public void setMsg(String aMsg) { message.setText(aMsg); }

	//	Interface WindowListener.
	public void windowActivated(WindowEvent e) {}
	public void windowDeactivated(WindowEvent e) {}
	public void windowOpened(WindowEvent e) {}
	public void windowIconified(WindowEvent e) {}
	public void windowDeiconified(WindowEvent e) {}
	public void windowClosed(WindowEvent e) {}
	/**
	 * Closing the window disposes it.
	 */
	public void windowClosing(WindowEvent e) { dispose(); }
}
