/*
 * Modal dialog with OK and Cancel buttons right-aligned in a panel on its south side; each button
 * closes the dialog only when its hook returns true.
 */
package outils;

import java.awt.Button;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class BoiteModalePlus extends BoiteModale {
	public BoiteModalePlus(Frame aFenetre,String aTitre) {
		super(aFenetre,aTitre);

		Container p=new Panel(new FlowLayout(FlowLayout.RIGHT,5,5));
		add("South",p);
		// Labels come from Trad, so Trad.init should run first; otherwise both buttons read
		// unknown.
		Button okBut=new Button(Trad.get("_ButtonOK"));
		Button cancelBut=new Button(Trad.get("_ButtonCancel"));
		p.add(okBut); p.add(cancelBut);

		okBut.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) 
			{if (actionOK()) dispose();}} ); // end of anonymous class

		cancelBut.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) 
			{if (actionCancel()) dispose();}} ); // end of anonymous class
	}
	
	/**
	 * Hooks for subclasses: returning false keeps the dialog open. Both default to true.
	 */
	public boolean actionOK() {return true;}
	public boolean actionCancel() {return true;}
}
