package game;

///////////////////////////////////////////////////////////////////
/** Un coup de l'historique : une carte et son numéro de coup */
public class HistoryElement {
	public Carte	carte;
	public int		numCoup;

	///////////////////////////////////////////////////////////////////
	public HistoryElement(Carte carte, int numCoup) {
		this.carte = carte;
		this.numCoup = numCoup;
	}

	public String toString() {
		// For example, a card named a.gif seen at move 3 prints a.gif(3).
		return carte.nom + "(" + this.numCoup + ")";
	}
}
