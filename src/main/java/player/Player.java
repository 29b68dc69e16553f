/*
 * Base of every seat. It is a fixed-size canvas that paints the name, red during that seat's turn,
 * and its series/tries tally, and also a Runnable whose run is started on a new thread by play on
 * each turn. incSerie and incEssai grow the counters, fin turns them into a score, and RAZScore
 * clears them.
 */
package player;

import game.History;
import game.Serie;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.TextField;

import outils.Trad;
import outils.my.MyCanvas;

import zenviTo.Constantes;
import zenviTo.EnvEM;

abstract class Player extends MyCanvas implements Constantes, Runnable {
  /**
   * Each subclass declares its own static nomSetup holding its localized label, which hides this
   * one, and getNomSetup returns the subclass value.
   */
  static String nomSetup;
  String txtNom = "";
  String txtRes = "";
  int nbEssai, nbSerie, score;
  boolean current;
  History history;
  Serie series;
  String titreRes = Trad.get("PlayerScore") + ": ";

  Player() {
    setSize(PLAYER_DIM_X, PLAYER_DIM_Y);
  }

  abstract String getNomSetup();

  abstract void setupField(TextField tNom, String nomHumain);

  public void paint(Graphics g) {
    g.setColor(Color.white);
    g.fillRect(0, 0, getSize().width, getSize().height);
    g.setColor(current ? Color.red : Color.black);
    g.drawString(txtNom,
                 (getSize().width - g.getFontMetrics().stringWidth(txtNom)) / 2, PLAYER_NAME_Y);
    g.setColor(Color.black);
    g.drawString(titreRes + txtRes, PLAYER_MARGIN, PLAYER_SCORE_Y);
  }

  /**
   * history and series are stored before the thread starts because computer seats read them from
   * run.
   */
  public void play(History history, Serie s) {
    this.history = history;
    this.series = s;
    new Thread(this).start();
  }

  String getNom() {
    return txtNom;
  }

  void setNom(String nom) {
    txtNom = nom;
  }

  void active(boolean actif) {
    current = actif;
    repaint();
  }

  public void incSerie() {
    nbSerie++;
    txtRes = nbSerie + " / " + nbEssai;
    repaint();
  }

  public void incEssai() {
    nbEssai++;
    txtRes = nbSerie + " / " + nbEssai;
    repaint();
  }

  /**
   * taillePlateau receives the malus from PlayerList.fin. With nbCarteId 4, 3 series in 6 tries
   * and malus 2: 4·16 + 200·50 − 2 = 10062, then /10 = 1006. No series at all gives 0.
   */
  void fin(int taillePlateau) {
    score = 0;
    score += 4 * Math.round(Math.round(Math.pow(EnvEM.nbCarteId, 2)));
    score += 200 * Math.round(nbEssai == 0 ? 0 : 100 *
                                                  nbSerie / nbEssai);
    score -= taillePlateau;
    score = nbSerie == 0 ? 0 : score / 10;

    // PREVIEW_SHORT and PREVIEW_LONG cut the score to a quarter and a tenth.
    if (EnvEM.previewMode == PREVIEW_SHORT)
      score /= 4;
    if (EnvEM.previewMode == PREVIEW_LONG)
      score /= 10;

    txtRes = nbSerie + " / " + nbEssai + " = " + score;
    // Widens the canvas to fit the longer result text plus 10 pixels.
    setSize(EnvEM.fenetre.getFontMetrics(EnvEM.fenetre.getFont()).
            stringWidth(titreRes + txtRes) + 10, getSize().height);
  }

  /**
   * score is left as is, since fin recomputes it from zero.
   */
  void RAZScore() {
    active(false);
    nbEssai = 0;
    nbSerie = 0;
    txtRes = "";
  }

  public abstract void run();
}
