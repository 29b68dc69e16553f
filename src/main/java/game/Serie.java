package game;

import zenviTo.EnvEM;

/** Une série de carte découverte lors d'un coup */
public class Serie {

	// nombre de cartes découvertes et nom de la série
	public int nbCarteDecouverte;
	/**
	 * Stays "" until the first card, then takes that card's name, and becomes MIXED once two names
	 * differ.
	 */
	public String nomDecouvert;

	// Constructeur
	public Serie() {
		nbCarteDecouverte = 0;
		nomDecouvert = "";
	}

	// Liste des cartes découverte
	Carte[] carteDecouverte = new Carte[EnvEM.nbCarteId];

	// Constantes
	final static String MIXED = ".";

	//////////////////////////////////////////////////////////////////////
	public boolean isGood() {
		// Called only on a complete series; an empty one would also count as good.
		if (nomDecouvert.equals(MIXED))
			return false;
		return true;
	}

	//////////////////////////////////////////////////////////////////////
	public boolean isEmpty() {
		// Identique
		if (nbCarteDecouverte != 0)
			return false;
		return true;
	}

	//////////////////////////////////////////////////////////////////////
	public boolean contains(HistoryElement e) {
		if (e == null)
			return false;
		int i;
		for (i = 0; i < carteDecouverte.length && carteDecouverte[i] != e.carte; i++);
		// Cards are matched by reference, not by name.
		return (i < carteDecouverte.length && carteDecouverte[i] == e.carte);
	}

	///////////////////////////////////////////////////////////////////////
	void cache() {
		// aucune carte de la série n'est couverte
		if (nbCarteDecouverte == EnvEM.nbCarteId) {
			// A miss flips the cards back. A match redraws them face up without a blink, which
			// also stops the running blink.
			if (nomDecouvert.equals(MIXED)) {
				// cache les cartes
				for (int i = 0; i < nbCarteDecouverte; i++)
					carteDecouverte[i].affiche(Carte.STATE_BACK, false);
			}
			else {
				// affiche les cartes
				for (int i = 0; i < nbCarteDecouverte; i++)
					carteDecouverte[i].affiche(Carte.STATE_DISPLAY, false);
			}
			nbCarteDecouverte = 0;
		}
	}

	///////////////////////////////////////////////////////////////////////
	void add(Carte carte) {
		// At most nbCarteId adds; one more overflows the array, so Game replaces serie once it is
		// complete.
		carteDecouverte[nbCarteDecouverte] = carte;
		nbCarteDecouverte++;
		// Toute les cartes sont les mêmes ???
		if (nomDecouvert.equals(""))
			nomDecouvert = carte.nom;
		// Once MIXED, no card name matches ".", so it stays MIXED.
		if (!nomDecouvert.equals(carte.nom))
			nomDecouvert = MIXED;
	}

	///////////////////////////////////////////////////////////////////////
	boolean isComplete() {
		// Fin de la serie ????
		if (nbCarteDecouverte != EnvEM.nbCarteId)
			return (false);
		return (true);
	}
}
