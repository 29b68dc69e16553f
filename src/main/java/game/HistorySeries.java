/*
 * Groups moves by card name. Each key carte.nom holds an array of nbCarteId HistoryElements, one
 * slot per copy. put replaces the slot that already holds the same Carte, or else fills the first
 * empty one, so each copy keeps its latest move.
 */
package game;

import java.util.Hashtable;

import zenviTo.EnvEM;

///////////////////////////////////////////////////////////////////
/** Historique des Séries */
public class HistorySeries extends Hashtable {
	void put(Carte carte, int numCoup) {
		int i;
		HistoryElement[] data;

		if (containsKey(carte.nom)) {
			data = (HistoryElement[]) get(carte.nom);
			for (i = 0;
				data[i] != null && data[i].carte != carte && i < EnvEM.nbCarteId;
				i++);
		}
		else {
			data = new HistoryElement[EnvEM.nbCarteId];
			i = 0;
		}
		data[i] = new HistoryElement(carte, numCoup);
		super.put(carte.nom, data);
	}

	public HistoryElement[] get(String nomSerie) {
		return (HistoryElement[]) super.get(nomSerie);
	}
}
