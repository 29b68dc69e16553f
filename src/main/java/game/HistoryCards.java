/*
 * Maps each Carte to the number of the move on which it was last turned. The constructor gives
 * every card EnvEM.previewMode, History.addMove overwrites it, and History.serieComplete removes
 * cards whose series is found.
 */
package game;

import java.util.Hashtable;

import zenviTo.EnvEM;

///////////////////////////////////////////////////////////////////
/** Historique des cartes */
public class HistoryCards extends Hashtable {
	HistoryCards(Carte[] tabCarte) {
		super();
		for (int i = 0; i < tabCarte.length; i++)
			put(tabCarte[i], EnvEM.previewMode);
	}

	///////////////////////////////////////////////////////////////////
	void put(Carte key, int value) {
		super.put(key, new Integer(value));
	}

	///////////////////////////////////////////////////////////////////
	public int get(Carte key) {
		return ((Integer) super.get(key)).intValue();
	}
}
