package game;

import java.util.Enumeration;

import zenviTo.Constantes;
import zenviTo.EnvEM;

/** Cette classe garde l'historique des mouvements */
public class History implements Constantes {
	///////////////////////////////////////////////////////////////////
	/** Construction de l'historique des mouvements */
	public History(Carte[] tabCarte) {
		// initilisation des listes
		listeCartes = new HistoryCards(tabCarte);

		// initilisation du numéro de coups
		numCoup = 0;

		// séries connues au début du jeu ?
		if (EnvEM.previewMode != PREVIEW_NONE)
			for (Enumeration e = listeCartes.keys(); e.hasMoreElements();)
				listeSeries.put((Carte) e.nextElement(), EnvEM.previewMode);
	}

	// fields
	public HistorySeries listeSeries = new HistorySeries();
	/**
	 * Maps each card still in play to the move it was last seen on. Every card starts at
	 * previewMode.
	 */
	public HistoryCards listeCartes;
	public int numCoup;


	///////////////////////////////////////////////////////////////////
	/** ajoute un mouvement à l'historique.
	 * Incrémente le numéro de coup et ajoute la carte.
	 */
	void addMove(Carte carte) {
		// Moves are numbered from 1, so move numbers differ from the 0 start used without preview.
		numCoup++;
		listeSeries.put(carte, numCoup);
		listeCartes.put(carte, numCoup);
	}

	///////////////////////////////////////////////////////////////////
	/** Toutes les cartes de la série ont été trouvées. Il faut enlever cette
	 * série de la liste.
	 */
	void serieComplete(String theName) {
		// Called only for a complete, matching series, so every slot is filled. An unknown name
		// gives null and a NullPointerException.
		HistoryElement[] theHistory = listeSeries.get(theName);
		for (int i = 0; i < theHistory.length; i++) {
			listeCartes.remove(theHistory[i].carte);
		}
		listeSeries.remove(theName);
	}

}
