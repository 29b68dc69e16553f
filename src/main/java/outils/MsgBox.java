/*
 * Shows a message in a modal 300 by 120 OK/Cancel box; the constructor returns only once the box
 * closes.
 */
package outils;

import java.awt.Frame;
import java.awt.Label;

public
class MsgBox extends BoiteModalePlus {
	Label label;
	
	public MsgBox(Frame aFenetre,String aTitre,String aMsg) {
		super(aFenetre,aTitre);
		label=new Label(aMsg);
		add("Center",label);
		setSize(300,120);
		setVisible(true);
	}
}
