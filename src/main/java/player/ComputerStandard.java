/*
 * Chooses a card for a computer seat from what it remembers of earlier turns. Each remembered card
 * is scored 0 to 100, and each series by the summed scores of its cards still lacking, divided by
 * how many it lacks. joueCarte first tries the series being built or the best-scoring one, then a
 * card judged by memory against the card threshold, then any hidden card at random; each step runs
 * only when the previous one returned null. Thresholds, memory curve and noise all come from the
 * level's abstract getters.
 */
package player;

import game.Carte;
import game.HistoryElement;

import java.util.Enumeration;

import outils.Tools;

import zenviTo.EnvEM;

abstract class ComputerStandard extends ComputerPlayer {
  abstract int getPlayerSeuilSerie();

  abstract int getPlayerSeuilCarte();

  abstract int getPlayerMemoryAdapter();

  abstract int getPlayerFloorRandom();

  abstract int getPlayerMemoryRandom();

  abstract float getPlayerMemoryFunction(int numCoupCarte, int numCoupActuel);

  abstract boolean getPlayerRuse();

  void joueCarte() {
    Carte cToPlay;
    boolean ruse;

    // No card of the current series is turned yet, so the seat opens one; the memory fallback then
    // runs without ruse.
    if (series.isEmpty()) {
      cToPlay = jouePremiereCarte();
      ruse = false;
    } else {
      cToPlay = joueCarteSuivante();
      ruse = getPlayerRuse();
    }
    if (cToPlay == null)
      cToPlay = getCarteHasard(ruse);
    // Blind pick, used when neither memory rule yields a card.
    if (cToPlay == null)
      cToPlay = getCarteHasardPure();

    cToPlay.play();
  }

  Carte jouePremiereCarte() {
    Carte cToPlay = null;
    int maxCoeff = 0;
    String serieToPlay = ".";
    String key = ".";

    for (Enumeration e = history.listeSeries.keys(); e.hasMoreElements(); ) {
      key = (String) e.nextElement();
      int coeff = getCoeffSerie(history.listeSeries.get(key));
      // Strict > keeps the first series met on ties, and a series scoring 0 is never chosen,
      // leaving serieToPlay unused.
      if (coeff > maxCoeff) {
        maxCoeff = coeff;
        serieToPlay = key;
      }
    }

    // Only a series reaching the level threshold (e.g. 70 for advanced) is attempted; otherwise
    // null sends joueCarte to the fallbacks.
    if (maxCoeff >= getPlayerSeuilSerie())
      cToPlay = getCarteDansSerie(history.listeSeries.get(
          serieToPlay), getPlayerRuse());

    return cToPlay;
  }

  Carte joueCarteSuivante() {
    Carte cToPlay = null;

    // The series named by nomDecouvert is continued only if its score still reaches the series
    // threshold.
    if (series.isGood()) {
      HistoryElement[] he = history.listeSeries.get(series.
          nomDecouvert);
      if (getCoeffSerie(he) >= getPlayerSeuilSerie())
        cToPlay = getCarteDansSerie(he, getPlayerRuse());

    }
    return cToPlay;
  }

  Carte getCarteDansSerie(HistoryElement[] he, boolean ruse) {
    Carte cToPlay = null;
    // The start values lie outside the 0..100 range of getCoeffCarte, so the first eligible card
    // always replaces them, and <= lets a later card win a tie.
    int minCoeff = ruse ? -2147483638 : 2147483637;
    int coeff, sign;
    // with ruse the sign flips, so the best remembered card is picked instead of the worst
    sign = ruse ? -1 : 1;
    for (int i = 0; i < he.length; i++) {
      // Null entries and face-up cards are skipped; if none remain, null is returned.
      if ( (he[i] != null) && (!he[i].carte.isDisplayed())) {
        coeff = getCoeffCarte(he[i].numCoup);
        if (sign * coeff <= sign * minCoeff) {
          minCoeff = coeff;
          cToPlay = he[i].carte;
        }
      }
    }
    return cToPlay;
  }

  /**
   * Cards already in the current series are left out, and a null entry is scored as turn 0, i.e.
   * never seen. With two cards lacking, scores of 100 and 40 give 140 / 2 = 70.
   */
  int getCoeffSerie(HistoryElement[] he) {
    int sum = 0;
    for (int i = 0; i < he.length; i++)
      if (!series.contains(he[i]))
        sum += getCoeffCarte(he[i] == null ? 0 : he[i].numCoup);
    return sum / (EnvEM.nbCarteId - series.nbCarteDecouverte);
  }

  /**
   * Score = adapter / divisor + floor noise + divisor × memory noise, rounded and clamped to
   * 0..100, with the divisor taken from the level's memory function at the current turn.
   */
  int getCoeffCarte(int numCoupCarte) {
    float coeffDiminutif = getPlayerMemoryFunction(numCoupCarte,
                                                   history.numCoup);
    return Math.min(100,
                    Math.max(0,
                             Math.
                             round(getPlayerMemoryAdapter() / coeffDiminutif +
                                   Tools.rnd( -getPlayerFloorRandom(),
                                             getPlayerFloorRandom()) +
                                   coeffDiminutif * Tools.rnd( -getPlayerMemoryRandom(),
        getPlayerMemoryRandom()))));

  }

  /**
   * The values of history.listeCartes are turn numbers, scored like sightings.
   */
  Carte getCarteHasard(boolean ruse) {
    Object key = null;
    Carte cToPlay = null;
    int minCoeff = ruse ? -2147483638 : 2147483637;
    int coeff, sign;
    sign = ruse ? -1 : 1;
    for (Enumeration e = history.listeCartes.keys(); e.hasMoreElements(); ) {
      key = e.nextElement();
      if (! ( (Carte) key).isDisplayed()) {
        coeff = getCoeffCarte( ( (Integer) history.listeCartes.get(key)).
                              intValue());
        // Strict < keeps the first card met on ties; with ruse the highest score is sought,
        // otherwise the lowest.
        if (sign * coeff < sign * minCoeff) {
          minCoeff = coeff;
          cToPlay = (Carte) key;
        }
      }
    }
    // Without ruse, the pick is dropped if even the lowest score is at or above the card
    // threshold. With ruse it is dropped unless the highest score exceeds it, e.g. a best of 15
    // against 20 gives null.
    if (sign * minCoeff >= sign * getPlayerSeuilCarte())
      cToPlay = null;

    return cToPlay;
  }

  Carte getCarteHasardPure() {
    Carte cToPlay = null;
    // Starts at a random position among the keys and walks on, wrapping to the first key, until it
    // meets a card not displayed; the loop ends only if one such card exists.
    int maxCards = Tools.rnd(1, history.listeCartes.size());
    Enumeration e = history.listeCartes.keys();
    for (int i = 0; i < maxCards; i++)
      cToPlay = (Carte) e.nextElement();
    while (cToPlay.isDisplayed()) {
      if (!e.hasMoreElements())
        e = history.listeCartes.keys();
      cToPlay = (Carte) e.nextElement();
    }
    return cToPlay;
  }
}
