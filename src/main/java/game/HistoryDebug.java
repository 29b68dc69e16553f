/*
 * A debug window shows the History on demand. The Refresh button rebuilds a grid with one row per
 * series: its name, then one label per copy seen, as name(move) followed by [x]. setMsg, called
 * from Game.setDebugMsg on mouse move, shows the hovered card's name and label.
 */
package game;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import outils.FramePlus;

import zenviTo.EnvEM;

///////////////////////////////////////////////////////////////////
/** classe permettant de débuguer la combinaison de cartes */
class HistoryDebug
extends FramePlus
implements ActionListener {
	
	History	history;
	Label		txtMsg;
	Panel		pFond;
	
	//////////////////////////////////////////////////////////////////////
	HistoryDebug(History history) {
		super("Debug");
		this.history = history;
		Button	b			= new Button("Refresh !");
		b.addActionListener(this);
		txtMsg = new Label();
		ScrollPane pPile	= new ScrollPane();
		pFond				= new Panel(new BorderLayout());
		pPile.add(pFond);
		add("North", b);
		add("Center", pPile);
		add("South", txtMsg);
		setSize(450, 300);
		// Places the window against the bottom-right corner of the screen. On a 1920x1080 screen
		// the 450x300 window goes to 1470,780.
		setLocation(
			getToolkit().getScreenSize().width - getSize().width,
			getToolkit().getScreenSize().height - getSize().height);
		setResizable(true);
		setVisible(true);
	}

	public void actionPerformed(ActionEvent e) {
		// The old panels are cleared so that each refresh replaces the previous view rather than
		// stacking on it.
		pFond.removeAll();

		Container p1 =
			new Panel(
				new GridLayout(history.listeSeries.size(), 1 + EnvEM.nbCarteId, 0, 0));
		Panel p2 = new Panel(new GridLayout(history.listeCartes.size() / 3 + 1, 3, 0, 0));

		Enumeration e0 = history.listeSeries.keys();
		while (e0.hasMoreElements()) {
			String		key					= e0.nextElement().toString();
			HistoryElement[]	theHistory	= history.listeSeries.get(key);
			p1.add(new Label(key));
			for (int i = 0; i < theHistory.length; i++) {
				String	xx;
				// An empty label fills the slot of a copy not yet turned, which keeps the grid
				// columns aligned.
				if (theHistory[i] == null)
					xx = "";
				else
					xx = theHistory[i].toString() + "[" + "x" + "]";
				p1.add(new Label(xx));
			}
		}

		pFond.add("North", p1);
		pFond.add("South", p2);
		// Components added to a frame already on screen only appear after validate lays them out
		// again.
		validate();
	}

	void setMsg(Carte carte) {
		txtMsg.setText(carte.nom + " - " + carte.label + " - " + carte);
	}

}
