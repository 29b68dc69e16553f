/*
 * Holds the seats of a game and whose turn it is. The joueur array keeps every seat, with empty
 * ones as NoPlayer, and only real players are added to the flow container for display. firstPlayer
 * picks a random starting seat, suivant moves to the next real one, and jouer starts the current
 * player's thread; fin scores all seats and highlights the winners.
 */
package player;

import game.History;
import game.Serie;

import outils.Tools;
import outils.my.MyContainerFlow;

import zenviTo.Constantes;
import zenviTo.EnvEM;

public class PlayerList extends MyContainerFlow implements Constantes {
  public PlayerList() {
    super(HORIZONTAL, LEFT, PLAYER_SPACE_H, PLAYER_SPACE_V);
    // Seat types are read from properties 1..N; joueur already exists because field initializers
    // run before the constructor body.
    for (int i = 0; i < joueur.length; i++) {
      // Same codes as PlayerSetup. Any other value means no player.
      switch (EnvEM.prop.getPlayerType(i + 1)) {
        case PLAYER_HUMAN:
          joueur[i] = new HumanPlayer();
          String nom = EnvEM.prop.getString("PlayerName" + (i + 1));
          if (nom != null)
            joueur[i].setNom(nom);
          break;
        case PLAYER_EXPERT:
          joueur[i] = new ComputerExpert();
          break;
        // PLAYER_STANDARD builds the advanced level.
        case PLAYER_STANDARD:
          joueur[i] = new ComputerAdvanced();
          break;
        case PLAYER_BEGINNER:
          joueur[i] = new ComputerBeginner();
          break;
        case PLAYER_RANDOM:
          joueur[i] = new ComputerRandom();
          break;
        default:
          joueur[i] = new NoPlayer();
      }
      if (! (joueur[i] instanceof NoPlayer))
        add(joueur[i]);
    }
  }

  Player[] joueur = new Player[JOUEUR_NB_MAX];
  /**
   * Index of the current seat; it starts at 0 and is not reset between games.
   */
  int numJoueur;

  public void firstPlayer(History history, Serie s) {
    courant().active(false);
    int nbPlayer = 0;
    for (int i = 0; i < joueur.length; i++)
      if (! (joueur[i] instanceof NoPlayer))
        nbPlayer++;
    // Walks round the seats, skipping empty ones, and stops on a real seat only when Tools.rnd(0,
    // nbPlayer) yields 0; at least one real seat is needed for the loop to end.
    while (joueur[numJoueur] instanceof NoPlayer ||
           Tools.rnd(0, nbPlayer) != 0)
      numJoueur = (numJoueur + 1) % joueur.length;

    courant().active(true);
    jouer(history, s);
  }

  public boolean isHuman() {
    return courant() instanceof HumanPlayer;
  }

  public Player courant() {
    return joueur[numJoueur];
  }

  public void suivant(History history, Serie s) {
    courant().active(false);
    numJoueur = (numJoueur + 1) % joueur.length;
    // Recurses past empty seats, so at least one real seat is needed for this to stop.
    if (courant() instanceof NoPlayer)
      suivant(history, s);
    else {
      courant().active(true);
      jouer(history, s);
    }
  }

  public void jouer(History history, Serie s) {
    courant().play(history, s);
  }

  public void incEssai() {
    courant().incEssai();
  }

  public void incSerie() {
    courant().incSerie();
  }

  public void fin(int taillePlateau) {
    int max = 0;
    courant().active(false);
    // The board-size malus is the rounded eighth root, e.g. 256 gives 2 and 6561 gives 3.
    int malus = Math.round(Math.round(Math.pow(taillePlateau, 0.125)));

    // Empty seats are scored too and get 0 with no series; every seat sharing the top score is
    // highlighted, so a tie lights several.
    for (int i = 0; i < joueur.length; i++) {
      joueur[i].fin(malus);
      max = Math.max(max, joueur[i].score);
    }
    for (int i = 0; i < joueur.length; i++)
      if (max == joueur[i].score)
        joueur[i].active(true);
    repaint();
  }

  public void RAZScore() {
    for (int i = 0; i < joueur.length; i++)
      joueur[i].RAZScore();

  }

}
